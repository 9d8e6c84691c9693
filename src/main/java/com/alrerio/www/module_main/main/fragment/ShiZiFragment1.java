/*
 * Shows a short, non-scrolling preview of training items of one of two kinds, chosen by the tag
 * passed to newInstance. The ComeFrom name SHIZI selects teacher training, and any other value
 * selects staff training. The kind decides the type code sent to ShiZiPresenter (1 for SHIZI, 2
 * otherwise), the text of the "more" label, and which list or details screen a click opens. A
 * single request for the first six items is made when the lazy view is created, and its result
 * replaces the adapter's data.
 */
package com.alrerio.www.module_main.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.view.MultipleStatusView;
import com.alrerio.www.module_main.R;
import com.alrerio.www.module_main.course.adapter.TeacherTrainingAdapter;
import com.alrerio.www.module_main.course.bean.TrainingListBean;
import com.alrerio.www.module_main.course.ui.StaffTrainingActivity;
import com.alrerio.www.module_main.course.ui.StaffTrainingDetailsActivity;
import com.alrerio.www.module_main.course.ui.TeacherTrainingActivity;
import com.alrerio.www.module_main.course.ui.TeacherTrainingDetailsActivity;
import com.alrerio.www.module_main.main.mvp.contranct.ShiZiContranct;
import com.alrerio.www.module_main.main.mvp.presenter.ShiZiPresenter;
import com.alrerio.www.module_main.utils.ToastUtils;
import com.alrerio.www.module_main.view.NoScrollLinearLayoutManager;

public class ShiZiFragment1 extends MvpFragment<ShiZiPresenter> implements ShiZiContranct.IShiZiView {

    private MultipleStatusView multipleStatusView;
    private RelativeLayout rlEnterShiZi;
    private RecyclerView rvShiZi;
    /**
     * Fixed values: only the first page is ever requested, with six items on it.
     */
    private final int page = 1;
    private final int page_count = 6;
    private TeacherTrainingAdapter mTeacherTrainingAdapter;
    private TextView tvMore;
    private static final String FROM_TAG = "from_tag";
    /**
     * Holds the ComeFrom name once onCreateViewLazy has read the arguments; initView, the click
     * listeners and the request all compare against it, so it must be set before any of them run.
     */
    private String comeFrom = "";

    /**
     * Pass ComeFrom.SHIZI.name() or ComeFrom.EMPLOYEE.name(); checks are string comparisons
     * against SHIZI only, so any other string behaves like EMPLOYEE.
     */
    public static ShiZiFragment1 newInstance(String comefrom) {

        Bundle args = new Bundle();

        ShiZiFragment1 fragment = new ShiZiFragment1();
        args.putString(FROM_TAG, comefrom);
        fragment.setArguments(args);
        return fragment;
    }

    public enum ComeFrom {
        SHIZI, EMPLOYEE
    }
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.shizi_fragment_layout);
        // The fragment must be created through newInstance so the arguments carry the tag, because
        // the equals calls below dereference comeFrom.
        comeFrom = getArguments().getString(FROM_TAG);
        multipleStatusView = (MultipleStatusView) getViewById(R.id.multiplestatusview_shizi);
        rlEnterShiZi = (RelativeLayout) getViewById(R.id.rlEnterShiZi);
        rvShiZi = (RecyclerView) getViewById(R.id.rvShiZi);
        tvMore = (TextView) getViewById(R.id.tvMore);
        initView();
        initListener();
        // For example, an EMPLOYEE fragment calls getTrainingList(2, 1, 6).
        mPresenter.getTrainingList(comeFrom.equals(ComeFrom.SHIZI.name()) ? 1 : 2, page, page_count);
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        if (comeFrom.equals(ComeFrom.SHIZI.name())) {
            tvMore.setText("发现更多师资培训");
        } else {
            tvMore.setText("发现更多员工培训");
        }
        mTeacherTrainingAdapter = new TeacherTrainingAdapter(R.layout.item_teacher_training);
        // Load-more is off because only a fixed preview is shown; the full list opens from
        // rlEnterShiZi.
        mTeacherTrainingAdapter.setEnableLoadMore(false);
        rvShiZi.setNestedScrollingEnabled(false);
        // The non-scrolling layout manager and disabled nested scrolling make the list lay out at
        // full height and let the enclosing page do the scrolling.
        rvShiZi.setLayoutManager(new NoScrollLinearLayoutManager(getContext()));
        rvShiZi.setAdapter(mTeacherTrainingAdapter);
        rvShiZi.setNestedScrollingEnabled(false);

    }

    public void initListener() {
        rlEnterShiZi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (comeFrom.equals(ComeFrom.SHIZI.name())) {
                    TeacherTrainingActivity.start(getActivity());
                } else {
                    StaffTrainingActivity.start(getActivity());
                }
            }
        });
        mTeacherTrainingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked item's id is the only data passed on to the details screen.
                TrainingListBean.DataBean dataBean = mTeacherTrainingAdapter.getItem(position);
                int trainingId = dataBean.id;
                if (comeFrom.equals(ComeFrom.SHIZI.name())) {
                    TeacherTrainingDetailsActivity.start(getActivity(), trainingId);
                } else {
                    StaffTrainingDetailsActivity.start(getActivity(), trainingId);
                }
            }
        });
    }

    @Override
    protected ShiZiPresenter onCreatePresenter() {
        return new ShiZiPresenter(this);
    }

    @Override
    public void showLoadV(String tip) {

    }

    @Override
    public void ShowLoadView() {

    }

    @Override
    public void NoNetWork() {

    }

    @Override
    public void NoData() {
        hidLoadDiaLog();
        multipleStatusView.showEmpty();
    }

    @Override
    public void ErrorData() {

    }

    @Override
    public void closeLoadV() {

    }

    @Override
    public void showErrorMsg(String msg) {
        hidLoadDiaLog();
        // The error view is shown unconditionally because this list only ever holds the result of
        // one request.
        multipleStatusView.showError();
        ToastUtils.INSTANCE.showShortToast(msg, getContext());
    }

    @Override
    public void SuccessData(Object o) {
        hidLoadDiaLog();
        multipleStatusView.showContent();
        TrainingListBean trainingListBean = (TrainingListBean) o;
        // setNewData replaces the adapter's contents rather than appending, so a repeated request
        // would not duplicate rows.
        mTeacherTrainingAdapter.setNewData(trainingListBean.data);

    }

    @Override
    public LifecycleTransformer binLifecycle() {
        return bindToLifecycle();
    }
}
