/*
 * Converts date strings between SimpleDateFormat patterns and builds Thai-language display text
 * from them. Month and weekday names come from string-array resources through ResourceUtils, and
 * 543 is added to Gregorian years to get Buddhist Era years. Most formatters parse through
 * getCalendar, which keeps the current time when parsing fails, so bad input renders as the
 * present moment instead of throwing. A second group measures the gap between a parsed time and
 * now and renders it as an elapsed unit or a date. The rest map dates to zodiac indexes and to
 * half-month lottery round numbers, which getLottoRoundStamp and getLottoDate convert back and
 * forth.
 */
package m.sanook.com.utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import m.sanook.com.R;

public class DateTimeUtils {
	/**
	 * Zodiac indexes returned by getZodiac, numbered from ARIES at 0 to PISCES at 11; getZodiac
	 * returns -1 when no month and day range matches.
	 */
	public static final int ARIES = 0;
	public static final int TAURUS = 1;
	public static final int GEMINI = 2;
	public static final int CANCER = 3;
	public static final int LEO = 4;
	public static final int VIRGO = 5;
	public static final int LIBRA = 6;
	public static final int SCORPIO = 7;
	public static final int SAGITTARIUS = 8;
	public static final int CAPRICORN = 9;
	public static final int AQUARIUS = 10;
	public static final int PISCES = 11;

	/**
	 * Format templates filled by String.format: day, month name and year, then hour and minute for
	 * the time variants; the FULL_DATE_DAY and FULL_DATE_TIME templates take a weekday name first.
	 */
	private static final String SIMPLE_DATE = "วันที่ %s %s %s";
	private static final String SHORT_TIME = "(%s:%s น.)";
	private static final String SIMPLE_DATE_TIME = "วันที่ %s %s %s เวลา %s:%s น.";
	private static final String FULL_DATE = "%s %s %s";
	private static final String FULL_DATE_DAY = "ประจำวัน%s ที่ %s %s %s";
	private static final String FULL_DATE_TIME = "ประจำวัน%s ที่ %s %s %s เวลา %s.%s น.";
	public static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd";
	public static final String SERVICE_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
	/**
	 * Same layout that getCurrentDateTimeLotto produces and convertDateTimeToTimestampX parses, so
	 * the two can be chained.
	 */
	public static final String SERVICE_DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
	/**
	 * Base year for lottery round numbers: stamps count two rounds per month from January of this
	 * year, 24 per year.
	 */
	private static int YEAR = 2017;

	/**
	 * Get date now with yyyy-MM-dd (ex. 2016-08-03)
	 * @return date
	 */
	public static String getCurrentDate() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	/**
	 * Parses with the given pattern in the default time zone; on a ParseException the calendar
	 * keeps the current time from Calendar.getInstance, so every caller then formats "now" for
	 * unparseable input.
	 */
	public static Calendar getCalendar(String inputDate, String format) {
		SimpleDateFormat df = new SimpleDateFormat(format);
		Calendar c = Calendar.getInstance();
		try {
			c.setTime(df.parse(inputDate));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return c;
	}

	/**
	 * Example: "2017-08-03T10:05:00" becomes "2017-08-03_10:05".
	 */
	public static String formatYYYY_MM_DD_HHMM(String date) {
		SimpleDateFormat simpleDate =  new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd_HH:mm");
		Date dateTime = null;
		try {
			dateTime = simpleDate.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// If parsing fails, dateTime stays null and "" is returned, as formatYYYY_MM_DD does.
		return dateTime == null ? "" : simple.format(dateTime);
	}

	/**
	 * If the inner parse fails, d stays null and formatting it throws; the outer catch turns that
	 * into an empty string.
	 */
	public static String formatYYYY_MM_DD(String date) {
		try {
			SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
			SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd");
			Date d = null;
			try {
				d = simpleDate.parse(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			return simple.format(d);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Produces day and short month name without a year, e.g. "16" plus months[0] for a January
	 * date; Calendar.MONTH is 0-based, which matches the array index.
	 */
	public static String getCheckLottoFormat(String inputDate, String format) {
		Calendar c = getCalendar(inputDate, format);
		String[] months = ResourceUtils.getStringArray(R.array.thaiMonth);
		int month = c.get(Calendar.MONTH);
		return "" + c.get(Calendar.DAY_OF_MONTH) + " " + months[month];
	}

	/**
	 * Hour and minute go through appendString so 9:05 prints as "09" and "05".
	 */
	public static String getSimpleDateTime(String inputDate, String format){
		Calendar c = getCalendar(inputDate, format);
		String[] months = ResourceUtils.getStringArray(R.array.thaiMonth);

		// Buddhist Era year: 2017 becomes 2560.
		int year = c.get(Calendar.YEAR) + 543;
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);
		String hour = appendString("" +c.get(Calendar.HOUR_OF_DAY));
		String min = appendString("" +c.get(Calendar.MINUTE));
		return String.format(SIMPLE_DATE_TIME, day, months[month], year, hour, min);
	}

	public static String getSimpleDate(String inputDate, String format){
		Calendar c = getCalendar(inputDate, format);
		String[] months = ResourceUtils.getStringArray(R.array.thaiMonth);

		int year = c.get(Calendar.YEAR) + 543;
		int month = c.get(Calendar.MONTH);
		return String.format(SIMPLE_DATE, c.get(Calendar.DAY_OF_MONTH), months[month], year);
	}

	public static String getDate(String inputDate, String format){
		Calendar c = getCalendar(inputDate, format);
		// Reformats any parseable input into yyyy-MM-dd, e.g. "2017-08-03T10:05:00" with
		// SERVICE_DATE_FORMAT gives "2017-08-03".
		return new SimpleDateFormat(DEFAULT_DATE_FORMAT).format(c.getTime());
	}

	public static String getFullDateTime(String inputDate, String format){
		Calendar c = getCalendar(inputDate, format);

		String[] days = ResourceUtils.getStringArray(R.array.dayOfWeek);
		String[] months = ResourceUtils.getStringArray(R.array.fullThaiMonth);

		int year = c.get(Calendar.YEAR) + 543;
		int month = c.get(Calendar.MONTH);
		// DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting one gives 0 to 6 and the
		// dayOfWeek array must list Sunday first.
		int dayOfWeek = c.get(Calendar.DAY_OF_WEEK) - 1;
		int day = c.get(Calendar.DAY_OF_MONTH);
		String hour = appendString("" +c.get(Calendar.HOUR_OF_DAY));
		String min = appendString("" +c.get(Calendar.MINUTE));
		return String.format(FULL_DATE_TIME, days[dayOfWeek], day, months[month], year, hour, min);
	}

	public static String getFullDateDay(String inputDate, String format){
		Calendar c = getCalendar(inputDate, format);

		String[] days = ResourceUtils.getStringArray(R.array.dayOfWeek);
		String[] months = ResourceUtils.getStringArray(R.array.fullThaiMonth);

		int year = c.get(Calendar.YEAR) + 543;
		int month = c.get(Calendar.MONTH);
		int dayOfWeek = c.get(Calendar.DAY_OF_WEEK) - 1;
		int day = c.get(Calendar.DAY_OF_MONTH);
		return String.format(FULL_DATE_DAY, days[dayOfWeek], day, months[month], year);
	}

	public static String getFullDate(String inputDate, String format){
		Calendar c = getCalendar(inputDate, format);

		int day = c.get(Calendar.DAY_OF_MONTH);
		int year = c.get(Calendar.YEAR) + 543;
		int month = c.get(Calendar.MONTH);

		String[] months = ResourceUtils.getStringArray(R.array.fullThaiMonth);
		// The day is prefixed with a space, so the result always starts with a space.
		return String.format(FULL_DATE, " " + day, months[month], year);
	}

	public static String getFullDateShort(String inputDate, String format){
		Calendar c = getCalendar(inputDate, format);

		int day = c.get(Calendar.DAY_OF_MONTH);
		int year = c.get(Calendar.YEAR) + 543;
		int month = c.get(Calendar.MONTH);

		// Same output as getFullDate but with the abbreviated month names.
		String[] months = ResourceUtils.getStringArray(R.array.thaiMonth);
		return String.format(FULL_DATE, " " + day, months[month], year);
	}

	public static String getTimeShort(String inputDate, String format){
		Calendar c = getCalendar(inputDate, format);
		String hour = appendString("" +c.get(Calendar.HOUR_OF_DAY));
		String min = appendString("" +c.get(Calendar.MINUTE));
		return String.format(SHORT_TIME, hour, min);
	}

	/**
	 * Blank or null input short-circuits to "" before any resource lookup.
	 */
	public static String getSimpleDateMonth(String input, String format){
		if (input  == null || input.isEmpty()) {
			return "";
		}
		String[] months = ResourceUtils.getStringArray(R.array.thaiMonth);
		SimpleDateFormat dateFormat = new SimpleDateFormat(format);
		SimpleDateFormat  simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

		int expiredMonth = 0;
		int expiredDate = 0;

		try {
			Date date = dateFormat.parse(input);
			String sdate = simpleDateFormat.format(date);
			// Formatting to yyyy-MM-dd and parsing back drops the time of day before reading month
			// and day.
			Date expiredDateSimple = simpleDateFormat.parse(sdate);

			Calendar c = Calendar.getInstance();
			c.setTime(expiredDateSimple);

			expiredMonth = c.get(Calendar.MONTH);
			expiredDate = c.get(Calendar.DAY_OF_MONTH);

		} catch (ParseException e) {
			e.printStackTrace();
		}

		// On a parse failure this prints day 0 with the first month name, because both fields keep
		// their initial zero.
		return String.format("%s %s", expiredDate, months[expiredMonth]);
	}

	/**
	 * Returns the resource "today" text when the input's date is less than one whole day from now,
	 * otherwise the full day, short month and Buddhist year; isTime appends the HH:mm time in
	 * either case.
	 */
	public static String getFormatNormal(String input, String inputFormat, boolean isTime){
		if (input  == null || input.isEmpty()) {
			return "";
		}
		String[] months = ResourceUtils.getStringArray(R.array.thaiMonth);
		SimpleDateFormat dateFormat = new SimpleDateFormat(inputFormat);
		SimpleDateFormat  simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
		Date now = new Date();
		long diff = 0;

		try {
			// DateFormat.parse(String) ignores trailing text, so this reads only the leading
			// yyyy-MM-dd part and diff is measured from local midnight of that day.
			Date inputDate = simpleDateFormat.parse(input);
			long current = now.getTime();
			long publish = inputDate.getTime();
			diff = current - publish;
		} catch (ParseException e) {
			e.printStackTrace();
		}

		Date date = null;
		int expiredYear = 0;
		int expiredMonth = 0;
		int expiredDate = 0;

		try {
			date = dateFormat.parse(input);
			String sdate = simpleDateFormat.format(date);
			// Round-trip through yyyy-MM-dd strips the time so only the calendar fields are read;
			// date itself keeps the time for the HH:mm suffix.
			Date expiredDateSimple = simpleDateFormat.parse(sdate);

			Calendar c = Calendar.getInstance();
			c.setTime(expiredDateSimple);

			expiredYear = c.get(Calendar.YEAR);
			expiredMonth = c.get(Calendar.MONTH);
			expiredDate = c.get(Calendar.DAY_OF_MONTH);

		} catch (ParseException e) {
			e.printStackTrace();
		}

		// toDays truncates toward zero, so any diff under 24 hours in either direction yields 0
		// and selects the "today" branch.
		long days = TimeUnit.MILLISECONDS.toDays(diff);

		if (String.format("%d",days).equals("0")) {
			if(isTime)
				return ResourceUtils.getString(R.string.today) + " (" + timeFormat.format(date) + " น.)";
			else
				return ResourceUtils.getString(R.string.today);
		} else {
			if(isTime)
				return String.format("%s %s %s", expiredDate, months[expiredMonth], expiredYear + 543) +
						" (" + timeFormat.format(date) + " น.)";
			else
				return String.format("%s %s %s", expiredDate, months[expiredMonth], expiredYear + 543);
		}

	}

	/**
	 * Left-pads to two characters: "5" becomes "05", "12" stays "12".
	 */
	public static String appendString(String value){
		return value.length() < 2 ? "0" + value : value;
	}

	/**
	 * Renders the time since the input as a count of the largest nonzero unit with its resource
	 * label.
	 */
	public static String getFormatHistory(String input, String inputFormat){
		SimpleDateFormat dateFormat = new SimpleDateFormat(inputFormat);
		Date old = null;
		Date now = new Date();

		long diff = 0;

		try {
			old = dateFormat.parse(input);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		if (old != null) {
			long current = now.getTime();
			long publish = old.getTime();
			diff = current - publish;
		}

		// If parsing failed, diff stays 0, every unit is zero and the method returns "".
		long days = TimeUnit.MILLISECONDS.toDays(diff);
		long weeks = days / 7;
		// Note that days / 30 means 30 days count as a "month", and 12 of those count as a
		// "year". The branches below print the first nonzero unit, from largest to smallest.
		long month = days / 30;
		long year = month / 12;
		// Each of these is the remainder below the next larger unit: a diff of 3 h 25 min 10 s
		// gives hours 3, mins 25, secs 10.
		long hours = TimeUnit.MILLISECONDS.toHours(diff) - (days * 24);
		long mins = TimeUnit.MILLISECONDS.toMinutes(diff) - (TimeUnit.MILLISECONDS.toHours(diff) * 60);
		long secs = TimeUnit.MILLISECONDS.toSeconds(diff) - (TimeUnit.MILLISECONDS.toMinutes(diff) *60);

		// Example: a 45-day diff gives year 0 and month 1, so this returns "1" followed by the
		// month label before weeks or days are checked.
		if(!String.format("%d",year).equals("0")) {
			return String.format("%d", year)+" "+ResourceUtils.getString(R.string.history_year);
		}else if(!String.format("%d",month).equals("0")) {
			return String.format("%d", month)+" "+ResourceUtils.getString(R.string.history_month);
		}else if(!String.format("%d",weeks).equals("0")) {
			return String.format("%d", weeks)+" "+ResourceUtils.getString(R.string.history_week);
		}else if(!String.format("%d",days).equals("0")) {
			return String.format("%d", days)+" "+ResourceUtils.getString(R.string.history_date);
		} else {

			if (!String.format("%d",hours).equals("0")) {
				return String.format("%d", hours)+" "+ResourceUtils.getString(R.string.history_hour);
			} else if (!String.format("%d",mins).equals("0")) {
				return String.format("%d", mins)+" "+ResourceUtils.getString(R.string.history_min);
			} else if (!String.format("%d",secs).equals("0")) {
				return String.format("%d", secs)+" "+ResourceUtils.getString(R.string.history_sec);
			} else {
				return "";
			}
		}

	}

	/**
	 * Shows the publish date as day, short month and Buddhist year once the gap from now is one
	 * whole day or more in either direction, and as an hour count when it is less.
	 */
	public static String getFormat(String input, String inputFormat){
		SimpleDateFormat dateFormat = new SimpleDateFormat(inputFormat);
		Date old = null;
		Date now = new Date();

		String[] months = ResourceUtils.getStringArray(R.array.thaiMonth);
		long diff = 0;
		int year = 0;
		int month = 0;
		int date = 0;

		try {
			old = dateFormat.parse(input);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		if (old != null) {
			long current = now.getTime();
			long publish = old.getTime();
			diff = current - publish;

			Calendar c = Calendar.getInstance();
			c.setTime(old);

			year = c.get(Calendar.YEAR);
			month = c.get(Calendar.MONTH);
			date = c.get(Calendar.DAY_OF_MONTH);
		}

		// As in getFormatHistory, a failed parse leaves diff at 0, which falls through to the
		// final branch.
		long days = TimeUnit.MILLISECONDS.toDays(diff);
		long weeks = days / 7;
		long months_n = weeks / 30;
		long years = months_n / 12;
		long hours = TimeUnit.MILLISECONDS.toHours(diff) - (days * 24);
		long mins = TimeUnit.MILLISECONDS.toMinutes(diff) - (TimeUnit.MILLISECONDS.toHours(diff) * 60);
		long secs = TimeUnit.MILLISECONDS.toSeconds(diff) - (TimeUnit.MILLISECONDS.toMinutes(diff) *60);

		if(!String.format("%d",years).equals("0")) {
			return String.format("%s %s %s",date, months[month], year + 543);
		}else if(!String.format("%d",months_n).equals("0")) {
			return String.format("%s %s %s",date, months[month], year + 543);
		}else if(!String.format("%d",weeks).equals("0")) {
			return String.format("%s %s %s",date, months[month], year + 543);
		}else if(!String.format("%d",days).equals("0")) {
			// Any nonzero day count reaches at least this branch, so every gap of one day or more
			// prints the same absolute date format.
			return String.format("%s %s %s",date, months[month], year + 543);
		} else {
			if (!String.format("%d",hours).equals("0")) {
				return String.format("%d", hours)+" "+ResourceUtils.getString(R.string.history_hour);
			}
			else {
				// Gaps under one hour still report "1" with the hour label rather than minutes or
				// seconds.
				return String.format("%d",1)+" "+ResourceUtils.getString(R.string.history_hour);
			}
		}
	}

	public static String getFormatReadPage(String input, String inputFormat){
		// Null input or pattern returns "" before any parsing.
		if(input == null || inputFormat == null){
			return "";
		}

		SimpleDateFormat dateFormat = new SimpleDateFormat(inputFormat);
		Date old = new Date();
		SimpleDateFormat  simpleDateFormatTime = new SimpleDateFormat("HH:mm");
		SimpleDateFormat  simpleDateFormat = new SimpleDateFormat(inputFormat);

		Date oldDate = null;
		Date oldFormat = null;

		try {
			oldDate = dateFormat.parse(input);
			oldFormat = simpleDateFormat.parse(input);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		String[] months = ResourceUtils.getStringArray(R.array.thaiMonth);
		long diff = 0;
		int year = 0;
		int month = 0;
		int date = 0;

		if (oldDate != null) {
			long current = old.getTime();
			long publish = oldDate.getTime();
			diff = current - publish;

			Calendar c = Calendar.getInstance();
			c.setTime(oldDate);

			year = c.get(Calendar.YEAR);
			month = c.get(Calendar.MONTH);
			date = c.get(Calendar.DAY_OF_MONTH);
		}

		// Pads the day to two digits, e.g. 3 becomes "03".
		String chkDay = "" + date;

		if (chkDay.length() == 1) {
			chkDay = "0" + chkDay;
		}

		long days = TimeUnit.MILLISECONDS.toDays(diff);
		long weeks = days / 7;
		long months_n = weeks / 30;

		// year - 1957 == (year + 543) - 2500: two-digit Buddhist Era year
		return String.format("%s %s %s (%s น.)", chkDay, months[month], year - 1957, simpleDateFormatTime.format(oldFormat));
	}

	/**
	 * True only while now lies strictly after noon on the start date and strictly before midnight
	 * that opens the end date; all three times are compared as second counts.
	 */
	public static Boolean chkLottoBannerNew(String start, String end) {
		String currentDate;
		try {
			currentDate = DateTimeUtils.getCurrentDateTimeLotto();
		} catch (Exception e) {
			e.printStackTrace();
			currentDate = "0000-00-00 00:00:00";
		}

		// start and end are expected as yyyy-MM-dd so that appending a time matches
		// SERVICE_DATE_TIME_FORMAT.
		int minDate = Integer.parseInt(DateTimeUtils.convertDateTimeToTimestampX(start + " 12:00:00"));
		int currentDateCheck = Integer.parseInt(DateTimeUtils.convertDateTimeToTimestampX(currentDate));
		int maxDate = Integer.parseInt(DateTimeUtils.convertDateTimeToTimestampX(end + " 00:00:00"));

		return (minDate < currentDateCheck && currentDateCheck < maxDate);
	}

	public static String getCurrentDateTime(){
		Calendar c = Calendar.getInstance();

		int day 	= c.get(Calendar.DAY_OF_MONTH);
		String month= (c.get(Calendar.MONTH)+1) + "";
		month = Integer.parseInt(month) < 10 ? "0" + month : month;
		int year	= c.get(Calendar.YEAR);
		int hh		= c.get(Calendar.HOUR_OF_DAY);
		int mm		= c.get(Calendar.MINUTE);

		// Fields are joined with no separators; only the month is padded to two digits.
		return year + month + day + hh + mm;
	}

	public static String getCurrentDateTimeLotto(){
		Calendar c = Calendar.getInstance();

		int d = c.get(Calendar.DATE);
		int m = c.get(Calendar.MONTH)+1;
		int y = c.get(Calendar.YEAR);
		int h = c.get(Calendar.HOUR_OF_DAY);
		int n = c.get(Calendar.MINUTE);
		int s = c.get(Calendar.SECOND);

		// Year, then each other field padded to two digits, e.g. 2017-08-03 09:05:07.
		return String.format("%s-%02d-%02d %02d:%02d:%02d",y,m,d,h,n,s);
	}

	/**
	 * Returns milliseconds since the epoch at local midnight of the date as text, or "" when
	 * parsing fails.
	 */
	public static String convertDateToTimestamp(String date) {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		String tempTime = "";

		try {
			Date d = f.parse(date);
			tempTime = "" + d.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return tempTime;
	}

	/**
	 * Same as convertDateToTimestamp but returns 0 on a parse failure.
	 */
	public static long convertDateToTimestampLong(String date) {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		long tempTime = 0;

		try {
			Date d = f.parse(date);
			tempTime = d.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return tempTime;
	}

	public static String getCurrentSimpleDate(){

		Calendar c = Calendar.getInstance();

		int day = c.get(Calendar.DATE);
		String tempDate = day < 10 ? "0" + day : "" + day;
		int month = c.get(Calendar.MONTH) + 1;
		int year = c.get(Calendar.YEAR);

		// Only the day is zero-padded; the month is appended as is.
		return year + "-" + month + "-" + tempDate;
	}

	/**
	 * Parses yyyy-MM-dd HH:mm:ss and keeps the first ten digits of the millisecond count, which
	 * for current-era times is the count of seconds: "1501736400000" becomes "1501736400".
	 */
	public static String convertDateTimeToTimestampX(String date) {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The fallback parses to 0 with Integer.parseInt in chkLottoBannerNew.
		String tempTime = "0000000000";

		try {
			Date d = f.parse(date);
			tempTime = "" + d.getTime();
			tempTime = tempTime.substring(0, 10);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return tempTime;
	}

	public static int getZodiac(String inputDate, String format) {
		Calendar c = DateTimeUtils.getCalendar(inputDate, format);

		// Month is made 1-based here so the comparisons read as calendar months.
		int month 	= c.get(Calendar.MONTH) + 1;
		int day 	= c.get(Calendar.DAY_OF_MONTH);

		// set zodiac
		int zodiac;

		// Branches are checked in order, so a day matched by two ranges takes the earlier one:
		// January 20 returns CAPRICORN.
		if ((month == 12 && day  >= 22) || (month == 1 && day <= 20)) {
			zodiac = DateTimeUtils.CAPRICORN;
		} else if ((month == 1 && day >= 20) || (month == 2 && day <= 21)) {
			zodiac = DateTimeUtils.AQUARIUS;
		} else if ((month == 2 && day >= 22) || (month == 3 && day <= 21)) {
			zodiac = DateTimeUtils.PISCES;
		} else if ((month == 3 && day >= 22) || (month == 4 && day <= 20)) {
			zodiac = DateTimeUtils.ARIES;
		} else if ((month == 4 && day >= 21) || (month == 5 && day <= 21)) {
			zodiac = DateTimeUtils.TAURUS;
		} else if ((month == 5 && day >= 22) || (month == 6 && day <= 21)) {
			zodiac = DateTimeUtils.GEMINI;
		} else if ((month == 6 && day >= 22) || (month == 7 && day <= 22)) {
			zodiac = DateTimeUtils.CANCER;
		} else if ((month == 7 && day >= 23) || (month == 8 && day <= 22)) {
			zodiac = DateTimeUtils.LEO;
		} else if ((month == 8 && day >= 23) || (month == 9 && day <= 22)) {
			zodiac = DateTimeUtils.VIRGO;
		} else if ((month == 9 && day >= 23) || (month == 10 && day <= 23)) {
			zodiac = DateTimeUtils.LIBRA;
		} else if ((month == 10 && day >= 24) || (month == 11 && day <= 21)) {
			zodiac = DateTimeUtils.SCORPIO;
		} else if ((month == 11 && day >= 22) || (month == 12 && day <= 21)) {
			zodiac = DateTimeUtils.SAGITTARIUS;
		} else {
			zodiac = -1;
		}

		return zodiac;
	}

	public static int getChineseZodiac(String inputDate, String format) {
		Calendar c = getCalendar(inputDate, format);
		// Index 0 falls on years where year % 12 is 4, and negatives wrap by adding 12: 2020 gives
		// 0, 2017 gives 1 - 4 + 12 = 9.
		int position = (c.get(Calendar.YEAR) % 12 - 4);
		return position >= 0 ? position : position + 12;
	}

	/**
	 * Get round next of Lotto date with default year 2017
	 * @param lottoDate lotto date
	 * @return round next number
	 */
	public static int getLottoNextRoundStamp(String lottoDate) {
		return getLottoRoundStamp(lottoDate) + 1;
	}

	/**
	 * Get round of Lotto date with default year 2017
	 * @param lottoDate lotto date
	 * @return round number
	 */
	public static int getLottoRoundStamp(String lottoDate) {
		Calendar c 	= DateTimeUtils.getCalendar(lottoDate, DEFAULT_DATE_FORMAT);
		int year 	= c.get(Calendar.YEAR);
		int month 	= c.get(Calendar.MONTH); // 0-11
		int day 	= c.get(Calendar.DATE);
		// Example: 2017-01-16 gives 0 * 24 + 0 * 2 + 2 = 2; 2018-03-01 gives 24 + 4 + 1 = 29.
		int stamp = (year - YEAR) * 24 + ((month) * 2) + getRoundInMonth(day);
		return stamp;
	}

	/**
	 * Get date of Lotto round with default year 2017
	 * @param stamp round number
	 * @return lotto date
	 */
	public static String getLottoDate(int stamp) {
		// Even positions within a year map to the 16th of month position / 2, odd positions to the
		// 1st of the following month: stamp 2 gives 2017-01-16 and stamp 3 gives 2017-02-01.
		int year 	= YEAR + (stamp / 24);
		int month 	= (stamp % 24) / 2;
		int date 	= 16;
		if ((stamp % 24) % 2 == 1) {
			month++;
			date = 1;
		}
		// Stamp 0 (and each multiple of 24) yields month 0, which is read as the 16th of December
		// of the previous year: stamp 0 gives 2016-12-16.
		if (month == 0) {
			year--;
			month = 12;
		}

		String m = month < 10 ? "0" + month : String.valueOf(month);
		String d = date < 10 ? "0" + date : String.valueOf(date);
		return year + "-" + m + "-" + d;
	}

	/**
	 * Get estimate date of Lotto next round number.
	 * @param currentDate current Lotto date
	 * @return estimate lotto date
	 */
	public static String getEstimateLottoDate(String currentDate) {
		// Example: "2017-01-16" has stamp 2, the next stamp is 3, so the estimate is "2017-02-01".
		return getLottoDate(getLottoNextRoundStamp(currentDate));
	}

	/**
	 * Get int number of round of month.
	 * @param inputDate input lotto date
	 * @return first || second || third round
	 */
	private static int getRoundInMonth(int inputDate) {
		int round;
		// Days 1 to 9 give round 1, 10 to 19 give round 2, and 20 onward give round 3, e.g. day 16
		// gives 2.
		if (inputDate < 10) {
			round = 1;
		} else if (inputDate < 20) {
			round = 2;
		} else {
			round = 3;
		}
		return round;
	}
}
