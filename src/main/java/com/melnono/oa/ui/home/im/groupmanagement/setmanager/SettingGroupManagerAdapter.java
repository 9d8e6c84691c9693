/*
 * Lists a group's managers in rows built from IMSelectFriendContentViewholder with the selection
 * icon hidden; tapping a row opens PersonInfoActivity for that manager's id. setData moves the
 * current user's entry to the front, and getItemViewType marks that entry SELF_TYPE and every
 * other row NORMAL_TYPE, which SettingGroupManagerActivity uses to give only NORMAL_TYPE rows a
 * remove menu.
 */
package com.melnono.oa.ui.home.im.groupmanagement.setmanager;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.im.entity.GroupManagerEntity;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.im.imselectfriend.itemviewholder.IMSelectFriendContentViewholder;
import com.melnono.oa.ui.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>类描述：[ 设置群管理员界面 adapter ]</p>
 */
public class SettingGroupManagerAdapter extends RecyclerView.Adapter<IMSelectFriendContentViewholder> {
    /**
     * Never null after setData; may be the caller's own list object.
     */
    private List<GroupManagerEntity> data = new ArrayList();
    private Context mContext;
    public static final int SELF_TYPE = 1; //自己 不能删除
    public static final int NORMAL_TYPE = 2; // 删除管理员 红色

    public SettingGroupManagerAdapter(Context context) {
        this.mContext = context;
    }

    public IMSelectFriendContentViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(this.mContext).inflate(R.layout.imselect_friend_item_content_for_newcontact, parent, false);
        return new IMSelectFriendContentViewholder(view);
    }

    public void onBindViewHolder(IMSelectFriendContentViewholder holder, int position) {
        try {
            if (this.data.size() == position) {
                holder.seperateLineView.setVisibility(View.INVISIBLE);
            } else {
                holder.seperateLineView.setVisibility(View.VISIBLE);
            }
            // A null entity throws at the next line and the catch below leaves the row with
            // whatever it showed before.
            final GroupManagerEntity groupManagerEntity = this.data.get(position);
            holder.friendNameTv.setText(groupManagerEntity.name);
            GlideUtils.setNetImage(this.mContext,groupManagerEntity.avatar,holder.friendAvaterIv,R.drawable.im_default_avater);
            holder.selectFriendIv.setVisibility(View.GONE);
            holder.clickLl.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PersonInfoActivity.class);
                    // PersonInfoActivity gets a FollowDataItem with only userId set, taken from
                    // the manager's id.
                    FollowDataResponse.FollowDataItem followDataItem = new FollowDataResponse.FollowDataItem();
                    followDataItem.userId = groupManagerEntity.id;
                    intent.putExtra("personInfo",followDataItem);
                    mContext.startActivity(intent);
                }
            });
        } catch (Exception exTemp) {

        }
    }

    public int getItemCount() {
        return this.data.size();
    }

    public void setData(List<GroupManagerEntity> data) {
        // The passed list is kept, not copied, so the reordering below also changes the caller's
        // list.
        this.data = data;
        if (data == null) {
            this.data = new ArrayList();
        }
        GroupManagerEntity selfGroupManagerEntity = null;
        for (int i = 0; i < this.data.size(); i++) {
            // Finds the first entry whose non-null id equals the logged-in user's userId; null
            // entries and null ids are skipped.
            if (!(this.data.get(i) == null || this.data.get(i).id == null || this.data.get(i).id.longValue() != BeanManager.getInstance().getUserInfo().userId)) {
                selfGroupManagerEntity = this.data.get(i);
                break;
            }
        }
        // 将自己移到列表首位
        if (selfGroupManagerEntity != null) {
            // Example: [A, Me, B] becomes [Me, A, B]; the order of the others is kept.
            this.data.remove(selfGroupManagerEntity);
            this.data.add(0, selfGroupManagerEntity);
        }
        notifyDataSetChanged();
    }

    public int getItemViewType(int position) {
        try {
            GroupManagerEntity id = this.data.get(position);
            // A null entry returns NORMAL_TYPE here; an entry with a null id throws and the catch
            // also returns NORMAL_TYPE.
            if (id == null || id.id.longValue() != BeanManager.getInstance().getUserInfo().userId) {
                return NORMAL_TYPE;
            }
            return SELF_TYPE;
        } catch (Exception e) {
            return NORMAL_TYPE;
        }
    }
}
