/*
 * Shows a list of OA application records as selectable rows in a RecyclerView, one row per list
 * entry. Each row shows the record's code, time, optional title, presenter and isRelated text, and
 * its checkbox and border follow isSelect. Tapping the outer row only reports the row's position
 * to an optional OnItemClickListener, so the listener's owner must change isSelect and refresh the
 * adapter. Tapping the inner content area builds a web-app URL from the configured base address, a
 * route picked by getTypeUrl from applicationType, and the record's ids, then opens
 * NewOaWebViewActivity with that URL.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.manage.config.BaseConfig;
import com.melnono.oa.manage.entity.entity.ReimbursementDetailEntity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoawebview.NewOaWebViewActivity;

import java.util.List;

/**
 * The generic argument ties the adapter to its inner holder type, so onCreateViewHolder and
 * onBindViewHolder work with the typed view references and need no casts.
 */
public class UrbanQueryCodeDialogAdapter extends RecyclerView.Adapter<UrbanQueryCodeDialogAdapter.UrbanQueryCodeDialogViewHolder> {
    /**
     * Used both to inflate row layouts and to start the web-view activity when a row's content is
     * tapped.
     */
    private Context context;
    /**
     * Only the reference is stored, so later changes the caller makes to this list show up here;
     * the caller must still notify the adapter so that rows are rebound.
     */
    private List<ReimbursementDetailEntity.ApplyIdListForOa> list;
    /**
     * Optional; while it is null, taps on the outer row do nothing because the click handler
     * checks it first.
     */
    private OnItemClickListener itemClickListener;

    /**
     * The listener is not a constructor argument; it is attached afterwards through
     * setItemClickListener.
     */
    public UrbanQueryCodeDialogAdapter(Context context, List<ReimbursementDetailEntity.ApplyIdListForOa> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public UrbanQueryCodeDialogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params, while RecyclerView itself decides when to attach the view.
        View view = LayoutInflater.from(context).inflate(R.layout.urbantransport_code_dialog, parent, false);
        // All child views are looked up once in the holder's constructor, so binding a recycled
        // holder does not search the view tree again.
        return new UrbanQueryCodeDialogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UrbanQueryCodeDialogViewHolder holder, int position) {
        // Reads the record at the holder's current adapter position; the same entity object is
        // then captured by the content-area click handler below.
        ReimbursementDetailEntity.ApplyIdListForOa entity = list.get(holder.getAdapterPosition());
        // The code follows a fixed label prefix; string concatenation turns a null applicationCode
        // into the text null instead of throwing.
        holder.tvCode.setText("流程编号 " + entity.applicationCode);
        holder.tvTime.setText(entity.applyTime);
        // TextUtils.isEmpty is true for both null and the empty string, so the title view is
        // removed from the layout with GONE and leaves no blank gap.
        if (TextUtils.isEmpty(entity.name)) {
            holder.tvTitle.setVisibility(View.GONE);
        } else {
            // Visibility is set again on every bind because a recycled holder may still be GONE
            // from an earlier record that had no name.
            holder.tvTitle.setVisibility(View.VISIBLE);
            holder.tvTitle.setText(entity.name);
        }
        holder.tvName.setText(entity.presenter);
        // isRelated is shown as text as it stands, so it is expected to be a ready-to-display
        // string.
        holder.tvHave.setText(entity.isRelated);
        // A background resource of 0 removes the background. Both branches are needed because a
        // recycled row that was selected before would otherwise keep its highlighted border.
        holder.llContentParent.setBackgroundResource(entity.isSelect ? R.drawable.corner_00c792_border8 : 0);
        // The checkbox only mirrors isSelect. The adapter never writes isSelect, so a tap on the
        // checkbox changes the record only if the listener's owner updates the record and rebinds
        // the row.
        holder.cbSelect.setChecked(entity.isSelect);
        // Each bind replaces the previous listener on the recycled view, so a tap never reports an
        // older row.
        holder.llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is read at click time, not captured at bind time, so after
                    // items are inserted or removed above this row the callback still gets the
                    // row's current index.
                    itemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
        holder.llContentParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The route is resolved when the user taps, not while binding, so scrolling never
                // runs the large switch in getTypeUrl.
                String typeUrl = getTypeUrl(entity.applicationType);
                // For example, with a base address B, applicationType headquarters_use_car_v2, id
                // 5, processInstanceId p and applicationCode c, the result is
                // B/app/dist/#/headquartersUseCarV2?id=5&processId=p&appliCode=c&submitFrom=2. The
                // values are joined in as they are, with no encoding.
                String url = BaseConfig.INSTANCE.getmNewOaUrl() + "/app/dist/#/" + typeUrl + "?id=" + entity.id + "&processId=" + entity.processInstanceId + "&appliCode="
                        + entity.applicationCode + "&submitFrom=2";
                Intent intent = new Intent(context, NewOaWebViewActivity.class);
                // The web-view activity reads these three extras by their exact keys, so renaming
                // a key here also needs the same change where the activity reads it.
                intent.putExtra("IS_FROM_WHERE", "IS_FROM_LIST_PAGE");
                intent.putExtra("LIST_TYPE", 1);
                intent.putExtra("url", url);
                // The activity is started from the adapter's own context, the same one used to
                // inflate the rows.
                context.startActivity(intent);
            }
        });
    }

    // Maps an application type to the route of its page in the web app; unknown types fall back to business entertainment
    private String getTypeUrl(String applicationType) {
        String url = "online_advertising";
        // A switch on a String compares with equals, so a case matches only the exact lowercase
        // type string; the order of the labels does not matter.
        switch (applicationType) {
            case "headquarters_use_car_v2":
                // In this switch each route is written in camelCase and usually carries the same
                // version suffix as the type, for example headquarters_use_car_v2 giving
                // headquartersUseCarV2.
                url = "headquartersUseCarV2";//总部用车申请
                break;
            case "headquarters_meetings_cost":
                url = "headquartersMeetingInAdvance";
                break;
            // Each location_of_branches version, from the unversioned one through v8, gets its own
            // route with the matching suffix.
            case "location_of_branches":
                url = "locationOfBranches";//选址确认书
                break;
            case "location_of_branches_v2":
                url = "locationOfBranchesV2";//选址确认书
                break;
            case "location_of_branches_v3":
                url = "locationOfBranchesV3";//选址确认书
                break;
            case "location_of_branches_v4":
                url = "locationOfBranchesV4";//选址确认书
                break;
            case "location_of_branches_v5":
                url = "locationOfBranchesV5";//选址确认书
                break;
            case "location_of_branches_v6":
                url = "locationOfBranchesV6";//选址确认书
                break;
            case "location_of_branches_v7":
                url = "locationOfBranchesV7";//选址确认书
                break;
            case "location_of_branches_v8":
                url = "locationOfBranchesV8";//选址确认书
                break;
            case "headquarters_use_car":
                url = "headquartersUseCar";//总部用车申请
                break;
            case "hebei_teacher_subsidy":
                url = "hebeiTeacherStaySubsidy";//河北老师补助
                break;
            case "jilin_book_delivery":
                url = "jilinBranchSchoolBookUse";//吉林分校书籍领用
                break;
            case "hebei_open_class":
                url = "hebeiOpenClass";//河北开课申请
                break;
            case "little_class_open":
                url = "miniClassApply";
                break;
            case "use_taxi_branch":
                url = "branchSchoolTaxi";//分校用车
                break;
            // The route suffix runs one version ahead of the type here: v2 opens the V3 route, and
            // the unversioned type opens the V2 route.
            case "branches_site_decoration_retention_pay_v2":
                url = "branchesSiteDecorationRetentionPayV3";
                break;
            case "branches_site_decoration_retention_pay":
                url = "branchesSiteDecorationRetentionPayV2";
                break;
            case "branch_publicity_cost":
                url = "branchSchoolPublicize";//分校宣传费
                break;
            // Each leased_site_hire_record version, from the unversioned one through v5, maps to
            // the route with the same suffix.
            case "leased_site_hire_record":
                url = "leasedSiteHireRecord";
                break;
            case "leased_site_hire_record_v2":
                url = "leasedSiteHireRecordV2";
                break;
            case "leased_site_hire_record_v3":
                url = "leasedSiteHireRecordV3";
                break;
            case "leased_site_hire_record_v4":
                url = "leasedSiteHireRecordV4";
                break;
            case "leased_site_hire_record_v5":
                url = "leasedSiteHireRecordV5";
                break;
            // The business_use_seal types open the officialSeal routes; use_seal_business_v3 and
            // v4 further down continue the same route family with V3 and V4.
            case "business_use_seal_v2":
                url = "officialSealV2";
                break;
            case "business_use_seal":
                url = "officialSeal";
                break;
            case "financial_information_v2":
                url = "financialInformationV2";
                break;
            case "financial_information":
                url = "financialInformation";//财务信息单
                break;
            case "subsidiary_other_v3":
                url = "subsidiaryOtherV3";//子公司其他业务
                break;
            // The seal_takeaway_apply types map version by version onto the takeoutSealAppli
            // routes, with unversioned, V2 and V3 routes.
            case "seal_takeaway_apply_v3":
                url = "takeoutSealAppliV3";//公章外带申请版本3
                break;
            case "seal_takeaway_apply_v2":
                url = "takeoutSealAppliV2";//公章外带申请版本2
                break;
            case "seal_takeaway_apply":
                url = "takeoutSealAppli";//公章外带申请
                break;
            case "company_documents_use":
                url = "companyDocumentsUse";
                break;
            case "personal_seal_application_v5":
                url = "personalSealV5";//个人印章申请
                break;
            case "personal_seal_application_v4":
                url = "personalSealV4";//个人印章申请
                break;
            // v3 and v2 fall through to the same statement, so both types open the personalSealV2
            // route.
            case "personal_seal_application_v3":
            case "personal_seal_application_v2":
                url = "personalSealV2";//个人印章申请
                break;
            case "personal_seal_application":
                url = "personalSeal";//个人印章申请
                break;
            case "employee_assignment_train":
                url = "employeeAssignmentTrain";
                break;
            // Here the version sits in the middle of the route name, so hb_market_data_add_v2
            // opens hbMarketDataV2Add.
            case "hb_market_data_add_v2":
                url = "hbMarketDataV2Add";
                break;
            case "hb_market_data_add":
                url = "hbMarketDataAdd";
                break;
            case "export_of_shipping_order":
                url = "orderExport";
                break;
            // The unversioned type opens a route that already carries a V2 suffix.
            case "online_school_students":
                url = "onlineSchoolStudentsV2";
                break;
            case "book_printing":
                url = "bookPrinting";
                break;
            case "book_project_approval":
                url = "bookProjectApproval";//书籍立项
                break;
            // Only v2 has its own route in this family; the unversioned type and v3 both open
            // branchesUseBook.
            case "branches_use_book":
                url = "branchesUseBook";//分校用书
                break;
            case "branches_use_book_v2":
                url = "branchesUseBookV2";//分校用书
                break;
            case "branches_use_book_v3":
                url = "branchesUseBook";//分校用书
                break;
            case "service_matters_apply":
                url = "serviceMattersApply";
                break;
            case "propaganda_head_assets_v3":
                url = "propagandaHeadAssetsV3";
                break;
            case "propaganda_head_assets_v2":
                url = "propagandaHeadAssetsV2";
                break;
            case "propaganda_head_assets":
                url = "propagandaHeadAssets";
                break;
            case "hb_branch_duty_allowance":
                url = "hbBranchDutyAllowance";
                break;
            case "special_classes":
                url = "specialClasses";
                break;
            case "special_classes_v2":
                url = "specialClassesV2";
                break;
            case "printed_matter_access":
                url = "printedMatterAccess";
                break;
            case "printed_matter_access_v2":
                url = "printedMatterAccessV2";
                break;
            case "printed_matter_access_v3":
                url = "printedMatterAccessV3";
                break;
            // The type keeps the guandong spelling in its key and its routes, while
            // guandong_un_standard further down opens a route spelled guangdongUnstandard.
            case "guandong_classroom_rental":
                url = "guandongClassroomRental";//广东教室租赁
                break;
            case "guandong_classroom_rental_v2":
                url = "guandongClassroomRentalV2";//广东教室租赁
                break;
            case "guandong_classroom_rental_v3":
                url = "guandongClassroomRentalV3";//广东教室租赁
                break;
            case "wx_class_inside_staff_buy":
                url = "wxClassInsideStaffBuy";//微信班员工内购
                break;
            case "cost_in_advance_v3":
                url = "costInAdvanceV3";//费用提前申请审批
                break;
            case "cost_in_advance_v2":
                url = "costInAdvanceV2";//费用提前申请审批
                break;
            case "liaoning_special_situation":
                url = "liaoningSpecialSituation";//辽宁 - 特殊情况
                break;
            case "second_level_domain":
                url = "secondDomain";//二级域名申请
                break;
            // The unversioned type opens the V2 route; the v3, v4 and v5 types further down open
            // the routes with matching suffixes.
            case "head_branch_other_cooperate":
                url = "headBranchOtherV2";//总分校其他合作
                break;
            case "online_back_permission":
                url = "onlineBackPermission";
                break;
            case "online_back_permission_v2":
                url = "onlineBackPermissionV2";
                break;
            case "subsidiary_other_v2":
                url = "subsidiaryOtherV2";//子公司其他业务
                break;
            case "subsidiary_other":
                url = "subsidiaryOther";//子公司其他业务
                break;
            case "branch_head_advertisement_v2":
                url = "branchHeadAdvertisementV2";//分校总部广告申请
                break;
            case "branch_head_advertisement":
                url = "branchHeadAdvertisement";//分校总部广告申请
                break;
            case "tianjin_cost_exp":
                url = "tianjinCostExp";//天津费用报销
                break;
            case "tianjin_cost_exp_v2":
                url = "tianjinCostExpV2";//天津费用报销
                break;
            case "special_funds_apply":
                url = "specialFundsApply";//专项资金申请流程
                break;
            case "special_funds_apply_v2":
                url = "specialFundsApplyV2";//专项资金申请流程
                break;
            // The subsidiary_cooperation cases are listed out of order (unversioned, then v4, v3,
            // v2); each still opens the route with its own suffix.
            case "subsidiary_cooperation":
                url = "subsidiaryCooperation";//子公司合作流程
                break;
            case "subsidiary_cooperation_v4":
                url = "subsidiaryCooperationV4";//子公司合作流程
                break;
            case "subsidiary_cooperation_v3":
                url = "subsidiaryCooperationV3";//子公司合作流程
                break;
            case "subsidiary_cooperation_v2":
                url = "subsidiaryCooperationV2";//子公司合作流程
                break;
            case "attendance_agent_receipt":
                url = "attendanceAgentReceipt";
                break;
            case "public_lecture":
                url = "branchSchoolChairOpenClass";
                break;
            case "online_video_copy":
                url = "onlineVideoCopy";//线上视频复制申请
                break;
            case "business_card_apply":
                url = "businessCardApply";//办理名片流程
                break;
            // This case maps the type to the same string, which is also the route's exact name, in
            // snake case.
            case "online_advertising":
                url = "online_advertising";//在线广告
                break;
            case "online_data_export":
                url = "onlineDataExport";
                break;
            case "website_access_application":
                url = "websiteAccessApplication";
                break;
            // All three hy_fee_exp_apply versions open huayanCostApply routes, with the version
            // suffix copied over.
            case "hy_fee_exp_apply":
                url = "huayanCostApply";
                break;
            case "hy_fee_exp_apply_v2":
                url = "huayanCostApplyV2";
                break;
            case "hy_fee_exp_apply_v3":
                url = "huayanCostApplyV3";
                break;
            case "branches_site_rerent":
                url = "branchesSiteRerent";//分校转租审批流程
                break;
            case "branches_site_rerent_v2":
                url = "branchesSiteRerentV2";//分校转租审批流程
                break;
            case "branches_site_rerent_v3":
                url = "branchesSiteRerentV3";//分校转租审批流程
                break;
            case "jd_reconciliation":
                url = "jdBillReconciliation";//京东对账流程
                break;
            case "jd_month_bill":
                url = "jdExpressMonthBill";//京东月账单
                break;
            case "guandong_mobile_number":
                url = "guandongMobileNumber";
                break;
            case "teaching_research_cost":
                url = "teachingAndResearchInAdvance";
                break;
            // train_teacher_application_forTeach further down opens this same route, so both types
            // lead to one page.
            case "train_teacher_application":
                url = "trainTeacherApplication";
                break;
            case "meeting_training_apply":
                url = "meetingTrainingApply";//会议培训申请
                break;
            case "wx_classbook_inside_buy":
                url = "wxClassbookInsideBuy";
                break;
            case "excessive_expenses_cost":
                url = "costOverFlowInAdvance";//超额费用提前申请审批
                break;
            case "branches_office_setup":
                url = "branchesOfficeSetup";//分公司开设申请流程
                break;
            case "branches_office_setup_v2":
                url = "branchesOfficeSetupV2";//分公司开设申请流程
                break;
            case "branches_office_setup_v3":
                url = "branchesOfficeSetupV3";//分公司开设申请流程
                break;
            case "branches_office_setup_v4":
                url = "branchesOfficeSetupV4";//分公司开设申请流程
                break;
            case "seal_engraving_appli_my_v2":
                url = "sealMakeAppliV2";//刻章申请
                break;
            // The two seal engraving types fall through to one statement and share the
            // sealMakeAppli route; only the v2 of the first type has a separate route.
            case "seal_engraving_appli_my":
            case "seal_engraving_appli":
                url = "sealMakeAppli";//刻章申请
                break;
            case "use_seal_business_v4":
                url = "officialSealV4";
                break;
            case "use_seal_business_v3":
                url = "officialSealV3";
                break;
            case "invoice_receipt_attendace":
                url = "invoiceReceiptAttendace";
                break;
            // As with the retention pay types, the route suffix runs one ahead: v2 opens the V3
            // route and the unversioned type opens the V2 route.
            case "infom_sys_accounts_maintain_v2":
                url = "infomSysAccountsMaintainV3";
                break;
            case "infom_sys_accounts_maintain":
                url = "infomSysAccountsMaintainV2";//信息系统账户维护申请单
                break;
            case "infom_sys_data_maintain_v2":
                url = "infomSysDataMaintainV2";//信息系统数据维护申请单
                break;
            case "infom_sys_data_maintain":
                url = "infomSysDataMaintain";//信息系统数据维护申请单
                break;
            case "configuration_application_v1":
                url = "configurationApplication";//配置申请
                break;
            case "branches_site_decoration":
                url = "branchesSiteDecoration";
                break;
            case "branches_site_decoration_v2":
                url = "branchesSiteDecorationV2";
                break;
            case "branches_site_decoration_v3":
                url = "branchesSiteDecorationV3";//分校场地装修
                break;
            case "branches_site_decoration_v4":
                url = "branchesSiteDecorationV4";//分校场地装修
                break;
            case "branches_site_decoration_acceptance":
                url = "branchesSiteDecorationAcceptance";//分校场地装修验收申请
                break;
            // The acceptance versions are not listed in order and have no v4 case; a v4 type
            // string would reach the default route.
            case "branches_site_decoration_acceptance_v3":
                url = "branchesSiteDecorationAcceptanceV3";//分校场地装修验收申请
                break;
            case "branches_site_decoration_acceptance_v2":
                url = "branchesSiteDecorationAcceptanceV2";//分校场地装修验收申请
                break;
            case "branches_site_decoration_acceptance_v5":
                url = "branchesSiteDecorationAcceptanceV5";//分校场地装修验收申请
                break;
            case "branches_site_decoration_acceptance_v6":
                url = "branchesSiteDecorationAcceptanceV6";//分校场地装修验收申请
                break;
            case "branches_site_decoration_acceptance_v7":
                url = "branchesSiteDecorationAcceptanceV7";//分校场地装修验收申请
                break;
            case "subsidiary_litigation_new":
                url = "subsidiaryLaw";//子公司起诉申请流程
                break;
            case "special_classes_cancel":
                url = "specialClassesCancel";//取消特殊班级审批
                break;
            case "virtual_coins_apply":
                url = "virtualCoins";//虚拟币申请
                break;
            case "virtual_coins_apply_v2":
                url = "virtualCoinsV2";//虚拟币申请
                break;
            case "establish_party_apply":
                url = "establishPartyApply";//成立党组织
                break;
            case "branches_site_rent_return":
                url = "branchesSiteRentReturn";//分校退租流程
                break;
            case "branches_site_rent_return_v2":
                url = "branchesSiteRentReturnV2";//分校退租流程
                break;
            case "branches_site_rent_return_v3":
                url = "branchesSiteRentReturnV3";//分校退租流程
                break;
            case "union_information_change":
                url = "unionInformationChange";//工会信息变更
                break;
            case "shandong_preferential":
                url = "shandongPreferential";//山东优惠
                break;
            case "shandong_principal_approval":
                url = "shandongPrincipalApproval";
                break;
            case "shandong_zongzuo_job_expenses":
                url = "shandongZhongZhuoJobExpenses";
                break;
            // The route name has no visible link to the type key, so this pairing can only be
            // checked against the web app's routes.
            case "project_approval_zs":
                url = "normalHT";
                break;
            case "offline_channel_promotion":
                url = "offlineChannelExtensionInAdvance";//线下渠道推广提前申请审批
                break;
            case "wx_classbook_inside_buy_v3":
                url = "wxClassbookInsideBuyV3";
                break;
            case "wx_classbook_inside_buy_v2":
                url = "wxClassbookInsideBuyV2";
                break;
            case "tianjin_borrow_money":
                url = "tianjinBorrowMoney";//天津借款申请
                break;
            case "tianjin_borrow_money_v2":
                url = "tianjinBorrowMoneyV2";//天津借款申请
                break;
            // This label shares its statement with default. Although default is written in the
            // middle, Java still tries every case label in the switch before falling back to it,
            // so all the cases listed below this one are still matched.
            case "business_entertainment_cost":
            default:
                url = "businessEntertainmentInAdvance";
                break;
            case "old_crm_class_back_apply":
                url = "oldCrmClassBackApply";
                break;
            case "private_car_utility_appli_v2":
                url = "privateCarUtilityAppliV2";//使用私人车辆申请版本2
                break;
            case "private_car_utility_appli_v3":
                url = "privateCarUtilityAppliV3";//使用私人车辆申请版本3
                break;
            case "sms_budget":
                url = "SMSBudgetApproval";//短信预算审批流程
                break;
            case "train_teacher_application_forTeach":
                url = "trainTeacherApplication";
                break;
            case "double_equipment":
                url = "doubleEquipmentClass";
                break;
            case "flow_optimization":
                url = "flowOptimization";
                break;
            case "tq_calling_device_appli":
                url = "tqCallSystem";
                break;
            case "subsidiary_advertisement":
                url = "subsidiaryAdvert";
                break;
            // Both the unversioned and v2 types fall through to one route with no version suffix.
            case "estable_cancel_update_company":
            case "estable_cancel_update_company_v2":
                url = "estableCancelUpdateCompany";
                break;
            case "payment_recevied":
                url = "payAccount";
                break;
            case "branch_use_car_v2":
                url = "branchUseCarV2";
                break;
            case "branch_use_car_v3":
                url = "branchUseCarV3";
                break;
            case "party_funds_out":
                url = "partyFundsOut";
                break;
            case "data_export":
                url = "ExportActivityDataInCenter";
                break;
            case "guandong_un_standard":
                url = "guangdongUnstandard";
                break;
            // The route suffix runs one ahead here as well: unversioned goes to V2, v2 to V3 and
            // v3 to V4, while v4 and v5 (further down) both open V5.
            case "branch_advertisement_contract":
                url = "branchAdvertisementContractV2";
                break;
            case "head_branch_cooperate_process":
                url = "headBranchCooperation";
                break;
            case "branch_qualification_handling":
                url = "branchQualificationHandlingV2";
                break;
            case "branch_agent_contract":
                url = "branchAgentContract";
                break;
            case "trademark_authorization":
                url = "trademarkAuthorization";
                break;
            case "field_external":
                url = "fieldExternal";
                break;
            case "hebei_lose_ticket":
                url = "hebeiLoseTicket";
                break;
            case "committee_dispatch":
                url = "committeeDispatch";
                break;
            case "product_increment":
                url = "productIncrement";
                break;
            // print_approval v6 and v7 share the V6 route, and the unversioned print_approval type
            // is matched much further down.
            case "print_approval_v2":
                url = "printApprovalV2";
                break;
            case "print_approval_v3":
                url = "printApprovalV3";
                break;
            case "print_approval_v4":
                url = "printApprovalV4";
                break;
            case "print_approval_v5":
                url = "printApprovalV5";
                break;
            case "print_approval_v6":
            case "print_approval_v7":
                url = "printApprovalV6";
                break;
            case "branch_building_material_purchase_v2":
                url = "branchBuildingMaterialPurchaseV2";
                break;
            case "branch_building_material_purchase_v3":
                url = "branchBuildingMaterialPurchaseV3";
                break;
            case "branch_building_material_purchase":
                url = "branchBuildingMaterialPurchase";
                break;
            case "cost_in_advance":
                url = "costInAdvance";
                break;
            case "open_class_application":
                url = "openClassApplication";
                break;
            case "mail_group_request":
                url = "mailGroupRequest";
                break;
            case "substitute_invoice":
                url = "substituteInvoice";
                break;
            case "branch_use_car":
                url = "branchUseCar";
                break;
            case "school_administration":
                url = "schoolAdministration";
                break;
            case "branch_data_export_v1":
                url = "branchSchoolDataExport";
                break;
            case "flow_optimization_v2":
                url = "flowOptimizationV2";
                break;
            case "head_branch_cooperate_process_v2":
                url = "headBranchCooperationV2";
                break;
            case "non_train_teacher_application":
                url = "nonTrainTeacherApplication";
                break;
            case "union_use_funds":
                url = "unionExpense";
                break;
            // The v3 financial information type is matched here, apart from the unversioned and v2
            // cases higher up; the switch order has no effect on which case matches.
            case "financial_information_v3":
                url = "financialInformationV3";
                break;
            case "online_course_open_apply":
                url = "onlineCourseOpen";
                break;
            case "head_branch_advert_contract":
                url = "headBranchAdvert";
                break;
            // The unversioned type opens a route that carries a V2 suffix, like
            // branch_qualification_handling above.
            case "branch_noagent_contract":
                url = "branchNoagentContractV2";
                break;
            case "private_car_utility_appli":
                url = "privateCarUtilityAppli";
                break;
            case "branches_office_fire_reform_v2":
                url = "branchesOfficeFireReformV2";
                break;
            case "branches_office_fire_reform_v3":
                url = "branchesOfficeFireReformV3";
                break;
            case "non_train_teacher_application_v2":
                url = "nonTrainTeacherApplicationV2";
                break;
            case "school_administration_v2":
                url = "schoolAdministrationV2";
                break;
            case "party_funds_out_v2":
                url = "partyFundsOutV2";
                break;
            case "head_branch_litigation":
                url = "headBranchLaw";
                break;
            case "branch_advertisement_print":
                url = "branchAdvertisementPrint";
                break;
            case "print_approval":
                url = "printApproval";
                break;
            case "network_link_apply":
                url = "networkLinkApply";
                break;
            case "wx_batch_refund":
                url = "wxBatchRefund";
                break;
            case "branches_office_fire_reform":
                url = "branchesOfficeFireReform";
                break;
            case "double_equipment_v2":
                url = "doubleEquipmentClassV2";
                break;
            // This v4 case adds to the rent-return family above, whose earlier versions each open
            // the route with the matching suffix.
            case "branches_site_rent_return_v4":
                url = "branchesSiteRentReturnV4";
                break;
            case "online_course_open_apply_v2":
                url = "onlineCourseOpenV2";
                break;
            case "leased_site_temp_use":
                url = "leasedSiteTempUse";
                break;
            case "branch_advertisement_contract_v2":
                url = "branchAdvertisementContractV3";
                break;
            case "branch_advertisement_contract_v3":
                url = "branchAdvertisementContractV4";
                break;
            case "branch_advertisement_contract_v4":
            case "branch_advertisement_contract_v5":
                url = "branchAdvertisementContractV5";
                break;
            // The type and route names differ completely here, like several other pairs in this
            // switch, so a typo in either string would send the type to the default route instead.
            case "delay_cost_expenses":
                url = "postponeApply";
                break;
            case "leased_site_temp_use_v2":
                url = "leasedSiteTempUseV2";
                break;
            case "course_report":
                url = "courseReplaceRegister";
                break;
            case "special_instructions_onlycharge":
                url = "specialInstructionsOnlycharge";
                break;
            case "hebei_paike_apply":
                url = "hebeiPaikeApply";
                break;
            case "real_topic_collection":
                url = "realTopicCollection";
                break;
            case "head_branch_other_cooperate_v3":
                url = "headBranchOtherV3";
                break;
            case "head_branch_other_cooperate_v4":
                url = "headBranchOtherV4";
                break;
            case "head_branch_other_cooperate_v5":
                url = "headBranchOtherV5";
                break;
            // The self-provided PC type and its cancel type open two separate routes, neither of
            // which echoes the type key.
            case "self_provided_pc":
                url = "applyComputerAppli";
                break;
            case "lease_return_space":
                url = "leaseReturnSpace";
                break;
            case "self_provided_pc_cancel":
                url = "cancelComputerAppli";
                break;
            // Each dispatch_submit_apply version from the unversioned one through v5 opens the
            // route with the matching suffix.
            case "dispatch_submit_apply":
                url = "dispatchSubmitApply";
                break;
            case "dispatch_submit_apply_v2":
                url = "dispatchSubmitApplyV2";
                break;
            case "dispatch_submit_apply_v3":
                url = "dispatchSubmitApplyV3";
                break;
            case "dispatch_submit_apply_v4":
                url = "dispatchSubmitApplyV4";
                break;
            case "dispatch_submit_apply_v5":
                url = "dispatchSubmitApplyV5";
                break;
        }
        // Any applicationType without its own case has already been given the default route by
        // this point.
        return url;
    }

    @Override
    public int getItemCount() {
        // The row count is read straight from the shared list, so it only changes after the caller
        // edits the list and notifies the adapter.
        return list.size();
    }

    /**
     * A later call replaces any earlier listener, and passing null turns off outer-row tap
     * reporting. Rows that are already bound pick up the change because their click handlers read
     * this field when tapped.
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The position passed in is the holder's adapter position at the moment of the tap, as read by
     * the outer row's click handler.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * This is an inner class, not a static one, so each holder keeps a reference to the adapter
     * that created it.
     */
    public class UrbanQueryCodeDialogViewHolder extends RecyclerView.ViewHolder {
        /**
         * llParent takes the tap that reports the position, and llContentParent both shows the
         * selection border and opens the web page.
         */
        public LinearLayout llParent, llContentParent;
        public TextView tvCode, tvTime, tvTitle, tvName, tvHave;
        public CheckBox cbSelect;

        public UrbanQueryCodeDialogViewHolder(@NonNull View itemView) {
            super(itemView);
            // Every view is looked up by id in the row inflated in onCreateViewHolder, so the
            // layout must contain all eight ids for binding to work.
            llParent = itemView.findViewById(R.id.ll_parent);
            llContentParent = itemView.findViewById(R.id.ll_content_parent);
            tvCode = itemView.findViewById(R.id.tv_code);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvName = itemView.findViewById(R.id.tv_name);
            tvHave = itemView.findViewById(R.id.tv_have);
            cbSelect = itemView.findViewById(R.id.cb_select);
        }
    }
}
