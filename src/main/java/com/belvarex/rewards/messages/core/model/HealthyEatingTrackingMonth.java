/*
 * An immutable, parcelable month of tracking days, built through its builder or create(), that can
 * report its last day's date as an unpunctuated string.
 */
package com.belvarex.rewards.messages.core.model;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class HealthyEatingTrackingMonth implements Parcelable {

  public abstract int dpt();

  public abstract String monthName();

  public abstract List<HealthyEatingTrackingDay> days();


  /**
   * Reads the last element of days(), so the list must be non-empty, and returns that day's date
   * with the hyphens stripped.
   */
  public String getLastDayDate() {
    return formatDate(days().get(days().size() - 1).date());
  }

  private String formatDate(String date) {
    // replaceAll takes a regex, but a lone hyphen matches only itself, so a "yyyy-MM-dd" value
    // becomes "yyyyMMdd".
    return date.replaceAll("-", "");
  }

  public static HealthyEatingTrackingMonth create(int dpt, String monthName, List<HealthyEatingTrackingDay> days) {
    return builder().dpt(dpt).monthName(monthName).days(days).build();
  }

  public static Builder builder() {
    return new $AutoValue_HealthyEatingTrackingMonth.Builder();
  }

  @AutoValue.Builder
  public static abstract class Builder {
    public abstract Builder dpt(int v);

    public abstract Builder monthName(String v);

    public abstract Builder days(List<HealthyEatingTrackingDay> v);

    public abstract HealthyEatingTrackingMonth build();
  }
}
