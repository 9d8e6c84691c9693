/*
 * Lets the user edit their office address: a province, city and district region picked from a
 * dialog, plus a free-text detail address. The screen is prefilled from the cached user info. The
 * region picker and the detail-address search page update the fields, and the header's Save button
 * sends the ids and text through updateInfo, closing the screen on success. The region names and
 * ids live in activity fields that are shared by the dialog callback, the search launcher and the
 * save handler.
 */
package com.melnono.oa.ui.home.me.setting;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.manage.entity.request.AddressRequest;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.researchcollection.ContactResearchForAddressActivity;
import com.melnono.oa.ui.home.work.checkin.addObject.AddObjectCheckInPresenter;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import retrofit2.Call;

/**
 * 编辑所在地区的界面
 */
public class EditWorkPlaceActivity extends BaseActivity {
    /**
     * Holder for the region label, the detail-address field and the search row; it is set in
     * initViewBean and used by every handler below.
     */
    private EditWorkPlaceViewHolder editWorkPlaceViewHolder;
    private HeadTitleBuilder headTitleBuilder;
    private Intent intent;
    private User userInfo;
    /**
     * Region picker dialog, created on the first tap of the region label and then reused, so later
     * taps show the same instance.
     */
    Dialog citySelectForCustomDialog;
    /**
     * Current region names and detail address; the names feed the label and the search query,
     * while only the ids below are sent on save.
     */
    private String province, city, area, workPlace;
    /**
     * Ids of the current region; save is refused unless all three are non-null.
     */
    private Long provinceId, cityId, areaId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Stores the launching intent before the base activity's setup runs.
        getIntentContext();
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because initControl dereferences editWorkPlaceViewHolder,
        // which only initViewBean assigns.
        initControl(savedInstanceState);
    }

    private void getIntentContext() {
        intent = getIntent();
    }

    private void initControl(Bundle savedInstanceState) {
        // Prefills from the cached user. Each of province, city and district is taken only when
        // its name is non-empty and its id is non-null, so any part can be skipped on its own.
        userInfo = BeanManager.getInstance().getUserInfo();
        StringBuffer stringBuffer = new StringBuffer();
        if (userInfo.provinceName != null && !"".equals(userInfo.provinceName) && userInfo.provinceId != null) {
            stringBuffer.append(userInfo.provinceName);
            province = userInfo.provinceName;
            provinceId = userInfo.provinceId;
        }

        if (userInfo.cityName != null && !"".equals(userInfo.cityName) && userInfo.cityId != null) {
            // Parts after the first are prefixed with a space, e.g. province A and city B give "A
            // B"; a missing province with a city present gives " B".
            stringBuffer.append(" " + userInfo.cityName);
            city = userInfo.cityName;
            cityId = userInfo.cityId;
        }

        if (userInfo.districtName != null && !"".equals(userInfo.districtName) && userInfo.districtId != null) {
            stringBuffer.append(" " + userInfo.districtName);
            area = userInfo.districtName;
            areaId = userInfo.districtId;
        }
        // When no part qualified, the label keeps its layout text.
        if (!"".equals(stringBuffer.toString())) {
            editWorkPlaceViewHolder.shengshiquTv.setText(stringBuffer.toString());
        }
        if (userInfo.workPlace != null && !"".equals(userInfo.workPlace)) {
            workPlace = userInfo.workPlace;
            editWorkPlaceViewHolder.dizhiEt.setText(workPlace);
            // Places the cursor after the existing text.
            editWorkPlaceViewHolder.dizhiEt.setSelection(workPlace.length());
        }

        editWorkPlaceViewHolder.shengshiquTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (citySelectForCustomDialog == null) {
                    citySelectForCustomDialog = new CitySelectForCustom(EditWorkPlaceActivity.this)
                            .listener(new CitySelectForCustom.OnSelectListener() {

                                @Override
                                public void onSelect(String province, Long provinceId, String city, Long cityId, String area, Long areaId) {
                                    // Picking the same three ids as now does nothing, which keeps
                                    // the typed detail address. The (long) casts unbox the values,
                                    // so ids are compared by value rather than by Long identity.
                                    if (provinceId != null && cityId != null && areaId != null && EditWorkPlaceActivity.this.provinceId != null && EditWorkPlaceActivity.this.provinceId == (long) provinceId && EditWorkPlaceActivity.this.cityId != null && EditWorkPlaceActivity.this.cityId == (long) cityId && EditWorkPlaceActivity.this.areaId != null && EditWorkPlaceActivity.this.areaId == (long) areaId) {
                                        return;
                                    }
                                    EditWorkPlaceActivity.this.province = province;
                                    EditWorkPlaceActivity.this.city = city;
                                    EditWorkPlaceActivity.this.area = area;
                                    EditWorkPlaceActivity.this.provinceId = provinceId;
                                    EditWorkPlaceActivity.this.cityId = cityId;
                                    EditWorkPlaceActivity.this.areaId = areaId;
                                    editWorkPlaceViewHolder.shengshiquTv.setText(province + " " + city + " " + area);
                                    // A new region clears the detail address, because that address
                                    // was chosen under the old region.
                                    editWorkPlaceViewHolder.dizhiEt.setText("");
                                }
                            })
                            .dialog();
                }
                citySelectForCustomDialog.show();
            }
        });
        editWorkPlaceViewHolder.selectAreaLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the search query by joining the non-empty names with no separator, e.g.
                // A, B and C give "ABC".
                String area = "";
                if (EditWorkPlaceActivity.this.province != null && !"".equals(EditWorkPlaceActivity.this.province)) {
                    area = EditWorkPlaceActivity.this.province;
                }
                if (EditWorkPlaceActivity.this.city != null && !"".equals(EditWorkPlaceActivity.this.city)) {
                    area += EditWorkPlaceActivity.this.city;
                }
                if (EditWorkPlaceActivity.this.area != null && !"".equals(EditWorkPlaceActivity.this.area)) {
                    area += EditWorkPlaceActivity.this.area;
                }
                if (area != null) {
                    // Spaces are stripped before the emptiness check, so a query of only spaces
                    // still asks the user to pick a region first.
                    if ("".equals(area.replaceAll(" ", ""))) {
                        ToastAlert.showShort("请先选择所在地区");
                        return;
                    }
                    Intent intent = new Intent(mContext, ContactResearchForAddressActivity.class);
                    // The parentpage, address and title extras configure the search page; the
                    // detail field is filled later by handleEventBus.
                    intent.putExtra("parentpage", "ShuangShiSheBeiV2Activity");
                    intent.putExtra("address", area);
                    intent.putExtra("title", "详细地址");
                    startActivity(intent);
                    return;
                }
                ToastAlert.showShort("请先选择所在地区");
            }
        });

    }

    /**
     * 更改地址信息
     */
    private void updateAddressData(AddressRequest addressRequest) {
        // Shows a loading dialog, sends the request through updateInfo, and dismisses the dialog
        // in both callbacks. Success closes the screen; failure keeps it open and toasts the
        // server message.
        showLoadingDialog();
        Call call = ServiceFactory.getInstance().getIehrService().updateInfo(addressRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {

            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                dismissLoadingDialog();
                finish();
            }

            @Override
            public void onFailure(NetError netError, Call call) {
                dismissLoadingDialog();
                ToastAlert.showShort(netError.getmServerMessage());
            }
        });
    }

    /**
     * 接收 EventBus的数据
     */
    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // Only GET_DETAILS_ADDRESS messages are handled; their message text becomes the detail
        // address, with the cursor moved to its end.
        if (eventBusMsg != null && eventBusMsg.getTypeStr().equals("GET_DETAILS_ADDRESS")) {
            String title = eventBusMsg.getMsgInfo();
            editWorkPlaceViewHolder.dizhiEt.setText(title);
            editWorkPlaceViewHolder.dizhiEt.setSelection(title.length());
        }
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_edit_workplace;
    }

    @Override
    protected AddObjectCheckInPresenter initPresenter() {
        // No presenter; network calls go straight through ServiceFactory.
        return null;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        // Assigns the holder field as it returns it, which initControl relies on.
        return editWorkPlaceViewHolder = new EditWorkPlaceViewHolder(view);
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
        headTitleBuilder.setMidtText("编辑办公地址");
        // Save validates in order: first all three region ids, then a non-empty detail field, and
        // only then sends the request. Either failed check just shows a toast.
        headTitleBuilder.setLeftText("返回").setRightText("保存").setRightTextViewViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EditWorkPlaceActivity.this.provinceId != null && EditWorkPlaceActivity.this.cityId != null && EditWorkPlaceActivity.this.areaId != null) {

                    if (!EditTextUtils.isHaveValueForEditText(editWorkPlaceViewHolder.dizhiEt)) {
                        ToastAlert.showShort("请选择详细地址");
                        return;
                    }
                    AddressRequest addressRequest = new AddressRequest();
                    addressRequest.provinceId = EditWorkPlaceActivity.this.provinceId;
                    addressRequest.cityId = EditWorkPlaceActivity.this.cityId;
                    addressRequest.districtId = EditWorkPlaceActivity.this.areaId;
                    // isUpdateAddress comes from the user snapshot taken in initControl, falling
                    // back to a fresh read from BeanManager when that value is null.
                    if (userInfo != null && userInfo.isUpdateAddress != null) {
                        addressRequest.isUpdateAddress = userInfo.isUpdateAddress;
                    } else {
                        addressRequest.isUpdateAddress = BeanManager.getInstance().getUserInfo().isUpdateAddress;
                    }

                    // workPlace takes the field's value as returned by EditTextUtils.
                    addressRequest.workPlace = EditTextUtils.getHaveValueForEditText(editWorkPlaceViewHolder.dizhiEt).value;
                    EditWorkPlaceActivity.this.updateAddressData(addressRequest);
                } else {
                    ToastAlert.showShort("请选择所在地区");
                    return;
                }
            }
        });
    }
}
