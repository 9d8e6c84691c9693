/*
 * Shows the chosen attendees in a RecyclerView, and draws any item whose userId is null or 0 as an
 * add placeholder. setData merges incoming people into the existing list by userId. In edit mode
 * it keeps one placeholder at the end: it drops the last item before merging and appends a fresh
 * empty item afterwards. Tapping a close icon reports its position through ClickDeleteListener and
 * blocks further deletes until isCanDelete is set back to true. Tapping the placeholder posts an
 * EventBus event that carries the current item count.
 */
package com.melnono.oa.ui.home.work.videomeetingmanage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.MeetingEntity;
import com.melnono.oa.manage.entity.response.FollowDataResponse.FollowDataItem;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.videomeetingmanage.item.PeopleItemViewHolder;
import com.melnono.oa.ui.utils.GlideUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PeopleViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Backing list for every row; getItemCount reads its size, and getFollowDataItems returns this
     * same instance to callers.
     */
    private List<FollowDataItem> followDataItems=new ArrayList<>();

    private Context context;//上下文
    private boolean isEdit=false;
    private boolean isFromCreate=false;
    /**
     * Assigned from the close-icon tag just before the listener is called, and it stays at the
     * last tapped holder until another accepted tap replaces it.
     */
    public PeopleItemViewHolder currentPeopleItemViewHolder;
    private MeetingEntity meetingEntity;
    /**
     * Keyed by userId. setData puts an incoming person here only when that id is already in the
     * list, and a later item with the same id overwrites the earlier value.
     */
    public  LinkedHashMap<Long,FollowDataItem> haveSelectedPeoples=new LinkedHashMap<>();
    //判断当前删除事件是否处理完成
    public boolean isCanDelete=true;


    public PeopleViewAdapter(Context context){
        this.context = context;
    }

    public boolean isFromCreate() {
        return isFromCreate;
    }

    public void setFromCreate(boolean fromCreate) {
        isFromCreate = fromCreate;
    }

    public MeetingEntity getMeetingEntity() {
        return meetingEntity;
    }

    public void setMeetingEntity(MeetingEntity meetingEntity) {
        this.meetingEntity = meetingEntity;
    }

    public void setClickDeleteListenerl(ClickDeleteListener clickDeleteListenerl) {
        this.clickDeleteListenerl = clickDeleteListenerl;
    }

    /**
     * Receives the tapped position from an accepted close-icon click.
     */
    public ClickDeleteListener clickDeleteListenerl;

    public  interface  ClickDeleteListener{
        void clickDetele(int pos);
    }

    //数据
    public void setData(List<FollowDataItem> followDatas,boolean isEdit){
        // In edit mode the last element is taken to be the placeholder from the previous call and
        // is dropped, so new people land before the new placeholder; for example [A, B, +] becomes
        // [A, B] here.
        if (isEdit){
            if (this.followDataItems!=null&&this.followDataItems.size()>0){
                this.followDataItems.remove(this.followDataItems.size()-1);
            }
        }
        // Ids already present; null and 0 ids are left out, so a placeholder never blocks an
        // incoming item.
        Map<Long,Integer> weidideleteItem=new HashMap<>();
        for (FollowDataItem s :this.followDataItems) {
            if (s.userId!=null&&s.userId!=0) {
                weidideleteItem.put(s.userId, 1);
            }
        }
        // An incoming item with a new id is appended, while a repeated id leaves the list
        // unchanged and records the item in haveSelectedPeoples. Example: list [A(1), B(2)] with
        // input [B(2), C(3)] gives [A, B, C], with B stored under key 2. Incoming items with a
        // null or 0 id always miss the map and are appended. The map is not updated while adding,
        // so two incoming items sharing a new id are both appended.
        for (FollowDataItem s :followDatas) {
            if (weidideleteItem.get(s.userId)==null) {
                this.followDataItems.add(s);
            }else{
                haveSelectedPeoples.put(s.userId,s);
            }
        }
        // This empty item has a null userId, so onBindViewHolder draws it as the add placeholder.
        if (isEdit){
            FollowDataItem m=new FollowDataItem();
            this.followDataItems.add(m);
        }
        notifyDataSetChanged();
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    //加载View
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every position inflates the same layout and holder, matching the single view type.
        View view = LayoutInflater.from(context).inflate(R.layout.add_metting_peoples_item, parent, false);
        return new PeopleItemViewHolder(view);
    }

    public void setCanDelete(boolean canDelete) {
        isCanDelete = canDelete;
    }

    //绑定数据
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof PeopleItemViewHolder){
            // A holder marked not recyclable is not returned to the pool for reuse, so the tags
            // and listeners set below stay with this binding.
            holder.setIsRecyclable(false);
            FollowDataItem followDataItem = followDataItems.get(position);
            PeopleItemViewHolder peopleItemViewHolder=(PeopleItemViewHolder)holder;
            if (isEdit){
                peopleItemViewHolder.closeIv.setVisibility(View.VISIBLE);
            }else{
                peopleItemViewHolder.closeIv.setVisibility(View.GONE);
            }
            // A real person gets an avatar and a name. A placeholder hides the close icon even in
            // edit mode, shows the add icon and hides the name.
            if (followDataItem.userId!=null&&followDataItem.userId!=0) {
                GlideUtils.setNetImage(context, followDataItem.avatar, peopleItemViewHolder.personCircleview);
                peopleItemViewHolder.nameTv.setText(followDataItem.name);
                peopleItemViewHolder.nameTv.setVisibility(View.VISIBLE);
            }else{
                peopleItemViewHolder.closeIv.setVisibility(View.GONE);
                peopleItemViewHolder.personCircleview.setBackgroundResource(R.drawable.icon_tjr);
                peopleItemViewHolder.nameTv.setVisibility(View.GONE);
            }

            // The position goes in the plain tag and the holder under R.id.tag_object; the click
            // handler reads both back.
            peopleItemViewHolder.closeIv.setTag(position);
            peopleItemViewHolder.closeIv.setTag(R.id.tag_object,peopleItemViewHolder);
            peopleItemViewHolder.closeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only one delete may be pending at a time. The flag is cleared here, and the
                    // caller must call setCanDelete(true) before another close tap is accepted;
                    // until then each tap only shows a toast.
                    if (isCanDelete) {
                        isCanDelete=false;
                        //用来区分当次是那次删除
                        currentPeopleItemViewHolder=(PeopleItemViewHolder)peopleItemViewHolder.closeIv.getTag(R.id.tag_object);
                        if (clickDeleteListenerl != null) {
                            int pos = (int) v.getTag();
                            clickDeleteListenerl.clickDetele(pos);
                        }
                    }else{
                        ToastAlert.showShortForNewOa("正在确认删除其他用户");
                    }
                }
            });
                // The avatar stores the position under R.id.tag_object, on a different view from
                // the close icon's holder tag.
                peopleItemViewHolder.personCircleview.setTag(R.id.tag_object, position);
                peopleItemViewHolder.personCircleview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos= (int) v.getTag(R.id.tag_object);
                        FollowDataItem item=followDataItems.get(pos);
                        // Only the placeholder reacts to taps. The event key depends on
                        // isFromCreate, and the payload counts the placeholder too, e.g. 3 for [A,
                        // B, +].
                        if (item.userId == null || item.userId == 0) {//加号
                            if (isFromCreate){
                                EventBus.getDefault().post(new EventBusEntity("SELECT_METTING_ADDER_CREATE",followDataItems.size()));
                            }else{
                                EventBus.getDefault().post(new EventBusEntity("SELECT_METTING_ADDER",followDataItems.size()));
                            }
                        }
                    }
                });

        }
    }


    public List<FollowDataItem> getFollowDataItems() {
        return followDataItems;
    }

    @Override
    public int getItemCount() {
        return followDataItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one view type.
        return  1;
    }
}
