/*
 * Turns search results into rows of a RecyclerView and lets the user pick one: meetings, contacts,
 * cities, suppliers, banks, branch banks, loan records, company, department or business-unit
 * units, and branch school names. updateData parses each result's JSON content into a typed entity
 * and stores it in a second list, and onBindViewHolder reads from that list to fill each row.
 * getItemViewType and getItemCount depend on originStr: some origins put a header row at position
 * 0, so their entities are read at position minus one. Most rows respond to a click by posting an
 * EventBusEntity with an action string and the chosen entity and then finishing the hosting
 * activity. Person rows instead call the registered ClickListener, and meeting rows open a result
 * page. setSplitType must be called before updateData, because both parsing and binding of id 6
 * results depend on it.
 */
package com.melnono.oa.ui.commonui.researchcollection;

import android.content.Context;
import android.content.Intent;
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
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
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
 * Keeps two lists: the raw search results, and the entities parsed from them. originStr picks the
 * row layout and whether a header row comes first. On a click the context is cast to
 * AppCompatActivity, or to BaseActivity for branch school rows, so the adapter needs an activity
 * context.
 */
public class ContactResearchForLogAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Raw search results. Each entry's id selects the entity type to parse and, in the default
     * view-type branch, doubles as the view type. This list also sets the row count.
     */
    private List<ContactResearchEntityForView> contactResearchEntityForViewArrayList = new ArrayList<>();
    /**
     * Parsed entities, filled by updateData in the order of the raw list. An entry is added only
     * for a non-null result whose id is not 111, and for id 6 only when splitType is 1 to 5.
     * Binding code indexes this list by adapter position, or by position minus one after a header.
     */
    private List<Object> objectArrayList = new ArrayList<>();
    private Context context;
    private String opts = null;
    /**
     * Compared against fixed origin names ("SupplierActivity", "BankActivity" and so on) to choose
     * the header row and the row type. Any other value falls through to id-based or branch-school
     * view types.
     */
    private String originStr = "";
    private String realOraginPage;
    private String value = null;
    /**
     * Selects which entity class id 6 results are parsed into and how they are bound: 1 company, 2
     * department, 3 business unit, 4 and 5 company entities shown by budget unit name. The default
     * of -1 matches none of these, so id 6 results are then skipped during parsing and bound
     * without text or a click handler.
     */
    private int splitType = -1;
    private boolean isFromForward = false;

    public void setFromForward(boolean FromForward) {
        isFromForward = FromForward;
    }

    public void setFrist_or_second_unit(int frist_or_second_unit) {
        this.frist_or_second_unit = frist_or_second_unit;
    }

    private int frist_or_second_unit;

    /**
     * Stores the context and origin strings only; the rows come later from updateData.
     */
    public ContactResearchForLogAdapter(Context context, String opts, String originStr, String realOraginPage, String value) {
        this.context = context;
        this.opts = opts;
        this.originStr = originStr;
        this.realOraginPage = realOraginPage;
        this.value = value;
    }

    /**
     * Only contact person rows (view type 1) consult this listener; a null listener makes their
     * clicks do nothing.
     */
    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Maps each view type from getItemViewType to a layout and holder. Some holders reuse one
     * layout: supplier, bank and branch-bank rows all inflate supplier_research_item, and types 6
     * and 7 both create a ShareDataSearchViewholder. For a type not listed, holder stays null.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        View view = null;
        switch (viewType) {
            case 0:           //  会议馆搜索
                view = LayoutInflater.from(context).inflate(R.layout.meeting_research_item, parent, false);
                holder = new MeetingResearchItemViewHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.contact_research_item, parent, false);
                holder = new ContactResearchItemViewHolder(view);
                break;
            case 2:           //  城市库复用
                view = LayoutInflater.from(context).inflate(R.layout.cityitem_research_item, parent, false);
                holder = new CityResearchItemViewHolder(view);
                break;
            case 3:           //  供应商
                view = LayoutInflater.from(context).inflate(R.layout.supplier_research_item, parent, false);
                holder = new SupplierViewholder(view);
                break;
            case 4:           //  title头部item
                view = LayoutInflater.from(context).inflate(R.layout.contact_research_item_headtitle, parent, false);
                holder = new ContactResearchHeadItemViewHolder(view);
                break;
            case 5:
                view = LayoutInflater.from(context).inflate(R.layout.supplier_reasearch_header_layout, parent, false);
                holder = new SupplierReasearchHeaderViewholder(view);
                break;
            case 6:
                view = LayoutInflater.from(context).inflate(R.layout.sharedata_search_item, parent, false);
                holder = new ShareDataSearchViewholder(view);
                break;
            case 7:
                view = LayoutInflater.from(context).inflate(R.layout.borrow_research_item_headtitle, parent, false);
                holder = new ShareDataSearchViewholder(view);
                break;
            case 8:
                view = LayoutInflater.from(context).inflate(R.layout.borrow_research_item, parent, false);
                holder = new BorrowItemViewHolder(view);
                break;
            case 9:           // 银行
                view = LayoutInflater.from(context).inflate(R.layout.supplier_research_item, parent, false);
                holder = new BankViewholder(view);
                break;
            case 10:
                view = LayoutInflater.from(context).inflate(R.layout.bank_reasearch_header_layout, parent, false);
                holder = new BankHeaderViewholder(view);
                break;
            case 11:           //  分行
                view = LayoutInflater.from(context).inflate(R.layout.supplier_research_item, parent, false);
                holder = new BranchBankViewholder(view);
                break;
            case 12:
                view = LayoutInflater.from(context).inflate(R.layout.bank_reasearch_header_layout, parent, false);
                holder = new BranchBankHeaderViewholder(view);
                break;
            case 111:
                view = LayoutInflater.from(context).inflate(R.layout.branch_name_item, parent, false);
                holder = new BranchItemViewHolder(view);
                break;
            default:
                break;
        }
        return holder;
    }

    /**
     * Dispatches on the holder's runtime class rather than on the view type, so the holder class
     * alone decides which entity cast and which click action apply.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof ContactResearchItemViewHolder) {
            try {
                final ContactResearchItemViewHolder holder1 = (ContactResearchItemViewHolder) holder;
                holder1.circleImageView.setVisibility(View.VISIBLE);
                // Position 0 is the header row for contact origins, so adapter position 1 maps to
                // entity index 0. With three people, rows 1..3 read objectArrayList 0..2.
                final FollowDataResponse.FollowDataItem item = ((FollowDataResponse.FollowDataItem) objectArrayList.get(position - 1));
                holder1.userNoTv.setText(item.staffNo);
                holder1.userEmailTv.setText(item.workEmail);
                // Guarded separately so that an item without a department node still shows its
                // name, number, email and avatar.
                try {
                    holder1.userDepartment.setText(item.followDataNode.name);
                } catch (Exception e) {
                }
                GlideUtils.setNetImageWithCorner(context, item.avatar, holder1.circleImageView, R.drawable.picture_empty);
                holder1.userName.setText(item.name);
                // The entity index is stored on the view so the click handler can look it up when
                // tapped, instead of holding on to the item bound here.
                holder1.getRootView().setTag(R.id.tag_position, (position - 1));
                holder1.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            // Reads the index back from the tag and fetches the item from the
                            // current objectArrayList. That list may have been replaced by
                            // updateData since the row was bound.
                            int tag = (int) v.getTag(R.id.tag_position);
                            FollowDataResponse.FollowDataItem item = (FollowDataResponse.FollowDataItem) objectArrayList.get(tag);
                            clickListener.clickItem(item);
                        }
                    }
                });
            } catch (Exception e) {
            }
        } else if (holder instanceof MeetingResearchItemViewHolder) {
            MeetingResearchItemViewHolder holder1 = (MeetingResearchItemViewHolder) holder;
            // Meeting origins have no header row, so the adapter position is used directly as the
            // entity index.
            final MeetingEntity meetingEntityTemp = (MeetingEntity) objectArrayList.get(position);
            holder1.userName.setText(meetingEntityTemp.conferenceTheme);
            holder1.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the selected meeting to the result page under the "value" key, then
                    // finishes this search screen so that going back does not return to it.
                    Intent intent = new Intent(context, MeetingSearchResultPageActivity.class);
                    intent.putExtra("value", meetingEntityTemp);
                    context.startActivity(intent);
                    ((AppCompatActivity) context).finish();
                }
            });
        } else if (holder instanceof CityResearchItemViewHolder) {         // 城市库
            CityResearchItemViewHolder holder1 = (CityResearchItemViewHolder) holder;
            // City rows hide the avatar image and show only the name.
            holder1.circleImageView.setVisibility(View.GONE);
            // No header offset here: the city entity sits at the same position in objectArrayList.
            final CityEntity cityEntityTemp = (CityEntity) objectArrayList.get(position);
            if (cityEntityTemp != null) {
                holder1.userName.setText(cityEntityTemp.getName());
                holder1.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new EventBusEntity("SEARCH_CITY_PAGE_ACTION", cityEntityTemp));
                        ((AppCompatActivity) context).finish();
                    }
                });
            }
        } else if (holder instanceof SupplierViewholder) {   //  供应商复用
            SupplierViewholder viewholder = (SupplierViewholder) holder;
            // Supplier rows come after the header at position 0, hence the minus-one index.
            final QuerySupplierEntity querySupplierEntity = (QuerySupplierEntity) objectArrayList.get(position - 1);
            if (querySupplierEntity != null) {
                viewholder.supplierNameTv.setText(querySupplierEntity.name);
                viewholder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The receiver is whichever subscriber handles "SEARCH_SUPPLIER_ACTION";
                        // the adapter finishes the activity right after posting, so the selection
                        // is handed back through the event bus.
                        EventBus.getDefault().post(new EventBusEntity("SEARCH_SUPPLIER_ACTION", querySupplierEntity));
                        ((AppCompatActivity) context).finish();
                    }
                });
            } else {
                // A null entity (JSON content that parsed to null) gets a fixed placeholder label
                // and no click handler.
                viewholder.supplierNameTv.setText("测试");
            }
        } else if (holder instanceof BankViewholder) {
            BankViewholder viewholder = (BankViewholder) holder;
            // Bank rows use the same layout and holder fields as supplier rows but show bankName
            // and post "SEARCH_BANK_ACTION".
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
            // Branch bank rows follow the same pattern, showing subBranchName and posting
            // "SEARCH_BRANCH_BANK_ACTION".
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
            BorrowItemViewHolder holder1 = (BorrowItemViewHolder) holder;
            final QueryLoanUserEntity queryLoanUserEntity = (QueryLoanUserEntity) objectArrayList.get(position - 1);
            if (queryLoanUserEntity != null) {
                // The separator is dropped when either part is missing. For example, submittedName
                // "Li" with staffNo "007" shows "Li/007", while "Li" with a null staffNo shows
                // "Li".
                String split = "/";
                // Nulls are replaced on the entity itself, so the same object posted on click
                // carries empty strings instead of nulls.
                if (queryLoanUserEntity.submittedName == null) {
                    queryLoanUserEntity.submittedName = "";
                    split = "";
                }
                if (queryLoanUserEntity.staffNo == null) {
                    queryLoanUserEntity.staffNo = "";
                    split = "";
                }
                holder1.mBorrowId.setText(queryLoanUserEntity.number);
                holder1.userName.setText(queryLoanUserEntity.submittedName + split + queryLoanUserEntity.staffNo);
                GlideUtils.setNetImage(context, queryLoanUserEntity.avatar, holder1.circleImageView);
                // paymentAmount is turned into a string and formatted by DataUtils.dataFormat,
                // then shown with a yen sign in front.
                holder1.mAmount.setText("¥" + DataUtils.dataFormat(queryLoanUserEntity.paymentAmount + ""));
                holder1.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new EventBusEntity("SEARCH_BORROW_ACTION", queryLoanUserEntity));
                        ((AppCompatActivity) context).finish();
                    }
                });
            } else {
                holder1.userName.setText("测试");
            }
        } else if (holder instanceof ShareDataSearchViewholder) {
            ShareDataSearchViewholder viewholder = (ShareDataSearchViewholder) holder;
            // Must match the splitType used when updateData parsed the list. Otherwise the cast
            // below fails, because objectArrayList holds a different entity class.
            if (splitType == 1) {        // 公司
                // Share-data origins have no header, so the position indexes objectArrayList
                // directly.
                final QuryCompanyEntity quryCompanyEntity = (QuryCompanyEntity) objectArrayList.get(position);
                viewholder.shareDataSearchTv.setText(quryCompanyEntity.fullName);
                viewholder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new EventBusEntity("URBANTRANSFORM_SHARE_FOR_COMPANY_ACTION", quryCompanyEntity));
                        ((AppCompatActivity) context).finish();
                    }
                });
            } else if (splitType == 2) {           // 部门
                final QueryDepartmentEntity queryDepartmentEntity = (QueryDepartmentEntity) objectArrayList.get(position);
                viewholder.shareDataSearchTv.setText(queryDepartmentEntity.name);
                viewholder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new EventBusEntity("URBANTRANSFORM_SHARE_FOR_DEPARTMENT_ACTION", queryDepartmentEntity));
                        ((AppCompatActivity) context).finish();
                    }
                });
            } else if (splitType == 3) {         // 事业部
                final QueryBussinessUnitEntity queryBussinessUnitEntity = (QueryBussinessUnitEntity) objectArrayList.get(position);
                viewholder.shareDataSearchTv.setText(queryBussinessUnitEntity.name);
                viewholder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBusEntity alesPersonToMe = new EventBusEntity("URBANTRANSFORM_SHARE_FOR_BUSINESSUNIT_ACTION", queryBussinessUnitEntity);
                        EventBus.getDefault().post(alesPersonToMe);
                        ((AppCompatActivity) context).finish();
                    }
                });
            } else if (splitType == 4) {
                final QuryCompanyEntity quryCompanyEntity = (QuryCompanyEntity) objectArrayList.get(position);
                // Overwrites fullName with budgetUnitName on the stored entity, so both the row
                // text and the entity posted on click carry the budget unit name in fullName.
                quryCompanyEntity.fullName = quryCompanyEntity.budgetUnitName;
                viewholder.shareDataSearchTv.setText(quryCompanyEntity.fullName);
                viewholder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new EventBusEntity("URBANTRANSFORM_SHARE_FOR_FRIST_LEVEL_UNIT", quryCompanyEntity));
                        ((AppCompatActivity) context).finish();
                    }
                });
            } else if (splitType == 5) {
                final QuryCompanyEntity quryCompanyEntity = (QuryCompanyEntity) objectArrayList.get(position);
                // Second-level units are shown the same way as first-level ones. Only the posted
                // action string differs.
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
        } else if (holder instanceof BranchItemViewHolder) {
            // Branch school rows read the raw result list, because updateData never parses id 111
            // entries into objectArrayList. The row text is the raw content string.
            final ContactResearchEntityForView view = contactResearchEntityForViewArrayList.get(position);
            BranchItemViewHolder itemViewHolder = (BranchItemViewHolder) holder;
            itemViewHolder.branchNameTv.setText(view.content);
            // The content string is kept as the view tag so the click handler posts exactly the
            // displayed name.
            itemViewHolder.itemLl.setTag(view.content);
            itemViewHolder.itemLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //  EventBus发布所选学校名称
                    EventBus.getDefault().post(new EventBusEntity("SELECT_SCHOOL_NAME", v.getTag().toString()));
                    ((BaseActivity) context).finish();
                }
            });
        }
    }

    /**
     * Returns one extra row for the header when a header-bearing origin has at least one result.
     * An empty list gives zero rows, so no lone header is shown. For example, 3 results from
     * "BankActivity" give 4 rows.
     */
    @Override
    public int getItemCount() {
        // These three origins share the contact header and person layout with
        // "ContactResearchActivity" below.
        if (contactResearchEntityForViewArrayList.size() > 0 && (("OrganizationStructure").equals(originStr) || ("CreateApprovalProxyActivity").equals(originStr) || ("ModifyProxyActivity").equals(originStr))) {
            return contactResearchEntityForViewArrayList.size() + 1;
        } else if (contactResearchEntityForViewArrayList.size() > 0 && ("SupplierActivity").equals(originStr)) {   // 供应商
            return contactResearchEntityForViewArrayList.size() + 1;
        } else if (contactResearchEntityForViewArrayList.size() > 0 && ("BankActivity").equals(originStr)) {      // 银行账号
            return contactResearchEntityForViewArrayList.size() + 1;
        } else if (contactResearchEntityForViewArrayList.size() > 0 && ("BranchBankActivity").equals(originStr)) {      // 分行账号
            return contactResearchEntityForViewArrayList.size() + 1;
        } else if (contactResearchEntityForViewArrayList.size() > 0 && ("ContactResearchActivity").equals(originStr)) {
            return contactResearchEntityForViewArrayList.size() + 1;
        } else if (contactResearchEntityForViewArrayList.size() > 0 && ("RefundApplyActivity").equals(originStr)) {
            return contactResearchEntityForViewArrayList.size() + 1;
        } else {
            // Origins without a header, such as meetings, cities, share data and branch schools,
            // get one row per result.
            return contactResearchEntityForViewArrayList.size();
        }
    }

    /**
     * For header-bearing origins, position 0 gets the header type and every other position gets
     * the item type. Branch school lists always use 111, and any other origin uses the result's
     * own id as the view type.
     */
    @Override
    public int getItemViewType(int position) {
        // These origins return header type 4 for position 0 and contact type 1 for every other
        // position, regardless of each result's id.
        if (("OrganizationStructure").equals(originStr) || ("CreateApprovalProxyActivity").equals(originStr) || ("ModifyProxyActivity").equals(originStr) || ("ContactResearchActivity").equals(originStr)) {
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
        } else if (("RefundApplyActivity").equals(originStr)) {
            if (position == 0) {
                return 7;
            } else {
                return 8;
            }
        } else if (originStr.equals("BankActivity")) {
            if (position == 0) {
                return 10;
            } else {
                return 9;
            }
        } else if (originStr.equals("BranchBankActivity")) {
            if (position == 0) {
                return 12;
            } else {
                return 11;
            }
        } else if (originStr.equals("BranchBankActivity")) {
            if (position == 0) {
                return 12;
            } else {
                return 11;
            }
        } else if (("BranchSchoolListActivity").equals(originStr)) {
            // Every row of a branch school list uses the branch name layout, whatever the result
            // id.
            return 111;
        } else {
            // Here the id chooses the layout directly: for example, id 0 gives a meeting row and
            // id 2 a city row.
            return contactResearchEntityForViewArrayList.get(position).id;
        }
    }

    /**
     * Affects both parsing in updateData and binding in onBindViewHolder, so set it before
     * updateData and leave it unchanged while the data is shown.
     */
    public void setSplitType(int splitType) {
        this.splitType = splitType;
    }

    /**
     * Rebuilds objectArrayList from the given results, then redraws the whole list.
     */
    public void updateData(List<ContactResearchEntityForView> contactResearchTestBeanCells) {
        // A null argument keeps the current data and skips the refresh.
        if (contactResearchTestBeanCells == null) {
            return;
        }
        // A fresh list is used, so entities from the previous search are dropped, not appended to.
        objectArrayList = new ArrayList<>();
        // Keeps the caller's list object itself, so later changes the caller makes to that list
        // show up in the row count.
        this.contactResearchEntityForViewArrayList = contactResearchTestBeanCells;
        for (int i = 0; i < contactResearchEntityForViewArrayList.size(); i++) {
            if (contactResearchEntityForViewArrayList.get(i) != null) {
                if (contactResearchEntityForViewArrayList.get(i).id == 0) {      // 会议馆
                    // Each result's content is JSON, parsed with Gson; date fields are read in
                    // "yyyy-MM-dd HH:mm:ss" form. A new Gson instance is built for every entry.
                    MeetingEntity roomListResponseTemp = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()
                            .fromJson(contactResearchEntityForViewArrayList.get(i).content, MeetingEntity.class);
                    objectArrayList.add(roomListResponseTemp);
                } else if (contactResearchEntityForViewArrayList.get(i).id == 1) { //  公用
                    FollowDataResponse.FollowDataItem bs = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()
                            .fromJson(contactResearchEntityForViewArrayList.get(i).content, FollowDataResponse.FollowDataItem.class);
                    objectArrayList.add(bs);
                } else if (contactResearchEntityForViewArrayList.get(i).id == 3) {      // 供货商
                    QuerySupplierEntity roomListResponseTemp = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()
                            .fromJson(contactResearchEntityForViewArrayList.get(i).content, QuerySupplierEntity.class);
                    objectArrayList.add(roomListResponseTemp);
                } else if (contactResearchEntityForViewArrayList.get(i).id == 7) {      // 银行账号
                    QueryBankEntity.BankInfo roomListResponseTemp = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()
                            .fromJson(contactResearchEntityForViewArrayList.get(i).content, QueryBankEntity.BankInfo.class);
                    objectArrayList.add(roomListResponseTemp);
                } else if (contactResearchEntityForViewArrayList.get(i).id == 8) {      // 分行账号
                    BranchBankEntity roomListResponseTemp = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()
                            .fromJson(contactResearchEntityForViewArrayList.get(i).content, BranchBankEntity.class);
                    objectArrayList.add(roomListResponseTemp);
                } else if (contactResearchEntityForViewArrayList.get(i).id == 5) {
                    QueryLoanUserEntity querySupplierEntity = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()
                            .fromJson(contactResearchEntityForViewArrayList.get(i).content, QueryLoanUserEntity.class);
                    objectArrayList.add(querySupplierEntity);
                } else if (contactResearchEntityForViewArrayList.get(i).id == 6) {        //  下方分享人搜索传递的几个实体类
                    if (splitType == 1) {    //  公司
                        QuryCompanyEntity roomListResponseTemp = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()
                                .fromJson(contactResearchEntityForViewArrayList.get(i).content, QuryCompanyEntity.class);
                        objectArrayList.add(roomListResponseTemp);
                    } else if (splitType == 2) {    // 部门
                        QueryDepartmentEntity roomListResponseTemp = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()
                                .fromJson(contactResearchEntityForViewArrayList.get(i).content, QueryDepartmentEntity.class);
                        objectArrayList.add(roomListResponseTemp);
                    } else if (splitType == 3) {    //  事业部
                        QueryBussinessUnitEntity roomListResponseTemp = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()
                                .fromJson(contactResearchEntityForViewArrayList.get(i).content, QueryBussinessUnitEntity.class);
                        objectArrayList.add(roomListResponseTemp);
                    } else if (splitType == 4) {
                        QuryCompanyEntity roomListResponseTemp = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()
                                .fromJson(contactResearchEntityForViewArrayList.get(i).content, QuryCompanyEntity.class);
                        objectArrayList.add(roomListResponseTemp);
                    } else if (splitType == 5) {
                        QuryCompanyEntity roomListResponseTemp = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()
                                .fromJson(contactResearchEntityForViewArrayList.get(i).content, QuryCompanyEntity.class);
                        objectArrayList.add(roomListResponseTemp);
                    }
                } else if (contactResearchEntityForViewArrayList.get(i).id != 111) {  //  111 是 branch 分行学校工具
                    CityEntity roomListResponseTemp = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()
                            .fromJson(contactResearchEntityForViewArrayList.get(i).content, CityEntity.class);
                    objectArrayList.add(roomListResponseTemp);
                }
            }
        }
        // A full refresh, because both the row count and the header row may change.
        notifyDataSetChanged();
    }

    /**
     * Finds the person with the same userId and copies its followed flag onto that stored entity.
     * It expects objectArrayList to hold FollowDataItem entries.
     */
    public void changePersonStatus(FollowDataResponse.FollowDataItem followDataItem) {
        if (followDataItem == null || contactResearchEntityForViewArrayList == null || objectArrayList == null)
            return;
        // Stops at the first matching userId, so only one entry is updated even if the same user
        // appears twice.
        for (int i = 0; i < objectArrayList.size(); i++) {
            FollowDataResponse.FollowDataItem item = (FollowDataResponse.FollowDataItem) objectArrayList.get(i);
            if (item != null && item.userId == followDataItem.userId) {
                // Only the stored entity changes; no notify call is made here, so rows already on
                // screen keep their current views until they are bound again.
                item.followed = followDataItem.followed;
                return;
            }
        }
    }

    /**
     * Set through setClickListener and read when a contact row is clicked.
     */
    private ClickListener clickListener;

    /**
     * Receives the person picked from a contact search row, in place of the event-bus post used by
     * the other row types.
     */
    public interface ClickListener {
        void clickItem(FollowDataResponse.FollowDataItem item);
    }
}
