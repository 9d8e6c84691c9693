/*
 * Shows search results of several kinds in one RecyclerView list and hands the tapped result back
 * to the rest of the app. updateData parses each raw entry's JSON content into a typed object
 * chosen by the entry's id, and keeps that object in objectArrayList next to the raw entries.
 * originStr then decides the view types and whether position 0 is a header row. onBindViewHolder
 * reads the parsed object for each row, shifting the index by one where a header is shown. A tap
 * either posts an EventBus event and closes the host activity, or starts another activity,
 * depending on the item kind and on opts, originStr and realOraginPage; setSplitType must be
 * called before updateData, since it decides how id 6 entries are parsed.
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
 * The constructor's context is cast to AppCompatActivity on many taps to finish the host, so it
 * has to be that activity and not an application context.
 */
public class ContactResearchForNewOaAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Raw entries as handed to updateData; each has an id that picks the parse type and a content
     * string holding JSON, or, for branch-name rows, the display text itself.
     */
    private List<ContactResearchEntityForView> contactResearchEntityForViewArrayList = new ArrayList<>();
    /**
     * Parsed objects built from the raw entries in the same order; null entries, id 111 entries
     * and id 6 entries with splitType outside 1 to 3 add nothing here, so this list can be shorter
     * than the raw one.
     */
    private List<Object> objectArrayList = new ArrayList<>();
    private Context context;

    /**
     * Only read when a contact row is tapped: selectStaff, addFriend and selectProxy post events,
     * and any other value, null included, opens the person page.
     */
    private String opts = null;//区分选人后的返回方式
    /**
     * Compared with fixed page names in getItemCount and getItemViewType to pick layouts and the
     * header row, and in the selectProxy case to pick which event is posted.
     */
    private String originStr = "";//来源页面

    /**
     * Passed unchanged as the value extra when a contact tap opens the approval search result
     * page.
     */
    private String value = null;
    /**
     * Chooses which entity type id 6 entries become and which share-data event a tap posts; the
     * default -1 matches none of 1, 2 or 3.
     */
    private int splitType = -1;
    /**
     * Read at tap time, so setting it after binding still affects the next tap.
     */
    private boolean isFromForward = false;
    /**
     * When equal to ApproveMsgFragment, a contact tap opens the approval search page and opts is
     * not consulted.
     */
    private  String realOraginPage;

    /**
     * Optional; while null, a branch-name tap only posts the EventBus event.
     */
    private GetValueListener getValueListener;//分校名称点击回调

    /**
     * Only stores its arguments; nothing is shown until updateData is called.
     */
    public ContactResearchForNewOaAdapter(Context context, String opts, String originStr,String realOraginPage, String value) {
        this.context = context;
        this.opts = opts;
        this.originStr = originStr;
        this.realOraginPage = realOraginPage;
        this.value = value;
    }
    public void setFromForward(boolean fromForward) {
        isFromForward = fromForward;
    }
    public void setGetValueListener(GetValueListener getValueListener) {
        this.getValueListener = getValueListener;
    }

    /**
     * Maps each view type from getItemViewType to a layout and holder class; several kinds reuse
     * supplier_research_item or bank_reasearch_header_layout with different holders, and type 7
     * uses the share-data holder for the borrow header layout.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(context).inflate(R.layout.meeting_research_item, parent, false);
                viewHolder = new MeetingResearchItemViewHolder(view);
                break;
            case 1:
                View userView = LayoutInflater.from(context).inflate(R.layout.contact_research_item, parent, false);
                viewHolder = new ContactResearchItemViewHolder(userView);
                break;
            case 2:
                View cityView = LayoutInflater.from(context).inflate(R.layout.cityitem_research_item, parent, false);
                viewHolder = new CityResearchItemViewHolder(cityView);
                break;
            case 3:
                View supplierView = LayoutInflater.from(context).inflate(R.layout.supplier_research_item, parent, false);
                viewHolder = new SupplierViewholder(supplierView);
                break;
            case 4:
                View contactResearchItemHeadtitle = LayoutInflater.from(context).inflate(R.layout.contact_research_item_headtitle, parent, false);
                viewHolder = new ContactResearchHeadItemViewHolder(contactResearchItemHeadtitle);
                break;
            case 5:
                View supplierReasearchHeaderLayout = LayoutInflater.from(context).inflate(R.layout.supplier_reasearch_header_layout, parent, false);
                viewHolder = new SupplierReasearchHeaderViewholder(supplierReasearchHeaderLayout);
                break;
            case 6:
                View shareDataSearchItem = LayoutInflater.from(context).inflate(R.layout.sharedata_search_item, parent, false);
                viewHolder = new ShareDataSearchViewholder(shareDataSearchItem);
                break;
            case 7:
                View borrowResearchItemHeadtitle = LayoutInflater.from(context).inflate(R.layout.borrow_research_item_headtitle, parent, false);
                viewHolder = new ShareDataSearchViewholder(borrowResearchItemHeadtitle);
                break;
            case 8:
                View borrowResearchItem = LayoutInflater.from(context).inflate(R.layout.borrow_research_item, parent, false);
                viewHolder = new BorrowItemViewHolder(borrowResearchItem);
                break;
            case 9:
                View bankResearchItem = LayoutInflater.from(context).inflate(R.layout.supplier_research_item, parent, false);
                viewHolder = new BankViewholder(bankResearchItem);
                break;
            case 10:
                View bankHeaderResearchItem = LayoutInflater.from(context).inflate(R.layout.bank_reasearch_header_layout, parent, false);
                viewHolder = new BankHeaderViewholder(bankHeaderResearchItem);
                break;
            case 11:
                View branchBankResearchItem = LayoutInflater.from(context).inflate(R.layout.supplier_research_item, parent, false);
                viewHolder = new BranchBankViewholder(branchBankResearchItem);
                break;
            case 12:
                View branchBankHeaderResearchItem = LayoutInflater.from(context).inflate(R.layout.bank_reasearch_header_layout, parent, false);
                viewHolder = new BranchBankHeaderViewholder(branchBankHeaderResearchItem);
                break;
            // Returned for every position when originStr is BranchSchoolListActivity, an origin
            // with no header row.
            case 111:
                View branchNameitem = LayoutInflater.from(context).inflate(R.layout.branch_name_item,parent , false);
                viewHolder = new BranchItemViewHolder(branchNameitem);
        }
        return viewHolder;
    }

    /**
     * Dispatches on the holder class rather than the view type, so each branch picks its own
     * index: rows under a header read objectArrayList at position - 1, header-less kinds read it
     * at position, and branch names read the raw list.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The whole contact bind sits in a try block, so a failed cast or a null item leaves the
        // row partly bound instead of throwing out of the adapter.
        if (holder instanceof ContactResearchItemViewHolder) {
            try {
                final ContactResearchItemViewHolder contactResearchItemViewHolder = (ContactResearchItemViewHolder) holder;
                contactResearchItemViewHolder.circleImageView.setVisibility(View.VISIBLE);
                // Position 0 is the header here, so row 1 maps to parsed object 0; with three
                // contacts getItemCount returns 4 and positions 1 to 3 read indexes 0 to 2.
                final FollowDataResponse.FollowDataItem followDataItem = (FollowDataResponse.FollowDataItem) objectArrayList.get(position - 1);
                contactResearchItemViewHolder.userNoTv.setText(followDataItem.staffNo);
                contactResearchItemViewHolder.userEmailTv.setText(followDataItem.workEmail);
                // A missing followDataNode throws and is swallowed here, leaving the department
                // text unchanged while the rest of the row still binds.
                try {
                    contactResearchItemViewHolder.userDepartment.setText(followDataItem.followDataNode.name);
                } catch (Exception e) {
                }
                GlideUtils.setNetImageWithCorner(context, followDataItem.avatar, contactResearchItemViewHolder.circleImageView, R.drawable.picture_empty);
                contactResearchItemViewHolder.userName.setText(followDataItem.name);

                // The listener captures this row's item, so a tap acts on the object bound last to
                // this holder.
                contactResearchItemViewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // This check runs first and returns, so on the approval page opts and
                        // originStr have no effect on the tap.
                        if (realOraginPage!=null&&realOraginPage.equals("ApproveMsgFragment")) {

                            Intent intent = new Intent(context, ApprovalSearchResultActivity.class);
                            intent.putExtra("personInfo", followDataItem);
                            intent.putExtra("value", value);
                            intent.putExtra("isFromForward", isFromForward);
                            context.startActivity(intent);
                            return;

                        }

                        // None of the contact paths finish the host activity, unlike the other
                        // item kinds; closing, if any, is left to the event receivers.
                        if (opts != null && "selectStaff".equals(opts)) {
                            EventBus.getDefault().post(new EventBusEntity("SELECT_STAFF_FINISH_PAGE", followDataItem));

                        } else if (opts != null && "addFriend".equals(opts)) {
                            // Two events in this order: first the chosen person, then a request to
                            // close the selection page.
                            EventBus.getDefault().post(new EventBusEntity("IM_SELECT_PERSONER_ACTION", followDataItem));
                            EventBus.getDefault().post(new EventBusEntity("IM_SELECT_PAGE_CLOSE_ACTION", null));

                        } else if ("selectProxy".equals(opts)) {
                            if ("CreateApprovalProxyActivity".equals(originStr)) {
                                // The proxy event name depends on which proxy page started the
                                // search; with any other originStr a selectProxy tap posts
                                // nothing.
                                EventBus.getDefault().post(new EventBusEntity("SELECT_PROXY_FINISH_PAGE", followDataItem));
                            } else if ("ModifyProxyActivity".equals(originStr)) {
                                EventBus.getDefault().post(new EventBusEntity("MODIFICATION_PROXY_FINISH_SELECT", followDataItem));
                            }
                        } else {
                            // Fallback for a null or unrecognised opts: open the person's detail
                            // page with the item as extra.
                            Intent intent = new Intent(context, PersonInfoActivity.class);
                            intent.putExtra("personInfo", followDataItem);
                            context.startActivity(intent);
                        }

                    }
                });
            } catch (Exception ex) {

            }
        } else if (holder instanceof MeetingResearchItemViewHolder) {
            final MeetingResearchItemViewHolder meetingResearchItemViewHolder = (MeetingResearchItemViewHolder) holder;
            // Meeting rows have no header, so the position indexes the parsed list directly.
            final MeetingEntity meetingEntityTemp = (MeetingEntity) objectArrayList.get(position);
            meetingResearchItemViewHolder.userName.setText(meetingEntityTemp.conferenceTheme);
            meetingResearchItemViewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts the result page, then finishes the host, which needs context to be an
                    // AppCompatActivity.
                    Intent intent = new Intent(context, MeetingSearchResultPageActivity.class);
                    intent.putExtra("value", meetingEntityTemp);
                    context.startActivity(intent);
                    ((AppCompatActivity) context).finish();
                }
            });
        } else if (holder instanceof CityResearchItemViewHolder) {
            CityResearchItemViewHolder cityResearchItemViewHolder = (CityResearchItemViewHolder) holder;
            cityResearchItemViewHolder.circleImageView.setVisibility(View.GONE);
            // Parsed from entries whose id matches none of the known kinds, and read without a
            // header offset.
            final CityEntity cityEntityTemp = (CityEntity) objectArrayList.get(position);
            // A null object skips both the text and the listener.
            if (cityEntityTemp != null) {
                cityResearchItemViewHolder.userName.setText(cityEntityTemp.getName());
                cityResearchItemViewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hands the city to the listening page, then closes this search page.
                        EventBus.getDefault().post(new EventBusEntity("SEARCH_CITY_PAGE_ACTION", cityEntityTemp));
                        ((AppCompatActivity) context).finish();
                    }
                });
            }

        } else if (holder instanceof SupplierViewholder) {
            SupplierViewholder viewholder = (SupplierViewholder) holder;
            // SupplierActivity rows sit under the type 5 header, hence position - 1.
            final QuerySupplierEntity querySupplierEntity = (QuerySupplierEntity) objectArrayList.get(position - 1);
            if (querySupplierEntity != null) {
                viewholder.supplierNameTv.setText(querySupplierEntity.name);
                viewholder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same pattern as cities: post the picked object, then finish the host.
                        EventBus.getDefault().post(new EventBusEntity("SEARCH_SUPPLIER_ACTION", querySupplierEntity));
                        ((AppCompatActivity) context).finish();
                    }
                });
            } else {
                // For a null parsed object only this fixed placeholder is set; no click listener
                // is attached.
                viewholder.supplierNameTv.setText("测试");
            }
        } else if (holder instanceof BankViewholder) {
            BankViewholder viewholder = (BankViewholder) holder;
            // Bank entries are parsed from id 7 but shown as view type 9 under the type 10 header,
            // so parse id and view type differ here; position - 1 skips that header.
            final QueryBankEntity.BankInfo querySupplierEntity = (QueryBankEntity.BankInfo) objectArrayList.get(position - 1);
            if (querySupplierEntity != null) {
                viewholder.supplierNameTv.setText(querySupplierEntity.bankName);
                viewholder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new EventBusEntity("SEARCH_BANK_ACTION", querySupplierEntity));
                        ((AppCompatActivity) context).finish();
                    }
                });
            } else {
                viewholder.supplierNameTv.setText("测试");
            }
        }else if (holder instanceof BranchBankViewholder) {
            BranchBankViewholder viewholder = (BranchBankViewholder) holder;
            // Branch bank entries are parsed from id 8 and shown as view type 11 after the type 12
            // header, hence position - 1.
            final BranchBankEntity querySupplierEntity = (BranchBankEntity) objectArrayList.get(position - 1);
            if (querySupplierEntity != null) {
                viewholder.supplierNameTv.setText(querySupplierEntity.subBranchName);
                viewholder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new EventBusEntity("SEARCH_BRANCH_BANK_ACTION", querySupplierEntity));
                        ((AppCompatActivity) context).finish();
                    }
                });
            } else {
                viewholder.supplierNameTv.setText("测试");
            }
        }  else if (holder instanceof BorrowItemViewHolder) {
            BorrowItemViewHolder borrowItemViewHolder = (BorrowItemViewHolder) holder;
            // RefundApplyActivity rows follow the header at position 0, hence position - 1.
            final QueryLoanUserEntity queryLoanUserEntity = (QueryLoanUserEntity) objectArrayList.get(position - 1);
            if (queryLoanUserEntity != null) {
                // Separator between name and staff number, dropped when either is missing: name X
                // with number 42 shows X/42, while a null number shows just X.
                String middleStr = "/";
                if (queryLoanUserEntity.submittedName == null) {
                    // The blank replaces null on the parsed object itself, so later reads of this
                    // object see an empty string rather than null.
                    queryLoanUserEntity.submittedName = "";
                    middleStr = "";
                }
                if (queryLoanUserEntity.staffNo == null) {
                    queryLoanUserEntity.staffNo = "";
                    middleStr = "";
                }
                borrowItemViewHolder.mBorrowId.setText(queryLoanUserEntity.number);
                borrowItemViewHolder.userName.setText(queryLoanUserEntity.submittedName + middleStr + queryLoanUserEntity.staffNo);

                GlideUtils.setNetImage(context, queryLoanUserEntity.avatar, borrowItemViewHolder.circleImageView);
                // paymentAmount is turned into a string by concatenation before formatting, and
                // the currency sign is put in front.
                borrowItemViewHolder.mAmount.setText("¥" + DataUtils.dataFormat("" + queryLoanUserEntity.paymentAmount));
                borrowItemViewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new EventBusEntity("SEARCH_BORROW_ACTION", queryLoanUserEntity));
                        ((AppCompatActivity) context).finish();
                    }
                });
            } else {
                borrowItemViewHolder.userName.setText("测试");
            }
        } else if (holder instanceof ShareDataSearchViewholder) {
            // Also binds the type 7 borrow header, which shares this holder; with splitType left
            // at -1 no branch runs and the header keeps its inflated content.
            ShareDataSearchViewholder viewholder = (ShareDataSearchViewholder) holder;

            // No header offset for share-data rows; splitType must still be the value updateData
            // parsed with, or the object cast below does not match.
            if (splitType == 1) {
                // Company rows show fullName, while department and business-unit rows show name.
                final QuryCompanyEntity quryCompanyEntity = (QuryCompanyEntity) objectArrayList.get(position);
                viewholder.shareDataSearchTv.setText(quryCompanyEntity.fullName);
                viewholder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBusEntity entity = new EventBusEntity("URBANTRANSFORM_SHARE_FOR_COMPANY_ACTION", quryCompanyEntity);
                        EventBus.getDefault().post(entity);
                        ((AppCompatActivity) context).finish();
                    }
                });

            } else if (splitType == 2) {
                final QueryDepartmentEntity queryDepartmentEntity = (QueryDepartmentEntity) objectArrayList.get(position);

                viewholder.shareDataSearchTv.setText(queryDepartmentEntity.name);
                viewholder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBusEntity entity = new EventBusEntity("URBANTRANSFORM_SHARE_FOR_DEPARTMENT_ACTION", queryDepartmentEntity);
                        EventBus.getDefault().post(entity);
                        ((AppCompatActivity) context).finish();
                    }
                });
            } else if (splitType == 3) {
                final QueryBussinessUnitEntity queryBussinessUnitEntity = (QueryBussinessUnitEntity) objectArrayList.get(position);
                viewholder.shareDataSearchTv.setText(queryBussinessUnitEntity.name);

                viewholder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBusEntity entity = new EventBusEntity("URBANTRANSFORM_SHARE_FOR_BUSINESSUNIT_ACTION", queryBussinessUnitEntity);
                        EventBus.getDefault().post(entity);
                        ((AppCompatActivity) context).finish();
                    }
                });
            }
        } else if (holder instanceof BranchItemViewHolder) {

            // Branch names are not parsed, so this reads the raw entry and uses its content both
            // as the HTML-rendered label and as the view tag.
            ContactResearchEntityForView contactResearchEntityForView = contactResearchEntityForViewArrayList.get(position);
            BranchItemViewHolder branchItemViewHolder = (BranchItemViewHolder) holder;
            branchItemViewHolder.branchNameTv.setText(Html.fromHtml(contactResearchEntityForView.content));
            branchItemViewHolder.itemLl.setTag(contactResearchEntityForView.content);
            branchItemViewHolder.itemLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag holds the raw content string, markup included, so the event and the
                    // listener get that string rather than the rendered text; this tap does not
                    // finish the host.
                    EventBus.getDefault().post(new EventBusEntity("SELECT_SCHOOL_NAME", v.getTag().toString()));
                    // Runs after the event has been posted.
                    if(getValueListener!=null){
                        getValueListener.getStringValue(v.getTag().toString());
                    }
                }
            });

        }
    }



    /**
     * Adds one row for the header when the list is non-empty and originStr is one of the header
     * pages; an empty list returns 0, so no lone header is shown, and other origins return the raw
     * entry count.
     */
    @Override
    public int getItemCount() {

        if (contactResearchEntityForViewArrayList.size() > 0 && ("OrganizationStructure".equals(originStr)
                || "CreateApprovalProxyActivity".equals(originStr)
                || "ModifyProxyActivity".equals(originStr))) {
            return contactResearchEntityForViewArrayList.size() + 1;
        } else if (contactResearchEntityForViewArrayList.size() > 0 && "SupplierActivity".equals(originStr)) {
            return contactResearchEntityForViewArrayList.size() + 1;
        } else if (contactResearchEntityForViewArrayList.size() > 0 && "BankActivity".equals(originStr)) {
            return contactResearchEntityForViewArrayList.size() + 1;
        } else if (contactResearchEntityForViewArrayList.size() > 0 && "BranchBankActivity".equals(originStr)) {
            return contactResearchEntityForViewArrayList.size() + 1;

        } else if (contactResearchEntityForViewArrayList.size() > 0 && "ContactResearchActivity".equals(originStr)) {
            return contactResearchEntityForViewArrayList.size() + 1;
        } else if (contactResearchEntityForViewArrayList.size() > 0 && "RefundApplyActivity".equals(originStr)) {
            return contactResearchEntityForViewArrayList.size() + 1;
        }
        return contactResearchEntityForViewArrayList.size();
    }

    /**
     * Header pages return a header type at position 0 and a row type elsewhere;
     * BranchSchoolListActivity returns 111 throughout; checks run in order and the first matching
     * origin wins.
     */
    @Override
    public int getItemViewType(int position) {
        if ("OrganizationStructure".equals(originStr) || "CreateApprovalProxyActivity".equals(originStr)
                || "ModifyProxyActivity".equals(originStr) || "ContactResearchActivity".equals(originStr)) {
            if (position == 0) {
                return 4;
            } else {
                return 1;
            }
        } else if (originStr.equals("SupplierActivity")) {
            if (position == 0) {
                return 5;
            } else {
                return 3;
            }
        } else if ("RefundApplyActivity".equals(originStr)) {
            if (position == 0) {
                return 7;
            } else {
                return 8;
            }
        } else if ("BankActivity".equals(originStr)) {
            if (position == 0) {
                return 10;
            } else {
                return 9;
            }
        } else if ("BranchBankActivity".equals(originStr) ) {
            if (position == 0) {
                return 12;
            } else {
                return 11;
            }
        }else if ("BranchBankActivity".equals(originStr) ) {
            if (position == 0) {
                return 12;
            } else {
                return 11;
            }
        }else if ("BranchSchoolListActivity".equals(originStr) ) {
            return 111;
        }

        // Fallback for other origins: the raw id doubles as the view type, so an id 0 entry is
        // inflated as a meeting row and an id 6 entry as a share-data row.
        return contactResearchEntityForViewArrayList.get(position).id;
    }


    /**
     * Call before updateData: the value set here decides how id 6 entries are parsed, and it is
     * read again at bind time.
     */
    public void setSplitType(int splitType) {
        this.splitType = splitType;
    }

    /**
     * A null argument is ignored and the previous data stays shown.
     */
    public void updateData(List<ContactResearchEntityForView> contactResearchEntityForViews) {
        if (contactResearchEntityForViews == null) {
            return;
        }
        // A fresh list on each call, so parsed objects from an earlier call never mix with new
        // ones.
        objectArrayList = new ArrayList<>();
        // Keeps the caller's list object itself, not a copy.
        contactResearchEntityForViewArrayList = contactResearchEntityForViews;
        for (int i = 0; i < contactResearchEntityForViewArrayList.size(); i++) {
            if (contactResearchEntityForViewArrayList.get(i) == null) {
                continue;
            }
            // The id picks the Gson target class; each branch builds its own Gson with the
            // yyyy-MM-dd HH:mm:ss pattern for Date fields in the JSON.
            if (contactResearchEntityForViewArrayList.get(i).id == 0) {
                MeetingEntity meetingEntityTemp = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(contactResearchEntityForViewArrayList.get(i).content, MeetingEntity.class);
                objectArrayList.add(meetingEntityTemp);
            } else if (contactResearchEntityForViewArrayList.get(i).id == 1) {
                FollowDataResponse.FollowDataItem followDataItem = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(contactResearchEntityForViewArrayList.get(i).content, FollowDataResponse.FollowDataItem.class);
                objectArrayList.add(followDataItem);
            } else if (contactResearchEntityForViewArrayList.get(i).id == 3) {
                QuerySupplierEntity querySupplierEntity = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(contactResearchEntityForViewArrayList.get(i).content, QuerySupplierEntity.class);
                objectArrayList.add(querySupplierEntity);
            } else if (contactResearchEntityForViewArrayList.get(i).id == 7) {
                QueryBankEntity.BankInfo querySupplierEntity = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(contactResearchEntityForViewArrayList.get(i).content, QueryBankEntity.BankInfo.class);
                objectArrayList.add(querySupplierEntity);
            }  else if (contactResearchEntityForViewArrayList.get(i).id == 8) {
                BranchBankEntity querySupplierEntity = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(contactResearchEntityForViewArrayList.get(i).content, BranchBankEntity.class);
                objectArrayList.add(querySupplierEntity);
            }else if (contactResearchEntityForViewArrayList.get(i).id == 5) {
                QueryLoanUserEntity queryLoanUserEntity = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(contactResearchEntityForViewArrayList.get(i).content, QueryLoanUserEntity.class);
                objectArrayList.add(queryLoanUserEntity);
            } else if (contactResearchEntityForViewArrayList.get(i).id == 6) {

                // id 6 depends on splitType; any other splitType value adds no object for the
                // entry.
                if (splitType == 1) {
                    QuryCompanyEntity quryCompanyEntity = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(contactResearchEntityForViewArrayList.get(i).content, QuryCompanyEntity.class);
                    objectArrayList.add(quryCompanyEntity);
                } else if (splitType == 2) {
                    QueryDepartmentEntity queryDepartmentEntity = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(contactResearchEntityForViewArrayList.get(i).content, QueryDepartmentEntity.class);
                    objectArrayList.add(queryDepartmentEntity);
                } else if (splitType == 3) {
                    QueryBussinessUnitEntity queryBussinessUnitEntity = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(contactResearchEntityForViewArrayList.get(i).content, QueryBussinessUnitEntity.class);
                    objectArrayList.add(queryBussinessUnitEntity);
                }
            } else if (contactResearchEntityForViewArrayList.get(i).id != 111){
                CityEntity cityEntityTemp = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(contactResearchEntityForViewArrayList.get(i).content, CityEntity.class);
                objectArrayList.add(cityEntityTemp);
            }

        }
        // Redraws the whole list, since item count and view types may all have changed.
        notifyDataSetChanged();
    }

    /**
     * Works only on contact results: each parsed object is cast to FollowDataItem, so any other
     * kind in the list throws ClassCastException.
     */
    public void changePersonStatus(FollowDataResponse.FollowDataItem followDataItem) {
        if (followDataItem == null || contactResearchEntityForViewArrayList == null || objectArrayList == null) {
            return;
        }
        for (int i = 0; i < objectArrayList.size(); i++) {
            FollowDataResponse.FollowDataItem tempFollowDataItem = (FollowDataResponse.FollowDataItem) objectArrayList.get(i);
            // Stops at the first item with a matching userId and copies only its followed flag; no
            // notify call follows, so rows on screen show the change only once they are rebound.
            if (tempFollowDataItem != null && tempFollowDataItem.userId == followDataItem.userId) {
                tempFollowDataItem.followed = followDataItem.followed;
                break;
            }
        }
    }

    /**
     * Callback for a tapped branch name; it receives the entry's raw content string.
     */
    public interface GetValueListener{
        public void getStringValue(String strValue);
    }
}
