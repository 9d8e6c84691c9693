/*
 * Builds the RecyclerView rows for an application form that collects a reason, a quantity, an
 * optional remark and image attachments, followed by read-only approval-node rows. createTypeList
 * fixes the row order as view-type codes, and onCreateViewHolder and onBindViewHolder turn each
 * code into a row. Binding fills a row from the saved Common01Response when one is set, and stores
 * the row's holder in a field. getCommitData later reads the edit texts through those stored
 * holders, so rows must be bound before a submit is built. nodesMap links a node row's adapter
 * position to an index in approveNodes, and stringStringMap carries attachment display names from
 * binding to submission.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.networkLinkApply;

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
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.MuiltInputItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaComputerApplyReasonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaNumTypeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaUpDateFileViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.home.work.leave.LeavePicSpaceItemDecoration;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.TextWatcherUtils;
import com.melnono.oa.ui.utils.TextWatcherUtilsForObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @function 用做网线申请
 */
public class NetworkLinkApplyApplyAdapter extends BaseApprovalAdapter {


    /**
     * View-type codes in display order. getItemViewType and getItemCount read this list directly,
     * so it must be rebuilt before any notify call whenever the node list changes.
     */
    private List<Integer> typeList = new ArrayList<>();
    /**
     * The holder fields below keep the last holder bound for each row type, so getCommitData can
     * read the current input without going through the RecyclerView.
     */
    private ApproveHeadViewHolder approveHeadViewBean;
    private NewOaNumTypeViewHolder newOaNumTypeViewHolder;
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder;
    private MuiltInputItemViewHolder muiltInputItemViewHolder;

    private NewOaUpDateFileViewHolder newOaUpDateFileViewHolder;


    /**
     * Holder of the remark row, the one tagged 2. It stays null until that row is bound, and
     * getCommitData uses that null to decide where the remark comes from.
     */
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder2;
    public List<ApproveNodes> approveNodes;

    private Context mContext;




    private NewOaAddPicAdapter newOaComputerAddPicAdapter;
    /**
     * Supplies approveNodes to createTypeList. It may be null, in which case only the six fixed
     * form rows are listed.
     */
    public NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto;

    /**
     * Read when the head and number rows are bound: 1 or 2 hides the pending-status images, and
     * any other value shows them.
     */
    private int orderStatus;

    /**
     * Builds the type list at once from the given detail, so getItemCount is valid before any
     * response is set.
     */
    public NetworkLinkApplyApplyAdapter(Context context, NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto) {
        super(context);
        this.mContext = context;
        this.applyDetailRespDto = applyDetailRespDto;
        initData();
    }


    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Maps adapter position to node index. It is filled only for rows of type 3, and the node
     * branch of onBindViewHolder unboxes the value it gets back.
     */
    private Map<Integer, Integer> nodesMap = new HashMap<>();
    private Common01Response common01Response;

    /**
     * The argument must be non-null because its applyDetailRespDto is read straight away. The type
     * list is then rebuilt from that detail and every row is rebound against the new response.
     */
    public void setCommon01Response(Common01Response common01Response) {
        this.common01Response = common01Response;
        applyDetailRespDto = common01Response.applyDetailRespDto;
        initData();
        notifyDataSetChanged();

    }


    private void initData() {
        createTypeList();
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        View view;
        // Every code that createTypeList adds has a case here. Any other code would return a null
        // holder.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                holder = new ApproveHeadViewHolder(view);
                break;
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                holder = new ApproveNodeViewHolder(view);
                break;
            case 23://"新oa"申请单号，申请类型
                view = LayoutInflater.from(context).inflate(R.layout.newoa_num_type, parent, false);
                holder = new NewOaNumTypeViewHolder(view);
                break;
            case 46:
                view = LayoutInflater.from(context).inflate(R.layout.muilt_input_item, parent, false);
                holder = new MuiltInputItemViewHolder(view);
                break;
            case 26://申请原因

                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                holder = new NewOaComputerApplyReasonViewHolder(view);
                // Codes 26 and 83 share one layout and holder class, so the view tag is the only
                // thing that tells the bind step whether this is the reason row (1) or the remark
                // row (2).
                view.setTag(1);
                break;
            case 83://备注信息
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                holder = new NewOaComputerApplyReasonViewHolder(view);
                view.setTag(2);
                break;
            case 84://添加图片

                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_add_pic, parent, false);
                holder = new NewOaUpDateFileViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof ApproveHeadViewHolder) {
            approveHeadViewBean = (ApproveHeadViewHolder) holder;
            approveHeadViewBean.statusTv.setVisibility(View.GONE);
            final User user = BeanManager.getInstance().getUserInfo();
            GlideUtils.setNetImage(context, user.userAvatar, approveHeadViewBean.circleImageView);
            approveHeadViewBean.userNameTv.setText(user.userName);
            // Tapping the head row opens the person-info screen for the logged-in user, passing
            // only that user's id in a new FollowDataItem.
            approveHeadViewBean.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonInfoActivity.class);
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
        } else if (holder instanceof NewOaNumTypeViewHolder) {//申请单号
            newOaNumTypeViewHolder = (NewOaNumTypeViewHolder) holder;

            newOaNumTypeViewHolder.flowTypeContentTv.setText("网线申请");

            try {
                if (2 == orderStatus || 1 == orderStatus) {
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.GONE);
                } else {
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.VISIBLE);
                    newOaNumTypeViewHolder.statusImageDownIv.setBackgroundResource(R.drawable.applypendingdown);
                    // The form number is filled only when a pending image is shown. If
                    // common01Response or its application is null, the NullPointerException below
                    // is swallowed and the number is left as it was.
                    newOaNumTypeViewHolder.flowNumberContentTv.setText(common01Response.application.appliCode);
                }

            } catch (NullPointerException npe) {

            }


        } else if (holder instanceof NewOaComputerApplyReasonViewHolder) {//申请原因


            final NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder1 = (NewOaComputerApplyReasonViewHolder) holder;
            // The tag set in onCreateViewHolder is unboxed here. Views inflated for this holder
            // class always carry 1 or 2.
            int tag = (int) newOaComputerApplyReasonViewHolder1.totalView.getTag();

            if (tag == 1) {
                newOaComputerApplyReasonViewHolder = newOaComputerApplyReasonViewHolder1;
                newOaComputerApplyReasonViewHolder1.reasonTitleTv.setText("申请原因");
                newOaComputerApplyReasonViewHolder1.computerAppyTaskEt.setHint("请输入");
                newOaComputerApplyReasonViewHolder1.reasonAmountTv.setText("0/200");
                newOaComputerApplyReasonViewHolder1.lineView.setVisibility(View.GONE);
                newOaComputerApplyReasonViewHolder1.redstarTv.setVisibility(View.VISIBLE);

                // The counter text comes from TextWatcherUtils. The callback writes through the
                // field, which at this point refers to the same holder.
                TextWatcherUtils.setListener(newOaComputerApplyReasonViewHolder1.computerAppyTaskEt, 200, new TextWatcherUtils.ITextWatcherListener() {
                    @Override
                    public void listenerEdit(SpannableStringBuilder text, String resultStr) {
                        newOaComputerApplyReasonViewHolder.reasonAmountTv.setText(text);
                    }
                });
                int MaxNum = 200;
                InputFilter[] filters = {new InputFilter.LengthFilter(MaxNum)};
                newOaComputerApplyReasonViewHolder1.computerAppyTaskEt.setFilters(filters);

                if (common01Response!=null) {
                   if (common01Response.data!=null) {
                       String reasion = common01Response.data.reason;
                       // A saved reason replaces the field text only when it is non-empty, so a
                       // null or empty saved reason leaves what the user already typed.
                       if (reasion != null && reasion.length() > 0){
                           newOaComputerApplyReasonViewHolder1.computerAppyTaskEt.setText(reasion);
                       }
                   }


                }


            } else if (tag == 2) {
                newOaComputerApplyReasonViewHolder2 = newOaComputerApplyReasonViewHolder1;
                newOaComputerApplyReasonViewHolder1.topHighView.setVisibility(View.GONE);
                newOaComputerApplyReasonViewHolder2.reasonTitleTv.setText("备注");
                newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setHint("请输入");
                newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText("0/200");
                newOaComputerApplyReasonViewHolder2.lineView.setVisibility(View.VISIBLE);
                newOaComputerApplyReasonViewHolder2.redstarTv.setVisibility(View.GONE);

                int MaxNum = 200;
                InputFilter[] filters = {new InputFilter.LengthFilter(MaxNum)};
                newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setFilters(filters);
                // The remark row uses a separate watcher helper and is also capped at 200
                // characters.
                new TextWatcherUtilsForObject().setListener(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt,200,new TextWatcherUtilsForObject.ITextWatcherListener() {
                    @Override
                    public void listenerEdit(SpannableStringBuilder text, String resultStr) {
                        newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText(text);
                    }
                });

               if (common01Response!=null) {
                   if (common01Response.application!=null) {
                       String remark = common01Response.application.msg;
                       // The saved remark is written whenever the application exists, even when it
                       // is null.
                       newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setText(remark);
                   }

               }




            }
        } else if (holder instanceof MuiltInputItemViewHolder) {
            muiltInputItemViewHolder = (MuiltInputItemViewHolder) holder;
            muiltInputItemViewHolder.countLl.setVisibility(View.VISIBLE);
            muiltInputItemViewHolder.line2.setVisibility(View.GONE);
            muiltInputItemViewHolder.high_view.setVisibility(View.VISIBLE);


            // Limiting the count to 5 characters keeps the value at most 99999, so
            // Integer.parseInt in getCommitData cannot overflow.
            InputFilter[] filters1 = {new InputFilter.LengthFilter(5)};
            muiltInputItemViewHolder.countEt.setFilters(filters1);
            if (common01Response!=null) {
                if (common01Response.data!=null) {
                    String num = common01Response.data.num;
                    if (num!=null&&!"".equals(num)){
                        muiltInputItemViewHolder.countEt.setText(""+num);
                    }

                }

            }


        } else if (holder instanceof NewOaUpDateFileViewHolder) {
            newOaUpDateFileViewHolder = (NewOaUpDateFileViewHolder) holder;
            newOaUpDateFileViewHolder.tipTv.setVisibility(View.VISIBLE);
            newOaUpDateFileViewHolder.boldView.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.redstarTv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.titleTv.setText("附件");
            newOaUpDateFileViewHolder.tips_tv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.computerpicInfoTv.setVisibility(View.VISIBLE);
            newOaUpDateFileViewHolder.computerpicInfoTv.setText("单张图片大小不能超过10MB");

            // The picture adapter, grid and item decoration are created only on the first bind.
            // Later binds reuse them, so the decoration is not stacked on each rebind.
            if (newOaComputerAddPicAdapter == null) {
                newOaComputerAddPicAdapter = new NewOaAddPicAdapter(context, null);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
                newOaUpDateFileViewHolder.computerRecycleview.addItemDecoration(new LeavePicSpaceItemDecoration(context));
                newOaUpDateFileViewHolder.computerRecycleview.setLayoutManager(gridLayoutManager);
                newOaUpDateFileViewHolder.computerRecycleview.setAdapter(newOaComputerAddPicAdapter);
            }

            if (common01Response!=null) {
              if (common01Response.application!=null && common01Response.application.attachment!=null){
                  // The saved attachments are loaded into the picture adapter only once. Rebinding
                  // afterwards keeps any pictures the user has added or removed.
                  if (isHaveUseOldPic) {
                      isHaveUseOldPic = false;
                      List<UploadFile> filesPath = new ArrayList<>();
                      try {
                          // The attachment is read as a JSON array of objects with "url" and
                          // "name". Each url becomes a picture entry, and its name is kept so it
                          // can be sent back unchanged. If parsing fails, the stack trace is
                          // printed and the picture list is not set.
                          JSONArray jsonArray = new JSONArray(common01Response.application.attachment);
                          int length = jsonArray.length();
                          for (int x = 0; x < length; x++) {
                              JSONObject jsonObject = jsonArray.optJSONObject(x);
                              UploadFile file = new UploadFile();
                              file.url = jsonObject.optString("url");
                              filesPath.add(file);

                              stringStringMap.put(file.url, jsonObject.optString("name"));

                          }
                          newOaComputerAddPicAdapter.setPicPathList(filesPath);
                      } catch (Exception e) {
                          e.printStackTrace();
                      }
                  }







                }


            }


        } else if (holder instanceof ApproveNodeViewHolder) {
            // Only positions added as type 3 have an entry, and they map to the index of the node
            // in approveNodes, not to the row's position.
            int position1 = nodesMap.get(position);

            ApproveNodeViewHolder nodeViewBean = (ApproveNodeViewHolder) holder;
            nodeViewBean.approvalSuggestTv.setText("");
            nodeViewBean.nodeTimeTv.setText("");
            ApproveNodes approveNodeEntity = approveNodes.get(position1);

            // Copies the node into the entity shape that the shared node renderer takes. The end
            // time is copied only when present, so a node without one keeps the entity's default
            // time.
            ApplyDetailCellEntity.ApproveNodeEntity approveNodeEntity1 = new ApplyDetailCellEntity.ApproveNodeEntity();
            approveNodeEntity1.statusEnum = new ConstantEntity();
            approveNodeEntity1.statusEnum.desc = approveNodeEntity.taskStatusStr;
            if (approveNodeEntity.endTime!=null){
                approveNodeEntity1.createTime = approveNodeEntity.endTime;
            }
            approveNodeEntity1.staffs = approveNodeEntity.staffList;
            approveNodeEntity1.remark = approveNodeEntity.comment;

            // Passes the node index and the full node count, not the number of rows shown. Nodes
            // without endTimeStr get no row, but they still count toward the total.
            operateOrganizationNodeForNewOa(nodeViewBean, approveNodeEntity1, position1, approveNodes.size());


        }
    }

    public NewOaAddPicAdapter getNewOaComputerAddPicAdapter() {
        return newOaComputerAddPicAdapter;
    }

    private Double moneyDouble = -1d;

    /**
     * Validates in this order: reason, quantity, remark, then pictures. On the first failure it
     * shows a toast and returns null. The reason and quantity holders are dereferenced without
     * null checks.
     */
    public NewOaCommon01ApplyRequest getCommitData() {
        NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();

        NewOaCommon01ApplyRequest.DataBean dataBean = new NewOaCommon01ApplyRequest.DataBean();



        // This reads holders captured in onBindViewHolder. The reason and count rows must have
        // been bound before this is called; an unbound remark row gives the saved remark.
        if (!EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder.computerAppyTaskEt)){
            ToastAlert.showShortForNewOa("请输入申请原因");
            return null;
        }
        dataBean.reason = EditTextUtils.getHaveValueForEditText(newOaComputerApplyReasonViewHolder.computerAppyTaskEt).value;


        if (!EditTextUtils.isHaveValueForEditText(muiltInputItemViewHolder.countEt)) {
            ToastAlert.showShortForNewOa("请输入申请数量");
            return null;
        } else {
            // The text that was checked is the one sent. For example, "007" passes because it
            // parses to 7, but num is sent as "007".
            String countValue = EditTextUtils.getHaveValueForEditText(muiltInputItemViewHolder.countEt).value;
            try {
                Integer countInt = Integer.valueOf(Integer.parseInt(countValue));
                // A parsed value of 0 or less is rejected. Text that does not parse, such as "-"
                // or "1.5", goes to the catch and gets the "enter quantity" toast.
                if (countInt <= 0) {
                    ToastAlert.showShortForNewOa("申请数量必须>0");
                    return null;
                }
            } catch (Exception exception) {
                ToastAlert.showShortForNewOa("请输入申请数量");
                return null;
            }

            dataBean.num = countValue;
        }



        // When the remark row is bound but its text is empty, msg1 is left unset.
        if (null != newOaComputerApplyReasonViewHolder2 && EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt)) {
            String remarkValue = newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.getText().toString();
            dataBean.msg1 = remarkValue;
        } else if (null == newOaComputerApplyReasonViewHolder2 && null != common01Response && null != common01Response.application) {
            // The remark row was never bound, so the saved remark is sent unchanged.
            dataBean.msg1 = common01Response.application.msg;
        }




        // Attachments are checked last. An oversized image stops submission after the text fields
        // have passed.
        if (!checkImgNoError(dataBean)) {
            return null;
        }

        // Only data is set on the request.
        newOaCommon01ApplyRequest.data = dataBean;

        return newOaCommon01ApplyRequest;
    }


    /**
     * Fills dataBean.fileList and returns false if any local image is over 10MB. The paths come
     * from the picture adapter, with the saved attachment JSON and the name map also passed in.
     */
    private boolean checkImgNoError(NewOaCommon01ApplyRequest.DataBean dataBean) {

        String saved = null != common01Response && null != common01Response.application ? common01Response.application.attachment : null;
        List<String> picInfoList = picPathsOrSaved(newOaComputerAddPicAdapter, saved, stringStringMap);
        List<NewOaEngravingStampReApply.PicInfo> picInfoList1 = new ArrayList<>();
        int size = picInfoList.size();
        for (String url : picInfoList) {
            NewOaEngravingStampReApply.PicInfo picInfo = new NewOaEngravingStampReApply.PicInfo();
            String[] split = url.split("/");
            if (split.length > 0) {
                // A name saved from the loaded attachment wins. Otherwise the last path segment is
                // used, for example "/sdcard/DCIM/a.jpg" gives "a.jpg". A url of just "/" splits
                // to an empty array, so its name stays unset.
                if (stringStringMap.get(url) != null) {
                    picInfo.name = stringStringMap.get(url);
                } else {
                    picInfo.name = split[split.length - 1];
                }

            }

            picInfo.url = url;
            picInfoList1.add(picInfo);

        }

        List<Integer> overMaxNum = new ArrayList<>();
        for (int x = 0; x < size; x++) {
            String imagePath = picInfoList.get(x);
            // Paths containing "http" are treated as already uploaded and are skipped. Only local
            // files are measured against 10485760 bytes, which is 10 × 1024 × 1024.
            if (!imagePath.contains("http")) {
                boolean moreThanManyBits = FileUtil.isMoreThanManyBits(imagePath, 10485760L);//10MB
                if (moreThanManyBits) {
                    overMaxNum.add(x);
                }


            }
        }
        int overMaxNum_Size = overMaxNum.size();
        if (overMaxNum_Size > 0) {
            String long_str = "";
            // The message lists zero-based indices joined by "、". For example, if the first and
            // third images are too large, it shows "0、2".
            for (int x = 0; x < overMaxNum_Size; x++) {
                if (x == 0) {
                    long_str = "" + overMaxNum.get(x);
                } else {
                    long_str = long_str + "、" + overMaxNum.get(x);
                }
            }



            ToastAlert.showLong(context, "图片" + long_str + "超过了10MB");
            return false;
        }
        // fileList is set only when there is at least one picture.
        if (picInfoList1.size() > 0 && dataBean != null) {
            dataBean.fileList = picInfoList1;
        }

        return true;
    }




    /**
     * Maps an attachment url to its saved display name. It is filled when the saved attachment is
     * parsed and read again in checkImgNoError.
     */
    Map<String, String> stringStringMap = new HashMap<>();

    /**
     * Cleared once the saved attachments have been loaded, so that loading happens a single time
     * for each adapter.
     */
    private boolean isHaveUseOldPic = true;

    /**
     * 创建需要加载的子部件
     */
    private void createTypeList() {
        // Fixed rows come first and node rows after them. For example, with three nodes where the
        // second has no endTimeStr, the list is [0, 23, 46, 26, 84, 83, 3, 3] and nodesMap holds
        // 6→0 and 7→2.
        typeList = new ArrayList<>();
        //头像信息
        typeList.add(0);
        //申请单号



        typeList.add(23);

        //申请数量
        typeList.add(46);
        //申请原因
        typeList.add(26);
        //添加图片
        typeList.add(84);
        //复写备注
        typeList.add(83);




        if (applyDetailRespDto != null) {
            approveNodes = applyDetailRespDto.approveNodes;

            //审批节点
            if (approveNodes != null) {
                int size = approveNodes.size();
                for (int x = 0; x < size; x++) {
                    // Only nodes whose endTimeStr is non-null get a row. Nodes still in progress
                    // are skipped.
                    if (approveNodes.get(x).endTimeStr != null) {
                        typeList.add(3);
                        nodesMap.put(typeList.size() - 1, x);
                    }
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the code at this position, which onCreateViewHolder switches on.
        return typeList.get(position);
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }


}
