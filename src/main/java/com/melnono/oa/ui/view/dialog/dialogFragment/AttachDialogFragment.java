/*
 * Dialog fragment base that stores the attaching Activity in a public field, so subclasses can use
 * it as their context.
 */
package com.melnono.oa.ui.view.dialog.dialogFragment;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;

/**
 * fragment 绑定context
 */
public class AttachDialogFragment extends DialogFragment {

    public  Activity mContext;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext=activity;
    }

}
