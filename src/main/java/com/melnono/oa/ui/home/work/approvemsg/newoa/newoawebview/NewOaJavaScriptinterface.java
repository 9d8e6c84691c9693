/*
 * Exposes native callbacks to the JavaScript of an embedded web page. Each public
 * @JavascriptInterface method turns one page action into a greenrobot EventBus post of an
 * EventBusEntity, built from an event-name string and an optional payload, and leaves the real
 * work to whichever subscriber handles that name. Most methods come in families, one per form
 * type. A no-argument method posts the bare event with a null payload. The copy, detail and edit
 * variants take JSON text from the page, read one field with optString ("appliCode" or
 * "applicationId", depending on the method), and post it under a COPY_, REBACK_, EDIT_ or
 * _DETAIL(S) event name; malformed JSON is caught and printed, and then nothing is posted. A few
 * methods do more: playvideo checks the network and may show a dialog through the stored context,
 * the picture and video methods parse integer strings, wxShare and FilePreview map JSON to
 * entities with Gson, and Forward picks between two events based on its argument.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoawebview;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.entity.IdEntity;
import com.melnono.oa.manage.entity.entity.MaterialAttachmentEntity;
import com.melnono.oa.manage.entity.entity.WXShareEntity;
import com.melnono.oa.manage.utils.downloadapk.manager.NetStatus;
import com.melnono.oa.manage.utils.downloadapk.manager.UpdateManager;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.tencent.smtt.sdk.WebView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class NewOaJavaScriptinterface {
    /**
     * Log tag used by wxShare, ViewPerson and FilePreview.
     */
    private static final String TAG = "NewOaJavaScriptinterface";
    /**
     * Read only by playvideo, which casts it to AppCompatActivity to host its dialogs, so it must
     * be an activity of that type whenever those branches can run.
     */
    Context context;
    WebView webView;

    /**
     * Stores both references exactly as given, with no checks; playvideo's dialog branches depend
     * on the context passed here.
     */
    public NewOaJavaScriptinterface(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    /**
     * Leaves context and webView null. playvideo's G_STATUS and fallback branches read context, so
     * calls that reach them need an instance built with the two-argument constructor.
     */
    public NewOaJavaScriptinterface() {
    }

    /**
     * Plays the video at addr, subject to the network state. It first posts CLICK_PLAYVIDEO_BTN,
     * then branches on the current NetStatus. On WIFI_STATUS it plays at once. On G_STATUS it asks
     * the user first and plays only on confirm. On any other status it shows a network alert and
     * does not play. Playing means posting addr through realPlayVideo, so playback itself happens
     * in an EventBus subscriber.
     */
    @JavascriptInterface
    public void playvideo(String addr) {
        // Posted before the network check, so subscribers see the click even when no video event
        // follows, for example when the user cancels the dialog or there is no network.
        EventBus.getDefault().post(new EventBusEntity("CLICK_PLAYVIDEO_BTN", null));
        // A final local, so the anonymous dialog listener below can capture the address.
        final String playVideoUrl = addr;
        // The state is read once per call, and all three branches compare this one snapshot; a
        // network change while the dialog is open does not re-route the call.
        NetStatus netStatus = NetStatus.getNetStatus();
        if (netStatus == NetStatus.G_STATUS) {
            // The cast throws ClassCastException if context is not an AppCompatActivity. The
            // dialog text asks whether to continue over mobile data.
            UpdateManager.showNetStatusDialog("当前非wifi环境，将使用移动流量播放，是否继续？", (AppCompatActivity) this.context, new UpdateManager.ShowNetStatusDialogListener() {
                @Override
                public void pressCommit() {
                    // Only the confirm button leads to playback. The address posted is the one
                    // captured when the page called playvideo.
                    realPlayVideo(playVideoUrl);
                }

                @Override
                public void pressCancel() {
                    // Cancelling ends the flow with no post beyond the earlier click event.
                    return;
                }
            });
        } else if (netStatus == NetStatus.WIFI_STATUS) {
            // On Wi-Fi no dialog is shown, so this branch never touches context and works even
            // with the no-argument constructor.
            realPlayVideo(playVideoUrl);
        } else {
            // Reached for every status other than G_STATUS and WIFI_STATUS. Both buttons of this
            // alert have empty bodies, so the user can only dismiss it and the video is never
            // played.
            AlertDialogUtils.showAlertDialog((AppCompatActivity) this.context, "网络不给力,请检测网络！", new AlertDialogUtils.AlerDialogListener() {
                @Override
                public void pressCommit() {

                }

                @Override
                public void pressCancel() {
                    return;
                }
            });
        }
    }

    /**
     * Posts SELF_COMPUTER_SUBSIDY with a null payload. Its counterparts copyPcApply and
     * PcApplyDetail, near the end of the class, carry an appliCode instead.
     */
    @JavascriptInterface
    public void PcApply(){
        EventBus.getDefault().post(new EventBusEntity("SELF_COMPUTER_SUBSIDY", null));
    }

    /**
     * Posts SELF_COMPUTER_CANCEL_SUBSIDY with a null payload. copyPcCancelApply and
     * PcCancelApplyDetail are the code-carrying variants of the same family.
     */
    @JavascriptInterface
    public void PcCancelApply(){
        EventBus.getDefault().post(new EventBusEntity("SELF_COMPUTER_CANCEL_SUBSIDY", null));
    }

    /**
     * Posts PERSONAL_STAMP_APPLY with no payload. copyPersonalStamp sends
     * COPY_PERSONAL_STAMP_APPLY with a code read from JSON.
     */
    @JavascriptInterface
    public void PersonalStamp(){
        EventBus.getDefault().post(new EventBusEntity("PERSONAL_STAMP_APPLY", null));
    }
    /**
     * Posts GEREN_YONGZHANG_SHENQING, an event name separate from PersonalStamp's, so subscribers
     * handle the two entry points independently. copyPersonalStampNew is its copy variant.
     */
    @JavascriptInterface
    public void PersonalStampNew(){
        EventBus.getDefault().post(new EventBusEntity("GEREN_YONGZHANG_SHENQING", null));
    }

    /**
     * Posts SEAL_MAKE_APPLY with a null payload. copySealMakeApply and SealMakeApplyDetail carry
     * the code for the same family.
     */
    @JavascriptInterface
    public void sealMakeApply(){
        EventBus.getDefault().post(new EventBusEntity("SEAL_MAKE_APPLY", null));
    }
    /**
     * Posts KEZHI_YINZHANG_SHENQING_V2 with a null payload. Its copy and detail variants post the
     * COPY_ and REBACK_ forms of that name.
     */
    @JavascriptInterface
    public void SealMakeApplyNew(){
        EventBus.getDefault().post(new EventBusEntity("KEZHI_YINZHANG_SHENQING_V2", null));
    }

    /**
     * Posts SEAL_TAKEAWAY_APPLY with a null payload. SealTakeawayDetail is the code-carrying
     * variant and uses the suffix form SEAL_TAKEAWAY_APPLY_DETAILS rather than a REBACK_ prefix.
     */
    @JavascriptInterface
    public void SealTakeaway(){
        EventBus.getDefault().post(new EventBusEntity("SEAL_TAKEAWAY_APPLY", null));
    }
    /**
     * Posts YINZHANG_WAIDAI_SHENQING with a null payload. copySealTakeawayNew posts its COPY_
     * counterpart.
     */
    @JavascriptInterface
    public void SealTakeawayNew(){
        EventBus.getDefault().post(new EventBusEntity("YINZHANG_WAIDAI_SHENQING", null));
    }
    /**
     * Posts SEAL_TAKEAWAY_APPLY_V3 with a null payload. The method below posts the COPY_ form with
     * a code.
     */
    @JavascriptInterface
    public void seal_takeaway_apply_v3(){
        EventBus.getDefault().post(new EventBusEntity("SEAL_TAKEAWAY_APPLY_V3", null));
    }
    /**
     * Expects JSON text from the page, not a bare code, despite the parameter name. For
     * {"appliCode":"A7"} it posts COPY_SEAL_TAKEAWAY_APPLY_V3 with payload "A7". Most of the copy,
     * detail and edit methods below repeat this parse, read one key, post pattern, differing only
     * in the key and the event name.
     */
    @JavascriptInterface
    public void seal_takeaway_apply_v3_copy(String appliCode){
        try {
            // new JSONObject throws JSONException when the text is not a JSON object, for example
            // the string A7 without braces. The catch below then prints the trace and no event is
            // posted.
            JSONObject jsonObjectParse = new JSONObject(appliCode);
            // optString returns an empty string when the key is missing, so {} still posts, with
            // payload "" rather than null. A numeric value such as 42 comes back as the string
            // "42".
            String appliCode2 = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("COPY_SEAL_TAKEAWAY_APPLY_V3", appliCode2));
        } catch (JSONException e) {
            // The failure is only printed. The method returns void, so the page receives no error
            // signal.
            e.printStackTrace();
        }
    }

    /**
     * Posts PUBLIC_AFFAIRS_STAMP_APPLY with a null payload. copyPublicAffairsStamp is its COPY_
     * variant.
     */
    @JavascriptInterface
    public void PublicAffairsStamp(){
        EventBus.getDefault().post(new EventBusEntity("PUBLIC_AFFAIRS_STAMP_APPLY", null));
    }
    /**
     * Posts GONGSHI_YONGZHANG_SHENQING with a null payload. copyPublicAffairsStampNew posts
     * COPY_GONGSHI_YONGZHANG_SHENQING.
     */
    @JavascriptInterface
    public void PublicAffairsStampNew(){
        EventBus.getDefault().post(new EventBusEntity("GONGSHI_YONGZHANG_SHENQING", null));
    }
    /**
     * Posts GONGSHI_YONGZHANG_SHENQING_V3 with a null payload. This name is distinct from the
     * unversioned and V4 names posted by its neighbours, so each version reaches its own
     * subscriber.
     */
    @JavascriptInterface
    public void use_seal_business_v3(){
        EventBus.getDefault().post(new EventBusEntity("GONGSHI_YONGZHANG_SHENQING_V3", null));
    }
    /**
     * Reads "appliCode" from the JSON argument. For example, {"appliCode":"B2"} yields a
     * COPY_GONGSHI_YONGZHANG_SHENQING_V3 post carrying "B2".
     */
    @JavascriptInterface
    public void use_seal_business_v3_copy(String appliCode){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCode);
            String appliCode2 = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("COPY_GONGSHI_YONGZHANG_SHENQING_V3", appliCode2));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts GONGSHI_YONGZHANG_SHENQING_V4 with a null payload.
     */
    @JavascriptInterface
    public void use_seal_business_v4(){
        EventBus.getDefault().post(new EventBusEntity("GONGSHI_YONGZHANG_SHENQING_V4", null));
    }

    /**
     * Same parsing as the V3 copy, but posts under the V4 name; the key read is still "appliCode".
     */
    @JavascriptInterface
    public void use_seal_business_v4_copy(String appliCode){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCode);
            String appliCode1 = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("COPY_GONGSHI_YONGZHANG_SHENQING_V4", appliCode1));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts APPLICATION_FOR_ALTERNATIVE_INVOICES with a null payload. copySubstituteInvoice and
     * SubstituteInvoiceDetail carry the code, the detail one under an _DETAIL suffix.
     */
    @JavascriptInterface
    public void SubstituteInvoice(){
        EventBus.getDefault().post(new EventBusEntity("APPLICATION_FOR_ALTERNATIVE_INVOICES", null));
    }
    /**
     * Posts VIRTUAL_COINS with a null payload. Its copy and detail methods, copyVirtualCoins and
     * VirtualCoinsDetail, appear much further down.
     */
    @JavascriptInterface
    public void VirtualCoins(){
        EventBus.getDefault().post(new EventBusEntity("VIRTUAL_COINS", null));
    }
    /**
     * Posts VIRTUAL_COINS_V2 with a null payload. Its copy and detail variants read "appliCode".
     */
    @JavascriptInterface
    public void virtual_coins_apply_v2(){
        EventBus.getDefault().post(new EventBusEntity("VIRTUAL_COINS_V2", null));
    }

    /**
     * Posts ADMIN_PRESENTATION with a null payload.
     */
    @JavascriptInterface
    public void SchoolAdministration(){
        EventBus.getDefault().post(new EventBusEntity("ADMIN_PRESENTATION", null));
    }

    /**
     * Detail variant that posts REBACK_ADMIN_PRESENTATION with the "appliCode" value. For example,
     * {"appliCode":"C3"} gives payload "C3"; invalid JSON posts nothing.
     */
    @JavascriptInterface
    public void SchoolAdministrationDetail(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("REBACK_ADMIN_PRESENTATION", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Copy variant of the same family: identical parsing, event name COPY_ADMIN_PRESENTATION.
     */
    @JavascriptInterface
    public void copySchoolAdministration(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("COPY_ADMIN_PRESENTATION", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts ADMIN_PRESENTATION_V2 with a null payload.
     */
    @JavascriptInterface
    public void school_administration_v2(){
        EventBus.getDefault().post(new EventBusEntity("ADMIN_PRESENTATION_V2", null));
    }
    /**
     * Unlike the unversioned family, the V2 methods read "applicationId". A page sending
     * {"appliCode":"C3"} here would post COPY_ADMIN_PRESENTATION_V2 with an empty string.
     */
    @JavascriptInterface
    public void school_administration_v2_copy(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            // The local is named appliCode, but it holds the "applicationId" field.
            String appliCode = jsonObjectParse.optString("applicationId");
            EventBus.getDefault().post(new EventBusEntity("COPY_ADMIN_PRESENTATION_V2", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * An edit method that reads "applicationId" and posts under the REBACK_ prefix,
     * REBACK_ADMIN_PRESENTATION_V2.
     */
    @JavascriptInterface
    public void school_administration_v2_edit(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("applicationId");
            EventBus.getDefault().post(new EventBusEntity("REBACK_ADMIN_PRESENTATION_V2", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts NIAO_NING_SPECIAL with a null payload. Subscribers are matched by that event string,
     * not by the method name.
     */
    @JavascriptInterface
    public void LiaoningSpecialSituation(){
        EventBus.getDefault().post(new EventBusEntity("NIAO_NING_SPECIAL", null));
    }
    /**
     * Posts REBACK_NIAO_NING_SPECIAL with the "appliCode" field of the JSON argument.
     */
    @JavascriptInterface
    public void LiaoningSpecialSituationDetail(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("REBACK_NIAO_NING_SPECIAL", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts COPY_NIAO_NING_SPECIAL with the same "appliCode" field.
     */
    @JavascriptInterface
    public void copyLiaoningSpecialSituation(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("COPY_NIAO_NING_SPECIAL", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts SHANDONG_PRINCIPAL with a null payload.
     */
    @JavascriptInterface
    public void ShandongPrincipalApproval(){
        EventBus.getDefault().post(new EventBusEntity("SHANDONG_PRINCIPAL", null));
    }
    /**
     * Reads "appliCode" and posts REBACK_SHANDONG_PRINCIPAL. For example, {"appliCode":"D4","x":1}
     * posts "D4"; extra fields are ignored.
     */
    @JavascriptInterface
    public void ShandongPrincipalApprovalDetail(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("REBACK_SHANDONG_PRINCIPAL", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Copy counterpart, posting COPY_SHANDONG_PRINCIPAL with the same key.
     */
    @JavascriptInterface
    public void copyShandongPrincipalApproval(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("COPY_SHANDONG_PRINCIPAL", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts NETWORK_LINK_APPLY with a null payload.
     */
    @JavascriptInterface
    public void NetworkApply(){
        EventBus.getDefault().post(new EventBusEntity("NETWORK_LINK_APPLY", null));
    }

    /**
     * Posts REBACK_NETWORK_LINK_APPLY with the "appliCode" value. A number such as
     * {"appliCode":42} is passed on as the string "42".
     */
    @JavascriptInterface
    public void NetworkApplyDetail(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("REBACK_NETWORK_LINK_APPLY", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The copy method for this family is named copyNetworkLinkApply rather than copyNetworkApply,
     * so the page must call that exact name to get COPY_NETWORK_LINK_APPLY.
     */
    @JavascriptInterface
    public void copyNetworkLinkApply(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("COPY_NETWORK_LINK_APPLY", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts FENXIAO_HUODONG_YONGSHU with a null payload.
     */
    @JavascriptInterface
    public void BranchActivityBook(){
        EventBus.getDefault().post(new EventBusEntity("FENXIAO_HUODONG_YONGSHU", null));
    }

    /**
     * Posts COPY_FENXIAO_HUODONG_YONGSHU with the "appliCode" value.
     */
    @JavascriptInterface
    public void copyBranchActivityBook(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("COPY_FENXIAO_HUODONG_YONGSHU", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts FENXIAO_HUODONG_YONGSHU_V2 with a null payload.
     */
    @JavascriptInterface
    public void branches_use_book_v2(){
        EventBus.getDefault().post(new EventBusEntity("FENXIAO_HUODONG_YONGSHU_V2", null));
    }

    /**
     * This V2 copy still reads "appliCode", unlike several other V2 families that read
     * "applicationId".
     */
    @JavascriptInterface
    public void branches_use_book_v2_copy(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("COPY_FENXIAO_HUODONG_YONGSHU_V2", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts LIUCHENG_XINZENG_YOUHUA_TINGYONG with a null payload.
     */
    @JavascriptInterface
    public void ProcessRequest(){
        EventBus.getDefault().post(new EventBusEntity("LIUCHENG_XINZENG_YOUHUA_TINGYONG", null));
    }

    /**
     * Copy variant: COPY_ prefix, key "appliCode".
     */
    @JavascriptInterface
    public void copyProcessRequest(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("COPY_LIUCHENG_XINZENG_YOUHUA_TINGYONG", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Detail variant: REBACK_ prefix, key "appliCode".
     */
    @JavascriptInterface
    public void ProcessRequestDetail(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("REBACK_LIUCHENG_XINZENG_YOUHUA_TINGYONG", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the V2 form of the same event name with a null payload.
     */
    @JavascriptInterface
    public void flow_optimization_v2(){
        EventBus.getDefault().post(new EventBusEntity("LIUCHENG_XINZENG_YOUHUA_TINGYONG_V2", null));
    }

    /**
     * Copy for V2; the key is still "appliCode".
     */
    @JavascriptInterface
    public void flow_optimization_v2_copy(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("COPY_LIUCHENG_XINZENG_YOUHUA_TINGYONG_V2", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Detail for V2; posts REBACK_LIUCHENG_XINZENG_YOUHUA_TINGYONG_V2 with the "appliCode" value.
     */
    @JavascriptInterface
    public void flow_optimization_v2_detail(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("REBACK_LIUCHENG_XINZENG_YOUHUA_TINGYONG_V2", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts FENXIAO_ZIZHI with a null payload.
     */
    @JavascriptInterface
    public void BranchQualificationSits(){
        EventBus.getDefault().post(new EventBusEntity("FENXIAO_ZIZHI", null));
    }
    /**
     * Posts REBACK_FENXIAO_ZIZHI with the "appliCode" value.
     */
    @JavascriptInterface
    public void BranchQualificationSitsDetail(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("REBACK_FENXIAO_ZIZHI", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts COPY_FENXIAO_ZIZHI with the "appliCode" value.
     */
    @JavascriptInterface
    public void copyBranchQualificationSits(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("COPY_FENXIAO_ZIZHI", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts MINGPIAN_SHENQING with a null payload. Its copy and detail methods come after the
     * company-documents pair below.
     */
    @JavascriptInterface
    public void BusinessCardApply(){
        EventBus.getDefault().post(new EventBusEntity("MINGPIAN_SHENQING", null));
    }
    /**
     * Posts GONGSI_ZHENGJIAN_SHIYONG with a null payload.
     */
    @JavascriptInterface
    public void CompanyDocumentsUsable(){
        EventBus.getDefault().post(new EventBusEntity("GONGSI_ZHENGJIAN_SHIYONG", null));
    }
    /**
     * Copy variant that posts COPY_GONGSI_ZHENGJIAN_SHIYONG with "appliCode".
     */
    @JavascriptInterface
    public void copyCompanyDocumentsUsable(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("COPY_GONGSI_ZHENGJIAN_SHIYONG", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Detail for the MINGPIAN_SHENQING family; posts REBACK_MINGPIAN_SHENQING with the "appliCode"
     * value.
     */
    @JavascriptInterface
    public void BusinessCardApplyDetail(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("REBACK_MINGPIAN_SHENQING", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Copy for the MINGPIAN_SHENQING family; posts COPY_MINGPIAN_SHENQING.
     */
    @JavascriptInterface
    public void copyBusinessCardApply(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("COPY_MINGPIAN_SHENQING", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts WANGZHAN_QUANXIAN with a null payload.
     */
    @JavascriptInterface
    public void SiteAccess(){
        EventBus.getDefault().post(new EventBusEntity("WANGZHAN_QUANXIAN", null));
    }

    /**
     * Posts REBACK_WANGZHAN_QUANXIAN with the "appliCode" value.
     */
    @JavascriptInterface
    public void SiteAccessDetail(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("REBACK_WANGZHAN_QUANXIAN", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts COPY_WANGZHAN_QUANXIAN with the "appliCode" value.
     */
    @JavascriptInterface
    public void copySiteAccess(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("COPY_WANGZHAN_QUANXIAN", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts GUANGZHOU_JIAOSHICHUZU with a null payload.
     */
    @JavascriptInterface
    public void ClassroomRental(){
        EventBus.getDefault().post(new EventBusEntity("GUANGZHOU_JIAOSHICHUZU", null));
    }
    /**
     * Posts REBACK_GUANGZHOU_JIAOSHICHUZU, keyed by "appliCode".
     */
    @JavascriptInterface
    public void ClassroomRentalDetail(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("REBACK_GUANGZHOU_JIAOSHICHUZU", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts COPY_GUANGZHOU_JIAOSHICHUZU, keyed by "appliCode".
     */
    @JavascriptInterface
    public void copyClassroomRental(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("COPY_GUANGZHOU_JIAOSHICHUZU", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * V2 entry point. Its event name JIAOSHI_CHUZU shares no prefix with the
     * GUANGZHOU_JIAOSHICHUZU family above, so the two are routed separately.
     */
    @JavascriptInterface
    public void guandong_classroom_rental_v2(){
        EventBus.getDefault().post(new EventBusEntity("JIAOSHI_CHUZU", null));
    }
    /**
     * Posts COPY_JIAOSHI_CHUZU with the "appliCode" value.
     */
    @JavascriptInterface
    public void guandong_classroom_rental_v2_copy(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("COPY_JIAOSHI_CHUZU", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Named detail, yet it posts with the EDIT_ prefix (EDIT_JIAOSHI_CHUZU) rather than the
     * REBACK_ prefix most detail methods use, so its subscriber must listen for that name.
     */
    @JavascriptInterface
    public void guandong_classroom_rental_v2_detail(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("EDIT_JIAOSHI_CHUZU", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * V3 entry point, posting CHANGDI_LINSHI with a null payload.
     */
    @JavascriptInterface
    public void guandong_classroom_rental_v3(){
        EventBus.getDefault().post(new EventBusEntity("CHANGDI_LINSHI", null));
    }
    /**
     * V3 reads "applicationId". For example, {"applicationId":"E5"} posts COPY_CHANGDI_LINSHI with
     * "E5".
     */
    @JavascriptInterface
    public void guandong_classroom_rental_v3_copy(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("applicationId");
            EventBus.getDefault().post(new EventBusEntity("COPY_CHANGDI_LINSHI", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Edit variant that posts EDIT_CHANGDI_LINSHI with the "applicationId" value.
     */
    @JavascriptInterface
    public void guandong_classroom_rental_v3_edit(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("applicationId");
            EventBus.getDefault().post(new EventBusEntity("EDIT_CHANGDI_LINSHI", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    /**
     * Posts SERVICE_MATTERS with a null payload.
     */
    @JavascriptInterface
    public void ServiceMatter(){
        EventBus.getDefault().post(new EventBusEntity("SERVICE_MATTERS", null));
    }

    /**
     * Posts REBACK_SERVICE_MATTERS with the "appliCode" value.
     */
    @JavascriptInterface
    public void ServiceMatterDetail(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("REBACK_SERVICE_MATTERS", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts COPY_SERVICE_MATTERS with the "appliCode" value.
     */
    @JavascriptInterface
    public void copyServiceMatter(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("COPY_SERVICE_MATTERS", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts HEBEI_PAIKE_APPLY with a null payload.
     */
    @JavascriptInterface
    public void HebeiClasses(){
        EventBus.getDefault().post(new EventBusEntity("HEBEI_PAIKE_APPLY", null));
    }
    /**
     * Posts REBACK_HEBEI_PAIKE_APPLY, key "appliCode".
     */
    @JavascriptInterface
    public void HebeiClassesDetail(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("REBACK_HEBEI_PAIKE_APPLY", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts COPY_HEBEI_PAIKE_APPLY, key "appliCode".
     */
    @JavascriptInterface
    public void copyHebeiClasses(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("COPY_HEBEI_PAIKE_APPLY", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts TAXI_APPLY with a null payload.
     */
    @JavascriptInterface
    public void TaxiForCampusStaff(){
        EventBus.getDefault().post(new EventBusEntity("TAXI_APPLY", null));
    }
    /**
     * This family reads "applicationId". A page payload of {"appliCode":"F6"} would post
     * REBACK_TAXI_APPLY with an empty string.
     */
    @JavascriptInterface
    public void TaxiForCampusStaffDetail(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("applicationId");
            EventBus.getDefault().post(new EventBusEntity("REBACK_TAXI_APPLY", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts COPY_TAXI_APPLY with the "applicationId" value.
     */
    @JavascriptInterface
    public void copyTaxiForCampusStaff(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("applicationId");
            EventBus.getDefault().post(new EventBusEntity("COPY_TAXI_APPLY", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts CHANPIN_ZENGZHI with a null payload.
     */
    @JavascriptInterface
    public void ValueAddedProduct(){
        EventBus.getDefault().post(new EventBusEntity("CHANPIN_ZENGZHI", null));
    }
    /**
     * Posts COPY_CHANPIN_ZENGZHI with the "applicationId" value.
     */
    @JavascriptInterface
    public void copyValueAddedProduct(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("applicationId");
            EventBus.getDefault().post(new EventBusEntity("COPY_CHANPIN_ZENGZHI", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts DANGJIAN_JINGFEI with a null payload.
     */
    @JavascriptInterface
    public void PartyFunds(){
        EventBus.getDefault().post(new EventBusEntity("DANGJIAN_JINGFEI", null));
    }
    /**
     * Posts REBACK_DANGJIAN_JINGFEI with the "applicationId" value.
     */
    @JavascriptInterface
    public void PartyFundsDetail(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("applicationId");
            EventBus.getDefault().post(new EventBusEntity("REBACK_DANGJIAN_JINGFEI", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts COPY_DANGJIAN_JINGFEI with the "applicationId" value.
     */
    @JavascriptInterface
    public void copyPartyFunds(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
                    String applicationId = jsonObjectParse.optString("applicationId");
            EventBus.getDefault().post(new EventBusEntity("COPY_DANGJIAN_JINGFEI", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts FENXIAO_GUANGGAO with a null payload.
     */
    @JavascriptInterface
    public void BranchPrintAds(){
        EventBus.getDefault().post(new EventBusEntity("FENXIAO_GUANGGAO", null));
    }
    /**
     * Posts REBACK_FENXIAO_GUANGGAO with the "applicationId" value.
     */
    @JavascriptInterface
    public void BranchPrintAdsDetail(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("applicationId");
            EventBus.getDefault().post(new EventBusEntity("REBACK_FENXIAO_GUANGGAO", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts COPY_FENXIAO_GUANGGAO with the "applicationId" value.
     */
    @JavascriptInterface
    public void copyBranchPrintAds(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("applicationId");
            EventBus.getDefault().post(new EventBusEntity("COPY_FENXIAO_GUANGGAO", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts SPECIAL_SITUATION with a null payload.
     */
    @JavascriptInterface
    public void SpecialSituation(){
        EventBus.getDefault().post(new EventBusEntity("SPECIAL_SITUATION", null));
    }
    /**
     * The local is named applicationId, but the key read is "appliCode". A body of
     * {"applicationId":"G7"} would post REBACK_SPECIAL_SITUATION with an empty string.
     */
    @JavascriptInterface
    public void SpecialSituationDetail(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("REBACK_SPECIAL_SITUATION", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts COPY_SPECIAL_SITUATION, also reading the "appliCode" key.
     */
    @JavascriptInterface
    public void copySpecialSituation(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("COPY_SPECIAL_SITUATION", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts TESHU_YINGJI_JINGFEI_SHENQING with a null payload.
     */
    @JavascriptInterface
    public void SpecialContingencyFunds(){
        EventBus.getDefault().post(new EventBusEntity("TESHU_YINGJI_JINGFEI_SHENQING", null));
    }
    /**
     * Posts COPY_TESHU_YINGJI_JINGFEI_SHENQING with the "applicationId" value.
     */
    @JavascriptInterface
    public void copySpecialContingencyFunds(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("applicationId");
            EventBus.getDefault().post(new EventBusEntity("COPY_TESHU_YINGJI_JINGFEI_SHENQING", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts CAMPUS_BUS with a null payload.
     */
    @JavascriptInterface
    public void CampusBus(){
        EventBus.getDefault().post(new EventBusEntity("CAMPUS_BUS", null));
    }
    /**
     * Posts REBACK_CAMPUS_BUS with the "appliCode" value.
     */
    @JavascriptInterface
    public void CampusBusDetail(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("REBACK_CAMPUS_BUS", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The copy method for the CAMPUS_BUS family is named copyBranchUseCar; the page must call it
     * by that name to get COPY_CAMPUS_BUS.
     */
    @JavascriptInterface
    public void copyBranchUseCar(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("COPY_CAMPUS_BUS", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts CAMPUS_BUS_V2 with a null payload.
     */
    @JavascriptInterface
    public void CampusBusNew() {
        EventBus.getDefault().post(new EventBusEntity("CAMPUS_BUS_V2", null));
    }

    /**
     * Posts REBACK_CAMPUS_BUS_V2 with the "appliCode" value.
     */
    @JavascriptInterface
    public void CampusBusNewDetail(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("REBACK_CAMPUS_BUS_V2", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copy for CAMPUS_BUS_V2, again under a BranchUseCar method name; posts COPY_CAMPUS_BUS_V2.
     */
    @JavascriptInterface
    public void copyBranchUseCarNew(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("COPY_CAMPUS_BUS_V2", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Third generation of the same family, with snake_case method names; posts CAMPUS_BUS_V3 with
     * a null payload.
     */
    @JavascriptInterface
    public void branch_use_car_v3(){
        EventBus.getDefault().post(new EventBusEntity("CAMPUS_BUS_V3", null));
    }

    /**
     * Posts REBACK_CAMPUS_BUS_V3 with the "appliCode" value.
     */
    @JavascriptInterface
    public void branch_use_car_v3_detail(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("REBACK_CAMPUS_BUS_V3", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts COPY_CAMPUS_BUS_V3 with the "appliCode" value.
     */
    @JavascriptInterface
    public void branch_use_car_v3_copy(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("COPY_CAMPUS_BUS_V3", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts SECOND_DOMAIN with a null payload.
     */
    @JavascriptInterface
    public void SecondlevelDomain(){
        EventBus.getDefault().post(new EventBusEntity("SECOND_DOMAIN", null));
    }
    /**
     * Posts REBACK_SECOND_DOMAIN with the "applicationId" value.
     */
    @JavascriptInterface
    public void SecondlevelDomainDetail(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("applicationId");
            EventBus.getDefault().post(new EventBusEntity("REBACK_SECOND_DOMAIN", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts COPY_SECOND_DOMAIN with the "applicationId" value.
     */
    @JavascriptInterface
    public void copySecondlevelDomain(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("applicationId");
            EventBus.getDefault().post(new EventBusEntity("COPY_SECOND_DOMAIN", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts GONG_HUI with a null payload.
     */
    @JavascriptInterface
    public void TradeUnionFunding(){
        EventBus.getDefault().post(new EventBusEntity("GONG_HUI", null));
    }
    /**
     * Posts REBACK_GONG_HUI with the "applicationId" value.
     */
    @JavascriptInterface
    public void TradeUnionFundingDetail(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("applicationId");
            EventBus.getDefault().post(new EventBusEntity("REBACK_GONG_HUI", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts COPY_GONG_HUI with the "applicationId" value.
     */
    @JavascriptInterface
    public void copyTradeUnionFunding(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("applicationId");
            EventBus.getDefault().post(new EventBusEntity("COPY_GONG_HUI", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts CHEPIAO_HEBEI with a null payload.
     */
    @JavascriptInterface
    public void TicketLost(){
        EventBus.getDefault().post(new EventBusEntity("CHEPIAO_HEBEI", null));
    }
    /**
     * Posts REBACK_CHEPIAO_HEBEI; despite the local's name, the key read is "appliCode".
     */
    @JavascriptInterface
    public void TicketLostDetail(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("REBACK_CHEPIAO_HEBEI", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts COPY_CHEPIAO_HEBEI with the "appliCode" value.
     */
    @JavascriptInterface
    public void copyTicketLost(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("COPY_CHEPIAO_HEBEI", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts WAIZU_SHENQING with a null payload.
     */
    @JavascriptInterface
    public void RentedSpace(){
        EventBus.getDefault().post(new EventBusEntity("WAIZU_SHENQING", null));
    }
    /**
     * Posts REBACK_WAIZU_SHENQING with the "appliCode" value.
     */
    @JavascriptInterface
    public void RentedSpaceDetail(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("REBACK_WAIZU_SHENQING", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts COPY_WAIZU_SHENQING with the "appliCode" value.
     */
    @JavascriptInterface
    public void copyRentedSpace(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("COPY_WAIZU_SHENQING", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copy variant for the VirtualCoins entry point near the top; posts COPY_VIRTUAL_COINS with
     * "appliCode".
     */
    @JavascriptInterface
    public void copyVirtualCoins(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("COPY_VIRTUAL_COINS", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts REBACK_VIRTUAL_COINS with the "appliCode" value.
     */
    @JavascriptInterface
    public void VirtualCoinsDetail(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("REBACK_VIRTUAL_COINS", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts COPY_VIRTUAL_COINS_V2 with the "appliCode" value.
     */
    @JavascriptInterface
    public void virtual_coins_apply_v2_copy(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("COPY_VIRTUAL_COINS_V2", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts REBACK_VIRTUAL_COINS_V2 with the "appliCode" value.
     */
    @JavascriptInterface
    public void virtual_coins_apply_v2_detail(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("REBACK_VIRTUAL_COINS_V2", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Copy for PublicAffairsStamp; posts COPY_PUBLIC_AFFAIRS_STAMP_APPLY.
     */
    @JavascriptInterface
    public void copyPublicAffairsStamp(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("COPY_PUBLIC_AFFAIRS_STAMP_APPLY", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Copy for PublicAffairsStampNew; posts COPY_GONGSHI_YONGZHANG_SHENQING, the unversioned name,
     * not the V3 or V4 ones.
     */
    @JavascriptInterface
    public void copyPublicAffairsStampNew(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("COPY_GONGSHI_YONGZHANG_SHENQING", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Copy for SealTakeaway; posts COPY_SEAL_TAKEAWAY_APPLY.
     */
    @JavascriptInterface
    public void copySealTakeaway(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("COPY_SEAL_TAKEAWAY_APPLY", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Copy for SealTakeawayNew; posts COPY_YINZHANG_WAIDAI_SHENQING.
     */
    @JavascriptInterface
    public void copySealTakeawayNew(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("COPY_YINZHANG_WAIDAI_SHENQING", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Copy for PersonalStamp; posts COPY_PERSONAL_STAMP_APPLY.
     */
    @JavascriptInterface
    public void copyPersonalStamp(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("COPY_PERSONAL_STAMP_APPLY", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Copy for PersonalStampNew; posts COPY_GEREN_YONGZHANG_SHENQING.
     */
    @JavascriptInterface
    public void copyPersonalStampNew(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("COPY_GEREN_YONGZHANG_SHENQING", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Detail for SealTakeaway. It uses the _DETAILS suffix (SEAL_TAKEAWAY_APPLY_DETAILS) rather
     * than a REBACK_ prefix, so its subscriber listens for that exact name.
     */
    @JavascriptInterface
    public void SealTakeawayDetail(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("SEAL_TAKEAWAY_APPLY_DETAILS", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts COPY_SEAL_MAKE_APPLY with the "appliCode" value.
     */
    @JavascriptInterface
    public void copySealMakeApply(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("COPY_SEAL_MAKE_APPLY", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts COPY_KEZHI_YINZHANG_SHENQING_V2 with the "appliCode" value.
     */
    @JavascriptInterface
    public void copySealMakeApplyNew(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("COPY_KEZHI_YINZHANG_SHENQING_V2", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts COPY_APPLICATION_FOR_ALTERNATIVE_INVOICES with the "appliCode" value.
     */
    @JavascriptInterface
    public void copySubstituteInvoice(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("COPY_APPLICATION_FOR_ALTERNATIVE_INVOICES", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Detail for sealMakeApply; posts SEAL_MAKE_APPLY_DETAILS, again in suffix form.
     */
    @JavascriptInterface
    public void SealMakeApplyDetail(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("SEAL_MAKE_APPLY_DETAILS", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Detail for SealMakeApplyNew. Unlike the unversioned detail just above, it uses the REBACK_
     * prefix.
     */
    @JavascriptInterface
    public void SealMakeApplyNewDetail(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("REBACK_KEZHI_YINZHANG_SHENQING_V2", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Detail for SubstituteInvoice, with a singular _DETAIL suffix, unlike the _DETAILS used by
     * the seal methods.
     */
    @JavascriptInterface
    public void SubstituteInvoiceDetail(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("APPLICATION_FOR_ALTERNATIVE_INVOICES_DETAIL", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts SHUANGSHI_SHEBEI_SHENQING with a null payload.
     */
    @JavascriptInterface
    public void EquipmentMindClass(){
        EventBus.getDefault().post(new EventBusEntity("SHUANGSHI_SHEBEI_SHENQING", null));
    }
    /**
     * Posts COPY_SHUANGSHI_SHEBEI_SHENQING with the "appliCode" value.
     */
    @JavascriptInterface
    public void copyEquipmentMindClass(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("COPY_SHUANGSHI_SHEBEI_SHENQING", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts REBACK_SHUANGSHI_SHEBEI_SHENQING with the "appliCode" value.
     */
    @JavascriptInterface
    public void EquipmentMindClassDetail(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("REBACK_SHUANGSHI_SHEBEI_SHENQING", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts SHUANGSHI_SHEBEI_SHENQING_V2 with a null payload.
     */
    @JavascriptInterface
    public void double_equipment_v2(){
        EventBus.getDefault().post(new EventBusEntity("SHUANGSHI_SHEBEI_SHENQING_V2", null));
    }
    /**
     * V2 reads "applicationId". For example, {"applicationId":"H8"} posts
     * COPY_SHUANGSHI_SHEBEI_SHENQING_V2 with "H8".
     */
    @JavascriptInterface
    public void double_equipment_v2_copy(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("applicationId");
            EventBus.getDefault().post(new EventBusEntity("COPY_SHUANGSHI_SHEBEI_SHENQING_V2", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts REBACK_SHUANGSHI_SHEBEI_SHENQING_V2 with the "applicationId" value.
     */
    @JavascriptInterface
    public void double_equipment_v2_detail(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("applicationId");
            EventBus.getDefault().post(new EventBusEntity("REBACK_SHUANGSHI_SHEBEI_SHENQING_V2", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts the same event name, with the same key, as double_equipment_v2_detail, so a subscriber
     * receives both calls identically.
     */
    @JavascriptInterface
    public void double_equipment_v2_edit(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("applicationId");
            EventBus.getDefault().post(new EventBusEntity("REBACK_SHUANGSHI_SHEBEI_SHENQING_V2", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts HEBEI_KAIBAN with a null payload.
     */
    @JavascriptInterface
    public void OpenClass(){
        EventBus.getDefault().post(new EventBusEntity("HEBEI_KAIBAN", null));
    }

    /**
     * Posts COPY_HEBEI_KAIBAN with the "appliCode" value.
     */
    @JavascriptInterface
    public void copyOpenClass(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("COPY_HEBEI_KAIBAN", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts REBACK_HEBEI_KAIBAN with the "appliCode" value.
     */
    @JavascriptInterface
    public void OpenClassDetail(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("REBACK_HEBEI_KAIBAN", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts HEBEI_ZHUSUBUTIE with a null payload.
     */
    @JavascriptInterface
    public void TeacherAccommodation(){
        EventBus.getDefault().post(new EventBusEntity("HEBEI_ZHUSUBUTIE", null));
    }
    /**
     * Posts COPY_HEBEI_ZHUSUBUTIE with the "applicationId" value.
     */
    @JavascriptInterface
    public void copyTeacherAccommodation(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("applicationId");
            EventBus.getDefault().post(new EventBusEntity("COPY_HEBEI_ZHUSUBUTIE", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts REBACK_HEBEI_ZHUSUBUTIE with the "applicationId" value.
     */
    @JavascriptInterface
    public void TeacherAccommodationDetail(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("applicationId");
            EventBus.getDefault().post(new EventBusEntity("REBACK_HEBEI_ZHUSUBUTIE", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts TQ_APPLY with a null payload.
     */
    @JavascriptInterface
    public void tq_calling_device_appli(){
        EventBus.getDefault().post(new EventBusEntity("TQ_APPLY", null));
    }

    /**
     * Posts COPY_TQ_APPLY with the "applicationId" value.
     */
    @JavascriptInterface
    public void tq_calling_device_appli_copy(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("applicationId");
            EventBus.getDefault().post(new EventBusEntity("COPY_TQ_APPLY", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts REBACK_TQ_APPLY with the "applicationId" value.
     */
    @JavascriptInterface
    public void tq_calling_device_appli_detail(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("applicationId");
            EventBus.getDefault().post(new EventBusEntity("REBACK_TQ_APPLY", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts ZHENTI_SHOUJI with a null payload.
     */
    @JavascriptInterface
    public void RealQuestionCollectionBonus(){
        EventBus.getDefault().post(new EventBusEntity("ZHENTI_SHOUJI", null));
    }
    /**
     * Posts COPY_ZHENTI_SHOUJI with the "applicationId" value.
     */
    @JavascriptInterface
    public void copyRealQuestionCollectionBonus(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("applicationId");
            EventBus.getDefault().post(new EventBusEntity("COPY_ZHENTI_SHOUJI", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts REBACK_ZHENTI_SHOUJI with the "applicationId" value.
     */
    @JavascriptInterface
    public void RealQuestionCollectionBonusDetail(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("applicationId");
            EventBus.getDefault().post(new EventBusEntity("REBACK_ZHENTI_SHOUJI", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts SHIQIAN_SHENQING with a null payload.
     */
    @JavascriptInterface
    public void AdvanceCost(){
        EventBus.getDefault().post(new EventBusEntity("SHIQIAN_SHENQING", null));
    }
    /**
     * The unversioned family reads "appliCode"; posts COPY_SHIQIAN_SHENQING.
     */
    @JavascriptInterface
    public void copyAdvanceCost(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("COPY_SHIQIAN_SHENQING", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts REBACK_SHIQIAN_SHENQING; the key read is "appliCode", although the local is named
     * applicationId.
     */
    @JavascriptInterface
    public void AdvanceCostDetail(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("REBACK_SHIQIAN_SHENQING", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts SHIQIAN_SHENQING_V2 with a null payload.
     */
    @JavascriptInterface
    public void cost_in_advance_v2(){
        EventBus.getDefault().post(new EventBusEntity("SHIQIAN_SHENQING_V2", null));
    }
    /**
     * V2 switches to "applicationId"; posts COPY_SHIQIAN_SHENQING_V2.
     */
    @JavascriptInterface
    public void cost_in_advance_v2_copy(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("applicationId");
            EventBus.getDefault().post(new EventBusEntity("COPY_SHIQIAN_SHENQING_V2", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts REBACK_SHIQIAN_SHENQING_V2 with the "applicationId" value.
     */
    @JavascriptInterface
    public void cost_in_advance_v2_detail(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("applicationId");
            EventBus.getDefault().post(new EventBusEntity("REBACK_SHIQIAN_SHENQING_V2", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the same name and payload as cost_in_advance_v2_detail, so subscribers cannot tell an
     * edit call from a detail call.
     */
    @JavascriptInterface
    public void cost_in_advance_v2_edit(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("applicationId");
            EventBus.getDefault().post(new EventBusEntity("REBACK_SHIQIAN_SHENQING_V2", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts SHIQIAN_SHENQING_V3 with a null payload.
     */
    @JavascriptInterface
    public void cost_in_advance_v3(){
        EventBus.getDefault().post(new EventBusEntity("SHIQIAN_SHENQING_V3", null));
    }
    /**
     * Posts COPY_SHIQIAN_SHENQING_V3 with the "applicationId" value.
     */
    @JavascriptInterface
    public void cost_in_advance_v3_copy(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("applicationId");
            EventBus.getDefault().post(new EventBusEntity("COPY_SHIQIAN_SHENQING_V3", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts REBACK_SHIQIAN_SHENQING_V3 with the "applicationId" value.
     */
    @JavascriptInterface
    public void cost_in_advance_v3_detail(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("applicationId");
            EventBus.getDefault().post(new EventBusEntity("REBACK_SHIQIAN_SHENQING_V3", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts the same event as the V3 detail method, as in the V2 pair.
     */
    @JavascriptInterface
    public void cost_in_advance_v3_edit(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("applicationId");
            EventBus.getDefault().post(new EventBusEntity("REBACK_SHIQIAN_SHENQING_V3", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts ZONGBU_YONGCHE with a null payload.
     */
    @JavascriptInterface
    public void HeaderBus(){
        EventBus.getDefault().post(new EventBusEntity("ZONGBU_YONGCHE", null));
    }
    /**
     * Posts COPY_ZONGBU_YONGCHE, reading the "appliCode" key.
     */
    @JavascriptInterface
    public void copyHeaderBus(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("COPY_ZONGBU_YONGCHE", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts REBACK_ZONGBU_YONGCHE with the "appliCode" value.
     */
    @JavascriptInterface
    public void HeaderBusDetail(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("REBACK_ZONGBU_YONGCHE", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts ZONGBU_YONGCHE_V2 with a null payload.
     */
    @JavascriptInterface
    public void headquarters_use_car_v2(){
        EventBus.getDefault().post(new EventBusEntity("ZONGBU_YONGCHE_V2", null));
    }
    /**
     * The V2 copy keeps the "appliCode" key; posts COPY_ZONGBU_YONGCHE_V2.
     */
    @JavascriptInterface
    public void headquarters_use_car_v2_copy(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("COPY_ZONGBU_YONGCHE_V2", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts REBACK_ZONGBU_YONGCHE_V2 with the "appliCode" value.
     */
    @JavascriptInterface
    public void headquarters_use_car_v2_detail(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("REBACK_ZONGBU_YONGCHE_V2", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared end point of playvideo's Wi-Fi branch and its dialog confirm. It posts addr unchanged
     * as the payload of VIDEO_LIST_PALY_VIDEO_MSG, so a page address such as v.mp4 reaches the
     * subscriber exactly as sent.
     */
    private void realPlayVideo(String addr) {
        EventBus.getDefault().post(new EventBusEntity("VIDEO_LIST_PALY_VIDEO_MSG", addr));
    }

    /**
     * Forwards the string unchanged as the payload of JS_EDIT_TITLE_ACTION. There is no parsing,
     * so any string, empty or null, reaches subscribers as is.
     */
    @JavascriptInterface
    public void setPageTitle(String addr) {
        final String titleStr = addr;
        EventBus.getDefault().post(new EventBusEntity("JS_EDIT_TITLE_ACTION", titleStr));
    }

    /**
     * Takes no input and posts CLOSE_CURRENTPAGE_ACTION_FOR_VIDEOLIST; GoBack further down posts
     * the same event.
     */
    @JavascriptInterface
    public void closePage() {
        EventBus.getDefault().post(new EventBusEntity("CLOSE_CURRENTPAGE_ACTION_FOR_VIDEOLIST", null));
    }

    /**
     * Posts GOTO_FORWARD_PAGE with a null payload and does nothing else.
     */
    @JavascriptInterface
    public void goToForwardPage() {
        EventBus.getDefault().post(new EventBusEntity("GOTO_FORWARD_PAGE", null));
    }

    /**
     * Two-argument form for pages that send no extra info; it delegates with other_info set to
     * null, so both forms share one parsing path.
     */
    @JavascriptInterface
    public void openPictureOrVideoAction(String action_type, String which_module) {
        openPictureOrVideoAction(action_type, which_module, null);
    }

    /**
     * Parses two decimal strings and posts GONGDAN_IMAGE_OR_VIDEO_ACTION. The action code is the
     * payload, the module number goes into signLong, and other_info goes into msgInfo. For
     * example, ("2", "5", null) posts payload 2 with signLong 5. A failed parse is caught and
     * nothing is posted.
     */
    @JavascriptInterface
    public void openPictureOrVideoAction(String action_type, String which_module, String other_info) {
        try {
            // Integer.valueOf does no trimming: "3" parses, but " 3", "3.0" and null throw
            // NumberFormatException, which the broad catch absorbs.
            int actionTypeInt = Integer.valueOf(action_type);
            int whichModuleLong = Integer.valueOf(which_module);
            EventBusEntity busEntity = new EventBusEntity("GONGDAN_IMAGE_OR_VIDEO_ACTION", actionTypeInt);
            // The int is widened to long. deletePictureOrVideoAction uses the same setter for a
            // list position, so what signLong means depends on which method posted.
            busEntity.setSignLong(whichModuleLong);
            busEntity.setMsgInfo(other_info);
            EventBus.getDefault().post(busEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Two-argument form that delegates with null other_info.
     */
    @JavascriptInterface
    public void deletePictureOrVideoAction(String action_type, String data_position) {
        deletePictureOrVideoAction(action_type, data_position, null);
    }

    /**
     * Same event and parsing as openPictureOrVideoAction, except that signLong carries
     * data_position. For example, ("4", "0") posts payload 4 with signLong 0. Both values must be
     * plain decimal integers, or nothing is posted.
     */
    @JavascriptInterface
    public void deletePictureOrVideoAction(String action_type, String data_position, String other_info) {
        try {
            int actionTypeInt = Integer.valueOf(action_type);
            // Parsed before the entity is built, so a bad position aborts the post even when the
            // action code parsed.
            int dataPositionInt = Integer.valueOf(data_position);
            EventBusEntity busEntity = new EventBusEntity("GONGDAN_IMAGE_OR_VIDEO_ACTION", actionTypeInt);
            busEntity.setSignLong(dataPositionInt);
            busEntity.setMsgInfo(other_info);
            EventBus.getDefault().post(busEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No-argument form; delegates with null other_info.
     */
    @JavascriptInterface
    public void clearData() {
        clearData(null);
    }

    /**
     * Posts the shared GONGDAN_IMAGE_OR_VIDEO_ACTION event with a fixed action code and no
     * signLong, so this post differs from the open and delete ones only in its code and msgInfo.
     */
    @JavascriptInterface
    public void clearData(String other_info) {
        try {
            // Hard-coded here instead of read from the page; the payload is always this 300.
            int actionTypeInt = 300;
            EventBusEntity busEntity = new EventBusEntity("GONGDAN_IMAGE_OR_VIDEO_ACTION", actionTypeInt);
            busEntity.setMsgInfo(other_info);
            EventBus.getDefault().post(busEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the JSON in wxInfo onto a WXShareEntity with Gson, logs its title, descreption, url and
     * imageUrl fields, then posts it as WX_SHARE. The post happens after the try block, so it is
     * sent even when parsing fails.
     */
    @JavascriptInterface
    public void wxShare(String wxInfo) {
        Gson gson;
        Log.d(TAG, wxInfo);
        // Created up front so that, if fromJson throws, the post below still carries this default
        // entity.
        WXShareEntity intentWXShareEntity = new WXShareEntity();
        try {
            gson = new GsonBuilder().create();
            // Gson fills fields by matching JSON keys to the entity's field names; keys with no
            // matching field are skipped, and fields with no matching key keep their defaults.
            intentWXShareEntity = gson.fromJson(wxInfo, WXShareEntity.class);
            Log.d(TAG, "title: " + intentWXShareEntity.title);
            Log.d(TAG, "content: " + intentWXShareEntity.descreption);
            Log.d(TAG, "url: " + intentWXShareEntity.url);
            Log.d(TAG, "picture: " + intentWXShareEntity.imageUrl);
        } catch (Exception e) {
            Log.d(TAG, "wxShare error: " + e.getMessage());
            e.printStackTrace();
        }
        // Outside the try, so malformed JSON leads to a post of whatever intentWXShareEntity holds
        // at this point, not to no post.
        EventBusEntity busEntity = new EventBusEntity("WX_SHARE", intentWXShareEntity);
        EventBus.getDefault().post(busEntity);
    }

    /**
     * Expects id as a decimal long string. For example, "1024" becomes IdEntity.id 1024 and is
     * posted as GET_ID. A null id posts nothing.
     */
    @JavascriptInterface
    public void ViewPerson(String id) {
        Log.d(TAG, "" + id);
        IdEntity intentIdEntity = new IdEntity();
        // Guards only against null. Text such as "abc" reaches Long.parseLong, which throws
        // NumberFormatException, and no catch surrounds it here.
        if(id!=null){
            intentIdEntity.id = Long.parseLong(id);
            EventBusEntity busEntity = new EventBusEntity("GET_ID", intentIdEntity);
            EventBus.getDefault().post(busEntity);
        }
    }
    /**
     * Like wxShare, but builds a MaterialAttachmentEntity and posts it as ATTACHMENTS_SHOW. A
     * parse failure is logged and the default entity is posted.
     */
    @JavascriptInterface
    public void FilePreview(String file) {
        Gson gson;
        Log.d(TAG, file);
        MaterialAttachmentEntity attachmentEntity = new MaterialAttachmentEntity();
        try {
            gson = new GsonBuilder().create();
            // Replaces the default instance only if parsing returns normally.
            attachmentEntity = gson.fromJson(file, MaterialAttachmentEntity.class);
        } catch (Exception e) {
            Log.d(TAG, "ViewPerson error: " + e.getMessage());
            e.printStackTrace();
        }
        // Reached on both success and failure, so ATTACHMENTS_SHOW is always posted once this line
        // runs.
        EventBusEntity busEntity = new EventBusEntity("ATTACHMENTS_SHOW", attachmentEntity);
        EventBus.getDefault().post(busEntity);
    }
    /**
     * Ignores its argument and posts the same close event as closePage, so the page can call
     * either name.
     */
    @JavascriptInterface
    public void GoBack(String file) {
        EventBus.getDefault().post(new EventBusEntity("CLOSE_CURRENTPAGE_ACTION_FOR_VIDEOLIST", null));
    }

    /**
     * Chooses between two events. For null, "" or the literal text "undefined" it posts
     * SELECT_NEWOA_RECEIVER with no payload; any other string, for example "u1,u2", is posted
     * unchanged as the payload of SELECT_NEWOA_PEOPLE.
     */
    @JavascriptInterface
    public void Forward(String file) {
        // The null check comes first, and each equals call runs on a string literal, so a null
        // file never has a method called on it.
        if (null == file || "undefined".equals(file) || "".equals(file)) {
            EventBus.getDefault().post(new EventBusEntity("SELECT_NEWOA_RECEIVER", null));
        }else{
            EventBus.getDefault().post(new EventBusEntity("SELECT_NEWOA_PEOPLE", file));
        }
    }

    /**
     * Ignores its argument; it exists so the page can call Supervise with or without a value and
     * get the same SELECT_NEWOA_POLICE_STAMP post.
     */
    @JavascriptInterface
    public void Supervise(String file) {
        EventBus.getDefault().post(new EventBusEntity("SELECT_NEWOA_POLICE_STAMP", null));
    }
    /**
     * No-argument form with the same effect as the one-argument overload above.
     */
    @JavascriptInterface
    public void Supervise() {
        EventBus.getDefault().post(new EventBusEntity("SELECT_NEWOA_POLICE_STAMP", null));
    }

    /**
     * Ignores its argument and posts SELECT_NEWOA_HUIQIAN, like the no-argument overload below.
     */
    @JavascriptInterface
    public void selectLeader(String file) {
        EventBus.getDefault().post(new EventBusEntity("SELECT_NEWOA_HUIQIAN", null));
    }
    /**
     * No-argument form that posts the same SELECT_NEWOA_HUIQIAN event.
     */
    @JavascriptInterface
    public void selectLeader() {
        EventBus.getDefault().post(new EventBusEntity("SELECT_NEWOA_HUIQIAN", null));
    }

    /**
     * Equivalent to Forward(String) given an empty argument: it always posts
     * SELECT_NEWOA_RECEIVER.
     */
    @JavascriptInterface
    public void Forward() {
        EventBus.getDefault().post(new EventBusEntity("SELECT_NEWOA_RECEIVER", null));
    }

    /**
     * Posts message unchanged as the PHONE_CALL payload; nothing here checks or reformats it.
     */
    @JavascriptInterface
    public void CallPhone(String message) {
        EventBus.getDefault().post(new EventBusEntity("PHONE_CALL", message));
    }

    /**
     * Copy for PcApply; posts COPY_SELF_COMPUTER_SUBSIDY with the "appliCode" value.
     */
    @JavascriptInterface
    public void copyPcApply(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("COPY_SELF_COMPUTER_SUBSIDY", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Copy for PcCancelApply; posts COPY_SELF_COMPUTER_CANCEL_SUBSIDY.
     */
    @JavascriptInterface
    public void copyPcCancelApply(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("COPY_SELF_COMPUTER_CANCEL_SUBSIDY", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Detail for PcApply, with the _DETAILS suffix form: SELF_COMPUTER_SUBSIDY_DETAILS.
     */
    @JavascriptInterface
    public void PcApplyDetail(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("SELF_COMPUTER_SUBSIDY_DETAILS", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Detail for PcCancelApply, also in suffix form.
     */
    @JavascriptInterface
    public void PcCancelApplyDetail(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("SELF_COMPUTER_CANCEL_SUBSIDY_DETAILS", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts GUANGDONG_SHOUJIHAO with a null payload.
     */
    @JavascriptInterface
    public void MobilePhoneApply(){
        EventBus.getDefault().post(new EventBusEntity("GUANGDONG_SHOUJIHAO", null));
    }
    /**
     * Posts COPY_GUANGDONG_SHOUJIHAO with the "applicationId" value.
     */
    @JavascriptInterface
    public void copyMobilePhoneApply(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("applicationId");
            EventBus.getDefault().post(new EventBusEntity("COPY_GUANGDONG_SHOUJIHAO", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts SHANDONG_YOUHUI with a null payload.
     */
    @JavascriptInterface
    public void PreferentialApply(){
        EventBus.getDefault().post(new EventBusEntity("SHANDONG_YOUHUI", null));
    }
    /**
     * Posts COPY_SHANDONG_YOUHUI with the "appliCode" value.
     */
    @JavascriptInterface
    public void copyPreferentialApply(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("COPY_SHANDONG_YOUHUI", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts REBACK_SHANDONG_YOUHUI with the "appliCode" value.
     */
    @JavascriptInterface
    public void PreferentialApplyDetail(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("REBACK_SHANDONG_YOUHUI", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts FAPIAO_SHOUJU_TINGKEZHENG with a null payload.
     */
    @JavascriptInterface
    public void InvoiceReceiptCertificates(){
        EventBus.getDefault().post(new EventBusEntity("FAPIAO_SHOUJU_TINGKEZHENG", null));
    }

    /**
     * Posts COPY_FAPIAO_SHOUJU_TINGKEZHENG with the "appliCode" value.
     */
    @JavascriptInterface
    public void copyInvoiceReceiptCertificates(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("COPY_FAPIAO_SHOUJU_TINGKEZHENG", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts REBACK_FAPIAO_SHOUJU_TINGKEZHENG with the "appliCode" value.
     */
    @JavascriptInterface
    public void InvoiceReceiptCertificatesDetail(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("REBACK_FAPIAO_SHOUJU_TINGKEZHENG", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts TINGKEZHENG_SHOUJU with a null payload.
     */
    @JavascriptInterface
    public void ListenAgentReceiptApply(){
        EventBus.getDefault().post(new EventBusEntity("TINGKEZHENG_SHOUJU", null));
    }

    /**
     * Posts COPY_TINGKEZHENG_SHOUJU with the "appliCode" value.
     */
    @JavascriptInterface
    public void copyListenAgentReceiptApply(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("COPY_TINGKEZHENG_SHOUJU", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts REBACK_TINGKEZHENG_SHOUJU with the "appliCode" value.
     */
    @JavascriptInterface
    public void ListenAgentReceiptApplyDetail(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("REBACK_TINGKEZHENG_SHOUJU", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts WANGXIAO_SHIPIN_KAOBEI with a null payload. Despite the word Copy in its name, it
     * takes no JSON and is this family's no-argument entry point.
     */
    @JavascriptInterface
    public void OnlineVideoCopy(){
        EventBus.getDefault().post(new EventBusEntity("WANGXIAO_SHIPIN_KAOBEI", null));
    }
    /**
     * The actual COPY_ variant for the family above; reads "appliCode".
     */
    @JavascriptInterface
    public void copyOnlineVideoCopy(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("COPY_WANGXIAO_SHIPIN_KAOBEI", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts REBACK_WANGXIAO_SHIPIN_KAOBEI with the "appliCode" value.
     */
    @JavascriptInterface
    public void OnlineVideoCopyDetail(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("REBACK_WANGXIAO_SHIPIN_KAOBEI", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts YUANGONG_WAIPAI with a null payload.
     */
    @JavascriptInterface
    public void ExpatriateTraining(){
        EventBus.getDefault().post(new EventBusEntity("YUANGONG_WAIPAI", null));
    }
    /**
     * Posts COPY_YUANGONG_WAIPAI with the "appliCode" value.
     */
    @JavascriptInterface
    public void copyExpatriateTraining(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("COPY_YUANGONG_WAIPAI", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts REBACK_YUANGONG_WAIPAI with the "appliCode" value.
     */
    @JavascriptInterface
    public void ExpatriateTrainingDetail(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("REBACK_YUANGONG_WAIPAI", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts XINXI_XITONG_WEIHU with a null payload.
     */
    @JavascriptInterface
    public void InfomSysDataMaintain(){
        EventBus.getDefault().post(new EventBusEntity("XINXI_XITONG_WEIHU", null));
    }
    /**
     * Posts COPY_XINXI_XITONG_WEIHU with the "appliCode" value.
     */
    @JavascriptInterface
    public void copyInfomSysDataMaintain(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("COPY_XINXI_XITONG_WEIHU", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts XINXI_XITONG_WEIHU_V2 with a null payload.
     */
    @JavascriptInterface
    public void infom_sys_data_maintain_v2() {
        EventBus.getDefault().post(new EventBusEntity("XINXI_XITONG_WEIHU_V2", null));
    }
    /**
     * The V2 copy still reads "appliCode"; posts COPY_XINXI_XITONG_WEIHU_V2.
     */
    @JavascriptInterface
    public void infom_sys_data_maintain_v2_copy(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("COPY_XINXI_XITONG_WEIHU_V2", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts XINXI_XITONG_QUANXIAN with a null payload.
     */
    @JavascriptInterface
    public void InfomSysAccountsMaintain() {
        EventBus.getDefault().post(new EventBusEntity("XINXI_XITONG_QUANXIAN", null));
    }
    /**
     * Unlike the WEIHU family just above, this one reads "applicationId"; posts
     * COPY_XINXI_XITONG_QUANXIAN.
     */
    @JavascriptInterface
    public void copyInfomSysAccountsMaintain(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("applicationId");
            EventBus.getDefault().post(new EventBusEntity("COPY_XINXI_XITONG_QUANXIAN", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts XINXI_XITONG_QUANXIAN_V2 with a null payload.
     */
    @JavascriptInterface
    public void infom_sys_accounts_maintain_v2() {
        EventBus.getDefault().post(new EventBusEntity("XINXI_XITONG_QUANXIAN_V2", null));
    }
    /**
     * Posts COPY_XINXI_XITONG_QUANXIAN_V2 with the "applicationId" value.
     */
    @JavascriptInterface
    public void infom_sys_accounts_maintain_v2_copy(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("applicationId");
            EventBus.getDefault().post(new EventBusEntity("COPY_XINXI_XITONG_QUANXIAN_V2", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts GONGHUI_XINXI_BIANGENG with a null payload.
     */
    @JavascriptInterface
    public void UnionOrgInformation(){
        EventBus.getDefault().post(new EventBusEntity("GONGHUI_XINXI_BIANGENG", null));
    }
    /**
     * Posts COPY_GONGHUI_XINXI_BIANGENG with the "appliCode" value.
     */
    @JavascriptInterface
    public void copyUnionOrgInformation(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("COPY_GONGHUI_XINXI_BIANGENG", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts REBACK_GONGHUI_XINXI_BIANGENG with the "appliCode" value.
     */
    @JavascriptInterface
    public void UnionOrgInformationDetail(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String appliCode = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("REBACK_GONGHUI_XINXI_BIANGENG", appliCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts EXPENSE_CLAIM with a null payload.
     */
    @JavascriptInterface
    public void CostExpense(){
        EventBus.getDefault().post(new EventBusEntity("EXPENSE_CLAIM", null));
    }
    /**
     * Posts COPY_EXPENSE_CLAIM with the "applicationId" value.
     */
    @JavascriptInterface
    public void copyCostExpense(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("applicationId");
            EventBus.getDefault().post(new EventBusEntity("COPY_EXPENSE_CLAIM", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts BUSINESS_BORROW_AND_RESERVE with a null payload.
     */
    @JavascriptInterface
    public void BusinessBorrowAndReserve(){
        EventBus.getDefault().post(new EventBusEntity("BUSINESS_BORROW_AND_RESERVE", null));
    }
    /**
     * Posts COPY_BUSINESS_BORROW_AND_RESERVE with the "applicationId" value.
     */
    @JavascriptInterface
    public void copyBusinessBorrowAndReserve(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("applicationId");
            EventBus.getDefault().post(new EventBusEntity("COPY_BUSINESS_BORROW_AND_RESERVE", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts SICHE_GONGYONG with a null payload.
     */
    @JavascriptInterface
    public void PrivateCarSharingApply(){
        EventBus.getDefault().post(new EventBusEntity("SICHE_GONGYONG", null));
    }
    /**
     * Posts COPY_SICHE_GONGYONG with the "applicationId" value.
     */
    @JavascriptInterface
    public void copyPrivateCarSharingApply(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("applicationId");
            EventBus.getDefault().post(new EventBusEntity("COPY_SICHE_GONGYONG", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts REBACK_SICHE_GONGYONG with the "applicationId" value.
     */
    @JavascriptInterface
    public void PrivateCarSharingApplyDetail(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("applicationId");
            EventBus.getDefault().post(new EventBusEntity("REBACK_SICHE_GONGYONG", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts SICHE_GONGYONG_V3 with a null payload; the V3 methods come before the V2 ones in this
     * class.
     */
    @JavascriptInterface
    public void private_car_utility_appli_v3(){
        EventBus.getDefault().post(new EventBusEntity("SICHE_GONGYONG_V3", null));
    }
    /**
     * Posts COPY_SICHE_GONGYONG_V3 with the "applicationId" value.
     */
    @JavascriptInterface
    public void private_car_utility_appli_v3_copy(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("applicationId");
            EventBus.getDefault().post(new EventBusEntity("COPY_SICHE_GONGYONG_V3", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Edit variant that posts under the REBACK_ prefix, REBACK_SICHE_GONGYONG_V3.
     */
    @JavascriptInterface
    public void private_car_utility_appli_v3_edit(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("applicationId");
            EventBus.getDefault().post(new EventBusEntity("REBACK_SICHE_GONGYONG_V3", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * No-argument V2 entry point of the SICHE_GONGYONG family; the event string literal here is
     * what subscribers must match exactly.
     */
    @JavascriptInterface
    public void private_car_utility_appli_v2(){
        EventBus.getDefault().post(new EventBusEntity("SICHE_GONGYONG_V2 ", null));
    }
    /**
     * Posts COPY_SICHE_GONGYONG_V2 with the "applicationId" value.
     */
    @JavascriptInterface
    public void private_car_utility_appli_v2_copy(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("applicationId");
            EventBus.getDefault().post(new EventBusEntity("COPY_SICHE_GONGYONG_V2", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Edit variant for V2, reading "applicationId"; a subscriber must match this literal event
     * string exactly.
     */
    @JavascriptInterface
    public void private_car_utility_appli_v2_edit(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("applicationId");
            EventBus.getDefault().post(new EventBusEntity("REBACK_SICHE_GONGYONG_V2 ", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts SMALL_CLASS with a null payload.
     */
    @JavascriptInterface
    public void little_class_open(){
        EventBus.getDefault().post(new EventBusEntity("SMALL_CLASS", null));
    }
    /**
     * Posts COPY_SMALL_CLASS with the "applicationId" value.
     */
    @JavascriptInterface
    public void little_class_open_copy(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("applicationId");
            EventBus.getDefault().post(new EventBusEntity("COPY_SMALL_CLASS", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts REBACK_SMALL_CLASS with the "applicationId" value.
     */
    @JavascriptInterface
    public void little_class_open_detail(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("applicationId");
            EventBus.getDefault().post(new EventBusEntity("REBACK_SMALL_CLASS", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts SHANDONG_ZHONGZHUO with a null payload; subscribers match that string, not the method
     * name.
     */
    @JavascriptInterface
    public void shandong_zongzuo_job_expenses(){
        EventBus.getDefault().post(new EventBusEntity("SHANDONG_ZHONGZHUO", null));
    }
    /**
     * Posts COPY_SHANDONG_ZHONGZHUO with the "applicationId" value.
     */
    @JavascriptInterface
    public void shandong_zongzuo_job_expenses_copy(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("applicationId");
            EventBus.getDefault().post(new EventBusEntity("COPY_SHANDONG_ZHONGZHUO", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Edit variant that posts REBACK_SHANDONG_ZHONGZHUO.
     */
    @JavascriptInterface
    public void shandong_zongzuo_job_expenses_edit(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("applicationId");
            EventBus.getDefault().post(new EventBusEntity("REBACK_SHANDONG_ZHONGZHUO", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Edit method for the unversioned QUANXIAN family, declared away from its siblings; posts
     * REBACK_XINXI_XITONG_QUANXIAN with the "applicationId" value.
     */
    @JavascriptInterface
    public void infom_sys_accounts_maintain_edit(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("applicationId");
            EventBus.getDefault().post(new EventBusEntity("REBACK_XINXI_XITONG_QUANXIAN", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * V2 edit counterpart; posts REBACK_XINXI_XITONG_QUANXIAN_V2.
     */
    @JavascriptInterface
    public void infom_sys_accounts_maintain_v2_edit(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("applicationId");
            EventBus.getDefault().post(new EventBusEntity("REBACK_XINXI_XITONG_QUANXIAN_V2", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts SHICHANG_HUODONG_XINZENG with a null payload.
     */
    @JavascriptInterface
    public void hb_market_data_add(){
        EventBus.getDefault().post(new EventBusEntity("SHICHANG_HUODONG_XINZENG", null));
    }
    /**
     * Posts COPY_SHICHANG_HUODONG_XINZENG with the "applicationId" value.
     */
    @JavascriptInterface
    public void hb_market_data_add_copy(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("applicationId");
            EventBus.getDefault().post(new EventBusEntity("COPY_SHICHANG_HUODONG_XINZENG", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts REBACK_SHICHANG_HUODONG_XINZENG with the "applicationId" value.
     */
    @JavascriptInterface
    public void hb_market_data_add_detail(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("applicationId");
            EventBus.getDefault().post(new EventBusEntity("REBACK_SHICHANG_HUODONG_XINZENG", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts SHICHANG_HUODONG_XINZENG_V2 with a null payload.
     */
    @JavascriptInterface
    public void hb_market_data_add_v2(){
        EventBus.getDefault().post(new EventBusEntity("SHICHANG_HUODONG_XINZENG_V2", null));
    }
    /**
     * Posts COPY_SHICHANG_HUODONG_XINZENG_V2 with the "applicationId" value.
     */
    @JavascriptInterface
    public void hb_market_data_add_v2_copy(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("applicationId");
            EventBus.getDefault().post(new EventBusEntity("COPY_SHICHANG_HUODONG_XINZENG_V2", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts REBACK_SHICHANG_HUODONG_XINZENG_V2 with the "applicationId" value.
     */
    @JavascriptInterface
    public void hb_market_data_add_v2_detail(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("applicationId");
            EventBus.getDefault().post(new EventBusEntity("REBACK_SHICHANG_HUODONG_XINZENG_V2", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts GEREN_YONGZHANG_SHENQING_V4 with a null payload. It is separate from
     * PersonalStampNew's unversioned name.
     */
    @JavascriptInterface
    public void personal_seal_application_v4(){
        EventBus.getDefault().post(new EventBusEntity("GEREN_YONGZHANG_SHENQING_V4", null));
    }
    /**
     * Reads "appliCode" even though the local is named applicationId. For example,
     * {"appliCode":"J9"} posts COPY_GEREN_YONGZHANG_SHENQING_V4 with "J9".
     */
    @JavascriptInterface
    public void personal_seal_application_v4_copy(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("appliCode");
            EventBus.getDefault().post(new EventBusEntity("COPY_GEREN_YONGZHANG_SHENQING_V4", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts HUAYAN_FEIYONG_BAOXIAO with a null payload.
     */
    @JavascriptInterface
    public void hy_fee_exp_apply() {
        EventBus.getDefault().post(new EventBusEntity("HUAYAN_FEIYONG_BAOXIAO", null));
    }

    /**
     * Posts COPY_HUAYAN_FEIYONG_BAOXIAO with the "applicationId" value.
     */
    @JavascriptInterface
    public void hy_fee_exp_apply_copy(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("applicationId");
            EventBus.getDefault().post(new EventBusEntity("COPY_HUAYAN_FEIYONG_BAOXIAO", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Edit variant that posts REBACK_HUAYAN_FEIYONG_BAOXIAO.
     */
    @JavascriptInterface
    public void hy_fee_exp_apply_edit(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("applicationId");
            EventBus.getDefault().post(new EventBusEntity("REBACK_HUAYAN_FEIYONG_BAOXIAO", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts HUAYAN_FEIYONG_BAOXIAO_V3 with a null payload.
     */
    @JavascriptInterface
    public void hy_fee_exp_apply_v3() {
        EventBus.getDefault().post(new EventBusEntity("HUAYAN_FEIYONG_BAOXIAO_V3", null));
    }

    /**
     * Posts COPY_HUAYAN_FEIYONG_BAOXIAO_V3 with the "applicationId" value.
     */
    @JavascriptInterface
    public void hy_fee_exp_apply_v3_copy(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("applicationId");
            EventBus.getDefault().post(new EventBusEntity("COPY_HUAYAN_FEIYONG_BAOXIAO_V3", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Edit variant for V3. Invalid JSON is printed and nothing is posted, as with every
     * JSON-reading method in this class.
     */
    @JavascriptInterface
    public void hy_fee_exp_apply_v3_edit(String appliCodeParam){
        try {
            JSONObject jsonObjectParse = new JSONObject(appliCodeParam);
            String applicationId = jsonObjectParse.optString("applicationId");
            EventBus.getDefault().post(new EventBusEntity("REBACK_HUAYAN_FEIYONG_BAOXIAO_V3", applicationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
