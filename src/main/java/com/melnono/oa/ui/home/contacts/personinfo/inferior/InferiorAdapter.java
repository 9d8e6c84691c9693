/*
 * Binds FollowDataItem entries into grid cells showing an avatar, a name and a position. Clicking
 * a cell opens PersonInfoActivity for that person and logs an analytics event.
 */
package com.melnono.oa.ui.home.contacts.personinfo.inferior;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.umeng.UmengTrack;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class InferiorAdapter  extends RecyclerView.Adapter<InferiorCellViewHolder>{
    private Context context;
    private List<FollowDataResponse.FollowDataItem> followDataItemList ;
    public InferiorAdapter(Context context,List<FollowDataResponse.FollowDataItem>  followDataItemList){
        this.context=context;
        // A null list is replaced by an empty one, so getItemCount returns 0 instead of throwing.
        this.followDataItemList =  followDataItemList  ==null ? new ArrayList<FollowDataResponse.FollowDataItem>():followDataItemList;
    }
    @Override
    public InferiorCellViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View  view = LayoutInflater.from(context).inflate(R.layout.inferior_cell_layout,viewGroup,false);
        return  new InferiorCellViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final InferiorCellViewHolder holder, int position) {
        try {
            // Marks each holder as not recyclable, so a bound cell is not handed to another row.
            holder.setIsRecyclable(false);
           final FollowDataResponse.FollowDataItem followDataItemTemp= followDataItemList.get(position);
            holder.inferiorNameTv.setText(followDataItemTemp.name);
            try {
                // Guarded separately so that a missing followDataPosition only skips the position
                // text, while the name, avatar and click handler are still set.
                holder.inferiorPositionTv.setText(followDataItemTemp.followDataPosition.positionName);
            }catch (Exception e){
                e.printStackTrace();
            }
            GlideUtils.setNetImage(context,followDataItemTemp.avatar,holder.circleView);
            holder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,PersonInfoActivity.class);
                    // Passes the item under the same "personInfo" key that InferiorActivity reads,
                    // so the item must be Serializable.
                    intent.putExtra("personInfo",followDataItemTemp);
                    context.startActivity(intent);
                    // The analytics event is sent after the start request, once per tap.
                    UmengTrack.onEvent("person_signalStaff_click");
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return  followDataItemList.size();
    }
}
