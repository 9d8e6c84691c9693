/*
 * Declares the two sides of the student answerer: the View renders a question, countdowns and
 * results, and the Presenter owns the data, timing and submission. BaseWindow.setBasePresenter
 * calls setRouter and then subscribe, and calls destroy when the window is destroyed. So
 * setAnswererDatas has to come before that call to meet subscribe's precondition.
 */
package com.baijiayun.groupclassui.window.toolbox.answerer;

import com.baijiayun.groupclassui.global.IRouter;
import com.baijiayun.livecore.models.LPAnswerModel;

/**
 * 学生答题器的窗口与逻辑。
 */
public interface StudentAnswererContract {

    interface View {
        /** 按这道题建立作答界面 */
        void initView(LPAnswerModel answerModel);

        /** 作答剩余秒数 */
        void timeDown(long timeDown);

        /** 关闭前的倒计时秒数 */
        void timeDownClose(long time);

        /** 答题已结束，停止作答 */
        void doOnClose();

        /** 结束并关闭窗口 */
        void endAnswer();

        void onReset(LPAnswerModel answerModel);

        /** 公布正确答案 */
        void onShowAnswer(LPAnswerModel answerModel);

        /**
         * Links the view back to its presenter so user actions can reach submitAnswers and reset.
         */
        void setPresenter(Presenter presenter);
    }

    interface Presenter {
        void setRouter(IRouter router);

        /** 开始计时并接收答题开始/结束事件；先要 setAnswererDatas 和 setRouter */
        void subscribe();

        void destroy();

        void closeWindow();

        void setAnswererDatas(LPAnswerModel lpAnswerModel);

        LPAnswerModel getAnswerDatas();

        /** 提交作答，返回是否发出 */
        boolean submitAnswers();

        /** 清空已选的选项 */
        boolean reset();
    }
}
