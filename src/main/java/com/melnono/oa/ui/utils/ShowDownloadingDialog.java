/*
 * Shows a download-progress dialog built from alert_downloading_dialog and ties its title and
 * progress bar to BGAUpgradeUtil's download progress events. When progress reaches the total, the
 * dialog calls the listener's compliteDownload and dismisses itself. Its one button is disabled
 * for an enforced update. Otherwise the button dismisses the dialog and calls clickCancel. The
 * dialog is kept in a static field so the progress callback can dismiss it, and showing it marks
 * DialogManager as showing.
 */
package com.melnono.oa.ui.utils;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melnono.oa.R;
import com.melnono.oa.manage.entity.entity.CheckVersionEntity;
import com.melnono.oa.manage.utils.checkversion.DialogManager;
import com.melnono.oa.manage.utils.downloadapk.manager.update.BGADownloadProgressEvent;
import com.melnono.oa.manage.utils.downloadapk.manager.update.BGAUpgradeUtil;
import com.melnono.oa.ui.view.dialog.TDialog;
import com.melnono.oa.ui.view.dialog.base.BindViewHolder;
import com.melnono.oa.ui.view.dialog.listener.OnBindViewListener;
import com.melnono.oa.ui.view.dialog.listener.OnViewClickListener;

import rx.functions.Action1;

public class ShowDownloadingDialog {


    /**
     * Static and reset on each showDialog call. The progress callback reads this field when an
     * event arrives, so it acts on the dialog built most recently.
     */
    public static TDialog tDialog = null;

    /**
     * 显示下载进度对话框
     */
    public static void showDialog(final AppCompatActivity context, final CheckVersionEntity checkVersionEntity, final CheckNormalVersionUtils.CheckNorMalVersionListener checkNorMalVersionListener) {
        // After this reset the null check below always passes, so every call builds a new dialog.
        tDialog = null;
        // A destroyed activity can no longer host a fragment, so nothing is shown in that case.
        if (context != null && !context.isDestroyed()) {

            if (checkVersionEntity == null) return;
            if (tDialog == null) {
                try {
                    // Sized at 0.64 of the screen width and 0.25 of the screen height, centred,
                    // with a 0.6 dim. Outside taps and the back key are set to not close it.
                    tDialog = new TDialog.Builder(context.getSupportFragmentManager())
                            .setLayoutRes(R.layout.alert_downloading_dialog)
                            .setScreenWidthAspect(context, 0.64f)
                            .setScreenHeightAspect(context, 0.25f)
                            .setGravity(Gravity.CENTER)
                            .setDimAmount(0.6f)
                            .setCancelableOutside(false)
                            .setForbidBackkey(true)
                            .setCancelable(true)
                            .setOnBindViewListener(new OnBindViewListener() {
                                @Override
                                public void bindView(BindViewHolder viewHolder) {

                                    try {
                                        final TextView titleTv = viewHolder.getView(R.id.tv_title);
                                        final ProgressBar progressBar = viewHolder.getView(R.id.progressbar_degree);


                                        // Starts at 0% until the first progress event arrives.
                                        titleTv.setText("正在下载0%");

                                        BGAUpgradeUtil.getDownloadProgressEventObservable()
                                                .subscribe(
                                                        new Action1<BGADownloadProgressEvent>() {
                                                            @Override
                                                            public void call(BGADownloadProgressEvent downloadProgressEvent) {
                                                                long progress = downloadProgressEvent.getProgress();
                                                                long totla = downloadProgressEvent.getTotal();

                                                                // Multiplying before dividing keeps precision in
                                                                // long arithmetic. For example, 512 of 2048 gives
                                                                // 51200 / 2048 = 25, shown as "正在下载25%". Integer
                                                                // division truncates, so 99.9% shows as 99.
                                                                long present = (progress * 100) / totla;

                                                                if (titleTv != null) {
                                                                    titleTv.setText("正在下载" + present + "%");
                                                                }

                                                                if (progressBar != null) {
                                                                    progressBar.setProgress((int) present);
                                                                }

                                                                // Completion is detected only when progress exactly
                                                                // equals the total. The dialog dismisses itself only
                                                                // when a listener was supplied.
                                                                if (progress == totla) {
                                                                    if (checkNorMalVersionListener != null) {
                                                                        checkNorMalVersionListener.compliteDownload();
                                                                        // isAdded guards against dismissing a dialog that is
                                                                        // not attached.
                                                                        if (tDialog != null && tDialog.isAdded()) {
                                                                            tDialog.dismiss();
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }, new Action1<Throwable>() {
                                                            @Override
                                                            public void call(Throwable throwable) {
                                                                // Errors in the progress stream are only printed.
                                                                // The dialog stays open.
                                                                throwable.printStackTrace();
                                                            }
                                                        }
                                                );


                                    } catch (Exception e) {

                                    }

                                    TextView tvCommit = viewHolder.getView(R.id.tv_commit);
                                    // An enforced update greys out and disables the button, so it
                                    // cannot close the dialog.
                                    if (checkVersionEntity.isEnforceUpdate) {
                                        tvCommit.setEnabled(false);
                                        tvCommit.setTextColor(Color.parseColor("#8f9296"));
                                    } else {
                                        tvCommit.setTextColor(Color.parseColor("#FF4A88FB"));
                                        tvCommit.setEnabled(true);
                                    }

                                }
                            })
                            .addOnClickListener(R.id.tv_commit)
                            .setOnViewClickListener(new OnViewClickListener() {
                                @Override
                                public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                                    // Here tDialog is the clicked dialog passed in as a parameter,
                                    // and it shadows the static field.
                                    switch (view.getId()) {
                                        case R.id.tv_commit:
                                            tDialog.dismiss();
                                            if (checkNorMalVersionListener != null) {
                                                checkNorMalVersionListener.clickCancel();
                                            }
                                            break;
                                    }
                                }
                            })
                            .create();


                } catch (Exception e) {

                }
            }

            // Shows the dialog only when it is not already added, and records the showing state in
            // DialogManager for other callers.
            if (!tDialog.isAdded()) {
                tDialog.show();
                DialogManager.INSTANCE.setDialogShowing(true);
            }

        }
    }
}
