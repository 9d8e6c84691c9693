/*
 * Implements the history model by forwarding to the service's getReports through HttpManager.
 * Callers pass the task id first, and that id is moved to the second position for the service.
 */
package com.alrerio.www.module_main.task.mvp.model;

import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.alrerio.www.module_main.task.api.TaskServiceApi;
import com.alrerio.www.module_main.task.bean.ZidongPaperHistoryBean;
import com.alrerio.www.module_main.task.mvp.contranct.ZidongPaperHistoryContranct;

import io.reactivex.Observable;

import java.util.List;

/**
 * 任务模块 自动转正历史记录 数据请求 model
 */
public class ZidongPaperHistoryModel implements ZidongPaperHistoryContranct.TaskInfoModel {

    /**
     * Keeps the contract's parameter order, so presenters can pass the task id first.
     */
    @Override
    public Observable<Result<List<ZidongPaperHistoryBean>>> getReports(String task_id, String train_section_id) {
        // 接口参数顺序为 train_section_id, task_id
        return HttpManager.newInstance().getService(TaskServiceApi.class)
                .getReports(train_section_id,task_id);
    }
}
