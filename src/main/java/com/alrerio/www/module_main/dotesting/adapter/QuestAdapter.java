/*
 * Builds the answer-sheet grid for a reading test from a list of CuntQuesData. Each cell shows the
 * question number. Subjective questions get a neutral style. Other questions are coloured by their
 * is_right flag. Rows reuse recycled views through a QuestHolder stored in the view's tag.
 */
package com.alrerio.www.module_main.dotesting.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wb.baselib.adapter.ListBaseAdapter;
import com.alrerio.www.module_main.R;
import com.alrerio.www.module_main.dotesting.bean.CuntQuesData;

import java.util.List;

/**
 * 阅读答题卡适配器
 */
public class QuestAdapter extends ListBaseAdapter<CuntQuesData> {

    private Context mContext;

    public QuestAdapter(List<CuntQuesData> list, Context context) {
        super(list, context);
        mContext = context;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // On first use, the row is inflated and its TextView is cached in the tag. Later calls
        // reuse the cached TextView and skip findViewById.
        QuestHolder questHolder = null;
        if(view==null){
            questHolder=new QuestHolder();
            view=LayoutInflater.from(mContext).inflate(R.layout.dotest_question_tv,null);
            questHolder.textView=(TextView)view.findViewById(R.id.quest_tv);
            view.setTag(questHolder);
        }else{
            questHolder=(QuestHolder)view.getTag();
        }
        questHolder.textView.setText(getItem(position).getQues_number());
       if("5".equals(getItem(position).getQues_type())){//如果是主观题
           questHolder.textView.setBackgroundResource(R.drawable.essay_question_bg);
           questHolder.textView.setTextColor(Color.BLACK);
       }else{
           // "1" selects the right style with white text, "2" the error style with white text, and
           // "3" the not-done style with black text. Any other value changes nothing, so the cell
           // keeps whatever style the reused view already had.
           if(getItem(position).getIs_right().equals("1")){
               questHolder.textView.setBackgroundResource(R.drawable.right_bg);
               questHolder.textView.setTextColor(Color.WHITE);
           }else if(getItem(position).getIs_right().equals("2")){
               questHolder.textView.setBackgroundResource(R.drawable.error_bg);
               questHolder.textView.setTextColor(Color.WHITE);
           }else if(getItem(position).getIs_right().equals("3")){
               questHolder.textView.setBackgroundResource(R.drawable.no_do_bg);
               questHolder.textView.setTextColor(Color.BLACK);
           }
       }

        return view;
    }

    /**
     * Caches the single TextView of each recycled row.
     */
    class QuestHolder{
        TextView textView;
    }
}
