/*
 * Drives a RecyclerView form for applying for a teacher's lodging subsidy. The form has seven
 * fixed rows: a header, the flow number and type, the subsidy form, the no-hotel reason, other
 * matters, attachments and a remark. After them comes one row for each approval node that has not
 * been passed. A saved application passed to setCommon01Response is copied into the rows on their
 * first bind. The rows that hold input are kept in fields, so getCommitData can read them back,
 * check them in a fixed order and build the request. The first missing field shows a toast and
 * makes getCommitData return null. Watchers on the money and days fields trim what is typed, and
 * setJsrInfo and the self toggle choose the teacher who is submitted.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.HeBeiZhuSuBuTie;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.common.utils.FileUtil;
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
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.newselectstaff.NewSelectStaffActivity;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveHeadViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveNodeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.HeBeiZhuSuBuTieViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaComputerApplyReasonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaNumTypeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaUpDateFileViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.home.work.leave.LeavePicSpaceItemDecoration;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.OnClickSubscribeUtils;
import com.melnono.oa.ui.utils.TextWatcherUtilsForObject;
import com.melnono.oa.ui.view.dialog.TimeDialog;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class HeBeiZhuSuBuTieAdapter extends BaseApprovalAdapter {
    /**
     * Kept as given, but the rest of this class inflates views and starts activities through the
     * inherited context field.
     */
    private Context mContext;
    /**
     * View type for each adapter position, rebuilt by createTypeList. Its size is the item count.
     */
    private List<Integer> typeList = new ArrayList<>();
    /**
     * Taken from applyDetailRespDto in createTypeList. It is reached by node index through
     * nodesMap, not by adapter position.
     */
    public List<ApproveNodes> approveNodes;
    /**
     * Replaced by the saved response's copy in setCommon01Response before the rows are rebuilt.
     */
    public NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto;
    /**
     * Maps an adapter position to an index in approveNodes. It has entries only for positions
     * whose view type is 3.
     */
    private Map<Integer, Integer> nodesMap = new HashMap<>();
    /**
     * Date and time picks are shown and stored as day-only text in this pattern, for example
     * 2-digit month and day after a 4-digit year.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * True when the chosen teacher is the logged-in user. It is flipped by the self icon and set
     * again from saved data and from setJsrInfo.
     */
    private boolean isSelf = false;
    /**
     * Status values 1 and 2 hide both pending badges. Any other value shows them, and the number
     * row also shows the application code.
     */
    private int orderStatus;
    /**
     * Saved application, null for a new form. Some of its text fields are set to null once they
     * are copied into their rows.
     */
    private Common01Response common01Response;
    /**
     * Holders are kept so getCommitData and setNameAndPic can reach the views later. Each one is
     * null until its row has been bound.
     */
    private HeBeiZhuSuBuTieViewHolder heBeiZhuSuBuTieViewHolder;
    private ApproveHeadViewHolder approveHeadViewBean;
    private NewOaUpDateFileViewHolder newOaUpDateFileViewHolder;
    private NewOaNumTypeViewHolder newOaNumTypeViewHolder;
    /**
     * The three reason rows share one layout. Tag 1 is the no-hotel reason, tag 2 is the remark
     * and tag 3 is other matters.
     */
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder1;
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder2;
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder3;
    /**
     * Created on the first bind of the attachment row and reused afterwards, so pictures that were
     * added survive rebinding.
     */
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;
    /**
     * Teacher submitted as the class's contact. getCommitData refuses to build a request while
     * this is null.
     */
    private User jsrInfo;
    /**
     * Becomes false after the saved attachments are parsed once, so a rebind does not add them to
     * the picture list a second time.
     */
    private boolean isHaveUseOldPic = true;
    /**
     * Set back to true by setCommon01Response. The next bind of the form row copies the saved
     * values once, and later binds keep what the user typed.
     */
    private boolean isHaveUseOldForm = true;

    /**
     * Only stores the value and does not redraw, so it takes effect the next time the header and
     * number rows are bound.
     */
    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * The argument is dereferenced at once, so it must not be null. This also rebuilds the node
     * rows from the response's own approval data.
     */
    public void setCommon01Response(Common01Response common01Response) {
        this.common01Response = common01Response;
        isHaveUseOldForm = true;
        applyDetailRespDto = common01Response.applyDetailRespDto;
        // The row list is rebuilt before notifyDataSetChanged, so the count and view types match
        // the new approval nodes when the list redraws.
        initData();
        notifyDataSetChanged();
    }

    /**
     * applyDetailRespDto may be null. In that case only the seven fixed form rows are created.
     */
    public HeBeiZhuSuBuTieAdapter(Context mContext, NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto) {
        super(mContext);
        this.mContext = mContext;
        this.applyDetailRespDto = applyDetailRespDto;
        initData();
    }



    private void initData() {
        createTypeList();
    }

    /**
     * An unknown view type falls through the switch and returns a null holder. Types 46, 83 and 48
     * inflate the same reason layout and differ only by the tag set on the view.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        View view = null;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                holder = new ApproveHeadViewHolder(view);
                break;
            case 26:
                view = LayoutInflater.from(context).inflate(R.layout.hebei_zhusubutie_item, parent, false);
                holder = new HeBeiZhuSuBuTieViewHolder(view);
                break;
            case 23:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_num_type, parent, false);
                holder = new NewOaNumTypeViewHolder(view);
                break;
            case 46:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                holder = new NewOaComputerApplyReasonViewHolder(view);
                // Tag 1 is read back in onBindViewHolder to pick the no-hotel reason setup.
                view.setTag(1);
                break;
            case 48:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                holder = new NewOaComputerApplyReasonViewHolder(view);
                // Tag 3 marks the other-matters row.
                view.setTag(3);
                break;
            case 83:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                holder = new NewOaComputerApplyReasonViewHolder(view);
                // Tag 2 marks the remark row.
                view.setTag(2);
                break;
            case 84:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_add_pic, parent, false);
                holder = new NewOaUpDateFileViewHolder(view);
                break;
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                holder = new ApproveNodeViewHolder(view);
                break;
        }
        return holder;
    }

    /**
     * Branches on the holder's class rather than the view type. Each branch stores its holder in a
     * field, so a later bind of the same row type replaces the stored one.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        if (holder instanceof ApproveHeadViewHolder) {
            approveHeadViewBean = (ApproveHeadViewHolder) holder;
            approveHeadViewBean.statusTv.setVisibility(View.GONE);
            // The header always shows the logged-in user, even when saved data is loaded.
            final User user = BeanManager.getInstance().getUserInfo();
            GlideUtils.setNetImage(context, user.userAvatar, approveHeadViewBean.circleImageView);
            approveHeadViewBean.userNameTv.setText(user.userName);
            approveHeadViewBean.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only userId is filled in the item passed to the person screen.
                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    FollowDataResponse.FollowDataItem item = new FollowDataResponse.FollowDataItem();
                    item.userId = user.userId;
                    intent.putExtra("personInfo", item);
                    context.startActivity(intent);
                }
            });
            if(2!=orderStatus && 1!=orderStatus){
            approveHeadViewBean.statusUpIv.setVisibility(View.VISIBLE);
            approveHeadViewBean.statusUpIv.setBackgroundResource(R.drawable.applypendingup);
            }else {
                approveHeadViewBean.statusUpIv.setVisibility(View.GONE);

            }
        }else if (holder instanceof NewOaNumTypeViewHolder){
            newOaNumTypeViewHolder = (NewOaNumTypeViewHolder) holder;
            newOaNumTypeViewHolder.flowTypeContentTv.setText("教师授课住宿补贴申请");
            try {
                // On a new form common01Response is null. The badge is then made visible, the code
                // lookup throws, and the catch leaves the number text empty.
                if(2!=orderStatus && 1!=orderStatus){
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.VISIBLE);
                    newOaNumTypeViewHolder.statusImageDownIv.setBackgroundResource(R.drawable.applypendingdown);
                    newOaNumTypeViewHolder.flowNumberContentTv.setText(common01Response.application.appliCode);
                }else {
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.GONE);

                }
            }catch (NullPointerException e){

            }
        }else if (holder instanceof HeBeiZhuSuBuTieViewHolder){
            heBeiZhuSuBuTieViewHolder = (HeBeiZhuSuBuTieViewHolder) holder;
            // Choice 0 enables the hotel name and shows its required star and row. Any other
            // choice empties and disables the hotel name and hides that row.
            heBeiZhuSuBuTieViewHolder.setClickListener(new HeBeiZhuSuBuTieViewHolder.ClickListener() {
                @Override
                public void onClick( int position) {

                    if (position==0){
                        heBeiZhuSuBuTieViewHolder.bjjjzbh_et.setEnabled(true);
                        heBeiZhuSuBuTieViewHolder.redstar_sfbzs_tv.setVisibility(View.VISIBLE);
                        heBeiZhuSuBuTieViewHolder.bzsbgmc_ll.setVisibility(View.VISIBLE);
                        heBeiZhuSuBuTieViewHolder.bzsbgmc_view.setVisibility(View.VISIBLE);
                    }else {
                        heBeiZhuSuBuTieViewHolder.bjjjzbh_et.setText("");
                        heBeiZhuSuBuTieViewHolder.bjjjzbh_et.setEnabled(false);

                        heBeiZhuSuBuTieViewHolder.redstar_sfbzs_tv.setVisibility(View.INVISIBLE);
                        heBeiZhuSuBuTieViewHolder.bzsbgmc_ll.setVisibility(View.GONE);
                        heBeiZhuSuBuTieViewHolder.bzsbgmc_view.setVisibility(View.GONE);
                    }
                }
            });
            heBeiZhuSuBuTieViewHolder.select_sqr_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Single-choice staff picker under request code 1. The result goes to the
                    // hosting BaseActivity, and setJsrInfo is the entry here that takes a picked
                    // person.
                    Intent intent = new Intent(context, NewSelectStaffActivity.class);
                    intent.putExtra("head_title", "选择驾驶人");
                    intent.putExtra("hideName", true);
                    intent.putExtra("is_multiple_choice",false);
                    ((BaseActivity)context).startActivityForResult(intent, 1);
                }
            });

            OnClickSubscribeUtils.clickSubscribe1s(heBeiZhuSuBuTieViewHolder.skkssj_tv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                @Override
                public void onClick(View v) {
                    // Only the yyyy-MM-dd text reaches the view. getCommitData later converts that
                    // day string, not this Calendar.
                    new TimeDialog(context, new TimeDialog.Callback() {
                        @Override
                        public void timeChosen(Calendar calendar, String monthAndDay) {
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            Date startTime = calendar.getTime();
                            String timeCalendar = format.format(startTime);
                            heBeiZhuSuBuTieViewHolder.skkssj_tv.setText(timeCalendar);
                        }
                    }, 0, null, null).show();
                }
            });
            OnClickSubscribeUtils.clickSubscribe1s(heBeiZhuSuBuTieViewHolder.skjssj_tv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                @Override
                public void onClick(View v) {
                    // End date picks are handled the same way. That the end is not before the
                    // start is checked only at submit.
                    new TimeDialog(context, new TimeDialog.Callback() {
                        @Override
                        public void timeChosen(Calendar calendar, String monthAndDay) {
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            Date startTime = calendar.getTime();
                            String timeCalendar = format.format(startTime);
                            heBeiZhuSuBuTieViewHolder.skjssj_tv.setText(timeCalendar);
                        }
                    }, 0, null, null).show();
                }
            });
            heBeiZhuSuBuTieViewHolder.sqr_select_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Turning the toggle on makes the logged-in user the teacher. Turning it off
                    // hides the person block and clears jsrInfo, so submitting then asks for a
                    // teacher.
                    isSelf = !isSelf;
                    if (isSelf){
                        heBeiZhuSuBuTieViewHolder.sqr_select_iv.setBackgroundResource(R.drawable.newoa_selected);
                        User user = BeanManager.getInstance().getUserInfo();
                        setNameAndPic(user.userAvatar, user.userName);
                        jsrInfo = user;
                    }else {
                        heBeiZhuSuBuTieViewHolder.sqr_select_iv.setBackgroundResource(R.drawable.newoa_no_selected);
                        cancelNameAndPic();
                        jsrInfo = null;
                    }
                }
            });

            // Unless staying is selected, each bind starts the hotel fields in the not-staying
            // state. Loaded data below may switch them back on.
            if (1 != heBeiZhuSuBuTieViewHolder.getWhitchBeSelected()) {
                heBeiZhuSuBuTieViewHolder.bjjjzbh_et.setText("");
                heBeiZhuSuBuTieViewHolder.bjjjzbh_et.setEnabled(false);
                heBeiZhuSuBuTieViewHolder.redstar_sfbzs_tv.setVisibility(View.INVISIBLE);
                heBeiZhuSuBuTieViewHolder.bzsbgmc_ll.setVisibility(View.GONE);
                heBeiZhuSuBuTieViewHolder.bzsbgmc_view.setVisibility(View.GONE);
            }


            // Runs once per setCommon01Response. After the flag goes false, rebinding this row
            // after a scroll keeps the values the user has typed.
            if (null != common01Response &&  null != common01Response.subsidyAppli && isHaveUseOldForm){
                isHaveUseOldForm = false;
                heBeiZhuSuBuTieViewHolder.skbh_et.setText(common01Response.subsidyAppli.classNo);
                heBeiZhuSuBuTieViewHolder.skkssj_tv.setText(TimeUtils.timeStampToYMD(common01Response.subsidyAppli.begintime));
                heBeiZhuSuBuTieViewHolder.skjssj_tv.setText(TimeUtils.timeStampToYMD(common01Response.subsidyAppli.endtime));
                heBeiZhuSuBuTieViewHolder.bjshfb_et.setText(common01Response.subsidyAppli.belongDeptment);
                long classTeacherId = common01Response.subsidyAppli.classTeacherId;
                // When the saved teacher is someone else, only isSelf is reset here and the icon
                // is left as it is.
                if (classTeacherId == BeanManager.getInstance().getUserInfo().userId){
                    heBeiZhuSuBuTieViewHolder.sqr_select_iv.setBackgroundResource(R.drawable.newoa_selected);
                    isSelf = true;
                }else {
                    isSelf = false;
                }
                setNameAndPic(common01Response.subsidyAppli.classTeacherPhoto, common01Response.subsidyAppli.classTeacherName);
                // The existing object is reused, and each field is overwritten with the saved
                // teacher, so that teacher is submitted unless the user picks again.
                if (null == jsrInfo){
                    jsrInfo = new User();
                }
                jsrInfo.userId = classTeacherId;
                jsrInfo.userName = common01Response.subsidyAppli.classTeacherName;
                jsrInfo.staffNo = common01Response.subsidyAppli.classTeacherCode;
                jsrInfo.userAvatar = common01Response.subsidyAppli.classTeacherPhoto;

               // Saved isStay 1 selects choice 0 with the hotel name enabled. Saved isStay 2
               // selects choice 1. Any other value leaves the current selection unchanged.
               switch ( common01Response.subsidyAppli.isStay){
                   case 1:
                       heBeiZhuSuBuTieViewHolder.setSelected(0, true);
                       heBeiZhuSuBuTieViewHolder.bjjjzbh_et.setEnabled(true);
                       heBeiZhuSuBuTieViewHolder.bjjjzbh_et.setText(common01Response.subsidyAppli.hotelName);
                       heBeiZhuSuBuTieViewHolder.redstar_sfbzs_tv.setVisibility(View.VISIBLE);
                       heBeiZhuSuBuTieViewHolder.bzsbgmc_ll.setVisibility(View.VISIBLE);
                       break;
                   case 2:
                       heBeiZhuSuBuTieViewHolder.setSelected(1, true);
                       heBeiZhuSuBuTieViewHolder.bjjjzbh_et.setEnabled(false);
                       heBeiZhuSuBuTieViewHolder.bjjjzbh_et.setText("");
                       heBeiZhuSuBuTieViewHolder.redstar_sfbzs_tv.setVisibility(View.INVISIBLE);
                       heBeiZhuSuBuTieViewHolder.bzsbgmc_ll.setVisibility(View.GONE);
                       break;
               }

                // Both go through setMoney, so a saved "3.0" shows as "3".
                setMoney(common01Response.subsidyAppli.days, heBeiZhuSuBuTieViewHolder.sqbtts_et);
                setMoney(common01Response.subsidyAppli.money,heBeiZhuSuBuTieViewHolder.sqbtje_et);
            }
            // Money is limited to two decimals and days to one. These watchers are attached after
            // the saved values are written.
            afterDotTwo(heBeiZhuSuBuTieViewHolder.sqbtje_et);
            afterDotOne(heBeiZhuSuBuTieViewHolder.sqbtts_et);

        }else if (holder instanceof NewOaComputerApplyReasonViewHolder){
            NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder = (NewOaComputerApplyReasonViewHolder) holder;
            // The tag set in onCreateViewHolder decides which of the three reason rows this holder
            // is.
            int totalIdentification = (int) newOaComputerApplyReasonViewHolder.totalView.getTag();
            switch (totalIdentification){
                case 1:
                    newOaComputerApplyReasonViewHolder1 = newOaComputerApplyReasonViewHolder;
                    newOaComputerApplyReasonViewHolder.lineView.setVisibility(View.GONE);
                    newOaComputerApplyReasonViewHolder.redstarTv.setVisibility(View.VISIBLE);
                    // This row shows a required star, and getCommitData refuses to submit while it
                    // is empty unless a saved reason is still available.
                    setEditText(newOaComputerApplyReasonViewHolder1, "未住宿原因");
                    if (null != common01Response && null != common01Response.subsidyAppli && null != common01Response.subsidyAppli.noHotelReason) {
                        newOaComputerApplyReasonViewHolder1.computerAppyTaskEt.setText(common01Response.subsidyAppli.noHotelReason);
                        // The saved text is cleared after it is copied, so a later bind does not
                        // overwrite the user's edits.
                        common01Response.subsidyAppli.noHotelReason = null;
                    }
                    break;
                case 2:
                    newOaComputerApplyReasonViewHolder2 = newOaComputerApplyReasonViewHolder;
                    newOaComputerApplyReasonViewHolder.topHighView.setVisibility(View.GONE);
                    // Set up inline rather than through setEditText. It has no top spacing, no
                    // required star and a 200-character limit with a counter.
                    newOaComputerApplyReasonViewHolder.reasonTitleTv.setText("备注");
                    newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setHint("请输入");
                    newOaComputerApplyReasonViewHolder.reasonAmountTv.setText("0/200");
                    newOaComputerApplyReasonViewHolder.lineView.setVisibility(View.VISIBLE);
                    newOaComputerApplyReasonViewHolder.redstarTv.setVisibility(View.GONE);
                    newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
                    new TextWatcherUtilsForObject().setListener(newOaComputerApplyReasonViewHolder.computerAppyTaskEt, 200, new TextWatcherUtilsForObject.ITextWatcherListener() {
                        @Override
                        public void listenerEdit(SpannableStringBuilder editable, String str) {
                            // The helper passes the counter text to show, which is written into
                            // the "x/200" label.
                            newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText(editable);
                        }
                    });
                    if (null != common01Response && null != common01Response.application && null != common01Response.application.msg) {
                        newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setText(common01Response.application.msg);
                        // The same copy-once clearing as the other reason rows, here for the saved
                        // remark.
                        common01Response.application.msg = null;
                    }
                    break;
                case 3:
                    newOaComputerApplyReasonViewHolder3 = newOaComputerApplyReasonViewHolder;
                    newOaComputerApplyReasonViewHolder.lineView.setVisibility(View.VISIBLE);
                    // An invisible star keeps the layout's spacing but marks this row as optional.
                    // getCommitData never refuses for it.
                    newOaComputerApplyReasonViewHolder.redstarTv.setVisibility(View.INVISIBLE);
                    setEditText(newOaComputerApplyReasonViewHolder3, "其他说明事项");
                    if (null != common01Response && null != common01Response.subsidyAppli && null != common01Response.subsidyAppli.otherMsg) {
                        newOaComputerApplyReasonViewHolder3.computerAppyTaskEt.setText(common01Response.subsidyAppli.otherMsg);
                        common01Response.subsidyAppli.otherMsg = null;
                    }
                    break;
            }
        }else if (holder instanceof NewOaUpDateFileViewHolder){
            newOaUpDateFileViewHolder = (NewOaUpDateFileViewHolder) holder;
            newOaUpDateFileViewHolder.tipTv.setVisibility(View.VISIBLE);
            newOaUpDateFileViewHolder.boldView.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.redstarTv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.titleTv.setText("附件");
            newOaUpDateFileViewHolder.tips_tv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.computerpicInfoTv.setVisibility(View.VISIBLE);
            newOaUpDateFileViewHolder.computerpicInfoTv.setText("单张图片大小不能超过10MB");
            // Built once with a 4-column grid. Later binds skip this block and reuse the same
            // adapter.
            if (null == newOaComputerAddPicAdapter){
                newOaComputerAddPicAdapter = new NewOaAddPicAdapter(context,null);
                final GridLayoutManager manager = new GridLayoutManager(context, 4);
                newOaUpDateFileViewHolder.computerRecycleview.addItemDecoration(new LeavePicSpaceItemDecoration(context));
                newOaUpDateFileViewHolder.computerRecycleview.setLayoutManager(manager);
                newOaUpDateFileViewHolder.computerRecycleview.setAdapter(newOaComputerAddPicAdapter);
            }
            // attachment holds a JSON array of objects with url and name. For example, an object
            // with url ".../a.jpg" and name "receipt.jpg" adds that url to the list and maps it to
            // "receipt.jpg" for submitting. A parse error is only logged.
            if (null != common01Response && null != common01Response.application && null != common01Response.application.attachment &&isHaveUseOldPic){
                isHaveUseOldPic = false;
                try {
                    List<UploadFile> lis = new ArrayList<>();
                    JSONArray jsonArray = new JSONArray(common01Response.application.attachment);
                    int len = jsonArray.length();
                    for(int i=0; i<len; i++){
                        JSONObject json = jsonArray.optJSONObject(i);
                        UploadFile uploadFile = new UploadFile();
                        uploadFile.url = json.optString("url");
                        lis.add(uploadFile);
                        // The original file name is kept here so checkImgNoError can submit it
                        // instead of the last path segment.
                        stringStringMap.put(uploadFile.url, json.optString("name"));
                    }
                    newOaComputerAddPicAdapter.setPicPathList(lis);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }else if (holder instanceof ApproveNodeViewHolder) {
            // Filled only for node positions in createTypeList. It turns this adapter position
            // into an index in approveNodes.
            int index = nodesMap.get(position);
            ApproveNodeViewHolder approveNodeViewHolder = (ApproveNodeViewHolder) holder;
            // Suggestion and time are cleared first, so a recycled holder shows no text left over
            // from a previous node.
            approveNodeViewHolder.approvalSuggestTv.setText("");
            approveNodeViewHolder.nodeTimeTv.setText("");
            ApproveNodes nodesStep = approveNodes.get(index);
            ApplyDetailCellEntity.ApproveNodeEntity approveNodeEntity = new ApplyDetailCellEntity.ApproveNodeEntity();
            approveNodeEntity.statusEnum = new ConstantEntity();
            approveNodeEntity.statusEnum.desc = nodesStep.taskStatusStr;
            // createTime is set only when the node has an end time. Otherwise it keeps the
            // entity's default.
            if (nodesStep.endTime != null) {
                approveNodeEntity.createTime = nodesStep.endTime;
            }
            approveNodeEntity.staffs = nodesStep.staffList;
            approveNodeEntity.remark = nodesStep.comment;
            // The node index and total node count are passed along with the entity to the base
            // class's node renderer.
            operateOrganizationNodeForNewOa(approveNodeViewHolder, approveNodeEntity, index, approveNodes.size());
        }
    }


    /**
     * Needs the form row to be bound first, because it writes through heBeiZhuSuBuTieViewHolder. A
     * null URL skips loading the picture, so the image view keeps whatever it showed before.
     */
    public void setNameAndPic(String picUrlStr, String name){
        heBeiZhuSuBuTieViewHolder.person_ll.setVisibility(View.VISIBLE);
        heBeiZhuSuBuTieViewHolder.jsr_select_tv.setHint("");
        heBeiZhuSuBuTieViewHolder.select_sqr_rl.setVisibility(View.VISIBLE);
        heBeiZhuSuBuTieViewHolder.pic_civ.setVisibility(View.VISIBLE);
        if (null != picUrlStr){
            GlideUtils.setNetImage(context, picUrlStr , heBeiZhuSuBuTieViewHolder.pic_civ);
        }
       heBeiZhuSuBuTieViewHolder.select_sqr_tv.setText(name);

    }

    /**
     * Only changes what is displayed. Callers clear jsrInfo themselves, as the self toggle does.
     */
    public void cancelNameAndPic(){
        heBeiZhuSuBuTieViewHolder.jsr_select_tv.setHint("请选择");
        heBeiZhuSuBuTieViewHolder.person_ll.setVisibility(View.GONE);
    }

    /**
     * Builds a fresh User from the picked item and shows it. If the picked id equals the logged-in
     * user's id, the self icon turns on and isSelf becomes true. Otherwise both are turned off.
     */
    public void setJsrInfo(FollowDataResponse.FollowDataItem followItem) {
        jsrInfo = new User();
        jsrInfo.userAvatar = followItem.avatar;
        jsrInfo.userName = followItem.name;
        jsrInfo.userId = followItem.userId;
        jsrInfo.staffNo = followItem.staffNo;
        setNameAndPic(jsrInfo.userAvatar, jsrInfo.userName);
        long selfUserId = BeanManager.getInstance().getUserInfo().userId;
        if (selfUserId  != jsrInfo.userId){
            heBeiZhuSuBuTieViewHolder.sqr_select_iv.setBackgroundResource(R.drawable.newoa_no_selected);
            isSelf = false;
        }else{
            isSelf = true;
            heBeiZhuSuBuTieViewHolder.sqr_select_iv.setBackgroundResource(R.drawable.newoa_selected);
        }
    }

    /**
     * Normalises a numeric string before showing it. "3.0" becomes "3", "3.50" stays "3.50" and
     * "1E+2" becomes "100" through toPlainString. "3.00" stays as it is, because only a fraction
     * of exactly "0" is dropped. Null, empty or non-numeric input leaves the field unchanged.
     */
    public void setMoney(String dataStr,EditText editText){
        if (null != dataStr && dataStr.length()>0){
            try {
                BigDecimal data = new BigDecimal(dataStr);
                String moneyStr1 = data.toPlainString();
                if(moneyStr1.contains(".")){
                    String[] divideArray = moneyStr1.split("\\.");
                    if (null!= divideArray && divideArray.length > 1 && "0".equals(divideArray[1])){
                        moneyStr1 = divideArray[0];
                    }
                }
                editText.setText(moneyStr1);
            }catch (Exception e){
            }
        }
    }

    /**
     * Shared setup for the no-hotel and other-matters rows: title, hint, a 200-character limit and
     * a live "x/200" counter. Each call attaches one more watcher to the field.
     */
    public void setEditText(NewOaComputerApplyReasonViewHolder viewHolder, String title){
        viewHolder.reasonTitleTv.setText(title);
        viewHolder.computerAppyTaskEt.setHint("请输入");
        viewHolder.reasonAmountTv.setText("0/200");
        viewHolder.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        new TextWatcherUtilsForObject().setListener(viewHolder.computerAppyTaskEt, 200, new TextWatcherUtilsForObject.ITextWatcherListener() {
            @Override
            public void listenerEdit(SpannableStringBuilder editable, String str) {
                viewHolder.reasonAmountTv.setText(editable);
            }
        });
    }

    /**
     * Returns null until the attachment row has been bound once.
     */
    public NewOaAddPicAdapter getNewOaComputerAddPicAdapter() {
        return newOaComputerAddPicAdapter;
    }

    /**
     * Maps a saved attachment url to its original file name. It is filled while parsing saved
     * attachments and read by checkImgNoError.
     */
    Map<String, String> stringStringMap = new HashMap<>();
    /**
     * Checks the fields in a fixed order: class number, dates, department, teacher, stay choice
     * and hotel name, days, money, no-hotel reason, then pictures. The first failure shows its
     * toast and returns null. Only the request's subsidyAppli is filled.
     */
    public NewOaCommon01ApplyRequest getCommitData(){
        NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
        NewOaCommon01ApplyRequest.SubsidyAppli subsidyAppli = new NewOaCommon01ApplyRequest.SubsidyAppli();
        if (EditTextUtils.isHaveValueForEditText(heBeiZhuSuBuTieViewHolder.skbh_et)) {
            subsidyAppli.classNo = EditTextUtils.getHaveValueForEditText(heBeiZhuSuBuTieViewHolder.skbh_et).value;
            // Dates are read back from the day text. A conversion error only shows a toast and
            // does not return, so checking goes on to the next step.
            String timeStr1 = heBeiZhuSuBuTieViewHolder.skkssj_tv.getText().toString();
            if (null != timeStr1 && !"".equals(timeStr1)) {
                try {
                    subsidyAppli.begintime = TimeUtils.dateToStamp(timeStr1);
                } catch (Exception e) {
                    ToastAlert.showShortForNewOa("请选择授课时间");
                }
                String timeStr2 = heBeiZhuSuBuTieViewHolder.skjssj_tv.getText().toString();
                if (null != timeStr2 && !"".equals(timeStr2)) {
                    try {
                        subsidyAppli.endtime = TimeUtils.dateToStamp(timeStr2);
                    } catch (Exception e) {
                        ToastAlert.showShortForNewOa("请选择授课时间");
                    }
                    // Equal dates pass, so a one-day class is allowed.
                    if (subsidyAppli.endtime < subsidyAppli.begintime) {
                        ToastAlert.showShortForNewOa("开始时间必须小于等于结束时间，请重新选择");
                        return null;
                    }
                }else {
                    ToastAlert.showShortForNewOa("请选择授课时间");
                    return null;
                }
            }else {
                ToastAlert.showShortForNewOa("请选择授课时间");
                return null;
            }
                if (EditTextUtils.isHaveValueForEditText(heBeiZhuSuBuTieViewHolder.bjshfb_et)) {
                    subsidyAppli.belongDeptment = EditTextUtils.getHaveValueForEditText(heBeiZhuSuBuTieViewHolder.bjshfb_et).value;
                    if (null != jsrInfo) {
                        subsidyAppli.classTeacherId = jsrInfo.userId;
                        subsidyAppli.classTeacherCode = jsrInfo.staffNo;
                        subsidyAppli.classTeacherName = jsrInfo.userName;
                        subsidyAppli.classTeacherPhoto = jsrInfo.userAvatar;
                    }else {
                        ToastAlert.showShortForNewOa("请选择班级所属分部对接教务");
                        return null;
                    }
                // -1 means no stay choice has been made. The chosen value is stored as isStay as
                // it is, and a hotel name is required only when that value is 1.
                if (-1 != heBeiZhuSuBuTieViewHolder.getWhitchBeSelected() ){
                    subsidyAppli.isStay = heBeiZhuSuBuTieViewHolder.getWhitchBeSelected();
                    if (1 == subsidyAppli.isStay){
                        if (EditTextUtils.isHaveValueForEditText(heBeiZhuSuBuTieViewHolder.bjjjzbh_et)) {
                            subsidyAppli.hotelName = EditTextUtils.getHaveValueForEditText(heBeiZhuSuBuTieViewHolder.bjjjzbh_et).value;
                        }else {
                            ToastAlert.showShortForNewOa("请输入包住宿宾馆名称");
                            return null;
                        }
                    }
                }else {
                    ToastAlert.showShortForNewOa("请选择班级是否包住宿");
                    return null;
                }
                        if (EditTextUtils.isHaveValueForEditText(heBeiZhuSuBuTieViewHolder.bjshfb_et)) {
                            subsidyAppli.belongDeptment = EditTextUtils.getHaveValueForEditText(heBeiZhuSuBuTieViewHolder.bjshfb_et).value;
                        } else {
                               ToastAlert.showShortForNewOa("请输入班级所属分部");
                                return null;
                        }
                // Days and money are sent as the typed strings, already trimmed by the watchers
                // added in onBindViewHolder.
                if (EditTextUtils.isHaveValueForEditText(heBeiZhuSuBuTieViewHolder.sqbtts_et)) {
                    subsidyAppli.days = EditTextUtils.getHaveValueForEditText(heBeiZhuSuBuTieViewHolder.sqbtts_et).value;
                }else {
                    ToastAlert.showShortForNewOa("请输入申请补贴天数");
                    return null;
                }
                if (EditTextUtils.isHaveValueForEditText(heBeiZhuSuBuTieViewHolder.sqbtje_et)) {
                    subsidyAppli.money = EditTextUtils.getHaveValueForEditText(heBeiZhuSuBuTieViewHolder.sqbtje_et).value;
                }else {
                    ToastAlert.showShortForNewOa("请输入申请补贴金额");
                    return null;
                }
                // The no-hotel reason is required. It comes from the bound row, or else from the
                // saved reason when that row was never bound.
                if (null != newOaComputerApplyReasonViewHolder1 && EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder1.computerAppyTaskEt)) {
                    subsidyAppli.noHotelReason = EditTextUtils.getHaveValueForEditText(newOaComputerApplyReasonViewHolder1.computerAppyTaskEt).value;
                }else if (null == newOaComputerApplyReasonViewHolder1 && null != common01Response && null != common01Response.subsidyAppli && null != common01Response.subsidyAppli.noHotelReason && common01Response.subsidyAppli.noHotelReason.length() > 0) {
                    // The reason row was never bound, so the saved reason is sent unchanged.
                    subsidyAppli.noHotelReason = common01Response.subsidyAppli.noHotelReason;
                }else {
                    ToastAlert.showShortForNewOa("请输入未住宿原因");
                    return null;
                }
                // Other matters is optional, so an empty field adds nothing and never blocks
                // submitting.
                if (null != newOaComputerApplyReasonViewHolder3 && EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder3.computerAppyTaskEt)) {
                    subsidyAppli.otherMsg = EditTextUtils.getHaveValueForEditText(newOaComputerApplyReasonViewHolder3.computerAppyTaskEt).value;
                } else if (null == newOaComputerApplyReasonViewHolder3 && null != common01Response && null != common01Response.subsidyAppli) {
                    // The other-matters row was never bound, so the saved text is sent unchanged.
                    subsidyAppli.otherMsg = common01Response.subsidyAppli.otherMsg;
                }
                // The remark is optional and is taken as the raw text of the field.
                if (null != newOaComputerApplyReasonViewHolder2 && EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt)) {
                    subsidyAppli.msg1 = newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.getText().toString();
                } else if (null == newOaComputerApplyReasonViewHolder2 && null != common01Response && null != common01Response.application) {
                    // The remark row was never bound, so the saved remark is sent unchanged.
                    subsidyAppli.msg1 = common01Response.application.msg;
                }

                // Pictures are checked last. A local picture over the size limit blocks the
                // request, and otherwise the file list is attached to subsidyAppli.
                if (!(checkImgNoError(subsidyAppli))){
                    return null;
                }
                newOaCommon01ApplyRequest.subsidyAppli = subsidyAppli;
                return newOaCommon01ApplyRequest;
            } else {
                ToastAlert.showShortForNewOa("请输入班级所属分部");
                return null;
            }
        } else {
            ToastAlert.showShortForNewOa("请输入授课班号");
            return null;
        }
    }

    /**
     * Builds the file list from the picture adapter and refuses to submit if a local picture
     * exceeds 10 MB (10 * 1024 * 1024 = 10485760 bytes). If the attachment row was never bound,
     * the saved attachments are used instead.
     */
    private boolean checkImgNoError(NewOaCommon01ApplyRequest.SubsidyAppli subsidyAppli) {
        // Null when there is no saved application, so only the pictures in the adapter count.
        String saved = null != common01Response && null != common01Response.application ? common01Response.application.attachment : null;
        List<String> allPicPaths = picPathsOrSaved(newOaComputerAddPicAdapter, saved, stringStringMap);
        List<NewOaEngravingStampReApply.PicInfo> picInfos = new ArrayList<>();
        int len = allPicPaths.size();
        // A saved attachment keeps its original name from stringStringMap. Any other path is named
        // by its last segment, for example "/sdcard/DCIM/a.jpg" becomes "a.jpg".
        for (String path : allPicPaths){
            NewOaEngravingStampReApply.PicInfo picInfo = new NewOaEngravingStampReApply.PicInfo();
            String[] arg = path.split("/");
            if (arg.length>0){
                if (null != stringStringMap.get(path)){
                    picInfo.name = stringStringMap.get(path);
                }else {
                    picInfo.name = arg[arg.length - 1];
                }
                }
            picInfo.url = path;
            picInfos.add(picInfo);
        }

        List<Integer> overErrorPath = new ArrayList<>();
        for (int i= 0; i< len; i++){
            // Paths containing "http" count as already uploaded and are not size-checked. Only
            // local files are measured.
            if (!allPicPaths.get(i).contains("http")) {
                if (FileUtil.isMoreThanManyBits(allPicPaths.get(i), 10 * 1024 * 1024)) {
                    overErrorPath.add(i);
                }
            }
        }

        // The message lists zero-based picture positions joined by "、". For example, if pictures 0
        // and 2 are too large, the text reads "图片0、2超过了10MB".
        int errorLen = overErrorPath.size();
        if (errorLen > 0){
            String errorStrs = "";
            for (int i = 0; i< errorLen; i++){
                if (i == 0){
                    errorStrs = errorStrs+overErrorPath.get(i);
                }else {
                    errorStrs = errorStrs +"、"+overErrorPath.get(i);
                }
            }
            ToastAlert.showLong(context, "图片"+errorStrs+"超过了10MB");
            return false;
        }

        // With no pictures, fileList is left as it is instead of being set to an empty list.
        if (picInfos.size()> 0){
          if (null != subsidyAppli){
              subsidyAppli.fileList = picInfos;
          }
        }
        return true;
    }

    /**
     * Starts a new list, so calling it again after setCommon01Response does not stack a second set
     * of rows.
     */
    private void createTypeList() {
        typeList = new ArrayList<>();

        // head, number/type, subsidy form, reason 1, reason 3, attachments, remark (reason 2)
        typeList.add(0);
        typeList.add(23);
        typeList.add(26);
        typeList.add(46);
        typeList.add(48);
        typeList.add(84);
        typeList.add(83);

        if (applyDetailRespDto != null) {
            List<ApproveNodes> nodes = applyDetailRespDto.approveNodes;
            approveNodes = nodes;
            if (nodes != null) {
                int len = nodes.size();
                for (int i = 0; i < len; i++) {
                    ApproveNodes nodesStep = approveNodes.get(i);
                    // Nodes with taskStatus 3 and status text "通过" are skipped. All other nodes
                    // get a row. The map key is the position just added, so the first node row is
                    // position 7.
                    if (!(nodesStep.taskStatus == 3 && "通过".equals(nodesStep.taskStatusStr))) {
                        typeList.add(3);
                        nodesMap.put(typeList.size() - 1, i);
                    }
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


    /**
     * Limits a money field to about ten digits with at most two decimals. setText inside the
     * watcher fires it again on the trimmed text, which then passes the checks.
     */
    public void afterDotTwo(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // A dot past index 8 cuts the text to its first 9 characters, which drops the
                    // dot. For example, "123456789.5" becomes "123456789".
                    if (s.toString().indexOf(".") > 8) {
                        s = s.toString().subSequence(0, 9);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                } else {
                    // Without a dot, at most 10 digits are kept. For example, "12345678901"
                    // becomes "1234567890".
                    if (s.toString().length() > 10) {
                        s = s.toString().subSequence(0, 10);
                        editText.setText(s);
                        editText.setSelection(10);
                    }
                }
                if (s.toString().contains(".")) {
                    // More than two digits after the dot are cut. For example, "12.345" becomes
                    // "12.34".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }
                // A leading zero followed by anything but a dot is reduced to "0". For example,
                // "05" becomes "0", while "0.5" is kept.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editText.setText(s.subSequence(0, 1));
                        editText.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (editText.getText() != null) {
                    String editTxtString = editText.getText().toString().trim();
                    if (editTxtString != null && !editTxtString.equals("")) {
                        // A leading dot gets a "0" in front, and the cursor is placed after "0.".
                        // For example, ".5" becomes "0.5".
                        if (editTxtString.substring(0, 1).equals(".")) {
                            editText.setText("0" + editTxtString);
                            editText.setSelection(2);
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * Works the same way as afterDotTwo, for the days field with one decimal.
     */
    public void afterDotOne(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // A dot past index 9 cuts the text to its first 9 characters. For example,
                    // "1234567890.5" becomes "123456789".
                    if (s.toString().indexOf(".") > 9) {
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
                    // More than one digit after the dot is cut. For example, "2.55" becomes "2.5".
                    if (s.length() - 1 - s.toString().indexOf(".") > 1) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 2);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }
                // A leading zero followed by a digit is reduced to "0". For example, "07" becomes
                // "0".
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editText.setText(s.subSequence(0, 1));
                        editText.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (editText.getText() != null) {
                    String editTxtString = editText.getText().toString().trim();
                    if (editTxtString != null && !editTxtString.equals("")) {
                        // A leading dot gets a "0" in front, so ".5" becomes "0.5" with the cursor
                        // after "0.".
                        if (editTxtString.substring(0, 1).equals(".")) {
                            editText.setText("0" + editTxtString);
                            editText.setSelection(2);
                            return;
                        }
                    }
                }

            }
        });

    }

}
