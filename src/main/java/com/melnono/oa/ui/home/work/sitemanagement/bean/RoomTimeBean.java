/*
 * Describes one time slot of a room and, for a booked slot, the booking that occupies it. The
 * outer status decides how the slot is treated, while the nested BookInfoBean carries the
 * booking's own details. Field names keep snake_case, and the getters and setters follow them
 * exactly as written.
 */
package com.melnono.oa.ui.home.work.sitemanagement.bean;

/**
 * 会议室某一时间段（10分钟一格）的占用情况。
 * status：1 可选，2 已被预订，3 不可预订，4 已选中
 */
public class RoomTimeBean {
    /**
     * One of the four codes listed above; nothing here checks the range, so an unlisted value
     * passes through unchanged.
     */
    private int status;
    /**
     * Start and end stay as strings, not parsed times, so comparing or ordering slots is left to
     * the caller.
     */
    private String start_time;
    private String end_time;
    /**
     * Only has a use for a booked slot (status 2); nothing here fills it, so it stays null unless
     * set and must be checked before reading.
     */
    private BookInfoBean book_info;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public BookInfoBean getBook_info() {
        return book_info;
    }

    public void setBook_info(BookInfoBean book_info) {
        this.book_info = book_info;
    }


    /**
     * 已被预订时段的预订信息
     */
    public static class BookInfoBean {
        /**
         * Identifies the booking record and is kept as a string.
         */
        private String record_id;
        /**
         * is_owner and is_conferee are int flags rather than booleans, so callers compare them
         * against a number.
         */
        private int is_owner;
        private int is_conferee;
        /**
         * The booking's own status, separate from the outer slot status; the two are set
         * independently of each other.
         */
        private int status;
        private String dept;
        private String type;
        private String subject;
        /**
         * Like the slot times, a raw string with no format enforced here.
         */
        private String schedule_time;
        private String contact;
        private String phone;

        public String getRecord_id() {
            return record_id;
        }

        public void setRecord_id(String record_id) {
            this.record_id = record_id;
        }

        public int getIs_owner() {
            return is_owner;
        }

        public void setIs_owner(int is_owner) {
            this.is_owner = is_owner;
        }

        public int getIs_conferee() {
            return is_conferee;
        }

        public void setIs_conferee(int is_conferee) {
            this.is_conferee = is_conferee;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getDept() {
            return dept;
        }

        public void setDept(String dept) {
            this.dept = dept;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getSchedule_time() {
            return schedule_time;
        }

        public void setSchedule_time(String schedule_time) {
            this.schedule_time = schedule_time;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

    }
}
