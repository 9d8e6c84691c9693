/*
 * Lets the user pick a donation amount from three presets (10, 50, 100) or type one, as a single
 * gift or a monthly gift over a chosen number of months, then hands it to LoveImportPresenter.
 * Launch settings arrive as intent extras written by start(): title, limit mode and amount, which
 * tabs to show, the month cap and the project id. When the "limit" mode is on, every amount change
 * runs pricesDetermine, which sets is_affirm and shows or hides the limit hint. Submitting first
 * calls getDonateU with op "check". joinSuccess then either finishes with a DonateNextEvent (empty
 * op) or opens a RemindDialog, and a "remind" DonateEvent resubmits with an empty op.
 */
package com.alrerio.www.module_main.love.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.event.DonateEvent;
import com.wb.baselib.event.DonateNextEvent;
import com.wb.baselib.utils.StatusBarUtilNeiXun;
import com.wb.baselib.utils.ToastUtils;
import com.wb.baselib.view.MultipleStatusView;
import com.alrerio.www.module_main.R;
import com.alrerio.www.module_main.love.bean.DonateSuccessData;
import com.alrerio.www.module_main.love.mvp.contranct.LoveImportContranct;
import com.alrerio.www.module_main.love.mvp.presenter.LoveImportPresenter;

import java.text.NumberFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the view callbacks the presenter uses to report loading, errors and the donation
 * result back to this screen.
 */
public class LoveImportActivity extends MvpActivity<LoveImportPresenter> implements LoveImportContranct.LoveImportView{

    private MultipleStatusView multipleStatusView;
    private TextView tv_title,tv_ten,tv_fifty,tv_hundred,tv_hint,tv_single_donor,tv_monthly_donation,tv_num_month_month,text_title;
    private EditText et_other;
    private LinearLayout ll_et;
    private LinearLayout ll_month_other,ll_change_monthly_month,ll_single,ll_month,ll_single_donor,ll_monthly_donation,ll_change;
    private ImageView iv_subtraction_btn_month,image_idonation,iv_add_btn_month,iv_finsh;

    /**
     * Nothing in initView changes this when type_show is neither 0 nor 1, so it stays "single"
     * until a tab is tapped.
     */
    private String type_to_donate ="single";//单次捐赠：single  每月捐赠：month
    /**
     * Written by the preset taps, the text watcher and focus gain on et_other; read by submit, by
     * the limit check and by the remind resubmit.
     */
    private double amount = 0;
    /**
     * Comes from the "limitAmount" extra and is 0 when that extra is missing.
     */
    private double limitAmount = 0;
    /**
     * Set only by pricesDetermine and cleared on focus gain; submit reads it only for a single
     * gift in limit mode.
     */
    private boolean is_affirm =false;  //是否满足捐赠条件
    /**
     * Starts at 2; the minus button keeps it at 2 or more, and the plus button keeps it at or
     * below max_contribute_count.
     */
    private int month_num = 2;  //定期捐赠时的数量

    private int type_show = 0 ; //页面显示那种：0单次捐，1月捐，其他两种都有
    private int is_donation = -1;  //st_donation 开关是否打开：1打开，-1关闭
    /**
     * Kept as a string and parsed with Integer.valueOf on each tap of the plus button.
     */
    private String max_contribute_count = "0";

    private Switch st_donation;
    private View view_line,v_single,v_monthly;

    /**
     * Formats the amount that goes to the presenter; setup is in initView.
     */
    private NumberFormat nf;
    private String donationType;  //为 limit 时校验限制金额并显示提示信息




    @Override
    protected LoveImportPresenter onCreatePresenter() {
        return new LoveImportPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

       StatusBarUtilNeiXun.StatusBarLightMode(LoveImportActivity.this, StatusBarUtilNeiXun.StatusBarLightMode(this));
        setContentView(R.layout.activity_love_import);
        // Paired with the unregister in onDestroy; onGetMessage only gets DonateEvent posts while
        // registered.
        EventBus.getDefault().register(this);
        nf = NumberFormat.getInstance();
        // Without grouping, 12345 formats as "12345" rather than "12,345".
        nf.setGroupingUsed(false);
        multipleStatusView = getViewById(R.id.multiplestatusview);
        multipleStatusView.showContent();
        tv_title = getViewById(R.id.tv_title);
        tv_ten = getViewById(R.id.tv_ten);
        tv_fifty = getViewById(R.id.tv_fifty);
        tv_hundred = getViewById(R.id.tv_hundred);
        ll_et = getViewById(R.id.ll_et);
        et_other = getViewById(R.id.et_other);

        tv_hint = getViewById(R.id.tv_hint);
        ll_month_other = getViewById(R.id.ll_month_other);
        ll_change_monthly_month = getViewById(R.id.ll_change_monthly_month);
        iv_subtraction_btn_month = getViewById(R.id.iv_subtraction_btn_month);
        tv_num_month_month = getViewById(R.id.tv_num_month_month);
        iv_add_btn_month = getViewById(R.id.iv_add_btn_month);

        ll_single = getViewById(R.id.ll_single);

        ll_month = getViewById(R.id.ll_month);
        st_donation = getViewById(R.id.st_donation);
        image_idonation = getViewById(R.id.image_idonation);

        ll_single_donor = getViewById(R.id.ll_single_donor);
        tv_single_donor = getViewById(R.id.tv_single_donor);
        v_single = getViewById(R.id.v_single);
        ll_monthly_donation = getViewById(R.id.ll_monthly_donation);
        tv_monthly_donation = getViewById(R.id.tv_monthly_donation);
        v_monthly = getViewById(R.id.v_monthly);
        ll_change = getViewById(R.id.ll_change);

        text_title = getViewById(R.id.text_title);
        iv_finsh = getViewById(R.id.iv_finsh);
        view_line = getViewById(R.id.view_line);




        text_title.setText(getIntent().getStringExtra("title"));

        // Only the exact string "limit" turns on the limit checks across the listeners.
        donationType = getIntent().getStringExtra("type_limit");
        max_contribute_count = getIntent().getStringExtra("max_contribute_count");
        limitAmount = getIntent().getDoubleExtra("limitAmount",0);
        // 0 shows only the single layout, 1 only the monthly one, and any other value shows the
        // tab row ll_change so the user can switch.
        type_show = getIntent().getIntExtra("type_show",0);


        if(type_show==0){
            ll_change.setVisibility(View.GONE);
            type_to_donate = "single";
            tv_title.setText("一份爱心，一份温暖");
            ll_single.setVisibility(View.VISIBLE);
            ll_month.setVisibility(View.GONE);
            ll_month_other.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            image_idonation.setBackgroundResource(R.drawable.love_idonation);
        }else if(type_show == 1){
            ll_change.setVisibility(View.GONE);
            type_to_donate = "month";
            tv_title.setText("每月捐，让爱成为一种习惯");
            ll_single.setVisibility(View.GONE);
            ll_month.setVisibility(View.VISIBLE);
            ll_month_other.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
            image_idonation.setBackgroundResource(R.drawable.love_idonation_month);

        }else{
            ll_change.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
            image_idonation.setBackgroundResource(R.drawable.love_idonation);
        }

    }

    @Override
    protected void setListener() {


        // Switches to single mode and styles this tab as selected and the monthly tab as
        // unselected.
        ll_single_donor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type_to_donate = "single";
                tv_single_donor.setTextColor(getResources().getColor(R.color.titlecolor1));
                v_single.setVisibility(View.VISIBLE);
                tv_monthly_donation.setTextColor(getResources().getColor(R.color.hintcolor));
                v_monthly.setVisibility(View.INVISIBLE);

                tv_title.setText("一份爱心，一份温暖");
                ll_single.setVisibility(View.VISIBLE);
                ll_month.setVisibility(View.GONE);
                ll_month_other.setVisibility(View.GONE);
                image_idonation.setBackgroundResource(R.drawable.love_idonation);
                // The limit was last checked for the monthly total; a single gift counts once.
                if("limit".equals(donationType)){
                    pricesDetermine(amount);
                }

            }
        });
        // From here on, pricesDetermine multiplies the amount by month_num, because type_to_donate
        // is "month".
        ll_monthly_donation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type_to_donate = "month";
                tv_single_donor.setTextColor(getResources().getColor(R.color.hintcolor));
                v_single.setVisibility(View.INVISIBLE);
                tv_monthly_donation.setTextColor(getResources().getColor(R.color.titlecolor1));
                v_monthly.setVisibility(View.VISIBLE);

                tv_title.setText("每月捐，让爱成为一种习惯");
                ll_single.setVisibility(View.GONE);
                ll_month.setVisibility(View.VISIBLE);
                ll_month_other.setVisibility(View.VISIBLE);
                image_idonation.setBackgroundResource(R.drawable.love_idonation_month);

            }
        });


        // Each preset highlights itself, clears the other two and the custom field, then fixes
        // amount.
        tv_ten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_ten.setBackground(getResources().getDrawable(R.drawable.shape_love_corner_pitch));
                tv_fifty.setBackground(getResources().getDrawable(R.drawable.shape_love_corner_unpitch));
                tv_hundred.setBackground(getResources().getDrawable(R.drawable.shape_love_corner_unpitch));
                // setText("") fires onTextChanged, which resets amount to 0 (and may run the limit
                // check with 0), so the preset value must be assigned after this call.
                et_other.setText("");
                amount = 10;
                // Losing focus runs the focus listener's else branch, which removes the highlight
                // from ll_et.
                et_other.clearFocus();
                if("limit".equals(donationType)){
                    pricesDetermine(amount);
                }
            }
        });

        tv_fifty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_ten.setBackground(getResources().getDrawable(R.drawable.shape_love_corner_unpitch));
                tv_fifty.setBackground(getResources().getDrawable(R.drawable.shape_love_corner_pitch));
                tv_hundred.setBackground(getResources().getDrawable(R.drawable.shape_love_corner_unpitch));
                et_other.setText("");
                amount = 50;
                et_other.clearFocus();
                if("limit".equals(donationType)){
                    pricesDetermine(amount);
                }
            }
        });
        tv_hundred.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_ten.setBackground(getResources().getDrawable(R.drawable.shape_love_corner_unpitch));
                tv_fifty.setBackground(getResources().getDrawable(R.drawable.shape_love_corner_unpitch));
                tv_hundred.setBackground(getResources().getDrawable(R.drawable.shape_love_corner_pitch));
                et_other.setText("");
                amount = 100;
                et_other.clearFocus();
                if("limit".equals(donationType)){
                    pricesDetermine(amount);
                }
            }
        });

        // Focusing the custom field deselects the presets and clears amount and is_affirm, so the
        // field is the only source of the amount until a preset is tapped again.
        et_other.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b){
                    amount = 0;
                    is_affirm = false;
                    tv_ten.setBackground(getResources().getDrawable(R.drawable.shape_love_corner_unpitch));
                    tv_fifty.setBackground(getResources().getDrawable(R.drawable.shape_love_corner_unpitch));
                    tv_hundred.setBackground(getResources().getDrawable(R.drawable.shape_love_corner_unpitch));
                    ll_et.setBackground(getResources().getDrawable(R.drawable.shape_love_corner_pitch));

                }
                else{
                    ll_et.setBackground(getResources().getDrawable(R.drawable.shape_love_corner_unpitch));
                }
            }
        });

        et_other.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int before, int count) {
                // Runs on every keystroke; for example "12.5" gives amount 12.5, and clearing the
                // field gives 0.
                if (!TextUtils.isEmpty(et_other.getText().toString())){
                    try{
                        amount = Double.valueOf(et_other.getText().toString());
                    }catch (NumberFormatException e){
                        //输入不完整（如只有"."）时按0处理
                        amount = 0;
                    }

                }else{
                    amount = 0;
                }
                // The hint and is_affirm follow the typed value live, on every keystroke.
                if("limit".equals(donationType)){
                    pricesDetermine(amount);
                }
            }


            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Sends the amount through the presenter, or shows a toast explaining why it can't.
        image_idonation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A monthly gift needs only amount >= 1 at this point; is_affirm is not consulted.
                if("month".equals(type_to_donate)){
                    if(amount>=1){
                        // The amount is sent as nf text, for example 50.0 becomes "50", along with
                        // the month count and the switch state as "1" or "-1".
                        mPresenter.getDonateU(getIntent().getStringExtra("donateid"),nf.format(amount),"check",type_to_donate,String.valueOf(month_num),String.valueOf(is_donation),LoveImportActivity.this);
                    }else{
                        ToastUtils.showToast(LoveImportActivity.this,"请输入正确的金额");
                    }

                }else{
                    // For a single gift in limit mode, the result of the last pricesDetermine
                    // decides.
                    if("limit".equals(donationType)){
                        if(is_affirm){
                            mPresenter.getDonateU(getIntent().getStringExtra("donateid"),nf.format(amount),"check",type_to_donate,String.valueOf(month_num),String.valueOf(is_donation),LoveImportActivity.this);
                        }else{
                            // Chooses the message: 0 means no valid amount yet; anything else here
                            // failed the limit, for example 300 against a limit of 200 gives
                            // "本次捐赠金额不超200元".
                            if(amount==0){
                                ToastUtils.showToast(LoveImportActivity.this,"请输入正确的金额");
                            }else{
                                ToastUtils.showToast(LoveImportActivity.this,"本次捐赠金额不超"+doubleTrans(limitAmount)+"元");
                            }

                        }
                    }else{
                        if(amount>=1){
                            mPresenter.getDonateU(getIntent().getStringExtra("donateid"),nf.format(amount),"check",type_to_donate,String.valueOf(month_num),String.valueOf(is_donation),LoveImportActivity.this);
                        }else{
                            ToastUtils.showToast(LoveImportActivity.this,"请输入正确的金额");
                        }
                    }
                }

            }
        });

        iv_subtraction_btn_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Two months is the floor; pressing minus at 2 keeps 2 and shows a toast.
                if(month_num<=2){
                    month_num = 2;
                    ToastUtils.showToast(LoveImportActivity.this,"最少两个月");
                }else{
                    month_num = month_num -1;
                }
                tv_num_month_month.setText(String.valueOf(month_num));
            }
        });

        iv_add_btn_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The counter is incremented first and rolled back if it goes past the cap. For
                // example, with a cap of "3", 3 becomes 4, goes back to 3, and the toast says 3
                // months is the most.
                month_num = month_num + 1;
                if(month_num>Integer.valueOf(max_contribute_count)){
                    month_num = month_num - 1;
                    // A cap below 2 can never hold the minimum of two months, so a different
                    // message is shown; for example, with cap "1", month_num goes 2 to 3 and back
                    // to 2.
                    if(Integer.valueOf(max_contribute_count)<2){
                        ToastUtils.showToast(LoveImportActivity.this,"项目周期小于2个月，无法制定月捐");
                    }else{
                        ToastUtils.showToast(LoveImportActivity.this,"不能超过"+Integer.valueOf(max_contribute_count)+"个月");
                    }

                }else{
                    tv_num_month_month.setText(String.valueOf(month_num));
                }

            }
        });

        st_donation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checked maps to 1 and unchecked to -1, matching the field's initial value.
                is_donation = b?1:-1;
            }
        });

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

        iv_finsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void isLoadData(boolean isLoad) {

    }

    /**
     * The amount parameter shadows the field, so the dialog below uses the string from the
     * presenter, not the local double.
     */
    @Override
    public void joinSuccess(String msg, String op,String amount, String total_money, String contribute_type, String contribute_count, String anonymous_or_not, DonateSuccessData donateSuccessData) {
        // An empty op ends the flow: the event carries the result id from donateSuccessData, and
        // the screen closes.
        if ("".equals(op)){
            EventBus.getDefault().post(new DonateNextEvent(0,"",contribute_type,contribute_count,anonymous_or_not,"success",donateSuccessData.getId()));
            finish();
        }else{
            if("month".equals(type_to_donate)){
                // A monthly reminder carries the month count; the single branch passes an empty
                // count instead.
                RemindDialog remindDialog = new RemindDialog(this,Double.valueOf(amount),type_to_donate,String.valueOf(month_num),String.valueOf(is_donation));
                remindDialog.show();

            }else{
                RemindDialog remindDialog = new RemindDialog(this,Double.valueOf(amount),type_to_donate,"",String.valueOf(is_donation));
                remindDialog.show();

            }
        }

    }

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

    @Override
    public void SuccessData(Object data) {

    }

    @Override
    public LifecycleTransformer binLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void showErrorMsg(String msg) {
        showLongToast(msg);
    }

    @Override
    public void showLoadV(String msg) {
        showLoadDiaLog(msg);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }

    //限制额度的类型捐款判断
    private void pricesDetermine(double num){
        // In single mode the amount is counted once, so the product below is just the amount;
        // month_num itself is left as the counter shows it, for a later switch to monthly.
        int count;
        if ("month".equals(type_to_donate)){
            count = month_num;
        }else {
            count = 1;
        }
        // Equal to the limit still passes; only a total strictly above limitAmount is rejected.
        if ((count*num)>limitAmount){
            //超过了限制额度 不能
            is_affirm = false;
            tv_hint.setVisibility(View.VISIBLE);
            tv_hint.setText("*本次捐赠金额不超"+LoveImportActivity.doubleTrans(limitAmount)+"元");

        }else{
            tv_hint.setVisibility(View.GONE);
            // An amount of 0 hides the hint but still blocks submission in limit mode.
            if(num==0){
                is_affirm = false;
            }else{
                is_affirm = true;
            }
        }
    }

    /**
     * Drops a zero fraction for display: 200.0 gives round 200 minus 200.0 = 0, so "200"; 50.5
     * gives 51 - 50.5 = 0.5, so "50.5".
     */
    public static String doubleTrans(double d){
        if(Math.round(d)-d == 0){
            return String.valueOf((long)d);
        }
        return String.valueOf(d);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Entry point that writes every extra initView reads; donateid is read again from the intent
     * on each submit and resubmit.
     */
    public static void start(Context context, String type_limit,double limitAmount,int type_show,String max_contribute_count,String title,String donateid){
        Intent intent = new Intent();
        intent.setClass(context, LoveImportActivity.class);
        intent.putExtra("type_limit",type_limit);
        intent.putExtra("limitAmount",limitAmount);
        intent.putExtra("max_contribute_count",max_contribute_count);
        intent.putExtra("type_show",type_show);
        intent.putExtra("title",title);
        intent.putExtra("donateid",donateid);
        context.startActivity(intent);
    }

    /**
     * Delivered on the main thread, so the presenter call and any UI updates run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(DonateEvent message){
        if("remind".equals(message.getType())){
            // Reuses the current amount, mode, month count and switch state, but with an empty op
            // where submit sends "check"; when joinSuccess then gets an empty op it posts
            // DonateNextEvent and closes.
            mPresenter.getDonateU(getIntent().getStringExtra("donateid"),nf.format(amount),"",type_to_donate,String.valueOf(month_num),String.valueOf(is_donation),LoveImportActivity.this);
        }
    }
}
