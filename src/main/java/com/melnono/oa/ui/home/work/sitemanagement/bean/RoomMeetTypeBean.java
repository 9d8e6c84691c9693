/*
 * Holds one place record as plain mutable state: ids and a seat count as ints, descriptive and
 * contact details as strings, a list of strings and a list of nested id/name pairs. Every field
 * has a plain getter and setter with no checks, so nulls, empty lists and any int value pass
 * through unchanged. The two lists are stored and returned by reference, so a caller that changes
 * a list it got from a getter also changes this bean's contents.
 */
package com.melnono.oa.ui.home.work.sitemanagement.bean;

import java.util.List;

public class RoomMeetTypeBean {

    /**
     * Int fields default to 0 when never set, so a 0 here cannot be told apart from an unset id.
     */
    private int place_id;
    private String place_name;
    private int place_type_id;
    private int seats;
    /**
     * Kept as a string rather than a number, so the value passes through without any parsing.
     */
    private String floors;
    private String class_no;
    private String monitor_img;
    private String address_name;
    private String contacts;
    private String address_phone;
    private String book_room_email;
    /**
     * Null until set; no getter substitutes an empty list.
     */
    private List<String> equip_list;
    private List<ConferenTypeBean> conferen_type;

    public int getPlace_id() {
        return place_id;
    }

    public void setPlace_id(int place_id) {
        this.place_id = place_id;
    }

    public String getPlace_name() {
        return place_name;
    }

    public void setPlace_name(String place_name) {
        this.place_name = place_name;
    }

    public int getPlace_type_id() {
        return place_type_id;
    }

    public void setPlace_type_id(int place_type_id) {
        this.place_type_id = place_type_id;
    }

    public int getSeats() {
        return seats;
    }

    public void setSeats(int seats) {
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

    public List<ConferenTypeBean> getConferen_type() {
        return conferen_type;
    }

    public void setConferen_type(List<ConferenTypeBean> conferen_type) {
        this.conferen_type = conferen_type;
    }

    /**
     * A nested id/name pair with no link back to an enclosing bean; being static, it can be
     * created on its own.
     */
    public static class ConferenTypeBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
