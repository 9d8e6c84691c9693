/*
 * Shows the signed-in user's love-fund profile and opens its three list pages in H5 views. The
 * fragment asks LoveUserCenterPresenter for user info keyed by the stored staffNo, and the
 * presenter answers through setUserInfo, which fills the avatar, name and totals. The request goes
 * out when the lazy view is first built, when the fragment becomes visible after its views exist,
 * and on each lazy resume. Errors reach the user only as a toast from showErrorMsg.
 */
package com.melnono.oa.ui.lovefund.fragment;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.lovefund.LoveFundH5Utils;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.utils.GlideUtils;
import com.wb.baselib.utils.SharedPreferencesUtil;
import com.alrerio.www.module_main.love.bean.MyDonationListBean;
import com.alrerio.www.module_main.love.bean.UserCenterBean;
import com.alrerio.www.module_main.love.mvp.contranct.LoveUserCenterContranct;
import com.alrerio.www.module_main.love.mvp.presenter.LoveUserCenterPresenter;

public class LoveFundMyFragment extends MvpFragment<LoveUserCenterPresenter> implements LoveUserCenterContranct.View {

    /**
     * Besides holding the close button, a non-null value here shows that initView has run, which
     * setUserVisibleHint checks before it touches the presenter.
     */
    ImageView iv_finsh;
    private ImageView ivAvatar;
    private TextView tvName;
    private TextView tv_total_money;
    private TextView tv_total_count;
    LinearLayout linear_my_publish;
    LinearLayout linear_my_maichu;
    LinearLayout linear_my_maidao;

    @Override
    public boolean isLazyFragment() {
        return true;
    }
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_love_my_fund);
        initView();
        // The request goes out after initView, so the views that setUserInfo writes into are
        // already bound when the answer arrives.
        mPresenter.getUserInfo(SharedPreferencesUtil.getNewIntance().getUser().staffNo,0);
        initListener();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            // setUserVisibleHint can be called before onCreateViewLazy, while no view is bound, so
            // the refresh is skipped until iv_finsh has been assigned.
            if(iv_finsh != null){
                mPresenter.getUserInfo(SharedPreferencesUtil.getNewIntance().getUser().staffNo,0);
            }
        }
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // The data is fetched again on each lazy resume, so totals changed on the H5 pages show up
        // when the user comes back.
        mPresenter.getUserInfo(SharedPreferencesUtil.getNewIntance().getUser().staffNo,0);
    }

    @Override
    public void initView() {
        iv_finsh= (ImageView) getViewById(R.id.iv_finsh);
        ivAvatar= (ImageView) getViewById(R.id.ivAvatar);
        tvName= (TextView) getViewById(R.id.tvName);
        tv_total_money= (TextView) getViewById(R.id.tv_total_money);
        tv_total_count= (TextView) getViewById(R.id.tv_total_count);
        linear_my_publish = (LinearLayout) getViewById(R.id.linear_my_publish);
        linear_my_maichu = (LinearLayout) getViewById(R.id.linear_my_maichu);
        linear_my_maidao = (LinearLayout) getViewById(R.id.linear_my_maidao);
    }

    public void initListener() {
        // The close button finishes the whole host activity, not just this fragment.
        iv_finsh.setOnClickListener(v -> getActivity().finish());
        // Each row passes the host activity and a fixed URL constant from LoveFundH5Utils, so the
        // three rows differ only in which page they open.
        linear_my_publish.setOnClickListener(v -> LoveFundH5Utils.gotoLoveFundH5(getActivity(),LoveFundH5Utils.LOVEFUND_M_PUBLISH_URL));
        linear_my_maichu.setOnClickListener(v -> LoveFundH5Utils.gotoLoveFundH5(getActivity(),LoveFundH5Utils.LOVEFUND_MY_MAICHU_URL));
        linear_my_maidao.setOnClickListener(v -> LoveFundH5Utils.gotoLoveFundH5(getActivity(),LoveFundH5Utils.LOVEFUND_MY_MAIDAO_URL));

    }

    @Override
    protected LoveUserCenterPresenter onCreatePresenter() {
        return new LoveUserCenterPresenter(this);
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
        showShortToast(msg);
    }

    @Override
    public LifecycleTransformer binLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void setUserInfo(UserCenterBean userCenterBean) {
        // The drawable love_head is the placeholder passed to GlideUtils for a missing or failed
        // avatar, and the image is drawn as a circle into ivAvatar.
        GlideUtils.showCircleImage(getActivity(),userCenterBean.userInfo.avatar,R.drawable.love_head,ivAvatar);
        tvName.setText(userCenterBean.userInfo.name);
        // totalMoney and totalCount are set exactly as the bean holds them, with no formatting
        // here.
        tv_total_money.setText(userCenterBean.totalMoney);
        tv_total_count.setText(userCenterBean.totalCount);
    }

    @Override
    public void setMyDonationList(MyDonationListBean myDonationListBean) {

    }
}
