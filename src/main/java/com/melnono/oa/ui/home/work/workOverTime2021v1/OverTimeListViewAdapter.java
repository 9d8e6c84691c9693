/*
 * RecyclerView adapter that shows overtime contacts as avatars, each with a delete icon. Each row
 * keeps its position as a view tag. Confirming the delete dialog removes that item from the held
 * list and calls the optional ClickActionListener, while tapping an avatar opens
 * PersonInfoActivity with that item. The list comes in through setFollowDataItems and is read back
 * through getFollowDataItems.
 */
package com.melnono.oa.ui.home.work.workOverTime2021v1;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.utils.GlideUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 加班相关联系人列表
 **/
public class OverTimeListViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Cast to AppCompatActivity for the delete dialog, so the adapter must be built with an
     * activity of that type.
     */
    private Context mContext;
    /**
     * Holds the caller's list as given, so a delete here also changes the list the caller passed
     * in.
     */
    private List<FollowDataResponse.FollowDataItem> followDataItems = new ArrayList<>();

    public OverTimeListViewAdapter(Context context) {
        super();
        mContext = context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate((R.layout.overtime_item),
                parent, false);

        return new EntryItem(view);
    }



    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {

        if(followDataItems == null){
            return;
        }


        final FollowDataResponse.FollowDataItem followDataItem = followDataItems.get(position);
        // The cast holds because onCreateViewHolder creates only EntryItem holders.
        final EntryItem entryItem = (EntryItem) holder;
        GlideUtils.setNetImageWithCorner(mContext, followDataItem.avatar, entryItem.entryCircleview,R.drawable.picture_empty);
        // The position is read back from this tag when the dialog is confirmed. Each delete calls
        // notifyDataSetChanged, which rebinds the rows so their tags match the shorter list.
        entryItem.deleteIv.setTag(position);
        entryItem.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                AlertDialogUtils.showAlertTwoBTDialog((AppCompatActivity) mContext, "确定删除吗?", new AlertDialogUtils.AlerDialogListener() {
                    @Override
                    public void pressCommit() {
                        int position =  (int)view.getTag();
                        deleteDatas(position);
                        if(clickActionListener != null){

                            // Runs after the item is removed, so a listener that calls
                            // getFollowDataItems sees the shorter list.
                            clickActionListener.action();
                        }
                    }

                    @Override
                    public void pressCancel() {
                        //do nothing.
                    }
                });
            }
        });


        // Stored under the R.id.tvTag key rather than as the view's plain tag.
        entryItem.entryCircleview.setTag(R.id.tvTag, position);

        //点击头像
        entryItem.entryCircleview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position =  (int) v.getTag(R.id.tvTag);

                Intent intent = new Intent(mContext, PersonInfoActivity.class);
                // The item is cast to Serializable for the extra, so each FollowDataItem must
                // implement it or the tap throws ClassCastException.
                intent.putExtra("personInfo" , (Serializable)followDataItems.get(position));
                mContext.startActivity(intent);
            }
        });

    }

    private void deleteDatas(int position) {
        this.followDataItems.remove(position);
        // A full refresh rather than a single-removal notice, which also rebinds the position tags
        // of every row.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which matches the early return in onBindViewHolder.
        if(followDataItems != null){
            return followDataItems.size();
        }
        return 0;
    }
    public void setFollowDataItems(List<FollowDataResponse.FollowDataItem> followDataItems) {
        this.followDataItems = followDataItems;
        notifyDataSetChanged();
    }

    public List<FollowDataResponse.FollowDataItem> getFollowDataItems() {
        return followDataItems;
    }

    /**
     * Lets the host react after a confirmed delete; setting a listener is optional.
     */
    public interface ClickActionListener{
        public void action();
    }
    private ClickActionListener clickActionListener;

    public void setClickActionListener(ClickActionListener clickActionListener) {
        this.clickActionListener = clickActionListener;
    }
}
