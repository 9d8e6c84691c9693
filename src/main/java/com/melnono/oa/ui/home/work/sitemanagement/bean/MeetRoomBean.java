/*
 * Describes one meeting room, read by MeetRoomResponse under data. No field carries a
 * SerializedName annotation, so under Gson's default naming each field reads the JSON key spelled
 * like it. ReserveRoomRequireBean.setAddr reads the id, type id, name and booking email through
 * the getters. Numeric values such as seats and floors stay strings.
 */
package com.melnono.oa.ui.home.work.sitemanagement.bean;

import java.util.List;

/**
 * 会议室信息
 */
public class MeetRoomBean {

    /**
     * ReserveRoomRequireBean.setAddr uses this as the key for spotting a room already chosen; an
     * equal id replaces the earlier entry.
     */
    public String place_id;
    public String place_name;
    /**
     * Copied into the request's place_type_id with + "", which turns a null here into the text
     * null.
     */
    public String place_type_id;
    public String seats;
    public String floors;
    public String class_no;
    public String monitor_img;
    public String address_name;
    public String contacts;
    public String address_phone;
    /**
     * Becomes RoomBean.book_room_mail in the request's room list.
     */
    public String book_room_email;//邮箱
    /**
     * Conference types offered for this room, using the same element type MeetTypeResponse
     * returns.
     */
    public List<MeetTypeBean> conferen_type;
    public List<String> equip_list;
    /**
     * monitor_img_arr has no getter or setter and is read only as a public field.
     */
    public List<String> monitor_img_arr;

    /**
     * The accessors below only read and write the public fields and add no checks.
     */
    public String getPlace_id() {
        return place_id;
    }

    public void setPlace_id(String place_id) {
        this.place_id = place_id;
    }

    public String getPlace_name() {
        return place_name;
    }

    public void setPlace_name(String place_name) {
        this.place_name = place_name;
    }

    public String getPlace_type_id() {
        return place_type_id;
    }

    public void setPlace_type_id(String place_type_id) {
        this.place_type_id = place_type_id;
    }

    public String getSeats() {
        return seats;
    }

    public void setSeats(String seats) {
        this.seats = seats;
    }

    public String getFloors() {
        return floors;
    }

    public void setFloors(String floors) {
        this.floors = floors;
    }

    public String getClass_no() {
        return class_no;
    }

    public void setClass_no(String class_no) {
        this.class_no = class_no;
    }

    public String getMonitor_img() {
        return monitor_img;
    }

    public void setMonitor_img(String monitor_img) {
        this.monitor_img = monitor_img;
    }

    public String getAddress_name() {
        return address_name;
    }

    public void setAddress_name(String address_name) {
        this.address_name = address_name;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getAddress_phone() {
        return address_phone;
    }

    public void setAddress_phone(String address_phone) {
        this.address_phone = address_phone;
    }

    public String getBook_room_email() {
        return book_room_email;
    }

    public void setBook_room_email(String book_room_email) {
        this.book_room_email = book_room_email;
    }

    public List<String> getEquip_list() {
        return equip_list;
    }

    public void setEquip_list(List<String> equip_list) {
        this.equip_list = equip_list;
    }

    public List<MeetTypeBean> getConferen_type() {
        return conferen_type;
    }

    public void setConferen_type(List<MeetTypeBean> conferen_type) {
        this.conferen_type = conferen_type;
    }

}
