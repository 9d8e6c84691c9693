package com.melnono.oa.ui.home.im.readreceiptdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.im.entity.IMFriendEntity;
import com.melnono.oa.ui.base.BaseFragment;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.base.BaseViewHolder;

import java.util.List;

/**
 * One tab page: a grid of the members passed in the "data" argument.
 */
public class ReadReceiptCellFragment extends BaseFragment {

    private ReadReceiptCellAdapter readReceiptCellAdapter;
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private List<IMFriendEntity> imFriendEntityList;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read first so imFriendEntityList is set before initControl hands it to the
        // adapter. Missing arguments leave it null, and setData turns null into an empty list.
        getIntentData();
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initControl(view);

        return view;
    }

    private void initControl(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycleview);
        readReceiptCellAdapter = new ReadReceiptCellAdapter(mContext);
        readReceiptCellAdapter.setData(imFriendEntityList);
        // Five columns, scrolling vertically, in normal order.
        layoutManager = new GridLayoutManager(mContext, 5, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(readReceiptCellAdapter);

    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_readreceiptcell;
    }

    @Override
    protected BasePresenter initPresenter() {
        // This page has no presenter and no view holder; it finds its own views in initControl.
        return null;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        return null;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    public void getIntentData() {
        try {
            if(getArguments() != null){
                ReadReceiptDetailContentEntity contentEntity = (ReadReceiptDetailContentEntity) getArguments().getSerializable("data");
                if(contentEntity != null){
                    imFriendEntityList = contentEntity.imFriendEntityList;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
