/*
 * Provides a base for presenter-driven fragments. onCreate registers the fragment with EventBus
 * and creates and attaches the presenter from initPresenter. onCreateView inflates initLayout,
 * builds the view holder, binds ButterKnife, wires the shared header and then calls initdata;
 * onDestroy detaches the presenter and unregisters. Subclasses supply the layout, view holder,
 * presenter and event handler, and may override setHeadTitle, initdata, loadData and refresh. It
 * also offers shared helpers: a single GIF loading dialog guarded by a flag, a login redirect on
 * each resume when session data is missing, workflow result toasts, and a header button that saves
 * a screenshot of a header view plus a RecyclerView to the gallery.
 */
package com.melnono.oa.ui.base;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baijiayun.glide.Glide;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.log.Logger;
import com.melnono.oa.common.permission.PermissionManager;
import com.melnono.oa.common.permission.PermissionProhibitedListener;
import com.melnono.oa.common.permission.RequestPermissionCallback;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.ShotRecyclerViewUtils;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.ui.login.LoginActivity;
import com.melnono.oa.ui.utils.OnClickSubscribeUtils;
import com.melnono.oa.ui.view.dialog.TDialog;
import com.melnono.oa.ui.view.dialog.base.BindViewHolder;
import com.melnono.oa.ui.view.dialog.listener.OnBindViewListener;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * V is the view type the presenter expects. Each subclass must implement V itself, because
 * onCreate casts this to V unchecked.
 */
public abstract class BaseFragment<V, T extends BasePresenter<V>> extends Fragment {
    protected Context mContext = null;
    protected BaseViewHolder mIViewBean = null;
    protected T mPresenter = null;
    public int mReceiptId;
    /**
     * Becomes true in onCreate; until then setUserVisibleHint records visibility but does not call
     * loadData.
     */
    protected boolean isCreated = false;

    public Long taskId = null;

    public String mProcessAndTask = null;

    protected AppCompatActivity activity;

    /**
     * True from the moment a capture starts until the save callback reports success or failure. It
     * blocks overlapping screenshot requests.
     */
    private volatile boolean isScreenShoting =false;

    protected View mContentView;
    Unbinder unbinder;

    protected HeadTitleBuilder mHeadTitleBuilder;
    /**
     * Stays null if header setup failed; showShotContorl then does nothing.
     */
    private TextView headRightTv;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreated = true;
        // EventBus rejects registering the same subscriber twice, so the check keeps a second
        // onCreate on this instance from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mPresenter = initPresenter();
        if (null != mPresenter) {
            mPresenter.attach((V) this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // mContext must be set before the ProgressDialog is created. activity must be assigned
        // before initHeadView, whose back listener reads it. initdata runs last, after views are
        // bound and the header is ready.
        mContext = getContext();
        mContentView = inflater.inflate(initLayout(), container, false);
        progressDialog = new ProgressDialog(mContext);
        mIViewBean = initViewBean(mContentView);
        unbinder = ButterKnife.bind(this, mContentView);
        activity = (AppCompatActivity)getActivity();
        initHeadView(mContentView);
        initdata();
        return mContentView;
    }

    private boolean mIsVisibleToUser = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.mIsVisibleToUser = isVisibleToUser;
        // This setter can run before onCreate; in that case only mIsVisibleToUser is updated.
        if(!isCreated){
            return ;
        }
        // Becoming visible triggers loadData every time; hiding does nothing beyond recording the
        // state.
        if(isVisibleToUser){
            loadData();
        }
    }

    public void loadData(){

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set in onCreateView, so this assumes a view was created.
        unbinder.unbind();
    }

    /**
     * If the layout lacks common_title_ui_rl or setup fails, the exception is logged.
     * mHeadTitleBuilder and headRightTv then stay null.
     */
    private void initHeadView(View rootView) {
        try {
            RelativeLayout title_rl = rootView.findViewById(R.id.common_title_ui_rl);
            HeadTitleBuilder.HeadTitleBuilderInner headTitleBuilderInner = new HeadTitleBuilder.HeadTitleBuilderInner(title_rl);
            headTitleBuilderInner.setBackImageViewListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back button finishes the host activity only while it is still alive.
                    if(activity != null && !activity.isFinishing() && !activity.isDestroyed()){
                        activity.finish();
                    }
                }
            });
            // Setting a click listener makes the header root clickable, so taps on it are consumed
            // there instead of reaching views behind it.
            headTitleBuilderInner.getHeadTitleBuilder().getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            mHeadTitleBuilder = headTitleBuilderInner.getHeadTitleBuilder();
            // setHeadTitle is called once the builder exists, so overrides can configure title
            // text and buttons.
            setHeadTitle(mHeadTitleBuilder);
            headRightTv = headTitleBuilderInner.getHeadTitleBuilder().getRightTextView();
        } catch (Exception e) {
            Logger.e("baseActivity", e.getMessage().toString());
        }
    }

    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder){

    }

    /**
     * 初始化layout
     *
     * @return layout的ResID
     */
    protected abstract int initLayout();

    /**
     * 初始化控件
     * @param view
     * @return BaseViewHolder的实现类
     */
    protected abstract BaseViewHolder initViewBean(View view);

    protected abstract T initPresenter();

    public void initdata(){

    }

    public void refresh(){

    }


    @Override
    public void onDestroy() {
        // The presenter drops its view and activity before the fragment unregisters and is
        // destroyed.
        if (null != mPresenter) {
            mPresenter.dettach();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Receives every EventBusEntity posted while this fragment is registered, between onCreate and
     * onDestroy, on the poster's thread under EventBus's default thread mode.
     */
    @Subscribe
    public void onEventBusMsg(EventBusEntity eventBusEntity) {
        handleEventBus(eventBusEntity);
    }

    protected abstract void handleEventBus(EventBusEntity eventBusEntity);


    /**
     * 通过EventBus发送Event对象
     *
     * @param key
     * @param object 数据对象的实体类型
     */
    protected void sendEventBusMsg(String key, Object object) {
        EventBus.getDefault().post(new EventBusEntity(key, object));
    }

    protected void startActivityWithExtras(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(mContext, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    protected void startActivityWithOutExtras(Class<?> cls) {
        Intent intent = new Intent(mContext, cls);
        startActivity(intent);
    }

    protected ProgressDialog progressDialog;

    private TDialog tDialog;

    /**
     * Tracks whether showLoadingDialog succeeded, so repeated calls do not stack dialogs until
     * dismissLoadingDialog clears it.
     */
    private boolean mLoadingDialogShowing = false;

    public boolean hasLoadingDialog(){
        return mLoadingDialogShowing;
    }

    /**
     * Needs activity and mContext, so it must be called after onCreateView. The flag is set only
     * after show() returns; if an exception occurs it is printed and the flag stays false.
     */
    public void showLoadingDialog() {
        if(hasLoadingDialog()){
            return ;
        }

        try{
            tDialog =  new TDialog.Builder(activity.getSupportFragmentManager())
                    .setLayoutRes(R.layout.loading_gif_alert)
                    .setHeight(getResources().getDimensionPixelOffset(R.dimen.loading_size))
                    .setWidth(getResources().getDimensionPixelOffset(R.dimen.loading_size))
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            ImageView imageView = viewHolder.getView(R.id.imageview);
                            Glide.with(mContext).asGif().load(R.drawable.tuzi_loading).into(imageView);
                        }
                    })
                    .setGravity(Gravity.CENTER)
                    .setTag("DialogTest")
                    .setDimAmount(0.0f)
                    .setCancelableOutside(false)
                    .setCancelable(true)
                    .create()
                    .show();
            mLoadingDialogShowing = true;
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Clears the flag only when a dialog was ever built; exceptions while dismissing are printed.
     */
    public void dismissLoadingDialog() {
        try{
            if(tDialog != null){
                tDialog.dismiss();
                mLoadingDialogShowing = false;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The session is checked on every resume, so returning to the fragment after logout opens
        // LoginActivity.
        jumpToLoginPageIfUserEqualNull();
    }

    protected void jumpToLoginPageIfUserEqualNull(){
        // Any one of the three missing values (user info, token, service) is enough to open the
        // login screen.
        if (null == BeanManager.getInstance().getUserInfo() || BeanManager.getInstance().getToken() == null || ServiceFactory.getInstance().getIehrService() == null) {
            startActivityWithOutExtras(LoginActivity.class);
        }
    }

    /**
     * 获取流程转向的提示信息
     * @param status
     * @return
     */
    protected String getTipMsg(int status){
        String tipMsg = "";
        if(status == 0){
            tipMsg = "通过成功";
            ToastAlert.showShort(tipMsg);
        }else if(status == 1){
            tipMsg = "驳回成功";
            ToastAlert.showShort(tipMsg);
        }else if(status == 2){
            tipMsg = "撤回成功";
            ToastAlert.showShort(tipMsg);
        }
        return tipMsg;
    }

    public interface SaveImageToGalleryListenerImpListener {
        public void success();
        public void failure();
    }

    /**
     * Adapts ShotRecyclerViewUtils' save result: it toasts success or failure, then forwards to
     * the optional listener, which may be null.
     */
    public static class SaveImageToGalleryListenerImp implements ShotRecyclerViewUtils.SaveImageToGalleryListener{
        private SaveImageToGalleryListenerImpListener mSaveImageToGalleryListenerImpListener;

        public SaveImageToGalleryListenerImp(SaveImageToGalleryListenerImpListener saveImageToGalleryListenerImpListener) {
            mSaveImageToGalleryListenerImpListener = saveImageToGalleryListenerImpListener;
        }

        @Override
        public void saveSuccess(String fileName) {
            ToastAlert.showShort("截屏成功，已经保存相册！");
            if(mSaveImageToGalleryListenerImpListener != null){
                mSaveImageToGalleryListenerImpListener.success();
            }
        }
        @Override
        public void saveFailure() {
            ToastAlert.showShort("截屏失败！");
            if(mSaveImageToGalleryListenerImpListener != null){
                mSaveImageToGalleryListenerImpListener.failure();
            }
        }
    }

    public boolean isVisibleToUser(){
        return mIsVisibleToUser;
    }

    /**
     * Does nothing unless the header was set up and both views are non-null. Otherwise it shows
     * the header's right text as the screenshot button and passes 3 to clickSubscribeForSecond.
     */
    protected void showShotContorl(final View headTopView, final RecyclerView recyclerView){
        if(headRightTv == null){
            return ;
        }

        if(headTopView == null || recyclerView == null){
            return;
        }
        headRightTv.setVisibility(View.VISIBLE);
        headRightTv.setText("截屏");
        OnClickSubscribeUtils onClickSubscribeUtils = new OnClickSubscribeUtils();
        onClickSubscribeUtils.clickSubscribeForSecond(headRightTv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
            @Override
            public void onClick(View v) {
                // A second tap while a capture is running only shows a wait toast.
                if(isScreenShoting){
                    ToastAlert.showShort("正在截屏，请稍等片刻");
                    return ;
                }
                PermissionManager.performWithPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .doOnProhibited(new PermissionProhibitedListener() {
                            @Override
                            public void onProhibited(String permission) {
                                ToastAlert.showShort("权限被禁止，请前往设置打开写入权限！");
                            }
                        })
                        .perform(activity, new RequestPermissionCallback() {
                            @Override
                            public void onGranted() {
                                // The flag is raised before capturing and lowered only by the save
                                // callbacks below.
                                isScreenShoting = true;
                                Bitmap bmScroll = null;
                                if(headTopView != null){
                                    bmScroll = ShotRecyclerViewUtils.getViewBp(headTopView);
                                }
                                // The header bitmap is passed into shotRecyclerView, and its
                                // result replaces bmScroll as the image to save.
                                if (recyclerView != null) bmScroll = ShotRecyclerViewUtils.shotRecyclerView(recyclerView, bmScroll);
                                SaveImageToGalleryListenerImp saveImageToGalleryListenerImp = new SaveImageToGalleryListenerImp(new SaveImageToGalleryListenerImpListener() {
                                    @Override
                                    public void success() {
                                        isScreenShoting = false;
                                    }

                                    @Override
                                    public void failure() {
                                        isScreenShoting = false;
                                    }
                                });

                                if (recyclerView != null) ShotRecyclerViewUtils.saveImageToGallery(mContext, bmScroll, saveImageToGalleryListenerImp);

                            }
                            @Override
                            public void onDenied() {
                                ToastAlert.showShort("权限被禁止，请前往设置打开写入权限！");
                            }
                        });


            }
        },3);
    }
}
