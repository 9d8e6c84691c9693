/*
 * Shows the current user's reservations in a paged list with pull-to-refresh and load-more. The
 * fragment keeps a page number and one list, dataBeans, which is passed to the adapter. getData
 * asks the presenter for that page, and the presenter answers through getDataSuccess or
 * getDataFailure. Those replace or extend the list and toggle the empty-state view. Refresh,
 * resume and the initial autoRefresh all go back to page 1, while load-more steps the page up.
 * Item taps open the detail screen, and an EventBus event hands a cancelled reservation's id to
 * the adapter.
 */
package com.melnono.oa.ui.home.work.sitemanagement.minereserve;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.priredor.crud.ccrud.CCRUD;
import com.priredor.crud.ccrud.entity.StorageType;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.ui.base.BaseFragment;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.sitemanagement.bean.BookRecorderBean;
import com.melnono.oa.ui.home.work.sitemanagement.search.PlaceSearchActivity;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MineReserveFragment extends BaseFragment<MineReserveContract.View, MineReservePresenter> implements MineReserveContract.View, MineReserveAdapter.ItemClickListener {
    /**
     * Page numbers start at 1: a result for page 1 replaces the list, and a result for any higher
     * page is appended to it.
     */
    private int page = 1;
    private MineReserveAdapter mineReserveAdapter;
    /**
     * Created in mInitiIalize, so it is null before that runs; every later response is merged into
     * this same list instance.
     */
    private List<BookRecorderBean.DataBeanX.DataBean> dataBeans;
    private MineReserveViewHolder mineReserveViewHolder;
    private MineReservePresenter mineReservePresenter;
    /**
     * Overwritten by getUserId on every call rather than read once.
     */
    private int userId;

    @Override
    protected MineReservePresenter initPresenter() {
        return mineReservePresenter = new MineReservePresenter(getActivity());
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_mine_reserve;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder header) {

    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        return mineReserveViewHolder = new MineReserveViewHolder(rootView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mInitiIalize dereferences mineReserveViewHolder and its views, so it runs only after
        // super.onCreateView has built the view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mInitiIalize();
        return view;
    }

    @Override
    public void getDataSuccess(BookRecorderBean bookRecorderBean) {
        // A null response, a null data level or an empty list all become an empty list, so the
        // merge below never has to check for null. For example, an empty page 1 clears the list
        // and shows llReserceNull.
        if (bookRecorderBean == null || bookRecorderBean.data == null || bookRecorderBean.data.data == null || bookRecorderBean.data.data.size() == 0) {
            bookRecorderBean = new BookRecorderBean(new BookRecorderBean.DataBeanX(new ArrayList<>()));
        }
        // Example: with 10 rows shown and page 2 returning 10 more, the list grows to 20; a page 1
        // result of 3 rows drops the old rows and leaves 3.
        if (page > 1) {
            dataBeans.addAll(bookRecorderBean.data.data);
        } else {
            dataBeans.clear();
            dataBeans.addAll(bookRecorderBean.data.data);
        }
        mineReserveAdapter.setMineReserveAdapter(dataBeans);
        // The empty view follows the adapter's count, not this response, so an empty later page
        // keeps it hidden while earlier rows remain.
        mineReserveViewHolder.llReserceNull.setVisibility(mineReserveAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void getDataFailure(String msg) {
        // A failed request keeps whatever is already listed and updates the empty-state view to
        // match it. A failed load-more takes page back, so the next one asks for the same page.
        if (page > 1) {
            page--;
        }
        mineReserveViewHolder.llReserceNull.setVisibility(mineReserveAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setPage(int page) {
        // Lets the contract's other side overwrite the page number that the next getData call and
        // the next response check use.
        this.page = page;
    }

    private void mInitiIalize() {
        // Sets up the header, the list and the refresh callbacks each time the view is created,
        // and ends with autoRefresh so the first page loads without a pull.
        mineReserveViewHolder.mTvTitle.setText("我的预订");
        mineReserveViewHolder.mIvSearch.setImageResource(R.drawable.reserve_search);
        mineReserveViewHolder.mIvBack.setVisibility(View.VISIBLE);
        mineReserveViewHolder.mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        mineReserveViewHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mineReserveViewHolder.mRecyclerView.setHasFixedSize(true);
        mineReserveViewHolder.mImageViewSearch.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), PlaceSearchActivity.class));
        });
        // The same list instance goes to the adapter here and back to it through
        // setMineReserveAdapter, so it must exist before the adapter is built.
        dataBeans = new ArrayList<>();
        mineReserveAdapter = new MineReserveAdapter(mContext, dataBeans, this);
        mineReserveViewHolder.mRecyclerView.setAdapter(mineReserveAdapter);
        mineReserveViewHolder.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Both callbacks close their indicator at once, before the request is sent, so the
                // spinner does not wait for the network call; a failed load-more is undone in
                // getDataFailure.
                mineReserveViewHolder.refreshLayout.finishLoadMore();
                page++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mineReserveViewHolder.refreshLayout.finishRefresh();
                page = 1;
                getData();
            }
        });
        mineReserveViewHolder.refreshLayout.autoRefresh();
    }


    /**
     * 通过EventBus传递 ,接受参数,以区分事件.接受来自别的界面的数据 .
     *
     * @param event
     */
    @Override
    protected void handleEventBus(EventBusEntity event) {
        if ("del_reserve".equals(event.getTypeStr())){//取消预定
            // The reservation id arrives as the event's sign value.
            int id = event.getSmgTypeSign();
            mineReserveAdapter.delMineReserveAdapter(id,"-1");//全部传值-1
        }else if ("del_reserve".equals(event.getTypeStr())){
            int id = event.getSmgTypeSign();
            mineReserveAdapter.delMineReserveAdapter(id,"3");//3:已完成状态
        }
    }

    public void getData() {
        // Asks for page number page of this user's reservations, 10 rows per page, with the date
        // and time filters left null.
        mPresenter.getContacts(getUserId(), null, null, null, page, 10);
    }


    @OnClick({R.id.tv_reserver_search})
    public void onClick(View view) {
        view.getId();
    }

    //获取接口请求参数
    private int getUserId() {
        // A nonzero id from BeanManager is saved to shared preferences under USER_ID. A zero id,
        // or any exception while reading it, falls back to that saved value, which is 0 if nothing
        // was ever saved.
        try {
            userId = (int) BeanManager.getInstance().getUserInfo().userId;
            if (userId != 0) {//渠道是从原来正确的接口拿来的数据
                CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("USER_ID", userId);
            } else {//0:正确的原始数据位空的表示.从sp中取出
                userId = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("USER_ID", 0);
            }
        } catch (Exception e) {
            userId = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("USER_ID", 0);
        }
        return userId;
    }

    @Override
    public void onClick(View view, BookRecorderBean.DataBeanX.DataBean mBookRecorderBean, int position) {//跳转详情界面

        Intent intent = new Intent(getActivity(), MineReserveDetailActivity.class);
        // The id travels as a String extra under detail_id, built by string concatenation, so the
        // detail screen has to read it as a string.
        intent.putExtra("detail_id", "" + mBookRecorderBean.id);//预定id
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1, so coming back from the detail or search screen
        // replaces the list with fresh data.
        page = 1;
        getData();
    }
}
