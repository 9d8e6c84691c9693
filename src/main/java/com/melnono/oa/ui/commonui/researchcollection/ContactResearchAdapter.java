/*
 * Adapter for a RecyclerView that shows several kinds of search results: meetings, contacts,
 * cities, suppliers, banks, branch banks, loan users, cost-sharing units and branch names.
 * updateData takes raw rows whose id marks the kind and whose content holds JSON, and parses each
 * row into a typed entity in objectArrayList, in the same order. getItemViewType and getItemCount
 * use originStr to decide whether row 0 is a header, which shifts the entity index to position -
 * 1. onBindViewHolder dispatches on the holder's class, and each click either starts an activity
 * or posts an EventBus event and finishes the host activity. Call setSplitType before updateData,
 * because the parsing of id 6 rows depends on it.
 */
package com.melnono.oa.ui.commonui.researchcollection;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.GsonBuilder;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.entity.BranchBankEntity;
import com.melnono.oa.manage.entity.entity.CityEntity;
import com.melnono.oa.manage.entity.entity.MeetingEntity;
import com.melnono.oa.manage.entity.entity.QueryBankEntity;
import com.melnono.oa.manage.entity.entity.QueryBussinessUnitEntity;
import com.melnono.oa.manage.entity.entity.QueryDepartmentEntity;
import com.melnono.oa.manage.entity.entity.QueryLoanUserEntity;
import com.melnono.oa.manage.entity.entity.QuerySupplierEntity;
import com.melnono.oa.manage.entity.entity.QuryCompanyEntity;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.work.approvemsg.item.approvalsearchresult.ApprovalSearchResultActivity;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.BranchItemViewHolder;
import com.melnono.oa.ui.home.work.reimbursement.BankHeaderViewholder;
import com.melnono.oa.ui.home.work.reimbursement.BankViewholder;
import com.melnono.oa.ui.home.work.reimbursement.BranchBankHeaderViewholder;
import com.melnono.oa.ui.home.work.reimbursement.BranchBankViewholder;
import com.melnono.oa.ui.home.work.videomeetingmanage.searchmeetingresultpage.MeetingSearchResultPageActivity;
import com.melnono.oa.ui.utils.DataUtils;
import com.melnono.oa.ui.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ContactResearchAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Raw result rows as handed to updateData. The id picks the kind of row and doubles as the
     * view type for origins without a header; content is JSON, except for id 111, where it is the
     * display text itself.
     */
    private List<ContactResearchEntityForView> contactResearchEntityForViewArrayList = new ArrayList<>();
    /**
     * Parsed entities, rebuilt by updateData from the raw rows in order. Null rows, id 111 rows
     * and id 6 rows with an unmatched splitType add nothing, so this list can be shorter than the
     * raw list.
     */
    private List<Object> objectArrayList = new ArrayList<>();
    private Context context;
    /**
     * Click mode for contact rows. "selectStaff", "addFriend" and "selectProxy" post events; null
     * or any other value opens the person info page.
     */
    private String opts = null;
    /**
     * Name of the page that opened the search. It decides the header row, the view types and the
     * row count, so it must be one of the names compared below or fall through to the id-based
     * types.
     */
    private String originStr ="";
    /**
     * When this equals "ApproveMsgFragment", a contact click opens the approval search result.
     * This check runs before any opts check.
     */
    private String realOraginPage ;
    /**
     * Passed unchanged as the "value" extra to the approval search result page.
     */
    private String value =null ;
    /**
     * Values 4 and 5 also appear below, where they parse and post first-level and second-level
     * budget units as QuryCompanyEntity. The default of -1 matches no branch, so id 6 rows are
     * neither parsed nor bound.
     */
    private int splitType = -1 ;   //1分公司 2部门 3 业务单元

    private int frist_or_second_unit ;

    /**
     * Forwarded as the "isFromForward" extra when a contact click opens the approval search
     * result.
     */
    private boolean isFromForward = false ;


    public void setFromForward(boolean fromForward) {
        isFromForward = fromForward;
    }

    /**
     * Most click handlers cast context to AppCompatActivity to finish the page, and branch-name
     * rows cast it to BaseActivity, so the context passed here has to be the hosting activity, not
     * an application context.
     */
    public ContactResearchAdapter(Context context, String opts, String originStr, String realOraginPage, String value) {
        this.context = context;
        this.opts = opts;
        this.originStr = originStr ;
        this.realOraginPage = realOraginPage ;
        this.value =value ;
    }

    public void setFrist_or_second_unit(int frist_or_second_unit) {
        this.frist_or_second_unit = frist_or_second_unit;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null for any code not listed, such as an unmapped raw id passed through by
        // getItemViewType.
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case 0://会议
                View view = LayoutInflater.from(context).inflate(R.layout.meeting_research_item, parent, false);
                viewHolder = new MeetingResearchItemViewHolder(view);
                break;
            case 1://通讯录
                view = LayoutInflater.from(context).inflate(R.layout.contact_research_item, parent, false);
                viewHolder = new ContactResearchItemViewHolder(view);
                break;
                //城市
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.cityitem_research_item, parent, false);
                viewHolder = new CityResearchItemViewHolder(view);
                break;
                //供应商
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.supplier_research_item, parent, false);
                viewHolder = new SupplierViewholder(view);
                break;
            case 4: //页面得头部
                view = LayoutInflater.from(context).inflate(R.layout.contact_research_item_headtitle, parent, false);
                viewHolder = new ContactResearchHeadItemViewHolder(view);
                break;
            case 5: //供应商页面的头部
                view = LayoutInflater.from(context).inflate(R.layout.supplier_reasearch_header_layout, parent, false);
                viewHolder = new SupplierReasearchHeaderViewholder(view);
                break;

            case 6: //查询分摊
                view = LayoutInflater.from(context).inflate(R.layout.sharedata_search_item, parent, false);
                viewHolder = new ShareDataSearchViewholder(view);
                break ;
            case 7:  //借款人的头部信息
                view = LayoutInflater.from(context).inflate(R.layout.borrow_research_item_headtitle, parent, false);
                // The loan-user header uses the cost-sharing holder class, so onBindViewHolder
                // sends it into the ShareDataSearchViewholder branch, where it binds by splitType.
                viewHolder = new ShareDataSearchViewholder(view);
                break ;
            case 8:  //借款人的item的信息
                view = LayoutInflater.from(context).inflate(R.layout.borrow_research_item, parent, false);
                viewHolder = new BorrowItemViewHolder(view);
                break ;
            case 9: //银行
                view = LayoutInflater.from(context).inflate(R.layout.supplier_research_item, parent, false);
                viewHolder = new BankViewholder(view);
                break ;
            case 10:// 银行页面的头部
                view = LayoutInflater.from(context).inflate(R.layout.bank_reasearch_header_layout, parent, false);
                viewHolder = new BankHeaderViewholder(view);
                break ;
            case 11:
                view = LayoutInflater.from(context).inflate(R.layout.supplier_research_item, parent, false);
                viewHolder = new BranchBankViewholder(view);
                break;

            case 12:
                view = LayoutInflater.from(context).inflate(R.layout.bank_reasearch_header_layout, parent, false);
                viewHolder = new BranchBankHeaderViewholder(view);
                break;

            case 111:
                // Branch-name rows use their own layout, and onBindViewHolder reads their text
                // from the raw list, not the parsed one.
                view= LayoutInflater.from(context).inflate(R.layout.branch_name_item,parent,false);
                viewHolder =new BranchItemViewHolder(view);
                break;
            default:
                break;
        }


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {

        if (holder instanceof ContactResearchItemViewHolder) {
            // The whole bind sits in a try, so a failed cast or an out-of-range index leaves the
            // row showing whatever was set before the failure.
            try {
                ContactResearchItemViewHolder contactHolder = (ContactResearchItemViewHolder) holder;
                contactHolder.circleImageView.setVisibility(View.VISIBLE);
                // Contact origins put a header at position 0, so row n reads parsed entry n - 1;
                // for example, position 3 shows objectArrayList[2].
                FollowDataResponse.FollowDataItem followDataItem = (FollowDataResponse.FollowDataItem) objectArrayList.get(position - 1);
                contactHolder.userNoTv.setText(followDataItem.staffNo);
                contactHolder.userEmailTv.setText(followDataItem.workEmail);
                // A missing department node throws here and is ignored, so the department field
                // keeps the text it had before, which on a recycled holder is the previous row's
                // department.
                try {
                    contactHolder.userDepartment.setText(followDataItem.followDataNode.name);
                }catch (Exception e){

                }
                // Loads the avatar with rounded corners, and uses picture_empty as the
                // placeholder.
                GlideUtils.setNetImageWithCorner(context, followDataItem.avatar, contactHolder.circleImageView, R.drawable.picture_empty);
                contactHolder.userName.setText(followDataItem.name);
                contactHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Order matters: the approval-page origin wins over every opts mode, and
                        // the opts checks run only when realOraginPage is null or names another
                        // page.
                        if (realOraginPage != null && realOraginPage.equals("ApproveMsgFragment")) {
                            Intent intent = new Intent(context, ApprovalSearchResultActivity.class);
                            intent.putExtra("personInfo", followDataItem);
                            intent.putExtra("value" ,value) ;
                            intent.putExtra("isFromForward" , isFromForward) ;
                            context.startActivity(intent);
                        }else if (opts!=null &&"selectStaff".equals(opts))
                        {
                            EventBus.getDefault().post(new EventBusEntity("SELECT_STAFF_FINISH_PAGE", followDataItem));
                        }else if (opts!=null &&"addFriend".equals(opts))
                        {
                            EventBus.getDefault().post(new EventBusEntity("IM_SELECT_PERSONER_ACTION", followDataItem));
                            // Posts the selection first and then the close request, so a handler
                            // for the first event still sees the selection page open.
                            EventBus.getDefault().post(new EventBusEntity("IM_SELECT_PAGE_CLOSE_ACTION", null));
                        }else if ("selectProxy".equals(opts)){
                            if("CreateApprovalProxyActivity".equals(originStr)){
                                EventBus.getDefault().post(new EventBusEntity("SELECT_PROXY_FINISH_PAGE", followDataItem));
                            }else if("ModifyProxyActivity".equals(originStr)){
                                EventBus.getDefault().post(new EventBusEntity("MODIFICATION_PROXY_FINISH_SELECT", followDataItem));
                            }

                        }
                        else {
                            // Default action for plain browsing, shown when no selection mode
                            // applies.
                            Intent intent = new Intent(context, PersonInfoActivity.class);
                            intent.putExtra("personInfo", followDataItem);
                            context.startActivity(intent);
                        }
                    }
                });
            } catch (Exception e) {

            }

        } else if (holder instanceof MeetingResearchItemViewHolder) {
            MeetingResearchItemViewHolder meetingHolder = (MeetingResearchItemViewHolder) holder;
            // Meeting rows come from id 0 through the id-based view type and have no header, so
            // the position indexes objectArrayList directly.
            MeetingEntity meetingEntityTemp = (MeetingEntity) objectArrayList.get(position);
            meetingHolder.userName.setText(meetingEntityTemp.conferenceTheme);
            meetingHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MeetingSearchResultPageActivity.class);
                    intent.putExtra("value", meetingEntityTemp);
                    context.startActivity(intent);
                    ((AppCompatActivity) context).finish();
                }
            });
        }else if(holder instanceof CityResearchItemViewHolder){
            CityResearchItemViewHolder cityHolder = (CityResearchItemViewHolder)holder;
            cityHolder.circleImageView.setVisibility(View.GONE);
            // City rows also have no header, so the index is the position itself. Their entities
            // come from the fallback branch of updateData.
            CityEntity cityEntityTemp = (CityEntity) objectArrayList.get(position);
            if(cityEntityTemp!=null){
                cityHolder.userName.setText(cityEntityTemp.getName());
                cityHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hands the chosen city back through EventBus and closes the search page,
                        // so the page that opened the search must be subscribed to receive it.
                        EventBus.getDefault().post(new EventBusEntity("SEARCH_CITY_PAGE_ACTION", cityEntityTemp));
                        ((AppCompatActivity) context).finish();

                    }
                });
            }
        }else  if (holder instanceof  SupplierViewholder){
            SupplierViewholder viewholder = (SupplierViewholder)holder ;
            // Supplier results sit under the position 0 header, hence position - 1. The same
            // offset applies to the bank, branch-bank and loan-user rows below.
            QuerySupplierEntity querySupplierEntity = (QuerySupplierEntity) objectArrayList.get(position-1);
            if (querySupplierEntity!=null){
                viewholder.supplierNameTv.setText(querySupplierEntity.name);
                viewholder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new EventBusEntity("SEARCH_SUPPLIER_ACTION",querySupplierEntity));
                        ((AppCompatActivity) context).finish();
                    }
                });
            }else {
                // A null entity gets placeholder text and no new click listener.
                viewholder.supplierNameTv.setText("测试");
            }

        }else   if (holder instanceof BankViewholder){
            BankViewholder viewholder = (BankViewholder)holder ;
            // Bank rows come from raw id 7 and branch-bank rows from raw id 8. Their view types
            // come from originStr, not from the id.
            QueryBankEntity.BankInfo querySupplierEntity = (QueryBankEntity.BankInfo) objectArrayList.get(position-1);
            if (querySupplierEntity!=null){
                viewholder.supplierNameTv.setText(querySupplierEntity.bankName);
                viewholder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new EventBusEntity("SEARCH_BANK_ACTION",querySupplierEntity));
                        ((AppCompatActivity) context).finish();
                    }
                });
            }else {
                viewholder.supplierNameTv.setText("测试");
            }

        }else if(holder instanceof BranchBankViewholder){
            BranchBankViewholder viewholder = (BranchBankViewholder)holder ;
            BranchBankEntity querySupplierEntity = (BranchBankEntity) objectArrayList.get(position-1);
            if (querySupplierEntity!=null){
                viewholder.supplierNameTv.setText(querySupplierEntity.subBranchName);
                viewholder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new EventBusEntity("SEARCH_BRANCH_BANK_ACTION",querySupplierEntity));
                        ((AppCompatActivity) context).finish();
                    }
                });
            }else {
                viewholder.supplierNameTv.setText("测试");
            }

        }else if (holder instanceof BorrowItemViewHolder){
            BorrowItemViewHolder borrowHolder = (BorrowItemViewHolder)holder ;
            QueryLoanUserEntity queryLoanUserEntity = (QueryLoanUserEntity) objectArrayList.get(position-1);
            if (queryLoanUserEntity!=null){
                // Builds "name/staffNo". For example, submittedName "Li" and staffNo "A01" give
                // "Li/A01". If either value is null, the slash is dropped and the null becomes "",
                // giving "A01" or "Li".
                String join ="/";
                if(queryLoanUserEntity.submittedName == null){
                    // Writing "" back into the entity is permanent, so the event posted on click
                    // and any later bind see the empty string, not null.
                    queryLoanUserEntity.submittedName ="";
                    join ="";
                }
                if(queryLoanUserEntity.staffNo == null){
                    queryLoanUserEntity.staffNo ="";
                    join ="";
                }
                borrowHolder.mBorrowId.setText(queryLoanUserEntity.number);
                borrowHolder.userName.setText(queryLoanUserEntity.submittedName+join+queryLoanUserEntity.staffNo);
                GlideUtils.setNetImage(context,queryLoanUserEntity.avatar,borrowHolder.circleImageView);
                // The amount is turned into a string by concatenation, formatted by
                // DataUtils.dataFormat and prefixed with the yuan sign.
                borrowHolder.mAmount.setText("¥"+ DataUtils.dataFormat(queryLoanUserEntity.paymentAmount+""));
                borrowHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The clicked loan entity travels through EventBus as is, including the
                        // empty strings written above.
                        EventBus.getDefault().post(new EventBusEntity("SEARCH_BORROW_ACTION",queryLoanUserEntity));
                        ((AppCompatActivity) context).finish();
                    }
                });
            }else {
                borrowHolder.userName.setText("测试");
            }

        }else  if (holder instanceof  ShareDataSearchViewholder){
            // splitType has to be the same value it was when updateData parsed the rows. Otherwise
            // the cast to the entity class fails for that row.
            ShareDataSearchViewholder viewholder = (ShareDataSearchViewholder)holder ;
            if(splitType == 1){ //公司的情况
                // Cost-sharing rows have no header, so the position indexes the parsed list
                // directly.
                final QuryCompanyEntity quryCompanyEntity = (QuryCompanyEntity)objectArrayList.get(position) ;

                viewholder.shareDataSearchTv.setText(quryCompanyEntity.fullName);
                viewholder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each splitType posts a different event name, so the receiver can tell a
                        // company from a department, business unit or unit level.
                        EventBus.getDefault().post(new EventBusEntity("URBANTRANSFORM_SHARE_FOR_COMPANY_ACTION", quryCompanyEntity));
                        ((AppCompatActivity) context).finish();

                    }
                });
            }else  if(splitType == 2){  //部门的情况
                final  QueryDepartmentEntity queryDepartmentEntity = (QueryDepartmentEntity) objectArrayList.get(position);
                viewholder.shareDataSearchTv.setText(queryDepartmentEntity.name);

                viewholder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new EventBusEntity("URBANTRANSFORM_SHARE_FOR_DEPARTMENT_ACTION", queryDepartmentEntity));
                        ((AppCompatActivity) context).finish();

                    }
                });

            }else  if(splitType == 3){ //业务单元的情况
                final QueryBussinessUnitEntity queryBussinessUnitEntity = (QueryBussinessUnitEntity) objectArrayList.get(position) ;
                viewholder.shareDataSearchTv.setText(queryBussinessUnitEntity.name);

                viewholder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBusEntity eventBusEntity = new EventBusEntity("URBANTRANSFORM_SHARE_FOR_BUSINESSUNIT_ACTION", queryBussinessUnitEntity);
                        EventBus.getDefault().post(eventBusEntity);
                        ((AppCompatActivity) context).finish();

                    }
                });

            }else if(splitType == 4) {
                final QuryCompanyEntity quryCompanyEntity = (QuryCompanyEntity) objectArrayList.get(position);

                // Levels 4 and 5 copy budgetUnitName into fullName before display. The change
                // stays on the entity, so the event receiver reads the unit name from fullName.
                quryCompanyEntity.fullName = quryCompanyEntity.budgetUnitName;
                viewholder.shareDataSearchTv.setText(quryCompanyEntity.fullName);
                viewholder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new EventBusEntity("URBANTRANSFORM_SHARE_FOR_FRIST_LEVEL_UNIT", quryCompanyEntity));
                        ((AppCompatActivity) context).finish();
                    }
                });
            }else if(splitType == 5) {
                final QuryCompanyEntity quryCompanyEntity = (QuryCompanyEntity) objectArrayList.get(position);

                // Same copy as level 4, so second-level units also carry their name in fullName
                // for the event receiver.
                quryCompanyEntity.fullName = quryCompanyEntity.budgetUnitName;
                viewholder.shareDataSearchTv.setText(quryCompanyEntity.fullName);
                viewholder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new EventBusEntity("URBANTRANSFORM_SHARE_FOR_SECOND_LEVEL_UNIT", quryCompanyEntity));
                        ((AppCompatActivity) context).finish();
                    }
                });
            }


        }else if(holder instanceof BranchItemViewHolder){
            // Reads the raw list because updateData adds no parsed entry for id 111, and the text
            // is shown from content directly.
            ContactResearchEntityForView view = contactResearchEntityForViewArrayList.get(position);
            BranchItemViewHolder branchHolder =(BranchItemViewHolder)holder;

            branchHolder.branchNameTv.setText(view.content);
            // The tag carries the name, so the click handler reads it back from the clicked view
            // without keeping a reference to the row.
            branchHolder.itemLl.setTag(view.content);

            branchHolder.itemLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts the chosen branch name as a plain string and then closes the page
                    // through the BaseActivity cast.
                    EventBus.getDefault().post(new EventBusEntity("SELECT_SCHOOL_NAME",v.getTag().toString()));
                    ((BaseActivity)context).finish();

                }
            });




        }
    }

    @Override
    public int getItemCount() {
        if (contactResearchEntityForViewArrayList.size() > 0 && ("OrganizationStructure".equals(originStr) || "CreateApprovalProxyActivity".equals(originStr) ||"ModifyProxyActivity".equals(originStr) ))
            return contactResearchEntityForViewArrayList.size() + 1;
        else if(contactResearchEntityForViewArrayList.size() > 0 && "SupplierActivity".equals(originStr))
            return contactResearchEntityForViewArrayList.size() + 1;
        else if(contactResearchEntityForViewArrayList.size() > 0 && "BankActivity".equals(originStr))
            return contactResearchEntityForViewArrayList.size() + 1;
        else if(contactResearchEntityForViewArrayList.size() > 0 && "BranchBankActivity".equals(originStr))
            return contactResearchEntityForViewArrayList.size() + 1;
        else if(contactResearchEntityForViewArrayList.size() > 0 && "ContactResearchActivity".equals(originStr))  //联系人调查的头部
            return contactResearchEntityForViewArrayList.size() + 1;
        else if(contactResearchEntityForViewArrayList.size() > 0 && "RefundApplyActivity".equals(originStr))  //查询借款用用户头部
            return contactResearchEntityForViewArrayList.size() + 1;
        else
            return contactResearchEntityForViewArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // ContactResearchActivity shares the contact header and item types with the organization
        // and proxy pages. Its click behaviour differs only through opts and realOraginPage.
        if ("OrganizationStructure".equals(originStr) || "CreateApprovalProxyActivity".equals(originStr) || "ModifyProxyActivity".equals(originStr) || "ContactResearchActivity".equals(originStr)) {
            if (position == 0)
                return 4;
            else
                return 1;
        }
        else if(originStr.equals("SupplierActivity")){
            if (position == 0)
                return 5;
            else
                return 3;
        }else if("RefundApplyActivity".equals(originStr)){
            // The loan-user search pairs header type 7 with item type 8.
            if (position == 0)
                return 7;
            else
                return 8;
        }else if ("BankActivity".equals(originStr)){
            if (position == 0)
                return 10;
            else
                return 9;
        }else if ("BranchBankActivity".equals(originStr)){
            if (position == 0)
                return 12;
            else
                return 11;
        }else if ("BranchBankActivity".equals(originStr)){
            if (position == 0)
                return 12;
            else
                return 11;
        }else if("BranchSchoolListActivity".equals(originStr))
        {
            // Every branch-name row gets the same type, with no header, matching getItemCount's
            // plain size for this origin.
            return 111;
        }
        else {
            // For any other origin the row id is the view type, so ids 0, 1, 2, 3 and 6 land on
            // the meeting, contact, city, supplier and cost-sharing holders. This call reads the
            // row directly and would fail on a null row.
            return contactResearchEntityForViewArrayList.get(position).id;
        }
    }


    /**
     * Stored for both parsing in updateData and binding, so set it before updateData and leave it
     * unchanged while those rows are shown.
     */
    public void setSplitType(int type){
        splitType =type ;
    }

    /**
     * A null argument is ignored and the current rows stay. Otherwise both lists are replaced and
     * the whole view refreshes.
     */
    public void updateData(List<ContactResearchEntityForView> contactResearchEntities) {
        if (contactResearchEntities == null)
            return;
        // A fresh list makes sure parsed entities from an earlier search never mix with the new
        // ones.
        objectArrayList = new ArrayList<>();
        // The caller's list is kept by reference, not copied.
        contactResearchEntityForViewArrayList = contactResearchEntities;
        for (int i = 0; i < contactResearchEntityForViewArrayList.size(); i++) {
            if (contactResearchEntityForViewArrayList.get(i)!=null){
                if (contactResearchEntityForViewArrayList.get(i).id == 0) {
                    // Each row builds its own Gson with the date pattern "yyyy-MM-dd HH:mm:ss",
                    // which applies to any Date fields in the JSON.
                    MeetingEntity meetingEntityTemp = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(contactResearchEntityForViewArrayList.get(i).content, MeetingEntity.class);
                    objectArrayList.add(meetingEntityTemp);
                } else if (contactResearchEntityForViewArrayList.get(i).id == 1) {
                    FollowDataResponse.FollowDataItem followDataItem = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(contactResearchEntityForViewArrayList.get(i).content, FollowDataResponse.FollowDataItem.class);
                    objectArrayList.add(followDataItem);
                }else if(contactResearchEntityForViewArrayList.get(i).id == 3){
                    QuerySupplierEntity querySupplierEntity = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(contactResearchEntityForViewArrayList.get(i).content, QuerySupplierEntity.class);
                    objectArrayList.add(querySupplierEntity);
                }else if (contactResearchEntityForViewArrayList.get(i).id == 7){
                    QueryBankEntity.BankInfo querySupplierEntity = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(contactResearchEntityForViewArrayList.get(i).content, QueryBankEntity.BankInfo.class);
                    objectArrayList.add(querySupplierEntity);
                }else  if(contactResearchEntityForViewArrayList.get(i).id == 8){
                    BranchBankEntity branchBankEntity = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(contactResearchEntityForViewArrayList.get(i).content, BranchBankEntity.class);
                    objectArrayList.add(branchBankEntity);
                }else if (contactResearchEntityForViewArrayList.get(i).id == 5){   //借款用户
                    QueryLoanUserEntity loanUserEntity = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(contactResearchEntityForViewArrayList.get(i).content, QueryLoanUserEntity.class);
                    objectArrayList.add(loanUserEntity);
                } else if(contactResearchEntityForViewArrayList.get(i).id == 6){



                    if(splitType ==1 ){  //公司的情况
                        QuryCompanyEntity quryCompanyEntity = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(contactResearchEntityForViewArrayList.get(i).content, QuryCompanyEntity.class);
                        objectArrayList.add(quryCompanyEntity);

                    }else if(splitType == 2){  //部门的情况
                        QueryDepartmentEntity queryDepartmentEntity = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(contactResearchEntityForViewArrayList.get(i).content, QueryDepartmentEntity.class);
                        objectArrayList.add(queryDepartmentEntity);

                    }else if(splitType == 3){   //业务单元的情况
                        QueryBussinessUnitEntity queryBussinessUnitEntity = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(contactResearchEntityForViewArrayList.get(i).content, QueryBussinessUnitEntity.class);
                        objectArrayList.add(queryBussinessUnitEntity);
                    }else if(splitType == 4){

                        // Levels 4 and 5 parse as company entities, which onBindViewHolder later
                        // relabels from budgetUnitName.
                        QuryCompanyEntity quryCompanyEntity = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(contactResearchEntityForViewArrayList.get(i).content, QuryCompanyEntity.class);
                        objectArrayList.add(quryCompanyEntity);
                    }else if(splitType == 5){
                        QuryCompanyEntity quryCompanyEntity = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(contactResearchEntityForViewArrayList.get(i).content, QuryCompanyEntity.class);
                        objectArrayList.add(quryCompanyEntity);
                    }

                }else if(contactResearchEntityForViewArrayList.get(i).id ==111){

                    //分校名称直接展示 content，无需解析
                }
                else {
                    // Any id not matched above, including city id 2, is parsed as a CityEntity.
                    CityEntity cityEntityTemp = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(contactResearchEntityForViewArrayList.get(i).content, CityEntity.class);
                    objectArrayList.add(cityEntityTemp);
                }

            }

        }
        // Full refresh: every visible row rebinds against the new lists.
        notifyDataSetChanged();
    }

    /**
     * Copies the followed flag from the given item onto the first parsed entry with the same
     * userId. Each entry is cast to FollowDataItem, so call this only while the list holds contact
     * results.
     */
    public void changePersonStatus(FollowDataResponse.FollowDataItem followDataItem) {
        if (followDataItem == null || contactResearchEntityForViewArrayList == null || objectArrayList == null)
            return;
        for (int i = 0; i < objectArrayList.size(); i++) {
            FollowDataResponse.FollowDataItem followDataItem2 = (FollowDataResponse.FollowDataItem) objectArrayList.get(i);
            if (followDataItem2 != null && followDataItem2.userId == followDataItem.userId) {
                // The loop stops at the first match, so a duplicate userId later in the list keeps
                // its old flag. Nothing is notified here, so the screen shows the change on the
                // next bind or refresh.
                followDataItem2.followed = followDataItem.followed;
                break;
            }

        }
    }




}
