/*
 * Gate screen before the salary slip or welfare pages. The user passes either by fingerprint or by
 * a password that is RSA-encrypted and checked through the presenter. Either path opens the target
 * page and then finishes this screen. The isFromFuli extra decides both the title and the target
 * page. Fingerprint authentication is tied to a dialog. Closing that dialog, or destroying the
 * activity, invalidates the callback and cancels the signal, so a late result is ignored.
 */
package com.melnono.oa.ui.home.me.salary;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.priredor.crud.ccrud.CCRUD;
import com.priredor.crud.ccrud.entity.StorageType;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.umeng.UmengTrack;
import com.melnono.oa.common.utils.fingerprintutils.FingerprintManagerCallBack;
import com.melnono.oa.common.utils.fingerprintutils.IFingerPrintListener;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.executiveAgenda.MyWelfareActivity;
import com.melnono.oa.ui.home.me.salary.salaryselect.SalarySelectMonthActivity;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.dialog.TDialog;
import com.melnono.oa.ui.view.dialog.base.BindViewHolder;
import com.melnono.oa.ui.view.dialog.listener.OnBindViewListener;
import com.melnono.oa.ui.view.dialog.listener.OnViewClickListener;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.melnono.oa.ui.home.im.email.RSAUtils;

/**
 * 登录页面
 */

public class SalaryLoginActivity extends BaseActivity<ISalaryLoginContract.ISalaryLoginView, SalaryLoginPresenter> implements View.OnClickListener, ISalaryLoginContract.ISalaryLoginView, IFingerPrintListener {
    private SalaryLoginViewHolder salaryLoginViewBean;
    private SalaryLoginPresenter salaryLoginPresenter;
    /**
     * Comes from the launching intent. When true, the title becomes the welfare title and success
     * opens MyWelfareActivity. Otherwise it goes to SalarySelectMonthActivity.
     */
    private boolean isFromFuli = false;

    private void initController() {
        manager = FingerprintManagerCompat.from(this);
        salaryLoginViewBean.fingerprinterTv.setOnClickListener(this);
        salaryLoginViewBean.fingerprinterIv.setOnClickListener(this);
        // The fingerprint row is shown only when the API level is 23 or higher and the device has
        // hardware with at least one enrolled finger. INVISIBLE keeps the row's space in the
        // layout.
        if (Build.VERSION.SDK_INT >= 23 && manager != null && manager.isHardwareDetected() &&
                manager.hasEnrolledFingerprints()) {
            // Defaults to true, so a first visit prompts for a fingerprint at once. Cancelling the
            // dialog saves false, and after that the user has to tap the fingerprint icon or text.
            boolean isSaveFingerPrinter = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("SAVE_USER_FINGERPRINTER", true);
            //开始指纹验证
            if (isSaveFingerPrinter) {
                fingerPrinterHandle();
            }
            salaryLoginViewBean.fingerprinterLl.setVisibility(View.VISIBLE);
        } else {
            //不支持指纹验证功能，隐藏布局
            salaryLoginViewBean.fingerprinterLl.setVisibility(View.INVISIBLE);
        }

        salaryLoginViewBean.nextStepBtn.setOnClickListener(this);
        // The button starts disabled. The watcher below enables it only while the field has text.
        isNextBtnEnable(false);
        salaryLoginViewBean.passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after each edit, so clearing the field by any means disables the button again.
            @Override
            public void afterTextChanged(Editable s) {
                String password = s.toString();
                if (TextUtils.isEmpty(password)) {
                    isNextBtnEnable(false);
                } else {
                    isNextBtnEnable(true);
                }
            }
        });
    }

    /**
     * Kept in a field so that success can close it through dismissDialog.
     */
    private TDialog fingerPrinterDialog;

    private void fingerPrinterHandle() {
        // A fresh callback and signal are made on each attempt. The final copies go to the dismiss
        // listener, so closing this dialog cancels this attempt and not a later one.
        fingerprintManagerCallBack = new FingerprintManagerCallBack(this);
        final FingerprintManagerCallBack callBack = fingerprintManagerCallBack;
        cancellationSignal = new CancellationSignal();
        final CancellationSignal signal = cancellationSignal;
        // No crypto object, no flags and the default handler: this only confirms that an
        // enrolled finger matched. The signal ends the authentication when the dialog closes.
        manager.authenticate(null, 0, signal, fingerprintManagerCallBack, null);
        // Back and Home close the dialog, but an outside tap does not. Either way the dismiss
        // listener ends the authentication.
        fingerPrinterDialog = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_fingerprint)
                .setScreenWidthAspect(this, 0.75f)
                .setGravity(Gravity.CENTER)
                .setTag("DialogTest")
                .setDimAmount(0.6f)
                .setCancelableOutside(false)    // 点击外部不消失
                .setCancelable(true)            // 点击BACK键和HOME键消失
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // The callback is marked invalid before the signal is cancelled, so an
                        // event still in flight is not acted on.
                        callBack.setValid(false);
                        signal.cancel();
                    }
                })
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                    }
                })
                .addOnClickListener(R.id.dialog_fingerprinter_cancel_tv)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.dialog_fingerprinter_cancel_tv:
                                tDialog.dismiss();
                                // Only the cancel button turns off the automatic prompt for later
                                // visits. A Back-key dismiss leaves the setting as it was.
                                CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("SAVE_USER_FINGERPRINTER", false);
                                fingerprintManagerCallBack.setValid(false);
                                break;
                            default:
                                break;
                        }
                    }
                })
                .create()   // 创建TDialog
                .show();    // 展示
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the flag is already set if the base class calls
        // setHeadTitle during its onCreate.
        isFromFuli = getIntent().getBooleanExtra("isFromFuli", false);
        super.onCreate(savedInstanceState);
        initController();
    }

    @Override
    protected void onDestroy() {
        // Stops a pending fingerprint attempt so it cannot call success and start an activity
        // after this one is gone.
        if (fingerprintManagerCallBack != null) {
            fingerprintManagerCallBack.setValid(false);
        }
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected SalaryLoginPresenter initPresenter() {
        salaryLoginPresenter = new SalaryLoginPresenter(this);
        return salaryLoginPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        salaryLoginViewBean = new SalaryLoginViewHolder(contentView);
        return salaryLoginViewBean;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder build) {
        // Both branches share the back text and differ only in the middle title.
        if (isFromFuli) {
            build
                    .setLeftText(mContext.getResources().getString(R.string.back_word))
                    .setMidtText("我的福利");
        } else {
            build
                    .setLeftText(mContext.getResources().getString(R.string.back_word))
                    .setMidtText("工资单");
        }


    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_salarylogin;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fingerprinter_iv:
            case R.id.fingerprinter_tv:
                fingerPrinterHandle();
                break;
            case R.id.next_step_btn:
                // This guard repeats the button's enabled state. An empty password shows a toast
                // and sends nothing.
                String password = salaryLoginViewBean.passwordEdit.getText().toString();
                String encryptPassword = "";
                if (TextUtils.isEmpty(password)) {
                    ToastAlert.showShort("密码不能为空");
                    return;
                }
                // If encryption throws, the exception is only printed: no spinner appears and no
                // request is sent.
                try {
                    //使用RSA加密密码后提交校验
                    encryptPassword = RSAUtils.encrypt(password);
                    showLoadingDialog();
                    salaryLoginPresenter.checkPassword(encryptPassword);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Opens the same target as a fingerprint success, then finishes, so Back does not return to
     * this gate.
     */
    @Override
    public void checkPasswordSuccess() {
        dismissLoadingDialog();

        if (isFromFuli) {
            startActivityWithOutExtras(MyWelfareActivity.class);
        } else {
            startActivityWithOutExtras(SalarySelectMonthActivity.class);
        }

        finish();
    }

    @Override
    public void checkPasswordFailure(String errorMesssge) {
        dismissLoadingDialog();
        // The message is the server's text passed on by the presenter, and it may be null.
        AlertDialogUtils.showAlertDialog(this, errorMesssge);
    }

    /**
     * The button's background and enabled state are always changed together, so how it looks
     * matches whether it can be clicked.
     */
    private void isNextBtnEnable(boolean isEnable) {
        if (isEnable) {
            salaryLoginViewBean.nextStepBtn.setBackground(getResources().getDrawable(R.drawable.salary_btn_background_new));
            salaryLoginViewBean.nextStepBtn.setEnabled(true);
        } else {
            salaryLoginViewBean.nextStepBtn.setBackground(getResources().getDrawable(R.drawable.salary_btn_background_no_click_new));
            salaryLoginViewBean.nextStepBtn.setEnabled(false);
        }
    }

    /**
     * 以下为指纹识别内容
     */

    private FingerprintManagerCompat manager;

    /**
     * Replaced on each fingerprint attempt. onDestroy and the cancel button invalidate the current
     * one.
     */
    private FingerprintManagerCallBack fingerprintManagerCallBack;

    /**
     * Cancelled by the dialog's dismiss listener and by onDestroy to end authentication.
     */
    private CancellationSignal cancellationSignal;

    @Override
    public void success() {
        ToastAlert.showShort("指纹验证成功");
        //友盟上传事件
        UmengTrack.onEvent("finger_salary");
        //关闭指纹验证框
        dismissDialog();
        if (isFromFuli) {
            startActivityWithOutExtras(MyWelfareActivity.class);
        } else {
            startActivityWithOutExtras(SalarySelectMonthActivity.class);
        }
        finish();
    }

    @Override
    public void failure() {
        ToastAlert.showShort("指纹验证失败");
    }

    @Override
    public void error(String msg) {
        // Shows the platform's error text if there is one, and otherwise a generic
        // fingerprint-error toast.
        if (TextUtils.isEmpty(msg)) {
            ToastAlert.showShort("指纹验证发生错误");
        } else {
            ToastAlert.showShort(msg);
        }
    }

    /**
     * Any exception from dismiss is swallowed, so a dialog that is already gone cannot stop the
     * navigation that follows.
     */
    private void dismissDialog() {
        try {
            if (fingerPrinterDialog != null) {
                fingerPrinterDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }
}
