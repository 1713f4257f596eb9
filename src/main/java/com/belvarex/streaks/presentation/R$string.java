/*
 * Integer identifiers for the string resources of a streak indicator, covering no streak, a
 * started streak, a current count, and messages about tracking today, yesterday, recent days or a
 * given date. The values are consecutive, one per string, and as compile-time constants they are
 * inlined into the code that uses them.
 */
package com.belvarex.streaks.presentation;

public final class R$string {

    public static final int streak_indicator_current_streak_count = 2132024834;

    public static final int streak_indicator_no_streak = 2132024835;

    public static final int streak_indicator_started_streak = 2132024836;

    public static final int streak_indicator_track_last_three_days = 2132024837;

    public static final int streak_indicator_track_last_two_days = 2132024838;

    public static final int streak_indicator_track_on_date = 2132024839;

    public static final int streak_indicator_track_today = 2132024840;

    public static final int streak_indicator_track_today_and_two_days_ago = 2132024841;

    public static final int streak_indicator_track_today_less_than_week = 2132024842;

    public static final int streak_indicator_track_today_over_week = 2132024843;

    public static final int streak_indicator_track_yesterday = 2132024844;

    public static final int streak_indicator_track_yesterday_new = 2132024845;
}
