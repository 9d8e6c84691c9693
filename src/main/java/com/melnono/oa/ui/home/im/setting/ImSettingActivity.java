/*
 * Displays up to five message-setting switches, lets the user change them, and saves the changes.
 * On create it shows a loading dialog and asks StaffDataService for the settings list. It then
 * fills one row of ImSettingViewHolder for each entry, in list order. Only when that list is
 * non-empty does the header get a confirm text. Tapping confirm copies each switch back into its
 * entry's status, sends the whole list through saveOrMod, and closes the screen on success. The
 * callbacks use the header builder and view holder stored by setHeadTitle and initViewBean, so
 * both must already be set when the list response arrives.
 */
package com.melnono.oa.ui.home.im.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.ImMsgEntity;
import com.melnono.oa.manage.entity.request.ImSettingRequest;
import com.melnono.oa.manage.service.impl.IObjectRequestListener;
import com.melnono.oa.manage.service.impl.ImSettingRequestListener;
import com.melnono.oa.manage.service.impl.follow.StaffDataService;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.me.realsetting.RealSettinPresenter;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.List;

public class ImSettingActivity extends BaseActivity{

    /**
     * Set by setHeadTitle. Each callback below configures the header through it, which is why the
     * confirm text appears only after the list has loaded.
     */
    private HeadTitleBuilder headTitleBuilder;

    public ImSettingViewHolder imSettingViewHolder;


    /**
     * Holds the list from the last successful staffMsgConfList response. The confirm handler
     * changes these same objects and sends this list, so the list stays null until a response
     * arrives.
     */
    private List<ImMsgEntity> imMsgEntities;

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_im_notice_setting;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initControl();
    }

    private StaffDataService staffDataService;

    /**
     * The request is asynchronous, so the loading dialog stays up until one of the two callbacks
     * dismisses it.
     */
    private void initControl() {
        staffDataService = new StaffDataService();
        showLoadingDialog();
        staffDataService.staffMsgConfList(new ImSettingRequestListener() {
            @Override
            public void requestSuccess(final List<ImMsgEntity> data) {
                dismissLoadingDialog();
                imMsgEntities = data;
                // A null list fills no rows, and the check below then gives a header without a
                // confirm action.
                if(data != null){
                    int size = data.size();
                    for(int i=0; i<size; i++){
                        ImMsgEntity imMsgEntity = data.get(i);
                        // Entry i goes to row i+1, so index 0 fills s1/l1/t1. A sixth or later
                        // entry gets no row.
                        switch (i){
                            case 0:
                                action(imSettingViewHolder.s1, imSettingViewHolder.l1, imSettingViewHolder.t1, imMsgEntity);
                                break;
                            case 1:
                                action(imSettingViewHolder.s2, imSettingViewHolder.l2, imSettingViewHolder.t2, imMsgEntity);
                                break;
                            case 2:
                                action(imSettingViewHolder.s3, imSettingViewHolder.l3, imSettingViewHolder.t3, imMsgEntity);
                                break;
                            case 3:
                                action(imSettingViewHolder.s4, imSettingViewHolder.l4, imSettingViewHolder.t4, imMsgEntity);
                                break;
                            case 4:
                                action(imSettingViewHolder.s5, imSettingViewHolder.l5, imSettingViewHolder.t5, imMsgEntity);
                                break;
                        }
                    }
                }


                // With nothing to edit, the header offers only back and title, so saveOrMod can
                // never be reached with an empty list.
                if(imMsgEntities == null || imMsgEntities.size() == 0){
                    headTitleBuilder.setLeftText(getResources().getString(R.string.back_word))
                            .setMidtText(getResources().getString(R.string.setting_word));
                }else{
                    headTitleBuilder.setLeftText(getResources().getString(R.string.back_word))
                            .setMidtText(getResources().getString(R.string.setting_word))
                            .setRightText("确定")
                            .setRightTextViewViewListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ImSettingRequest imSettingRequest = new ImSettingRequest();
                                    // The size comes from imMsgEntities while the entries are read
                                    // from data. Both refer to the same list, assigned at the top
                                    // of requestSuccess.
                                    int size = imMsgEntities.size();
                                    for(int i=0; i<size; i++){
                                        ImMsgEntity imMsgEntity = data.get(i);
                                        // Uses the same index-to-row mapping as the fill loop. An
                                        // entry past the fifth keeps its loaded status but is
                                        // still sent.
                                        switch (i){
                                            case 0:
                                                imMsgEntity.status = getSwicthDate(imSettingViewHolder.s1);
                                                break;
                                            case 1:
                                                imMsgEntity.status = getSwicthDate(imSettingViewHolder.s2);
                                                break;
                                            case 2:
                                                imMsgEntity.status = getSwicthDate(imSettingViewHolder.s3);
                                                break;
                                            case 3:
                                                imMsgEntity.status = getSwicthDate(imSettingViewHolder.s4);
                                                break;
                                            case 4:
                                                imMsgEntity.status = getSwicthDate(imSettingViewHolder.s5);
                                                break;
                                        }
                                    }
                                    // The full list goes out in a single request, not only the
                                    // entries whose switch changed.
                                    imSettingRequest.imMsgEntities = imMsgEntities;
                                    showLoadingDialog();
                                    staffDataService.saveOrMod(new IObjectRequestListener(){
                                        @Override
                                        public void requestSuccess(Object data) {
                                            dismissLoadingDialog();
                                            ToastAlert.showShort("修改成功!");
                                            // The screen closes only after the server accepts the
                                            // save. On failure it stays open with the switches
                                            // unchanged, so confirm can be tapped again.
                                            finish();
                                        }

                                        @Override
                                        public void requestFailure(NetError netError) {
                                            dismissLoadingDialog();
                                            ToastAlert.showShort(netError.getmServerMessage());
                                        }
                                    }, imSettingRequest);
                                }
                            });
                }
            }

            @Override
            public void requestFailure(NetError netError) {
                dismissLoadingDialog();
                // A failed load leaves every row untouched and adds no confirm action, so nothing
                // can be saved from this screen.
                headTitleBuilder.setLeftText(getResources().getString(R.string.back_word))
                        .setMidtText(getResources().getString(R.string.setting_word));

            }
        });
    }

    // A checked switch maps to status 0, an unchecked one to 1
    private int getSwicthDate(SwitchButton s){
        if(s.isChecked()){
            return 0;
        }else{
            return 1;
        }
    }


    /**
     * Makes row l visible and shows the entry's remark in t. The switch is checked only when
     * status is 0. For example, status 0 gives checked, and status 1 or 2 gives unchecked. Saving
     * then maps unchecked to 1, so a loaded 2 comes back as 1.
     */
    private void action(SwitchButton s, LinearLayout l, TextView t, ImMsgEntity imMsgEntity){
        // Stores the entry on its switch as a tag. Saving does not read the tag; it matches
        // switches to entries by index.
        s.setTag(imMsgEntity);
        l.setVisibility(View.VISIBLE);
        t.setText(imMsgEntity.remark);
        if(imMsgEntity.status == 0){
            s.setChecked(true);
        }else{
            s.setChecked(false);
        }
    }


    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
    }

    @Override
    protected RealSettinPresenter initPresenter() {
        // Assigns the public field as well as returning the presenter, so the activity keeps its
        // own reference to it.
        return realSettinPresenter = new RealSettinPresenter(this);
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        // Kept in a field because the request callbacks read the switches and rows through it.
        return imSettingViewHolder = new ImSettingViewHolder(view);
    }






    public RealSettinPresenter realSettinPresenter;
}
