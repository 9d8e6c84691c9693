/*
 * Shows the love fund's overall totals and a log of help cases on one scrolling page. processLogic
 * asks the presenter for two config values and for the help log, and the answers come back through
 * setLoveFundConfigInfoData and setLoveFundHelpLogData. The list is laid out in full inside the
 * outer ScrollView, which alone does the scrolling. A back-to-top image appears once the page has
 * scrolled past the totals block.
 */
package com.melnono.oa.ui.lovefund.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.lovefund.adapter.LoveFundHelpInfoAdapter;
import com.melnono.oa.ui.view.DigitalTextView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.wb.baselib.base.activity.MvpActivity;
import com.alrerio.www.module_main.love.bean.LoveFundConfigInfoBean;
import com.alrerio.www.module_main.love.bean.LoveFundHelpLogBean;
import com.alrerio.www.module_main.love.mvp.contranct.LoveFundHelpInfoContranct;
import com.alrerio.www.module_main.love.mvp.presenter.LoveFundHelpInfoPresenter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class LoveFundHelpInfoActivity extends MvpActivity<LoveFundHelpInfoPresenter> implements LoveFundHelpInfoContranct.View {
    ImageView iv_finsh;
    ImageView image_top;
    LinearLayout linear_helpnum;
    ScrollView scrollView;

    RecyclerView recyclerView;
    private DigitalTextView text_money;
    private DigitalTextView text_people;
    LoveFundHelpInfoAdapter adapter;
    /**
     * Holds the config keys sent to the presenter. It is filled in processLogic.
     */
    List<String> params = new ArrayList<>();

    @Override
    protected LoveFundHelpInfoPresenter onCreatePresenter() {
        return new LoveFundHelpInfoPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_love_fund_help_info);
        iv_finsh = (ImageView) getViewById(R.id.iv_finsh);
        image_top = (ImageView) getViewById(R.id.image_top);
        linear_helpnum = (LinearLayout) getViewById(R.id.linear_helpnum);
        scrollView = (ScrollView) getViewById(R.id.scrollView);
        recyclerView = (RecyclerView) getViewById(R.id.recyclerView);
        text_money = (DigitalTextView) getViewById(R.id.text_money);
        text_people = (DigitalTextView) getViewById(R.id.text_people);
        // Load-more is turned off because the help log is set in one piece through setNewData and
        // never paged.
        adapter = new LoveFundHelpInfoAdapter(R.layout.item_lovefund_helpinfo);
        adapter.setEnableLoadMore(false);
        // With vertical scrolling turned off, the RecyclerView lays out every row and leaves
        // scrolling to the outer ScrollView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        //不嵌套
        recyclerView.setNestedScrollingEnabled(false);

    }

    @Override
    protected void setListener() {
        iv_finsh.setOnClickListener(v -> finish());
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The threshold is the measured height of the totals block: while scrollY is less
                // than it, the button stays hidden. INVISIBLE keeps the button's space in the
                // layout.
                if(scrollY < linear_helpnum.getMeasuredHeight()){
                    image_top.setVisibility(View.INVISIBLE);
                }else{
                    image_top.setVisibility(View.VISIBLE);
                }
            }
        });
        image_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fling(0) stops any fling still running, so it cannot carry on against the smooth
                // scroll back to the top.
                scrollView.fling(0);
                scrollView.smoothScrollTo(0, 0);
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // These two keys ask for the money total and the donor count, which come back as
        // donationPay and donationPeopleCount.
        params.add("donation_pay");
        params.add("donation_people_count");
        mPresenter.getLoveFundConfigInfoData(params);
        mPresenter.getLoveFundHelpLogData();
    }

    @Override
    public void setLoveFundHelpLogData(LoveFundHelpLogBean mLoveFundData) {
        // Each new log replaces the list contents rather than adding to them.
        adapter.setNewData(mLoveFundData.data);
    }

    @Override
    public void setLoveFundConfigInfoData(LoveFundConfigInfoBean mLoveFundData) {
        // Only values longer than three characters get grouping. Empty or null values skip
        // addComma and so never reach Double.parseDouble.
        if (!TextUtils.isEmpty(mLoveFundData.donationPay) && mLoveFundData.donationPay.length() > 3) {
            text_money.setText(""+addComma(mLoveFundData.donationPay));
        }else{
            text_money.setText(mLoveFundData.donationPay);
        }

        if (!TextUtils.isEmpty(mLoveFundData.donationPeopleCount) && mLoveFundData.donationPeopleCount.length() > 3) {
            text_people.setText(""+addComma(mLoveFundData.donationPeopleCount));
        }else{
            text_people.setText(mLoveFundData.donationPeopleCount);
        }
    }

    /**
     * Parses the string as a double and formats it with the pattern ",###", which groups digits in
     * threes and keeps no fraction digits. For example, "1234567" becomes 1234567.0 and then
     * "1,234,567". The grouping symbol comes from the default locale. Text that is not numeric
     * makes parseDouble throw NumberFormatException.
     */
    public static String addComma(String str) {
        DecimalFormat decimalFormat = new DecimalFormat(",###");
        String format = decimalFormat.format(Double.parseDouble(str));
       return format;
    }

    @Override
    public void ShowLoadView() {

    }

    @Override
    public void NoData() {

    }

    @Override
    public void ErrorData() {

    }

    @Override
    public void NoNetWork() {

    }

    @Override
    public void SuccessData(Object object) {

    }

    @Override
    public void showLoadV(String msg) {

    }

    @Override
    public void closeLoadV() {

    }

    @Override
    public void showErrorMsg(String msg) {

    }

    @Override
    public LifecycleTransformer binLifecycle() {
        return bindToLifecycle();
    }
}
