/*
 * Screen that lets the user pick one option out of up to three server-loaded groups, each shown in
 * its own list. The start intent supplies the current value, the title, a record id, an approval
 * flag and whether a pick should return at once. The lists are filled from applyTypeList, and a
 * row click clears the other two lists and stores the value and its approval flag in shared
 * fields. With noTrueButton the pick is posted as PAIKE_VALUE and the screen closes; otherwise a
 * header confirm button posts PAIKE_VALUE2, first asking for a written explanation when the
 * option's flag is not zero.
 */
package com.melnono.oa.ui.home.preScheduledCourse.select;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.CheckVersionEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.me.realsetting.IRealSettingContract;
import com.melnono.oa.ui.home.me.realsetting.RealSettinPresenter;
import com.melnono.oa.ui.home.preScheduledCourse.ApplyTypeEntity;
import com.melnono.oa.ui.home.preScheduledCourse.PaiKeService;
import com.melnono.oa.ui.home.work.approvemsg.ApplyDetailHelper;
import com.melnono.oa.ui.home.work.approvemsg.IApplyDetailDialogListener;
import com.melnono.oa.ui.login.LoginActivity;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.utils.StringUtils;
import com.melnono.oa.ui.view.dialog.TDialog;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Plugs into the base activity with a RealSettinPresenter; of the contract callbacks below, only
 * jumpToLoginPage acts and the rest are empty.
 */
public class PaikeSelectActivity extends BaseActivity<IRealSettingContract.IRealSettingView, RealSettinPresenter> implements IRealSettingContract.IRealSettingView {
    public RealSettinPresenter realSettinPresenter;
    private SelectViewHolder selectViewHolder;
    public PaikeSelectAdapter paikeSelectAdapter1;
    public PaikeSelectAdapter paikeSelectAdapter2;
    public PaikeSelectAdapter paikeSelectAdapter3;
    private PaiKeService paiKeService;
    public List<String> weekDays;
    private String titleName;
    /**
     * Value currently picked: seeded from the intent, overwritten by each row click, then compared
     * with initString to tell whether anything changed.
     */
    private String selectedValue="";
    /**
     * Approval flag of the current pick. The intent fills it, giving -1 when the extra is absent,
     * and each row click replaces it with the clicked item's flag; zero means confirming needs no
     * explanation.
     */
    private int needApprove=0;
    private Long id;
    /**
     * When true (the default if the extra is missing), a row click posts the result and closes;
     * when false, the header gets a confirm button instead.
     */
    private boolean noTrueButton=false;
    /**
     * Value the screen opened with, kept so the confirm button can close without posting when the
     * pick is unchanged.
     */
    private String initString="";
    /**
     * Which of the three lists holds the initially selected value, set by subRefreshData; -1 means
     * nothing matched, and refreshData then clicks no tab.
     */
    private int selectedIndex=-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so titleName and noTrueButton are already set if
        // the base class builds the header during that call.
        Intent intent = getIntent();
        weekDays = intent.getStringArrayListExtra("value");
        // Both fields start from the same extra, which may be null; String.equals against it and
        // TextUtils.equals both accept null.
        initString=selectedValue = intent.getStringExtra("selectedValue");
        titleName = intent.getStringExtra("titleName");
        // A missing id comes back as -1, which the confirm handlers treat as no id to send.
        id = intent.getLongExtra("id",-1);
        needApprove = intent.getIntExtra("needApprove", -1);
        noTrueButton = intent.getBooleanExtra("noTrueButton", true);
        super.onCreate(savedInstanceState);
        // initControl reads selectViewHolder, which initViewBean assigns, so it must run after the
        // base class has created the view holder.
        initControl();
    }

    /**
     * Wires three identical adapters to the three lists, then starts loading the option groups
     * with a loading dialog shown until the request answers either way.
     */
    private void initControl() {
        paikeSelectAdapter1 = new PaikeSelectAdapter(this);
        selectViewHolder.recyclerview_1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        selectViewHolder.recyclerview_1.setAdapter(paikeSelectAdapter1);
        // The three listeners differ only in which adapters they clear; clearing the other two
        // keeps at most one selected row across all lists. Adapters 2 and 3 are assigned below,
        // but they are only read when a click happens, by which time they exist.
        paikeSelectAdapter1.setClickListener(new PaikeSelectAdapter.ClickListener() {
            @Override
            public void clickItem(String selectedValue, int needApprove) {
                paikeSelectAdapter2.cleanStatus();
                paikeSelectAdapter3.cleanStatus();
                PaikeSelectActivity.this.selectedValue = selectedValue;
                PaikeSelectActivity.this.needApprove = needApprove;
                // In immediate mode the pick is posted as PAIKE_VALUE with its approval flag and
                // the screen closes; no id or explanation is attached.
                if(noTrueButton){
                    PaikeSelectEntity paikeSelectEntity=new PaikeSelectEntity();
                    paikeSelectEntity.value=selectedValue;
                    paikeSelectEntity.needApprove=needApprove;
                    EventBus.getDefault().post(new EventBusEntity("PAIKE_VALUE",paikeSelectEntity));
                    finish();
                }
            }
        });
        paikeSelectAdapter2 = new  PaikeSelectAdapter(this);
        selectViewHolder.recyclerview_2.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        selectViewHolder.recyclerview_2.setAdapter(paikeSelectAdapter2);
        paikeSelectAdapter2.setClickListener(new PaikeSelectAdapter.ClickListener() {
            @Override
            public void clickItem(String selectedValue, int needApprove) {
                paikeSelectAdapter1.cleanStatus();
                paikeSelectAdapter3.cleanStatus();
                PaikeSelectActivity.this.selectedValue = selectedValue;
                PaikeSelectActivity.this.needApprove = needApprove;
                if(noTrueButton){
                    PaikeSelectEntity paikeSelectEntity=new PaikeSelectEntity();
                    paikeSelectEntity.value=selectedValue;
                    paikeSelectEntity.needApprove=needApprove;
                    EventBus.getDefault().post(new EventBusEntity("PAIKE_VALUE",paikeSelectEntity));
                    finish();
                }
            }
        });
        paikeSelectAdapter3 = new PaikeSelectAdapter( this);
        selectViewHolder.recyclerview_3.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        selectViewHolder.recyclerview_3.setAdapter(paikeSelectAdapter3);
        paikeSelectAdapter3.setClickListener(new PaikeSelectAdapter.ClickListener() {
            @Override
            public void clickItem(String selectedValue, int needApprove) {
                paikeSelectAdapter1.cleanStatus();
                paikeSelectAdapter2.cleanStatus();
                PaikeSelectActivity.this.selectedValue = selectedValue;
                PaikeSelectActivity.this.needApprove = needApprove;
                if(noTrueButton){
                    PaikeSelectEntity paikeSelectEntity=new PaikeSelectEntity();
                    paikeSelectEntity.value=selectedValue;
                    paikeSelectEntity.needApprove=needApprove;
                    EventBus.getDefault().post(new EventBusEntity("PAIKE_VALUE",paikeSelectEntity));
                    finish();
                }
            }
        });
        paiKeService=new PaiKeService();
        showLoadingDialog();
        // On success the groups are handed to the lists; on failure only the server message is
        // shown in a toast and the lists stay empty.
        paiKeService.applyTypeList(new ISubGroupRequestListener() {
            @Override
            public void requestSuccess(List<ApplyTypeEntity> tagEntityList) {
                dismissLoadingDialog();
                refreshData(tagEntityList);
            }
            @Override
            public void requestFailure(NetError error) {
                dismissLoadingDialog();
                ToastAlert.showShort(error.getmServerMessage());
            }
        });
    }

    /**
     * Maps group i to adapter i+1 for the first three groups; further groups are ignored, and with
     * fewer than three groups the remaining lists stay empty. Afterwards it clicks the tab whose
     * list holds the preselected value.
     */
    private void refreshData(List<ApplyTypeEntity> tagEntityList) {
        int size = tagEntityList.size();
        for(int i=0;i<size;i++){
            switch (i){
                case 0:
                    subRefreshData(tagEntityList.get(i),paikeSelectAdapter1,0);
                    break;
                case 1:
                    subRefreshData(tagEntityList.get(i),paikeSelectAdapter2,1);
                    break;
                case 2:
                    subRefreshData(tagEntityList.get(i),paikeSelectAdapter3,2);
                    break;
            }
        }
        // selectedIndex is set while filling, so if the value matched in groups 0 and 2, the later
        // group wins and waichu_tv is clicked; with no match (-1), no tab is clicked.
        switch (selectedIndex){
            case 0:
                selectViewHolder.zaigang_tv.performClick();
                break;
            case 1:
                selectViewHolder.tiaoxiu_tv.performClick();
                break;
            case 2:
                selectViewHolder.waichu_tv.performClick();
                break;
        }
    }

    /**
     * Flattens one group into rows: for each subgroup a header (type 1), one row per item (type
     * 2), then a spacer (type 3). For example, a subgroup with two items yields four rows: header,
     * item, item, spacer.
     */
    private void subRefreshData(ApplyTypeEntity applyTypeEntity, PaikeSelectAdapter paikeSelectAdapter,int index) {
        List<ApplyTypeEntity.SubGroup> subGroups = applyTypeEntity.subGroup;
        List<PaikeSelectEntity> paikeSelectEntities=new ArrayList<>();
        for (ApplyTypeEntity.SubGroup subGroup : subGroups) {
            PaikeSelectEntity paikeSelectEntity=new PaikeSelectEntity();
            paikeSelectEntity.type=1;
            paikeSelectEntity.title=subGroup.groupName;
            paikeSelectEntities.add(paikeSelectEntity);
            List<ApplyTypeEntity.GroupItem> groupItems = subGroup.items;
            for (ApplyTypeEntity.GroupItem item : groupItems) {
                PaikeSelectEntity paikeSelectEntity1=new PaikeSelectEntity();
                paikeSelectEntity1.type=2;
                paikeSelectEntity1.value=item.name;
                paikeSelectEntity1.needApprove=item.needApprove;
                // Rows whose name equals the current selectedValue are marked selected and record
                // this list's index; a null selectedValue matches nothing.
                if(paikeSelectEntity1.value.equals(selectedValue)){
                    paikeSelectEntity1.isSlected=true;
                    selectedIndex=index;
                }else {
                    paikeSelectEntity1.isSlected = false;
                }
                paikeSelectEntities.add(paikeSelectEntity1);

            }
            PaikeSelectEntity paikeSelectEntity2=new PaikeSelectEntity();
            paikeSelectEntity2.type=3;
            paikeSelectEntities.add(paikeSelectEntity2);
        }
        // Replacing the adapter's list also redraws it.
        paikeSelectAdapter.setPaikeSelectEntities(paikeSelectEntities);
    }

    /**
     * Adds nothing to the base behaviour.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected RealSettinPresenter initPresenter() {
        // Keeps the created presenter in a public field as well as returning it to the base class.
        return realSettinPresenter = new RealSettinPresenter(this);
    }

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        // Storing the holder here is what gives initControl and refreshData access to the three
        // lists and the tab views.
        return selectViewHolder = new SelectViewHolder(contentView);
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        // The left button just closes the screen; the middle shows the title passed in the intent.
        HeadTitleBuilder headTitleBuilder1 = headTitleBuilder.setLeftText("返回").setLeftTextViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setMidtText(titleName);
        // The confirm button exists only when picks are not returned immediately.
        if(!noTrueButton) {
            headTitleBuilder1.setRightText("确定").setRightTextViewViewListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An unchanged value closes the screen without posting anything.
                    if(TextUtils.equals(initString, selectedValue)){
                        finish();
                        return;
                    }
                    // With flag 0, a plain two-button confirmation is shown. Commit posts
                    // PAIKE_VALUE2 with the value, the flag and, when known, the record id, then
                    // closes; cancel does nothing and the screen stays open.
                    if (needApprove == 0) {
                        AlertDialogUtils.showAlertTwoBTDialog(PaikeSelectActivity.this, "修改预考勤信息", new AlertDialogUtils.AlerDialogListener() {
                            @Override
                            public void pressCommit() {
                                PaikeSelectEntity paikeSelectEntity = new PaikeSelectEntity();
                                paikeSelectEntity.value = selectedValue;
                                paikeSelectEntity.needApprove = needApprove;
                                if (id != -1) {
                                    paikeSelectEntity.id = id;
                                }
                                EventBus.getDefault().post(new EventBusEntity("PAIKE_VALUE2", paikeSelectEntity));
                                finish();
                            }

                            @Override
                            public void pressCancel() {

                            }
                        });
                    } else {
                        // Any other flag, including -1 from a missing extra with no click since,
                        // opens a dialog asking for an explanation.
                        new ApplyDetailHelper().fixPaikeDialog(PaikeSelectActivity.this, new IApplyDetailDialogListener() {
                            @Override
                            public void clcikApplyComfirmBtn(String suggestMsg, TDialog mDialog) {
                                // When StringUtils reports no text, the dialog stays open with a
                                // toast; otherwise the text goes into bz alongside the value, flag
                                // and id.
                                if (StringUtils.isHaveStringValue(suggestMsg)) {
                                    mDialog.dismiss();
                                    PaikeSelectEntity paikeSelectEntity = new PaikeSelectEntity();
                                    paikeSelectEntity.value = selectedValue;
                                    paikeSelectEntity.needApprove = needApprove;
                                    paikeSelectEntity.bz = suggestMsg;
                                    if (id != -1) {
                                        paikeSelectEntity.id = id;
                                    }
                                    EventBus.getDefault().post(new EventBusEntity("PAIKE_VALUE2", paikeSelectEntity));
                                    finish();
                                } else {
                                    ToastAlert.showShort("情况说明不能为空");
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * The real-setting callbacks from here on have no role on this screen and are left empty.
     */
    @Override
    public void switchEmailNotifySuccess(int emailStatus) {

    }

    @Override
    public void checkVersionSuccess(CheckVersionEntity checkVersionEntity) {

    }

    @Override
    public void checkVersionFailure() {

    }

    @Override
    public void switchEmailNotifyFailure(int isEmail) {

    }

    @Override
    public void jumpToLoginPage() {
        // Opens the login screen and closes this one.
        startActivityWithOutExtras(LoginActivity.class);
        finish();
    }

    /**
     * Events from the bus are ignored here.
     */
    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_paike_select;
    }
}
