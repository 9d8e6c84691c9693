/*
 * Shows a donation certificate dialog filled from a bean passed in the arguments, and saves a
 * snapshot of the certificate to the gallery. newInstance puts the bean into the arguments, and
 * onCreateView reads it back before filling the views in initData and wiring the download click in
 * setListener. Tapping download asks for storage read and write permission through RxPermissions.
 * If granted, the certificate frame is copied to a bitmap and handed to ImgUtils; each outcome
 * ends in a toast.
 */
package com.alrerio.www.module_main.love.ui.fragment;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wb.baselib.base.fragment.BaseDialogFragment;
import com.alrerio.www.module_main.R;
import com.alrerio.www.module_main.love.bean.CertificateInfoBean;
import com.alrerio.www.module_main.utils.GlideUtils;
import com.alrerio.www.module_main.utils.ImgUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class DownloadCertificateFragment extends BaseDialogFragment {
    private RxPermissions permissions;
    private CertificateInfoBean infoBean;

    private TextView mTvDownload;
    private FrameLayout mFlCertificate;
    private TextView mTvName;
    private TextView mTvInfo;
    private TextView mTvTime;
    private ImageView mIvAvatar;

    /**
     * Stores the bean under the key "infoBean", which onCreateView reads back. The fragment needs
     * arguments built this way, because onCreateView calls getSerializable on getArguments()
     * without a check.
     */
    public static DownloadCertificateFragment newInstance(CertificateInfoBean infoBean) {
        DownloadCertificateFragment fragment = new DownloadCertificateFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("infoBean", infoBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Sets the enter and exit animation style on the window's layout attributes of the dialog
        // that the base class created.
        dialog.getWindow().getAttributes().windowAnimations = R.style.ActionSheetDialogAnimation;
        return dialog;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Read before initData, because initData fills every text view and the avatar from this
        // bean.
        infoBean = (CertificateInfoBean) getArguments().getSerializable("infoBean");
        setContentView(R.layout.fragment_download_certificate);
        // Bound to the host activity and used only by the download click to ask for storage
        // permissions.
        permissions = new RxPermissions(mActivity);
        mTvDownload = getViewById(R.id.tv_download);
        mFlCertificate = getViewById(R.id.flCertificate);
        mTvName = getViewById(R.id.tvName);
        mTvInfo = getViewById(R.id.tvInfo);
        mTvTime = getViewById(R.id.tvTime);
        mIvAvatar = getViewById(R.id.ivAvatar);
        initData();
        setListener();
    }

    private void initData() {
        // If the bean is null, the avatar and text views keep whatever the layout gives them.
        if (infoBean != null) {
            GlideUtils.showCircleImage(mActivity, infoBean.avatar, R.drawable.default_avatar_tutu, mIvAvatar);
            // Html.fromHtml turns the font tag into styled text, so only the username is drawn in
            // the #FD092B color. The next line does the same for the amount.
            mTvName.setText(Html.fromHtml("亲爱的<font color='#FD092B'>" + infoBean.username + "</font>"));
            mTvInfo.setText(Html.fromHtml("已收到您在「" + infoBean.donation_name + "」中捐助善款 "
                    + "<font color='#FD092B'>" + infoBean.money + "</font> 元，您的每一笔捐赠都是云帆人的爱与温暖。为社会尽责任，为他人献爱心，云帆人一直在。"));
            mTvTime.setText(infoBean.created_at);
        }
    }

    @Override
    protected void setListener() {
        mTvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RxPermissions emits one Boolean for the whole request, which is true only when
                // both permissions are granted.
                permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                // When granted, the frame is captured and saved. When not granted,
                                // a toast asks the user to turn on storage read and write
                                // permission.
                                if (aBoolean) {
                                    // A null bitmap, a false return from saveImageToGallery and
                                    // any exception all end in the same failure toast.
                                    try {
                                        Bitmap bitmap = getCertificateBitmap(mFlCertificate);
                                        if (bitmap != null) {
                                            if (ImgUtils.saveImageToGallery(mActivity, bitmap)) {
                                                showShortToast("保存成功");
                                            } else {
                                                showShortToast("保存失败");
                                            }
                                        } else {
                                            showShortToast("保存失败");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        showShortToast("保存失败");
                                    }
                                } else {
                                    showShortToast("请打开内存卡读写权限");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        });
    }

    /**
     * Turns on the view's drawing cache and copies it with createBitmap so the copy does not
     * depend on the cache. It then turns the cache off again, and only the copy is returned.
     */
    private Bitmap getCertificateBitmap(View view) {
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }
}
