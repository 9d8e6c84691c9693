/*
 * Drives an approval-style form screen for one application type: a header row, a number/type row,
 * a container row holding hand-inflated detail entries, an add-detail button row, and one row for
 * each named approval node. The list of view types in typeList is the single source for item count
 * and row order, and createTypeList rebuilds it whenever a response arrives. Detail entry views
 * live outside the adapter's recycling, inside the container holder captured on its first bind,
 * which the add, copy and delete actions and getCommitData all share. getCommitData walks those
 * entries back out, validating each field before building the request.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.wangZhanQuanXian;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melnono.oa.R;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.manage.entity.entity.ConstantEntity;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.manage.entity.entity.newoa.approvalflow.ApproveNodes;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.NewOaOfficialBusinessStampResponse;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveHeadViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveNodeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaInsertViewGroupViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaNumTypeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaStampAddButtonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.WangZhanQuanXianItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.utils.GlideUtils;
import com.wb.baselib.view.NCommontPopw;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WangZhanQuanXianAdapter extends BaseApprovalAdapter
{
    /**
     * View type per adapter position, read directly by getItemViewType and getItemCount, so its
     * order is the row order: 0 header, 23 number/type, 38 detail container, 33 add button, then a
     * 3 for each approval node row.
     */
    private List<Integer> typeList = new ArrayList<>();
    /**
     * Container holder remembered on the first bind of the container row; the add button, each
     * copy, and getCommitData all insert into or read from it, and it stays null until that row
     * has been bound.
     */
    private NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolderForUseDetail;
    public List<ApproveNodes> approveNodes;
    public NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto;
    private NCommontPopw sureBackPopw;
    /**
     * Adapter position to index in approveNodes; with the four fixed rows and only nodes 0 and 2
     * named, position 4 maps to 0 and position 5 maps to 2.
     */
    private Map<Integer, Integer> nodesMap = new HashMap<>();
    /**
     * Makes the blank first detail entry get created only once, even though the container row can
     * be bound again on every refresh.
     */
    private boolean isFristUserDetails = true;
    private String status = "";
    private Context mContext;
    private WangZhanQuanXianItemViewHolder wangZhanQuanXianItemViewHolder;
    private NewOaNumTypeViewHolder newOaNumTypeViewHolder;
    private Common01Response common01Response;
    /**
     * Values 1 and 2 hide the pending status images in the header and number rows; any other value
     * shows them.
     */
    private int orderStatus;

    public WangZhanQuanXianAdapter(Context context)
    {
        super(context);
        this.mContext = context;
        // No response is set yet, so applyDetailRespDto is null and only the four fixed rows
        // exist.
        initData();
    }

    public void setCommon01Response(Common01Response common01Response1)
    {
        this.common01Response = common01Response1;
        // Must be assigned before initData, because createTypeList reads applyDetailRespDto to
        // append the node rows.
        this.applyDetailRespDto = common01Response.applyDetailRespDto;
        initData();
        notifyDataSetChanged();
    }

    public void setStatus(String string)
    {
        this.status = string;
    }

    private void initData()
    {
        createTypeList();
    }

    public void setOrderStatus(int status)
    {
        this.orderStatus = status;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        BaseViewHolder viewHolder = null;
        View view;
        switch (viewType)
        {
            case 00:
                view = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                viewHolder = new ApproveHeadViewHolder(view);
                break;
            case 23:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_num_type, parent, false);
                viewHolder = new NewOaNumTypeViewHolder(view);
                break;
            case 38://加入布局
                view = LayoutInflater.from(context).inflate(R.layout.newoa_insert_viewgroup, parent, false);
                viewHolder = new NewOaInsertViewGroupViewHolder(view);
                break;
            case 33:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_add_seal_use_detail, parent, false);
                viewHolder = new NewOaStampAddButtonViewHolder(view);
                break;
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                viewHolder = new ApproveNodeViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder vh, int position)
    {
        if (vh instanceof ApproveHeadViewHolder)
        {
            final ApproveHeadViewHolder holder = (ApproveHeadViewHolder) vh;
            holder.statusTv.setVisibility(View.GONE);
            // The header shows the signed-in user from BeanManager, not anyone taken from the
            // response.
            final User user = BeanManager.getInstance().getUserInfo();
            GlideUtils.setNetImage(context, user.userAvatar, holder.circleImageView);
            holder.userNameTv.setText(user.userName);
            holder.getRootView().setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Opens the profile screen with a FollowDataItem that carries only the userId,
                    // passed under the "personInfo" extra.
                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    FollowDataResponse.FollowDataItem item = new FollowDataResponse.FollowDataItem();
                    item.userId = user.userId;
                    intent.putExtra("personInfo", item);
                    context.startActivity(intent);
                }
            });
            if (2 == orderStatus || 1 == orderStatus)
            {
                holder.statusUpIv.setVisibility(View.GONE); //审批状态
            } else
            {
                holder.statusUpIv.setVisibility(View.VISIBLE); //审批状态
                holder.statusUpIv.setBackgroundResource(R.drawable.applypendingup);
            }
        } else if (vh instanceof NewOaNumTypeViewHolder)
        {
            newOaNumTypeViewHolder = (NewOaNumTypeViewHolder) vh;
            newOaNumTypeViewHolder.flowTypeContentTv.setText("网站访问权限申请");
            // If common01Response or its application is still null, the NPE is swallowed; the
            // visibility and image were set before the failing read, so only the code text stays
            // unset.
            try
            {
                if (2 == orderStatus || 1 == orderStatus)
                {
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.GONE); //审批状态
                } else
                {
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.VISIBLE); //审批状态
                    newOaNumTypeViewHolder.statusImageDownIv.setBackgroundResource(R.drawable.applypendingdown);
                    newOaNumTypeViewHolder.flowNumberContentTv.setText(common01Response.application.appliCode);
                }
            } catch (NullPointerException e)
            {
                //不做操作
            }

        } else if (vh instanceof NewOaInsertViewGroupViewHolder)
        {
            final NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder = (NewOaInsertViewGroupViewHolder) vh;
            // First bind creates one blank detail entry and keeps the container; later binds skip
            // this so no extra blank entry appears.
            if (isFristUserDetails)
            {
                isFristUserDetails = false;
                newOaInsertViewGroupViewHolder.isNeedSetTitle = true;
                newOaInsertViewGroupViewHolderForUseDetail = newOaInsertViewGroupViewHolder;
                wangZhanQuanXianItemViewHolder =
                        initViewForUseDetails(newOaInsertViewGroupViewHolder, true, null);
            }

            //需求详情
            if (common01Response!=null && common01Response.data!=null &&common01Response.data.detailList != null)
            {
                // The first detail from the response fills the blank entry made above, and each
                // later detail gets a newly inserted entry; three details give the blank one plus
                // two new ones.
                boolean isFrist = true;//如果是第一次进入时
                for (NewOaCommon01ApplyRequest.DetailList DetailList : common01Response.data.detailList)
                {

                    if (isFrist)
                    {
                        setListValue(DetailList, wangZhanQuanXianItemViewHolder);
                        isFrist = false;
                    } else
                    {
                        setListValue(DetailList, initViewForUseDetails(newOaInsertViewGroupViewHolderForUseDetail, true, null));
                    }
                }
                // Without clearing, every rebind of this row would append the same details again.
                common01Response.data.detailList = null; //刷新时明细不被重复添加
            }

        } else if (vh instanceof NewOaStampAddButtonViewHolder)
        {
            NewOaStampAddButtonViewHolder holder = (NewOaStampAddButtonViewHolder) vh;
            holder.commentTv.setText("增加申请明细");
            // Each tap appends a new blank detail entry to the remembered container.
            holder.addUseDetails.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    initViewForUseDetails(newOaInsertViewGroupViewHolderForUseDetail, true, null);
                }
            });

        } else if (vh instanceof ApproveNodeViewHolder)
        {
            // Node rows bind nothing until approveNodes has been loaded from a response.
            if (approveNodes == null)
            {
                return;
            }
            // Rewrites position from adapter position to node index; nodesMap only holds positions
            // that createTypeList gave to named nodes.
            position = nodesMap.get(position);
            ApproveNodeViewHolder holder = (ApproveNodeViewHolder) vh;
            //清空数据
            holder.approvalSuggestTv.setText("");
            holder.nodeTimeTv.setText("");
            //数据装载
            ApproveNodes node = approveNodes.get(position);
            // Adapts the node into the ApproveNodeEntity shape that the base adapter's
            // operateOrganizationNodeForNewOa expects; createTime stays unset when the node has no
            // endTime.
            ApplyDetailCellEntity.ApproveNodeEntity nodeEntity = new ApplyDetailCellEntity.ApproveNodeEntity();
            nodeEntity.statusEnum = new ConstantEntity();
            nodeEntity.statusEnum.desc = node.taskStatusStr;
            if (node.endTime != null)
            {
                nodeEntity.createTime = node.endTime;
            }
            nodeEntity.staffs = node.staffList;
            nodeEntity.remark = node.comment;
            operateOrganizationNodeForNewOa(holder, nodeEntity, position, approveNodes.size());
        }

    }

    /**
     * Copies the three saved fields of one detail into the entry's name, website and reason
     * inputs.
     */
    private void setListValue(NewOaCommon01ApplyRequest.DetailList detailList, WangZhanQuanXianItemViewHolder holder)
    {
        holder.wzmc_et.setText(detailList.webName);
        holder.wzwz_et.setText(detailList.website);
        holder.sqly_et.setText(detailList.reason);
    }

    /**
     * Inflating with a null parent leaves the view unattached and drops the root's XML layout
     * params, so full-width, wrap-height params are set explicitly before the container takes it.
     */
    private WangZhanQuanXianItemViewHolder getWangZhanQuanXianItemViewHolder()
    {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.wangzhan_quanxian_item, null);
        view.setLayoutParams(lp);
        return new WangZhanQuanXianItemViewHolder(view);
    }


    /**
     * Builds one detail entry, wires its copy and delete icons, then either appends it to the
     * container or, when isInsertView is false, places it through copyView relative to the tapped
     * oldImageView; the new holder is returned so callers can fill its fields.
     */
    private WangZhanQuanXianItemViewHolder initViewForUseDetails(final NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder, boolean isInsertView, ImageView oldImageView)
    {
        final WangZhanQuanXianItemViewHolder wangZhanQuanXianItemViewHolder = getWangZhanQuanXianItemViewHolder();
        wangZhanQuanXianItemViewHolder.itemTitle.setVisibility(View.VISIBLE);
        wangZhanQuanXianItemViewHolder.deleteIv.setVisibility(View.INVISIBLE);
        wangZhanQuanXianItemViewHolder.copyIv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View v)
            {

                // Copy creates a new entry placed by copyView next to the tapped icon, then
                // fetches the source entry's holder from that icon's tag and copies over each
                // field that has a value.
                WangZhanQuanXianItemViewHolder temp = initViewForUseDetails(newOaInsertViewGroupViewHolder, false, (ImageView) v);
                WangZhanQuanXianItemViewHolder oldQuotationViewHolder = (WangZhanQuanXianItemViewHolder) v.getTag(R.id.chanping_zengzhi_shenqing);
                if (EditTextUtils.isHaveValueForEditText(oldQuotationViewHolder.wzmc_et))
                {
                    temp.wzmc_et.setText(oldQuotationViewHolder.wzmc_et.getEditableText().toString());
                }
                if (EditTextUtils.isHaveValueForEditText(oldQuotationViewHolder.wzwz_et))
                {
                    temp.wzwz_et.setText(oldQuotationViewHolder.wzwz_et.getEditableText().toString());
                }
                if (EditTextUtils.isHaveValueForEditText(oldQuotationViewHolder.sqly_et))
                {
                    temp.sqly_et.setText(oldQuotationViewHolder.sqly_et.getEditableText().toString());
                }
            }
        });
        wangZhanQuanXianItemViewHolder.deleteIv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View v1)
            {
                // Asks for confirmation first; on confirm it removes the entry view stored as the
                // delete icon's tag and dismisses the popup.
                sureBackPopw = new NCommontPopw(((Activity) mContext), "确定删除该明细吗?", new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        View tempView = (View) v1.getTag();
                        newOaInsertViewGroupViewHolder.removeView(tempView);
                        sureBackPopw.myDismiss();
                    }
                });

            }
        });
        // Tags link the icons back to their entry: the delete icon holds the view to remove, and
        // the copy icon holds this holder under a resource id key so a copy can read its fields.
        View llForNewOaItem = wangZhanQuanXianItemViewHolder.getViewForNewOa();
        wangZhanQuanXianItemViewHolder.deleteIv.setTag(llForNewOaItem);
        wangZhanQuanXianItemViewHolder.copyIv.setTag(R.id.chanping_zengzhi_shenqing, wangZhanQuanXianItemViewHolder);
        if (isInsertView)
        {
            newOaInsertViewGroupViewHolder.insertView(llForNewOaItem);
        } else
        {
            newOaInsertViewGroupViewHolder.copyView(oldImageView, llForNewOaItem);
        }
        return wangZhanQuanXianItemViewHolder;
    }

    /**
     * Reads each container child in order, taking its holder from the child's tag; the first empty
     * field shows a toast with the 1-based entry number and returns null, so an empty website in
     * the second entry reports number 2 and nothing is submitted. A child without a tag also
     * aborts with null.
     */
    public NewOaCommon01ApplyRequest getCommitData()
    {
        NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
        NewOaCommon01ApplyRequest.DataBean dataBean = new NewOaCommon01ApplyRequest.DataBean();

        // Before the container row has ever been bound there are no entries to read, so this
        // prompts and returns null.
        if (newOaInsertViewGroupViewHolderForUseDetail != null)
        {
            LinearLayout inserViewGroup = newOaInsertViewGroupViewHolderForUseDetail.insertViewGroup;
            int count = inserViewGroup.getChildCount();
            // With zero children the request is returned with its data left unset.
            if (count > 0)
            {
                List<NewOaCommon01ApplyRequest.DetailList> detailList = new ArrayList<>();
                for (int i = 0; i < count; i++)
                {
                    NewOaCommon01ApplyRequest.DetailList detailLists = new NewOaCommon01ApplyRequest.DetailList();
                    View ll = inserViewGroup.getChildAt(i);
                    Object object = ll.getTag();
                    if (object != null)
                    {
                        WangZhanQuanXianItemViewHolder wangZhanQuanXianItemViewHolder = (WangZhanQuanXianItemViewHolder) object;
                        if (EditTextUtils.isHaveValueForEditText(wangZhanQuanXianItemViewHolder.wzmc_et))
                        {
                            detailLists.webName = EditTextUtils.getHaveValueForEditText(wangZhanQuanXianItemViewHolder.wzmc_et).value;
                        } else
                        {
                            ToastAlert.showShortForNewOa("申请明细-序号" + (i + 1) + "：请输入网站名称");
                            return null;
                        }
                        if (EditTextUtils.isHaveValueForEditText(wangZhanQuanXianItemViewHolder.wzwz_et))
                        {
                            detailLists.website = EditTextUtils.getHaveValueForEditText(wangZhanQuanXianItemViewHolder.wzwz_et).value;
                        } else
                        {
                            ToastAlert.showShortForNewOa("申请明细-序号" + (i + 1) + "：请输入网站网址");
                            return null;
                        }
                        if (EditTextUtils.isHaveValueForEditText(wangZhanQuanXianItemViewHolder.sqly_et))
                        {
                            detailLists.reason = EditTextUtils.getHaveValueForEditText(wangZhanQuanXianItemViewHolder.sqly_et).value;
                        } else
                        {
                            ToastAlert.showShortForNewOa("申请明细-序号" + (i + 1) + "：请输入申请理由");
                            return null;
                        }
                        detailList.add(detailLists);
                    } else
                    {
                        ToastAlert.showShortForNewOa("提交失败");
                        return null;
                    }
                }
                dataBean.detailList = detailList;
                newOaCommon01ApplyRequest.data = dataBean;
            }
        } else
        {
            ToastAlert.showShortForNewOa("请输入明细");
            return null;
        }
        return newOaCommon01ApplyRequest;
    }

    private void createTypeList()
    {
        // Rebuilt from scratch each time, so a new response replaces the previous node rows rather
        // than adding to them.
        typeList = new ArrayList<>();
        typeList.add(00);
        typeList.add(23);
        typeList.add(38);
        typeList.add(33);
        if (applyDetailRespDto != null)
        {
            approveNodes = applyDetailRespDto.approveNodes;
            //当前审批节点
            int nodeSize = approveNodes.size();
            for (int i = 0; i < nodeSize; i++)
            {
                if (approveNodes.get(i).name != null)
                {
                    typeList.add(3);
                    // The key is the position of the row just appended, typeList.size() - 1.
                    nodesMap.put(typeList.size() - 1, i);//平移后指针
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position)
    {
        // Reads the type straight from typeList, so positions line up with the order built in
        // createTypeList.
        return typeList.get(position);
    }

    @Override
    public int getItemCount()
    {
        return typeList.size();
    }
}
