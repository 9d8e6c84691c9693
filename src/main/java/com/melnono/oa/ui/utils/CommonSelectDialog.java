/*
 * Static helpers that build and show centered TDialog popups on an AppCompatActivity's support
 * fragment manager. Each builder pairs a layout resource with a bind callback, which fills views
 * once the dialog's layout exists, and a click callback for the view ids registered through
 * addOnClickListener. Several public entry points only choose a layout and delegate to a shared
 * builder, so a change to a shared builder reaches every dialog routed through it. Results leave a
 * dialog through caller listeners, EventBus events on the default bus, and values written to
 * shared preferences that later openings read back. Every building method wraps construction and
 * show in a try block that prints or swallows exceptions, so the caller gets no error.
 */
package com.melnono.oa.ui.utils;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.baijiahulian.common.cache.sp.SharePreferenceUtil;
import com.baijiahulian.common.utils.DisplayUtils;
import com.melnono.oa.HTOAApplication;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.utils.SharedPreferencesUtil;
import com.melnono.oa.ui.home.im.groupannouncement.GroupAnnouncementActivty;
import com.melnono.oa.ui.home.work.approvemsg.newehr.newEhrRedAndWhiteGifts.GiftStandardEntity;
import com.melnono.oa.ui.home.work.approvemsg.newehr.newEhrRedAndWhiteGifts.RedAndWhiteGiftsActivity;
import com.melnono.oa.ui.home.work.approvemsg.newehr.newehrwebview.NewOaWebViewNewEhrActivity;
import com.melnono.oa.ui.home.work.other.OtherTextViewActivity;
import com.melnono.oa.ui.view.dialog.TDialog;
import com.melnono.oa.ui.view.dialog.base.BindViewHolder;
import com.melnono.oa.ui.view.dialog.listener.OnBindViewListener;
import com.melnono.oa.ui.view.dialog.listener.OnViewClickListener;
import com.wb.baselib.phone.PhoneUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds no fields; all state a dialog needs is captured by its anonymous callbacks through final
 * parameters or read from shared preferences when the callback runs.
 */
public class CommonSelectDialog {
    /**
     * Shows a two-button confirm dialog whose title text is the given content, and reports the
     * choice to the optional listener.
     */
    public static void alertShowDialog(final AppCompatActivity appCompatActivity, final GroupAnnouncementActivty.AlertShowDialogListener alertShowDialogListener,final String content){
        try {
            // TextUtils.isEmpty is true for both null and "", so either value returns here and no
            // dialog is shown or reported to the listener.
            if(TextUtils.isEmpty(content)){
                return;
            }
            // Sized to 64% of the screen width and 18% of its height; outside touches and cancel
            // both close it, and closing that way calls neither listener method.
            new TDialog.Builder(appCompatActivity.getSupportFragmentManager())
                    .setLayoutRes(R.layout.alert_dialog_dialog)
                    .setScreenWidthAspect(appCompatActivity, 0.64f)
                    .setScreenHeightAspect(appCompatActivity, 0.18f)
                    .setGravity(Gravity.CENTER)
                    .setTag("DialogTest")
                    .setDimAmount(0.6f)
                    .setCancelableOutside(true)
                    .setCancelable(true)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {

                        }
                    })
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            TextView tvTitle = viewHolder.getView(R.id.tv_title);
                            tvTitle.setText(content);
                        }
                    })
                    .addOnClickListener(R.id.tv_cancel,R.id.tv_commit)
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                            // Both branches dismiss before notifying, so a listener that opens
                            // another dialog does not stack it over this one. With a null listener
                            // the buttons only close the dialog.
                            switch (view.getId()) {
                                case R.id.tv_cancel:
                                    tDialog.dismiss();
                                    if(alertShowDialogListener!=null){
                                        alertShowDialogListener.clickCancelBtn();
                                    }
                                    break;
                                case R.id.tv_commit:
                                    tDialog.dismiss();
                                    if(alertShowDialogListener!=null){
                                        alertShowDialogListener.clickComfirmBtn();
                                    }
                                    break;
                            }
                        }
                    }).create().show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same confirm dialog as alertShowDialog but 84% of the screen wide, with optional replacement
     * texts for the two buttons.
     */
    public static void alertShowDialogFixAllText(final AppCompatActivity appCompatActivity, final GroupAnnouncementActivty.AlertShowDialogListener alertShowDialogListener,final String content,final String leftButtonText,final String rightButtonText){
        try {
            if(TextUtils.isEmpty(content)){
                return;
            }
            new TDialog.Builder(appCompatActivity.getSupportFragmentManager())
                    .setLayoutRes(R.layout.alert_dialog_dialog)
                    .setScreenWidthAspect(appCompatActivity, 0.84f)
                    .setScreenHeightAspect(appCompatActivity, 0.18f)
                    .setGravity(Gravity.CENTER)
                    .setTag("DialogTest")
                    .setDimAmount(0.6f)
                    .setCancelableOutside(true)
                    .setCancelable(true)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {

                        }
                    })
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            TextView tvTitle = viewHolder.getView(R.id.tv_title);
                            tvTitle.setText(content);
                            // A label is replaced only when it is non-null and non-empty; passing
                            // null or "" keeps the text defined in alert_dialog_dialog for that
                            // button.
                            if(leftButtonText!=null&&!"".equals(leftButtonText)){
                                TextView tvLeft = viewHolder.getView(R.id.tv_cancel);
                                tvLeft.setText(leftButtonText);
                            }
                            if(rightButtonText!=null&&!"".equals(rightButtonText)){
                                TextView tvRight = viewHolder.getView(R.id.tv_commit);
                                tvRight.setText(rightButtonText);
                            }
                        }
                    })
                    .addOnClickListener(R.id.tv_cancel,R.id.tv_commit)
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                            switch (view.getId()) {
                                case R.id.tv_cancel:
                                    tDialog.dismiss();
                                    if(alertShowDialogListener!=null){
                                        alertShowDialogListener.clickCancelBtn();
                                    }
                                    break;
                                case R.id.tv_commit:
                                    tDialog.dismiss();
                                    if(alertShowDialogListener!=null){
                                        alertShowDialogListener.clickComfirmBtn();
                                    }
                                    break;
                            }
                        }
                    }).create().show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Fixed-message confirm dialog that calls back only on the commit button, for adding overtime
     * staff when the selection contains management cadres.
     */
    public static void showManagementCadreDialog(final AppCompatActivity appCompatActivity, final DialogClickListener dialogClickListener){
        try {
            // Outside touches are set not to cancel and back-key blocking is requested, so the two
            // buttons are the intended way out. This method's catch block is empty, so a build
            // failure here is not even printed.
            new TDialog.Builder(appCompatActivity.getSupportFragmentManager())
                    .setLayoutRes(R.layout.alert_management_cadre_dialog)
                    .setScreenWidthAspect(appCompatActivity, 0.64f)
                    .setScreenHeightAspect(appCompatActivity, 0.24f)
                    .setGravity(Gravity.CENTER)
                    .setDimAmount(0.6f)
                    .setForbidBackkey(true)
                    .setCancelableOutside(false)
                    .setCancelable(true)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {

                        }
                    })
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            TextView tvTitle = viewHolder.getView(R.id.tv_title);
                            // The prompt text is fixed and asks whether to add the selection even
                            // though it contains management cadres; the content cannot be changed
                            // by callers.
                            tvTitle.setText("您选择的加班人员中含有管理干部，确定添加吗？");
                        }
                    })
                    .addOnClickListener(R.id.tv_cancel,R.id.tv_commit)
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                            switch (view.getId()) {
                                // Cancel only dismisses; the listener has no cancel method, so
                                // callers cannot tell a cancel from a dismissal.
                                case R.id.tv_cancel:
                                    tDialog.dismiss();
                                    break;
                                case R.id.tv_commit:
                                    tDialog.dismiss();
                                    if(dialogClickListener!=null){
                                        dialogClickListener.clickOk();
                                    }
                                    break;
                            }
                        }
                    }).create().show();
        }catch (Exception e){
        }
    }

    /**
     * Callback for showManagementCadreDialog, invoked only after the commit button has dismissed
     * the dialog.
     */
    public interface DialogClickListener{
        void clickOk();
    }

    /**
     * Shows a table of gift standards in which entry 0 supplies the column headings and entries 1
     * onward fill pre-built rows item_1 to item_10 of the layout.
     */
    public static void alertShowDialogForRedAndWhite(final AppCompatActivity appCompatActivity, final RedAndWhiteGiftsActivity.AlertShowDialogListener alertShowDialogListener, final List<GiftStandardEntity> giftStandardEntityList){
        try {
            //113 为基础高度,每增加一条高度45
            Integer height = giftStandardEntityList != null ? 113+45*giftStandardEntityList.size() : 0;
            // The dp height is converted to pixels before being set as the dialog height. For
            // example, 4 entries give 113 + 45 * 4 = 293 dp; a null list gives 0, which is what
            // gets passed to setHeight.
            int heightInt = PhoneUtils.newInstance().dip2px(appCompatActivity,height);
            new TDialog.Builder(appCompatActivity.getSupportFragmentManager())
                    .setLayoutRes(R.layout.alert_gift_standard_dialog)
                    .setHeight(heightInt)
                    .setScreenWidthAspect(appCompatActivity, 0.80f)
                    .setGravity(Gravity.CENTER)
                    .setTag("DialogTest")
                    .setDimAmount(0.6f)
                    .setCancelableOutside(true)
                    .setCancelable(true)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {

                        }
                    })
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {

                            //初始化需要赋值的界面元素
                            if(giftStandardEntityList!=null&&giftStandardEntityList.size()>1) {
                                // Rows are filled only when there are at least two entries, one
                                // heading and one data row; with zero or one entry the layout is
                                // shown with its own default texts.
                                int listSize = giftStandardEntityList.size();

                                TextView ageTitleTv = viewHolder.getView(R.id.age_title_tv);
                                TextView marryTitleTv = viewHolder.getView(R.id.marry_title_tv);
                                TextView funeralTitleTv = viewHolder.getView(R.id.funeral_title_tv);
                                // The first entry is read as headings for the age, marriage and
                                // funeral columns, not as data.
                                GiftStandardEntity giftStandardEntity = giftStandardEntityList.get(0);
                                ageTitleTv.setText(giftStandardEntity.age);
                                marryTitleTv.setText(giftStandardEntity.marry);
                                funeralTitleTv.setText(giftStandardEntity.funeral);

                                LinearLayout itemLayout = null;
                                TextView ageTv = null;
                                TextView ageFuheTv = null;
                                TextView marryTv = null;
                                TextView funeralTv = null;
                                // The loop index doubles as the row number, so entry i is written
                                // into the views whose ids carry the number i.
                                for (int i = 1; i < listSize; i++) {
                                    GiftStandardEntity giftStandardEntity1 = giftStandardEntityList.get(i);
                                    // The switch picks the five views of row i; the variables are
                                    // declared outside the loop and reassigned for each row before
                                    // use.
                                    switch (i) {
                                        case 1:
                                            itemLayout = viewHolder.getView(R.id.item_1);
                                            ageTv = viewHolder.getView(R.id.item_1_1);
                                            ageFuheTv = viewHolder.getView(R.id.item_1_1_1);
                                            marryTv = viewHolder.getView(R.id.item_1_2);
                                            funeralTv = viewHolder.getView(R.id.item_1_3);
                                            break;
                                        case 2:
                                            itemLayout = viewHolder.getView(R.id.item_2);
                                            ageTv = viewHolder.getView(R.id.item_2_1);
                                            ageFuheTv = viewHolder.getView(R.id.item_2_1_1);
                                            marryTv = viewHolder.getView(R.id.item_2_2);
                                            funeralTv = viewHolder.getView(R.id.item_2_3);
                                            break;
                                        case 3:
                                            itemLayout = viewHolder.getView(R.id.item_3);
                                            ageTv = viewHolder.getView(R.id.item_3_1);
                                            ageFuheTv = viewHolder.getView(R.id.item_3_1_1);
                                            marryTv = viewHolder.getView(R.id.item_3_2);
                                            funeralTv = viewHolder.getView(R.id.item_3_3);
                                            break;
                                        case 4:
                                            itemLayout = viewHolder.getView(R.id.item_4);
                                            ageTv = viewHolder.getView(R.id.item_4_1);
                                            ageFuheTv = viewHolder.getView(R.id.item_4_1_1);
                                            marryTv = viewHolder.getView(R.id.item_4_2);
                                            funeralTv = viewHolder.getView(R.id.item_4_3);
                                            break;
                                        case 5:
                                            itemLayout = viewHolder.getView(R.id.item_5);
                                            ageTv = viewHolder.getView(R.id.item_5_1);
                                            ageFuheTv = viewHolder.getView(R.id.item_5_1_1);
                                            marryTv = viewHolder.getView(R.id.item_5_2);
                                            funeralTv = viewHolder.getView(R.id.item_5_3);
                                            break;
                                        case 6:
                                            itemLayout = viewHolder.getView(R.id.item_6);
                                            ageTv = viewHolder.getView(R.id.item_6_1);
                                            ageFuheTv = viewHolder.getView(R.id.item_6_1_1);
                                            marryTv = viewHolder.getView(R.id.item_6_2);
                                            funeralTv = viewHolder.getView(R.id.item_6_3);
                                            break;
                                        case 7:
                                            itemLayout = viewHolder.getView(R.id.item_7);
                                            ageTv = viewHolder.getView(R.id.item_7_1);
                                            ageFuheTv = viewHolder.getView(R.id.item_7_1_1);
                                            marryTv = viewHolder.getView(R.id.item_7_2);
                                            funeralTv = viewHolder.getView(R.id.item_7_3);
                                            break;
                                        case 8:
                                            itemLayout = viewHolder.getView(R.id.item_8);
                                            ageTv = viewHolder.getView(R.id.item_8_1);
                                            ageFuheTv = viewHolder.getView(R.id.item_8_1_1);
                                            marryTv = viewHolder.getView(R.id.item_8_2);
                                            funeralTv = viewHolder.getView(R.id.item_8_3);
                                            break;
                                        case 9:
                                            itemLayout = viewHolder.getView(R.id.item_9);
                                            ageTv = viewHolder.getView(R.id.item_9_1);
                                            ageFuheTv = viewHolder.getView(R.id.item_9_1_1);
                                            marryTv = viewHolder.getView(R.id.item_9_2);
                                            funeralTv = viewHolder.getView(R.id.item_9_3);
                                            break;
                                        case 10:
                                            itemLayout = viewHolder.getView(R.id.item_10);
                                            ageTv = viewHolder.getView(R.id.item_10_1);
                                            ageFuheTv = viewHolder.getView(R.id.item_10_1_1);
                                            marryTv = viewHolder.getView(R.id.item_10_2);
                                            funeralTv = viewHolder.getView(R.id.item_10_3);
                                            break;
                                    }
                                    // Each row that receives an entry is made visible explicitly,
                                    // so rows past the last entry keep whatever visibility the
                                    // layout gives them.
                                    itemLayout.setVisibility(View.VISIBLE);
                                    if(giftStandardEntity1.age!=null) {
                                        // An age text without "(" fills the main age view and
                                        // hides the second one; texts with "(" are split across
                                        // both views.
                                        if(!giftStandardEntity1.age.contains("(")){
                                            ageFuheTv.setVisibility(View.GONE);
                                            ageTv.setText(giftStandardEntity1.age);
                                        }else {
                                            ageFuheTv.setVisibility(View.VISIBLE);
                                            String ageFuheStr = giftStandardEntity1.age;
                                            // split takes a regex, hence the escaped parenthesis.
                                            // For example "60(x)" splits into "60" and "x)", shown
                                            // as "60" and "(" + "x)" = "(x)".
                                            String[] list = ageFuheStr.split("\\(");
                                            ageTv.setText(list[0]);
                                            ageFuheTv.setText("(" + list[1]);
                                        }
                                    }
                                    // Marriage and funeral texts are set even when age is null, so
                                    // those columns always reflect the entry.
                                    marryTv.setText(giftStandardEntity1.marry);
                                    funeralTv.setText(giftStandardEntity1.funeral);
                                }
                            }



                        }
                    })
                    .addOnClickListener(R.id.tv_i_know)
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                            switch (view.getId()) {
                                // The only registered button dismisses first and then calls
                                // selectPosition on the listener if one was given.
                                case R.id.tv_i_know:
                                    tDialog.dismiss();
                                    if(alertShowDialogListener!=null){
                                        alertShowDialogListener.selectPosition();
                                    }
                                    break;
                            }
                        }
                    }).create().show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Text-only red and white gift dialog: shows alert_red_white_say_dialog through the shared
     * single-button builder with 0.38f as its height argument.
     */
    public static void alertShowDialogForRedAndWhite(final AppCompatActivity appCompatActivity){
        alertShowDialogForXiaoDing(appCompatActivity, R.layout.alert_red_white_say_dialog,0.38f);
    }

    /**
     * Opens the two-card selection dialog on alert_travel_list_dialog; all selection state is
     * handled inside alertShowDialogForChuChaiChange.
     */
    public static void alertShowDialogForChuChaiSelect(final AppCompatActivity appCompatActivity){
        alertShowDialogForChuChaiChange(appCompatActivity, R.layout.alert_travel_list_dialog);
    }


    /**
     * Uses alert_introduce_dialog; key names the preference written on confirm and fulu controls
     * the extra section.
     */
    public static void alertShowDialogForIntroduce(final AppCompatActivity appCompatActivity,final String key,final String content,final String fulu){
       alertShowDialogForIntroduce(appCompatActivity, R.layout.alert_introduce_dialog,key,content,fulu);
    }

    /**
     * Shows the privacy dialog with the default button handling by passing a null listener.
     */
    public static void alertShowDialogForYinSi(final AppCompatActivity appCompatActivity){
       alertShowDialogForYinSi(appCompatActivity, R.layout.alert_privacy_agreement_dialog,null);
    }

    /**
     * Shows the privacy dialog; a non-null listener replaces the default handling of all three
     * buttons.
     */
    public static void alertShowDialogForYinSi(final AppCompatActivity appCompatActivity,OnViewClickListener onViewClickListener){
        alertShowDialogForYinSi(appCompatActivity, R.layout.alert_privacy_agreement_dialog,onViewClickListener);
    }

    /**
     * Uses alert_no_address_dialog with 0.38f as the height argument.
     */
    public static void alertShowDialogForNoAddress(final AppCompatActivity appCompatActivity,String contentStr){
        alertShowDialogForNoAddress(appCompatActivity, contentStr,R.layout.alert_no_address_dialog, 0.38f);
    }


    /**
     * Single-button notice whose content_tv shows contentStr; the chosen layout must contain
     * content_tv and tv_i_know.
     */
    public static void alertShowDialogForNoAddress(final AppCompatActivity appCompatActivity,String contentStr,int layout,float screenHeightAspect){
        try {
            new TDialog.Builder(appCompatActivity.getSupportFragmentManager())
                    .setLayoutRes(layout)
                    .setScreenWidthAspect(appCompatActivity, 0.80f)
                    .setGravity(Gravity.CENTER)
                    .setTag("DialogTest")
                    .setDimAmount(0.6f)
                    .setCancelableOutside(true)
                    .setCancelable(true)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {

                        }
                    })
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            // contentStr is captured by the bind callback and written when the
                            // dialog's views are bound, not when this method is called.
                            TextView tv=viewHolder.getView(R.id.content_tv);
                            tv.setText(contentStr);
                        }
                    })
                    .addOnClickListener(R.id.tv_i_know)
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                            switch (view.getId()) {
                                case R.id.tv_i_know:
                                    // The event is posted before dismissing, so subscribers that
                                    // match the "I_KNOW_REFRESH_DATA" tag receive it while the
                                    // dialog is still closing; the payload is null.
                                    EventBus.getDefault().post(new EventBusEntity("I_KNOW_REFRESH_DATA",null));
                                    tDialog.dismiss();
                                    break;
                            }
                        }
                    }).create().show();
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Privacy dialog with three clickable views; the chosen layout must provide tv_i_know,
     * no_use_tv and yinsi_tv.
     */
    public static void alertShowDialogForYinSi(final AppCompatActivity appCompatActivity,int layout, OnViewClickListener onViewClickListener){
        try {
            // A caller listener replaces the default lambda entirely, so it must dismiss the
            // dialog and store any acceptance itself; the default code below runs only when the
            // argument is null.
            OnViewClickListener listener=onViewClickListener!=null?onViewClickListener:(viewHolder, view, tDialog) -> {
                switch (view.getId()) {
                    case R.id.tv_i_know:
                        // Acceptance is stored as a fixed non-empty string under
                        // "privacyAgreement" before dismissing, so the value is already written by
                        // the time the dialog closes.
                        SharePreferenceUtil util=new SharePreferenceUtil(HTOAApplication.getContext());
                        util.putString("privacyAgreement","12345");
                        tDialog.dismiss();
                        break;
                    // Declining only closes the dialog; nothing is stored, so a later check of
                    // "privacyAgreement" sees the same value as before.
                    case R.id.no_use_tv:
                        tDialog.dismiss();
                        break;
                    case R.id.yinsi_tv:
                        // Opens the policy text in NewOaWebViewNewEhrActivity with useOtherUrl set
                        // to true and the page address in useOtherUrlStr; the dialog stays open
                        // underneath so the user returns to it.
                        Intent intent=new Intent(appCompatActivity,NewOaWebViewNewEhrActivity.class);
                        intent.putExtra("useOtherUrl",true);
                        intent.putExtra("useOtherUrlStr","https://newoa.example/ysmzsm.html");
                        appCompatActivity.startActivity(intent);
                        break;
                }
            };
            // Outside touches do not cancel and back-key blocking is requested, and unlike the
            // other builders setCancelable is not called here.
            new TDialog.Builder(appCompatActivity.getSupportFragmentManager())
                    .setLayoutRes(layout)
                    .setScreenWidthAspect(appCompatActivity, 0.80f)
                    .setGravity(Gravity.CENTER)
                    .setTag("DialogTest")
                    .setDimAmount(0.6f)
                    .setCancelableOutside(false)
                    .setForbidBackkey(true)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {

                        }
                    })
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {

                        }
                    })
                    .addOnClickListener(R.id.tv_i_know,R.id.no_use_tv,R.id.yinsi_tv)
                    .setOnViewClickListener(listener).create().show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * Export status dialog whose title and button depend on type, returning the value produced by
     * show() so the caller holds a handle to the dialog.
     */
    public static TDialog alertShowDialogForLogExport(final AppCompatActivity appCompatActivity,int layout,int type){
        // Stays null when building or showing throws, so callers must check the returned dialog
        // before using it.
        TDialog dialog = null;
        try {
              dialog= new TDialog.Builder(appCompatActivity.getSupportFragmentManager())
                    .setLayoutRes(layout)
                    .setScreenWidthAspect(appCompatActivity, 0.80f)
                    .setGravity(Gravity.CENTER)
                    .setTag("DialogTest")
                    .setDimAmount(0.6f)
                    .setCancelableOutside(true)
                    .setCancelable(true)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {

                        }
                    })
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            TextView tv=viewHolder.getView(R.id.tv_title);
                            TextView knowTv=viewHolder.getView(R.id.tv_i_know);
                            TextView contentTv=viewHolder.getView(R.id.content_tv);
                            // The content line is the same for every type; only the title and
                            // button visibility change.
                            contentTv.setText(
                                    "导出成功后，将以附件的形式发送至你的邮箱，请注意查收～");
                            // Type 0 is in progress and hides tv_i_know so the button cannot close
                            // it; 1 is success and 2 is failure, both showing the button. Any
                            // other value leaves the layout's own title and button visibility.
                            switch (type){
                                case 0:
                                    tv.setText("导出中...");
                                    knowTv.setVisibility(View.GONE);
                                    break;
                                case 1:
                                    tv.setText("导出成功");
                                    knowTv.setVisibility(View.VISIBLE);
                                    break;
                                case 2:
                                    tv.setText("导出失败,请重新导出");
                                    knowTv.setVisibility(View.VISIBLE);
                                    break;
                            }

                        }
                    })
                    .addOnClickListener(R.id.tv_i_know)
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                            switch (view.getId()) {
                                case R.id.tv_i_know:
                                    tDialog.dismiss();
                                    break;
                            }
                        }
                    }).create().show();
        }catch (Exception e){
            e.printStackTrace();
        }
        // Reached both after a successful show and after a caught exception.
        return dialog;
    }

    /**
     * Generic single-button info dialog: binds nothing and closes on tv_i_know; the layout must
     * contain a view with that id.
     */
    public static void alertShowDialogForXiaoDing(final AppCompatActivity appCompatActivity,int layout,float height){
        try {
            new TDialog.Builder(appCompatActivity.getSupportFragmentManager())
                    .setLayoutRes(layout)
                    .setScreenWidthAspect(appCompatActivity, 0.80f)
                    .setGravity(Gravity.CENTER)
                    .setTag("DialogTest")
                    .setDimAmount(0.6f)
                    .setCancelableOutside(true)
                    .setCancelable(true)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {

                        }
                    })
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {

                        }
                    })
                    .addOnClickListener(R.id.tv_i_know)
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                            switch (view.getId()) {
                                case R.id.tv_i_know:
                                    tDialog.dismiss();
                                    break;
                            }
                        }
                    }).create().show();

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Two-card choice dialog that keeps its state in SharedPreferencesUtil: "remember_cc_select_1"
     * holds the pending card, "remember_cc_select_2" the committed card and "remember_cc_select"
     * the remember-me flag.
     */
    public static void alertShowDialogForChuChaiChange(final AppCompatActivity appCompatActivity,int layout){
        try {
            new TDialog.Builder(appCompatActivity.getSupportFragmentManager())
                    .setLayoutRes(layout)
                    .setScreenWidthAspect(appCompatActivity, 0.80f)
                    .setGravity(Gravity.CENTER)
                    .setTag("DialogTest")
                    .setDimAmount(0.6f)
                    .setCancelableOutside(true)
                    .setCancelable(true)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {

                        }
                    })
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            // All views are looked up once and captured by the click listeners
                            // below; the layout must contain every one of these ids.
                            RelativeLayout frist_border_rl=viewHolder.getView(R.id.frist_border_rl);
                            ImageView frist_select_iv=viewHolder.getView(R.id.frist_select_iv);
                            RelativeLayout second_border_rl=viewHolder.getView(R.id.second_border_rl);
                            ImageView second_select_iv=viewHolder.getView(R.id.second_select_iv);

                            LinearLayout remberme_me_ll=viewHolder.getView(R.id.remberme_me_ll);

                            ImageView remberme_me_iv=viewHolder.getView(R.id.remberme_me_iv);

                            // Click listeners are attached before the stored choice is replayed
                            // with performClick further down, because performClick only runs a
                            // listener that is already set.
                            frist_border_rl.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    frist_border_rl.setBackgroundResource(R.drawable.blue_corner_border2);
                                    second_border_rl.setBackgroundResource(R.drawable.grey_corner_border2);

                                    frist_select_iv.setVisibility(View.VISIBLE);
                                    second_select_iv.setVisibility(View.GONE);
                                    // Each card tap writes the pending choice right away; it
                                    // becomes the committed choice only when ensure_btn is
                                    // pressed.
                                    SharedPreferencesUtil util=new SharedPreferencesUtil();
                                    util.saveString("remember_cc_select_1","1");
                                }
                            });

                            second_border_rl.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    frist_border_rl.setBackgroundResource(R.drawable.grey_corner_border2);
                                    second_border_rl.setBackgroundResource(R.drawable.blue_corner_border2);
                                    frist_select_iv.setVisibility(View.GONE);
                                    second_select_iv.setVisibility(View.VISIBLE);
                                    SharedPreferencesUtil util=new SharedPreferencesUtil();
                                    util.saveString("remember_cc_select_1","2");
                                }
                            });


                            // The remember-me icon shows the selected image for any non-empty
                            // stored flag, as judged by StringUtils.isHaveStringValue.
                            SharedPreferencesUtil util=new SharedPreferencesUtil();
                            String remember = util.readString("remember_cc_select");
                            if(StringUtils.isHaveStringValue(remember)){
                                remberme_me_iv.setImageResource(R.drawable.selected_remberme);
                            }else {
                                remberme_me_iv.setImageResource(R.drawable.unselected_remberme);
                            }

                            // The committed card is replayed through performClick, which also
                            // rewrites the pending key. For example, with "1" committed, tapping
                            // the second card and then tv_i_know leaves "1" committed, and the
                            // next opening resets the pending key to "1".
                            String cardSelect = util.readString("remember_cc_select_2");
                            // An empty stored value falls through to the second card, so a
                            // first-time opening shows the second card selected; any other value
                            // clicks neither card.
                            switch (cardSelect){
                                case "1":
                                    frist_border_rl.performClick();
                                    break;
                                case "2":
                                    second_border_rl.performClick();
                                    break;
                                case "":
                                    second_border_rl.performClick();
                                    break;
                            }




                            // Toggles the remember-me flag between "1" and "" and swaps the icon;
                            // the flag is saved on every tap, independent of ensure_btn.
                            remberme_me_ll.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesUtil util=new SharedPreferencesUtil();

                                    String remember2 = util.readString("remember_cc_select");
                                    if(StringUtils.isHaveStringValue(remember2)){
                                        remberme_me_iv.setImageResource(R.drawable.unselected_remberme);
                                        util.saveString("remember_cc_select","");

                                    }else {
                                        remberme_me_iv.setImageResource(R.drawable.selected_remberme);
                                        util.saveString("remember_cc_select","1");
                                    }
                                }
                            });

                        }
                    })
                    .addOnClickListener(R.id.tv_i_know,R.id.ensure_btn)
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                            switch (view.getId()) {
                                case R.id.tv_i_know:
                                    tDialog.dismiss();
                                    break;
                                // Confirming commits the pending card and announces the change;
                                // tv_i_know above closes without committing.
                                case R.id.ensure_btn:
                                    SharedPreferencesUtil util=new SharedPreferencesUtil();
                                    String select1 = util.readString("remember_cc_select_1");
                                    // Only "1" or "2" is copied to the committed key; any other
                                    // pending value leaves the committed choice unchanged.
                                    switch (select1){
                                        case "1":
                                            util.saveString("remember_cc_select_2","1");
                                            break;
                                        case "2":
                                            util.saveString("remember_cc_select_2","2");
                                            break;
                                    }
                                    // "CHANGE_CHUCHAI" is posted after the committed key is
                                    // written, so subscribers reading "remember_cc_select_2" see
                                    // the new choice; the payload is null.
                                    EventBus.getDefault().post(new EventBusEntity("CHANGE_CHUCHAI",null));
                                    tDialog.dismiss();
                                    break;
                            }
                        }
                    }).create().show();

        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Introduction dialog showing content, with an optional fulu section; confirming writes "1"
     * under the caller-supplied key.
     */
    public static void alertShowDialogForIntroduce(final AppCompatActivity appCompatActivity,int layout,final String key,String content,String fulu){
        try {
            new TDialog.Builder(appCompatActivity.getSupportFragmentManager())
                    .setLayoutRes(layout)
                    .setScreenWidthAspect(appCompatActivity, 0.80f)
                    .setGravity(Gravity.CENTER)
                    .setTag("DialogTest")
                    .setDimAmount(0.6f)
                    .setCancelableOutside(true)
                    .setCancelable(true)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {

                        }
                    })
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            TextView contentTv=viewHolder.getView(R.id.introduce_tv);
                            contentTv.setText(content);
                            LinearLayout ffulu_ll = viewHolder.getView(R.id.fulu_ll);
                            TextView no_jiaban_tv = viewHolder.getView(R.id.no_jiaban_tv);
                            // The listener is attached even when the fulu section is hidden; when
                            // tapped, it opens OtherTextViewActivity with fulu passed as the
                            // "introduceStr" extra.
                            no_jiaban_tv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent=new Intent(appCompatActivity,OtherTextViewActivity.class);
                                    intent.putExtra("introduceStr",fulu);
                                    appCompatActivity.startActivity(intent);
                                }
                            });
                            // Only null hides the fulu section; an empty string still shows it.
                            if(fulu ==null){
                                ffulu_ll.setVisibility(View.GONE);
                            }else {
                                ffulu_ll.setVisibility(View.VISIBLE);
                            }
                        }
                    })
                    .addOnClickListener(R.id.tv_i_know)
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                            switch (view.getId()) {
                                case R.id.tv_i_know:
                                    // The flag is written under key through SharePreferenceUtil
                                    // before dismissing; closing by outside touch or cancel writes
                                    // nothing.
                                    SharePreferenceUtil util=new SharePreferenceUtil(HTOAApplication.getContext());
                                    util.putString(key,"1");
                                    tDialog.dismiss();
                                    break;
                            }
                        }
                    }).create().show();
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Uses alert_achievement_dialog through the shared single-button builder with 0.18f as the
     * height argument.
     */
    public static void alertShowDialogForAchievement(final AppCompatActivity appCompatActivity){
        alertShowDialogForXiaoDing(appCompatActivity, R.layout.alert_achievement_dialog,0.18f);
    }

    /**
     * Export dialog on log_export_dialog; returns the same handle, or null on failure, as
     * alertShowDialogForLogExport.
     */
    public static TDialog alertShowDialogExport(final AppCompatActivity appCompatActivity,int type){
       return alertShowDialogForLogExport(appCompatActivity,R.layout.log_export_dialog,type);
    }

    /**
     * Single-button details dialog with a fixed height of 280 dp, converted to pixels by
     * DisplayUtils.dip2px, and 80% of the screen width.
     */
    public static void alertShowDialogForIndexDetails(final AppCompatActivity appCompatActivity){
        try {
            new TDialog.Builder(appCompatActivity.getSupportFragmentManager())
                    .setLayoutRes(R.layout.alert_index_details_dialog)
                    .setHeight(DisplayUtils.dip2px(appCompatActivity, 280))
                    .setScreenWidthAspect(appCompatActivity, 0.80f)
                    .setGravity(Gravity.CENTER)
                    .setTag("DialogTest")
                    .setDimAmount(0.6f)
                    .setCancelableOutside(true)
                    .setCancelable(true)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {

                        }
                    })
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {

                        }
                    })
                    .addOnClickListener(R.id.tv_i_know)
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                            // The only registered id is tv_i_know, which just dismisses; nothing
                            // is stored or posted.
                            switch (view.getId()) {
                                case R.id.tv_i_know:
                                    tDialog.dismiss();
                                    break;
                            }
                        }
                    }).create().show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
