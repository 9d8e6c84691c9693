/*
 * Declares the Retrofit endpoints the app uses for site monitoring and meeting-room booking. It
 * covers map data drilled down from the whole map to city, branch, address and place, search and
 * filter dictionaries, place and room lists, camera devices and their images, and the f_book flow
 * of searching, reserving, editing, delaying and cancelling rooms. Each method only builds a Call;
 * nothing is sent until the caller executes or enqueues it, and a Call runs once, so a retry needs
 * clone(). Bodies are serialized by the Retrofit instance's converter, query values go into the
 * URL, and the interface keeps no state of its own.
 */
package com.melnono.oa.manage.service;

import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.SearchRecordEntity;
import com.melnono.oa.manage.entity.entity.SearchRoomEntity;
import com.melnono.oa.manage.entity.request.AttentionRequest;
import com.melnono.oa.manage.entity.request.AttentionResponse;
import com.melnono.oa.manage.entity.request.DeviceAddRequest;
import com.melnono.oa.manage.entity.request.DeviceMangerRequest;
import com.melnono.oa.manage.entity.request.IMonitorCategoryRequest;
import com.melnono.oa.manage.entity.request.IMonitorDictionaryRequest;
import com.melnono.oa.manage.entity.request.LeChengHistoryRequest;
import com.melnono.oa.manage.entity.request.MIneFeedBackPequest;
import com.melnono.oa.manage.entity.request.MIneFeedBackResponse;
import com.melnono.oa.manage.entity.request.MapIdRequest;
import com.melnono.oa.manage.entity.request.MapZoomRequest;
import com.melnono.oa.manage.entity.request.MinePushRequest;
import com.melnono.oa.manage.entity.request.MinePushResponse;
import com.melnono.oa.manage.entity.request.MonitorListRequest;
import com.melnono.oa.manage.entity.request.MonitorLocationRequest;
import com.melnono.oa.manage.entity.request.MonitorRecordRequest;
import com.melnono.oa.manage.entity.request.MonitorSeekRequest;
import com.melnono.oa.manage.entity.request.MonitorSeekResponse;
import com.melnono.oa.manage.entity.request.MonitorTokenRequest;
import com.melnono.oa.manage.entity.request.MonitorVersionsRequest;
import com.melnono.oa.manage.entity.request.MonitorVersionsResponse;
import com.melnono.oa.manage.entity.request.PlaceInfoRequest;
import com.melnono.oa.manage.entity.request.SearchrecorderRequest;
import com.melnono.oa.manage.entity.response.CustomResponse;
import com.melnono.oa.manage.entity.response.CustomResponseT;
import com.melnono.oa.manage.entity.response.DeviceAddResponse;
import com.melnono.oa.manage.entity.response.DeviceInfoResponse;
import com.melnono.oa.manage.entity.response.DeviceListNewResponse;
import com.melnono.oa.manage.entity.response.DeviceListResponse;
import com.melnono.oa.manage.entity.response.FiltrateResponse;
import com.melnono.oa.manage.entity.response.IMonitorCategoryResponse;
import com.melnono.oa.manage.entity.response.IMonitorDictionaryResponse;
import com.melnono.oa.manage.entity.response.IMonitorListResponse;
import com.melnono.oa.manage.entity.response.LeChengDeviceResponse;
import com.melnono.oa.manage.entity.response.LeChengHistoryResponsse;
import com.melnono.oa.manage.entity.response.MapAddressResponse;
import com.melnono.oa.manage.entity.response.MapBranchResponse;
import com.melnono.oa.manage.entity.response.MapPlaceResponse;
import com.melnono.oa.manage.entity.response.MapSchoolResponse;
import com.melnono.oa.manage.entity.response.MapZoomResponse;
import com.melnono.oa.manage.entity.response.MonitorLocationResponse;
import com.melnono.oa.manage.entity.response.MonitorTokenResponse;
import com.melnono.oa.manage.entity.response.NearbyPlaceResponse;
import com.melnono.oa.manage.entity.response.PlaceBgUpdateResponse;
import com.melnono.oa.manage.entity.response.PlaceInfoResponse;
import com.melnono.oa.manage.entity.response.PlaceListResponse;
import com.melnono.oa.manage.entity.response.PopRoomResponse;
import com.melnono.oa.manage.entity.response.ProvinceResponse;
import com.melnono.oa.manage.entity.response.ReserveDeviceListResponse;
import com.melnono.oa.manage.entity.response.ReserveFurnishStyleResponse;
import com.melnono.oa.manage.entity.response.ResidentPlaceResponse;
import com.melnono.oa.manage.entity.response.RoomListResponse;
import com.melnono.oa.manage.entity.response.RoomTypeResponse;
import com.melnono.oa.manage.entity.response.SiteReserveListResponse;
import com.melnono.oa.manage.entity.response.StatsticsResponse;
import com.melnono.oa.manage.entity.response.YingShiSDKTokenResponse;
import com.melnono.oa.ui.home.work.monitor.detail.addressdetail.AddressDetailResponse;
import com.melnono.oa.ui.home.work.monitor.detail.placedetail.PlaceDetailResponse;
import com.melnono.oa.ui.home.work.monitor.map.newmap.NewMapResponse;
import com.melnono.oa.ui.home.work.sitemanagement.bean.AddressDataBean;
import com.melnono.oa.ui.home.work.sitemanagement.bean.BookDetailBean;
import com.melnono.oa.ui.home.work.sitemanagement.bean.BookRecorderBean;
import com.melnono.oa.ui.home.work.sitemanagement.bean.ChangeTimeBean;
import com.melnono.oa.ui.home.work.sitemanagement.bean.ContactsBean;
import com.melnono.oa.ui.home.work.sitemanagement.bean.MeetRoomResponse;
import com.melnono.oa.ui.home.work.sitemanagement.bean.MeetTypeResponse;
import com.melnono.oa.ui.home.work.sitemanagement.bean.ReserverRoomResponse;
import com.melnono.oa.ui.home.work.sitemanagement.bean.RoomTimeResponse;
import com.melnono.oa.ui.home.work.sitemanagement.bean.SearchContactsBean;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Paths with a leading slash, such as /api/v1/open/token, replace the base URL's own path, while
 * paths without one, such as api/v1/open/category, are appended to it. With a base URL whose path
 * is /app/, they resolve to /api/v1/open/token and /app/api/v1/open/category. Some endpoints are
 * read by two methods with different response types, such as api/v2/open/place by getList and
 * getRoomList and api/v1/open/dictionary by getDictionary and roomType, so the reply must fit the
 * type of the method chosen. getPopRoomResponse is overloaded: the compiler picks the version
 * endpoint for a MonitorVersionsRequest argument and the address dictionary for a String.
 */
public interface IMonitorService {


    // 获取地图权限
    @POST("/api/v1/open/token")
    Call<MonitorTokenResponse> getToken(@Body MonitorTokenRequest monitorTokenRequest);

    // 获取地图数据
    @POST("/api/v1/open/monitor/map")
    Call<MapSchoolResponse> getMapData();

    // 根据城市获取地图数据
    @POST("api/v1/open/monitor/map/zoom")
    Call<MapZoomResponse> getMapDataToZoom(@Body MapZoomRequest mapZoomRequest);

    // 根据分校等id获取地图数据
    @POST("/api/v1/open/monitor/map/branch")
    Call<MapBranchResponse> getMapBranchData(@Body MapIdRequest mapIdRequest);

    // 根据区域Id 获取地图数据
    @POST("/api/v1/open/monitor/map/address")
    Call<MapAddressResponse> getMapAddressData(@Body MapIdRequest mapIdRequest);

    // 根据场所Id 获取地图数据
    @POST("/api/v1/open/monitor/map/place")
    Call<MapPlaceResponse> getMapPlaceData(@Body MapIdRequest mapIdRequest);


    // 获取省份列表
    @POST("api/v1/open/category/province")
    Call<ProvinceResponse> getProvinice();

    // 热搜词
    @POST("api/v1/open/category")
    Call<IMonitorCategoryResponse> getResponse(@Body IMonitorCategoryRequest monitorCategoryRequest);

    // 物体、人员、车辆字典
    @POST("api/v1/open/dictionary")
    Call<IMonitorDictionaryResponse> getDictionary(@Body IMonitorDictionaryRequest iMonitorDictionaryRequest);

    // 物体、人员、车辆大筛选项
    @POST("api/v1/open/dictionary/condition")
    Call<FiltrateResponse> getFiltrate(@Query("id_path") String idPath, @Query("address_id") String address_id);

    // 资产监控列表
    @POST("api/v2/open/place")
    Call<IMonitorListResponse> getList(@Body MonitorListRequest monitorListRequest);

    // 获取搜索记录
    @POST("api/v1/open/searchrecorder")
    Call<MonitorSeekResponse> getSearchrecorder(@Body SearchrecorderRequest monitorSeekRequest);

    // 根据关键字获取动态
    @POST("api/v1/open/search")
    Call<MonitorSeekResponse> getMonitorSeek(@Body MonitorSeekRequest monitorSeekRequest);

    // 访问物体详情更新访问次数
    @POST("api/v1/open/clickinsert")
    Call<MonitorSeekResponse> getrecord(@Body MonitorRecordRequest monitorRecordRequest);

    // 版本号
    @POST("api/v1/open/version/current")
    Call<MonitorVersionsResponse> getPopRoomResponse(@Body MonitorVersionsRequest monitorVersionsRequest);

    // 省市区字典
    @POST("api/v2/open/address/get")
    Call<PopRoomResponse> getPopRoomResponse(@Query("id_path") String id_path);

    // 我的关注数据
    @POST("api/v1/open/myfollows/place")
    Call<AttentionResponse> getPlaceData(@Body AttentionRequest attentionRequest);

    /**
     * Posts the same AttentionRequest type as getPlaceData, but to the myfollows/address endpoint
     * instead of myfollows/place. Followed addresses therefore come back in the same
     * AttentionResponse shape as followed places, so code reading the result can treat both the
     * same way. The method the caller picks is the only thing that decides which kind of follow is
     * fetched.
     */
    @POST("api/v1/open/myfollows/address")
    Call<AttentionResponse> getSiteData(@Body AttentionRequest attentionRequest);

    /**
     *  监控场所列表数据
     */
    @POST("api/v2/open/address")
    Call<PlaceListResponse> getPlaceList(@Query("page") int page, @Query("page_size") int page_size, @Query("id_path") String id_path,
                                         @Query("place_type_id") String place_type_id,
                                         @Query("camera_have") String camera_have, @Query("camera_brand") String camera_brand,
                                         @Query("camera_status") String camera_status,
                                         @Query("lon") String lon, @Query("lat") String lat, @Query("address_id") String address_id);

    /**
     * All values travel in the query string of a POST that has no body. address_id and level are
     * primitive ints, so they are always written. A String passed as null is left out by Retrofit.
     * For example, province null, city "C", address_id 0, level 2 and lon and lat null give only
     * city=C&address_id=0&level=2, so 0 is sent as a real value rather than meaning "not set".
     * Retrofit URL-encodes each value before sending.
     */
    @POST("api/v2/open/map/zoom")
    Call<NewMapResponse> getNewMapData(@Query("province") String province, @Query("city") String city,
                                                       @Query("address_id") int address_id, @Query("level") int level,
                                                       @Query("lon") String lon, @Query("lat") String lat);

    /**
     *  监控教室列表数据
     */
    @POST("api/v2/open/place")
    Call<RoomListResponse> getRoomList(@Query("page") int page, @Query("page_size") int page_size, @Query("id_path") String id_path,
                                             @Query("place_type_id") String place_type_id,
                                             @Query("camera_have") String camera_have, @Query("camera_brand") String camera_brand,
                                             @Query("camera_status") String camera_status,
                                             @Query("lon") String lon, @Query("lat") String lat, @Query("address_id") String address_id);

    /**
     * 监控健康——点击调用监控更新时间
     */
    @POST("api/v1/open/pushrecord")
    Call<MinePushResponse> getMineshow(@Body MinePushRequest mineShowRequest);

    /**
     *  监控健康——点击调用监控反馈
     */
    @POST("api/v1/open/feedback")
    Call<MIneFeedBackResponse> getFeedbackshow(@Body MIneFeedBackPequest mineShowRequest);

    /**
     *  监控等目——数字上报
     */
    @POST("api/v1/open/statistics/yesterday")
    Call<StatsticsResponse> getStatstics();

    /**
     *  监控场所详情
     */
    @POST("api/v2/open/place/show")
    Call<PlaceInfoResponse> getPlaceInfo(@Body PlaceInfoRequest placeInfoRequest);

    /**
     *  监控场所详情——乐橙设备列表
     */
    @GET("api/v1/open/monitor/camera")
    Call<LeChengDeviceResponse> getLeChengDevices(@Query("place_id") String place_id, @Query("brand_alias") String brand_alias,
                                                  @Query("page") int page, @Query("page_size") int page_size);

    /**
     *   监控场所详情——乐橙设备历史记录图片
     */
    @POST("api/v1/open/monitor/camera/history")
    Call<LeChengHistoryResponsse> getLeChengHistory(@Body LeChengHistoryRequest leChengHistoryRequest);

    /**
     * 监控区域详情——设备列表（乐橙、水滴、海康）
     */
    @POST("api/v2/open/place/device")
    Call<DeviceListNewResponse> getDeviceNewList(@Body DeviceMangerRequest deviceMangerRequest);

    /**
     * 获取萤石SDK token
     */
    @POST("api/v1/open/monitor/token")
    Call<YingShiSDKTokenResponse> getYingShiSDKToken();


    /**
     * 监控登录定位权限
     */
    @POST("api/v1/open/location/province")
    Call<MonitorLocationResponse> getMonitorLocation(@Body MonitorLocationRequest monitorLocationRequest);

    /**
     * 会议室地址
     */
    @GET("api/v1/site/f_book/address")
    Call<AddressDataBean> address(@Query("province") String province, @Query("address_id") String address_id);

    /**
     * 设置常驻地点
     */
    @POST("api/v1/site/f_book/setaddress")
    Call<BaseResponse> setaddress(@Query("creator_id") String creator_id, @Query("address_id") String address_id);

    /**
     * 常驻地点
     */
    @POST("api/v1/site/f_book/token")
    Call<ResidentPlaceResponse> getResidentPlace(@Query("app_key") String app_key, @Query("user_name") String user_name);

    /**
     * Sends the same POST as setaddress, to the same setaddress endpoint with the same creator_id
     * and address_id query values. It only decodes the reply as CustomResponse instead of
     * BaseResponse. Choosing between the two changes how the reply is read, not what the server is
     * asked. A null argument is dropped from the query string rather than sent empty.
     */
    @POST("api/v1/site/f_book/setaddress")
    Call<CustomResponse> setResidentPlace(@Query("creator_id") String creator_id, @Query("address_id") String address_id);

    @Multipart
    @POST("api/v1/site/f_book/placeschedule")
    Call<RoomTimeResponse> getRoomTimeList(@Part("choice_date") String choiceDate, @Part("book_room_mail") String bookRoomMail,
                                           @Part("creator_mail") String creatorMail);

    /**
     *    主页搜索预约会议室
     */
    @GET("api/v1/site/f_book/searchplace")
    Call<CustomResponseT<SearchRecordEntity>> placeSearchRecord(@Query("type_id") String type_id, @Query("page") int page, @Query("keyname") String keyname);

    /**
     *    主页搜索预约会议室
     */
    @GET("api/v1/site/f_book/searchplace")
    Call<CustomResponseT<SearchRoomEntity>> placeSearchRoom(@Query("type_id") String type_id, @Query("page") int page, @Query("keyname") String keyname);

    /**
     *  常用地点
     */
    @POST("api/v1/site/f_book/nearppoint")
    Call<NearbyPlaceResponse> getNearbyPlace(@Query("longitude") String longitude, @Query("latitude") String latitude);

    /**
     *  会场风格
     */
    @GET("api/v1/site/f_book/furnishstyle")
    Call<ReserveFurnishStyleResponse> getFurnishStyle();


    /**
     *  预约
     */
    @POST("api/v1/site/f_book/reserve")
    Call<ReserverRoomResponse> reserverRoom(@Query("attendee_str") String attendee_str, @Query("choice_date") String choice_date,
                                            @Query("start_time") String start_time, @Query("end_time") String end_time,
                                            @Query("room_json") String room_json, @Query("place_type_id") String place_type_id,
                                            @Query("creator_mail") String creator_mail, @Query("creator_id") String creator_id,@Query("creator") String creator,
                                            @Query("conference_topic") String conference_topic, @Query("body") String body,
                                            @Query("conference_type") String conference_type, @Query("attendee_json") String attendee_json,
                                            @Query("book_message_typestr") String book_message_typestr, @Query("remind_time_type") String remind_time_type,
                                            @Query("book_notice_typestr") String book_notice_typestr
    );



    /**
     *  获取智能设备列表
     */
    @GET("api/v1/site/f_book/equipment")
    Call<ReserveDeviceListResponse> getReserveDevices();

    /**
     * 会议地点排序
     */
    @GET("api/v1/site/f_book/place")
    Call<SiteReserveListResponse> siteReserveLis(@Query("address_id") String address_id, @Query("place_type_id") String place_type_id,
                                                 @Query("seats") String seats, @Query("choice_date") String choice_date,
                                                 @Query("start_time") String start_time, @Query("end_time") String end_time,
                                                 @Query("page") String page, @Query("page_size") String page_size,
                                                 @Query("equip_name") String equip_name, @Query("furnish_id") String furnish_id,
                                                 @Query("province") String province, @Query("inf_cat_id") String inf_cat_id);


    /**
     * 监控区域——详情查看
     */
    @POST("api/v2/open/place/show")
    Call<AddressDetailResponse> getAddressDetail(@Query("lon") String lon,
                                                 @Query("lat") String lat, @Query("id") String id);

    /**
     * 监控场所详情——详情信息获取
     */
    @POST("api/v2/open/address/show")
    Call<PlaceDetailResponse> getPlaceDetail(@Query("lon") String lon,
                                             @Query("lat") String lat, @Query("id") String id);

    /**
     * 监控场所详情——我的关注接口
     */
    @POST("api/v1/open/addattention")
    Call<BaseResponse> addAttention(@Query("data_id") int data_id,
                                    @Query("type") int type, @Query("operate_type") int operate_type, @Query("user_id") int user_id);

    /**
     * 联系人搜索
     */
    @POST("api/v1/site/f_book/searchuser")
    Call<SearchContactsBean> searchuser(@Query("keywords") String keywords, @Query("choice_date") String choice_date,
                                        @Query("start_time") String start_time, @Query("end_time") String end_time,
                                        @Query("page") int page);

    /**
     * 会议室滚动高亮
     */
    @GET("api/v1/site/f_book/contacts")
    Call<ContactsBean> getContacts(@Query("nodes_id") int nodes_id, @Query("choice_date") String choice_date,
                                   @Query("start_time") String start_time, @Query("end_time") String end_time);


    /**
     *  我的预定列表---列表
     */

    @GET("api/v1/site/f_book/bookrecorder")
    Call<BookRecorderBean> bookrecorder(@Query("creator_id") int creator_id, @Query("choice_date") String choice_date,
                                        @Query("start_time")  String start_time, @Query("end_time")  String end_time,
                                        @Query("page") int page, @Query("page_size")  int page_size);

    /**
     * 获取预定会议类型
     */
    @GET("api/v1/site/f_book/confertypelist")
    Call<MeetTypeResponse> getMeetType();

    /**
     *  查看当前会议室用户信息
     */
    @GET("api/v1/site/f_book/placeinfo/{place_id}")
    Call<MeetRoomResponse> getMeetRoomMessage(@Path("place_id") String place_id,@Query("place_type_id") String place_type_id);

    /**
     *  更新延迟时间
     */
    @PUT("api/v1/site/f_book/changetime")
    Call<ChangeTimeBean> changetime(@Query("id") String meeting_code_num, @Query("flag") String flag, @Query("delaytime") String delaytime);

    /**
     *  取消变更预定的会议室
     */
    @DELETE("api/v1/site/f_book/delbook")
    Call<ChangeTimeBean> delbook(@Query("id") String id);


    /**
     *  获取预定会议、预定会议室类型
     */
    @POST("api/v1/open/dictionary")
    Call<RoomTypeResponse> roomType(@Query("alias") String id_path,@Query("id_path") String type_id_path,@Query("address_id") String address_id);

    /**
     *  预定编辑
     */
    @POST("api/v1/site/f_book/bookedit")
    Call<ReserverRoomResponse> bookedit(@Query("id") String id, @Query("place_type_id") String place_type_id,
                                        @Query("conference_topic") String conference_topic,@Query("choice_date") String choice_date,
                                        @Query("start_time") String start_time, @Query("end_time") String end_time,
                                        @Query("place_id") String place_id,@Query("place_name") String place_name,
                                        @Query("creator_id") String creator_id,@Query("creator") String creator,
                                        @Query("attendee_json") String attendee_json,@Query("body") String body,
                                        @Query("conference_type") String conference_type,@Query("book_message_typestr") String book_message_typestr,
                                        @Query("remind_time_type") String remind_time_type,@Query("book_notice_typestr") String book_notice_typestr,
                                        @Query("book_room_mail") String book_room_mail);

    /**
     *  预定详情页
     */
    @POST("api/v1/site/f_book/bookdetail")
    Call<BookDetailBean> bookdetail(@Query("id") int id);


    /**
     * 监控设备新增、编辑、删除、查询
     */
    @POST("/api/v1/open/monitor/camera")
    Call<DeviceAddResponse> addDevice(@Body DeviceAddRequest deviceAddRequest);
    /**
     * Camera devices are handled as a resource under /api/v1/open/monitor/camera. addDevice posts
     * a new one, while editDevice, deleteDevice and selectDeviceInfo address a single device by
     * putting its id into the {id} path segment. Retrofit URL-encodes that id, so a slash inside
     * it becomes %2F and the id stays one segment. Only the name is sent on edit, as a query
     * parameter; a null name leaves it out. The leading slash makes these paths start at the host
     * root rather than under the base URL's path.
     */
    @PUT("/api/v1/open/monitor/camera/{id}")
    Call<CustomResponse> editDevice(@Path("id") String id, @Query("name") String name);
    /**
     * Deletes the device whose id fills the path and reads the reply as CustomResponse, the same
     * type as editDevice, so success is checked the same way for both. A null id makes Retrofit
     * throw IllegalArgumentException when the request is built, so nothing is sent.
     */
    @DELETE("/api/v1/open/monitor/camera/{id}")
    Call<CustomResponse> deleteDevice(@Path("id") String id);
    /**
     * Fetches one device into DeviceInfoResponse. The id passes through the same URL-encoded {id}
     * segment as edit and delete, so all three reach the same resource for the same id string. No
     * other parameter is sent, unlike the list query below.
     */
    @GET("/api/v1/open/monitor/camera/{id}")
    Call<DeviceInfoResponse> selectDeviceInfo(@Path("id") String id);
    /**
     * Reads the same camera path that getLeChengDevices reads without a leading slash. This method
     * sends only place_id, page and page_size, with no brand_alias, and parses the reply as
     * DeviceListResponse. page and page_size are ints and always appear; place_id is dropped when
     * null. For example, place_id "7", page 1 and page_size 20 give
     * place_id=7&page=1&page_size=20. When the base URL has its own path, the two methods reach
     * different URLs, because only this one starts at the host root.
     */
    @GET("/api/v1/open/monitor/camera")
    Call<DeviceListResponse> selectDeviceList(@Query("place_id") String place_id, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * 监控场所设备轮播图片上传
     */
    @Multipart
    @POST("api/v1/open/place/edit")
    Call<PlaceBgUpdateResponse> placeBgImageupload(@Part List<MultipartBody.Part> partLists);






}
