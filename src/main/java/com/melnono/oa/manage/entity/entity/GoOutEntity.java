/*
 * Gson model of an out-of-office record for one staff member: reason, begin and end Date, total
 * time, order id, and picture URLs held in one String.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class GoOutEntity implements Serializable{


	@SerializedName("basicInfo")
	public StaffBasicInfoEntity basicInfo;

	/**
	 * Primitive long, so an absent staffId reads as 0.
	 */
	@SerializedName("staffId")
	public long staffId;

	@SerializedName("reason")
	public String reason;

	@SerializedName("totalTime")
	public Double totalTime;

	@SerializedName("picUrls")
	public String picUrls;

	@SerializedName("beginTime")
	public Date beginTime;

	@SerializedName("orderId")
	public String orderId;

	@SerializedName("endTime")
	public Date endTime;

}
