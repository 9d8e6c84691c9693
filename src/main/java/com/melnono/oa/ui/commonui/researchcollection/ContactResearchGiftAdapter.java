/*
 * A search-result list adapter. updateData turns each ContactResearchEntityForView's JSON content
 * into a typed entity, chosen by the entry's id, and keeps it in objectArrayList. onBindViewHolder
 * then casts each view holder and its entity to fill the row. Row taps either open a detail
 * activity or post an EventBus event carrying the chosen entity and finish the host activity,
 * which is why the context must be an activity. Person rows also carry a greeting button for
 * birthday, joining and anniversary entries, and its state is kept in the entity's isClick field.
 * setSplitType must run before updateData, because entries with id 6 are parsed according to it.
 */
package com.melnono.oa.ui.commonui.researchcollection;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.bean.BeanManager;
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
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.utils.DataUtils;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds two parallel lists: the raw entries handed to updateData, and the entities parsed from
 * them. Most rows read the parsed list, but branch-name rows read the raw list at the same
 * position.
 */
public class ContactResearchGiftAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Raw entries from the last updateData call. Each entry's id selects the parser and its
     * content holds the JSON text (or, for id 111, the plain name).
     */
    private List<ContactResearchEntityForView> contactResearchEntityForViewArrayList = new ArrayList<>();
    private Context context;
    /**
     * Parsed entities in list order. Null raw entries are left out, as are id 111 entries and id 6
     * entries whose splitType matches no branch, so this list can be shorter than the raw list and
     * getItemCount follows it.
     */
    private List<Object> objectArrayList = new ArrayList<>();
    /**
     * Selection mode checked by the person-row click ("selectStaff", "addFriend", "selectProxy").
     * Null or any other value falls through to opening the person's profile page.
     */
    private String opts = null;
    /**
     * Name of the calling page. It only matters when opts is "selectProxy", where it picks which
     * proxy event is posted; any other name posts nothing.
     */
    private String originStr = "";
    /**
     * When this equals "ApproveMsgFragment", it takes priority over opts: a person tap opens the
     * approval search result page.
     */
    private String realOraginPage;
    /**
     * Passed unchanged as the "value" extra to the approval search result page.
     */
    private String value = null;
    /**
     * Which entity type id 6 entries are parsed into, and how share rows are bound: 1, 4 and 5
     * give a company, 2 a department, 3 a business unit. At the default of -1, id 6 entries add
     * nothing to the list.
     */
    private int splitType = -1;
    /**
     * Sent as the "isFromForward" extra when a person row opens the approval search result page.
     */
    private boolean isFromForward=false;
    /**
     * Cached staff number of the signed-in user, used to spot the user's own row. It is loaded
     * lazily on the first person-row bind while it is still empty.
     */
    private String userNo="";//输入员工编号的时候不能祝福自己
    private int frist_or_second_unit;


    /**
     * Stores the routing values that the click handlers read later. No data is loaded here, so the
     * list stays empty until updateData is called.
     */
    public ContactResearchGiftAdapter(Context context, String opts, String originStr, String realOraginPage, String value) {
        this.context = context;
        this.opts = opts;
        this.originStr = originStr;
        this.realOraginPage = realOraginPage;
        this.value = value;
    }
    /**
     * Call before rows are tapped; the value is read when a tap happens, not when the row is
     * bound.
     */
    public void setFromForward(boolean isFromForward){
        this.isFromForward=isFromForward;
    }
    public void setFrist_or_second_unit(int frist_or_second_unit){
        this.frist_or_second_unit=frist_or_second_unit;
    }

    /**
     * Builds a holder for the given view type. The ids in this switch follow the entity ids only
     * loosely (for example, bank rows are 9 here but 7 in updateData). Any type not listed leaves
     * the holder null. Since getItemViewType returns 1 for every position, each row is created
     * here as a person holder from contact_research_gift_item.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        BaseViewHolder baseViewHolder = null;
        View view;

        switch (i) {
            case 111:
                view = LayoutInflater.from(context).inflate(R.layout.branch_name_item, viewGroup, false);
                baseViewHolder = new BranchItemViewHolder(view);
                break;
            case 0:
                //会议
                view = LayoutInflater.from(context).inflate(R.layout.meeting_research_item, viewGroup, false);
                baseViewHolder = new MeetingResearchItemViewHolder(view);
                break;
           case 1:
                //人员
                view = LayoutInflater.from(context).inflate(R.layout.contact_research_gift_item, viewGroup, false);
                baseViewHolder = new ContactResearchItemGiftViewHolder(view);
                break;
            case 2:
                //城市
                view = LayoutInflater.from(context).inflate(R.layout.cityitem_research_item, viewGroup, false);
                baseViewHolder = new CityResearchItemViewHolder(view);
                break;
            case 3:
                //供应商
                view = LayoutInflater.from(context).inflate(R.layout.supplier_research_item, viewGroup, false);
                baseViewHolder = new SupplierViewholder(view);
                break;
            case 4:
                //头部
                view = LayoutInflater.from(context).inflate(R.layout.contact_research_item_headtitle, viewGroup, false);
                baseViewHolder = new ContactResearchHeadItemViewHolder(view);
                break;
            case 5:
                view = LayoutInflater.from(context).inflate(R.layout.supplier_reasearch_header_layout, viewGroup, false);
                baseViewHolder = new SupplierReasearchHeaderViewholder(view);
                break;
            case 6:
                //分享数据
                view = LayoutInflater.from(context).inflate(R.layout.sharedata_search_item, viewGroup, false);
                baseViewHolder = new ShareDataSearchViewholder(view);
                break;
            // Case 7 reuses the share holder class with the borrow header layout, so the share
            // branch of onBindViewHolder would bind it according to splitType.
            case 7:
                view = LayoutInflater.from(context).inflate(R.layout.borrow_research_item_headtitle, viewGroup, false);
                baseViewHolder = new ShareDataSearchViewholder(view);
                break;
            case 8:
                //借款
                view = LayoutInflater.from(context).inflate(R.layout.borrow_research_item, viewGroup, false);
                baseViewHolder = new BorrowItemViewHolder(view);
                break;
            case 9:
                //开户行
                view = LayoutInflater.from(context).inflate(R.layout.supplier_research_item, viewGroup, false);
                baseViewHolder = new BankViewholder(view);
                break;
            case 10:
                //开户行头部
                view = LayoutInflater.from(context).inflate(R.layout.bank_reasearch_header_layout, viewGroup, false);
                baseViewHolder = new BankHeaderViewholder(view);
                break;
            case 11:
                //支行
                view = LayoutInflater.from(context).inflate(R.layout.supplier_research_item, viewGroup, false);
                baseViewHolder = new BranchBankViewholder(view);
                break;
            case 12:
                //支行头部
                view = LayoutInflater.from(context).inflate(R.layout.bank_reasearch_header_layout, viewGroup, false);
                baseViewHolder = new BranchBankHeaderViewholder(view);
                break;
        }
        return baseViewHolder;
    }


    /**
     * Dispatches on the holder's runtime class and casts the entity at the matching index to the
     * type updateData produced for it. If the holder type and the entity type do not match, the
     * cast throws. Only the person branch is wrapped in a try/catch.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        //需要设置一下，比如点击事件。
        if (baseViewHolder instanceof ContactResearchItemGiftViewHolder) {
            try {
                final ContactResearchItemGiftViewHolder contactResearchItemViewHolder = (ContactResearchItemGiftViewHolder) baseViewHolder;
                // Any exception in this block, including a failed cast or a null ifSpecial
                // reaching the string switch, is swallowed by the outer catch, and the rest of the
                // row is left as the recycled view last showed it.
                final FollowDataResponse.FollowDataItem followDataItem = (FollowDataResponse.FollowDataItem) objectArrayList.get(i);
                //是否显示按钮
                boolean showButton = false;
                //是否不可点击
                boolean unableClick ;
                //是否是自己
                if(!StringUtils.isHaveStringValue(userNo)){
                    // Fills the cache once from the signed-in user's info. After that, every later
                    // bind compares against the same value.
                    userNo=BeanManager.getInstance().getUserInfo().staffNo;
                }

                // For the user's own row, isClick is forced to "1", so the greeting button is
                // drawn as already sent and disabled, using the self artwork for its type.
                boolean equal=userNo.equals(followDataItem.staffNo);
                //是输入自己的员工号，则设置为点击
                if(equal)
                    followDataItem.isClick="1";

                // Maps ifSpecial to the pendant image and a numeric type: "0" gives 1, "1" gives
                // 2, "2" gives 3, "3" gives 4. Only the first three show the button. For any other
                // string the type and pendant visibility are not set here, so a recycled view
                // keeps its previous pendant.
                switch (followDataItem.ifSpecial) {
                    case "0":
                        //生日
                        showButton = true;
                        contactResearchItemViewHolder.guajian_iv.setVisibility(View.VISIBLE);
                        // Birthday pendant chosen by sex: 1 uses one drawable, and any other value
                        // uses the other.
                        if(followDataItem.sex==1)
                            contactResearchItemViewHolder.guajian_iv.setBackgroundResource(R.drawable.yuanqi_xinren_guajian);
                        else
                            contactResearchItemViewHolder.guajian_iv.setBackgroundResource(R.drawable.shengri_nvshen_iv);
                        followDataItem.type=1;
                        break;
                    case "1":
                        //入职
                        showButton = true;
                        contactResearchItemViewHolder.guajian_iv.setVisibility(View.VISIBLE);
                        contactResearchItemViewHolder.guajian_iv.setBackgroundResource(R.drawable.yuanqixinren);
                        followDataItem.type=2;
                        break;
                    case "2":
                        //周年
                        showButton = true;
                        contactResearchItemViewHolder.guajian_iv.setVisibility(View.VISIBLE);
                        contactResearchItemViewHolder.guajian_iv.setBackgroundResource(R.drawable.zhichangdalao);
                        followDataItem.type=3;
                        break;
                    case "3":
                        // INVISIBLE rather than GONE keeps the pendant's space, so the row layout
                        // does not shift between special and plain entries.
                        contactResearchItemViewHolder.guajian_iv.setVisibility(View.INVISIBLE);
                        followDataItem.type=4;
                        break;
                }

                // Example: a birthday entry for someone else with isClick "0" gives showButton
                // true and unableClick false, so the button shows the blue send text and is
                // enabled.
                unableClick = "1".equals(followDataItem.isClick);
                showOrHideButton(contactResearchItemViewHolder, showButton, unableClick,equal,followDataItem.type);

                //对于按钮，都统一加上监听器。
                contactResearchItemViewHolder.button_tv.setTag(followDataItem);
                // The entity is taken from the view tag rather than the captured variable, so the
                // listener acts on whatever item the button was last bound to.
                contactResearchItemViewHolder.button_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Tapping posts SEND_IM_MSG_SEARCH with the entity, shows the greeting
                        // dialog for its type (1 through 3), then marks the entity as sent.
                        FollowDataResponse.FollowDataItem followDataItem1 = (FollowDataResponse.FollowDataItem) v.getTag();
                        EventBus.getDefault().post(new EventBusEntity("SEND_IM_MSG_SEARCH", followDataItem1));
                        //type==1,返回的是生日女神。
                        AlertDialogUtils.showShengRiDialog(context,followDataItem1.type,true);

                        //发完以后，状态就关闭
                        followDataItem1.isClick="1";
                        // A full refresh rebinds every row. The entity now has isClick "1", so
                        // showOrHideButton draws the button disabled and blocks a second send from
                        // the same list.
                        notifyDataSetChanged();
                    }
                });

                contactResearchItemViewHolder.circleImageView.setVisibility(View.VISIBLE);
                contactResearchItemViewHolder.userNoTv.setText(followDataItem.staffNo); //员工号
                contactResearchItemViewHolder.userEmailTv.setText(followDataItem.workEmail);
                // followDataNode may be absent. The catch keeps a missing department from aborting
                // the row, at the cost of leaving the previous text in place.
                try {
                    contactResearchItemViewHolder.userDepartment.setText(followDataItem.followDataNode.name);    //组织架构
                } catch (Exception e) {
                }
                GlideUtils.setNetImageWithCorner(context, followDataItem.avatar, contactResearchItemViewHolder.circleImageView, R.drawable.picture_empty);
                contactResearchItemViewHolder.userName.setText(followDataItem.name);
                // Row tap routing, checked in order: the approval page first, then opts. Only the
                // first matching branch runs, and the fallback opens the person's profile.
                contactResearchItemViewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Example: realOraginPage "ApproveMsgFragment" with opts "selectStaff"
                        // still opens ApprovalSearchResultActivity, because this test comes first.
                        if (realOraginPage != null && realOraginPage.equals("ApproveMsgFragment")) {
                            Intent intent = new Intent(context, ApprovalSearchResultActivity.class);
                            intent.putExtra("personInfo", followDataItem);
                            intent.putExtra("value", value);
                            intent.putExtra("isFromForward",isFromForward);
                            context.startActivity(intent);
                        } else if (opts != null && "selectStaff".equals(opts)) {
                            EventBus.getDefault().post(new EventBusEntity("SELECT_STAFF_FINISH_PAGE", followDataItem));
                        } else if (opts != null && "addFriend".equals(opts)) {
                            EventBus.getDefault().post(new EventBusEntity("IM_SELECT_PERSONER_ACTION", followDataItem));
                            EventBus.getDefault().post(new EventBusEntity("IM_SELECT_PAGE_CLOSE_ACTION", null));
                        } else if ("selectProxy".equals(opts)) {
                            // For "selectProxy", an originStr other than these two names posts
                            // nothing and the tap has no effect.
                            if ("CreateApprovalProxyActivity".equals(originStr)) {
                                EventBus.getDefault().post(new EventBusEntity("SELECT_PROXY_FINISH_PAGE", followDataItem));
                            } else if ("ModifyProxyActivity".equals(originStr)) {
                                EventBus.getDefault().post(new EventBusEntity("MODIFICATION_PROXY_FINISH_SELECT", followDataItem));
                            }
                        } else {
                            // Reached whenever opts is null or matches none of the selection
                            // modes, so a plain search opens the profile without finishing the
                            // current page.
                            Intent intent = new Intent(context, PersonInfoActivity.class);
                            intent.putExtra("personInfo", followDataItem);
                            context.startActivity(intent);
                        }
                    }
                });

            } catch (Exception ex) {
            }

        }else if (baseViewHolder instanceof MeetingResearchItemViewHolder) {
            MeetingResearchItemViewHolder meetingResearchItemViewHolder = (MeetingResearchItemViewHolder) baseViewHolder;
            //引入一个final的对象来保存事件数据。
            final MeetingEntity meetingEntityTemp = (MeetingEntity) objectArrayList.get(i);
            meetingResearchItemViewHolder.userName.setText(meetingEntityTemp.conferenceTheme);
            meetingResearchItemViewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The meeting is passed as the "value" extra. The search page is then
                    // finished, so Back from the result page skips it.
                    Intent intent = new Intent(context, MeetingSearchResultPageActivity.class);
                    intent.putExtra("value", meetingEntityTemp);
                    context.startActivity(intent);
                    ((AppCompatActivity) context).finish();
                }
            });
        } else if (baseViewHolder instanceof CityResearchItemViewHolder) {
            final CityResearchItemViewHolder cityResearchItemViewHolder = (CityResearchItemViewHolder) baseViewHolder;
            //城市搜索一般不显示头像 ，给他设置为消失
            cityResearchItemViewHolder.circleImageView.setVisibility(View.GONE);
            // Unlike the supplier, bank and borrow rows, city rows read the entity at position i
            // itself, not i - 1.
            final CityEntity cityEntityTemp = (CityEntity) objectArrayList.get(i);
            if (cityEntityTemp != null) {
                cityResearchItemViewHolder.userName.setText(cityEntityTemp.getName());
                // A null city entity leaves the name and the click listener as the recycled view
                // last had them.
                cityResearchItemViewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //如果是选择城市页面：
                        EventBus.getDefault().post(new EventBusEntity("SEARCH_CITY_PAGE_ACTION", cityEntityTemp));
                        ((AppCompatActivity) context).finish();
                    }
                });

            }
        } else if (baseViewHolder instanceof SupplierViewholder) {
            final SupplierViewholder supplierViewholder = (SupplierViewholder) baseViewHolder;
            // Reads one index behind the position. Row 1 shows objectArrayList index 0, which
            // assumes a header row sits ahead of the data at position 0.
            final QuerySupplierEntity querySupplierEntity = (QuerySupplierEntity) objectArrayList.get(i - 1);
            if (querySupplierEntity != null) {
                supplierViewholder.supplierNameTv.setText(querySupplierEntity.name);
                supplierViewholder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new EventBusEntity("SEARCH_SUPPLIER_ACTION", querySupplierEntity));
                        ((AppCompatActivity) context).finish();
                    }
                });
            } else {
                supplierViewholder.supplierNameTv.setText("测试");
            }
        } else if (baseViewHolder instanceof BankViewholder){
            final BankViewholder supplierViewholder = (BankViewholder) baseViewHolder;
            // Uses the same one-behind indexing as the supplier rows. Picking a bank posts
            // SEARCH_BANK_ACTION and closes the page.
            final QueryBankEntity.BankInfo querySuppl = (QueryBankEntity.BankInfo) objectArrayList.get(i - 1);
            if (querySuppl != null) {
                supplierViewholder.supplierNameTv.setText(querySuppl.bankName);
                supplierViewholder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new EventBusEntity("SEARCH_BANK_ACTION", querySuppl));
                        ((AppCompatActivity) context).finish();
                    }
                });
            } else {
                supplierViewholder.supplierNameTv.setText("测试");
            }
        }else if (baseViewHolder instanceof BranchBankViewholder){
            final BranchBankViewholder supplierViewholder = (BranchBankViewholder) baseViewHolder;
            // Also uses one-behind indexing. The branch name shown and posted comes from
            // subBranchName.
            final BranchBankEntity querySupplierEntity = (BranchBankEntity) objectArrayList.get(i - 1);
            if (querySupplierEntity != null) {
                supplierViewholder.supplierNameTv.setText(querySupplierEntity.subBranchName);
                supplierViewholder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new EventBusEntity("SEARCH_BRANCH_BANK_ACTION", querySupplierEntity));
                        ((AppCompatActivity) context).finish();
                    }
                });
            } else {
                supplierViewholder.supplierNameTv.setText("测试");
            }
        } else if (baseViewHolder instanceof BorrowItemViewHolder) {
            final BorrowItemViewHolder borrowItemViewHolder = (BorrowItemViewHolder) baseViewHolder;
            final QueryLoanUserEntity queryLoanUserEntity = (QueryLoanUserEntity) objectArrayList.get(i - 1);
            if (queryLoanUserEntity != null) {
                // The separator is dropped when either part is missing, and the missing part is
                // set to "" on the entity itself, so the posted entity carries "" instead of null.
                String fenge = "/";
                if (queryLoanUserEntity.submittedName == null) {
                    queryLoanUserEntity.submittedName = "";
                    fenge = "";
                }
                if (queryLoanUserEntity.staffNo == null) {
                    queryLoanUserEntity.staffNo = "";
                    fenge = "";
                }
                borrowItemViewHolder.mBorrowId.setText(queryLoanUserEntity.number);
                // Example: submittedName and staffNo both present give submittedName + "/" +
                // staffNo; if staffNo is null the text is just submittedName.
                borrowItemViewHolder.userName.setText(queryLoanUserEntity.submittedName + fenge + queryLoanUserEntity.staffNo);
                GlideUtils.setNetImage(context, queryLoanUserEntity.avatar, borrowItemViewHolder.circleImageView);
                // The amount is turned into a string and passed through DataUtils.dataFormat
                // before the currency sign is added in front.
                borrowItemViewHolder.mAmount.setText("¥" + DataUtils.dataFormat(""+queryLoanUserEntity.paymentAmount));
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
        } else if (baseViewHolder instanceof ShareDataSearchViewholder) {
            ShareDataSearchViewholder shareDataSearchViewholder = (ShareDataSearchViewholder) baseViewHolder;
            // splitType must match the value used when updateData parsed the id 6 entries;
            // otherwise the cast to the entity type fails.
            if (splitType==1){
                final QuryCompanyEntity quryCompanyEntity = (QuryCompanyEntity) objectArrayList.get(i);
                shareDataSearchViewholder.shareDataSearchTv.setText(quryCompanyEntity.fullName);
                shareDataSearchViewholder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new EventBusEntity("URBANTRANSFORM_SHARE_FOR_COMPANY_ACTION", quryCompanyEntity));
                        ((AppCompatActivity) context).finish();
                    }
                });
            }else if (splitType==2){
                final QueryDepartmentEntity queryDepartmentEntity = (QueryDepartmentEntity) objectArrayList.get(i);
                shareDataSearchViewholder.shareDataSearchTv.setText(queryDepartmentEntity.name);


                shareDataSearchViewholder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new EventBusEntity("URBANTRANSFORM_SHARE_FOR_DEPARTMENT_ACTION", queryDepartmentEntity));
                        ((AppCompatActivity) context).finish();
                    }
                });
            }else if (splitType==3){
                final QueryBussinessUnitEntity queryBussinessUnitEntity = (QueryBussinessUnitEntity) objectArrayList.get(i);
                shareDataSearchViewholder.shareDataSearchTv.setText(queryBussinessUnitEntity.name);
                shareDataSearchViewholder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBusEntity eventBusEntityTemp=new EventBusEntity("URBANTRANSFORM_SHARE_FOR_BUSINESSUNIT_ACTION", queryBussinessUnitEntity);
                        EventBus.getDefault().post(eventBusEntityTemp);
                        ((AppCompatActivity) context).finish();
                    }
                });
            }else if (splitType==4){
                final QuryCompanyEntity quryCompanyEntity = (QuryCompanyEntity) objectArrayList.get(i);
                // Levels 4 and 5 show the budget unit name. It is copied into fullName on the
                // entity, so the posted event carries it in fullName too.
                quryCompanyEntity.fullName=quryCompanyEntity.budgetUnitName;
                shareDataSearchViewholder.shareDataSearchTv.setText(quryCompanyEntity.fullName);
                shareDataSearchViewholder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new EventBusEntity("URBANTRANSFORM_SHARE_FOR_FRIST_LEVEL_UNIT", quryCompanyEntity));
                        ((AppCompatActivity) context).finish();
                    }
                });
            }else if (splitType==5){
                final QuryCompanyEntity quryCompanyEntity = (QuryCompanyEntity) objectArrayList.get(i);
                // Same as level 4: budgetUnitName overwrites fullName before display, and the
                // second-level unit event is posted instead.
                quryCompanyEntity.fullName=quryCompanyEntity.budgetUnitName;
                shareDataSearchViewholder.shareDataSearchTv.setText(quryCompanyEntity.fullName);
                shareDataSearchViewholder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new EventBusEntity("URBANTRANSFORM_SHARE_FOR_SECOND_LEVEL_UNIT", quryCompanyEntity));
                        ((AppCompatActivity) context).finish();
                    }
                });
            }
        }else if (baseViewHolder instanceof BranchItemViewHolder){
            // Position i indexes the raw list here, while the other rows index objectArrayList.
            // The two line up only when updateData skipped no entries before this position.
            ContactResearchEntityForView contactResearchEntityForViewTemp = contactResearchEntityForViewArrayList.get(i);
            //设置数值
            BranchItemViewHolder branchItemViewHolder = (BranchItemViewHolder) baseViewHolder;
            branchItemViewHolder.branchNameTv.setText(contactResearchEntityForViewTemp.content);
            // The raw content string is stored as the tag, and the click handler reads it back to
            // build the event.
            branchItemViewHolder.itemLl.setTag(contactResearchEntityForViewTemp.content);
            branchItemViewHolder.itemLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts the chosen name as a String under SELECT_SCHOOL_NAME. The context is
                    // cast to BaseActivity here, where the other branches cast it to
                    // AppCompatActivity.
                    EventBus.getDefault().post(new EventBusEntity("SELECT_SCHOOL_NAME",v.getTag().toString()));
                    ((BaseActivity)context).finish();
                }
            });
        }
    }

    /**
     * Sets the button and detail fields from three flags. A shown button hides department and
     * email (INVISIBLE keeps their space), and a hidden button shows them again. type only picks
     * the self artwork, and it reaches here only as 1 to 3 when show is true.
     */
    private void showOrHideButton(ContactResearchItemGiftViewHolder contactResearchItemViewHolder, boolean show, boolean unclickable, boolean self,int type) {
        if (show) {
           // The empty text lets the background drawable carry the whole label. A disabled button
           // ignores taps, so one person can receive only one greeting from this list.
           if(unclickable){
               //已点按
               contactResearchItemViewHolder.button_tv.setText("");
               contactResearchItemViewHolder.button_tv.setEnabled(false);
               // Another person's sent greeting gets one shared greyed-out drawable. The user's
               // own row gets a drawable that depends on the occasion.
               if(!self)
                   contactResearchItemViewHolder.button_tv.setBackgroundResource(R.drawable.zhufu_connot_select);
               else {
                   // A type outside 1 to 3 sets no background, so a recycled button keeps its
                   // previous drawable.
                   switch (type) {
                       case 1:
                           //生日自己
                           contactResearchItemViewHolder.button_tv.setBackgroundResource(R.drawable.shengri_self);
                           break;
                       case 2:
                           //入职自己
                           contactResearchItemViewHolder.button_tv.setBackgroundResource(R.drawable.ruzhi_self);
                           break;
                       case 3:
                           //周年
                           contactResearchItemViewHolder.button_tv.setBackgroundResource(R.drawable.zhounian_self);
                           break;
                   }
               }
           }

           else{
               // Every enabled state sets the text, the background and enabled together, so a
               // button recycled from a disabled row is fully reset.
               contactResearchItemViewHolder.button_tv.setText("送出祝福");
               contactResearchItemViewHolder.button_tv.setBackgroundResource(R.drawable.blue_corner_border12_1);
               contactResearchItemViewHolder.button_tv.setEnabled(true);
           }
            contactResearchItemViewHolder.button_tv.setVisibility(View.VISIBLE);
            contactResearchItemViewHolder.userDepartment.setVisibility(View.INVISIBLE);
            contactResearchItemViewHolder.userEmailTv.setVisibility(View.INVISIBLE);

        } else {
            // GONE removes the button's space, and the department and email lines come back for
            // ordinary rows.
            contactResearchItemViewHolder.button_tv.setVisibility(View.GONE);
            contactResearchItemViewHolder.userDepartment.setVisibility(View.VISIBLE);
            contactResearchItemViewHolder.userEmailTv.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Counts parsed entities, not raw entries, so skipped entries such as id 111 produce no rows.
     */
    @Override
    public int getItemCount() {
        return objectArrayList.size();
    }

    /**
     * Must be called before updateData, because parsing of id 6 entries reads this value at that
     * time. It must also stay unchanged until those rows are bound.
     */
    public void setSplitType(int i) {
        splitType = i;
    }

    /**
     * Returns 1 for every position, so each row is created as a person row in onCreateViewHolder
     * and is bound by the person branch of onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    /**
     * A null argument is ignored and the current data stays. Otherwise the list reference itself
     * is kept (not copied), a new parsed list is built, and the whole list is refreshed.
     */
    public void updateData(List<ContactResearchEntityForView> contactResearchTestBeanCells) {
        if(contactResearchTestBeanCells==null)
        return;
        // A new list instead of clear() means the old parsed entities are dropped, including any
        // isClick or followed changes made on them.
        objectArrayList = new ArrayList<>();
        contactResearchEntityForViewArrayList=contactResearchTestBeanCells;
        for (int i=0;i<contactResearchEntityForViewArrayList.size();i++) {
            // Null entries are skipped, which moves every later parsed entity one index ahead of
            // its raw entry.
            if (contactResearchEntityForViewArrayList.get(i) == null)
                continue;
           if (contactResearchEntityForViewArrayList.get(i).id==0){
                // Each branch builds a Gson set to read dates in the "yyyy-MM-dd HH:mm:ss"
                // pattern. A malformed content string makes fromJson throw, which is not caught
                // here.
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                MeetingEntity meetingEntityTemp = gson.fromJson(contactResearchEntityForViewArrayList.get(i).content, MeetingEntity.class);
                objectArrayList.add(meetingEntityTemp);
            }else if (contactResearchEntityForViewArrayList.get(i).id==1){
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                FollowDataResponse.FollowDataItem contactTemp = gson.fromJson(contactResearchEntityForViewArrayList.get(i).content, FollowDataResponse.FollowDataItem.class);
                objectArrayList.add(contactTemp);
            }else if (contactResearchEntityForViewArrayList.get(i).id==3){
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                QuerySupplierEntity contactTemp = gson.fromJson(contactResearchEntityForViewArrayList.get(i).content, QuerySupplierEntity.class);
                objectArrayList.add(contactTemp);
            }else if (contactResearchEntityForViewArrayList.get(i).id==7){
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                QueryBankEntity.BankInfo contactTemp = gson.fromJson(contactResearchEntityForViewArrayList.get(i).content, QueryBankEntity.BankInfo.class);
                objectArrayList.add(contactTemp);
            }else if (contactResearchEntityForViewArrayList.get(i).id==8){
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                BranchBankEntity contactTemp = gson.fromJson(contactResearchEntityForViewArrayList.get(i).content, BranchBankEntity.class);
                objectArrayList.add(contactTemp);
            }
            else if (contactResearchEntityForViewArrayList.get(i).id==5){
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                QueryLoanUserEntity queryLoanUserEntity = gson.fromJson(contactResearchEntityForViewArrayList.get(i).content, QueryLoanUserEntity.class);
                objectArrayList.add(queryLoanUserEntity);
            }else if (contactResearchEntityForViewArrayList.get(i).id==6){

                // If splitType matches none of 1 to 5 (for example -1), id 6 entries are dropped
                // without adding anything.
                if (splitType==1){
                    Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                    QuryCompanyEntity quryCompanyEntity = gson.fromJson(contactResearchEntityForViewArrayList.get(i).content, QuryCompanyEntity.class);
                    objectArrayList.add(quryCompanyEntity);
                }else if (splitType==2){
                    Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                    QueryDepartmentEntity queryDepartmentEntity = gson.fromJson(contactResearchEntityForViewArrayList.get(i).content, QueryDepartmentEntity.class);
                    objectArrayList.add(queryDepartmentEntity);
                }else if (splitType==3){
                    Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                    QueryBussinessUnitEntity queryBussinessUnitEntity = gson.fromJson(contactResearchEntityForViewArrayList.get(i).content, QueryBussinessUnitEntity.class);
                    objectArrayList.add(queryBussinessUnitEntity);
                }else if (splitType==4){
                    Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                    QuryCompanyEntity quryCompanyEntity = gson.fromJson(contactResearchEntityForViewArrayList.get(i).content, QuryCompanyEntity.class);
                    objectArrayList.add(quryCompanyEntity);
                }else if (splitType==5){
                    Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                    QuryCompanyEntity quryCompanyEntity = gson.fromJson(contactResearchEntityForViewArrayList.get(i).content, QuryCompanyEntity.class);
                    objectArrayList.add(quryCompanyEntity);
                }
            }else if(contactResearchEntityForViewArrayList.get(i).id==111) {
                //111 类型不解析
            }else{
                // Any id not handled above (for example 2 or 4) is parsed as a city.
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                CityEntity cityEntityTemp = gson.fromJson(contactResearchEntityForViewArrayList.get(i).content, CityEntity.class);
                objectArrayList.add(cityEntityTemp);
            }
        }
        // Raises a full data-set change; no per-item change events are sent.
        notifyDataSetChanged();
    }


    /**
     * 同步对应人员的关注状态
     */
    public void changePersonStatus(FollowDataResponse.FollowDataItem user) {
        // Looks for the first entity with the same userId and copies its followed flag onto it. No
        // notify is raised, so the row only shows the new state on its next bind.
        if(user==null||contactResearchEntityForViewArrayList==null||objectArrayList==null)
            return;
        for (int i=0;i<objectArrayList.size();i++) {
           // Every entity in objectArrayList is cast to a person item, so this only works while
           // the list holds person items; any other type makes the cast throw.
           FollowDataResponse.FollowDataItem item= (FollowDataResponse.FollowDataItem) objectArrayList.get(i);
           // The search stops at the first match, so if a userId appears twice, only the earlier
           // entry is updated.
           if(item!=null&&item.userId==user.userId){
               item.followed=user.followed;
               break;
           }
        }
    }
}
