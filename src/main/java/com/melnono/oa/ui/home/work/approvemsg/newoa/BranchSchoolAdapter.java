/*
 * Lists plain name strings in a RecyclerView and reports a tapped name on the default EventBus as
 * a SELECT_SCHOOL_NAME event. When needValue is on, the row whose name equals
 * selectedBranchSchoolName shows its check mark, and a tap hides that mark and shows the tapped
 * row's mark before posting. The list is held by reference, so whoever passed it in and this
 * adapter share one list object.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.BranchItemViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BranchSchoolAdapter extends RecyclerView.Adapter<BranchItemViewHolder> {

    private Context context;
    private List<String> branchSchools;
    private String selectedBranchSchoolName;
    private boolean needValue;
    /**
     * Holder last bound with the selected name; a tap hides its mark first. Stays null if no bound
     * row matched the selection.
     */
    private BranchItemViewHolder currentBranchItemViewHolder;

    public BranchSchoolAdapter(Context context, List<String> branchSchools) {
        this.context = context;
        this.branchSchools = branchSchools;
    }

    @Override
    public BranchItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.branch_name_item, parent, false);
        return new BranchItemViewHolder(itemView);
    }

    public void setNeedValue(boolean needValue) {
        this.needValue = needValue;
    }

    public void setSelectedBranchSchoolName(String selectedBranchSchoolName) {
        this.selectedBranchSchoolName = selectedBranchSchoolName;
    }

    /**
     * Rows match the selection by exact equals on the name, so a null selectedBranchSchoolName
     * marks no row. With needValue off every mark is hidden, which also clears marks left on a
     * recycled holder.
     */
    @Override
    public void onBindViewHolder(BranchItemViewHolder holder, int position) {
        String schoolName = branchSchools.get(position);
        holder.branchNameTv.setText(schoolName);
        //needValue 是否需要回值
        if (needValue) {
            if (schoolName.equals(selectedBranchSchoolName)) {
                currentBranchItemViewHolder = holder;
                holder.selectIv.setVisibility(View.VISIBLE);
            } else {
                holder.selectIv.setVisibility(View.GONE);
            }
        } else {
            holder.selectIv.setVisibility(View.GONE);
        }
        View rootView = holder.getRootView();
        // The holder goes under the R.id.tag_object key and the name into the plain tag further
        // down, so the click handler reads both from the clicked view instead of capturing
        // position.
        rootView.setTag(R.id.tag_object, holder);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (needValue) {
                    if (currentBranchItemViewHolder != null) {
                        currentBranchItemViewHolder.selectIv.setVisibility(View.GONE);
                    }
                    ((BranchItemViewHolder) v.getTag(R.id.tag_object)).selectIv.setVisibility(View.VISIBLE);
                }

                // Reads the plain tag set at the end of this method, so a row bound to a given
                // name posts that same string as the message info.
                String tag = (String) v.getTag();
                EventBus.getDefault().post(new EventBusEntity("SELECT_SCHOOL_NAME", tag));
            }
        });
        holder.getRootView().setTag(schoolName);
    }

    @Override
    public int getItemCount() {
        return branchSchools.size();
    }

    public void setBranchSchools(List<String> branchSchools) {
        this.branchSchools = branchSchools;
    }
}
