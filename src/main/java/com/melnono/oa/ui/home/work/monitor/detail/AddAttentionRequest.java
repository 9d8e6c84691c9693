/*
 * Public int fields, copied one by one into the add-attention call.
 */
package com.melnono.oa.ui.home.work.monitor.detail;

/**
 * 监控场所/地址详情——添加或取消关注的请求参数
 */
public class AddAttentionRequest {
    public int data_id;
    public int type;
    public int operate_type;
    public int user_id;
}
