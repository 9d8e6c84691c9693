/*
 * Feeds a ListView with one line per statistic: an arrow icon chosen from the grow flag, and a
 * sentence whose numbers are enlarged by 1.3× through spans placed at computed character offsets.
 * Rows are recycled through convertView, with a ViewHolder stored in its tag.
 */
package com.melnono.oa.ui.home.work.monitor.mian_wxf.adapter;

import android.content.Context;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.manage.entity.response.StatsticsBean;

import java.util.List;

public class StatsticsAdapter extends BaseAdapter{

    private List<StatsticsBean> data;
    private Context context;

    public StatsticsAdapter(List<StatsticsBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public StatsticsBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated only when the list has none to recycle, and its view lookups are
        // cached in the tag so later binds skip findViewById.
        if (convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_statistics,null);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder viewHolder=(ViewHolder) convertView.getTag();
        StatsticsBean bean=data.get(position);

        // "-1" selects the down icon and "0" the flat icon; any other value, including null,
        // selects the up icon.
        if ("-1".equals(bean.getGrow_flag())){
            viewHolder.ivStatus.setImageResource(R.mipmap.icon_down);
        }else if ("0".equals(bean.getGrow_flag())){
            viewHolder.ivStatus.setImageResource(R.mipmap.icon_non);
        }else{
            viewHolder.ivStatus.setImageResource(R.mipmap.icon_up);
        }

        // Only "-1" and "1" produce the sentence with yesterday's change; every other flag gets
        // the no-change sentence.
        if ("-1".equals(bean.getGrow_flag())||"1".equals(bean.getGrow_flag())){

            //注意下面的style方式
            String content = bean.getName()+"："+ bean.getNum()+bean.getUnit()+"，较昨日"+bean.getGrow_type()+""
                    +bean.getGrow()+bean.getUnit();
            // Offsets follow the layout name + "：" + num + unit + "，较昨日" + type + grow + unit,
            // where "，较昨日" is 4 chars. With name "访客", num "12", unit "人", type "增加", grow "3",
            // num spans 3–5 and grow spans 12–13; the plain String spans carry no styling.
            SpannableString span = new SpannableString(content);

            //1、起始之间都没有style，对起始汉字在TextView占的字数
            span.setSpan("", 0, bean.getName().length()+1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            //2、对数字的起始与结束，进行style
            span.setSpan(new RelativeSizeSpan(1.3f), bean.getName().length()+1, bean.getName().length()+bean.getNum().length()+1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            //3、单位、“较昨日”及增减类型部分
            span.setSpan("", bean.getName().length()+1+bean.getNum().length()+1,
                    bean.getName().length()+1+bean.getNum().length()+bean.getUnit().length()+4+bean.getGrow_type().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            //4、对增减数值进行style
            span.setSpan(new RelativeSizeSpan(1.3f),
                    bean.getName().length()+1+bean.getNum().length()+bean.getUnit().length()+4+bean.getGrow_type().length(),
                    bean.getName().length()+1+bean.getNum().length()+bean.getUnit().length()+4+bean.getGrow_type().length()+bean.getGrow().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            //5、末尾占位
            span.setSpan("", content.length(), content.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            viewHolder.tvContent.setText(span);

        }else {

            //注意下面的style方式
            String content = bean.getName()+"："+ bean.getNum()+bean.getUnit()+"，较昨日无变化";
            // The number is enlarged at offsets name.length()+1 to name.length()+1+num.length(),
            // and the rest of the sentence keeps normal size.
            SpannableString span = new SpannableString(content);

            //1、起始之间都没有style，对起始汉字在TextView占的字数
            span.setSpan("", 0, bean.getName().length()+1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            //2、对数字的起始与结束，进行style
            span.setSpan(new RelativeSizeSpan(1.3f), bean.getName().length()+1, bean.getName().length()+bean.getNum().length()+1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            //3、从结束到全部字数之间，style
            span.setSpan("", bean.getName().length()+1+bean.getNum().length(), content.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            viewHolder.tvContent.setText(span);
        }

        return convertView;
    }

    /**
     * Caches the two child views of item_statistics so that recycled rows skip findViewById.
     */
    class ViewHolder{

        TextView tvContent;
        ImageView ivStatus;

        public ViewHolder(View itemView) {
            tvContent=(TextView)itemView.findViewById(R.id.tvContent);
            ivStatus=(ImageView)itemView.findViewById(R.id.ivStatus);
        }
    }
}
