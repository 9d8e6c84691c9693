/*
 * Renders a single AgentInfoDetailResponse as a one-row RecyclerView list. setData stores the
 * response and forces a full rebind. getItemCount returns 1 only while data is non-null, and
 * getItemViewType returns 1 for every position, so onCreateViewHolder always inflates
 * agent_info_item into an AgentInfoItemViewHolder. onBindViewHolder walks the response field by
 * field. When a value is present it writes it into that field's TextView and shows its
 * LinearLayout row; otherwise it hides the row with GONE. Three timestamp fields are formatted
 * with TimeUtils.timeStampToYMD.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.manage.entity.response.AgentInfoDetailResponse;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.utils.StringUtils;

public class AgentInfoAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Used only to obtain the LayoutInflater in onCreateViewHolder.
     */
    public Context context;

    /**
     * Null until setData is called; while it is null the list has zero rows.
     */
    public AgentInfoDetailResponse data;

    public AgentInfoAdapter(Context context){
        this.context = context;
    }//end 构造函数

    public void setData(AgentInfoDetailResponse data){
        this.data = data;
        // One row is rebuilt from scratch, so the whole data set is reported as changed rather
        // than computing individual item changes.
        this.notifyDataSetChanged();
    }//end setData

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 1 gets a holder here; getItemViewType returns 1 for every position, so
        // the switch always takes that case.
        BaseViewHolder baseViewHolder = null;
        switch (viewType) {
            case 1:
                // attachToRoot is false because RecyclerView attaches the item view itself;
                // passing parent still lets the item's layout params be resolved against the list.
                View view = LayoutInflater.from(this.context).inflate(R.layout.agent_info_item, parent, false);

                baseViewHolder = new AgentInfoItemViewHolder(view);
                break;
        }
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof AgentInfoItemViewHolder) {
            AgentInfoItemViewHolder itemViewHolder = (AgentInfoItemViewHolder) holder;

            // position is not used because there is at most one row, and it always shows the whole
            // response.
            AgentInfoDetailResponse data = this.data;

            // With null data nothing is touched; in practice getItemCount is 0 then, so no bind
            // happens.
            if (data != null) {
                //代理商类别
                if (StringUtils.isHaveStringValue(data.categoryStr)) {
                    itemViewHolder.dlslb_tv.setText(data.categoryStr);
                    itemViewHolder.dlslb_ll.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.dlslb_ll.setVisibility(View.GONE);
                }//end if

                //代理商单位
                if (StringUtils.isHaveStringValue(data.agentCompanyName)) {
                    itemViewHolder.dlsdw_tv.setText(data.agentCompanyName);
                    itemViewHolder.dlsdw_ll.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.dlsdw_ll.setVisibility(View.GONE);
                }//end if

                //代理商合作状态
                if (StringUtils.isHaveStringValue(data.cooperativeStatusStr)) {
                    itemViewHolder.dlshzzt_tv.setText(data.cooperativeStatusStr);
                    itemViewHolder.dlshzzt_ll.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.dlshzzt_ll.setVisibility(View.GONE);
                }//end if

                //代理人负责人
                if (StringUtils.isHaveStringValue(data.leadingOfficialName)) {
                    itemViewHolder.dlrfzr_tv.setText(data.leadingOfficialName);
                    itemViewHolder.dlrfzr_ll.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.dlrfzr_ll.setVisibility(View.GONE);
                }//end if

                //扣点方式
                if (StringUtils.isHaveStringValue(data.deductionPointMethodStr)) {
                    itemViewHolder.kdfs_tv.setText(data.deductionPointMethodStr);
                    itemViewHolder.kdfs_ll.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.kdfs_ll.setVisibility(View.GONE);
                }//end if

                //合同起始日期
                if (data.contractStartDate == null) {
                    itemViewHolder.htqsrq_ll.setVisibility(View.GONE);
                } else {
                    if (StringUtils.isHaveStringValue(data.contractStartDate + "")) {
                        itemViewHolder.htqsrq_tv.setText(TimeUtils.timeStampToYMD(data.contractStartDate));
                        itemViewHolder.htqsrq_ll.setVisibility(View.VISIBLE);
                    } else {
                        itemViewHolder.htqsrq_ll.setVisibility(View.GONE);
                    }//end inner if
                }//end if

                //合同截止日期
                if (data.contractEndDate == null) {
                    itemViewHolder.htjzrq_ll.setVisibility(View.GONE);
                } else {
                    if (StringUtils.isHaveStringValue(data.contractEndDate + "")) {
                        itemViewHolder.htjzrq_tv.setText(TimeUtils.timeStampToYMD(data.contractEndDate));
                        itemViewHolder.htjzrq_ll.setVisibility(View.VISIBLE);
                    } else {
                        itemViewHolder.htjzrq_ll.setVisibility(View.GONE);
                    }//end inner if
                }//end if

                //座机
                if (StringUtils.isHaveStringValue(data.telephone)) {
                    itemViewHolder.zj_tv.setText(data.telephone);
                    itemViewHolder.zj_ll.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.zj_ll.setVisibility(View.GONE);
                }//end if

                //手机
                if (StringUtils.isHaveStringValue(data.mobile)) {
                    itemViewHolder.sj_tv.setText(data.mobile);
                    itemViewHolder.sj_ll.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.sj_ll.setVisibility(View.GONE);
                }//end if

                //传真
                if (StringUtils.isHaveStringValue(data.telautogram)) {
                    itemViewHolder.cz_tv.setText(data.telautogram);
                    itemViewHolder.cz_ll.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.cz_ll.setVisibility(View.GONE);
                }//end if

                //地址
                if (StringUtils.isHaveStringValue(data.address)) {
                    itemViewHolder.dz_tv.setText(data.address);
                    itemViewHolder.dz_ll.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.dz_ll.setVisibility(View.GONE);
                }//end if

                //代理人生日
                if (data.birth == null) {
                    itemViewHolder.dlssr_ll.setVisibility(View.GONE);
                } else {
                    if (StringUtils.isHaveStringValue(data.birth + "")) {
                        itemViewHolder.dlssr_tv.setText(TimeUtils.timeStampToYMD(data.birth));
                        itemViewHolder.dlssr_ll.setVisibility(View.VISIBLE);
                    } else {
                        itemViewHolder.dlssr_ll.setVisibility(View.GONE);
                    }//end inner if
                }//end if

                //所属EBS公司
                if (StringUtils.isHaveStringValue(data.ebsCompanyName)) {
                    itemViewHolder.shcwztfgs_tv.setText(data.ebsCompanyName);
                    itemViewHolder.shcwztfgs_ll.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.shcwztfgs_ll.setVisibility(View.GONE);
                }//end if

                //业务负责人姓名
                if (StringUtils.isHaveStringValue(data.businessLeaderName)) {
                    itemViewHolder.ywfzr_tv.setText(data.businessLeaderName);
                    itemViewHolder.ywfzr_ll.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.ywfzr_ll.setVisibility(View.GONE);
                }//end if

                //校区
                if (StringUtils.isHaveStringValue(data.branchSchoolName)) {
                    itemViewHolder.xq_tv.setText(data.branchSchoolName);
                    itemViewHolder.xq_ll.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.xq_ll.setVisibility(View.GONE);
                }//end if

                //记录人
                if (StringUtils.isHaveStringValue(data.creatorName)) {
                    itemViewHolder.jlr_tv.setText(data.creatorName);
                    itemViewHolder.jlr_ll.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.jlr_ll.setVisibility(View.GONE);
                }//end if

                //代理商备注
                if (StringUtils.isHaveStringValue(data.remark)) {
                    itemViewHolder.dlsbz_tv.setText(data.remark);
                    itemViewHolder.dlsbz_ll.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.dlsbz_ll.setVisibility(View.GONE);
                }//end if
            }//end if
        }//end if
    }

    @Override
    public int getItemCount() {
        // No data means an empty list, so no holder is created or bound before setData has run.
        if (this.data == null) {
            return 0;
        }//end if

        // Exactly one row whenever data exists, whatever its fields contain.
        return 1;
    }//end getItemCount

    @Override
    public int getItemViewType(int position) {
        //1:正常数据
        return 1;
    }//end getItemViewType
}//end class
