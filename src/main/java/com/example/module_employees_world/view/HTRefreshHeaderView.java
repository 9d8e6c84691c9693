/*
 * Supplies the pull-to-refresh header for a SmartRefresh layout. The constructor inflates the
 * header layout into this view and keeps its GIF image view, and the refresh layout then calls
 * onStateChanged and onFinish as a refresh proceeds. Only the pull-down state does any work: it
 * starts the animated GIF, while every other state leaves the image as it is.
 */
package com.example.module_employees_world.view;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.module_employees_world.R;
import com.wangbo.smartrefresh.layout.api.RefreshHeader;
import com.wangbo.smartrefresh.layout.api.RefreshLayout;
import com.wangbo.smartrefresh.layout.constant.RefreshState;
import com.wangbo.smartrefresh.layout.internal.InternalAbstract;

// 用InternalAbstract做ViewGroup显示内容，再实现RefreshHeader即可
public class HTRefreshHeaderView extends InternalAbstract implements RefreshHeader {

    public static String REFRESH_HEADER_PULLING = "下拉可以刷新";
    public static String REFRESH_HEADER_RELEASE = "释放立即刷新";
    public static String REFRESH_HEADER_LOADING = "正在加载...";
    public static String REFRESH_HEADER_FINISH = "刷新成功";
    public static String REFRESH_HEADER_FAILED = "刷新失败";
    private Activity context;

    private ImageView ivGifLogo;


    /**
     * The constructors chain from one argument to two to three, so the three-argument constructor
     * does the inflation on every path.
     */
    public HTRefreshHeaderView(Activity context) {
        this(context, null);
        this.context = context;
    }

    public HTRefreshHeaderView(Activity context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public HTRefreshHeaderView(Activity context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as the root attaches the inflated layout to the header, and the returned
        // view is the header itself, so the image view is found inside it.
        View view = inflater.inflate(R.layout.refresh_header_view_layout, this);
        ivGifLogo = view.findViewById(R.id.iv_gif_logo);
    }


    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        super.onFinish(layout, success);
        // Following the refresh library's contract, the returned value is how many milliseconds
        // the layout waits before it collapses the header, which keeps the finished state on
        // screen briefly.
        return 200;
    }


    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case PullDownToRefresh: // 下拉
                // The load is skipped while the activity is finishing, so Glide is not started for
                // an activity that is going away.
                if (!context.isFinishing()) {
                    RequestOptions options = new RequestOptions();
                    options.diskCacheStrategy(DiskCacheStrategy.ALL);
                    Glide.with(context).asGif().load(R.drawable.refresh_header).apply(options).into(ivGifLogo);
                }
                break;
            case Refreshing: // 刷新时
                break;
            case ReleaseToRefresh: // 释放立即刷新

                break;
            case None:
                break;

        }
    }
}
