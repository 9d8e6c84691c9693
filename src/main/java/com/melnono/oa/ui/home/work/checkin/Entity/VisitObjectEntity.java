/*
 * Serializable visit contact: its company or organisation, contact name, phone number, a notice
 * text and a pinyin form of the name.
 */
package com.melnono.oa.ui.home.work.checkin.Entity;

import java.io.Serializable;

public class VisitObjectEntity implements Serializable{
	public Long id;
	public String companyName;//公司或组织
	public String name; //联系人
	public String phoneNumber; //电话号码
	public String noticeInfo;
	public String pinyinName;
}
