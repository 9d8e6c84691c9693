/*
 * Shows search matches as rows with a name, an avatar and a separator, and handles a tap on a row.
 * The tap action depends on the destination given at construction. A destination of 1 opens the
 * person detail screen and 2 opens a group conversation. Any other value passes the tapped contact
 * to IMSearchContactListener. Data arrives as a whole through setNewDatas, which redraws every
 * row.
 */
package com.melnono.oa.ui.home.im.imselectfriend.imsearchfriend;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.pinyin.OACNPinyinIndex;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.im.imselectfriend.itemviewholder.IMSelectFriendContentViewholder;
import com.melnono.oa.ui.utils.GlideUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class IMSearchContactAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private ArrayList<OACNPinyinIndex<IMSearchContactActivityEntity>> newDatas = new ArrayList<>();
    private Context mContext;
    private IMSearchContactListener imSearchContactListener = null;
    private List<IMSearchContactActivityEntity> imSearchContactActivityEntitiesResult = new ArrayList<>();
    // 如果是1，则直接跳到联系人详情
    private int mDestination = 0;

    public IMSearchContactAdapter(Context mContext, IMSearchContactListener imSearchContactListener, int destination) {
        this.mContext = mContext;
        this.imSearchContactListener = imSearchContactListener;
        this.mDestination = destination;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows share one layout, so viewType is not used.
        final View view = LayoutInflater.from(mContext).inflate(R.layout.imselect_friend_item_content, parent, false);
        return new IMSelectFriendContentViewholder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof IMSelectFriendContentViewholder) {
            IMSelectFriendContentViewholder viewholder = (IMSelectFriendContentViewholder) holder;
            final IMSearchContactActivityEntity imSearchContactActivityEntity = newDatas.get(position).data;
            try {
                // Only the last row hides its separator line, but it still takes up space. With
                // three matches, position 2 gets INVISIBLE and positions 0 and 1 stay VISIBLE.
                if (newDatas.size() - 1 == position) {
                    viewholder.seperateLineView.setVisibility(View.INVISIBLE);
                } else {
                    viewholder.seperateLineView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {

            }

            viewholder.friendNameTv.setText(imSearchContactActivityEntity.name);

            GlideUtils.setNetImage(mContext, imSearchContactActivityEntity.avater, viewholder.friendAvaterIv, R.drawable.im_default_avater);

            viewholder.clickLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDestination == 1) {
                        // The detail screen gets a FollowDataItem in which only userId is filled,
                        // taken from the contact's id.
                        Intent navToPersonInfo = new Intent(mContext, PersonInfoActivity.class);
                        FollowDataResponse.FollowDataItem followDataItem = new FollowDataResponse.FollowDataItem();
                        followDataItem.userId = imSearchContactActivityEntity.id;
                        navToPersonInfo.putExtra("personInfo", followDataItem);
                        mContext.startActivity(navToPersonInfo);
                    } else if (mDestination == 2) {
                        // The contact's numeric id, as a string, becomes the conversation target
                        // id, and the name becomes the title.
                        RongIM.getInstance().startConversation(mContext, Conversation.ConversationType.GROUP, String.valueOf(imSearchContactActivityEntity.id), imSearchContactActivityEntity.name);
                    } else {
                        // A fresh one-element list is built on each tap, so the listener always
                        // receives just the tapped contact.
                        imSearchContactActivityEntitiesResult = new ArrayList<>();
                        imSearchContactActivityEntitiesResult.add(imSearchContactActivityEntity);
                        if (imSearchContactListener != null) {
                            imSearchContactListener.result(imSearchContactActivityEntitiesResult);
                        }
                    }
                }
            });

        }

    }

    /**
     * 判断是否包含目标数据
     */
    private boolean isContainData(List<IMSearchContactActivityEntity> newDatas, IMSearchContactActivityEntity imSearchContactActivityEntity) {
        if (newDatas == null || newDatas.size() == 0 || imSearchContactActivityEntity == null) {
            return false;
        }
        for (IMSearchContactActivityEntity ids :
                newDatas) {
            if (ids != null && ids.id != null && imSearchContactActivityEntity.id != null && ids.id.longValue() == imSearchContactActivityEntity.id.longValue()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return newDatas.size();
    }

    public void setNewDatas(ArrayList<OACNPinyinIndex<IMSearchContactActivityEntity>> newDatas) {
        // A null argument is replaced with an empty list so that getItemCount and onBindViewHolder
        // never see null.
        this.newDatas = newDatas;
        if (this.newDatas == null) {
            this.newDatas = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

}
