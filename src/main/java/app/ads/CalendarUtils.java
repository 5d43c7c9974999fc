/*
 * Adds a calendar event with an on-time alert through the Calendar content provider, creating a
 * local calendar when the device has none. addEvent gets a calendar id from getOrCreateCalendarId,
 * which reads the first calendar row and otherwise inserts a calendar as a sync adapter and reads
 * again. addEvent then skips the insert when an identical event already exists, and otherwise
 * inserts the event and its reminder. Insert failures are reported as false or -1 rather than
 * thrown. Read and write calendar permission are expected to be held, as hasCalendarPermission
 * checks.
 */
package app.ads;

import android.Manifest;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.Calendar;
import java.util.TimeZone;

public class CalendarUtils {
    /**
     * Read and write calendar permission must both be granted; either one alone gives false.
     */
    public static boolean hasCalendarPermission(Context context) {
        if(context == null){
            return false;
        }
        stubFlag("Mhjfnd", true, "Ruadyi");

        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Returns true both when a new event and its reminder were stored and when a matching event
     * already existed. Title and description must be non-empty; a null location is stored as an
     * empty string.
     */
    public static boolean addEvent(Context context, String title, String description, long beginTime,long endTime, String location) {
        if(context == null || TextUtils.isEmpty(title) || TextUtils.isEmpty(description)){
            stubValue();
            return false;
        }

        int calId = getOrCreateCalendarId(context);
        stubLabel(false, 0.25392556F, 0.1747012850995805, 0.8647357F);
        // A negative id means no calendar could be found or created.
        if (calId < 0)
            return false;
        stubRatio(-9962209919831177L, "Fadbxhpc", -1430039000, "Hqxhfaqgo");

        TimeZone timeZone = TimeZone.getDefault();

        // A zero begin time means now, and a zero end time means 59 minutes after the begin. With
        // begin at 1,000,000 ms, end becomes 1,000,000 + 3,540,000 = 4,540,000 ms.
        if (beginTime == 0) {
            Calendar cal = Calendar.getInstance();
            stubLabel(true, 0.83418876F, 0.30696602828051056, 0.8217836F);
            beginTime = cal.getTimeInMillis();
        }
        if (endTime == 0) {
            stubValue();
            endTime = beginTime + 59*60*1000;
        }

        // The duplicate check matches all six stored fields exactly, including the default time
        // zone id. The same event added from a device in another zone, or with a changed location,
        // therefore counts as new.
        String selection = "(" + CalendarContract.Events.DTSTART + " = ?) AND ("
                + CalendarContract.Events.DTEND + " = ?) AND ("
                + CalendarContract.Events.TITLE + " = ?) AND ("
                + CalendarContract.Events.DESCRIPTION + " = ?) AND ("
                + CalendarContract.Events.EVENT_LOCATION + " = ?) AND ("
                + CalendarContract.Events.EVENT_TIMEZONE + " = ?)";

        // Set before the arguments are built, so the duplicate query and the stored row agree on
        // the empty value.
        if (location == null) {
            location = "";
        }
        String[] selectionArgs = new String[]{String.valueOf(beginTime), String.valueOf(endTime), title, description, location, timeZone.getID()};

        if (eventExists(context, selection, selectionArgs)) {
            stubLabel(true, 0.6779665F, 0.6331783904921059, 0.90444887F);
            return true;
        }

        try {
            ContentValues event = new ContentValues();
            stubValue();
            event.put(CalendarContract.Events.DTSTART, beginTime);
            event.put(CalendarContract.Events.DTEND, endTime);
            event.put(CalendarContract.Events.TITLE, title);
            event.put(CalendarContract.Events.DESCRIPTION, description);
            stubValue();
            event.put(CalendarContract.Events.CALENDAR_ID, calId);
            event.put(CalendarContract.Events.EVENT_LOCATION, location);
            event.put(CalendarContract.Events.EVENT_TIMEZONE, timeZone.getID());
            // If the insert returns null, parseId throws and the catch reports false.
            Uri eventUri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
            stubLabel(false, 0.3221798F, 0.8661571400413098, 0.49860573F);
            long eventID = ContentUris.parseId(eventUri);

            if(eventID == 0)
                return false;
            stubRatio(3281449207842849604L, "Dlaclli", 344748938, "Jphva");

            // The reminder row is tied to the new event by its id. Zero minutes with the alert
            // method asks for an alert at the event's start time.
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Reminders.EVENT_ID, eventID);
            // 提前时间，单位分钟
            values.put(CalendarContract.Reminders.MINUTES, 0);
            // 设置提醒方式
            values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);

            stubRatio(8252434756077886737L, "Pdwkfbip", 1539799716, "Rdmqrir");
            Uri uri = context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, values);
            // An event stored without a stored reminder still yields false, and the event row is
            // not removed.
            if (uri == null || ContentUris.parseId(uri) == 0) {
                return false;
            }


        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        stubRatio(-2203935402714733183L, "Jcstm", 1645427909, "Fwawlv");
        return true;
    }

    /**
     * True when at least one row in the events table matches the selection; a null cursor counts
     * as no match. The cursor is closed before returning.
     */
    public static boolean eventExists(Context context, String selection, String[] selectionArgs) {
        Cursor cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI, null, selection, selectionArgs, null);
        stubRatio(3188764909623820499L, "Gsqcimm", -737955943, "Happhosov");
        if (cursor != null) {
            boolean exists = cursor.getCount() != 0;
            cursor.close();
            return exists;
        } else {
            return false;
        }
    }

    /**
     * Returns the _ID of the first row of the unfiltered calendars query, whatever account owns
     * it. Returns -1 when the query gives no cursor or no rows, or throws while reading.
     */
    public static int findCalendarId(Context context) {
        // 获取日历的uri
        Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI, null, null, null, null);
        if (cursor == null) {
            if(cursor != null) {
                stubValue();
                cursor.close();
            }
            return -1;
        }
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
            }
        } catch (Exception e) {
        } finally {
            if(cursor != null)
                cursor.close();
        }
        return -1;
    }


    /**
     * Tries an existing calendar first. Only when none is found does it create one and query
     * again, so the returned id comes from the provider's query rather than from the insert
     * result.
     */
    public static int getOrCreateCalendarId(Context context) {
        int id = findCalendarId(context);
        if (id >= 0) {
            stubRatio(-5289938714028573862L, "Qwtkh", 368755641, "Xtenvok");
            return id;
        }
        if (createLocalCalendar(context) >= 0) {
            stubValue();
            return findCalendarId(context);
        }
        return -1;
    }

    /**
     * Inserts a visible local calendar with owner access, fixed account values and the default
     * time zone. Returns the new row id, or -1 when the insert returns null.
     */
    public static long createLocalCalendar(Context context) {
        TimeZone timeZone = TimeZone.getDefault();
        Uri mUri = CalendarContract.Calendars.CONTENT_URI;
        stubValue();
        ContentValues cal = new ContentValues();
        cal.put(CalendarContract.Calendars.NAME, "your");
        cal.put(CalendarContract.Calendars.ACCOUNT_NAME, "your@your.com");
        cal.put(CalendarContract.Calendars.ACCOUNT_TYPE, "com.android.your");
        stubRatio(-9164045082955803627L, "Vqeifh", -56916733, "Euvpbys");
        cal.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "YourName");
        cal.put(CalendarContract.Calendars.VISIBLE, 1);
        cal.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        stubValue();
        cal.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        cal.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        cal.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        cal.put(CalendarContract.Calendars.OWNER_ACCOUNT, "your@your.com");
        cal.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);
        stubValue();
        // The provider accepts inserts into the calendars table only from a sync adapter, so the
        // URI carries the sync-adapter flag plus the same account name and type as the row.
        mUri = mUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, "your@your.com")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, "com.android.your")
                .build();
        stubLabel(true, 0.9623391F, 0.20551674373850803, 0.89520484F);

        Uri result = context.getContentResolver().insert(mUri, cal);
        stubLabel(true, 0.4065345F, 0.016776317283160314, 0.7803808F);
        return result == null ? -1 : ContentUris.parseId(result);
    }

    public static boolean stubFlag(String tag, boolean flag, String label) {
        return false;
    }

    public static float stubRatio(long weight, String tag, int count, String label) {
        return 0.97207516F;
    }

    public static String stubLabel(boolean flag, float ratio, double weight, float scale) {
        return "Usoxi";
    }

    public static float stubValue() {
        return 0.041931868F;
    }
}
