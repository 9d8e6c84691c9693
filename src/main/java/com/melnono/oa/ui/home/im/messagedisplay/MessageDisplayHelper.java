/*
 * Shows a centred delete-confirmation dialog sized to 64% of the screen width and 18% of its
 * height, and reports which of its two buttons was tapped through MessageDisplayDialogListener.
 */
package com.melnono.oa.ui.home.im.messagedisplay;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melnono.oa.R;
import com.melnono.oa.ui.view.dialog.TDialog;
import com.melnono.oa.ui.view.dialog.base.BindViewHolder;
import com.melnono.oa.ui.view.dialog.listener.OnBindViewListener;
import com.melnono.oa.ui.view.dialog.listener.OnViewClickListener;

public class MessageDisplayHelper {
    /**
     * listener may be null; the buttons then only dismiss the dialog.
     */
    public static void showDialog(final AppCompatActivity activity, final MessageDisplayDialogListener listener){
        // Any exception while building or showing the dialog is swallowed, so no dialog appears
        // and the caller is not told.
        try {
            new TDialog.Builder(activity.getSupportFragmentManager())
                    .setLayoutRes(R.layout.alert_dialog_dialog)
                    .setScreenWidthAspect(activity, 0.64f)
                    .setScreenHeightAspect(activity, 0.18f)
                    .setGravity(Gravity.CENTER)
                    .setTag("DialogTest")
                    .setDimAmount(0.6f)
                    .setCancelableOutside(true)
                    .setCancelable(true)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        // Dismissal by an outside tap or the back key, both allowed above, reaches
                        // neither listener method.
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }
                    })
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            // The title view gets a fixed delete-confirmation prompt in place of
                            // any layout text.
                            TextView mTv = viewHolder.getView(R.id.tv_title);
                            mTv.setText("确定删除？");
                        }
                    })
                    .addOnClickListener(R.id.tv_cancel, R.id.tv_commit)
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                            // Only the two ids registered through addOnClickListener reach this
                            // callback.
                            int id = view.getId();
                            // Cancel dismisses before notifying the listener.
                            if (id == R.id.tv_cancel) {
                                tDialog.dismiss();
                                if(listener != null) {
                                    listener.clickCancel();
                                }
                            } else if (id == R.id.tv_commit) {
                                // Confirm notifies before dismissing, so clickComfirm runs while
                                // the dialog is still showing.
                                if(listener != null) {
                                    listener.clickComfirm();
                                }

                                tDialog.dismiss();
                            }
                        }
                    })
                    .create()
                    .show();

        } catch (Exception e) {
        }
    }

    /**
     * Callbacks for the two dialog buttons. Each tap calls at most one of them, and only when a
     * listener was passed.
     */
    public interface  MessageDisplayDialogListener{
        public void clickComfirm();
        public void clickCancel();
    }
}
