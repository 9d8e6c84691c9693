package com.alrerio.www.module_main.dotesting.api;

import com.alrerio.www.module_main.dotesting.bean.CountBean;
import com.alrerio.www.module_main.dotesting.bean.TestQuestionBean;
import com.alrerio.www.module_main.dotesting.bean.WjBean;
import com.wb.baselib.bean.Result;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import static com.alrerio.www.module_main.dotesting.api.DoTestHttpConfig.PAPER_QUESTIONS;
import static com.alrerio.www.module_main.dotesting.api.DoTestHttpConfig.PAPER_REPORT;
import static com.alrerio.www.module_main.dotesting.api.DoTestHttpConfig.PAPER_SUBMIT;
import static com.alrerio.www.module_main.dotesting.api.DoTestHttpConfig.REPORT_INFO;
import static com.alrerio.www.module_main.dotesting.api.DoTestHttpConfig.WJ_COUNT;

/**
 * 做题、答题报告、问卷统计接口
 */
public interface DoTestServiceApi {

    /**
     * 答题报告
     */
    @GET(REPORT_INFO)
    Observable<Result<CountBean>> getCuntData(@Path("id") String id);

    /**
     * 试卷在课程（小节）下的最近一次报告
     */
    @GET(PAPER_REPORT)
    Observable<Result<CountBean>> getPaperReportData(@Query("paper_id") String id, @Query("basis_id") String basis_id,
                                                     @Query("chapter_id") String chapter_id);

    /**
     * 问卷统计
     */
    @GET(WJ_COUNT)
    Observable<Result<WjBean>> getWjCountData(@Path("id") String id);

    /**
     * 试卷的试题
     */
    @GET(PAPER_QUESTIONS)
    Observable<Result<List<TestQuestionBean>>> getPaperQuestions(@Path("id") String testId);

    /**
     * 交卷；answers 为 JSON 数组 [{"ques_id":..,"answer":".."}]，返回这次的报告（含 report_id）
     */
    @FormUrlEncoded
    @POST(PAPER_SUBMIT)
    Observable<Result<CountBean>> submitPaper(@Field("paper_id") String testId, @Field("basis_id") String basis_id,
                                              @Field("chapter_id") String chapter_id, @Field("test_type") String testType,
                                              @Field("train_id") String trainId, @Field("use_time") long useTime,
                                              @Field("answers") String answers);
}
