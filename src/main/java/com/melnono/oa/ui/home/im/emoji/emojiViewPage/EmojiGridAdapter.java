/*
 * Grid adapter for emoji cells, each a fixed 75dp square. A cell's image comes from iconUrl when
 * it is non-empty and otherwise from iconId as a GIF. Each cell carries its URL, position and id
 * string as view tags, and a tap sends either the URL alone for network items or the whole
 * EmojiEntity for local ones to EmojiClickListener. When index is 2, a long press opens a bubble
 * menu with a single delete entry, and choosing it reports the pressed cell's id string through
 * itemLongClick. currentLongClickIndex and bubblePopup carry state from the long press to the
 * popup callback and to bubblePopupDismiss.
 */
package com.melnono.oa.ui.home.im.emoji.emojiViewPage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.glide.Glide;
import com.baijiayun.livecore.utils.DisplayUtils;
import com.melnono.oa.R;
import com.melnono.oa.common.utils.DensityUtil;
import com.melnono.oa.ui.home.im.create.BubbleEntity;
import com.melnono.oa.ui.home.im.create.BubblePopupView;
import com.melnono.oa.ui.home.im.emoji.entity.EmojiEntity;
import com.melnono.oa.ui.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class EmojiGridAdapter extends BaseAdapter {

    private List<EmojiEntity> emojiEntities = new ArrayList<>();
    /**
     * This value is also passed to GlideUtils.setNetGifOrNomalImage for each network image; at the
     * default of -1 a long press opens no menu.
     */
    private int index = -1; // 为2时支持长按删除

    /**
     * Returns the adapter's live list, not a copy, so changes made to it reach getView.
     */
    public List<EmojiEntity> getEmojiEntities() {
        return emojiEntities;
    }


    private Context mContext;
    private LayoutInflater mInflater;


    public EmojiGridAdapter(Context context, List<EmojiEntity> emojiEntities) {
        this.emojiEntities = emojiEntities;
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // A single params object, created once, is shared by every cell's icon to center it at its
        // natural size.
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public int getCount() {
        return emojiEntities.size();
    }

    /**
     * Replaces the list without calling notifyDataSetChanged, so the grid shows the new data only
     * after the caller refreshes it.
     */
    public void setEmojiEntities(List<EmojiEntity> emojiEntities) {
        this.emojiEntities = emojiEntities;
    }
    @Override
    public Object getItem(int i) {
        return emojiEntities.get(i);
    }
    @Override
    public long getItemId(int i) {
        return i;
    }

    LinearLayout.LayoutParams params;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EmojiEntity emojiEntity = emojiEntities.get(position);
        // convertView is never reused, so every call inflates a fresh cell. Because no parent is
        // passed, the layout's own root size is dropped, and the AbsListView params below set the
        // cell to 75dp square.
        View view = mInflater.inflate(R.layout.gridview_item, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.grid_icon);
        ImageView ivDel = (ImageView) view.findViewById(R.id.del_iv);
        view.setLayoutParams(new AbsListView.LayoutParams(DisplayUtils.dip2px(mContext, 75), DisplayUtils.dip2px(mContext, 75)));
        imageView.setTag(R.id.tag_3, position); // 把位置放在iv的tag
        String iconUrl = emojiEntity.iconUrl; // 表情图片地址
        if (null != iconUrl && !"".equals(iconUrl)) { // 有地址，按照网络图片显示，没有按照本地显示
            GlideUtils.setNetGifOrNomalImage(mContext, iconUrl, imageView, 0, index);
        } else {
            Glide.with(mContext)
                    .asGif()
                    .load(emojiEntity.iconId)
                    .into(imageView);
        }
        view.setTag(R.id.tag_object, iconUrl);
        view.setTag(R.id.tag_1, position);
        // The id is stored as text, for example iconId 12 becomes "12", which is the value
        // itemLongClick later receives.
        view.setTag(R.id.tag_2, "" + emojiEntity.iconId); // 绑定id
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (index == 2) {
                    // Kept in a field because the delete choice arrives later, in the popup
                    // callback; a new long press overwrites it and closes the previous popup
                    // first.
                    currentLongClickIndex = (String) view.getTag(R.id.tag_2);
                    longClickShowDialog(mContext, view);
                }
                // Returning true consumes the long press even when index is not 2, so no tap fires
                // after it.
                return true;
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != emojiClickListener) {
                    String icon = (String) view.getTag(R.id.tag_object);
                    if (null != icon && !"".equals(icon)) { // 数据是网络url的话，单独处理
                        emojiClickListener.itemClick(icon, null, null);
                    } else {
                        // Local items are looked up by the position stored in the tag, which gives
                        // the listener the entity itself.
                        int i = (int) view.getTag(R.id.tag_1);
                        EmojiEntity emojiEntity1 = emojiEntities.get(i);
                        emojiClickListener.itemClick(emojiEntity1);
                    }
                }
            }
        });
        imageView.setLayoutParams(params);
        return view;
    }

    // 长按的内容，暂时处理删除 1个选项
    private String currentLongClickIndex = "";
    private BubblePopupView bubblePopup;

    /**
     * Closes any popup still open, then shows a fresh one anchored to the pressed cell, so only
     * the latest popup stays open.
     */
    private void longClickShowDialog(Context mBaseActivity, View anchorView) {
        if (null != bubblePopup) {
            if (null != bubblePopup.getmPopupWindow()) {
                bubblePopup.getmPopupWindow().dismiss();
            }
        }
        bubblePopup = new BubblePopupView(mBaseActivity);
        bubblePopup.setShowTouchLocation(false);
        bubblePopup.setmReversalHeight(80f);
        // The menu is placed at the cell's left and top within the grid, moved 10dp down.
        int offsetX = anchorView.getLeft();
        int offsetY = anchorView.getTop();
        offsetY = offsetY + DensityUtil.dip2px(mBaseActivity, 10);
        // 准备数据
        List<BubbleEntity> listBubble = new ArrayList<>();
        BubbleEntity bubbleEntity = new BubbleEntity();
        // Id 2 marks the delete entry and is the value onPopupListClick checks.
        bubbleEntity.id = 2;
        bubbleEntity.menuName = "删除";
        bubbleEntity.resId = R.drawable.bubble_delete;
        listBubble.add(bubbleEntity);

        bubblePopup.showPopupListWindow1(anchorView, 0, offsetX, offsetY, listBubble, new BubblePopupView.PopupListListener() {
            @Override
            public boolean showPopupList(View adapterView, View contextView, int contextPosition) {
                return true;
            }

            @Override
            public void onPopupListClick(View contextView, int contextPosition, BubbleEntity viewNewData) {
                if (viewNewData.id == 2) {
                    // 删除事件
                    if (null != emojiClickListener) {
                        emojiClickListener.itemLongClick(currentLongClickIndex);
                    }
                }
            }

            @Override
            public void dismiss() {
            }
        });
        anchorView.setFocusable(false);
    }

    /**
     * Lets the owner close the current popup; it does nothing if none has been shown.
     */
    public void bubblePopupDismiss() {
        if (null != bubblePopup) {
            if (null != bubblePopup.getmPopupWindow()) {
                bubblePopup.getmPopupWindow().dismiss();
            }
        }
    }

    private EmojiClickListener emojiClickListener;

    public void setEmojiClickListener(EmojiClickListener emojiClickListener) {
        this.emojiClickListener = emojiClickListener;
    }


    /**
     * itemClick(String, Drawable, String) gets a network URL with the other two arguments null;
     * itemClick(EmojiEntity) gets local items; itemLongClick gets the id string of the cell chosen
     * for deletion.
     */
    public interface EmojiClickListener {
        void itemClick(String url, Drawable drawable, String fileName);

        void itemClick(EmojiEntity emojiEntity);


        void itemLongClick(String tag);
    }

    // view的tag定义一个类
    class ItemViewTag {
        protected TextView mName;
        protected ImageView mIcon;

        public ItemViewTag(ImageView icon, TextView name) {
            mName = name;
            mIcon = icon;
        }
    }

    /**
     * Clears the ImageView before recycling its bitmap so the view never draws a recycled bitmap.
     * The drawable must be a BitmapDrawable, or the cast throws ClassCastException.
     */
    private void recycleBitmap(ImageView iv) {
        if (null == iv || iv.getDrawable() == null) {
            return;
        }
        BitmapDrawable bd = (BitmapDrawable) iv.getDrawable();
        iv.setImageDrawable(null);
        if (null != bd) {
            Bitmap mBitmap = bd.getBitmap();
            if (null != mBitmap) {
                Log.d("测试回收", "调用回收了");
                mBitmap.recycle();
            }
        }
    }

    public void cleanBitMap() {
    }
}
