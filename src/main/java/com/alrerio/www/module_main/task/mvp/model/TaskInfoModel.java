/*
 * Implements the detail model by getting the TaskServiceApi service from HttpManager on every call
 * and returning its observable unchanged. No result handling happens here; the presenter passes
 * the observable to commonRequest with its own observer.
 */
package com.alrerio.www.module_main.task.mvp.model;

import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.alrerio.www.module_main.task.api.TaskServiceApi;
import com.alrerio.www.module_main.task.bean.TaskInfoListBean;
import com.alrerio.www.module_main.task.bean.ZidongPaperBean;
import com.alrerio.www.module_main.task.mvp.contranct.TaskInfoContranct;

import io.reactivex.Observable;

/**
 * 任务模块 任务详情 数据请求 model
 */
public class TaskInfoModel implements TaskInfoContranct.TaskInfoModel {

    @Override
    public Observable<Result<TaskInfoListBean>> getTaskInfoList( String id, int type) {

        // id fills the {id} placeholder in the path, and type is sent as the type query parameter.
        return HttpManager.newInstance().getService(TaskServiceApi.class)
                .getTaskInfoList(id,type);

    }

    @Override
    public Observable<Result<ZidongPaperBean>> getPaperId(String train_select_id, String train_post_type_id) {
        // train_select_id is sent as the train_section_id query parameter, and train_post_type_id
        // as train_post_type_id.
        return HttpManager.newInstance().getService(TaskServiceApi.class)
                .getPaperid(train_select_id,train_post_type_id);
    }

}
