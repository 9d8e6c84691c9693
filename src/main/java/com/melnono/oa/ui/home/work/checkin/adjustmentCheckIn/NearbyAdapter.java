/*
 * Backs a single-choice list of nearby map points. Each row shows a PoiItem's title and snippet,
 * or the stored aoiName and address for a point with no coordinates, plus an indicator that is
 * visible only on the selected row. Selection lives in selectList, a flag list kept
 * index-for-index with poiItems. The constructor selects the first row, setPoiItems swaps in a new
 * list and keeps the selected position, and a row tap moves the flag, reports the PoiItem to the
 * registered ClickLocationEntityView and redraws.
 */
package com.melnono.oa.ui.home.work.checkin.adjustmentCheckIn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.melnono.oa.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Replaces the selection flags for a new list and carries the old selected index over. The new
 * list is then held in poiItems.
 */
public class NearbyAdapter extends BaseAdapter{

    /**
     * Holds one flag per entry of poiItems, with at most one true. getView indexes it by row
     * position, so it must be rebuilt whenever poiItems is replaced.
     */
    private List<Boolean> selectList = new ArrayList<>();
    private ArrayList<PoiItem> poiItems;
    Context mcontext;
    private AMapLocation currentAMapLocation;
    private String aoiName;

    private String address;

    public void setAoiName(String aoiName) {
        this.aoiName = aoiName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setMcontext(Context context){
        mcontext=context;
    }
    public ArrayList<PoiItem> getPoiItems(){
        return poiItems;
    }
    /**
     * Example: old flags [false, true, false] give select 1, so a new list of five points is
     * flagged true only at index 1. An empty old list gives select 0 and selects the first new
     * row, while an old index past the new list's end leaves nothing selected. poiItemsTemp must
     * be non-null.
     */
    public void setPoiItems(ArrayList<PoiItem> poiItemsTemp){
        int select=0;
        for (Boolean aBoolean : selectList) {
            if(aBoolean)
                break;
            select++;
        }
        selectList.clear();
        int i=0;
        for (PoiItem poiItem : poiItemsTemp) {
            if(i==select)
                selectList.add(true);
            else
                selectList.add(false);
            i++;
        }
        poiItems = poiItemsTemp;
        notifyDataSetChanged();
    }
    /**
     * pois must be non-null, and its first entry starts selected.
     */
    public NearbyAdapter(Context context, ArrayList<PoiItem> pois) {
        mcontext = context;
        int size = pois.size();
        for (int i = 0; i < size; i++) {
            if (i == 0) {
                selectList.add(true);
            } else {
                selectList.add(false);
            }
        }
        poiItems = pois;
    }
    public void setCurrentAMapLocation(AMapLocation currentAMapLocation){
        this.currentAMapLocation=currentAMapLocation;
    }
    @Override
    public int getCount() {
        return poiItems == null ? 0 : poiItems.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        LayoutInflater inflater = null;
        if (convertView == null) {
            inflater = LayoutInflater.from(mcontext);
            convertView = inflater.inflate(R.layout.item_location_nearby, null);

        }
        TextView tv_location_name = (TextView) convertView.findViewById(R.id.tv_location_name);
        TextView tv_address = (TextView) convertView.findViewById(R.id.tv_address);
        PoiItem poiItem = poiItems.get(i);
        //无坐标的条目显示推荐地址
        if(poiItem.getLatLonPoint() == null){
            tv_location_name.setText(aoiName);
            tv_address.setText(address);
        }else{
            tv_location_name.setText(poiItem.getTitle());
            tv_address.setText(poiItem.getSnippet());
        }
        ImageView selectIv = (ImageView) convertView.findViewById(R.id.select_iv);

        if(!selectList.get(i)){
            selectIv.setVisibility(View.INVISIBLE);
        }else{
            selectIv.setVisibility(View.VISIBLE);
        }

        // The tag is rewritten on every bind, so a reused row view reports the position it
        // currently shows.
        convertView.setTag(Integer.valueOf(i));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing every flag before setting pos keeps the choice single, and
                // notifyDataSetChanged then redraws all indicators.
                int pos = (Integer) view.getTag();
                int size = selectList.size();
                for(int i=0;i<size;i++){
                    selectList.set(i,false);
                }
                selectList.set(pos,true);
                if(clickLocationEntityView!=null){
                    clickLocationEntityView.getLocationEntity(poiItems.get(pos));
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    private ClickLocationEntityView clickLocationEntityView;

    public void setClickLocationEntityView(ClickLocationEntityView clickLocationEntityView) {
        this.clickLocationEntityView = clickLocationEntityView;
    }

    public static interface ClickLocationEntityView{
        void getLocationEntity(PoiItem poiItem);
    }
}
