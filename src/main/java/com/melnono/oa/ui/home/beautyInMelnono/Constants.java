/*
 * Supplies fixed sample data for generated posts: thirty user names, thirty short comment texts
 * and five image addresses. Code that picks from these arrays by index must stay within each
 * array's own length.
 */
package com.melnono.oa.ui.home.beautyInMelnono;

/**
 * 模拟数据（DataCenter）用的人名、评论和图片
 */
public class Constants {

    /**
     * Thirty entries; valid indices are 0 to 29.
     */
    public static final String[] USER_NAME = {
            "张伟", "王芳", "李娜", "刘洋", "陈静", "杨磊", "赵敏", "黄勇", "周杰", "吴丽",
            "徐强", "孙悦", "胡军", "朱婷", "高飞", "林峰", "何欣", "郭涛", "马超", "罗琳",
            "梁爽", "宋佳", "郑凯", "谢晨", "韩雪", "唐宁", "冯刚", "于晴", "董浩", "萧然"};

    /**
     * Thirty entries, the same count as USER_NAME, so one random index can serve both arrays.
     */
    public static final String[] COMMENT_CONTENT = {
            "拍得真好看", "这里是哪里呀", "太美了", "下次一起去", "赞一个", "风景不错", "辛苦了", "学习了",
            "好热闹", "大家都很棒", "期待下一次", "环境真好", "活动很有意义", "加油", "不错不错",
            "照片很清楚", "好有氛围", "收藏了", "真羡慕", "周末去看看", "色彩很漂亮", "很有感觉",
            "又是美好的一天", "给大家点赞", "好温馨", "厉害了", "太有才了", "真有意思", "看着很舒服", "好评"};

    public static final String[] IMAGE_URL = {
            "http://oss.example/beauty/sample_1.jpg",
            "http://oss.example/beauty/sample_2.jpg",
            "http://oss.example/beauty/sample_3.jpg",
            "http://oss.example/beauty/sample_4.jpg",
            "http://oss.example/beauty/sample_5.jpg"};
}
