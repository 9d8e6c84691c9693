/*
 * Three-column place picker in an AlertDialog: provinces on the left, that province's branches in
 * the middle, one branch's addresses on the right. show() must run before setAdapter, since the
 * RecyclerViews are only looked up when the dialog is first built. A province tap refills both
 * other columns, a branch tap refills the address column, and an address tap completes the choice.
 * One SelectPlacePushEntity gathers the province and address across these taps and goes to the
 * OnClickListener before the dialog closes.
 */
package com.melnono.oa.ui.home.work.sitemanagement.chooseplace;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.manage.entity.entity.SelectPlacePushEntity;
import com.melnono.oa.ui.home.work.sitemanagement.adapter.SelectPlaceAdapter;
import com.melnono.oa.ui.home.work.sitemanagement.adapter.SelectPlaceAllAdapter;
import com.melnono.oa.ui.home.work.sitemanagement.adapter.SelectResidentCityAdapter;
import com.melnono.oa.ui.home.work.sitemanagement.bean.AddressDataBean;

import java.util.List;

public class SelectResidentDialog implements SelectResidentCityAdapter.ItemClickListener,
        SelectPlaceAllAdapter.ItemClickListener, SelectPlaceAdapter.ItemClickListener {
    private AlertDialog alertDialog;
    private Context mContext;
    private SelectResidentCityAdapter selectResidentCityAdapter;
    private SelectPlaceAllAdapter selectPlaceAllAdapter;
    private SelectPlaceAdapter selectPlaceAdapter;
    OnClickListener onClickListener;
    /**
     * Created by setAdapter and then reused, so the listener gets the same instance on every pick,
     * with its fields overwritten by the latest taps.
     */
    private SelectPlacePushEntity selectPlacePushEntity;

    public SelectResidentDialog(Context context, OnClickListener onClickListener) {
        try {
            mContext = context;
            setItemClickListener(onClickListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @自定义对话框的显示
     */
    public void show() {
        // The first call builds the dialog through initDlg, which calls show() again; that call
        // finds the dialog set and takes the else branch, so the dialog is already showing before
        // its window is configured.
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(mContext).create();
            initDlg();
        } else {
            alertDialog.show();
        }
    }

    private void initDlg() {
        // Showing first lets AlertDialog install its own content, so the custom layout set below
        // replaces it instead of being replaced by it.
        show();
        Window window = alertDialog.getWindow();
        final Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = display.getWidth();
        params.horizontalMargin = 0;
        params.verticalMargin = 0;
        window.setContentView(R.layout.select_resident_dialog);   //加载自定义布局
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mRecyclerViewProvince = (RecyclerView) window.findViewById(R.id.mRecyclerViewProvince);
        mRecyclerViewArea = (RecyclerView) window.findViewById(R.id.mRecyclerViewArea);
        mRecyclerViewPlace = (RecyclerView) window.findViewById(R.id.mRecyclerViewPlace);
        mIvDialogClose = (ImageView) window.findViewById(R.id.mIvDialogClose);
        initView();
    }

    /**
     * These stay null until initDlg runs, so initView and setAdapter need show() to have been
     * called first.
     */
    ImageView mIvDialogClose;
    RecyclerView mRecyclerViewProvince;
    RecyclerView mRecyclerViewArea;
    RecyclerView mRecyclerViewPlace;

    private void initView() {
        mRecyclerViewProvince.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerViewProvince.setHasFixedSize(true);
        mRecyclerViewArea.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerViewArea.setHasFixedSize(true);
        mRecyclerViewPlace.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerViewPlace.setHasFixedSize(true);

        mIvDialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Needs show() first and at least one province whose first branch has an address, or get(0)
     * fails. The first call builds all three adapters from the first province and its first
     * branch, and seeds the entity with that province and that address as the current place. Later
     * calls only notify the existing adapters, which keep the lists they were built with.
     */
    public void setAdapter(List<AddressDataBean.DataBean> dataBeans) {
        if (selectPlacePushEntity == null) {
            selectPlacePushEntity = new SelectPlacePushEntity();
        }
        if (selectResidentCityAdapter == null) {
            selectResidentCityAdapter = new SelectResidentCityAdapter(mContext, dataBeans, this);
            mRecyclerViewProvince.setAdapter(selectResidentCityAdapter);
            selectPlacePushEntity.residentPlaceCity = dataBeans.get(0).province;
        } else {
            selectResidentCityAdapter.notifyDataSetChanged();
        }

        if (selectPlaceAllAdapter == null) {
            selectPlaceAllAdapter = new SelectPlaceAllAdapter(mContext, dataBeans.get(0).branch, this, true);
            mRecyclerViewArea.setAdapter(selectPlaceAllAdapter);
        } else {
            selectPlaceAllAdapter.notifyDataSetChanged();
        }

        if (selectPlaceAdapter == null) {
            selectPlaceAdapter = new SelectPlaceAdapter(mContext, dataBeans.get(0).branch.get(0).address, this);
            mRecyclerViewPlace.setAdapter(selectPlaceAdapter);
            selectPlacePushEntity.currentPlaceName = dataBeans.get(0).branch.get(0).address.get(0).addressName;
            selectPlacePushEntity.currentPlaceId = dataBeans.get(0).branch.get(0).address.get(0).addressId + "";
        } else {
            selectPlaceAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Only usable after show(), which is where the dialog is created.
     */
    public void setCancelable(boolean flag) {
        alertDialog.setCancelable(flag);
    }

    public void dismiss() {
        // The catch also covers dismiss before show(), while alertDialog is still null.
        try {
            alertDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view, AddressDataBean.DataBean dataBean, int position) {
        selectResidentCityAdapter.setSelectId(dataBean.province);
        selectPlaceAllAdapter.setSelectPlaceAllBeans(dataBean.branch);
        selectPlaceAdapter.setSelectPlaceAllBeans(dataBean.branch.get(0).address);
        selectResidentCityAdapter.notifyDataSetChanged();
        selectPlaceAllAdapter.notifyDataSetChanged();
        selectPlaceAdapter.notifyDataSetChanged();
        selectPlacePushEntity.residentPlaceCity = dataBean.province;
    }

    @Override
    public void onClick(View view, AddressDataBean.DataBean.BranchBean bean, int position) {
        selectPlaceAllAdapter.setSelectId(bean.infCatId);
        selectPlaceAllAdapter.setSelectName(bean.catName);
        selectPlaceAdapter.setSelectPlaceAllBeans(bean.address);
        selectPlaceAllAdapter.notifyDataSetChanged();
        selectPlaceAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view, AddressDataBean.DataBean.BranchBean.AddressBean bean, int position) {
        selectPlacePushEntity.residentPlaceName = bean.addressName;
        selectPlacePushEntity.residentPlaceId =bean.addressId+ "";
        onClickListener.onClickEven(selectPlacePushEntity);
        dismiss();
    }

    public interface OnClickListener {
        void onClickEven(SelectPlacePushEntity selectPlacePushEntity);
    }

    public void setItemClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

}
