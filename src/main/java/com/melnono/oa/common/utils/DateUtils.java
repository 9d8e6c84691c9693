/*
 * Date helpers built on Calendar, Date and SimpleDateFormat, all using the device's default time
 * zone and locale.
 */
package com.melnono.oa.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

	/**
	 * True when both epoch-millisecond times fall on the same calendar year, month and day, so
	 * 23:59 and 00:01 of the next day give false.
	 */
	public static boolean isSameDay(long timeLongOne, long timeLongTwo){
		Date dateBefin = new Date(timeLongOne);
		Date datediff = new Date(timeLongTwo);
		Calendar calendar1 = Calendar.getInstance();
		calendar1.setTime(dateBefin);
		Calendar calendar2 = Calendar.getInstance();
		calendar2.setTime(datediff);
		boolean judgeResult = (calendar1.get(Calendar.YEAR)==calendar2.get(Calendar.YEAR))&&
				(calendar1.get(Calendar.MONTH)==calendar2.get(Calendar.MONTH))&&
				(calendar1.get(Calendar.DAY_OF_MONTH)==calendar2.get(Calendar.DAY_OF_MONTH));

		return judgeResult;
	}



	/**
	 * 判断是否是今天
	 * @param span
	 * @return
	 */

	public	static boolean IsTodayTimeBySpan(long span){
		// The start of today is found by zeroing the hours, minutes and seconds of now. span
		// counts as today when it is at or after that point and less than 86,400,000 ms
		// (24*60*60*1000) later.
		Date curDate = new Date();
		curDate.setTime(System.currentTimeMillis());
		curDate.setHours(0);
		curDate.setMinutes(0);
		curDate.setSeconds(0);
		long diff = span - curDate.getTime() ;
		if( diff >= 0
				&& diff  < 24 * 60 * 60 * 1000){
			return true;
		}
		return false;
	}
	public static Date parseStringToDate(String strDate,String sdFormatPattern){
		// Null or empty text returns null; text the pattern cannot parse also returns null, after
		// the stack trace is printed.
		if(strDate == null || "".equals(strDate))return null;
		SimpleDateFormat sdf = new SimpleDateFormat(sdFormatPattern);
		try {
			return sdf.parse(strDate);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}


	/**
	 * Builds a new SimpleDateFormat on each call; an invalid pattern makes its constructor throw
	 * IllegalArgumentException.
	 */
	public static String formatTimeToString(long time ,String sdFormatPattern){
		Date date = new Date();
		date.setTime(time);
		SimpleDateFormat sdf = new SimpleDateFormat(sdFormatPattern);
		return sdf.format(date);
	}

}
