/*
 * Keeps the app's skin settings in one enum instance. It merges a ThemeConfEntity into in-memory
 * strings and writes every one of them to the "theme_oa" SharedPreferences file. Each getter
 * returns its in-memory value and, when that value is the empty string, reloads it from the same
 * file, so values come back on first read after a restart without another save. saveThemeConfig is
 * the only writer, and themeColor2parse always reads the stored color. Because the empty string
 * also means "not loaded yet", a stored empty value is looked up again on every call.
 */
package com.melnono.oa.manage.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.melnono.oa.manage.entity.entity.ThemeConfEntity;
import com.thefinestartist.utils.content.ContextUtil;

/**
 * 皮肤配置
 */

public enum ThemeConfig {

    /**
     * An enum with a single constant gives one instance, created once by the JVM.
     */
    INSTANCE;

    /**
     * Every field starts empty, and the getters treat empty as not yet read from storage.
     * saveThemeConfig writes whatever each field holds at that moment, including fields that were
     * never loaded in this run.
     */
    private String color = "";
    private String orgIcon = "";
    private String friendsIcon = "";
    private String avatarIcon = "";
    private String bigAvatarIcon = "";
    private String userBackdrop = "";
    private String leftIcon = "";
    private String leftFont = "";
    private String rightIcon = "";
    //作息table	    attendanceInfoBar string	作息table
    private String attendanceInfoBar = "";
    //个人薪资Bar	    salaryEntryBar	string	个人薪资Bar
    private String salaryEntryBar = "";
    //审批代办Bar	NA	审批代办Bar
    private String approveAgentBar = "";
    //审批备注Bar	NA	审批备注Bar
    private String approveRemarkBar = "";
    //系统设置Bar	settingsBar	string	系统设置Bar
    private String settingsBar = "";


    /**
     * Reads the key attendanceleftIcon, whose spelling differs from the field name;
     * saveThemeConfig writes under the same key.
     */
    public String getLeftIcon() {
        if (leftIcon.equals("")) {
            SharedPreferences share = ContextUtil.getSharedPreferences("theme_oa", Context.MODE_PRIVATE);
            leftIcon = share.getString("attendanceleftIcon", "");
        }
        return leftIcon;
    }

    public String getRightIcon() {
        if (rightIcon.equals("")) {
            SharedPreferences share = ContextUtil.getSharedPreferences("theme_oa", Context.MODE_PRIVATE);
            rightIcon = share.getString("attendancerightIcon", "");
        }
        return rightIcon;
    }

    /**
     * Merges the entity into the fields, then writes every field through one editor, so a single
     * commit stores the whole set. A null entity returns before any preferences are opened or
     * fields changed.
     */
    public void saveThemeConfig(ThemeConfEntity themeConfEntity) {
        if (null == themeConfEntity) {
            return;
        }


        SharedPreferences.Editor editor = ContextUtil.getSharedPreferences("theme_oa", Context.MODE_PRIVATE).edit();

        // Color gets a leading # when it lacks one: "1E90FF" becomes "#1E90FF", and an empty
        // themeColor becomes "#", which themeColor2parse later maps back to empty.
        if (null != themeConfEntity.themeColor) {

            if (!themeConfEntity.themeColor.startsWith("#")) {
                color = "#" + themeConfEntity.themeColor;
            } else
                color = themeConfEntity.themeColor;
        }
        // These image fields are replaced whenever the entity value is non-null, even if it is
        // empty, so an empty string from the entity clears them.
        if (null != themeConfEntity.orgIcon) {
            orgIcon = themeConfEntity.orgIcon;
        }
        if (null != themeConfEntity.friendsIcon) {
            friendsIcon = themeConfEntity.friendsIcon;
        }
        if (null != themeConfEntity.avatarIcon) {
            avatarIcon = themeConfEntity.avatarIcon;
        }
        if (null != themeConfEntity.bigAvatarIcon) {
            bigAvatarIcon = themeConfEntity.bigAvatarIcon;
        }
        if (null != themeConfEntity.userBackdrop) {
            userBackdrop = themeConfEntity.userBackdrop;
        }

        // The left bar image and font colour come from a nested object. Each is taken only when
        // that object exists and the inner string is non-empty; otherwise the earlier value stays.
        if (null != themeConfEntity.attendanceBarLeft && !TextUtils.isEmpty(themeConfEntity.attendanceBarLeft.image)) {
            leftIcon = themeConfEntity.attendanceBarLeft.image;
        }
        if (null != themeConfEntity.attendanceBarLeft && !TextUtils.isEmpty(themeConfEntity.attendanceBarLeft.fontColor)) {
            leftFont = themeConfEntity.attendanceBarLeft.fontColor;
        }

        // From here on, fields change only for non-empty values, so an empty string in the entity
        // keeps the earlier setting instead of clearing it.
        if (!TextUtils.isEmpty(themeConfEntity.attendanceBarRight)) {
            rightIcon = themeConfEntity.attendanceBarRight;
        }

        if (!TextUtils.isEmpty(themeConfEntity.attendanceInfoBar)) {
            attendanceInfoBar = themeConfEntity.attendanceInfoBar;
        }

        if (!TextUtils.isEmpty(themeConfEntity.salaryEntryBar)) {
            salaryEntryBar = themeConfEntity.salaryEntryBar;
        }

        if (!TextUtils.isEmpty(themeConfEntity.approveAgentBar)) {
            approveAgentBar = themeConfEntity.approveAgentBar;
        }

        if (!TextUtils.isEmpty(themeConfEntity.approveRemarkBar)) {
            approveRemarkBar = themeConfEntity.approveRemarkBar;
        }

        if (!TextUtils.isEmpty(themeConfEntity.settingsBar)) {
            settingsBar = themeConfEntity.settingsBar;
        }


        editor.putString("color", color);
        editor.putString("orgIcon", orgIcon);
        editor.putString("friendsIcon", friendsIcon);
        editor.putString("avatarIcon", avatarIcon);
        editor.putString("bigAvatarIcon", bigAvatarIcon);
        editor.putString("userBackdrop", userBackdrop);
        // leftIcon and rightIcon are written too, so their getters can reload them after a restart.
        editor.putString("attendanceleftIcon", leftIcon);
        editor.putString("attendancerightIcon", rightIcon);
        editor.putString("attendanceleftfont", leftFont);
        editor.putString("attendanceInfoBar", attendanceInfoBar);
        editor.putString("salaryEntryBar", salaryEntryBar);
        editor.putString("approveAgentBar", approveAgentBar);
        editor.putString("approveRemarkBar", approveRemarkBar);
        editor.putString("settingsBar", settingsBar);
        // commit writes synchronously before it returns, so a read right after this call sees the
        // new values.
        editor.commit();

    }

    /**
     * Clears the cached color first, so the empty check always passes and the value is read from
     * storage on every call. A stored "#", saved from an empty themeColor, is returned as empty.
     */
    public String themeColor2parse() {
        color = "";
        if (color.equals("")) {
            SharedPreferences share = ContextUtil.getSharedPreferences("theme_oa", Context.MODE_PRIVATE);
            color = share.getString("color", "");
        }
        if ("#".equals(color)) {
            return "";
        }
        return color;
    }

    public String getOrgIcon() {
        if (orgIcon.equals("")) {
            SharedPreferences share = ContextUtil.getSharedPreferences("theme_oa", Context.MODE_PRIVATE);
            orgIcon = share.getString("orgIcon", "");
        }
        return orgIcon;
    }

    /**
     * Uses the key attendanceleftfont, which saveThemeConfig fills from the left bar font colour.
     */
    public String getAttendanceLeftFontColor() {
        if (leftFont.equals("")) {
            SharedPreferences share = ContextUtil.getSharedPreferences("theme_oa", Context.MODE_PRIVATE);
            leftFont = share.getString("attendanceleftfont", "");
        }
        return leftFont;
    }

    public String getFriendsIcon() {
        if (friendsIcon.equals("")) {
            SharedPreferences share = ContextUtil.getSharedPreferences("theme_oa", Context.MODE_PRIVATE);
            friendsIcon = share.getString("friendsIcon", "");
        }
        return friendsIcon;
    }

    public String getAvatarIcon() {
        if (avatarIcon.equals("")) {
            SharedPreferences share = ContextUtil.getSharedPreferences("theme_oa", Context.MODE_PRIVATE);
            avatarIcon = share.getString("avatarIcon", "");
        }
        return avatarIcon;
    }

    public String getBigAvatarIcon() {
        if (bigAvatarIcon.equals("")) {
            SharedPreferences share = ContextUtil.getSharedPreferences("theme_oa", Context.MODE_PRIVATE);
            bigAvatarIcon = share.getString("bigAvatarIcon", "");
        }
        return bigAvatarIcon;
    }

    public String getUserBackdrop() {
        if (userBackdrop.equals("")) {
            SharedPreferences share = ContextUtil.getSharedPreferences("theme_oa", Context.MODE_PRIVATE);
            userBackdrop = share.getString("userBackdrop", "");
        }
        return userBackdrop;
    }

    /**
     * The bar getters from here down follow the same pattern: the cached value if it is non-empty,
     * otherwise the stored value, or empty when the key is missing.
     */
    public String getAttendanceInfoBar() {
        if (attendanceInfoBar.equals("")) {
            SharedPreferences share = ContextUtil.getSharedPreferences("theme_oa", Context.MODE_PRIVATE);
            attendanceInfoBar = share.getString("attendanceInfoBar", "");
        }
        return attendanceInfoBar;
    }

    public String getSalaryEntryBar() {
        if (salaryEntryBar.equals("")) {
            SharedPreferences share = ContextUtil.getSharedPreferences("theme_oa", Context.MODE_PRIVATE);
            salaryEntryBar = share.getString("salaryEntryBar", "");
        }
        return salaryEntryBar;
    }

    public String getApproveAgentBar() {
        if (approveAgentBar.equals("")) {
            SharedPreferences share = ContextUtil.getSharedPreferences("theme_oa", Context.MODE_PRIVATE);
            approveAgentBar = share.getString("approveAgentBar", "");
        }
        return approveAgentBar;
    }

    public String getApproveRemarkBar() {
        if (approveRemarkBar.equals("")) {
            SharedPreferences share = ContextUtil.getSharedPreferences("theme_oa", Context.MODE_PRIVATE);
            approveRemarkBar = share.getString("approveRemarkBar", "");
        }
        return approveRemarkBar;
    }

    public String getSettingsBar() {
        if (settingsBar.equals("")) {
            SharedPreferences share = ContextUtil.getSharedPreferences("theme_oa", Context.MODE_PRIVATE);
            settingsBar = share.getString("settingsBar", "");
        }
        return settingsBar;
    }
}
