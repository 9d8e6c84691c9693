package com.melnono.oa.manage.entity.response;

import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;

/**
 * 关联的 OA 申请的详情数据（/apply/detail.json 的 data）
 */
public class OAResponseData extends ApplyDetailCellEntity {
}
