/*
 * Turns the JSON body of a started push intent into a navigation target: an activity class plus a
 * Bundle of extras. The target is chosen by the message's msgType value and, for some types, by
 * nested fields or URL substrings. Each route is delivered in one of two ways, set by the
 * isApplicationLive extra: posted at once on the default EventBus as
 * PUSH_ACTION_BY_APPLICATION_LIVE, or handed to the PushConfig singleton after its used flag is
 * set to false. Processing runs in two stages: a raw JSONObject check that can end early for live
 * email pushes, then a Gson parse into typed push entities. Routed messages also have their msgId
 * passed to MarkMsgInstance, and jumpNewsFragment is the shared route into the news tab of
 * MessageMergeActivity.
 */
package com.melnono.oa.manage.oaservice.umeng.pushrooter;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.utils.L;
import com.melnono.oa.manage.config.BaseConfig;
import com.melnono.oa.manage.config.PushConfig;
import com.melnono.oa.manage.entity.entity.push.ApplyPushEntity;
import com.melnono.oa.manage.entity.entity.push.PushEntity;
import com.melnono.oa.manage.entity.entity.push.ReimbursementPushEntity;
import com.melnono.oa.manage.entity.entity.push.ShennongjiaPushEntity;
import com.melnono.oa.manage.entity.entity.push.WorkNetPushEntity;
import com.melnono.oa.manage.markmsginstance.MarkMsgInstance;
import com.melnono.oa.ui.eventbus.PushForApplicationLiveEntity;
import com.melnono.oa.ui.home.HomeActivity;
import com.melnono.oa.ui.home.im.messagemerge.MessageMergeActivity;
import com.melnono.oa.ui.home.news.NewsActivity;
import com.melnono.oa.ui.home.work.approvemsg.approvalactivity.ApprovalDetailActivity;
import com.melnono.oa.ui.home.work.approvemsg.material.webview.MaterialWebViewActivity;
import com.melnono.oa.ui.home.work.approvemsg.newehr.newehrwebview.NewOaWebViewNewEhrActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.HeBeiZhuSuBuTie.HeBeiZhuSuBuTieActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.TingKeZhengShouJu.TingKeZhengShouJuShenQingActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.administrativePresentationApplyV2.AdministrativePresentationApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.campusBus.CampusBusApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.campusBusV2.CampusBusApplyV2Activity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.dangJianJingFei.DangJianJingFeiActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.faPiaoShouJuTingKeZheng.FaPiaoShouJuTingKeZhengShenQingActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.fenXiaoWangLuoGuangGao.FenXiaoWangLuoGuangGaoActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.fenXiaoZiZhiBanLi.FenXiaoZiZhiBanLiActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.gongHuiXinXiBianGeng.GongHuiXinXiBianGengActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.guangZhouJiaoShiChuZu.GuangZhouFenXiaoChuZuActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.heBeiChePiao.HeBeiChePiaoApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.heBeiKaiBan.HeBeiKaiBanActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.labourUnion.LabourUnionApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.liuChengXinZengYouHuaTingYong.LiuChengXinZengYouHuaTingYongActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.mingPianShenQing.MingPianShenQingActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.networkLinkApply.NetworkLinkApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoacomputersubsidyapply.NewOaComputerSubsidyApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoacomputersubsidycancelapply.NewOaComputerSubsidyCancelApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoaengravingstampapply_v2.NewOaEngravingStampApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoaoutsidestampapply.NewOaOutSideStampApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoareplaceinvoiceapply.NewOaReplaceInvoiceApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoawebview.NewOaWebViewActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.niaoNingSpecialApply.NiaoNingSpecialApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.secondDomain.SecondDomainApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.serviceMatters.ServiceMattersApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.shanDongPrincipal.ShanDongPrincipalApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.shanDongYouHui.ShanDongYouHuiActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.shiQianShenQingV3.ShiQianShenQingActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.shuangShi.ShuangShiSheBeiActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.siCheGongYongV3.SiCheGongYongActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.specialCaseDescription.SpecialCaseDescriptionApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.subSchoolTaxiApply.SubSchoolTaxiApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.teacherScheduling.HeBeiTeacherSchedulingApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.virtualcurrencyapply.VirtualCurrencyApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.waiDanShiJian.YuanGongWaiPaiShenQingActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.waiZuShenQing.WaiZuShenQingActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.wangXiaoShiPinKaoBei.WangXiaoShiPinKaoBeiShenQingActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.wangZhanQuanXian.WangZhanQuanXianActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.zhenTiShouJi.ZhenTiShouJiActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.zongBuYongChe.ZongBuYongCheActivity;
import com.melnono.oa.ui.home.work.reimbursement.details.delayreimbursementdetail.DelayReimbursementDetailActivity;
import com.melnono.oa.ui.home.work.reimbursement.details.loandetail.LoanDetailActivity;
import com.melnono.oa.ui.home.work.reimbursement.details.refunddetail.RefundDetailActivity;
import com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail.ReimbursementDetailActivity;
import com.melnono.oa.ui.home.work.sitemanagement.minereserve.MineReserveDetailActivity;
import com.melnono.oa.ui.home.work.video.VideoListActivity;
import com.melnono.oa.ui.home.work.videomeetingmanage.VideoMeetingManageActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Works only as a started service, since onBind returns null. All input arrives through
 * onStartCommand extras, and all output leaves as EventBus events or PushConfig state.
 */
public class PushRooterService extends Service {
    /**
     * Log tag, used only when reading the msgType 8 title fails.
     */
    private static final String TAG = "PushRooterService";

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Expects a "body" string extra holding the push JSON and an optional "isApplicationLive"
     * boolean. Every path, including caught failures, ends by returning the base Service result,
     * so the restart mode is whatever Service.onStartCommand gives.
     */
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // A null intent carries no body or flag, so nothing is routed, posted or stored.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }

        String message = intent.getStringExtra("body");
        // Defaults to false when the extra is missing, so a sender that omits it always gets the
        // PushConfig hand-off instead of an immediate EventBus post.
        boolean isApplicationLive = intent.getBooleanExtra("isApplicationLive", false);

        // The first stage reads the body as a raw JSONObject only to spot email pushes while the
        // app is live. A JSONException is dropped here so that the Gson stage below still runs.
        try {
            JSONObject jsonObject = new JSONObject(message);
            if (isApplicationLive) {
                // optJSONObject returns null when msgType is absent or is not a JSON object, and
                // the email check is then skipped.
                JSONObject msgType = jsonObject.optJSONObject("msgType");
                if (msgType != null) {
                    // optInt yields 0 for a missing or non-numeric value, so only an explicit 11
                    // matches.
                    Integer value = msgType.optInt("value");
                    if (value != null && value == 11) {
                        //email
                        PushForApplicationLiveEntity pushForApplicationLiveEntity = new PushForApplicationLiveEntity();
                        pushForApplicationLiveEntity.targetClass = HomeActivity.class;
                        // HomeActivity receives isEmail=true as its only extra. No msgId is marked
                        // on this route.
                        pushForApplicationLiveEntity.bundle = new Bundle();
                        pushForApplicationLiveEntity.bundle.putBoolean("isEmail", true);
                        EventBus.getDefault().post(new EventBusEntity("PUSH_ACTION_BY_APPLICATION_LIVE", pushForApplicationLiveEntity));
                        // Returning here skips the whole second stage, so a live email push never
                        // posts the red-point event and never touches PushConfig. When the app is
                        // not live, a value of 11 falls through instead. No branch below handles
                        // 11, so only the red-point event and setMoreMsg(true) take effect.
                        return super.onStartCommand(intent, flags, startId);
                    }
                }
            }
        } catch (JSONException e) {
            // 没有获取到
        }

        // The second stage catches any exception from Gson, from a missing nested cell or from a
        // routing step in the outer handler. That handler prints the stack trace, and the method
        // still returns normally.
        try {
            // Posted for every body that reaches this stage, before parsing, so it goes out even
            // when the body later fails to parse.
            EventBus.getDefault().post(new EventBusEntity("IM_PUSH_MESSAGE_CLEAR_RED_POINT", null));
            // PushEntity is read only for msgType and msgId. Each branch parses the same string
            // again into its own richer entity class.
            PushEntity pushEntity = new GsonBuilder().create().fromJson(message, PushEntity.class);
            // Set before the msgType check, so it becomes true even for types that none of the
            // branches handle.
            PushConfig.getInstance().setMoreMsg(true);
            // Branches test msgType in the order 1, 2, 3, 6, 5, 7, 8. A null entity, a null
            // msgType or any other value routes nothing.
            if (pushEntity != null && pushEntity.msgType != null && pushEntity.msgType.value == 1) {
                //走审批逻辑

                ApplyPushEntity applyPushEntity = new GsonBuilder().create().fromJson(message, ApplyPushEntity.class);
                // ApprovalDetailActivity is the default target. The approveTypeId range checks
                // below may replace it with the EHR web view.
                PushForApplicationLiveEntity pushForApplicationLiveEntity = new PushForApplicationLiveEntity();
                pushForApplicationLiveEntity.targetClass = ApprovalDetailActivity.class;
                Bundle bundle = new Bundle();
                // origin_action=true is put for every approval route, including routes that switch
                // to the EHR web view.
                bundle.putBoolean("origin_action", true);
                // id, approveTypeId and applyReqType are copied as ints unconditionally, before
                // any branching.
                bundle.putInt("id", applyPushEntity.applyPushEntityCell.id);
                bundle.putInt("approveTypeId", applyPushEntity.applyPushEntityCell.approveTypeId);
                bundle.putInt("applyReqType", applyPushEntity.applyPushEntityCell.applyReqType);
                // forwardId counts only when it is present and non-zero. It is then put as a long
                // whatever the approveTypeId.
                if (applyPushEntity.applyPushEntityCell.forwardId != null && applyPushEntity.applyPushEntityCell.forwardId != 0) {
                    bundle.putLong("forwardId", applyPushEntity.applyPushEntityCell.forwardId);
                    // An approveTypeId from 15 to 98 inclusive moves the route to the EHR web
                    // view, with the URL keyed by forwardId. Example: forwardId 500 and
                    // approveTypeId 20 give base + "/ehr-app/#/msgIndex?id=500&applyTypeId=20". An
                    // approveTypeId of 14 or 99 keeps ApprovalDetailActivity.
                    if (applyPushEntity.applyPushEntityCell.approveTypeId > 14 && applyPushEntity.applyPushEntityCell.approveTypeId < 99) {
                        pushForApplicationLiveEntity.targetClass = NewOaWebViewNewEhrActivity.class;
                        bundle.putString("url", BaseConfig.INSTANCE.getmNewEhrUrl() + "/ehr-app/#/msgIndex?id=" + applyPushEntity.applyPushEntityCell.forwardId + "&applyTypeId=" + applyPushEntity.applyPushEntityCell.approveTypeId);
                    }
                } else {
                    // Without a forwardId, the same 15–98 range builds the URL from the apply id
                    // under the applyId parameter. Example: id 42 and type 30 give
                    // "...msgIndex?applyId=42&applyTypeId=30".
                    if (applyPushEntity.applyPushEntityCell.approveTypeId > 14 && applyPushEntity.applyPushEntityCell.approveTypeId < 99) {
                        pushForApplicationLiveEntity.targetClass = NewOaWebViewNewEhrActivity.class;
                        bundle.putString("url", BaseConfig.INSTANCE.getmNewEhrUrl() + "/ehr-app/#/msgIndex?applyId=" + applyPushEntity.applyPushEntityCell.id + "&applyTypeId=" + applyPushEntity.applyPushEntityCell.approveTypeId);
                    }
                }
                // Marked after the target is decided but before delivery, so the mark happens on
                // both the posted and the handed-off path.
                MarkMsgInstance.getInstance().msgMark(pushEntity.msgId);
                pushForApplicationLiveEntity.bundle = bundle;
                // The live path posts two events with the same entity: first the navigation event,
                // then REFRASH_DATA_FOR_APPLY_REEDIT_OPERATE.
                if (isApplicationLive) {
                    EventBus.getDefault().post(new EventBusEntity("PUSH_ACTION_BY_APPLICATION_LIVE", pushForApplicationLiveEntity));
                    EventBus.getDefault().post(new EventBusEntity("REFRASH_DATA_FOR_APPLY_REEDIT_OPERATE", pushForApplicationLiveEntity));
                } else {
                    // Not live: the route goes to PushConfig instead of the bus, with the used
                    // flag cleared before the entity is set. Every other branch repeats this same
                    // pair of calls.
                    PushConfig.getInstance().setUsed(false);
                    PushConfig.getInstance().setPushForApplicationLiveEntity(pushForApplicationLiveEntity);
                }
            } else if (pushEntity != null && pushEntity.msgType != null && pushEntity.msgType.value == 2) {
                // Video meeting push (msgType 2). No field besides msgId is read, so
                // VideoMeetingManageActivity gets an empty bundle.
                PushForApplicationLiveEntity pushForApplicationLiveEntity = new PushForApplicationLiveEntity();
                pushForApplicationLiveEntity.targetClass = VideoMeetingManageActivity.class;
                Bundle bundle = new Bundle();
                MarkMsgInstance.getInstance().msgMark(pushEntity.msgId);
                pushForApplicationLiveEntity.bundle = bundle;
                if (isApplicationLive) {
                    EventBus.getDefault().post(new EventBusEntity("PUSH_ACTION_BY_APPLICATION_LIVE", pushForApplicationLiveEntity));
                } else {
                    PushConfig.getInstance().setUsed(false);
                    PushConfig.getInstance().setPushForApplicationLiveEntity(pushForApplicationLiveEntity);
                }
            } else if (pushEntity != null && pushEntity.msgType != null && pushEntity.msgType.value == 3) {
                //财务
                ReimbursementPushEntity reimbursementPushEntity = new GsonBuilder().create().fromJson(message, ReimbursementPushEntity.class);
                // Finance push (msgType 3). The cell's type selects one of four detail screens for
                // values 1 to 4. Any other type leaves targetClass as the new entity holds it, yet
                // the bundle is still filled and delivered.
                PushForApplicationLiveEntity pushForApplicationLiveEntity = new PushForApplicationLiveEntity();
                //报销
                if (reimbursementPushEntity.reimbursementPushEntityCell.type == 1) {
                    pushForApplicationLiveEntity.targetClass = ReimbursementDetailActivity.class;
                }
                //借款
                else if (reimbursementPushEntity.reimbursementPushEntityCell.type == 2) {
                    pushForApplicationLiveEntity.targetClass = LoanDetailActivity.class;
                }
                //还款
                else if (reimbursementPushEntity.reimbursementPushEntityCell.type == 3) {
                    pushForApplicationLiveEntity.targetClass = RefundDetailActivity.class;
                }
                //延期报销
                else if (reimbursementPushEntity.reimbursementPushEntityCell.type == 4) {
                    pushForApplicationLiveEntity.targetClass = DelayReimbursementDetailActivity.class;
                }
                Bundle bundle = new Bundle();
                // All three extras are copied whatever the type, so each detail screen receives
                // the same keys: receiptId, receiptType and processInstanceId.
                bundle.putInt("receiptId", reimbursementPushEntity.reimbursementPushEntityCell.id);
                bundle.putInt("receiptType", reimbursementPushEntity.reimbursementPushEntityCell.type);
                bundle.putString("processInstanceId", reimbursementPushEntity.reimbursementPushEntityCell.processInstanceId);
                MarkMsgInstance.getInstance().msgMark(pushEntity.msgId);
                pushForApplicationLiveEntity.bundle = bundle;
                // Live delivery also posts REIMBURSEMENT_PUSH_REFRASH with the same entity, after
                // the navigation event.
                if (isApplicationLive) {
                    EventBus.getDefault().post(new EventBusEntity("PUSH_ACTION_BY_APPLICATION_LIVE", pushForApplicationLiveEntity));
                    EventBus.getDefault().post(new EventBusEntity("REIMBURSEMENT_PUSH_REFRASH", pushForApplicationLiveEntity));
                } else {
                    PushConfig.getInstance().setUsed(false);
                    PushConfig.getInstance().setPushForApplicationLiveEntity(pushForApplicationLiveEntity);
                }
            } else if (pushEntity != null && pushEntity.msgType != null && pushEntity.msgType.value == 6) {
                //工作网消息
                WorkNetPushEntity workNetPushEntity = new GsonBuilder().create().fromJson(message, WorkNetPushEntity.class);
                // Work-net push (msgType 6). The default route is VideoListActivity with the inner
                // title and url. It is delivered when no webviewTypeId case or newoa URL applies.
                // Several cases below reuse this entity and bundle and change only the target or
                // add flags.
                PushForApplicationLiveEntity pushForApplicationLiveEntity = new PushForApplicationLiveEntity();
                pushForApplicationLiveEntity.targetClass = VideoListActivity.class;
                Bundle bundle = new Bundle();
                bundle.putString("title", workNetPushEntity.workNetPushEntityInner.title);
                bundle.putString("url", workNetPushEntity.workNetPushEntityInner.url);
                // The message is marked here, before any sub-route. The webviewTypeId 2 case marks
                // it again through jumpNewsFragment.
                MarkMsgInstance.getInstance().msgMark(pushEntity.msgId);
                pushForApplicationLiveEntity.bundle = bundle;
                // Any exception during sub-routing is swallowed without logging. In that case
                // nothing is posted or stored for this message, although it was already marked.
                try {
                    //消息助手
                    if (workNetPushEntity.workNetPushEntityInner.webviewTypeId == 2) {
                        // The news route replaces the default, and the VideoListActivity entity
                        // built above is not delivered.
                        jumpNewsFragment(isApplicationLive, pushEntity.msgId);
                    }
                    //场地预约详情，id 取 url 最后一段
                    else if (workNetPushEntity.workNetPushEntityInner.webviewTypeId == 3) {
                        if (!TextUtils.isEmpty(workNetPushEntity.workNetPushEntityInner.url)) {
                            // String.split drops trailing empty strings. "/reserve/123" and
                            // "/reserve/123/" both end in "123". A url made only of slashes gives
                            // an empty array, so no route is made.
                            String[] infos = workNetPushEntity.workNetPushEntityInner.url.split("/");
                            if (infos != null && infos.length > 0) {
                                String id = infos[infos.length - 1];
                                // A fresh entity and bundle are used, so MineReserveDetailActivity
                                // receives only detail_id and not the default title and url.
                                PushForApplicationLiveEntity pushForApplicationLiveEntity1 = new PushForApplicationLiveEntity();
                                pushForApplicationLiveEntity1.targetClass = MineReserveDetailActivity.class;
                                Bundle bundle1 = new Bundle();
                                bundle1.putString("detail_id", id);
                                pushForApplicationLiveEntity1.bundle = bundle1;
                                if (isApplicationLive) {
                                    EventBus.getDefault().post(new EventBusEntity("PUSH_ACTION_BY_APPLICATION_LIVE", pushForApplicationLiveEntity1));
                                } else {
                                    PushConfig.getInstance().setUsed(false);
                                    PushConfig.getInstance().setPushForApplicationLiveEntity(pushForApplicationLiveEntity1);
                                }
                            }
                        }
                    }
                    //资料
                    else if (workNetPushEntity.workNetPushEntityInner.webviewTypeId == 6) {
                        // The material route keeps the default title and url extras and adds
                        // isFromMsg=true.
                        pushForApplicationLiveEntity.targetClass = MaterialWebViewActivity.class;
                        bundle.putBoolean("isFromMsg", true);
                        if (isApplicationLive) {
                            EventBus.getDefault().post(new EventBusEntity("PUSH_ACTION_BY_APPLICATION_LIVE", pushForApplicationLiveEntity));
                        } else {
                            PushConfig.getInstance().setUsed(false);
                            PushConfig.getInstance().setPushForApplicationLiveEntity(pushForApplicationLiveEntity);
                        }
                    }
                    //新EHR 功能
                    else if (workNetPushEntity.workNetPushEntityInner.webviewTypeId == 8) {
                        // The EHR web view receives the default title and url extras unchanged.
                        pushForApplicationLiveEntity.targetClass = NewOaWebViewNewEhrActivity.class;
                        if (isApplicationLive) {
                            EventBus.getDefault().post(new EventBusEntity("PUSH_ACTION_BY_APPLICATION_LIVE", pushForApplicationLiveEntity));
                        } else {
                            PushConfig.getInstance().setUsed(false);
                            PushConfig.getInstance().setPushForApplicationLiveEntity(pushForApplicationLiveEntity);
                        }
                    } //新OA 功能
                    else if (workNetPushEntity.workNetPushEntityInner.url.contains("newoa")) {
                        String url = workNetPushEntity.workNetPushEntityInner.url;
                        // Without isBack=1, every newoa URL opens the generic OA web view. With
                        // it, the URL is matched against form keys to pick a native screen.
                        if(!url.contains("isBack=1")) {
                            pushForApplicationLiveEntity.targetClass = NewOaWebViewActivity.class;
                            bundle.putBoolean("isFromMsg", true);
                        } else {
                            // The chain stops at the first match and uses contains, so a key that
                            // is a prefix of another must come after it. The pairs are:
                            // self_provided_pc_cancel before self_provided_pc,
                            // seal_engraving_appli_my_v2 before seal_engraving_appli,
                            // school_administration_v2 before school_administration,
                            // branch_use_car_v2 before branch_use_car, and flow_optimization_v2
                            // before flow_optimization. Swapping a pair would send the longer key
                            // to the shorter key's screen.
                            if (url.contains("self_provided_pc_cancel")) {
                                pushForApplicationLiveEntity.targetClass = NewOaComputerSubsidyCancelApplyActivity.class;
                            } else if (url.contains("self_provided_pc")) {
                                pushForApplicationLiveEntity.targetClass = NewOaComputerSubsidyApplyActivity.class;
                            } else if (url.contains("seal_takeaway_apply") && !url.contains("seal_takeaway_apply_v2")) {
                                pushForApplicationLiveEntity.targetClass = NewOaOutSideStampApplyActivity.class;
                            } else if (url.contains("substitute_invoice")) {
                                pushForApplicationLiveEntity.targetClass = NewOaReplaceInvoiceApplyActivity.class;
                            } else if (url.contains("seal_engraving_appli_my_v2")) {
                                pushForApplicationLiveEntity.targetClass = NewOaEngravingStampApplyActivity.class;
                            } else if (url.contains("seal_engraving_appli")) {
                                // Fully qualified because the imported class with this simple name
                                // comes from the newoaengravingstampapply_v2 package.
                                pushForApplicationLiveEntity.targetClass = com.melnono.oa.ui.home.work.approvemsg.newoa.newoaengravingstampapply.NewOaEngravingStampApplyActivity.class;
                            } else if (url.contains("personal_seal_application_v2")) {
                                // Some keys map to the web view rather than a native screen. Those
                                // branches add isFromMsg=true, as the path without isBack does.
                                pushForApplicationLiveEntity.targetClass = NewOaWebViewActivity.class;
                                bundle.putBoolean("isFromMsg", true);
                            } else if (url.contains("business_use_seal_v2")) {
                                pushForApplicationLiveEntity.targetClass = NewOaWebViewActivity.class;
                                bundle.putBoolean("isFromMsg", true);
                            } else if (url.contains("seal_takeaway_apply_v2")) {
                                pushForApplicationLiveEntity.targetClass = NewOaWebViewActivity.class;
                                bundle.putBoolean("isFromMsg", true);
                            } else if (url.contains("virtual_coins_apply")) {
                                pushForApplicationLiveEntity.targetClass = VirtualCurrencyApplyActivity.class;
                            } else if (url.contains("school_administration_v2")) {
                                // school_administration_v2 uses the imported class from the
                                // administrativePresentationApplyV2 package.
                                pushForApplicationLiveEntity.targetClass = AdministrativePresentationApplyActivity.class;
                            } else if (url.contains("school_administration")) {
                                // Fully qualified because the imported class with this simple name
                                // comes from the V2 package. Plain school_administration URLs open
                                // this one.
                                pushForApplicationLiveEntity.targetClass = com.melnono.oa.ui.home.work.approvemsg.newoa.administrativePresentationApply.AdministrativePresentationApplyActivity.class;
                            } else if (url.contains("liaoning_special_situation")) {
                                pushForApplicationLiveEntity.targetClass = NiaoNingSpecialApplyActivity.class;
                            } else if (url.contains("shandong_principal_approval")) {
                                pushForApplicationLiveEntity.targetClass = ShanDongPrincipalApplyActivity.class;
                            } else if (url.contains("network_link_apply")) {
                                pushForApplicationLiveEntity.targetClass = NetworkLinkApplyActivity.class;
                            } else if (url.contains("service_matters_apply")) {
                                pushForApplicationLiveEntity.targetClass = ServiceMattersApplyActivity.class;
                            } else if (url.contains("hebei_paike_apply")) {
                                pushForApplicationLiveEntity.targetClass = HeBeiTeacherSchedulingApplyActivity.class;
                            } else if (url.contains("use_taxi_branch")) {
                                pushForApplicationLiveEntity.targetClass = SubSchoolTaxiApplyActivity.class;
                            } else if (url.contains("special_instructions_onlycharge")) {
                                pushForApplicationLiveEntity.targetClass = SpecialCaseDescriptionApplyActivity.class;
                            } else if (url.contains("branch_use_car_v2")) {
                                // Must stay before the branch_use_car test, or v2 URLs would open
                                // the first campus bus screen.
                                pushForApplicationLiveEntity.targetClass = CampusBusApplyV2Activity.class;
                            } else if (url.contains("branch_use_car")) {
                                pushForApplicationLiveEntity.targetClass = CampusBusApplyActivity.class;
                            } else if (url.contains("second_level_domain")) {
                                pushForApplicationLiveEntity.targetClass = SecondDomainApplyActivity.class;
                            } else if (url.contains("union_use_funds")) {
                                pushForApplicationLiveEntity.targetClass = LabourUnionApplyActivity.class;
                            } else if (url.contains("hebei_lose_ticket")) {
                                pushForApplicationLiveEntity.targetClass = HeBeiChePiaoApplyActivity.class;
                            } else if (url.contains("field_external")) {
                                pushForApplicationLiveEntity.targetClass = WaiZuShenQingActivity.class;
                            } else if (url.contains("double_equipment")) {
                                pushForApplicationLiveEntity.targetClass = ShuangShiSheBeiActivity.class;
                            } else if (url.contains("hebei_open_class")) {
                                pushForApplicationLiveEntity.targetClass = HeBeiKaiBanActivity.class;
                            } else if (url.contains("hebei_teacher_subsidy")) {
                                pushForApplicationLiveEntity.targetClass = HeBeiZhuSuBuTieActivity.class;
                            } else if (url.contains("headquarters_use_car")) {
                                pushForApplicationLiveEntity.targetClass = ZongBuYongCheActivity.class;
                            } else if (url.contains("party_funds_out")) {
                                pushForApplicationLiveEntity.targetClass = DangJianJingFeiActivity.class;
                            } else if (url.contains("private_car_utility_appli")) {
                                pushForApplicationLiveEntity.targetClass = SiCheGongYongActivity.class;
                            } else if (url.contains("branch_advertisement_print")) {
                                pushForApplicationLiveEntity.targetClass = FenXiaoWangLuoGuangGaoActivity.class;
                            } else if (url.contains("branch_qualification_handling")) {
                                pushForApplicationLiveEntity.targetClass = FenXiaoZiZhiBanLiActivity.class;
                            } else if (url.contains("business_card_apply")) {
                                pushForApplicationLiveEntity.targetClass = MingPianShenQingActivity.class;
                            } else if (url.contains("company_documents_use")) {
                                pushForApplicationLiveEntity.targetClass = NewOaWebViewActivity.class;
                                bundle.putBoolean("isFromMsg", true);
                            } else if (url.contains("special_funds_apply")) {
                                pushForApplicationLiveEntity.targetClass = NewOaWebViewActivity.class;
                                bundle.putBoolean("isFromMsg", true);
                            } else if (url.contains("product_increment")) {
                                pushForApplicationLiveEntity.targetClass = NewOaWebViewActivity.class;
                                bundle.putBoolean("isFromMsg", true);
                            } else if (url.contains("website_access_application")) {
                                pushForApplicationLiveEntity.targetClass = WangZhanQuanXianActivity.class;
                            } else if (url.contains("guandong_classroom_rental")) {
                                pushForApplicationLiveEntity.targetClass = GuangZhouFenXiaoChuZuActivity.class;
                            } else if (url.contains("shandong_preferential")) {
                                pushForApplicationLiveEntity.targetClass = ShanDongYouHuiActivity.class;
                            } else if (url.contains("guandong_mobile_number")) {
                                pushForApplicationLiveEntity.targetClass = NewOaWebViewActivity.class;
                                bundle.putBoolean("isFromMsg", true);
                            } else if (url.contains("cost_in_advance")) {
                                pushForApplicationLiveEntity.targetClass = ShiQianShenQingActivity.class;
                            } else if (url.contains("invoice_receipt_attendace")) {
                                pushForApplicationLiveEntity.targetClass = FaPiaoShouJuTingKeZhengShenQingActivity.class;
                            } else if (url.contains("attendance_agent_receipt")) {
                                pushForApplicationLiveEntity.targetClass = TingKeZhengShouJuShenQingActivity.class;
                            } else if (url.contains("online_video_copy")) {
                                pushForApplicationLiveEntity.targetClass = WangXiaoShiPinKaoBeiShenQingActivity.class;
                            } else if (url.contains("real_topic_collection")) {
                                pushForApplicationLiveEntity.targetClass = ZhenTiShouJiActivity.class;
                            } else if (url.contains("employee_assignment_train")) {
                                pushForApplicationLiveEntity.targetClass = YuanGongWaiPaiShenQingActivity.class;
                            } else if (url.contains("infom_sys_data_maintain")) {
                                pushForApplicationLiveEntity.targetClass = NewOaWebViewActivity.class;
                                bundle.putBoolean("isFromMsg", true);
                            } else if (url.contains("infom_sys_accounts_maintain")) {
                                pushForApplicationLiveEntity.targetClass = NewOaWebViewActivity.class;
                                bundle.putBoolean("isFromMsg", true);
                            } else if (url.contains("union_information_change")) {
                                pushForApplicationLiveEntity.targetClass = GongHuiXinXiBianGengActivity.class;
                            } else if (url.contains("branches_use_book_v3")) {
                                pushForApplicationLiveEntity.targetClass = NewOaWebViewActivity.class;
                                bundle.putBoolean("isFromMsg", true);
                            } else if (url.contains("tianjin_cost_exp")) {
                                pushForApplicationLiveEntity.targetClass = NewOaWebViewActivity.class;
                                bundle.putBoolean("isFromMsg", true);
                            } else if (url.contains("tianjin_borrow_money")) {
                                pushForApplicationLiveEntity.targetClass = NewOaWebViewActivity.class;
                                bundle.putBoolean("isFromMsg", true);
                            } else if (url.contains("flow_optimization_v2")) {
                                // Both flow_optimization keys open the same activity, and
                                // isV2=true is the only difference.
                                pushForApplicationLiveEntity.targetClass = LiuChengXinZengYouHuaTingYongActivity.class;
                                bundle.putBoolean("isV2", true);
                            } else if (url.contains("flow_optimization")) {
                                pushForApplicationLiveEntity.targetClass = LiuChengXinZengYouHuaTingYongActivity.class;
                            } else {
                                // Keys that match nothing fall back to the web view with
                                // isFromMsg=true.
                                pushForApplicationLiveEntity.targetClass = NewOaWebViewActivity.class;
                                bundle.putBoolean("isFromMsg", true);
                            }
                        }


                        // One delivery for every newoa outcome, carrying the target and bundle
                        // chosen above.
                        if (isApplicationLive) {
                            EventBus.getDefault().post(new EventBusEntity("PUSH_ACTION_BY_APPLICATION_LIVE", pushForApplicationLiveEntity));
                        } else {
                            PushConfig.getInstance().setUsed(false);
                            PushConfig.getInstance().setPushForApplicationLiveEntity(pushForApplicationLiveEntity);
                        }
                    } else {
                        // Neither a sub-case nor a newoa URL applied, so the default
                        // VideoListActivity route with title and url is delivered.
                        if (isApplicationLive) {
                            EventBus.getDefault().post(new EventBusEntity("PUSH_ACTION_BY_APPLICATION_LIVE", pushForApplicationLiveEntity));
                        } else {
                            PushConfig.getInstance().setUsed(false);
                            PushConfig.getInstance().setPushForApplicationLiveEntity(pushForApplicationLiveEntity);
                        }
                    }
                } catch (Exception e) {
                }
            } else if (pushEntity != null && pushEntity.msgType != null && pushEntity.msgType.value == 5) {
                //消息助手
                jumpNewsFragment(isApplicationLive, pushEntity.msgId);
            } else if (pushEntity != null && pushEntity.msgType != null && pushEntity.msgType.value == 7) {
                //消息助手
                jumpNewsFragment(isApplicationLive, pushEntity.msgId);
            } else if (pushEntity != null && pushEntity.msgType != null && pushEntity.msgType.value == 8) {
                // msgType 5 and 7 go straight to the news tab. msgType 8 parses its own entity and
                // opens VideoListActivity only when data.url is non-empty; otherwise it opens
                // NewsActivity with an empty bundle.
                ShennongjiaPushEntity shennongjiaPushEntity = new GsonBuilder().create().fromJson(message, ShennongjiaPushEntity.class);
                PushForApplicationLiveEntity pushForApplicationLiveEntity = new PushForApplicationLiveEntity();
                Bundle bundle = new Bundle();
                if (shennongjiaPushEntity != null && shennongjiaPushEntity.data != null && !TextUtils.isEmpty(shennongjiaPushEntity.data.url)) {
                    pushForApplicationLiveEntity.targetClass = VideoListActivity.class;
                    try {
                        // title is put first. If data.title is null, the exception is logged, url
                        // and pageSign are never added, and the target stays VideoListActivity.
                        bundle.putString("title", shennongjiaPushEntity.data.title.desc);
                        bundle.putString("url", shennongjiaPushEntity.data.url);
                        bundle.putInt("pageSign", 19);
                    } catch (Exception e) {
                        L.e(TAG, e.getMessage());
                    }
                } else {
                    pushForApplicationLiveEntity.targetClass = NewsActivity.class;
                }
                // Marked on both the video and the news outcome, after the target is chosen.
                MarkMsgInstance.getInstance().msgMark(pushEntity.msgId);
                pushForApplicationLiveEntity.bundle = bundle;
                if (isApplicationLive) {
                    EventBus.getDefault().post(new EventBusEntity("PUSH_ACTION_BY_APPLICATION_LIVE", pushForApplicationLiveEntity));
                } else {
                    PushConfig.getInstance().setUsed(false);
                    PushConfig.getInstance().setPushForApplicationLiveEntity(pushForApplicationLiveEntity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached by every path except the early email return, including after a caught failure.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Returns no binder, so the service can be started but not bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Shared news-tab route for msgType 5 and 7 and for work-net webviewTypeId 2. It builds its
     * own entity, marks msgId, then posts or hands off exactly as the inline branches do.
     */
    private void jumpNewsFragment(boolean isApplicationLive, long msgId) {
        PushForApplicationLiveEntity pushForApplicationLiveEntity = new PushForApplicationLiveEntity();
        pushForApplicationLiveEntity.targetClass = MessageMergeActivity.class;
        Bundle bundle = new Bundle();
        // The target_fragment value "news" is the only extra MessageMergeActivity receives on this
        // route.
        bundle.putString("target_fragment", "news");
        MarkMsgInstance.getInstance().msgMark(msgId);
        pushForApplicationLiveEntity.bundle = bundle;
        if (isApplicationLive) {
            EventBus.getDefault().post(new EventBusEntity("PUSH_ACTION_BY_APPLICATION_LIVE", pushForApplicationLiveEntity));
        } else {
            PushConfig.getInstance().setUsed(false);
            PushConfig.getInstance().setPushForApplicationLiveEntity(pushForApplicationLiveEntity);
        }
    }
}
