/*
 * Serializable record for one member: database id, name, avatar URL, and a numeric member type
 * with its display name.
 */
package com.melnono.oa.ui.home.work.checkin.Entity;

import java.io.Serializable;

public class MemberEntity implements Serializable{
	public Long id;//用户数据库id
	public String name;//用户姓名
	public String iconUrl;//用户头像url
	public int menberType;//成员类型
	public String menberTypeName;//成员类型名称
}
