/*
 * Runs the form for a private-car-for-business application as a RecyclerView. The form has eight
 * fixed rows, followed by one row for each named approval node. The trip-detail row is a
 * LinearLayout group that initViewForUseDetails fills by inflating, copying and removing trip
 * views. Each trip view keeps its holder in its tag, so getTotalMoney and getCommitData can walk
 * the children. Editing mileage, subsidy standard or trip type recomputes that trip's amount and
 * the bottom total. When setCommon01Response supplies saved data, each bound row fills itself
 * once. getCommitData checks every field in a fixed order and returns null after the first failing
 * check's toast.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.siCheGongYongV3;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.common.utils.FileUtil;
import com.melnono.oa.common.utils.TextViewUtil;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.manage.entity.entity.ConstantEntity;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.manage.entity.entity.newoa.NewOaEngravingStampReApply;
import com.melnono.oa.manage.entity.entity.newoa.UploadFile;
import com.melnono.oa.manage.entity.entity.newoa.approvalflow.ApproveNodes;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.NewOaOfficialBusinessStampResponse;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveHeadViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveNodeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.FenXiaoHuoDongYongShuButtomViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.FenXiaoHuoDongYongShuHeadViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.FenXiaoHuoDongYongShuItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaComputerApplyReasonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaInsertViewGroupViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaNumTypeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaStampAddButtonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaUpDateFileViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.SiCheGongYongBottomViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.SiCheGongYongContentViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.SiCheGongYongHeadViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.home.work.leave.LeavePicSpaceItemDecoration;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.OnClickSubscribeUtils;
import com.melnono.oa.ui.utils.TextWatcherUtilsForObject;
import com.melnono.oa.ui.view.dialog.TDialog;
import com.melnono.oa.ui.view.dialog.TimeDialog;
import com.melnono.oa.ui.view.dialog.base.BindViewHolder;
import com.melnono.oa.ui.view.dialog.listener.OnBindViewListener;
import com.melnono.oa.ui.view.dialog.listener.OnViewClickListener;
import com.wb.baselib.view.NCommontPopw;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host context must be an AppCompatActivity. The subsidy tip dialog casts mContext to
 * AppCompatActivity, and the delete confirmation casts it to Activity.
 */
public class SiCheGongYongAdapter extends BaseApprovalAdapter {

    /**
     * Holds the view type of each adapter position and is built by createTypeList. getItemViewType
     * and getItemCount read it directly, so its size is the row count.
     */
    private List<Integer> typeList = new ArrayList<>();
    /**
     * Maps the adapter position of each approval-node row (type 3) to that node's index in
     * approveNodes. Only nodes with a non-null name get a row, so positions and indexes can
     * differ.
     */
    private Map<Integer, Integer> nodesMap = new HashMap<>();
    /**
     * Taken from applyDetailRespDto in createTypeList. While it is null, node rows are skipped
     * during binding.
     */
    public List<ApproveNodes> approveNodes;
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Stays true until the trip-detail group is first bound. The group row can be rebound on every
     * refresh, but the initial empty trip row is created only on that first bind.
     */
    private boolean isFristUserDetails = true;

    /**
     * Set from the saved response in setCommon01Response. When present, createTypeList reads its
     * approval nodes to add node rows.
     */
    public NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto;

    private FenXiaoHuoDongYongShuHeadViewHolder fenXiaoHuoDongYongShuHeadViewHolder;
    private FenXiaoHuoDongYongShuButtomViewHolder fenXiaoHuoDongYongShuButtomViewHolder;

    private String status = "";
    /**
     * These holders are captured when their rows bind, and getCommitData reads them directly.
     * Submitting therefore assumes the header, photo and purpose rows have all been bound at least
     * once.
     */
    private SiCheGongYongHeadViewHolder siCheGongYongHeadViewHolder;
    /**
     * Stays null until the total row binds. getItemMoney skips the total refresh while it is null.
     */
    public SiCheGongYongBottomViewHolder siCheGongYongBottomViewHolder;
    /**
     * Holder of the trip row created on the first group bind. The saved-detail prefill writes the
     * first saved trip into this row instead of adding a new one.
     */
    private SiCheGongYongContentViewHolder fristSiCheGongYongContentViewHolder;

    private NewOaNumTypeViewHolder newOaNumTypeViewHolder;
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder;
    /**
     * The car-photo adapter is created on the first bind of the photo row and then kept. Later
     * binds reuse it, so the chosen photos survive rebinding. getCommitData reads its picture
     * list.
     */
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;
    public NewOaUpDateFileViewHolder newOaUpDateFileViewHolder;
    private FenXiaoHuoDongYongShuItemViewHolder currentFenXiaoHuoDongYongShuItemViewHolder;
    /**
     * Holder of the trip-detail group. The add button and the saved-detail prefill insert new trip
     * views into it. getTotalMoney and getCommitData iterate over its insertViewGroup children.
     */
    private NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolderForUseDetail;

    /**
     * 已有的申请数据，用于回填
     */
    private Common01Response common01Response;

    private int typeSign = -1;
    /**
     * Values 1 and 2 hide the pending status images on the header and number rows. Any other value
     * shows them, including the default 0.
     */
    private int orderStatus;
    public List<NewOaEngravingStampReApply.PicInfo> AllPics = new ArrayList<>();
    public List<Integer> indexsList = new ArrayList<>();

    /**
     * Builds the fixed row list at once. applyDetailRespDto is still null at this point, so no
     * approval-node rows exist until setCommon01Response runs.
     */
    public SiCheGongYongAdapter(Context context) {
        super(context);
        mContext = context;
        initData();
    }

    /**
     * The response must be non-null, because its applyDetailRespDto is read immediately. The type
     * list is rebuilt so node rows follow the fixed rows, and then every row rebinds. Each row's
     * prefill clears its source field or sets a flag, so repeated binds do not fill it again.
     */
    public void setCommon01Response(Common01Response common01Response) {
        this.common01Response = common01Response;
        applyDetailRespDto = common01Response.applyDetailRespDto;
        initData();
        notifyDataSetChanged();
    }

    /**
     * Kept apart from the base class context. It is the reference cast to AppCompatActivity by the
     * tip dialog and to Activity by the delete confirmation.
     */
    private Context mContext;

    public void setStatus(String status) {
        this.status = status;
    }

    private void initData() {

        createTypeList();
    }

    /**
     * Holds the confirmation popup for the latest delete tap. The confirm handler dismisses the
     * popup through this field, so a newer tap replaces the reference.
     */
    private NCommontPopw sureBackPopw;

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Turns the view types set in createTypeList into layouts and holders. Type 33 is the add-trip
     * button and 38 is the trip group. Any type not listed yields a null holder.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final BaseViewHolder holder;
        View view;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                holder = new ApproveHeadViewHolder(view);
                break;
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                holder = new ApproveNodeViewHolder(view);
                break;
            case 38:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_insert_viewgroup, parent, false);
                holder = new NewOaInsertViewGroupViewHolder(view);
                break;
            case 23:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_num_type, parent, false);
                holder = new NewOaNumTypeViewHolder(view);
                break;
            case 85:
                view = LayoutInflater.from(context).inflate(R.layout.siche_gongyong_head, parent, false);
                holder = new SiCheGongYongHeadViewHolder(view);
                break;
            case 87:
                view = LayoutInflater.from(context).inflate(R.layout.siche_gongyong_bottom, parent, false);
                holder = new SiCheGongYongBottomViewHolder(view);
                break;
            case 26:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                holder = new NewOaComputerApplyReasonViewHolder(view);
                break;
            case 86:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_add_pic, parent, false);
                holder = new NewOaUpDateFileViewHolder(view);
                break;
            case 33:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_add_seal_use_detail, parent, false);
                holder = new NewOaStampAddButtonViewHolder(view);
                break;
            default:
                holder = null;
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof ApproveHeadViewHolder) {
            final ApproveHeadViewHolder headViewHolder = (ApproveHeadViewHolder) holder;
            headViewHolder.statusTv.setVisibility(View.GONE);
            // Shows the signed-in user from BeanManager rather than anything from
            // common01Response. A tap opens PersonInfoActivity, passing only that user's id inside
            // a FollowDataItem.
            final User user = BeanManager.getInstance().getUserInfo();
            GlideUtils.setNetImage(context, user.userAvatar, headViewHolder.circleImageView);
            headViewHolder.userNameTv.setText(user.userName);
            headViewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //用户信息
                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    FollowDataResponse.FollowDataItem entity = new FollowDataResponse.FollowDataItem();
                    entity.userId = user.userId;
                    intent.putExtra("personInfo", entity);
                    context.startActivity(intent);
                }
            });
            // Order status 1 or 2 hides the pending badge. Every other value shows it with the
            // pending-up drawable.
            if (2 == orderStatus || 1 == orderStatus) {
                headViewHolder.statusUpIv.setVisibility(View.GONE);
            } else {
                headViewHolder.statusUpIv.setVisibility(View.VISIBLE);
                headViewHolder.statusUpIv.setBackgroundResource(R.drawable.applypendingup);
            }

        } else if (holder instanceof NewOaNumTypeViewHolder) {
            newOaNumTypeViewHolder = (NewOaNumTypeViewHolder) holder;
            // The flow type title is a fixed text and does not depend on any saved data.
            newOaNumTypeViewHolder.flowTypeContentTv.setText("私车公用申请");
            // The catch handles a missing common01Response or application when appliCode is read.
            // In that case the badge has already been shown and only the number stays empty.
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
        } else if (holder instanceof SiCheGongYongHeadViewHolder) {
            siCheGongYongHeadViewHolder = (SiCheGongYongHeadViewHolder) holder;
            //有已有数据时回填，回填后置空只回填一次
            if (common01Response != null) {
                if (common01Response.apply != null) {
                    if (common01Response.apply.carBrand != null) {
                        siCheGongYongHeadViewHolder.pinpaiEt.setText(common01Response.apply.carBrand);
                        common01Response.apply.carBrand = null;
                    }
                    if (common01Response.apply.carModel != null) {
                        siCheGongYongHeadViewHolder.xinghaoEt.setText(common01Response.apply.carModel);
                        common01Response.apply.carModel = null;
                    }
                    if (common01Response.apply.carNo != null) {
                        siCheGongYongHeadViewHolder.haomaEt.setText(common01Response.apply.carNo);
                        common01Response.apply.carNo = null;
                    }
                }
            }
        } else if (holder instanceof SiCheGongYongBottomViewHolder) {
            siCheGongYongBottomViewHolder = (SiCheGongYongBottomViewHolder) holder;
            // The total is recomputed from the trip rows on each bind; trips of 4.5 and 9 show
            // 13.5. A saved totalMoney, when present, overrides this once and is then cleared.
            String totalMoney = formatDouble2(getTotalMoney()) + "";
            setMoneyTextView(totalMoney, siCheGongYongBottomViewHolder.totalTv);
            //有已有数据时回填，回填后置空只回填一次
            if (common01Response != null) {
                if (common01Response.apply != null) {
                    if (common01Response.apply.totalMoney != null) {
                        setMoneyTextView(common01Response.apply.totalMoney + "", siCheGongYongBottomViewHolder.totalTv);
                        common01Response.apply.totalMoney = null;
                    }
                }
            }
        } else if (holder instanceof NewOaUpDateFileViewHolder) {
            newOaUpDateFileViewHolder = (NewOaUpDateFileViewHolder) holder;
            newOaUpDateFileViewHolder.tipTv.setVisibility(View.VISIBLE);
            newOaUpDateFileViewHolder.boldView.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.redstarTv.setVisibility(View.VISIBLE);
            newOaUpDateFileViewHolder.titleTv.setText("车辆照片");
            newOaUpDateFileViewHolder.tips_tv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.computerpicInfoTv.setText("单张图片大小不能超过10MB");
            // The grid adapter and its decoration are set up only once. Adding the spacing
            // decoration on every bind would stack extra spacing.
            if (newOaComputerAddPicAdapter == null) {
                newOaComputerAddPicAdapter = new NewOaAddPicAdapter(context,null);
                GridLayoutManager linearLayoutManager = new GridLayoutManager(context, 4);
                newOaUpDateFileViewHolder.computerRecycleview.addItemDecoration(new LeavePicSpaceItemDecoration(context));
                newOaUpDateFileViewHolder.computerRecycleview.setLayoutManager(linearLayoutManager);
                newOaUpDateFileViewHolder.computerRecycleview.setAdapter(newOaComputerAddPicAdapter);
            }

            if (common01Response != null) {
                if (common01Response.apply != null) {
                    if (common01Response.apply.carPhoto != null) {
                        // The recycler view's tag marks that saved photos were already loaded into
                        // this view. A rebind of the same view therefore does not reset the
                        // adapter's list. carPhoto itself is not cleared.
                        if (newOaUpDateFileViewHolder.computerRecycleview.getTag(R.id.tag_object) == null) {
                            newOaUpDateFileViewHolder.computerRecycleview.setTag(R.id.tag_object,true);
                            try {
                                // carPhoto is a JSON array of objects, and only each object's url
                                // is used here. A JSON error is printed and leaves the adapter's
                                // list as it was.
                                final JSONArray jsonArray = new JSONArray(common01Response.apply.carPhoto);
                                List<UploadFile> getPicInfoList = new ArrayList<>();
                                final int length = jsonArray.length();
                                for (int i = 0; i < length; i++) {
                                    final JSONObject optJSONObject = jsonArray.optJSONObject(i);
                                    UploadFile file = new UploadFile();
                                    file.url = optJSONObject.optString("url");
                                    getPicInfoList.add(file);
                                }
                                newOaComputerAddPicAdapter.setPicPathList(getPicInfoList);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

        } else if (holder instanceof NewOaComputerApplyReasonViewHolder) {
            newOaComputerApplyReasonViewHolder = (NewOaComputerApplyReasonViewHolder) holder;
            newOaComputerApplyReasonViewHolder.reasonTitleTv.setText("车辆用途");
            newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setHint("请输入");
            newOaComputerApplyReasonViewHolder.reasonAmountTv.setText("0/200");
            newOaComputerApplyReasonViewHolder.lineView.setVisibility(View.VISIBLE);
            newOaComputerApplyReasonViewHolder.redstarTv.setVisibility(View.VISIBLE);

            // The counter shows the current length out of 200. The LengthFilter set just below
            // stops input past 200 characters.
            TextWatcherUtilsForObject textWatcherUtilsForObject = new TextWatcherUtilsForObject();
            textWatcherUtilsForObject.setListener(newOaComputerApplyReasonViewHolder.computerAppyTaskEt, 200, new TextWatcherUtilsForObject.ITextWatcherListener() {
                @Override
                public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String resultStr) {
                    newOaComputerApplyReasonViewHolder.reasonAmountTv.setText(spannableStringBuilder);
                }
            });
            newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});

            //有已有数据时回填，回填后置空只回填一次
            if (common01Response != null) {
                if (common01Response.apply != null) {
                    if (common01Response.apply.carMsg != null) {
                        newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setText(common01Response.apply.carMsg);
                        common01Response.apply.carMsg = null;
                    }
                }
            }

        } else if (holder instanceof NewOaInsertViewGroupViewHolder) {
            // titleName is set on every bind, but the first trip row is created only on the first
            // bind. Later binds reuse the group holder saved in
            // newOaInsertViewGroupViewHolderForUseDetail.
            final NewOaInsertViewGroupViewHolder NewOaInsertViewGroupViewHolder = (NewOaInsertViewGroupViewHolder) holder;
            //私车公用申请
            NewOaInsertViewGroupViewHolder.titleName = "用车行程明细";
            if (isFristUserDetails) {
                isFristUserDetails = false;
                NewOaInsertViewGroupViewHolder.isNeedSetTitle = true;
                newOaInsertViewGroupViewHolderForUseDetail = NewOaInsertViewGroupViewHolder;
                // Both true and a null icon mean the new row is appended at the end of the group
                // rather than placed after a copy source.
                fristSiCheGongYongContentViewHolder = initViewForUseDetails(NewOaInsertViewGroupViewHolder, true, null);
            }

            //有已有明细时回填，只回填一次
            if (common01Response != null) {
                if (common01Response.details != null) {
                    if (common01Response.details != null) {
                        // isUseDetails on the response marks the saved trips as used, so they are
                        // laid out only once. The first saved trip fills the row made on the first
                        // bind. Each further trip gets a new row appended, which keeps the saved
                        // order.
                        if (!common01Response.isUseDetails) {
                            List<NewOaCommon01ApplyRequest.Detail> details = common01Response.details;
                            common01Response.isUseDetails = true;
                            boolean isFrist = true;
                            for (NewOaCommon01ApplyRequest.Detail detailList : details) {
                                if (isFrist) {
                                    isFrist = false;
                                    setItemData(fristSiCheGongYongContentViewHolder, detailList);
                                } else {
                                    setItemData(initViewForUseDetails(newOaInsertViewGroupViewHolderForUseDetail, true, null), detailList);
                                }
                            }
                        }
                    }
                }
            }
        } else if (holder instanceof NewOaStampAddButtonViewHolder) {
            // Each tap appends one empty trip row at the end of the group. This needs the group
            // row to have been bound first, because the stored group holder is used.
            NewOaStampAddButtonViewHolder newOaStampAddButtonViewHolder = (NewOaStampAddButtonViewHolder) holder;
            newOaStampAddButtonViewHolder.commentTv.setText("添加用车行程明细");
            newOaStampAddButtonViewHolder.addUseDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //用车行程明细
                    initViewForUseDetails(newOaInsertViewGroupViewHolderForUseDetail, true, null);
                }
            });

        } else if (holder instanceof ApproveNodeViewHolder) {
            //审批流程走这里
            if (approveNodes != null) {
                // createTypeList records a nodesMap entry for every type 3 position, so the lookup
                // finds an index for each node row it built.
                int nodeIndex = nodesMap.get(position);
                final ApproveNodeViewHolder nodeViewHolder = (ApproveNodeViewHolder) holder;

                // Both texts are cleared first because holders are recycled. Without this, a node
                // with no endTime could show text left over from another node.
                nodeViewHolder.approvalSuggestTv.setText("");
                nodeViewHolder.nodeTimeTv.setText("");

                ApproveNodes node = approveNodes.get(nodeIndex);
                // Converts the node into the ApproveNodeEntity shape that the base class's
                // operateOrganizationNodeForNewOa takes. It is passed along with the node index
                // and the node count.
                ApplyDetailCellEntity.ApproveNodeEntity nodeBean = new ApplyDetailCellEntity.ApproveNodeEntity();
                nodeBean.statusEnum = new ConstantEntity();
                nodeBean.statusEnum.desc = node.taskStatusStr;
                //审批截至时间
                if (node.endTime != null) {
                    nodeBean.createTime = node.endTime;
                }

                nodeBean.staffs = node.staffList;
                nodeBean.remark = node.comment;
                operateOrganizationNodeForNewOa(nodeViewHolder, nodeBean, nodeIndex, approveNodes.size());
            }
        }
    }

    public NewOaAddPicAdapter getNewOaComputerAddPicAdapter() {
        return newOaComputerAddPicAdapter;
    }

    /**
     * Fills one trip row from a saved detail: times, addresses, standard, mileage, type, amount
     * and pictures.
     */
    private void setItemData(final SiCheGongYongContentViewHolder siCheGongYongContentViewHolder, NewOaCommon01ApplyRequest.Detail detailList) {
        // Saved times are stamps and are shown at minute precision. They are read back the same
        // way in getCommitData.
        siCheGongYongContentViewHolder.yckssjTv.setText(TimeUtils.timeStampToYMDHM(detailList.beginTime));
        siCheGongYongContentViewHolder.ycjssjTv.setText(TimeUtils.timeStampToYMDHM(detailList.endTime));
        siCheGongYongContentViewHolder.cfdEt.setText(detailList.beginAddress);
        siCheGongYongContentViewHolder.mddEt.setText(detailList.endAdress);
        // Setting btbzEt and glEt fires their watchers, which recompute btjeTv. money is written
        // after them and after the type selection, so the saved amount is what stays shown.
        siCheGongYongContentViewHolder.btbzEt.setText(detailList.subsidyStandard + "");

        // rangeNum goes through setMoneyEdit so that a whole number such as 12.0 shows as 12.
        setMoneyEdit(detailList.rangeNum + "", siCheGongYongContentViewHolder.glEt);

        // type is stored as 1 or 2, and setSelected receives it minus one. The copy handler
        // applies the same offset to getWhitchBeSelected.
        siCheGongYongContentViewHolder.setSelected(detailList.type - 1, true);
        setMoneyTextView(detailList.money + "", siCheGongYongContentViewHolder.btjeTv);

        // Rewrites the amount rounded to two places. If the text is not a number, the
        // setMoneyTextView text stays. A money of 4.5 still shows 4.5.
        try {
            String value = siCheGongYongContentViewHolder.btjeTv.getText().toString();
            String format = formatDouble2(Double.parseDouble(value)) + "";
            siCheGongYongContentViewHolder.btjeTv.setText(format);
        } catch (Exception e1) {

        }

        // file is a JSON array of objects whose url fills this row's picture adapter.
        // initViewForUseDetails stored that adapter on copyIv's tag.
        try {
            final JSONArray jsonArray = new JSONArray(detailList.file);
            List<UploadFile> getPicInfoList = new ArrayList<>();
            final int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                final JSONObject optJSONObject = jsonArray.optJSONObject(i);
                UploadFile file = new UploadFile();
                file.url = optJSONObject.optString("url");
                getPicInfoList.add(file);
            }
            NewOaAddPicAdapter adapter = (NewOaAddPicAdapter) siCheGongYongContentViewHolder.copyIv.getTag(R.id.new_oa_tag_pic_list);
            adapter.setPicPathList(getPicInfoList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a numeric string in plain notation and drops a fraction that is exactly one zero. For
     * example, 1E+2 becomes 100 and 8.0 becomes 8, while 8.50 and 8.00 stay as they are. Null,
     * empty or non-numeric input leaves the field unchanged.
     */
    public void setMoneyEdit(String realMoney, EditText textView) {
        if (realMoney != null && realMoney.length() > 0) {
            try {
                String s = new BigDecimal(realMoney).toPlainString();
                if (s.contains(".")) {
                    //整数不显示小数点及0
                    final String[] split = s.split("\\.");
                    if (split != null && split.length > 1) {
                        if ("0".equals(split[1])) {
                            s = split[0];
                        }
                    }
                }
                textView.setText(s);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Follows the same rules as setMoneyEdit, but for a TextView, and a null view is ignored.
     * Callers pass strings built from formatDouble2 doubles, so 9.0 shows as 9 and 4.5 stays 4.5.
     */
    public void setMoneyTextView(String realMoney, TextView textView) {
        if (realMoney != null && realMoney.length() > 0) {
            try {
                String s = new BigDecimal(realMoney).toPlainString();
                if (s.contains(".")) {
                    //整数不显示小数点及0
                    final String[] split = s.split("\\.");
                    if (split != null && split.length > 1) {
                        if ("0".equals(split[1])) {
                            s = split[0];
                        }
                    }
                }
                if (textView != null) {
                    textView.setText(s);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 所有用车行程明细的补贴金额之和
     */
    private double getTotalMoney() {
        double totalMoeny = 0;
        if (newOaInsertViewGroupViewHolderForUseDetail != null) {
            //用车行程明细
            final LinearLayout insertViewGroup = newOaInsertViewGroupViewHolderForUseDetail.insertViewGroup;

            final int childCount = insertViewGroup.getChildCount();
            if (childCount > 0) {
                for (int i = 0; i < childCount; i++) {
                    final View childAt = insertViewGroup.getChildAt(i);
                    final Object tag = childAt.getTag();
                    if (tag != null) {
                        final SiCheGongYongContentViewHolder siCheGongYongContentViewHolder = (SiCheGongYongContentViewHolder) tag;
                        if (TextViewUtil.isHaveValueForTextView(siCheGongYongContentViewHolder.btjeTv)) {
                            String btje = siCheGongYongContentViewHolder.btjeTv.getText().toString();
                            totalMoeny += Double.parseDouble(btje);
                        }
                    }

                }
            }
        }
        return totalMoeny;
    }

    /**
     * Inflates with no parent, so the layout's own root params are dropped. Full width and wrap
     * height are set here before the view is put into the group.
     */
    private SiCheGongYongContentViewHolder getSiCheGongYongContentViewHolder() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
        );
        View layout = LayoutInflater.from(context).inflate(R.layout.siche_gongyong_content, null);
        layout.setLayoutParams(layoutParams);
        SiCheGongYongContentViewHolder viewHolder = new SiCheGongYongContentViewHolder(layout);
        return viewHolder;
    }


    /**
     * @param newOaInsertViewGroupViewHolder
     * @param isInsertView                   ==true 表示要addview   false表示copyview
     */
    private SiCheGongYongContentViewHolder initViewForUseDetails(final NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder, boolean isInsertView, ImageView fenXiaoHuoDongYongShuItemCopyIv) {
        final SiCheGongYongContentViewHolder viewHolder = getSiCheGongYongContentViewHolder();
        viewHolder.itemTitle.setVisibility(View.VISIBLE);
        viewHolder.deleteIv.setVisibility(View.INVISIBLE);
        //放入holder  用来判断时间控件中的开始时间小于结束时间
        viewHolder.yckssjTv.setTag(viewHolder);
        viewHolder.ycjssjTv.setTag(viewHolder);

        //限制输入为最多两位小数
        afterDotTwo(viewHolder.glEt);
        afterDotTwo(viewHolder.btbzEt);

        // Any change to mileage or subsidy standard recomputes this row's amount and then the
        // bottom total.
        viewHolder.glEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getItemMoney(viewHolder);
            }
        });

        viewHolder.btbzEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getItemMoney(viewHolder);
            }
        });
        // Taps are limited to one per second. The tip opens the subsidy standard dialog, which
        // needs mContext to be an AppCompatActivity.
        OnClickSubscribeUtils.clickSubscribe1s(viewHolder.tipsIv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
            @Override
            public void onClick(View v) {
                alertShowDialogForXiaoDing((AppCompatActivity) mContext, R.layout.bitie_biaozhun_dialog, 0.35f);
            }
        });
        OnClickSubscribeUtils.clickSubscribe1s(viewHolder.yckssjTv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
            @Override
            public void onClick(View v) {
                final SiCheGongYongContentViewHolder siCheGongYongContentViewHolder = (SiCheGongYongContentViewHolder) v.getTag();
                // The row number used in messages is read from titleNameTv's tag under
                // R.id.tag_object and unboxed to int. That tag must therefore be set by the time
                // the user taps.
                final int index = (int) siCheGongYongContentViewHolder.titleNameTv.getTag(R.id.tag_object);

                TimeDialog timeDialog = new TimeDialog(context, new TimeDialog.Callback() {
                    @Override
                    public void timeChosen(Calendar calendar, String startTimeForDate) {
                        //秒数归零
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                        Date updateDate = calendar.getTime();
                        // When an end time is present, both times are compared as minute-precision
                        // stamps. The start is taken only if it is strictly earlier: with an end
                        // of 10:30, a start of 10:29 is accepted and 10:30 is rejected with a
                        // toast. A parse failure keeps the old text.
                        if (TextViewUtil.isHaveValueForTextView(siCheGongYongContentViewHolder.ycjssjTv)) {
                            try {
                                String result = siCheGongYongContentViewHolder.ycjssjTv.getText().toString();
                                long endTimeForStamp = TimeUtils.dateToStampWithYMDHM(result);
                                long currentTimeForStamp = TimeUtils.dateToStampWithYMDHM(TimeUtils.timeStampToYMDHM(updateDate.getTime()));
                                if (endTimeForStamp > currentTimeForStamp) {
                                    String tiem = TimeUtils.timeStampToYMDHM(updateDate.getTime());
                                    viewHolder.yckssjTv.setText(tiem);
                                } else {
                                    ToastAlert.showShortForNewOa("用车行程明细" + index + "：用车开始时间必须小于用车结束时间");
                                }
                            } catch (Exception e) {
                            }
                        } else {
                            String tiem = TimeUtils.timeStampToYMDHM(updateDate.getTime());
                            viewHolder.yckssjTv.setText(tiem);
                        }
                    }
                }, 2, null, null);
                timeDialog.show();
            }
        });

        // Picking a trip type recomputes the amount, because type 2 doubles the mileage in
        // getItemMoney.
        viewHolder.setClickListener(new SiCheGongYongContentViewHolder.ClickListener() {
            @Override
            public void onClickPosition(int position) {
                getItemMoney(viewHolder);
            }
        });

        OnClickSubscribeUtils.clickSubscribe1s(viewHolder.ycjssjTv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
            @Override
            public void onClick(View v) {
                final SiCheGongYongContentViewHolder siCheGongYongContentViewHolder = (SiCheGongYongContentViewHolder) v.getTag();
                final int index = (int) siCheGongYongContentViewHolder.titleNameTv.getTag(R.id.tag_object);

                TimeDialog timeDialog = new TimeDialog(context, new TimeDialog.Callback() {
                    @Override
                    public void timeChosen(Calendar calendar, String startTimeForDate) {
                        //秒数归零
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                        Date updateDate = calendar.getTime();
                        // Mirrors the start check: the end is taken only if it is strictly later
                        // than the shown start at minute precision, so equal times are rejected.
                        if (TextViewUtil.isHaveValueForTextView(siCheGongYongContentViewHolder.yckssjTv)) {
                            try {
                                String result = siCheGongYongContentViewHolder.yckssjTv.getText().toString();
                                long beginTimeForStamp = TimeUtils.dateToStampWithYMDHM(result);
                                String tiem = TimeUtils.timeStampToYMDHM(updateDate.getTime());
                                if (beginTimeForStamp < TimeUtils.dateToStampWithYMDHM(tiem)) {
                                    viewHolder.ycjssjTv.setText(tiem);
                                } else {
                                    ToastAlert.showShortForNewOa("用车行程明细" + index + "：用车结束时间必须大于用车开始时间");
                                }
                            } catch (Exception e) {
                            }
                        } else {
                            String tiem = TimeUtils.timeStampToYMDHM(updateDate.getTime());
                            viewHolder.ycjssjTv.setText(tiem);
                        }
                    }
                }, 2, null, null);
                timeDialog.show();
            }
        });
        // Copies this row into a new row that copyView places next to the tapped icon. The source
        // holder and its picture adapter come from the icon's tags, which are set at the end of
        // this method.
        viewHolder.copyIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //赋值
                final SiCheGongYongContentViewHolder itemViewHolder = initViewForUseDetails(newOaInsertViewGroupViewHolder, false, (ImageView) v);
                final SiCheGongYongContentViewHolder oldItemViewHolder = (SiCheGongYongContentViewHolder) v.getTag(R.id.tag_object);

                NewOaAddPicAdapter adapter = (NewOaAddPicAdapter) itemViewHolder.recycleview.getAdapter();
                NewOaAddPicAdapter oldAdapter = (NewOaAddPicAdapter) v.getTag(R.id.new_oa_tag_pic_list);
                // Pictures move through rechangePicInfo using the source adapter's list, so the
                // new row has its own adapter holding the same entries.
                adapter.rechangePicInfo(oldAdapter.getPicInfoList());

                if (TextViewUtil.isHaveValueForTextView(oldItemViewHolder.yckssjTv)) {
                    itemViewHolder.yckssjTv.setText(oldItemViewHolder.yckssjTv.getText().toString());
                }

                if (TextViewUtil.isHaveValueForTextView(oldItemViewHolder.ycjssjTv)) {
                    itemViewHolder.ycjssjTv.setText(oldItemViewHolder.ycjssjTv.getText().toString());
                }
                if (EditTextUtils.isHaveValueForEditText(oldItemViewHolder.cfdEt)) {
                    itemViewHolder.cfdEt.setText(EditTextUtils.getHaveValueForEditText(oldItemViewHolder.cfdEt).value);
                }
                if (EditTextUtils.isHaveValueForEditText(oldItemViewHolder.mddEt)) {
                    itemViewHolder.mddEt.setText(EditTextUtils.getHaveValueForEditText(oldItemViewHolder.mddEt).value);
                }
                // Copying mileage and standard fires the new row's watchers, so its amount is
                // computed before btjeTv is copied over.
                if (EditTextUtils.isHaveValueForEditText(oldItemViewHolder.glEt)) {
                    itemViewHolder.glEt.setText(EditTextUtils.getHaveValueForEditText(oldItemViewHolder.glEt).value);
                }
                // The selection is copied only when the source has one. The minus one matches the
                // offset used in setItemData.
                final int whitchBeSelected = oldItemViewHolder.getWhitchBeSelected();
                if (whitchBeSelected != -1) {
                    itemViewHolder.setSelected(whitchBeSelected - 1, true);
                }

                if (EditTextUtils.isHaveValueForEditText(oldItemViewHolder.btbzEt)) {
                    itemViewHolder.btbzEt.setText(EditTextUtils.getHaveValueForEditText(oldItemViewHolder.btbzEt).value);
                }

                if (TextViewUtil.isHaveValueForTextView(oldItemViewHolder.btjeTv)) {
                    itemViewHolder.btjeTv.setText(oldItemViewHolder.btjeTv.getText().toString());
                }

                // The total is recomputed afterwards because the copy adds a row with an amount.
                // This reads the total row's holder, which binding has set by then.
                setMoneyTextView(formatDouble2(getTotalMoney()) + "", siCheGongYongBottomViewHolder.totalTv);
            }
        });

        //删除按钮
        viewHolder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View deleteIv) {
                // Deletion waits for confirmation in a popup. On confirm, the row's root view kept
                // in deleteIv's tag is removed from the group, and the total is recomputed without
                // it.
                sureBackPopw = new NCommontPopw((Activity) mContext, "确定删除该明细吗?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final View childAt = (View) deleteIv.getTag();
                        newOaInsertViewGroupViewHolder.removeView(childAt);
                        sureBackPopw.myDismiss();
                        setMoneyTextView(formatDouble2(getTotalMoney()) + "", siCheGongYongBottomViewHolder.totalTv);
                    }
                });
            }
        });

        View viewForNewOa = viewHolder.getViewForNewOa();

        // These tags link the row's parts for later handlers. deleteIv holds the root view to
        // remove. copyIv holds the holder under tag_object and the picture adapter under
        // new_oa_tag_pic_list, which setItemData, the copy handler and getCommitData read back.
        viewHolder.deleteIv.setTag(viewForNewOa);
        viewHolder.copyIv.setTag(R.id.tag_object, viewHolder);
        // Each row gets its own picture adapter, so one row's pictures never show in another row.
        NewOaAddPicAdapter newOaAddPicAdapter = getNewOaAddPicAdapter(viewHolder);
        viewHolder.copyIv.setTag(R.id.new_oa_tag_pic_list, newOaAddPicAdapter);
        if (isInsertView) {
            newOaInsertViewGroupViewHolder.insertView(viewForNewOa);
        } else {
            newOaInsertViewGroupViewHolder.copyView(fenXiaoHuoDongYongShuItemCopyIv, viewForNewOa);
        }
        return viewHolder;
    }

    /**
     * Rounds half up to two decimals using a BigDecimal built from the double, so 1.236 becomes
     * 1.24 and 4.5 stays 4.5. The result is a double, so trailing zeros are not kept and 9.10
     * prints as 9.1.
     */
    public double formatDouble2(double d) {
        BigDecimal bg = new BigDecimal(d);
        return bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    /**
     * Shows layoutRes as a centered dialog at 80% of screen width with a 0.6 dim. It closes on a
     * tap outside, on back, or on the tv_i_know view. Exceptions during building or showing are
     * printed and ignored.
     */
    public static void alertShowDialogForXiaoDing(AppCompatActivity appCompatActivity, int layoutRes, float screenHeightAspect) {
        try {
            new TDialog.Builder(appCompatActivity.getSupportFragmentManager())
                    .setLayoutRes(layoutRes)
                    .setScreenWidthAspect(appCompatActivity, 0.8f)
                    .setGravity(Gravity.CENTER)
                    .setTag("DialogTest")
                    .setDimAmount(0.6f)
                    .setCancelableOutside(true)
                    .setCancelable(true)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }
                    })
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                        }
                    })
                    .addOnClickListener(R.id.tv_i_know)
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(BindViewHolder viewHolder, View view, TDialog
                                tDialog) {
                            if (view.getId() == R.id.tv_i_know) {
                                tDialog.dismiss();
                            }
                        }
                    })
                    .create()
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Computes the trip amount as mileage × standard for type 1, or mileage × 2 × standard for
     * type 2, rounded to two places. For example, 3 and 1.5 give 4.5 for type 1 and 9 for type 2.
     * An empty mileage, empty standard or no type shows 0.00. Afterwards the total row is
     * refreshed if it is bound.
     */
    private void getItemMoney(SiCheGongYongContentViewHolder siCheGongYongContentViewHolder) {

        final Editable gl = siCheGongYongContentViewHolder.glEt.getText();
        final Editable bt = siCheGongYongContentViewHolder.btbzEt.getText();
        int whitchBeSelected = siCheGongYongContentViewHolder.getWhitchBeSelected();

        if (gl == null || "".equals(gl.toString())) {
            //设置为0.00元
            siCheGongYongContentViewHolder.btjeTv.setText("0.00");
        } else {
            if (bt == null || "".equals(bt.toString())) {
                //设置为0.00元
                siCheGongYongContentViewHolder.btjeTv.setText("0.00");
            } else {

                if (whitchBeSelected != -1) {
                    // Only values 1 and 2 are handled. Any other selection leaves the previous
                    // amount text.
                    switch (whitchBeSelected) {
                        case 1:
                            //补贴金额￥X.XX=里程X补贴标准X1
                            String currentGl = gl.toString();
                            String currentBz = bt.toString();

                            double itemMoney = Double.parseDouble(currentGl) * 1.0 * Double.parseDouble(currentBz) * 1.0;

                            setMoneyTextView(formatDouble2(itemMoney) + "", siCheGongYongContentViewHolder.btjeTv);
                            break;
                        case 2:
                            //补贴金额￥X.XX=里程X补贴标准X2
                            String currentGl2 = gl.toString();
                            String currentBz2 = bt.toString();

                            double itemMoney2 = Double.parseDouble(currentGl2) * 2.0 * Double.parseDouble(currentBz2) * 1.0;
                            setMoneyTextView(formatDouble2(itemMoney2) + "", siCheGongYongContentViewHolder.btjeTv);

                            break;
                    }
                } else {
                    //设置为0.00元
                    siCheGongYongContentViewHolder.btjeTv.setText("0.00");
                }
            }
        }
        //设置底部
        if (siCheGongYongBottomViewHolder != null) {
            setMoneyTextView(formatDouble2(getTotalMoney()) + "", siCheGongYongBottomViewHolder.totalTv);
        }
    }


    /**
     * editText 键入小数 保留2位
     */
    public void afterDotTwo(final EditText editText) {
        // Each setText inside this watcher runs every watcher on the field again with the trimmed
        // text, including the amount watcher.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //限制整数部分的长度
                if (s.toString().contains(".")) {
                    // Caps the integer part. With a dot past index 8, the text is cut to its first
                    // nine characters, which drops the dot and fraction: 1234567890.5 becomes
                    // 123456789. Without a dot, text longer than ten characters is cut to ten.
                    if (s.toString().indexOf(".") > 8) {
                        s = s.toString().subSequence(0, 9);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                } else {
                    if (s.toString().length() > 10) {
                        s = s.toString().subSequence(0, 10);
                        editText.setText(s);
                        editText.setSelection(10);
                    }
                }

                //删除“.”后面超过2位的数字
                if (s.toString().contains(".")) {

                    // Cuts the fraction to two digits, so 123.456 becomes 123.45 and the cursor
                    // moves to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }

                }
                // 删除第一位的”0"
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    // A leading zero followed by anything other than a dot reduces the text to
                    // just 0. So 05 becomes 0, while 0.5 is kept.
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editText.setText(s.subSequence(0, 1));
                        editText.setSelection(1);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                Editable editable = editText.getText();
                if (editable != null) {
                    String value = editable.toString().trim();
                    //如果第一个是.则前面加上0
                    if (value != null && !value.equals("")) {
                        // If the text starts with a dot, a zero is added in front and the cursor
                        // moves after it, so .5 becomes 0.5.
                        if (value.substring(0, 1).equals(".")) {
                            editText.setText("0" + value);
                            editText.setSelection(2);
                        }
                    }
                }
            }
        });
    }

    /**
     * Puts a 4-column grid, spacing decoration and a fresh adapter on the row's picture list. The
     * adapter is returned so it can be stored on copyIv's tag.
     */
    private NewOaAddPicAdapter getNewOaAddPicAdapter(SiCheGongYongContentViewHolder viewHolder) {

        final RecyclerView recyclerView = viewHolder.recycleview;

        NewOaAddPicAdapter adapter = new NewOaAddPicAdapter(context,null);
        GridLayoutManager linearLayoutManager = new GridLayoutManager(context, 4);
        recyclerView.addItemDecoration(new LeavePicSpaceItemDecoration(context));
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    /**
     * Parses a saved picture JSON array into PicInfo objects with name, url, uid and status. A
     * string that is not a JSON array yields an empty list.
     */
    private List<NewOaEngravingStampReApply.PicInfo> getPicInfo(String file) {
        List<NewOaEngravingStampReApply.PicInfo> getPicInfoList = new ArrayList<>();

        try {
            final JSONArray jsonArray = new JSONArray(file);
            final int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                final JSONObject optJSONObject = jsonArray.optJSONObject(i);
                NewOaEngravingStampReApply.PicInfo picInfo = new NewOaEngravingStampReApply.PicInfo();
                picInfo.name = optJSONObject.optString("name");
                picInfo.url = optJSONObject.optString("url");
                picInfo.uid = optJSONObject.optString("uid");
                picInfo.status = optJSONObject.optString("status");
                getPicInfoList.add(picInfo);
            }
        } catch (JSONException e) {
        }

        return getPicInfoList;
    }

    /**
     * Builds the submit request from the bound rows, checking fields in a fixed order: brand,
     * model, plate, car photos, purpose, then each trip row in order. The first failure shows a
     * toast and returns null, so the caller gets either a complete request or nothing.
     */
    public NewOaCommon01ApplyRequest getCommitData() {
        NewOaCommon01ApplyRequest commitData = new NewOaCommon01ApplyRequest();
        commitData.apply = new NewOaCommon01ApplyRequest.Apply();
        commitData.apply.type = "1";
        List<NewOaEngravingStampReApply.PicInfo> getPicInfoList = new ArrayList<>();
        AllPics.clear();
        indexsList.clear();

        //车辆品牌
        if (EditTextUtils.isHaveValueForEditText(siCheGongYongHeadViewHolder.pinpaiEt)) {
            commitData.apply.carBrand = EditTextUtils.getHaveValueForEditText(siCheGongYongHeadViewHolder.pinpaiEt).value;

            //车辆型号
            if (EditTextUtils.isHaveValueForEditText(siCheGongYongHeadViewHolder.xinghaoEt)) {
                commitData.apply.carModel = EditTextUtils.getHaveValueForEditText(siCheGongYongHeadViewHolder.xinghaoEt).value;

                //车牌号码
                if (EditTextUtils.isHaveValueForEditText(siCheGongYongHeadViewHolder.haomaEt)) {
                    commitData.apply.carNo = EditTextUtils.getHaveValueForEditText(siCheGongYongHeadViewHolder.haomaEt).value;

                    //车辆照片
                    if (newOaComputerAddPicAdapter.getPicInfoList().size() > 0) {

                        //收集已有数据中的图片信息
                        if (common01Response != null) {
                            if (common01Response.apply != null) {
                                if (common01Response.apply.carPhoto != null) {
                                    if (!"".equals(common01Response.apply.carPhoto)) {
                                        getPicInfoList.addAll(getPicInfo(common01Response.apply.carPhoto));
                                    }
                                }
                            }

                            if (common01Response.details != null) {
                                final List<NewOaCommon01ApplyRequest.Detail> detailList = common01Response.details;
                                for (NewOaCommon01ApplyRequest.Detail d : detailList) {
                                    if (d != null) {
                                        if (d.file != null) {
                                            getPicInfoList.addAll(getPicInfo(d.file));
                                        }
                                    }
                                }
                            }
                        }

                        // A null here means a local photo was over the size limit and getPicInfo
                        // has already shown the toast.
                        List<NewOaEngravingStampReApply.PicInfo> carPicInfoList = getPicInfo(newOaComputerAddPicAdapter.getPicInfoList(), getPicInfoList);
                        if (carPicInfoList == null) {
                            return null;
                        }

                        // AllPics gathers every group's pictures into one flat list. indexsList
                        // records the last AllPics index of each group: car photos first, then one
                        // entry per trip row in row order. For example, 3 car photos and trips
                        // with 2 and 1 pictures give an AllPics of size 6 and an indexsList of [2,
                        // 4, 5]. Both lists are cleared at the start of each call.
                        AllPics.addAll(carPicInfoList);
                        indexsList.add(AllPics.size() - 1);

                        //车辆用途
                        if (EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder.computerAppyTaskEt)) {
                            commitData.apply.carMsg = EditTextUtils.getHaveValueForEditText(newOaComputerApplyReasonViewHolder.computerAppyTaskEt).value;

                            //用车行程明细
                            if (newOaInsertViewGroupViewHolderForUseDetail != null) {
                                final LinearLayout insertViewGroup = newOaInsertViewGroupViewHolderForUseDetail.insertViewGroup;
                                final int childCount = insertViewGroup.getChildCount();
                                if (childCount > 0) {
                                    List<NewOaCommon01ApplyRequest.Detail> detailList = new ArrayList<>();
                                    for (int i = 0; i < childCount; i++) {
                                        NewOaCommon01ApplyRequest.Detail detail = new NewOaCommon01ApplyRequest.Detail();

                                        final View childAt = insertViewGroup.getChildAt(i);
                                        final Object tag = childAt.getTag();
                                        if (tag != null) {
                                            final SiCheGongYongContentViewHolder siCheGongYongContentViewHolder = (SiCheGongYongContentViewHolder) tag;
                                            //用车开始时间
                                            if (TextViewUtil.isHaveValueForTextView(siCheGongYongContentViewHolder.yckssjTv)) {
                                                String beginTime = siCheGongYongContentViewHolder.yckssjTv.getText().toString();
                                                try {
                                                    detail.beginTime = TimeUtils.dateToStampWithYMDHM(beginTime);
                                                } catch (Exception e) {
                                                    ToastAlert.showShortForNewOa("用车行程明细" + (i + 1) + "：请选择用车开始时间");
                                                }
                                            } else {
                                                ToastAlert.showShortForNewOa("用车行程明细" + (i + 1) + "：请选择用车开始时间");
                                                return null;
                                            }
                                            //用车结束时间
                                            if (TextViewUtil.isHaveValueForTextView(siCheGongYongContentViewHolder.ycjssjTv)) {
                                                try {
                                                    String endTime = siCheGongYongContentViewHolder.ycjssjTv.getText().toString();
                                                    detail.endTime = TimeUtils.dateToStampWithYMDHM(endTime);
                                                } catch (Exception e) {
                                                    ToastAlert.showShortForNewOa("用车行程明细" + (i + 1) + "：请选择用车结束时间");
                                                }
                                                if (detail.beginTime >= detail.endTime) {
                                                    ToastAlert.showShortForNewOa("用车行程明细" + (i + 1) + "：用车结束时间必须大于用车开始时间");
                                                    return null;
                                                }
                                            } else {
                                                ToastAlert.showShortForNewOa("用车行程明细" + (i + 1) + "：请选择用车结束时间");
                                                return null;
                                            }

                                            // 出发地
                                            if (EditTextUtils.isHaveValueForEditText(siCheGongYongContentViewHolder.cfdEt)) {
                                                detail.beginAddress = EditTextUtils.getHaveValueForEditText(siCheGongYongContentViewHolder.cfdEt).value;

                                                //目的地
                                                if (EditTextUtils.isHaveValueForEditText(siCheGongYongContentViewHolder.mddEt)) {
                                                    detail.endAdress = EditTextUtils.getHaveValueForEditText(siCheGongYongContentViewHolder.mddEt).value;

                                                    //里程
                                                    if (EditTextUtils.isHaveValueForEditText(siCheGongYongContentViewHolder.glEt)) {
                                                        // Mileage must be non-zero. A value of 0, including
                                                        // 0.00, is rejected with the row number.
                                                        detail.rangeNum = Double.parseDouble(EditTextUtils.getHaveValueForEditText(siCheGongYongContentViewHolder.glEt).value);
                                                        if (detail.rangeNum == 0) {
                                                            ToastAlert.showShortForNewOa("用车行程明细" + (i + 1) + "：里程必须＞0");
                                                            return null;
                                                        }

                                                        //类型
                                                        if (siCheGongYongContentViewHolder.whitchBeSelected != -1) {
                                                            switch (siCheGongYongContentViewHolder.whitchBeSelected) {
                                                                case 1:
                                                                    detail.type = 1;
                                                                    break;
                                                                case 2:
                                                                    detail.type = 2;
                                                                    break;
                                                            }
                                                            //补贴标准
                                                            if (EditTextUtils.isHaveValueForEditText(siCheGongYongContentViewHolder.btbzEt)) {
                                                                detail.subsidyStandard = Double.parseDouble(EditTextUtils.getHaveValueForEditText(siCheGongYongContentViewHolder.btbzEt).value);
                                                                if (detail.subsidyStandard == 0) {
                                                                    ToastAlert.showShortForNewOa("用车行程明细" + (i + 1) + "：补贴标准必须＞0");
                                                                    return null;
                                                                }

                                                                //补贴金额
                                                                detail.money = siCheGongYongContentViewHolder.btjeTv.getText().toString();

                                                                //上传文件
                                                                NewOaAddPicAdapter adapter = (NewOaAddPicAdapter) siCheGongYongContentViewHolder.copyIv.getTag(R.id.new_oa_tag_pic_list);
                                                                if (adapter.getPicInfoList().size() > 0) {
                                                                    List<NewOaEngravingStampReApply.PicInfo> detailPicInfoList = getPicInfo(adapter.getPicInfoList(), getPicInfoList);
                                                                    if (detailPicInfoList == null) {
                                                                        return null;
                                                                    }
                                                                    AllPics.addAll(detailPicInfoList);
                                                                    indexsList.add(AllPics.size() - 1);

                                                                    // A detail is added only after every check for its
                                                                    // row has passed.
                                                                    detailList.add(detail);
                                                                } else {
                                                                    ToastAlert.showShortForNewOa("用车行程明细" + (i + 1) + "：请上传行程单截图");
                                                                    return null;
                                                                }
                                                            } else {
                                                                ToastAlert.showShortForNewOa("用车行程明细" + (i + 1) + "：请输入补贴标准");
                                                                return null;
                                                            }
                                                        } else {
                                                            ToastAlert.showShortForNewOa("用车行程明细" + (i + 1) + "：请选择出行类型");
                                                            return null;
                                                        }
                                                    } else {
                                                        ToastAlert.showShortForNewOa("用车行程明细" + (i + 1) + "：请输入里程");
                                                        return null;
                                                    }
                                                } else {
                                                    ToastAlert.showShortForNewOa("用车行程明细" + (i + 1) + "：请输入目的地");
                                                    return null;
                                                }
                                            } else {
                                                ToastAlert.showShortForNewOa("用车行程明细" + (i + 1) + "：请输入出发地");
                                                return null;
                                            }
                                        } else {
                                            ToastAlert.showShortForNewOa("提交失败");
                                            return null;
                                        }
                                    }
                                    // With no trip rows, details stays unset and the request still
                                    // carries totalMoney 0.0.
                                    commitData.details = detailList;
                                }
                                // totalMoney is the raw double sum as text, such as 13.5, without
                                // the two-place rounding used for display.
                                commitData.apply.totalMoney = getTotalMoney() + "";
                            } else {
                                ToastAlert.showShortForNewOa("请输入明细");
                                return null;
                            }
                        } else {
                            ToastAlert.showShortForNewOa("请输入车辆用途");
                            return null;
                        }
                    } else {
                        ToastAlert.showShortForNewOa("请上传车辆照片");
                        return null;
                    }
                } else {
                    ToastAlert.showShortForNewOa("请输入车牌号码");
                    return null;
                }
            } else {
                ToastAlert.showShortForNewOa("请输入车辆型号");
                return null;
            }
        } else {
            ToastAlert.showShortForNewOa("请输入车辆品牌");
            return null;
        }
        return commitData;
    }


    /**
     * Turns the current picture paths into PicInfo entries and rejects the whole list if any local
     * file is over the limit.
     */
    private List<NewOaEngravingStampReApply.PicInfo> getPicInfo(List<String> pic, List<NewOaEngravingStampReApply.PicInfo> oldPic) {
        List<NewOaEngravingStampReApply.PicInfo> getPicInfoList = new ArrayList<>();
        final int size = pic.size();
        Map<String, NewOaEngravingStampReApply.PicInfo> mapForOldPic = new HashMap<>();
        if (oldPic != null) {
            int oldPicSize = oldPic.size();
            if (oldPicSize > 0) {
                for (NewOaEngravingStampReApply.PicInfo picOld : oldPic) {
                    mapForOldPic.put(picOld.url, picOld);
                }
            }
        }

        for (String s : pic) {
            NewOaEngravingStampReApply.PicInfo picInfo = new NewOaEngravingStampReApply.PicInfo();
            String[] split = s.split("/");
            if (split.length > 0) {

                // A URL that matches a saved picture reuses that saved PicInfo object. Any other
                // URL gets its last path segment as name, status success, and the current time
                // from TimeUtils as uid.
                if (mapForOldPic.get(s) != null) {
                    picInfo = mapForOldPic.get(s);
                } else {
                    picInfo.name = split[split.length - 1];
                    picInfo.status = "success";
                    picInfo.uid = TimeUtils.getCurrentTimeMillis();
                }

            }
            picInfo.url = s;
            getPicInfoList.add(picInfo);
        }

        //本地图片超过10MB的下标
        List<Integer> index = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            String key = pic.get(i);
            if (!key.contains("http")) {
                if (FileUtil.isMoreThanManyBits(key, 10485760L)) {
                    index.add(i);
                }
            }
        }
        final int sizeindex = index.size();
        if (sizeindex > 0) {
            String content = "";
            for (int i = 0; i < sizeindex; i++) {
                if (i == 0) {
                    content = content + index.get(i);
                } else {
                    content = content + "、" + index.get(i);
                }
            }
            ToastAlert.showLong(context, "图片" + content + "超过了10MB");
            return null;
        }

        return getPicInfoList;
    }

    /**
     * 构建列表各项的视图类型
     */
    private void createTypeList() {
        typeList = new ArrayList<>();
        //头部
        typeList.add(0);
        //单据编号
        typeList.add(23);
        //车辆信息
        typeList.add(85);
        //车辆照片
        typeList.add(86);
        //车辆用途
        typeList.add(26);
        //用车行程明细
        typeList.add(38);
        //添加用车行程明细
        typeList.add(33);
        //合计
        typeList.add(87);
        if (applyDetailRespDto != null) {
            //审批流程
            approveNodes = applyDetailRespDto.approveNodes;
            // applyDetailRespDto must carry a non-null approveNodes list here, because its size is
            // read at once.
            int length = approveNodes.size();
            for (int i = 0; i < length; i++) {
                ApproveNodes approveNode = approveNodes.get(i);
                if (approveNode.name != null) {
                    typeList.add(3);
                    nodesMap.put(typeList.size() - 1, i);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return typeList.get(position);
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }

}
