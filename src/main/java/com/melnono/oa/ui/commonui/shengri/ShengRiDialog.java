/*
 * Shows a full-width card that cannot be cancelled, filled from BeanManager's current User:
 * avatar, userName, staffNo, birthday and an image chosen by sex. It has buttons to close, to save
 * the card as an image and to share it. getViewBitmap turns the card area shengri_bg_rl into a
 * bitmap. That bitmap goes either to ShotRecyclerViewUtils.saveImageCommon once the storage write
 * permission is granted, or to one of two ShareUtil calls. fenxiang_ll and share_click_ll toggle
 * the share panel share_ll, and widgetShow hides or shows the other controls in step with it.
 */
package com.melnono.oa.ui.commonui.shengri;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melnono.oa.R;
import com.melnono.oa.common.permission.PermissionManager;
import com.melnono.oa.common.permission.PermissionProhibitedListener;
import com.melnono.oa.common.permission.RequestPermissionCallback;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.ShotRecyclerViewUtils;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.StringUtils;
import com.wb.baselib.utils.ShareUtil;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 生日
 */
public class ShengRiDialog extends Dialog {
    private Context context;
    /**
     * Holds the bitmap last passed to ShareUtil; each new share recycles it before capturing a
     * fresh one, so this field keeps at most one shared capture.
     */
    private Bitmap bitmap;

    public TextView m_haoyou_tv;
    public TextView m_pyq_tv;
    private CircleImageView me_circleview;
    private TextView name_tv;
    private TextView gonghao_tv;
    private TextView shengri_tv;
    public ImageView close_iv;
    public LinearLayout xiangce_ll;
    public LinearLayout fenxiang_ll;
    public RelativeLayout shengri_bg_rl;
    public LinearLayout share_ll;
    public LinearLayout share_click_ll;
    public ImageView guajian_iv;


    public ShengRiDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    public void dismiss() {
        super.dismiss();
    }

    private int getMetricsWidth(Context context) {
        DisplayMetrics dm;
        dm = new DisplayMetrics();
        dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_brithday);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = getMetricsWidth(context);
        getWindow().setWindowAnimations(R.style.WindowStyle);
        getWindow().setAttributes(params);

        // Because the dialog cannot be cancelled, close_iv's handler is the only path in this
        // class that dismisses it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initView();
    }

    @Override
    public void show() {
        super.show();
    }

    private void initView() {
        close_iv = findViewById(R.id.close_iv);
        xiangce_ll = findViewById(R.id.xiangce_ll);
        fenxiang_ll = findViewById(R.id.fenxiang_ll);
        shengri_bg_rl = findViewById(R.id.shengri_bg_rl);
        share_ll = findViewById(R.id.share_ll);
        share_click_ll = findViewById(R.id.share_click_ll);
        m_haoyou_tv = findViewById(R.id.m_haoyou_tv);
        m_pyq_tv = findViewById(R.id.m_pyq_tv);

        me_circleview = findViewById(R.id.me_circleview);
        name_tv = findViewById(R.id.name_tv);
        gonghao_tv = findViewById(R.id.gonghao_tv);
        shengri_tv = findViewById(R.id.shengri_tv);
        guajian_iv = findViewById(R.id.guajian_iv);

        // The user is read once, when the views are built in onCreate, so later changes to the
        // user are not shown. getUserInfo must return a user, because its fields are read without
        // a null check.
        User user = BeanManager.getInstance().getUserInfo();

        // guajian_iv changes only for a non-empty sex value: "1" picks one drawable and any other
        // value picks the other. An empty value leaves the image the layout sets.
        if (StringUtils.isHaveStringValue(user.sex)) {
            if ("1".equals(user.sex)) {
                guajian_iv.setBackgroundResource(R.drawable.yuanqi_xinren_guajian);
            } else {
                guajian_iv.setBackgroundResource(R.drawable.shengri_nvshen_iv);
            }
        }
        GlideUtils.setNetImageWithCorner(context, user.userAvatar, me_circleview, R.drawable.picture_empty);

        name_tv.setText(user.userName);
        gonghao_tv.setText("工号：" + user.staffNo);
        // birthday must be a numeric timestamp string, because Long.parseLong throws on anything
        // else. An empty value leaves shengri_tv as the layout sets it.
        if (StringUtils.isHaveStringValue(user.birthday)) {
            String birthday = TimeUtils.timeStampToYMDHM3(Long.parseLong(user.birthday));
            shengri_tv.setText("生日：" + birthday);
        }

        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        fenxiang_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opening the panel calls widgetShow(false), which hides close_iv, xiangce_ll and
                // fenxiang_ll. While the panel is open, share_click_ll's handler is the way back
                // to the closable state.
                if (share_ll.getVisibility() == View.VISIBLE) {
                    share_ll.setVisibility(View.GONE);
                    widgetShow(true);
                } else {
                    widgetShow(false);
                    share_ll.setVisibility(View.VISIBLE);
                }

            }
        });

        share_click_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share_ll.setVisibility(View.GONE);
                widgetShow(true);
            }
        });


        // xiangce_ll can only be tapped while the share panel is closed, because widgetShow(false)
        // hides it whenever the panel opens.
        xiangce_ll.setOnClickListener(v -> {
            // The close button is hidden before the capture so it does not appear in the saved
            // image. It is shown again from the save and permission callbacks.
            close_iv.setVisibility(View.GONE);
            PermissionManager.performWithPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .doOnProhibited(new PermissionProhibitedListener() {
                        @Override
                        public void onProhibited(String permission) {
                            close_iv.setVisibility(View.VISIBLE);
                            ToastAlert.showShort("权限被禁止，请前往设置打开写入权限！");
                        }
                    })
                    .perform((AppCompatActivity) context, new RequestPermissionCallback() {
                        @Override
                        public void onGranted() {
                            // This repeats the hide done at tap time, so close_iv is absent from
                            // the capture whatever changed while the permission was being
                            // requested.
                            close_iv.setVisibility(View.GONE);
                            ShotRecyclerViewUtils.saveImageCommon(context, getViewBitmap(shengri_bg_rl), new ShotRecyclerViewUtils.SaveImageToGalleryListener() {
                                @Override
                                public void saveSuccess(String path) {
                                    close_iv.setVisibility(View.VISIBLE);
                                    ToastAlert.showShortForNewOa("保存成功");
                                }

                                @Override
                                public void saveFailure() {
                                    close_iv.setVisibility(View.VISIBLE);
                                    ToastAlert.showShortForNewOa("保存失败");
                                }
                            });

                        }

                        @Override
                        public void onDenied() {
                            close_iv.setVisibility(View.VISIBLE);
                            ToastAlert.showShort("权限被禁止，请前往设置打开写入权限！");
                        }
                    });


        });

        m_haoyou_tv.setOnClickListener(new View.OnClickListener() {//分享给微信好友

            @Override
            public void onClick(View view) {
                // The previous share bitmap is recycled before it is replaced. Any exception from
                // recycle is ignored, so the new capture and share still run.
                if (bitmap != null) {
                    try {
                        bitmap.recycle();
                    } catch (Exception ignored) {
                    }
                }
                // The context must be an AppCompatActivity, because the share and permission calls
                // cast it.
                bitmap = getViewBitmap(shengri_bg_rl);
                ShareUtil.shareWEIXINwithBitMap((AppCompatActivity) context, bitmap);
            }
        });

        m_pyq_tv.setOnClickListener(new View.OnClickListener() {//分享给微信朋友圈

            @Override
            public void onClick(View view) {
                if (bitmap != null) {
                    try {
                        bitmap.recycle();
                    } catch (Exception ignored) {
                    }
                }
                bitmap = getViewBitmap(shengri_bg_rl);
                ShareUtil.shareWEIXIN_CIRCLEwithBitMap((AppCompatActivity) context, bitmap);
            }
        });
    }


    /**
     * true shows close_iv, xiangce_ll and fenxiang_ll again. false sets them to GONE, so they also
     * give up their layout space.
     */
    private void widgetShow(boolean show) {
        close_iv.setVisibility(show ? View.VISIBLE : View.GONE);
        xiangce_ll.setVisibility(show ? View.VISIBLE : View.GONE);
        fenxiang_ll.setVisibility(show ? View.VISIBLE : View.GONE);
    }


    /**
     * 计算布局的Bitmap
     */
    public Bitmap getViewBitmap(View view) {
        //启用DrawingCache
        view.setDrawingCacheEnabled(true);
        // The view must already be laid out with a non-zero size, because the cache is built from
        // its current width and height. The bitmap is created from the cache before caching is
        // turned off, because turning it off destroys the cache.
        view.buildDrawingCache();
        //利用view.getDrawingCache()创建Bitmap
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        //关闭DrawingCache
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

}
