/*
 * Binds one row of the log-writing list and shows one of its sections (title, input, add or
 * divider line) according to a numeric status code. The constructor tags the root view with this
 * holder and looks up every child view by id. The delete icon and the click area report through
 * WriteLogListener, passing this holder so the listener knows which row fired. setType should be
 * called before setStyle, because setStyle reads type to pick the title text for statuses 1 and
 * 111.
 */
package com.melnono.oa.ui.home.logDemand;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class WriteLogItemViewHolder  extends BaseViewHolder
{
    public View view;
    public LinearLayout title_ll;
    public TextView title_name_tv;
    public TextView red_star_tv;
    public LinearLayout input_ll;
    public TextView count_tv;
    public EditText srnr_et;
    public ImageView shanchu_iv;
    public LinearLayout add_ll;
    public LinearLayout click_ll;
    public View line_view;

    /**
     * Period selector read only by setStyle: 1, 2 and 3 choose the day, week and month wording of
     * the title; any other value leaves the title text unchanged.
     */
    private int type;
    private WriteLogListener writeLogListener;

    @Override
    public View getRootView()
    {
        return view;
    }
    public WriteLogItemViewHolder(View v)
    {
        super(v);

        this.view = v;
        // Storing the holder as the view's tag lets code that holds only the view get back to this
        // holder.
        v.setTag(this);
        initView();
    }

    public void setType(int type)
    {
        this.type = type;
    }

    private void initView()
    {
        title_ll =$$(R.id.title_ll);
        title_name_tv =$$(R.id.title_name_tv);
        red_star_tv =$$(R.id.red_star_tv);
        input_ll =$$(R.id.input_ll);
        count_tv =$$(R.id.count_tv);
        srnr_et =$$(R.id.srnr_et);
        shanchu_iv =$$(R.id.shanchu_iv);
        add_ll =$$(R.id.add_ll);
        click_ll =$$(R.id.click_ll);
        line_view =$$(R.id.line_view);

        // The listener is read when the click happens, so setting it after construction still
        // takes effect; with no listener set, clicks do nothing.
        shanchu_iv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if(writeLogListener!=null)
                    writeLogListener.deleteItem(WriteLogItemViewHolder.this);
            }
        });

        click_ll.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if(writeLogListener!=null)
                    writeLogListener.addItem(WriteLogItemViewHolder.this);
            }
        });

    }

    public void setWriteLogListener(WriteLogListener writeLogListener)
    {
        this.writeLogListener = writeLogListener;
    }

    /**
     * Last code passed to setStyle; it stays 0 until setStyle is first called.
     */
    private int status;


    public void setStyle(int status)
    {

        // The red star shows only for status 1; INVISIBLE keeps its space in the layout, unlike
        // GONE.
        if(status == 1)
        {
            red_star_tv.setVisibility(View.VISIBLE);
        }else
        {
            red_star_tv.setVisibility(View.INVISIBLE);
        }

        this.status=status;

        // Codes 1, 11 and 111 show only the title row, 2, 22 and 222 only the input row, 3, 33 and
        // 333 only the add row, and 4, 44 and 444 only the divider line; any other code changes no
        // visibility. For example, setStyle(33) hides title, input and line and shows add_ll.
        switch (status)
        {

            case 1://每个条目
            case 11:
            case 111:
                // Statuses 1 and 111 take their text from type (type 2 with 111 gives the
                // next-week plan title), while 11 uses one fixed title for every type.
                if(status==1)
                {
                    switch (type)
                    {
                        case 1:
                            title_name_tv.setText("今日完成情况");
                            break;
                        case 2:
                            title_name_tv.setText("本周完成情况");
                            break;
                        case 3:
                            title_name_tv.setText("本月完成情况");
                            break;
                    }
                }

                if(status==11)
                {
                    title_name_tv.setText("遗留问题");
                }

                if(status==111)
                {
                    switch (type)
                    {
                        case 1:
                            title_name_tv.setText("待办计划");
                            break;
                        case 2:
                            title_name_tv.setText("下周计划");
                            break;
                        case 3:
                            title_name_tv.setText("下月计划");
                            break;
                    }
                }
                title_ll.setVisibility(View.VISIBLE);

                input_ll.setVisibility(View.GONE);
                add_ll.setVisibility(View.GONE);
                line_view.setVisibility(View.GONE);


                break;

            case 3://标题后面的加号
            case 33://标题后面的加号
            case 333://标题后面的加号
                input_ll.setVisibility(View.GONE);
                add_ll.setVisibility(View.VISIBLE);
                title_ll.setVisibility(View.GONE);
                line_view.setVisibility(View.GONE);
                break;

            case 4:
            case 44:
            case 444:
                input_ll.setVisibility(View.GONE);
                add_ll.setVisibility(View.GONE);
                title_ll.setVisibility(View.GONE);
                line_view.setVisibility(View.VISIBLE);
                break;

            case 22:
            case 2:
                title_ll.setVisibility(View.GONE);
                input_ll.setVisibility(View.VISIBLE);
                add_ll.setVisibility(View.GONE);
                line_view.setVisibility(View.GONE);

                break;

            // Same visibility as 2 and 22.
            case 222:
                title_ll.setVisibility(View.GONE);
                input_ll.setVisibility(View.VISIBLE);
                add_ll.setVisibility(View.GONE);

                line_view.setVisibility(View.GONE);

                break;


        }

    }

    /**
     * Returns the code last passed to setStyle, or 0 before any call.
     */
    public int getStatus()
    {
        return status;
    }

    /**
     * Both callbacks receive the holder itself, so the implementer can tell which row was tapped,
     * for example by its getStatus value.
     */
    public interface WriteLogListener
    {
        public void addItem(WriteLogItemViewHolder writeLogItemViewHolder);
        public void deleteItem(WriteLogItemViewHolder writeLogItemViewHolder);
    }
}
