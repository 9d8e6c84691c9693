/*
 * Declares the HTTP endpoints of the employee community as Retrofit methods, each returning an
 * RxJava Observable that sends its request only when subscribed. @Query and @QueryMap values go
 * into the URL, while @FormUrlEncoded methods send @Field values as a form body. @Multipart
 * methods send @PartMap entries and file parts. Payloads arrive inside the Result wrapper, and
 * bare Result is used where no typed data comes back. Several paths are shared by overloads or by
 * form and multipart variants, so the argument types decide which request goes out.
 */
package com.example.module_employees_world;

import com.example.module_employees_world.bean.ArticleCommentBean;
import com.example.module_employees_world.bean.ArticleDetaiBean;
import com.example.module_employees_world.bean.CommentDetailBean;
import com.example.module_employees_world.bean.CommentLikeBean;
import com.example.module_employees_world.bean.CommentListBean;
import com.example.module_employees_world.bean.CommunityDiscussBean;
import com.example.module_employees_world.bean.CommunityManaBean;
import com.example.module_employees_world.bean.GiveLikeBean;
import com.example.module_employees_world.bean.GuideBean;
import com.example.module_employees_world.bean.HTShowBean;
import com.example.module_employees_world.bean.IsAnonymityBean;
import com.example.module_employees_world.bean.IsBannedBean;
import com.example.module_employees_world.bean.ManaMoreBean;
import com.example.module_employees_world.bean.MineCommentListBean;
import com.example.module_employees_world.bean.NImageListsBean;
import com.example.module_employees_world.bean.NUserInfo;
import com.example.module_employees_world.bean.ParentBean;
import com.example.module_employees_world.bean.PostDetailBean;
import com.example.module_employees_world.bean.RulesBean;
import com.example.module_employees_world.bean.RulesDepartBean;
import com.example.module_employees_world.bean.SearchCommenBean;
import com.example.module_employees_world.bean.SearchPostBean;
import com.example.module_employees_world.bean.UploadVideoBean;
import com.example.module_employees_world.ui.nmain.TabBean;
import com.wb.baselib.bean.AnnualMettingBean;
import com.wb.baselib.bean.Result;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 员工天地（内训服务）接口
 */
public interface CommunityServiceApi {

    //---------------- 用户 ----------------

    //当前用户信息
    @GET("api/app/discuss/userInfo")
    Observable<Result<NUserInfo>> getUserInfo();

    //是否被禁言
    @GET("api/app/discuss/isBanned")
    Observable<Result<IsBannedBean>> getIsBanned();

    //匿名、部门发帖权限
    @GET("api/app/discuss/isAnonymity")
    Observable<Result<IsAnonymityBean>> isAnonymity();

    //启动引导页
    @GET("api/app/discuss/guide")
    Observable<Result<GuideBean>> getGuide();

    //意见反馈
    @FormUrlEncoded
    @POST("api/app/discuss/feedback")
    Observable<Result> feedback(@Field("type") int type, @Field("content") String content);

    //---------------- 频道与帖子列表 ----------------

    //贴吧大类型tab
    @GET("api/app/discuss/tabs")
    Observable<Result<List<TabBean>>> getTabs();

    //发帖可选的频道
    @GET("api/app/discuss/postTabs")
    Observable<Result<List<TabBean>>> getPostTabs();

    //频道帖子列表
    @GET("api/app/discuss/list")
    Observable<Result<CommunityDiscussBean>> getDiscussData(@Query("type") int type, @Query("group_id") int group_id, @Query("page") int page);

    //公告列表
    @GET("api/app/discuss/list")
    Observable<Result<CommunityDiscussBean>> getDiscussData(@Query("type") int type, @Query("group_id") int group_id, @Query("page") int page,
                                                            @Query("gonggao_type") int gonggao_type);

    //员工天地首页（带刷新方式与次数）
    @GET("api/app/discuss/homeList")
    Observable<Result<CommunityDiscussBean>> getHomeWorldsData(@Query("type") int type, @Query("group_id") int group_id, @Query("page") int page,
                                                               @Query("refresh_type") int refresh_type, @Query("refresh_times") int refresh_times);

    //我的话题
    @GET("api/app/discuss/myTopics")
    Observable<Result<CommunityDiscussBean>> mineTopics(@Query("type") int type, @Query("page") int page);

    //我的收藏
    @GET("api/app/discuss/myCollect")
    Observable<Result<CommunityDiscussBean>> myCollect(@Query("type") int type, @Query("page") int page);

    //我的评论
    @GET("api/app/discuss/myComment")
    Observable<Result<MineCommentListBean>> myComment(@Query("page") int page);

    //搜索帖子
    @GET("api/app/discuss/searchPost")
    Observable<Result<List<SearchPostBean>>> searchPost(@Query("keywords") String keywords, @Query("page") int page);

    //搜索评论
    @GET("api/app/discuss/searchComment")
    Observable<Result<List<SearchCommenBean>>> searchComment(@Query("keywords") String keywords, @Query("page") int page);

    //---------------- 帖子详情 ----------------

    //帖子详情 type 0 浏览量+1，1 不加
    @GET("api/app/discuss/detail")
    Observable<Result<PostDetailBean>> getPostDetail(@Query("question_id") String question_id, @Query("type") String type);

    //评论列表 type 0 按时间，1 按回复数
    @GET("api/app/discuss/commentList")
    Observable<Result<CommentListBean>> getCommentList(@Query("question_id") String question_id, @Query("type") String type,
                                                      @Query("page") String page, @Query("limit") String limit);

    //编辑话题
    @FormUrlEncoded
    @POST("api/app/discuss/editQuestion")
    Observable<Result> editQuestion(@Field("id") String id, @Field("question_id") String question_id);

    //删除帖子
    @FormUrlEncoded
    @POST("api/app/discuss/deleteQuestion")
    Observable<Result> deletePost(@Field("question_id") String question_id);

    //采纳评论
    @FormUrlEncoded
    @POST("api/app/discuss/acceptComment")
    Observable<Result> acceptComment(@Field("comment_id") String comment_id);

    //采纳/关闭帖子
    @FormUrlEncoded
    @POST("api/app/discuss/acceptQuestion")
    Observable<Result> acceptPosts(@Field("question_id") String question_id, @Field("type") String type);

    //邀请回答
    @FormUrlEncoded
    @POST("api/app/discuss/invite")
    Observable<Result> invitationUser(@Field("user_id") String user_id, @Field("question_id") String question_id);

    //收藏/取消收藏帖子
    @FormUrlEncoded
    @POST("api/app/discuss/collect")
    Observable<Result> userCollect(@Field("question_id") String question_id, @Field("states") int states);

    //帖子点赞/取消
    @FormUrlEncoded
    @POST("api/app/discuss/like")
    Observable<Result<CommentLikeBean>> postsLike(@Field("question_id") String question_id);

    //点赞的人
    @GET("api/app/discuss/likeList")
    Observable<Result<GiveLikeBean>> giveLikeList(@Query("question_id") int question_id, @Query("page") int page, @Query("limit") int limit);

    //---------------- 评论 ----------------

    //发表评论（comment_id 为 0 时评论帖子，否则回复该评论）
    @FormUrlEncoded
    @POST("api/app/discuss/comment")
    Observable<Result> comment(@Field("question_id") String question_id, @Field("comment_id") String comment_id,
                               @Field("content") String content);

    //评论详情
    @GET("api/app/discuss/commentDetail")
    Observable<Result<CommentDetailBean>> comment_detail(@Query("comment_id") String comment_id);

    //子评论列表
    @GET("api/app/discuss/commentChildren")
    Observable<Result<List<ParentBean>>> commentChildrenList(@Query("comment_id") String comment_id, @Query("page") int page,
                                                            @Query("limit") int limit, @Query("st") int st);

    //评论点赞/取消
    @FormUrlEncoded
    @POST("api/app/discuss/commentLike")
    Observable<Result<CommentLikeBean>> commentLike(@Field("comment_id") String comment_id);

    //删除评论（多个用逗号隔开）
    @FormUrlEncoded
    @POST("api/app/discuss/deleteComment")
    Observable<Result> deleteComment(@Field("comment_id") String comment_id);

    //评论点赞的人
    @GET("api/app/discuss/commentLikeList")
    Observable<Result<GiveLikeBean>> giveLikeListComments(@Query("comment_id") int comment_id, @Query("page") int page, @Query("limit") int limit);

    //---------------- 发帖 ----------------

    //上传图片
    @Multipart
    @POST("api/app/discuss/uploadImage")
    Observable<Result<NImageListsBean>> commitImage(@PartMap Map<String, RequestBody> params);

    //发帖
    @FormUrlEncoded
    @POST("api/app/discuss/publish")
    Observable<Result> commitTopicData(@Field("group_id") String group_id, @Field("title") String title, @Field("content") String content,
                                       @Field("is_anonymity") String is_anonymity, @Field("type") String type, @Field("que_type") int que_type,
                                       @Field("is_dep_post") int is_dep_post, @Field("gonggao_type") int gonggao_type);

    //编辑帖子
    @FormUrlEncoded
    @POST("api/app/discuss/edit")
    Observable<Result> editPost(@Field("id") String id, @Field("group_id") String group_id, @Field("title") String title,
                                @Field("content") String content, @Field("is_anonymity") String is_anonymity, @Field("type") String type,
                                @Field("que_type") int que_type, @Field("is_dep_post") int is_dep_post, @Field("gonggao_type") int gonggao_type);

    //取视频上传地址（百家云）
    @FormUrlEncoded
    @POST("api/app/discuss/videoUploadUrl")
    Observable<Result<UploadVideoBean>> bjyUploadVideo(@Field("title") String title);

    //发视频帖（封面图为 file）
    @Multipart
    @POST("api/app/discuss/publish")
    Observable<Result> commitVideoPosts(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);

    //编辑视频帖
    @Multipart
    @POST("api/app/discuss/edit")
    Observable<Result> editVideoPost(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);

    //---------------- 员工秀 ----------------

    //我的/他人的作品
    @GET("api/app/discuss/show")
    Observable<Result<List<HTShowBean>>> getHTShow(@Query("type") int type, @Query("group_id") String group_id, @Query("page") int page);

    //员工秀列表
    @GET("api/app/discuss/show")
    Observable<Result<List<HTShowBean>>> getHTShow(@Query("page") int page);

    //---------------- 管家（内刊） ----------------

    @GET("api/app/discuss/magazine")
    Observable<Result<CommunityManaBean>> getManaData(@Query("type") int type, @Query("magazine_id") int magazine_id);

    /**
     * Both parameters are ints and are written as decimal text into the query; getManaDownLoad
     * passes year as a String instead, yet both produce the same query text for the same year.
     */
    @GET("api/app/discuss/magazine/more")
    Observable<Result<List<ManaMoreBean>>> getManaMoreList(@Query("type") int type, @Query("year") int year);

    //下载地址在 msg 中返回
    @GET("api/app/discuss/magazine/download")
    Observable<Result> getManaDownLoad(@Query("type") int type, @Query("year") String year);

    /**
     * Overloaded with the String version further down, which calls rules/detail and returns a
     * PostDetailBean. Java picks the overload from the argument's static type, so an int id
     * reaches the magazine article and a String id reaches a rules article.
     */
    @GET("api/app/discuss/magazine/article")
    Observable<Result<ArticleDetaiBean>> getArticleDetail(@Query("article_id") int article_id);

    /**
     * Form POST whose response is the bare Result wrapper, unlike rulesLike, which returns a
     * CommentLikeBean describing the new like state.
     */
    @FormUrlEncoded
    @POST("api/app/discuss/magazine/like")
    Observable<Result> setArticleLike(@Field("magazine_id") int magazine_id, @Field("article_id") int article_id, @Field("type") String type);

    /**
     * Paged by int page and limit, whereas the rules comment list takes the same paging values as
     * Strings.
     */
    @GET("api/app/discuss/magazine/comment")
    Observable<Result<ArticleCommentBean>> getArticleComment(@Query("magazine_id") int magazine_id, @Query("article_id") int article_id,
                                                             @Query("page") int page, @Query("limit") int limit);

    //评论文章
    @FormUrlEncoded
    @POST("api/app/discuss/magazine/addComment")
    Observable<Result> articleComment(@Field("magazine_id") String magazine_id, @Field("article_id") String article_id,
                                      @Field("content") String content);

    //---------------- 制度 ----------------

    @GET("api/app/rules/list")
    Observable<Result<List<RulesBean>>> getRulesList(@QueryMap Map<String, String> map);

    /**
     * Built like getRulesList: every entry of the map becomes one query parameter under its key,
     * so the caller's map alone decides the filters.
     */
    @GET("api/app/rules/collectList")
    Observable<Result<List<RulesBean>>> getRulesCollectList(@QueryMap Map<String, String> map);

    /**
     * is_admin is sent as a plain int query value.
     */
    @GET("api/app/rules/departList")
    Observable<Result<List<RulesDepartBean>>> getRulesDepartList(@Query("is_admin") int is_admin);

    //制度详情
    @GET("api/app/rules/detail")
    Observable<Result<PostDetailBean>> getArticleDetail(@Query("article_id") String article_id);

    /**
     * Returns the same CommentLikeBean type as postsLike, whose resultType the post screen reads
     * as 1 for a like removed and 2 for a like added.
     */
    @FormUrlEncoded
    @POST("api/app/rules/like")
    Observable<Result<CommentLikeBean>> rulesLike(@Field("article_id") String article_id);

    /**
     * Mirrors userCollect, sending the desired collect state as the int field states.
     */
    @FormUrlEncoded
    @POST("api/app/rules/collect")
    Observable<Result> rulesCollect(@Field("article_id") String article_id, @Field("states") int states);

    /**
     * Takes article_id as an int, while rulesLike and the rules comment calls take it as a String;
     * either way the server receives the decimal text.
     */
    @GET("api/app/rules/likeList")
    Observable<Result<GiveLikeBean>> rulesArticleLikeList(@Query("article_id") int article_id, @Query("page") int page, @Query("limit") int limit);

    /**
     * All three values are Strings, and unlike getCommentList there is no sort type parameter.
     */
    @GET("api/app/rules/commentList")
    Observable<Result<CommentListBean>> rulesCommentList(@Query("article_id") String article_id, @Query("page") String page, @Query("limit") String limit);

    /**
     * Same form fields as comment(), with article_id in place of question_id.
     */
    @FormUrlEncoded
    @POST("api/app/rules/comment")
    Observable<Result> rulesComment(@Field("article_id") String article_id, @Field("comment_id") String comment_id,
                                    @Field("content") String content);

    /**
     * Rules counterpart of comment_detail, keyed by the comment id as a String.
     */
    @GET("api/app/rules/commentDetail")
    Observable<Result<CommentDetailBean>> rulesCommentDetail(@Query("comment_id") String comment_id);

    /**
     * Same paging as commentChildrenList but without the st parameter.
     */
    @GET("api/app/rules/commentChildren")
    Observable<Result<List<ParentBean>>> rulesChildrenCommentList(@Query("comment_id") String comment_id, @Query("page") int page,
                                                                 @Query("limit") int limit);

    /**
     * Returns CommentLikeBean so the caller can tell from resultType whether the comment's like
     * was added or removed.
     */
    @FormUrlEncoded
    @POST("api/app/rules/commentLike")
    Observable<Result<CommentLikeBean>> rulesCommentLike(@Field("comment_id") String comment_id);

    /**
     * Rules counterpart of deleteComment, sending the id string as one form field.
     */
    @FormUrlEncoded
    @POST("api/app/rules/deleteComment")
    Observable<Result> rulesDeleteComment(@Field("comment_id") String comment_id);

    /**
     * Ids and paging are ints here, matching giveLikeListComments for posts.
     */
    @GET("api/app/rules/commentLikeList")
    Observable<Result<GiveLikeBean>> rulesCommentLikeList(@Query("comment_id") int comment_id, @Query("page") int page, @Query("limit") int limit);

    //---------------- 年会 ----------------

    @GET("api/app/annualMeeting")
    Observable<Result<AnnualMettingBean>> annualMeeting(@Query("year") String year);
}
