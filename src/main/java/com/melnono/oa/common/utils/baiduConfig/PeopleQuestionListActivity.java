/*
 * Shows a fixed list of face recognition tips on a single screen. The overrides supply what the
 * base activity asks for: no presenter, a layout id, a title bar with a back label, and a view
 * holder whose text view gets the tips joined one per line. Event bus messages are ignored.
 */
package com.melnono.oa.common.utils.baiduConfig;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

/**
 * 人脸识别常见问题，从人脸识别页“识别失败”入口进入
 */
public class PeopleQuestionListActivity extends BaseActivity<Object, BasePresenter<Object>> {

    /**
     * Each entry already carries its own number, so the array order is the display order.
     */
    private static final String[] QUESTIONS = {
            "1. 请在光线充足的环境下识别，避免逆光或光线过暗。",
            "2. 请正对手机屏幕，让整个面部出现在识别框内。",
            "3. 请摘下帽子、口罩、墨镜等遮挡面部的物品。",
            "4. 请按提示完成张嘴、左右转头等动作，动作不要过快。",
            "5. 多次识别失败时，可返回使用账号密码或短信验证码登录。"
    };

    @Override
    protected BasePresenter<Object> initPresenter() {
        // No presenter is supplied, since the screen loads no data.
        return null;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_people_question_list;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        headTitleBuilder.setLeftText("返回").setMidtText("常见问题");
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        BaseViewHolder viewHolder = new BaseViewHolder(view);
        TextView questionTv = viewHolder.$$(R.id.people_question_tv);
        StringBuilder text = new StringBuilder();
        for (String question : QUESTIONS) {
            text.append(question).append('\n');
        }
        // trim removes the newline appended after the last tip.
        questionTv.setText(text.toString().trim());
        return viewHolder;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {
    }
}
