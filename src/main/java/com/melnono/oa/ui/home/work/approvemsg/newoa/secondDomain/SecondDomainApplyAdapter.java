/*
 * Builds the form for a second-level domain application as a RecyclerView adapter: six fixed rows
 * (applicant head, flow number and type, proposed name, purpose and plan, attachments, remark)
 * followed by one row per approval node that has an end time. createTypeList, run from the
 * constructor and from setCommon01Response, fills typeList with view-type codes and nodesMap with
 * adapter position to node index; getItemViewType, getItemCount and the node branch of
 * onBindViewHolder read them. onBindViewHolder fills each row from the saved Common01Response and
 * keeps the bound holders in fields, which getCommitData later reads to build a
 * NewOaCommon01ApplyRequest. checkImgNoError completes that request with the file list and rejects
 * local pictures over 10MB, using the url-to-name map that the attachment bind also fills.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.secondDomain;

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
import org.json.JSONException;
import org.json.JSONObject;

public class SecondDomainApplyAdapter extends BaseApprovalAdapter {

    /**
     * Saved application loaded through setCommon01Response; null before that call, so each bind
     * and getCommitData checks it before reading application or data.
     */
    private Common01Response common01Response;
    /**
     * An orderStatus of 1 or 2 hides the status icons on the head and number rows. It must be set
     * before those rows bind to take effect.
     */
    private int orderStatus;
    private Context mContext;
    /**
     * Replaced from applyDetailRespDto each time createTypeList runs; nodesMap values index into
     * this list.
     */
    public List<ApproveNodes> approveNodes;
    public NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto;

    /**
     * The holder fields below keep the most recently bound holder of each row. getCommitData reads
     * the typed values from them rather than from stored data.
     */
    private MuiltInputItemViewHolder muiltInputItemViewHolder;
    private List<Integer> typeList = new ArrayList<>();
    private NewOaNumTypeViewHolder newOaNumTypeViewHolder;
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder1,newOaComputerApplyReasonViewHolder2;
    //添加图片
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;
    private NewOaUpDateFileViewHolder newOaUpDateFileViewHolder;
    private ApproveHeadViewHolder approveHeadViewBean;
    /**
     * Adapter position of each approval-node row mapped to its index in approveNodes, because
     * finished nodes are not contiguous in that list.
     */
    private Map<Integer, Integer> nodesMap = new HashMap<>();

    private Double moneyDouble = -1d;

    /**
     * Stays true until the saved attachments have been loaded into the picture adapter once, so
     * later binds don't reset the user's picture list.
     */
    private boolean isHaveUseOldPic = true;
    /**
     * Url to display name for saved attachments. checkImgNoError uses it for names; urls not found
     * here fall back to the last path segment.
     */
    Map<String, String> stringStringMap = new HashMap<>();
    //getter
    public NewOaAddPicAdapter getNewOaComputerAddPicAdapter() {
        return newOaComputerAddPicAdapter;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * initData runs here so that getItemCount is already correct before the first layout, even if
     * no saved response ever arrives.
     */
    public SecondDomainApplyAdapter(Context context, NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto) {
        super(context);
        this.mContext = context;
        this.applyDetailRespDto = applyDetailRespDto;
        initData();
    }

    /**
     * Expects a non-null response, since its applyDetailRespDto is read straight away. The type
     * list is rebuilt from the new node list and every row is rebound.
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

    // view types: 0 head, 23 number/type, 3 approve node, 46 name input,
    // 26 purpose/plan, 83 remark, 84 attachments
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The codes match those written by createTypeList. Any other code falls through and
        // returns null.
        BaseViewHolder holder = null;
        switch (viewType) {
            case 0:
                holder = new ApproveHeadViewHolder(LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false));
                break;
            case 23:
                holder = new NewOaNumTypeViewHolder(LayoutInflater.from(context).inflate(R.layout.newoa_num_type, parent, false));
                break;
            case 3:
                holder = new ApproveNodeViewHolder(LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false));
                break;
            case 46:
                holder = new MuiltInputItemViewHolder(LayoutInflater.from(context).inflate(R.layout.muilt_input_item, parent, false));
                break;
            case 26:
                // Purpose (26) and remark (83) share one layout. The tag 1 or 2 set on the root is
                // read back in onBindViewHolder to tell the two rows apart.
                View root_view1 = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                holder = new NewOaComputerApplyReasonViewHolder(root_view1);
                root_view1.setTag(1);
                break;
            case 83:
                View root_view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                holder = new NewOaComputerApplyReasonViewHolder(root_view);
                root_view.setTag(2);
                break;
            case 84:
                holder = new NewOaUpDateFileViewHolder(LayoutInflater.from(context).inflate(R.layout.newoa_computer_add_pic, parent, false));
                break;

        }
        return holder;

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Each branch keeps the bound holder in a field. getCommitData reads input from these
        // fields, so the name and purpose rows must have been bound before it is called; an
        // unbound remark or attachment row sends the saved remark or attachments, if any.
        if (holder instanceof ApproveHeadViewHolder) {
            // The status text is hidden, and the current user's avatar and name are shown
            // regardless of the saved application.
            approveHeadViewBean = (ApproveHeadViewHolder) holder;
            approveHeadViewBean.statusTv.setVisibility(View.GONE);
            final User user = BeanManager.getInstance().getUserInfo();
            GlideUtils.setNetImage(context, user.userAvatar, approveHeadViewBean.circleImageView);
            approveHeadViewBean.userNameTv.setText(user.userName);
            // Tapping the head opens PersonInfoActivity for the current user, with only the userId
            // filled into a FollowDataItem under the "personInfo" extra.
            approveHeadViewBean.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                            Intent intent = new Intent(context, PersonInfoActivity.class);
                            FollowDataResponse.FollowDataItem followDataItem = new FollowDataResponse.FollowDataItem();
                            followDataItem.userId = user.userId;
                            intent.putExtra("personInfo", followDataItem);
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
            newOaNumTypeViewHolder = (NewOaNumTypeViewHolder) holder;
            newOaNumTypeViewHolder.flowTypeContentTv.setText("二级域名申请");

            // common01Response or its application is null until setCommon01Response has been
            // called. The NullPointerException from the number line is swallowed, so the number
            // stays blank while the icon visibility already set remains.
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
            NewOaComputerApplyReasonViewHolder tmp = (NewOaComputerApplyReasonViewHolder) holder;
            // Case 1 is the purpose row and case 2 the remark row, as tagged in
            // onCreateViewHolder.
            switch ((Integer) tmp.totalView.getTag()) {
                case 1: {
                    newOaComputerApplyReasonViewHolder1 = tmp;
                    newOaComputerApplyReasonViewHolder1.reasonTitleTv.setText("二级域名用途及其后期的发展规划");
                    newOaComputerApplyReasonViewHolder1.topHighView.setVisibility(View.GONE);
                    newOaComputerApplyReasonViewHolder1.computerAppyTaskEt.setHint("请输入");
                    newOaComputerApplyReasonViewHolder1.reasonAmountTv.setText("0/1000");
                    newOaComputerApplyReasonViewHolder1.lineView.setVisibility(View.GONE);
                    newOaComputerApplyReasonViewHolder1.redstarTv.setVisibility(View.VISIBLE);
                    // The watcher updates the counter, starting at "0/1000". The LengthFilter caps
                    // input at the same 1000 characters, so the counter cannot pass its limit.
                    TextWatcherUtils.setListener(newOaComputerApplyReasonViewHolder1.computerAppyTaskEt, 1000,
                            new TextWatcherUtils.ITextWatcherListener() {
                                @Override
                                public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String resultStr) {
                                    newOaComputerApplyReasonViewHolder1.reasonAmountTv.setText(spannableStringBuilder);
                                }
                            });
                    newOaComputerApplyReasonViewHolder1.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
                    // The purpose text comes back from data.remark, the key getCommitData writes
                    // it under. Empty or missing text leaves the hint showing.
                    if (common01Response != null && common01Response.data != null ) {
                        String text_remark = common01Response.data.remark;
                        if (text_remark != null && text_remark.length() > 0) {
                            newOaComputerApplyReasonViewHolder1.computerAppyTaskEt.setText(text_remark);
                        }
                    }
                    break;}
                case 2: {
                    newOaComputerApplyReasonViewHolder2 = tmp;
                    newOaComputerApplyReasonViewHolder2.topHighView.setVisibility(View.GONE);
                    newOaComputerApplyReasonViewHolder2.reasonTitleTv.setText("备注");
                    newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setHint("请输入");
                    newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText("0/200");
                    newOaComputerApplyReasonViewHolder2.lineView.setVisibility(View.VISIBLE);//下划线
                    newOaComputerApplyReasonViewHolder2.redstarTv.setVisibility(View.GONE);
                    TextWatcherUtilsForObject textWatcherUtilsForObject = new TextWatcherUtilsForObject();
                    // The remark row uses a 200-character cap, matching the "0/200" counter, and a
                    // per-row TextWatcherUtilsForObject instance instead of the static helper.
                    newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
                    textWatcherUtilsForObject.setListener(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt, 200, new TextWatcherUtilsForObject.ITextWatcherListener() {
                        @Override
                        public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String resultStr) {
                            newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText(spannableStringBuilder);
                        }
                    });
                    // The saved remark is copied in once and then cleared on the response, so
                    // later binds don't overwrite what the user typed. Once it has been bound,
                    // getCommitData reads the field instead.
                    if (common01Response != null && null != common01Response.application && null != common01Response.application.msg) {
                        newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setText(common01Response.application.msg);
                        common01Response.application.msg = null;
                    }
                    break;}
            }
        } else if (holder instanceof NewOaUpDateFileViewHolder) {
            newOaUpDateFileViewHolder = (NewOaUpDateFileViewHolder) holder;
            newOaUpDateFileViewHolder.tipTv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.boldView.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.redstarTv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.titleTv.setText("附件");
            newOaUpDateFileViewHolder.tips_tv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.computerpicInfoTv.setVisibility(View.VISIBLE);
            newOaUpDateFileViewHolder.computerpicInfoTv.setText("单张图片大小不能超过10MB");


            // The picture adapter is created, with a 4-column grid and spacing decoration, only on
            // the first bind; later binds keep the same instance and its picture list.
            if (newOaComputerAddPicAdapter == null) {
                newOaComputerAddPicAdapter = new NewOaAddPicAdapter(context, null);
                GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
                newOaUpDateFileViewHolder.computerRecycleview.addItemDecoration(new LeavePicSpaceItemDecoration(context));
                newOaUpDateFileViewHolder.computerRecycleview.setLayoutManager(layoutManager);
                newOaUpDateFileViewHolder.computerRecycleview.setAdapter(newOaComputerAddPicAdapter);
            }
            // Saved attachments are a JSON array of objects with "url" and "name". Each url
            // becomes an UploadFile for display and its name goes into stringStringMap. If parsing
            // fails, the stack trace is printed and no saved pictures are shown.
            if (null != common01Response && null != common01Response.application
                    && null != common01Response.application.attachment
                    && isHaveUseOldPic
                    ) {
                isHaveUseOldPic = false;
                List<UploadFile> picPathList = new ArrayList<>();
                try {
                    JSONArray localImages = new JSONArray(common01Response.application.attachment);
                    for (int i = 0, length = localImages.length(); i < length; i++) {
                        JSONObject local = localImages.optJSONObject(i);
                        UploadFile uploadFile = new UploadFile();
                        uploadFile.url = local.optString("url");
                        picPathList.add(uploadFile);
                        stringStringMap.put(uploadFile.url,local.optString("name"));
                    }
                    newOaComputerAddPicAdapter.setPicPathList(picPathList);//把列表传过去了，这样才能显示图片
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (holder instanceof MuiltInputItemViewHolder) {
            muiltInputItemViewHolder = (MuiltInputItemViewHolder) holder;
            muiltInputItemViewHolder.shenqingmingzi_ll.setVisibility(View.VISIBLE);
            muiltInputItemViewHolder.high_view.setVisibility(View.VISIBLE);

            // Pre-fills the proposed name from data.name, but only when it is non-empty.
            if (common01Response != null && common01Response.data != null ) {
                String text_name = common01Response.data.name;
                if (text_name != null && text_name.length() > 0) {
                    muiltInputItemViewHolder.shenqingmingzi_et.setText(text_name);
                }
            }
        } else if (holder instanceof ApproveNodeViewHolder) {
            // Unboxing is safe here because createTypeList adds a nodesMap entry for every
            // position it fills with type 3.
            int nodeIndex = nodesMap.get(position);
            ApproveNodeViewHolder viewHolder = (ApproveNodeViewHolder) holder;
            // Suggestion and time are cleared first because holders are recycled and a node
            // without an endTime would otherwise show the previous node's time.
            viewHolder.approvalSuggestTv.setText("");
            viewHolder.nodeTimeTv.setText("");
            ApproveNodes node = approveNodes.get(nodeIndex);
            ApplyDetailCellEntity.ApproveNodeEntity nodeEntity = new ApplyDetailCellEntity.ApproveNodeEntity();
            nodeEntity.statusEnum = new ConstantEntity();
            nodeEntity.statusEnum.desc = node.taskStatusStr;
            if (node.endTime != null) {
                nodeEntity.createTime = node.endTime;
            }
            nodeEntity.staffs = node.staffList;
            nodeEntity.remark = node.comment;
            // Passes the full approveNodes size, which also counts the unfinished nodes that
            // createTypeList left out of the rows.
            operateOrganizationNodeForNewOa(viewHolder, nodeEntity, nodeIndex, approveNodes.size());

        }


    }

    /**
     * Returns null after a toast when validation fails: name missing, purpose missing, JSON error,
     * or an oversized picture. The name is checked first, so with both fields empty only the name
     * message appears. The name and purpose rows must already be bound, since their holders are
     * dereferenced directly.
     */
    public NewOaCommon01ApplyRequest getCommitData() {
        NewOaCommon01ApplyRequest taxiApplyRequest = new NewOaCommon01ApplyRequest();
        NewOaCommon01ApplyRequest.PublicData publicData = new NewOaCommon01ApplyRequest.PublicData();

        if (!EditTextUtils.isHaveValueForEditText(muiltInputItemViewHolder.shenqingmingzi_et)) {
            ToastAlert.showShortForNewOa("请输入拟申请名称");
            return null;
        }
        String text_1 = EditTextUtils.getHaveValueForEditText(muiltInputItemViewHolder.shenqingmingzi_et).value;

        // publicData.data is a JSON string such as {"name":"abc","remark":"plan text"}; the
        // purpose text is stored under "remark".
        if (EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder1.computerAppyTaskEt)) {
            String text_2 = EditTextUtils.getHaveValueForEditText(newOaComputerApplyReasonViewHolder1.computerAppyTaskEt).value;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("name", text_1);
                jsonObject.put("remark", text_2);
                publicData.data = jsonObject.toString();
                taxiApplyRequest.publicData = publicData;
            } catch (JSONException e) {
                ToastAlert.showShortForNewOa("JSON格式转换出错");
                return null;
            }
        } else {
            ToastAlert.showShortForNewOa("请输入二级域名用途及其后期的发展规划");
            return null;
        }


        NewOaCommon01ApplyRequest.TaxiApplication taxiApplication = new NewOaCommon01ApplyRequest.TaxiApplication();
        taxiApplyRequest.taxiApplication = taxiApplication;
        // A bound but empty remark field leaves msg1 unset. Only an unbound row falls back to the
        // saved message.
        if (null == newOaComputerApplyReasonViewHolder2) {
            // The remark row was never bound, so the saved remark, if any, is sent unchanged.
            if (null != common01Response && null != common01Response.application) {
                taxiApplication.msg1 = common01Response.application.msg;
            }
        } else if (EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt)) {
            //备注
            String text_5 = newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.getText().toString();
            taxiApplication.msg1 = text_5;
        }

        // A failed picture check discards the whole request, even though the text fields were
        // valid.
        if (!checkImgNoError(taxiApplication)) return null;

        return taxiApplyRequest;
    }

    /**
     * Returns false, after a long toast, when any local picture is too large. Otherwise it sets
     * fileList on the application, but only when at least one file exists, and returns true.
     */
    private boolean checkImgNoError(NewOaCommon01ApplyRequest.TaxiApplication taxiApplication) {
        List<String> tmpList = new ArrayList<>();
        // The picture adapter's list takes precedence once the attachment row has been bound.
        // Without it, the saved attachments are parsed, and with neither, the list stays empty.
        if (null != newOaComputerAddPicAdapter) {
            tmpList = newOaComputerAddPicAdapter.getPicInfoList();
        } else if (null != common01Response && null != common01Response.application
                && null != common01Response.application.attachment) {
            // The attachment row was never bound, so the saved files are sent unchanged, parsed
            // as the row's bind does.
            List<String> savedList = new ArrayList<>();
            try {
                JSONArray localImages = new JSONArray(common01Response.application.attachment);
                for (int i = 0, length = localImages.length(); i < length; i++) {
                    JSONObject local = localImages.optJSONObject(i);
                    savedList.add(local.optString("url"));
                    stringStringMap.put(local.optString("url"), local.optString("name"));
                }
                tmpList = savedList;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //拼条数据
        List<NewOaEngravingStampReApply.PicInfo> fileList1 = new ArrayList<>();
        int picsLength = tmpList.size();
        for (String it :
                tmpList) {
            NewOaEngravingStampReApply.PicInfo tmp = new NewOaEngravingStampReApply.PicInfo();

            // The name comes from stringStringMap when the url was a saved attachment, otherwise
            // from the last "/" segment: "/sdcard/dcim/a.jpg" gives "a.jpg". A path of just "/"
            // splits into nothing, so its name stays unset.
            String[] nameTmp = it.split("/");
            if (nameTmp.length > 0) {
                if (stringStringMap.get(it) != null) {
                    tmp.name = stringStringMap.get(it);
                }else {
                    tmp.name = nameTmp[nameTmp.length - 1];
                }
            }
            tmp.url = it;
            fileList1.add(tmp);
        }

        List<Integer> indexList = new ArrayList<>();
        // Only entries without "http" in the path are checked, so remote files that are already
        // uploaded skip the size test. The limit is 1024*1024*10 = 10485760.
        for (int i = 0; i < picsLength; i++) {
            String it = tmpList.get(i);
            if( ! (it.contains("http")))
            if (FileUtil.isMoreThanManyBits(it,1024*1024*10)) {
                indexList.add(i);
            }
        }
        int indexSize = indexList.size();
        if (indexSize > 0) {
            // The listed indices are zero-based positions in tmpList: pictures at 0 and 2 produce
            // "图片0、2超过了10MB".
            String indexStr = "";
            for (int i = 0; i < indexSize; i++) {
                if (i == 0) {
                    indexStr += indexList.get(i);
                } else {
                    indexStr += "、" + indexList.get(i);
                }
            }
            ToastAlert.showLong(context, "图片" + indexStr + "超过了10MB");
            return false;
        }

        if (fileList1.size() > 0 && taxiApplication != null)
            taxiApplication.fileList = fileList1;

        return true;
    }


    /**
     * Fixed rows take positions 0 to 5 in this order, with attachments (84) placed before the
     * remark (83). Approval nodes then follow from position 6.
     */
    private void createTypeList() {
        typeList = new ArrayList<>();
        typeList.add(0);
        typeList.add(23);
        typeList.add(46);
        typeList.add(26);
        typeList.add(84);
        typeList.add(83);


        // Nodes with a null endTimeStr are skipped. If nodes 0, 1 and 3 of four have one,
        // positions 6, 7 and 8 map to indices 0, 1 and 3.
        if (null != applyDetailRespDto) {
            this.approveNodes = applyDetailRespDto.approveNodes;
            if (null != approveNodes) {
                for (int i = 0, size = approveNodes.size(); i < size; i++) {
                    ApproveNodes node = approveNodes.get(i);
                    if (null == node.endTimeStr) {
                        continue;//排除没有处理的
                    }
                    // Changes taskStatusStr on the shared node object itself, and only when the
                    // applicant node sits at index 1.
                    if (1 == i && "申请人".equals(node.name)) {
                        node.taskStatusStr = "提交";
                    }
                    typeList.add(3);
                    nodesMap.put(typeList.size() - 1, i);

                }
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Positions map straight into typeList, so the row order and count are exactly what
        // createTypeList built.
        return typeList.get(position);
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }
}
