/*
 * Builds and immediately shows a full-width, borderless menu dialog with three action items and a
 * cancel item, and forwards the three actions to a listener interface. The constructor creates the
 * AlertDialog and calls initDialog, which shows it before installing the custom layout and wiring
 * the clicks. The three action items call the registered listener and then dismiss the dialog; the
 * cancel item and the root view only dismiss it.
 */
package com.example.module_employees_world.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.module_employees_world.R;

public class FunctionMenuDialog {
        private AlertDialog alertDialog;
        private TextView mTvTel;
        private TextView mTvGongDan;
        private TextView mTvFeedback;
        private TextView mTvCancel;

        /**
         * Exceptions thrown while building or setting up the dialog are printed and not rethrown.
         */
        public FunctionMenuDialog(Context context) {
            try{
                alertDialog = new AlertDialog.Builder(context).create();
                initDialog(context);

            }catch (Exception e){
                e.printStackTrace();
            }

        }

        public void show(){
            this.alertDialog.show();
        }
        private void initDialog(Context mContext) {
            // The dialog is shown before its window content is replaced, because AlertDialog
            // installs its own content when it is first shown; setting the layout afterwards keeps
            // the custom view in place.
            show();
            Window window = alertDialog.getWindow();
            window.setContentView(R.layout.dialog_function_menu);
            // A color value of 0 is fully transparent, so only the layout's own background is
            // drawn.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.horizontalMargin = 0;
            window.setAttributes(attributes);
            // Setting the decor view's minimum width to the screen width in pixels, along with
            // MATCH_PARENT and zero padding, makes the dialog span the whole screen width.
            window.getDecorView().setMinimumWidth(mContext.getResources().getDisplayMetrics().widthPixels);
            mTvTel = window.findViewById(R.id.mTvTel);
            mTvGongDan = window.findViewById(R.id.mTvGongDan);
            mTvFeedback = window.findViewById(R.id.mTvFeedback);
            mTvCancel = window.findViewById(R.id.mTvCancel);
            // The listener is called without a null check, so setOnClickListenter must be called
            // before any of the three action items can be tapped.
            mTvTel.setOnClickListener(v -> {
                onClickListener.onClick_Tel();
                dismiss();
            });
            mTvGongDan.setOnClickListener(v -> {
                onClickListener.onClick_GongDan();
                dismiss();
            });
            mTvFeedback.setOnClickListener(v -> {
                onClickListener.onClick_Feedback();
                dismiss();
            });
            mTvCancel.setOnClickListener(v -> dismiss());
            // A tap on the layout's root view also closes the dialog without notifying the
            // listener.
            window.findViewById(R.id.root_view).setOnClickListener(v -> dismiss());
        }


        private onClickListener onClickListener;
        public void setOnClickListenter(FunctionMenuDialog.onClickListener onClickListener){
            this.onClickListener=onClickListener;
        }

        public interface onClickListener{
            void onClick_Tel();
            void onClick_GongDan();
            void onClick_Feedback();
        }


        /**
         * Any exception raised while dismissing is printed and not rethrown.
         */
        public  void dismiss(){
            try {
                alertDialog.dismiss();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
