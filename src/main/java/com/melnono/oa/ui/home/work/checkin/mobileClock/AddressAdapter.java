/*
 * Shows a list of address strings in which the first row is drawn in a large text view and every
 * other row in a smaller one. Tapping a row after the first swaps it with row 0, so the chosen
 * address moves to the top and becomes the large entry. setAddressList and setNoAddress replace
 * the content and set a flag that picks the text colour of the large view. Every row uses view
 * type 0, and onCreateViewHolder builds only that type.
 */
package com.melnono.oa.ui.home.work.checkin.mobileClock;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;

import java.util.ArrayList;
import java.util.List;

public class AddressAdapter extends BaseApprovalAdapter {
    private List<String> addressList = new ArrayList<>();
    private Context mContext;
    /**
     * Flag for which colour the large text gets: true for real addresses, false after setNoAddress
     * puts in its single placeholder message.
     */
    private boolean isHaveData = true;
    /**
     * Holds one entry, 0, which getItemViewType returns for every position.
     */
    private ArrayList<Integer> typeList;

    public AddressAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        initData();
    }

    private void initData() {
        createTypeList();
    }

    /**
     * 得到BaseViewHolder
     *
     * @param parent   父类viewGroup
     * @param viewType viewType
     * @return BaseViewHolder
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        View view;
        switch (viewType) {
            case 0:
                // Only type 0 is inflated; for any other viewType the holder stays null.
                view = LayoutInflater.from(context).inflate(R.layout.address_item, parent, false);
                holder = new AddressViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof AddressViewHolder) {
            AddressViewHolder AddressHolder = (AddressViewHolder) holder;
            // Row 0 shows the large view and hides the small one, and later rows do the reverse,
            // so a recycled holder never keeps both visible.
            if (position == 0) {
                AddressHolder.contentTv.setVisibility(View.VISIBLE);
                AddressHolder.contentSmallTv.setVisibility(View.GONE);
                AddressHolder.contentTv.setText(addressList.get(position));
            } else {
                AddressHolder.contentTv.setVisibility(View.GONE);
                AddressHolder.contentSmallTv.setVisibility(View.VISIBLE);
                AddressHolder.contentSmallTv.setText(addressList.get(position));
            }
            // Only the large view's colour changes; the colour of small rows is never set here.
            if (isHaveData) {
                AddressHolder.contentTv.setTextColor(Color.parseColor("#FF373D46"));
            } else {
                AddressHolder.contentTv.setTextColor(Color.parseColor("#FF943E"));
            }
            // The tag carries the position bound at this time, and the click handler reads it back
            // to know which row was tapped.
            AddressHolder.clickLl.setTag(position);
            AddressHolder.clickLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) v.getTag();
                    // Swaps the tapped entry with entry 0, for example [A, B, C] with index 2
                    // tapped becomes [C, B, A]; tapping row 0 changes nothing.
                    if (index != 0) {
                        String firstAddress = addressList.get(index);
                        String address = addressList.get(0);
                        addressList.set(0, firstAddress);
                        addressList.set(index, address);
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    private void createTypeList() {
        typeList = new ArrayList<>();
        typeList.add(0);
    }

    @Override
    public int getItemViewType(int position) {
        return typeList.get(0);
    }

    @Override
    public int getItemCount() {
        return addressList.size();
    }

    public List<String> getAddressList() {
        // Returns the same list the adapter shows, so changes made through it are only drawn after
        // notifyDataSetChanged.
        return addressList;
    }

    public void setAddressList(List<String> addressList) {
        // Keeps the caller's list itself rather than a copy.
        this.addressList = addressList;
        isHaveData = true;
        notifyDataSetChanged();
    }

    public void setNoAddress() {
        // Clears the current list in place, so a list handed in through setAddressList is emptied
        // as well, then leaves one message as the only row.
        this.addressList.clear();
        addressList.add("抱歉，附近无可打卡地点，如有需要请联系HR收集附近点位");
        isHaveData = false;
        notifyDataSetChanged();
    }
}
