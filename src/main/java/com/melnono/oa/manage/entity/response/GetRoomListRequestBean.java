/*
 * Holds query parameters for a paged room list; the constructor starts at page 1 with 10 per page
 * and sets every filter and coordinate to an empty string instead of leaving it null.
 */
package com.melnono.oa.manage.entity.response;

public class GetRoomListRequestBean {

    public int page;
    public int page_size;
    public String lon;
    public String lat;
    public String wd;
    public String place_type_id;
    public String camera_have;
    public String camera_brand;
    public String camera_status;
    public String address_id;
    public String id_path;

    public GetRoomListRequestBean() {
        page = 1;
        page_size = 10;
        lon = "";
        lat = "";
        wd = "";
        place_type_id = "";
        camera_have = "";
        camera_brand = "";
        camera_status = "";
        address_id = "";
        id_path = "";
    }
}
