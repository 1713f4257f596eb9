package com.belvarex.coaching.utils;

import android.location.Address;
import android.text.Html;

import com.belvarex.networking.Env;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class Utils {

  /**
   * Logs only outside the production environment, so production builds stay silent.
   */
  public static void CoachingLog(String tag, String message) {
    if (!Env.Provider.INSTANCE.getCurrentEnv().isProd()) {
      Timber.d(tag + ": " + message);
    }
  }

  /**
   * Returns a single-entry map whose key is "true" and whose value is null; HashMap accepts the
   * null value.
   */
  public static Map<String, String> getNilMap() {
    Map<String, String> nilMap = new HashMap<>();
    nilMap.put("true", null);
    return nilMap;
  }

  /**
   * Takes a geo location and returns a friendlier string describing the location.
   * @param address Geo location.
   * @return Friendly string describing the location.
   */
  public static String getFormattedAddress(Address address) {
    String string = "";

    // An address with no lines reports -1 here, and the result is then the empty string.
    if(address.getMaxAddressLineIndex() >= 0) {
      for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
        // Lines are joined with ", " and there is no separator after the last one, e.g. lines "1
        // Main St" and "Springfield" become "1 Main St, Springfield".
        string += address.getAddressLine(i);
        if (i != address.getMaxAddressLineIndex()) {
          string += ", ";
        }
      }
    }

    return string;
  }

  public static CharSequence replaceEscape(String inStr) {
    // Decodes twice so that double-escaped text such as "&amp;amp;" ends up as "&".
    return Html.fromHtml(Html.fromHtml(inStr).toString());
  }
}
