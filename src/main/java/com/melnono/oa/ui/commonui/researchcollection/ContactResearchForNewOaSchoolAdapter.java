/*
 * Shows one search-result list whose row layouts, data types and tap actions depend on which
 * screen opened it. The caller passes in raw entries, each holding an integer id and a JSON
 * string. updateData turns each string into a typed entity in objectArrayList, and the bind step
 * reads those entities back by position. originStr picks the view type for each position and
 * decides whether position 0 is a header row. Taps start an activity, post an EventBus event and
 * close the host activity, or pass a string to GetValueListener. Call setSplitType before
 * updateData, because parsing of id-6 entries depends on it.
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
 * For every originStr that shows a header, position 0 is the header and the data rows begin at
 * position 1. That is why several bind branches read objectArrayList at position - 1.
 */
public class ContactResearchForNewOaSchoolAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Holds the raw entries exactly as the caller passed them to updateData. This list sets the
     * item count and the fallback view type, and branch-name rows read it directly.
     */
    private List<ContactResearchEntityForView> contactResearchEntityForViewArrayList = new ArrayList<>();
    /**
     * Holds the entities parsed from each raw entry's JSON, in the same order as the raw list.
     * updateData adds nothing for null entries, id 111 entries, or id-6 entries when splitType is
     * not 1 to 3. In those cases the indexes of the two lists stop lining up.
     */
    private List<Object> objectArrayList = new ArrayList<>();

    /**
     * opts chooses what a tap on a contact row does. originStr chooses the row layout, whether a
     * header exists, and which proxy event a selectProxy tap posts.
     */
    private String opts = null,
            originStr = "";
    /**
     * Passed unchanged as the "value" extra when a contact tap opens ApprovalSearchResultActivity.
     */
    private String value = null;
    private GetValueListener getValueListener;
    /**
     * Chooses which entity class id-6 entries are parsed into (1, 2 or 3). The bind step uses the
     * same value to pick the matching class and event. At -1 neither step handles id-6 rows.
     */
    private int splitType = -1;
    private Context context;
    /**
     * Read only when a contact row is tapped, so changing it later still affects rows that are
     * already bound.
     */
    private boolean isFromForward = false;

    /**
     * When this equals "ApproveMsgFragment", contact taps open the approval search result screen,
     * whatever opts says.
     */
    private String realOraginPage;

    /**
     * Only stores its arguments; the list stays empty until updateData is called.
     */
    public ContactResearchForNewOaSchoolAdapter(Context context, String opts, String originStr, String oraginPage, String value) {
        this.context = context;
        this.opts = opts;
        this.originStr = originStr;
        this.realOraginPage = oraginPage;
        this.value = value;
    }

    /**
     * Forwarded as the "isFromForward" extra on the approval search path.
     */
    public void setFromForward(boolean fromForward) {
        isFromForward = fromForward;
    }

    /**
     * Only branch-name rows (view type 111) call this listener; a null listener makes those taps
     * do nothing.
     */
    public void setGetValueListener(GetValueListener getValueListener) {
        this.getValueListener = getValueListener;
    }

    /**
     * Maps each view type from getItemViewType to a layout and holder. Type 7 reuses the
     * share-data holder for the borrow header, and types 9 and 11 reuse the supplier row layout
     * with bank holders. A viewType not listed in the switch leaves viewHolder null.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 0: {
                View meetingResearchView = LayoutInflater.from(context).inflate(R.layout.meeting_research_item, parent, false);
                viewHolder = new MeetingResearchItemViewHolder(meetingResearchView);
                break;
            }
            case 1: {
                View contactResearchView = LayoutInflater.from(context).inflate(R.layout.contact_research_item, parent, false);
                viewHolder = new ContactResearchItemViewHolder(contactResearchView);
                break;
            }
            case 2: {
                View contactResearchView = LayoutInflater.from(context).inflate(R.layout.cityitem_research_item, parent, false);
                viewHolder = new CityResearchItemViewHolder(contactResearchView);
                break;
            }
            case 3: {
                View supplierView = LayoutInflater.from(context).inflate(R.layout.supplier_research_item, parent, false);
                viewHolder = new SupplierViewholder(supplierView);
                break;
            }
            case 4: {
                View headView = LayoutInflater.from(context).inflate(R.layout.contact_research_item_headtitle, parent, false);
                viewHolder = new ContactResearchHeadItemViewHolder(headView);
                break;
            }
            case 5: {
                View headView = LayoutInflater.from(context).inflate(R.layout.supplier_reasearch_header_layout, parent, false);
                viewHolder = new SupplierReasearchHeaderViewholder(headView);
                break;
            }
            case 6: {
                View contactResearchView = LayoutInflater.from(context).inflate(R.layout.sharedata_search_item, parent, false);
                viewHolder = new ShareDataSearchViewholder(contactResearchView);
                break;
            }
            case 7: {
                View headView = LayoutInflater.from(context).inflate(R.layout.borrow_research_item_headtitle, parent, false);
                viewHolder = new ShareDataSearchViewholder(headView);
                break;
            }
            case 8: {
                View contactResearchView = LayoutInflater.from(context).inflate(R.layout.borrow_research_item, parent, false);
                viewHolder = new BorrowItemViewHolder(contactResearchView);
                break;
            }
          // The bank row reuses the supplier row layout; BankViewholder supplies the binding for
          // it.
          case 9: {
                View supplierView = LayoutInflater.from(context).inflate(R.layout.supplier_research_item, parent, false);
                viewHolder = new BankViewholder(supplierView);
                break;
            }
            case 10: {
                View headView = LayoutInflater.from(context).inflate(R.layout.bank_reasearch_header_layout, parent, false);
                viewHolder = new BankHeaderViewholder(headView);
                break;
            }
            case 11: {
                View supplierView = LayoutInflater.from(context).inflate(R.layout.supplier_research_item, parent, false);
                viewHolder = new BranchBankViewholder(supplierView);
                break;
            }
            case 12: {
                View headView = LayoutInflater.from(context).inflate(R.layout.bank_reasearch_header_layout, parent, false);
                viewHolder = new BranchBankHeaderViewholder(headView);
                break;
            }
            // Branch-name rows are used only when originStr is "BranchSchoolListActivity", which
            // makes every position type 111.
            case 111: {
                View view = LayoutInflater.from(context).inflate(R.layout.branch_name_item, parent, false);
                viewHolder = new BranchItemViewHolder(view);
                break;
            }
        }
        // Each holder class created above must extend BaseViewHolder, or this cast throws at
        // runtime.
        return (BaseViewHolder) viewHolder;
    }


    /**
     * Dispatches on the holder's class, not on the view type. Each branch casts the object at its
     * position to the entity class that updateData parsed for that row's id. Header holders match
     * no branch except the share-data one, so they get no data here.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof ContactResearchItemViewHolder) {
            // Any exception while binding this row is swallowed: the row is blanked and loses its
            // click instead of crashing the list.
            try {
                ContactResearchItemViewHolder contactResearchItemViewHolder = (ContactResearchItemViewHolder) holder;
                contactResearchItemViewHolder.circleImageView.setVisibility(View.VISIBLE);
                // Subtracting 1 skips the header at position 0. For example, adapter position 1
                // reads objectArrayList index 0.
                final FollowDataResponse.FollowDataItem followDataItem = (FollowDataResponse.FollowDataItem) objectArrayList.get(position - 1);
                contactResearchItemViewHolder.userNoTv.setText(followDataItem.staffNo);
                contactResearchItemViewHolder.userEmailTv.setText(followDataItem.workEmail);
                // The inner catch only keeps a missing department node from blanking the whole
                // row. In that case the department text is left as it was.
                try {
                    contactResearchItemViewHolder.userDepartment.setText(followDataItem.followDataNode.name);
                } catch (Exception e) {

                }
                // Loads the avatar with rounded corners, showing picture_empty as the placeholder
                // image.
                GlideUtils.setNetImageWithCorner(context, followDataItem.avatar, contactResearchItemViewHolder.circleImageView, R.drawable.picture_empty);
                contactResearchItemViewHolder.userName.setText(followDataItem.name);
                contactResearchItemViewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tap routing is checked in order: approval search first, then the opts
                        // modes, then the person profile as the default. A null opts therefore
                        // always ends on the profile page unless realOraginPage matches.
                        if(realOraginPage != null && realOraginPage.equals("ApproveMsgFragment")) {
                            Intent intent = new Intent(context, ApprovalSearchResultActivity.class);
                            intent.putExtra("personInfo", followDataItem);
                            intent.putExtra("value", value);
                            intent.putExtra("isFromForward", isFromForward);
                            context.startActivity(intent);
                        } else if (opts != null && "selectStaff".equals(opts)) {
                            EventBus.getDefault().post(new EventBusEntity("SELECT_STAFF_FINISH_PAGE", followDataItem));
                        } else if (opts != null && "addFriend".equals(opts)) {
                            EventBus.getDefault().post(new EventBusEntity("IM_SELECT_PERSONER_ACTION", followDataItem));
                            EventBus.getDefault().post(new EventBusEntity("IM_SELECT_PAGE_CLOSE_ACTION", null));
                        } else if ("selectProxy".equals(opts)) {
                            if ("CreateApprovalProxyActivity".equals(originStr)) {
                                EventBus.getDefault().post(new EventBusEntity("SELECT_PROXY_FINISH_PAGE", followDataItem));
                            } else if ("ModifyProxyActivity".equals(originStr)) {
                                EventBus.getDefault().post(new EventBusEntity("MODIFICATION_PROXY_FINISH_SELECT", followDataItem));
                            }
                        } else {
                            // This is the default action: it opens the profile screen, passing the
                            // tapped item as the "personInfo" extra.
                            Intent intent = new Intent(context, PersonInfoActivity.class);
                            intent.putExtra("personInfo", followDataItem);
                            context.startActivity(intent);
                        }
                    }
                });
            } catch (Exception e) {
                // This runs when the cast, the lookup or any setter above throws. It clears the
                // text fields and removes the click listener, so a recycled view does not keep the
                // previous person's data or action.
                ContactResearchItemViewHolder staleHolder = (ContactResearchItemViewHolder) holder;
                staleHolder.userNoTv.setText("");
                staleHolder.userEmailTv.setText("");
                staleHolder.userDepartment.setText("");
                staleHolder.userName.setText("");
                staleHolder.getRootView().setOnClickListener(null);
            }
        } else if (holder instanceof MeetingResearchItemViewHolder) {
            final MeetingResearchItemViewHolder meetingResearchItemViewHolder = (MeetingResearchItemViewHolder) holder;
            // Meeting rows have no header, so the position is used unchanged.
            final MeetingEntity meetingEntityTemp = (MeetingEntity) objectArrayList.get(position);
            meetingResearchItemViewHolder.userName.setText(meetingEntityTemp.conferenceTheme);
            meetingResearchItemViewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the meeting result page and then finishes the host activity. That
                    // requires context to be an AppCompatActivity, or the cast throws.
                    Intent intent = new Intent(context, MeetingSearchResultPageActivity.class);
                    intent.putExtra("value", meetingEntityTemp);
                    context.startActivity(intent);
                    ((AppCompatActivity) context).finish();
                }
            });
        } else if (holder instanceof CityResearchItemViewHolder) {

            CityResearchItemViewHolder cityResearchItemViewHolder = (CityResearchItemViewHolder) holder;
            // City rows hide the avatar image that the layout reuses.
            cityResearchItemViewHolder.circleImageView.setVisibility(View.GONE);
            // City rows read the position with no header offset. A null entity leaves the row's
            // previous text and listener in place.
            final CityEntity cityEntityTemp = (CityEntity) objectArrayList.get(position);
            if (cityEntityTemp != null) {
                cityResearchItemViewHolder.userName.setText(cityEntityTemp.getName());
                cityResearchItemViewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new EventBusEntity("SEARCH_CITY_PAGE_ACTION", cityEntityTemp));
                        ((AppCompatActivity) context).finish();
                    }
                });
            }
        } else if (holder instanceof SupplierViewholder) {
            SupplierViewholder viewholder = (SupplierViewholder) holder;
            // The supplier header sits at position 0, so data rows read position - 1. Every one of
            // the selection rows below closes the host activity after posting its EventBus event.
            final QuerySupplierEntity querySupplierEntity = (QuerySupplierEntity) objectArrayList.get(position - 1);
            if (querySupplierEntity != null) {
                viewholder.supplierNameTv.setText(querySupplierEntity.name);
                viewholder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new EventBusEntity("SEARCH_SUPPLIER_ACTION", querySupplierEntity));
                        ((AppCompatActivity) context).finish();
                    }
                });
            } else {
                viewholder.supplierNameTv.setText("测试");
            }
        } else if (holder instanceof BankViewholder) {
            BankViewholder viewholder = (BankViewholder) holder;
            // The bank header is at position 0. Bank entries are parsed from id-7 entries in
            // updateData.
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
        } else if (holder instanceof BranchBankViewholder) {
            BranchBankViewholder viewholder = (BranchBankViewholder) holder;
            // The branch-bank header is at position 0. Branch entries are parsed from id-8 entries
            // and display subBranchName.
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
        } else if (holder instanceof BorrowItemViewHolder) {
            BorrowItemViewHolder borrowItemViewHolder = (BorrowItemViewHolder) holder;
            // The borrow header is at position 0. Borrow entries are parsed from id-5 entries in
            // updateData.
            final QueryLoanUserEntity queryLoanUserEntity = (QueryLoanUserEntity) objectArrayList.get(position - 1);
            if (queryLoanUserEntity != null) {
                // The slash appears only when both the name and the staff number are present. For
                // example, "A" and "12" give "A/12", while a null staff number gives just "A".
                // Null fields are replaced with "" on the shared entity itself.
                String firstStr = "/";

                if (queryLoanUserEntity.submittedName == null) {
                    queryLoanUserEntity.submittedName = "";
                    firstStr = "";
                }
                if (queryLoanUserEntity.staffNo == null) {
                    queryLoanUserEntity.staffNo = "";
                    firstStr = "";
                }
                borrowItemViewHolder.mBorrowId.setText(queryLoanUserEntity.number);
                borrowItemViewHolder.userName.setText(queryLoanUserEntity.submittedName + firstStr + queryLoanUserEntity.staffNo);
                GlideUtils.setNetImage(context, queryLoanUserEntity.avatar, borrowItemViewHolder.circleImageView);
                // The amount is turned into a string, passed through DataUtils.dataFormat, then
                // shown with two decimals after a ¥ sign. String.format uses the device's default
                // locale.
                borrowItemViewHolder.mAmount.setText("¥" + String.format("%.2f", DataUtils.dataFormat(queryLoanUserEntity.paymentAmount + "")));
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
            // Besides share-data rows, this branch also binds the borrow header, which uses the
            // same holder class. When splitType matches no case, nothing is bound at all.
            ShareDataSearchViewholder viewholder = (ShareDataSearchViewholder) holder;
            // The parsed class must match the splitType that was in force during updateData.
            // Changing splitType between updateData and binding makes these casts throw.
            if (splitType == 1) {
                final QuryCompanyEntity quryCompanyEntity = (QuryCompanyEntity) objectArrayList.get(position);
                viewholder.shareDataSearchTv.setText(quryCompanyEntity.fullName);
                viewholder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new EventBusEntity("URBANTRANSFORM_SHARE_FOR_COMPANY_ACTION", quryCompanyEntity));
                        ((AppCompatActivity) context).finish();
                    }
                });
            } else if (splitType == 2) {
                final QueryDepartmentEntity queryDepartmentEntity = (QueryDepartmentEntity) objectArrayList.get(position);
                viewholder.shareDataSearchTv.setText(queryDepartmentEntity.name);
                viewholder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new EventBusEntity("URBANTRANSFORM_SHARE_FOR_DEPARTMENT_ACTION", queryDepartmentEntity));

                        ((AppCompatActivity) context).finish();
                    }
                });

            } else if (splitType == 3) {
                final QueryBussinessUnitEntity queryBussinessUnitEntity = (QueryBussinessUnitEntity) objectArrayList.get(position);
                viewholder.shareDataSearchTv.setText(queryBussinessUnitEntity.name);
                viewholder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBusEntity eventBusEntity = new EventBusEntity("URBANTRANSFORM_SHARE_FOR_BUSINESSUNIT_ACTION", queryBussinessUnitEntity);
                        EventBus.getDefault().post(eventBusEntity);
                        ((AppCompatActivity) context).finish();
                    }
                });
            }
        } else if (holder instanceof BranchItemViewHolder) {
            // Branch-name rows read the raw entry directly, because updateData never adds id-111
            // entries to objectArrayList. The content string is rendered as HTML.
            ContactResearchEntityForView contactResearchEntityForView = contactResearchEntityForViewArrayList.get(position);
            ((BranchItemViewHolder) holder).branchNameTv.setText(Html.fromHtml(contactResearchEntityForView.content));
            ((BranchItemViewHolder) holder).itemLl.setTag(contactResearchEntityForView.content);
            ((BranchItemViewHolder) holder).itemLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getValueListener != null) {
                        // The tag holds the raw content string set during bind, so the listener
                        // gets the unrendered HTML text, not the displayed text.
                        getValueListener.getStringValue(v.getTag().toString());
                    }
                }
            });
        }
    }

    /**
     * Adds one extra position for the header, but only for origins that have a header and only
     * when there is at least one entry. With 3 entries from "BankActivity" the count is 4; with
     * none it is 0, so no lone header appears.
     */
    @Override
    public int getItemCount() {
        if (contactResearchEntityForViewArrayList.size() > 0 && ("OrganizationStructure".equals(originStr) || "CreateApprovalProxyActivity".equals(originStr) || "ModifyProxyActivity".equals(originStr))) {
            return contactResearchEntityForViewArrayList.size() + 1;
        } else {
            if (contactResearchEntityForViewArrayList.size() > 0 && "SupplierActivity".equals(originStr)) {
                return contactResearchEntityForViewArrayList.size() + 1;
            } else if (contactResearchEntityForViewArrayList.size() > 0 && "BankActivity".equals(originStr)) {
                return contactResearchEntityForViewArrayList.size() + 1;
            } else if (contactResearchEntityForViewArrayList.size() > 0 && "BranchBankActivity".equals(originStr)) {
                return contactResearchEntityForViewArrayList.size() + 1;
            } else if (contactResearchEntityForViewArrayList.size() > 0 && "ContactResearchActivity".equals(originStr)) {
                return contactResearchEntityForViewArrayList.size() + 1;
            } else if (contactResearchEntityForViewArrayList.size() > 0 && "RefundApplyActivity".equals(originStr)) {
                return contactResearchEntityForViewArrayList.size() + 1;
            } else
                return contactResearchEntityForViewArrayList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // These four origins share the contact layout: header type 4 at position 0 and person rows
        // (type 1) after it.
        if ("OrganizationStructure".equals(originStr) || "CreateApprovalProxyActivity".equals(originStr) || "ModifyProxyActivity".equals(originStr) || "ContactResearchActivity".equals(originStr)) {
            if (position == 0) {
                return 4;
            } else {
                return 1;
            }
        } else {
            // Each of these origins pairs a header type at position 0 with its own row type after
            // it.
            if ("SupplierActivity".equals(originStr)) {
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
            } else if ("BranchBankActivity".equals(originStr)) {  //选择支行复用支行的结构
                if (position == 0) {
                    return 12;
                } else {
                    return 11;
                }
            } else if ("BranchBankActivity".equals(originStr)) {  //选择支行复用支行的结构
                if (position == 0) {
                    return 12;
                } else {
                    return 11;
                }
            } else if ("BranchSchoolListActivity".equals(originStr)) {
                return 111;
            } else {
                // For any other origin, the entry's own id doubles as its view type. For example,
                // id 0 gives a meeting row and id 2 a city row. The position is used unchanged,
                // with no header.
                return contactResearchEntityForViewArrayList.get(position).id;
            }
        }
    }

    /**
     * Does not reparse or refresh anything. The value takes effect on the next updateData and the
     * next bind.
     */
    public void setSplitType(int splitType) {
        this.splitType = splitType;
    }

    /**
     * A null argument leaves the current data untouched. Otherwise the caller's list replaces the
     * current one as is, and the parsed list is rebuilt from it.
     */
    public void updateData(List<ContactResearchEntityForView> newEntities) {
        if (newEntities == null)
            return;
        // A fresh parsed list is created, so entities from earlier calls, including follow states
        // changed by changePersonStatus, are dropped.
        objectArrayList = new ArrayList<>();
        contactResearchEntityForViewArrayList = newEntities;
        for (int i = 0; i < contactResearchEntityForViewArrayList.size(); i++) {

            if (contactResearchEntityForViewArrayList.get(i) != null) {
                // The id picks the target entity class: 0 meeting, 1 person, 3 supplier, 7 bank, 8
                // branch bank, 5 borrow, 6 split by splitType. Any other id except 111 falls
                // through to the city class.
                if (contactResearchEntityForViewArrayList.get(i).id == 0) {
                    // Dates in the JSON are parsed with the pattern yyyy-MM-dd HH:mm:ss. A
                    // malformed content string makes fromJson throw out of updateData.
                    MeetingEntity meetingEntity = new GsonBuilder()
                            .setDateFormat("yyyy-MM-dd HH:mm:ss")
                            .create()
                            .fromJson(contactResearchEntityForViewArrayList.get(i).content, MeetingEntity.class);
                    objectArrayList.add(meetingEntity);
                } else if (contactResearchEntityForViewArrayList.get(i).id == 1) {
                    FollowDataResponse.FollowDataItem followDataItem = new GsonBuilder()
                            .setDateFormat("yyyy-MM-dd HH:mm:ss")
                            .create()
                            .fromJson(contactResearchEntityForViewArrayList.get(i).content, FollowDataResponse.FollowDataItem.class);
                    objectArrayList.add(followDataItem);
                } else if (contactResearchEntityForViewArrayList.get(i).id == 3) {
                    QuerySupplierEntity querySupplierEntity = new GsonBuilder()
                            .setDateFormat("yyyy-MM-dd HH:mm:ss")
                            .create()
                            .fromJson(contactResearchEntityForViewArrayList.get(i).content, QuerySupplierEntity.class);
                    objectArrayList.add(querySupplierEntity);
                } else if (contactResearchEntityForViewArrayList.get(i).id == 7) {
                    QueryBankEntity.BankInfo querySupplierEntity = new GsonBuilder()
                            .setDateFormat("yyyy-MM-dd HH:mm:ss")
                            .create()
                            .fromJson(contactResearchEntityForViewArrayList.get(i).content, QueryBankEntity.BankInfo.class);
                    objectArrayList.add(querySupplierEntity);
                } else if (contactResearchEntityForViewArrayList.get(i).id == 8) {
                    BranchBankEntity querySupplierEntity = new GsonBuilder()
                            .setDateFormat("yyyy-MM-dd HH:mm:ss")
                            .create()
                            .fromJson(contactResearchEntityForViewArrayList.get(i).content, BranchBankEntity.class);
                    objectArrayList.add(querySupplierEntity);
                } else if (contactResearchEntityForViewArrayList.get(i).id == 5) {
                    QueryLoanUserEntity queryLoanUserEntity = new GsonBuilder()
                            .setDateFormat("yyyy-MM-dd HH:mm:ss")
                            .create()
                            .fromJson(contactResearchEntityForViewArrayList.get(i).content, QueryLoanUserEntity.class);
                    objectArrayList.add(queryLoanUserEntity);
                } else if (contactResearchEntityForViewArrayList.get(i).id == 6) {
                    // Id-6 entries depend on splitType here. If it is not 1, 2 or 3, nothing is
                    // added for the entry.
                    if (splitType == 1) {
                        QuryCompanyEntity quryCompanyEntity = new GsonBuilder()
                                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                                .create()
                                .fromJson(contactResearchEntityForViewArrayList.get(i).content, QuryCompanyEntity.class);
                        objectArrayList.add(quryCompanyEntity);
                    } else if (splitType == 2) {
                        QueryDepartmentEntity queryDepartmentEntity = new GsonBuilder()
                                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                                .create()
                                .fromJson(contactResearchEntityForViewArrayList.get(i).content, QueryDepartmentEntity.class);
                        objectArrayList.add(queryDepartmentEntity);
                    } else if (splitType == 3) {
                        QueryBussinessUnitEntity queryBussinessUnitEntity = new GsonBuilder()
                                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                                .create()
                                .fromJson(contactResearchEntityForViewArrayList.get(i).content, QueryBussinessUnitEntity.class);
                        objectArrayList.add(queryBussinessUnitEntity);
                    }
                } else if (contactResearchEntityForViewArrayList.get(i).id != 111) {
                    CityEntity cityEntity = new GsonBuilder()
                            .setDateFormat("yyyy-MM-dd HH:mm:ss")
                            .create()
                            .fromJson(contactResearchEntityForViewArrayList.get(i).content, CityEntity.class);
                    objectArrayList.add(cityEntity);
                }
            }
        }
        // The whole list is redrawn, since both the count and the view types may have changed.
        notifyDataSetChanged();
    }

    /**
     * Copies only the followed flag onto the first shown person with the same userId. It does not
     * notify the adapter, so the change appears only once the row is rebound.
     */
    public void changePersonStatus(FollowDataResponse.FollowDataItem followDataItem) {
        if (followDataItem == null || contactResearchEntityForViewArrayList == null || objectArrayList == null) {
            return;
        }
        for (int i = 0; i < objectArrayList.size(); i++) {
            // Every parsed entity is cast to the person class. This works only when the list holds
            // person rows; any other entity type throws here.
            FollowDataResponse.FollowDataItem item = (FollowDataResponse.FollowDataItem) objectArrayList.get(i);
            if (item != null && item.userId == followDataItem.userId) {
                item.followed = followDataItem.followed;
                break;
            }
        }
    }

    /**
     * Callback that receives the raw content string of a tapped branch-name row.
     */
    public interface GetValueListener {
        void getStringValue(String content);
    }
}
