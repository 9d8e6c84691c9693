/*
 * Shows emoji as a grid of square text cells, one cell for each bean in the list. Each cell
 * reports its emojiChart text to an optional listener when tapped. refresh swaps in a whole new
 * list and redraws the grid. A null list is always replaced by an empty one, so the size checks
 * never meet null. Each cell stores its text under R.id.tvTag, so the click handler reports the
 * value bound most recently to that recycled view.
 */
package com.example.module_employees_world.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.module_employees_world.R;
import com.example.module_employees_world.bean.EmojiconBean;

import java.util.ArrayList;
import java.util.List;

public class EmojiGridForTuDingAdapter extends BaseAdapter {
    private final Context cxt;
    private List<EmojiconBean> datas;

    public EmojiGridForTuDingAdapter(Context cxt, List<EmojiconBean> datas) {
        this.cxt = cxt;
        // A null list becomes an empty list, so getCount returns 0 and the grid shows nothing.
        this.datas = (null == datas) ? new ArrayList<EmojiconBean>(0) : datas;
    }

    public void refresh(List<EmojiconBean> datas) {
        this.datas = (null == datas) ? new ArrayList<EmojiconBean>(0) : datas;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.datas.size();
    }

    @Override
    public EmojiconBean getItem(int position) {
        // A position at or past the end gives null instead of throwing. A negative position still
        // reaches get.
        return (this.datas.size() > position) ? this.datas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A cell is built only when no recycled view is offered. The holder keeps its TextView so
        // later binds skip this setup.
        if (null == convertView) { // 缓存View
            holder = new ViewHolder();
            TextView view = new TextView(cxt);
            // The same space_49 dimension sets both width and height, so every cell is square. The
            // int cast drops any fractional pixels.
            int dimension = (int) cxt.getResources().getDimension(R.dimen.space_49);

            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            view.setTextColor(cxt.getResources().getColor(R.color.black));
            view.setLayoutParams(new AbsListView.LayoutParams(dimension, dimension));

            holder.tv = view;
            convertView = view;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Removes compound drawables so the cell shows only text and its background.
        holder.tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // Appending an empty string turns emojiChart into its string form before display.
        holder.tv.setText(getItem(position).emojiChart + "");
        holder.tv.setBackgroundResource(R.drawable.bg_select_rectangle);
        // The click listener below reads this tag, so the tag must hold the same String that was
        // just displayed.
        holder.tv.setTag(R.id.tvTag,getItem(position).emojiChart + "");

        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until setEmojiListener supplies a handler.
                if(emojiListener != null){
                    emojiListener.clickEmoji((String) view.getTag(R.id.tvTag));
                }
            }
        });
        return convertView;
    }

    /**
     * Stays null until setEmojiListener is called; getView checks it at each tap rather than at
     * bind time.
     */
    private EmojiListener emojiListener;

    public interface EmojiListener{
        void clickEmoji(String emoji);
    }

    public EmojiListener getEmojiListener() {
        return emojiListener;
    }

    public void setEmojiListener(EmojiListener emojiListener) {
        this.emojiListener = emojiListener;
    }

    private static class ViewHolder {
        TextView tv;
    }
}
