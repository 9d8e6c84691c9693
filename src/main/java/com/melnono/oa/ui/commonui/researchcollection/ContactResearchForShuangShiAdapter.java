/*
 * Backs a search-results RecyclerView that several pages share, turning each
 * ContactResearchEntityForView row into an on-screen item and routing taps back to the page that
 * opened the search. updateData parses each row's JSON content with Gson into a typed model chosen
 * by the row's id (and by splitType for id 6), storing the models in objectArrayList. getItemCount
 * and getItemViewType read originStr to decide whether row 0 is a header and which holder each
 * position gets, and onBindViewHolder dispatches on the holder class to fill views from the parsed
 * list or the raw list. Most taps post an EventBus event and finish the hosting activity, while
 * person taps may open another screen instead. setSplitType must be called before updateData for
 * share-data results to be parsed and bound.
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

public class ContactResearchForShuangShiAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Used to inflate layouts, load images and start activities, and cast to AppCompatActivity in
     * most click handlers so the page can finish; for those rows it must be an AppCompatActivity.
     */
    private Context context;
    /**
     * Raw rows from the last updateData call; their size drives getItemCount, and for some origins
     * each row's id becomes its view type.
     */
    private List<ContactResearchEntityForView> contactResearchEntityForViewArrayList = new ArrayList<>();
    /**
     * Parsed models in row order. Null rows, id 111 rows, and id 6 rows when splitType is not 1 to
     * 3 add nothing, so this list can be shorter than the raw list.
     */
    private List<Object> objectArrayList = new ArrayList<>();
    /**
     * Selects what tapping a person row does: "selectStaff", "addFriend" or "selectProxy" post
     * events, and any other value, including null, opens the profile screen.
     */
    private String opts = null;
    /**
     * Name of the page that opened the search; it controls the header row and view types. It must
     * not be null, because getItemViewType calls equals on it directly for origins other than the
     * four contact ones.
     */
    private String originStr = "";
    /**
     * Passed on as the "value" extra when a person tap opens the approval search result screen.
     */
    private String value = null;
    /**
     * 1 means company, 2 department, 3 business unit; the default -1 matches none of them, so id 6
     * rows are neither parsed nor bound.
     */
    private int splitType = -1;
    private boolean isFromForward = false;
    /**
     * When it equals "ApproveMsgFragment", person taps open the approval search result screen
     * whatever opts says.
     */
    private String realOraginPage;
    /**
     * Receives taps on id 111 branch rows; it may stay null, in which case those taps do nothing.
     */
    private GetPositionListener getPositionListener;

    /**
     * Only stores the settings; no rows exist until updateData is called.
     */
    public ContactResearchForShuangShiAdapter(Context context, String opts, String originStr, String realOraginPage, String value) {
        this.context = context;
        this.opts = opts;
        this.originStr = originStr;
        this.realOraginPage = realOraginPage;
        this.value = value;
    }

    /**
     * Returns the list last handed to updateData itself (or the initial empty list), not a copy.
     */
    public List<ContactResearchEntityForView> getContactResearchEntityForViewArrayList() {
        return contactResearchEntityForViewArrayList;
    }

    /**
     * The click handler reads this field when tapped, not when bound, so a change after binding
     * still takes effect on the next tap.
     */
    public void setFromForward(boolean fromForward) {
        isFromForward = fromForward;
    }

    public void setGetPositionListener(GetPositionListener getPositionListener) {
        this.getPositionListener = getPositionListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder contactResearchItemViewHolder = null;
        switch (viewType) {
            case 0://会议
                View item_layout = LayoutInflater.from(context).inflate(R.layout.meeting_research_item, parent, false);
                contactResearchItemViewHolder = new MeetingResearchItemViewHolder(item_layout);
                break;
            case 1://人员
                View search_item_layout = LayoutInflater.from(context).inflate(R.layout.contact_research_item, parent, false);
                contactResearchItemViewHolder = new ContactResearchItemViewHolder(search_item_layout);
                break;
            case 2://城市
                View city_item_layout = LayoutInflater.from(context).inflate(R.layout.cityitem_research_item, parent, false);
                contactResearchItemViewHolder = new CityResearchItemViewHolder(city_item_layout);
                break;

            // Header row shown at position 0 for the four contact origins.
            case 4://头部
                View item_header_layout = LayoutInflater.from(context).inflate(R.layout.contact_research_item_headtitle, parent, false);
                contactResearchItemViewHolder = new ContactResearchHeadItemViewHolder(item_header_layout);
                break;

            case 3://供应商
                View sup_item_layout = LayoutInflater.from(context).inflate(R.layout.supplier_research_item, parent, false);
                contactResearchItemViewHolder = new SupplierViewholder(sup_item_layout);
                break;

            case 5://供应商头
                View sup_header_layout = LayoutInflater.from(context).inflate(R.layout.supplier_reasearch_header_layout, parent, false);
                contactResearchItemViewHolder = new SupplierReasearchHeaderViewholder(sup_header_layout);
                break;

            case 6://共享数据
                View search_share_data_item = LayoutInflater.from(context).inflate(R.layout.sharedata_search_item, parent, false);
                contactResearchItemViewHolder = new ShareDataSearchViewholder(search_share_data_item);
                break;
            case 7://借款标题
                View search_borrow_header = LayoutInflater.from(context).inflate(R.layout.borrow_research_item_headtitle, parent, false);
                contactResearchItemViewHolder = new ShareDataSearchViewholder(search_borrow_header);
                break;
            case 8://借款搜索
                View search_borrow_item = LayoutInflater.from(context).inflate(R.layout.borrow_research_item, parent, false);
                contactResearchItemViewHolder = new BorrowItemViewHolder(search_borrow_item);
                break;
            case 9: //银行
                View search_bank_item = LayoutInflater.from(context).inflate(R.layout.supplier_research_item, parent, false);
                contactResearchItemViewHolder = new BankViewholder(search_bank_item);
                break;
            case 10:
                View search_bank_header = LayoutInflater.from(context).inflate(R.layout.bank_reasearch_header_layout, parent, false);
                contactResearchItemViewHolder = new BankHeaderViewholder(search_bank_header);
                break;
            case 11: //支行
                View search_branch_bank_item = LayoutInflater.from(context).inflate(R.layout.supplier_research_item, parent, false);
                contactResearchItemViewHolder = new BranchBankViewholder(search_branch_bank_item);
                break;
            case 12:
                View search_branch_bank_header = LayoutInflater.from(context).inflate(R.layout.bank_reasearch_header_layout, parent, false);
                contactResearchItemViewHolder = new BranchBankHeaderViewholder(search_branch_bank_header);
                break;
            // Used for every position when originStr is "ShuangShiSheBeiV2Activity".
            case 111:
                View branch_name_shuangshi_item = LayoutInflater.from(context).inflate(R.layout.branch_name_shuangshi_item, parent, false);
                contactResearchItemViewHolder = new BranchItemViewHolder(branch_name_shuangshi_item);
                break;
        }
        return contactResearchItemViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof ContactResearchItemViewHolder) {
            // Any exception while casting or filling the row is swallowed, so the row keeps
            // whatever its views showed before.
            try {
                ContactResearchItemViewHolder itemViewHolder = (ContactResearchItemViewHolder) holder;
                itemViewHolder.circleImageView.setVisibility(View.VISIBLE);
                // Position 0 is the header, so position 1 maps to parsed index 0.
                FollowDataResponse.FollowDataItem followDataItem = (FollowDataResponse.FollowDataItem) objectArrayList.get(position - 1);
                itemViewHolder.userNoTv.setText(followDataItem.staffNo);
                itemViewHolder.userEmailTv.setText(followDataItem.workEmail);
                // If followDataNode is null the department text is simply not set.
                try {
                    itemViewHolder.userDepartment.setText(followDataItem.followDataNode.name);
                } catch (Exception e) {
                }
                GlideUtils.setNetImageWithCorner(context, followDataItem.avatar, itemViewHolder.circleImageView, R.drawable.picture_empty);
                itemViewHolder.userName.setText(followDataItem.name);
                // A new listener is set on each bind, so a recycled view acts on the item now
                // shown in it.
                itemViewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent;
                        // The approval origin is checked first and wins over any opts value.
                        if (realOraginPage != null && realOraginPage.equals("ApproveMsgFragment")) {
                            intent = new Intent(context, ApprovalSearchResultActivity.class);
                            intent.putExtra("personInfo", followDataItem);
                            intent.putExtra("value", value);
                            intent.putExtra("isFromForward", isFromForward);
                            context.startActivity(intent);
                        } else {
                            if (opts != null && "selectStaff".equals(opts)) {
                                // Only posts the chosen person; the adapter does not finish the
                                // page on this path.
                                EventBus.getDefault().post(new EventBusEntity("SELECT_STAFF_FINISH_PAGE", followDataItem));
                            } else if (opts != null && "addFriend".equals(opts)) {
                                // Two events are posted in order: first the chosen person, then a
                                // page-close event with no payload.
                                EventBus.getDefault().post(new EventBusEntity("IM_SELECT_PERSONER_ACTION", followDataItem));
                                EventBus.getDefault().post(new EventBusEntity("IM_SELECT_PAGE_CLOSE_ACTION", null));
                            } else if ("selectProxy".equals(opts)) {
                                // For "selectProxy" the event depends on the origin; any other
                                // origin posts nothing.
                                if ("CreateApprovalProxyActivity".equals(originStr)) {
                                    EventBus.getDefault().post(new EventBusEntity("SELECT_PROXY_FINISH_PAGE", followDataItem));
                                } else if ("ModifyProxyActivity".equals(originStr)) {
                                    EventBus.getDefault().post(new EventBusEntity("MODIFICATION_PROXY_FINISH_SELECT", followDataItem));
                                }
                            } else {
                                // Default path: opens the person's profile with the item as the
                                // "personInfo" extra.
                                intent = new Intent(context, PersonInfoActivity.class);
                                intent.putExtra("personInfo", followDataItem);
                                context.startActivity(intent);
                            }
                        }
                    }
                });
            } catch (Exception e) {

            }
        } else if (holder instanceof MeetingResearchItemViewHolder) {
            MeetingResearchItemViewHolder itemViewHolder = (MeetingResearchItemViewHolder) holder;
            // Meeting rows have no header offset, so position 0 is parsed index 0.
            MeetingEntity meetingEntityTemp = (MeetingEntity) objectArrayList.get(position);
            itemViewHolder.userName.setText(meetingEntityTemp.conferenceTheme);
            itemViewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MeetingSearchResultPageActivity.class);
                    intent.putExtra("value", meetingEntityTemp);
                    context.startActivity(intent);
                    // The search page is finished right after launching the result page, so Back
                    // does not return to it.
                    AppCompatActivity activity = (AppCompatActivity) context;
                    activity.finish();
                }
            });
        } else if (holder instanceof CityResearchItemViewHolder) {
            CityResearchItemViewHolder itemViewHolder = (CityResearchItemViewHolder) holder;
            // City rows reuse an avatar-bearing view but hide the image.
            itemViewHolder.circleImageView.setVisibility(View.GONE);
            CityEntity cityEntityTemp = (CityEntity) objectArrayList.get(position);
            if (cityEntityTemp != null) {
                itemViewHolder.userName.setText(cityEntityTemp.getName());
                itemViewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new EventBusEntity("SEARCH_CITY_PAGE_ACTION", cityEntityTemp));

                        AppCompatActivity activity = (AppCompatActivity) context;
                        activity.finish();
                    }
                });
            }
        } else if (holder instanceof SupplierViewholder) {
            SupplierViewholder itemToHolder = (SupplierViewholder) holder;
            // Position 0 is the supplier header, hence the offset.
            QuerySupplierEntity querySupplierEntity = (QuerySupplierEntity) objectArrayList.get(position - 1);
            if (querySupplierEntity != null) {
                itemToHolder.supplierNameTv.setText(querySupplierEntity.name);
                itemToHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new EventBusEntity("SEARCH_SUPPLIER_ACTION", querySupplierEntity));

                        AppCompatActivity activity = (AppCompatActivity) context;
                        activity.finish();
                    }
                });
            } else {
                itemToHolder.supplierNameTv.setText("测试");
            }
        } else if (holder instanceof BankViewholder) {//银行
            BankViewholder itemToHolder = (BankViewholder) holder;
            // Position 0 is the bank header, hence the offset.
            QueryBankEntity.BankInfo querySupplierEntity = (QueryBankEntity.BankInfo) objectArrayList.get(position - 1);
            if (querySupplierEntity != null) {
                itemToHolder.supplierNameTv.setText(querySupplierEntity.bankName);
                itemToHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new EventBusEntity("SEARCH_BANK_ACTION", querySupplierEntity));

                        AppCompatActivity activity = (AppCompatActivity) context;
                        activity.finish();
                    }
                });
            } else {
                itemToHolder.supplierNameTv.setText("测试");
            }
        } else if (holder instanceof BranchBankViewholder) {//支行
            BranchBankViewholder itemToHolder = (BranchBankViewholder) holder;
            // Position 0 is the branch bank header, hence the offset.
            BranchBankEntity querySupplierEntity = (BranchBankEntity) objectArrayList.get(position - 1);
            if (querySupplierEntity != null) {
                itemToHolder.supplierNameTv.setText(querySupplierEntity.subBranchName);
                itemToHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new EventBusEntity("SEARCH_BRANCH_BANK_ACTION", querySupplierEntity));

                        AppCompatActivity activity = (AppCompatActivity) context;
                        activity.finish();
                    }
                });
            } else {
                itemToHolder.supplierNameTv.setText("测试");
            }
        } else if (holder instanceof BorrowItemViewHolder) {
            final BorrowItemViewHolder itemToHolder = (BorrowItemViewHolder) holder;
            // Position 0 is the borrow header, hence the offset.
            final QueryLoanUserEntity queryLoanUserEntity = (QueryLoanUserEntity) objectArrayList.get(position - 1);
            if (queryLoanUserEntity != null) {
                // Name and staff number are joined with "/", but if either is null it is replaced
                // with "" on the entity itself and the slash is dropped. For example, "A" and
                // "007" show "A/007", while "A" with a null staffNo shows "A".
                String temp = "/";
                if (queryLoanUserEntity.submittedName == null) {
                    queryLoanUserEntity.submittedName = "";
                    temp = "";
                }
                if (queryLoanUserEntity.staffNo == null) {
                    queryLoanUserEntity.staffNo = "";
                    temp = "";
                }

                itemToHolder.mBorrowId.setText(queryLoanUserEntity.number);
                itemToHolder.userName.setText(queryLoanUserEntity.submittedName + temp + queryLoanUserEntity.staffNo);
                GlideUtils.setNetImage(context, queryLoanUserEntity.avatar, itemToHolder.circleImageView);
                // paymentAmount is turned into a string and passed to DataUtils.dataFormat, and
                // the result is printed with two decimals after a yen sign; a result of 12.5 shows
                // "¥12.50". String.format uses the default locale, so the decimal mark follows the
                // device's locale.
                itemToHolder.mAmount.setText("¥" + String.format("%.2f", DataUtils.dataFormat("" + queryLoanUserEntity.paymentAmount)));
                itemToHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new EventBusEntity("SEARCH_BORROW_ACTION", queryLoanUserEntity));

                        AppCompatActivity activity = (AppCompatActivity) context;
                        activity.finish();
                    }
                });
            } else {
                itemToHolder.userName.setText("测试");
            }
        } else if (holder instanceof ShareDataSearchViewholder) {
            final ShareDataSearchViewholder itemToHolder = (ShareDataSearchViewholder) holder;
            // The class cast here must match the class updateData parsed for the same splitType,
            // so splitType should not change between updateData and binding.
            if (splitType == 1) {
                final QuryCompanyEntity quryCompanyEntity = (QuryCompanyEntity) objectArrayList.get(position);
                itemToHolder.shareDataSearchTv.setText(quryCompanyEntity.fullName);
                itemToHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new EventBusEntity("URBANTRANSFORM_SHARE_FOR_COMPANY_ACTION", quryCompanyEntity));

                        AppCompatActivity activity = (AppCompatActivity) context;
                        activity.finish();
                    }
                });
            } else if (splitType == 2) {
                final QueryDepartmentEntity queryDepartmentEntity = (QueryDepartmentEntity) objectArrayList.get(position);
                itemToHolder.shareDataSearchTv.setText(queryDepartmentEntity.name);
                itemToHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new EventBusEntity("URBANTRANSFORM_SHARE_FOR_DEPARTMENT_ACTION", queryDepartmentEntity));

                        AppCompatActivity activity = (AppCompatActivity) context;
                        activity.finish();
                    }
                });
            } else if (splitType == 3) {
                final QueryBussinessUnitEntity queryBussinessUnitEntity = (QueryBussinessUnitEntity) objectArrayList.get(position);
                itemToHolder.shareDataSearchTv.setText(queryBussinessUnitEntity.name);
                itemToHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBusEntity eventBusEntity = new EventBusEntity("URBANTRANSFORM_SHARE_FOR_BUSINESSUNIT_ACTION", queryBussinessUnitEntity);
                        EventBus.getDefault().post(eventBusEntity);
                        AppCompatActivity activity = (AppCompatActivity) context;
                        activity.finish();
                    }
                });
            }
        } else if (holder instanceof BranchItemViewHolder) {
            // Branch rows are read from the raw list at position, since updateData adds no parsed
            // model for id 111.
            final ContactResearchEntityForView contactResearchEntityForView = contactResearchEntityForViewArrayList.get(position);
            BranchItemViewHolder itemViewHolder = (BranchItemViewHolder) holder;
            // The content is parsed as HTML, so tags in it are rendered as styling instead of
            // being shown as text.
            itemViewHolder.branchNameTv.setText(Html.fromHtml(contactResearchEntityForView.content));
            // The bind-time position is stored as the view's tag, and the click reads it back from
            // the tag.
            itemViewHolder.itemLl.setTag(position);
            itemViewHolder.itemLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getPositionListener != null) {
                        getPositionListener.getPositionValue((int) v.getTag());
                    }
                }
            });
        }
    }

    /**
     * Converts half-width characters to full-width, for example 'A' (65) becomes U+FF21 (65313).
     * The input must not be null, because toCharArray is called on it.
     */
    public String ToSBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // Space (32) becomes the ideographic space U+3000 (12288) rather than being shifted.
            if (c[i] == 32) {
                c[i] = (char) 12288;
                continue;
            }
            // Every other character below 127 is shifted by 65248 into the full-width block, so
            // '1' (49) becomes 65312 + 1 = U+FF11. Characters at or above 127 are left unchanged.
            if (c[i] < 127)
                c[i] = (char) (c[i] + 65248);
        }
        return new String(c);
    }

    @Override
    public int getItemCount() {
        if (contactResearchEntityForViewArrayList.size() > 0 && ("OrganizationStructure".equals(originStr) || "CreateApprovalProxyActivity".equals(originStr) || "ModifyProxyActivity".equals(originStr))) {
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

    @Override
    public int getItemViewType(int position) {
        // For the four contact origins, position 0 is the header (type 4) and all other rows are
        // people (type 1).
        if (!"OrganizationStructure".equals(originStr) && !"CreateApprovalProxyActivity".equals(originStr) && !"ModifyProxyActivity".equals(originStr) && !"ContactResearchActivity".equals(originStr)) {
            // Each non-contact origin with a header returns its header type at position 0 and its
            // item type elsewhere, matching the +1 count in getItemCount.
            if (originStr.equals("SupplierActivity")) {
                if (position == 0) {
                    return 5;
                } else {
                    return 3;
                }
            } else if ("RefundApplyActivity".equals(originStr)) {
                if (position == 0) {//头部
                    return 7;
                } else {
                    return 8;
                }
            } else if ("BankActivity".equals(originStr)) {
                if (position == 0) {//头部
                    return 10;
                } else {
                    return 9;
                }
            } else if ("BranchBankActivity".equals(originStr)) {
                if (position == 0) {//头部
                    return 12;
                } else {
                    return 11;
                }
            } else if ("BranchBankActivity".equals(originStr)) {
                if (position == 0) {//头部
                    return 12;
                } else {
                    return 11;
                }
            } else if ("ShuangShiSheBeiV2Activity".equals(originStr)) {
                return 111;
            }
            // Other origins have no header and use the row's own id as its view type, for example
            // 0 for a meeting or 2 for a city, which are the onCreateViewHolder cases.
            return contactResearchEntityForViewArrayList.get(position).id;
        } else if (position == 0) {
            return 4;
        } else {
            return 1;
        }
    }

    /**
     * Set this before updateData, since id 6 rows are parsed using the value in effect then and
     * bound using the value in effect later.
     */
    public void setSplitType(int splitType) {
        this.splitType = splitType;
    }

    public void updateData(List<ContactResearchEntityForView> contactResearchEntityForViewList) {
        // A null list is ignored, and the current rows stay shown.
        if (contactResearchEntityForViewList == null) {
            return;
        }
        // A fresh parsed list is built on every call, so models from earlier calls are dropped.
        objectArrayList = new ArrayList<>();
        // Keeps the caller's list by reference, so getContactResearchEntityForViewArrayList hands
        // back this same object.
        this.contactResearchEntityForViewArrayList = contactResearchEntityForViewList;
        for (int indexTemp = 0; indexTemp < contactResearchEntityForViewArrayList.size(); indexTemp++) {
            if (contactResearchEntityForViewArrayList.get(indexTemp) == null) {
                continue;
            }
            // Row id picks the model class: 0 meeting, 1 person, 3 supplier, 7 bank, 8 branch
            // bank, 5 loan user, 6 share data by splitType. Any other id except 111 is parsed as a
            // city.
            if (contactResearchEntityForViewArrayList.get(indexTemp).id == 0) {
                // A new Gson is built for each row, with "yyyy-MM-dd HH:mm:ss" as the date pattern
                // for any Date fields in the content JSON.
                MeetingEntity meetingEntityTemp = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(contactResearchEntityForViewArrayList.get(indexTemp).content, MeetingEntity.class);
                objectArrayList.add(meetingEntityTemp);
            } else if (contactResearchEntityForViewArrayList.get(indexTemp).id == 1) {
                FollowDataResponse.FollowDataItem followDataItem = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(contactResearchEntityForViewArrayList.get(indexTemp).content, FollowDataResponse.FollowDataItem.class);
                objectArrayList.add(followDataItem);
            } else if (contactResearchEntityForViewArrayList.get(indexTemp).id == 3) {
                QuerySupplierEntity querySupplierEntity = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(contactResearchEntityForViewArrayList.get(indexTemp).content, QuerySupplierEntity.class);
                objectArrayList.add(querySupplierEntity);
            } else if (contactResearchEntityForViewArrayList.get(indexTemp).id == 7) {//银行
                QueryBankEntity.BankInfo querySupplierEntity = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(contactResearchEntityForViewArrayList.get(indexTemp).content, QueryBankEntity.BankInfo.class);
                objectArrayList.add(querySupplierEntity);
            } else if (contactResearchEntityForViewArrayList.get(indexTemp).id == 8) {//支行
                BranchBankEntity querySupplierEntity = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(contactResearchEntityForViewArrayList.get(indexTemp).content, BranchBankEntity.class);
                objectArrayList.add(querySupplierEntity);
            } else if (contactResearchEntityForViewArrayList.get(indexTemp).id == 5) {
                QueryLoanUserEntity querySupplierEntity = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(contactResearchEntityForViewArrayList.get(indexTemp).content, QueryLoanUserEntity.class);
                objectArrayList.add(querySupplierEntity);
            } else if (contactResearchEntityForViewArrayList.get(indexTemp).id == 6) {
                // With splitType outside 1 to 3, nothing is added for this row.
                if (splitType == 1) {
                    QuryCompanyEntity quryCompanyEntity = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(contactResearchEntityForViewArrayList.get(indexTemp).content, QuryCompanyEntity.class);
                    objectArrayList.add(quryCompanyEntity);
                } else if (splitType == 2) {
                    QueryDepartmentEntity queryDepartmentEntity = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(contactResearchEntityForViewArrayList.get(indexTemp).content, QueryDepartmentEntity.class);
                    objectArrayList.add(queryDepartmentEntity);
                } else if (splitType == 3) {
                    QueryBussinessUnitEntity queryBussinessUnitEntity = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(contactResearchEntityForViewArrayList.get(indexTemp).content, QueryBussinessUnitEntity.class);
                    objectArrayList.add(queryBussinessUnitEntity);
                }
            } else if (contactResearchEntityForViewArrayList.get(indexTemp).id != 111) {
                CityEntity cityEntityTemp = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(contactResearchEntityForViewArrayList.get(indexTemp).content, CityEntity.class);
                objectArrayList.add(cityEntityTemp);
            }
        }
        // Refreshes every row at once, since there are no per-item change notices.
        notifyDataSetChanged();
    }


    /**
     * Copies the followed flag onto the parsed person whose userId matches. Every entry is cast to
     * FollowDataItem, so call it only while the list holds person rows. It does not notify the
     * adapter, so the change shows only when that row is next bound.
     */
    public void changePersonStatus(FollowDataResponse.FollowDataItem followDataItem) {
        if (followDataItem == null || contactResearchEntityForViewArrayList == null || objectArrayList == null)
            return;

        // Stops at the first match, so a later entry with the same userId is not updated.
        for (int index = 0; index < objectArrayList.size(); index++) {
            FollowDataResponse.FollowDataItem item = (FollowDataResponse.FollowDataItem) objectArrayList.get(index);
            if (item != null && item.userId == followDataItem.userId) {
                item.followed = followDataItem.followed;
                break;
            }
        }
    }

    /**
     * Receives the adapter position of a tapped id 111 row, and that position indexes the raw list
     * given to updateData directly.
     */
    public interface GetPositionListener {
        void getPositionValue(int position);
    }

}
