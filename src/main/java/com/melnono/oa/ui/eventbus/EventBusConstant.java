/*
 * Declares a flat set of public String constants that serve as notification keys and does nothing
 * else: no method reads, sends or checks them here. Most values spell the same text as their field
 * name, and keys only differ as whole strings, so two names sharing a prefix, a suffix or a
 * version tag are separate keys to any code that compares with equals. Each field is a
 * compile-time constant, so javac copies its literal into every class that uses it, and a changed
 * value reaches only classes compiled again afterwards. Declaration order has no effect on any
 * value.
 */
package com.melnono.oa.ui.eventbus;

/**
 * 通知EventBus常量
 */
public class EventBusConstant {

    //通用
    public final static String NEW_APPLOVAL_CONDITION_FOR_EHR_ACTION = "NEW_APPLOVAL_CONDITION_FOR_EHR_ACTION";

    /**
     * This key and the EHR key above differ only in their last words, so code testing equality
     * against one never matches the other.
     */
    public final static String NEW_APPLOVAL_CONDITION_FOR_REIMBURSEMENT_ACTION = "NEW_APPLOVAL_CONDITION_FOR_REIMBURSEMENT_ACTION";

    /**
     * URBANTRANSFORM_NEW_OA_APPLY_ACTION further down is a different value; the two share a
     * leading word but equality treats them as unrelated keys.
     */
    public final static String URBANTRANSFORM_OA_APPLY_ACTION = "URBANTRANSFORM_OA_APPLY_ACTION";

    /**
     * DIALOG_SHOW further down has a matching name, but the two are independent values, and
     * nothing in this class ties a show to a later dismiss.
     */
    public final static String DIALOG_DISMISS = "DIALOG_DISMISS";

    /**
     * IS_LOGIN_OK, declared later, is a different string, so code waiting on login has to name the
     * exact constant it expects.
     */
    public final static String IS_LOGIN_INIT_OK = "IS_LOGIN_INIT_OK";

    /**
     * Three read-related keys exist here: this one, REFRESH_MSG_READ and SEND_MSG_READ. Each is
     * its own string, so sending one does not satisfy a check for another.
     */
    public final static String ESB_SEND_MSG_READ = "ESB_SEND_MSG_READ"; //ESB

    /**
     * REIMBURSEMENT_FILE_TRANSPORT_CHUCHAI below starts with the whole of this value. A startsWith
     * test on this constant would catch both, while equals catches only one.
     */
    public final static String REIMBURSEMENT_FILE_TRANSPORT = "REIMBURSEMENT_FILE_TRANSPORT";

    public final static String REIMBURSEMENT_FILE_TRANSPORT_CHUCHAI = "REIMBURSEMENT_FILE_TRANSPORT_CHUCHAI";

    /**
     * A run of form keys starts here. Many of them have companions formed by putting REBACK_ or
     * COPY_ in front of the same text, mostly declared in the alphabetical block near the end; for
     * example, TQ_APPLY goes with REBACK_TQ_APPLY and COPY_TQ_APPLY. Each companion is its own
     * constant, so renaming a base key leaves its companions unchanged.
     */
    public final static String NETWORK_LINK_APPLY = "NETWORK_LINK_APPLY";
    public final static String TQ_APPLY = "TQ_APPLY";
    public final static String CHUCHAI = "CHUCHAI";
    /**
     * SICHE_GONGYONG and the _V2 and _V3 keys after it are separate strings. A version suffix
     * makes a new key rather than a variant of the old one, so code that checks the plain key
     * never sees anything sent under a versioned one.
     */
    public final static String SICHE_GONGYONG = "SICHE_GONGYONG";
    public final static String SICHE_GONGYONG_V2 = "SICHE_GONGYONG_V2 ";
    public final static String SICHE_GONGYONG_V3 = "SICHE_GONGYONG_V3";
    public final static String SIGN_DISTANCE = "SIGN_DISTANCE";
    public final static String TAXI_APPLY = "TAXI_APPLY";
    public final static String YUANGONG_WAIPAI = "YUANGONG_WAIPAI";
    public final static String JIABAN = "JIABAN";
    /**
     * VIRTUAL_COINS_V2 is listed before VIRTUAL_COINS here, and CAMPUS_BUS_V3 before CAMPUS_BUS
     * below. The order changes nothing, since each constant stands alone.
     */
    public final static String VIRTUAL_COINS_V2 = "VIRTUAL_COINS_V2";
    public final static String VIRTUAL_COINS = "VIRTUAL_COINS";
    public final static String CAMPUS_BUS_V3 = "CAMPUS_BUS_V3";
    public final static String CAMPUS_BUS_V2 = "CAMPUS_BUS_V2";
    public final static String CAMPUS_BUS = "CAMPUS_BUS";
    public final static String CHEPIAO_HEBEI = "CHEPIAO_HEBEI";
    /**
     * This key and SELF_COMPUTER_SUBSIDY below differ by one word inside the name. Both also have
     * _DETAILS forms and COPY_ forms later, and the subsidy one has a _GOTO_H5 form too, so each
     * must be compared by equals.
     */
    public final static String SELF_COMPUTER_CANCEL_SUBSIDY = "SELF_COMPUTER_CANCEL_SUBSIDY";
    public final static String SELF_COMPUTER_SUBSIDY = "SELF_COMPUTER_SUBSIDY";
    public final static String WANGZHAN_QUANXIAN = "WANGZHAN_QUANXIAN";
    /**
     * Two families, WEIHU and QUANXIAN, each come in a plain and a _V2 form, giving four base
     * keys. The last block adds COPY_ forms of all four and REBACK_ forms of the QUANXIAN pair.
     */
    public final static String XINXI_XITONG_WEIHU_V2 = "XINXI_XITONG_WEIHU_V2";
    public final static String XINXI_XITONG_WEIHU = "XINXI_XITONG_WEIHU";
    public final static String XINXI_XITONG_QUANXIAN_V2 = "XINXI_XITONG_QUANXIAN_V2";
    public final static String XINXI_XITONG_QUANXIAN = "XINXI_XITONG_QUANXIAN";
    public final static String GONGSI_ZHENGJIAN_SHIYONG = "GONGSI_ZHENGJIAN_SHIYONG";
    public final static String GONG_HUI = "GONG_HUI";
    /**
     * These are three versions of one base text. The REBACK_ and COPY_ forms of the plain key are
     * declared near the middle of the class, and those of _V2 and _V3 in the alphabetical block,
     * so a change to this family touches three places.
     */
    public final static String SHIQIAN_SHENQING_V3 = "SHIQIAN_SHENQING_V3";
    public final static String SHIQIAN_SHENQING_V2 = "SHIQIAN_SHENQING_V2";
    public final static String SHIQIAN_SHENQING = "SHIQIAN_SHENQING";
    public final static String MINGPIAN_SHENQING = "MINGPIAN_SHENQING";
    public final static String KEZHI_YINZHANG_SHENQING_V2 = "KEZHI_YINZHANG_SHENQING_V2";
    public final static String YINZHANG_WAIDAI_SHENQING = "YINZHANG_WAIDAI_SHENQING";
    public final static String DANGJIAN_JINGFEI = "DANGJIAN_JINGFEI";
    public final static String TESHU_YINGJI_JINGFEI_SHENQING = "TESHU_YINGJI_JINGFEI_SHENQING";
    public final static String JIAOSHI_CHUZU = "JIAOSHI_CHUZU";
    /**
     * JIAOSHI_CHUZU and GUANGZHOU_JIAOSHICHUZU spell their shared part differently, one with an
     * underscore and one without, so no common substring matches both. Each one's COPY_ and EDIT_
     * or REBACK_ forms follow that key's own spelling.
     */
    public final static String GUANGZHOU_JIAOSHICHUZU = "GUANGZHOU_JIAOSHICHUZU";
    public final static String HEBEI_KAIBAN = "HEBEI_KAIBAN";
    /**
     * Besides COPY_CHANGDI_LINSHI, this key has an EDIT_CHANGDI_LINSHI form in the last block;
     * EDIT_ is a third prefix used alongside REBACK_ and COPY_.
     */
    public final static String CHANGDI_LINSHI = "CHANGDI_LINSHI";
    public final static String CHANPIN_ZENGZHI = "CHANPIN_ZENGZHI";
    public final static String SHICHANG_HUODONG_XINZENG = "SHICHANG_HUODONG_XINZENG";
    public final static String SHICHANG_HUODONG_XINZENG_V2 = "SHICHANG_HUODONG_XINZENG_V2";
    public final static String ZHENTI_SHOUJI = "ZHENTI_SHOUJI";
    /**
     * The yongzhang keys are spread across the class: GONGSHI in plain, _V3 and _V4 forms, and
     * GEREN in plain and _V4 forms, with the plain ones declared far below. Every one of these
     * versions has its own COPY_ form.
     */
    public final static String GONGSHI_YONGZHANG_SHENQING_V3 = "GONGSHI_YONGZHANG_SHENQING_V3";
    public final static String GEREN_YONGZHANG_SHENQING_V4 = "GEREN_YONGZHANG_SHENQING_V4";
    public final static String GONGSHI_YONGZHANG_SHENQING_V4 = "GONGSHI_YONGZHANG_SHENQING_V4";
    public final static String GONGHUI_XINXI_BIANGENG = "GONGHUI_XINXI_BIANGENG";
    public final static String SHUANGSHI_SHEBEI_SHENQING_V2 = "SHUANGSHI_SHEBEI_SHENQING_V2";
    public final static String CALCULATION_TIME_FOR_BUSSINESSTRIP = "CALCULATION_TIME_FOR_BUSSINESSTRIP";
    public final static String LIUCHENG_XINZENG_YOUHUA_TINGYONG_V2 = "LIUCHENG_XINZENG_YOUHUA_TINGYONG_V2";
    public final static String LIUCHENG_XINZENG_YOUHUA_TINGYONG = "LIUCHENG_XINZENG_YOUHUA_TINGYONG";
    public final static String HUAYAN_FEIYONG_BAOXIAO = "HUAYAN_FEIYONG_BAOXIAO";
    /**
     * Version suffixes are plain text, so HUAYAN_FEIYONG_BAOXIAO_V3 relates to the plain key above
     * it only by name, and the two have separate REBACK_ and COPY_ forms in the last block.
     */
    public final static String HUAYAN_FEIYONG_BAOXIAO_V3 = "HUAYAN_FEIYONG_BAOXIAO_V3";

    /**
     * Here the base, REBACK_ and COPY_ keys of one family are declared together, so this triple
     * shows the naming pattern in one place.
     */
    public final static String WAIZU_SHENQING = "WAIZU_SHENQING";
    public final static String REBACK_WAIZU_SHENQING = "REBACK_WAIZU_SHENQING";
    public final static String COPY_WAIZU_SHENQING = "COPY_WAIZU_SHENQING";
    public final static String BACK_TO_OTHER = "BACK_TO_OTHER";
    /**
     * String literals are interned, so == against this constant holds only for a value that also
     * comes from a literal. A key built at runtime, for example parsed from JSON or concatenated,
     * matches only through equals.
     */
    public final static String REIMBURSEMENT_APPLY_SUCCESS = "REIMBURSEMENT_APPLY_SUCCESS";

    //*************************************第三层界面******************************//
    public final static String SELECT_PROXY_PASS_DATA = "SELECT_PROXY_PASS_DATA";
    /**
     * The proxy and staff selection keys come as PASS_DATA and FINISH_PAGE pairs, with an extra
     * OBTAINDATA key for staff. The partner of MODIFICATION_PROXY_PASS_DATA is
     * MODIFICATION_PROXY_FINISH_SELECT, declared much further down.
     */
    public final static String SELECT_PROXY_FINISH_PAGE = "SELECT_PROXY_FINISH_PAGE";
    public final static String SELECT_STAFF_PASS_DATA = "SELECT_STAFF_PASS_DATA";
    public final static String SELECT_STAFF_OBTAINDATA_EVENT = "SELECT_STAFF_OBTAINDATA_EVENT";
    public final static String SELECT_STAFF_FINISH_PAGE = "SELECT_STAFF_FINISH_PAGE";
    public final static String MODIFICATION_PROXY_PASS_DATA = "MODIFICATION_PROXY_PASS_DATA";
    public final static String SELECT_CLASSINFO_OF_REIMBURSEMENT = "SELECT_CLASSINFO_OF_REIMBURSEMENT";

    public final static String MODIFY_CHANGE_DATA = "MODIFY_CHANGE_DATA";

    public final static String DEPTMENT_ID = "DEPTMENT_ID";
    public final static String COMPANY_ENTITY = "COMPANY_ENTITY";
    public final static String DEPARTMENT_ENTITY = "DEPARTMENT_ENTITY";
    /**
     * The four SELECT_NEWOA_ keys share a prefix and differ only in the last word.
     * SELECT_WUZI_RECEIVER after them ends like SELECT_NEWOA_RECEIVER but is its own key.
     */
    public final static String SELECT_NEWOA_PEOPLE = "SELECT_NEWOA_PEOPLE";
    public final static String SELECT_NEWOA_RECEIVER = "SELECT_NEWOA_RECEIVER";
    public final static String SELECT_NEWOA_HUIQIAN = "SELECT_NEWOA_HUIQIAN";
    public final static String SELECT_NEWOA_POLICE_STAMP = "SELECT_NEWOA_POLICE_STAMP";
    public final static String SELECT_WUZI_RECEIVER = "SELECT_WUZI_RECEIVER";
    public final static String SELECT_SCHOOL_NAME = "SELECT_SCHOOL_NAME";
    public final static String NEWEHR_LIST = "NEWEHR_LIST";
    public final static String GUANLIJIA_BIANJI = "GUANLIJIA_BIANJI";
    /**
     * SHIYEBU_HUOQU and SHIYEBU_HUOQU1 differ by a trailing digit. The same scheme recurs for
     * SEAL_CASE and SEAL_CASE1 and for PAIKE_VALUE, PAIKE_VALUE2 and PAIKE_VALUE3, where each
     * digit names a separate key.
     */
    public final static String SHIYEBU_HUOQU = "SHIYEBU_HUOQU";
    public final static String SHIYEBU_HUOQU1 = "SHIYEBU_HUOQU1";
    public final static String XINGCHENG_MINGXI = "XINGCHENG_MINGXI";
    public final static String ZHUSU_MINGXI = "ZHUSU_MINGXI";
    public final static String BUTIE_MINGXI = "BUTIE_MINGXI";
    public final static String GET_STAFF_DATA = "GET_STAFF_DATA";
    public final static String ZHUANGFA_SHUAXIN = "ZHUANGFA_SHUAXIN";
    public final static String SEAL_CASE = "SEAL_CASE";
    public final static String SEAL_CASE1 = "SEAL_CASE1";
    public final static String MELNONO_PEOPLE = "MELNONO_PEOPLE";
    public final static String CITY_SELECT = "CITY_SELECT";
    public final static String CLOSE_CURRENTPAGE_ACTION_FOR_VIDEOLIST = "CLOSE_CURRENTPAGE_ACTION_FOR_VIDEOLIST";
    public final static String LOCATION_SELECT = "LOCATION_SELECT";
    public final static String PAIKE_VALUE = "PAIKE_VALUE";
    public final static String PAIKE_VALUE2 = "PAIKE_VALUE2";
    public final static String PAIKE_VALUE3 = "PAIKE_VALUE3";
    public final static String POXY_MAN = "POXY_MAN";
    public final static String UP_DATA_POSITION = "UP_DATA_POSITION";
    /**
     * LONG_CLICK_ACTION_TEXT below begins with the whole of this value, so only equals, never
     * startsWith or contains, tells the two apart.
     */
    public final static String LONG_CLICK_ACTION = "LONG_CLICK_ACTION";
    public final static String LONG_CLICK_ACTION_TEXT = "LONG_CLICK_ACTION_TEXT";
    public final static String TO_SEND_FORWADR_MESSAGE = "TO_SEND_FORWADR_MESSAGE";
    public final static String OPEN_FILE = "OPEN_FILE";
    public final static String FORWORD_SUCCESS = "FORWORD_SUCCESS";
    public final static String CHANGE_CHUCHAI = "CHANGE_CHUCHAI";
    /**
     * This triple, and the WANGXIAO_SHIPIN_KAOBEI triple just below, are declared as base, REBACK_
     * and COPY_ in a row.
     */
    public final static String HEBEI_PAIKE_APPLY = "HEBEI_PAIKE_APPLY";
    public final static String REBACK_HEBEI_PAIKE_APPLY = "REBACK_HEBEI_PAIKE_APPLY";
    public final static String COPY_HEBEI_PAIKE_APPLY = "COPY_HEBEI_PAIKE_APPLY";
    public final static String GET_PEOPLE_ACTION = "GET_PEOPLE_ACTION";
    public final static String WANGXIAO_SHIPIN_KAOBEI = "WANGXIAO_SHIPIN_KAOBEI";
    public final static String REBACK_WANGXIAO_SHIPIN_KAOBEI = "REBACK_WANGXIAO_SHIPIN_KAOBEI";
    public final static String COPY_WANGXIAO_SHIPIN_KAOBEI = "COPY_WANGXIAO_SHIPIN_KAOBEI";
    public final static String NOTIFY_SCROLL_TO_BOTTOM_MSG = "NOTIFY_SCROLL_TO_BOTTOM_MSG";
    /**
     * Selecting all and selecting none are two separate keys here, rather than one key carrying a
     * flag.
     */
    public final static String ORGANIZATION_STRUCTURE_ALL_SELECT = "ORGANIZATION_STRUCTURE_ALL_SELECT";
    public final static String ORGANIZATION_STRUCTURE_NO_SELECT = "ORGANIZATION_STRUCTURE_NO_SELECT";
    public final static String JS_EDIT_TITLE_ACTION = "JS_EDIT_TITLE_ACTION";
    public final static String PDF_SHOW = "PDF_SHOW";
    public final static String ATTACHMENTS_SHOW = "ATTACHMENTS_SHOW";
    /**
     * "public static final" and "public final static" declare the same thing; this class mixes
     * both orders with no difference in meaning.
     */
    public static final String RECREATE_CONVERSATION = "RECREATE_CONVERSATION";
    //**********************动态下拉刷新**********************
    public static final String REFRESH_LOG = "REFRESH_LOG";
    public static final String REFRESH_MY_LOG = "REFRESH_MY_LOG";
    /**
     * REFRESH_LOG_PERSON1, REFRESH_LOG_PERSON2 and the plain REFRESH_LOG_PERSON declared near the
     * end are three distinct keys despite the shared text.
     */
    public static final String REFRESH_LOG_PERSON2 = "REFRESH_LOG_PERSON2";
    public static final String REFRESH_LOG_PERSON1 = "REFRESH_LOG_PERSON1";
    /**
     * Four VISIT_OBJECT_GET_TO_PRE keys are told apart by an EDIT_, ADD_ or DELETE_ prefix or by
     * having none. VISIT_OBJECT_GET in the last block has no _TO_PRE ending, so it equals none of
     * them.
     */
    public final static String EDIT_VISIT_OBJECT_GET_TO_PRE = "EDIT_VISIT_OBJECT_GET_TO_PRE";
    public final static String VISIT_OBJECT_GET_TO_PRE = "VISIT_OBJECT_GET_TO_PRE";
    public final static String ADD_VISIT_OBJECT_GET_TO_PRE = "ADD_VISIT_OBJECT_GET_TO_PRE";
    public final static String DELETE_VISIT_OBJECT_GET_TO_PRE = "DELETE_VISIT_OBJECT_GET_TO_PRE";
    /**
     * RED_AND_WHITE_CONTENT in the last block shares this key's leading text but is a separate
     * value.
     */
    public final static String RED_AND_WHITE_APPLY_ID = "RED_AND_WHITE_APPLY_ID";
    public final static String HOME_ATTANCE_MSG_FOR_DELAY = "HOME_ATTANCE_MSG_FOR_DELAY";
    public final static String GO_OUT_OPEN_CAMERA = "GO_OUT_OPEN_CAMERA";
    public final static String GO_OUT_OPEN_PHONE_ALBUM = "GO_OUT_OPEN_PHONE_ALBUM";
    public static final String REFRESH_STYLE = "REFRESH_STYLE";

    /**
     * GONGDAN_IMAGE_OR_VIDEO_ACTION, GONGDAN_VIDEO_ACTION and GONGDAN_VIDEO_RETURN are three
     * separate keys. Neither of the first two is a prefix of the other.
     */
    public final static String GONGDAN_IMAGE_OR_VIDEO_ACTION = "GONGDAN_IMAGE_OR_VIDEO_ACTION";

    public final static String GONGDAN_VIDEO_ACTION = "GONGDAN_VIDEO_ACTION";

    public static final String FINISH_LOGIN = "FINISH_LOGIN";
    public static final String JUMP_TO_ANNUAL_MEETTING_WEBVIEW = "JUMP_TO_ANNUAL_MEETTING_WEBVIEW";
    public static final String TO_WORK_BENCH = "TO_WORK_BENCH";


    public static final String PHONE_CALL = "PHONE_CALL";
    public static final String GONGDAN_VIDEO_RETURN = "GONGDAN_VIDEO_RETURN";

    /**
     * SEAL_MAKE_APPLY_DETAILS extends SEAL_MAKE_APPLY, and COPY_SEAL_MAKE_APPLY sits in the last
     * block. The SEAL_TAKEAWAY_ keys later use the same base, _DETAILS and COPY_ layout, once
     * plain and once with _V3.
     */
    public static final String SEAL_MAKE_APPLY = "SEAL_MAKE_APPLY";
    public static final String SEAL_MAKE_APPLY_DETAILS= "SEAL_MAKE_APPLY_DETAILS";

    /**
     * Keys spelled REFRASH_ here and keys spelled REFRESH_ elsewhere in this class are different
     * strings, so a new key has to copy the exact spelling of the one it is compared against.
     */
    public static final String REFRASH_DATA_FOR_ADD_OPINIONS = "REFRASH_DATA_FOR_ADD_OPINIONS";
    public static final String REFRASH_DATA_FOR_APPLY_REEDIT_OPERATE = "REFRASH_DATA_FOR_APPLY_REEDIT_OPERATE";

    public static final String REFRASH_DATA_FOR_APPLY_OPERATE = "REFRASH_DATA_FOR_APPLY_OPERATE";


    public final static String NEWS_LIST_DETELE_LENGTH_ZERO_ACTION  = "NEWS_LIST_DETELE_LENGTH_ZERO_ACTION";

    public final static String REIMBURSEMENT_PAGE_CLOSE_ACTION = "REIMBURSEMENT_PAGE_CLOSE_ACTION";

    public final static String BUDAKA = "BUDAKA";
    public static final String ICON_CONFIG_ENSURE = "ICON_CONFIG_ENSURE";
    public static final String CHANGE_ME_PAGE_BG_IMAGE = "CHANGE_ME_PAGE_BG_IMAGE";
    public static final String IM_SELECT_MY_FOLLOW = "IM_SELECT_MY_FOLLOW";
    public static final String IM_SELECT_GET_FROM_GROUP = "IM_SELECT_GET_FROM_GROUP";
    /**
     * OA_PAGE_MESSAGE_DELETE_ACTION in the last block differs from this value only in its leading
     * OA_ instead of IM_.
     */
    public static final String IM_PAGE_MESSAGE_DELETE_ACTION = "IM_PAGE_MESSAGE_DELETE_ACTION";

    public static final String IM_SELECT_PAGE_SEARCH_PERSONAL_RESULT_ACTION = "IM_SELECT_PAGE_SEARCH_PERSONAL_RESULT_ACTION";
    public static final String IM_SELECT_FRIEND_PAGE_CLOSE_ACTION = "IM_SELECT_FRIEND_PAGE_CLOSE_ACTION";
    public static final String IM_SERACH_PAGE_CANCEL_SELECT_ACTION = "IM_SERACH_PAGE_CANCEL_SELECT_ACTION";


    /**
     * ADD_METTING_PEOPLE and DETELE_METTING_PEOPLE form an add and remove pair of independent
     * values.
     */
    public static final String ADD_METTING_PEOPLE="ADD_METTING_PEOPLE";
    public static final String DETELE_METTING_PEOPLE="DETELE_METTING_PEOPLE";
    public static final String ADD_METTING_LIMIT_COUNT="ADD_METTING_LIMIT_COUNT";
    /**
     * LIMIT and COUNT appear in opposite order in this name and in ADD_METTING_LIMIT_COUNT above,
     * so the two values share no ending.
     */
    public static final String SELECT_PEOPLE_COUNT_LIMIT="SELECT_PEOPLE_COUNT_LIMIT";
    public static final String SELECT_METTING_ADDER="SELECT_METTING_ADDER";
    /**
     * This value begins with the whole of SELECT_METTING_ADDER, so a prefix test on the shorter
     * key would catch both.
     */
    public static final String SELECT_METTING_ADDER_CREATE="SELECT_METTING_ADDER_CREATE";
    public static final String FIX_KEY_WORD="FIX_KEY_WORD";

    public static final String OPTION_ACTION="OPTION_ACTION";
    public static final String FOLLOW_SUCCESS_EVENT="FOLLOW_SUCCESS_EVENT";

    /**
     * AREA_RECENT_SEARCH, RECENT_SEARCH and CITY_RECENT_SEARCH in the last block all end in
     * RECENT_SEARCH. An endsWith or contains test would catch all three, while equals picks just
     * one.
     */
    public static final String AREA_RECENT_SEARCH = "AREA_RECENT_SEARCH";

    public static final String RECENT_SEARCH = "RECENT_SEARCH";

    /**
     * SWICTH_COMPANY and SWITCH_TEAM in the last block spell their first word differently, so they
     * share no prefix.
     */
    public static final String SWICTH_COMPANY = "SWICTH_COMPANY";

    public static final String IM_GROUP_NAME_MODIFY_ACTION = "IM_GROUP_NAME_MODIFY_ACTION"; // 群组名字变更


    /**
     * Closing and refreshing the group detail page are two separate keys, and
     * IM_GROUP_NAME_MODIFY_ACTION above is a third key about groups.
     */
    public static final String IM_CLOSE_GROUP_DETAIL_PAGE_ACTION = "IM_CLOSE_GROUP_DETAIL_PAGE_ACTION";

    public static final String IM_REFRASH_GROUP_DETAIL_ACTION = "IM_REFRASH_GROUP_DETAIL_ACTION";
    public static final String IM_CONVERSIOMN_CLOSE_ACTION = "IM_CONVERSIOMN_CLOSE_ACTION";

    /**
     * The base key comes first, then, after a blank line, its REBACK_ and COPY_ forms;
     * SERVICE_MATTERS below repeats this layout.
     */
    public static final String SHANDONG_ZHONGZHUO = "SHANDONG_ZHONGZHUO";

    public static final String REBACK_SHANDONG_ZHONGZHUO = "REBACK_SHANDONG_ZHONGZHUO";
    public static final String COPY_SHANDONG_ZHONGZHUO = "COPY_SHANDONG_ZHONGZHUO";

    public static final String IM_SELECT_PERSONER_ACTION = "IM_SELECT_PERSONER_ACTION";

    public static final String SERVICE_MATTERS = "SERVICE_MATTERS";
    public static final String REBACK_SERVICE_MATTERS = "REBACK_SERVICE_MATTERS";
    public static final String COPY_SERVICE_MATTERS = "COPY_SERVICE_MATTERS";


    public final static String UPDATE_APP_ENTERINFO = "UPDATE_APP_ENTERINFO";
    public final static String SEAL_TAKEAWAY_APPLY = "SEAL_TAKEAWAY_APPLY";
    public final static String COPY_SEAL_TAKEAWAY_APPLY = "COPY_SEAL_TAKEAWAY_APPLY";
    public final static String REFRESH_PIC_DATA = "REFRESH_PIC_DATA";// 修改图片成功后，通知页面刷新头像数据



    /**客户列表刷新**/
    public final static String UPDATE_VISIT_OBJ_LIST = "UPDATE_VISIT_OBJ_LIST";

    /**
     * PERSONAL_STAMP_APPLY and PUBLIC_AFFAIRS_STAMP_APPLY each have a COPY_ form declared right
     * after them.
     */
    public final static String PERSONAL_STAMP_APPLY= "PERSONAL_STAMP_APPLY";
    public final static String COPY_PERSONAL_STAMP_APPLY = "COPY_PERSONAL_STAMP_APPLY";
    public final static String PUBLIC_AFFAIRS_STAMP_APPLY= "PUBLIC_AFFAIRS_STAMP_APPLY";
    public final static String COPY_PUBLIC_AFFAIRS_STAMP_APPLY = "COPY_PUBLIC_AFFAIRS_STAMP_APPLY";
    /**
     * In the _V3 group the version sits at different places: SEAL_TAKEAWAY_APPLY_DETAILS_V3 puts
     * it after DETAILS, while COPY_SEAL_TAKEAWAY_APPLY_V3 puts it after APPLY. The names of this
     * group therefore can't all be made by appending _V3 to the plain ones.
     */
    public final static String SEAL_TAKEAWAY_APPLY_V3= "SEAL_TAKEAWAY_APPLY_V3";
    public final static String SEAL_TAKEAWAY_APPLY_DETAILS_V3= "SEAL_TAKEAWAY_APPLY_DETAILS_V3";
    public final static String COPY_SEAL_TAKEAWAY_APPLY_V3 = "COPY_SEAL_TAKEAWAY_APPLY_V3";
    public static final String DIALOG_SHOW = "DIALOG_SHOW";
    public static final String GET_SEQUENCE = "GET_SEQUENCE";
    public static final String SEND_SEARCH_KEY = "SEND_SEARCH_KEY";
    public static final String SEARCH_CITY_PAGE_ACTION = "SEARCH_CITY_PAGE_ACTION";

    public static final String APP_UPDATE_CLOSE_PROGRESSING = "APP_UPDATE_CLOSE_PROGRESSING"; // 关闭进度条

    public static final String SWITCH_TO_NEWS = "SWITCH_TO_NEWS"; //切换到新闻tab
    public static final String CLOSE_SOFTKEYWORD = "CLOSE_SOFTKEYWORD"; //收缩软键
    public static final String HAVE_CALL_ALL_PEOPLE = "HAVE_CALL_ALL_PEOPLE";

    public static final String CHECK_TOUXIANG = "CHECK_TOUXIANG";
    /**
     * This value is the leading text of REFRESH_DATA_BY_TITLE, so startsWith(REFRESH_DATA) would
     * catch that key as well. REFRESH_DATE_ATTENDANCE differs in its fourth letter after the
     * underscore and would not be caught.
     */
    public static final String REFRESH_DATA = "REFRESH_DATA";
    public static final String REFRESH_SHOW_DIALOG = "REFRESH_SHOW_DIALOG";

    public static final String APPROVAL_GO_NEXT = "APPROVAL_GO_NEXT";


    public static final String SHUZHI_JISUAN = "SHUZHI_JISUAN";
    public static final String SHANDONG_YOUHUI = "SHANDONG_YOUHUI";
    public static final String REBACK_SHANDONG_YOUHUI = "REBACK_SHANDONG_YOUHUI"; // 驳回
    public static final String COPY_SHANDONG_YOUHUI = "COPY_SHANDONG_YOUHUI"; // 抄送
    public static final String REIMBURSEMENT_NOTIFY_PUSH_ACTION = "REIMBURSEMENT_NOTIFY_PUSH_ACTION"; // 提醒

    public static final String CONTRACT_NO_PEOPLE_NOTIFY = "CONTRACT_NO_PEOPLE_NOTIFY"; // 提醒

    public static final String DOWNLOAD_EXCEL_FILE_NOTIFY = "DOWNLOAD_EXCEL_FILE_NOTIFY"; // 下载文件通知

    public static final String REMOVE_EMOJI = "REMOVE_EMOJI"; //删除emoji
    public static final String ADD_EMOJI = "ADD_EMOJI"; //添加emoji

    public static final String GET_COOKIES = "GET_COOKIES";
    public static final String SHARE_CONTENT = "SHARE_CONTENT"; // 设置分享内容

    public static final String URGE_LEARN_CHOOSE_CAMERA_OR_ALBUM = "URGE_LEARN_CHOOSE_CAMERA_OR_ALBUM";
    public static final String URGE_LEARN_FINISH_ACTIVITY = "URGE_LEARN_FINISH_ACTIVITY";

    public static final String SELECT_REFUND_PROXY = "SELECT_REFUND_PROXY"; // 退款代理成功

    /**
     * The CLEAN_ and ADD_ keys come in three pairs, for POSITION, GRADE and CLASS staff. Each
     * pair's keys are independent, so nothing here puts a clean before an add.
     */
    public static final String CLEAN_POSITION_STAFFS = "CLEAN_POSITION_STAFFS";
    public static final String ADD_POSITION_STAFFS = "ADD_POSITION_STAFFS";

    public static final String CLEAN_GRADE_STAFFS = "CLEAN_GRADE_STAFFS";
    public static final String ADD_GRADE_STAFFS = "ADD_GRADE_STAFFS";

    public static final String CLEAN_CLASS_STAFFS = "CLEAN_CLASS_STAFFS";
    public static final String ADD_CLASS_STAFFS = "ADD_CLASS_STAFFS";
    /**
     * Bank, branch bank and supplier choices each have a SELECTED_..._FOR_BORROW key and a
     * SEARCH_..._ACTION key. SEARCH_BANK_ACTION, declared later, follows the same naming and is a
     * separate string from SEARCH_BRANCH_BANK_ACTION.
     */
    public static final String SELECTED_BANK_FOR_BORROW = "SELECTED_BANK_FOR_BORROW";
    public static final String SEARCH_BORROW_ACTION = "SEARCH_BORROW_ACTION";


    public static final String SELECTED_BRANCH_BANK_FOR_BORROW = "SELECTED_BRANCH_BANK_FOR_BORROW"; //选中所属分行
    public static final String SEARCH_BRANCH_BANK_ACTION = "SEARCH_BRANCH_BANK_ACTION";
    public final static String DELETE_MEM = "DELETE_MEM";
    /**
     * NET_WORK_CHANGE does not occur inside VIDEO_LIST_NET_CHANGE, so even a contains test keeps
     * the two apart.
     */
    public final static String NET_WORK_CHANGE = "NET_WORK_CHANGE";

    public static final String SELECTED_SUPPLIER_FOR_BORROW = "SELECTED_SUPPLIER_FOR_BORROW"; //选中供应商
    public static final String SEARCH_SUPPLIER_ACTION = "SEARCH_SUPPLIER_ACTION";
    /**
     * SELECT_BORROW_NUMBER_BY_PERSON further down begins with this whole string, so only equals
     * tells them apart.
     */
    public static final String SELECT_BORROW_NUMBER = "SELECT_BORROW_NUMBER";

    public static final String SALARY_DETAIL = "SALARY_DETAIL"; // 个人工资详情能参数
    public static final String REFUND_DETAILS_INFO = "REFUND_DETAILS_INFO"; // 退款申请详情能参数
    public static final String SELECT_MAN = "SELECT_MAN";
    public static final String GET_ID = "GET_ID";
    public static final String IS_CLICK = "IS_CLICK";
    public static final String REFRESH_USER_INFO = "REFRESH_USER_INFO";
    public static final String REFRESH_MSG_READ = "REFRESH_MSG_READ";
    public static final String REFRESH_DATA_BY_TITLE = "REFRESH_DATA_BY_TITLE";

    public final static String MONITOR_SELECT_ADDRESS = "MONITOR_SELECT_ADDRESS"; //选择地址
    public final static String GET_DETAILS_ADDRESS = "GET_DETAILS_ADDRESS"; //获取详细地址
    public final static String SCROLL_VIEW_ACTION = "SCROLL_VIEW_ACTION";
    public final static String VIEW_ORDER_INFO = "VIEW_ORDER_INFO";
    public static final String FINISH_CONTRACT_PAGE_ITEM = "FINISH_CONTRACT_PAGE_ITEM"; // 关闭正式合同页面
    public static final String ENTER_METTING = "ENTER_METTING"; // 匆忙开会去
    public static final String METTING_DETAILS = "METTING_DETAILS"; // 会议详情页面
    public static final String SELECT_BORROW_NUMBER_BY_PERSON = "SELECT_BORROW_NUMBER_BY_PERSON"; // 个人借款页面点击借款单号
    public static final String GET_MELNONO_COUNT = "GET_MELNONO_COUNT";
    public static final String UPDATE_ONRESUME = "UPDATE_ONRESUME";

    public static final String URBANTRANSFORM_SUM_AMOUNT_ACTION = "URBANTRANSFORM_SUM_AMOUNT_ACTION";
    public static final String URBANTRANSFORM_OVER_EXPENDS_ACTION = "URBANTRANSFORM_OVER_EXPENDS_ACTION";
    public static final String URBANTRANSFORM_SHARE_EXPENDS_ACTION = "URBANTRANSFORM_SHARE_EXPENDS_ACTION";

    /**
     * URBANTRANSFORM_SHARE_ACTION is not the leading text of URBANTRANSFORM_SHARE_EXPENDS_ACTION
     * or of the SHARE_FOR_ keys declared later, since each one continues differently after SHARE_.
     * A prefix test on URBANTRANSFORM_SHARE_ would catch all of them.
     */
    public static final String URBANTRANSFORM_SHARE_ACTION = "URBANTRANSFORM_SHARE_ACTION";
    public static final String URBANTRANSFORM_HEXIAO_ACTION = "URBANTRANSFORM_HEXIAO_ACTION";
    public static final String URBANTRANSFORM_ELECTRONIC_INVOICE_ACTION = "URBANTRANSFORM_ELECTRONIC_INVOICE_ACTION";

    public static final String URBANTRANSFORM_NEW_OA_APPLY_ACTION = "URBANTRANSFORM_NEW_OA_APPLY_ACTION";
    public static final String REFRESH_MEETING_LIST = "REFRESH_MEETING_LIST";
    public static final String CLOSE_LOANDETAIL_PAGE_ACTION = "CLOSE_LOANDETAIL_PAGE_ACTION";

    // 分单详情
    public final static String FENXIAO_ZIZHI = "FENXIAO_ZIZHI";
    /**
     * ZIZHI and GUANGGAO are two triples, each with a base, REBACK_ and COPY_ key.
     * FENXIAO_HUODONG_YONGSHU in the last block shares the FENXIAO_ start but is its own family.
     */
    public final static String REBACK_FENXIAO_ZIZHI = "REBACK_FENXIAO_ZIZHI";
    public final static String COPY_FENXIAO_ZIZHI = "COPY_FENXIAO_ZIZHI";
    public final static String FENXIAO_GUANGGAO = "FENXIAO_GUANGGAO";
    public final static String REBACK_FENXIAO_GUANGGAO = "REBACK_FENXIAO_GUANGGAO";
    public final static String COPY_FENXIAO_GUANGGAO = "COPY_FENXIAO_GUANGGAO";

    public static final  String SMALL_CLASS ="SMALL_CLASS";//小网校
    public static final  String REBACK_SMALL_CLASS ="REBACK_SMALL_CLASS";
    public static final  String COPY_SMALL_CLASS ="COPY_SMALL_CLASS";
    /**
     * Another base, REBACK_ and COPY_ triple declared in a row, like the SMALL_CLASS one just
     * above.
     */
    public static final  String NIAO_NING_SPECIAL ="NIAO_NING_SPECIAL";
    public static final  String REBACK_NIAO_NING_SPECIAL ="REBACK_NIAO_NING_SPECIAL";
    public static final  String COPY_NIAO_NING_SPECIAL ="COPY_NIAO_NING_SPECIAL";
    public static final  String GUANGDONG_SHOUJIHAO ="GUANGDONG_SHOUJIHAO";
    public static final  String COPY_GUANGDONG_SHOUJIHAO ="COPY_GUANGDONG_SHOUJIHAO";
    public static final  String SHANDONG_PRINCIPAL ="SHANDONG_PRINCIPAL";//山东校校长
    public static final  String REBACK_SHANDONG_PRINCIPAL ="REBACK_SHANDONG_PRINCIPAL";//山东校校长
    public static final  String COPY_SHANDONG_PRINCIPAL ="COPY_SHANDONG_PRINCIPAL";//山东校校长
    public static final  String COPY_JIAOSHI_CHUZU ="COPY_JIAOSHI_CHUZU";//教室出租
    public static final  String EDIT_JIAOSHI_CHUZU ="EDIT_JIAOSHI_CHUZU";//教室出租
    public static final String HEBEI_ZHUSUBUTIE = "HEBEI_ZHUSUBUTIE";//河北住宿补贴
    public static final String REBACK_HEBEI_ZHUSUBUTIE = "REBACK_HEBEI_ZHUSUBUTIE";
    public static final String COPY_HEBEI_ZHUSUBUTIE = "COPY_HEBEI_ZHUSUBUTIE";
    public static final String BALANCE_SUM_SIGN = "BALANCE_SUM_SIGN";
    public static final String DELETE_ICON = "DELETE_ICON";
    public final static String NONET_CLOSE_DIALOGACTIVITY = "NONET_CLOSE_DIALOGACTIVITY";
    public final static String GET_TOKEN_INFO = "GET_TOKEN_INFO";//获取tokenId成功
    public static final  String WX_SHARE ="WX_SHARE";//微信分享
    public static final String NEWREDIT_COMMINT_SUCCESS = "NEWREDIT_COMMINT_SUCCESS";
    public static final String HOME_UICONFIG_LOAD_SUCCESS_REFRASH_HOME_TAB_ACTION = "HOME_UICONFIG_LOAD_SUCCESS_REFRASH_HOME_TAB_ACTION"; //加载入口原型成功

    public static final String SCREEN_SHOT_ACTION = "SCREEN_SHOT_ACTION";
    public static final String IM_GROUP_LIST_PAGE_REFRASH_DATA_ACTION = "IM_GROUP_LIST_PAGE_REFRASH_DATA_ACTION";
    public static final String IM_HOME_REFRASH_DATA_ACTION = "IM_HOME_REFRASH_DATA_ACTION";
    public static final String SCROLL_IM_ACTION = "SCROLL_IM_ACTION";
    public static final String IM_FRIEND_APPLY_DELETE_ACTION = "IM_FRIEND_APPLY_DELETE_ACTION";
    public static final String QUERY_GROUP_MANAGER_DATA_ACTION = "QUERY_GROUP_MANAGER_DATA_ACTION";
    public static final String IS_LOGIN_OK = "IS_LOGIN_OK";
    public static final String REFRESH_CONTRACT_DATA = "REFRESH_CONTRACT_DATA";
    public static final String AGENT_LOG = "AGENT_LOG";
    public static final String REIMBURSEMENT_LIST_RED_POINT_ACTION = "REIMBURSEMENT_LIST_RED_POINT_ACTION";
    public static final String REIMBURSEMENT_LIST_NEW_APPLY_ACTION = "REIMBURSEMENT_LIST_NEW_APPLY_ACTION";
    public static final String IM_HOME_CONVERSITION_RADIO_CLICK_ACTION = "IM_HOME_CONVERSITION_RADIO_CLICK_ACTION";
    public static final String IM_ADD_FRIEND_ACTION = "IM_ADD_FRIEND_ACTION";
    public static final String IM_SERACH_PAGE_CLOSE_ACTION = "IM_SELECT_PAGE_CLOSE_ACTION";
    public static final String APPLYING_PUSH_MSG_ACTION="APPLYING_PUSH_MSG_ACTION";
    public static final String EXPENSE_DETAIL_ACTION="EXPENSE_DETAIL_ACTION";
    public static final String PUSH_ACTION_BY_APPLICATION_LIVE="PUSH_ACTION_BY_APPLICATION_LIVE";
    public static final String EMAIL_COUNT = "EMAIL_COUNT";
    public static final String EMAIL_DIALOG_NULL = "EMAIL_DIALOG_NULL";
    /**
     * These are the plain forms of the two yongzhang keys whose _V3 and _V4 versions sit near the
     * top; all of them are distinct values.
     */
    public static final String GONGSHI_YONGZHANG_SHENQING = "GONGSHI_YONGZHANG_SHENQING";
    public static final String GEREN_YONGZHANG_SHENQING = "GEREN_YONGZHANG_SHENQING";
    public final static String IS_FROM_MSG = "IS_FROM_MSG";
    public static final String SELECT_ALL_FRIST_LEVEL = "SELECT_ALL_FRIST_LEVEL"; // 一级单位全选
    public static final String SELECT_ALL_SECOND_LEVEL = "SELECT_ALL_SECOND_LEVEL"; // 二级单位全选
    public static final String URBANTRANSFORM_SHARE_FOR_COMPANY_ACTION = "URBANTRANSFORM_SHARE_FOR_COMPANY_ACTION";
    public static final String URBANTRANSFORM_SHARE_FOR_BUSINESSUNIT_ACTION = "URBANTRANSFORM_SHARE_FOR_BUSINESSUNIT_ACTION";
    public static final String URBANTRANSFORM_SHARE_FOR_DEPARTMENT_ACTION = "URBANTRANSFORM_SHARE_FOR_DEPARTMENT_ACTION";
    public static final String URBANTRANSFORM_SHARE_FOR_FRIST_LEVEL_UNIT = "URBANTRANSFORM_SHARE_FOR_FRIST_LEVEL_UNIT";
    public static final String URBANTRANSFORM_SHARE_FOR_SECOND_LEVEL_UNIT = "URBANTRANSFORM_SHARE_FOR_SECOND_LEVEL_UNIT";
    /**
     * Two parallel sets of refresh keys, ending in 2 and 3, cover comment, add-like, cancel-like
     * and delete, and the 3 set also has REFRESH_POST_DATA3. The digit is part of each value, so
     * the two sets never overlap.
     */
    public static final String REFRESH_COMMENT_DATA2 = "REFRESH_COMMENT_DATA2";
    public static final String REFRESH_ADD_LIKE_DATA2 = "REFRESH_ADD_LIKE_DATA2";
    public static final String REFRESH_CANCEL_LIKE_DATA2 = "REFRESH_CANCEL_LIKE_DATA2";
    public static final String REFRESH_DELETE_DATA2 = "REFRESH_DELETE_DATA2";
    public static final String REFRESH_COMMENT_DATA3 = "REFRESH_COMMENT_DATA3";
    public static final String REFRESH_ADD_LIKE_DATA3 = "REFRESH_ADD_LIKE_DATA3";
    public static final String REFRESH_POST_DATA3 = "REFRESH_POST_DATA3";
    public static final String REFRESH_CANCEL_LIKE_DATA3 = "REFRESH_CANCEL_LIKE_DATA3";
    public static final String REFRESH_DELETE_DATA3 = "REFRESH_DELETE_DATA3";
    public final static String OBSERVATION_PERMISSION_ACTION = "OBSERVATION_PERMISSION_ACTION";
    public final static String EMPLOYEES_PERMISSION_ACTION = "EMPLOYEES_PERMISSION_ACTION";
    public static final String HOME_REFRASH_FSAT_INTO = "HOME_REFRASH_FSAT_INTO";
    public final static String SEARCH_BANK_ACTION = "SEARCH_BANK_ACTION";
    public final static String STAFF_PEOPLE_NO = "STAFF_PEOPLE_NO";
    /**
     * STAFF_PEOPLE_NO_NEW begins with the whole of STAFF_PEOPLE_NO, so only equals tells the two
     * apart.
     */
    public final static String STAFF_PEOPLE_NO_NEW = "STAFF_PEOPLE_NO_NEW";
    public final static String SEARCH_MAILGROUP_PAGE_CLICK_ITEM ="SEARCH_MAILGROUP_PAGE_CLICK_ITEM";
    public final static String SEARCH_MAILGROUP_PAGE_REMOVE_ITEM ="SEARCH_MAILGROUP_PAGE_REMOVE_ITEM";
    public final static String GOTO_EMAIL_DETAILS = "GOTO_EMAIL_DETAILS";
    /**
     * The SHUANGSHI_SHEBEI_SHENQING_V2 key is near the top and its REBACK_ and COPY_ forms are in
     * the last block, apart from this plain triple.
     */
    public final static String SHUANGSHI_SHEBEI_SHENQING = "SHUANGSHI_SHEBEI_SHENQING";
    public final static String REBACK_SHUANGSHI_SHEBEI_SHENQING = "REBACK_SHUANGSHI_SHEBEI_SHENQING";
    public final static String COPY_SHUANGSHI_SHEBEI_SHENQING = "COPY_SHUANGSHI_SHEBEI_SHENQING";
    public static final String REBACK_SHIQIAN_SHENQING = "REBACK_SHIQIAN_SHENQING";//事前申请
    public static final String COPY_SHIQIAN_SHENQING = "COPY_SHIQIAN_SHENQING";//事前申请

    public static final String VIDEO_LIST_NET_CHANGE = "VIDEO_LIST_NET_CHANGE"; // 网络发生改变
    public static final String VIDEO_LIST_PALY_VIDEO_MSG = "VIDEO_LIST_PALY_VIDEO_MSG";
    public static final String REFRESH_APPLY_CURRENT_DATA = "REFRESH_APPLY_CURRENT_DATA";
    public final static String SELF_COMPUTER_SUBSIDY_DETAILS= "SELF_COMPUTER_SUBSIDY_DETAILS";
    public final static String SELF_COMPUTER_CANCEL_SUBSIDY_DETAILS= "SELF_COMPUTER_CANCEL_SUBSIDY_DETAILS";

    public final static String REFRESH_BEAUTY_DATA = "REFRESH_BEAUTY_DATA";

    public final static String ATTENDANCE_SYNC = "ATTENDANCE_SYNC"; //考勤机同步

    /**
     * IM_SEND_MESSAGE, IM_SEND_MESSAGE_FOR_COMBINE and the three SEND_IM_MSG keys below put the
     * same words in different orders and are five separate strings.
     */
    public final static String IM_SEND_MESSAGE = "IM_SEND_MESSAGE"; // IM发消息

    public final static String IM_SEND_MESSAGE_FOR_COMBINE = "IM_SEND_MESSAGE_FOR_COMBINE";; // IM发消息

    public final static String GET_VERSION_CODE = "GET_VERSION_CODE";; // 获取版本号


    /**
     * The plain triple and the _V2 triple are declared side by side, each as base, REBACK_ and
     * COPY_, and _V2 ends all three names of the second group.
     */
    public static final String ZONGBU_YONGCHE = "ZONGBU_YONGCHE";
    public static final String REBACK_ZONGBU_YONGCHE = "REBACK_ZONGBU_YONGCHE";
    public static final String COPY_ZONGBU_YONGCHE = "COPY_ZONGBU_YONGCHE";

    public static final String ZONGBU_YONGCHE_V2 = "ZONGBU_YONGCHE_V2";
    public static final String REBACK_ZONGBU_YONGCHE_V2 = "REBACK_ZONGBU_YONGCHE_V2";
    public static final String COPY_ZONGBU_YONGCHE_V2 = "COPY_ZONGBU_YONGCHE_V2";

    public final static String GET_BANNER_IMAGE_SUCCESS = "GET_BANNER_IMAGE_SUCCESS"; //获取轮播图成功

    public final static String SEND_IM_MSG_SEARCH = "SEND_IM_MSG_SEARCH"; //发消息

    public final static String SEND_IM_MSG_LIST = "SEND_IM_MSG_LIST"; //发消息

    /**
     * This value is the leading text of SEND_IM_MSG_SEARCH and SEND_IM_MSG_LIST above, so a prefix
     * test on it would catch all three.
     */
    public final static String SEND_IM_MSG = "SEND_IM_MSG"; //发消息

    public static final String IM_PUSH_MESSAGE_CLEAR_RED_POINT = "IM_PUSH_MESSAGE_CLEAR_RED_POINT";

    public static final String GET_POSITION_DATA = "GET_POSITION_DATA"; // 获取岗位数据

    public static final String CLOSE_DETAIL_FOR_REIMBURSEMENT = "CLOSE_DETAIL_FOR_REIMBURSEMENT"; //关闭部分页面

    public static final String COPY_GONG_HUI = "COPY_GONG_HUI"; // 抄送工会h5
    public static final String REBACK_GONG_HUI = "REBACK_GONG_HUI"; //退回 工会h5
    public static final String FIELD_DATA = "FIELD_DATA";
    /**
     * FIELD_DATA_INFO begins with the whole of FIELD_DATA, so only equals tells them apart.
     */
    public static final String FIELD_DATA_INFO = "FIELD_DATA_INFO";


    public static final String GET_LOCATION_INFO = "GET_LOCATION_INFO";  // 获取位置信息

    public static final String APPROVAL_PROXY_LIST_REFRESH = "APPROVAL_PROXY_LIST_REFRESH";  // 刷新待办异步代理人
    public static final String SETTING_BU = "SETTING_BU";
    public static final String REFRESH_LOG_PERSON = "REFRESH_LOG_PERSON";  // 刷新动态
    public static final String ADJUSTMENT_ADDRESS = "ADJUSTMENT_ADDRESS";  // 调整考勤点位置返回刷新界面
    public static final String SEND_MSG_READ = "SEND_MSG_READ";  // 更新考勤中消息已读


    public static final String MODIFICATION_PROXY_FINISH_SELECT = "MODIFICATION_PROXY_FINISH_SELECT"; // 完成修改代理人页面



    public static final String APPROVAL_LIST_ITEM_CLICK = "APPROVAL_LIST_ITEM_CLICK"; // 审批列表条目事件
    public static final String APPROVAL_LIST_OPERATE_LOGIC = "APPROVAL_LIST_OPERATE_LOGIC"; // 审批列表操作业务






    public static final String APPROVAL_REMARK_REFRESH = "APPROVAL_REMARK_REFRESH";  // 刷新审批备注

    /**
     * APPROVAL_DETAIL_OPEN_VIEWPAGE, in the alphabetical block, is the matching key and differs
     * from this one only in OPEN versus CLOSE.
     */
    public static final String APPROVAL_DETAIL_CLOSE_VIEWPAGE = "APPROVAL_DETAIL_CLOSE_VIEWPAGE";  // 关闭审批详情界面

    /**
     * This key, SELF_COMPUTER_SUBSIDY_GOTO_H5 and APPLICATION_FOR_ALTERNATIVE_INVOICES_GOTO_H5
     * below share the _GOTO_H5 ending, which is only text and ties them to no common handling
     * here.
     */
    public static final String STAMP_APPLY_GOTO_H5 = "STAMP_APPLY_GOTO_H5";
    public static final String SELF_COMPUTER_SUBSIDY_GOTO_H5 = "SELF_COMPUTER_SUBSIDY_GOTO_H5";

    /**
     * From here to the end, keys are in alphabetical order of field name. As compile-time
     * constants they can serve as switch case labels, and two constants with equal values used in
     * one switch would not compile.
     */
    public static final String ADMIN_PRESENTATION = "ADMIN_PRESENTATION";
    public static final String ADMIN_PRESENTATION_V2 = "ADMIN_PRESENTATION_V2";
    /**
     * Four keys begin with this text. Both the _H5 and _GOTO_H5 forms end in _H5, so an endsWith
     * test would catch both, while equals picks one.
     */
    public static final String APPLICATION_FOR_ALTERNATIVE_INVOICES = "APPLICATION_FOR_ALTERNATIVE_INVOICES";
    public static final String APPLICATION_FOR_ALTERNATIVE_INVOICES_DETAIL = "APPLICATION_FOR_ALTERNATIVE_INVOICES_DETAIL";
    public static final String APPLICATION_FOR_ALTERNATIVE_INVOICES_GOTO_H5 = "APPLICATION_FOR_ALTERNATIVE_INVOICES_GOTO_H5";
    public static final String APPLICATION_FOR_ALTERNATIVE_INVOICES_H5 = "APPLICATION_FOR_ALTERNATIVE_INVOICES_H5";
    public static final String APPLY_SEARCH_FUNCTION_REFRASH = "APPLY_SEARCH_FUNCTION_REFRASH";
    public static final String APPROVAL_DETAIL_OPEN_VIEWPAGE = "APPROVAL_DETAIL_OPEN_VIEWPAGE";
    public static final String BUSINESS_BORROW_AND_RESERVE = "BUSINESS_BORROW_AND_RESERVE";
    public static final String CITY_RECENT_SEARCH = "CITY_RECENT_SEARCH";
    public static final String CLICK_OTHER = "CLICK_OTHER";
    public static final String CLICK_PLAYVIDEO_BTN = "CLICK_PLAYVIDEO_BTN";
    public static final String CLICK_WORK_OVER_TIME = "CLICK_WORK_OVER_TIME";
    public static final String CLOSE_LOADING = "CLOSE_LOADING";
    public static final String CLOSE_SELECT_STAFF_PAGE = "CLOSE_SELECT_STAFF_PAGE";
    /**
     * The COPY_ keys run from here in name order, and each one's text after the prefix names a
     * base key declared in this class, for example COPY_CAMPUS_BUS_V3 and CAMPUS_BUS_V3.
     */
    public static final String COPY_ADMIN_PRESENTATION = "COPY_ADMIN_PRESENTATION";
    public static final String COPY_ADMIN_PRESENTATION_V2 = "COPY_ADMIN_PRESENTATION_V2";
    public static final String COPY_APPLICATION_FOR_ALTERNATIVE_INVOICES = "COPY_APPLICATION_FOR_ALTERNATIVE_INVOICES";
    public static final String COPY_BUSINESS_BORROW_AND_RESERVE = "COPY_BUSINESS_BORROW_AND_RESERVE";
    public static final String COPY_CAMPUS_BUS = "COPY_CAMPUS_BUS";
    public static final String COPY_CAMPUS_BUS_V2 = "COPY_CAMPUS_BUS_V2";
    public static final String COPY_CAMPUS_BUS_V3 = "COPY_CAMPUS_BUS_V3";
    public static final String COPY_CHANGDI_LINSHI = "COPY_CHANGDI_LINSHI";
    public static final String COPY_CHANPIN_ZENGZHI = "COPY_CHANPIN_ZENGZHI";
    public static final String COPY_CHEPIAO_HEBEI = "COPY_CHEPIAO_HEBEI";
    public static final String COPY_DANGJIAN_JINGFEI = "COPY_DANGJIAN_JINGFEI";
    public static final String COPY_EXPENSE_CLAIM = "COPY_EXPENSE_CLAIM";
    public static final String COPY_FAPIAO_SHOUJU_TINGKEZHENG = "COPY_FAPIAO_SHOUJU_TINGKEZHENG";
    public static final String COPY_FENXIAO_HUODONG_YONGSHU = "COPY_FENXIAO_HUODONG_YONGSHU";
    public static final String COPY_FENXIAO_HUODONG_YONGSHU_V2 = "COPY_FENXIAO_HUODONG_YONGSHU_V2";
    public static final String COPY_GEREN_YONGZHANG_SHENQING = "COPY_GEREN_YONGZHANG_SHENQING";
    public static final String COPY_GEREN_YONGZHANG_SHENQING_V4 = "COPY_GEREN_YONGZHANG_SHENQING_V4";
    public static final String COPY_GONGHUI_XINXI_BIANGENG = "COPY_GONGHUI_XINXI_BIANGENG";
    public static final String COPY_GONGSHI_YONGZHANG_SHENQING = "COPY_GONGSHI_YONGZHANG_SHENQING";
    public static final String COPY_GONGSHI_YONGZHANG_SHENQING_V3 = "COPY_GONGSHI_YONGZHANG_SHENQING_V3";
    public static final String COPY_GONGSHI_YONGZHANG_SHENQING_V4 = "COPY_GONGSHI_YONGZHANG_SHENQING_V4";
    public static final String COPY_GONGSI_ZHENGJIAN_SHIYONG = "COPY_GONGSI_ZHENGJIAN_SHIYONG";
    public static final String COPY_GUANGZHOU_JIAOSHICHUZU = "COPY_GUANGZHOU_JIAOSHICHUZU";
    public static final String COPY_HEBEI_KAIBAN = "COPY_HEBEI_KAIBAN";
    public static final String COPY_HUAYAN_FEIYONG_BAOXIAO = "COPY_HUAYAN_FEIYONG_BAOXIAO";
    public static final String COPY_HUAYAN_FEIYONG_BAOXIAO_V3 = "COPY_HUAYAN_FEIYONG_BAOXIAO_V3";
    public static final String COPY_KEZHI_YINZHANG_SHENQING_V2 = "COPY_KEZHI_YINZHANG_SHENQING_V2";
    public static final String COPY_LIUCHENG_XINZENG_YOUHUA_TINGYONG = "COPY_LIUCHENG_XINZENG_YOUHUA_TINGYONG";
    public static final String COPY_LIUCHENG_XINZENG_YOUHUA_TINGYONG_V2 = "COPY_LIUCHENG_XINZENG_YOUHUA_TINGYONG_V2";
    public static final String COPY_MINGPIAN_SHENQING = "COPY_MINGPIAN_SHENQING";
    public static final String COPY_NETWORK_LINK_APPLY = "COPY_NETWORK_LINK_APPLY";
    public static final String COPY_SEAL_MAKE_APPLY = "COPY_SEAL_MAKE_APPLY";
    public static final String COPY_SECOND_DOMAIN = "COPY_SECOND_DOMAIN";
    public static final String COPY_SELF_COMPUTER_CANCEL_SUBSIDY = "COPY_SELF_COMPUTER_CANCEL_SUBSIDY";
    public static final String COPY_SELF_COMPUTER_SUBSIDY = "COPY_SELF_COMPUTER_SUBSIDY";
    public static final String COPY_SHICHANG_HUODONG_XINZENG = "COPY_SHICHANG_HUODONG_XINZENG";
    public static final String COPY_SHICHANG_HUODONG_XINZENG_V2 = "COPY_SHICHANG_HUODONG_XINZENG_V2";
    public static final String COPY_SHIQIAN_SHENQING_V2 = "COPY_SHIQIAN_SHENQING_V2";
    public static final String COPY_SHIQIAN_SHENQING_V3 = "COPY_SHIQIAN_SHENQING_V3";
    public static final String COPY_SHUANGSHI_SHEBEI_SHENQING_V2 = "COPY_SHUANGSHI_SHEBEI_SHENQING_V2";
    public static final String COPY_SICHE_GONGYONG = "COPY_SICHE_GONGYONG";
    public static final String COPY_SICHE_GONGYONG_V2 = "COPY_SICHE_GONGYONG_V2";
    public static final String COPY_SICHE_GONGYONG_V3 = "COPY_SICHE_GONGYONG_V3";
    public static final String COPY_SPECIAL_SITUATION = "COPY_SPECIAL_SITUATION";
    public static final String COPY_TAXI_APPLY = "COPY_TAXI_APPLY";
    public static final String COPY_TESHU_YINGJI_JINGFEI_SHENQING = "COPY_TESHU_YINGJI_JINGFEI_SHENQING";
    public static final String COPY_TINGKEZHENG_SHOUJU = "COPY_TINGKEZHENG_SHOUJU";
    public static final String COPY_TQ_APPLY = "COPY_TQ_APPLY";
    public static final String COPY_VIRTUAL_COINS = "COPY_VIRTUAL_COINS";
    public static final String COPY_VIRTUAL_COINS_V2 = "COPY_VIRTUAL_COINS_V2";
    public static final String COPY_WANGZHAN_QUANXIAN = "COPY_WANGZHAN_QUANXIAN";
    public static final String COPY_XINXI_XITONG_QUANXIAN = "COPY_XINXI_XITONG_QUANXIAN";
    public static final String COPY_XINXI_XITONG_QUANXIAN_V2 = "COPY_XINXI_XITONG_QUANXIAN_V2";
    public static final String COPY_XINXI_XITONG_WEIHU = "COPY_XINXI_XITONG_WEIHU";
    public static final String COPY_XINXI_XITONG_WEIHU_V2 = "COPY_XINXI_XITONG_WEIHU_V2";
    public static final String COPY_YINZHANG_WAIDAI_SHENQING = "COPY_YINZHANG_WAIDAI_SHENQING";
    public static final String COPY_YUANGONG_WAIPAI = "COPY_YUANGONG_WAIPAI";
    public static final String COPY_ZHENTI_SHOUJI = "COPY_ZHENTI_SHOUJI";
    public static final String DELETE_CALL = "DELETE_CALL";
    public static final String DEPTMENT_SELECT_JSON = "DEPTMENT_SELECT_JSON";
    public static final String DOWNLOAD_FILE_FROM_URL = "DOWNLOAD_FILE_FROM_URL";
    public static final String EDIT_CHANGDI_LINSHI = "EDIT_CHANGDI_LINSHI";
    public static final String EQUIPMENT_CODE = "EQUIPMENT_CODE";
    public static final String EXPENSE_CLAIM = "EXPENSE_CLAIM";
    public static final String FAPIAO_SHOUJU_TINGKEZHENG = "FAPIAO_SHOUJU_TINGKEZHENG";
    public static final String FENXIAO_HUODONG_YONGSHU = "FENXIAO_HUODONG_YONGSHU";
    public static final String FENXIAO_HUODONG_YONGSHU_V2 = "FENXIAO_HUODONG_YONGSHU_V2";
    public static final String GET_FENBU_DATA = "GET_FENBU_DATA";
    public static final String GET_MONEY_LISTS = "GET_MONEY_LISTS";
    public static final String GET_SEARCH_VALUE = "GET_SEARCH_VALUE";
    public static final String GET_SELECT_PEOPLE = "GET_SELECT_PEOPLE";
    public static final String GOTO_FORWARD_PAGE = "GOTO_FORWARD_PAGE";
    public static final String I_KNOW_REFRESH_DATA = "I_KNOW_REFRESH_DATA";
    public static final String MODIFY_USERHEAD = "MODIFY_USERHEAD";
    public static final String MODIFY_USER_AVATER_SUCCESS = "MODIFY_USER_AVATER_SUCCESS";
    public static final String MONITOR_STATSTCS = "MONITOR_STATSTCS";
    public static final String NEWS_PAGE_REFRASH_DATA_FROM_CLICK = "NEWS_PAGE_REFRASH_DATA_FROM_CLICK";
    /**
     * This key and the FROM_CLICK key above are the same text up to their last word, so they are
     * two separate keys.
     */
    public static final String NEWS_PAGE_REFRASH_DATA_FROM_PUSH = "NEWS_PAGE_REFRASH_DATA_FROM_PUSH";
    public static final String NONET_CLOSE_DEVICE_FINISH = "DEVICE_FINISH";
    public static final String OA_PAGE_MESSAGE_DELETE_ACTION = "OA_PAGE_MESSAGE_DELETE_ACTION";
    /**
     * The REBACK_ keys run from here in name order, and each one's text after the prefix names a
     * base key declared in this class, for example REBACK_TAXI_APPLY and TAXI_APPLY.
     */
    public static final String REBACK_ADMIN_PRESENTATION = "REBACK_ADMIN_PRESENTATION";
    public static final String REBACK_ADMIN_PRESENTATION_V2 = "REBACK_ADMIN_PRESENTATION_V2";
    public static final String REBACK_CAMPUS_BUS = "REBACK_CAMPUS_BUS";
    public static final String REBACK_CAMPUS_BUS_V2 = "REBACK_CAMPUS_BUS_V2";
    public static final String REBACK_CAMPUS_BUS_V3 = "REBACK_CAMPUS_BUS_V3";
    public static final String REBACK_CHEPIAO_HEBEI = "REBACK_CHEPIAO_HEBEI";
    public static final String REBACK_DANGJIAN_JINGFEI = "REBACK_DANGJIAN_JINGFEI";
    public static final String REBACK_FAPIAO_SHOUJU_TINGKEZHENG = "REBACK_FAPIAO_SHOUJU_TINGKEZHENG";
    public static final String REBACK_GONGHUI_XINXI_BIANGENG = "REBACK_GONGHUI_XINXI_BIANGENG";
    public static final String REBACK_GONGSI_ZHENGJIAN_SHIYONG = "REBACK_GONGSI_ZHENGJIAN_SHIYONG";
    public static final String REBACK_GUANGZHOU_JIAOSHICHUZU = "REBACK_GUANGZHOU_JIAOSHICHUZU";
    public static final String REBACK_HEBEI_KAIBAN = "REBACK_HEBEI_KAIBAN";
    public static final String REBACK_HUAYAN_FEIYONG_BAOXIAO = "REBACK_HUAYAN_FEIYONG_BAOXIAO";
    public static final String REBACK_HUAYAN_FEIYONG_BAOXIAO_V3 = "REBACK_HUAYAN_FEIYONG_BAOXIAO_V3";
    public static final String REBACK_KEZHI_YINZHANG_SHENQING_V2 = "REBACK_KEZHI_YINZHANG_SHENQING_V2";
    public static final String REBACK_LIUCHENG_XINZENG_YOUHUA_TINGYONG = "REBACK_LIUCHENG_XINZENG_YOUHUA_TINGYONG";
    public static final String REBACK_LIUCHENG_XINZENG_YOUHUA_TINGYONG_V2 = "REBACK_LIUCHENG_XINZENG_YOUHUA_TINGYONG_V2";
    public static final String REBACK_MINGPIAN_SHENQING = "REBACK_MINGPIAN_SHENQING";
    public static final String REBACK_NETWORK_LINK_APPLY = "REBACK_NETWORK_LINK_APPLY";
    public static final String REBACK_SECOND_DOMAIN = "REBACK_SECOND_DOMAIN";
    public static final String REBACK_SHICHANG_HUODONG_XINZENG = "REBACK_SHICHANG_HUODONG_XINZENG";
    public static final String REBACK_SHICHANG_HUODONG_XINZENG_V2 = "REBACK_SHICHANG_HUODONG_XINZENG_V2";
    public static final String REBACK_SHIQIAN_SHENQING_V2 = "REBACK_SHIQIAN_SHENQING_V2";
    public static final String REBACK_SHIQIAN_SHENQING_V3 = "REBACK_SHIQIAN_SHENQING_V3";
    public static final String REBACK_SHUANGSHI_SHEBEI_SHENQING_V2 = "REBACK_SHUANGSHI_SHEBEI_SHENQING_V2";
    public static final String REBACK_SICHE_GONGYONG = "REBACK_SICHE_GONGYONG";
    public static final String REBACK_SICHE_GONGYONG_V2 = "REBACK_SICHE_GONGYONG_V2 ";
    public static final String REBACK_SICHE_GONGYONG_V3 = "REBACK_SICHE_GONGYONG_V3";
    public static final String REBACK_SPECIAL_SITUATION = "REBACK_SPECIAL_SITUATION";
    public static final String REBACK_TAXI_APPLY = "REBACK_TAXI_APPLY";
    public static final String REBACK_TINGKEZHENG_SHOUJU = "REBACK_TINGKEZHENG_SHOUJU";
    public static final String REBACK_TQ_APPLY = "REBACK_TQ_APPLY";
    public static final String REBACK_VIRTUAL_COINS = "REBACK_VIRTUAL_COINS";
    public static final String REBACK_VIRTUAL_COINS_V2 = "REBACK_VIRTUAL_COINS_V2";
    public static final String REBACK_WANGZHAN_QUANXIAN = "REBACK_WANGZHAN_QUANXIAN";
    public static final String REBACK_XINXI_XITONG_QUANXIAN = "REBACK_XINXI_XITONG_QUANXIAN";
    public static final String REBACK_XINXI_XITONG_QUANXIAN_V2 = "REBACK_XINXI_XITONG_QUANXIAN_V2";
    public static final String REBACK_YUANGONG_WAIPAI = "REBACK_YUANGONG_WAIPAI";
    public static final String REBACK_ZHENTI_SHOUJI = "REBACK_ZHENTI_SHOUJI";
    public static final String RED_AND_WHITE_CONTENT = "RED_AND_WHITE_CONTENT";
    public static final String REFRESH_DATE_ATTENDANCE = "REFRESH_DATE_ATTENDANCE";
    /**
     * This key and REFRESH_FOR_DELAY_REIMBURSEMENT_REVOKE below differ only by DETAIL_. Neither is
     * a prefix of the other, but an endsWith test on the shared ending would catch both.
     */
    public static final String REFRESH_DETAIL_FOR_DELAY_REIMBURSEMENT_REVOKE = "REFRESH_DETAIL_FOR_DELAY_REIMBURSEMENT_REVOKE";
    public static final String REFRESH_FOR_DELAY_REIMBURSEMENT_REVOKE = "REFRESH_FOR_DELAY_REIMBURSEMENT_REVOKE";
    public static final String REFRESH_RED_CIRCLEVIEW = "REFRESH_RED_CIRCLEVIEW";
    public static final String REFRESH_REIMBURSEMENT_LIST = "REFRESH_REIMBURSEMENT_LIST";
    public static final String REFRESH_SELECTED_RECYCLEVIEW_NOTIFY = "REFRESH_SELECTED_RECYCLEVIEW_NOTIFY";
    public static final String REIMBURSEMENT_PUSH_REFRASH = "REIMBURSEMENT_PUSH_REFRASH";
    public static final String RELATED_ORDER_INFO = "RELATED_ORDER_INFO";
    public static final String SEAL_TAKEAWAY_APPLY_DETAILS = "SEAL_TAKEAWAY_APPLY_DETAILS";
    public static final String SECOND_DOMAIN = "SECOND_DOMAIN";
    public static final String SELECT_CITY_FOR_ORIGINPLACE_AND_DESTINATION = "SELECT_CITY_FOR_ORIGINPLACE_AND_DESTINATION";
    public static final String SEND_ADD_METTING_REQUEST_OK = "SEND_ADD_METTING_REQUEST_OK";
    public static final String SETTING_DEPTMENT = "SETTING_DEPTMENT";
    public static final String SPECIAL_SITUATION = "SPECIAL_SITUATION";
    public static final String SWITCH_TEAM = "SWITCH_TEAM";
    public static final String SYS_HTPERSON_MSG = "SYS_HTPERSON_MSG";
    public static final String SYS_TODAY_ATTANCE_MSG = "SYS_TODAY_ATTANCE_MSG";
    public static final String TINGKEZHENG_SHOUJU = "TINGKEZHENG_SHOUJU";
    public static final String UPDATE_IMAGE_SOURCE_DATE = "UPDATE_IMAGE_SOURCE_DATE";
    public static final String UPDATE_STAFF_INFO = "UPDATE_STAFF_INFO";
    public static final String UPLOAD_HEADICON_TO_SETTING = "UPLOAD_HEADICON_TO_SETTING";
    public static final String VISIT_OBJECT_GET = "VISIT_OBJECT_GET";
    /**
     * The compiler does not check the alphabetical order of this block, so a new key keeps it only
     * if it is placed by name.
     */
    public static final String WAICHU = "WAICHU";
}
