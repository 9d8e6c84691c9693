/*
 * Declares the donation module's HTTP endpoints for Retrofit, each returning an RxJava Observable
 * that emits the parsed response. Most responses are wrapped in the base library's Result with a
 * typed payload; the help-log call parses straight into its bean, and the count call uses a raw
 * Result. Nearly every call is a POST whose arguments travel in the query string, and only the
 * config-info call sends a form-encoded body. Some paths are declared twice with different
 * response types or parameter names, so the method chosen decides how the same server reply is
 * parsed.
 */
package com.alrerio.www.module_main.love.api;

import com.wb.baselib.bean.Result;
import com.alrerio.www.module_main.love.bean.CertificateInfoBean;
import com.alrerio.www.module_main.love.bean.DonateDate;
import com.alrerio.www.module_main.love.bean.DonateLikeBean;
import com.alrerio.www.module_main.love.bean.DonateSuccessData;
import com.alrerio.www.module_main.love.bean.LoveDonateInfo;
import com.alrerio.www.module_main.love.bean.LoveDonateList;
import com.alrerio.www.module_main.love.bean.LoveDonateProgressListBean;
import com.alrerio.www.module_main.love.bean.LoveDonateRankData;
import com.alrerio.www.module_main.love.bean.LoveFundBean;
import com.alrerio.www.module_main.love.bean.LoveFundConfigInfoBean;
import com.alrerio.www.module_main.love.bean.LoveFundDonateBean;
import com.alrerio.www.module_main.love.bean.LoveFundHelpLogBean;
import com.alrerio.www.module_main.love.bean.LoveLikeCountData;
import com.alrerio.www.module_main.love.bean.MyContributeListBean;
import com.alrerio.www.module_main.love.bean.MyDonationListBean;
import com.alrerio.www.module_main.love.bean.UserCenterBean;
import com.alrerio.www.module_main.love.bean.UserSettingBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit generates the implementation. Because every path begins with a slash, each one replaces
 * any path part of the base URL and keeps only its scheme and host.
 */
public interface LoveDonateServiceApi {

    /**
     * getDonate and getDonateU post to this same path with the same six query parameters and
     * differ only in parsing the reply as DonateDate or DonateSuccessData. Retrofit leaves out any
     * query parameter whose argument is null.
     */
    @POST("/api/front/donation/donation")
    Observable<Result<DonateDate>> getDonate(@Query("id") String id,
                                             @Query("amount") String amount,
                                             @Query("op") String op,
                                             @Query("contribute_type") String contribute_type,
                                             @Query("contribute_count") String contribute_count,
                                             @Query("anonymous_or_not") String anonymous_or_not);

    //获取捐赠信息
    @POST("/api/front/donation/detail")
    Observable<Result<LoveDonateInfo>> getLoveDonateInfo(@Query("id") String id,
                                                         @Query("page") int pageIndex,
                                                         @Query("pagesize") String pagesize,
                                                         @Query("order_by") String order_by);

    /**
     * Shares its path with getLoveFundDonateList, but sends the page size under the key pagesize
     * and parses the reply as LoveDonateList. donation_type is an int and is sent as its decimal
     * text.
     */
    @POST("/api/front/donation/list")
    Observable<Result<LoveDonateList>> getLoveDonateList(@Query("page") String page,
                                                         @Query("pagesize") String pagesize,
                                                         @Query("donation_type") int donation_type);

    @FormUrlEncoded
    @POST("/api/front/donation/get_config_info")
    Observable<Result<LoveFundConfigInfoBean>> getLoveFundConfigInfoData(@Field("params[0]") String staff_no,
                                                                         @Field("params[1]") String type_name);

    //首页数据
    @GET("/api/front/donation/home")
    Observable<Result<LoveFundBean>> getLoveFundInfoData();

    //捐赠历程
    @GET("/api/front/donation/get_help_log")
    Observable<LoveFundHelpLogBean> getLoveFundHelpLogData();

    /**
     * Uses the same path as getLoveDonateList, yet the page size key is page_size and the reply is
     * parsed as LoveFundDonateBean.
     */
    @POST("/api/front/donation/list")
    Observable<Result<LoveFundDonateBean>> getLoveFundDonateList(@Query("page") String page,
                                                                 @Query("page_size") String page_size,
                                                                 @Query("donation_type") int donation_type);

    //爱心榜单
    @POST("/api/front/donation/donation_rank")
    Observable<Result<List<LoveDonateRankData>>> getDonateRank(@Query("select_type") String select_type);

    //用户个人捐赠历程
    @POST("/api/front/donation/my_donation_list")
    Observable<Result<MyDonationListBean>> getMyDonationList(@Query("staff_no") String staff_no,
                                                             @Query("page") int page,
                                                             @Query("pagesize") int pagesize);

    //用户个人贡献榜
    @POST("/api/front/donation/my_contribute_list")
    Observable<Result<MyContributeListBean>> getMyContributeList(@Query("staff_no") String staff_no,
                                                                 @Query("page") int page,
                                                                 @Query("pagesize") int pagesize);

    //点赞
    @POST("/api/front/donation/donation_like")
    Observable<Result<LoveLikeCountData>> getDonateLike(@Query("staff_no") String staff_no,
                                                        @Query("op") String op);

    //捐赠统计数据
    @POST("/api/front/donation/donation_index")
    Observable<Result> getDonateCount(@Query("op") String op);

    //捐赠赠送鲜花成功数据
    @POST("/api/front/donation/donation")
    Observable<Result<DonateSuccessData>> getDonateU(@Query("id") String id,
                                                     @Query("amount") String amount,
                                                     @Query("op") String op, @Query("contribute_type") String contribute_type, @Query("contribute_count") String contribute_count, @Query("anonymous_or_not") String anonymous_or_not);

    //点赞列表
    @POST("/api/front/donation/donation_like_userlist")
    Observable<Result<DonateLikeBean>> getdonationLikeUserlist(@Query("page") String page,
                                                               @Query("pagesize") String pagesize,
                                                               @Query("staff_no") String staff_no);

    /**
     * Takes staff_no as text and show_level as an int, both sent in the query string of a POST.
     */
    @POST("/api/front/donation/user_center")
    Observable<Result<UserCenterBean>> getUserInfo(@Query("staff_no") String staff_no,
                                                   @Query("show_level") int show_level);

    /**
     * Sends both flags as int query values and parses the reply as the same UserSettingBean type
     * that getUserSetting reads back.
     */
    @POST("/api/front/donation/user_set_info")
    Observable<Result<UserSettingBean>> setUserSetting(@Query("notice_or_not") int notice_or_not,
                                                       @Query("ranking_or_not") int ranking_or_not);

    //获取捐赠证书
    @POST("/api/front/donation/certificate_info")
    Observable<Result<CertificateInfoBean>> getCertificateInfo(@Query("id") String id);

    //进度表相关
    @POST("/api/front/donation/progress/lists")
    Observable<Result<List<LoveDonateProgressListBean>>> getDonateProgressList(@Query("page") int page,
                                                                               @Query("pagesize") int pagesize,
                                                                               @Query("donation_id") String donation_id);

    /**
     * Takes no arguments, so the request itself carries no query parameters.
     */
    @POST("/api/front/donation/user_get_info")
    Observable<Result<UserSettingBean>> getUserSetting();
}
