/*
 * Holds only int codes, one for each kind of approval row or block named below, and has no
 * behavior of its own; other code tells rows apart by comparing them against these codes. The
 * codes are plain ints rather than an enum, so nothing checks that a switch over them covers every
 * code. Two names holding the same number cannot be told apart once the value is stored.
 */
package com.melnono.oa.ui.home.work.approvemsg;

public class ApproveViewItemTypeCollections {

	/**
	 * Codes 0 to 25 run without gaps in the order declared, from the head row through the computer
	 * access entries.
	 */
	public static final int headicon_about_itemview = 0;
	public static final int bussiness_trip_content_itemview = 1;
	public static final int bussiness_trip_schedules_itemview = 2;
	public static final int approve_node_itemview = 3;
	public static final int carbon_copy_title = 4;
	public static final int carbon_copy_itemview = 5;
	public static final int divide_speration_type = 6;
	public static final int leave_apply_head_type = 7;
	public static final int leave_apply_pic_type = 8;
	public static final int vacation_content_itemview = 9;
	public static final int clickin_content_itemview = 10;
	public static final int entry_content_itemview = 11;
	public static final int quit_content_itemview = 12;
	public static final int join_content_itemview = 13;
	public static final int staff_modify_content_itemview = 14;
	public static final int salary_modify_content_itemview = 15;
	public static final int salary_check_by_month_content_itemview = 16;
	public static final int contract_renew_content_itemview = 17;
	public static final int probation_target_set_content_itemview = 18;
	public static final int over_time_content_itemview = 19;
	public static final int over_time_schedule_itemview = 20;
	public static final int delay_reimbursement_itemview = 21;
	public static final int transmit_itemview = 22;
	public static final int newoa_num_type_itemview = 23;
	public static final int newoa_computer_info_itemview = 24;
	/**
	 * 25 closes the first unbroken block; 26 to 29 below carry their own notes and continue it.
	 */
	public static final int newoa_computer_criteria_select_itemview = 25;
	/*要执行的内容的edittext*/
	public static final int newoa_input_info_edittext_itemview = 26;
	/*相关文件*/
	public static final int newoa_computer_apply_about_files_itemview = 27;
	/*添加图片*/
	public static final int newoa_computer_add_pic_itemview = 28;
	/*撤销准入*/
	public static final int newoa_computer_cancel_criteria_select_itemview = 29;
	/**
	 * The stamp entries continue the run from 30; the sequence is broken only by the two entries
	 * set to 111 and 110.
	 */
	public static final int stamp_where_from = 30;
	public static final int stamp_use_details = 31;
	public static final int stamp_use_file_details = 32;
	public static final int add_stamp_use_details = 33;
	/**
	 * 111 sits outside the consecutive run, so a code added upward from 102 must skip it and 110.
	 */
	public static final int add_stamp_use_details1 = 111;
	
	public static final int add_stamp_file_details = 34;
	public static final int stamp_use_details_title = 35;
	public static final int stamp_use_file_details_title = 36;
	public static final int stamp_use_file_details_insert_viewgroup = 37;
	public static final int stamp_use_details_insert_viewgroup = 38;
	/**
	 * 110 is the lowest of the out-of-run codes; no constant here uses 103 to 109.
	 */
	public static final int stamp_use_details_insert_viewgroup1 = 110;
	public static final int stamp_outside_type = 39;
	public static final int stamp_outside_time_and_things = 40;
	public static final int stamp_sign_and_say = 41;
	
	/**
	 * 42 to 48 pick up the run right after 41.
	 */
	public static final int newoa_input_info_edittext_itemview1 = 42;
	public static final int newoa_input_info_edittext_itemview2 = 43;
	public static final int newoa_input_info_edittext_itemview3 = 44;
	public static final int newoa_replace_invoice_apply_item01 = 45;
	public static final int newoa_multiple_input_item01 = 46;
	public static final int newoa_multiple_input_item02 = 47;
	public static final int newoa_multiple_input_item03 = 48;
	public static final int fujian = 49;
	public static final int shoujianren_xinxi = 48;
	public static final int line_item = 47;
	/**
	 * From 50 the codes again go up one at a time with no gap.
	 */
	public static final int zhengjianguishu_xuanze = 50;
	public static final int zhengjianguishu_shiyongshiyou = 51;
	public static final int zhengjianguishu_shijian = 52;
	public static final int zhengjianguishu_shifouyouji = 53;
	public static final int teshuyingji_zhichuyuanyin = 54;
	public static final int teshuyingji_zhichuxuanze = 55;
	public static final int teshuyingji_beizhu = 56;
	public static final int chanpingzengzhi_xuanze = 57;
	public static final int chanpingzengzhi_jineheji = 58;
	public static final int chanpingzengzhi_beizhu = 59;
	public static final int chuzufangming_mingxi = 60;
	public static final int chuzufangming_tianjia = 61;
	public static final int chengzufang_mingxi = 62;
	public static final int chengzufang_tianjia = 63;
	public static final int shoujihao_mingxi = 64;
	public static final int shoujihao_tianjia = 65;
	public static final int shoujihao_xuanze = 66;
	public static final int shoujihao_liyou = 67;
	public static final int shoujihao_dizhi = 68;
	public static final int shoujihao_beizhu = 69;
	public static final int fapiao_shouju_tingkezheng_select = 70;
	public static final int fapiao_shouju_tingkezheng_yuanyin_shuoming = 71;
	public static final int yemian_wushuju = 72;
	public static final int xiangmu_leixing = 73;
	public static final int zhenti_shouji = 74;
	public static final int fenxiao_huodong_yongche_shenqing_head = 75;
	public static final int liucheng_xinzeng_youhua_tingyong_head = 76;
	public static final int liucheng_xinzeng_content = 77;
	public static final int liucheng_youhua_content = 78;
	public static final int liucheng_tingyong_content = 79;
	public static final int expense_reimbursement_head = 80;
	public static final int total_expense_amount = 81;
	public static final int reasons_for_delay = 82;
	public static final int remarks = 83;
	/**
	 * 80 to 87 cover the expense and car sections and are still one apart.
	 */
	public static final int enclosure = 84;
	public static final int siche_gongyong_head = 85;
	public static final int siche_gongyong_car_photo = 86;
	public static final int total_money = 87;
	public static final int search_class_head = 88;
	public static final int search_class_selected = 89;
	public static final int search_class_edittext = 90;
	public static final int search_class_search_result = 91;
	/**
	 * 92 to 102 finish the unbroken run that began at 50.
	 */
	public static final int assessment_template = 92;
	public static final int assessment_screen = 93;
	public static final int index_detail = 94;
	public static final int template_select_1 = 95;
	public static final int template_select_2 = 96;
	public static final int template_select_3 = 97;
	public static final int template_select_4 = 98;
	public static final int my_achievement_content = 99;
	public static final int department_level1 = 100;
	public static final int department_level2 = 101;
	public static final int department_level3 = 102;
	/**
	 * 112 to 116 follow 110 and 111, so the highest code in this upper sequence is 116 and the
	 * next free value above it is 117.
	 */
	public static final int real_dept_name = 112;
	public static final int shandong_zhongzhuo = 113;
	public static final int is_offer_food = 114;
	public static final int offer_food_mingxi = 115;
	public static final int offer_food_tianjia = 116;
	/**
	 * 666 stands far from every other code; a new code should still take a value that no constant
	 * here uses, such as 117 or one of 103 to 109.
	 */
	public static final int checkin_item_content = 666;
}
