/*
 * Drives a multi-step password-change screen that has a second first step for users who forgot
 * their password. The holder looks up its views and attaches text watchers that enable each step's
 * button only when that step's inputs are filled in or valid. Button presses are passed to an
 * ActionListener set by the owning screen. isForget, set through setForget or the forget link,
 * picks the first panel and which identifier goes with the new password. Steps 2 and 3 appear only
 * when switchStep is called from outside; a 60-second countdown limits code requests, and the back
 * button logs out.
 */
package com.melnono.oa.ui.home.me.zhanghao_anquan.wangji_mima;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priredor.crud.ccrud.CCRUD;
import com.priredor.crud.ccrud.entity.StorageType;
import com.melnono.oa.R;
import com.melnono.oa.common.activitylifecyclecallback.ActivityInstance;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.umeng.UmengHandle;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.common.utils.StringUtil;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.rongcloud.RongCloudHelper;
import com.melnono.oa.manage.service.impl.ICustomRequestListener;
import com.melnono.oa.manage.service.impl.logout.LogoutService;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.login.LoginActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The context passed in must be a BaseActivity, and an XiuGaiMiMaActivity for the forget link,
 * because click handlers cast it to those types.
 */
public class XiuGaiMiMaViewholder extends BaseViewHolder {
    // 邮箱前缀
    private EditText youxiang_qianzhui_et;
    private ImageView youxiang_qianzhui_clean;
    // 证件号码
    private EditText zhengjianhaoma_et;
    private ImageView zhengjianhaoma_clean;
    // 验证码
    private ImageView yanzhengma_iv;
    private EditText yangzhengma_et;
    // 手机号码
    private EditText shoujihaoma_et;
    private ImageView shoujihao_iv;
    /**
     * Step panels: each switchStep call with num 1 to 3 leaves exactly one of these four visible.
     * setp1_ll is the normal first step and setp4_ll the forget-flow first step.
     */
    public LinearLayout setp1_ll;
    public LinearLayout setp4_ll;
    public LinearLayout setp2_ll;
    public LinearLayout setp3_ll;

    /**
     * Hidden again whenever one of the three password fields is emptied with its clear icon.
     */
    public LinearLayout step1_error_ll;

    /**
     * Step indicator views, one group per step: statusView shows im_N_iv for status 3, im_NN_iv
     * for status 2 and the number text for status 1, and recolours the title.
     */
    public ImageView im_1_iv;
    public ImageView im_11_iv;

    public ImageView im_2_iv;
    public ImageView im_22_iv;

    public ImageView im_3_iv;
    public ImageView im_33_iv;

    public TextView im_111_tv;
    public TextView im_222_tv;
    public TextView im_333_tv;

    public TextView title_1_tv;
    public TextView title_2_tv;
    public TextView title_3_tv;

    public Button step_1_btn;
    public Button step_2_btn;
    public Button step_4_btn;

    public Button yanzhengma_btn;

    public EditText login_password;
    public ImageView login_password_clean;

    public EditText step2_1login_password;
    public ImageView step2_1login_password_clean;

    public EditText step2_2login_password;
    public ImageView step2_2login_password_clean;

    public Button go_back_btn;
    private TextView forget_tv;

    /**
     * Marks for the three new-password rules in verificationButton: ok_1 for the email-prefix
     * comparison, ok_2 for a length of at least seven, ok_3 for at least three character classes.
     */
    public ImageView ok_1_iv;
    public ImageView ok_2_iv;
    public ImageView ok_3_iv;
    public TextView ok_1_tv;
    public TextView ok_2_tv;
    public TextView ok_3_tv;
    /**
     * Shown when the new password and its confirmation differ on a step_2_btn press; hidden at the
     * start of every such press and by the password clear icons.
     */
    public LinearLayout error_ll;

    /**
     * Used only by the back button, to end the session before the login screen opens.
     */
    private LogoutService logoutService = null;

    /**
     * Cast to BaseActivity for navigation and to XiuGaiMiMaActivity by the forget link.
     */
    private Context context;

    /**
     * Picks the first-step panel in switchStep, and in verificationButton and step_2_btn decides
     * whether the typed email prefix or the logged-in user's data is used.
     */
    private boolean isForget;

    /**
     * The TextWatcher fields are instance initializers, so they already exist when initView
     * attaches them.
     */
    public XiuGaiMiMaViewholder(View view, Context context) {
        super(view);
        this.context = context;
        logoutService = new LogoutService();
        initView();
    }

    /**
     * Also resets panels and indicator to step 1, so a call in the middle of the flow drops the
     * current step's view.
     */
    public void setForget(boolean isForget) {
        this.isForget = isForget;
        switchStep(isForget, 1);
    }


    private void initView() {
        // Click handlers set up in this method read fields that are assigned further down, such as
        // error_ll and the forget-form inputs. This works only because clicks arrive after
        // initView returns.
        setp1_ll = $$(R.id.setp1_ll);
        setp2_ll = $$(R.id.setp2_ll);
        setp3_ll = $$(R.id.step3_ll);
        setp4_ll = $$(R.id.setp4_ll);

        step1_error_ll = $$(R.id.step1_error_ll);

        im_1_iv = $$(R.id.im_1_iv);
        im_11_iv = $$(R.id.im_11_iv);

        im_2_iv = $$(R.id.im_2_iv);
        im_22_iv = $$(R.id.im_22_iv);

        im_3_iv = $$(R.id.im_3_iv);
        im_33_iv = $$(R.id.im_33_iv);

        im_111_tv = $$(R.id.im_111_tv);
        title_1_tv = $$(R.id.title_1_tv);

        im_222_tv = $$(R.id.im_222_tv);
        title_2_tv = $$(R.id.title_2_tv);

        im_333_tv = $$(R.id.im_333_tv);
        title_3_tv = $$(R.id.title_3_tv);

        step_1_btn = $$(R.id.step_1_btn);

        step_2_btn = $$(R.id.step_2_btn);
        step_4_btn = $$(R.id.step_4_btn);

        login_password = $$(R.id.login_password);
        login_password.addTextChangedListener(watcher);

        login_password_clean = $$(R.id.login_password_clean);

        step2_1login_password = $$(R.id.step2_1login_password);
        step2_1login_password.addTextChangedListener(watcher1);

        step2_2login_password = $$(R.id.step2_2login_password);
        step2_2login_password.addTextChangedListener(watcher2);


        go_back_btn = $$(R.id.go_back_btn);

        forget_tv = $$(R.id.forget_tv);

        forget_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ((XiuGaiMiMaActivity) context).isForget = true;
                // The activity's flag is set first so the activity and this holder agree on the
                // mode. The listener is told only after the forget panel is showing.
                setForget(((XiuGaiMiMaActivity) context).isForget);

                if (actionListener != null) {
                    actionListener.forgetPassword();
                }
            }
        });

        go_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The local sign-out steps run only when the server call succeeds. On failure the
                // user stays here and sees the server's message.
                logoutService.logout(new ICustomRequestListener() {
                    @Override
                    public void requestSuccess() {
                         /*
                        *  取消全局邮件申请监听
                        * */
                        EventBus.getDefault().post(new EventBusEntity("EMAIL_DIALOG_NULL", null));

                        CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("SAVE_NEIXUN_TOKEN_KEY", "");
                        RongCloudHelper.logout();
                        UmengHandle.getInstance().unBindUserId(String.valueOf(BeanManager.getInstance().getUserInfo().userId));
                        RongCloudHelper.clearSystemItemPush();
                        MobclickAgent.onProfileSignOff();
                        ((BaseActivity) context).finish();
                        ActivityInstance.getInstance().finishAllActivity();
                        ((BaseActivity) context).startActivityWithOutExtras(LoginActivity.class);
                    }

                    @Override
                    public void requestFailure(NetError netError) {
                        ToastAlert.showShort(netError.getmServerMessage());
                    }
                });

            }
        });

        step2_1login_password_clean = $$(R.id.step2_1login_password_clean);

        step2_2login_password_clean = $$(R.id.step2_2login_password_clean);

        yanzhengma_btn = $$(R.id.yanzhengma_btn);
        yanzhengma_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionListener != null) {
                    // Email prefix and ID number are checked here. The phone number is not
                    // re-checked, because the phone watcher disables this button whenever the
                    // typed number fails isMobileNO. A failed check returns before the countdown
                    // starts.
                    if (!EditTextUtils.isHaveValueForEditText(youxiang_qianzhui_et)) {
                        ToastAlert.showShort("请输入邮箱前缀");
                        return;
                    }

                    if (!EditTextUtils.isHaveValueForEditText(zhengjianhaoma_et)) {
                        ToastAlert.showShort("请输入身份证号或其他登录证件号");
                        return;
                    }

                    actionListener.clickGetPhoneCode(EditTextUtils.getHaveValueForEditText(youxiang_qianzhui_et).value,
                            EditTextUtils.getHaveValueForEditText(zhengjianhaoma_et).value,
                            EditTextUtils.getHaveValueForEditText(shoujihaoma_et).value);
                }

                // A new timer replaces the field on each click. With no listener set, the checks
                // above are skipped but the countdown still runs. 60000 ms in 1000 ms steps gives
                // about sixty one-second text updates.
                myCountDownTimer = new MyCountDownTimer(60000, 1000);
                myCountDownTimer.start();
            }
        });

        step2_1login_password_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires watcher1, which disables step_2_btn and resets all three
                // rule marks.
                step2_1login_password.setText("");
                step1_error_ll.setVisibility(View.GONE);
                error_ll.setVisibility(View.INVISIBLE);
            }
        });
        step2_2login_password_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing fires watcher2, which only hides this clear icon.
                step2_2login_password.setText("");
                step1_error_ll.setVisibility(View.GONE);
                error_ll.setVisibility(View.INVISIBLE);
            }
        });

        ok_1_iv = $$(R.id.ok_1_iv);
        ok_2_iv = $$(R.id.ok_2_iv);
        ok_3_iv = $$(R.id.ok_3_iv);
        ok_1_tv = $$(R.id.ok_1_tv);
        ok_2_tv = $$(R.id.ok_2_tv);
        ok_3_tv = $$(R.id.ok_3_tv);
        error_ll = $$(R.id.error_ll);


        login_password_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing fires watcher, which hides this icon and disables step_1_btn.
                login_password.setText("");
                step1_error_ll.setVisibility(View.GONE);
                error_ll.setVisibility(View.INVISIBLE);
            }
        });

        step_2_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                error_ll.setVisibility(View.INVISIBLE);
                // Only the confirmation needs checking. step_2_btn can be enabled only by
                // verificationButton after the new password passes all three rules, and switchStep
                // disables it on entering step 2.
                if (!EditTextUtils.isHaveValueForEditText(step2_2login_password)) {
                    ToastAlert.showShort("请输入确认密码");
                } else {
                    String values_1 = EditTextUtils.getHaveValueForEditText(step2_1login_password).value;
                    String values_2 = EditTextUtils.getHaveValueForEditText(step2_2login_password).value;
                    // Exact, case-sensitive comparison: for example 'Abc12345' and 'abc12345'
                    // differ and show error_ll.
                    if (values_1.equals(values_2)) {
                        if (actionListener != null) {
                            // The second argument is the typed email prefix in the forget flow,
                            // and the logged-in user's numeric id as text otherwise.
                            if (isForget) {
                                actionListener.clickStep2(EditTextUtils.getHaveValueForEditText(step2_1login_password).value,
                                        EditTextUtils.getHaveValueForEditText(youxiang_qianzhui_et).value);
                            } else {
                                actionListener.clickStep2(EditTextUtils.getHaveValueForEditText(step2_1login_password).value,
                                        BeanManager.getInstance().getUserInfo().userId + "");
                            }
                        }
                    } else {
                        error_ll.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        step_1_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionListener != null) {
                    // watcher enables step_1_btn only while login_password holds text, so a value
                    // is present when this runs.
                    actionListener.clickStep1(EditTextUtils.getHaveValueForEditText(login_password).value);
                }
            }
        });
        step_4_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionListener != null) {
                    // Argument order is email prefix, ID number, phone, code. step4Action is the
                    // only place that enables this button, and it does so only when all four
                    // fields hold a value.
                    actionListener.clickStep11(EditTextUtils.getHaveValueForEditText(youxiang_qianzhui_et).value,
                            EditTextUtils.getHaveValueForEditText(zhengjianhaoma_et).value,
                            EditTextUtils.getHaveValueForEditText(shoujihaoma_et).value,
                            EditTextUtils.getHaveValueForEditText(yangzhengma_et).value);
                }
            }
        });

        // 邮箱前缀
        youxiang_qianzhui_et = $$(R.id.youxiang_qianzhui_et);
        youxiang_qianzhui_clean = $$(R.id.youxiang_qianzhui_clean);
        // Clearing fires the watcher below, which hides this icon and disables step_4_btn.
        youxiang_qianzhui_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                youxiang_qianzhui_et.setText("");
            }
        });
        youxiang_qianzhui_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // INVISIBLE rather than GONE keeps the icon's space in the layout, so the field
                // does not change size as text appears.
                if (editable != null && editable.toString().length() > 0) {
                    youxiang_qianzhui_clean.setVisibility(View.VISIBLE);
                } else {
                    youxiang_qianzhui_clean.setVisibility(View.INVISIBLE);
                }
                // Every forget-form watcher ends with step4Action, so after any edit step_4_btn
                // reflects all four fields.
                step4Action();
            }
        });

        // 证件号码
        zhengjianhaoma_et = $$(R.id.zhengjianhaoma_et);
        zhengjianhaoma_clean = $$(R.id.zhengjianhaoma_clean);

        zhengjianhaoma_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zhengjianhaoma_et.setText("");
            }
        });
        zhengjianhaoma_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null && editable.toString().length() > 0) {
                    zhengjianhaoma_clean.setVisibility(View.VISIBLE);
                } else {
                    zhengjianhaoma_clean.setVisibility(View.INVISIBLE);
                }
                step4Action();
            }
        });

        // 手机号码
        shoujihaoma_et = $$(R.id.shoujihaoma_et);
        shoujihao_iv = $$(R.id.shoujihao_iv);

        shoujihao_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shoujihaoma_et.setText("");
            }
        });

        // The code button starts disabled, because the phone field is empty until its watcher
        // first runs.
        setCodeButtonStatus(false, yanzhengma_btn);
        shoujihaoma_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null && editable.toString().length() > 0) {
                    shoujihao_iv.setVisibility(View.VISIBLE);

                    // A code can be requested only for a number isMobileNO accepts. During a
                    // countdown, the next onTick disables the button again.
                    if (isMobileNO(editable.toString())) {
                        setCodeButtonStatus(true, yanzhengma_btn);
                    } else {
                        setCodeButtonStatus(false, yanzhengma_btn);
                    }
                } else {
                    shoujihao_iv.setVisibility(View.INVISIBLE);
                    setCodeButtonStatus(false, yanzhengma_btn);
                }
                step4Action();
            }
        });

        // 验证码
        yangzhengma_et = $$(R.id.yangzhengma_et);
        yanzhengma_iv = $$(R.id.yanzhengma_iv);

        yanzhengma_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yangzhengma_et.setText("");
            }
        });

        yangzhengma_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null && editable.toString().length() > 0) {
                    yanzhengma_iv.setVisibility(View.VISIBLE);
                } else {
                    yanzhengma_iv.setVisibility(View.INVISIBLE);
                }
                step4Action();
            }
        });
    }

    /**
     * Ends the countdown early and puts the button back in its re-request state without
     * re-checking the phone number. myCountDownTimer is assigned only by the code button's click,
     * so a call before the first click throws NullPointerException.
     */
    public void stopTime() {
        myCountDownTimer.cancel();
        yanzhengma_btn.setClickable(true);
        yanzhengma_btn.setTextColor(Color.parseColor("#FFFFFF"));
        setButtonStatus(true, yanzhengma_btn);
        yanzhengma_btn.setText("重新获取");
    }

    /**
     * Checks presence only: step_4_btn is enabled when all four forget-form fields hold text, and
     * no format checks are applied here.
     */
    private void step4Action() {
        if (EditTextUtils.isHaveValueForEditText(youxiang_qianzhui_et) &&
                EditTextUtils.isHaveValueForEditText(zhengjianhaoma_et) &&
                EditTextUtils.isHaveValueForEditText(shoujihaoma_et) &&
                EditTextUtils.isHaveValueForEditText(yangzhengma_et)) {
            setButtonStatus(true, step_4_btn);
        } else {
            setButtonStatus(false, step_4_btn);
        }
    }

    //修改步骤指示器
    public void setStatus(int num, int status) {
        // num picks the step (1 to 3) and status its look, as statusView defines it. Any other num
        // changes nothing.
        switch (num) {
            case 1:
                statusView(status, im_1_iv, im_11_iv, im_111_tv, title_1_tv);
                break;
            case 2:
                statusView(status, im_2_iv, im_22_iv, im_222_tv, title_2_tv);
                break;
            case 3:
                statusView(status, im_3_iv, im_33_iv, im_333_tv, title_3_tv);
                break;
        }
    }

    //根据状态切换单个步骤指示器的图标、序号和标题颜色
    private void statusView(int status, ImageView tempImage, ImageView imageOk, TextView numTv, TextView titleTv) {
        // switchStep uses status 2 for the step being shown, 3 for earlier steps (and for all
        // three on the last step) and 1 for steps not yet reached. A status other than 1, 2 or 3
        // leaves the views unchanged.
        switch (status) {
            case 1:
                tempImage.setVisibility(View.GONE);
                imageOk.setVisibility(View.GONE);

                numTv.setVisibility(View.VISIBLE);
                titleTv.setTextColor(Color.parseColor("#C1C2C5"));
                break;
            case 2:
                tempImage.setVisibility(View.GONE);
                imageOk.setVisibility(View.VISIBLE);
                numTv.setVisibility(View.GONE);
                titleTv.setTextColor(Color.parseColor("#373D46"));
                break;
            case 3:
                tempImage.setVisibility(View.VISIBLE);
                imageOk.setVisibility(View.GONE);
                numTv.setVisibility(View.GONE);
                titleTv.setTextColor(Color.parseColor("#373D46"));
                break;

        }
    }


    /**
     * flag matters only for num 1, where true shows setp4_ll instead of setp1_ll. Each case except
     * 3 disables the button of the panel it shows, and num outside 1 to 3 does nothing. Example:
     * switchStep(false, 2) shows setp2_ll, disables step_2_btn and gives steps 1, 2 and 3 the
     * statuses 3, 2 and 1.
     */
    public void switchStep(boolean flag, int num) {

        switch (num) {
            case 1:
                if (flag) {
                    setp1_ll.setVisibility(View.GONE);
                    setp4_ll.setVisibility(View.VISIBLE);
                    setButtonStatus(false, step_4_btn);
                } else {
                    setp1_ll.setVisibility(View.VISIBLE);
                    setp4_ll.setVisibility(View.GONE);
                    setButtonStatus(false, step_1_btn);
                }
                setp2_ll.setVisibility(View.GONE);
                setp3_ll.setVisibility(View.GONE);

                setStatus(1, 2);
                setStatus(2, 1);
                setStatus(3, 1);
                break;
            case 2:
                setButtonStatus(false, step_2_btn);
                setp1_ll.setVisibility(View.GONE);
                setp2_ll.setVisibility(View.VISIBLE);
                setp3_ll.setVisibility(View.GONE);
                setp4_ll.setVisibility(View.GONE);

                setStatus(1, 3);
                setStatus(2, 2);
                setStatus(3, 1);
                break;
            case 3:
                setp1_ll.setVisibility(View.GONE);
                setp2_ll.setVisibility(View.GONE);
                setp3_ll.setVisibility(View.VISIBLE);
                setp4_ll.setVisibility(View.GONE);

                setStatus(1, 3);
                setStatus(2, 3);
                setStatus(3, 3);

                break;
            default:
                break;
        }
    }

    /**
     * A passed rule gets the complete mark and green text, a failed one the plain mark and grey
     * text. The image background is changed, not its source.
     */
    private void verificationStatus(boolean isTrue, ImageView tempImage, TextView tempText) {
        if (isTrue) {
            tempImage.setBackgroundResource(R.drawable.mark_complete);
            tempText.setTextColor(Color.parseColor("#27bc8a"));
        } else {
            tempImage.setBackgroundResource(R.drawable.mark);
            tempText.setTextColor(Color.parseColor("#C1C2C5"));
        }
    }

    /**
     * Runs on every edit of the new-password field through watcher1, never from the confirmation
     * field. The early enable below is overridden on every path, so step_2_btn ends up enabled
     * only when the new password passes all three rules.
     */
    private void verificationButton() {
        if (EditTextUtils.isHaveValueForEditText(step2_1login_password) || EditTextUtils.isHaveValueForEditText(step2_2login_password)) {
            setButtonStatus(true, step_2_btn);
            if (EditTextUtils.isHaveValueForEditText(step2_1login_password)) {
                step2_1login_password_clean.setVisibility(View.VISIBLE);
                String value = EditTextUtils.getHaveValueForEditText(step2_1login_password).value;
                // Compares the new password with the part of the user's email before "@"; in the
                // forget flow, where nobody is logged in, with the email prefix typed in step 1.
                String[] errorstring = StringUtil.getSameString(isForget ? EditTextUtils.getHaveValueForEditText(youxiang_qianzhui_et).value
                        : BeanManager.getInstance().getUserInfo().email.split("@")[0], value);
                // Rule 1 passes when the comparison returns an empty array, or, further down, when
                // its first entry has at most two characters.
                if (errorstring.length <= 0) {
                    verificationStatus(true, ok_1_iv, ok_1_tv);
                    // Rule 2 needs at least seven characters: 'Ab1!xyz' (7) passes and 'Ab1!xy'
                    // (6) fails. Rule 3 is evaluated only after rule 2 passes; when rule 2 fails,
                    // the ok_3 mark keeps its previous state.
                    if (value.length() >= 7) {
                        verificationStatus(true, ok_2_iv, ok_2_tv);
                        if (multipleCharacters(value)) {
                            verificationStatus(true, ok_3_iv, ok_3_tv);
                            setButtonStatus(true, step_2_btn);
                        } else {
                            verificationStatus(false, ok_3_iv, ok_3_tv);
                            setButtonStatus(false, step_2_btn);
                        }
                    } else {
                        verificationStatus(false, ok_2_iv, ok_2_tv);
                        setButtonStatus(false, step_2_btn);
                    }
                    // This return skips the confirm-field icon update further down; watcher2
                    // updates that icon on its own edits.
                    return;
                } else {
                    // A first entry of three or more characters, such as 'abc', fails rule 1. The
                    // method then returns before rules 2 and 3 are re-evaluated, so their marks
                    // keep their previous state; an entry such as 'ab' passes.
                    if (errorstring[0].length() > 2) {
                        verificationStatus(false, ok_1_iv, ok_1_tv);
                        setButtonStatus(false, step_2_btn);
                        return;
                    } else {
                        verificationStatus(true, ok_1_iv, ok_1_tv);
                        if (value.length() >= 7) {
                            verificationStatus(true, ok_2_iv, ok_2_tv);
                            if (multipleCharacters(value)) {
                                verificationStatus(true, ok_3_iv, ok_3_tv);
                                setButtonStatus(true, step_2_btn);
                            } else {
                                verificationStatus(false, ok_3_iv, ok_3_tv);
                                setButtonStatus(false, step_2_btn);
                            }
                        } else {
                            setButtonStatus(false, step_2_btn);
                            verificationStatus(false, ok_2_iv, ok_2_tv);
                            return;
                        }
                    }
                }
            } else {
                setButtonStatus(false, step_2_btn);
                step2_1login_password_clean.setVisibility(View.GONE);

                verificationStatus(false, ok_1_iv, ok_1_tv);
                verificationStatus(false, ok_2_iv, ok_2_tv);
                verificationStatus(false, ok_3_iv, ok_3_tv);
            }

            // Reached only on paths above that did not return.
            if (EditTextUtils.isHaveValueForEditText(step2_2login_password)) {

                step2_2login_password_clean.setVisibility(View.VISIBLE);
            } else {
                step2_2login_password_clean.setVisibility(View.GONE);
            }

        } else {
            // Both fields empty: the button and all three marks are reset to the failed state.
            setButtonStatus(false, step_2_btn);
            step2_1login_password_clean.setVisibility(View.GONE);
            step2_2login_password_clean.setVisibility(View.GONE);

            verificationStatus(false, ok_1_iv, ok_1_tv);
            verificationStatus(false, ok_2_iv, ok_2_tv);
            verificationStatus(false, ok_3_iv, ok_3_tv);
        }
    }

    /**
     * Counts how many of four classes occur in s (digits, ASCII lowercase, ASCII uppercase, the
     * listed punctuation) and returns true for three or more. Each loop stops at its first hit, so
     * a class adds at most one. Examples: 'Abc12345' has upper, lower and digit, giving 3 and
     * true; 'abc12345' gives 2 and false; 'abc123!' gives 3 through '!'. A space, '&' or a
     * non-ASCII letter counts toward no class.
     */
    private boolean multipleCharacters(String s) {
        char[] str = s.toCharArray();
        // Serves as the set of distinct characters in s; the stored value is never read.
        Map<Character, Integer> map = new HashMap<>();
        for (char c : str) {
            map.put(c, 1);
        }

        String number = "0123456789";
        String low = "abcdefghijklmnopqrstuvwxyz";
        String up = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        String special = "`¬!\"£$%^*()~=#{}[];\':,./?/*-_+@";

        char[] nums = number.toCharArray();
        char[] lows = low.toCharArray();
        char[] ups = up.toCharArray();
        char[] sps = special.toCharArray();


        int count = 0;
        for (char c : nums) {
            if (map.containsKey(c) && !"".equals(c)) {
                count++;
                break;
            }
        }

        for (int i = 0; i < lows.length; i++) {
            if (map.containsKey(lows[i]) && !"".equals(lows[i])) {
                count++;
                break;
            }
        }

        for (int i = 0; i < ups.length; i++) {
            if (map.containsKey(ups[i]) && !"".equals(ups[i])) {
                count++;
                break;
            }
        }

        for (int i = 0; i < sps.length; i++) {
            if (map.containsKey(sps[i])) {
                count++;
                break;
            }
        }
        if (count >= 3) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Attached to the new-password field; each change re-runs all rule checks.
     */
    private TextWatcher watcher1 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            verificationButton();
        }
    };


    /**
     * Attached to the confirmation field; it only toggles the clear icon and never re-checks the
     * rules or step_2_btn.
     */
    private TextWatcher watcher2 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable != null && editable.toString().length() > 0) {
                step2_2login_password_clean.setVisibility(View.VISIBLE);
            } else {
                step2_2login_password_clean.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Attached to the current-password field of the normal first step; any non-empty value enables
     * step_1_btn.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (!TextUtils.isEmpty(editable.toString())) {
                login_password_clean.setVisibility(View.VISIBLE);
                setButtonStatus(true, step_1_btn);

            } else {
                login_password_clean.setVisibility(View.INVISIBLE);
                setButtonStatus(false, step_1_btn);

            }
        }
    };


    /**
     * Null until setActionListener is called. Every handler checks it, so presses before that only
     * change local views.
     */
    private ActionListener actionListener;

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /*
    * 文本框监听事件回调
    * */
    public interface ActionListener {

        /**
         * Receives the current password from the normal first step.
         */
        void clickStep1(String loginValues);

        /**
         * Receives the confirmed new password and the identifier chosen by isForget.
         */
        void clickStep2(String password, String uid);

        /**
         * Receives the email prefix, ID number, phone and code from the forget form, in that
         * order.
         */
        void clickStep11(String s1, String s2, String s3, String s4);

        /**
         * Receives the email prefix, ID number and phone, after the first two have been checked as
         * non-empty.
         */
        void clickGetPhoneCode(String s1, String s2, String s3);

        /**
         * Called after the forget panel is showing and the activity's flag is set.
         */
        void forgetPassword();
    }

    /**
     * Applied only to the verification-code button, with a different drawable pair from
     * setButtonStatus. Both change the enabled state as well as the background.
     */
    private void setCodeButtonStatus(boolean isCanClick, Button button) {
        if (isCanClick) {
            button.setEnabled(true);
            button.setBackgroundResource(R.drawable.btn_background_new);
        } else {
            button.setEnabled(false);
            button.setBackgroundResource(R.drawable.btn_background_click_new);
        }
    }

    /**
     * Enables or disables a step button and swaps its background. onFinish and stopTime also apply
     * it to the code button.
     */
    private void setButtonStatus(boolean isCanClick, Button button) {
        if (isCanClick) {
            button.setEnabled(true);
            button.setBackgroundResource(R.drawable.salary_btn_background_click_new);
        } else {
            button.setEnabled(false);
            button.setBackgroundResource(R.drawable.salary_btn_background_no_click_new);
        }
    }

    /**
     * Null until the first code-button click, and replaced by a new timer on each later click.
     */
    public MyCountDownTimer myCountDownTimer;

    /**
     * Runs the code button's countdown text and lockout; the click handler creates it with 60000
     * ms in total and 1000 ms steps.
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Called about once a second, disabling and greying the button each time. Remaining
            // seconds are truncated: 42730 ms shows 42.
            yanzhengma_btn.setTextColor(Color.parseColor("#8F9296"));
            yanzhengma_btn.setEnabled(false);
            yanzhengma_btn.setBackgroundResource(R.drawable.grey_btn_background1);
            yanzhengma_btn.setClickable(false);
            yanzhengma_btn.setText(millisUntilFinished / 1000 + "秒后重新获取");
        }

        @Override
        public void onFinish() {
            // Re-enables the code button with the step-button background whatever the phone field
            // holds, until the phone watcher next runs.
            yanzhengma_btn.setClickable(true);
            yanzhengma_btn.setTextColor(Color.parseColor("#FFFFFF"));
            setButtonStatus(true, yanzhengma_btn);
            yanzhengma_btn.setText("重新获取");
        }
    }

    /**
     * 验证手机格式
     */
    public boolean isMobileNO(String mobileNums) {

        // Null or empty input returns false without the regex being applied.
        if (TextUtils.isEmpty(mobileNums)) {
            return false;
        }
        // Accepts exactly eleven digits starting with 1: a 1 followed by ten digits matches, while
        // ten digits or a leading 2 do not. String.matches requires the whole string to fit.
        String telRegex = "^(1)\\d{10}$";
        return mobileNums.matches(telRegex);

    }


};
