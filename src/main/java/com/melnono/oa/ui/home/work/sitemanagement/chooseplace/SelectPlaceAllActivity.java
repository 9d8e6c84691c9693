/*
 * Shows a place picker with a city title, a list of branches, a list of addresses for the selected
 * branch, and 'now' and 'resident' shortcuts. State starts from shared-preference keys loaded into
 * a SelectPlacePushEntity, and the presenter fetches addresses by city. When the response has one
 * entry, getDataSuccess fills both lists; when it has several, they go to the resident dialog.
 * City changes arrive as a "select_city" event and clear the current place. Every exit that keeps
 * the screen's result goes through intentData, which posts the entity as a "place_choose" event
 * and finishes the activity.
 */
package com.melnono.oa.ui.home.work.sitemanagement.chooseplace;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.priredor.crud.ccrud.CCRUD;
import com.priredor.crud.ccrud.entity.StorageType;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.utils.SharedPreferencesUtil;
import com.melnono.oa.manage.entity.entity.SelectPlacePushEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.sitemanagement.adapter.SelectPlaceAdapter;
import com.melnono.oa.ui.home.work.sitemanagement.adapter.SelectPlaceAllAdapter;
import com.melnono.oa.ui.home.work.sitemanagement.bean.AddressDataBean;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.wb.baselib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectPlaceAllActivity extends BaseActivity<SelectPlaceAllContract.View, SelectPlaceAllPresenter> implements SelectPlaceAllContract.View, SelectPlaceAllAdapter.ItemClickListener, SelectPlaceAdapter.ItemClickListener, SelectResidentDialog.OnClickListener {
    public SelectPlaceAllViewHolder selectPlaceAllViewHolder;
    private SelectPlaceAllAdapter selectPlaceAreaAdapter;
    private SelectPlaceAdapter selectPlaceAdapter;
    private SelectResidentDialog selectResidentDialog;
    /**
     * Same object that initPresenter returns; the class itself calls the presenter through
     * mPresenter.
     */
    public SelectPlaceAllPresenter selectPlaceAllPresenter;
    /**
     * Carries both the current and the resident selection; onClickEven replaces it wholesale and
     * intentData posts it as it stands.
     */
    private SelectPlacePushEntity selectPlacePushEntity;

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // Only "select_city" is handled; other event types are ignored.
        switch (eventBusMsg.getTypeStr()) {
            case "select_city":
                String province = eventBusMsg.getMsgInfo();
                // Picking the city that is already shown does nothing, so the current place is
                // kept.
                if (province.equals(selectPlacePushEntity.currentPlaceCity))
                    return;
                selectPlacePushEntity.currentPlaceCity = province;
                // A new city invalidates the place and branch picks, so these four fields are
                // blanked before the reload.
                selectPlacePushEntity.currentPlaceId = "";
                selectPlacePushEntity.currentPlaceName = "";
                selectPlacePushEntity.currentInfCatId = "";
                selectPlacePushEntity.currentInfCatName = "";
                // Stored under "select_city" so that initData can fall back to it when no
                // PLACE_CITY is stored.
                SharedPreferencesUtil.getNewIntance().saveString("select_city", province);
                selectPlaceAllViewHolder.mTvReserverTitle.setText(province);
                // Passes no address id, unlike initData, which passes the stored place id.
                getAddress(province, null);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusLayout(getResources().getColor(R.color.N_pointColor));
        initControl();
    }

    private void initControl() {
        selectPlacePushEntity = new SelectPlacePushEntity();
        // Each stored key is read with "" as its default, so an absent key becomes an empty string
        // that the TextUtils.isEmpty checks treat as unset.
        selectPlacePushEntity.currentPlaceId = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("PLACE_ID", "");
        selectPlacePushEntity.currentPlaceName = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("PLACE_NAME", "");
        selectPlacePushEntity.currentPlaceCity = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("PLACE_CITY", "");
        selectPlacePushEntity.currentInfCatId = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("INF_CAT_ID", "");
        selectPlacePushEntity.currentInfCatName = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("INF_CAT_NAME", "");
        selectPlacePushEntity.residentPlaceId = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("RESIDENT_PLACE_ID", "");
        selectPlacePushEntity.residentPlaceName = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("RESIDENT_PLACE_NAME", "");
        selectPlacePushEntity.residentPlaceCity = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("RESIDENT_PLACE_CITY", "");

        selectPlaceAllViewHolder.mRecyclerViewArea.setLayoutManager(new LinearLayoutManager(mContext));
        selectPlaceAllViewHolder.mRecyclerViewArea.setHasFixedSize(true);

        selectPlaceAllViewHolder.mRecyclerViewPlace.setLayoutManager(new LinearLayoutManager(mContext));
        selectPlaceAllViewHolder.mRecyclerViewPlace.setHasFixedSize(true);
        // The title row hides search and shows the down arrow, which opens the city picker just as
        // the title does.
        selectPlaceAllViewHolder.mIvReserverSearch.setVisibility(View.GONE);
        selectPlaceAllViewHolder.mIvCommonTitleDownWhite.setVisibility(View.VISIBLE);
        initData();
    }

    public void getAddress(String province, String address_id) {
        // The loading dialog is shown before the request; getDataSuccess and getDataFailure
        // dismiss it.
        showLoadingDialog();
        mPresenter.getAddress(province, address_id);
    }

    public void initData() {
        // Chooses the city to load in this order: stored PLACE_CITY with its place id, then the
        // "select_city" preference with no id, otherwise the city picker. Example: with PLACE_CITY
        // empty and select_city set to "X", X is loaded with a null id.
        if (!TextUtils.isEmpty(selectPlacePushEntity.currentPlaceCity)) {
            selectPlaceAllViewHolder.mTvReserverTitle.setText(selectPlacePushEntity.currentPlaceCity);
            getAddress(selectPlacePushEntity.currentPlaceCity, selectPlacePushEntity.currentPlaceId);
        } else {
            String selectCity = SharedPreferencesUtil.getNewIntance().readString("select_city");
            if (TextUtils.isEmpty(selectCity)) {
                Intent intent = new Intent(this, SelectProvinceCityActivity.class);
                // currentPlaceCity is empty on this branch, so the picker receives an empty
                // province.
                intent.putExtra("province", selectPlacePushEntity.currentPlaceCity);
                startActivity(intent);
            } else {
                getAddress(selectCity, null);
            }
        }

        // The 'now' label shows the most specific stored choice: place name, else branch name,
        // else city; when all three are empty, the label keeps its layout text.
        if (!TextUtils.isEmpty(selectPlacePushEntity.currentPlaceName)) {
            nowSelect(selectPlacePushEntity.currentPlaceName);
        } else if (!TextUtils.isEmpty(selectPlacePushEntity.currentInfCatName)) {
            nowSelect(selectPlacePushEntity.currentInfCatName);
        } else if (!TextUtils.isEmpty(selectPlacePushEntity.currentPlaceCity)) {
            nowSelect(selectPlacePushEntity.currentPlaceCity);
        }

        if (!TextUtils.isEmpty(selectPlacePushEntity.residentPlaceName)) {
            residentSelect(selectPlacePushEntity.residentPlaceName);
        }
    }

    public void nowSelect(String select) {
        selectPlaceAllViewHolder.mTvNowSelect.setText(select);
    }

    public void residentSelect(String select) {
        selectPlaceAllViewHolder.mTvResidentSelect.setText(select);
    }

    /**
     * An empty dataBean.branch empties the place list. The first call builds both adapters and
     * later calls only swap their data. The place list always starts on the first branch's
     * addresses.
     */
    public void setAdapter(AddressDataBean.DataBean dataBean) {
        // Precondition: dataBean.branch is non-null, because it is passed to the adapter and then
        // queried with isEmpty.
        if (selectPlaceAreaAdapter == null) {
            selectPlaceAreaAdapter = new SelectPlaceAllAdapter(this, dataBean.branch, this, false);
            selectPlaceAllViewHolder.mRecyclerViewArea.setAdapter(selectPlaceAreaAdapter);
        } else {
            selectPlaceAreaAdapter.setSelectPlaceAllBeans(dataBean.branch);
            selectPlaceAreaAdapter.notifyDataSetChanged();
        }

        if (dataBean.branch.isEmpty()) {
            if (selectPlaceAdapter != null) {
                selectPlaceAdapter.setSelectPlaceAllBeans(new ArrayList<>());
                selectPlaceAdapter.notifyDataSetChanged();
            }
            return;
        }

        if (selectPlaceAdapter == null) {
            selectPlaceAdapter = new SelectPlaceAdapter(this, dataBean.branch.get(0).address, this);
            selectPlaceAllViewHolder.mRecyclerViewPlace.setAdapter(selectPlaceAdapter);
            // Only on the first build, and only when no place name is stored, the first address of
            // the first branch becomes the current place, and concatenation turns its id into a
            // string. Example: addressId 12 gives currentPlaceId "12".
            if (TextUtils.isEmpty(selectPlacePushEntity.currentPlaceName) && dataBean.branch.get(0).address != null && dataBean.branch.get(0).address.size() != 0) {
                selectPlacePushEntity.currentPlaceName = dataBean.branch.get(0).address.get(0).addressName;
                selectPlacePushEntity.currentPlaceId = "" + dataBean.branch.get(0).address.get(0).addressId;
            }
        } else {
            // Later loads swap the place list but leave currentPlaceName and the area adapter's
            // selected id as they were.
            selectPlaceAdapter.setSelectPlaceAllBeans(dataBean.branch.get(0).address);
            selectPlaceAdapter.notifyDataSetChanged();
        }
    }

    public void initDialog(List<AddressDataBean.DataBean> data) {
        // The first call only builds the dialog and requests addresses with no province. When that
        // response has more than one entry, getDataSuccess passes it back into this method, which
        // then shows the dialog with the data. Later calls with null data show the dialog and pass
        // null to setAdapter.
        if (selectResidentDialog == null) {
            selectResidentDialog = new SelectResidentDialog(this, this);
            getAddress(null, null);
        } else {
            selectResidentDialog.show();
            selectResidentDialog.setAdapter(data);
        }
    }

    @Override
    protected SelectPlaceAllPresenter initPresenter() {
        selectPlaceAllPresenter = new SelectPlaceAllPresenter(this);
        return selectPlaceAllPresenter;
    }


    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        selectPlaceAllViewHolder = new SelectPlaceAllViewHolder(contentView);
        return selectPlaceAllViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {

    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_select_place_all;
    }

    @OnClick({R.id.iv_reserver_back, R.id.mIvReseSetting, R.id.mTvReseSetting, R.id.tv_reserver_title, R.id.mIvCommonTitleDownWhite, R.id.mTvNowSelect, R.id.mTvResidentSelect, R.id.mTvAllArea, R.id.mTvAllPlace})
    public void onClick(View view) {
        // Every branch except the city picker and the dialog paths ends in intentData, which posts
        // the entity and closes the screen.
        switch (view.getId()) {
            case R.id.iv_reserver_back:
                intentData();
                break;
            case R.id.mIvCommonTitleDownWhite:
            case R.id.tv_reserver_title:
                Intent intent = new Intent(this, SelectProvinceCityActivity.class);
                intent.putExtra("province", selectPlacePushEntity.currentPlaceCity);
                startActivity(intent);
                break;
            case R.id.mIvReseSetting:
            case R.id.mTvReseSetting:
                initDialog(null);
                break;

            case R.id.mTvAllArea:
                // 'All area' clears the place and the branch and keeps only the city.
                selectPlacePushEntity.currentPlaceId = "";
                selectPlacePushEntity.currentPlaceName = "";
                selectPlacePushEntity.currentInfCatId = "";
                selectPlacePushEntity.currentInfCatName = "";
                intentData();
                break;
            case R.id.mTvAllPlace:
                // With no area adapter yet, the entity is posted unchanged; otherwise
                // concatenating with "" turns the adapter's selected id and name into strings.
                if (selectPlaceAreaAdapter != null) {
                    selectPlacePushEntity.currentPlaceId = "";
                    selectPlacePushEntity.currentPlaceName = "";
                    selectPlacePushEntity.currentInfCatId = selectPlaceAreaAdapter.getSelectId() + "";
                    selectPlacePushEntity.currentInfCatName = selectPlaceAreaAdapter.getSelectName() + "";//分公司地理位置
                }
                intentData();
                break;
            case R.id.mTvNowSelect:
                // The label counts as unset only when it shows exactly this placeholder text; in
                // that case a toast appears and the screen stays open.
                if (selectPlaceAllViewHolder.mTvNowSelect.getText().toString().equals("未设置")) {
                    ToastUtils.showToast(mContext, "您还没有设置选择");
                }else {
                    intentData();
                }
                break;
            case R.id.mTvResidentSelect:
                if (selectPlaceAllViewHolder.mTvResidentSelect.getText().toString().equals("未设置")) {
                    initDialog(null);
                } else {
                    // Copies the resident city, name and id into the current fields; the branch id
                    // and name keep their old values.
                    selectPlacePushEntity.currentPlaceCity = selectPlacePushEntity.residentPlaceCity;
                    selectPlacePushEntity.currentPlaceName = selectPlacePushEntity.residentPlaceName;
                    selectPlacePushEntity.currentPlaceId = selectPlacePushEntity.residentPlaceId;
                    intentData();
                }
                break;
        }
    }

    @Override
    public void onClick(View view, AddressDataBean.DataBean.BranchBean branchBean, int position) {
        // Marks the tapped branch as selected and swaps the place list to its addresses. Both
        // adapters must exist, which holds once setAdapter has run with a non-empty branch list.
        selectPlaceAreaAdapter.setSelectId(branchBean.infCatId);
        selectPlaceAreaAdapter.setSelectName(branchBean.catName);
        selectPlaceAdapter.setSelectPlaceAllBeans(branchBean.address);
        selectPlaceAreaAdapter.notifyDataSetChanged();
        selectPlaceAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view, AddressDataBean.DataBean.BranchBean.AddressBean addressBean, int position) {
        // An address tap sets the current place and leaves at once; the branch fields keep their
        // earlier values.
        nowSelect(addressBean.addressName);
        selectPlacePushEntity.currentPlaceName = addressBean.addressName;//选中地点名称
        selectPlacePushEntity.currentPlaceId = addressBean.addressId + "";//地点编号
        intentData();
    }

    public void intentData() {
        // The event is posted before finish, so the selection is sent as this screen closes.
        EventBus.getDefault().post(new EventBusEntity("place_choose", selectPlacePushEntity));
        finish();
    }

    @Override
    public void onClickEven(SelectPlacePushEntity selectPush) {
        // The dialog's entity replaces this one, so any current selection that selectPush does not
        // carry is dropped; the resident id then goes to the presenter.
        residentSelect(selectPush.residentPlaceName);
        selectPlacePushEntity = selectPush;
        mPresenter.setAddress(selectPlacePushEntity.residentPlaceId);
    }

    @Override
    public void getDataSuccess(AddressDataBean addressDataBean) {
        dismissLoadingDialog();
        // A null or empty response is ignored apart from dismissing the loader. More than one
        // entry goes to the dialog; exactly one fills the lists.
        if (addressDataBean != null && addressDataBean.data != null && addressDataBean.data.size() != 0) {
            if (addressDataBean.data.size() > 1) {
                initDialog(addressDataBean.data);
            } else {
                setAdapter(addressDataBean.data.get(0));
                // Runs after setAdapter, which may already have filled currentPlaceName on its
                // first build; in that case this branch is skipped. Every link in the chain below
                // is null-checked.
                if (TextUtils.isEmpty(selectPlacePushEntity.currentPlaceName)) {
                    if (addressDataBean.data.get(0).branch != null && addressDataBean.data.get(0).branch.size() > 0 && addressDataBean.data.get(0).branch.get(0).address != null && addressDataBean.data.get(0).branch.get(0).address.size() != 0) {
                        nowSelect(addressDataBean.data.get(0).branch.get(0).address.get(0).addressName);
                    }
                }
            }
        }
    }

    @Override
    public void getDataFailure(String msg) {
        dismissLoadingDialog();
        ToastUtils.showToast(mContext, msg);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(mContext, msg);
    }
}
