/*
 * Looks up the rename screen's name field, clear icon and confirm button from the root view once,
 * in the constructor, for DeviceRenameActivity to wire up.
 */
package com.melnono.oa.ui.home.work.monitor.adddevice.DevcieRename;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class DeviceRenameViewHolder extends BaseViewHolder {
    EditText deviceName;
    ImageView delete;
    Button confirm;
    protected DeviceRenameViewHolder(View root)  {  super(root);
    initView();}

    void initView(){
        // Each cast must match the widget type declared for that id in the layout.
        deviceName = (EditText) $$(R.id.device_name);
        delete = (ImageView) $$(R.id.device_delete);
        confirm = (Button) $$(R.id.device_confirm);
    }
}
