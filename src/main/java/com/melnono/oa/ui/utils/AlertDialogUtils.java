/*
 * Builds and shows the app's modal prompts: one- and two-button confirmations, a text-entry
 * prompt, an email confirmation, a grid picker and a gift dialog. Most methods first check the
 * activity and the message. They then configure a TDialog through its builder with a layout, a
 * screen-relative size, a dim amount and cancel flags, bind text into views in the bind callback,
 * and route taps on tv_commit and tv_cancel to dismissal and to a caller's listener. Two methods
 * build a plain platform Dialog or AlertDialog instead, and one picks a ShowGiftDialog by type.
 * The only shared state is sList: the tagged showAlertDialog adds to it when showing and its
 * dismiss listener removes from it, so a non-null tag cannot stack two dialogs at once. Every
 * TDialog-based method wraps its work in a try block, so a failed build or show leaves no dialog.
 */
package com.melnono.oa.ui.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.baijiayun.livecore.utils.DisplayUtils;
import com.melnono.oa.R;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.ui.commonui.shengri.ShowGiftDialog;
import com.melnono.oa.ui.view.dialog.TDialog;
import com.melnono.oa.ui.view.dialog.base.BindViewHolder;
import com.melnono.oa.ui.view.dialog.listener.OnBindViewListener;
import com.melnono.oa.ui.view.dialog.listener.OnViewClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 弹出
 */
public class AlertDialogUtils {
    /**
     * Tags of dialogs currently open from the tagged showAlertDialog overload; isContainType reads
     * it and that dialog's dismiss listener removes from it. Being static, it is shared by every
     * activity, so a tag in use by one activity's dialog also blocks the same tag when another
     * activity asks for it.
     */
    private static List<Integer> sList = new ArrayList<>();

    /**
     * Shows a one-button message dialog at most once per non-null tag at a time. Example: a call
     * with tag 7 shows and records 7; a second call with 7 before the first closes returns at the
     * duplicate check; after the dialog closes the dismiss listener removes 7 and the next call
     * shows again. Callers showing unrelated prompts must use distinct tags, or one suppresses the
     * other.
     */
    public static synchronized void showAlertDialog(AppCompatActivity activity, final String message,
                                                    final Integer tag) {
        // A message carrying the fixed network-error phrase is shown as a short toast instead of a
        // dialog. This happens before the tag check, so it neither consults nor records the tag
        // and works even with a null activity.
        if (message != null && message.contains("网络未连接，请连接后重试")) {
            ToastAlert.showShort(message);
            return;
        }
        // While this tag is recorded in sList, further calls with the same tag do nothing. This
        // depends on the dismiss listener removing the tag again.
        if (isContainType(tag)) {
            return;
        }
        // The tag is recorded after the activity, finishing and empty-message checks, so a call
        // that returns early below does not block later calls with the same tag. A null tag is
        // never treated as a duplicate, so it shows every time and each call adds another null.

        if (activity == null) {
            return;
        }
        // Everything from the finishing check to show() is inside the try, and the catch drops any
        // exception without logging.
        try {
            if (activity.isFinishing()) {
                return;
            }
            if (TextUtils.isEmpty(message)) {
                return;
            }
            sList.add(tag);
            // The dialog takes 64% of the screen width and 18% of the height, is centered, dims
            // the background to 0.6, and can be closed by back press or an outside touch as well
            // as by the commit button.
            TDialog tDialog = new TDialog.Builder(activity.getSupportFragmentManager())
                    .setLayoutRes(R.layout.alert_onebtn_dialog)
                    .setScreenWidthAspect(activity, 0.64f)
                    .setScreenHeightAspect(activity, 0.18f)
                    .setGravity(Gravity.CENTER)
                    .setDimAmount(0.6f)
                    .setCancelableOutside(true)
                    .setCancelable(true)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Because tag is declared Integer, this calls List.remove(Object),
                            // which drops the first element equal to the tag rather than the
                            // element at that index. It runs however the dialog is closed: by the
                            // commit button, by back press, by an outside touch or through the
                            // cancel id.
                            sList.remove(tag);
                        }
                    })
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            // The bind callback writes the message into tv_title, so
                            // alert_onebtn_dialog must keep a TextView with that id.
                            TextView titleTv = viewHolder.getView(R.id.tv_title);
                            titleTv.setText(message);
                        }
                    })
                    .addOnClickListener(R.id.tv_cancel, R.id.tv_commit)
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                            int viewId = view.getId();
                            // Only tv_commit has a branch. A tap on tv_cancel reaches this handler
                            // but changes nothing, so apart from commit the dialog closes only by
                            // back press or an outside touch.
                            if (viewId == R.id.tv_commit) {
                                tDialog.dismiss();
                            }
                        }
                    })
                    .create();
            // show() is the last step in the try. If create() or show() throws after the tag was
            // added, no dismiss follows, so the tag stays in sList and later calls with that tag
            // return early.
            tDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Same one-button dialog as the tagged overload, but without duplicate suppression. Every call
     * that passes the network, null-activity, finishing and empty-message checks shows a new
     * dialog, even while an identical one is still open.
     */
    public static synchronized void showAlertDialog(AppCompatActivity activity, final String message) {
        if (message != null && message.contains("网络未连接，请连接后重试")) {
            ToastAlert.showShort(message);
            return;
        }
        if (activity == null) {
            return;
        }
        try {
            if (activity.isFinishing()) {
                return;
            }
            if (TextUtils.isEmpty(message)) {
                return;
            }
            TDialog tDialog = new TDialog.Builder(activity.getSupportFragmentManager())
                    .setLayoutRes(R.layout.alert_onebtn_dialog)
                    .setScreenWidthAspect(activity, 0.64f)
                    .setScreenHeightAspect(activity, 0.18f)
                    .setGravity(Gravity.CENTER)
                    .setDimAmount(0.6f)
                    .setCancelableOutside(true)
                    .setCancelable(true)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        // The dismiss listener does nothing here, because this overload keeps no
                        // shared state to release.
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }
                    })
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            TextView titleTv = viewHolder.getView(R.id.tv_title);
                            titleTv.setText(message);
                        }
                    })
                    .addOnClickListener(R.id.tv_cancel, R.id.tv_commit)
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                            int viewId = view.getId();
                            if (viewId == R.id.tv_commit) {
                                tDialog.dismiss();
                            }
                        }
                    })
                    .create();
            tDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Two-line variant: it binds the title to tv_title and the content to tv_content in
     * alert_onebtn_dialog1, at 75% of the screen width and with no height fraction. It checks
     * neither the activity nor the strings. A null activity throws at getSupportFragmentManager
     * inside the try and is swallowed, so nothing shows, and title and content reach setText
     * unchecked.
     */
    public static synchronized void showAlertDialogTwoLine(final AppCompatActivity activity, String title, String content) {
        try {
            TDialog tDialog = new TDialog.Builder(activity.getSupportFragmentManager())
                    .setLayoutRes(R.layout.alert_onebtn_dialog1)
                    .setScreenWidthAspect(activity, 0.75f)
                    .setGravity(Gravity.CENTER)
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
                            TextView titleTv = viewHolder.getView(R.id.tv_title);
                            titleTv.setText(title);
                            TextView contentTv = viewHolder.getView(R.id.tv_content);
                            contentTv.setText(content);
                        }
                    })
                    .addOnClickListener(R.id.tv_cancel, R.id.tv_commit)
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                            // tv_cancel has an explicitly empty case, so only tv_commit, back
                            // press or an outside touch closes this dialog.
                            switch (view.getId()) {
                                case R.id.tv_cancel:
                                    break;
                                case R.id.tv_commit:
                                    tDialog.dismiss();
                                    break;
                            }
                        }
                    })
                    .create();
            tDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Same checks and commit-only handling as the untagged one-button dialog, but it inflates
     * alert_onebtn_dialog_with_scrollview and sets only a width fraction of 64%.
     */
    public static synchronized void showAlertDialogWithScrollView(AppCompatActivity activity, final String message) {
        if (message != null && message.contains("网络未连接，请连接后重试")) {
            ToastAlert.showShort(message);
            return;
        }
        if (activity == null) {
            return;
        }
        try {
            if (activity.isFinishing()) {
                return;
            }
            if (TextUtils.isEmpty(message)) {
                return;
            }
            TDialog tDialog = new TDialog.Builder(activity.getSupportFragmentManager())
                    .setLayoutRes(R.layout.alert_onebtn_dialog_with_scrollview)
                    .setScreenWidthAspect(activity, 0.64f)
                    .setGravity(Gravity.CENTER)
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
                            TextView titleTv = viewHolder.getView(R.id.tv_title);
                            titleTv.setText(message);
                        }
                    })
                    .addOnClickListener(R.id.tv_cancel, R.id.tv_commit)
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                            int viewId = view.getId();
                            if (viewId == R.id.tv_commit) {
                                tDialog.dismiss();
                            }
                        }
                    })
                    .create();
            tDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Delegates to showAlertDialogReal with the activity's fragment manager. A null activity
     * throws before the delegation, and the catch prints the exception. Because AppCompatActivity
     * is a subclass of FragmentActivity, an AppCompatActivity argument selects this overload
     * rather than the FragmentActivity one, though both do the same thing.
     */
    public static synchronized void showAlertDialog(AppCompatActivity activity, final String message,
                                                    final AlerDialogListener alerDialogListener) {
        try {
            showAlertDialogReal(activity.getSupportFragmentManager(), message, alerDialogListener,activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a grid of choices in a plain platform Dialog and reports the index that was tapped.
     * This is an instance method, so callers need an AlertDialogUtils object. The list must be
     * non-null because its size is read directly; an empty list shows the layout with an empty
     * grid and only the close control to leave it. Nothing here is inside a try, so failures reach
     * the caller.
     */
    public void showListAlertDialog(Context context, final List<String> list, final AlertListDialogListener alertListDialogListener) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.newoa_list_dialog, null);
        final Dialog dialog = new Dialog(context, R.style.new_oa_common_dialog);
        Window window = dialog.getWindow();
        // Clearing the decor view's padding keeps the width set below from being reduced by the
        // window's default insets.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is 67% of the screen width in pixels, truncated by the int cast. For a
        // 1080-pixel screen, 1080 * 0.67 = 723.6, which gives 723.
        lp.width = (int) (DisplayUtils.getScreenWidthPixels(context) * 0.67);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        TextView closeDialog = (TextView) dialogView.findViewById(R.id.close_tv);
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        GridView gridView = (GridView) dialogView.findViewById(R.id.gridview);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the grid index, which equals the index into list because the adapter
                // rows are built in list order below. The listener is told before the dialog
                // dismisses, and with a null listener a tap only closes the dialog.
                if (alertListDialogListener != null) {
                    alertListDialogListener.getListItemPosition(position);
                }
                dialog.dismiss();
            }
        });

        int len = list.size();
        List<Map<String, Object>> listMap = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < len; i++) {
            // Each string becomes a one-entry map under the key itemName. SimpleAdapter binds that
            // key to name_tv in newoa_dialog_item, so the key used here and the one in the
            // from-array must stay identical.
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("itemName", list.get(i));
            listMap.add(map);
        }
        SimpleAdapter adapter = new SimpleAdapter(context, listMap, R.layout.newoa_dialog_item, new String[]{"itemName"}, new int[]{R.id.name_tv});
        gridView.setAdapter(adapter);

        dialog.setContentView(dialogView);
        dialog.show();
    }

    /**
     * Counterpart of the overload above for activities that are not AppCompatActivity. It does the
     * same delegation, and exceptions are printed and swallowed in the same way.
     */
    public static synchronized void showAlertDialog(FragmentActivity activity, final String message,
                                                    final AlerDialogListener alerDialogListener) {
        try {
            showAlertDialogReal(activity.getSupportFragmentManager(), message, alerDialogListener,activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the one-button dialog on a given fragment manager and calls pressCommit after a
     * commit tap dismisses it; this method never calls pressCancel. The activity is used only for
     * the screen-fraction sizes and is not checked for null or finishing. This method is not
     * synchronized, so a direct call does not hold the class lock that the wrappers hold.
     */
    public static void showAlertDialogReal(FragmentManager fragmentManager, final String message,
                                           final AlerDialogListener alerDialogListener,
                                           Activity activity) {
        try {
            // A null fragment manager or an empty message returns without showing anything or
            // calling the listener.
            if (fragmentManager == null) {
                return;
            }
            if (TextUtils.isEmpty(message)) {
                return;
            }
            TDialog tDialog = new TDialog.Builder(fragmentManager)
                    .setLayoutRes(R.layout.alert_onebtn_dialog)
                    .setScreenWidthAspect(activity, 0.64f)
                    .setScreenHeightAspect(activity, 0.18f)
                    .setGravity(Gravity.CENTER)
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
                            TextView titleTv = viewHolder.getView(R.id.tv_title);
                            titleTv.setText(message);
                        }
                    })
                    .addOnClickListener(R.id.tv_cancel, R.id.tv_commit)
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                            int viewId = view.getId();
                            if (viewId == R.id.tv_commit) {
                                // The dialog is dismissed before the listener is told. The tap
                                // arrives after this method has returned, so an exception thrown
                                // by pressCommit is not caught by this method's catch.
                                tDialog.dismiss();
                                if (alerDialogListener != null) {
                                    alerDialogListener.pressCommit();
                                }
                            }
                        }
                    })
                    .create();
            tDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wrapper like the FragmentActivity showAlertDialog, but it delegates to showAlertDialogReal1,
     * the wide dialog the user cannot dismiss.
     */
    public static synchronized void showAlertDialog1(FragmentActivity activity, final String message,
                                                    final AlerDialogListener alerDialogListener) {
        try {
            showAlertDialogReal1(activity.getSupportFragmentManager(), message, alerDialogListener,activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Variant of showAlertDialogReal at 94% of the screen width with both cancel flags off, so
     * back press and an outside touch do not close it. It registers no addOnClickListener ids;
     * instead the bind callback puts a plain click listener on tv_commit that only calls
     * pressCommit. Nothing here dismisses the dialog, so it stays open after a commit tap, and
     * with a null listener the tap has no effect.
     */
    public static void showAlertDialogReal1(FragmentManager fragmentManager, final String message,
                                           final AlerDialogListener alerDialogListener,
                                           Activity activity) {
        try {
            if (fragmentManager == null) {
                return;
            }
            if (TextUtils.isEmpty(message)) {
                return;
            }
            TDialog tDialog = new TDialog.Builder(fragmentManager)
                    .setLayoutRes(R.layout.alert_onebtn_dialog)
                    .setScreenWidthAspect(activity, 0.94f)
                    .setScreenHeightAspect(activity, 0.18f)
                    .setGravity(Gravity.CENTER)
                    .setDimAmount(0.6f)
                    .setCancelableOutside(false)
                    .setCancelable(false)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }
                    })
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            TextView titleTv = viewHolder.getView(R.id.tv_title);
                            titleTv.setText(message);
                            TextView btn = viewHolder.getView(R.id.tv_commit);
                            btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (alerDialogListener != null) {
                                        alerDialogListener.pressCommit();
                                    }
                                }
                            });
                        }
                    })
                    .create();
            tDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Two-button confirmation. Taps on tv_commit and tv_cancel both dismiss first and then call
     * pressCommit or pressCancel. Closing by back press or an outside touch calls neither, because
     * the dismiss listener is empty.
     */
    public static synchronized void showAlertTwoBTDialog(AppCompatActivity activity, final String message,
                                                         final AlerDialogListener alerDialogListener) {
        if (activity == null) {
            return;
        }
        // As in the other TDialog methods, the catch below is empty, so a failure here shows
        // nothing and calls no listener.
        try {
            if (activity.isFinishing()) {
                return;
            }
            if (TextUtils.isEmpty(message)) {
                return;
            }
            TDialog tDialog = new TDialog.Builder(activity.getSupportFragmentManager())
                    .setLayoutRes(R.layout.alert_twobtn_dialog)
                    .setScreenWidthAspect(activity, 0.64f)
                    .setScreenHeightAspect(activity, 0.18f)
                    .setGravity(Gravity.CENTER)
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
                            TextView titleTv = viewHolder.getView(R.id.tv_title);
                            titleTv.setText(message);
                        }
                    })
                    .addOnClickListener(R.id.tv_cancel, R.id.tv_commit)
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                            int viewId = view.getId();
                            if (viewId == R.id.tv_commit) {
                                tDialog.dismiss();
                                if (alerDialogListener != null) {
                                    alerDialogListener.pressCommit();
                                }
                            } else if (viewId == R.id.tv_cancel) {
                                tDialog.dismiss();
                                if (alerDialogListener != null) {
                                    alerDialogListener.pressCancel();
                                }
                            }
                        }
                    })
                    .create();
            tDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Callback for the TDialog confirmations. pressCommit is called by showAlertDialogReal,
     * showAlertDialogReal1 and the two-button methods that take this type. pressCancel is called
     * only by those two-button methods, on a tv_cancel tap.
     */
    public interface AlerDialogListener {
        void pressCommit();

        void pressCancel();
    }

    /**
     * Used only by showAlertTwoBTDialog1, which adds pressDismiss and calls it from the dialog's
     * dismiss listener.
     */
    public interface AlerDialogListener1 {
        void pressCommit();

        void pressCancel();

        void pressDismiss();
    }

    /**
     * Same layout, sizes and button routing as showAlertTwoBTDialog, plus a dismiss callback.
     * Because each button tap also dismisses the dialog, a tap leads to pressCommit or pressCancel
     * and also to pressDismiss, so callers should not treat pressDismiss alone as a cancel.
     */
    public static synchronized void showAlertTwoBTDialog1(AppCompatActivity activity, final String message,
                                                         final AlerDialogListener1 alerDialogListener) {
        if (activity == null) {
            return;
        }
        try {
            if (activity.isFinishing()) {
                return;
            }
            if (TextUtils.isEmpty(message)) {
                return;
            }
            TDialog tDialog = new TDialog.Builder(activity.getSupportFragmentManager())
                    .setLayoutRes(R.layout.alert_twobtn_dialog)
                    .setScreenWidthAspect(activity, 0.64f)
                    .setScreenHeightAspect(activity, 0.18f)
                    .setGravity(Gravity.CENTER)
                    .setDimAmount(0.6f)
                    .setCancelableOutside(true)
                    .setCancelable(true)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // This call has no null check, unlike the click handler, so this
                            // method needs a non-null listener. The callback runs after this
                            // method has returned, outside its catch.
                            alerDialogListener.pressDismiss();
                        }
                    })
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            TextView titleTv = viewHolder.getView(R.id.tv_title);
                            titleTv.setText(message);
                        }
                    })
                    .addOnClickListener(R.id.tv_cancel, R.id.tv_commit)
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                            int viewId = view.getId();
                            if (viewId == R.id.tv_commit) {
                                tDialog.dismiss();
                                if (alerDialogListener != null) {
                                    alerDialogListener.pressCommit();
                                }
                            } else if (viewId == R.id.tv_cancel) {
                                tDialog.dismiss();
                                if (alerDialogListener != null) {
                                    alerDialogListener.pressCancel();
                                }
                            }
                        }
                    })
                    .create();
            tDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Callback for the text-entry and email dialogs. pressCommit receives the typed text in
     * showAlertTwoBTDialog3 and null in showAlertTwoBTDialog4.
     */
    public interface AlerDialogListener2 {
        void pressCommit(String content);

        void pressCancel();
    }

    /**
     * Wider variant, at 84% of the width, on alert_twobtn_dialog1. It routes commit and cancel
     * exactly as showAlertTwoBTDialog does and takes AlerDialogListener, not AlerDialogListener2.
     */
    public static synchronized void showAlertTwoBTDialog2(AppCompatActivity activity, final String message,
                                                          final AlerDialogListener alerDialogListener) {
        if (activity == null) {
            return;
        }
        try {
            if (activity.isFinishing()) {
                return;
            }
            if (TextUtils.isEmpty(message)) {
                return;
            }
            TDialog tDialog = new TDialog.Builder(activity.getSupportFragmentManager())
                    .setLayoutRes(R.layout.alert_twobtn_dialog1)
                    .setScreenWidthAspect(activity, 0.84f)
                    .setScreenHeightAspect(activity, 0.18f)
                    .setGravity(Gravity.CENTER)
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
                            TextView titleTv = viewHolder.getView(R.id.tv_title);
                            titleTv.setText(message);
                        }
                    })
                    .addOnClickListener(R.id.tv_cancel, R.id.tv_commit)
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                            int viewId = view.getId();
                            if (viewId == R.id.tv_commit) {
                                tDialog.dismiss();
                                if (alerDialogListener != null) {
                                    alerDialogListener.pressCommit();
                                }
                            } else if (viewId == R.id.tv_cancel) {
                                tDialog.dismiss();
                                if (alerDialogListener != null) {
                                    alerDialogListener.pressCancel();
                                }
                            }
                        }
                    })
                    .create();
            tDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Prompts for text in chuchaidi_et and returns it through pressCommit. message must be
     * non-empty for the dialog to show, but it is not bound into any view. The dialog takes 84% of
     * the width and 35% of the height on alert_twobtn_edit_dialog.
     */
    public static synchronized void showAlertTwoBTDialog3(AppCompatActivity activity, final String message,
                                                          final AlerDialogListener2 alerDialogListener) {
        if (activity == null) {
            return;
        }
        try {
            if (activity.isFinishing()) {
                return;
            }
            if (TextUtils.isEmpty(message)) {
                return;
            }
            TDialog tDialog = new TDialog.Builder(activity.getSupportFragmentManager())
                    .setLayoutRes(R.layout.alert_twobtn_edit_dialog)
                    .setScreenWidthAspect(activity, 0.84f)
                    .setScreenHeightAspect(activity, 0.35f)
                    .setGravity(Gravity.CENTER)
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
                            EditText editText = viewHolder.getView(R.id.chuchaidi_et);
                            editText.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                }

                                @Override
                                public void afterTextChanged(Editable editable) {

                                }
                            });
                        }
                    })
                    .addOnClickListener(R.id.tv_cancel, R.id.tv_commit)
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                            int viewId = view.getId();
                            if (viewId == R.id.tv_commit) {
                                // The field is looked up again from the holder because the bind
                                // callback's local is out of scope here. The check runs before the
                                // dismiss, so on failure a prompt toast appears, the dialog stays
                                // open and the entered text is kept. Cancel, back press and an
                                // outside touch are the other ways to close it.
                                EditText editText = viewHolder.getView(R.id.chuchaidi_et);
                                boolean isPass = EditTextUtils.isHaveValueForEditText(editText);
                                if (!isPass) {
                                    ToastAlert.showShort("请输入出差地");
                                    return;
                                }
                                tDialog.dismiss();
                                if (alerDialogListener != null) {
                                    // The text is passed as typed, with no trimming here.
                                    // Whitespace handling depends only on what
                                    // isHaveValueForEditText accepted.
                                    alerDialogListener.pressCommit(editText.getEditableText().toString());
                                }
                            } else if (viewId == R.id.tv_cancel) {
                                tDialog.dismiss();
                                if (alerDialogListener != null) {
                                    alerDialogListener.pressCancel();
                                }
                            }
                        }
                    })
                    .create();
            tDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Confirms the current user's email. It takes no message, so only the null-activity and
     * finishing checks apply, and it binds the email from BeanManager's user info into tv_mail.
     * pressCommit is given null because this dialog has no input field.
     */
    public static synchronized void showAlertTwoBTDialog4(AppCompatActivity activity, final AlerDialogListener2 alerDialogListener) {
        if (activity == null) {
            return;
        }
        try {
            if (activity.isFinishing()) {
                return;
            }
            TDialog tDialog = new TDialog.Builder(activity.getSupportFragmentManager())
                    .setLayoutRes(R.layout.alert_twobtn_mail_dialog)
                    .setScreenWidthAspect(activity, 0.84f)
                    .setScreenHeightAspect(activity, 0.25f)
                    .setGravity(Gravity.CENTER)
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
                            TextView mailTv = viewHolder.getView(R.id.tv_mail);
                            // getUserInfo() is dereferenced directly, and its email goes to
                            // setText without any null or format check.
                            mailTv.setText(BeanManager.getInstance().getUserInfo().email);
                        }
                    })
                    .addOnClickListener(R.id.tv_cancel, R.id.tv_commit)
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                            int viewId = view.getId();
                            if (viewId == R.id.tv_commit) {
                                tDialog.dismiss();
                                if (alerDialogListener != null) {
                                    alerDialogListener.pressCommit(null);
                                }
                            } else if (viewId == R.id.tv_cancel) {
                                tDialog.dismiss();
                                if (alerDialogListener != null) {
                                    alerDialogListener.pressCancel();
                                }
                            }
                        }
                    })
                    .create();
            tDialog.show();
        } catch (Exception e) {
        }
    }


    /**
     * Two-button dialog with optional button labels: a null label keeps the layout's own text for
     * that button, so passing null for both gives the same buttons as the three-argument
     * showAlertTwoBTDialog. The height is 25% of the screen instead of 18%.
     */
    public static synchronized void showAlertTwoBTDialog(AppCompatActivity activity, final String message, String leftBttonStr,
                                                         String rigthtButtonStr, final AlerDialogListener alerDialogListener) {
        if (activity == null) {
            return;
        }
        try {
            if (activity.isFinishing()) {
                return;
            }
            if (TextUtils.isEmpty(message)) {
                return;
            }
            TDialog tDialog = new TDialog.Builder(activity.getSupportFragmentManager())
                    .setLayoutRes(R.layout.alert_twobtn_dialog)
                    .setScreenWidthAspect(activity, 0.64f)
                    .setScreenHeightAspect(activity, 0.25f)
                    .setGravity(Gravity.CENTER)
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
                            TextView titleTv = viewHolder.getView(R.id.tv_title);
                            // ScrollingMovementMethod lets the title TextView scroll its own text
                            // when the message is longer than the view.
                            titleTv.setMovementMethod(ScrollingMovementMethod.getInstance());
                            titleTv.setText(message);
                            TextView leftBt = viewHolder.getView(R.id.tv_cancel);
                            TextView rigthBt = viewHolder.getView(R.id.tv_commit);
                            // The left button is tv_cancel and the right one is tv_commit, so
                            // leftBttonStr labels the button that calls pressCancel and
                            // rigthtButtonStr the one that calls pressCommit.
                            if (leftBttonStr != null) {
                                leftBt.setText(leftBttonStr);
                            }
                            if (rigthtButtonStr != null) {
                                rigthBt.setText(rigthtButtonStr);
                            }
                        }
                    })
                    .addOnClickListener(R.id.tv_cancel, R.id.tv_commit)
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                            int viewId = view.getId();
                            if (viewId == R.id.tv_commit) {
                                tDialog.dismiss();
                                if (alerDialogListener != null) {
                                    alerDialogListener.pressCommit();
                                }
                            } else if (viewId == R.id.tv_cancel) {
                                tDialog.dismiss();
                                if (alerDialogListener != null) {
                                    alerDialogListener.pressCancel();
                                }
                            }
                        }
                    })
                    .create();
            tDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * 生日对话框
     */
    public static synchronized void showShengRiDialog(Context mContext, int dialogType, boolean isCake) {
        // dialogType picks the drawable pair given to ShowGiftDialog: 1, 2 and 3 each pass their
        // own animation and button drawables, and isCake is passed through unchanged. Any other
        // value leaves showGiftDialog null, so nothing is shown and no error is raised.
        ShowGiftDialog showGiftDialog = null;
        switch (dialogType) {
            case 1:
                showGiftDialog = new ShowGiftDialog(mContext,
                        R.drawable.shengri_gif,
                        R.drawable.shengri_btn, isCake);
                break;
            case 2:
                showGiftDialog = new ShowGiftDialog(mContext,
                        R.drawable.xinren_gif,
                        R.drawable.ruzhi_btn, isCake);
                break;

            case 3:
                showGiftDialog = new ShowGiftDialog(mContext,
                        R.drawable.ruzhi_gif,
                        R.drawable.zhounian_btn, isCake);
                break;
        }

        if (showGiftDialog != null) {
            showGiftDialog.show();
        }
    }



    /**
     * Confirmation built with the platform AlertDialog rather than TDialog, inflating
     * alert_twobtn_dialog directly. It is not synchronized and not in a try, so failures reach the
     * caller. Back press and an outside touch close it through setCancelable(true) and
     * setCanceledOnTouchOutside(true) without calling the listener.
     */
    public static void showAlertDialog(Activity context, String content, final AlertDialogBtnClickListener alertDialogBtnClickListener) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.alert_twobtn_dialog, null);
        TextView cancelTV = (TextView) dialogView.findViewById(R.id.tv_cancel);
        TextView commitTV = (TextView) dialogView.findViewById(R.id.tv_commit);
        TextView titleTV = (TextView) dialogView.findViewById(R.id.tv_title);
        titleTV.setText(content);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogView);
        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogBtnClickListener.clickCancel();
                // Both handlers dismiss the dialog built in this call. The listener is called
                // before the dismiss and must be non-null.
                dialog.dismiss();
            }
        });
        commitTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogBtnClickListener.clickCommit();
                dialog.dismiss();
            }
        });
        // The transparent window background lets the inflated layout draw its own background
        // instead of the default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        // The size is set after show(), so it replaces whatever size the window had when it was
        // shown: 280 by 120 dp, converted to pixels by dip2px.
        WindowManager.LayoutParams WMLayoutParams = dialog.getWindow().getAttributes();
        WMLayoutParams.width = DisplayUtils.dip2px(context, 280);
        WMLayoutParams.height = DisplayUtils.dip2px(context, 120);
        dialog.getWindow().setAttributes(WMLayoutParams);
    }

    /**
     * Callback for the AlertDialog overload. clickCancel belongs to tv_cancel and clickCommit to
     * tv_commit; neither is called when the dialog is cancelled by back press or an outside touch.
     */
    public interface AlertDialogBtnClickListener {
        void clickCancel();

        void clickCommit();
    }

    /**
     * Linear scan of sList for an element equal to tag. A null tag returns false at once and null
     * entries are skipped, so null never matches and null-tagged calls are never blocked. Example:
     * with sList = [3, null, 7], tag 7 skips the null and returns true, while tag 5 returns false.
     */
    private static boolean isContainType(Integer tag) {
        if (sList == null || tag == null) {
            return false;
        }
        for (Integer type : sList) {
            if (type != null) {
                if (type.equals(tag)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Callback for showListAlertDialog. position is the tapped grid index, which is also the index
     * of the chosen string in the list passed in.
     */
    public interface AlertListDialogListener {
        void getListItemPosition(int position);
    }
}
