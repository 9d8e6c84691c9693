/*
 * Holds the filter state of a screen with two lists: EHR approvals and reimbursement bills. Each
 * list has three tabs keyed by HandleStatusEnum (STARTFROMME, WAITHANDLE, CCTOME). For each list
 * it keeps a map from tab to filter entity and a field naming the current tab, and both lists
 * start on STARTFROMME. Callers read or replace a tab's filter through the by-id methods, change
 * tabs with the status setters, and call the matching comfirmAndReset method to rebuild the
 * filters of the two other tabs. copyDataCreateNewInstance builds a separate instance whose filter
 * entities are new objects.
 */
package com.melnono.oa.ui.home.work.approvemsg.newapprovallist;

import com.melnono.oa.ui.home.work.approvemsg.conditionenum.FlowStatusEnum;
import com.melnono.oa.ui.home.work.approvemsg.conditionenum.HandleStatusEnum;
import com.melnono.oa.ui.home.work.reimbursement.reimbursementlist.BillStatusEnum;
import com.melnono.oa.ui.home.work.reimbursement.reimbursementlist.BillTypeEnum;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class NewApprovalConditionEnum implements Serializable{
	/**
	 * Tab-to-filter map for the EHR list. The constructor fills all three tabs and no method
	 * removes an entry, though setEhrConditionById can store null under a key.
	 */
	private Map<HandleStatusEnum, EhrFilterConditionEntity> ehrFilterConditionMap = new HashMap<HandleStatusEnum, EhrFilterConditionEntity>();
	/**
	 * Tab-to-filter map for the reimbursement list. Its entities hold bill type, bill status and a
	 * handle-status value, with no flow status.
	 */
	private Map<HandleStatusEnum, ReimbursementFilterConditionEntity> reimbursementFilterConditionMap = new HashMap<HandleStatusEnum, ReimbursementFilterConditionEntity>();
	/**
	 * Starts empty and is only stored, returned and copied here. Unlike the tab setters, its
	 * setter also accepts null.
	 */
	public String forwardType = "";
 	/**
 	 * Field initializers run before this body, including the two tab fields declared further down,
 	 * so both lists already point at STARTFROMME while the maps are filled.
 	 */
 	public NewApprovalConditionEnum(){
 		EhrFilterConditionEntity ehrfceFromMe = new EhrFilterConditionEntity();
 		ehrfceFromMe.setFlowStatusEnum(FlowStatusEnum.ALL);
 		// STARTFROMME shows every flow status and leaves the handle-status and approval-type
 		// filters unset (null).
 		ehrfceFromMe.setHandleStatusEnumForNeedMeApploval(null);
 		ehrfceFromMe.setEhrApprovalTypeEnum(null);
 		ehrFilterConditionMap.put(HandleStatusEnum.STARTFROMME, ehrfceFromMe);
 		
 		//理论上来说应该初始化的状态应为待处理
 		EhrFilterConditionEntity ehrfceWaitHandle = new EhrFilterConditionEntity();
 		ehrfceWaitHandle.setFlowStatusEnum(FlowStatusEnum.ALL);
 		// The waiting tab differs from STARTFROMME only in fixing the handle status to WAITHANDLE.
 		ehrfceWaitHandle.setHandleStatusEnumForNeedMeApploval(HandleStatusEnum.WAITHANDLE);;
 		ehrfceWaitHandle.setEhrApprovalTypeEnum(null);
 		ehrFilterConditionMap.put(HandleStatusEnum.WAITHANDLE, ehrfceWaitHandle);
 		
 		//抄送给我的无需设置任何条件
 		EhrFilterConditionEntity ehrfceCcToMe = new EhrFilterConditionEntity();
 		ehrfceCcToMe.setFlowStatusEnum(null);
 		ehrfceCcToMe.setHandleStatusEnumForNeedMeApploval(null);
 		ehrfceCcToMe.setEhrApprovalTypeEnum(null);
 		ehrFilterConditionMap.put(HandleStatusEnum.CCTOME, ehrfceCcToMe);
 		
 		//报销初始化条件，具体的值为BillTypeEnum和BillStatusEnum
 		ReimbursementFilterConditionEntity rfceFromMe = new ReimbursementFilterConditionEntity();
 		// All three reimbursement tabs start with ALL for bill type and status. Only WAITHANDLE
 		// sets a handle status, which mirrors the EHR defaults.
 		rfceFromMe.setBillTypeEnum(BillTypeEnum.ALL);
 		rfceFromMe.setBillStatusEnum(BillStatusEnum.ALL);
 		rfceFromMe.setHandleStatusEnumForNeedMeApploval(null);
 		
 		ReimbursementFilterConditionEntity rfceWaitHandle = new ReimbursementFilterConditionEntity();
 		rfceWaitHandle.setBillTypeEnum(BillTypeEnum.ALL);
 		rfceWaitHandle.setBillStatusEnum(BillStatusEnum.ALL);
 		rfceWaitHandle.setHandleStatusEnumForNeedMeApploval(HandleStatusEnum.WAITHANDLE);
 		ReimbursementFilterConditionEntity rfceCctome = new ReimbursementFilterConditionEntity();
 		rfceCctome.setBillTypeEnum(BillTypeEnum.ALL);
 		rfceCctome.setBillStatusEnum(BillStatusEnum.ALL);
 		rfceCctome.setHandleStatusEnumForNeedMeApploval(null);
 		
 		// Each tab has its own key, so the order of these puts does not matter.
 		reimbursementFilterConditionMap.put(HandleStatusEnum.STARTFROMME, rfceFromMe);
 		reimbursementFilterConditionMap.put(HandleStatusEnum.WAITHANDLE, rfceWaitHandle);
 		reimbursementFilterConditionMap.put(HandleStatusEnum.CCTOME, rfceCctome);	

 	}
	//默认都是初始化刚进入页面的状态，而且都是处于从我发起
	//EHR审批处理枚举
	public HandleStatusEnum ehrHandleStatusEnum = HandleStatusEnum.STARTFROMME;
	//报销单处理枚举
	public HandleStatusEnum reimbursementHandleStatusEnum = HandleStatusEnum.STARTFROMME;
	/**
	 * Through the setter this can never become null, because null is ignored there. The field
	 * itself is public and can still be assigned directly.
	 */
	public HandleStatusEnum getEhrHandleStatusEnum() {
		return ehrHandleStatusEnum;
	}

	/**
	 * Changing the tab does not touch any filter; call comfirmAndResetFilterConditionForEhr
	 * afterwards to rebuild the other tabs. Because null is ignored, a null argument keeps the
	 * current tab.
	 */
	public void setEhrHandleStatusEnum(HandleStatusEnum ehrHandleStatusEnum) {
		if(ehrHandleStatusEnum == null)
			return;
		this.ehrHandleStatusEnum = ehrHandleStatusEnum;
	}

	public HandleStatusEnum getReimbursementHandleStatusEnum() {
		return reimbursementHandleStatusEnum;
	}

	public void setForwardType(String forwardType) {
		this.forwardType = forwardType;
	}
	public void setReimbursementHandleStatusEnum(
			HandleStatusEnum reimbursementHandleStatusEnum) {
		if(reimbursementHandleStatusEnum == null)
			return;
		this.reimbursementHandleStatusEnum = reimbursementHandleStatusEnum;
	}
	/**
	 * Returns the stored entity itself, so editing its fields edits this instance's filter.
	 * Returns null for a key never put, e.g. HandleStatusEnum.ALL on a fresh instance.
	 */
	public EhrFilterConditionEntity getEhrConditionById(HandleStatusEnum id){
		return ehrFilterConditionMap.get(id);
	}
	/**
	 * Stores et by reference and returns the entity it replaced, or null if the key had none.
	 */
	public EhrFilterConditionEntity setEhrConditionById(HandleStatusEnum id,EhrFilterConditionEntity et){
		return ehrFilterConditionMap.put(id, et);
	}
	public String getForwardType(){
		return forwardType;
	}
	
	/**
	 * Same sharing rule as getEhrConditionById: the stored reimbursement entity is returned, not a
	 * copy.
	 */
	public ReimbursementFilterConditionEntity getReimConditionById(HandleStatusEnum id){
		return reimbursementFilterConditionMap.get(id);
	}
	/**
	 * Stores et by reference and returns the previous entity for that tab, or null.
	 */
	public ReimbursementFilterConditionEntity setReimConditionById(HandleStatusEnum id,ReimbursementFilterConditionEntity et){
		return reimbursementFilterConditionMap.put(id,et);
	}
	//复制过滤条件，生成新的实例
	public static NewApprovalConditionEnum copyDataCreateNewInstance(NewApprovalConditionEnum nae){
		// Starts from the constructor defaults, but every tab entry below is replaced. Each copy
		// is a new entity with its fields carried over, so later edits to either instance's
		// conditions do not reach the other. A tab missing from the source becomes an entity with
		// no fields set, not the constructor default. nae must not be null.
		NewApprovalConditionEnum newEnum = new NewApprovalConditionEnum();
		// The three tabs are handled with identical steps. The source entity is looked up again
		// for every field, but one null check per tab covers those lookups.
		HandleStatusEnum hse_1 = HandleStatusEnum.STARTFROMME;
		ReimbursementFilterConditionEntity rfce_1 = new ReimbursementFilterConditionEntity();
		if(nae.getReimConditionById(hse_1)!= null){
			rfce_1.setHandleStatusEnumForNeedMeApploval(nae.getReimConditionById(hse_1).getHandleStatusEnumForNeedMeApploval());
			rfce_1.setBillStatusEnum(nae.getReimConditionById(hse_1).getBillStatusEnum());
			rfce_1.setBillTypeEnum(nae.getReimConditionById(hse_1).getBillTypeEnum());
		}
		newEnum.setReimConditionById(hse_1, rfce_1);
		EhrFilterConditionEntity efte_1 = new EhrFilterConditionEntity();
		if(nae.getEhrConditionById(hse_1)!= null){
			efte_1.setEhrApprovalTypeEnum(nae.getEhrConditionById(hse_1).getEhrApprovalTypeEnum());
			efte_1.setHandleStatusEnumForNeedMeApploval(nae.getEhrConditionById(hse_1).getHandleStatusEnumForNeedMeApploval());
			efte_1.setFlowStatusEnum(nae.getEhrConditionById(hse_1).getFlowStatusEnum());
			// The transmit status is carried over even though the constructor and the reset
			// methods never set it, so a value stored elsewhere survives the copy.
			efte_1.setTransmitStatusEnum(nae.getEhrConditionById(hse_1).getTransmitStatusEnum());
		}
		newEnum.setEhrConditionById(hse_1, efte_1);
		
		HandleStatusEnum hse_2 = HandleStatusEnum.WAITHANDLE;
		ReimbursementFilterConditionEntity rfce_2 = new ReimbursementFilterConditionEntity();
		if(nae.getReimConditionById(hse_2)!= null){
			rfce_2.setHandleStatusEnumForNeedMeApploval(nae.getReimConditionById(hse_2).getHandleStatusEnumForNeedMeApploval());
			rfce_2.setBillStatusEnum(nae.getReimConditionById(hse_2).getBillStatusEnum());
			rfce_2.setBillTypeEnum(nae.getReimConditionById(hse_2).getBillTypeEnum());
		}
		newEnum.setReimConditionById(hse_2, rfce_2);
		EhrFilterConditionEntity efte_2 = new EhrFilterConditionEntity();
		if(nae.getEhrConditionById(hse_2)!= null){
			efte_2.setEhrApprovalTypeEnum(nae.getEhrConditionById(hse_2).getEhrApprovalTypeEnum());
			efte_2.setHandleStatusEnumForNeedMeApploval(nae.getEhrConditionById(hse_2).getHandleStatusEnumForNeedMeApploval());
			efte_2.setFlowStatusEnum(nae.getEhrConditionById(hse_2).getFlowStatusEnum());
			efte_2.setTransmitStatusEnum(nae.getEhrConditionById(hse_2).getTransmitStatusEnum());
		}
		newEnum.setEhrConditionById(hse_2, efte_2);
		
		HandleStatusEnum hse_3 = HandleStatusEnum.CCTOME;
		ReimbursementFilterConditionEntity rfce_3 = new ReimbursementFilterConditionEntity();
		if(nae.getReimConditionById(hse_3)!= null){
			rfce_3.setHandleStatusEnumForNeedMeApploval(nae.getReimConditionById(hse_3).getHandleStatusEnumForNeedMeApploval());
			rfce_3.setBillStatusEnum(nae.getReimConditionById(hse_3).getBillStatusEnum());
			rfce_3.setBillTypeEnum(nae.getReimConditionById(hse_3).getBillTypeEnum());
		}
		newEnum.setReimConditionById(hse_3, rfce_3);
		EhrFilterConditionEntity efte_3 = new EhrFilterConditionEntity();
		if(nae.getEhrConditionById(hse_3)!= null){
			efte_3.setEhrApprovalTypeEnum(nae.getEhrConditionById(hse_3).getEhrApprovalTypeEnum());
			efte_3.setHandleStatusEnumForNeedMeApploval(nae.getEhrConditionById(hse_3).getHandleStatusEnumForNeedMeApploval());
			efte_3.setFlowStatusEnum(nae.getEhrConditionById(hse_3).getFlowStatusEnum());
			efte_3.setTransmitStatusEnum(nae.getEhrConditionById(hse_3).getTransmitStatusEnum());
		}
		newEnum.setEhrConditionById(hse_3, efte_3);
		
		// These go through the null-ignoring setters. Example: if
		// nae.reimbursementHandleStatusEnum was set to null directly, the copy stays on
		// STARTFROMME.
		newEnum.setEhrHandleStatusEnum(nae.getEhrHandleStatusEnum());
		newEnum.setReimbursementHandleStatusEnum(nae.getReimbursementHandleStatusEnum());
		// The string is shared by reference; strings cannot change, so this links the two
		// instances in no way.
		newEnum.setForwardType(nae.getForwardType());
		return newEnum;
	}

	//根据当前所处的状态重置剩余两个状态的过滤条件
	public void comfirmAndResetFilterConditionForEhr(){
		// Rebuilds the two tabs not shown and leaves the current tab's filter as it is. Example:
		// on WAITHANDLE, STARTFROMME gets FlowStatusEnum.ALL with nulls, CCTOME gets all nulls,
		// and WAITHANDLE is untouched. Any other tab value, such as ALL, resets nothing.
		if(ehrHandleStatusEnum == HandleStatusEnum.STARTFROMME){
			EhrFilterConditionEntity ehrfceWaitHandle = new EhrFilterConditionEntity();
			ehrfceWaitHandle.setFlowStatusEnum(FlowStatusEnum.ALL);
			// This reset stores HandleStatusEnum.ALL as the waiting tab's handle status, as the
			// CCTOME branch does. The constructor stores WAITHANDLE there instead.
			ehrfceWaitHandle.setHandleStatusEnumForNeedMeApploval(HandleStatusEnum.ALL);
			ehrfceWaitHandle.setEhrApprovalTypeEnum(null);
			ehrFilterConditionMap.put(HandleStatusEnum.WAITHANDLE, ehrfceWaitHandle);

			EhrFilterConditionEntity ehrfceCctome = new EhrFilterConditionEntity();
			ehrfceCctome.setFlowStatusEnum(null);
			ehrfceCctome.setHandleStatusEnumForNeedMeApploval(null);
			ehrfceCctome.setEhrApprovalTypeEnum(null);
			ehrFilterConditionMap.put(HandleStatusEnum.CCTOME, ehrfceCctome);

		}else if(ehrHandleStatusEnum == HandleStatusEnum.WAITHANDLE){
			// Despite its name, this entity is stored as the STARTFROMME filter.
			EhrFilterConditionEntity ehrfceWaitHandle = new EhrFilterConditionEntity();
			ehrfceWaitHandle.setFlowStatusEnum(FlowStatusEnum.ALL);
			ehrfceWaitHandle.setHandleStatusEnumForNeedMeApploval(null);
			ehrfceWaitHandle.setEhrApprovalTypeEnum(null);
			ehrFilterConditionMap.put(HandleStatusEnum.STARTFROMME, ehrfceWaitHandle);

			EhrFilterConditionEntity ehrfceCctome = new EhrFilterConditionEntity();
			ehrfceCctome.setFlowStatusEnum(null);
			ehrfceCctome.setHandleStatusEnumForNeedMeApploval(null);
			ehrfceCctome.setEhrApprovalTypeEnum(null);
			ehrFilterConditionMap.put(HandleStatusEnum.CCTOME, ehrfceCctome);

		}else if(ehrHandleStatusEnum == HandleStatusEnum.CCTOME){
			// Also the STARTFROMME filter, with the same values as in the WAITHANDLE branch.
			EhrFilterConditionEntity ehrfceWaitHandle = new EhrFilterConditionEntity();
			ehrfceWaitHandle.setFlowStatusEnum(FlowStatusEnum.ALL);
			ehrfceWaitHandle.setHandleStatusEnumForNeedMeApploval(null);
			ehrfceWaitHandle.setEhrApprovalTypeEnum(null);
			ehrFilterConditionMap.put(HandleStatusEnum.STARTFROMME, ehrfceWaitHandle);

			// Despite its name, this entity is stored under WAITHANDLE.
			EhrFilterConditionEntity ehrfceCctome = new EhrFilterConditionEntity();
			ehrfceCctome.setFlowStatusEnum(FlowStatusEnum.ALL);
			ehrfceCctome.setHandleStatusEnumForNeedMeApploval(HandleStatusEnum.ALL);
			ehrfceCctome.setEhrApprovalTypeEnum(null);
			ehrFilterConditionMap.put(HandleStatusEnum.WAITHANDLE, ehrfceCctome);
		}
		
	}
	/**
	 * Follows the same pattern as the EHR reset, and the rebuilt values equal the constructor's.
	 * Bill type and status are always ALL, and only the WAITHANDLE entry gets handle status
	 * WAITHANDLE. A current tab outside the three resets nothing.
	 */
	public void comfirmAndResetFilterConditionForReim(){
		
		if(reimbursementHandleStatusEnum == HandleStatusEnum.STARTFROMME){
			ReimbursementFilterConditionEntity rfceWaitHandle = new ReimbursementFilterConditionEntity();
			rfceWaitHandle.setBillTypeEnum(BillTypeEnum.ALL);
			rfceWaitHandle.setBillStatusEnum(BillStatusEnum.ALL);
			rfceWaitHandle.setHandleStatusEnumForNeedMeApploval(HandleStatusEnum.WAITHANDLE);

			ReimbursementFilterConditionEntity rfceCctome = new ReimbursementFilterConditionEntity();
			rfceCctome.setBillTypeEnum(BillTypeEnum.ALL);
			rfceCctome.setBillStatusEnum(BillStatusEnum.ALL);
			rfceCctome.setHandleStatusEnumForNeedMeApploval(null);

			reimbursementFilterConditionMap.put(HandleStatusEnum.WAITHANDLE, rfceWaitHandle);
			reimbursementFilterConditionMap.put(HandleStatusEnum.CCTOME, rfceCctome);
		}else if(reimbursementHandleStatusEnum == HandleStatusEnum.WAITHANDLE){
			// This entity goes under STARTFROMME, hence its null handle status.
			ReimbursementFilterConditionEntity rfceWaitHandle = new ReimbursementFilterConditionEntity();
			rfceWaitHandle.setBillTypeEnum(BillTypeEnum.ALL);
			rfceWaitHandle.setBillStatusEnum(BillStatusEnum.ALL);
			rfceWaitHandle.setHandleStatusEnumForNeedMeApploval(null);

			ReimbursementFilterConditionEntity rfceCctome = new ReimbursementFilterConditionEntity();
			rfceCctome.setBillTypeEnum(BillTypeEnum.ALL);
			rfceCctome.setBillStatusEnum(BillStatusEnum.ALL);
			rfceCctome.setHandleStatusEnumForNeedMeApploval(null);

			reimbursementFilterConditionMap.put(HandleStatusEnum.STARTFROMME, rfceWaitHandle);
			reimbursementFilterConditionMap.put(HandleStatusEnum.CCTOME, rfceCctome);
		}else if(reimbursementHandleStatusEnum == HandleStatusEnum.CCTOME){
			// Stored under STARTFROMME, like the entity in the WAITHANDLE branch.
			ReimbursementFilterConditionEntity rfceWaitHandle = new ReimbursementFilterConditionEntity();
			rfceWaitHandle.setBillTypeEnum(BillTypeEnum.ALL);
			rfceWaitHandle.setBillStatusEnum(BillStatusEnum.ALL);
			rfceWaitHandle.setHandleStatusEnumForNeedMeApploval(null);

			ReimbursementFilterConditionEntity rfceCctome = new ReimbursementFilterConditionEntity();
			rfceCctome.setBillTypeEnum(BillTypeEnum.ALL);
			rfceCctome.setBillStatusEnum(BillStatusEnum.ALL);
			// This entity is stored under WAITHANDLE, so it carries the WAITHANDLE handle status.
			rfceCctome.setHandleStatusEnumForNeedMeApploval(HandleStatusEnum.WAITHANDLE);

			reimbursementFilterConditionMap.put(HandleStatusEnum.STARTFROMME, rfceWaitHandle);
			reimbursementFilterConditionMap.put(HandleStatusEnum.WAITHANDLE, rfceCctome);
		}
	}
}
