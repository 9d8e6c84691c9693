/*
 * Groups the model, view and presenter contracts for the task detail screen. The model returns
 * observables for the detail list and for the paper id. The presenter base is typed to this view
 * and model. The view's toPaperActivity receives a paper once one is returned.
 */
package com.alrerio.www.module_main.task.mvp.contranct;

import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;
import com.alrerio.www.module_main.task.bean.TaskData;
import com.alrerio.www.module_main.task.bean.TaskInfoListBean;
import com.alrerio.www.module_main.task.bean.ZidongPaperBean;

import io.reactivex.Observable;

/**
 * 任务详情
 */

public interface TaskInfoContranct {
    interface TaskInfoModel extends BaseModel {
        //获取列表数据
        Observable<Result<TaskInfoListBean>> getTaskInfoList(String id, int type);

        /**
         * Takes the section id first and the post type id second, the same order as the service's
         * query parameters.
         */
        Observable<Result<ZidongPaperBean>> getPaperId(String train_select_id, String train_post_type_id);
    }

    interface TaskInfoView extends MvpView {
        void toPaperActivity(TaskData mTaskData, ZidongPaperBean o);
    }

    abstract class TaskInfoPresenter extends BasePreaenter<TaskInfoView, TaskInfoModel> {
        public abstract void getTaskInfoList(String id, int type);
    }
}
