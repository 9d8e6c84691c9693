/*
 * Builds a confirm-style dialog whose title, message and button labels are set through chained
 * methods that each return the dialog. The constructor inflates the layout and binds its views, so
 * the setters can be called right after construction. A tap on cancel, confirm or the optional
 * third button first calls the matching IOnActionListener method, if one is set, and then
 * dismisses the dialog.
 */
package com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnono.oa.R;

public class ActionDialog extends Dialog {
    LayoutInflater inflater;

    public ActionDialog(Context context) {
        super(context, R.style.custom_dialog2);
        inflater = LayoutInflater.from(context);
        initView();
    }


    void initView() {
        View root = inflater.inflate(R.layout.dialog_action_layout, null, false);
        ButterKnife.bind(this, root);
        setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Forces the title visible as well as setting its text.
     */
    public ActionDialog tvTitle(String tvTitle) {
        this.tvTitle.setVisibility(View.VISIBLE);
        this.tvTitle.setText(tvTitle);
        return this;
    }

    public ActionDialog tvContent(String tvContent) {
        this.tvContent.setText(tvContent);
        return this;
    }

    public ActionDialog tvCancel(String tvContent) {
        this.tvCancel.setText(tvContent);
        return this;
    }

    public ActionDialog tvConfirm(String tvContent) {
        this.tvConfirm.setText(tvContent);
        return this;
    }

    /**
     * Null or empty text leaves the third button as it was; otherwise it gets the text and becomes
     * visible.
     */
    public ActionDialog tvOtherChoose(String tvOtherChoose) {
        if (TextUtils.isEmpty(tvOtherChoose))
            return this;
        this.tvOtherChoose.setText(tvOtherChoose);
        this.tvOtherChoose.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Makes the dialog single-button: cancel and the divider between the buttons are removed from
     * the layout, and the remaining confirm button carries the given name.
     */
    public ActionDialog oneButtonName(String buttonName) {
        tvCancel.setVisibility(View.GONE);
        vButtonDivider.setVisibility(View.GONE);
        tvConfirm.setText(buttonName);
        return this;
    }

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvOtherChoose)
    TextView tvOtherChoose;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.vButtonDivider)
    View vButtonDivider;

    IOnActionListener iOnActionListener;

    public ActionDialog setiOnActionListener(IOnActionListener iOnActionListener) {
        this.iOnActionListener = iOnActionListener;
        return this;
    }

    /**
     * The listener runs while the dialog is still showing, and dismissal follows in every case, so
     * a listener cannot keep the dialog open; without a listener each button just closes it.
     */
    @OnClick({R.id.tvCancel, R.id.tvConfirm, R.id.tvOtherChoose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                if (iOnActionListener != null)
                    iOnActionListener.cancel(this);
                dismiss();
                break;
            case R.id.tvConfirm:
                if (iOnActionListener != null)
                    iOnActionListener.confirm(this);
                dismiss();
                break;
            case R.id.tvOtherChoose:
                if (iOnActionListener != null) {
                    iOnActionListener.otherChoose(this);
                }
                dismiss();
                break;
        }
    }

    public ActionDialog cancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }
}
