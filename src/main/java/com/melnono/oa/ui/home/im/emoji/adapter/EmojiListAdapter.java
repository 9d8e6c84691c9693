/*
 * Binds a RecyclerView list of emoji groups, one card per group with a title, description, cover
 * image and either an add or a remove control. setEmojiGroupEntities swaps in the whole list and
 * refreshes it. Taps on the controls go to AddOrRemoveListener with the group id, which is read
 * back from the tapped view's tag. Taps have no effect until the host sets the listener.
 */
package com.melnono.oa.ui.home.im.emoji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.glide.Glide;
import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.im.emoji.entity.EmojiGroupEntity;
import com.melnono.oa.ui.home.im.emoji.viewHolder.EmojiItemViewHolder;
import com.melnono.oa.ui.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class EmojiListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Starts empty so getItemCount returns 0 before any data is set; the list passed in later is
     * stored as given, not copied.
     */
    private List<EmojiGroupEntity> emojiGroupEntities = new ArrayList<>();
    private Context context;

    public EmojiListAdapter(Context context) {
        this.context = context;
    }

    public void setEmojiGroupEntities(List<EmojiGroupEntity> emojiGroupEntities) {
        this.emojiGroupEntities = emojiGroupEntities;
        notifyDataSetChanged();
    }

    private AddOrRemoveListener addOrRemoveListener;

    public void setAddOrRemoveListener(AddOrRemoveListener addOrRemoveListener) {
        this.addOrRemoveListener = addOrRemoveListener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, so the item layout keeps its own layout
        // params.
        View view = LayoutInflater.from(context).inflate(R.layout.emoji_list_item,parent,false);
        EmojiItemViewHolder emojiItemViewHolder = new EmojiItemViewHolder(view);
        return emojiItemViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Keeps RecyclerView from returning this holder to its pool for reuse.
        holder.setIsRecyclable(false);
        EmojiGroupEntity emojiGroupEntity = emojiGroupEntities.get(position);
        EmojiItemViewHolder emojiItemViewHolder = (EmojiItemViewHolder) holder;
        // A status of 1 shows only the remove control; any other value shows only the add control,
        // so exactly one of the two is visible.
        if(emojiGroupEntity.status == 1) {
            emojiItemViewHolder.removeLl.setVisibility(View.VISIBLE);
            emojiItemViewHolder.addLl.setVisibility(View.GONE);
        } else {
            emojiItemViewHolder.removeLl.setVisibility(View.GONE);
            emojiItemViewHolder.addLl.setVisibility(View.VISIBLE);
        }
        emojiItemViewHolder.emojiEitleTv.setText(emojiGroupEntity.name);
        emojiItemViewHolder.emojiContentTv.setText(emojiGroupEntity.describle);
        // Covers whose URL does not end in .gif load as rounded static images with a placeholder;
        // case is ignored, so x.GIF counts as a GIF. GIF URLs and a null cover go to Glide's GIF
        // loader.
        if (emojiGroupEntity.coverPic!=null&&!emojiGroupEntity.coverPic.toLowerCase().endsWith(".gif")) {
            GlideUtils.setNetImageWithCorner(context, emojiGroupEntity.coverPic, emojiItemViewHolder.emojiIv, R.drawable.picture_empty);
        } else {
            Glide.with(context)
                    .asGif()
                    .load(emojiGroupEntity.coverPic)
                    .into(emojiItemViewHolder.emojiIv);
        }
        // The id is stored on both controls so the click handlers read the bound group's id from
        // the view itself.
        emojiItemViewHolder.addLl.setTag(R.id.tag_1,emojiGroupEntity.id);
        emojiItemViewHolder.removeLl.setTag(R.id.tag_1,emojiGroupEntity.id);
        emojiItemViewHolder.addLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap does nothing.
                if(addOrRemoveListener!=null){
                    long id  = (long) v.getTag(R.id.tag_1);
                    addOrRemoveListener.addEmojiGroup(id);
                }
            }
        });

        emojiItemViewHolder.removeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(addOrRemoveListener!=null){
                    long id  = (long) v.getTag(R.id.tag_1);
                    addOrRemoveListener.removeEmojiGroup(id);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return emojiGroupEntities.size();
    }

    @Override
    public int getItemViewType(int position) {
        // There is a single view type; every row is an EmojiItemViewHolder, which onBindViewHolder
        // relies on when it casts.
        return 0;
    }

    public interface AddOrRemoveListener{
        public void addEmojiGroup(long emojiGroupId);
        public void removeEmojiGroup(long emojiGroupId);
    }
}
