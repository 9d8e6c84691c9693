/*
 * One page of address rows plus a summary. getData returns the rows and getStatistics returns the
 * summary. setStatistics lets a caller replace the summary after parsing. No field has
 * @SerializedName, so under Gson the field names are the JSON keys.
 */
package com.melnono.oa.manage.entity.response;

import java.util.List;

/**
 * 地址列表（PlaceListResponse 的 data）：统计与一页地址
 */
public class PlaceListBean {
    /**
     * data is null rather than empty when the key is missing, so callers must check it before
     * iterating.
     */
    private List<DataBean> data;
    private StatisticsBean statistics;

    public List<DataBean> getData() {
        return data;
    }

    public StatisticsBean getStatistics() {
        return statistics;
    }

    public void setStatistics(StatisticsBean statistics) {
        this.statistics = statistics;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String address_info;
        /**
         * place_count, area and distance are strings, so their formatting and units are exactly
         * what the server sent.
         */
        private String place_count;
        private String area;
        private String distance;
        /**
         * The camera counts are ints and default to 0 when absent. The online and offline counts
         * are separate fields and are not derived from camera_count.
         */
        private int camera_count;
        private int camera_online_count;
        private int camera_offline_count;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAddress_info() {
            return address_info;
        }

        public String getPlace_count() {
            return place_count;
        }

        public String getArea() {
            return area;
        }

        public String getDistance() {
            return distance;
        }

        public int getCamera_count() {
            return camera_count;
        }

        public int getCamera_online_count() {
            return camera_online_count;
        }

        public int getCamera_offline_count() {
            return camera_offline_count;
        }
    }

    /**
     * Unlike DataBean, this class keeps camera_count and address_count as strings while the online
     * and offline counts are ints. Doing arithmetic with them needs parsing first, for example
     * Integer.parseInt("12").
     */
    public static class StatisticsBean {
        private String address_count;
        private String area;
        private String camera_count;
        private int camera_online_count;
        private int camera_offline_count;

        public String getAddress_count() {
            return address_count;
        }

        public String getArea() {
            return area;
        }

        public String getCamera_count() {
            return camera_count;
        }

        public int getCamera_online_count() {
            return camera_online_count;
        }

        public int getCamera_offline_count() {
            return camera_offline_count;
        }
    }
}
