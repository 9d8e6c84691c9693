package com.melnono.oa.ui.home.me.approvalremark.remarkeditor;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import org.greenrobot.eventbus.EventBus;

/**
 * 审批意见编辑、新增页面
 */
public class RemarkEditorActivity extends BaseActivity<IRemarkEditorContracts.IRemarkEditorView, RemarkEditorPresenter> implements IRemarkEditorContracts.IRemarkEditorView {

    /**
     * Maximum length as counted by CharSequence.length(); the label in setLetterCountDisplay
     * hard-codes the same 200, so both must change together.
     */
    public static final int LETTER_LIMIT = 200; // 按字数计算
    private RemarkEditorPresenter mPresenter;
    private RemarkEditorViewHolder mViewHolder;

    /**
     * 0 opens the add form and 1 the edit form; any other value, including the -1 default when the
     * extra is missing, leaves the header without a submit action.
     */
    private int mType = -1;
    /**
     * Server id of the remark being edited; only sent when mType is 1.
     */
    private Long mId = -1l;
    private String mRemark = "";

    /**
     * Kept in step with the input length by the text watcher and checked by both submit actions to
     * reject empty text.
     */
    private int mLetterCount = 0; // 当前字数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate so mType, mId and mRemark are already set for any
        // setup the base class runs there, such as setHeadTitle reading mType.
        Intent intent = getIntent();
        mType = intent.getIntExtra("type", -1);
        mId = intent.getLongExtra("id", -1l);
        mRemark = intent.getStringExtra("remark");
        super.onCreate(savedInstanceState);
        // initControl reads mViewHolder, which is assigned only in initViewBean, so it is called
        // after super.onCreate.
        initControl();
    }

    /**
     * 界面控件的相关状态和事件设置
     */
    private void initControl() {
        // In edit mode the existing remark is prefilled and the counter set from it before the
        // watcher is attached, so this setText does not pass through the watcher.
        if (mType == 1) {
            mViewHolder.mInput.setText(mRemark);
            mLetterCount = mViewHolder.mInput.getText().length();
            setLetterCountDisplay();
        }
        mViewHolder.mInput.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                temp = s;
                mLetterCount = s.length();
                setLetterCountDisplay();
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    int editStart = mViewHolder.mInput.getSelectionStart();
                    int editEnd = mViewHolder.mInput.getSelectionEnd();
                    // Past the limit, the characters from just before the cursor up to the
                    // selection end are removed; e.g. typing a 201st character with the cursor at
                    // 201 deletes range 200..201, leaving 200.
                    if (temp.length() > LETTER_LIMIT) {
                        s.delete(editStart - 1, editEnd);
                        // The watcher is detached around setText so resetting the text does not
                        // call back into this same watcher.
                        mViewHolder.mInput.removeTextChangedListener(this);
                        mViewHolder.mInput.setText(s);
                        mViewHolder.mInput.addTextChangedListener(this);
                        mViewHolder.mInput.setSelection(editStart);
                    }
                } catch (Exception e) {
                    // Any exception from the trimming, such as an index out of range when the
                    // cursor is at 0, is printed and swallowed.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 根据当前字数转换为显示内容
     */
    private void setLetterCountDisplay() {
        // Only the number is coloured; e.g. a count of 12 renders as a blue 12 followed by "
        // /200个字".
        String letterCountText = "<font color='#4A88FB'>" + mLetterCount + "</font> /200个字";
        mViewHolder.mLetterCount.setText(Html.fromHtml(letterCountText));
    }

    /**
     * 初始化presenter
     *
     * @return 返回一个baseprenster
     */
    @Override
    protected RemarkEditorPresenter initPresenter() {
        // The concrete presenter is stored so the header's submit listeners can call its add and
        // modify methods.
        mPresenter = new RemarkEditorPresenter(this);
        return mPresenter;
    }

    /**
     * 初始化baseviewholder
     *
     * @param view 根view
     * @return 返回一个baseviewholder
     */
    @Override
    protected BaseViewHolder initViewBean(View view) {
        mViewHolder = new RemarkEditorViewHolder(view);
        return mViewHolder;
    }

    /**
     * 处理通用的eventbus事件
     *
     * @param eventBusMsg
     */
    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    /**
     * 指定布局ID
     *
     * @return
     */
    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_remark_editor;
    }

    /**
     * 初始化头部视图，返回一个headtitlebuild的对象
     */
    @Override
    protected void setHeadTitle(HeadTitleBuilder mHeadTitleBuilder) {
        // Both branches reject a zero count with a toast; text made only of spaces has a non-zero
        // count and is still submitted.
        if (mType == 0) {
            mHeadTitleBuilder
                    .setMidtText("添加常用审批意见")
                    .setRightText("提交")
                    .setRightTextViewViewListener(v -> {
                        if (mLetterCount == 0) {
                            ToastAlert.showShort("请输入审批意见");
                            return;
                        }
                        mPresenter.addApprovalRemark(mViewHolder.mInput.getText().toString());
                    });
        } else if (mType == 1) {
            mHeadTitleBuilder
                    .setMidtText("编辑常用审批意见")
                    .setRightText("提交")
                    .setRightTextViewViewListener(v -> {
                        if (mLetterCount == 0) {
                            ToastAlert.showShort("请输入审批意见");
                            return;
                        }
                        mPresenter.modifyApprovalRemark(mId, mViewHolder.mInput.getText().toString());
                    });
        }
    }

    /**
     * 新增审批常用语成功
     */
    @Override
    public void addDataSuccess() {
        dismissLoadingDialog();
        // Posted before finish so subscribers to APPROVAL_REMARK_REFRESH learn of the change; the
        // event carries a null payload.
        EventBus.getDefault().post(new EventBusEntity("APPROVAL_REMARK_REFRESH", null));
        finish();
    }

    /**
     * 新增审批常用语失败
     *
     * @param errorMsg
     */
    @Override
    public void addDataFailure(String errorMsg) {
        dismissLoadingDialog();
        // The screen stays open with the text intact so the user can submit again.
        ToastAlert.showShort(errorMsg);
    }

    /**
     * 修改审批常用语成功
     */
    @Override
    public void modifyDataSuccess() {
        dismissLoadingDialog();
        EventBus.getDefault().post(new EventBusEntity("APPROVAL_REMARK_REFRESH", null));
        finish();
    }

    /**
     * 修改审批常用语失败
     *
     * @param errorMsg
     */
    @Override
    public void modifyDataFailure(String errorMsg) {
        dismissLoadingDialog();
        ToastAlert.showShort(errorMsg);
    }
}
