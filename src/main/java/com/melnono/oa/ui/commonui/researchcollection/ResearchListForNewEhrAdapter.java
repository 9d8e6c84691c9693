/*
 * Shows search results for several lookups (contacts, meetings, cities, suppliers, banks, branch
 * banks, loans, shared-data targets and branch names) in one RecyclerView. A caller passes raw
 * rows to updateData, which parses each row's JSON content into a typed entity chosen by the row's
 * id. originStr then decides whether position 0 is a header and which view type each row gets.
 * onBindViewHolder fills the row from the parsed entity and, on tap, starts an activity, posts an
 * EventBus event and finishes the host, or hands a string to a listener. Several taps cast the
 * host Context to AppCompatActivity, so the Context passed in must be one.
 */
package com.melnono.oa.ui.commonui.researchcollection;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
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

/**
 * Row positions line up with parsed objects only when every raw row yielded one object; on pages
 * with a header, adapter position p maps to object p-1.
 */
public class ResearchListForNewEhrAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Raw search rows as given to updateData; each row's id picks the parsed type, and this list
     * also drives the row count and some view types.
     */
    private List<ContactResearchEntityForView> contactResearchEntityForViewArrayList =new ArrayList<>();
    private Context context;
    /**
     * Parsed entities, one per non-null raw row whose id leads to a parse; it is rebuilt from
     * scratch on each updateData.
     */
    private List<Object> objectArrayList=new ArrayList<>();
    /**
     * Picker mode read when a contact row is tapped: "selectStaff", "addFriend" and "selectProxy"
     * post events, and any other value opens the person page.
     */
    private String opts=null;
    /**
     * Name of the page that opened the search; it decides whether a header row is added, which
     * view types are used, and which proxy event is posted.
     */
    private String originStr="";
    /**
     * Passed unchanged as the "value" extra when a contact row opens the approval search result.
     */
    private String value=null;
    /**
     * When equal to "ApproveMsgFragment", a contact tap opens the approval search result
     * regardless of opts.
     */
    private String realOraginPage;
    /**
     * Chooses company (1), department (2) or business unit (3) for rows with id 6; at -1 such rows
     * are neither parsed nor bound.
     */
    private int splitType=-1;
    /**
     * Forwarded as an extra to the approval search result page.
     */
    private boolean isFromForward=false;
    private GetValueListener getValueListener;
    /**
     * Callback for branch-name rows; it receives the tapped row's raw content string.
     */
    public interface GetValueListener{
        void getStringValue(String value);
    }

    public void setFromForward(boolean fromForward) {
        isFromForward = fromForward;
    }

    public void setGetValueListener(GetValueListener getValueListener) {
        this.getValueListener = getValueListener;
    }

    /**
     * Stores page settings only; the list stays empty, and getItemCount returns 0, until
     * updateData is called.
     */
    public ResearchListForNewEhrAdapter(Context context, String opts, String originStr, String realOraginPage,String value) {
        this.context = context;
        this.opts = opts;
        this.originStr = originStr;
        this.realOraginPage=realOraginPage;
        this.value=value;

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder=null;
        switch (viewType){
            case 0:
                View view= LayoutInflater.from(context).inflate(R.layout.meeting_research_item,parent,false);
                baseViewHolder=new MeetingResearchItemViewHolder(view);
                break;
            case 4:
                View view39= LayoutInflater.from(context).inflate(R.layout.contact_research_item_headtitle,parent,false);
                baseViewHolder=new ContactResearchHeadItemViewHolder(view39);
                break;
            case 1:
                View view40= LayoutInflater.from(context).inflate(R.layout.contact_research_item,parent,false);
                baseViewHolder=new ContactResearchItemViewHolder(view40);
                break;
            case 2:
                View view395= LayoutInflater.from(context).inflate(R.layout.cityitem_research_item,parent,false);
                baseViewHolder=new CityResearchItemViewHolder(view395);
                break;
            case 3:
                View view91= LayoutInflater.from(context).inflate(R.layout.supplier_research_item,parent,false);
                baseViewHolder=new SupplierViewholder(view91);
                break;
            case 5:
                View view80= LayoutInflater.from(context).inflate(R.layout.supplier_reasearch_header_layout,parent,false);
                baseViewHolder=new SupplierReasearchHeaderViewholder(view80);
                break;
            case 6:
                View view85= LayoutInflater.from(context).inflate(R.layout.sharedata_search_item,parent,false);
                baseViewHolder=new ShareDataSearchViewholder(view85);
                break;
            case 7:
                View view59= LayoutInflater.from(context).inflate(R.layout.borrow_research_item_headtitle,parent,false);
                // Because a borrow header gets the share-data holder, it is bound only when
                // splitType is 1 to 3; otherwise the inflated layout is shown without data.
                baseViewHolder=new ShareDataSearchViewholder(view59);
                break;
            case 8:
                View view60= LayoutInflater.from(context).inflate(R.layout.borrow_research_item,parent,false);
                baseViewHolder=new BorrowItemViewHolder(view60);
                break;
            case 9:
                View view71= LayoutInflater.from(context).inflate(R.layout.supplier_research_item,parent,false);
                baseViewHolder=new BankViewholder(view71);
                break;
            case 10:
                View view56= LayoutInflater.from(context).inflate(R.layout.bank_reasearch_header_layout,parent,false);
                baseViewHolder=new BankHeaderViewholder(view56);
                break;
            case 111:
                View view21= LayoutInflater.from(context).inflate(R.layout.branch_name_item,parent,false);
                baseViewHolder=new BranchItemViewHolder(view21);
                break;
            case 11:
                View view711= LayoutInflater.from(context).inflate(R.layout.supplier_research_item,parent,false);
                baseViewHolder=new BranchBankViewholder(view711);
                break;
            case 12:
                View view5612= LayoutInflater.from(context).inflate(R.layout.bank_reasearch_header_layout,parent,false);
                baseViewHolder=new BranchBankHeaderViewholder(view5612);
                break;

        }
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        if (baseViewHolder instanceof ContactResearchItemViewHolder){
            // Exceptions from the cast, an out-of-range index or null fields are swallowed here.
            // The click listener is set last, so a failure leaves the row partly filled and
            // without it.
            try{
                ContactResearchItemViewHolder contactResearchItemViewHolder= (ContactResearchItemViewHolder) baseViewHolder;
                contactResearchItemViewHolder.circleImageView.setVisibility(View.VISIBLE);
                // Position 0 is the header, so contact row 1 shows the first parsed object.
                final FollowDataResponse.FollowDataItem followDataItem= (FollowDataResponse.FollowDataItem) objectArrayList.get(position-1);
                contactResearchItemViewHolder.userNoTv.setText(followDataItem.staffNo);
                contactResearchItemViewHolder.userEmailTv.setText(followDataItem.workEmail);

                // followDataNode may be absent; catching the failure here lets the avatar, name
                // and click listener still be set.
                try{
                    contactResearchItemViewHolder.userDepartment.setText(followDataItem.followDataNode.name);

                }catch (Exception e){

                }

                GlideUtils.setNetImageWithCorner(context,followDataItem.avatar,contactResearchItemViewHolder.circleImageView,R.drawable.picture_empty);
                contactResearchItemViewHolder.userName.setText(followDataItem.name);
                contactResearchItemViewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Approval-message searches take priority over opts: the chosen person,
                        // the search value and the forward flag go to the result page.
                        if (realOraginPage!=null&&realOraginPage.equals("ApproveMsgFragment")){
                            Intent intent=new Intent(context, ApprovalSearchResultActivity.class);
                            intent.putExtra("personInfo",followDataItem);
                            intent.putExtra("value", value);
                            intent.putExtra("isFromForward", isFromForward);
                            context.startActivity(intent);
                        }else {

                            // Each picker mode posts the person for its own subscriber; addFriend
                            // also posts a close event with no payload.
                            if (opts!=null&&"selectStaff".equals(opts)){
                                EventBus.getDefault().post(new EventBusEntity("SELECT_STAFF_FINISH_PAGE",followDataItem));
                            }else if (opts!=null&&"addFriend".equals(opts)){
                                EventBus.getDefault().post(new EventBusEntity("IM_SELECT_PERSONER_ACTION",followDataItem));
                                EventBus.getDefault().post(new EventBusEntity("IM_SELECT_PAGE_CLOSE_ACTION",null));
                            }else if ("selectProxy".equals(opts)){
                                // For proxy picks the originating page decides the event; any
                                // other originStr posts nothing.
                                if ("CreateApprovalProxyActivity".equals(originStr)){
                                    EventBus.getDefault().post(new EventBusEntity("SELECT_PROXY_FINISH_PAGE",followDataItem));
                                }else if ("ModifyProxyActivity".equals(originStr)){
                                    EventBus.getDefault().post(new EventBusEntity("MODIFICATION_PROXY_FINISH_SELECT",followDataItem));
                                }
                            }else {
                                Intent intent=new Intent(context, PersonInfoActivity.class);
                                intent.putExtra("personInfo",followDataItem);
                                context.startActivity(intent);
                            }


                        }


                    }
                });

            }catch (Exception e){

            }
        }else if (baseViewHolder instanceof MeetingResearchItemViewHolder){
            MeetingResearchItemViewHolder viewHolder= (MeetingResearchItemViewHolder) baseViewHolder;
            // Meeting rows have no header, so the position indexes the parsed list directly.
            final MeetingEntity meetingEntityTemp= ((MeetingEntity) objectArrayList.get(position));
            viewHolder.userName.setText(meetingEntityTemp.conferenceTheme);
            viewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context, MeetingSearchResultPageActivity.class);
                    intent.putExtra("value", meetingEntityTemp);
                    // The search page closes right after starting the result page, which requires
                    // context to be an AppCompatActivity.
                    context.startActivity(intent);
                    ((AppCompatActivity) context).finish();
                }
            });

        }else if (baseViewHolder instanceof CityResearchItemViewHolder){
            CityResearchItemViewHolder viewHolder= (CityResearchItemViewHolder) baseViewHolder;
           // City rows reuse a layout that contains an image, which is hidden here.
           viewHolder.circleImageView.setVisibility(View.GONE);
            final CityEntity cityEntityTemp= ((CityEntity) objectArrayList.get(position));
            // A null entity leaves this recycled holder's text and listener as they were.
            if (cityEntityTemp!=null){
                viewHolder.userName.setText(cityEntityTemp.getName());
                viewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new EventBusEntity("SEARCH_CITY_PAGE_ACTION",cityEntityTemp));
                        ((AppCompatActivity) context).finish();
                    }
                });

            }



        }else if (baseViewHolder instanceof SupplierViewholder){
            SupplierViewholder viewholder= (SupplierViewholder) baseViewHolder;
            // The header takes position 0, so row p reads object p-1. A null entity shows fixed
            // placeholder text and gets no click listener.
            final QuerySupplierEntity querySupplierEntity= (QuerySupplierEntity) objectArrayList.get(position-1);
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
                viewholder.supplierNameTv.setText("测试");
            }
        }else if (baseViewHolder instanceof BankViewholder){
            BankViewholder viewholder= (BankViewholder) baseViewHolder;
            // Bank rows follow the same header offset and placeholder rule as supplier rows; a tap
            // posts the bank info and closes the host.
            final QueryBankEntity.BankInfo querySupplierEntity= (QueryBankEntity.BankInfo) objectArrayList.get(position-1);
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
        }else if (baseViewHolder instanceof BranchBankViewholder){
            BranchBankViewholder viewholder= (BranchBankViewholder) baseViewHolder;
            // Branch-bank rows follow the same rule, showing subBranchName and posting the entity
            // on tap.
            final BranchBankEntity querySupplierEntity= (BranchBankEntity) objectArrayList.get(position-1);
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
        }else if (baseViewHolder instanceof BorrowItemViewHolder){
           BorrowItemViewHolder borrowItemViewHolder= (BorrowItemViewHolder) baseViewHolder;
            final QueryLoanUserEntity queryLoanUserEntity= (QueryLoanUserEntity) objectArrayList.get(position-1);
            if (queryLoanUserEntity!=null){
                // The separator appears only when both submittedName and staffNo are present. For
                // example, "Li" with a null staffNo shows "Li", while "Li" and "007" show
                // "Li/007".
                String xiegang="/";
                if (queryLoanUserEntity.submittedName==null){
                    // Null fields are replaced in the entity itself, so the object posted on tap
                    // carries empty strings instead of nulls.
                    queryLoanUserEntity.submittedName="";
                    xiegang="";
                }
                if (queryLoanUserEntity.staffNo==null){
                    queryLoanUserEntity.staffNo="";
                    xiegang="";
                }
                borrowItemViewHolder.mBorrowId.setText(queryLoanUserEntity.number);
                borrowItemViewHolder.userName.setText(queryLoanUserEntity.submittedName+xiegang+queryLoanUserEntity.staffNo);
                GlideUtils.setNetImage(context,queryLoanUserEntity.avatar,borrowItemViewHolder.circleImageView);
                // paymentAmount is turned into a string, formatted by DataUtils.dataFormat and
                // prefixed with the yuan sign.
                borrowItemViewHolder.mAmount.setText("¥"+ DataUtils.dataFormat(""+queryLoanUserEntity.paymentAmount));
                borrowItemViewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new EventBusEntity("SEARCH_BORROW_ACTION",queryLoanUserEntity));
                        ((AppCompatActivity) context).finish();
                    }
                });
            }else {
                borrowItemViewHolder.userName.setText("测试");
            }
        }else if (baseViewHolder instanceof ShareDataSearchViewholder){
            final ShareDataSearchViewholder viewholder= (ShareDataSearchViewholder) baseViewHolder;
            // The entity type depends on splitType, which must match the value used when
            // updateData parsed the list. Share-data rows have no header and read at position.
            if (splitType==1){
              final QuryCompanyEntity quryCompanyEntity= ((QuryCompanyEntity) objectArrayList.get(position));
                viewholder.shareDataSearchTv.setText(quryCompanyEntity.fullName);
                viewholder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new EventBusEntity("URBANTRANSFORM_SHARE_FOR_COMPANY_ACTION",quryCompanyEntity));
                        ((AppCompatActivity) context).finish();
                    }
                });
            } else if (splitType==2){
                final QueryDepartmentEntity queryDepartmentEntity= ((QueryDepartmentEntity) objectArrayList.get(position));
                viewholder.shareDataSearchTv.setText(queryDepartmentEntity.name);
                viewholder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new EventBusEntity("URBANTRANSFORM_SHARE_FOR_DEPARTMENT_ACTION",queryDepartmentEntity));
                        ((AppCompatActivity) context).finish();
                    }
                });
            } else if (splitType==3){
                final QueryBussinessUnitEntity queryBussinessUnitEntity= ((QueryBussinessUnitEntity) objectArrayList.get(position));
                viewholder.shareDataSearchTv.setText(queryBussinessUnitEntity.name);
                viewholder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new EventBusEntity("URBANTRANSFORM_SHARE_FOR_BUSINESSUNIT_ACTION",queryBussinessUnitEntity));
                        ((AppCompatActivity) context).finish();
                    }
                });
            }
        }else if(baseViewHolder instanceof  BranchItemViewHolder){
            // Branch-name rows are read from the raw list, since updateData parses nothing for id
            // 111.
            ContactResearchEntityForView view=contactResearchEntityForViewArrayList.get(position);
            final BranchItemViewHolder branchItemViewHolder= (BranchItemViewHolder) baseViewHolder;
            // Content is rendered as HTML for display but stored unrendered in the tag, so the
            // listener receives the raw string, including any markup.
            branchItemViewHolder.branchNameTv.setText(Html.fromHtml(view.content));
            branchItemViewHolder.itemLl.setTag(view.content);
            branchItemViewHolder.itemLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Without a listener the tap does nothing.
                    if(getValueListener!=null){
                        String branchName=(String) branchItemViewHolder.itemLl.getTag();
                        getValueListener.getStringValue(branchName);
                    }

                }
            });


        }
    }

    @Override
    public int getItemCount() {
        if (contactResearchEntityForViewArrayList.size()>0&&("OrganizationStructure".equals(originStr)||"CreateApprovalProxyActivity".equals(originStr)||"ModifyProxyActivity".equals(originStr))){
        return contactResearchEntityForViewArrayList.size()+1;
        }else if (contactResearchEntityForViewArrayList.size()>0&&"SupplierActivity".equals(originStr)){
        return contactResearchEntityForViewArrayList.size()+1;
        }else if (contactResearchEntityForViewArrayList.size()>0&&"BankActivity".equals(originStr)){
        return contactResearchEntityForViewArrayList.size()+1;
        }else if (contactResearchEntityForViewArrayList.size()>0&&"BranchBankActivity".equals(originStr)){
            return contactResearchEntityForViewArrayList.size()+1;
        }else if (contactResearchEntityForViewArrayList.size()>0&&"ContactResearchActivity".equals(originStr)){
            return contactResearchEntityForViewArrayList.size()+1;
        }else if (contactResearchEntityForViewArrayList.size()>0&&"RefundApplyActivity".equals(originStr)){
            return contactResearchEntityForViewArrayList.size()+1;
        }
        return contactResearchEntityForViewArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if ( "OrganizationStructure".equals(originStr)||"CreateApprovalProxyActivity".equals(originStr)||"ModifyProxyActivity".equals(originStr)){
            if (position==0){
                return 4;
            }
            return 1;
        }else if ((originStr.equals("SupplierActivity"))){
            if (position==0){
                return 5;
            }
            return 3;
        }else if ("RefundApplyActivity".equals(originStr)){
            if (position==0){
                return 7;
            }
            return 8;
        }else if ("BankActivity".equals(originStr)){
            if (position==0){
                return 10;
            }
            return 9;
        }else if ("BranchBankActivity".equals(originStr)){
            if (position==0){
                return 12;
            }
            return 11;
        }else if ("BranchBankActivity".equals(originStr)){
            if (position==0){
                return 12;
            }
            return 11;
        }else if ("BranchSchoolListActivity".equals(originStr)){
            return 111;
        }else if ("ContactResearchActivity".equals(originStr)){
            if (position==0){
                return 4;
            }
            // Rows after the header read entry p-1, so a list of two contacts yields types 4, then
            // the ids of entries 0 and 1.
            return contactResearchEntityForViewArrayList.get(position-1).id;
        }
        // On unlisted pages each entry is one row, and ids such as 0 (meeting) or 2 (city) select
        // the holder directly.
        return contactResearchEntityForViewArrayList.get(position).id;
    }

    /**
     * Must be called before updateData, since parsing of id 6 rows reads it.
     */
    public void setSplitType(int splitType){
       this.splitType=splitType;

    }
    /**
     * A null argument is ignored and the old data stays. The list is kept by reference, so later
     * changes the caller makes to it change what is shown.
     */
    public void updateData(List<ContactResearchEntityForView> contactResearchEntities){
        if (contactResearchEntities==null){
            return;
        }
       objectArrayList=new ArrayList<>();
        contactResearchEntityForViewArrayList=contactResearchEntities;
        for (int i = 0; i <contactResearchEntityForViewArrayList.size() ; i++) {
            // A null entry adds no object, which moves every later object one place earlier
            // relative to its row.
            if (contactResearchEntityForViewArrayList.get(i)!=null){
                if (contactResearchEntityForViewArrayList.get(i).id==0){
                    // Date fields in the JSON content are parsed with the pattern "yyyy-MM-dd
                    // HH:mm:ss", and a new Gson is built for each row. Malformed content makes
                    // fromJson throw out of updateData, leaving objectArrayList partly filled and
                    // no refresh issued.
                    Gson gson=new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                    MeetingEntity meetingEntityTemp =gson.fromJson(contactResearchEntityForViewArrayList.get(i).content,MeetingEntity.class);
                    objectArrayList.add(meetingEntityTemp);
                }else if (contactResearchEntityForViewArrayList.get(i).id==1){
                    Gson gson=new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                    FollowDataResponse.FollowDataItem meetingEntityTemp =gson.fromJson(contactResearchEntityForViewArrayList.get(i).content, FollowDataResponse.FollowDataItem.class);
                    objectArrayList.add(meetingEntityTemp);
                }else if (contactResearchEntityForViewArrayList.get(i).id==3){
                    Gson gson=new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                    QuerySupplierEntity meetingEntityTemp =gson.fromJson(contactResearchEntityForViewArrayList.get(i).content, QuerySupplierEntity.class);
                    objectArrayList.add(meetingEntityTemp);
                }else if (contactResearchEntityForViewArrayList.get(i).id==7){
                    Gson gson=new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                    QueryBankEntity.BankInfo meetingEntityTemp =gson.fromJson(contactResearchEntityForViewArrayList.get(i).content, QueryBankEntity.BankInfo.class);
                    objectArrayList.add(meetingEntityTemp);
                }else if (contactResearchEntityForViewArrayList.get(i).id==8){
                    Gson gson=new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                    BranchBankEntity meetingEntityTemp =gson.fromJson(contactResearchEntityForViewArrayList.get(i).content, BranchBankEntity.class);
                    objectArrayList.add(meetingEntityTemp);
                }else if (contactResearchEntityForViewArrayList.get(i).id==5){
                    Gson gson=new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                    QueryLoanUserEntity meetingEntityTemp =gson.fromJson(contactResearchEntityForViewArrayList.get(i).content, QueryLoanUserEntity.class);
                    objectArrayList.add(meetingEntityTemp);
                }else if (contactResearchEntityForViewArrayList.get(i).id==6){
                    // For id 6 the entity type depends on splitType; with any value other than 1
                    // to 3 the row adds no object.
                    if (splitType==1){
                        Gson gson=new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                        QuryCompanyEntity meetingEntityTemp =gson.fromJson(contactResearchEntityForViewArrayList.get(i).content, QuryCompanyEntity.class);
                        objectArrayList.add(meetingEntityTemp);
                    }else if (splitType==2){
                        Gson gson=new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                        QueryDepartmentEntity meetingEntityTemp =gson.fromJson(contactResearchEntityForViewArrayList.get(i).content, QueryDepartmentEntity.class);
                        objectArrayList.add(meetingEntityTemp);
                    }else if (splitType==3){
                        Gson gson=new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                        QueryBussinessUnitEntity meetingEntityTemp =gson.fromJson(contactResearchEntityForViewArrayList.get(i).content, QueryBussinessUnitEntity.class);
                        objectArrayList.add(meetingEntityTemp);
                    }
                }else   if (contactResearchEntityForViewArrayList.get(i).id!=111){
                    Gson gson=new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                    CityEntity meetingEntityTemp =gson.fromJson(contactResearchEntityForViewArrayList.get(i).content, CityEntity.class);
                    objectArrayList.add(meetingEntityTemp);
                }

            }

        }

        // Refreshes every row once both lists have been rebuilt.
        notifyDataSetChanged();
    }
    /**
     * Sets the followed flag on the first parsed person whose userId matches, then stops. Every
     * non-null object in the list must be a FollowDataItem, or the cast throws. The adapter is not
     * notified, so the row shows the change only when it is next bound.
     */
    public void changePersonStatus(final FollowDataResponse.FollowDataItem followDataItem){
                if (followDataItem==null||contactResearchEntityForViewArrayList==null||objectArrayList==null){
                   return;
                }


                    for (int i = 0; i <objectArrayList.size() ; i++) {
                        final FollowDataResponse.FollowDataItem followDataItem1 = (FollowDataResponse.FollowDataItem) objectArrayList.get(i);
                        if (followDataItem1!=null&&followDataItem1.userId==followDataItem.userId){
                            followDataItem1.followed=followDataItem.followed;
                            return;
                        }
                        }
    }
}
