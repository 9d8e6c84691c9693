/*
 * Serializable group with an id, a name and its member list, plus an isBeSelected flag for screen
 * state.
 */
package com.melnono.oa.ui.home.work.checkin.Entity;

import java.io.Serializable;
import java.util.List;

public class TeamEntity implements Serializable{
	public Long id;//组id
	public String name;//小组名字
	public List<MemberEntity> memberEntities;//小组成员
	/**
	 * 界面数据
	 */
	public boolean isBeSelected = false;
}
