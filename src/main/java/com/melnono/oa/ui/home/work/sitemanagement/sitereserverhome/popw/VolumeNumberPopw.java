/*
 * Shows a popup listing furnish styles for a single choice. The constructor copies the given
 * entities into list, and the adapter colours the one marked as chosen. Tapping a row marks that
 * entry alone as checked, reports it to ItemClickListener and closes the popup. setList swaps the
 * contents and redraws while keeping the same adapter.
 */
package com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.popw;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.manage.entity.entity.ReserveFurnishStyleEntity;
import com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.util.BasePopWindow;
import com.melnono.oa.ui.view.recyclerviewlib.CommonAdapter;
import com.melnono.oa.ui.view.recyclerviewlib.MultiItemTypeAdapter;
import com.melnono.oa.ui.view.recyclerviewlib.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class VolumeNumberPopw extends BasePopWindow {

    private View mMenuView;

    private RecyclerView rvVolumeNumber;

    private CommonAdapter<ReserveFurnishStyleEntity> commonAdapter;

    private List<ReserveFurnishStyleEntity> list = new ArrayList<>();

    private ItemClickListener clickListener;

    public interface ItemClickListener{
        void clickListener(ReserveFurnishStyleEntity entity);
    }

    public VolumeNumberPopw(final Activity context, List<ReserveFurnishStyleEntity> list, ItemClickListener clickListener){
        super(context);

        // Copies references, so isChecked changes land on the caller's entity objects.
        this.list.clear();
        this.list.addAll(list);
        this.clickListener = clickListener;

        //获取LayoutInflater实例
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popw_volume_number_layout, null);

        initView(mMenuView);

        setContentView(mMenuView);
    }

    private void initView(View mMenuView) {
        llParentLayout = mMenuView.findViewById(R.id.llParentLayout);
        rvVolumeNumber = mMenuView.findViewById(R.id.rc_volume_number);

        rvVolumeNumber.setLayoutManager(new LinearLayoutManager(context));
        
        // The empty listener consumes taps on this view so they do nothing.
        mMenuView.findViewById(R.id.illDetail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        commonAdapter = new CommonAdapter<ReserveFurnishStyleEntity>(context, R.layout.item_volume_number_layout,list) {

            @Override
            protected void convert(ViewHolder holder, ReserveFurnishStyleEntity bean, int position) {

                holder.setText(R.id.tv_volume, bean.furnishName);
                // An entry with isChecked equal to 1 gets the highlight colour; any other value
                // gets the normal text colour.
                holder.setTextColor(R.id.tv_volume,bean.isChecked == 1 ? context.getResources().getColor(R.color.N_pointColor) : context.getResources().getColor(R.color.black_3D3E43));
            }
        };
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Clears every other flag so only one entry stays checked; for example, tapping
                // position 2 of 4 gives flags 0, 0, 1, 0.
                for(int i = 0; i < list.size(); i++){
                    list.get(i).isChecked = i == position ? 1 : 0;
                }
                // Runs after the flags are set, so the listener receives an entity whose isChecked
                // is already 1.
                clickListener.clickListener(list.get(position));
                commonAdapter.notifyDataSetChanged();
                dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvVolumeNumber.setAdapter(commonAdapter);
    }

    /**
     * Replaces the contents in place because the adapter holds this same list object; the new
     * items keep their own isChecked values.
     */
    public void setList(List<ReserveFurnishStyleEntity> list){
        this.list.clear();
        this.list.addAll(list);
        commonAdapter.notifyDataSetChanged();
    }
}
