/*
 * Holds the donation user's settings record: a staff number, two int flags for ranking and
 * notices, a like count, and creation and update times as text.
 */
package com.alrerio.www.module_main.love.bean;

import java.io.Serializable;

public class UserSettingBean implements Serializable {

    public int id;
    public String staff_no;
    public int ranking_or_not;
    public int notice_or_not;
    public int like_count;
    public String created_at;
    public String updated_at;
}
