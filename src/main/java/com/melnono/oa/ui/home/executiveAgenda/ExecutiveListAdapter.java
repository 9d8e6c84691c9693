/*
 * Shows a list of followed staff members, with search results merged into it, in a RecyclerView of
 * swipeable rows. setList replaces the whole list, while setSearchList drops the previous search
 * rows and puts the new ones at the top, marking anyone already in the list as not addable. Both
 * methods report through ActionListener whether the list is empty before redrawing, so
 * setActionListener must be called first. Row taps go back through the same listener as positions:
 * the add button calls addMem, and the swipe delete button calls deleteMem and remembers its row
 * so closeSwipe can close it. The avatar opens the person's detail screen.
 */
package com.melnono.oa.ui.home.executiveAgenda;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.utils.GlideUtils;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ExecutiveListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Starts empty so getItemCount is zero before any data arrives. setList later replaces it with
     * the caller's own list object, and setSearchList then changes that object in place.
     */
    private List<FollowDataResponse.FollowDataItem> list = new ArrayList<>();
    private Context context;
    private ActionListener actionListener;
    /**
     * The swipe row whose delete button was tapped last. closeSwipe uses it to close that menu
     * after the listener has handled the delete.
     */
    private SwipeMenuLayout currentSwipeMenuLayout;
    public ExecutiveListAdapter(Context context) {
        this.context = context;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ExecutiveListViewHolder viewHolder = null;
        // getItemViewType always returns 1, so every row takes this case.
        switch (viewType) {
            case 1:
                View view = LayoutInflater.from(context).inflate(R.layout.item_executive_list, parent, false);
                viewHolder = new ExecutiveListViewHolder(view);
                break;
        }
        return viewHolder;
    }

    public List<FollowDataResponse.FollowDataItem> getList() {
        return list;
    }

    public void setSearchList(List<FollowDataResponse.FollowDataItem> followDataItemList) {
        // Removing through the iterator rather than list.remove avoids a
        // ConcurrentModificationException while walking the list.
        Iterator<FollowDataResponse.FollowDataItem> it = list.iterator();
        while (it.hasNext()) {
            FollowDataResponse.FollowDataItem followDataItem = it.next();
            // 删除搜索人员
            if (followDataItem.isSearchPersion) {
                it.remove();
            }
        }
        //重新设置搜索人员
        Map<String,String> map = new HashMap<>();
        for (FollowDataResponse.FollowDataItem followDataItem : list) {
            map.put(followDataItem.userId + "","1");
        }

        for (FollowDataResponse.FollowDataItem followDataItem : followDataItemList) {
            if (map.get(followDataItem.userId + "") != null){
                followDataItem.isAddCanClick = false;
            }
        }
        list.addAll(0,followDataItemList);

        // actionListener is called here without a null check, unlike in the click handlers.
        if (list.size() > 0){
            actionListener.showList();
        } else {
            actionListener.empty();
        }
        notifyDataSetChanged();
    }

    public void setList(List<FollowDataResponse.FollowDataItem> followDataItemList) {
        list = followDataItemList;
        if (list.size() > 0){
            actionListener.showList();
        } else {
            actionListener.empty();
        }
        notifyDataSetChanged();

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ExecutiveListViewHolder viewHolder = (ExecutiveListViewHolder) holder;
        FollowDataResponse.FollowDataItem item = list.get(position);
        // The add action is visible only on search rows. A search row for someone already listed
        // is disabled and shown in the second color, so that person cannot be added twice.
        // INVISIBLE keeps the view's space in normal rows.
        if (item.isSearchPersion){
            viewHolder.action.setVisibility(View.VISIBLE);
            if (item.isAddCanClick) {
                viewHolder.action.setEnabled(true);
                viewHolder.action.setTextColor(Color.parseColor("#4A88FB"));
            } else {
                viewHolder.action.setEnabled(false);
                viewHolder.action.setTextColor(Color.parseColor("#A9A9A9"));
            }

        } else {
            viewHolder.action.setVisibility(View.INVISIBLE);
        }
        // Search rows cannot be swiped, so the delete menu is reachable only on rows already in
        // the list.
        if (item.isSearchPersion) {
            viewHolder.swipeMenuLayout.setSwipeEnable(false);
        } else {
            viewHolder.swipeMenuLayout.setSwipeEnable(true);
        }

        // The position is stored on the view at bind time and read back in the click, so each
        // listener reports the row it was last bound to.
        viewHolder.action.setTag(R.id.tag_position, position);
        viewHolder.action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tag_position = (int) view.getTag(R.id.tag_position);
                if (actionListener != null) {
                    actionListener.addMem(tag_position);
                }
            }
        });

        if (item.isShowTitle) {
            viewHolder.titleTv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.titleTv.setVisibility(View.GONE);
        }


        viewHolder.nameTv.setText(item.name);

        // A staff number is shown followed by padding spaces. Without one the field is cleared, so
        // a recycled row does not keep an earlier number.
        if (item.staffNo != null ) {
                viewHolder.persionNumTv .setText(item.staffNo + "     ");

        } else {
            viewHolder.persionNumTv .setText("");

        }

        viewHolder.btnDelete.setTag(R.id.tag_position, position);
        // The row's SwipeMenuLayout is stored on the button, so the click can record which row to
        // close later.
        viewHolder.btnDelete.setTag(R.id.tagging_tv, viewHolder.swipeMenuLayout);
        viewHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tag_position = (int) view.getTag(R.id.tag_position);
                currentSwipeMenuLayout = (SwipeMenuLayout) view.getTag(R.id.tagging_tv);
                if (actionListener != null) {
                    actionListener.deleteMem(tag_position);
                }


            }
        });

        // Shows the last entry of fullNames; for a list of three names, the third is shown.
        if (item != null && item.followDataNode != null && item.followDataNode.fullNames != null
                && !item.followDataNode.fullNames.isEmpty()) {
            int size = item.followDataNode.fullNames.size();
            viewHolder.positionTv.setText(item.followDataNode.fullNames.get(size - 1));
        } else {
            viewHolder.positionTv.setText("");
        }

        GlideUtils.setNetImageWithCorner(context, item.avatar, viewHolder.circleview, R.drawable.picture_empty);

        viewHolder.circleview.setTag(R.id.tag_position,position);
        // Reads the position from the tag set above and opens PersonInfoActivity with that item
        // under the "personInfo" extra.
        viewHolder.circleview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag(R.id.tag_position);
                FollowDataResponse.FollowDataItem item = list.get(position);
                Intent intent=new Intent(context, PersonInfoActivity.class);
                intent.putExtra("personInfo",item);
                context.startActivity(intent);
            }
        });


    }

    public interface ActionListener {
        void addMem(int position);
        void deleteMem(int position);
        void empty();
        void showList();
    }

    public void closeSwipe() {
        if (currentSwipeMenuLayout != null) {
            currentSwipeMenuLayout.quickClose();
        }

    }

    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // 1: 普通类型
        int type = 1;
        return type;
    }
}
