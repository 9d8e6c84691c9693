/*
 * Shows one donation project, chosen by the "DONATEID" intent extra, and handles joining it. The
 * list header carries the project image, title, totals, status button, target progress bar,
 * rich-text description and a list of progress reports; below it a paged ListView of contributors,
 * plus the user's own rank bar. initView binds views, attaches header, footer and adapters, then
 * asks the presenter for page 1 of the project info and for the whole progress list. The presenter
 * answers through SuccessData, progressSuccess, joinSuccess, donateSuccess and isLoadData, which
 * share page, isMoney, mLoveDonateInfo and the three progress lists. EventBus registration in
 * initView is undone in onDestroy, and a DonateNextEvent reloads the page and fetches a
 * certificate.
 */
package com.alrerio.www.module_main.love.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.wangbo.smartrefresh.layout.SmartRefreshLayout;
import com.wangbo.smartrefresh.layout.api.RefreshLayout;
import com.wangbo.smartrefresh.layout.listener.OnLoadMoreListener;
import com.wangbo.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.event.DonateNextEvent;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.utils.ShareUtil;
import com.wb.baselib.utils.StatusBarUtilNeiXun;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.TopBarView;
import com.alrerio.www.module_main.R;
import com.alrerio.www.module_main.love.adapter.DonateProgressAdapter;
import com.alrerio.www.module_main.love.adapter.LoveTopListAdapter;
import com.alrerio.www.module_main.love.bean.CertificateInfoBean;
import com.alrerio.www.module_main.love.bean.LoveDonateInfo;
import com.alrerio.www.module_main.love.bean.LoveDonateProgressListBean;
import com.alrerio.www.module_main.love.bean.LoveDonateRankData;
import com.alrerio.www.module_main.love.mvp.contranct.LoveDonateInfoContranct;
import com.alrerio.www.module_main.love.mvp.presenter.LoveDonateInfoPresenter;
import com.alrerio.www.module_main.love.ui.fragment.DownloadCertificateFragment;
import com.alrerio.www.module_main.utils.DimensUtils;
import com.alrerio.www.module_main.utils.GlideUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 爱心捐赠
 */
public class LoveDonateInfonewActivity extends MvpActivity<LoveDonateInfoPresenter> implements  LoveDonateInfoContranct.LoveDonateInfoView{

    private TopBarView course_tb;
    private LinearLayout ll_donation_order;
    /**
     * Latest response from SuccessData, replaced on every page; read later by the share buttons,
     * the expand button and joinSuccess, so those rely on at least one load having finished.
     */
    private LoveDonateInfo mLoveDonateInfo;
    /**
     * Collects every page's user list through addLoveUseDataView; cleared only when page 1 is
     * loaded.
     */
    private List<LoveDonateRankData> mLoveUseData = new ArrayList<>();
    /**
     * Filled from the rank list of page 1 only, through addLoveUserRankDataView.
     */
    private List<LoveDonateRankData> mLoveUserRankData = new ArrayList<>();
    private TextView tv_nodata;
    /**
     * Backing list of mLoveTopListAdapter: cleared on a page-1 load and extended with each page's
     * users, so rows accumulate across load-more calls.
     */
    private List<LoveDonateRankData>mData=new ArrayList<>();
    private LoveTopListAdapter mLoveTopListAdapter;
    /**
     * Number of the next page to request: set to 1 before every fresh load and incremented at the
     * end of SuccessData, so load-more asks for the page after the last one received.
     */
    private int page=1;
    /**
     * Page size is sent to the presenter as text, 20 rows per request.
     */
    private String pagesize="20";
    private TextView image_idonation,tv_actname,tv_info_num,tv_info_peonum,image_idonation_overstart,
            image_idonation_overdue,love_idonation_down,image_idonation_overdue1,tv_name_my,tv_ranking,tv_describe,
            tv_contributo_num,tv_contributo_mey,tv_contributor,tv_order,tv_target_num,tv_l_num;
    private ImageView img_act,iv_hot,ll_more,img_pack,img_head,iv_top,ll_project_more,ll_project_more_show;
    private View mFooter;
    /**
     * Fraction of the target reached, 0 to 1, derived in showPross from the percentage value; e.g.
     * progress 40 gives 0.4.
     */
    private double proNum=0;//进度
    private LinearLayout ll_minerank,ll_progress;
    private ListView rv;
    private SmartRefreshLayout refreshLayout;
    /**
     * Donation kind handed to LoveImportActivity; starts as "limit" and is switched to "none" by
     * joinSuccess when the project has no target, after which it stays "none" for the life of this
     * activity.
     */
    private String donationType="limit";
    private LinearLayoutForListView ll_project_p;
    private ProcessView pross;
    private RelativeLayout ll,rl_progress;
    private MultipleStatusView multipleStatusView;
    private View v_target,img_topthree,v_line2;
    private GlideTextView cht_short_description,chv_info;
    private  LinearLayout ll_target,ll_progress_project;
     /**
      * Minimum vertical drag, in pixels as returned by MotionEvent.getY, before the list's touch
      * listener changes direction.
      */
     private float mTouchShop = 10;
    private  float mFirstY;
    private float mCurrentY;
    /**
     * 0 means the finger moved down from where it touched, 1 means it moved up; starts at 0, so
     * iv_top stays in whatever state the layout gives it until the first qualifying drag.
     */
    private int direction;

    private DonateProgressAdapter mDonateProgressAdapter;
    /**
     * List shown by mDonateProgressAdapter; the adapter holds this same list, so it must be
     * changed in place and followed by notifyDataSetChanged.
     */
    private List<LoveDonateProgressListBean>dateArrayList=new ArrayList<>();
    /**
     * First three progress reports, kept so the collapse button can restore the short list.
     */
    private List<LoveDonateProgressListBean>dateArrayListShow=new ArrayList<>();
    /**
     * Reports from the fourth on, appended to dateArrayList by the expand button.
     */
    private List<LoveDonateProgressListBean>dateArrayListmore=new ArrayList<>();
    private LinearLayout itemView;
    /**
     * Donation mode code for LoveImportActivity: 0 for "single", 1 for "month", 2 for any other
     * mode; set at the end of SuccessData.
     */
    private int type_show=0;

    /**
     * Sort keys passed to the presenter; isMoney picks ORDER_MONEY, otherwise ORDER_CREATE_TIME is
     * used.
     */
    private static final String ORDER_CREATE_TIME = "created_at";
    private static final String ORDER_MONEY = "money";
    private boolean isMoney = false;

    /**
     * The presenter is built with this activity as its view, which is how every callback below
     * gets invoked.
     */
    @Override
    protected LoveDonateInfoPresenter onCreatePresenter() {
        return new LoveDonateInfoPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtilNeiXun.StatusBarLightMode(this,StatusBarUtilNeiXun.StatusBarLightMode(this));
        setContentView(R.layout.activity_love_donate_info);
        // Registered here and unregistered in onDestroy, so onGetMessage only receives
        // DonateNextEvent while the activity exists.
        EventBus.getDefault().register(this);
        multipleStatusView = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        // showLoading follows showContent, so the loading state stays until SuccessData calls
        // showContent again.
        multipleStatusView.showContent();
        multipleStatusView.showLoading();
        ll_minerank=findViewById(R.id.ll_minerank);
        img_head=findViewById(R.id.img_head);
        tv_contributo_num=findViewById(R.id.tv_contributo_num);//参与人数
        tv_contributo_mey=findViewById(R.id.tv_contributo_mey);//参与金额
        img_topthree=findViewById(R.id.img_topthree);//前3名标志
        tv_name_my=findViewById(R.id.tv_name_my);
        tv_ranking=findViewById(R.id.tv_ranking);
        tv_describe=findViewById(R.id.tv_describe);
        image_idonation_overdue=findViewById(R.id.image_idonation_overdue);//已结束
        love_idonation_down=findViewById(R.id.love_idonation_down);//已下架
        image_idonation=findViewById(R.id.image_idonation);//参与按钮
        image_idonation_overstart=findViewById(R.id.image_idonation_overstart);
        iv_top=findViewById(R.id.iv_top);
        rv=findViewById(R.id.rv);
        // Inflated without a parent and added as a ListView header, so the whole project section
        // scrolls together with the contributor rows; views found on header live there, the rest
        // come from the activity layout.
        View header = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.main_lovedonateinfo_item_head, null);
        img_act=header.findViewById(R.id.img_act);
        tv_actname=header.findViewById(R.id.tv_actname);//活动名称
        tv_info_num=header.findViewById(R.id.tv_info_num);
        tv_info_peonum=header.findViewById(R.id.tv_info_peonum);
        chv_info=header.findViewById(R.id.chv_info);//内容详情
        img_pack=header.findViewById(R.id.img_pack);
        cht_short_description=header.findViewById(R.id.cht_short_description);//简短介绍
        ll_more=header.findViewById(R.id.ll_more);
        tv_contributor=header.findViewById(R.id.tv_contributor);
        rl_progress=header.findViewById(R.id.rl_progress);
        ll_progress=header.findViewById(R.id.ll_progress);
        iv_hot=header.findViewById(R.id.iv_hot);
        tv_l_num=header.findViewById(R.id.tv_l_num);
        ll_target=header.findViewById(R.id.ll_target);
        tv_target_num=header.findViewById(R.id.tv_target_num);
        v_target=header.findViewById(R.id.v_target);
        ll_progress_project=header.findViewById(R.id.ll_progress_project);
        ll_project_p=header.findViewById(R.id.ll_project_p);
        ll_project_more=header.findViewById(R.id.ll_project_more);
        ll_project_more_show=header.findViewById(R.id.ll_project_more_show);
        v_line2=header.findViewById(R.id.v_line2);
        ll=header.findViewById(R.id.ll);
        ll_donation_order=header.findViewById(R.id.ll_donation_order);
        tv_order=header.findViewById(R.id.tv_order);
        image_idonation_overdue1=findViewById(R.id.image_idonation_overdue1);//已完成
        // The header is added before setAdapter further down, which older ListView versions
        // require.
        rv.addHeaderView(header);
        //添加没有更多数据的
        LayoutInflater mInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Footer carries the "no more data" text; it is hidden here and shown by
        // isLoadData(false).
        mFooter = mInflater.inflate(R.layout.main_lovedonateinfo_item_foot, null);
        tv_nodata=mFooter.findViewById(R.id.tv_nodata);
        rv.addFooterView(mFooter);
        tv_nodata.setVisibility(View.GONE);
        // refreshLayout is assigned inside this call, and every later use, including the listeners
        // in setListener, depends on that assignment having run.
        RefreshUtils.getInstance(refreshLayout = findViewById(R.id.refreshLayout),this).defaultRefreSh();
        // Load-more starts disabled; SuccessData and isLoadData hand the load state back to
        // RefreshUtils after each response.
        refreshLayout.setEnableLoadMore(false);
        course_tb=(TopBarView) getViewById(R.id.course_tb);
        course_tb.setTitle("爱心互助");
        mLoveTopListAdapter=new LoveTopListAdapter(mData,this);
        mLoveTopListAdapter.setType("don");
        rv.setAdapter(mLoveTopListAdapter);
        // The progress adapter gets dateArrayList itself, so the split and expand logic only has
        // to mutate that list and notify.
        mDonateProgressAdapter=new DonateProgressAdapter(LoveDonateInfonewActivity.this,dateArrayList);
        ll_project_p.setAdapter(mDonateProgressAdapter);
        // First request: page 1 sorted by creation time; the answer arrives in SuccessData.
        mPresenter.getLoveDonateInfo(getIntent().getStringExtra("DONATEID"),page,pagesize,ORDER_CREATE_TIME,this);
        // Progress reports are requested as page 1 with a size of 10000, so they come in one call
        // instead of being paged.
        mPresenter.getDonateProgressList(1,10000,getIntent().getStringExtra("DONATEID"));
    }

    @Override
    protected void setListener() {
        // The join button only sends a check request with amount "0"; joinSuccess reacts to
        // exactly that combination by opening LoveImportActivity.
        image_idonation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    mPresenter.getDonate(getIntent().getStringExtra("DONATEID"),"0","check","single","","");
            }
        });
        //详情更多
        ll_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chv_info.setVisibility(View.VISIBLE);
                cht_short_description.setVisibility(View.GONE);//简短介绍
                ll_more.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(mLoveDonateInfo.getInfo().getShort_description())){
                    img_pack.setVisibility(View.VISIBLE);
                }

            }
        });
        //收起
        img_pack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chv_info.setVisibility(View.GONE);
                img_pack.setVisibility(View.GONE);
                cht_short_description.setVisibility(View.VISIBLE);//简短介绍
                ll_more.setVisibility(View.VISIBLE);
            }
        });
        // Pull-to-refresh resets paging, restores the contributor label colour and reloads both
        // requests, keeping the sort order the user chose.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                tv_contributor.setTextColor(getResources().getColor(R.color.love_tv_b));
                mPresenter.getDonateProgressList(1,10000,getIntent().getStringExtra("DONATEID"));
                mPresenter.getLoveDonateInfo(getIntent().getStringExtra("DONATEID"),page,pagesize,isMoney?ORDER_MONEY:ORDER_CREATE_TIME,LoveDonateInfonewActivity.this);
            }
        });
        // Uses the current page, which SuccessData has already advanced past the last page
        // received.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.getLoveDonateInfo(getIntent().getStringExtra("DONATEID"),page,pagesize,isMoney?ORDER_MONEY:ORDER_CREATE_TIME,LoveDonateInfonewActivity.this);
            }
        });
        //回到顶部
        iv_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setListViewPos(0);
            }
        });
        // position indexes dateArrayList, the same list the adapter displays, so it matches
        // whether the list is expanded or not.
        ll_project_p.setOnItemClickListener(new LinearLayoutForListView.OnItemClickListener() {
            @Override
            public void onItemClicked(View view, Object item, int position) {
                LoveDonateProgressInfoActivity.start(LoveDonateInfonewActivity.this,dateArrayList.get(position));
            }
        });
        // Expand: appends the hidden reports to the shown three; e.g. with five reports the list
        // grows from indices 0–2 to 0–4.
        ll_project_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dateArrayList.addAll(dateArrayListmore);
                mDonateProgressAdapter.notifyDataSetChanged();
                ll_project_more.setVisibility(View.GONE);
                ll_project_more_show.setVisibility(View.VISIBLE);
            }
        });
        // Collapse: rebuilds the shown list from the saved first three rather than removing items
        // one by one.
        ll_project_more_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dateArrayList.clear();;
                dateArrayList.addAll(dateArrayListShow);
                mDonateProgressAdapter.notifyDataSetChanged();
                ll_project_more.setVisibility(View.VISIBLE);
                ll_project_more_show.setVisibility(View.GONE);
            }
        });

        // Tracks vertical drag to toggle the back-to-top button: mFirstY is only set on
        // ACTION_DOWN, so every move compares against the touch-down point. E.g. down at y=500,
        // move to y=480: 500−480=20 > 10, direction 1, iv_top shown; move to y=520 instead gives
        // direction 0 and hides it. Moves within 10 px keep the previous direction. Returning
        // false leaves the event to the ListView so it still scrolls.
        rv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mFirstY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mCurrentY = event.getY();
                        if (mCurrentY - mFirstY > mTouchShop) {
                            //方向
                            direction = 0;
                        } else if (mFirstY - mCurrentY > mTouchShop) {
                            //方向
                            direction = 1;
                        }
                        if(direction==1){
                        iv_top.setVisibility(View.VISIBLE);
                    }else if(direction==0){
                        iv_top.setVisibility(View.GONE);
                    }

                }
                return false;
            }
        });

        // Toggles the sort order and reloads from page 1, so SuccessData treats the reply as a
        // fresh list; the label shows the other available order, e.g. after switching to money it
        // reads "按时间".
        ll_donation_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page=1;
                if(isMoney){
                    isMoney=!isMoney;
                    tv_order.setText("按金额");
                    mPresenter.getLoveDonateInfo(getIntent().getStringExtra("DONATEID"),page,pagesize,ORDER_CREATE_TIME,LoveDonateInfonewActivity.this);
                }else{
                    isMoney = !isMoney;
                    tv_order.setText("按时间");
                    mPresenter.getLoveDonateInfo(getIntent().getStringExtra("DONATEID"),page,pagesize,ORDER_MONEY,LoveDonateInfonewActivity.this);
                }
            }
        });



    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Left button closes the activity; right opens the share dialog, whose WeChat and QQ
        // choices pass 1 and 2 to ShareUtil and do nothing while mLoveDonateInfo is not loaded
        // yet.
        course_tb.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String tag) {
                if (TopBarView.ACTION_LEFT_BUTTON == action) {
                    finish();
                } else if (TopBarView.ACTION_RIGHT_BUTTON == action) {
                    new DialogShare(LoveDonateInfonewActivity.this){
                        @Override
                        public void btnPickByWeChat() {
                            if(mLoveDonateInfo==null){
                                return;
                            }
                            ShareUtil.initNetWorkImage(LoveDonateInfonewActivity.this,mLoveDonateInfo.getShare_title(),mLoveDonateInfo.getShare_img(),mLoveDonateInfo.getShare_url(),mLoveDonateInfo.getShare_desc(),1);
                        }

                        @Override
                        public void btnPickByTvQQ() {
                            if(mLoveDonateInfo==null){
                                return;
                            }
                            ShareUtil.initNetWorkImage(LoveDonateInfonewActivity.this,mLoveDonateInfo.getShare_title(),mLoveDonateInfo.getShare_img(),mLoveDonateInfo.getShare_url(),mLoveDonateInfo.getShare_desc(),2);
                        }
                    }.show();
                }
            }
        });


    }
    /**
     * Only the check reply (amount "0", op "check") opens LoveImportActivity. With a target, the
     * remaining amount is target minus total_money, e.g. target "1000" and total "350" give 650.0;
     * with no target or "0", donationType becomes "none" and 0 is passed. Other replies are
     * ignored here.
     */
    @Override
    public void joinSuccess(String msg, String op, String amount, String total_money, String contribute_type, String contribute_count, String anonymous_or_not) {
        if("0".equals(amount)&&"check".equals(op)){
            if(!TextUtils.isEmpty(mLoveDonateInfo.getTarget_amount())&&!"0".equals(mLoveDonateInfo.getTarget_amount())){
                LoveImportActivity.start(LoveDonateInfonewActivity.this,donationType,Double.valueOf(mLoveDonateInfo.getTarget_amount())-Double.valueOf(total_money),type_show,mLoveDonateInfo.getInfo().getMax_contribute_count(),mLoveDonateInfo.getInfo().getTitle(),getIntent().getStringExtra("DONATEID"));
            }else{
                donationType="none";
                LoveImportActivity.start(LoveDonateInfonewActivity.this,"none",0,type_show,mLoveDonateInfo.getInfo().getMax_contribute_count(),mLoveDonateInfo.getInfo().getTitle(),getIntent().getStringExtra("DONATEID"));
            }
        }


    }

    /**
     * false shows the footer's no-more-data text, true hides it; RefreshUtils receives the same
     * flag.
     */
    @Override
    public void isLoadData(boolean isLoad) {
        RefreshUtils.getInstance(refreshLayout,this).isLoadData(isLoad);
        if(!isLoad){
            tv_nodata.setVisibility(View.VISIBLE);
        }else{
            tv_nodata.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces all three lists on each call. More than three reports: indices 0–2 go to both the
     * shown and saved lists, the rest to dateArrayListmore, and the expand button appears; e.g.
     * five reports give 3 shown and 2 held back. Three or fewer are all shown. An empty reply
     * hides the whole section and its divider.
     */
    @Override
    public void progressSuccess(List<LoveDonateProgressListBean> data) {
        dateArrayList.clear();
        dateArrayListShow.clear();
        dateArrayListmore.clear();
        if(data.size()>0){
            ll_progress_project.setVisibility(View.VISIBLE);
            v_line2.setVisibility(View.VISIBLE);
            if(data.size()>3){
                ll_project_more.setVisibility(View.VISIBLE);
                for(int i=0;i<data.size();i++){
                    if(i>2){
                        dateArrayListmore.add(data.get(i));
                    }else{
                        dateArrayList.add(data.get(i));
                        dateArrayListShow.add(data.get(i));
                    }
                }
            }else{
                dateArrayList.addAll(data);
            }
            mDonateProgressAdapter.notifyDataSetChanged();

        }else{
            ll_progress_project.setVisibility(View.GONE);
            v_line2.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the certificate data from the presenter in a DownloadCertificateFragment dialog under
     * a fixed tag.
     */
    @Override
    public void donateSuccess(CertificateInfoBean data) {
        DownloadCertificateFragment downloadCertificateFragment = DownloadCertificateFragment.newInstance(data);
        downloadCertificateFragment.show(getSupportFragmentManager(), "DownloadCertificateFragment");
    }

    /**
     * The next four callbacks map presenter states onto MultipleStatusView: loading, no network,
     * empty and error.
     */
    @Override
    public void ShowLoadView() {
        multipleStatusView.showLoading();
    }

    @Override
    public void NoNetWork() {
        multipleStatusView.showNoNetwork();
    }

    @Override
    public void NoData() {
        multipleStatusView.showEmpty();
    }

    @Override
    public void ErrorData() {
        multipleStatusView.showError();
    }

    /**
     * Gives the presenter an RxLifecycle transformer tied to this activity, so its streams can be
     * bound to the activity lifecycle.
     */
    @Override
    public LifecycleTransformer binLifecycle() {
        return LoveDonateInfonewActivity.this.bindToLifecycle();
    }

    @Override
    public void showErrorMsg(String msg) {
        showLongToast(msg);
    }

    @Override
    public void showLoadV(String loadMsg) {
        showLoadDiaLog(loadMsg);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }

    /**
     * Handles every page of project info. Page 1 resets lists and rebuilds the whole header; every
     * page then appends its users and finally advances page. The cast assumes the presenter passes
     * a LoveDonateInfo.
     */
    @Override
    public void SuccessData(Object data) {
         refreshLayout.finishRefresh();
         multipleStatusView.showContent();
        mLoveDonateInfo=(LoveDonateInfo) data;
        if(page==1){
            mLoveUseData.clear();
            mLoveUserRankData.clear();
            RefreshUtils.getInstance(refreshLayout,LoveDonateInfonewActivity.this).isLoadData(true);
            mData.clear();
            // An empty first page hides both the footer text and the ll block.
            if(mLoveDonateInfo.getUser_list().size()==0){
                tv_nodata.setVisibility(View.GONE);
                ll.setVisibility(View.GONE);
            }else{
                ll.setVisibility(View.VISIBLE);
            }
            Picasso.with(LoveDonateInfonewActivity.this).load(mLoveDonateInfo.getInfo().getImage()).error(R.drawable.love_up).placeholder(R.drawable.love_up).into(img_act);
            tv_actname.setText(mLoveDonateInfo.getInfo().getTitle());
            tv_info_num.setText(mLoveDonateInfo.getTotal_money()+"");//总筹款
            tv_info_peonum.setText(mLoveDonateInfo.getPerson_count()+"");//提供帮助人数
           // Picks one bottom button: status 1 with time_status 1 shows "not started" with the
           // start time, 2 shows the join button, 3 shows "ended"; status 2 shows "taken down".
           // Any other combination leaves the buttons as they were.
           if(mLoveDonateInfo.getInfo().getStatus()==1&&mLoveDonateInfo.getInfo().getTime_status()==1){
                image_idonation.setVisibility(View.GONE);
               image_idonation_overdue.setVisibility(View.GONE);
               love_idonation_down.setVisibility(View.GONE);
               image_idonation_overdue1.setVisibility(View.GONE);
               image_idonation_overstart.setVisibility(View.VISIBLE);
               image_idonation_overstart.setText(mLoveDonateInfo.getInfo().getStart_time()+" 开启捐助");
            }else if(mLoveDonateInfo.getInfo().getStatus()==1&&mLoveDonateInfo.getInfo().getTime_status()==2){
               image_idonation.setVisibility(View.VISIBLE);
               image_idonation_overdue.setVisibility(View.GONE);
               love_idonation_down.setVisibility(View.GONE);
               image_idonation_overdue1.setVisibility(View.GONE);
               image_idonation_overstart.setVisibility(View.GONE);
            }else if(mLoveDonateInfo.getInfo().getStatus()==1&&mLoveDonateInfo.getInfo().getTime_status()==3){
               image_idonation.setVisibility(View.GONE);
               image_idonation_overdue.setVisibility(View.VISIBLE);
               love_idonation_down.setVisibility(View.GONE);
               image_idonation_overdue1.setVisibility(View.GONE);
               image_idonation_overstart.setVisibility(View.GONE);
            }else if(mLoveDonateInfo.getInfo().getStatus()==2){
               image_idonation.setVisibility(View.GONE);
               image_idonation_overdue.setVisibility(View.GONE);
               love_idonation_down.setVisibility(View.VISIBLE);
               image_idonation_overdue1.setVisibility(View.GONE);
               image_idonation_overstart.setVisibility(View.GONE);
           }
            // Finished projects override the choice above: only the completed badge stays visible.
            if(mLoveDonateInfo.getDonation_finish()==1){
                image_idonation_overdue1.setVisibility(View.VISIBLE);
                image_idonation.setVisibility(View.GONE);
                love_idonation_down.setVisibility(View.GONE);
                image_idonation_overstart.setVisibility(View.GONE);
                image_idonation_overdue.setVisibility(View.GONE);
            }
            // A target that is present and not "0" shows the target row and draws the progress
            // bar; otherwise the target and progress parts are hidden.
            if(!TextUtils.isEmpty(mLoveDonateInfo.getTarget_amount())&&!"0".equals(mLoveDonateInfo.getTarget_amount())){
                ll_target.setVisibility(View.VISIBLE);
                v_target.setVisibility(View.VISIBLE);
                rl_progress.setVisibility(View.VISIBLE);
                tv_target_num.setText(mLoveDonateInfo.getTarget_amount());
                showPross(mLoveDonateInfo);
            }else{
                ll_target.setVisibility(View.GONE);
                v_target.setVisibility(View.GONE);
                rl_progress.setVisibility(View.GONE);

            }
            // A non-null name means the user appears in the ranking: the rank bar is shown and the
            // list's bottom margin grows to bottomMargin_scrollview_90 so the bar does not cover
            // the last rows; otherwise the smaller margin is used. The cast requires rv's parent
            // to be the SmartRefreshLayout.
            if (mLoveDonateInfo.getMe().getName()!=null){
                ll_minerank.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(mLoveDonateInfo.getMe().getAvatar())){
                    GlideUtils.showCircleImage(LoveDonateInfonewActivity.this,mLoveDonateInfo.getMe().getAvatar(),R.drawable.love_user_head,img_head);
                }else{
                    img_head.setImageDrawable(getResources().getDrawable(R.drawable.love_user_head));
                }
                tv_contributo_num.setText(mLoveDonateInfo.getMe().getCount());
                tv_contributo_mey.setText(mLoveDonateInfo.getMe().getMoney());
                tv_name_my.setText(mLoveDonateInfo.getMe().getName());
                // The rank text is only updated when a rank is present; otherwise the views keep
                // their layout state.
                if(!TextUtils.isEmpty(mLoveDonateInfo.getMe().getRank())){
                    img_topthree.setVisibility(View.GONE);
                    tv_ranking.setVisibility(View.VISIBLE);
                    tv_describe.setVisibility(View.GONE);
                    tv_ranking.setText(mLoveDonateInfo.getMe().getRank()+"名");
                }
                SmartRefreshLayout.LayoutParams layoutParams= (SmartRefreshLayout.LayoutParams) rv.getLayoutParams();
                layoutParams.bottomMargin=getResources().getDimensionPixelOffset(R.dimen.bottomMargin_scrollview_90);;
                rv.setLayoutParams(layoutParams);

            }else {
                ll_minerank.setVisibility(View.GONE);
                SmartRefreshLayout.LayoutParams layoutParams= (SmartRefreshLayout.LayoutParams) rv.getLayoutParams();
                layoutParams.bottomMargin=getResources().getDimensionPixelOffset(R.dimen.bottomMargin_scrollview);
                rv.setLayoutParams(layoutParams);
            }
            //内容
            if(TextUtils.isEmpty(mLoveDonateInfo.getInfo().getShort_description())){
                chv_info.setRichText(mLoveDonateInfo.getInfo().getDescription());
                chv_info.setVisibility(View.VISIBLE);
                cht_short_description.setVisibility(View.GONE);//简短介绍
                ll_more.setVisibility(View.GONE);
            } else{
                cht_short_description.setRichText(mLoveDonateInfo.getInfo().getShort_description());//简短介绍
                chv_info.setRichText(mLoveDonateInfo.getInfo().getDescription());
                chv_info.setVisibility(View.GONE);
                img_pack.setVisibility(View.GONE);
                cht_short_description.setVisibility(View.VISIBLE);
                ll_more.setVisibility(View.VISIBLE);
            }
            addLoveUserRankDataView(mLoveDonateInfo.getUser_rank_list());
        }

        // Runs for every page, so load-more pages are appended after the first.
        addLoveUseDataView(mLoveDonateInfo.getUser_list());
        mData.addAll(mLoveDonateInfo.getUser_list());
        mLoveTopListAdapter.setType("don");
        mLoveTopListAdapter.notifyDataSetChanged();
        if("single".equals(mLoveDonateInfo.getInfo().getMode())){
            type_show=0;
        }else if("month".equals(mLoveDonateInfo.getInfo().getMode())){
            type_show=1;
        }else{
            type_show=2;
        }
        // Advanced only after a successful reply, so a failed load-more retries the same page.
        page++;
    }

    /**
     * Draws the progress bar as a new ProcessView and positions the marker iv_hot and the percent
     * label along it. Any previous bar is removed first so repeated page-1 loads do not stack
     * bars.
     */
    private void showPross(LoveDonateInfo mLoveDetailInfo) {
        if(ll_progress.getChildCount()>0){
            ll_progress.removeAllViews();
        }
        // Available width is the screen width minus 30 dp; e.g. 1080 px at density 3 gives 1080−90
        // = 990 px.
        int screenWidth = DimensUtils.getScreenWidth(LoveDonateInfonewActivity.this)-DimensUtils.dip2px(LoveDonateInfonewActivity.this,30);
        proNum=mLoveDetailInfo.getDonation_progress()/100.0;
        // Below 0.001, i.e. under 0.1 percent, no bar is drawn, the marker is hidden and only the
        // percent text is set.
        if(proNum>=0.001){
            iv_hot.setVisibility(View.VISIBLE);
            tv_l_num.setText(mLoveDetailInfo.getDonation_progress()+"%");
            pross = new ProcessView(LoveDonateInfonewActivity.this);
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Bar width is fraction times available width; e.g. 0.4 × 990 = 396 px, 8 dp high.
            layoutParams1.width  =(int) (proNum * screenWidth);
            layoutParams1.height =  DimensUtils.dip2px(LoveDonateInfonewActivity.this,8);
            pross.setLayoutParams(layoutParams1);
            pross.setBackground(ContextCompat.getDrawable(LoveDonateInfonewActivity.this, R.drawable.shape_progress));
            ll_progress.addView(pross);
            // Above one half the label may run off the right edge: from 0.95 on it is pinned to
            // the right, and from 0.97 on the marker is pinned right too; between 0.95 and 0.97
            // the marker sits 8 dp left of the bar's end.
            if(proNum>0.5){
                if(proNum>=0.95){
                    if(proNum>=0.97){
                        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) iv_hot.getLayoutParams();
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        iv_hot.setLayoutParams(layoutParams);
                    }else{
                        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) iv_hot.getLayoutParams();
                        layoutParams.leftMargin=layoutParams1.width-DimensUtils.dip2px(LoveDonateInfonewActivity.this,8);
                        iv_hot.setLayoutParams(layoutParams);
                    }
                    RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) tv_l_num.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    tv_l_num.setLayoutParams(layoutParams);
                }else{
                    // Between 0.5 and 0.95 the marker sits 8 dp left of the bar end and the label
                    // starts at the bar end.
                    RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) iv_hot.getLayoutParams();
                    layoutParams.leftMargin=layoutParams1.width-DimensUtils.dip2px(LoveDonateInfonewActivity.this,8);
                    iv_hot.setLayoutParams(layoutParams);
                    RelativeLayout.LayoutParams layoutParams2= (RelativeLayout.LayoutParams) tv_l_num.getLayoutParams();
                    layoutParams2.leftMargin=layoutParams1.width;;
                    tv_l_num.setLayoutParams(layoutParams2);
                }
            }else{
                RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) iv_hot.getLayoutParams();
                // For short bars the marker is offset back 8 dp only if the bar is wider than 8
                // dp, keeping its margin from going negative; e.g. a 396 px bar at density 3 puts
                // it at 396−24 = 372 px.
                if(layoutParams1.width>DimensUtils.dip2px(LoveDonateInfonewActivity.this,8)){
                    layoutParams.leftMargin=layoutParams1.width-DimensUtils.dip2px(LoveDonateInfonewActivity.this,8);
                }else{
                    layoutParams.leftMargin=layoutParams1.width;
                }
                iv_hot.setLayoutParams(layoutParams);
                RelativeLayout.LayoutParams layoutParams2= (RelativeLayout.LayoutParams) tv_l_num.getLayoutParams();
                layoutParams2.leftMargin=layoutParams1.width;
                tv_l_num.setLayoutParams(layoutParams2);
                tv_l_num.setText(mLoveDetailInfo.getDonation_progress()+"%");
            }
        }else{
            iv_hot.setVisibility(View.GONE);
            tv_l_num.setText(mLoveDetailInfo.getDonation_progress()+"%");
        }

    }
    /**
     * Appends a page's users to mLoveUseData; called for every page from SuccessData.
     */
    private void addLoveUseDataView(List<LoveDonateRankData> mLoveInfo){
        mLoveUseData.addAll(mLoveInfo);
    }
    /**
     * Appends the rank list to mLoveUserRankData; only called on a page-1 load.
     */
    private void addLoveUserRankDataView(List<LoveDonateRankData> mLoveUserRankDatas){
        mLoveUserRankData.addAll(mLoveUserRankDatas);
    }
    /**
     * Entry point for other screens: the id stored as "DONATEID" is read back by every presenter
     * request here.
     */
    public static void start(Context context,String dontaid){
        Intent intent = new Intent(context, LoveDonateInfonewActivity.class);
        intent.putExtra("DONATEID",dontaid);
        context.startActivity(intent);
    }
    /**
     * Writes money to the TextView in plain notation, dropping a fraction only when it is exactly
     * "0": "1.0" becomes "1", "1E+3" becomes "1000", "1.50" stays "1.50". Null, empty or
     * unparsable text leaves the TextView unchanged, since the exception is swallowed.
     */
    public void setMoneyTextView(String money,TextView moneyTV){
        if (null != money && money.length() > 0) {
            try {
                BigDecimal bd = new BigDecimal(money);
                money = bd.toPlainString();//可以实现以非科学计数法表示的字符串
                if(money.contains(".")){
                    String[] arrayStrings = money.split("\\.");
                    if(arrayStrings !=null && arrayStrings.length > 1){
                        if("0".equals(arrayStrings[1])){
                            money = arrayStrings[0];
                        }
                    }
                }
                moneyTV.setText(money);
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * After a successful donation elsewhere, reloads page 1 with the current sort and requests the
     * certificate for the event's id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(DonateNextEvent messageEvent) {
        if("success".equals(messageEvent.getSuccess())){
            page=1;
            mPresenter.getLoveDonateInfo(getIntent().getStringExtra("DONATEID"),page,pagesize,isMoney?ORDER_MONEY:ORDER_CREATE_TIME,this);
            mPresenter.getCertificateInfo(messageEvent.getId()+"");
        }
    }

    /**
     * Sums the heights of the views already added to the container, measuring each with spec 0
     * (unspecified), and fixes the container height to that total; with no children the height
     * becomes 0.
     */
    public void setListViewHeightBasedOnChildren(LinearLayoutForListView listView) {
            int totalHeight = 0;
            int count = listView.getChildCount();

            for (int i = 0; i < count; i++) {
                View listItem =listView.getChildAt(i);
                listItem.measure(0, 0); // 计算子项View 的宽高
                totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();

            params.height = totalHeight;
            listView.setLayoutParams(params);

    }
    /**
     * Wraps an HTML body in a page with a device-width viewport and CSS that caps images at 100%
     * width, so images fit the screen.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>";
        String end = "</body></html>";
        String html=head+bodyHTML+end;
        return html;

    }
    /** 滚动到顶部*/
    private void setListViewPos(int pos) {
        // Scrolls smoothly where the API allows it and jumps directly otherwise; iv_top uses it
        // with position 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            rv.smoothScrollToPosition(pos);
        } else {
            rv.setSelection(pos);
        }
    }
    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指
     * 定精度，以后的数字四舍五入。
     * @param v1 被除数
     * @param v2 除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static double div(double v1,double v2,int scale){
        // A negative scale is rejected before any division.
        if(scale<0){
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        // Going through Double.toString gives BigDecimal the short decimal text, so 0.1 becomes
        // exactly 0.1 instead of its binary expansion.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // Rounds half up at the given scale: div(10, 3, 2) = 3.33, div(2, 3, 2) = 0.67; a zero
        // divisor makes BigDecimal throw ArithmeticException.
        return b1.divide(b2,scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Drops ".0" from whole numbers: 5.0 gives "5", while 5.25 gives "5.25" unchanged.
     */
    public static String doubleTrans(double d){
        if(Math.round(d)-d==0){
            return String.valueOf((long)d);
        }
        return String.valueOf(d);
    }
}
