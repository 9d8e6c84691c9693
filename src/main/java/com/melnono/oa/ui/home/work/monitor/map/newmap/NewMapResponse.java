/*
 * Gson model of the map data reply. A wrapper holds the level the server answered with and the
 * list of entries, which become markers and list rows at that level. Each toString nests the inner
 * toString, so the whole reply can be logged on one line.
 */
package com.melnono.oa.ui.home.work.monitor.map.newmap;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.util.List;

public class NewMapResponse extends BaseResponse {

    @SerializedName("data")
    public MapData data;

    @Override
    public String toString() {
        return "NewMapResponse{" +
                "data=" + data +
                '}';
    }

    public static class MapData {
        /**
         * The activity takes this as the current level even when it requested another level.
         */
        @SerializedName("level")
        public int level;

        /**
         * An empty list leaves the screen's markers and rows unchanged.
         */
        @SerializedName("data")
        public List<DataBean> data;

        @Override
        public String toString() {
            return "MapData{" +
                    "level='" + level + '\'' +
                    ", data=" + data +
                    '}';
        }

        /**
         * One map entry. catName labels the row and, one level down, becomes the province or city
         * of the next request. id becomes placeId at level 3 or is passed to the detail screens.
         */
        public static class DataBean {
            @SerializedName("id")
            public int id;

            @SerializedName("cat_name")
            public String catName;

            /**
             * Entries outside latitude 18 to 60 or longitude 70 to 140 get no marker, except the
             * first entry at level 3.
             */
            @SerializedName("longitude")
            public double longitude;

            @SerializedName("latitude")
            public double latitude;

            /**
             * Shown as the place count at level 2; address_count is shown instead at levels 0 and
             * 1.
             */
            @SerializedName("place_count")
            public int placeCount;

            @SerializedName("address_count")
            public int address_count;

            /**
             * When this is zero, the row shows a warning instead of the online and offline counts.
             */
            @SerializedName("camera_count")
            public int cameraCount;

            @SerializedName("camera_online_count")
            public int cameraOnlineCount;
            
            /**
             * Shown at level 2 as sent, with no formatting.
             */
            @SerializedName("distance")
            public String distance;
            
            @SerializedName("address_name")
            public String address_name;

            @SerializedName("camera_offline_count")
            public int cameraOfflineCount;

            @Override
            public String toString() {
                return "DataBean{" +
                        "id=" + id +
                        ", catName='" + catName + '\'' +
                        ", longitude=" + longitude +
                        ", latitude=" + latitude +
                        ", placeCount=" + placeCount +
                        ", address_count=" + address_count +
                        ", cameraCount=" + cameraCount +
                        ", cameraOnlineCount=" + cameraOnlineCount +
                        ", distance='" + distance + '\'' +
                        ", address_name='" + address_name + '\'' +
                        ", cameraOfflineCount=" + cameraOfflineCount +
                        '}';
            }
        }
    }
}
