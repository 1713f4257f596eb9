/*
 * Immutable day record with a yyyy-MM-dd date and wpa, wpaUsed and weekDiff counts, mapped to JSON
 * through typeAdapter and ordered by date.
 */
package com.belvarex.rewards.messages.core.model;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import timber.log.Timber;

@AutoValue
public abstract class HealthyEatingNoCountDay implements Parcelable, Comparable<HealthyEatingNoCountDay> {

  public abstract String date();
  public abstract int wpa();
  public abstract int wpaUsed();
  public abstract int weekDiff();

  public static TypeAdapter<HealthyEatingNoCountDay> typeAdapter(final Gson gson) {
    return new $AutoValue_HealthyEatingNoCountDay.GsonTypeAdapter(gson);
  }

  @Override
  public int compareTo(HealthyEatingNoCountDay noCountDay) {
    final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    try {
      // Compares the other day's date with this one, so a sort puts the later of two days first. A
      // date that fails to parse is logged and yields -1.
      return sdf.parse(noCountDay.date()).compareTo(sdf.parse(this.date()));
    } catch (ParseException e) {
      Timber.e(e);
      return -1;
    }
  }

  public abstract static class Builder {

  }
}
