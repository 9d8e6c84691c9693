/*
 * Lists the server paths for the donation module: home, likes, project list and detail, U-coin
 * donation, certificate, ranking, progress, user info, fund config, help log and personal lists.
 * Every path is relative and begins with /api/front/donation, so a host must be prefixed before a
 * request is sent.
 */
package com.alrerio.www.module_main.love.config;

/**
 * Interface fields are implicitly public static final, so these String constants are inlined into
 * the classes that use them. Changing a path therefore means recompiling each user, and the
 * progress list path is the only one with an extra segment.
 */
public interface LoveHttpConfig {

    /**
     * 捐赠首页接口
     */
    String LOVE_FUNT_URL = "/api/front/donation/home";

    /**
     * 点赞接口
     */
    String DONATION_LIKE = "/api/front/donation/donation_like";

    /**
     * 募捐列表
     */
    String DONATIONLIST_URL = "/api/front/donation/list";

    /**
     * 捐赠详情
     */
    String DONATIONINFO_URL = "/api/front/donation/detail";

    /**
     * u币捐赠
     */
    String DONATE_URL = "/api/front/donation/donation";

    /**
     * 捐助认证信息
     */
    String CERTIFICATE_INFO = "/api/front/donation/certificate_info";

    /**
     * 捐赠个人进度信息
     */
    String DONATE_INDEX = "/api/front/donation/donation_index";

    /**
     * 捐赠情况列表
     */
    String DONATION_RANK = "/api/front/donation/donation_rank";

    /**
     * 捐赠情况——》点赞信息
     */
    String LIKE_USERLIS = "/api/front/donation/donation_like_userlist";

    /**
     * 捐赠情况——》进展列表
     */
    String DONATION_PROGRESS_LISTS = "/api/front/donation/progress/lists";

    /**
     * 获取用户信息
     */
    String USER_GET_INFO = "/api/front/donation/user_get_info";

    /**
     * 修改用户信息
     */
    String USER_SET_INFO = "/api/front/donation/user_set_info";

    /**
     * 捐助基金配置信息
     */
    String LOVE_FUNT_CONFIG_INFO = "/api/front/donation/get_config_info";

    /**
     * 助力记录
     */
    String LOVE_FUNT_HELP_LOG = "/api/front/donation/get_help_log";

    /**
     * 我的捐赠列表
     */
    String MY_CONTRIBUTE_LIST = "/api/front/donation/my_contribute_list";

    /**
     * 我的捐赠项目列表
     */
    String MY_DONATION_LIST = "/api/front/donation/my_donation_list";

    /**
     * 个人中心数据
     */
    String USER_CENTER = "/api/front/donation/user_center";

}
