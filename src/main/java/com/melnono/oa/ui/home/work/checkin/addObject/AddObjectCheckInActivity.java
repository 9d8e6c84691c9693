/*
 * Screen that creates a new visit contact or edits an existing one, chosen by the "edit" intent
 * extra. The intent extras are read first, then the three input fields get character and length
 * filters and, when editing, are prefilled. The title bar's save button checks that each field is
 * filled, builds a VisitObjApply and hands it to the presenter's add or edit call. The presenter
 * answers through the view callbacks below, which close the loading dialog and, on success, post
 * EventBus messages and finish the screen.
 */
package com.melnono.oa.ui.home.work.checkin.addObject;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.checkin.Entity.VisitObjectEntity;
import com.melnono.oa.ui.home.work.checkin.request.VisitObjApply;
import com.melnono.oa.ui.home.work.checkin.response.VisitObjResponse;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/***
 * 创建或编辑拜访对象界面
 */

public class AddObjectCheckInActivity
        extends BaseActivity<IAddObjectCheckIn.IAddObjectCheckInView, AddObjectCheckInPresenter>
        implements IAddObjectCheckIn.IAddObjectCheckInView {
    private Intent intent;
    private AddObjectCheckInPresenter addObjectCheckInPresenter;
    private AddObjectCheckInViewHolder addObjectCheckInViewHolder;
    private HeadTitleBuilder headTitleBuilder;
    private boolean isEdit = false;
    private Long visitObjectId;//拜访对象id
    private VisitObjectEntity visitObjectEntity;

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_add_object;
    }

    /**
     * Extras are loaded before super.onCreate so isEdit is set by the time setHeadTitle picks the
     * title. initControl uses addObjectCheckInViewHolder, which only initViewBean assigns, so it
     * must run after super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //获取参数
        getIntentContext();
        super.onCreate(savedInstanceState);
        initControl(savedInstanceState);

    }

    private void getIntentContext() {
        intent = getIntent();
        visitObjectEntity = (VisitObjectEntity) intent.getSerializableExtra("visitObjectEntity");
        isEdit = intent.getBooleanExtra("edit", false);
        // getLongExtra returns -1 when the extra is missing, and the value is boxed, so
        // visitObjectId is never null here.
        visitObjectId = intent.getLongExtra("visitObjectId", -1);
    }

    private void initControl(Bundle savedInstanceState) {

        //设置输入文本框过滤器
        InputFilter inputFilter = new InputFilter() {
            // Matches any character that is not an ASCII letter, a digit, an underscore, or a CJK
            // ideograph in U+4E00 to U+9FA5.
            Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher matcher = pattern.matcher(source);
                // If any character of the inserted text matches, the whole insertion is dropped by
                // returning "". For example, pasting "ab c" inserts nothing because of the space.
                // Returning null keeps the input as typed.
                if (matcher.find()) {
                    return "";
                }
                return null;
            }
        };

        //设置姓名最长字符为 30
        addObjectCheckInViewHolder.xmEt.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(30)});
        //设置手机号码最长字符为 11
        addObjectCheckInViewHolder.sjhEt.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(11)});
        //设置公司组织最长字符为 50
        addObjectCheckInViewHolder.gszzEt.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(50)});
        // Fields are prefilled only in edit mode with an entity passed in; otherwise the form
        // starts empty.
        if (isEdit) {
            if (visitObjectEntity != null) {
                //设置拜访对象名字
                addObjectCheckInViewHolder.xmEt.setText(visitObjectEntity.name);
                //设置拜访对象电话号码
                addObjectCheckInViewHolder.sjhEt.setText(visitObjectEntity.phoneNumber);
                //拜访对象所在公司
                addObjectCheckInViewHolder.gszzEt.setText(visitObjectEntity.companyName);
            }
        }

    }

    @Override
    protected AddObjectCheckInPresenter initPresenter() {
        addObjectCheckInPresenter = new AddObjectCheckInPresenter(this);
        return addObjectCheckInPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        addObjectCheckInViewHolder = new AddObjectCheckInViewHolder(view);
        return addObjectCheckInViewHolder;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
        if (isEdit) {
            this.headTitleBuilder.setMidtText("编辑拜访对象");
        } else {
            this.headTitleBuilder.setMidtText("添加拜访对象");
        }
        this.headTitleBuilder.setLeftText("返回").setRightText("保存").setRightTextViewViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //检查各项信息是否都已填写
                if (!EditTextUtils.isHaveValueForEditText(addObjectCheckInViewHolder.xmEt)) {
                    ToastAlert.showShortForNewOa("请输入联系人");
                    return;
                }
                if (!EditTextUtils.isHaveValueForEditText(addObjectCheckInViewHolder.sjhEt)) {
                    ToastAlert.showShortForNewOa("请输入手机号码");
                    return;
                }
                if (!EditTextUtils.isHaveValueForEditText(addObjectCheckInViewHolder.gszzEt)) {
                    ToastAlert.showShortForNewOa("请输入公司或组织");
                    return;
                }
                //将拜访对象信息保存至服务器
                showLoadingDialog();

                //申请参数bean
                VisitObjApply visitObjApply = new VisitObjApply();
                visitObjApply.name = addObjectCheckInViewHolder.xmEt.getEditableText().toString();
                visitObjApply.mobile = addObjectCheckInViewHolder.sjhEt.getEditableText().toString();
                visitObjApply.comOrOrg = addObjectCheckInViewHolder.gszzEt.getEditableText().toString();
                // Edit mode without a passed entity falls through to the add branch. An add
                // request carries the current user's staffId, while an edit request carries the
                // existing record id.
                if (isEdit && visitObjectEntity != null) {
                    visitObjApply.id = visitObjectEntity.id;
                    addObjectCheckInPresenter.editVisObj(visitObjApply);
                } else {
                    visitObjApply.staffId = BeanManager.getInstance().getUserInfo().userId;
                    addObjectCheckInPresenter.addVisObj(visitObjApply);
                }

            }
        });
    }

    /**
     * The previous page is told a contact was added, and then this screen closes.
     */
    @Override
    public void addVisObjSuccess(VisitObjResponse visitObjResponse) {
        //通知上一页面已添加拜访对象
        EventBus.getDefault().post(new EventBusEntity("ADD_VISIT_OBJECT_GET_TO_PRE", null));
        dismissLoadingDialog();
        finish();
    }

    /**
     * On failure the screen stays open with the typed values kept. No message is shown here.
     */
    @Override
    public void addVisObjFailure(String errorMessage) {
        dismissLoadingDialog();
    }

    @Override
    public void editVisObjSuccess(VisitObjResponse visitObjResponse) {
        // The edited name goes to the previous page only when the passed visitObjectId equals the
        // entity's id. For example, an id of 5 with visitObjectId 5 posts the name, but the -1
        // default does not. The list refresh event below is posted in every case.
        if (visitObjectEntity != null && visitObjectEntity.id != null && visitObjectId != null && visitObjectId.longValue() == visitObjectEntity.id.longValue()) {
            //编辑拜访对象，通知上一页面更新数据
            EventBus.getDefault().post(new EventBusEntity("EDIT_VISIT_OBJECT_GET_TO_PRE", addObjectCheckInViewHolder.xmEt.getEditableText().toString()));
        }

        //修改后通知拜访对象列表更新数据
        EventBus.getDefault().post(new EventBusEntity("UPDATE_VISIT_OBJ_LIST", null));
        dismissLoadingDialog();
        finish();
    }

    @Override
    public void editVisObjFailure(String errorMessage) {
        dismissLoadingDialog();
    }
}
