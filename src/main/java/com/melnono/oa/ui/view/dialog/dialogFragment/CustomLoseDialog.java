/*
 * Shows a frameless, title-less dialog inflated from a two-button layout and sized in onStart to
 * full width and a fifth of the screen height. It extends AttachDialogFragment to get the Activity
 * context used for that sizing, which onAttach sets before onStart runs.
 */
package com.melnono.oa.ui.view.dialog.dialogFragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import android.view.Window;

import com.melnono.oa.R;

public class CustomLoseDialog extends AttachDialogFragment implements View.OnClickListener{

    private final Handler mHandler = new Handler();
    private ImageView mImg_close;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.MyMiddleDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
         return inflater.inflate(R.layout.alert_twobtn_dialog,container);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The height is 20% of the screen's pixel height, truncated: a 1920px-high display gives
        // 384px.
        int mH = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.20);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, mH);
        // Tapping outside the dialog cancels it.
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
         switch ( v.getId()){

         }
    }
}
