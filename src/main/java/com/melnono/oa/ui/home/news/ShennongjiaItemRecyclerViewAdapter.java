/*
 * Shows a list of title/value rows in a RecyclerView, inflating every row from one layout into a
 * ShennongjiaItemContentViewHolder. setData swaps in a new list and redraws it all.
 * onBindViewHolder shortens long titles, formats the value by a numeric type code, and sets text
 * colour and weight from the entity. It resets colour and weight when they are unset, so recycled
 * rows keep no earlier styling.
 */
package com.melnono.oa.ui.home.news;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.manage.entity.entity.push.ShennongjiaItemContentEntity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.news.item.ShennongjiaItemContentViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ShennongjiaItemRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Starts empty, so the count is 0 until setData is called.
     */
    private List<ShennongjiaItemContentEntity> mList = new ArrayList<>();
    private Context mContext;

    public ShennongjiaItemRecyclerViewAdapter(Context context){
        mContext = context;
    }


    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.ehr_content_item,parent,false);
        return new ShennongjiaItemContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        ShennongjiaItemContentViewHolder holder1 = (ShennongjiaItemContentViewHolder)holder;
        ShennongjiaItemContentEntity entity = mList.get(position);
        // Rows with a null entity or null type skip binding, so their views keep whatever they
        // last showed.
        if(entity != null && entity.type != null){
            String name = entity.name ;
            // A name of six or more characters keeps its first four plus an ellipsis, so "ABCDEFG"
            // becomes "ABCD…". A five-character name is shown whole.
            if(name != null && name.length() >= 6){
               name = name.substring(0,4) + "…";
            }
            holder1.mTitle.setText(name);
            // Type 1 shows the value as it is, type 2 prefixes a yuan sign ("12.5" becomes
            // "¥12.5"), and any other type leaves the content text untouched.
            if(entity.type == 1){
                holder1.mContent.setText(entity.value);
            }else if(entity.type == 2){
                holder1.mContent.setText("¥"+entity.value);
            }
            if(entity.color != null){
                // The colour must be a string Color.parseColor accepts, such as "#RRGGBB";
                // otherwise parseColor throws IllegalArgumentException.
                holder1.mContent.setTextColor(Color.parseColor(entity.color));
            }else{
                // The layout's own colour, so a recycled row does not keep another row's colour.
                holder1.mContent.setTextColor(Color.parseColor("#FF373D46"));
            }
            // The null check comes before unboxing, and only the value 1 turns on bold.
            if(entity.isBold!=null && entity.isBold == 1){
                holder1.mContent.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }else{
                holder1.mContent.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Stores the caller's list reference. The list must not be null, since getItemCount calls size
     * on it.
     */
    public void setData(List<ShennongjiaItemContentEntity> list){
        mList = list;
        notifyDataSetChanged();
    }
}
