/*
 * Models a reply carrying a list of agent orders, each holding its own list of ordered goods; Gson
 * fills both levels from the JSON, matching keys by @SerializedName where given. Codes such as
 * status, protocolType and refundStatus are paired with display strings ending in Str.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class AgentOrderInfoDetailResponse extends BaseResponse {


    @SerializedName("data")
    public List<AgentOrderInfoDetailItemEntity> data;

    public static class AgentOrderInfoDetailItemEntity implements Serializable{

        @SerializedName("id")
        public Long id;

        @SerializedName("orderNo")
        public String orderNo;

        @SerializedName("orderSourceStr")
        public String orderSourceStr;

        @SerializedName("mobile")
        public String mobile;

        @SerializedName("studentName")
        public String studentName;

        @SerializedName("entryNodeName")
        public String entryNodeName;

        /**
         * Amounts are boxed Longs, as are refundPrice below and goodsPrices and discountPrice in
         * the goods entries; absent keys stay null.
         */
        @SerializedName("realPay")
        public Long realPay;

        @SerializedName("refundPrice")
        public Long refundPrice;


        /**
         * isPayback is a Long here and also in each goods entry, not a Boolean like isAgentOrder.
         */
        @SerializedName("isPayback")
        public Long isPayback;


        @SerializedName("agentName")
        public String agentName;

        @SerializedName("agentId")
        public Long agentId;

        @SerializedName("createTime")
        public Long createTime;

        @SerializedName("orderGoodsRespDtos")
        public List<OrderGoodsRespDtos> orderGoodsRespDtos; //订单商品详情

        @SerializedName("isAgentOrder")
        public Boolean isAgentOrder;

    }

    public static class OrderGoodsRespDtos implements Serializable {
        @SerializedName("goodsSeq")
        public String goodsSeq;//商品序号

        @SerializedName("goodsNodeName")
        public String goodsNodeName;//商品浪潮节点名称

        @SerializedName("goodsPrices")
        public Long goodsPrices;//商品价格

        public String entryNodeName;//录入中心

        /**
         * goodsNum arrives as a String, so it has to be parsed before any arithmetic.
         */
        @SerializedName("goodsNum")
        public String goodsNum;//个数

        @SerializedName("protocolType")
        public String protocolType;
        @SerializedName("protocolTypeStr")
        public String protocolTypeStr;
        @SerializedName("status")
        public String status;
        @SerializedName("statusStr")
        public String statusStr;

        @SerializedName("refundStatus")
        public String refundStatus;
        @SerializedName("refundStatusStr")
        public String refundStatusStr;
        @SerializedName("discountPrice")
        public Long discountPrice;
        public Long isPayback;
    }
}
