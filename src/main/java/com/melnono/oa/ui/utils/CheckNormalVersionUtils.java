/*
 * Shows a centered update dialog that the back key cannot close, naming the newer version, and
 * forwards the cancel or commit tap to a listener. Nothing is shown when the activity is null or
 * destroyed, the entity is null, or DialogManager already reports a dialog showing. After showing,
 * it sets that DialogManager flag, so later calls are skipped while the flag stays set. Both
 * buttons dismiss the dialog before notifying the listener.
 */
package com.melnono.oa.ui.utils;

import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melnono.oa.R;
import com.melnono.oa.manage.entity.entity.CheckVersionEntity;
import com.melnono.oa.manage.utils.checkversion.DialogManager;
import com.melnono.oa.ui.view.dialog.TDialog;
import com.melnono.oa.ui.view.dialog.base.BindViewHolder;
import com.melnono.oa.ui.view.dialog.listener.OnBindViewListener;
import com.melnono.oa.ui.view.dialog.listener.OnViewClickListener;

/**
 * 普通更新提醒
 */
public class CheckNormalVersionUtils {

    public static void showDialog(final AppCompatActivity activity, final
    CheckVersionEntity entity, final CheckNorMalVersionListener listener) {
        // Building the dialog uses the activity's fragment manager, so a destroyed activity is
        // rejected first.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        if (entity == null) {
            return;
        }
        // Prevents a second update dialog from stacking on one already flagged as showing.
        if (DialogManager.INSTANCE.isDialogShowingDialog()) {
            return;
        }


        try {
            TDialog tDialog = new TDialog.Builder(activity.getSupportFragmentManager())
                    .setLayoutRes(R.layout.alert_new_dialog_dialog)
                    .setScreenWidthAspect(activity, 0.64f)
                    .setScreenHeightAspect(activity, 0.25f)
                    .setGravity(Gravity.CENTER)
                    .setDimAmount(0.6f)
                    .setForbidBackkey(true)
                    .setCancelableOutside(false)
                    .setCancelable(true)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                        }
                    })
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            TextView tv_title = viewHolder.getView(R.id.tv_title);
                            // Fills the title format string with the literal 3.9.0 and
                            // entity.versionName.
                            tv_title.setText(activity.getResources().getString(R.string.version_update_data_format, "3.9.0",
                                    entity.versionName));

                            // For the two brands checked below, compared in lower case, the commit
                            // button gets a different label.
                            String brand = Build.BRAND;
                            boolean HUAWEI = TextUtils.equals(brand.toLowerCase(), "huawei");
                            boolean HONOR = TextUtils.equals(brand.toLowerCase(), "honor");
                            if (HUAWEI || HONOR) {
                                TextView tv_commit = viewHolder.getView(R.id.tv_commit);
                                tv_commit.setText("图钉更新");
                            }
                        }
                    })
                    .addOnClickListener(R.id.tv_cancel, R.id.tv_commit)
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                            // Only the two ids registered with addOnClickListener reach this
                            // switch; each dismisses the dialog first, then calls the listener if
                            // one was given.
                            switch (view.getId()) {
                                case R.id.tv_cancel:
                                    tDialog.dismiss();
                                    if (listener != null) {
                                        listener.clickCancel();
                                    }
                                    break;
                                case R.id.tv_commit:
                                    tDialog.dismiss();
                                    if (listener != null) {
                                        listener.clickCommit();
                                    }
                                    break;

                            }
                        }
                    })
                    .create();
            tDialog.show();
            // Set only after show returns; if building or showing throws, the exception is printed
            // and the flag is left unchanged.
            DialogManager.INSTANCE.setDialogShowing(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface CheckNorMalVersionListener {

        void clickCommit();

        void clickCancel();

        void compliteDownload();

    }
}
