/*
 * Shows an OK/Cancel alert whose title and message come from two string resource ids stored in the
 * fragment arguments, and reports the pressed button to the hosting activity. The title id is
 * passed back with each click, so one activity can tell several such dialogs apart.
 */
package com.melnono.oa.ui.home.work.checkin.adjustmentCheckIn;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * 描述：申请权限前的说明弹窗，确定或取消交给宿主Activity（DialogFragmentCallback）处理
 */
public class HintDialogFragment extends DialogFragment {

    private static final String TITLE = "title";
    private static final String CONTENT = "content";

    /**
     * 宿主Activity实现此接口，参数为弹窗标题的资源id，用来区分是哪一个说明弹窗
     */
    public interface DialogFragmentCallback {
        void doPositiveClick(int dialogFragmentFlag);

        void doNegativeClick(int dialogFragmentFlag);
    }

    /**
     * Create the dialog through this method, because onCreateDialog reads both ids from the
     * arguments, which the framework keeps when the fragment is recreated.
     */
    public static HintDialogFragment newInstance(int titleResId, int contentResId) {
        HintDialogFragment fragment = new HintDialogFragment();
        Bundle args = new Bundle();
        args.putInt(TITLE, titleResId);
        args.putInt(CONTENT, contentResId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final int title = getArguments().getInt(TITLE);
        int content = getArguments().getInt(CONTENT);
        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((DialogFragmentCallback) getActivity()).doPositiveClick(title);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((DialogFragmentCallback) getActivity()).doNegativeClick(title);
                    }
                })
                .create();
    }
}
