/*
 * Decides which action buttons an approval detail screen shows to the logged-in user, and builds
 * the dialogs those buttons open. The visibility checks compare loan, refund, reimbursement or
 * approval-node data with the user held by BeanManager. Each check catches any exception and
 * answers false, so missing or partial data hides the action. Every dialog is a centered TDialog
 * built through the same builder chain. Most of them also fill a row of remark chips from an
 * ApprovalRemarkPresenter, and tapping a chip appends its text to the input. The entered text goes
 * back to the caller through a listener callback together with the dialog. setPagekey has to be
 * called before the approval-node check for its page override to apply.
 */
package com.melnono.oa.ui.home.work.approvemsg;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.melnono.oa.R;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.manage.entity.entity.LoanDetailEntity;
import com.melnono.oa.manage.entity.entity.NameEntity;
import com.melnono.oa.manage.entity.entity.QueryRefundDetailEntity;
import com.melnono.oa.manage.entity.entity.ReimbursementDetailEntity;
import com.melnono.oa.manage.entity.entity.TaskInfoDtos;
import com.melnono.oa.manage.entity.response.ApprovalRemarkListResponse;
import com.melnono.oa.manage.service.impl.approvalremark.IApprovalRemarkListListener;
import com.melnono.oa.ui.home.me.approvalremark.ApprovalRemarkPresenter;
import com.melnono.oa.ui.utils.TextWatcherUtils;
import com.melnono.oa.ui.view.dialog.TDialog;
import com.melnono.oa.ui.view.dialog.base.BindViewHolder;
import com.melnono.oa.ui.view.dialog.listener.OnBindViewListener;
import com.melnono.oa.ui.view.dialog.listener.OnViewClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Its only state is pagekey. Instance methods are synchronized on the helper instance, and the
 * static alert builder is synchronized on the class.
 */
public class ApplyDetailHelper {

    /**
     * Read only by isShowFormLayout(ApplyDetailCellEntity). The value approveByMeFragment lets the
     * approval buttons show even when the current user is the first node's staff. Until setPagekey
     * is called the field is null, which compares like any other non-matching page.
     */
    private String pagekey;

    /**
     * Call this before the approval-node visibility check. That check reads the field at call
     * time, so a later call changes later results.
     */
    public void setPagekey(String pagekey) {
        this.pagekey = pagekey;
    }

    /**
     * 我的借款  当前登录用户是审批人且状态为已提交时可见
     *
     * @param loanDetailEntity
     * @return
     */
    public synchronized boolean isShowFormLayout(LoanDetailEntity loanDetailEntity) {
        // Returns true only when the loan's status is 1 and at least one task's currentName equals
        // the logged-in userName. The status belongs to the loan, not to a task, so the loop only
        // looks for a matching task. A null entity or null task list gives false, and null task
        // entries are skipped. A null currentName or missing user info throws into the catch,
        // which also returns false.
        try {
            if (loanDetailEntity != null
                    && loanDetailEntity.taskInfoDtosList != null) {
                // Example: status 1 with tasks [someone else, me] returns true at the second task.
                // Status 2 with the same tasks runs the whole loop and returns false.
                for (TaskInfoDtos taskInfoDtos : loanDetailEntity.taskInfoDtosList) {
                    if (taskInfoDtos != null
                            && taskInfoDtos.currentName.equals(BeanManager.getInstance().getUserInfo().userName)) {
                        if (loanDetailEntity.status == 1) {
                            //可见 已提交
                            return true;
                        }
                    }
                }
                // Reached when no task names the user, or when one does but the status is not 1.
                return false;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 我的送审  当前登录用户是审批人且状态为已提交时可见
     *
     * @param refundDetailEntity
     * @return
     */
    public synchronized boolean isShowFormLayout(QueryRefundDetailEntity refundDetailEntity) {
        // Applies the same rule as the loan check, but reads the refund's taskInfoDtos field. It
        // returns true only for status 1 with a task whose currentName equals the logged-in
        // userName. Null input, a null list or any exception yields false.
        try {
            if (refundDetailEntity != null
                    && refundDetailEntity.taskInfoDtos != null) {
                for (TaskInfoDtos taskInfoDtos : refundDetailEntity.taskInfoDtos) {
                    if (taskInfoDtos != null
                            && taskInfoDtos.currentName.equals(BeanManager.getInstance().getUserInfo().userName)) {

                        // Every matching task leads to the same status test, so an empty task list
                        // and a status other than 1 both end in false.
                        if (refundDetailEntity.status == 1) {
                            //可见 已提交
                            return true;
                        }

                    }
                }
                return false;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 我的送审  当前登录用户是审批人且状态为已提交时可见
     *
     * @param reimbursementDetailEntity
     * @return
     */
    public synchronized boolean isShowFormLayout(ReimbursementDetailEntity reimbursementDetailEntity) {
        // Applies the same rule again, reading the reimbursement's taskInfoDtosList. It returns
        // true only for status 1 plus a task named after the logged-in userName, and false for
        // null data or any exception.
        try {
            if (reimbursementDetailEntity != null
                    && reimbursementDetailEntity.taskInfoDtosList != null) {
                for (TaskInfoDtos taskInfoDtos : reimbursementDetailEntity.taskInfoDtosList) {
                    if (taskInfoDtos != null
                            && taskInfoDtos.currentName.equals(BeanManager.getInstance().getUserInfo().userName)) {
                        if (reimbursementDetailEntity.status == 1) {
                            //可见 已提交
                            return true;
                        }
                    }
                }
                return false;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 我审批的   是否可见操作按钮
     *
     * @param reimbursementDetailEntity
     * @return
     */
    public synchronized boolean isShowFormLayout(ApplyDetailCellEntity reimbursementDetailEntity) {
        // Unlike the name-based checks, this one matches by id. A node belongs to the current user
        // when its staff id or its principal's id equals userId.
        try {
            if (reimbursementDetailEntity != null
                    && reimbursementDetailEntity.approveNodesList != null) {
                // Holds the first node's staff id, which is not necessarily the logged-in user's
                // id. An empty list makes get(0) throw, and the catch turns that into false.
                long nowLoginUserId = reimbursementDetailEntity.approveNodesList.get(0).staff.id;
                // Only the first node that both belongs to the user and has statusEnum value 1
                // decides the answer. Belonging nodes with any other value are passed over. A node
                // whose staff is null throws into the catch, which returns false.
                for (ApplyDetailCellEntity.ApproveNodeEntity approveNodeEntity : reimbursementDetailEntity.approveNodesList) {
                    if (approveNodeEntity != null
                            && (approveNodeEntity.staff.id == BeanManager.getInstance().getUserInfo().userId
                            || (approveNodeEntity.principal != null && approveNodeEntity.principal.id == BeanManager.getInstance().getUserInfo().userId))) {
                        // The status is read from the matching node here, not from the whole
                        // application as in the recall and re-edit checks.
                        if (approveNodeEntity.statusEnum.value == 1) {
                            // Example: nodes [staff=me, staff=X with principal=me and value 1].
                            // With pagekey null, the first node's staff is me, so the method
                            // returns false. With pagekey approveByMeFragment it returns true. If
                            // the first node's staff were anyone else, it would return true on any
                            // page.
                            if (nowLoginUserId != BeanManager.getInstance().getUserInfo().userId
                                    || "approveByMeFragment".equals(pagekey)) {
                                //可见 待审批，且第一个节点不是当前登录用户或处于我审批的页面
                                return true;
                            }
                            return false;
                        }
                    }
                }
                // No node both belongs to the user and has status value 1.
                return false;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 我的发起  是否可见撤销按钮
     *
     * @param reimbursementDetailEntity
     * @return
     */
    public synchronized boolean isShowRecallFormLayout(ApplyDetailCellEntity reimbursementDetailEntity) {
        // Decides only from the first node. Returns true when that node's staff id equals the
        // logged-in userId and the application's own statusEnum value is 0, 1 or 2. A null entity,
        // a null or empty list, or a null first node gives false. A null staff or statusEnum
        // throws into the catch and also gives false.
        try {
            if (reimbursementDetailEntity != null
                    && reimbursementDetailEntity.approveNodesList != null
                    && reimbursementDetailEntity.approveNodesList.size() > 0) {
                ApplyDetailCellEntity.ApproveNodeEntity approveNodeEntity = reimbursementDetailEntity.approveNodesList.get(0);
                // Only the first node's staff is compared; a user who appears only in later nodes
                // never sees this button.
                if (approveNodeEntity != null
                        && approveNodeEntity.staff.id == BeanManager.getInstance().getUserInfo().userId) {

                    if (reimbursementDetailEntity.statusEnum.value == 0
                            || reimbursementDetailEntity.statusEnum.value == 1
                            || reimbursementDetailEntity.statusEnum.value == 2) {
                        //可见 待审批且审批列表的第一个就是我
                        return true;
                    }

                }
                return false;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 我的发起  是否可见重新编辑按钮
     *
     * @param reimbursementDetailEntity
     * @return
     */
    public synchronized boolean isShowReeditFormLayout(ApplyDetailCellEntity reimbursementDetailEntity) {
        // Uses the same first-node test as the recall check, with the application statusEnum value
        // required to be 3 or 5. The recall check accepts only 0 to 2, so for one entity the two
        // checks never both return true.
        try {
            if (reimbursementDetailEntity != null
                    && reimbursementDetailEntity.approveNodesList != null
                    && reimbursementDetailEntity.approveNodesList.size() > 0) {
                ApplyDetailCellEntity.ApproveNodeEntity approveNodeEntity = reimbursementDetailEntity.approveNodesList.get(0);
                if (approveNodeEntity != null
                        && approveNodeEntity.staff.id == BeanManager.getInstance().getUserInfo().userId) {

                    if (reimbursementDetailEntity.statusEnum.value == 3
                            || reimbursementDetailEntity.statusEnum.value == 5) {
                        //可见 被拒绝且审批列表的第一个就是我
                        return true;
                    }
                    return false;
                }
                return false;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * 同意 对话框
     *
     * @param appCompatActivity
     */
    public synchronized TDialog showApplyAgreeDialog(final AppCompatActivity appCompatActivity, final IApplyDetailDialogListener applyDetailDialogListener) {
        // Returns null and shows nothing when the activity is null or already destroyed. It also
        // returns null when building or showing the dialog throws, so callers must accept a null
        // result.
        if (appCompatActivity != null && !appCompatActivity.isDestroyed()) {
            try {
                // The builder chain shared by the approval dialogs: 75% of the screen width,
                // centered, dimmed by 0.6, and closable by an outside tap or by back. The dismiss
                // listener is empty, so closing the dialog that way sends nothing to
                // applyDetailDialogListener.
                TDialog tDialog = (new TDialog.Builder(appCompatActivity.getSupportFragmentManager()))
                        .setLayoutRes(R.layout.approval_agree_dialog)
                        .setScreenWidthAspect(appCompatActivity, 0.75f)
                        .setGravity(Gravity.CENTER)
                        .setTag("DialogTest")
                        .setDimAmount(0.6f)
                        .setCancelableOutside(true)
                        .setCancelable(true)
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {

                            }
                        })
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder bindViewHolder) {
                                // A new presenter is created on every bind. Chips are added only
                                // inside its success callback, so the row starts empty.
                                ApprovalRemarkPresenter mPresenter = new ApprovalRemarkPresenter(appCompatActivity);
                                LinearLayout newlineLinearLl = bindViewHolder.getView(R.id.newline_linear_ll);
                                EditText editText = bindViewHolder.getView(R.id.approval_agree_info_et);
                                // Runs TextWatcherUtils.inputFilter and then caps the opinion at
                                // 200 characters. The same pair is assigned again when a button is
                                // clicked.
                                InputFilter[] filters = {TextWatcherUtils.inputFilter, new InputFilter.LengthFilter(200)};
                                editText.setFilters(filters);
                                mPresenter.setApprovalRemark(new IApprovalRemarkListListener() {
                                    @Override
                                    public void success(ApprovalRemarkListResponse listResponse) {
                                        // Replaces a null list with an empty one in the response
                                        // object itself, so the loop adds no chips.
                                        if (listResponse.approvalRemarkList == null) {
                                            listResponse.approvalRemarkList = new ArrayList<>();
                                        }
                                        List<NameEntity> items = listResponse.approvalRemarkList;
                                        for (int i = 0; i < items.size(); i++) {
                                            // Inflates one chip per entry without attaching it to
                                            // a parent. A null entry still adds a chip, just with
                                            // no text.
                                            LinearLayout item = (LinearLayout) LayoutInflater.from(appCompatActivity).inflate(R.layout.approval_remark_use_item, null, false);
                                            TextView textView = item.findViewById(R.id.text);
                                            if (items.get(i) != null) {
                                                textView.setText(items.get(i).name);
                                            }
                                            newlineLinearLl.addView(item);
                                            textView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    //第一步：添加到图文框，第二步添加背景
                                                    editText.setText(editText.getText().toString() + textView.getText());
                                                    // The appended text goes through setText, so the
                                                    // 200-character length filter trims the combined
                                                    // result. For example, 190 existing characters plus
                                                    // a 15-character chip leave 200. Moving the cursor
                                                    // to the end lets typing continue after the inserted
                                                    // remark.
                                                    editText.setSelection(editText.getText().length());

                                                    // Resets every chip in the row to the gray
                                                    // background and the shared text-color constant. The
                                                    // tapped chip is highlighted afterwards, so only one
                                                    // chip looks selected even though repeated taps keep
                                                    // appending text.
                                                    for (int j = 0; j < newlineLinearLl.getChildCount(); j++) {
                                                        newlineLinearLl.getChildAt(j).findViewById(R.id.text).setBackgroundResource(R.drawable.gray_cornor_background);
                                                        ((TextView) newlineLinearLl.getChildAt(j).findViewById(R.id.text)).setTextColor(-8355712);
                                                    }
                                                    textView.setBackgroundResource(R.drawable.blue_cornor100_white_background);
                                                    // Must come after the reset loop; in the opposite
                                                    // order, the loop would overwrite this chip's
                                                    // highlight.
                                                    textView.setTextColor(-11892485);
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void failure(NetError error) {
                                        // On failure, a toast shows the server message, and the
                                        // dialog stays usable with an empty chip row.
                                        ToastAlert.showShort(error.getmServerMessage());
                                    }
                                });
                            }
                        })
                        .addOnClickListener(R.id.cancel_tv, R.id.comfire_pass_Tv)
                        .setOnViewClickListener(new OnViewClickListener() {
                            @Override
                            public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                                // Looks the field up again through the holder at click time and
                                // assigns the same filters, replacing the array set during
                                // binding.
                                EditText editText = viewHolder.getView(R.id.approval_agree_info_et);
                                InputFilter[] filters = {TextWatcherUtils.inputFilter, new InputFilter.LengthFilter(200)};
                                editText.setFilters(filters);
                                switch (view.getId()) {
                                    case R.id.cancel_tv:
                                        tDialog.dismiss();
                                        break;
                                    case R.id.comfire_pass_Tv:
                                        // Cancel only dismisses. Confirm dismisses first and then
                                        // calls the listener, so the listener receives a dialog
                                        // that is already closing.
                                        tDialog.dismiss();
                                        if (applyDetailDialogListener != null && editText != null) {
                                            // No emptiness check here: an empty opinion is passed
                                            // on as an empty string after emoji filtering.
                                            applyDetailDialogListener.clcikApplyComfirmBtn(TextWatcherUtils.filterEmoji(editText.getText().toString()), tDialog);
                                        }
                                        break;
                                    default:
                                }
                            }
                        })
                        .create()
                        .show();
                return tDialog;
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }


    /**
     * 修改排课
     *
     * @param appCompatActivity
     */
    public synchronized TDialog fixPaikeDialog(final AppCompatActivity appCompatActivity, final IApplyDetailDialogListener applyDetailDialogListener) {
        // Uses the same builder chain as the agree dialog, but with the fix_paike_info_dialog
        // layout, an empty bind step and no remark chips. It returns null for a null or destroyed
        // activity, or when building or showing throws.
        if (appCompatActivity != null && !appCompatActivity.isDestroyed()) {
            try {
                TDialog tDialog = (new TDialog.Builder(appCompatActivity.getSupportFragmentManager()))
                        .setLayoutRes(R.layout.fix_paike_info_dialog)
                        .setScreenWidthAspect(appCompatActivity, 0.75f)
                        .setGravity(Gravity.CENTER)
                        .setTag("DialogTest")
                        .setDimAmount(0.6f)
                        .setCancelableOutside(true)
                        .setCancelable(true)
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {

                            }
                        })
                        .setOnBindViewListener(new OnBindViewListener() {
                            // Nothing is bound, so the input gets its filters only when a button
                            // is clicked.
                            @Override
                            public void bindView(BindViewHolder bindViewHolder) {
                            }
                        })
                        .addOnClickListener(R.id.cancel_tv, R.id.comfire_pass_Tv)
                        .setOnViewClickListener(new OnViewClickListener() {
                            @Override
                            public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                                // The 200-character limit is first applied here, on click. Filters
                                // affect only later edits, so text typed before the first click is
                                // not cut back.
                                EditText editText = viewHolder.getView(R.id.approval_agree_info_et);
                                InputFilter[] filters = {TextWatcherUtils.inputFilter, new InputFilter.LengthFilter(200)};
                                editText.setFilters(filters);
                                switch (view.getId()) {
                                    case R.id.cancel_tv:
                                        tDialog.dismiss();
                                        break;
                                    case R.id.comfire_pass_Tv:
                                        // Confirm does not dismiss. The listener receives the
                                        // still-open dialog and is responsible for closing it.
                                        if (applyDetailDialogListener != null && editText != null) {
                                            applyDetailDialogListener.clcikApplyComfirmBtn(TextWatcherUtils.filterEmoji(editText.getText().toString()), tDialog);
                                        }
                                        break;
                                    default:
                                }
                            }
                        })
                        .create()
                        .show();
                return tDialog;
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * 转发回复  意见
     *
     * @param appCompatActivity
     */
    public synchronized TDialog showForwardReplyDialog(final AppCompatActivity appCompatActivity,
                                                       final IApplyDetailDialogListener applyDetailDialogListener,
                                                       final String forwordName, final String forwordContent) {
        // Forward-reply variant. It shows who forwarded the item and what they wrote, and it
        // requires a non-empty opinion before calling the listener.
        if (appCompatActivity != null && !appCompatActivity.isDestroyed()) {
            try {
                TDialog tDialog = (new TDialog.Builder(appCompatActivity.getSupportFragmentManager()))
                        .setLayoutRes(R.layout.forward_reply_dialog)
                        .setScreenWidthAspect(appCompatActivity, 0.75f)
                        .setGravity(Gravity.CENTER)
                        .setTag("DialogTest")
                        .setDimAmount(0.6f)
                        .setCancelableOutside(true)
                        .setCancelable(true)
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {

                            }
                        })
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder bindViewHolder) {
                                // Same presenter-driven chip row as the agree dialog. A chip tap
                                // appends to approval_agree_info_et, the field that confirm reads.
                                ApprovalRemarkPresenter mPresenter = new ApprovalRemarkPresenter(appCompatActivity);
                                LinearLayout newlineLinearLl = bindViewHolder.getView(R.id.newline_linear_ll);
                                TextView textView1 = bindViewHolder.getView(R.id.tv_title);
                                // The title begins with a red asterisk rendered from HTML.
                                textView1.setText(Html.fromHtml("<font color='#FF0000'>*</font>添加意见"));
                                EditText editText = bindViewHolder.getView(R.id.approval_agree_info_et);
                                InputFilter[] filters = {TextWatcherUtils.inputFilter, new InputFilter.LengthFilter(200)};
                                editText.setFilters(filters);
                                TextView textView2 = bindViewHolder.getView(R.id.tv_reply);
                                // Shows forwordName, then @我:, then forwordContent. A null name or
                                // content appears as the word null, because Java string
                                // concatenation prints it that way.
                                textView2.setText(forwordName+"@我:"+forwordContent);
                                mPresenter.setApprovalRemark(new IApprovalRemarkListListener() {
                                    @Override
                                    public void success(ApprovalRemarkListResponse listResponse) {
                                        // Writes an empty list back into a null response field so
                                        // the loop below simply runs zero times.
                                        if (listResponse.approvalRemarkList == null) {
                                            listResponse.approvalRemarkList = new ArrayList<>();
                                        }
                                        List<NameEntity> items = listResponse.approvalRemarkList;
                                        for (int i = 0; i < items.size(); i++) {
                                            // One unattached chip is inflated per remark; a null
                                            // remark produces a blank chip.
                                            LinearLayout item = (LinearLayout) LayoutInflater.from(appCompatActivity).inflate(R.layout.approval_remark_use_item, null, false);
                                            TextView textView = item.findViewById(R.id.text);
                                            if (items.get(i) != null) {
                                                textView.setText(items.get(i).name);
                                            }
                                            newlineLinearLl.addView(item);
                                            textView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    //第一步：添加到图文框，第二步添加背景
                                                    editText.setText(editText.getText().toString() + textView.getText());
                                                    // The appended text passes through the 200-character
                                                    // filter, and the cursor moves to the end of the
                                                    // result.
                                                    editText.setSelection(editText.getText().length());

                                                    // Resets all chips, then highlights the tapped one,
                                                    // so only one chip is colored at a time.
                                                    for (int j = 0; j < newlineLinearLl.getChildCount(); j++) {
                                                        newlineLinearLl.getChildAt(j).findViewById(R.id.text).setBackgroundResource(R.drawable.gray_cornor_background);
                                                        ((TextView) newlineLinearLl.getChildAt(j).findViewById(R.id.text)).setTextColor(-8355712);
                                                    }
                                                    textView.setBackgroundResource(R.drawable.blue_cornor100_white_background);
                                                    textView.setTextColor(-11892485);
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void failure(NetError error) {
                                        // A failed remark request only shows a toast, leaving the
                                        // dialog usable.
                                        ToastAlert.showShort(error.getmServerMessage());
                                    }
                                });
                            }
                        })
                        .addOnClickListener(R.id.cancel_tv, R.id.comfire_pass_Tv)
                        .setOnViewClickListener(new OnViewClickListener() {
                            @Override
                            public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                                EditText editText = viewHolder.getView(R.id.approval_agree_info_et);
                                InputFilter[] filters = {TextWatcherUtils.inputFilter, new InputFilter.LengthFilter(200)};
                                editText.setFilters(filters);
                                Editable msgStr;
                                switch (view.getId()) {
                                    case R.id.cancel_tv:
                                        tDialog.dismiss();
                                        break;
                                    case R.id.comfire_pass_Tv:
                                        // Only a non-empty opinion dismisses the dialog and
                                        // reaches the listener. An empty one shows a short toast
                                        // and leaves the dialog open for typing. Text made only of
                                        // spaces counts as non-empty, because the check compares
                                        // with the empty string without trimming.
                                        msgStr = editText.getText();
                                        if (msgStr != null) {
                                            if (!"".equals(msgStr.toString())) {
                                                tDialog.dismiss();
                                                if (applyDetailDialogListener != null && editText != null) {
                                                    applyDetailDialogListener.clcikApplyComfirmBtn(TextWatcherUtils.filterEmoji(editText.getText().toString()), tDialog);
                                                }
                                            } else
                                                Toast.makeText(appCompatActivity, "意见不能为空", Toast.LENGTH_SHORT).show();
                                        }
                                        break;
                                    default:
                                }
                            }
                        })
                        .create()
                        .show();
                return tDialog;
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * 转发回复  意见
     *
     * @param appCompatActivity
     */
    public synchronized TDialog showForwardReplyDialogNew(final AppCompatActivity appCompatActivity,final String forwardType,
                                                       final IApplyDetailDialogListener applyDetailDialogListener,
                                                       final String forwordName, final String forwordContent) {
        // Extends showForwardReplyDialog with forwardType, which picks the input hint and decides
        // whether an empty opinion may be submitted.
        if (appCompatActivity != null && !appCompatActivity.isDestroyed()) {
            try {
                TDialog tDialog = (new TDialog.Builder(appCompatActivity.getSupportFragmentManager()))
                        .setLayoutRes(R.layout.forward_reply_dialog)
                        .setScreenWidthAspect(appCompatActivity, 0.75f)
                        .setGravity(Gravity.CENTER)
                        .setTag("DialogTest")
                        .setDimAmount(0.6f)
                        .setCancelableOutside(true)
                        .setCancelable(true)
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {

                            }
                        })
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder bindViewHolder) {
                                ApprovalRemarkPresenter mPresenter = new ApprovalRemarkPresenter(appCompatActivity);
                                LinearLayout newlineLinearLl = bindViewHolder.getView(R.id.newline_linear_ll);
                                TextView textView1 = bindViewHolder.getView(R.id.tv_title);
                                textView1.setText(Html.fromHtml("<font color='#FF0000'>*</font>添加意见"));
                                EditText editText = bindViewHolder.getView(R.id.approval_agree_info_et);
                                InputFilter[] filters = {TextWatcherUtils.inputFilter, new InputFilter.LengthFilter(200)};
                                editText.setFilters(filters);
                                // The values "" and "1" get the optional hint and "2" gets the
                                // required one. Any other value keeps the layout's own hint. A
                                // null forwardType makes the string switch throw a
                                // NullPointerException.
                                switch (forwardType){
                                    case "":
                                    case "1":
                                        editText.setHint("请在此输入您的意见，字数在200字以内，非必填");
                                        break;
                                    case "2":
                                        editText.setHint("请在此输入您的意见，字数在200字以内，必填");
                                        break;
                                }
                                TextView textView2 = bindViewHolder.getView(R.id.tv_reply);
                                textView2.setText(forwordName+"@我:"+forwordContent);
                                // Loads remark chips exactly as the other chip dialogs do; a
                                // failure leaves the row empty and shows the server message.
                                mPresenter.setApprovalRemark(new IApprovalRemarkListListener() {
                                    @Override
                                    public void success(ApprovalRemarkListResponse listResponse) {
                                        // Writes an empty list back into a null response field so
                                        // no chips are added.
                                        if (listResponse.approvalRemarkList == null) {
                                            listResponse.approvalRemarkList = new ArrayList<>();
                                        }
                                        List<NameEntity> items = listResponse.approvalRemarkList;
                                        for (int i = 0; i < items.size(); i++) {
                                            // One chip per remark; a null remark still produces a
                                            // chip without text.
                                            LinearLayout item = (LinearLayout) LayoutInflater.from(appCompatActivity).inflate(R.layout.approval_remark_use_item, null, false);
                                            TextView textView = item.findViewById(R.id.text);
                                            if (items.get(i) != null) {
                                                textView.setText(items.get(i).name);
                                            }
                                            newlineLinearLl.addView(item);
                                            textView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    //第一步：添加到图文框，第二步添加背景
                                                    editText.setText(editText.getText().toString() + textView.getText());
                                                    // Appending goes through setText, so the
                                                    // 200-character filter trims the result, and the
                                                    // cursor ends up after the last character.
                                                    editText.setSelection(editText.getText().length());

                                                    // Resets every chip, then highlights the tapped one
                                                    // last so its colors survive the reset.
                                                    for (int j = 0; j < newlineLinearLl.getChildCount(); j++) {
                                                        newlineLinearLl.getChildAt(j).findViewById(R.id.text).setBackgroundResource(R.drawable.gray_cornor_background);
                                                        ((TextView) newlineLinearLl.getChildAt(j).findViewById(R.id.text)).setTextColor(-8355712);
                                                    }
                                                    textView.setBackgroundResource(R.drawable.blue_cornor100_white_background);
                                                    textView.setTextColor(-11892485);
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void failure(NetError error) {
                                        ToastAlert.showShort(error.getmServerMessage());
                                    }
                                });
                            }
                        })
                        .addOnClickListener(R.id.cancel_tv, R.id.comfire_pass_Tv)
                        .setOnViewClickListener(new OnViewClickListener() {
                            @Override
                            public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                                // Looks the field up again and reassigns the same two filters on
                                // each click.
                                EditText editText = viewHolder.getView(R.id.approval_agree_info_et);
                                InputFilter[] filters = {TextWatcherUtils.inputFilter, new InputFilter.LengthFilter(200)};
                                editText.setFilters(filters);
                                Editable msgStr;
                                switch (view.getId()) {
                                    case R.id.cancel_tv:
                                        tDialog.dismiss();
                                        break;
                                    case R.id.comfire_pass_Tv:
                                        msgStr = editText.getText();
                                        if (msgStr != null) {
                                            // Confirm has three outcomes. Non-empty text is
                                            // emoji-filtered and passed on after dismissing. Empty
                                            // text with forwardType "1" dismisses and passes null.
                                            // Any other forwardType, including "" and "2", shows
                                            // the empty-opinion toast and keeps the dialog open.
                                            if (!"".equals(msgStr.toString())) {
                                                tDialog.dismiss();
                                                if (applyDetailDialogListener != null && editText != null) {
                                                    applyDetailDialogListener.clcikApplyComfirmBtn(TextWatcherUtils.filterEmoji(editText.getText().toString()), tDialog);
                                                }
                                            } else if("1".equals(forwardType)){
                                                // For the optional case, the listener receives null
                                                // rather than an empty string, so it must handle a
                                                // null opinion.
                                                tDialog.dismiss();
                                                if (applyDetailDialogListener != null && editText != null) {
                                                    applyDetailDialogListener.clcikApplyComfirmBtn(null, tDialog);
                                                }
                                            }else
                                                Toast.makeText(appCompatActivity, "意见不能为空", Toast.LENGTH_SHORT).show();
                                        }
                                        break;
                                    default:
                                }
                            }
                        })
                        .create()
                        .show();
                return tDialog;
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * 添加备注 对话框
     *
     * @param appCompatActivity
     */
    public synchronized TDialog showAddNotesDialog(final AppCompatActivity appCompatActivity,final IApplyDetailDialog1Listener iApplyDetailDialogListener, final int position, final String content) {
        // Edits a note for one item. content pre-fills the field, and position is handed back
        // unchanged so the caller knows which entry the note belongs to. This dialog uses
        // IApplyDetailDialog1Listener instead of the shared listener type and has no remark chips.
        if (appCompatActivity != null && !appCompatActivity.isDestroyed()) {
            try {
                TDialog tDialog = (new TDialog.Builder(appCompatActivity.getSupportFragmentManager()))
                        .setLayoutRes(R.layout.add_notes_dialog)
                        .setScreenWidthAspect(appCompatActivity, 0.75f)
                        .setGravity(Gravity.CENTER)
                        .setTag("DialogTest")
                        .setDimAmount(0.6f)
                        .setCancelableOutside(true)
                        .setCancelable(true)
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {

                            }
                        })
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder bindViewHolder) {
                                // This layout's field is not given the 200-character filter pair;
                                // its limit of 300 is passed to TextWatcherUtils.setListener
                                // below.
                                EditText editText = bindViewHolder.getView(R.id.approval_agree_info_et);
                                final TextView textView = (TextView) bindViewHolder.getView(R.id.count_tv);
                                // Each time the watcher reports, the SpannableStringBuilder it
                                // produces is written into count_tv.
                                TextWatcherUtils.setListener(editText, 300, new TextWatcherUtils.ITextWatcherListener() {
                                    @Override
                                    public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String resultStr) {
                                        textView.setText(spannableStringBuilder);
                                    }
                                });
                                // Runs after the watcher is attached. Null or empty content leaves
                                // the field as laid out; otherwise the text is set and the cursor
                                // placed at its end.
                                if(content!=null&&!"".equals(content)){
                                    editText.setText(content);
                                    editText.setSelection(editText.getText().length());
                                }
                            }
                        })
                        .addOnClickListener(R.id.cancel_tv, R.id.comfire_pass_Tv)
                        .setOnViewClickListener(new OnViewClickListener() {
                            @Override
                            public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                                // The field is read fresh on click; no filters are reassigned for
                                // this dialog.
                                EditText editText = viewHolder.getView(R.id.approval_agree_info_et);
                                switch (view.getId()) {
                                    case R.id.cancel_tv:
                                        tDialog.dismiss();
                                        break;
                                    case R.id.comfire_pass_Tv:
                                        // Passes the raw text, without emoji filtering, along with
                                        // position. The dialog is dismissed only after the
                                        // callback returns.
                                        iApplyDetailDialogListener.clickApplyComfirmBtn(editText.getEditableText().toString(), position);
                                        tDialog.dismiss();
                                        break;
                                    default:
                                }
                            }
                        })
                        .create()
                        .show();
                return tDialog;
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * 拒绝 对话框
     *
     * @param appCompatActivity
     */
    public synchronized TDialog showApplyRejectDialog(final AppCompatActivity appCompatActivity, final IApplyDetailDialogListener applyDetailDialogListener) {
        // Reject dialog. It uses the approval_reject_dialog layout, whose field id is
        // approval_reject_info_et, and otherwise keeps the agree dialog's builder chain, chip row
        // and 200-character limit.
        if (appCompatActivity != null && !appCompatActivity.isDestroyed()) {
            try {
                TDialog tDialog = (new TDialog.Builder(appCompatActivity.getSupportFragmentManager()))
                        .setLayoutRes(R.layout.approval_reject_dialog)
                        .setScreenWidthAspect(appCompatActivity, 0.75f)
                        .setGravity(Gravity.CENTER)
                        .setTag("DialogTest")
                        .setDimAmount(0.6f)
                        .setCancelableOutside(true)
                        .setCancelable(true)
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {

                            }
                        })
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder bindViewHolder) {
                                // A fresh presenter per bind; chips appear only from its success
                                // callback.
                                ApprovalRemarkPresenter mPresenter = new ApprovalRemarkPresenter(appCompatActivity);
                                LinearLayout newlineLinearLl = bindViewHolder.getView(R.id.newline_linear_ll);
                                // Chip taps and the confirm handler both use
                                // approval_reject_info_et, so the id must stay the same in both
                                // places.
                                EditText editText = bindViewHolder.getView(R.id.approval_reject_info_et);
                                InputFilter[] filters = {TextWatcherUtils.inputFilter, new InputFilter.LengthFilter(200)};
                                editText.setFilters(filters);
                                mPresenter.setApprovalRemark(new IApprovalRemarkListListener() {
                                    @Override
                                    public void success(ApprovalRemarkListResponse listResponse) {
                                        // A null remark list is replaced in place with an empty
                                        // one, so no chips are added.
                                        if (listResponse.approvalRemarkList == null) {
                                            listResponse.approvalRemarkList = new ArrayList<>();
                                        }
                                        List<NameEntity> items = listResponse.approvalRemarkList;
                                        for (int i = 0; i < items.size(); i++) {
                                            // One chip per remark; a null remark still yields a
                                            // blank chip.
                                            LinearLayout item = (LinearLayout) LayoutInflater.from(appCompatActivity).inflate(R.layout.approval_remark_use_item, null, false);
                                            TextView textView = item.findViewById(R.id.text);
                                            if (items.get(i) != null) {
                                                textView.setText(items.get(i).name);
                                            }
                                            newlineLinearLl.addView(item);
                                            textView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    //第一步：添加到图文框，第二步添加背景
                                                    editText.setText(editText.getText().toString() + textView.getText());
                                                    // The 200-character filter trims the combined text,
                                                    // and the cursor moves to its end.
                                                    editText.setSelection(editText.getText().length());

                                                    // Resets all chips, then marks the tapped one,
                                                    // leaving a single highlighted chip.
                                                    for (int j = 0; j < newlineLinearLl.getChildCount(); j++) {
                                                        newlineLinearLl.getChildAt(j).findViewById(R.id.text).setBackgroundResource(R.drawable.gray_cornor_background);
                                                        ((TextView) newlineLinearLl.getChildAt(j).findViewById(R.id.text)).setTextColor(-8355712);
                                                    }
                                                    textView.setBackgroundResource(R.drawable.blue_cornor100_white_background);
                                                    textView.setTextColor(-11892485);
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void failure(NetError error) {
                                        // A failed remark request only shows a toast; the dialog
                                        // stays open and usable.
                                        ToastAlert.showShort(error.getmServerMessage());
                                    }
                                });
                            }
                        })
                        .addOnClickListener(R.id.cancel_tv, R.id.comfire_pass_Tv)
                        .setOnViewClickListener(new OnViewClickListener() {
                            @Override
                            public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                                // Same field lookup and filter reassignment as at bind time.
                                EditText editText = viewHolder.getView(R.id.approval_reject_info_et);
                                InputFilter[] filters = {TextWatcherUtils.inputFilter, new InputFilter.LengthFilter(200)};
                                editText.setFilters(filters);
                                switch (view.getId()) {
                                    case R.id.cancel_tv:
                                        tDialog.dismiss();
                                        break;
                                    case R.id.comfire_pass_Tv:

                                        // Confirm neither dismisses nor requires text. The
                                        // listener gets the filtered text, possibly empty,
                                        // together with the open dialog, and must dismiss it
                                        // itself.
                                        if (applyDetailDialogListener != null && editText != null) {
                                            applyDetailDialogListener.clcikApplyComfirmBtn(TextWatcherUtils.filterEmoji(editText.getText().toString()), tDialog);
                                        }
                                        break;
                                    default:
                                }
                            }
                        })
                        .create()
                        .show();
                return tDialog;
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * 批注
     *
     * @param appCompatActivity
     */
    public synchronized TDialog showApplyPiZhuDialog(final AppCompatActivity appCompatActivity, final IApplyDetailDialogListener applyDetailDialogListener) {
        // Annotation dialog. It reuses the reject layout and replaces the title and hint during
        // binding. Confirm passes the text even when it is empty, leaving any required-text check
        // to the listener.
        if (appCompatActivity != null && !appCompatActivity.isDestroyed()) {
            try {
                TDialog tDialog = (new TDialog.Builder(appCompatActivity.getSupportFragmentManager()))
                        .setLayoutRes(R.layout.approval_reject_dialog)
                        .setScreenWidthAspect(appCompatActivity, 0.75f)
                        .setGravity(Gravity.CENTER)
                        .setTag("DialogTest")
                        .setDimAmount(0.6f)
                        .setCancelableOutside(true)
                        .setCancelable(true)
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {

                            }
                        })
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder bindViewHolder) {
                                // Same per-bind presenter and chip row as the reject dialog.
                                ApprovalRemarkPresenter mPresenter = new ApprovalRemarkPresenter(appCompatActivity);
                                LinearLayout newlineLinearLl = bindViewHolder.getView(R.id.newline_linear_ll);
                                // Overrides the reject layout's title and hint so the shared
                                // layout reads as an annotation form.
                                TextView title = bindViewHolder.getView(R.id.title_tv);
                                title.setText("批注意见");
                                EditText editText = bindViewHolder.getView(R.id.approval_reject_info_et);
                                editText.setHint("请在此输入批注意见，字数在200字以内，必填");
                                InputFilter[] filters = {TextWatcherUtils.inputFilter, new InputFilter.LengthFilter(200)};
                                editText.setFilters(filters);
                                mPresenter.setApprovalRemark(new IApprovalRemarkListListener() {
                                    @Override
                                    public void success(ApprovalRemarkListResponse listResponse) {
                                        // A null remark list becomes an empty one in the response
                                        // object, so no chips are added.
                                        if (listResponse.approvalRemarkList == null) {
                                            listResponse.approvalRemarkList = new ArrayList<>();
                                        }
                                        List<NameEntity> items = listResponse.approvalRemarkList;
                                        for (int i = 0; i < items.size(); i++) {
                                            // One chip per remark, blank for a null remark.
                                            LinearLayout item = (LinearLayout) LayoutInflater.from(appCompatActivity).inflate(R.layout.approval_remark_use_item, null, false);
                                            TextView textView = item.findViewById(R.id.text);
                                            if (items.get(i) != null) {
                                                textView.setText(items.get(i).name);
                                            }
                                            newlineLinearLl.addView(item);
                                            textView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    //第一步：添加到图文框，第二步添加背景
                                                    editText.setText(editText.getText().toString() + textView.getText());
                                                    // The appended remark is trimmed by the
                                                    // 200-character filter, and the cursor moves to the
                                                    // end.
                                                    editText.setSelection(editText.getText().length());

                                                    // Resets every chip and then highlights the tapped
                                                    // one.
                                                    for (int j = 0; j < newlineLinearLl.getChildCount(); j++) {
                                                        newlineLinearLl.getChildAt(j).findViewById(R.id.text).setBackgroundResource(R.drawable.gray_cornor_background);
                                                        ((TextView) newlineLinearLl.getChildAt(j).findViewById(R.id.text)).setTextColor(-8355712);
                                                    }
                                                    textView.setBackgroundResource(R.drawable.blue_cornor100_white_background);
                                                    textView.setTextColor(-11892485);
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void failure(NetError error) {
                                        // On failure, a toast shows the server message and the
                                        // chip row stays empty.
                                        ToastAlert.showShort(error.getmServerMessage());
                                    }
                                });
                            }
                        })
                        .addOnClickListener(R.id.cancel_tv, R.id.comfire_pass_Tv)
                        .setOnViewClickListener(new OnViewClickListener() {
                            @Override
                            public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                                // Reassigns the same filters to the field on each click.
                                EditText editText = viewHolder.getView(R.id.approval_reject_info_et);
                                InputFilter[] filters = {TextWatcherUtils.inputFilter, new InputFilter.LengthFilter(200)};
                                editText.setFilters(filters);
                                switch (view.getId()) {
                                    case R.id.cancel_tv:
                                        tDialog.dismiss();
                                        break;
                                    case R.id.comfire_pass_Tv:

                                        // The dialog stays open after confirm; the listener
                                        // receives it and decides when to close it.
                                        if (applyDetailDialogListener != null && editText != null) {
                                            applyDetailDialogListener.clcikApplyComfirmBtn(TextWatcherUtils.filterEmoji(editText.getText().toString()), tDialog);
                                        }
                                        break;
                                    default:
                                }
                            }
                        })
                        .create()
                        .show();
                return tDialog;
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Callbacks for showAlertDialog. Each receives the dialog after it has already been dismissed.
     */
    public interface IAlertDialogListener {
        void clickComfirm(TDialog tDialog);

        void clickCancel(TDialog tDialog);
    }

    /**
     * 提示 对话框
     *
     * @param appCompatActivity
     */
    public static synchronized TDialog showAlertDialog(AppCompatActivity appCompatActivity, final String showMsg, final IAlertDialogListener alertDialogListener) {
        // All three reference arguments must be non-null and the activity not destroyed; otherwise
        // nothing is shown and null is returned. Being static, this builder needs no helper
        // instance.
        if (appCompatActivity != null && !appCompatActivity.isDestroyed() && showMsg != null && alertDialogListener != null) {
            try {
                // Smaller than the approval dialogs, at 64% of screen width and 18% of screen
                // height. An outside tap does not close it but back does, and the empty dismiss
                // listener means closing by back calls neither callback.
                TDialog tDialog = (new TDialog.Builder(appCompatActivity.getSupportFragmentManager()))
                        .setLayoutRes(R.layout.alert_dialog_dialog)
                        .setScreenWidthAspect(appCompatActivity, 0.64f)
                        .setScreenHeightAspect(appCompatActivity, 0.18f)
                        .setGravity(Gravity.CENTER)
                        .setTag("DialogTest")
                        .setDimAmount(0.6f)
                        .setCancelableOutside(false)
                        .setCancelable(true)
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {

                            }
                        })
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder bindViewHolder) {
                                // showMsg becomes the dialog's only text.
                                TextView title = (TextView) bindViewHolder.getView(R.id.tv_title);
                                title.setText(showMsg);
                            }
                        })
                        .addOnClickListener(R.id.tv_cancel, R.id.tv_commit)
                        .setOnViewClickListener(new OnViewClickListener() {
                            @Override
                            public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                                // Both buttons dismiss before notifying the listener. The null
                                // checks repeat the guard made before the dialog was built.
                                switch (view.getId()) {
                                    case R.id.tv_cancel:
                                        tDialog.dismiss();
                                        if (alertDialogListener != null) {
                                            alertDialogListener.clickCancel(tDialog);
                                        }
                                        break;
                                    case R.id.tv_commit:
                                        tDialog.dismiss();
                                        if (alertDialogListener != null) {
                                            alertDialogListener.clickComfirm(tDialog);
                                        }
                                        break;
                                    default:
                                }
                            }
                        })
                        .create()
                        .show();
                return tDialog;
            } catch (Exception e) {
                // Any exception while building or showing ends here, and the caller receives null
                // instead of a dialog.
                return null;
            }
        }
        return null;
    }

}
