/*
 * Builds one progress entry per LoveDonateProgressListBean for a container driven by
 * LinearLayoutBaseAdapter, which owns the list and hands items out by index. Each getView call
 * inflates main_progress_item, shows the creation time and collapsible content text, and loads up
 * to three images with Picasso. The widget and item fields are overwritten on every call, so they
 * only ever refer to the most recently built entry.
 */
package com.alrerio.www.module_main.love.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.alrerio.www.module_main.R;
import com.alrerio.www.module_main.love.bean.LoveDonateProgressListBean;
import com.alrerio.www.module_main.view.ShowAllTextView;

import java.util.List;

public class DonateProgressAdapter extends LinearLayoutBaseAdapter {
    private TextView tv_time;
    private ShowAllTextView show_tv;
    private ImageView iv_picone,iv_pictwo,iv_picthree;
    private LoveDonateProgressListBean data;
    private LinearLayout ll_show;
    private Context mcontext;
    public DonateProgressAdapter(Context context, List<?> list) {
        super(context, list);
        this.mcontext=context;
    }

    @Override
    public View getView(int i) {
        // A new view is inflated with no parent on every call; no earlier view is reused.
        View view = getLayoutInflater().inflate(R.layout.main_progress_item,null);
        data = (LoveDonateProgressListBean) getItem(i);
        tv_time = (TextView)view.findViewById(R.id.tv_time);
        show_tv = view.findViewById(R.id.show_tv);
        iv_picone = (ImageView) view.findViewById(R.id.iv_picone);
        iv_pictwo = (ImageView)view.findViewById(R.id.iv_pictwo);
        iv_picthree = (ImageView)view.findViewById(R.id.iv_picthree);
        ll_show = view.findViewById(R.id.ll_show);
        tv_time.setText(data.getCreated_at());
        // ShowAllTextView is capped at five lines before the content is set.
        show_tv.setMaxShowLines(5);
        show_tv.setMyText(data.getContent());
        // The entry's position is stored on the time view under the show_all id key, so code
        // holding that view can read back which item it shows.
        tv_time.setTag(R.id.show_all,i);
        int isize = data.getImages().size();
        // The image count decides how many slots are filled; with 2 images the first two load and
        // the third keeps its layout default, while 0 or 4 and more images hide the whole ll_show
        // image row.
        switch (isize){
            case 1:
                // love_up is used as both placeholder and error image, so a slot never stays blank
                // while loading or after a failed load.
                Picasso.with(mcontext).load(data.getImages().get(0).getUrl()).error(R.drawable.love_up).placeholder(R.drawable.love_up).into(iv_picone);
                break;
            case 2:
                Picasso.with(mcontext).load(data.getImages().get(0).getUrl()).error(R.drawable.love_up).placeholder(R.drawable.love_up).into(iv_picone);
                Picasso.with(mcontext).load(data.getImages().get(1).getUrl()).error(R.drawable.love_up).placeholder(R.drawable.love_up).into(iv_pictwo);
                break;
            case 3:
                Picasso.with(mcontext).load(data.getImages().get(0).getUrl()).error(R.drawable.love_up).placeholder(R.drawable.love_up).into(iv_picone);
                Picasso.with(mcontext).load(data.getImages().get(1).getUrl()).error(R.drawable.love_up).placeholder(R.drawable.love_up).into(iv_pictwo);
                Picasso.with(mcontext).load(data.getImages().get(2).getUrl()).error(R.drawable.love_up).placeholder(R.drawable.love_up).into(iv_picthree);
                break;
            default:
                ll_show.setVisibility(View.GONE);
                break;
        }
        return view;
    }

    public interface OnAllClickListener{
        void onClick(View view);
    }
}
