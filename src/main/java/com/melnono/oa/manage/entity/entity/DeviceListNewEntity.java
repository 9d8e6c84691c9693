/*
 * A named, typed group of devices with no @SerializedName anywhere. Under Gson's default naming,
 * each field binds to a JSON key spelled exactly like the field, snake_case included, so renaming
 * a field changes its key.
 */
package com.melnono.oa.manage.entity.entity;

import java.io.Serializable;
import java.util.List;

public class DeviceListNewEntity implements Serializable {

    public String name;
    public int type;
    public List<DevicesBean> devices;

    public static class DevicesBean implements Serializable{

        public String sn;
        public int id;
        public String name;
        public int type;
        public String device_status_name;
        public String aiopc_id;
        public int device_status;
    }
}
