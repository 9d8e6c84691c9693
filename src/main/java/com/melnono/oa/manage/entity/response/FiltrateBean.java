/*
 * Four lists of filter options, each entry pairing a display name with the id or value to send
 * back. The fields have no annotations, so the JSON keys must equal field names such as
 * place_type.
 */
package com.melnono.oa.manage.entity.response;

import java.util.List;

/**
 * 场所筛选条件：场所类型、有无摄像头、摄像头品牌、摄像头状态，每项显示 name，提交 id 或 value
 */
public class FiltrateBean {
    public List<PlaceTypeBean> place_type;
    public List<CameraHaveBean> camera_have;
    public List<CameraBrandBean> camera_brand;
    public List<CameraStatusBean> camera_status;

    /**
     * Only this option type is keyed by id; the other three use value.
     */
    public static class PlaceTypeBean {
        public String id;
        public String name;
    }

    public static class CameraHaveBean {
        public String name;
        public String value;
    }

    public static class CameraBrandBean {
        public String name;
        public String value;
    }

    public static class CameraStatusBean {
        public String name;
        public String value;
    }
}
