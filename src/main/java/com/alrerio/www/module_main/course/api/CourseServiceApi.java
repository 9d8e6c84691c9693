package com.alrerio.www.module_main.course.api;

import com.alrerio.www.module_main.course.bean.BjyTokenBean;
import com.alrerio.www.module_main.commonality.bean.CourseExamBean;
import com.alrerio.www.module_main.course.bean.CommentListBean;
import com.alrerio.www.module_main.course.bean.CourseInfoBean;
import com.alrerio.www.module_main.course.bean.CourseMainBean;
import com.alrerio.www.module_main.course.bean.TrainTypeBean;
import com.alrerio.www.module_main.course.bean.TrainingChildLabelBean;
import com.alrerio.www.module_main.course.bean.TrainingDetailsBean;
import com.alrerio.www.module_main.course.bean.TrainingListBean;
import com.wb.baselib.bean.Result;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import static com.alrerio.www.module_main.course.config.CourseHttpConfig.BJY_TOKEN;
import static com.alrerio.www.module_main.course.config.CourseHttpConfig.COURSE_COMMENT_LIST;
import static com.alrerio.www.module_main.course.config.CourseHttpConfig.COURSE_INFO;
import static com.alrerio.www.module_main.course.config.CourseHttpConfig.COURSE_LIST;
import static com.alrerio.www.module_main.course.config.CourseHttpConfig.COURSE_PAPER_LIST;
import static com.alrerio.www.module_main.course.config.CourseHttpConfig.DEPARTMENT;
import static com.alrerio.www.module_main.course.config.CourseHttpConfig.STAFF_JOIN_TRAIN;
import static com.alrerio.www.module_main.course.config.CourseHttpConfig.SUBJECT_BY_DEPARTMENT;
import static com.alrerio.www.module_main.course.config.CourseHttpConfig.TEACHER_JOIN_TRAIN;
import static com.alrerio.www.module_main.course.config.CourseHttpConfig.TRAINING_DETAILS;
import static com.alrerio.www.module_main.course.config.CourseHttpConfig.TRAINING_LIST;
import static com.alrerio.www.module_main.course.config.CourseHttpConfig.TRAIN_TYPE;

/**
 * 课程、培训模块接口
 */
public interface CourseServiceApi {

    /**
     * 直播/回放进房令牌
     */
    @GET(BJY_TOKEN)
    Observable<Result<BjyTokenBean>> getBjyToken(@Query("roomid") String roomid, @Query("sectionid") String sectionid,
                                                 @Query("classtype") String classtype);

    /**
     * 课程评论列表（comment_shop_id、page）
     */
    @GET(COURSE_COMMENT_LIST)
    Observable<Result<CommentListBean>> getCourseInfoCommentList(@QueryMap Map<String, String> params);

    /**
     * 培训列表（类型、筛选条件、页码）
     */
    @GET(TRAINING_LIST)
    Observable<Result<TrainingListBean>> getTrainingList(@QueryMap Map<String, String> params);

    /**
     * 培训详情；type 为 1 师资培训，2 员工培训
     */
    @GET(TRAINING_DETAILS)
    Observable<Result<TrainingDetailsBean>> getTrainingDetailsBean(@Query("type") String type, @Query("id") int id);

    /**
     * 员工报名培训
     */
    @FormUrlEncoded
    @POST(STAFF_JOIN_TRAIN)
    Observable<Result> staffJoinTrain(@Field("courseId") int courseId,
                                      @Field("trainingType") int trainingType);

    /**
     * 师资报名培训
     */
    @FormUrlEncoded
    @POST(TEACHER_JOIN_TRAIN)
    Observable<Result> trainTeacherJoin(@Field("courseId") int courseId);

    /**
     * 培训的岗位类型
     */
    @GET(TRAIN_TYPE)
    Observable<Result<List<TrainTypeBean>>> getTrainType(@Query("activityId") int activityId);

    /**
     * 部门列表
     */
    @GET(DEPARTMENT)
    Observable<Result<List<TrainingChildLabelBean>>> getDepartment();

    /**
     * 部门下的科目
     */
    @GET(SUBJECT_BY_DEPARTMENT)
    Observable<Result<List<TrainingChildLabelBean>>> getSubjectByDepartment(@Query("departmentId") String departmentId);

    /**
     * 课程列表：courseTypeOne/Two/Three 三级分类，gradeId、typeId、keyword、status 筛选，page 页码
     */
    @GET(COURSE_LIST)
    Observable<Result<CourseMainBean>> getCourseList(@QueryMap Map<String, String> params);

    /**
     * 课程详情
     */
    @GET(COURSE_INFO)
    Observable<Result<CourseInfoBean>> getCourseInfo(@Query("id") String id);

    /**
     * 课程的试卷；is_show 为 1 时只返回对学员展示的
     */
    @GET(COURSE_PAPER_LIST)
    Observable<Result<List<CourseExamBean>>> getPaperList(@Query("course_id") int courseId, @Query("is_show") int isShow);
}
