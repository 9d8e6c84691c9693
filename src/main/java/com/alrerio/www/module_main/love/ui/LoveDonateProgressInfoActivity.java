/*
 * Shows one donation project progress entry handed over through the intent: its creation time, its
 * text and up to three images, each scaled to the screen width and opening a full-screen preview
 * when tapped. start() stores the bean under the "datainfo" key and initView reads it back, so
 * both must keep that key. initView fills every view once from the bean, and processLogic wires
 * the title bar's back action. The remaining methods implement the presenter's view contract by
 * switching MultipleStatusView between loading, no-network, empty and error states, or by showing
 * a toast.
 */
package com.alrerio.www.module_main.love.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.soldetec.www.common_dotest.PictuirePreviewActivity;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.utils.StatusBarUtilNeiXun;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.TopBarView;
import com.alrerio.www.module_main.R;
import com.alrerio.www.module_main.love.bean.LoveDonateProgressListBean;
import com.alrerio.www.module_main.love.mvp.contranct.DonateProgressInfoContranct;
import com.alrerio.www.module_main.love.mvp.presenter.DonateProgressInfoPresenter;
import com.alrerio.www.module_main.utils.DimensUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The view interface lets DonateProgressInfoPresenter drive the status methods below. processLogic
 * uses task_tb, which is only set in initView, so initView must run first.
 */
public class LoveDonateProgressInfoActivity extends MvpActivity<DonateProgressInfoPresenter> implements
        DonateProgressInfoContranct.DonateProgressInfoView {

    private MultipleStatusView multiplestatusview;
    private TopBarView task_tb;
    private TextView tv_time;
    private TextView show_tv;
    private ImageView iv_picone;
    private ImageView iv_pictwo;
    private ImageView iv_picthree;

    /**
     * Image URLs in server order. They are filled in initView and handed to the preview screen,
     * whose start index matches the tapped view (0, 1 or 2).
     */
    private List<String> picList = new ArrayList<>();

    /**
     * Entry read from the intent in initView. Every text and image on the screen comes from it.
     */
    LoveDonateProgressListBean mLoveDonateProgressListBean;
    /**
     * Does nothing; the screen's content comes only from the intent extra read in initView.
     */
    @Override
    public void SuccessData(Object data) {

    }

    @Override
    protected DonateProgressInfoPresenter onCreatePresenter() {
        // Passes this activity as the view, so the presenter can call back the status methods of
        // DonateProgressInfoView.
        return new DonateProgressInfoPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtilNeiXun.StatusBarLightMode(this,
                StatusBarUtilNeiXun.StatusBarLightMode(this));
        // The content view is set first because the view lookups below search this layout.
        setContentView(R.layout.activity_donate_progress);

        multiplestatusview = getViewById(R.id.multiplestatusview);
        task_tb = getViewById(R.id.course_tb);
        tv_time = getViewById(R.id.tv_time);
        show_tv = getViewById(R.id.show_tv);
        iv_picone = getViewById(R.id.iv_picone);
        iv_pictwo = getViewById(R.id.iv_pictwo);
        iv_picthree = getViewById(R.id.iv_picthree);

        // Precondition: the intent must carry this extra, as start() guarantees. The lines below
        // dereference the bean and its image list directly.
        mLoveDonateProgressListBean = (LoveDonateProgressListBean) getIntent()
                .getSerializableExtra("datainfo");
        task_tb.setTitle("项目进度");
        tv_time.setText(mLoveDonateProgressListBean.getCreated_at());
        show_tv.setText(mLoveDonateProgressListBean.getContent());
        // Collects every URL, including any beyond three, so the preview can page through all of
        // them even though at most three are shown here.
        for (LoveDonateProgressListBean.ImagesBean bean :
                mLoveDonateProgressListBean.getImages()) {
            picList.add(bean.getUrl());
        }
        // Only counts 1 to 3 load images. Each case loads the first n URLs into the first n views
        // and leaves the other views as the layout has them. Zero images, or more than three, fall
        // to default, which hides all three views.
        switch (mLoveDonateProgressListBean.getImages().size()) {
            case 1:
                // Glide.with(this) ties the request to this activity's lifecycle. asBitmap yields
                // a decoded Bitmap, so its pixel size can drive the view's layout size.
                Glide.with(this)
                        .asBitmap()
                        .load(mLoveDonateProgressListBean.getImages().get(0).getUrl())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                iv_picone.setImageBitmap(resource);
                                int moren=DimensUtils.dip2px(LoveDonateProgressInfoActivity.this,48);
                                int mScreenWidth = getResources().getDisplayMetrics().widthPixels;
                                // Scales the bitmap so its width fills the screen width minus the
                                // pixels dip2px returns for 48, keeping the aspect ratio. Example:
                                // a 1080 px screen with a 144 px margin and a 468x300 bitmap gives
                                // a scale of 2.0 and a 936x600 view.
                                float bitmap_scale = (float) (mScreenWidth - moren) / resource.getWidth();
                                int setwidth = (int) (resource.getWidth() * bitmap_scale);
                                int setheight = (int) (resource.getHeight() * bitmap_scale);
                                // The changed width and height only take effect after
                                // setLayoutParams, which also requests a new layout pass.
                                ViewGroup.LayoutParams para = iv_picone.getLayoutParams();
                                para.width = setwidth;
                                para.height = setheight;
                                iv_picone.setLayoutParams(para);
                            }
                        });
                break;
            case 2:
                // Same load-and-resize as case 1, once per view. Each target writes only its own
                // ImageView, so the order in which the bitmaps arrive does not matter.
                Glide.with(this)
                        .asBitmap()
                        .load(mLoveDonateProgressListBean.getImages().get(0).getUrl())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                iv_picone.setImageBitmap(resource);
                                int moren=DimensUtils.dip2px(LoveDonateProgressInfoActivity.this,48);
                                int mScreenWidth = getResources().getDisplayMetrics().widthPixels;
                                float bitmap_scale = (float) (mScreenWidth - moren) / resource.getWidth();
                                int setwidth = (int) (resource.getWidth() * bitmap_scale);
                                int setheight = (int) (resource.getHeight() * bitmap_scale);
                                ViewGroup.LayoutParams para = iv_picone.getLayoutParams();
                                para.width = setwidth;
                                para.height = setheight;
                                iv_picone.setLayoutParams(para);
                            }
                        });
                Glide.with(this)
                        .asBitmap()
                        .load(mLoveDonateProgressListBean.getImages().get(1).getUrl())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                iv_pictwo.setImageBitmap(resource);
                                int moren=DimensUtils.dip2px(LoveDonateProgressInfoActivity.this,48);
                                int mScreenWidth = getResources().getDisplayMetrics().widthPixels;
                                float bitmap_scale = (float) (mScreenWidth - moren) / resource.getWidth();
                                int setwidth = (int) (resource.getWidth() * bitmap_scale);
                                int setheight = (int) (resource.getHeight() * bitmap_scale);
                                ViewGroup.LayoutParams para = iv_pictwo.getLayoutParams();
                                para.width = setwidth;
                                para.height = setheight;
                                iv_pictwo.setLayoutParams(para);
                            }
                        });
                break;
            // One independent request per view, with indices 0 to 2 matching the start positions
            // the click listeners pass to the preview.
            case 3:
                Glide.with(this)
                        .asBitmap()
                        .load(mLoveDonateProgressListBean.getImages().get(0).getUrl())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                iv_picone.setImageBitmap(resource);
                                int moren=DimensUtils.dip2px(LoveDonateProgressInfoActivity.this,48);
                                int mScreenWidth = getResources().getDisplayMetrics().widthPixels;
                                float bitmap_scale = (float) (mScreenWidth - moren) / resource.getWidth();
                                int setwidth = (int) (resource.getWidth() * bitmap_scale);
                                int setheight = (int) (resource.getHeight() * bitmap_scale);
                                ViewGroup.LayoutParams para = iv_picone.getLayoutParams();
                                para.width = setwidth;
                                para.height = setheight;
                                iv_picone.setLayoutParams(para);
                            }
                        });
                Glide.with(this)
                        .asBitmap()
                        .load(mLoveDonateProgressListBean.getImages().get(1).getUrl())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                iv_pictwo.setImageBitmap(resource);
                                int moren=DimensUtils.dip2px(LoveDonateProgressInfoActivity.this,48);
                                int mScreenWidth = getResources().getDisplayMetrics().widthPixels;
                                float bitmap_scale = (float) (mScreenWidth - moren) / resource.getWidth();
                                int setwidth = (int) (resource.getWidth() * bitmap_scale);
                                int setheight = (int) (resource.getHeight() * bitmap_scale);
                                ViewGroup.LayoutParams para = iv_pictwo.getLayoutParams();
                                para.width = setwidth;
                                para.height = setheight;
                                iv_pictwo.setLayoutParams(para);
                            }
                        });
                Glide.with(this)
                        .asBitmap()
                        .load(mLoveDonateProgressListBean.getImages().get(2).getUrl())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                iv_picthree.setImageBitmap(resource);
                                int moren=DimensUtils.dip2px(LoveDonateProgressInfoActivity.this,48);
                                int mScreenWidth = getResources().getDisplayMetrics().widthPixels;
                                float bitmap_scale = (float) (mScreenWidth - moren) / resource.getWidth();
                                int setwidth = (int) (resource.getWidth() * bitmap_scale);
                                int setheight = (int) (resource.getHeight() * bitmap_scale);
                                ViewGroup.LayoutParams para = iv_picthree.getLayoutParams();
                                para.width = setwidth;
                                para.height = setheight;
                                iv_picthree.setLayoutParams(para);
                            }
                        });
                break;
            default:
                // GONE also removes the views from the layout, so no blank space is left where the
                // images would be.
                iv_picone.setVisibility(View.GONE);
                iv_pictwo.setVisibility(View.GONE);
                iv_picthree.setVisibility(View.GONE);
                break;
        }

        // Listeners are set whatever the image count. Each one opens the preview on the full URL
        // list, starting at its own index.
        iv_picone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast holds because picList is only ever assigned an ArrayList, in its field
                // initializer.
                PictuirePreviewActivity.start(LoveDonateProgressInfoActivity.this
                        , 0, (ArrayList<String>) picList);
            }
        });
        iv_pictwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PictuirePreviewActivity.start(LoveDonateProgressInfoActivity.this
                        , 1, (ArrayList<String>) picList);
            }
        });
        iv_picthree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PictuirePreviewActivity.start(LoveDonateProgressInfoActivity.this
                        , 2, (ArrayList<String>) picList);
            }
        });
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Only the title bar's left button closes the screen. Other actions are ignored.
        task_tb.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (TopBarView.ACTION_LEFT_BUTTON == action) {
                    // finish() closes only this screen and returns to whatever launched it.
                    finish();
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }


    /**
     * Status callbacks reached through DonateProgressInfoView. Full-screen states go to
     * MultipleStatusView, while showErrorMsg only shows a short toast.
     */
    @Override
    public void ShowLoadView() {
        multiplestatusview.showLoading();
    }

    @Override
    public void showLoadV(String msg) {

    }

    @Override
    public void closeLoadV() {

    }

    @Override
    public void showErrorMsg(String errorMsg) {

        showShortToast(errorMsg);
    }

    @Override
    public void NoNetWork() {
        multiplestatusview.showNoNetwork();
    }

    @Override
    public void NoData() {
        multiplestatusview.showEmpty();
    }

    @Override
    public void ErrorData() {
        multiplestatusview.showError();
    }

    @Override
    public LifecycleTransformer binLifecycle() {
        return this.bindToLifecycle();
    }

    /**
     * Entry point for other screens. The bean travels as a Serializable extra under the key that
     * initView reads.
     */
    public static void start(Context context, LoveDonateProgressListBean mLoveDonateProgressListBean) {
        Intent intent = new Intent(context, LoveDonateProgressInfoActivity.class);
        intent.putExtra("datainfo", mLoveDonateProgressListBean);
        context.startActivity(intent);
    }
}
