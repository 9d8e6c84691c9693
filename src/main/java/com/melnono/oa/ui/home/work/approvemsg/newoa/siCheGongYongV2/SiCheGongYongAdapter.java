/*
 * Drives a RecyclerView form built from ten fixed rows followed by one row per named approval
 * node. The fixed rows are a header, a number row, a head row of three EditTexts, two
 * picture-upload rows, two 200-character text rows, a container that holds hand-built detail rows,
 * an add button and a total row. Saved values from a Common01Response are copied into the views
 * once and then nulled or flagged, so a recycled row keeps what the user typed. Each detail row
 * computes its own amount from two numeric fields and a selected type, then refreshes the total.
 * getCommitData reads the view holders cached during binding and stops with a toast and null at
 * the first invalid field, so the rows it reads must have been bound first.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.siCheGongYongV2;

import android.annotation.SuppressLint;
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

public class SiCheGongYongAdapter extends BaseApprovalAdapter {
    private FenXiaoHuoDongYongShuItemViewHolder currentFenXiaoHuoDongYongShuItemViewHolder;
    /**
     * View type for each adapter position, rebuilt by createTypeList: position 0 is always type 0,
     * and positions 10 onward are type-3 node rows.
     */
    private List<Integer> typeList = new ArrayList<>();
    private Context mContext;
    /**
     * Maps the adapter position of a type-3 row to its index in approveNodes. The two differ once
     * a node without a name has been skipped.
     */
    private Map<Integer, Integer> nodesMap = new HashMap<>();
    public List<ApproveNodes> approveNodes;
    /**
     * 用车行程明细viewGroup
     */
    private NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolderForUseDetail;
    private FenXiaoHuoDongYongShuHeadViewHolder fenXiaoHuoDongYongShuHeadViewHolder;
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Source of approveNodes for createTypeList. It stays null until setCommon01Response, so the
     * list built by the constructor has only the ten fixed rows.
     */
    public NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto;
    /**
     * Picture adapter for the type-86 row. It is created on that row's first bind and read by
     * getCommitData; the type-84 row uses newOaComputerAddPicAdapter1 instead.
     */
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;
    private FenXiaoHuoDongYongShuButtomViewHolder fenXiaoHuoDongYongShuButtomViewHolder;
    /**
     * First detail row, created when the container row is first bound. Saved details fill this row
     * before any further rows are added.
     */
    private SiCheGongYongContentViewHolder fristSiCheGongYongContentViewHolder;
    public NewOaUpDateFileViewHolder newOaUpDateFileViewHolder1;
    public NewOaUpDateFileViewHolder newOaUpDateFileViewHolder2;
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder1;
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder2;
    private NewOaNumTypeViewHolder newOaNumTypeViewHolder;
    /**
     * One-shot flag, so only the first bind of the container row creates the first detail row and
     * caches the container holder.
     */
    private boolean isFristUserDetails = true;
    /**
     * Confirmation popup of the latest delete click. The confirm handler dismisses it through this
     * field.
     */
    private NCommontPopw sureBackPopw;
    private NewOaAddPicAdapter newOaComputerAddPicAdapter1;
    private SiCheGongYongHeadViewHolder siCheGongYongHeadViewHolder;
    /**
     * Total row, null until it is first bound. getItemMoney skips its total refresh while this is
     * null.
     */
    public SiCheGongYongBottomViewHolder siCheGongYongBottomViewHolder;
    private Common01Response common01Response;
    /**
     * The values 1 and 2 hide the pending status images on the header and number rows; any other
     * value, including the default 0, shows them.
     */
    private int orderStatus;
    private String status = "";
    private int typeSign = -1;

    /**
     * Adapter of the type-84 picture row, null until that row is first bound.
     */
    public NewOaAddPicAdapter getNewOaComputerAddPicAdapter1() {
        return newOaComputerAddPicAdapter1;
    }

    /**
     * Order matters here. applyDetailRespDto must be set before initData so createTypeList can
     * append node rows, and notifyDataSetChanged then rebinds every row so the saved values get
     * copied in.
     */
    public void setCommon01Response(Common01Response common01Response) {
        this.common01Response = common01Response;
        applyDetailRespDto = common01Response.applyDetailRespDto;
        initData();
        notifyDataSetChanged();
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Builds the ten fixed rows at once; node rows appear only after setCommon01Response.
     */
    public SiCheGongYongAdapter(Context context) {
        super(context);
        mContext = context;
        initData();
    }

    private void initData() {
        createTypeList();
    }

    /**
     * Read only at bind time, so the new value shows on the next bind of the header and number
     * rows.
     */
    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Inflates one layout per view type in typeList. Types 26 and 83 share a layout, and types 86
     * and 84 share a holder class. The inflated view is therefore tagged 1 or 2, and
     * onBindViewHolder reads that tag back to tell each pair apart. A type not listed here returns
     * null.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        View view;
        switch (viewType) {
            case 0://头部
                view = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                baseViewHolder = new ApproveHeadViewHolder(view);
                break;
            case 23:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_num_type, parent, false);
                baseViewHolder = new NewOaNumTypeViewHolder(view);
                break;
            case 85:
                view = LayoutInflater.from(context).inflate(R.layout.siche_gongyong_head, parent, false);
                baseViewHolder = new SiCheGongYongHeadViewHolder(view);
                break;
            case 33:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_add_seal_use_detail, parent, false);
                baseViewHolder = new NewOaStampAddButtonViewHolder(view);
                break;
            case 38:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_insert_viewgroup, parent, false);
                baseViewHolder = new NewOaInsertViewGroupViewHolder(view);
                break;
            case 26:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                baseViewHolder = new NewOaComputerApplyReasonViewHolder(view);
                view.setTag(1);
                break;
            case 83:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                baseViewHolder = new NewOaComputerApplyReasonViewHolder(view);
                view.setTag(2);
                break;
            case 87:
                view = LayoutInflater.from(context).inflate(R.layout.siche_gongyong_bottom, parent, false);
                baseViewHolder = new SiCheGongYongBottomViewHolder(view);
                break;
            case 86:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_add_pic, parent, false);
                baseViewHolder = new NewOaUpDateFileViewHolder(view);
                view.setTag(1);
                break;
            case 84:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_add_pic, parent, false);
                baseViewHolder = new NewOaUpDateFileViewHolder(view);
                view.setTag(2);
                break;
            case 3://节点
                view = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                baseViewHolder = new ApproveNodeViewHolder(view);
                break;
        }
        return baseViewHolder;
    }

    /**
     * Dispatches on holder class and stores most holders in fields, so getCommitData and the money
     * helpers can read their views later. Saved values are used once each. Text values are nulled
     * after use, the car pictures mark their RecyclerView with a tag, the attachments clear
     * isHaveUseOldPic and the details set isUseDetails.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof ApproveHeadViewHolder) {
            ApproveHeadViewHolder applyViewHolder = (ApproveHeadViewHolder) holder;
            applyViewHolder.statusTv.setVisibility(View.GONE);

            //头像、姓名、是否可以修改

            User user = BeanManager.getInstance().getUserInfo();
            // The header shows the signed-in user from BeanManager, not data from the response.
            // Tapping it opens PersonInfoActivity with only userId filled in.
            GlideUtils.setNetImage(context, user.userAvatar, applyViewHolder.circleImageView);
            applyViewHolder.userNameTv.setText(user.userName);
            applyViewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    FollowDataResponse.FollowDataItem personInfo = new FollowDataResponse.FollowDataItem();
                    personInfo.userId = user.userId;
                    intent.putExtra("personInfo", personInfo);
                    context.startActivity(intent);
                }
            });
            if (2 == orderStatus || 1 == orderStatus) {
                applyViewHolder.statusUpIv.setVisibility(View.GONE);
            } else {
                applyViewHolder.statusUpIv.setVisibility(View.VISIBLE);
                applyViewHolder.statusUpIv.setBackgroundResource(R.drawable.applypendingup);
            }
        } else if (holder instanceof NewOaNumTypeViewHolder) {
            newOaNumTypeViewHolder = (NewOaNumTypeViewHolder) holder;
            newOaNumTypeViewHolder.flowTypeContentTv.setText("私车公用申请");
            // The number is written only in the branch that shows the status image. A missing
            // response or application ends in the NullPointerException catch, which leaves the
            // number empty.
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
            // Each saved head value is written once and then nulled in the response, so later
            // binds leave the EditText as the user left it.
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
            // The total is first recomputed from the detail rows. On the first bind only, it is
            // then replaced by the saved totalMoney, which is nulled afterwards.
            setMoneyTextView("" + formatDouble2(getTotalMoney()), siCheGongYongBottomViewHolder.totalTv);

            if (common01Response != null) {
                if (common01Response.apply != null) {
                    if (common01Response.apply.totalMoney != null) {
                        setMoneyTextView(common01Response.apply.totalMoney + "", siCheGongYongBottomViewHolder.totalTv);
                        common01Response.apply.totalMoney = null;
                    }
                }
            }
        } else if (holder instanceof NewOaUpDateFileViewHolder) {
            // Tag 1 comes from view type 86 and tag 2 from view type 84, both set in
            // onCreateViewHolder.
            int viewType = (int) ((NewOaUpDateFileViewHolder) holder).getRootView().getTag();

            if (viewType == 1) {
                newOaUpDateFileViewHolder1 = ((NewOaUpDateFileViewHolder) holder);
                newOaUpDateFileViewHolder1.tipTv.setVisibility(View.VISIBLE);
                newOaUpDateFileViewHolder1.boldView.setVisibility(View.GONE);
                newOaUpDateFileViewHolder1.redstarTv.setVisibility(View.VISIBLE);
                newOaUpDateFileViewHolder1.titleTv.setText("车辆照片");
                newOaUpDateFileViewHolder1.tips_tv.setVisibility(View.GONE);
                newOaUpDateFileViewHolder1.computerpicInfoTv.setText("单张图片大小不能超过10MB");
                // The grid adapter is created and attached on the first bind only; later binds
                // keep it.
                if (newOaComputerAddPicAdapter == null) {
                    newOaComputerAddPicAdapter = new NewOaAddPicAdapter(context, null);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
                    newOaUpDateFileViewHolder1.computerRecycleview.addItemDecoration(new LeavePicSpaceItemDecoration(context));
                    newOaUpDateFileViewHolder1.computerRecycleview.setLayoutManager(gridLayoutManager);
                    newOaUpDateFileViewHolder1.computerRecycleview.setAdapter(newOaComputerAddPicAdapter);
                }
                if (common01Response != null) {
                    if (common01Response.apply != null) {
                        if (common01Response.apply.carPhoto != null) {
                            // 已回填过的照片不再重复设置
                            if (null == newOaUpDateFileViewHolder1.computerRecycleview.getTag(R.id.tag_object)) {
                                newOaUpDateFileViewHolder1.computerRecycleview.setTag(R.id.tag_object, true);
                                try {
                                    // carPhoto is a JSON array of objects, and only each object's
                                    // url is kept. For example [{"url":"a"},{"url":"b"}] gives two
                                    // UploadFile entries. The tag above is set before parsing, so
                                    // a parse error is not retried on a later bind.
                                    JSONArray jsonArray = new JSONArray(common01Response.apply.carPhoto);
                                    List<UploadFile> picInfoFileName = new ArrayList<>();
                                    int len = jsonArray.length();
                                    for (int i = 0; i < len; i++) {
                                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                                        UploadFile uploadFile = new UploadFile();
                                        uploadFile.url = jsonObject.optString("url");
                                        picInfoFileName.add(uploadFile);
                                    }
                                    newOaComputerAddPicAdapter.setPicPathList(picInfoFileName);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            } else if (viewType == 2) {
                newOaUpDateFileViewHolder2 = ((NewOaUpDateFileViewHolder) holder);
                newOaUpDateFileViewHolder2.tipTv.setVisibility(View.GONE);
                newOaUpDateFileViewHolder2.boldView.setVisibility(View.GONE);
                newOaUpDateFileViewHolder2.redstarTv.setVisibility(View.GONE);
                newOaUpDateFileViewHolder2.titleTv.setText("附件");
                newOaUpDateFileViewHolder2.tips_tv.setVisibility(View.GONE);
                newOaUpDateFileViewHolder2.computerpicInfoTv.setVisibility(View.VISIBLE);
                newOaUpDateFileViewHolder2.computerpicInfoTv.setText("单张图片大小不能超过10MB");
                if (newOaComputerAddPicAdapter1 == null) {
                    newOaComputerAddPicAdapter1 = new NewOaAddPicAdapter(context, null);
                    GridLayoutManager gridLayoutManager1 = new GridLayoutManager(context, 4);
                    newOaUpDateFileViewHolder2.computerRecycleview.addItemDecoration(new LeavePicSpaceItemDecoration(context));
                    newOaUpDateFileViewHolder2.computerRecycleview.setLayoutManager(gridLayoutManager1);
                    newOaUpDateFileViewHolder2.computerRecycleview.setAdapter(newOaComputerAddPicAdapter1);
                }

                if (common01Response != null) {
                    if (common01Response.application != null && common01Response.application.attachment != null) {
                        // isHaveUseOldPic makes this fill run once per adapter. Each entry's url
                        // goes to the grid and its name goes into stringStringMap, which
                        // checkImgNoError later uses to restore the saved file names.
                        if (isHaveUseOldPic) {
                            isHaveUseOldPic = false;
                            List<UploadFile> picInfoFileName1 = new ArrayList<>();
                            try {
                                JSONArray jsonArray = new JSONArray(common01Response.application.attachment);
                                int len = jsonArray.length();
                                for (int i = 0; i < len; i++) {
                                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                                    UploadFile uploadFile = new UploadFile();
                                    uploadFile.url = jsonObject.optString("url");
                                    picInfoFileName1.add(uploadFile);
                                    stringStringMap.put(uploadFile.url, jsonObject.optString("name"));
                                }
                                newOaComputerAddPicAdapter1.setPicPathList(picInfoFileName1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

        } else if (holder instanceof NewOaComputerApplyReasonViewHolder) {
            // Tag 1 comes from view type 26, where the red star is shown and getCommitData
            // requires text. Tag 2 comes from view type 83, where the star is hidden and the text
            // is optional.
            int viewType = (int) ((NewOaComputerApplyReasonViewHolder) holder).totalView.getTag();
            if (viewType == 1) {
                newOaComputerApplyReasonViewHolder1 = ((NewOaComputerApplyReasonViewHolder) holder);

                newOaComputerApplyReasonViewHolder1.reasonTitleTv.setText("车辆用途");
                newOaComputerApplyReasonViewHolder1.computerAppyTaskEt.setHint("请输入");
                newOaComputerApplyReasonViewHolder1.reasonAmountTv.setText("0/200");
                newOaComputerApplyReasonViewHolder1.lineView.setVisibility(View.VISIBLE);
                newOaComputerApplyReasonViewHolder1.redstarTv.setVisibility(View.VISIBLE);
                // The watcher's callback text replaces the initial 0/200 counter, and the
                // LengthFilter caps input at the same 200 characters.
                new TextWatcherUtilsForObject().setListener(newOaComputerApplyReasonViewHolder1.computerAppyTaskEt,
                        200, new TextWatcherUtilsForObject.ITextWatcherListener() {
                    @Override
                    public void listenerEdit(SpannableStringBuilder toString, String resultStr) {
                        newOaComputerApplyReasonViewHolder1.reasonAmountTv.setText(toString);
                    }
                });
                newOaComputerApplyReasonViewHolder1.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
                if (common01Response != null) {
                    if (common01Response.apply != null) {
                        if (common01Response.apply.carMsg != null) {
                            newOaComputerApplyReasonViewHolder1.computerAppyTaskEt.setText(common01Response.apply.carMsg);
                            common01Response.apply.carMsg = null;
                        }
                    }
                }
            } else if (viewType == 2) {
                newOaComputerApplyReasonViewHolder2 = ((NewOaComputerApplyReasonViewHolder) holder);
                newOaComputerApplyReasonViewHolder2.topHighView.setVisibility(View.GONE);

                newOaComputerApplyReasonViewHolder2.reasonTitleTv.setText("备注");
                newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setHint("请输入");
                newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText("0/200");
                newOaComputerApplyReasonViewHolder2.lineView.setVisibility(View.VISIBLE);
                newOaComputerApplyReasonViewHolder2.redstarTv.setVisibility(View.GONE);
                newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
                new TextWatcherUtilsForObject().setListener(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt,
                        200, new TextWatcherUtilsForObject.ITextWatcherListener() {
                    @Override
                    public void listenerEdit(SpannableStringBuilder toString, String resultStr) {
                        newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText(toString);
                    }
                });
                if (common01Response != null) {
                    if (common01Response.application != null) {
                        if (common01Response.application.msg != null) {
                            newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setText(common01Response.application.msg);
                            common01Response.application.msg = null;
                        }
                    }
                }
            }
        } else if (holder instanceof NewOaInsertViewGroupViewHolder) {
            NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder = ((NewOaInsertViewGroupViewHolder) holder);
            newOaInsertViewGroupViewHolder.titleName = "用车行程明细";
            // Only the first bind creates a detail row and caches this holder. The add button and
            // the saved-detail fill both insert into the cached holder, so they need this row to
            // have been bound first.
            if (isFristUserDetails) {
                isFristUserDetails = false;
                newOaInsertViewGroupViewHolder.isNeedSetTitle = true;
                // 插入第一个View
                newOaInsertViewGroupViewHolderForUseDetail = newOaInsertViewGroupViewHolder;
                fristSiCheGongYongContentViewHolder = initViewForUseDetails(newOaInsertViewGroupViewHolder, true, null);
            }
            if (common01Response != null) {
                if (common01Response.details != null) {
                    if (common01Response.details != null) {
                        // isUseDetails on the response makes this fill run once. The first saved
                        // detail fills the existing first row and each later detail gets a new
                        // row, so three saved details give three rows in total.
                        if (!common01Response.isUseDetails) {
                            List<NewOaCommon01ApplyRequest.Detail> detailList = common01Response.details;
                            common01Response.isUseDetails = true;
                            int index = 1;
                            for (NewOaCommon01ApplyRequest.Detail detail : detailList) {
                                if (index == 1) {
                                    setItemData(fristSiCheGongYongContentViewHolder, detail);
                                    index = 0;
                                } else {
                                    setItemData(initViewForUseDetails(newOaInsertViewGroupViewHolderForUseDetail, true, null), detail);
                                }
                            }
                        }
                    }
                }
            }
        } else if (holder instanceof NewOaStampAddButtonViewHolder) {
            NewOaStampAddButtonViewHolder addButtonViewHolder = ((NewOaStampAddButtonViewHolder) holder);
            addButtonViewHolder.commentTv.setText("添加用车行程明细");
            // Each click appends a blank detail row to the cached container holder.
            addButtonViewHolder.addUseDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initViewForUseDetails(newOaInsertViewGroupViewHolderForUseDetail, true, null);
                }
            });
        } else if (holder instanceof ApproveNodeViewHolder) {
            // position2 is the node index taken from nodesMap; for example, position 11 maps to
            // node 2 when node 1 had no name. The text views are cleared first because the holder
            // may be recycled from another node.
            if (approveNodes == null) return;
            int position2 = nodesMap.get(position);
            ApproveNodeViewHolder approveNodeViewHolder = (ApproveNodeViewHolder) holder;
            approveNodeViewHolder.approvalSuggestTv.setText("");
            approveNodeViewHolder.nodeTimeTv.setText("");
            ApproveNodes approveNode = approveNodes.get(position2);
            // The node is copied into an ApproveNodeEntity for operateOrganizationNodeForNewOa.
            // createTime is set only when endTime is present.
            ApplyDetailCellEntity.ApproveNodeEntity approveNodeEntity = new ApplyDetailCellEntity.ApproveNodeEntity();
            approveNodeEntity.statusEnum = new ConstantEntity();
            approveNodeEntity.statusEnum.desc = approveNode.taskStatusStr;
            if (approveNode.endTime != null) {
                approveNodeEntity.createTime = approveNode.endTime;
            }
            approveNodeEntity.staffs = approveNode.staffList;//当前节点审批人集合
            approveNodeEntity.remark = approveNode.comment;
            operateOrganizationNodeForNewOa(approveNodeViewHolder, approveNodeEntity, position2, approveNodes.size());
        }
    }

    /**
     * Adapter of the type-86 picture row, null until that row is first bound; getCommitData reads
     * it.
     */
    public NewOaAddPicAdapter getNewOaComputerAddPicAdapter() {
        return newOaComputerAddPicAdapter;
    }

    /**
     * Fills a detail row from a saved Detail. Times are epoch values shown through
     * timeStampToYMDHM, the same format the pickers and getCommitData parse back. type is
     * one-based, and setSelected gets type minus one, the same shift the copy handler applies. The
     * row's picture adapter is found through the copyIv tag set in initViewForUseDetails.
     */
    private void setItemData(SiCheGongYongContentViewHolder siCheGongYongContentViewHolder, NewOaCommon01ApplyRequest.Detail detailList) {
        siCheGongYongContentViewHolder.yckssjTv.setText(TimeUtils.timeStampToYMDHM(detailList.beginTime));
        siCheGongYongContentViewHolder.ycjssjTv.setText(TimeUtils.timeStampToYMDHM(detailList.endTime));
        siCheGongYongContentViewHolder.cfdEt.setText(detailList.beginAddress);
        siCheGongYongContentViewHolder.mddEt.setText(detailList.endAdress);
        siCheGongYongContentViewHolder.btbzEt.setText(detailList.subsidyStandard + "");
        // Setting glEt and btbzEt fires the row's watchers, which run getItemMoney. btjeTv is
        // therefore written after them so the saved amount is what stays shown.
        setMoneyEdit(detailList.rangeNum + "", siCheGongYongContentViewHolder.glEt);

        siCheGongYongContentViewHolder.setSelected(detailList.type - 1, true);
        setMoneyTextView(detailList.money + "", siCheGongYongContentViewHolder.btjeTv);
        try {
            // Re-rounds the shown amount to two places, so a saved 12.3456 ends up as 12.35. An
            // unparsable amount keeps the text set just above.
            siCheGongYongContentViewHolder.btjeTv.setText(formatDouble2(Double.parseDouble(siCheGongYongContentViewHolder.btjeTv.getText().toString())) + "");
        } catch (Exception e) {
        }


        try {
            JSONArray jsonArray = new JSONArray(detailList.file);
            List<UploadFile> picInfoFileName = new ArrayList<>();
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                UploadFile uploadFile = new UploadFile();
                uploadFile.url = jsonObject.optString("url");
                picInfoFileName.add(uploadFile);
            }
            NewOaAddPicAdapter newOaAddPicAdapter = (NewOaAddPicAdapter) siCheGongYongContentViewHolder.copyIv.getTag(R.id.new_oa_tag_pic_list);
            newOaAddPicAdapter.setPicPathList(picInfoFileName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a number without an exponent and drops a fraction that is exactly "0". For example
     * "12.0" gives "12", "1.0E7" gives "10000000" and "12.50" stays "12.50". Null, empty or
     * unparsable input leaves the view unchanged.
     */
    public void setMoneyEdit(String s, EditText editText) {
        if (s != null && s.length() > 0) {
            try {
                String totalSIIPStr = new BigDecimal(s).toPlainString();
                if (totalSIIPStr.contains(".")) {
                    String[] strings = totalSIIPStr.split("\\.");
                    if (strings != null && strings.length > 1) {
                        if ("0".equals(strings[1])) {
                            totalSIIPStr = strings[0];
                        }
                    }
                }
                editText.setText(totalSIIPStr);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Same formatting as setMoneyEdit but for a TextView. The amounts and the total go through it,
     * so "16.0" built from a double shows as "16".
     */
    public void setMoneyTextView(String s, TextView editText) {
        if (s != null && s.length() > 0) {
            try {
                String totalSIIPStr = new BigDecimal(s).toPlainString();
                if (totalSIIPStr.contains(".")) {
                    String[] strings = totalSIIPStr.split("\\.");
                    if (strings != null && strings.length > 1) {
                        if ("0".equals(strings[1])) {
                            totalSIIPStr = strings[0];
                        }
                    }
                }
                editText.setText(totalSIIPStr);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Sums the amount text of each child of the container whose tag holds a row holder. Untagged
     * children and empty amounts add nothing. The result is 0 before the container row is bound,
     * and a deleted row drops out because the sum reads the live children.
     */
    private double getTotalMoney() {
        double totalMoney = 0;
        if (newOaInsertViewGroupViewHolderForUseDetail != null) {
            LinearLayout insertViewGroup = newOaInsertViewGroupViewHolderForUseDetail.insertViewGroup;
            int childCount = insertViewGroup.getChildCount();
            if (childCount > 0) {
                for (int i = 0; i < childCount; i++) {
                    View view = insertViewGroup.getChildAt(i);
                    Object objectTag = view.getTag();
                    if (objectTag != null) {
                        SiCheGongYongContentViewHolder vhTag = (SiCheGongYongContentViewHolder) objectTag;
                        if (TextViewUtil.isHaveValueForTextView(vhTag.btjeTv)) {
                            totalMoney = totalMoney + Double.parseDouble(vhTag.btjeTv.getText().toString());
                        }
                    }
                }
            }
        }
        return totalMoney;
    }

    /**
     * 获取用车行程明细的viewHolder
     *
     * @return
     */
    private SiCheGongYongContentViewHolder getSiCheGongYongContentViewHolder() {
        // The layout is inflated without a parent, so match-width, wrap-height params are set here
        // before the row goes into the container's LinearLayout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        View inflate = LayoutInflater.from(context).inflate(R.layout.siche_gongyong_content, null);
        inflate.setLayoutParams(layoutParams);
        return new SiCheGongYongContentViewHolder(inflate);
    }

    /**
     * Builds one detail row and wires all its listeners. With needInsert true the row is appended
     * to the container; with false it is placed through copyView next to oldImageView, the clicked
     * copy icon. The tags set at the end link the views. deleteIv holds the row view, and copyIv
     * holds the row holder and its picture adapter; setItemData, the copy handler and
     * getCommitData all read these tags.
     */
    private SiCheGongYongContentViewHolder initViewForUseDetails(NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder, boolean needInsert, ImageView oldImageView) {
        SiCheGongYongContentViewHolder holder = getSiCheGongYongContentViewHolder();
        holder.itemTitle.setVisibility(View.VISIBLE);
        holder.deleteIv.setVisibility(View.INVISIBLE);
        // The time views carry the holder, so each picker can reach the row's other time view.
        holder.yckssjTv.setTag(holder);
        holder.ycjssjTv.setTag(holder);
        // Both numeric fields get the limits from afterDotTwo, plus a watcher that recomputes this
        // row's amount and the total after every change.
        afterDotTwo(holder.glEt);
        afterDotTwo(holder.btbzEt);
        holder.glEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                getItemMoney(holder);
            }
        });
        holder.btbzEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                getItemMoney(holder);
            }
        });
        OnClickSubscribeUtils.clickSubscribe1s(holder.tipsIv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
            @Override
            public void onClick(View v) {
                // mContext is cast to AppCompatActivity here, so the adapter must be built with
                // such an activity for the dialog to open.
                SiCheGongYongAdapter.alertShowDialogForXiaoDing((AppCompatActivity) mContext, R.layout.bitie_biaozhun_dialog, 0.35f);
            }
        });
        // Seconds and milliseconds are zeroed, and both times go through the same timeStampToYMDHM
        // and dateToStampWithYMDHM round trip before comparing. A start is kept only when it is
        // strictly before an existing end; an equal time is refused with a toast naming the row
        // number kept in titleNameTv's tag. With no end set yet, any start is kept.
        OnClickSubscribeUtils.clickSubscribe1s(holder.yckssjTv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
            @Override
            public void onClick(View v) {
                SiCheGongYongContentViewHolder vhTag = (SiCheGongYongContentViewHolder) v.getTag();
                int i = (int) vhTag.titleNameTv.getTag(R.id.tag_object);
                TimeDialog dialog = new TimeDialog(context, new TimeDialog.Callback() {
                    @Override
                    public void timeChosen(Calendar calendar, String val) {
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                        Date time = calendar.getTime();
                        if (TextViewUtil.isHaveValueForTextView(vhTag.ycjssjTv)) {
                            try {
                                long dayTimeYMD = TimeUtils.dateToStampWithYMDHM(vhTag.ycjssjTv.getText().toString());
                                long dayTimeYMD1 = TimeUtils.dateToStampWithYMDHM(TimeUtils.timeStampToYMDHM(time.getTime()));
                                if (dayTimeYMD > dayTimeYMD1) {
                                    holder.yckssjTv.setText(TimeUtils.timeStampToYMDHM(time.getTime()));
                                } else {
                                    ToastAlert.showShortForNewOa("用车行程明细" + (i) + "：用车开始时间必须小于用车结束时间");
                                }
                            } catch (Exception e) {
                            }
                        } else {
                            holder.yckssjTv.setText(TimeUtils.timeStampToYMDHM(time.getTime()));

                        }
                    }
                }, 2, null, null);
                dialog.show();
            }
        });
        // The row holder calls this when the selected type changes, so the amount follows the
        // selection.
        holder.setClickListener(new SiCheGongYongContentViewHolder.ClickListener() {
            @Override
            public void onClickPosition(int position) {
                getItemMoney(holder);
            }
        });
        // Mirrors the start picker. An end is kept only when it is strictly after an existing
        // start, otherwise a toast is shown; with no start set yet, any end is kept.
        OnClickSubscribeUtils.clickSubscribe1s(holder.ycjssjTv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
            @Override
            public void onClick(View v) {
                SiCheGongYongContentViewHolder vhTag = (SiCheGongYongContentViewHolder) v.getTag();
                int i = (int) vhTag.titleNameTv.getTag(R.id.tag_object);
                TimeDialog dialog = new TimeDialog(context, new TimeDialog.Callback() {
                    @Override
                    public void timeChosen(Calendar calendar, String val) {
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                        Date time = calendar.getTime();
                        if (TextViewUtil.isHaveValueForTextView(vhTag.yckssjTv)) {
                            try {
                                long dayTimeYMD = TimeUtils.dateToStampWithYMDHM(vhTag.yckssjTv.getText().toString());
                                String dayTimeString = TimeUtils.timeStampToYMDHM(time.getTime());
                                long dayTimeYMD1 = TimeUtils.dateToStampWithYMDHM(dayTimeString);
                                if (dayTimeYMD < dayTimeYMD1) {
                                    holder.ycjssjTv.setText(dayTimeString);
                                } else {
                                    ToastAlert.showShortForNewOa("用车行程明细" + (i) + "：用车结束时间必须大于用车开始时间");
                                }
                            } catch (Exception e) {
                            }
                        } else {
                            holder.ycjssjTv.setText(TimeUtils.timeStampToYMDHM(time.getTime()));
                        }
                    }
                }, 2, null, null);
                dialog.show();
            }
        });

        holder.copyIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Creates a new row next to the clicked one and copies the source row, found
                // through copyIv's tag. Pictures are copied through rechangePicInfo, then each
                // field that has a value. Setting glEt and btbzEt runs the new row's watchers, so
                // btjeTv is copied after them. The total is refreshed last through
                // siCheGongYongBottomViewHolder.
                SiCheGongYongContentViewHolder newSiCheGongYongContentViewHolder = initViewForUseDetails(newOaInsertViewGroupViewHolder, false, (ImageView) v);
                SiCheGongYongContentViewHolder vhTag = (SiCheGongYongContentViewHolder) v.getTag(R.id.tag_object);
                NewOaAddPicAdapter oldNewOaAddPicAdapter = (NewOaAddPicAdapter) newSiCheGongYongContentViewHolder.recycleview.getAdapter();
                NewOaAddPicAdapter newOaAddPicAdapter = (NewOaAddPicAdapter) v.getTag(R.id.new_oa_tag_pic_list);
                oldNewOaAddPicAdapter.rechangePicInfo(newOaAddPicAdapter.getPicInfoList());
                if (TextViewUtil.isHaveValueForTextView(vhTag.yckssjTv)) {
                    newSiCheGongYongContentViewHolder.yckssjTv.setText(vhTag.yckssjTv.getText().toString());
                }

                if (TextViewUtil.isHaveValueForTextView(vhTag.ycjssjTv)) {
                    newSiCheGongYongContentViewHolder.ycjssjTv.setText(vhTag.ycjssjTv.getText().toString());
                }

                if (EditTextUtils.isHaveValueForEditText(vhTag.cfdEt)) {
                    newSiCheGongYongContentViewHolder.cfdEt.setText(EditTextUtils.getHaveValueForEditText(vhTag.cfdEt).value);
                }

                if (EditTextUtils.isHaveValueForEditText(vhTag.mddEt)) {
                    newSiCheGongYongContentViewHolder.mddEt.setText(EditTextUtils.getHaveValueForEditText(vhTag.mddEt).value);
                }

                if (EditTextUtils.isHaveValueForEditText(vhTag.glEt)) {
                    newSiCheGongYongContentViewHolder.glEt.setText(EditTextUtils.getHaveValueForEditText(vhTag.glEt).value);
                }

                // getWhitchBeSelected gives -1 for no selection; otherwise setSelected gets the
                // value minus one, the same shift setItemData applies to a saved type.
                int index = vhTag.getWhitchBeSelected();
                if (index != -1) {
                    newSiCheGongYongContentViewHolder.setSelected(index - 1, true);
                }

                if (EditTextUtils.isHaveValueForEditText(vhTag.btbzEt)) {
                    newSiCheGongYongContentViewHolder.btbzEt.setText(EditTextUtils.getHaveValueForEditText(vhTag.btbzEt).value);
                }

                if (TextViewUtil.isHaveValueForTextView(vhTag.btjeTv)) {
                    newSiCheGongYongContentViewHolder.btjeTv.setText(vhTag.btjeTv.getText().toString());
                }

                setMoneyTextView("" + formatDouble2(getTotalMoney()), siCheGongYongBottomViewHolder.totalTv);
            }
        });
        holder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1) {
                // Each click opens its own confirmation popup. Confirming removes the row view
                // kept in deleteIv's tag and recomputes the total, which then no longer counts
                // that row.
                sureBackPopw = new NCommontPopw((Activity) mContext,
                        "确定删除该明细吗?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        View viewTag = (View) v1.getTag();
                        newOaInsertViewGroupViewHolder.removeView(viewTag);
                        sureBackPopw.myDismiss();
                        setMoneyTextView("" + formatDouble2(getTotalMoney()), siCheGongYongBottomViewHolder.totalTv);
                    }
                });

            }
        });
        View view1 = holder.getViewForNewOa();
        holder.deleteIv.setTag(view1);
        holder.copyIv.setTag(R.id.tag_object, holder);
        NewOaAddPicAdapter newOaAddPicAdapter = getNewOaAddPicAdapter(holder);
        holder.copyIv.setTag(R.id.new_oa_tag_pic_list, newOaAddPicAdapter);
        if (needInsert) {
            newOaInsertViewGroupViewHolder.insertView(view1);
        } else {
            newOaInsertViewGroupViewHolder.copyView(oldImageView, view1);
        }
        return holder;
    }

    /**
     * Rounds half up to two places on the exact binary value of d, so 16.004 gives 16.0 and 0.125
     * gives 0.13. Callers turn the double back into a string, where trailing zeros vanish; for
     * example 8.10 prints as "8.1".
     */
    public double formatDouble2(double d) {
        return new BigDecimal(d).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Shows layoutRes in a TDialog at 80% of the screen width, centred, with a 0.6 dim. Back or an
     * outside tap dismisses it, and a click on tv_i_know closes it too. Any exception while
     * building or showing the dialog is printed and swallowed.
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
                        public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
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
     * Computes one row's amount from glEt, btbzEt and the one-based selected type. Type 1
     * multiplies the two values and type 2 doubles the product. With glEt 10 and btbzEt 0.8, type
     * 1 gives 8.0, shown as "8", and type 2 gives 16.0, shown as "16". An empty field or no
     * selection shows "0.00". The total is refreshed once the total row has been bound.
     */
    private void getItemMoney(SiCheGongYongContentViewHolder holder) {
        Editable glStr = holder.glEt.getText();
        Editable btbzStr = holder.btbzEt.getText();
        int index = holder.getWhitchBeSelected();
        if (glStr == null || "".equals(glStr.toString()) ||
                btbzStr == null || "".equals(btbzStr.toString())) {
            holder.btjeTv.setText("0.00");
        } else {
            switch (index) {
                case -1:
                    holder.btjeTv.setText("0.00");
                    break;
                case 1:
                    setMoneyTextView("" + formatDouble2(Double.parseDouble(glStr.toString()) * Double.parseDouble(btbzStr.toString())), holder.btjeTv);
                    break;
                case 2:
                    setMoneyTextView("" + formatDouble2(Double.parseDouble(glStr.toString()) * 2 * Double.parseDouble(btbzStr.toString())), holder.btjeTv);
                    break;
            }
        }

        if (siCheGongYongBottomViewHolder != null) {
            setMoneyTextView("" + formatDouble2(getTotalMoney()), siCheGongYongBottomViewHolder.totalTv);
        }
    }

    /**
     * Adds a watcher that corrects the text in place. With a dot present, a dot past index 8 cuts
     * the text to 9 characters, so a dot typed after nine digits is dropped; without a dot the
     * text is cut to 10 characters. More than two decimals are cut, so "1.234" becomes "1.23". A
     * leading zero followed by anything but a dot collapses to "0", so "05" becomes "0". Each
     * setText reruns the watcher, which stops once the text passes every check.
     */
    public void afterDotTwo(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // 限制整数位长度和小数点后两位，并去掉多余的前导0
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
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
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editText.setText(s.subSequence(0, 1));
                        editText.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text that starts with a dot gets a leading zero: ".5" becomes "0.5", with the
                // cursor placed after "0.".
                Editable editable = editText.getText();
                if (editable == null) {
                    return;
                }
                String str = editable.toString().trim();
                if (str == null || str.equals("")) {
                    return;
                }
                if (str.substring(0, 1).equals(".")) {
                    editText.setText("0" + str);
                    editText.setSelection(2);
                }
            }
        });
    }

    /**
     * Gives each detail row its own four-column picture grid and adapter. The caller stores the
     * adapter on copyIv so other code can reach that row's pictures.
     */
    private NewOaAddPicAdapter getNewOaAddPicAdapter(SiCheGongYongContentViewHolder holder) {
        RecyclerView recycleview = holder.recycleview;
        NewOaAddPicAdapter newOaAddPicAdapter = new NewOaAddPicAdapter(context, null);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        recycleview.addItemDecoration(new LeavePicSpaceItemDecoration(context));
        recycleview.setLayoutManager(gridLayoutManager);
        recycleview.setAdapter(newOaAddPicAdapter);
        return newOaAddPicAdapter;
    }

    /**
     * Parses a saved JSON array of picture objects, keeping name, url, uid and status. JSON that
     * fails to parse as an array is swallowed and yields an empty list.
     */
    private List<NewOaEngravingStampReApply.PicInfo> getPicInfo(String upDateFileData) {
        List<NewOaEngravingStampReApply.PicInfo> picInfoFileName = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(upDateFileData);
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                NewOaEngravingStampReApply.PicInfo picInfo = new NewOaEngravingStampReApply.PicInfo();
                picInfo.name = jsonObject.optString("name");
                picInfo.url = jsonObject.optString("url");
                picInfo.uid = jsonObject.optString("uid");
                picInfo.status = jsonObject.optString("status");
                picInfoFileName.add(picInfo);
            }
        } catch (JSONException e) {
        }
        return picInfoFileName;
    }

    /**
     * Builds the request from the cached row holders, checking in this order: the three head
     * EditTexts, at least one type-86 picture, the type-26 text, each detail row, then the remark
     * and the attachments. The first failure shows a toast and returns null, so callers must treat
     * null as "do not submit". apply.type is always "1". allPicInfoList gathers the pictures from
     * the saved response, so reused URLs keep their saved name, uid and status.
     */
    public NewOaCommon01ApplyRequest getCommitData() {
        NewOaCommon01ApplyRequest commonApply = new NewOaCommon01ApplyRequest();
        NewOaCommon01ApplyRequest.Apply apply = new NewOaCommon01ApplyRequest.Apply();
        commonApply.apply = apply;
        apply.type = "1";
        List<NewOaEngravingStampReApply.PicInfo> allPicInfoList = new ArrayList<>();
        // Both lists are cleared here, so they describe only the latest call, including a call
        // that returns null partway through.
        AllPics.clear();
        indexsList.clear();
        if (EditTextUtils.isHaveValueForEditText(siCheGongYongHeadViewHolder.pinpaiEt)) {
            apply.carBrand = EditTextUtils.getHaveValueForEditText(siCheGongYongHeadViewHolder.pinpaiEt).value;
            if (EditTextUtils.isHaveValueForEditText(siCheGongYongHeadViewHolder.xinghaoEt)) {
                apply.carModel = EditTextUtils.getHaveValueForEditText(siCheGongYongHeadViewHolder.xinghaoEt).value;
                if (EditTextUtils.isHaveValueForEditText(siCheGongYongHeadViewHolder.haomaEt)) {
                    apply.carNo = EditTextUtils.getHaveValueForEditText(siCheGongYongHeadViewHolder.haomaEt).value;
                    List<String> newOaComputerAddPicAdapterPicInfoList = newOaComputerAddPicAdapter.getPicInfoList();
                    if (newOaComputerAddPicAdapterPicInfoList.size() > 0) {
                        if (common01Response != null) {
                            if (common01Response.apply != null) {
                                if (common01Response.apply.carPhoto != null) {
                                    if (!"".equals(common01Response.apply.carPhoto)) {
                                        allPicInfoList.addAll(getPicInfo(common01Response.apply.carPhoto));
                                    }
                                }
                            }
                            if (common01Response.details != null) {
                                List<NewOaCommon01ApplyRequest.Detail> details = common01Response.details;
                                for (NewOaCommon01ApplyRequest.Detail detail : details) {
                                    if (detail != null) {
                                        if (detail.file != null) {
                                            allPicInfoList.addAll(getPicInfo(detail.file));
                                        }
                                    }
                                }
                            }

                        }

                        // AllPics collects the car photos first and then each detail row's
                        // pictures. After each group, indexsList records the last index in AllPics
                        // so the groups can be split again. For example, 2 car photos and a row
                        // with 3 pictures give AllPics of size 5 and indexsList [1, 4]. Both
                        // lists are cleared at the start of each call.
                        List<NewOaEngravingStampReApply.PicInfo> carPicInfos = getPicInfo(newOaComputerAddPicAdapter.getPicInfoList(), allPicInfoList);
                        // A picture over 10MB makes getPicInfo return null after its own toast, so
                        // no second toast is shown here.
                        if (carPicInfos == null) {
                            return null;
                        }
                        AllPics.addAll(carPicInfos);
                        indexsList.add(AllPics.size() - 1);
                        if (EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder1.computerAppyTaskEt)) {
                            apply.carMsg = EditTextUtils.getHaveValueForEditText(newOaComputerApplyReasonViewHolder1.computerAppyTaskEt).value;
                            if (newOaInsertViewGroupViewHolderForUseDetail != null) {
                                LinearLayout insertViewGroup = newOaInsertViewGroupViewHolderForUseDetail.insertViewGroup;
                                int childCount = insertViewGroup.getChildCount();
                                if (childCount > 0) {
                                    List<NewOaCommon01ApplyRequest.Detail> detailList = new ArrayList<>();
                                    // Each child of the container is checked in turn, and toasts
                                    // number rows from one, so i = 1 reports row 2. Within a row
                                    // the order is start time, end time with start before end,
                                    // cfdEt, mddEt, a nonzero glEt, a selected type, a nonzero
                                    // btbzEt and at least one picture.
                                    for (int i = 0; i < childCount; i++) {
                                        NewOaCommon01ApplyRequest.Detail detail = new NewOaCommon01ApplyRequest.Detail();
                                        View view = insertViewGroup.getChildAt(i);
                                        Object objectTag = view.getTag();
                                        if (objectTag != null) {
                                            SiCheGongYongContentViewHolder vhTag = (SiCheGongYongContentViewHolder) objectTag;
                                            if (TextViewUtil.isHaveValueForTextView(vhTag.yckssjTv)) {
                                                try {
                                                    detail.beginTime = TimeUtils.dateToStampWithYMDHM(vhTag.yckssjTv.getText().toString());
                                                } catch (Exception e) {
                                                    ToastAlert.showShortForNewOa("用车行程明细" + (1 + i) + "：请选择用车开始时间");
                                                }
                                            } else {
                                                ToastAlert.showShortForNewOa("用车行程明细" + (1 + i) + "：请选择用车开始时间");
                                                return null;
                                            }

                                            if (TextViewUtil.isHaveValueForTextView(vhTag.ycjssjTv)) {
                                                try {
                                                    detail.endTime = TimeUtils.dateToStampWithYMDHM(vhTag.ycjssjTv.getText().toString());
                                                } catch (Exception e) {
                                                    ToastAlert.showShortForNewOa("用车行程明细" + (1 + i) + "：请选择用车结束时间");
                                                }
                                                if (detail.beginTime >= detail.endTime) {
                                                    ToastAlert.showShortForNewOa("用车行程明细" + (1 + i) + "：用车结束时间必须大于用车开始时间");
                                                    return null;
                                                }
                                            } else {
                                                ToastAlert.showShortForNewOa("用车行程明细" + (1 + i) + "：请选择用车结束时间");
                                                return null;
                                            }
                                            if (EditTextUtils.isHaveValueForEditText(vhTag.cfdEt)) {
                                                detail.beginAddress = EditTextUtils.getHaveValueForEditText(vhTag.cfdEt).value;
                                            } else {
                                                ToastAlert.showShortForNewOa("用车行程明细" + (1 + i) + "：请输入出发地");
                                                return null;
                                            }

                                            if (EditTextUtils.isHaveValueForEditText(vhTag.mddEt)) {
                                                detail.endAdress = EditTextUtils.getHaveValueForEditText(vhTag.mddEt).value;
                                            } else {
                                                ToastAlert.showShortForNewOa("用车行程明细" + (1 + i) + "：请输入目的地");
                                                return null;
                                            }

                                            if (EditTextUtils.isHaveValueForEditText(vhTag.glEt)) {
                                                detail.rangeNum = Double.parseDouble(EditTextUtils.getHaveValueForEditText(vhTag.glEt).value);
                                                if (detail.rangeNum == 0) {
                                                    ToastAlert.showShortForNewOa("用车行程明细" + (1 + i) + "：里程必须＞0");
                                                    return null;
                                                }
                                            } else {
                                                ToastAlert.showShortForNewOa("用车行程明细" + (1 + i) + "：请输入里程");
                                                return null;
                                            }

                                            if (vhTag.whitchBeSelected != -1) {
                                                switch (vhTag.whitchBeSelected) {
                                                    case 1:
                                                        detail.type = 1;
                                                        break;
                                                    case 2:
                                                        detail.type = 2;
                                                        break;
                                                }
                                            } else {
                                                ToastAlert.showShortForNewOa("用车行程明细" + (1 + i) + "：请选择出行类型");
                                                return null;
                                            }

                                            if (EditTextUtils.isHaveValueForEditText(vhTag.btbzEt)) {
                                                detail.subsidyStandard = Double.parseDouble(EditTextUtils.getHaveValueForEditText(vhTag.btbzEt).value);
                                                if (detail.subsidyStandard == 0) {
                                                    ToastAlert.showShortForNewOa("用车行程明细" + (1 + i) + "：补贴标准必须＞0");
                                                    return null;
                                                }
                                            } else {
                                                ToastAlert.showShortForNewOa("用车行程明细" + (1 + i) + "：请输入补贴标准");
                                                return null;
                                            }

                                            // The amount is taken from btjeTv as currently shown,
                                            // not recomputed from the row's fields.
                                            detail.money = vhTag.btjeTv.getText().toString();

                                            NewOaAddPicAdapter newOaAddPicAdapter = (NewOaAddPicAdapter) vhTag.copyIv.getTag(R.id.new_oa_tag_pic_list);

                                            if (newOaAddPicAdapter.getPicInfoList().size() > 0) {
                                                // Row pictures are matched against the same saved
                                                // pool, and a file over 10MB stops the whole
                                                // submission.
                                                List<NewOaEngravingStampReApply.PicInfo> rowPicInfos = getPicInfo(newOaAddPicAdapter.getPicInfoList(), allPicInfoList);
                                                if (rowPicInfos == null) {
                                                    return null;
                                                }
                                                AllPics.addAll(rowPicInfos);
                                                indexsList.add(AllPics.size() - 1);
                                            } else {
                                                ToastAlert.showShortForNewOa("用车行程明细" + (1 + i) + "：请上传行程单截图");
                                                return null;
                                            }
                                        } else {
                                            ToastAlert.showShortForNewOa("提交失败");
                                            return null;
                                        }

                                        detailList.add(detail);
                                    }
                                    commonApply.details = detailList;
                                }
                            } else {
                                ToastAlert.showShortForNewOa("请输入明细");
                                return null;
                            }
                            // totalMoney is the raw double as a string, for example "16.0", not
                            // the formatted text shown in the total row.
                            commonApply.apply.totalMoney = "" + getTotalMoney();
                            commonApply.taxiApplication = new NewOaCommon01ApplyRequest.TaxiApplication();
                            // The remark is optional. The attachments check below can still reject
                            // the whole submission.
                            // A remark row never bound keeps the saved remark.
                            if (newOaComputerApplyReasonViewHolder2 == null) {
                                if (common01Response != null && common01Response.application != null) {
                                    commonApply.taxiApplication.msg1 = common01Response.application.msg;
                                }
                            } else if (EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt)) {
                                commonApply.taxiApplication.msg1 = newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.getText().toString();
                            }
                            // A false result means checkImgNoError has already shown its toast.
                            boolean checkImgErrorFlag = checkImgNoError(commonApply.taxiApplication);
                            if (!checkImgErrorFlag) {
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
        return commonApply;
    }

    /**
     * Maps URL to saved file name for the saved attachments. It is filled on the first bind of the
     * attachment row, and newly added pictures have no entry.
     */
    Map<String, String> stringStringMap = new HashMap<>();
    public List<NewOaEngravingStampReApply.PicInfo> AllPics = new ArrayList<>();
    public List<Integer> indexsList = new ArrayList<>();
    /**
     * One-shot flag for copying the saved attachments into the type-84 grid.
     */
    private boolean isHaveUseOldPic = true;

    /**
     * Turns the attachment paths into PicInfo entries for taxiApplication.fileList. A name comes
     * from stringStringMap when the URL was saved with one; otherwise it is the last path segment,
     * so "/storage/a/b.jpg" is named "b.jpg". fileList is set only when at least one picture
     * exists.
     */
    private boolean checkImgNoError(NewOaCommon01ApplyRequest.TaxiApplication taxiApplication) {
        // The saved attachments are used when the attachment row was never bound.
        String saved = common01Response != null && common01Response.application != null ? common01Response.application.attachment : null;
        List<String> picInfoList = picPathsOrSaved(newOaComputerAddPicAdapter1, saved, stringStringMap);
        List<NewOaEngravingStampReApply.PicInfo> filePicInfoList = new ArrayList<>();

        int i1 = picInfoList.size();
        for (String s : picInfoList) {
            NewOaEngravingStampReApply.PicInfo picInfo1 = new NewOaEngravingStampReApply.PicInfo();
            String[] strs = s.split("/");
            if (strs.length > 0) {
                if (stringStringMap.get(s) != null) {
                    picInfo1.name = stringStringMap.get(s);
                } else {
                    picInfo1.name = strs[strs.length - 1];
                }
            }
            picInfo1.url = s;
            filePicInfoList.add(picInfo1);
        }

        // Only paths without "http" are treated as local files and checked against 10 * 1024 *
        // 1024 = 10485760 bytes. Offending files are listed by zero-based index joined with "、",
        // for example "0、2", in a long toast, and the method returns false.
        List<Integer> picErrorIndexs = new ArrayList<>();
        for (int i = 0; i < i1; i++) {
            String s = picInfoList.get(i);
            if (!s.contains("http")) {//没有http的则进行检测文件大小
                boolean moreThanManyBits = FileUtil.isMoreThanManyBits(s, 10 * 1024 * 1024);
                if (moreThanManyBits) {
                    picErrorIndexs.add(i);
                }
            }
        }
        int size = picErrorIndexs.size();
        if (size > 0) {
            String moreThen10Index = "";
            for (int i = 0; i < size; i++) {
                if (i == 0) {
                    moreThen10Index = moreThen10Index + picErrorIndexs.get(i);
                } else {
                    moreThen10Index = moreThen10Index + "、" + picErrorIndexs.get(i);
                }
            }
            ToastAlert.showLong(context, "图片" + moreThen10Index + "超过了10MB");
            return false;
        } else {
            if (filePicInfoList.size() > 0) {
                if (taxiApplication != null) {
                    taxiApplication.fileList = filePicInfoList;
                }
            }
        }
        return true;
    }

    /**
     * Turns picture paths into PicInfo entries in the same order. A path found in oldPicInfoList
     * reuses that saved PicInfo object itself, keeping its name, uid and status; if a URL appears
     * twice in the old list, the later entry wins. Any other path gets its last segment as name,
     * status "success" and the current time as uid. The same 10MB check as checkImgNoError
     * applies, returning null after the toast so the caller can stop.
     */
    private List<NewOaEngravingStampReApply.PicInfo> getPicInfo(List<String> picInfoList, List<NewOaEngravingStampReApply.PicInfo> oldPicInfoList) {
        List<NewOaEngravingStampReApply.PicInfo> filePicInfoList = new ArrayList<>();
        int i1 = picInfoList.size();
        Map<String, NewOaEngravingStampReApply.PicInfo> oldPic = new HashMap<>();
        if (oldPicInfoList != null) {
            if (oldPicInfoList.size() > 0) {
                for (NewOaEngravingStampReApply.PicInfo picInfo : oldPicInfoList) {
                    oldPic.put(picInfo.url, picInfo);
                }
            }
        }

        for (String s : picInfoList) {
            NewOaEngravingStampReApply.PicInfo picInfo1 = new NewOaEngravingStampReApply.PicInfo();
            String[] strs = s.split("/");
            if (strs.length > 0) {
                if (oldPic.get(s) != null) {
                    picInfo1 = oldPic.get(s);
                } else {
                    picInfo1.name = strs[strs.length - 1];
                    picInfo1.status = "success";
                    picInfo1.uid = TimeUtils.getCurrentTimeMillis();
                }
            }
            picInfo1.url = s;
            filePicInfoList.add(picInfo1);
        }

        List<Integer> picErrorIndexs = new ArrayList<>();
        for (int i = 0; i < i1; i++) {
            String s = picInfoList.get(i);
            if (!s.contains("http")) {//没有http的则进行检测文件大小
                boolean moreThanManyBits = FileUtil.isMoreThanManyBits(s, 10 * 1024 * 1024);
                if (moreThanManyBits) {
                    picErrorIndexs.add(i);
                }
            }
        }
        int size = picErrorIndexs.size();
        if (size > 0) {
            String moreThen10Index = "";
            for (int i = 0; i < size; i++) {
                if (i == 0) {
                    moreThen10Index = moreThen10Index + picErrorIndexs.get(i);
                } else {
                    moreThen10Index = moreThen10Index + "、" + picErrorIndexs.get(i);
                }
            }
            ToastAlert.showLong(context, "图片" + moreThen10Index + "超过了10MB");
            return null;
        }
        return filePicInfoList;
    }

    /**
     * The first ten types are fixed, and a node row is appended only for each node with a non-null
     * name, with nodesMap recording the node's index. For nodes [A, unnamed, C], positions 10 and
     * 11 map to node indexes 0 and 2, and getItemCount becomes 12.
     */
    private void createTypeList() {
        typeList = new ArrayList<>();
        typeList.add(0);
        typeList.add(23);
        typeList.add(85);
        typeList.add(86);
        typeList.add(26);
        typeList.add(38);
        typeList.add(33);
        typeList.add(87);
        typeList.add(84);
        typeList.add(83);
        if (applyDetailRespDto != null) {
            approveNodes = applyDetailRespDto.approveNodes;
            int approveNodesSize = approveNodes.size();
            for (int i = 0; i < approveNodesSize; i++) {
                if (approveNodes.get(i).name != null) {
                    typeList.add(3);
                    nodesMap.put(typeList.size() - 1, i);
                }
            }
        }

    }

    /**
     * View type and item count both come straight from typeList, so rebuilding it through
     * setCommon01Response changes both together.
     */
    @Override
    public int getItemViewType(int position) {
        return typeList.get(position);
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }
}
