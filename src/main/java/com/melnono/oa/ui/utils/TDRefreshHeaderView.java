/*
 * Implements a pull-to-refresh header for the refresh layout. It inflates its own layout into
 * itself and plays an animated GIF through Glide whenever the layout enters the pull-down state.
 * It asks the layout to wait 200 ms after finishing before it springs back. refreshBgColor
 * recolours the header's container at run time.
 */
package com.melnono.oa.ui.utils;

import android.app.Activity;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baijiayun.glide.Glide;
import com.melnono.oa.R;
import com.wangbo.smartrefresh.layout.api.RefreshHeader;
import com.wangbo.smartrefresh.layout.api.RefreshLayout;
import com.wangbo.smartrefresh.layout.constant.RefreshState;
import com.wangbo.smartrefresh.layout.internal.InternalAbstract;

public class TDRefreshHeaderView extends InternalAbstract implements RefreshHeader {

    public static String REFRESH_HEADER_LOADING = "正在加载...";
    public static String REFRESH_HEADER_FINISH = "刷新成功";
    public static String REFRESH_HEADER_FAILED = "刷新失败";
    public static String REFRESH_HEADER_PULLING = "下拉可以刷新";
    public static String REFRESH_HEADER_RELEASE = "释放立即刷新";

    private ImageView ivGifLogo;
    private Activity context;
    private LinearLayout totlaLl;


    /**
     * The shorter constructors chain to the three-argument one, which does the inflating and view
     * lookup.
     */
    public TDRefreshHeaderView(Activity context) {

        this(context, null);
        this.context = context;
    }

    public TDRefreshHeaderView(Activity context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public TDRefreshHeaderView(Activity context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // With this as the root, the layout is attached to the header, and inflate returns the
        // header itself.
        View headerView = LayoutInflater.from(context).inflate(R.layout.td_refresh_header_view_layout, this);
        ivGifLogo = headerView.findViewById(R.id.iv_gif_logo);
        totlaLl = headerView.findViewById(R.id.totla_ll);

    }


    /**
     * Takes a string that Color.parseColor accepts, such as "#FFFFFF". A malformed string throws
     * IllegalArgumentException.
     */
    public void refreshBgColor(String color) {
        if (totlaLl != null) {
            totlaLl.setBackgroundColor(Color.parseColor(color));
        }
    }


    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        super.onFinish(layout, success);//不可删除

        return 200;//延迟200毫秒之后再弹回
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // The GIF is reloaded each time pull-down starts. The other states take no action.
        switch (newState) {
            case PullDownToRefresh://"下拉可以刷新"
                // Glide.with throws on a destroyed activity, so loading is skipped once the
                // activity is finishing.
                if (!context.isFinishing()) {
                    Glide.with(context)
                            .asGif()
                            .load(R.drawable.td_loading3)
                            .into(ivGifLogo);
                }
                break;
            case ReleaseToRefresh://"释放立即刷新"

                break;
            case Refreshing://"正在刷新"

                break;
            case RefreshFinish://"刷新完成"

                break;
        }
    }



}
