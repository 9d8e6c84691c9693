/*
 * Shows a popup with a checkable device list. The constructor copies the given entities into
 * deviceList, and checkbox toggles, row taps and the reset button all write isCkecked on those
 * entries, 1 for checked and 0 for not. The list holds the caller's entity objects, so these marks
 * stay on them. The confirm button joins the ids and names of the checked entries with commas,
 * passes both strings to OnConfirmListener and closes the popup.
 */
package com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.popw;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.manage.entity.entity.ReserveDevieEntity;
import com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.util.BasePopWindow;
import com.melnono.oa.ui.view.recyclerviewlib.CommonAdapter;
import com.melnono.oa.ui.view.recyclerviewlib.MultiItemTypeAdapter;
import com.melnono.oa.ui.view.recyclerviewlib.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PlaceDevicePopw extends BasePopWindow implements View.OnClickListener{

    private View mMenuView;

    private RecyclerView rcPlaceDevice;

    private TextView tvReset;
    private TextView tvSure;

    private CommonAdapter<ReserveDevieEntity> commonAdapter;

    private OnConfirmListener listener;
    /**
     * The adapter's backing list; the adapter and every click handler read and write it by
     * position.
     */
    private List<ReserveDevieEntity> deviceList = new ArrayList<>();

    public interface OnConfirmListener{
        /**
         * Both strings are comma-separated in the same list order, and both are empty when nothing
         * is checked.
         */
        void confirmResult(String equipIds,String equipNames);
    }

    public PlaceDevicePopw(final Activity context, List<ReserveDevieEntity> deviceList,OnConfirmListener onConfirmListener){
        super(context);

        this.deviceList.clear();
        // Copies references only, so the entries are the same objects the caller passed in.
        this.deviceList.addAll(deviceList);

        listener = onConfirmListener;

        //获取LayoutInflater实例
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popw_place_device_layout, null);

        initView(mMenuView);

        setContentView(mMenuView);
    }

    private void initView(View mMenuView) {
        llParentLayout = mMenuView.findViewById(R.id.llParentLayout);
        rcPlaceDevice = mMenuView.findViewById(R.id.rc_place_device);
        tvReset = mMenuView.findViewById(R.id.tv_place_device_reset);
        tvSure = mMenuView.findViewById(R.id.tv_place_device_sure);
        tvReset.setOnClickListener(this);
        tvSure.setOnClickListener(this);

        mMenuView.findViewById(R.id.illDetail).setOnClickListener(this);

        rcPlaceDevice.setLayoutManager(new LinearLayoutManager(context));

        commonAdapter = new CommonAdapter<ReserveDevieEntity>(context, R.layout.item_place_device_layout,deviceList) {

            @Override
            protected void convert(ViewHolder holder, ReserveDevieEntity bean, int position) {
                holder.setText(R.id.tv_place_device,bean.equipName);

                CheckBox checkBox = holder.getView(R.id.cv_place_device);

                // 复用的item可能还挂着旧位置的监听，先移除再设置选中状态
                checkBox.setOnCheckedChangeListener(null);

                // 0 means unchecked; any other value shows as checked.
                if(bean.isCkecked == 0){
                    holder.setChecked(R.id.cv_place_device,false);
                }else {
                    holder.setChecked(R.id.cv_place_device,true);
                }

                // Attached only after the state is set, so binding never writes into deviceList.
                // position is the index at bind time, held by this listener.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if(isChecked){
                            deviceList.get(position).isCkecked = 1;
                        }else {
                            deviceList.get(position).isCkecked = 0;
                        }
                    }
                });
            }
        };
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Flips 1 to 0 and any other value to 1, then redraws so the checkbox follows the
                // new value.
                int isCkecked = deviceList.get(position).isCkecked;
                deviceList.get(position).isCkecked = isCkecked == 1 ? 0 : 1;
                commonAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        rcPlaceDevice.setAdapter(commonAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // No action, so taps on this view are consumed without closing the popup.
            case R.id.illDetail:

                break;
            case R.id.tv_place_device_reset:
                // Unchecks every entry and redraws; the popup stays open.
                for(int i = 0; i < deviceList.size();i++){
                    deviceList.get(i).isCkecked = 0;
                }
                commonAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_place_device_sure:
                // For example, if devices A with id 3 and C with id 7 are checked, the buffers
                // hold "3,7," and "A,C,".
                StringBuffer stringBuffer = new StringBuffer();
                StringBuffer nameBuffer = new StringBuffer();
                for(int i = 0; i < deviceList.size();i++){
                    if(deviceList.get(i).isCkecked == 1){
                        stringBuffer.append(deviceList.get(i).equipId + ",");
                        nameBuffer.append(deviceList.get(i).equipName + ",");
                    }
                }
                String equipId = "";
                String equipName = "";
                // Removes the trailing comma, giving "3,7" and "A,C". With nothing checked, both
                // results stay empty strings.
                if(stringBuffer.length() > 0 && nameBuffer.length() > 0){
                    equipId = stringBuffer.substring(0,stringBuffer.length() - 1);
                    equipName = nameBuffer.substring(0,nameBuffer.length() - 1);
                }

                // The listener is called before dismiss, so it runs while the popup is still
                // showing.
                listener.confirmResult(equipId,equipName);
                dismiss();

                break;
        }
    }
}
