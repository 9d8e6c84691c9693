/*
 * Holds one filter row inflated from R.layout.holder_item, whose text view shows a course-type
 * title and carries a type code as its tag. The click listener given at construction is stored
 * and, on each bind, either fired directly for the row flagged by post == 1 or attached to the
 * text view so taps reach it.
 */
package com.wb.baselib.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wb.baselib.R;
import com.wb.baselib.utils.UIUtil;
import com.wb.baselib.view.FilterCheckedTextView;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    private boolean isDj = false;
    private final FilterCheckedTextView textView;
    private View.OnClickListener mListener;

    public ItemViewHolder(Context mContext, ViewGroup parent, View.OnClickListener mListener) {
        super(UIUtil.infalte(mContext,R.layout.holder_item,parent));
        textView = itemView.findViewById(R.id.tv_item);
        this.mListener = mListener;

    }

    public void bind(String title,boolean isReset,int post) {
        Log.e("点击了我","-----");
        // Each of the five known titles maps to a code from "0" to "4"; any other title keeps "0".
        // The code is set as the view's tag so the shared listener can read which type was chosen.
        String course_type = "0";
        if (title.equals("全部")) {
            course_type = "0";
        } else if (title.equals("直播课")) {
            course_type = "1";
        } else if (title.equals("录播课")) {
            course_type = "2";
        } else if (title.equals("音频课")) {
            course_type = "3";
        } else if (title.equals("面授课")) {
            course_type = "4";
        }
        textView.setText(title);
        textView.setTag(course_type);
        if(mListener == null){
            Log.e("yes","yes");
        }else {
            if(post == 1){//驱动点击一次唯一
                // Text and tag are set above this call, so the listener already sees this row's
                // title and code.
                mListener.onClick(textView);
            }

            Log.e("no","no");
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(textView.getId() == v.getId()){
                    textView.setSelected(true);
                    isDj = true;

                }else {
                    isDj = true;
                    textView.setSelected(false);
                }
            }
        });

        // A view keeps one click listener, so the one set last here is the one taps reach.
        textView.setOnClickListener(mListener);
    }
}
