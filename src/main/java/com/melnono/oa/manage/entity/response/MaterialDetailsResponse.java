/*
 * Parses the material-details reply as a tree. Each element of the "data" array becomes a
 * DataDetail. A DataDetail pairs one AppliDetail header for the request with two lists of
 * MaterialDetails, one for goods and one for service items. Every nested class implements
 * Serializable, so parsed objects can be written with Java serialization.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * description :获取物资详情
 */

public class MaterialDetailsResponse extends BaseResponse {

  /**
   * Gson expects a JSON array here, and each element becomes one DataDetail; a missing key leaves
   * the list null, not empty.
   */
  @SerializedName("data")
  public List<DataDetail> data;

  /**
   * appliTypeId is a boxed Long, so it stays null when absent. The JSON key "userName" maps to the
   * lower-case field username, so only the annotation value must match the server.
   */
  public static class AppliDetail implements Serializable {
    /**
     * 申请code 1
     */
    @SerializedName(value = "appliCode")
    public String appliCode;

    /**
     * 申请类型 1
     */
    @SerializedName(value = "appliType")
    public String appliType;

    /**
     * 申请类型id 1
     */
    @SerializedName(value = "appliTypeId")
    public Long appliTypeId;

    /**
     * 申请类型名字 1
     */
    @SerializedName(value = "appliTypeName")
    public String appliTypeName;

    /**
     * 申请人 1
     */
    @SerializedName(value = "userName")
    public String username;
  }

  /**
   * Both lists share the MaterialDetails shape, so goods lines and service lines can be read the
   * same way. Either list is null when its key is missing.
   */
  public static class DataDetail implements Serializable {
    /**
     * 申请类型详情 2
     */
    @SerializedName("appliDetail")
    public AppliDetail appliDetail;

    /**
     * 物资详情 2
     */
    @SerializedName("expDetail")
    public List<MaterialDetails> expDetail;

    /**
     * 服务物资详情列表 2
     */
    @SerializedName("expServiceDetailList")
    public List<MaterialDetails> expServiceDetailList;

  }


  /**
   * All numeric fields are boxed (Long, Double), so an absent value reads as null and must be
   * checked before unboxing. num is a String and must be parsed before any arithmetic with price.
   * The JSON spellings in the annotations, such as "fincialDeptment", must match the server
   * exactly. Renaming a Java field is harmless, but changing an annotation value stops that key
   * from mapping.
   */
  public static class MaterialDetails implements Serializable {
    /**
     * 1.地址
     */
    @SerializedName(value = "addr")
    public String addr;

    /**
     * 1.资产大类
     */
    @SerializedName(value = "assetCat")
    public String assetCat;

    /**
     * 1.资产编号
     */
    @SerializedName(value = "assetCode")
    public String assetCode;

    /**
     * 1.资产名称
     */
    @SerializedName(value = "assetName")
    public String assetName;

    /**
     * 1.资产类型
     */
    @SerializedName(value = "assetType")
    public String assetType;

    /**
     * 1.品牌
     */
    @SerializedName(value = "brand")
    public String brand;

    /**
     * 3.业务经费层级2
     */
    @SerializedName(value = "businessUnit")
    public String businessUnit;

    /**
     * 1.成本主体
     */
    @SerializedName(value = "company")
    public String company;

    /**
     * 1.结束时间
     */
    @SerializedName(value = "endTime")
    public Long endTime;

    /**
     * 3.固定资产归属部门
     */
    @SerializedName(value = "fincialDeptment")
    public String fincialDeptment;

    /**
     * 3.业务经费层级1
     */
    @SerializedName(value = "firstDeptment")
    public String firstDeptment;

    /**
     * 1.id
     */
    @SerializedName(value = "id")
    public Long id;

    /**
     * 1. 发票主体
     */
    @SerializedName(value = "invoiceCompany")
    public String invoiceCompany;

    /**
     * 3.发票编码
     */
    @SerializedName(value = "invoiceNumber")
    public String invoiceNumber;

    /**
     * 1. 发票时间
     */
    @SerializedName(value = "invoiceTime")
    public Long invoiceTime;

    /**
     * 1.num
     */
    @SerializedName(value = "num")
    public String num;

    /**
     * 1. price
     */
    @SerializedName(value = "price")
    public Double price;
    /**
     * 3.业务经费层级3
     */
    @SerializedName(value = "secondDeptment")
    public String secondDeptment;

    /**
     * 1.服务信息
     */
    @SerializedName(value = "serviceMsg")
    public String serviceMsg;

    /**
     * 1.资产型号
     */
    @SerializedName(value = "smodel")
    public String smodel;

    /**
     * 1.序列号
     */
    @SerializedName(value = "sn")
    public String sn;

    /**
     * 1.开始时间
     */
    @SerializedName(value = "startTime")
    public Long startTime;

    /**
     * 1.总费用price*num
     */
    @SerializedName(value = "totalPrice")
    public Double totalPrice;
  }
}
