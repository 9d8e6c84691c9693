package com.melnono.oa.ui.home.work.approvemsg.newoa.newoawebview;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.config.BaseConfig;
import com.melnono.oa.manage.entity.entity.IdEntity;
import com.melnono.oa.manage.entity.entity.MaterialAttachmentEntity;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.commonui.newselectstaff.NewSelectStaffActivity;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.HeBeiZhuSuBuTie.HeBeiZhuSuBuTieActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.TingKeZhengShouJu.TingKeZhengShouJuShenQingActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.administrativePresentationApply.AdministrativePresentationApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.campusBus.CampusBusApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.campusBusV2.CampusBusApplyV2Activity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.chanPinZengZhi.ChanPingZengZhiActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.dangJianJingFei.DangJianJingFeiActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.faPiaoShouJuTingKeZheng.FaPiaoShouJuTingKeZhengShenQingActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.fenXiaoHuoDongYongShu.FenXiaoHuoDongYongShuActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.fenXiaoWangLuoGuangGao.FenXiaoWangLuoGuangGaoActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.fenXiaoZiZhiBanLi.FenXiaoZiZhiBanLiActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.gongHuiXinXiBianGeng.GongHuiXinXiBianGengActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.gongsiZhengJianShiYongShenQing.GongSiZhengJianShiYongShenQingActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.guangDongShouJiHaoShenQing.GuangDongShouJiHaoActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.guangZhouJiaoShiChuZu.GuangZhouFenXiaoChuZuActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.heBeiChePiao.HeBeiChePiaoApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.heBeiKaiBan.HeBeiKaiBanActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.heBeiShiChangShuJuXinZeng.ShiChangShuJuXinZengActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.huayanBaoXiaoJieKuan.HuaYanBaoXiaoJieKuanApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.huayanBaoXiaoJieKuanV3.HuaYanBaoXiaoJieKuanApplyV3Activity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.jiaoShiChuZu210220.JiaoShiChuZuActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.labourUnion.LabourUnionApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.liuChengXinZengYouHuaTingYong.LiuChengXinZengYouHuaTingYongActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.mingPianShenQing.MingPianShenQingActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.networkLinkApply.NetworkLinkApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoacomputersubsidyapply.NewOaComputerSubsidyApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoacomputersubsidycancelapply.NewOaComputerSubsidyCancelApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoaengravingstampapply.NewOaEngravingStampApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoaofficialbusinessstampapply.NewOaOfficialBusinessStampApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoaoutsidestampapply.NewOaOutSideStampApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoapersonalstampapply_v2.NewOaPersonalUseSealApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoareplaceinvoiceapply.NewOaReplaceInvoiceApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.niaoNingSpecialApply.NiaoNingSpecialApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.secondDomain.SecondDomainApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.serviceMatters.ServiceMattersApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.shanDongPrincipal.ShanDongPrincipalApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.shanDongYouHui.ShanDongYouHuiActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.shiChangJianZhiFei.ShiChangJianZhiFeiActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.shiQianShenQingV2.ShiQianShenQingActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.shuangShi.ShuangShiSheBeiActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.shuangShiV2.ShuangShiSheBeiV2Activity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.siCheGongYong.SiCheGongYongActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.smallClassApply.SmallClassApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.specialCaseDescription.SpecialCaseDescriptionApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.subSchoolTaxiApply.SubSchoolTaxiApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.teShuYingJi.TeShuYingJiShenQingActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.teacherScheduling.HeBeiTeacherSchedulingApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.tianJinEnterpriseManagement.businessLoanAndPettyCashApplication.BusinessLoanAndPettyCashApplicationApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.tianJinEnterpriseManagement.expenseReimbursement.ExpenseReimbursementApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.tqCallSystem.TqApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.virtualcurrencyapply.VirtualCurrencyApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.waiDanShiJian.YuanGongWaiPaiShenQingActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.waiZuShenQing.WaiZuShenQingActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.wangXiaoShiPinKaoBei.WangXiaoShiPinKaoBeiShenQingActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.wangZhanQuanXian.WangZhanQuanXianActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.xinXiQuanXian.XinXiXiQuanXianShenQingActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.xinXiQuanXianV2.XinXiXiQuanXianShenQingV2Activity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.xinXiXiTongShuJuWeiHu.XinXiXiTongShuJuWeiHuShenQingActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.xinXiXiTongShuJuWeiHuV2.XinXiXiTongShuJuWeiHuShenQingV2Activity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.zhenTiShouJi.ZhenTiShouJiActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.zongBuYongChe.ZongBuYongCheActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.zongBuYongCheV2.ZongBuYongCheV2Activity;
import com.melnono.oa.ui.home.work.video.IVideoListContract;
import com.melnono.oa.ui.home.work.video.VideoListPresenter;

/**
 * The activity hosts the new-OA web page and turns its event-bus messages into native actions. It
 * opens approval form screens in create, copy or resubmit mode, picks staff, dials numbers, shows
 * attachments, or reloads the page. It reuses the video-list presenter and view contract for its
 * page.
 */
public class NewOaWebViewActivity extends BaseActivity<IVideoListContract.IVideoListView, VideoListPresenter>
        implements IVideoListContract.IVideoListView {
    /**
     * This is set only by the GOTO_H5 events and is cleared 4000 ms later. Outside that window it
     * is null.
     */
    private NewOaH5Entity newOaH5EntityTemp;
    /**
     * This holds the last URL loaded into the web view by a GOTO_H5 event.
     */
    private String urlPath;
    private VideoListViewHolder videoListViewHolder;
    /**
     * The GOTO_H5 cases set this to "IS_FROM_CREATE_PAGE" or "IS_FROM_LIST_PAGE". It starts empty.
     */
    private String isFromWhere = "";
    /**
     * This holds the value isFromWhere had just before the latest GOTO_H5 event overwrote it.
     */
    private String isFromWhereHistory = "";
    /**
     * It is true only during the 4000 ms after a GOTO_FORWARD_PAGE event.
     */
    private boolean isGoBack = false;
    /**
     * It starts at -1 and becomes 1 once a GOTO_H5 window has ended.
     */
    private int listType = -1;
    /**
     * It starts true, is set true again by each GOTO_H5 event, and becomes false when that event's
     * 4000 ms timer runs.
     */
    private boolean isFristLoad = true;
    /**
     * This keeps the header title from the last SELECT_NEWOA_PEOPLE event. It holds null if that
     * event carried no text.
     */
    private String peopleTitle = "";

    // Opens the screen or runs the action that matches the message type.
    @Override
    public void handleEventBus(final EventBusEntity eventBusMsg) {
        // A null type ends handling here, because a Java switch on a null String throws
        // NullPointerException.
        String typeStr = eventBusMsg.getTypeStr();
        if (typeStr == null) {
            return;
        }

        // Both variables are declared once outside the switch, because all cases share one scope
        // in Java and a declaration per case would clash. Every case assigns them before use.
        String msgInfo;
        Intent intent;
        switch (typeStr) {
            // Opens the profile of the person whose id came with the event. A missing entity or id
            // is ignored. The cast throws ClassCastException for any other object type.
            case "GET_ID":
                IdEntity idEntity = (IdEntity) eventBusMsg.getObject();
                if (idEntity == null || idEntity.id == null) {
                    return;
                }
                intent = new Intent(this, PersonInfoActivity.class);
                // The profile screen takes a follow-list item rather than a bare id, so a new item
                // is built that carries only userId.
                FollowDataResponse.FollowDataItem item = new FollowDataResponse.FollowDataItem();
                item.userId = idEntity.id;
                intent.putExtra("personInfo", item);
                startActivity(intent);
                break;
            // The stamp screens below take a "status" string ("FOR_RECOMMIT", "COPY_FOR_COMMIT",
            // "CREATE_FOR_COMMIT" or "RE_COMMIT") instead of an orderStatus number. Keep that
            // convention when adding cases for them.
            case "REBACK_KEZHI_YINZHANG_SHENQING_V2":
                msgInfo = eventBusMsg.getMsgInfo();
                // The package is written out in full because the _v2 class shares its simple name
                // with the imported one. The same holds for every fully qualified class name in
                // this switch.
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.newoaengravingstampapply_v2.NewOaEngravingStampApplyActivity.class);
                intent.putExtra("status", "FOR_RECOMMIT");
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_KEZHI_YINZHANG_SHENQING_V2":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.newoaengravingstampapply_v2.NewOaEngravingStampApplyActivity.class);
                intent.putExtra("status", "COPY_FOR_COMMIT");
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            // With no extras, the target starts in whatever state it uses by default.
            case "KEZHI_YINZHANG_SHENQING_V2":
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.newoaengravingstampapply_v2.NewOaEngravingStampApplyActivity.class);
                mContext.startActivity(intent);
                break;

            // In the COPY_ cases below, orderStatus is mostly 2, and in the REBACK_ cases it is 3.
            // The self-computer-subsidy screens use their own numbers, so check the target before
            // copying a case. msgInfo is passed through unchecked. A null value is stored as a
            // null extra, and the target decides what to do with it.
            case "COPY_WANGZHAN_QUANXIAN":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, WangZhanQuanXianActivity.class);
                // Targets read the record id under either "appliCode" or "applicationId",
                // depending on the screen. The key must match what that screen reads, or it opens
                // without a record.
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            // This screen reads its id as "applicationId", unlike the website-permission screen
            // just above, which reads "appliCode".
            case "COPY_FENXIAO_GUANGGAO":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, FenXiaoWangLuoGuangGaoActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_SHICHANG_HUODONG_XINZENG":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, ShiChangShuJuXinZengActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_ZONGBU_YONGCHE":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, ZongBuYongCheActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_ZHENTI_SHOUJI":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, ZhenTiShouJiActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_CAMPUS_BUS":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, CampusBusApplyActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            // This opens the same class as COPY_CAMPUS_BUS_V3, only without the isV3 flag.
            case "COPY_CAMPUS_BUS_V2":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, CampusBusApplyV2Activity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            // V3 has no class of its own. It reuses the V2 screen with the isV3 flag, so dropping
            // the flag silently opens the V2 form.
            case "COPY_CAMPUS_BUS_V3":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, CampusBusApplyV2Activity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                intent.putExtra("isV3", true);
                mContext.startActivity(intent);
                break;
            case "COPY_CHEPIAO_HEBEI":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, HeBeiChePiaoApplyActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_GONGSI_ZHENGJIAN_SHIYONG":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, GongSiZhengJianShiYongShenQingActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_SERVICE_MATTERS":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, ServiceMattersApplyActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_GONG_HUI":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, LabourUnionApplyActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            // The shiQianShenQing version is fully qualified, while the imported
            // ShiQianShenQingActivity is the V2 one. The three versions also differ in their id
            // key: the first reads "appliCode", while V2 and V3 read "applicationId".
            case "COPY_SHIQIAN_SHENQING":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.shiQianShenQing.ShiQianShenQingActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_SHIQIAN_SHENQING_V2":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, ShiQianShenQingActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_SHIQIAN_SHENQING_V3":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.shiQianShenQingV3.ShiQianShenQingActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_XINXI_XITONG_QUANXIAN_V2":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, XinXiXiQuanXianShenQingV2Activity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_SICHE_GONGYONG":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, SiCheGongYongActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_YINZHANG_WAIDAI_SHENQING":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.newoaoutsidestampapply_v2.NewOaOutSideStampApplyActivity.class);
                intent.putExtra("status", "COPY_FOR_COMMIT");
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_HEBEI_PAIKE_APPLY":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, HeBeiTeacherSchedulingApplyActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_SMALL_CLASS":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, SmallClassApplyActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_ZONGBU_YONGCHE_V2":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, ZongBuYongCheV2Activity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_TAXI_APPLY":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, SubSchoolTaxiApplyActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_FENXIAO_HUODONG_YONGSHU":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, FenXiaoHuoDongYongShuActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            // The V2 form is the same class, selected by the "version" string rather than by a
            // boolean flag.
            case "COPY_FENXIAO_HUODONG_YONGSHU_V2":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, FenXiaoHuoDongYongShuActivity.class);
                intent.putExtra("version", "v2");
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_FENXIAO_ZIZHI":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, FenXiaoZiZhiBanLiActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            // V2 of the market-activity form is the same class with the isV2 flag.
            case "COPY_SHICHANG_HUODONG_XINZENG_V2":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, ShiChangShuJuXinZengActivity.class);
                intent.putExtra("isV2", true);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_GUANGZHOU_JIAOSHICHUZU":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, GuangZhouFenXiaoChuZuActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_DANGJIAN_JINGFEI":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, DangJianJingFeiActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_CHANPIN_ZENGZHI":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, ChanPingZengZhiActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_TQ_APPLY":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, TqApplyActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_EXPENSE_CLAIM":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, ExpenseReimbursementApplyActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_TINGKEZHENG_SHOUJU":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, TingKeZhengShouJuShenQingActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            // CHANGDI_LINSHI uses the imported JiaoShiChuZuActivity from the jiaoShiChuZu210220
            // package with "applicationId". JIAOSHI_CHUZU uses the older jiaoShiChuZu package with
            // "appliCode".
            case "COPY_CHANGDI_LINSHI":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, JiaoShiChuZuActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_JIAOSHI_CHUZU":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.jiaoShiChuZu.JiaoShiChuZuActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_FAPIAO_SHOUJU_TINGKEZHENG":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, FaPiaoShouJuTingKeZhengShenQingActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_HUAYAN_FEIYONG_BAOXIAO":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, HuaYanBaoXiaoJieKuanApplyActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_HUAYAN_FEIYONG_BAOXIAO_V3":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, HuaYanBaoXiaoJieKuanApplyV3Activity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_HEBEI_ZHUSUBUTIE":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, HeBeiZhuSuBuTieActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_HEBEI_KAIBAN":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, HeBeiKaiBanActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_SHUANGSHI_SHEBEI_SHENQING":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, ShuangShiSheBeiActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_SHUANGSHI_SHEBEI_SHENQING_V2":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, ShuangShiSheBeiV2Activity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_WANGXIAO_SHIPIN_KAOBEI":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, WangXiaoShiPinKaoBeiShenQingActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_YUANGONG_WAIPAI":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, YuanGongWaiPaiShenQingActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_ADMIN_PRESENTATION_V2":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.administrativePresentationApplyV2.AdministrativePresentationApplyActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_WAIZU_SHENQING":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, WaiZuShenQingActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_NIAO_NING_SPECIAL":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, NiaoNingSpecialApplyActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            // This screen uses orderStatus 3 for copy. The other computer-subsidy cases use 1 for
            // SELF_COMPUTER_SUBSIDY and 2 for the details view, which does not follow the COPY_ =
            // 2 pattern used elsewhere.
            case "COPY_SELF_COMPUTER_SUBSIDY":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, NewOaComputerSubsidyApplyActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            // This maps COPY_GONGSHI_YONGZHANG_SHENQING to the _v2 package. The V3 and V4 events
            // both go to the _v3 class, where V4 adds the "version" extra.
            case "COPY_GONGSHI_YONGZHANG_SHENQING":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.newoaofficialbusinessstampapply_v2.NewOaOfficialBusinessStampApplyActivity.class);
                intent.putExtra("status", "COPY_FOR_COMMIT");
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_GONGSHI_YONGZHANG_SHENQING_V4":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.newoaofficialbusinessstampapply_v3.NewOaOfficialBusinessStampApplyActivity.class);
                intent.putExtra("status", "COPY_FOR_COMMIT");
                intent.putExtra("appliCode", msgInfo);
                // Without this extra, the _v3 class opens as V3. Dropping it turns a V4 copy into
                // a V3 one.
                intent.putExtra("version", "v4");
                mContext.startActivity(intent);
                break;
            case "COPY_GONGSHI_YONGZHANG_SHENQING_V3":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.newoaofficialbusinessstampapply_v3.NewOaOfficialBusinessStampApplyActivity.class);
                intent.putExtra("status", "COPY_FOR_COMMIT");
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            // The three create events for this stamp form differ only in package and in the
            // "version" extra, mirroring the copy cases above.
            case "GONGSHI_YONGZHANG_SHENQING":
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.newoaofficialbusinessstampapply_v2.NewOaOfficialBusinessStampApplyActivity.class);
                mContext.startActivity(intent);
                break;
            case "GONGSHI_YONGZHANG_SHENQING_V3":
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.newoaofficialbusinessstampapply_v3.NewOaOfficialBusinessStampApplyActivity.class);
                mContext.startActivity(intent);
                break;
            case "GONGSHI_YONGZHANG_SHENQING_V4":
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.newoaofficialbusinessstampapply_v3.NewOaOfficialBusinessStampApplyActivity.class);
                intent.putExtra("version", "v4");
                mContext.startActivity(intent);
                break;
            // This is the one create-style case of this form that sends a record id, and it uses
            // orderStatus 1.
            case "SELF_COMPUTER_SUBSIDY":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, NewOaComputerSubsidyApplyActivity.class);
                intent.putExtra("orderStatus", 1);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "NIAO_NING_SPECIAL":
                intent = new Intent(mContext, NiaoNingSpecialApplyActivity.class);
                mContext.startActivity(intent);
                break;
            case "WAIZU_SHENQING":
                intent = new Intent(mContext, WaiZuShenQingActivity.class);
                mContext.startActivity(intent);
                break;
            case "REBACK_SICHE_GONGYONG_V2 ":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.siCheGongYongV2.SiCheGongYongActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            // REBACK_ cases reopen an existing application with orderStatus 3, and each one must
            // use the same id key as its COPY_ counterpart.
            case "REBACK_SICHE_GONGYONG":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, SiCheGongYongActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_CAMPUS_BUS":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, CampusBusApplyActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_GUANGZHOU_JIAOSHICHUZU":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, GuangZhouFenXiaoChuZuActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            // The V2 and V3 resubmit cases differ only by the isV3 flag, as with the copy and
            // create cases.
            case "REBACK_CAMPUS_BUS_V2":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, CampusBusApplyV2Activity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_CAMPUS_BUS_V3":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, CampusBusApplyV2Activity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                intent.putExtra("isV3", true);
                mContext.startActivity(intent);
                break;
            case "REBACK_NIAO_NING_SPECIAL":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, NiaoNingSpecialApplyActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_SHICHANG_HUODONG_XINZENG":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, ShiChangShuJuXinZengActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_SHICHANG_HUODONG_XINZENG_V2":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, ShiChangShuJuXinZengActivity.class);
                intent.putExtra("isV2", true);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_WANGZHAN_QUANXIAN":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, WangZhanQuanXianActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_ZONGBU_YONGCHE":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, ZongBuYongCheActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_HEBEI_PAIKE_APPLY":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, HeBeiTeacherSchedulingApplyActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_ZONGBU_YONGCHE_V2":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, ZongBuYongCheV2Activity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_TAXI_APPLY":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, SubSchoolTaxiApplyActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_SHANDONG_YOUHUI":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, ShanDongYouHuiActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_SHANDONG_ZHONGZHUO":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, ShiChangJianZhiFeiActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_SHIQIAN_SHENQING_V2":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, ShiQianShenQingActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_SHIQIAN_SHENQING_V3":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.shiQianShenQingV3.ShiQianShenQingActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_VIRTUAL_COINS":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, VirtualCurrencyApplyActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            // The isV2 flag selects the second virtual-currency form inside the same class.
            case "REBACK_VIRTUAL_COINS_V2":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, VirtualCurrencyApplyActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                intent.putExtra("isV2", true);
                mContext.startActivity(intent);
                break;
            case "REBACK_LIUCHENG_XINZENG_YOUHUA_TINGYONG":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, LiuChengXinZengYouHuaTingYongActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_LIUCHENG_XINZENG_YOUHUA_TINGYONG_V2":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, LiuChengXinZengYouHuaTingYongActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                intent.putExtra("isV2", true);
                mContext.startActivity(intent);
                break;
            case "REBACK_SHUANGSHI_SHEBEI_SHENQING":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, ShuangShiSheBeiActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_SHUANGSHI_SHEBEI_SHENQING_V2":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, ShuangShiSheBeiV2Activity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_WANGXIAO_SHIPIN_KAOBEI":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, WangXiaoShiPinKaoBeiShenQingActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_YUANGONG_WAIPAI":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, YuanGongWaiPaiShenQingActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_ADMIN_PRESENTATION_V2":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.administrativePresentationApplyV2.AdministrativePresentationApplyActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_WAIZU_SHENQING":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, WaiZuShenQingActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_FENXIAO_GUANGGAO":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, FenXiaoWangLuoGuangGaoActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_SERVICE_MATTERS":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, ServiceMattersApplyActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_GONG_HUI":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, LabourUnionApplyActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_XINXI_XITONG_QUANXIAN":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, XinXiXiQuanXianShenQingActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_CHEPIAO_HEBEI":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, HeBeiChePiaoApplyActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_SMALL_CLASS":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, SmallClassApplyActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_NETWORK_LINK_APPLY":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, NetworkLinkApplyActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_HEBEI_ZHUSUBUTIE":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, HeBeiZhuSuBuTieActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_HEBEI_KAIBAN":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, HeBeiKaiBanActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_SECOND_DOMAIN":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, SecondDomainApplyActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_TQ_APPLY":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, TqApplyActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_HUAYAN_FEIYONG_BAOXIAO":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, HuaYanBaoXiaoJieKuanApplyActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_HUAYAN_FEIYONG_BAOXIAO_V3":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, HuaYanBaoXiaoJieKuanApplyV3Activity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_ZHENTI_SHOUJI":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, ZhenTiShouJiActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_TINGKEZHENG_SHOUJU":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, TingKeZhengShouJuShenQingActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_FAPIAO_SHOUJU_TINGKEZHENG":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, FaPiaoShouJuTingKeZhengShenQingActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_FENXIAO_ZIZHI":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, FenXiaoZiZhiBanLiActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_DANGJIAN_JINGFEI":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, DangJianJingFeiActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_GONGHUI_XINXI_BIANGENG":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, GongHuiXinXiBianGengActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_XINXI_XITONG_QUANXIAN_V2":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, XinXiXiQuanXianShenQingV2Activity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_SHIQIAN_SHENQING":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.shiQianShenQing.ShiQianShenQingActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_ADMIN_PRESENTATION":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, AdministrativePresentationApplyActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_SPECIAL_SITUATION":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, SpecialCaseDescriptionApplyActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            // The imported NewOaOfficialBusinessStampApplyActivity is the unversioned one. The _v2
            // and _v3 variants are reached only through the GONGSHI_YONGZHANG events.
            case "COPY_PUBLIC_AFFAIRS_STAMP_APPLY":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, NewOaOfficialBusinessStampApplyActivity.class);
                intent.putExtra("appliCode", msgInfo);
                intent.putExtra("status", "COPY_FOR_COMMIT");
                mContext.startActivity(intent);
                break;
            case "PUBLIC_AFFAIRS_STAMP_APPLY":
                intent = new Intent(mContext, NewOaOfficialBusinessStampApplyActivity.class);
                mContext.startActivity(intent);
                break;
            case "SEAL_MAKE_APPLY":
                intent = new Intent(mContext, NewOaEngravingStampApplyActivity.class);
                mContext.startActivity(intent);
                break;
            // GOTO_FORWARD_PAGE opens no screen. It only raises isGoBack for a fixed window of
            // 4000 ms. A second event inside the window posts another timer, but the first timer
            // still clears the flag at its original time, so the window is never extended by
            // repeats.
            case "GOTO_FORWARD_PAGE":

                isGoBack = true;
                // new Handler() binds to the Looper of the calling thread, so this case, and every
                // case below that posts a delayed reset, must run on a thread that has a Looper
                // (normally the main thread). Otherwise the constructor throws before the flag can
                // be cleared. The posted Runnable is never removed, so it still runs if the
                // activity finishes within the 4000 ms.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        isGoBack = false;
                    }
                }, 4000);

                break;

            // The staff picker results come back through onActivityResult under request code 1006.
            // Each SELECT case uses its own code (1006, 1007, 1008 or 1009), so the result handler
            // must match these numbers.
            case "SELECT_NEWOA_RECEIVER":
                intent = new Intent(mContext, NewSelectStaffActivity.class);
                // The header text is passed as-is to the picker. Only single choice is allowed in
                // every picker case here.
                intent.putExtra("head_title", "选择接收人");

                intent.putExtra("is_multiple_choice", false);
                // startActivityForResult is called on the activity itself, so the result is
                // delivered to this activity and not to mContext.
                startActivityForResult(intent, 1006);
                break;
            // The replace-invoice screen takes a status string. Creating sends "CREATE_FOR_COMMIT"
            // explicitly and no id.
            case "APPLICATION_FOR_ALTERNATIVE_INVOICES":
                intent = new Intent(mContext, NewOaReplaceInvoiceApplyActivity.class);
                intent.putExtra("status", "CREATE_FOR_COMMIT");
                mContext.startActivity(intent);
                break;
            case "COPY_APPLICATION_FOR_ALTERNATIVE_INVOICES":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, NewOaReplaceInvoiceApplyActivity.class);
                intent.putExtra("status", "COPY_FOR_COMMIT");
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            // The detail event reopens an existing invoice application for resubmission under
            // "RE_COMMIT".
            case "APPLICATION_FOR_ALTERNATIVE_INVOICES_DETAIL":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, NewOaReplaceInvoiceApplyActivity.class);
                intent.putExtra("appliCode", msgInfo);
                intent.putExtra("status", "RE_COMMIT");
                mContext.startActivity(intent);
                break;
            // This case and the other two GOTO_H5 cases reload the web view with one fixed entry
            // page and keep the request entity for a short window. The page can read it during the
            // first load, and after 4000 ms the state falls back to list-page mode. All state is
            // set before loadUrl so that anything reading it during the load already sees the new
            // values.
            case "APPLICATION_FOR_ALTERNATIVE_INVOICES_GOTO_H5":
                // The previous mode is saved before it is overwritten. Repeating the event within
                // 4000 ms copies "IS_FROM_CREATE_PAGE" itself into the history, so the older value
                // is lost.
                isFromWhereHistory = isFromWhere;
                isFromWhere = "IS_FROM_CREATE_PAGE";
                isFristLoad = true;
                // The cast throws ClassCastException if the event carries an object of another
                // type. A null object is accepted and simply stored.
                newOaH5EntityTemp = (NewOaH5Entity) eventBusMsg.getObject();
                // The path is appended to the configured base, so a base ending in "/" gives a
                // double slash. The page reloads even if it is already showing this URL.
                urlPath = BaseConfig.INSTANCE.getmNewOaUrl() + "/app/dist/index.html";
                // videoListViewHolder must already hold a created web view when this event
                // arrives. Otherwise this line throws NullPointerException after the fields above
                // have already been changed.
                videoListViewHolder.webView.loadUrl(urlPath);

                // After 4000 ms the entity is dropped, and the mode is forced to list page with
                // listType 1, whatever mode the event set. Any page load that finishes after this
                // point no longer sees the entity.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isFristLoad = false;
                        newOaH5EntityTemp = null;
                        isFromWhere = "IS_FROM_LIST_PAGE";
                        listType = 1;
                    }
                }, 4000);
                break;
            case "SELECT_NEWOA_HUIQIAN":
                intent = new Intent(mContext, NewSelectStaffActivity.class);
                intent.putExtra("head_title", "选择会签人");
                intent.putExtra("is_multiple_choice", false);
                startActivityForResult(intent, 1008);
                break;
            // The title comes from the event, so the web page decides what the picker is for. It
            // is also kept in peopleTitle after the picker opens.
            case "SELECT_NEWOA_PEOPLE":
                peopleTitle = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, NewSelectStaffActivity.class);
                intent.putExtra("head_title", peopleTitle);
                intent.putExtra("is_multiple_choice", false);
                startActivityForResult(intent, 1009);
                break;
            case "SELECT_NEWOA_POLICE_STAMP":
                intent = new Intent(mContext, NewSelectStaffActivity.class);
                intent.putExtra("head_title", "选择监章人");
                intent.putExtra("is_multiple_choice", false);
                startActivityForResult(intent, 1007);
                break;
            case "SHICHANG_HUODONG_XINZENG":
                intent = new Intent(mContext, ShiChangShuJuXinZengActivity.class);
                mContext.startActivity(intent);
                break;
            case "SHICHANG_HUODONG_XINZENG_V2":
                intent = new Intent(mContext, ShiChangShuJuXinZengActivity.class);
                intent.putExtra("isV2", true);
                mContext.startActivity(intent);
                break;
            case "SHIQIAN_SHENQING":
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.shiQianShenQing.ShiQianShenQingActivity.class);
                mContext.startActivity(intent);
                break;
            case "SHIQIAN_SHENQING_V2":
                intent = new Intent(mContext, ShiQianShenQingActivity.class);
                mContext.startActivity(intent);
                break;
            case "SHIQIAN_SHENQING_V3":
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.shiQianShenQingV3.ShiQianShenQingActivity.class);
                mContext.startActivity(intent);
                break;
            case "SICHE_GONGYONG":
                intent = new Intent(mContext, SiCheGongYongActivity.class);
                mContext.startActivity(intent);
                break;
            case "SICHE_GONGYONG_V2 ":
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.siCheGongYongV2.SiCheGongYongActivity.class);
                mContext.startActivity(intent);
                break;
            case "SICHE_GONGYONG_V3":
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.siCheGongYongV3.SiCheGongYongActivity.class);
                mContext.startActivity(intent);
                break;
            case "ZONGBU_YONGCHE_V2":
                intent = new Intent(mContext, ZongBuYongCheV2Activity.class);
                mContext.startActivity(intent);
                break;
            case "ZONGBU_YONGCHE":
                intent = new Intent(mContext, ZongBuYongCheActivity.class);
                mContext.startActivity(intent);
                break;
            case "GONGSI_ZHENGJIAN_SHIYONG":
                intent = new Intent(mContext, GongSiZhengJianShiYongShenQingActivity.class);
                mContext.startActivity(intent);
                break;
            case "YUANGONG_WAIPAI":
                intent = new Intent(mContext, YuanGongWaiPaiShenQingActivity.class);
                mContext.startActivity(intent);
                break;
            case "MINGPIAN_SHENQING":
                intent = new Intent(mContext, MingPianShenQingActivity.class);
                mContext.startActivity(intent);
                break;
            case "ZHENTI_SHOUJI":
                intent = new Intent(mContext, ZhenTiShouJiActivity.class);
                mContext.startActivity(intent);
                break;
            case "SHUANGSHI_SHEBEI_SHENQING":
                intent = new Intent(mContext, ShuangShiSheBeiActivity.class);
                mContext.startActivity(intent);
                break;
            case "FENXIAO_HUODONG_YONGSHU":
                intent = new Intent(mContext, FenXiaoHuoDongYongShuActivity.class);
                mContext.startActivity(intent);
                break;
            case "EXPENSE_CLAIM":
                intent = new Intent(mContext, ExpenseReimbursementApplyActivity.class);
                mContext.startActivity(intent);
                break;
            case "GUANGZHOU_JIAOSHICHUZU":
                intent = new Intent(mContext, GuangZhouFenXiaoChuZuActivity.class);
                mContext.startActivity(intent);
                break;
            // These EDIT_ cases reopen a venue or classroom application with orderStatus 3, and
            // each uses the same id key as its COPY_ case.
            case "EDIT_CHANGDI_LINSHI":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, JiaoShiChuZuActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "EDIT_JIAOSHI_CHUZU":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.jiaoShiChuZu.JiaoShiChuZuActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "JIAOSHI_CHUZU":
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.jiaoShiChuZu.JiaoShiChuZuActivity.class);
                mContext.startActivity(intent);
                break;
            case "CHANGDI_LINSHI":
                intent = new Intent(mContext, JiaoShiChuZuActivity.class);
                mContext.startActivity(intent);
                break;
            case "DANGJIAN_JINGFEI":
                intent = new Intent(mContext, DangJianJingFeiActivity.class);
                mContext.startActivity(intent);
                break;
            case "CHANPIN_ZENGZHI":
                intent = new Intent(mContext, ChanPingZengZhiActivity.class);
                mContext.startActivity(intent);
                break;
            case "XINXI_XITONG_QUANXIAN":
                intent = new Intent(mContext, XinXiXiQuanXianShenQingActivity.class);
                mContext.startActivity(intent);
                break;
            case "XINXI_XITONG_QUANXIAN_V2":
                intent = new Intent(mContext, XinXiXiQuanXianShenQingV2Activity.class);
                mContext.startActivity(intent);
                break;
            case "XINXI_XITONG_WEIHU":
                intent = new Intent(mContext, XinXiXiTongShuJuWeiHuShenQingActivity.class);
                mContext.startActivity(intent);
                break;
            case "XINXI_XITONG_WEIHU_V2":
                intent = new Intent(mContext, XinXiXiTongShuJuWeiHuShenQingV2Activity.class);
                mContext.startActivity(intent);
                break;
            case "HEBEI_KAIBAN":
                intent = new Intent(mContext, HeBeiKaiBanActivity.class);
                mContext.startActivity(intent);
                break;
            case "LIUCHENG_XINZENG_YOUHUA_TINGYONG":
                intent = new Intent(mContext, LiuChengXinZengYouHuaTingYongActivity.class);
                mContext.startActivity(intent);
                break;
            case "LIUCHENG_XINZENG_YOUHUA_TINGYONG_V2":
                intent = new Intent(mContext, LiuChengXinZengYouHuaTingYongActivity.class);
                intent.putExtra("isV2", true);
                mContext.startActivity(intent);
                break;
            case "SHANDONG_ZHONGZHUO":
                intent = new Intent(mContext, ShiChangJianZhiFeiActivity.class);
                mContext.startActivity(intent);
                break;
            case "SHANDONG_YOUHUI":
                intent = new Intent(mContext, ShanDongYouHuiActivity.class);
                mContext.startActivity(intent);
                break;
            case "HUAYAN_FEIYONG_BAOXIAO":
                intent = new Intent(mContext, HuaYanBaoXiaoJieKuanApplyActivity.class);
                mContext.startActivity(intent);
                break;
            case "HUAYAN_FEIYONG_BAOXIAO_V3":
                intent = new Intent(mContext, HuaYanBaoXiaoJieKuanApplyV3Activity.class);
                mContext.startActivity(intent);
                break;
            case "GONGHUI_XINXI_BIANGENG":
                intent = new Intent(mContext, GongHuiXinXiBianGengActivity.class);
                mContext.startActivity(intent);
                break;
            case "SHANDONG_PRINCIPAL":
                intent = new Intent(mContext, ShanDongPrincipalApplyActivity.class);
                mContext.startActivity(intent);
                break;
            case "COPY_SHANDONG_PRINCIPAL":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, ShanDongPrincipalApplyActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_SHANDONG_PRINCIPAL":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, ShanDongPrincipalApplyActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "VIRTUAL_COINS_V2":
                intent = new Intent(mContext, VirtualCurrencyApplyActivity.class);
                intent.putExtra("isV2", true);
                mContext.startActivity(intent);
                break;
            case "VIRTUAL_COINS":
                intent = new Intent(mContext, VirtualCurrencyApplyActivity.class);
                mContext.startActivity(intent);
                break;
            case "TQ_APPLY":
                intent = new Intent(mContext, TqApplyActivity.class);
                mContext.startActivity(intent);
                break;
            case "TAXI_APPLY":
                intent = new Intent(mContext, SubSchoolTaxiApplyActivity.class);
                mContext.startActivity(intent);
                break;
            case "FENXIAO_ZIZHI":
                intent = new Intent(mContext, FenXiaoZiZhiBanLiActivity.class);
                mContext.startActivity(intent);
                break;
            case "FAPIAO_SHOUJU_TINGKEZHENG":
                intent = new Intent(mContext, FaPiaoShouJuTingKeZhengShenQingActivity.class);
                mContext.startActivity(intent);
                break;
            case "FENXIAO_GUANGGAO":
                intent = new Intent(mContext, FenXiaoWangLuoGuangGaoActivity.class);
                mContext.startActivity(intent);
                break;

            case "ADMIN_PRESENTATION":
                intent = new Intent(mContext, AdministrativePresentationApplyActivity.class);
                mContext.startActivity(intent);
                break;
            case "CAMPUS_BUS":
                intent = new Intent(mContext, CampusBusApplyActivity.class);
                mContext.startActivity(intent);
                break;
            case "CAMPUS_BUS_V2":
                intent = new Intent(mContext, CampusBusApplyV2Activity.class);
                mContext.startActivity(intent);
                break;
            case "CAMPUS_BUS_V3":
                intent = new Intent(mContext, CampusBusApplyV2Activity.class);
                intent.putExtra("isV3", true);
                mContext.startActivity(intent);
                break;
            case "NETWORK_LINK_APPLY":
                intent = new Intent(mContext, NetworkLinkApplyActivity.class);
                mContext.startActivity(intent);
                break;
            case "TESHU_YINGJI_JINGFEI_SHENQING":
                intent = new Intent(mContext, TeShuYingJiShenQingActivity.class);
                mContext.startActivity(intent);
                break;
            case "WANGXIAO_SHIPIN_KAOBEI":
                intent = new Intent(mContext, WangXiaoShiPinKaoBeiShenQingActivity.class);
                mContext.startActivity(intent);
                break;
            case "PERSONAL_STAMP_APPLY":
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.newoapersonalstampapply.NewOaPersonalUseSealApplyActivity.class);
                mContext.startActivity(intent);
                break;
            case "COPY_PERSONAL_STAMP_APPLY":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.newoapersonalstampapply.NewOaPersonalUseSealApplyActivity.class);
                intent.putExtra("status", "COPY_FOR_COMMIT");
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "SEAL_TAKEAWAY_APPLY":
                intent = new Intent(mContext, NewOaOutSideStampApplyActivity.class);
                mContext.startActivity(intent);
                break;
            case "SEAL_TAKEAWAY_APPLY_V3":
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.newoaoutsidestampapply_v3.NewOaOutSideStampApplyActivity.class);
                mContext.startActivity(intent);
                break;
            // Details of a computer subsidy use orderStatus 2 on this screen, the value that COPY_
            // cases use elsewhere.
            case "SELF_COMPUTER_SUBSIDY_DETAILS":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, NewOaComputerSubsidyApplyActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            // Unlike the other two GOTO_H5 cases, this one enters "IS_FROM_LIST_PAGE" straight
            // away. Only the first-load flag and the entity mark it as a fresh load during the
            // window.
            case "SELF_COMPUTER_SUBSIDY_GOTO_H5":
                isFromWhereHistory = isFromWhere;
                isFromWhere = "IS_FROM_LIST_PAGE";
                newOaH5EntityTemp = (NewOaH5Entity) eventBusMsg.getObject();
                isFristLoad = true;
                urlPath = BaseConfig.INSTANCE.getmNewOaUrl() + "/app/dist/index.html";
                videoListViewHolder.webView.loadUrl(urlPath);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isFristLoad = false;
                        newOaH5EntityTemp = null;
                        isFromWhere = "IS_FROM_LIST_PAGE";
                        listType = 1;
                    }
                }, 4000);
                break;
            // The cancel-subsidy screen uses 1 for a new request, 2 for details and 3 for copy,
            // matching the subsidy screen above.
            case "SELF_COMPUTER_CANCEL_SUBSIDY_DETAILS":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, NewOaComputerSubsidyCancelApplyActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_SELF_COMPUTER_CANCEL_SUBSIDY":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, NewOaComputerSubsidyCancelApplyActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "SELF_COMPUTER_CANCEL_SUBSIDY":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, NewOaComputerSubsidyCancelApplyActivity.class);
                intent.putExtra("orderStatus", 1);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            // Dials only a number that is present and contains no '*'. Otherwise the event is
            // dropped without any message.
            case "PHONE_CALL":
                if (TextUtils.isEmpty(eventBusMsg.getMsgInfo())) {
                    return;
                }
                // Numbers containing '*' are never passed to the dialer.
                if (eventBusMsg.getMsgInfo().contains("*")) {
                    return;
                }
                // ACTION_DIAL only opens the dialer with the number filled in, so the CALL_PHONE
                // permission is not needed. For example, msgInfo "12345" becomes the URI
                // "tel:12345".
                Intent mIntent2 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + eventBusMsg.getMsgInfo()));
                // NEW_TASK is set even though an activity context is starting the dialer, so the
                // dialer runs as its own task.
                mIntent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mIntent2);
                break;
            case "GEREN_YONGZHANG_SHENQING":
                intent = new Intent(mContext, NewOaPersonalUseSealApplyActivity.class);
                mContext.startActivity(intent);
                break;
            // V4 of the personal-seal form is the imported _v2 class with isV4. The unversioned
            // PERSONAL_STAMP_APPLY uses the older newoapersonalstampapply package.
            case "GEREN_YONGZHANG_SHENQING_V4":

                intent = new Intent(mContext, NewOaPersonalUseSealApplyActivity.class);
                intent.putExtra("isV4", true);
                mContext.startActivity(intent);
                break;
            case "COPY_GEREN_YONGZHANG_SHENQING_V4":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, NewOaPersonalUseSealApplyActivity.class);
                intent.putExtra("status", "COPY_FOR_COMMIT");
                intent.putExtra("isV4", true);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_GEREN_YONGZHANG_SHENQING":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, NewOaPersonalUseSealApplyActivity.class);
                intent.putExtra("status", "COPY_FOR_COMMIT");
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "YINZHANG_WAIDAI_SHENQING":
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.newoaoutsidestampapply_v2.NewOaOutSideStampApplyActivity.class);
                mContext.startActivity(intent);
                break;
            case "COPY_GUANGDONG_SHOUJIHAO":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, GuangDongShouJiHaoActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "GUANGDONG_SHOUJIHAO":

                intent = new Intent(mContext, GuangDongShouJiHaoActivity.class);
                mContext.startActivity(intent);
                break;
            case "SECOND_DOMAIN":

                intent = new Intent(mContext, SecondDomainApplyActivity.class);
                mContext.startActivity(intent);
                break;
            case "COPY_SECOND_DOMAIN":

                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, SecondDomainApplyActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "BUSINESS_BORROW_AND_RESERVE":

                intent = new Intent(mContext, BusinessLoanAndPettyCashApplicationApplyActivity.class);
                mContext.startActivity(intent);
                break;
            case "COPY_BUSINESS_BORROW_AND_RESERVE":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, BusinessLoanAndPettyCashApplicationApplyActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            // This case does the same as the invoice GOTO_H5 case above; the event name only tells
            // the two senders apart. Keep the three copies in step when changing the timer or the
            // reset values.
            case "STAMP_APPLY_GOTO_H5":
                isFromWhereHistory = isFromWhere;
                isFromWhere = "IS_FROM_CREATE_PAGE";
                newOaH5EntityTemp = (NewOaH5Entity) eventBusMsg.getObject();

                isFristLoad = true;
                urlPath = BaseConfig.INSTANCE.getmNewOaUrl() + "/app/dist/index.html";

                videoListViewHolder.webView.loadUrl(urlPath);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        isFristLoad = false;
                        newOaH5EntityTemp = null;
                        isFromWhere = "IS_FROM_LIST_PAGE";
                        listType = 1;
                    }
                }, 4000);

                break;
            // A null attachment object is ignored. Any object of another type throws
            // ClassCastException at the cast.
            case "ATTACHMENTS_SHOW":
                MaterialAttachmentEntity entity = (MaterialAttachmentEntity) eventBusMsg.getObject();
                if (entity == null) {
                    return;
                }
                showAttachments(entity.title, entity.images, entity.files);
                break;
            case "COPY_MINGPIAN_SHENQING":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, MingPianShenQingActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_ADMIN_PRESENTATION":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, AdministrativePresentationApplyActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_SEAL_TAKEAWAY_APPLY":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, NewOaOutSideStampApplyActivity.class);
                intent.putExtra("appliCode", msgInfo);
                intent.putExtra("status", "COPY_FOR_COMMIT");
                mContext.startActivity(intent);
                break;
            case "HEBEI_PAIKE_APPLY":
                intent = new Intent(mContext, HeBeiTeacherSchedulingApplyActivity.class);
                mContext.startActivity(intent);
                break;
            case "ADMIN_PRESENTATION_V2":
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.administrativePresentationApplyV2.AdministrativePresentationApplyActivity.class);
                mContext.startActivity(intent);
                break;
            case "SMALL_CLASS":
                intent = new Intent(mContext, SmallClassApplyActivity.class);
                mContext.startActivity(intent);
                break;
            case "FENXIAO_HUODONG_YONGSHU_V2":
                intent = new Intent(mContext, FenXiaoHuoDongYongShuActivity.class);
                intent.putExtra("version", "v2");
                mContext.startActivity(intent);
                break;
            case "GONG_HUI":
                intent = new Intent(mContext, LabourUnionApplyActivity.class);
                mContext.startActivity(intent);
                break;
            case "REBACK_SICHE_GONGYONG_V3":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.siCheGongYongV3.SiCheGongYongActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "CHEPIAO_HEBEI":
                intent = new Intent(mContext, HeBeiChePiaoApplyActivity.class);
                mContext.startActivity(intent);
                break;
            case "COPY_GONGHUI_XINXI_BIANGENG":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, GongHuiXinXiBianGengActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_XINXI_XITONG_WEIHU":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, XinXiXiTongShuJuWeiHuShenQingActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_SEAL_MAKE_APPLY":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, NewOaEngravingStampApplyActivity.class);
                intent.putExtra("appliCode", msgInfo);
                intent.putExtra("status", "COPY_FOR_COMMIT");
                mContext.startActivity(intent);
                break;
            case "WANGZHAN_QUANXIAN":
                intent = new Intent(mContext, WangZhanQuanXianActivity.class);
                mContext.startActivity(intent);
                break;
            case "COPY_SHANDONG_ZHONGZHUO":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, ShiChangJianZhiFeiActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "SEAL_TAKEAWAY_APPLY_DETAILS":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, NewOaOutSideStampApplyActivity.class);
                intent.putExtra("status", "FOR_RECOMMIT");
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "SEAL_MAKE_APPLY_DETAILS":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, NewOaEngravingStampApplyActivity.class);
                intent.putExtra("appliCode", msgInfo);
                intent.putExtra("status", "FOR_RECOMMIT");
                mContext.startActivity(intent);
                break;
            case "COPY_SHANDONG_YOUHUI":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, ShanDongYouHuiActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_VIRTUAL_COINS":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, VirtualCurrencyApplyActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_XINXI_XITONG_QUANXIAN":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, XinXiXiQuanXianShenQingActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "REBACK_MINGPIAN_SHENQING":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, MingPianShenQingActivity.class);
                intent.putExtra("orderStatus", 3);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_NETWORK_LINK_APPLY":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, NetworkLinkApplyActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_SEAL_TAKEAWAY_APPLY_V3":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.newoaoutsidestampapply_v3.NewOaOutSideStampApplyActivity.class);
                intent.putExtra("status", "COPY_FOR_COMMIT");
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_SICHE_GONGYONG_V2":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.siCheGongYongV2.SiCheGongYongActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_SICHE_GONGYONG_V3":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, com.melnono.oa.ui.home.work.approvemsg.newoa.siCheGongYongV3.SiCheGongYongActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_XINXI_XITONG_WEIHU_V2":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, XinXiXiTongShuJuWeiHuShenQingV2Activity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            case "TINGKEZHENG_SHOUJU":
                intent = new Intent(mContext, TingKeZhengShouJuShenQingActivity.class);
                mContext.startActivity(intent);
                break;
            case "SHUANGSHI_SHEBEI_SHENQING_V2":
                intent = new Intent(mContext, ShuangShiSheBeiV2Activity.class);
                mContext.startActivity(intent);
                break;
            case "COPY_VIRTUAL_COINS_V2":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, VirtualCurrencyApplyActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                intent.putExtra("isV2", true);
                mContext.startActivity(intent);
                break;
            case "SERVICE_MATTERS":
                intent = new Intent(mContext, ServiceMattersApplyActivity.class);
                mContext.startActivity(intent);
                break;
            case "COPY_TESHU_YINGJI_JINGFEI_SHENQING":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, TeShuYingJiShenQingActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("applicationId", msgInfo);
                mContext.startActivity(intent);
                break;
            case "COPY_SPECIAL_SITUATION":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, SpecialCaseDescriptionApplyActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;
            // Any exception from clearing the web cache is swallowed, so finish() always runs and
            // the page closes even if clearing fails.
            case "CLOSE_CURRENTPAGE_ACTION_FOR_VIDEOLIST":
                try {
                    clearWebViewCache();
                } catch (Exception e) {
                }
                finish();
                break;
            case "COPY_LIUCHENG_XINZENG_YOUHUA_TINGYONG_V2":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, LiuChengXinZengYouHuaTingYongActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                intent.putExtra("isV2", true);
                mContext.startActivity(intent);
                break;
            case "SPECIAL_SITUATION":
                intent = new Intent(mContext, SpecialCaseDescriptionApplyActivity.class);
                mContext.startActivity(intent);
                break;
            case "HEBEI_ZHUSUBUTIE":
                intent = new Intent(mContext, HeBeiZhuSuBuTieActivity.class);
                mContext.startActivity(intent);
                break;
            case "COPY_LIUCHENG_XINZENG_YOUHUA_TINGYONG":
                msgInfo = eventBusMsg.getMsgInfo();
                intent = new Intent(mContext, LiuChengXinZengYouHuaTingYongActivity.class);
                intent.putExtra("orderStatus", 2);
                intent.putExtra("appliCode", msgInfo);
                mContext.startActivity(intent);
                break;

            // Unknown message types are ignored, so an event whose name has a typo or extra spaces
            // reaches no screen and no error is raised.
            default:
                break;
        }
    }

}
