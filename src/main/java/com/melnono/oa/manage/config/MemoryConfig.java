/*
 * Gathers the string keys the app shares between classes: login credentials and tokens, settings
 * switches, cached user place details, version-check markers and track-location state. The class
 * holds only public static final String constants and has no behaviour, so code names an entry by
 * constant rather than by literal. Every constant's value differs from every other one here. That
 * must stay true, because two names with one value would address the same entry.
 */
package com.melnono.oa.manage.config;

/**
 * Callers match on a constant's string value. Changing a value here changes which entry every user
 * of that constant reaches, while renaming the constant does not.
 */
public class MemoryConfig {

    public static final String TOKEN_KEY = "IM_TOKEN_KEY";//登录校验的值
    public static final String USER_ID = "USER_ID";//登录用户id
    /**
     * The value carries an OA_ prefix that the constant name lacks, so search by value, not by
     * name, when tracing where this key is read.
     */
    public static final String USER_NAME_KEY = "OA_USER_NAME_KEY";//用户名
    public static final String USER_PASSWORD_KEY = "USER_PASSWORD_KEY";//用户password
    /**
     * The part-time login pair uses keys separate from USER_NAME_KEY and USER_PASSWORD_KEY, so
     * both logins can be held at once.
     */
    public static final String PART_TIME_USER_NAME_KEY = "PART_TIME_USER_NAME_KEY";//人脸兼职用户名
    public static final String PART_TIME_USER_PASSWORD_KEY = "PART_TIME_USER_PASSWORD_KEY";//人脸兼职用户password

    public static final String MSG_PUSH_SWITCH_KEY = "MSG_PUSH_SWITCH_KEY";   //消息推送开关
    public static final String USER_INFO_IS_SAVE_KEY = "USER_INFO_IS_SAVE_KEY";//用户是否保存用户名和密码
    public static final String ERROR_LOG_UPLOAD_SAVE_KEY = "ERROR_LOG_UPLOAD_SAVE_KEY";  //错误日志上传
    public static final String LAST_OPEN_DATE = "LAST_OPEN_DATE";  //上次打开时间

    public static final String EMAIL_PASSWORD_KEY = "EMAIL_PASSWORD_KEY";  //邮箱密码

    /**
     * This key and ME_PAGE_NEWS_FUNCTION share a description but have distinct values, so each
     * page's flag is kept apart.
     */
    public static final String WORK_PAGE_NEWS_FUNCTION = "WORK_PAGE_NEWS_FUNCTION";  //是否从登录页已经获得了一个缓存列表 信息
    public static final String ME_PAGE_NEWS_FUNCTION = "ME_PAGE_NEWS_FUNCTION";  //是否从登录页已经获得了一个缓存列表 信息

    /**
     * Unlike most keys here, the value is lower case and differs from the name; the two
     * monitor_location keys further down follow the same pattern.
     */
    public static final String PRODUCT_FLAG = "product_flag";//产品标记

    public static final String INF_CAT_ID = "INF_CAT_ID";//通告公告cat_id
    public static final String INF_CAT_NAME = "INF_CAT_NAME";//通告公告cat_name

    public static final String USER_NAME_SPELLING = "USER_NAME_SPELLING";//用户名拼音
    public static final String ME_PAGE_BG_IMAGE = "ME_PAGE_BG_IMAGE";//"我"页面背景图
    public static final String PLACE_NAME = "PLACE_NAME";//用户工作地 用户详情中拿到的 工作地地点
    public static final String PLACE_ID = "PLACE_ID";//用户工作地ID
    public static final String PLACE_CITY = "PLACE_CITY";//用户工作城市
    public static final String RESIDENT_PLACE_NAME = "RESIDENT_PLACE_NAME";//用户常驻地 用户详情中拿到的 可能有多个
    public static final String RESIDENT_PLACE_ID = "RESIDENT_PLACE_ID";//用户常驻地
    public static final String RESIDENT_PLACE_CITY = "RESIDENT_PLACE_CITY";//用户常驻地市
    //上次升级版本号名称 升级版本校验
    public static final String LAST_UPGRADE_VERSION_NAME = "LAST_UPGRADE_VERSION_NAME";
    public static final String VIEW_RED_DOT_PUBLIC_SERVICE = "VIEW_RED_DOT_PUBLIC_SERVICE";//绩效评估和公众号服务红点 需要结合 以上版本号名称 判断

    //是否为普通用户登录
    public static final String IS_NORMAL_USER_LOGIN = "IS_NORMAL_USER_LOGIN";

    public static final String CHECK_VERSION = "CHECK_VERSION";//上次检测版本更新时间
    public static final String VERSION_CODE = "VERSION_CODE";//版本号

    //作为已定位的监控人员数据 自定义对象 缓存
    public static final String SAVE_SELECTED_PERSON_DATA = "SAVE_SELECTED_PERSON_DATA";
    //神龙甲 登录用户token
    public static final String SAVE_TOKEN_KEY = "SAVE_TOKEN_KEY";
    //内训 登录用户token
    public static final String SAVE_NEIXUN_TOKEN_KEY = "SAVE_NEIXUN_TOKEN_KEY";

    /**
     * 闪屏页启动的时间
     */
    public static final String CREATE_SPLASH_ACTIVITY_TIME = "CREATE_SPLASH_ACTIVITY_TIME";
    //作为 轨迹定位时 本次可以采集到截屏图片的情况下 短时间内图片上传失败而将数据缓存
    public static final String SCREEN_SHOT_PIC_FAILURE_RELOAD = "SCREEN_SHOT_PIC_FAILURE_RELOAD";
    //轨迹定位时，对象用户uid 判断人员唯一性 用于统计截屏统计 每人统计抽屉
    public static final String MONITORING_USER = "MONITORING_USER";
    //轨迹定位时，统计本次 人员信息
    public static final String SAVE_MONITOR_STATISTICS = "SAVE_MONITOR_STATISTICS";
    //轨迹定位时，本次定位 可能比较特殊 某人常用地址和位置不同 定位时为当前位置 其他情况均已常用地址为准
    public static final String MONITOR_LOCATION_CURRENT = "monitor_location_current";
    //轨迹定位校验位置，常用地址 控制轨迹拉线逻辑
    public static final String MONITOR_LOCATION_USUAL = "monitor_location_usual";

    /**
     * 登录类型
     */
    public static final String LOGIN_TYPE = "LOGIN_TYPE";

    //缓存点击其他链接 详情内部token信息（包括不同应用的key、value）
    public static final String OTHER_LINK_INFO = "OTHER_LINK_INFO";

    /**
     * 存储用户指纹
     */
    public static final String SAVE_USER_FINGERPRINTER = "SAVE_USER_FINGERPRINTER";

    //是否为第一次定位
    public static final String IS_FIRST_MONITOR = "IS_FIRST_MONITOR";

    //是否为当天的第一次定位
    public static final String TODAY_IS_FIRST_MONITOR = "TODAY_IS_FIRST_MONITOR";

    /**
     * 判断用户是否退出登录
     */
    public static final String IS_ALREADY_LOGOUT = "IS_ALREADY_LOGOUT";
}
