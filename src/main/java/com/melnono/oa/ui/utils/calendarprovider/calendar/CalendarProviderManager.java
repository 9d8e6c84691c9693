package com.melnono.oa.ui.utils.calendarprovider.calendar;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * 系统日历读写：打卡提醒写成系统日历日程，请假成功后删掉请假时段内的提醒。
 * 调用方需先取得日历读写权限。
 */
public class CalendarProviderManager {

    private static final String CALENDAR_NAME = "tuding";
    private static final String CALENDAR_ACCOUNT_NAME = "tuding@melnono.com";
    private static final String CALENDAR_DISPLAY_NAME = "图钉";

    /**
     * 打卡提醒日程的描述，与 DaKaNoticeActivity 写入的 period_title 一致
     */
    private static final String CLOCK_IN_PERIOD_TITLE = "图钉上下班打卡";

    /**
     * 写入日程：本应用日历里的旧日程全部换成这一批，每条在开始时刻提醒（列表为空即清空提醒）
     */
    public static void calendarEventAction(Context context, List<AppCalendarBean> appCalendarBeans) {
        long calendarId = obtainCalendarAccountId(context);
        if (calendarId < 0) {
            return;
        }
        ContentResolver resolver = context.getContentResolver();
        resolver.delete(CalendarContract.Events.CONTENT_URI,
                CalendarContract.Events.CALENDAR_ID + "=?", new String[]{String.valueOf(calendarId)});
        for (AppCalendarBean bean : appCalendarBeans) {
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            event.put(CalendarContract.Events.TITLE, bean.course_title);
            event.put(CalendarContract.Events.DESCRIPTION, bean.period_title);
            event.put(CalendarContract.Events.EVENT_LOCATION, bean.eventLocation);
            event.put(CalendarContract.Events.DTSTART, bean.start_play);
            event.put(CalendarContract.Events.DTEND, bean.end_play);
            event.put(CalendarContract.Events.HAS_ALARM, 1);
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            Uri eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
            if (eventUri == null) {
                continue;
            }
            ContentValues reminder = new ContentValues();
            reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(eventUri.getLastPathSegment()));
            reminder.put(CalendarContract.Reminders.MINUTES, 0);
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
        }
    }

    /**
     * 删掉请假时段内的打卡提醒
     *
     * @param beginTime   请假开始日期（毫秒）
     * @param startAmOrPm 开始是上午（0）还是下午（1）
     * @param endTime     请假结束日期（毫秒）
     * @param endAmOrPm   结束是上午（0）还是下午（1）
     */
    public static void deleteEventAction(Context context, long beginTime, int startAmOrPm, long endTime, int endAmOrPm) {
        long calendarId = queryCalendarAccountId(context);
        if (calendarId < 0) {
            return;
        }
        // 开始：当天 0 点，下午开始则从 12 点起；结束：上午结束到当天 12 点，否则到次日 0 点
        long start = startOfDay(beginTime) + (startAmOrPm == 1 ? 12 * 60 * 60 * 1000L : 0);
        long end = startOfDay(endTime) + (endAmOrPm == 0 ? 12 * 60 * 60 * 1000L : 24 * 60 * 60 * 1000L);
        context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                CalendarContract.Events.CALENDAR_ID + "=? AND " + CalendarContract.Events.DESCRIPTION + "=? AND "
                        + CalendarContract.Events.DTSTART + ">=? AND " + CalendarContract.Events.DTSTART + "<?",
                new String[]{String.valueOf(calendarId), CLOCK_IN_PERIOD_TITLE, String.valueOf(start), String.valueOf(end)});
    }

    private static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 本应用日历的 id，没有时创建；失败返回 -1
     */
    private static long obtainCalendarAccountId(Context context) {
        long calendarId = queryCalendarAccountId(context);
        if (calendarId >= 0) {
            return calendarId;
        }
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, CALENDAR_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDAR_ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_DISPLAY_NAME);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.CALENDAR_COLOR, 0xFF00C792);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDAR_ACCOUNT_NAME);
        // 本地日历须以同步适配器的身份创建
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDAR_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri result = context.getContentResolver().insert(uri, values);
        return result == null ? -1 : Long.parseLong(result.getLastPathSegment());
    }

    private static long queryCalendarAccountId(Context context) {
        Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID},
                CalendarContract.Calendars.ACCOUNT_NAME + "=?", new String[]{CALENDAR_ACCOUNT_NAME}, null);
        if (cursor == null) {
            return -1;
        }
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        } finally {
            cursor.close();
        }
    }
}
