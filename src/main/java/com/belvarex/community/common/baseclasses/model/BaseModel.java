package com.belvarex.community.common.baseclasses.model;

import android.content.Context;

import com.belvarex.community.R;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * This class is used for all the models that in the app have common methods
 */

@SuppressWarnings("unused")
public class BaseModel {

    /***
     * Returns the time elapsed from the specified time stamp
     * Ex: 12m
     *
     * @param timeStamp            absolute unix time stamp
     * @param applicationResources context used to load the string resources
     * @return String representation of the elapsed time since the post was created
     */
    protected String shortFormattedDate(Number timeStamp, Context applicationResources) {
        // Both times are compared in whole unix seconds; the time zone does not change the
        // millisecond value.
        long currentTime = Calendar.getInstance(TimeZone.getDefault()).getTimeInMillis();
        currentTime = TimeUnit.MILLISECONDS.toSeconds(currentTime);

        // A timeStamp in the future gives a negative duration, which falls into the first branch
        // and shows one minute.
        Number durationPosted = (currentTime - timeStamp.longValue());

        // Anything under a minute, including zero, is shown as 1 minute rather than 0.
        if (durationPosted.longValue() < 60) { // less than a minute
            return String.format(applicationResources.getString(R.string.community_abbreviated_duration_minute), 1);

        } else if (durationPosted.longValue() < 3600) { // less than 1 hour
            // Integer division already floors; e.g. 150 seconds gives 2 minutes.
            int duration = (int) Math.floor((durationPosted.longValue()) / 60);
            return String.format(applicationResources.getString(R.string.community_abbreviated_duration_minute), duration);

        } else if (durationPosted.longValue() < 7200) { // less than 2 hours
            // 3600 to 7199 seconds is always shown as 1 hour, so 1h59m reads as 1 hour.
            return String.format(applicationResources.getString(R.string.community_abbreviated_duration_hour), 1);

        } else if (durationPosted.longValue() < 86400) { // less than one day
            // e.g. 9000 seconds is 150 minutes, which gives 2 hours.
            int duration = (int) Math.floor((durationPosted.longValue()) / 60 / 60);
            return String.format(applicationResources.getString(R.string.community_abbreviated_duration_hour), duration);

        } else if (durationPosted.longValue() < 172800) { // less than two days
            return String.format(applicationResources.getString(R.string.community_abbreviated_duration_day), 1);

        } else if (durationPosted.longValue() < 604800) { // less than one week
            // e.g. 200000 seconds gives 2 days; 172800 to 604799 seconds covers 2 to 6 days.
            int duration = (int) Math.floor((durationPosted.longValue()) / 24 / 60 / 60);
            return String.format(applicationResources.getString(R.string.community_abbreviated_duration_day), duration);

        } else { // more than a week
            // Integer division truncates; e.g. 1300000 seconds gives 2 weeks.
            int duration = (int) Math.floor((durationPosted.longValue()) / 7 / 24 / 60 / 60);
            return String.format(applicationResources.getString(R.string.community_abbreviated_duration_week), duration);
        }
    }

    /***
     * Returns the time elapsed from the specified time stamp
     * Ex: 12 minutes
     *
     * @param timeStamp            absolute unix time stamp
     * @param applicationResources context used to load the string resources
     * @return String representation of the elapsed time since the post was created
     */
    protected String longFormattedDate(Number timeStamp, Context applicationResources) {
        long currentTime = Calendar.getInstance(TimeZone.getDefault()).getTimeInMillis();
        currentTime = TimeUnit.MILLISECONDS.toSeconds(currentTime);

        // Same thresholds as the short form, but with singular or plural unit words appended after
        // the number.
        Number durationPosted = (currentTime - timeStamp.longValue());

        // Durations under a minute, or negative ones, are shown as "1" with the singular minute
        // word.
        if (durationPosted.longValue() < 60) { // less than a minute
            return String.format(Locale.getDefault(),
                    "%d %s", 1, applicationResources.getString(R.string.community_post_posted_duration_minute));

        } else if (durationPosted.longValue() < 3600) { // less than 1 hour
            // Plural word is used from 2 minutes up; 60 to 119 seconds gives "1" with the singular
            // minute word.
            int duration = (int) Math.floor((durationPosted.longValue()) / 60);
            return String.format(Locale.getDefault(),
                    "%d %s", duration, applicationResources.getString(duration == 1
                            ? R.string.community_post_posted_duration_minute
                            : R.string.community_post_posted_duration_minutes));

        } else if (durationPosted.longValue() < 7200) { // less than 2 hours
            return String.format(Locale.getDefault(),
                    "%d %s", 1, applicationResources.getString(R.string.community_post_posted_duration_hour));

        } else if (durationPosted.longValue() < 86400) { // less than one day
            int duration = (int) Math.floor((durationPosted.longValue()) / 60 / 60);
            return String.format(Locale.getDefault(),
                    "%d %s", duration, applicationResources.getString(R.string.community_post_posted_duration_hours));

        } else if (durationPosted.longValue() < 172800) { // less than two days
            return String.format(Locale.getDefault(),
                    "%d %s", 1, applicationResources.getString(R.string.community_post_posted_duration_day));

        } else if (durationPosted.longValue() < 604800) { // less than one week
            int duration = (int) Math.floor((durationPosted.longValue()) / 24 / 60 / 60);
            return String.format(Locale.getDefault(),
                    "%d %s", duration, applicationResources.getString(R.string.community_post_posted_duration_days));

        } else { // more than a week
            // e.g. 604800 seconds gives 1 with the plural weeks word.
            int duration = (int) Math.floor((durationPosted.longValue()) / 7 / 24 / 60 / 60);
            return String.format(Locale.getDefault(),
                    "%d %s", duration, applicationResources.getString(R.string.community_post_posted_duration_weeks));
        }
    }
}
