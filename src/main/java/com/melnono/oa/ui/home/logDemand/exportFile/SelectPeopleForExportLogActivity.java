/*
 * Shows the people picked for a log export, lets the user remove them or add more, and hands the
 * final list back when the screen closes. The starting people come from the "list" intent extra
 * and are turned into LogPersonEntity rows held by the adapter, whose list is the one working copy
 * of the selection. Tapping the search bar opens ContactResearchForLogActivity, passing along the
 * ids from "idLists". People delivered by "POXY_MAN" EventBus messages go to the top of the list
 * unless already present. Deletes need a confirm dialog, and onDestroy posts the adapter's list as
 * a "SELECT_MAN" event.
 */
package com.melnono.oa.ui.home.logDemand.exportFile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.researchcollection.ContactResearchForLogActivity;
import com.melnono.oa.ui.home.im.imstafflist.IMStaffListEnum;
import com.melnono.oa.ui.home.im.imstafflist.IMStaffListPresenter;
import com.melnono.oa.ui.home.im.imstafflist.SelectStaffForExportLogListAdapter;
import com.melnono.oa.ui.home.logDemand.LogPersonEntity;
import com.melnono.oa.ui.home.logDemand.LogPersonSelectHolder;
import com.melnono.oa.ui.home.logDemand.services.LogFristDataObjectResponse;
import com.melnono.oa.ui.home.logDemand.services.LogService;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectPeopleForExportLogActivity extends BaseActivity{

    /**
     * Assigned only in initViewBean; initControl dereferences it, so initViewBean must already
     * have run when initControl is called.
     */
    private LogPersonSelectHolder logPersonSelectHolder;
    /**
     * Its item list is the live selection: the delete dialog, handleEventBus and onDestroy all
     * read and rewrite it through this adapter.
     */
    private SelectStaffForExportLogListAdapter imStaffListAdapter;
    private String titleName="";
    private LogService logService;

    /**
     * The initial empty lists are replaced in onCreate by the intent extras and become null if
     * those extras are absent.
     */
    private List<LogFristDataObjectResponse> logFristDataObjectResponses=new ArrayList<>();
    private List<Long>idLists=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are copied into fields before initControl runs, because initControl builds the
        // rows and the empty state from them.
        Intent intent=getIntent();
        titleName=intent.getStringExtra("titleName");
        logFristDataObjectResponses=(List<LogFristDataObjectResponse>)intent.getSerializableExtra("list");
        idLists=(List<Long>)intent.getSerializableExtra("idLists");
        super.onCreate(savedInstanceState);
        initControl();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initControl() {
        logService=new LogService();
        // The confirm button and empty hint are hidden; the list comes from the intent and from
        // events, so pull-to-refresh and load-more are turned off.
        logPersonSelectHolder.determineTv.setVisibility(View.GONE);
        logPersonSelectHolder.friendEmptyLl.setVisibility(View.GONE);
        logPersonSelectHolder.titleTv.setText(titleName);
        logPersonSelectHolder.friendEmptyTv.setText("暂无下属");
        logPersonSelectHolder.contactResearchEdittext.setHint("姓名/工号");
        logPersonSelectHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        logPersonSelectHolder.smartRefreshLayout.setEnableLoadMore(false);
        logPersonSelectHolder.smartRefreshLayout.setEnableRefresh(false);
        logPersonSelectHolder.closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imStaffListAdapter=new SelectStaffForExportLogListAdapter(SelectPeopleForExportLogActivity.this,IMStaffListEnum.LOG_SELECT_PERSON);
        imStaffListAdapter.setDeleteAgentClickListener(new SelectStaffForExportLogListAdapter.DeleteAgentClickListener() {
            @Override
            public void deletePersion(Long id) {
                // Removal only happens after the user confirms in the two-button dialog; cancel
                // leaves the list untouched.
                AlertDialogUtils.showAlertTwoBTDialog((AppCompatActivity) mContext, "确定删除已选成员吗?", new AlertDialogUtils.AlerDialogListener() {
                    @Override
                    public void pressCommit() {
                        List<LogPersonEntity> logPersonEntities=imStaffListAdapter.getLogPersonalItems();
                        Iterator<LogPersonEntity> iterator=logPersonEntities.iterator();
                        // Every entry with a matching id is removed, so duplicates of the same
                        // person all disappear at once.
                        while (iterator.hasNext()){
                            LogPersonEntity entity=iterator.next();
                            // Ids are compared through longValue() because comparing Long objects
                            // with == checks identity, not value.
                            if(entity.id.longValue()==id.longValue()){
                                iterator.remove();
                            }
                        }
                        imStaffListAdapter.setLogPersonalItems(logPersonEntities);
                        // When the last person is removed, the empty layout is shown again.
                        if(logPersonEntities==null||logPersonEntities.size()==0){
                            logPersonSelectHolder.emptyRl.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void pressCancel() {
                    }
                });
            }
        });
        logPersonSelectHolder.recyclerView.setAdapter(imStaffListAdapter);
        // A null or empty start list shows the empty layout instead of building rows.
        if(logFristDataObjectResponses!=null&&logFristDataObjectResponses.size()>0){
            logPersonSelectHolder.emptyRl.setVisibility(View.GONE);
            List<LogPersonEntity> logPersonalItems=new ArrayList<>();
            // Each response becomes a deletable row: staffNo maps to code, avatar to icon, and
            // chineseName to name.
            for(LogFristDataObjectResponse logFristDataObjectResponse:logFristDataObjectResponses){
                LogPersonEntity logPersonEntity=new LogPersonEntity();
                logPersonEntity.id=logFristDataObjectResponse.id;
                logPersonEntity.canDelete=true;
                logPersonEntity.code=logFristDataObjectResponse.staffNo;
                logPersonEntity.icon=logFristDataObjectResponse.avatar;
                logPersonEntity.name=logFristDataObjectResponse.chineseName;
                logPersonalItems.add(logPersonEntity);
            }
            imStaffListAdapter.setLogPersonalItems(logPersonalItems);
        }else{
            logPersonSelectHolder.emptyRl.setVisibility(View.VISIBLE);
        }
        logPersonSelectHolder.searchLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search screen opens only if the screen started with at least one person.
                if(logFristDataObjectResponses!=null&&logFristDataObjectResponses.size()>0){
                    List<FollowDataResponse.FollowDataItem> followDataItems=new ArrayList<>();
                    Intent intent=new Intent(SelectPeopleForExportLogActivity.this, ContactResearchForLogActivity.class);
                    intent.putExtra("parentpage", "OrganizationStructure");
                    intent.putExtra("opts", "addFriend");
                    intent.putExtra("title","选择成员");
                    intent.putExtra("isObject",true);
                    intent.putExtra("haveSubordinate",true);
                    intent.putExtra("nopingyin",true);
                    // Each known id is wrapped in a FollowDataItem with only userId set, so the
                    // search screen receives the current members as items.
                    for(Long id:idLists){
                        FollowDataResponse.FollowDataItem followDataItem=new FollowDataResponse.FollowDataItem();
                        followDataItem.userId=id;
                        followDataItems.add(followDataItem);
                    }
                    // The cast picks the Serializable overload of putExtra; ArrayList is
                    // Serializable.
                    intent.putExtra("totalStr",(Serializable)followDataItems);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter's list at close time is the result: listeners of "SELECT_MAN" receive every
        // person still selected.
        EventBus.getDefault().post(new EventBusEntity("SELECT_MAN",imStaffListAdapter.getLogPersonalItems()));
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // Only "POXY_MAN" messages are handled; any other type is ignored.
        if(eventBusMsg.getTypeStr().equals("POXY_MAN")){
            FollowDataResponse.FollowDataItem followDataItem=(FollowDataResponse.FollowDataItem)eventBusMsg.getObject();
            boolean type=false;
            List<LogPersonEntity> logPersonEntities=imStaffListAdapter.getLogPersonalItems();
            // The loop flags whether the incoming userId is already in the list, comparing by
            // value.
            for(LogPersonEntity entity:logPersonEntities){
                if(followDataItem.userId.longValue()==entity.id.longValue()){
                    type=true;
                }
            }
            // For example, with ids [5, 7], an incoming 7 leaves the list unchanged, while an
            // incoming 9 gives [9, 5, 7].
            if(!type){
                LogPersonEntity entity=new LogPersonEntity();
                entity.id=followDataItem.userId;
                entity.canDelete=true;
                entity.code=followDataItem.staffNo;
                entity.icon=followDataItem.avatar;
                entity.name=followDataItem.name;
                logPersonEntities.add(0, entity);
            }
            imStaffListAdapter.setLogPersonalItems(logPersonEntities);
            // The empty layout follows the list size after the update, since the list may have
            // been empty before this message.
            if(logPersonEntities!=null&&logPersonEntities.size()>0){
                logPersonSelectHolder.emptyRl.setVisibility(View.GONE);
            }else{
                logPersonSelectHolder.emptyRl.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected BaseViewHolder initViewBean(View layView) {
        logPersonSelectHolder=new LogPersonSelectHolder(layView);
        return logPersonSelectHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {

    }

    /**
     * Returns null, so this screen runs without a presenter.
     */
    @Override
    protected IMStaffListPresenter initPresenter() {
        return null;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_select_people_for_export;
    }
}
