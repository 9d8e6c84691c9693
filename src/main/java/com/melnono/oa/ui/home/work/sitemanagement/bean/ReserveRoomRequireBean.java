/*
 * Holds the form state for creating or editing a room booking. A new instance starts from today's
 * date and the logged-in user; regroupData instead fills it from a loaded BookDetailBean. The
 * setAddr overloads and removeRoomBean keep the addrs list and its JSON copy room_json in step and
 * hand the list to an optional RoomStringAdapter.
 */
package com.melnono.oa.ui.home.work.sitemanagement.bean;

import com.google.gson.Gson;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.ReserveEntity;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.ui.home.work.sitemanagement.DateTimeUtil;
import com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.wxf.RoomStringAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReserveRoomRequireBean {

    /**
     * Set by regroupData to the id of the booking being edited; null for a new booking.
     */
    public String roomId;
    public String place_type_id;

    //会议主题
    public String conference_topic;
    //会议内容
    public String body;
    //会议类型
    public String conference_type;
    // 选择时间
    public String choice_date = DateTimeUtil.getCurrentDate();
    /**
     * start_time is read by setTime together with choice_date, which starts as today's date from
     * DateTimeUtil.
     */
    public String start_time;
    public String end_time;
    /**
     * Milliseconds filled by setTime; 0 means no start time has been picked.
     */
    public Long startTiem = 0l, endTime = 0L;
    //用户信息
    public User userInfo = BeanManager.getInstance().getUserInfo();
    /**
     * These three read userInfo, so they must stay after it; the user object is fetched once at
     * construction, and a null user makes construction throw a NullPointerException.
     */
    public String creator_mail = userInfo.email;
    public String creator_id = userInfo.userId + "";
    public String creator = userInfo.userName;
    //参与人
    public String attendee_json = "";
    /*参与者手动输入邮箱*/
    public String attendee_str;

    /**
     * JSON copy of addrs, the ordered list of chosen rooms, rebuilt on every setAddr and
     * removeRoomBean call.
     */
    public String room_json = "";
    public List<RoomBean> addrs = new ArrayList<>();
    /*微信提醒*/
    public String book_message_typestr = "1,4,";
    /*邮件提醒*/
    public String book_notice_typestr = "1,4,";
    public String remind_time_type = "1";
    /**
     * Optional; when set, it receives the same addrs list after each add or remove.
     */
    private RoomStringAdapter roomStringAdapter;

    public void setRoomStringAdapter(RoomStringAdapter roomStringAdapter) {
        this.roomStringAdapter = roomStringAdapter;
    }

    /**
     * Call after choice_date and start_time are set, as they are parsed with yyyy-MM-dd HH:mm. A
     * start of 09:30 gives endTime 600 * 1000 = 600000 ms later, 09:40; end_time itself is not
     * changed.
     */
    public void setTime() {
        // start_time still equal to this label means no time was picked, so both times go back to
        // 0.
        if ("开始时间".equals(start_time)) {
            startTiem = endTime = 0L;
        } else {
            startTiem = DateTimeUtil.getLongTime(choice_date + " " + start_time
                    , "yyyy-MM-dd HH:mm");
            // 结束时间默认为开始后10分钟
            endTime = startTiem + (600 * 1000);
        }
    }

    /**
     * Joins emails in list order with semicolons and drops the trailing one, so emails a and b
     * give "a;b". A null or empty list gives an empty string; a null email is appended as the text
     * null.
     */
    public void setAttendee_str(List<SelectParticipantBean> selectParticipantBeans) {
        String attendee_str = "";
        if (selectParticipantBeans != null && selectParticipantBeans.size() != 0) {
            for (int i = 0; i < selectParticipantBeans.size(); i++) {
                attendee_str += selectParticipantBeans.get(i).email + ";";
            }
            if (attendee_str.length() != 0)
                attendee_str = attendee_str.substring(0, attendee_str.length() - 1);
        }
        this.attendee_str = attendee_str;
    }


    /**
     * Passing true appends "2" once, so "1,4," becomes "1,4,2" and a second call keeps it that
     * way. Passing false takes the "2" out again, so "1,4,2" becomes "1,4,"; a booking loaded
     * without the field keeps it null.
     */
    public void setBook_message_typestr(boolean isSelect) {
        if (isSelect)
            book_message_typestr = book_message_typestr.replace("2", "") + "2";
        else if (book_message_typestr != null)
            book_message_typestr = book_message_typestr.replace("2", "");
    }

    /**
     * Same toggle as setBook_message_typestr, for the notice string: true turns "1,4," into
     * "1,4,2", false turns it back.
     */
    public void setBook_notice_typestr(boolean isSelect) {
        if (isSelect)
            book_notice_typestr = book_notice_typestr.replace("2", "") + "2";
        else if (book_notice_typestr != null)
            book_notice_typestr = book_notice_typestr.replace("2", "");
    }

    /**
     * Puts the current user first, then each selected participant in order, all with string ids,
     * and stores the Gson JSON array; the list must not be null, and this replaces any
     * attendee_json loaded by regroupData.
     */
    public void setAttendee_json(List<SelectParticipantBean> selectParticipantBeans) {
        //创建人
        List<JoinBean> joinBeans = new ArrayList<>();
        JoinBean jBean = new JoinBean();
        jBean.setEmail(userInfo.email);
        jBean.setId(userInfo.userId + "");
        jBean.setName(userInfo.userName);
        joinBeans.add(jBean);
        for (int i = 0; i < selectParticipantBeans.size(); i++) {
            JoinBean joinBean = new JoinBean();
            joinBean.setName(selectParticipantBeans.get(i).name);
            joinBean.setId(selectParticipantBeans.get(i).id + "");
            joinBean.setEmail(selectParticipantBeans.get(i).email);
            joinBeans.add(joinBean);
        }

        this.attendee_json = new Gson().toJson(joinBeans);
    }

    /**
     * 设置保存的地点
     *
     * @param data
     */
    public void setAddr(ReserveEntity.DataBean data) {
        // place_type_id follows the most recently added room.
        place_type_id = data.placeTypeId + "";
        RoomBean roomBean = new RoomBean();
        roomBean.place_id = data.placeId;
        roomBean.book_room_mail = data.bookRoomEmail;
        roomBean.place_name = data.placeName;
        if (addrs != null) {

            // A room with the same place_id is removed before the new one is appended, so
            // re-adding moves it to the end rather than duplicating it; the break after remove
            // ends the for-each before its iterator can throw ConcurrentModificationException.
            for (RoomBean r : addrs) {
                if (r.place_id.equals(data.placeId)) {
                    addrs.remove(r);
                    break;
                }
            }
            addrs.add(roomBean);
            room_json = new Gson().toJson(addrs);
        }
        if (roomStringAdapter != null)
            roomStringAdapter.setAddrs(addrs);
    }

    /**
     * Removes the first room with this id; with no match the list is unchanged, yet room_json is
     * rebuilt and the adapter notified.
     */
    public void removeRoomBean(String placeId) {
        if (addrs != null) {

            for (RoomBean r : addrs) {
                if (r.place_id.equals(placeId)) {
                    addrs.remove(r);
                    break;
                }
            }
            room_json = new Gson().toJson(addrs);
        }
        if (roomStringAdapter != null)
            roomStringAdapter.setAddrs(addrs);
    }

    /**
     * Same add-or-replace steps, reading the room through MeetRoomBean getters.
     */
    public void setAddr(MeetRoomBean data) {
        place_type_id = data.getPlace_type_id() + "";
        RoomBean roomBean = new RoomBean();
        roomBean.place_id = data.getPlace_id();
        roomBean.book_room_mail = data.getBook_room_email();
        roomBean.place_name = data.getPlace_name();
        if (addrs != null) {

            for (RoomBean r : addrs) {
                if (r.place_id.equals(data.getPlace_id())) {
                    addrs.remove(r);
                    break;
                }
            }
            addrs.add(roomBean);
            room_json = new Gson().toJson(addrs);
        }
        if (roomStringAdapter != null)
            roomStringAdapter.setAddrs(addrs);
    }

    /**
     * For a loaded booking, the int placeId becomes a string for both the stored id and the match,
     * and roomType becomes place_type_id.
     */
    public void setAddr(BookDetailBean.DataBean data) {
        place_type_id = data.roomType + "";
        RoomBean roomBean = new RoomBean();
        roomBean.place_id = data.placeId + "";
        roomBean.book_room_mail = data.bookRoomMail;
        roomBean.place_name = data.placeName;
        if (addrs != null) {
            for (RoomBean r : addrs) {
                if (r.place_id.equals(data.placeId + "")) {
                    addrs.remove(r);
                    break;
                }
            }
            addrs.add(roomBean);
            room_json = new Gson().toJson(addrs);
        }
        if (roomStringAdapter != null)
            roomStringAdapter.setAddrs(addrs);
    }

    /**
     * setAddr runs first so the room list holds the booking's room. The creator fields take the
     * booking's values while userInfo and creator_mail stay the current user's; startTiem and
     * endTime keep their values until setTime is called.
     */
    public void regroupData(BookDetailBean.DataBean data) {
        //会议室
        setAddr(data);// 地点
        roomId = data.id + "";
        choice_date = data.bookDate;//预定日期
        start_time = data.startTime;//开始时间
        end_time = data.endTime;// 结束时间
        creator_id = data.creatorId + "";
        creator = data.creator;
        conference_topic = data.conferenceTopic;//主题
        body = data.conferenceContent;//会议内容
        conference_type = data.conferenceType + "";//会议类型
        //参与者
        if (data.attendeeJson != null && data.attendeeJson.size() != 0)
            attendee_json = new Gson().toJson(data.attendeeJson);//参与者
        // 微信提醒
        book_message_typestr = data.bookMessageTypestr;

        // Converted from int, so a missing value arrives as "0".
        remind_time_type = data.remindTimeType + "";
        book_notice_typestr = data.bookNoticeTypestr;//邮箱提醒
    }

    /**
     * Shape of each room_json entry; with a plain Gson instance the field names become the JSON
     * keys.
     */
    public static class RoomBean {
        public String place_id;
        public String book_room_mail;
        public String place_name;
    }
}
