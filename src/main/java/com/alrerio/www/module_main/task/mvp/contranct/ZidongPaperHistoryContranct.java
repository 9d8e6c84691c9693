/*
 * Contract for the history screen. The model returns the report request as an observable. The view
 * receives the resulting list through getReports. The presenter base declares no abstract methods,
 * so its subclass defines the request method itself.
 */
package com.alrerio.www.module_main.task.mvp.contranct;

import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;
import com.alrerio.www.module_main.task.bean.ZidongPaperHistoryBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * 自动转正历史记录
 */

public interface ZidongPaperHistoryContranct {
    interface TaskInfoModel extends BaseModel {

        /**
         * Takes the task id first; the model implementation swaps the two ids when calling the
         * service.
         */
        Observable<Result<List<ZidongPaperHistoryBean>>> getReports(String train_task_id, String train_section_id);
    }

    interface TaskInfoView extends MvpView {

        void getReports(List<ZidongPaperHistoryBean> result);
    }

    abstract class TaskInfoPresenter extends BasePreaenter<TaskInfoView, TaskInfoModel> {

    }
}
