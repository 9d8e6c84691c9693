/*
 * Shows a union-organisation information change request as a list and collects its input. The list
 * is a fixed run of rows (applicant header, flow number and type, a union name input, two text
 * inputs), followed by one row for each approval node that has an end time. createTypeList builds
 * the view-type sequence and a map from position to node; getItemViewType and getItemCount read
 * it, onCreateViewHolder inflates by type and onBindViewHolder fills each row, saving the input
 * holders in fields. getCommitData later reads those saved holders to build the request.
 * setCommon01Response swaps in loaded data, rebuilds the list and refreshes, and each loaded field
 * prefills its input once.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.gongHuiXinXiBianGeng;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.MuiltInputItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaComputerApplyReasonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaNumTypeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.TextWatcherUtilsForObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GongHuiXinXiBianGengApplyAdapter extends BaseApprovalAdapter {
    private Context mContext;
    /**
     * Supplies approveNodes to createTypeList; it is set by the constructor and replaced by
     * setCommon01Response.
     */
    public NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto;

    private ApproveHeadViewHolder approveHeadViewBean;
    private NewOaNumTypeViewHolder newOaNumTypeViewHolder;

    /**
     * Saved at bind time so getCommitData can read what was typed; holder 1 is the change
     * description row (tag 1) and holder 2 the change reason row (tag 2).
     */
    private MuiltInputItemViewHolder muiltInputItemViewHolder;
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder1;
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder2;
    /**
     * Loaded request data, null until setCommon01Response is called. Each of its data text fields
     * is set to null once it has been written into an input.
     */
    private Common01Response common01Response;

    /**
     * One view type per adapter position, in display order; getItemViewType and getItemCount read
     * it directly.
     */
    private List<Integer> typeList = new ArrayList<Integer>();

    /**
     * Maps the adapter position of each approval-node row to that node's index in approveNodes.
     */
    private Map<Integer, Integer> nodesMap = new HashMap<Integer, Integer>();
    public List<ApproveNodes> approveNodes;

    private Double moneyDouble = -1d;
    /**
     * A value of 1 or 2 hides the pending status images in the header and number rows; any other
     * value, including the default 0, shows them. It is read only while binding, so set it before
     * rows bind or refresh afterwards.
     */
    private int orderStatus;


    /**
     * Builds the row list at once from the given dto, so getItemCount is ready before any data
     * loads; a null dto gives just the five fixed rows.
     */
    public GongHuiXinXiBianGengApplyAdapter(Context context, NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto) {
        super(context);
        this.mContext = context;
        this.applyDetailRespDto = applyDetailRespDto;
        initData();
    }


    public void setOrderStatus(int status) {
        this.orderStatus = status;
    }

    /**
     * Reads the dto from the response, so a null response throws here. Rebuilding the list and
     * then calling notifyDataSetChanged makes every row rebind against the new data.
     */
    public void setCommon01Response(Common01Response common01Response) {
        this.common01Response = common01Response;
        this.applyDetailRespDto = common01Response.applyDetailRespDto;
        initData();
        notifyDataSetChanged();
    }

    private void initData() {
        createTypeList();

    }


    /**
     * Maps each view type produced by createTypeList to a layout and a holder; a type not listed
     * here leaves the holder null.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {
            case 0:
//            个人信息
                View approvehead_view = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                holder = new ApproveHeadViewHolder(approvehead_view);
                break;

            case 23:
                //                编号和流程类型
                View numtype_view = LayoutInflater.from(context).inflate(R.layout.newoa_num_type, parent, false);
                holder = new NewOaNumTypeViewHolder(numtype_view);
                break;
            // Types 26 and 42 share one layout and holder class, so the inflated view is tagged 1
            // or 2 and the bind step reads that tag back to tell the two inputs apart.
            case 26:
            case 42: {
                //原信息情况及变更后情况说明、变更原由
                View computerApplyReason_view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                holder = new NewOaComputerApplyReasonViewHolder(computerApplyReason_view);
                if (viewType == 26) {//原信息情况及变更后情况说明
                    computerApplyReason_view.setTag(1);
                } else {//变更原由
                    computerApplyReason_view.setTag(2);
                }
            }
            break;

            case 46: {
//                工会组织名称
                View span_check_view = LayoutInflater.from(context).inflate(R.layout.muilt_input_item, parent, false);
                holder = new MuiltInputItemViewHolder(span_check_view);

            }
            break;
            case 3: {
                View picture_view = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                holder = new ApproveNodeViewHolder(picture_view);
            }
            break;

        }

        return holder;
    }

    /**
     * Dispatches on holder class rather than position; the two text inputs share a class and are
     * told apart by their tag.
     */
    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        if (holder instanceof ApproveHeadViewHolder) {
            approveHeadViewBean = (ApproveHeadViewHolder) holder;

            approveHeadViewBean.statusTv.setVisibility(View.GONE);
            // The header shows the signed-in user from BeanManager, not an applicant taken from
            // the response.
            final User user = BeanManager.getInstance().getUserInfo();
            GlideUtils.setNetImage(context, user.userAvatar, approveHeadViewBean.circleImageView);
            approveHeadViewBean.userNameTv.setText(user.userName);
            approveHeadViewBean.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //进入个人详情
                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    // The person screen receives a FollowDataItem that carries only the user id,
                    // under the key personInfo.
                    FollowDataResponse.FollowDataItem item = new FollowDataResponse.FollowDataItem();
                    item.userId = user.userId;
                    intent.putExtra("personInfo", item);
                    context.startActivity(intent);
                }
            });

            if (2 == orderStatus || 1 == orderStatus) {
                approveHeadViewBean.statusUpIv.setVisibility(View.GONE);
            } else {
                approveHeadViewBean.statusUpIv.setVisibility(View.VISIBLE);
                approveHeadViewBean.statusUpIv.setBackgroundResource(R.drawable.applypendingup);
            }

        } else if (holder instanceof NewOaNumTypeViewHolder) {
//        编号和流程类型
            newOaNumTypeViewHolder = (NewOaNumTypeViewHolder) holder;
            newOaNumTypeViewHolder.flowTypeContentTv.setText("工会组织信息变更报备流程");

            // A missing response or application throws NullPointerException, which is caught here.
            // The image changes made before that point stay, and the number text is left unset.
            try {
                if (2 == orderStatus || 1 == orderStatus) {
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.GONE);
                } else {
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.VISIBLE);
                    newOaNumTypeViewHolder.statusImageDownIv.setBackgroundResource(R.drawable.applypendingdown);
                    newOaNumTypeViewHolder.flowNumberContentTv.setText(common01Response.application.appliCode);

                }
            } catch (NullPointerException e) {
            }


        } else if (holder instanceof NewOaComputerApplyReasonViewHolder) {
            NewOaComputerApplyReasonViewHolder viewHolder = (NewOaComputerApplyReasonViewHolder) holder;
            int type = (int) viewHolder.totalView.getTag();
            switch (type) {
                case 1://原信息情况及变更后情况说明

                    // getCommitData reads the input through these stored holders; an input row
                    // never bound yet counts as empty there.
                    this.newOaComputerApplyReasonViewHolder1 = viewHolder;
                    viewHolder.reasonTitleTv.setText("原信息情况及变更后情况说明");

                    viewHolder.computerAppyTaskEt.setHint("请输入");//如果未填写，则输入框显示灰色提示文字“请输入”

                    viewHolder.reasonAmountTv.setText("0/200");//默认显示数字

                    viewHolder.lineView.setVisibility(View.VISIBLE);//标题对应输入框出现下滑线；
                    viewHolder.redstarTv.setVisibility(View.VISIBLE);//标题对应输入框的标题前出现红 * 号；


                    //绑定EditText，显示字数
                    TextWatcherUtilsForObject mTextWatcherUtilsForObject = new TextWatcherUtilsForObject();
                    // The watcher gets the 200-character limit and writes the counter through the
                    // saved field, which points at this same holder at bind time.
                    mTextWatcherUtilsForObject.setListener(viewHolder.computerAppyTaskEt, 200, new TextWatcherUtilsForObject.ITextWatcherListener() {
                        @Override
                        public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String resultStr) {
                            newOaComputerApplyReasonViewHolder1.reasonAmountTv.setText(spannableStringBuilder);
                        }
                    });

                    //设置最大字数
                    viewHolder.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});


                    if (common01Response != null && common01Response.data != null) {
                        if (common01Response.data.changeContent != null) {
                            String money = common01Response.data.changeContent;
                            if (money != null && money.length() > 0) {
                                viewHolder.computerAppyTaskEt.setText(money);
                            }
                            // Clearing the loaded value makes the prefill happen once, so a later
                            // rebind of this row does not write the loaded text over what the user
                            // typed.
                            common01Response.data.changeContent = null;
                        }
                    }


                    break;
                case 2://变更原由

                    // Same setup as case 1, for the change reason input, with its own counter
                    // watcher and saved holder.
                    this.newOaComputerApplyReasonViewHolder2 = viewHolder;
                    viewHolder.reasonTitleTv.setText("变更原由");

                    viewHolder.computerAppyTaskEt.setHint("请输入");//如果未填写，则输入框显示灰色提示文字“请输入”

                    viewHolder.reasonAmountTv.setText("0/200");//默认显示数字

                    viewHolder.lineView.setVisibility(View.VISIBLE);//标题对应输入框出现下滑线；
                    viewHolder.redstarTv.setVisibility(View.VISIBLE);//标题对应输入框的标题前出现红 * 号；


                    //绑定EditText，显示字数
                    TextWatcherUtilsForObject mTextWatcherUtilsForObject2 = new TextWatcherUtilsForObject();
                    mTextWatcherUtilsForObject2.setListener(viewHolder.computerAppyTaskEt, 200, new TextWatcherUtilsForObject.ITextWatcherListener() {
                        @Override
                        public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String resultStr) {
                            newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText(spannableStringBuilder);
                        }
                    });

                    //设置最大字数
                    viewHolder.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});


                    if (common01Response != null && common01Response.data != null) {
                        if (common01Response.data.changeReason != null) {
                            String money = common01Response.data.changeReason;
                            if (money != null && money.length() > 0) {
                                viewHolder.computerAppyTaskEt.setText(money);
                            }
                            common01Response.data.changeReason = null;
                        }
                    }
                    break;
            }

        } else if (holder instanceof MuiltInputItemViewHolder) {

            muiltInputItemViewHolder = (MuiltInputItemViewHolder) holder;
            // Shows the label row and the spacer view used by the union name input.
            muiltInputItemViewHolder.shenqingmingzi_ll.setVisibility(View.VISIBLE);
            muiltInputItemViewHolder.shenqingmingzi_tv.setText("工会组织名称");
            muiltInputItemViewHolder.high_view.setVisibility(View.VISIBLE);


            if (common01Response != null && common01Response.data != null) {
                if (common01Response.data.unionName != null) {
                    String name = common01Response.data.unionName;
                    if (name != null && name.length() > 0) {
                        muiltInputItemViewHolder.shenqingmingzi_et.setText(name);
                    }
                    // Cleared like the other prefills, so the loaded name is written into the
                    // input only on the first bind after loading.
                    common01Response.data.unionName = null;
                }
            }


        } else if (holder instanceof ApproveNodeViewHolder) {
            // Every position that createTypeList gives type 3 was also put into nodesMap, so this
            // lookup finds the node index for any node row.
            int index = nodesMap.get(position);
            ApproveNodeViewHolder viewHolder = (ApproveNodeViewHolder) holder;
            // Clears text left from a recycled node row before operateOrganizationNodeForNewOa
            // fills it in again.
            viewHolder.approvalSuggestTv.setText("");
            viewHolder.nodeTimeTv.setText("");

            ApproveNodes nodeBean = approveNodes.get(index);
            // Copies the node into the ApproveNodeEntity shape that
            // operateOrganizationNodeForNewOa takes: status text as desc, end time as createTime
            // (left unset when absent), staff list and comment as remark.
            ApplyDetailCellEntity.ApproveNodeEntity temNodeBean = new ApplyDetailCellEntity.ApproveNodeEntity();
            temNodeBean.statusEnum = new ConstantEntity();
            temNodeBean.statusEnum.desc = nodeBean.taskStatusStr;
            if (nodeBean.endTime != null) {
                temNodeBean.createTime = nodeBean.endTime;
            }

            temNodeBean.staffs = nodeBean.staffList;
            temNodeBean.remark = nodeBean.comment;

            // Passes the node's index in the full approveNodes list and that list's size, which
            // also counts nodes skipped for lacking endTimeStr. For example, three nodes with one
            // shown still pass a size of 3.
            operateOrganizationNodeForNewOa(viewHolder, temNodeBean, index, approveNodes.size());
        }

    }


    /**
     * Checks the three inputs in screen order: union name, then change description, then change
     * reason. The first one without a value shows a toast naming it and returns null, so callers
     * must treat null as not ready to submit. When all three have values, only data is filled in
     * the returned request.
     */
    public NewOaCommon01ApplyRequest getCommitData() {
        NewOaCommon01ApplyRequest common01ApplyRequest = new NewOaCommon01ApplyRequest();
        NewOaCommon01ApplyRequest.DataBean dataBean = new NewOaCommon01ApplyRequest.DataBean();

        //        工会组织名称
        if (EditTextUtils.isHaveValueForEditText(muiltInputItemViewHolder.shenqingmingzi_et)) {
            dataBean.unionName = EditTextUtils.getHaveValueForEditText(muiltInputItemViewHolder.shenqingmingzi_et).value;
        } else {
            ToastAlert.showShortForNewOa("请输入工会组织名称");
            return null;
        }
        //        原信息情况及变更后情况说明
        if (newOaComputerApplyReasonViewHolder1 != null && EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder1.computerAppyTaskEt)) {
            dataBean.changeContent = EditTextUtils.getHaveValueForEditText(newOaComputerApplyReasonViewHolder1.computerAppyTaskEt).value;
        } else {
            ToastAlert.showShortForNewOa("请输入原信息情况及变更后情况说明");
            return null;
        }

        //        变更原由
        if (newOaComputerApplyReasonViewHolder2 != null && EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt)) {
            dataBean.changeReason = EditTextUtils.getHaveValueForEditText(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt).value;
        } else {
            ToastAlert.showShortForNewOa("请输入变更原由");
            return null;
        }

        common01ApplyRequest.data = dataBean;
        return common01ApplyRequest;

    }


    /**
     * Rebuilds the view types as the fixed rows 0, 23, 46, 26, 42 at positions 0 to 4, then one 3
     * for each node whose endTimeStr is set. Example: nodes with endTimeStr set, null, set give
     * [0, 23, 46, 26, 42, 3, 3] and map positions 5 to node 0 and 6 to node 2.
     */
    private void createTypeList() {
        typeList = new ArrayList<>();
        typeList.add(0);
        typeList.add(23);
        typeList.add(46);

        typeList.add(26);
        typeList.add(42);


        if (applyDetailRespDto != null) {
            // Keeps the node list in approveNodes, which node binding reads through the mapped
            // index.
            approveNodes = applyDetailRespDto.approveNodes;
            if (approveNodes != null) {
                int size = approveNodes.size();
                for (int i = 0; i < size; i++) {
                    if (approveNodes.get(i).endTimeStr != null) {
                        typeList.add(3);
                        // The key is the position just appended, so it matches a position where
                        // getItemViewType returns 3.
                        nodesMap.put((typeList.size() - 1), i);//typeList显示的索引与数据索引的映射
                    }
                }
            }
        }

    }


    /**
     * Positions index straight into typeList, so a position outside it throws.
     */
    @Override
    public int getItemViewType(int position) {
        return typeList.get(position);
    }

    /**
     * Five fixed rows plus one row for each node with an end time.
     */
    @Override
    public int getItemCount() {
        return typeList.size();
    }
}
