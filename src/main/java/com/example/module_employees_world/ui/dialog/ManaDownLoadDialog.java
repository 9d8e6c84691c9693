/*
 * Asks for an email address and, when the confirm button is tapped, passes the address together
 * with the magazine id given at construction to a callback. The views are looked up and wired in
 * onCreate, after the layout has been set, so initView relies on that layout already being in
 * place.
 */
package com.example.module_employees_world.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.module_employees_world.R;
import com.wb.baselib.utils.ToastUtils;

public class ManaDownLoadDialog extends Dialog  {
    Context context;
    ItemClickListener itemClickListener;
    /*
    *布局
    * */
    EditText editMail;
    TextView textCancel;
    TextView textSure;
    int magazine_id;

    public ManaDownLoadDialog(Context context, int id, ItemClickListener itemClickListener) {
        super(context, R.style.dialog_style);
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.magazine_id = id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_mana_download);
        initView();
    }

    public void initView() {
        textCancel = (TextView) findViewById(R.id.text_cancel);
        textSure = (TextView) findViewById(R.id.text_sure);
        editMail = (EditText) findViewById(R.id.edit_mail);
        textCancel.setOnClickListener(view -> dismiss());
        textSure.setOnClickListener(view -> {
            // Empty input only shows a toast asking for the company email. The dialog stays open
            // in both cases, because only the cancel button dismisses it.
            if (!(TextUtils.isEmpty(editMail.getText().toString()))){
                itemClickListener.onClick(view,""+editMail.getText().toString(),magazine_id);
            }else{
                ToastUtils.showToast(context, "请输入公司邮箱");
            }
        });

    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onClick(View view, String content, int magazine_id);
    }





}
