/*
 * Base fragment for the split-screen pages: it holds the bound views its subclasses share and
 * turns lifecycle and pager visibility into startLoad/stopLoad calls. onCreateView inflates the
 * subclass's layout, binds the views, then runs initView and initData once per created view.
 * isInit is true only between onResume and onStop. isLoad records whether startLoad has run
 * without a matching stopLoad. isCanLoadData uses both so loading starts only when the page is
 * resumed and visible, and stops when it is hidden.
 */
package com.melnono.oa.ui.home.work.monitor.livesplit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melnono.oa.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public abstract class MyFragment extends Fragment {
    /**
     * Package-private rather than private so the binding class in this package can assign them;
     * each is a required id in the layout returned by setContentView().
     */
    @BindView(R.id.iv_realplay_record_iv_1)
    ImageView ivRealplayRecordIv1;
    @BindView(R.id.tv_realplay_record_tv_1)
    TextView tvRealplayRecordTv1;
    @BindView(R.id.realplay_record_ly_1)
    AutoLinearLayout realplayRecordLy1;
    @BindView(R.id.iv_realplay_record_iv_2)
    ImageView ivRealplayRecordIv2;
    @BindView(R.id.tv_realplay_record_tv_2)
    TextView tvRealplayRecordTv2;
    @BindView(R.id.realplay_record_ly_2)
    AutoLinearLayout realplayRecordLy2;
    @BindView(R.id.iv_realplay_record_iv_3)
    ImageView ivRealplayRecordIv3;
    @BindView(R.id.tv_realplay_record_tv_3)
    TextView tvRealplayRecordTv3;
    @BindView(R.id.realplay_record_ly_3)
    AutoLinearLayout realplayRecordLy3;
    @BindView(R.id.iv_realplay_record_iv_4)
    ImageView ivRealplayRecordIv4;
    @BindView(R.id.tv_realplay_record_tv_4)
    TextView tvRealplayRecordTv4;
    @BindView(R.id.realplay_record_ly_4)
    AutoLinearLayout realplayRecordLy4;
    /**
     * Unbinder returned by ButterKnife.bind, released in onDestroyView.
     */
    private Unbinder bind;
    private View view;
    @BindView(R.id.realplay_sv_1)
    SurfaceView mSvRealPlay1;
    @BindView(R.id.ll_realplay_left_top)
    AutoRelativeLayout llRealplayLeftTop;
    @BindView(R.id.realplay_sv_2)
    SurfaceView mSvRealPlay2;
    @BindView(R.id.ll_realplay_right_top)
    AutoRelativeLayout llRealplayRightTop;
    @BindView(R.id.realplay_sv_3)
    SurfaceView mSvRealPlay3;
    @BindView(R.id.ll_realplay_left_bottom)
    AutoRelativeLayout llRealplayLeftBottom;
    @BindView(R.id.realplay_sv_4)
    SurfaceView mSvRealPlay4;
    @BindView(R.id.ll_realplay_right_bottom)
    AutoRelativeLayout llRealplayRightBottom;

    @BindView(R.id.realplay_pb_1)
    ProgressBar realplayPb1;
    @BindView(R.id.realplay_pb_2)
    ProgressBar realplayPb2;
    @BindView(R.id.realplay_pb_3)
    ProgressBar realplayPb3;
    @BindView(R.id.realplay_pb_4)
    ProgressBar realplayPb4;

    @BindView(R.id.tv_realplay_1)
    TextView tvRealplay1;
    @BindView(R.id.tv_realplay_2)
    TextView tvRealplay2;
    @BindView(R.id.tv_realplay_3)
    TextView tvRealplay3;
    @BindView(R.id.tv_realplay_4)
    TextView tvRealplay4;


    @BindView(R.id.ll_realplay_top)
    AutoLinearLayout llRealplayTop;
    @BindView(R.id.ll_realplay_bottom)
    AutoLinearLayout llRealplayBottom;

    /**
     * While false, isCanLoadData does nothing, so visibility changes that arrive before onResume
     * (setUserVisibleHint can be called even before onCreateView) are ignored.
     */
    protected boolean isInit = false;
    /**
     * Prevents a double start or double stop when both onResume and setUserVisibleHint fire for
     * the same state.
     */
    protected boolean isLoad = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //初始化的时候去加载数据
        view = inflater.inflate(setContentView(), container, false);
        // ButterKnife.bind picks the binding class for the runtime subclass, so a subclass's own
        // click bindings are attached along with these fields.
        bind = ButterKnife.bind(this, view);
        // initView and initData run after binding, so they may use the bound fields.
        initView();
        initData();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);//不论fragment哟没有被加载过，当fragment 可见状态发生变化时判断是否需要加载数据
        isCanLoadData();
    }

    @Override
    public void onStop() {
        super.onStop();
        // A loaded page gets stopLoad here. Resetting afterwards
        // lets the next onResume start loading again.
        if (isLoad) {
            stopLoad();
        }
        isInit = false;
        isLoad = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isInit = true;
        isCanLoadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields; code running after this finds them null until the next
        // onCreateView.
        bind.unbind();
    }

    //定义一个抽象的方法初始化控件
    protected abstract void initView();

    //初始化数据
    protected abstract void initData();

    /**
     * Trace: a page resumed off-screen has a false hint and isLoad false, so nothing happens.
     * Swiping to it sets the hint true, startLoad runs and isLoad becomes true. Swiping away calls
     * stopLoad and resets isLoad, so a later onStop skips stopLoad.
     */
    private void isCanLoadData() {
        if (!isInit) {
            return;//控件没有初始化，就不做数据加载动作
        }
        if (getUserVisibleHint()) {//fragment当前被用户可见
            if (!isLoad) {
                startLoad();
                isLoad = true;
            }
        } else {
            if (isLoad) {
                stopLoad();
                isLoad = false;
            }
        }
    }

    //返回布局文件id
    protected abstract int setContentView();

    /*
    *定义加载数据方法
    */
    protected abstract void startLoad();

    /*
    * 定义停止加载数据 方法
    * */
    protected abstract void stopLoad();

    /**
     * Returns the inflated root, which is null before onCreateView has run.
     */
    protected View getContentView() {
        return view;
    }
}
