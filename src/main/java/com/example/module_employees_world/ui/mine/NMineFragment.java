/*
 * Shows the current user's profile header and four entry rows that each open another screen. When
 * the lazy view is first created it binds the views, attaches click handlers and asks the
 * presenter for user info. The presenter answers through SuccessData, which hands the result to
 * initData to fill in the avatar, name and department. Clicks are routed by view id to one
 * activity per row.
 */
package com.example.module_employees_world.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.module_employees_world.R;
import com.example.module_employees_world.bean.NUserInfo;
import com.example.module_employees_world.common.StartActivityCommon;
import com.example.module_employees_world.contranct.MineContranct;
import com.example.module_employees_world.presenter.MinePresenter;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.utils.GlideUtils;

public class NMineFragment extends MvpFragment<MinePresenter> implements MineContranct.View, View.OnClickListener {

    private ImageView mIvHead;
    private TextView mIvName;
    private TextView mIvDepartment;
    private TextView mTvMineCollect;
    private TextView mTvMineTopic;
    private TextView mTvMineComment;
    private TextView mTvFeedback;

    /**
     * Attaches an empty Bundle; nothing in this class reads arguments back.
     */
    public static Fragment newInstance() {
        NMineFragment fragment = new NMineFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Views must be bound before setListener runs, because it calls methods on the row fields. The
     * user-info request comes last so its callback finds the header views already bound.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.activity_y_mine);
        mIvHead = (ImageView) findViewById(R.id.mIvHead);
        mIvName = (TextView) findViewById(R.id.mIvName);
        mIvDepartment = (TextView) findViewById(R.id.mIvDepartment);

        mTvMineCollect = (TextView) findViewById(R.id.mTvMineCollect);
        mTvMineTopic = (TextView) findViewById(R.id.mTvMineTopic);
        mTvMineComment = (TextView) findViewById(R.id.mTvMineComment);
        mTvFeedback = (TextView) findViewById(R.id.mTvFeedback);
        setListener();
        mPresenter.getUserInfo();
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    protected MinePresenter onCreatePresenter() {
        return new MinePresenter(this);
    }

    /**
     * The info argument must be non-null. Each field is written only when its value is non-empty,
     * so an empty avatar, name or department leaves what the layout already shows. The avatar
     * loads as a circle, with default_head as the placeholder.
     */
    public void initData(NUserInfo info) {
        if (!TextUtils.isEmpty(info.avatar)) {
            GlideUtils.showCircleImage(getApplicationContext(), info.avatar, R.drawable.default_head, mIvHead);
        }
        if (!TextUtils.isEmpty(info.name)) {
            mIvName.setText(info.name);
        }
        if (!TextUtils.isEmpty(info.nodeIdName)) {
            mIvDepartment.setText(info.nodeIdName);
        }

    }



    @Override
    public void showErrorMsg(String msg) {

    }

    @Override
    public LifecycleTransformer binLifecycle() {
        return null;
    }

    @Override
    public void showLoadV(String msg) {

    }

    @Override
    public void closeLoadV() {

    }

    @Override
    protected void setListener() {
        mTvMineCollect.setOnClickListener(this);
        mTvMineTopic.setOnClickListener(this);
        mTvMineComment.setOnClickListener(this);
        mTvFeedback.setOnClickListener(this);
    }

    /**
     * Compares the clicked id against the four row ids; any other id falls through and does
     * nothing. Screens are started with the application context.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mTvMineCollect) {
            //收藏
            StartActivityCommon.f_startActivity(getApplicationContext(), MineCollectActivity.class);
        } else if (v.getId() == R.id.mTvMineTopic) {
            //我的话题
            StartActivityCommon.f_startActivity(getApplicationContext(), MineTopicActivity.class);
        } else if (v.getId() == R.id.mTvMineComment) {
            //评论
            StartActivityCommon.f_startActivity(getApplicationContext(), MineCommentActivity.class);
        } else if (v.getId() == R.id.mTvFeedback) {
            //提交反馈
            StartActivityCommon.f_startActivity(getApplicationContext(), FeedbackActivity.class);
        }
    }

    /**
     * The presenter passes an Object, and the cast requires it to be an NUserInfo.
     */
    @Override
    public void SuccessData(Object obj) {
        initData((NUserInfo) obj);
    }

}
