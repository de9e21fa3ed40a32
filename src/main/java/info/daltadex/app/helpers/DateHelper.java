/*
 * Date and time utilities. They turn Unix-second deadlines into a Russian "remaining" phrase,
 * parse and format dates in several fixed patterns, and test whether a date falls on today. They
 * also join the names of objects and object types, loaded from DatabaseHelper by id, into
 * comma-separated strings. getDeadlineLast picks between getMonth and getDays, which apply the
 * same plural rule to different nouns. isCurrentDay relies on getTheStartOfTheDay truncating both
 * dates in the default time zone.
 */
package info.daltadex.app.helpers;

import android.text.format.DateFormat;

import info.daltadex.app.database.DatabaseHelper;
import info.daltadex.app.models.ObjectType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DateHelper {

    private static final String MINUTES_FORMAT = "mm:ss";

    private static final String DAY_FORMAT = "dd.MM.yyyy";
    public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    private static final String FORMAT_FOR_MESSAGE = "dd LLLL, HH:mm";
    private static final String DAY_FORMAT_FOR_SCREEN = "HH:mm:ss dd.MM.yyyy";

    /**
     * DAY is 86,400,000 ms. MONTH treats every month as exactly 30 days, which is 2,592,000,000
     * ms.
     */
    private static long DAY = 1000 * 60 * 60 * 24;
    private static long MONTH = DAY * 30;


    /**
     * deadline is in Unix seconds. Example: a deadline 45 days ahead gives month = 1 and the month
     * phrase, while one 20 days ahead gives month = 0 and days = 20. Integer division truncates
     * toward zero, so a deadline less than 30 days in the past yields a negative day count.
     */
    public static String getDeadlineLast(Long deadline) {

        Long current = System.currentTimeMillis();
        Long difference = (deadline * 1000) - current;

        long month = difference / MONTH;

        if (month == 0) {
            long days = difference / DAY;
            return getDays(days);
        } else {
            return getMonth(month);
        }
    }

    public static String getMinutes(long milliSec) {

        return DateFormat.format(MINUTES_FORMAT, milliSec).toString();
    }

    /**
     * The last digit picks the noun form, and 11 to 14 are forced to the plural form. Examples: 1
     * and 21 give the singular form, 3 gives the form used for 2 to 4, and 11 and 12 give the
     * plural form. 0, 5 and any negative count also fall to the plural branch.
     */
    public static String getDays(long days) {

        long d = days % 10;
        if ((d >= 1) && (d < 5)) {
            if (d == 1) {
                return (days != 11) ? "остался " + days + " день" : "осталось " + days + " дней";
            } else
                return (days <= 10 || days >= 15) ? "осталось " + days + " дня" : "осталось " + days + " дней";
        } else {
            return "осталось " + days + " дней";
        }
    }

    /**
     * Applies the same rule as getDays, to months.
     */
    public static String getMonth(long month) {

        long m = month % 10;
        if ((m >= 1) && (m < 5)) {
            if (m == 1) {
                return (month != 11) ? "остался " + month + " месяц" : "осталось " + month + " месяцев";
            } else
                return (month <= 10 || month >= 15) ? "осталось " + month + " месяца" : "осталось " + month + " месяцев";
        } else {
            return "осталось " + month + " месяцев";
        }
    }

    /**
     * Parses dd.MM.yyyy into a Calendar set to midnight of that day in the default time zone. Bad
     * input throws ParseException to the caller.
     */
    public static Calendar convertStringToCalendar(String dateFrom) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat(DAY_FORMAT, Locale.US);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateFormat.parse(dateFrom));
        return calendar;
    }

    /**
     * Returns null for a null list, a null database result or an empty result. Otherwise it joins
     * the names with ", " in the order DatabaseHelper returns them, and the final substring cuts
     * off the trailing separator.
     */
    public static String getTypes(ArrayList<Integer> ids) {
        if (ids == null) {
            return null;
        }

        Integer[] idsArray = new Integer[ids.size()];
        ids.toArray(idsArray);
        List<ObjectType> types = DatabaseHelper.getObjectType(idsArray);
        if (types == null) {
            return null;
        }

        String result = "";
        for (ObjectType type : types) {
            result += type.getName() + ", ";
        }

        return !result.isEmpty() ? result.substring(0, result.length() - 2) : null;
    }

    /**
     * Follows the same joining and null rules as getTypes, applied to objects looked up by id.
     */
    public static String getObjects(ArrayList<Integer> ids) {
        if (ids == null) {
            return null;
        }

        Integer[] idsArray = new Integer[ids.size()];
        ids.toArray(idsArray);
        List<info.daltadex.app.models.Object> objects = DatabaseHelper.getObjectsByIds(idsArray);
        if (objects == null) {
            return null;
        }

        String result = "";
        for (info.daltadex.app.models.Object object : objects) {
            result += object.getName() + ", ";
        }

        return !result.isEmpty() ? result.substring(0, result.length() - 2) : null;
    }

    /**
     * Here date is in epoch milliseconds, unlike the seconds used by getDeadlineLast.
     */
    public static String formatDateForScreen(Long date) {
        return formatDateForScreen(new Date(date));
    }

    public static String formatDateForScreen(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(DAY_FORMAT_FOR_SCREEN, Locale.US);
        return dateFormat.format(date);
    }

    /**
     * The string is read as UTC. A parse failure is logged and null is returned instead of
     * throwing.
     */
    public static Date getDateForDateFormat(String dateStr) {
        if (dateStr == null) {
            return null;
        }

        Date converted = null;
        SimpleDateFormat formatter = new SimpleDateFormat(DateHelper.DATE_FORMAT, Locale.US);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            converted = formatter.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return converted;
    }

    /**
     * The output uses the default locale, so month names follow the device language. Null or
     * unparseable input yields null.
     */
    public static String getDateForMessage(String dateStr) {
        Date date = getDateForDateFormat(dateStr);
        SimpleDateFormat dateFormat = new SimpleDateFormat(FORMAT_FOR_MESSAGE, Locale.getDefault());
        return date != null ? dateFormat.format(date) : null;
    }

    public static boolean isCurrentDay(Date date) {
        return getTheStartOfTheDay(date).equals(getTheStartOfTheDay(Calendar.getInstance().getTime()));
    }

    /**
     * HOUR, HOUR_OF_DAY and AM_PM are all cleared because Calendar resolves the hour from
     * whichever of these fields is still set.
     */
    private static Date getTheStartOfTheDay(Date date) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        instance.clear(Calendar.HOUR_OF_DAY);
        instance.clear(Calendar.HOUR);
        instance.clear(Calendar.AM_PM);
        instance.clear(Calendar.MINUTE);
        instance.clear(Calendar.SECOND);
        instance.clear(Calendar.MILLISECOND);

        return instance.getTime();
    }

}
