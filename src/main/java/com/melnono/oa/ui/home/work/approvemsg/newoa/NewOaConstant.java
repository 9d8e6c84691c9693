/*
 * Holds the fixed string keys for approval form templates and for their version markers, as public
 * static final String fields with no methods and no state. Every value is a compile-time constant,
 * so Java copies it into each class that reads it and allows it as a switch case label; after
 * changing a value, those reading classes must be recompiled to see it. Later versions of one form
 * are separate fields whose strings end in _v2, _v3 or _v4, the same text as the VERSION_CODE
 * fields.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa;

/**
 * Has only static fields, so code reads them as NewOaConstant.NAME and never needs an instance.
 */
public class NewOaConstant {
    /**
     * The four version strings differ only in their digit, and most template keys below follow the
     * same shape: the first variant has no suffix and later ones add _v2, _v3 or _v4.
     */
    public static final String VERSION_CODE = "v1";
    public static final String VERSION_CODE_V2 = "v2";
    public static final String VERSION_CODE_V3 = "v3";

    public static final String VERSION_CODE_V4 = "v4";

    /**
     * 顶部所在多级页面跳转到评论界面时，所显示的数据单独处理,这样code不用变化
     */
    public static final String base = "base";

    /**
     * 电脑补贴共用now_apply 模版
     */
    public static final String toComputerSubsidyApplyDetails = "toComputerSubsidyApplyDetails";

    /**
     * String.equals and switch compare exact text, so any edit to a value, including its spelling
     * such as guandong, changes which strings it equals; the field name plays no part in that
     * comparison.
     */
    public static final String CHANPIN_ZENGZHI = "product_increment";
    public static final String CHEPIAO_HEBEI = "hebei_lose_ticket";
    public static final String DANGJIAN_JINGFEI = "party_funds_out";
    public static final String GUANGDONG_SHOUJIHAO = "guandong_mobile_number";
    /**
     * Three keys for one form, the base value then _v2 and _v3; each is a distinct string, so a
     * comparison against one version never matches another.
     */
    public static final String FEIYONG_SHIQIAN_SHENQING = "cost_in_advance";
    public static final String FEIYONG_SHIQIAN_SHENQING_V2 = "cost_in_advance_v2";
    public static final String FEIYONG_SHIQIAN_SHENQING_V3 = "cost_in_advance_v3";
    public static final String XIXIXITONG_QUANXIAN = "infom_sys_accounts_maintain";
    public static final String XIXIXITONG_QUANXIAN_V2 = "infom_sys_accounts_maintain_v2";
    public static final String XIXIXITONG_WEIHU = "infom_sys_data_maintain";
    public static final String XIXIXITONG_WEIHU_V2 = "infom_sys_data_maintain_v2";

    /*小班公开课申请*/
    public static final String SMALL_CLASS_APPLY = "little_class_open";
    /*网络链接申请*/
    public static final String NETWORK_LINK_APPLY = "network_link_apply";
    /*自带PC申请*/
    public static final String SELF_PROVIDED_PC = "self_provided_pc";
    /*自带PC取消申请*/
    public static final String SELF_PROVIDED_PC_CANCEL = "self_provided_pc_cancel";
    /*公章使用申请*/
    public static final String BUSINESS_USE_SEAL = "business_use_seal";

    /*河北员工补贴*/
    public static final String HEBEI_BUTIE = "hebei_teacher_subsidy";

    /*小班班次开班申请*/
    public static final String HEBEI_KAIBAN = "hebei_open_class";

    /*河北公开课申请*/
    public static final String HEBEI_PAIKE_APPLY = "hebei_paike_apply";

    /*分校活动用书申请*/
    public static final String FENXIAO_HUODONG_YONGSHU = "branches_use_book_v3";
    /**
     * The unsuffixed FENXIAO_HUODONG_YONGSHU holds the _v3 value while this field holds _v2, so
     * here the name without a suffix is the later version; pick the version by the value, not the
     * name.
     */
    public static final String FENXIAO_HUODONG_YONGSHU_V2 = "branches_use_book_v2";


    /*校园巴士*/
    public static final String CAMPUS_BUS = "branch_use_car";
    /**
     * The campus bus form has three keys: the base, then _v2 here and _v3 on the next line.
     */
    public static final String CAMPUS_BUS_V2 = "branch_use_car_v2";
    public static final String CAMPUS_BUS_V3 = "branch_use_car_v3";

    /*工会信息变更*/
    public static final String GONGHUI_XINXI_BIANGENG = "union_information_change";

    /*私车公用申请*/
    public static final String SICHE_GONGYONG = "private_car_utility_appli";
    public static final String SICHE_GONGYONG_V2 = "private_car_utility_appli_v2";
    public static final String SICHE_GONGYONG_V3 = "private_car_utility_appli_v3";
    /*院校中心打印申请*/
    public static final String SCHOOL_ADMIN = "school_administration";
    public static final String SCHOOL_ADMIN_V2 = "school_administration_v2";

    /*校考证等其他票据发放*/
    public static final String FAPIAO_SHOUJU_TINGKEZHENG = "invoice_receipt_attendace";

    /*听课证代收据*/
    public static final String TINGKEZHENG_SHOUJU = "attendance_agent_receipt";

    /*支行广告印刷申请*/
    public static final String FENXIAO_WANGLUO_GUANGGAO = "branch_advertisement_print";

    /*合并报销单审批表*/
    public static final String SUBSTITUTE_INVOICE = "substitute_invoice";

    //个人刻制印章+首次领用登记
    public static final String SEAL_ENGRAVING_APPLY = "seal_engraving_appli";
    /**
     * This v2 value puts _my before the suffix, so it is not seal_engraving_appli with _v2 added
     * to the end.
     */
    public static final String KEZHI_YINZHANG_SHENQING_V2 = "seal_engraving_appli_my_v2";
    //个人外带印章申请
    public static final String SEAL_TAKEWAY_APPLY = "seal_takeaway_apply";
    /**
     * The base key ends in _apply, and the v2 and v3 keys add their suffix after that word.
     */
    public static final String WAIDAI_YINZHANG_SHENQING_V2 = "seal_takeaway_apply_v2";
    public static final String WAIDAI_YINZHANG_SHENQING_V3 = "seal_takeaway_apply_v3";

    /* 试题手机拍摄OA版*/
    public static final String ZHENTI_SHOUJI = "real_topic_collection";
    /* 外派申请*/
    public static final String WAIZU_SHENQING = "field_external";
    /* 员工外派培训承诺书模板(员工组织培训)*/
    public static final String YUANGONG_WAIPAI = "employee_assignment_train";
    /* 网校视频考呗*/
    public static final String WANGXIAO_SHIPIN_KAOBEI = "online_video_copy";

    /*流程新增优化*/
    public static final String LIUCHENG_XINZENG_YOUHUA_TINGYONG = "flow_optimization";
    public static final String LIUCHENG_XINZENG_YOUHUA_TINGYONG_V2 = "flow_optimization_v2";

    /*个人用印申请*/
    public static final String PERSONAL_SEAL_APPLICATION = "personal_seal_application";
    public static final String GEREN_YONGZHANG_SHENQING_V2 = "personal_seal_application_v2";
    /**
     * V4 follows V2 directly, since no V3 field exists for this form.
     */
    public static final String GEREN_YONGZHANG_SHENQING_V4 = "personal_seal_application_v4";

    /*招聘数据申请录入*/
    public static final String HB_MARKET_DATA_ADD = "hb_market_data_add";
    public static final String HB_MARKET_DATA_ADD_V2 = "hb_market_data_add_v2";

    /*虚拟币数量申请**/
    public static final String VIRYUAL_COINS_APPLY = "virtual_coins_apply";
    public static final String VIRYUAL_COINS_APPLY_V2 = "virtual_coins_apply_v2";

    /*院党委书记校长聘用审批表*/
    public static final String SHANDONG_PRINCIPAL = "shandong_principal_approval";

    /**
     * 总部用车
     */
    public static final String ZONGBU_YONGCHE = "headquarters_use_car";
    public static final String ZONGBU_YONGCHE_V2 = "headquarters_use_car_v2";

    /**
     * 服务事项申请
     */
    public static final String SERVICE_MATTERS_APPLY = "service_matters_apply";

    /**
     * 保密资质办理申请
     */
    public static final String FENXIAO_ZIZHI = "branch_qualification_handling";

    /**
     * TQ呼叫设备申请
     */
    public static final String TQ_CALLING = "tq_calling_device_appli";

    /**
     * 公章使用申请
     */
    public static final String GONGSHI_YONGZHANG_SHENQING_V2 = "business_use_seal_v2";
    /**
     * The v3 and v4 values use the word order use_seal_business, so they share no leading text
     * with business_use_seal or business_use_seal_v2.
     */
    public static final String GONGSHI_YONGZHANG_SHENQING_V3 = "use_seal_business_v3";
    public static final String GONGSHI_YONGZHANG_SHENQING_V4 = "use_seal_business_v4";

    /**
     * 专用资金使用申请
     */
    public static final String TESHUYINGJI = "special_funds_apply";

    /**
     * 秒批评论自动签名
     */
    public static final String SPECIAL_INSTRUCTIONS_ONLYSHARGE = "special_instructions_onlycharge";

    /**
     * 济南分公司参加造纸协会费用申请
     */
    public static final String SHANDONG_ZHONGZHUO = "shandong_zongzuo_job_expenses";

    /**
     * 济南分公司优惠批准
     */
    public static final String SHANDONG_YOUHUI = "shandong_preferential";

    /**
     * 公司证件
     */
    public static final String GONGSIZHENGJIAN = "company_documents_use";

    /**
     * 天津借款、费用支出
     */
    public static final String TIANJIN_BORROW_MONEY = "tianjin_borrow_money";
    /**
     * A second, separate Tianjin key in the same block; its value is not a version of
     * tianjin_borrow_money.
     */
    public static final String TIANJIN_COST_EXP = "tianjin_cost_exp";

    /**
     * 辽宁分公司情况说明
     */
    public static final String LIAONING_SPECIAL_SITUATION = "liaoning_special_situation";

    /**
     * 核优考（核安导师）费用支出申请
     */
    public static final String HY_FEE_EXP_APPLY = "hy_fee_exp_apply";
    /**
     * The form goes from the base key straight to v3, with no v2 field.
     */
    public static final String HY_FEE_EXP_APPLY_V3 = "hy_fee_exp_apply_v3";
    /**
     * 工会专用款项使用审批表
     */
    public static final String UNION_USE_FUNDS = "union_use_funds";

    /**
     * 二级域名申请表
     */
    public static final String SECOND_DOMAIN = "second_level_domain";

    /**
     * 双师设备
     */
    public static final String SHUANGSHI_SHEBEI = "double_equipment";
    public static final String SHUANGSHI_SHEBEI_V2 = "double_equipment_v2";

    /**
     * 新增OA消息提醒
     */
    public static final String GUANGZHOU_CHUZU = "guandong_classroom_rental";
    /**
     * JIAOSHI_CHUZU and LINSHI_CHUZU_V3 hold the v2 and v3 values of the GUANGZHOU_CHUZU key, even
     * though their field names differ from it.
     */
    public static final String JIAOSHI_CHUZU = "guandong_classroom_rental_v2";
    public static final String LINSHI_CHUZU_V3 = "guandong_classroom_rental_v3";
    /**
     * The last three keys have no versioned variants, and their values share no common prefix with
     * the rental keys above them.
     */
    public static final String USE_TAXI_BRANCH = "use_taxi_branch";
    public static final String MINGPIAN_SHENQING = "business_card_apply";
    public static final String WANGZHAN_QUANXIAN = "website_access_application";
}
