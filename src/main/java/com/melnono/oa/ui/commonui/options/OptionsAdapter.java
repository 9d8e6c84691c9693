/*
 * Binds a list of option strings to rows, colours the preselected index, and turns a tap into an
 * EventBus post. Call setData before the list is shown. Until then, or with a null list,
 * getItemCount is zero and binding does nothing.
 */
package com.melnono.oa.ui.commonui.options;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.entity.OptionEntity;
import com.melnono.oa.ui.base.BaseViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OptionsAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context mContext;
    private List<String> mList;
    private int mSelected = -1;
    private boolean isNeedReceive = true;//是否需要回传数据操作

    public OptionsAdapter(Context context, boolean isNeedReceive) {
        mContext = context;
        this.isNeedReceive = isNeedReceive;
    }

    public void setData(List<String> list, int selected) {
        mList = list;
        mSelected = selected;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.option_item, parent, false);
        return new OptionItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (mList == null) return;

        final OptionItemViewHolder viewHolder = (OptionItemViewHolder) holder;
        final String s = mList.get(position);
        viewHolder.mNameTv.setText(s);
        // Example: with list [A, B, C] and selected 1, row B gets the color_00C792 resource and A
        // and C get opaque dark grey 0xff333333; the else branch matters because recycled rows
        // keep their last colour.
        if (position == mSelected)
            viewHolder.mNameTv.setTextColor(mContext.getResources().getColor(R.color.color_00C792));
        else
            viewHolder.mNameTv.setTextColor(0xff333333);
        // The click posts an OPTION_ACTION event that carries the text, its index and the
        // isNeedReceive flag, then finishes the hosting activity, so mContext must be an
        // AppCompatActivity.
        viewHolder.mNameTv.setOnClickListener(v -> {
            OptionEntity optionEntity = new OptionEntity();
            optionEntity.name = s;
            optionEntity.position = position;
            optionEntity.isNeedReceive = this.isNeedReceive;
            EventBus.getDefault().post(new EventBusEntity("OPTION_ACTION", optionEntity));
            ((AppCompatActivity) mContext).finish();
        });


    }

    @Override
    public int getItemCount() {
        if (mList != null)
            return mList.size();
        return 0;
    }

}
