/*
 * Fills a group member grid: it shows a capped number of members, then optional action cells.
 * There is an add-member cell and, for the group creator, a final remove-member cell. Each
 * constructor keeps every non-null member in orgainList and a possibly shortened list for display.
 * getCount adds the trailing action cells to the display count, and getView picks the member, add
 * or remove cell by position. updateListView swaps in a new display list and redraws.
 */
package com.melnono.oa.ui.home.im.groupdetail;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.manage.entity.im.entity.IMFriendEntity;
import com.melnono.oa.manage.entity.im.entity.QueryGroupInfoEntity;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.ui.commonui.newselectstaff.NewSelectStaffActivity;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.im.imselectfriend.IMSelectFriendActivity;
import com.melnono.oa.ui.home.im.imselectfriend.IMSelectFriendTypeEnum;
import com.melnono.oa.ui.home.im.manager.RongCloudInstance;
import com.melnono.oa.ui.view.rongcloudwidget.SelectableRoundedImageView;

import io.rong.imageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IMGroupGridViewAdapter extends BaseAdapter {
	/**
	 * Cap on member cells: the members are cut to this value minus the cells kept for actions.
	 */
	private final int DEFAULT_CAPTITY = 20;
	private Context context;
	private List<IMFriendEntity> list;
	private Long groupId;
	private boolean isCreator = false;
	private boolean isOnlyShowMember = false;
	private QueryGroupInfoEntity mGroupMemberEntity;
	/**
	 * Full set of non-null members, never cut; it is handed to the remove-member picker so every
	 * member can be chosen even when the grid shows fewer.
	 */
	private List<IMFriendEntity> orgainList = new ArrayList<>();

	public IMGroupGridViewAdapter(Context context, List<IMFriendEntity> list, boolean
			isCreator, Long groupId, boolean isAddPrivilege) {
		if (list != null && list.size() > 0) {
			for (IMFriendEntity imFriendEntity : list) {
				if (imFriendEntity != null) {
					orgainList.add(imFriendEntity);
				}
			}
		}
		// With isAddPrivilege, 18 members are kept, otherwise 19; for example, 25 members with
		// isAddPrivilege gives subList(0, 18). subList returns a view backed by the caller's list,
		// not a copy.
		if (isAddPrivilege) {
			if (list.size() >= DEFAULT_CAPTITY - 2) {
				this.list = list.subList(0, DEFAULT_CAPTITY - 2);
			} else {
				this.list = list;
			}
		} else {
			if (list.size() >= DEFAULT_CAPTITY - 1) {
				this.list = list.subList(0, DEFAULT_CAPTITY - 1);
			} else {
				this.list = list;
			}
		}

		this.context = context;
		this.isCreator = isCreator;
		this.groupId = groupId;
	}

	public IMGroupGridViewAdapter(Context context, List<IMFriendEntity> list, boolean
			isCreator, Long groupId, boolean isAddPrivilege, boolean isOnlyShowMember) {
		this.isOnlyShowMember = isOnlyShowMember;
		if (list != null && list.size() > 0) {
			for (IMFriendEntity imFriendEntity : list) {
				if (imFriendEntity != null) {
					orgainList.add(imFriendEntity);
				}
			}
		}
		// Creators keep 18 members, leaving room for two action cells. Others keep 20 when only
		// members are shown, else 19; for example, 30 members, not creator, only-show gives 20
		// cells and no action cells.
		if (isCreator) {
			if (list.size() >= DEFAULT_CAPTITY - 2) {
				this.list = list.subList(0, DEFAULT_CAPTITY - 2);
			} else {
				this.list = list;
			}
		} else {
			if (list.size() >= (isOnlyShowMember ? DEFAULT_CAPTITY : DEFAULT_CAPTITY - 1)) {
				this.list = list.subList(0, isOnlyShowMember ? DEFAULT_CAPTITY : DEFAULT_CAPTITY
						- 1);
			} else {
				this.list = list;
			}
		}

		this.context = context;
		this.isCreator = isCreator;
		this.groupId = groupId;
	}


	public void setGroupData(QueryGroupInfoEntity mGroupMemberEntity) {
		this.mGroupMemberEntity = mGroupMemberEntity;
	}

	@Override
	public int getCount() {
		// For example, 5 members as creator gives 7 cells (members, add, remove); as non-creator
		// 6; with isOnlyShowMember 5.
		if (isCreator && !isOnlyShowMember) {
			return list.size() + 2;
		} else if (!isOnlyShowMember) {
			return list.size() + 1;
		}
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// This is valid only for member positions below list.size(); action-cell positions have no
		// entry in list.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {


		// Rows are reused, so each branch below resets the text, the image and the click listener
		// of the view it fills.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.im_group_detail_grideview_item, parent, false);
		}
		SelectableRoundedImageView iv_avatar = (SelectableRoundedImageView) convertView
				.findViewById(R.id.iv_avatar);
		TextView tv_username = (TextView) convertView.findViewById(R.id.tv_username);
		ImageView badge_delete = (ImageView) convertView.findViewById(R.id.badge_delete);
		// Creator with 5 members: getCount is 7, so position 6 is the remove cell, 5 is the add
		// cell and 0–4 are members.
		if (position == getCount() - 1 && isCreator && !isOnlyShowMember) {
			// 最后一个item，减人按钮
			tv_username.setText("");
			badge_delete.setVisibility(View.GONE);
			iv_avatar.setImageResource(R.drawable.im_delete_group_person_icon);
			iv_avatar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, IMSelectFriendActivity.class);
					intent.putExtra("type", IMSelectFriendTypeEnum.GRUOP_DELE_FRIEND_ACTION);
					// The remove picker gets orgainList, an ArrayList, so the Serializable cast
					// holds; groupId goes along with it to scope the action.
					intent.putExtra("content", (Serializable) orgainList);
					intent.putExtra("groupId", groupId);
					context.startActivity(intent);
				}
			});
		} else if (((isCreator && position == getCount() - 2) || (!isCreator && position
				== getCount() - 1)) && !isOnlyShowMember) {
			// 添加群组成员按钮
			tv_username.setText("");
			badge_delete.setVisibility(View.GONE);
			iv_avatar.setImageResource(R.drawable.im_group_detail_add_person_icon);
			iv_avatar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The add-member picker opens in multiple-choice mode with the "addFriend"
					// option and the current groupId.
					Intent intent = new Intent(context, NewSelectStaffActivity.class);
					intent.putExtra("head_title", "选择联系人");
					intent.putExtra("is_multiple_choice", true);
					intent.putExtra("opts", "addFriend");
					intent.putExtra("groupId", groupId);
					context.startActivity(intent);

				}
			});
		} else {
			// 普通item，显示群组成员
			final IMFriendEntity imFriendEntityTmep = list.get(position);
			if (imFriendEntityTmep != null && !TextUtils.isEmpty(imFriendEntityTmep.name)) {
				tv_username.setText(imFriendEntityTmep.name);
			} else {
				tv_username.setText(imFriendEntityTmep.name);
			}
			// The avatar URL is loaded into the cell with the shared display options from
			// RongCloudInstance.
			ImageLoader.getInstance()
					.displayImage(imFriendEntityTmep.avatar,
							iv_avatar, RongCloudInstance.getInstance().getOptions());
			// 点击头像打开成员个人信息
			iv_avatar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Any exception while building or starting the profile intent is printed and
					// swallowed, so a tap cannot crash the grid.
					try {
						Intent intent = new Intent(context, PersonInfoActivity.class);
						FollowDataResponse.FollowDataItem item = new FollowDataResponse
								.FollowDataItem();
						// Only the member id is put in the FollowDataItem; the profile screen gets
						// nothing else about the person.
						item.userId = imFriendEntityTmep.id;
						intent.putExtra("personInfo", item);
						context.startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
		return convertView;
	}

	/**
	 * 添 加群成员，传给它一个新的list。
	 */
	public void updateListView(List<IMFriendEntity> list) {
		// The new list is shown without the cap and orgainList is left alone, so the remove picker
		// still gets the members captured by the constructor.
		this.list = list;
		notifyDataSetChanged();
	}

}
