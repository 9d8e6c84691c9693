/*
 * Shows each selected person as an avatar with rounded corners and a clear button that removes
 * that person. The adapter keeps the list reference it was given, not a copy. Removals here
 * therefore change the caller's list too.
 */
package com.melnono.oa.ui.home.work.approvemsg.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.ui.utils.GlideUtils;

import java.util.List;

public class MultiChoicePersonAdapter extends RecyclerView.Adapter<MultiChoicePersonAdapter.ViewHolder>{
    private Context context;
    private List<FollowDataResponse.FollowDataItem> mList;

    public MultiChoicePersonAdapter(Context context,List<FollowDataResponse.FollowDataItem> list){
        this.context=context;
        this.mList=list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_person,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // Position is the adapter index at bind time and is captured by the click listener below.
        final FollowDataResponse.FollowDataItem item = mList.get(position);
        GlideUtils.setNetImageWithCorner(context,item.avatar,viewHolder.civ_person,R.drawable.picture_empty);

        viewHolder.rl_clear_person.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bounds check skips a click whose captured position no longer exists. For
                // example, with 3 people a row bound at position 2 does nothing once the list has
                // shrunk to 2.
                if (mList.size() > 0 && mList.size() > position) {
                    mList.remove(position);
                    // A full refresh rebinds every row, so each listener captures its new index
                    // after a removal.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the avatar and clear-button views once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder
    {
        ImageView civ_person;
        RelativeLayout rl_clear_person;

        public ViewHolder(View itemView) {
            super(itemView);
            civ_person = (ImageView) itemView.findViewById(R.id.civ_person);
            rl_clear_person = (RelativeLayout) itemView.findViewById(R.id.rl_clear_person);
        }
    }
}
