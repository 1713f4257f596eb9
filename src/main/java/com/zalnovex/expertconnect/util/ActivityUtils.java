package com.zalnovex.expertconnect.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;

import com.zalnovex.expertconnect.ExpertConnect;
import com.zalnovex.expertconnect.ExpertConnectLog;
import com.zalnovex.expertconnect.api.model.action.Action;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class ActivityUtils {

    /**
     * Defines operation to activity's navigation up behavior for a specific
     * action
     *
     * @param activity
     * @param action   target action
     * @return True, if operation is done
     */
    public static boolean navigateUp(Activity activity, Action action) {

        // Returns false without navigating when no navigation intent factory is configured, so the
        // caller can fall back to its own up handling.
        if (ExpertConnect.getInstance(activity).getNavigationIntentFactory() == null)
            return false;

        return navigateUpTo(activity,
                ExpertConnect.getInstance(activity).getNavigationIntentFactory().newIntent(activity, action));
    }

    public static boolean navigateUpTo(Activity activity, Intent upIntent) {

        // A null up intent means there is nowhere to go; false lets the caller handle navigation
        // itself.
        if (upIntent == null)
            return false;

        // When the up target belongs to another task, a fresh back stack is built with the up
        // intent as its root; otherwise the current task is unwound to the existing instance.
        if (NavUtils.shouldUpRecreateTask(activity, upIntent)) {
            TaskStackBuilder.create(activity)
                    .addNextIntent(upIntent)
                    .startActivities();

        } else {
            NavUtils.navigateUpTo(activity, upIntent);
        }

        return true;
    }

    /**
     * Hides the soft keyboard
     */
    public static void hideKeyboard(View v) {
        // Nothing has focus (for example when the activity's current focus is null), so there is
        // no window token to hide the keyboard from.
        if (v == null)
            return;

        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Hides the soft keyboard
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        hideKeyboard(view);
    }

    /**
     * Retrieves the an attribute in the current theme
     *
     * @param theme source theme
     * @param attr  attribute name provided by {@link android.R.attr} or
     *              {@link com.zalnovex.expertconnect.R.attr}
     * @return the requested attribute (if found), otherwise 0
     */
    public static int getThemeColor(Resources.Theme theme, int attr) {
        TypedValue value = new TypedValue();
        // Resolves references through to the final value; an unresolved attribute leaves the data
        // field at 0.
        theme.resolveAttribute(attr, value, true);

        return value.data;
    }

    /**
     * Unwraps nested ContextWrappers until an Activity is found; returns null for application or
     * service contexts.
     */
    public static Activity safeGetActivity(Context context) {

        if (context instanceof Activity)
            return (Activity) context;

        if (context instanceof ContextWrapper) {
            ContextWrapper cw = (ContextWrapper) context;
            return safeGetActivity(cw.getBaseContext());
        }
        return null;
    }

    /**
     * Returns the formatted date string in based on device properties.
     *
     * @param context The context of the activity of calling.
     * @param d       The date to be formatted.
     * @return Date string in the format based on 12/24 format; and with timezone conversion.
     */
    public static String getDate(Context context, Date d) {

        // Get 12/24 format from the device.
        boolean is24 = android.text.format.DateFormat.is24HourFormat(context);

        // Create the UTC formatter.
        Date shiftedDate = d;
        // Shifts the instant by the device zone offset: the local wall-clock text is reparsed as
        // if it were GMT. With a device at UTC+2, 14:00 local becomes a Date that renders as 16:00
        // on the device.
        try {
            SimpleDateFormat sdfGmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            TimeZone timeZoneUTC = TimeZone.getTimeZone("GMT");
            sdfGmt.setTimeZone(timeZoneUTC);

            // Convert string to date
            // as the date having UTC time zone.
            SimpleDateFormat sdfLocal = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            sdfLocal.setTimeZone(TimeZone.getDefault());
            String strDate = sdfLocal.format(d);
            shiftedDate = sdfGmt.parse(strDate);

        } catch (Exception ex) {
            // On failure the unshifted date is formatted instead.
            ExpertConnectLog.Error("ActivityUtils", ex.getMessage(), ex);
        }

        String _12hrFormat = "h:mm a";
        String _24hrFormat = "H:mm";

        // Formatted in the device default zone, so this pairs with the shift above; "H:mm" gives
        // "9:05", "h:mm a" gives "9:05 AM".
        SimpleDateFormat sdf = is24 ? new SimpleDateFormat(_24hrFormat) : new SimpleDateFormat(_12hrFormat);
        return sdf.format(shiftedDate);
    }

    /**
     * Returns the current time formatted based on device properties.
     *
     * @param context The context of the activity of calling.
     * @return Time string in the format based on 12/24 format.
     */
    public static String getDate(Context context) {

        // Get 12/24 format from the device.
        boolean is24 = android.text.format.DateFormat.is24HourFormat(context);

        Date now = new Date();

        String _12hrFormat = "h:mm a";
        String _24hrFormat = "H:mm";

        SimpleDateFormat sdf = is24 ? new SimpleDateFormat(_24hrFormat) : new SimpleDateFormat(_12hrFormat);
        return sdf.format(now);
    }
}
