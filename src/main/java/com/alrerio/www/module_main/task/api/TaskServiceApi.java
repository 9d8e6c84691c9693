package com.alrerio.www.module_main.task.api;

import com.wb.baselib.bean.Result;
import com.alrerio.www.module_main.task.bean.TaskInfoListBean;
import com.alrerio.www.module_main.task.bean.ZidongPaperBean;
import com.alrerio.www.module_main.task.bean.ZidongPaperHistoryBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import static com.alrerio.www.module_main.task.config.TaskHttpConfig.TASKINFO_GET_PAPERID;
import static com.alrerio.www.module_main.task.config.TaskHttpConfig.TASKINFO_GET_REPORTS;
import static com.alrerio.www.module_main.task.config.TaskHttpConfig.TASKINFO_URL;

/**
 * 任务模块接口
 */

public interface TaskServiceApi {

    /**
     * 获取 详情
     */
    @GET(TASKINFO_URL)
    Observable<Result<TaskInfoListBean>> getTaskInfoList(@Path("id")String pages, @Query("type")int post_id);

    /**
     * 自动转正获取 试题
     */
    @POST(TASKINFO_GET_PAPERID)
    Observable<Result<ZidongPaperBean>> getPaperid(@Query("train_section_id")String train_section_id,
                                                   @Query("train_post_type_id")String train_post_type_id);

    //自动转正历史记录
    @GET(TASKINFO_GET_REPORTS)
    Observable<Result<List<ZidongPaperHistoryBean>>> getReports(@Query("train_section_id")String train_section_id,
                                                                @Query("task_id")String task_id);

}
