/*
 * Builds the home tab screen: a top bar with search and scan, an image carousel, a list of course
 * groups and a list of library documents, all inside one scrolling view. On lazy creation the
 * fragment finds its views, wires listeners, shows a loading dialog and asks the presenter for
 * home data. The presenter answers through homeDataSuccess, which fills the carousel and both
 * lists, or through callbacks such as NoData and showErrorMsg, which close the dialog. Tapping a
 * library row asks the presenter for that document's details, and bindDetailsData then opens the
 * viewer with a type code chosen from the file extension. The field bean keeps the last home data
 * so that later carousel taps can look up their link.
 */
package com.alrerio.www.module_main.main.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.thefinestartist.finestwebview.FinestWebView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.permissions.PerMissionsManager;
import com.wb.baselib.permissions.interfaces.PerMissionCall;
import com.wb.baselib.phone.PhoneUtils;
import com.wb.baselib.utils.StatusBarUtilNeiXun;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.view.TopBarView;
import com.wb.baselib.view.recyclerviewlib.CommonAdapter;
import com.wb.baselib.view.recyclerviewlib.ViewHolder;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerClickListener;
import com.alrerio.www.module_main.R;
import com.alrerio.www.module_main.library.bean.LibraryDetailsBean;
import com.alrerio.www.module_main.library.ui.LibraryActivity;
import com.alrerio.www.module_main.library.ui.LibraryShowActivity;
import com.alrerio.www.module_main.main.GlideImageLoader;
import com.alrerio.www.module_main.main.adapter.HomeNewCourseAdapter;
import com.alrerio.www.module_main.main.bean.HomeNewBean;
import com.alrerio.www.module_main.main.mvp.contranct.HomeFragmentContranct;
import com.alrerio.www.module_main.main.mvp.presenter.HomeFragmentPresenter;
import com.alrerio.www.module_main.main.ui.SearchActivity;
import com.alrerio.www.module_main.sys.CustomCaptureActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页内容
 */
public class HomeNewFragment extends MvpFragment<HomeFragmentPresenter> implements HomeFragmentContranct.HomeFragmentView{

    RecyclerView recyclerView;
    RecyclerView recyclerView_librarys;
    LinearLayout linear_library;
    NestedScrollView scrollView;
    ImageView image_top;
    HomeNewCourseAdapter mHomeNewCourseAdapter;
    private Banner banner;
    private TopBarView topBarView;
    private Disposable joinCourseDis;

    /**
     * Null until homeDataSuccess runs; the carousel click listener reads it later to find the link
     * for the tapped slide.
     */
    private HomeNewBean bean;
    /**
     * Rebuilt on every homeDataSuccess call that brings at least one library item, then attached
     * to recyclerView_librarys.
     */
    private CommonAdapter<HomeNewBean.LibrarysBean> mAdapter;

    @Override
    protected HomeFragmentPresenter onCreatePresenter() {
        // The presenter receives this view so its results come back through the HomeFragmentView
        // callbacks below.
        return new HomeFragmentPresenter(this);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Must run before any getViewById call, since those lookups search this layout.
        setContentView(R.layout.main_fragment_home_new);
        StatusBarUtilNeiXun.setTitleBar(getActivity(), getViewById(R.id.topbarview));
        recyclerView = getViewById(R.id.recyclerView);
        recyclerView_librarys = getViewById(R.id.recyclerView_librarys);
        linear_library = getViewById(R.id.linear_library);
        banner = (Banner) getViewById(R.id.home_banner);
        topBarView = (TopBarView) getViewById(R.id.topbarview);
        scrollView = getViewById(R.id.scrollView);
        image_top = getViewById(R.id.image_top);
        //首页课程展示布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            // Vertical scrolling is turned off so the list lays out all its rows and the outer
            // NestedScrollView does the scrolling; setNestedScrollingEnabled(false) below keeps
            // the two from fighting over drag gestures.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        mHomeNewCourseAdapter = new HomeNewCourseAdapter(R.layout.item_home_new_course);
        // All course groups arrive in one response, so no load-more footer is needed.
        mHomeNewCourseAdapter.setEnableLoadMore(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mHomeNewCourseAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        //知识库布局
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        // No adapter is attached here; homeDataSuccess attaches one once library data has arrived.
        recyclerView_librarys.setLayoutManager(linearLayoutManager2);
        recyclerView_librarys.setNestedScrollingEnabled(false);

        // Called only after every view field is assigned, because the listeners dereference
        // topBarView, scrollView, image_top and linear_library.
        setListener();
        /**
         * 获取首页新页面的数据
         */
        showLoadDiaLog("加载中..");
        // The reply arrives asynchronously through homeDataSuccess or an error callback, which is
        // where the dialog opened above is closed.
        mPresenter.getHomeNewData();
    }

    @Override
    protected void setListener() {
        super.setListener();
        topBarView.getCenterSearchEditText().setHint("请输入关键字");//设置搜索框提示
        // Tapping the search field opens SearchActivity, which handles the actual search.
        topBarView.getCenterSearchEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToActivityUtil.newInsance().toNextActivity(getActivity(), SearchActivity.class);
            }
        });
        topBarView.setListener(new TopBarView.OnTitleBarListener(){
            @Override
            public void onClicked(View view, int action, String tag) {

                // The right button is the scan button. The scanner screen is opened from the camera
                // permission callback.
                if (action == TopBarView.ACTION_RIGHT_BUTTON) {
                    PerMissionsManager.newInstance().getUserPerMissions(getActivity(), new PerMissionCall() {
                        @Override
                        public void userPerMissionStatus(boolean isGranted) {
                            // If the camera permission is refused, nothing happens and the scanner
                            // is not opened.
                            if (isGranted) {
                                ToActivityUtil.newInsance().toNextActivity(getActivity(), CustomCaptureActivity.class);
                            }
                        }
                    }, Manifest.permission.CAMERA);
                }else if (action == TopBarView.ACTION_LEFT_BUTTON){
                    // The left button closes the host activity, not just this fragment.
                    getActivity().finish();
                }

            }
        });
        //滚动布局变化
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY,
                                       int oldScrollX, int oldScrollY) {
                // The back-to-top button appears only once the scroll passes the carousel's
                // height: with a 400 px carousel, scrollY 399 hides it and 400 shows it.
                if (scrollY < banner.getMeasuredHeight()){
                    image_top.setVisibility(View.INVISIBLE);
                }else {
                    image_top.setVisibility(View.VISIBLE);
                }
            }
        });

        image_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollView.fling( 0 );//滑到顶部
                scrollView.smoothScrollTo(0,0);
            }
        });

        linear_library.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full library list, while single rows below open one document.
                startActivity(new Intent(getActivity(), LibraryActivity.class));
            }
        });


    }

    /**
     * 获取首页的所有数据
     * @param homeBean
     */
    @Override
    public void homeDataSuccess(HomeNewBean homeBean) {
        // The dialog is closed first so it also disappears when the data is null and the method
        // returns early.
        hidLoadDiaLog();
        bean = homeBean;
        // The carousel is hidden for null data or an empty banner list, so an empty slider is
        // never shown.
        if (bean==null || bean.banner == null || bean.banner.size() == 0){
            banner.setVisibility(View.GONE);
        }else {
            banner.setVisibility(View.VISIBLE);
            // showBanner reads the field bean, which is why bean is assigned just above.
            showBanner();
        }
        // Placed after the carousel branch so that null data still hides the carousel before
        // returning.
        if (bean == null){
            return;
        }

        mHomeNewCourseAdapter.setNewData(bean.coureType);
        // The whole library section, header included, is shown only when there is at least one
        // item.
        if (bean.librarys != null && bean.librarys.size() > 0){
            linear_library.setVisibility(View.VISIBLE);
            recyclerView_librarys.setVisibility(View.VISIBLE);
            //知识库
            mAdapter = new CommonAdapter<HomeNewBean.LibrarysBean>(getActivity(),
                    R.layout.home_new_zhishiku_info, bean.librarys) {

                @Override
                protected void convert(ViewHolder holder, final HomeNewBean.LibrarysBean librarysBean, final int position) {

                    TextView text_type = (TextView) holder.getView(R.id.text_type);
                    RelativeLayout relave_library = (RelativeLayout) holder.getView(R.id.relave_library);
                    // Concatenating with an empty string makes a null name show as the text null
                    // instead of throwing.
                    holder.setText(R.id.text_title, librarysBean.name + "");

                    //区分文件的尾缀
                    if (librarysBean.ext.equals("pdf")){
                        text_type.setText("[PDF]文件");
                    }else if (librarysBean.ext.equals("doc") || librarysBean.ext.equals("docx")){
                        text_type.setText("[WORD]文件");
                    }else if (librarysBean.ext.equals("xlsx") || librarysBean.ext.equals("xls")){
                        text_type.setText("[EXEL]文件");
                    }else if (librarysBean.ext.equals("ppt")){
                        text_type.setText("[PPT]文件");
                    }

                    //知识库列表跳转
                    relave_library.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The details come back through bindDetailsData, which picks the
                            // viewer to open.
                            mPresenter.getLibraryDetails(librarysBean.id);
                        }
                    });

                    ImageView iv_banner = (ImageView) holder.getView(R.id.library_image);
                    // Glide loads the cover image asynchronously into the row's image view.
                    Glide.with(getActivity()).load(librarysBean.img).into(iv_banner);

                }

            };

            // A fresh adapter replaces any earlier one, so a second load of home data shows only
            // the new items.
            recyclerView_librarys.setAdapter(mAdapter);
        }else{
            linear_library.setVisibility(View.GONE);
            recyclerView_librarys.setVisibility(View.GONE);
        }
    }

    /**
     * 知识库资料信息
     * @param details
     */
    @Override
    public void bindDetailsData(LibraryDetailsBean details) {
        // Nothing opens unless the details, their list and a non-empty file name are all present.
        if (details != null && details.list != null && !TextUtils.isEmpty(details.list.file_name)) {
            // The type code passed to LibraryShowActivity is 0 for PDF, 1 for Word, 2 for Excel
            // and 3 for PPT; suffix checks cover all lowercase and all uppercase only, so
            // report.PDF opens with code 0 while report.Pdf opens nothing.
            if (details.list.file_name.endsWith(".pdf") || details.list.file_name.endsWith(".PDF")) {
                LibraryShowActivity.newInstance(getContext(), details.list.file_path, 0);
            } else if (details.list.file_name.endsWith(".doc") || details.list.file_name.endsWith(".DOC")
                    || details.list.file_name.endsWith(".docx") || details.list.file_name.endsWith(".DOCX")) {
                LibraryShowActivity.newInstance(getContext(), details.list.file_path, 1);
            } else if (details.list.file_name.endsWith(".xlsx") || details.list.file_name.endsWith(".XLSX")
                    || details.list.file_name.endsWith(".xls") || details.list.file_name.endsWith(".XLS")) {
                LibraryShowActivity.newInstance(getContext(), details.list.file_path, 2);
            } else if (details.list.file_name.endsWith(".ppt") || details.list.file_name.endsWith(".PPT")) {
                LibraryShowActivity.newInstance(getContext(), details.list.file_path, 3);
            }
        }
    }


    /**
     * 设置轮播图
     */
    public void showBanner() {
        // Image URLs are collected in the same order as bean.banner, so slide n maps to entry n-1
        // in the click handler.
        List<String> urlBannaerList = new ArrayList<>();
        for (int i = 0; i < bean.banner.size(); i++)
            urlBannaerList.add(bean.banner.get(i).urlBannerImg);
        //设置Banner样式
        banner.setBannerStyle(1);
        //绑定自定义图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(urlBannaerList);
        //设置切图动画
        banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(5000);
        //设置指示器位置
        banner.setIndicatorGravity(BannerConfig.CENTER);
        //banner设置方法全部调用完毕时最后调用
        banner.start();

        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                // The position is treated as 1-based: with three banners, tapping the third slide
                // gives position 3, which passes 3 >= 3 and reads index 2.
                if (bean.banner!=null && bean.banner.size() >= position && bean.banner.get(position-1) != null){
                    // An empty link or the placeholder ### means the slide has no page to open.
                    if (!TextUtils.isEmpty(bean.banner.get(position-1).link) && !"###".equals(bean.banner.get(position-1).link)){
                        // Configures an in-app browser with JavaScript enabled, the page title
                        // taken from the HTML, the URL hidden and the app's colors and slide
                        // animations.
                        FinestWebView.Builder builder = new FinestWebView.Builder(getContext())
                                .titleDefault("正在加载...")
                                .updateTitleFromHtml(true)
                                .toolbarScrollFlags(5)
                                .iconDefaultColorRes(R.color.main_live_3c)
                                .showIconMenu(false)
                                .titleSizeRes(R.dimen.title2)
                                .webViewJavaScriptEnabled(true)
                                .progressBarHeight(PhoneUtils.newInstance().dip2px(getContext(), 3))
                                .progressBarColorRes(R.color.main_live_3c)
                                .titleColorRes(R.color.main_live_3c)
                                .toolbarColorRes(R.color.statusbar_color)
                                .statusBarColorRes(R.color.statusbar_color)
                                .backPressToClose(false)
                                .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out)
                                .showUrl(false)
                                ;
                        // Opens the tapped slide's link in that browser.
                        builder.show(bean.banner.get(position-1).link);
                    }

                }
            }
        });
    }
    @Override
    public void NoData() {
        // Only the dialog is closed; any lists already on screen keep their earlier content.
        hidLoadDiaLog();
    }

    @Override
    public void showErrorMsg(String msg) {
        hidLoadDiaLog();
        // The dialog is closed before the message is shown so the toast is not left behind a
        // spinner.
        showShortToast(msg);
    }

    @Override
    public void ErrorData() {

    }

    @Override
    public void NoNetWork() {

    }

    @Override
    public void ShowLoadView() {

    }

    @Override
    public void showLoadV(String msg) {
        // Lets the presenter open the loading dialog itself, for example around the library
        // details request.
        showLoadDiaLog(msg);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }
    @Override
    public LifecycleTransformer binLifecycle() {
        // The presenter uses this transformer so its Rx requests stop delivering results once the
        // fragment's lifecycle ends.
        return this.bindToLifecycle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing is skipped when the field was never set or is already disposed.
        if (joinCourseDis != null && !joinCourseDis.isDisposed()){
            joinCourseDis.dispose();
        }
    }

    /**
     * 是否懒加载
     * @return
     */
    @Override
    public boolean isLazyFragment() {
        return true;
    }

    /**
     * 请求数据成功
     * @param data
     */
    @Override
    public void SuccessData(Object data) {

    }

}
