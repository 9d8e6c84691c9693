/*
 * Shows version notes as a web page. The screen sets its title, wires the back arrow to close it,
 * and loads the notes page under the monitor base URL into a WebView. It uses no presenter, and
 * the WebView settings are applied right after loadUrl is issued.
 */
package com.melnono.oa.ui.home.work.monitor.mine;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.config.BaseConfig;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

public class MineVersionsActivity extends BaseActivity {

    @BindView(R.id.wb_versions)
    WebView wbVersions;
    @BindView(R.id.ivTitleReturn)
    ImageView ivTitleReturn;
    @BindView(R.id.tvAddr)
    TextView tvAddr;
    @BindView(R.id.llCityChoose)
    LinearLayout llCityChoose;
    @BindView(R.id.tv_function)
    TextView tvFunction;

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_versions;
    }

    @Override
    protected BaseViewHolder initViewBean(final View contentView) {
        return null;
    }

    @Override
    protected BasePresenter initPresenter() {
        // No data is fetched through a presenter here; all content comes from the web page.
        return null;
    }

    @Override
    protected void setHeadTitle(final HeadTitleBuilder headTitleBuilder) {

    }

    @Override
    protected void handleEventBus(final EventBusEntity eventBusMsg) {

    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        tvAddr.setText("版本说明");
        ivTitleReturn.setOnClickListener(v -> finish());
        // The address is the configured monitor base URL with /version/index.html appended, so
        // changing that base also moves this page.
        wbVersions.loadUrl(BaseConfig.INSTANCE.getMonitorUrl() + "/version/index.html");
        WebSettings settings = wbVersions.getSettings();
        settings.setJavaScriptEnabled(true);
        //设置适应Html5 的一些方法
        settings.setUseWideViewPort(true);
        // Together with the wide viewport, this scales the page out to fit the screen width.
        settings.setLoadWithOverviewMode(true);
        //缩放操作
        settings.setSupportZoom(false); //不支持缩放
        settings.setBuiltInZoomControls(false); //设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setDisplayZoomControls(true); //显示原生的缩放控件
        //其他细节操作
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);  // 缓存
        settings.setAllowFileAccess(true);  // 允许访问文件
        settings.setJavaScriptCanOpenWindowsAutomatically(true);  // 支持通过JS打开新窗口
        settings.setLoadsImagesAutomatically(true);  //支持自动加载图片
        settings.setDefaultTextEncodingName("utf-8");

    }
}
