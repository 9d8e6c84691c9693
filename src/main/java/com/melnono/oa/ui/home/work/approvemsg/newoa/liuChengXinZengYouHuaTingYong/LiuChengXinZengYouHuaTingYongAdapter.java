/*
 * Runs an approval-application form as one RecyclerView list. The list has an applicant header, a
 * number/type row, a three-option selector, up to three description-and-attachment sections, and
 * approval-node rows. createTypeList turns the three selection flags and the approval nodes into
 * typeList, which holds one view-type code per position; getItemCount, getItemViewType and
 * onCreateViewHolder all read it. onBindViewHolder fills each row and keeps the selector holder,
 * the section holders and one picture adapter per section in fields, so that getCommitData can
 * later read the entered text and pictures into a NewOaCommon01ApplyRequest. setCommon01Response
 * prefills the form from an earlier application: its type list and description texts are nulled
 * after use, and its picture lists are loaded once behind one-shot flags, so later rebinds keep
 * the user's edits.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.liuChengXinZengYouHuaTingYong;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.common.utils.FileUtil;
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
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.LiuChengXinZengYouHuaTingYongContentViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.LiuChengXinZengYouHuaTingYongHeadViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaNumTypeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.home.work.leave.LeavePicSpaceItemDecoration;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.TextWatcherUtilsForObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiuChengXinZengYouHuaTingYongAdapter extends BaseApprovalAdapter {
    /**
     * Process details whose approveNodes become the node rows. They are read only inside
     * createTypeList, so a change shows only after that method runs again, through
     * setCommon01Response or a selector click.
     */
    public NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto;
    /**
     * Copied from applyDetailRespDto by createTypeList. While it is null, onBindViewHolder leaves
     * node rows unfilled.
     */
    public List<ApproveNodes> approveNodes;
    private Context mContext;
    /**
     * Earlier application used to prefill the sections and to supply stored picture names in
     * getCommitData. It is null until setCommon01Response runs, and the bind and commit paths
     * check for that.
     */
    private Common01Response common01Response;
    /**
     * One view-type code per adapter position: 0 header, 23 number/type row, 76 selector, 77/78/79
     * the three sections, 3 approval node. createTypeList replaces this list rather than editing
     * it.
     */
    private List<Integer> typeList = new ArrayList<>();
    /**
     * Set when the selector row is bound. setCommon01Response and getCommitData both dereference
     * it, so both need that row to have been bound first.
     */
    private LiuChengXinZengYouHuaTingYongHeadViewHolder liuChengXinZengYouHuaTingYongHeadViewHolder;

    /**
     * Latest bound holder of each section. The counter callbacks and getCommitData read
     * description text through these fields, so getCommitData needs every selected section to have
     * been bound.
     */
    private LiuChengXinZengYouHuaTingYongContentViewHolder liuChengXinZengContentViewHolder; //新增
    private LiuChengXinZengYouHuaTingYongContentViewHolder liuChengTingYongContentViewHolder; //停用
    private LiuChengXinZengYouHuaTingYongContentViewHolder liuChengYouHuaContentViewHolder;//优化

    /**
     * Maps the adapter position of a node row (type 3) to its index in approveNodes. Nodes with a
     * null name get no row, so positions and indices drift apart.
     */
    private Map<Integer, Integer> nodesMap = new HashMap<>();
    private NewOaNumTypeViewHolder newOaNumTypeViewHolder;
    /**
     * 1 or 2 hides the pending status images in the header and number rows. Any other value shows
     * them, and the number row then also shows the application code.
     */
    private int orderStatus;
    private String status = "";

    /**
     * Which of the three sections appear in typeList. They are set from the response's type keys
     * "1", "2", "3" or copied from the selector's whitchBeSelected flags on each click.
     */
    private boolean xingZeng = false, youHua = false, tingYong = false;

    /**
     * One picture adapter per section, created at that section's first bind and then kept. Picked
     * pictures therefore survive rebinds and full refreshes.
     */
    private NewOaAddPicAdapter tingYongNewOaComputerAddPicAdapter;//停用
    private NewOaAddPicAdapter xinZengNewOaComputerAddPicAdapter;//新增
    private NewOaAddPicAdapter youHuaNewOaComputerAddPicAdapter;//优化
    /**
     * The section adapter whose picture click fired last. It is null until any click happens and
     * is handed out by getNewOaComputerAddPicAdapter.
     */
    private NewOaAddPicAdapter currentNewOaComputerAddPicAdapter;//当前图片适配器

    /**
     * One-shot flags so each section's prefilled picture list is loaded only once. Without them,
     * every rebind would reset the pictures the user has added or removed since.
     */
    private boolean isNotHaveUseXinZeng = true, isNotHaveUseYouHua = true, isNotHaveUseTingYong = true;


    /**
     * Builds the starting typeList with no section selected: header, number row and selector only.
     */
    public LiuChengXinZengYouHuaTingYongAdapter(Context context) {
        super(context);
        mContext = context;
        initData();

    }

    /**
     * Stores the earlier application. If it carries a type list, keys "1", "2", "3" are marked
     * selected both in the flags and in the selector holder at indexes 0, 1, 2, so the selector
     * row must already be bound. Keys with any other value are ignored.
     */
    public void setCommon01Response(Common01Response common01ResponseStr) {
        common01Response = common01ResponseStr;
        if (common01Response.data.typeList!=null){
            for (Common01Response.CompanyDocumentsUseEnum cdue:common01Response.data.typeList
            ) {
                switch (cdue.valuekey){
                    case "1":
                        xingZeng=true;
                        liuChengXinZengYouHuaTingYongHeadViewHolder.setSelected(0,true);
                        break;
                    case "2":
                        youHua=true;
                        liuChengXinZengYouHuaTingYongHeadViewHolder.setSelected(1,true);
                        break;
                    case "3":
                        tingYong=true;
                        liuChengXinZengYouHuaTingYongHeadViewHolder.setSelected(2,true);
                        break;
                }
            }
            // Process details are taken only when a type list is present. Otherwise createTypeList
            // is not rerun here, and the node rows stay as they were.
            applyDetailRespDto=common01Response.applyDetailRespDto;
            // Nulling the consumed type list makes a repeated call with the same response skip the
            // selection and rebuild.
            common01Response.data.typeList = null;
            createTypeList();
        }
        // The refresh runs with or without a type list, so the number row can pick up the
        // application code.
        notifyDataSetChanged();
    }

    /**
     * Returns the section picture adapter that last received a picture click, or null if none has.
     */
    public NewOaAddPicAdapter getNewOaComputerAddPicAdapter() {
        return currentNewOaComputerAddPicAdapter;
    }

    public void setStatus(String s) {
        status = s;
    }

    private void initData() {
        createTypeList();
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Maps each code in typeList to a layout and holder. The three section codes share one layout
     * and differ only by the tag 1, 2 or 3 on the root view, which onBindViewHolder reads back to
     * choose the section. A code not listed here yields null.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        View view = null;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                viewHolder = new ApproveHeadViewHolder(view);
                break;
            case 76:
                view = LayoutInflater.from(context).inflate(R.layout.liucheng_xinzeng_youhua_tingyong_item, parent, false);
                viewHolder = new LiuChengXinZengYouHuaTingYongHeadViewHolder(view);
                break;
            case 77:
                view = LayoutInflater.from(context).inflate(R.layout.liucheng_xingzeng_youhua_tingyong_content, parent, false);
                viewHolder = new LiuChengXinZengYouHuaTingYongContentViewHolder(view);
                viewHolder.getRootView().setTag(1);
                break;
            case 78:
                view = LayoutInflater.from(context).inflate(R.layout.liucheng_xingzeng_youhua_tingyong_content, parent, false);
                viewHolder = new LiuChengXinZengYouHuaTingYongContentViewHolder(view);
                viewHolder.getRootView().setTag(2);
                break;
            case 79:
                view = LayoutInflater.from(context).inflate(R.layout.liucheng_xingzeng_youhua_tingyong_content, parent, false);
                viewHolder = new LiuChengXinZengYouHuaTingYongContentViewHolder(view);
                viewHolder.getRootView().setTag(3);
                break;
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                viewHolder = new ApproveNodeViewHolder(view);
                break;
            case 23:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_num_type, parent, false);
                viewHolder = new NewOaNumTypeViewHolder(view);
                break;

        }
        return viewHolder;

    }

    /**
     * One row per entry in typeList, so the count changes only when createTypeList replaces the
     * list.
     */
    @Override
    public int getItemCount() {
        return typeList.size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof ApproveHeadViewHolder) {
            ApproveHeadViewHolder headViewHolder = (ApproveHeadViewHolder) holder;
            headViewHolder.statusTv.setVisibility(View.GONE);
            // The header always shows the logged-in user from BeanManager. Tapping it opens
            // PersonInfoActivity with a FollowDataItem that carries only that user's id.
            final User user = BeanManager.getInstance().getUserInfo();
            GlideUtils.setNetImage(context, user.userAvatar, headViewHolder.circleImageView);
            headViewHolder.userNameTv.setText(user.userName);
            headViewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    FollowDataResponse.FollowDataItem personInfo = new FollowDataResponse.FollowDataItem();
                    personInfo.userId = user.userId;
                    intent.putExtra("personInfo", personInfo);
                    context.startActivity(intent);
                }
            });
            // Statuses 1 and 2 hide the pending marker; every other value shows the applypendingup
            // image.
            if (2 == orderStatus || 1 == orderStatus) {
                headViewHolder.statusUpIv.setVisibility(View.GONE);
            } else {
                headViewHolder.statusUpIv.setVisibility(View.VISIBLE);
                headViewHolder.statusUpIv.setBackgroundResource(R.drawable.applypendingup);
            }
        } else if (holder instanceof NewOaNumTypeViewHolder) {
            newOaNumTypeViewHolder = (NewOaNumTypeViewHolder) holder;
            newOaNumTypeViewHolder.flowTypeContentTv.setText("流程新增/优化/停用申请");
            // common01Response or its application can be null before setCommon01Response runs. The
            // resulting NullPointerException is caught, and the row simply shows no code.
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

        } else if (holder instanceof LiuChengXinZengYouHuaTingYongHeadViewHolder) {
            // The holder is kept because getCommitData reads its whitchBeSelected flags directly
            // and setCommon01Response marks selections through it.
            liuChengXinZengYouHuaTingYongHeadViewHolder = (LiuChengXinZengYouHuaTingYongHeadViewHolder) holder;
            // Each click copies the selector's three flags into the section flags and rebuilds
            // typeList, so section rows appear or vanish in the fixed order 77, 78, 79. It then
            // refreshes every row.
            liuChengXinZengYouHuaTingYongHeadViewHolder.setClickSelectListener(new LiuChengXinZengYouHuaTingYongHeadViewHolder.ClickSelectListener() {
                @Override
                public void clickItem() {

                    if (liuChengXinZengYouHuaTingYongHeadViewHolder.whitchBeSelected1) {
                        xingZeng = true;
                    } else {
                        xingZeng = false;
                    }
                    if (liuChengXinZengYouHuaTingYongHeadViewHolder.whitchBeSelected2) {
                        youHua = true;
                    } else {
                        youHua = false;
                    }
                    if (liuChengXinZengYouHuaTingYongHeadViewHolder.whitchBeSelected3) {
                        tingYong = true;
                    } else {
                        tingYong = false;
                    }
                    createTypeList();
                    notifyDataSetChanged();
                }
            });
        } else if (holder instanceof LiuChengXinZengYouHuaTingYongContentViewHolder) {
            final LiuChengXinZengYouHuaTingYongContentViewHolder contentViewHolder = (LiuChengXinZengYouHuaTingYongContentViewHolder) holder;
            // The tag was set in onCreateViewHolder: 1 for type 77, 2 for 78, 3 for 79.
            switch ((int) contentViewHolder.getRootView().getTag()) {
                case 1:
                    // The field points to the latest bound holder of this section. The counter
                    // callback below reads the field, not the local, so it updates whichever
                    // holder is current.
                    liuChengXinZengContentViewHolder = contentViewHolder;
                    contentViewHolder.topHighView.setVisibility(View.VISIBLE);
                    contentViewHolder.reasonTitleTv.setText("流程新增需求描述");
                    contentViewHolder.computerAppyTaskEt.setHint("请输入");
                    contentViewHolder.reasonAmountTv.setText("0/" + 1000);
                    contentViewHolder.lineView.setVisibility(View.GONE);
                    contentViewHolder.redstarTv.setVisibility(View.VISIBLE);
                    // The 1000-character cap matches the "0/1000" counter. The watcher hands back
                    // new counter text on each edit.
                    contentViewHolder.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
                    new TextWatcherUtilsForObject().setListener(contentViewHolder.computerAppyTaskEt, 1000, new TextWatcherUtilsForObject.ITextWatcherListener() {
                        @Override
                        public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String resultStr) {
                            liuChengXinZengContentViewHolder.reasonAmountTv.setText(spannableStringBuilder);
                        }
                    });
                    contentViewHolder.tipTv.setVisibility(View.VISIBLE);
                    contentViewHolder.titleTv.setText("附件");
                    contentViewHolder.tips_tv.setVisibility(View.GONE);
                    contentViewHolder.computerpicInfoTv.setText("单张图片大小不能超过10MB");
                    // The 4-column grid, its spacing decoration and the adapter are attached only
                    // when the adapter is first created. addItemDecoration appends a new
                    // decoration on each call, so repeating it would stack spacing.
                    if (xinZengNewOaComputerAddPicAdapter == null) {
                        xinZengNewOaComputerAddPicAdapter = new NewOaAddPicAdapter(context, null);
                        // Tapping a picture in this section makes its adapter the one returned by
                        // getNewOaComputerAddPicAdapter.
                        xinZengNewOaComputerAddPicAdapter.setPicClickLister(new NewOaAddPicAdapter.PicClickLister() {
                            @Override
                            public void click() {
                                currentNewOaComputerAddPicAdapter = xinZengNewOaComputerAddPicAdapter;
                            }
                        });
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
                        contentViewHolder.computerRecycleview.addItemDecoration(new LeavePicSpaceItemDecoration(context));
                        contentViewHolder.computerRecycleview.setLayoutManager(gridLayoutManager);
                        contentViewHolder.computerRecycleview.setAdapter(xinZengNewOaComputerAddPicAdapter);
                    }
                    if (common01Response != null && common01Response.data != null) {
                        // Prefilled pictures keep only their url here. Their names are looked up
                        // again from addList inside getCommitData.
                        if (common01Response.data.addList != null && isNotHaveUseXinZeng) {
                            isNotHaveUseXinZeng = false;
                            List<UploadFile> picPathList = new ArrayList<>();
                            for (NewOaEngravingStampReApply.PicInfo pi : common01Response.data.addList) {
                                UploadFile uploadFile = new UploadFile();
                                uploadFile.url = pi.url;
                                picPathList.add(uploadFile);
                            }
                            xinZengNewOaComputerAddPicAdapter.setPicPathList(picPathList);
                        }
                        // The prefilled text is set once and then nulled, so a rebind after the
                        // user edits does not overwrite their text.
                        if (common01Response.data.addContent != null) {
                            liuChengXinZengContentViewHolder.computerAppyTaskEt.setText(common01Response.data.addContent);
                            common01Response.data.addContent = null;
                        }
                    }
                    break;
                // Same setup as tag 1, for type 78, using optList and optContent for the prefill.
                case 2:
                    liuChengYouHuaContentViewHolder = contentViewHolder;
                    contentViewHolder.topHighView.setVisibility(View.VISIBLE);
                    contentViewHolder.reasonTitleTv.setText("流程优化需求描述");
                    contentViewHolder.computerAppyTaskEt.setHint("请输入");
                    contentViewHolder.reasonAmountTv.setText("0/" + 1000);
                    contentViewHolder.lineView.setVisibility(View.GONE);
                    contentViewHolder.redstarTv.setVisibility(View.VISIBLE);
                    contentViewHolder.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
                    new TextWatcherUtilsForObject().setListener(contentViewHolder.computerAppyTaskEt, 1000, new TextWatcherUtilsForObject.ITextWatcherListener() {
                        @Override
                        public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String resultStr) {
                            liuChengYouHuaContentViewHolder.reasonAmountTv.setText(spannableStringBuilder);
                        }
                    });
                    contentViewHolder.tipTv.setVisibility(View.VISIBLE);
                    contentViewHolder.redstarTv.setVisibility(View.VISIBLE);
                    contentViewHolder.titleTv.setText("附件");
                    contentViewHolder.tips_tv.setVisibility(View.GONE);
                    contentViewHolder.computerpicInfoTv.setText("单张图片大小不能超过10MB");
                    if (youHuaNewOaComputerAddPicAdapter == null) {
                        youHuaNewOaComputerAddPicAdapter = new NewOaAddPicAdapter(context, null);
                        youHuaNewOaComputerAddPicAdapter.setPicClickLister(new NewOaAddPicAdapter.PicClickLister() {
                            @Override
                            public void click() {
                                currentNewOaComputerAddPicAdapter = youHuaNewOaComputerAddPicAdapter;
                            }
                        });
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
                        contentViewHolder.computerRecycleview.addItemDecoration(new LeavePicSpaceItemDecoration(context));
                        contentViewHolder.computerRecycleview.setLayoutManager(gridLayoutManager);
                        contentViewHolder.computerRecycleview.setAdapter(youHuaNewOaComputerAddPicAdapter);
                    }

                    if (common01Response != null && common01Response.data != null) {
                        if (common01Response.data.optList != null && isNotHaveUseYouHua) {
                            isNotHaveUseYouHua = false;
                            List<UploadFile> picPathList = new ArrayList<>();
                            for (NewOaEngravingStampReApply.PicInfo pi : common01Response.data.optList) {
                                UploadFile uploadFile = new UploadFile();
                                uploadFile.url = pi.url;
                                picPathList.add(uploadFile);
                            }
                            youHuaNewOaComputerAddPicAdapter.setPicPathList(picPathList);
                        }
                        if (common01Response.data.optContent != null) {
                            liuChengYouHuaContentViewHolder.computerAppyTaskEt.setText(common01Response.data.optContent);
                            common01Response.data.optContent = null;
                        }
                    }
                    break;
                // Same setup for type 79, using stopList and stopContent. Here the prefill sits
                // inside the adapter-creation block, so it runs only at this section's first bind.
                case 3:
                    liuChengTingYongContentViewHolder = contentViewHolder;
                    contentViewHolder.topHighView.setVisibility(View.VISIBLE);
                    contentViewHolder.reasonTitleTv.setText("流程停用需求描述");
                    contentViewHolder.computerAppyTaskEt.setHint("请输入");
                    contentViewHolder.reasonAmountTv.setText("0/" + 1000);
                    contentViewHolder.lineView.setVisibility(View.GONE);
                    contentViewHolder.redstarTv.setVisibility(View.VISIBLE);
                    contentViewHolder.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
                    new TextWatcherUtilsForObject().setListener(contentViewHolder.computerAppyTaskEt, 1000, new TextWatcherUtilsForObject.ITextWatcherListener() {
                        @Override
                        public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String resultStr) {
                            liuChengTingYongContentViewHolder.reasonAmountTv.setText(spannableStringBuilder);
                        }
                    });
                    contentViewHolder.tipTv.setVisibility(View.VISIBLE);
                    contentViewHolder.titleTv.setText("附件");
                    contentViewHolder.tips_tv.setVisibility(View.GONE);
                    contentViewHolder.computerpicInfoTv.setText("单张图片大小不能超过10MB");

                    if (tingYongNewOaComputerAddPicAdapter == null) {
                        tingYongNewOaComputerAddPicAdapter = new NewOaAddPicAdapter(context, null);
                        tingYongNewOaComputerAddPicAdapter.setPicClickLister(new NewOaAddPicAdapter.PicClickLister() {
                            @Override
                            public void click() {
                                currentNewOaComputerAddPicAdapter = tingYongNewOaComputerAddPicAdapter;
                            }
                        });
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
                        contentViewHolder.computerRecycleview.addItemDecoration(new LeavePicSpaceItemDecoration(context));
                        contentViewHolder.computerRecycleview.setLayoutManager(gridLayoutManager);
                        contentViewHolder.computerRecycleview.setAdapter(tingYongNewOaComputerAddPicAdapter);
                        if (common01Response != null && common01Response.data != null) {
                            if (common01Response.data.stopList != null && isNotHaveUseTingYong) {
                                isNotHaveUseTingYong = false;
                                List<UploadFile> picPathList = new ArrayList<>();
                                for (NewOaEngravingStampReApply.PicInfo pi : common01Response.data.stopList) {
                                    UploadFile uploadFile = new UploadFile();
                                    uploadFile.url = pi.url;
                                    picPathList.add(uploadFile);
                                }
                                tingYongNewOaComputerAddPicAdapter.setPicPathList(picPathList);
                            }
                            if (common01Response.data.stopContent != null) {
                                liuChengTingYongContentViewHolder.computerAppyTaskEt.setText(common01Response.data.stopContent);
                                common01Response.data.stopContent = null;
                            }
                        }
                    }
                    break;
            }
        } else if (holder instanceof ApproveNodeViewHolder) {
            if (approveNodes == null) {
                return;
            }
            // The index comes from nodesMap because skipped nameless nodes shift the positions.
            // For example, position 5 can map to node 0.
            int nodePosition = nodesMap.get(position);
            ApproveNodeViewHolder approveNodeViewHolder = (ApproveNodeViewHolder) holder;
            // Cleared before filling because holders are reused across node rows.
            approveNodeViewHolder.approvalSuggestTv.setText("");
            approveNodeViewHolder.nodeTimeTv.setText("");
            ApproveNodes approveNode = approveNodes.get(nodePosition);
            ApplyDetailCellEntity.ApproveNodeEntity nodeEntity = new ApplyDetailCellEntity.ApproveNodeEntity();
            nodeEntity.statusEnum = new ConstantEntity();
            nodeEntity.statusEnum.desc = approveNode.taskStatusStr;
            // createTime stays unset when the node has no end time.
            if (approveNode.endTime != null) {
                nodeEntity.createTime = approveNode.endTime;
            }
            nodeEntity.staffs = approveNode.staffList;
            nodeEntity.remark = approveNode.comment;
            // Passes the node index and the full node count, which also counts nameless nodes that
            // have no row.
            operateOrganizationNodeForNewOa(approveNodeViewHolder, nodeEntity, nodePosition, approveNodes.size());
        }
    }

    /**
     * Validates the form and assembles the request, or shows a toast and returns null. At least
     * one type must be selected. Then sections 1, 2, 3 are handled in turn: the type is added, the
     * description must be non-empty, and pictures pass through getPicList. A null from getPicList,
     * meaning an oversize picture, aborts the whole call. The selector and each selected section
     * must have been bound, since their holders and picture adapters are read.
     */
    public NewOaCommon01ApplyRequest getCommitData() {
        NewOaCommon01ApplyRequest newOaEngravingStampReApply = new NewOaCommon01ApplyRequest();
        NewOaCommon01ApplyRequest.DataBean newOaCommon01ApplyRequestDataBean = new NewOaCommon01ApplyRequest.DataBean();

        newOaCommon01ApplyRequestDataBean.typeList = new ArrayList<>();

        if (!liuChengXinZengYouHuaTingYongHeadViewHolder.whitchBeSelected1 &&
                !liuChengXinZengYouHuaTingYongHeadViewHolder.whitchBeSelected2 &&
                !liuChengXinZengYouHuaTingYongHeadViewHolder.whitchBeSelected3
        ) {
            ToastAlert.showShortForNewOa("请选择需求类型");
            return null;
        }


        // One map shared by all three sections, from a prefilled picture url to its stored name.
        // Later sections add to it, and it ends up as the request's historyMap.
        Map<String, String> picPahtMap = new HashMap<>();//key为路径，value为文件名称
        if (liuChengXinZengYouHuaTingYongHeadViewHolder.whitchBeSelected1) {
            Common01Response.CompanyDocumentsUseEnum xinZeng = new Common01Response.CompanyDocumentsUseEnum();
            xinZeng.valuekey = "1";
            xinZeng.valueshow = "流程新增";
            newOaCommon01ApplyRequestDataBean.typeList.add(xinZeng);

            // Validation stops at the first empty description, so only one missing section is
            // reported per call.
            if (!EditTextUtils.isHaveValueForEditText(liuChengXinZengContentViewHolder.computerAppyTaskEt)) {
                ToastAlert.showShortForNewOa("请输入流程新增需求描述");
                return null;
            }
            newOaCommon01ApplyRequestDataBean.addContent = EditTextUtils.getHaveValueForEditText(liuChengXinZengContentViewHolder.computerAppyTaskEt).value;
            List<String> picInfoList = xinZengNewOaComputerAddPicAdapter.getPicInfoList();
            // With no pictures in this section, addList stays unset and no stored names are added
            // to the map for it.
            if (picInfoList.size() > 0) {
                if (common01Response != null && common01Response.data != null) {
                    if (common01Response.data.addList != null) {
                        for (NewOaEngravingStampReApply.PicInfo pi : common01Response.data.addList) {
                            picPahtMap.put(pi.url, pi.name);
                        }
                    }
                }
                // getPicList receives the shared map, so names collected by earlier sections apply
                // here too.
                List<NewOaEngravingStampReApply.PicInfo> picInfo = getPicList(picInfoList, picPahtMap);
                if (picInfo == null) {
                    return null;
                }

                if (picInfo.size() > 0) {
                    newOaCommon01ApplyRequestDataBean.addList = picInfo;
                }
            }
        }

        // Same steps for key "2", filling optContent and optList.
        if (liuChengXinZengYouHuaTingYongHeadViewHolder.whitchBeSelected2) {
            Common01Response.CompanyDocumentsUseEnum youHua = new Common01Response.CompanyDocumentsUseEnum();
            youHua.valuekey = "2";
            youHua.valueshow = "流程优化";
            newOaCommon01ApplyRequestDataBean.typeList.add(youHua);

            if (!EditTextUtils.isHaveValueForEditText(liuChengYouHuaContentViewHolder.computerAppyTaskEt)) {
                ToastAlert.showShortForNewOa("请输入流程优化需求描述");
                return null;
            }

            newOaCommon01ApplyRequestDataBean.optContent = EditTextUtils.getHaveValueForEditText(liuChengYouHuaContentViewHolder.computerAppyTaskEt).value;

            List<String> picInfoList = youHuaNewOaComputerAddPicAdapter.getPicInfoList();
            if (picInfoList.size() > 0) {
                if (common01Response != null && common01Response.data != null) {
                    if (common01Response.data.optList != null) {
                        for (NewOaEngravingStampReApply.PicInfo pi : common01Response.data.optList) {
                            picPahtMap.put(pi.url, pi.name);
                        }
                    }
                }
                List<NewOaEngravingStampReApply.PicInfo> picInfo = getPicList(picInfoList, picPahtMap);
                if (picInfo == null) {
                    return null;
                }
                if (picInfo.size() > 0) {
                    newOaCommon01ApplyRequestDataBean.optList = picInfo;
                }
            }
        }

        // Same steps for key "3", filling stopContent and stopList.
        if (liuChengXinZengYouHuaTingYongHeadViewHolder.whitchBeSelected3) {
            Common01Response.CompanyDocumentsUseEnum tingYong = new Common01Response.CompanyDocumentsUseEnum();
            tingYong.valuekey = "3";
            tingYong.valueshow = "流程停用";
            newOaCommon01ApplyRequestDataBean.typeList.add(tingYong);
            if (!EditTextUtils.isHaveValueForEditText(liuChengTingYongContentViewHolder.computerAppyTaskEt)) {
                ToastAlert.showShortForNewOa("请输入流程停用需求描述");
                return null;
            }
            newOaCommon01ApplyRequestDataBean.stopContent = EditTextUtils.getHaveValueForEditText(liuChengTingYongContentViewHolder.computerAppyTaskEt).value;
            List<String> picInfoList = tingYongNewOaComputerAddPicAdapter.getPicInfoList();
            if (picInfoList.size() > 0) {
                if (common01Response != null && common01Response.data != null) {
                    if (common01Response.data.stopList != null) {
                        for (NewOaEngravingStampReApply.PicInfo pi : common01Response.data.stopList) {
                            picPahtMap.put(pi.url, pi.name);
                        }
                    }
                }
                List<NewOaEngravingStampReApply.PicInfo> picInfo = getPicList(picInfoList, picPahtMap);
                if (picInfo == null) {
                    return null;
                }
                if (picInfo.size() > 0) {
                    newOaCommon01ApplyRequestDataBean.stopList = picInfo;
                }
            }
        }

        newOaEngravingStampReApply.historyMap = picPahtMap;
        newOaEngravingStampReApply.data = newOaCommon01ApplyRequestDataBean;
        return newOaEngravingStampReApply;
    }

    /**
     * Turns picture paths into PicInfo entries in the same order, or shows a toast and returns
     * null if any local picture is over 10MB. The name is the stored name when the path is a
     * prefilled url, else the text after the last "/"; for example, "/sdcard/img/a.jpg" gives
     * "a.jpg".
     */
    private List<NewOaEngravingStampReApply.PicInfo> getPicList(List<String> picInfoList, Map<String, String> picPahtMap) {
        List<NewOaEngravingStampReApply.PicInfo> picInfoList1 = new ArrayList<>();
        for (String path : picInfoList) {
            NewOaEngravingStampReApply.PicInfo pi = new NewOaEngravingStampReApply.PicInfo();
            String[] split = path.split("/");
            if (split.length > 0) {
                if (picPahtMap.get(path) != null) {
                    pi.name = picPahtMap.get(path);
                } else {
                    pi.name = split[split.length - 1];
                }
            }
            pi.url = path;
            picInfoList1.add(pi);
        }
        List<Integer> overMaxSizePathIndex = new ArrayList<>();
        for (int i = 0; i < picInfoList.size(); i++) {
            String path = picInfoList.get(i);
            // Any path containing "http" counts as already uploaded and is not size-checked.
            if (!path.contains("http")) {
                // 本地图片不能超过10MB
                if (FileUtil.isMoreThanManyBits(path, 10485760L)) {
                    overMaxSizePathIndex.add(i);
                }
            }
        }

        // Reported positions are zero-based list indexes joined with "、". For example, oversize
        // pictures at indexes 0 and 2 give "0、2" in the toast.
        if (overMaxSizePathIndex.size() > 0) {
            String pathIndexStr = "";
            for (int j = 0; j < overMaxSizePathIndex.size(); j++) {
                if (j == 0) {
                    pathIndexStr = pathIndexStr + overMaxSizePathIndex.get(j);
                } else {
                    pathIndexStr = pathIndexStr + "、" + overMaxSizePathIndex.get(j);
                }
            }
            ToastAlert.showLong(context, "图片" + pathIndexStr + "超过了10MB");
            return null;
        }
        return picInfoList1;
    }

    /**
     * Rebuilds typeList from scratch: header 0, number row 23 and selector 76, then 77, 78, 79 for
     * each set flag in that order, then one 3 per approval node with a non-null name, each
     * recorded in nodesMap. For example, flags one and three set with nodes 0 and 1 named give [0,
     * 23, 76, 77, 79, 3, 3] and nodesMap {5→0, 6→1}.
     */
    private void createTypeList() {
        (typeList = new ArrayList<Integer>()).add(0);
        typeList.add(23);
        typeList.add(76);//新增/优化/停用三个选项
        if (xingZeng) {
            typeList.add(77);
        }
        if (youHua) {
            typeList.add(78);
        }
        if (tingYong) {
            typeList.add(79);
        }

        if (applyDetailRespDto != null) {//流程
            approveNodes = applyDetailRespDto.approveNodes;
            for (int i = 0, size = approveNodes.size(); i < size; i++) {
                if (approveNodes.get(i).name != null) {
                    typeList.add(3);
                    // The key is the new row's position, which is the last index of typeList at
                    // this point.
                    nodesMap.put(typeList.size() - 1, i);
                }
            }
        }
    }

    /**
     * The view type is simply the code stored at that position.
     */
    @Override
    public int getItemViewType(int position) {
        return typeList.get(position);
    }

}
