/*
 * Holds one timeline card as an immutable, parcelable value that is read from JSON through a Gson
 * adapter and copied with the with* methods. The card view's display values are derived from its
 * fields. The type string is matched against MessageType to pick an icon and a default title, and
 * to decide whether the card is a badge. viewType selects the resource IDs for the error or empty
 * placeholder rows. displayDateTime becomes an elapsed-time count paired with a unit string. Each
 * derived value is an Android resource ID or a count, so callers resolve text and drawables
 * themselves.
 */
package com.belvarex.rewards.messages.core.model;

import android.os.Parcelable;

import androidx.core.util.Pair;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.belvarex.foundation.util.StringUtil;
import com.belvarex.rewards.R;
import com.belvarex.rewards.messages.ui.model.MessageViewType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.annotation.Nullable;

import timber.log.Timber;

@AutoValue
public abstract class Message implements Parcelable {

  /**
   * Gives every non-nullable property a value up front, so build() succeeds when only the nullable
   * fields are left unset; the three flags start false and the view type starts as a regular
   * message.
   */
  public static Builder builder() {
    return new $$AutoValue_Message.Builder()
        .setName("")
        .setClicked(false)
        .setViewed(false)
        .setIgnoreDisplayDateTime(false)
        .setViewType(MessageViewType.REGULAR_MESSAGE_VIEW);
  }

  public static TypeAdapter<Message> typeAdapter(Gson gson) {
    // The adapter reads through builder(), whose defaults these are.
    return new $AutoValue_Message.GsonTypeAdapter(gson);
  }

  @Nullable public abstract String cardId();

  @Nullable public abstract String type();

  @Nullable public abstract String userId();

  @Nullable public abstract String eventDateTime();

  @Nullable public abstract String eventId();

  public abstract String name();

  @Nullable public abstract String origin();

  @Nullable public abstract Content content();

  @Nullable public abstract Metadata metadata();

  @Nullable public abstract String displayDateTime();

  public abstract boolean clicked();

  public abstract boolean viewed();

  public abstract boolean ignoreDisplayDateTime();

  public abstract MessageViewType viewType();

  public abstract Builder toBuilder();

  /**
   * Each with* method copies all properties through toBuilder() and changes one, returning a new
   * Message and leaving this one as it was.
   */
  public Message withViewed(boolean viewed) {
    return toBuilder().setViewed(viewed).build();
  }

  public Message withClicked(boolean clicked) {
    return toBuilder().setClicked(clicked).build();
  }

  public Message withViewType(MessageViewType messageViewType) {
    return toBuilder().setViewType(messageViewType).build();
  }

  public Message withContent(Content content) {
    return toBuilder().setContent(content).build();
  }

  /**
   * Compares type() with the enum's wire strings exactly, so unlike MessageType.from this is
   * case-sensitive: "foodBadge" is a badge but "FoodBadge" is not, and a null type is not.
   */
  public boolean isBadge() {
    return MessageType.WEIGHT_BADGE.toString().equals(type())
        || MessageType.FOOD_BADGE.toString().equals(type())
        || MessageType.ACTIVITY_BADGE.toString().equals(type());
  }

  public boolean isErrorMessageViewType() {
    return MessageViewType.ERROR_VIEW.equals(viewType());
  }

  public boolean isEmptyMessageViewType() {
    return MessageViewType.EMPTY_VIEW.equals(viewType());
  }

  public boolean isProgressMessageViewType() {
    return MessageViewType.PROGRESS_VIEW.equals(viewType());
  }

  /**
   * The emptyOrErrorState* methods all pick the error variant only when viewType is ERROR_VIEW;
   * any other view type, a regular message included, gets the empty-state resource.
   */
  public int emptyOrErrorStateTypeDrawable() {
    return isErrorMessageViewType()
        ? R.drawable.ic_journey_refresh
        : R.drawable.ic_journey_no_messages;
  }

  public int emptyOrErrorStateBackgroundColor() {
    return isErrorMessageViewType() ? R.color.ww510 : R.color.ww500;
  }

  public int emptyOrErrorStateText() {
    return isErrorMessageViewType()
        ? R.string.journey_timeline_refresh_error_journey
        : R.string.journey_timeline_empty_message;
  }

  public int emptyOrErrorStateFont() {
    return isErrorMessageViewType() ? R.string.font_medium : R.string.font_regular;
  }

  public int emptyOrErrorStateTextColor() {
    return isErrorMessageViewType() ? R.color.ww540 : R.color.ww000;
  }

  public int emptyOrErrorStateTextSize() {
    return isErrorMessageViewType() ? R.dimen.body_2_text : R.dimen.body_1_text;
  }

  public int emptyOrErrorStateMarginTop() {
    return isErrorMessageViewType()
        ? R.dimen.journey_error_message_top
        : R.dimen.journey_empty_message_top;
  }

  /**
   * An unrecognised type string maps to STATIC through MessageType.from, and enum values with no
   * case here, such as NON_TRACKING or WELCOME_BACK, reach the default, so they all end at the
   * static icon.
   */
  public int typeDrawable() {
    MessageType messageType = MessageType.from(type());
    if (StringUtil.isEmpty(type()) || messageType == null) {
      return R.drawable.journey_static_messages_icon;
    }
    switch (messageType) {
      case STATIC:
        return R.drawable.journey_static_messages_icon;
      case WEIGHT_BADGE:
        return R.drawable.journey_weight_badge_icon;
      case REFLECTION:
        return R.drawable.journey_weekly_reflection_icon;
      case ACTIVITY_BADGE:
        return R.drawable.journey_activity_badge_icon;
      case FOOD_BADGE:
        return R.drawable.journey_food_badge_icon;
      case SUGAR_MESSAGE:
        return R.drawable.journey_sugar_message_icon;
      default:
        return R.drawable.journey_static_messages_icon;
    }
  }

  //  time diffs in seconds
  private static final int SECONDS_IN_MINUTE = 60;
  private static final int SECONDS_IN_HOUR = 3600;
  private static final int SECONDS_IN_DAY = 86400;
  private static final int SECONDS_IN_WEEK = 604800;

  /**
   * Returns a (count, unit string resource) pair for how long ago displayDateTime was, working in
   * whole seconds since the epoch.
   */
  public Pair<Integer, Integer> formattedDate() {
    // The pattern expects a UTC timestamp with a literal T, milliseconds and a literal Z.
    SimpleDateFormat dateFormatter =
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
    dateFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
    long currentDate = System.currentTimeMillis() / 1000;
    long eventDate;
    try {
      eventDate = dateFormatter.parse(displayDateTime()).getTime() / 1000;
    } catch (ParseException e) {
      // A display time that fails to parse is treated as now, which makes the difference zero and
      // the result one minute.
      eventDate = new Date().getTime() / 1000;
      Timber.e(e);
    }
    // Kept as a double so the divisions below stay fractional until Math.floor truncates them.
    double difference = currentDate - eventDate;

    // between zero and 59 seconds:
    if (difference < SECONDS_IN_MINUTE) {
      // Anything under a minute, including a future display time that gives a negative difference,
      // still reads as one minute.
      return Pair.create(1, R.string.journey_time_minute);
    } else {

      // between one and 59 minutes:
      if (difference < SECONDS_IN_HOUR) {
        // From 60 to 3599 seconds, minutes are floored: 150 seconds gives floor(2.5) = 2.
        return Pair.create((int) Math.floor(difference / SECONDS_IN_MINUTE),
            R.string.journey_time_minute);
      } else {
        // between one and 23 hours:
        if (difference < 2 * SECONDS_IN_HOUR) {
          // From 3600 to 7199 seconds the count is fixed at one hour, so 5400 seconds gives (1,
          // hour).
          return Pair.create(1, R.string.journey_time_hour);
        } else if (difference < SECONDS_IN_DAY) {
          // Below a day, hours are floored: 10800 seconds gives 3.
          return Pair.create((int) Math.floor(difference / SECONDS_IN_HOUR),
              R.string.journey_time_hour);
        } else {
          // between one and 6 days:
          if (difference < 2 * SECONDS_IN_DAY) {
            // From 86400 to 172799 seconds the result is one day.
            return Pair.create(1, R.string.journey_time_day);
          } else if (difference < SECONDS_IN_WEEK) {
            // Below a week, whole days are floored: 259200 seconds gives 3.
            return Pair.create((int) Math.floor(difference / SECONDS_IN_DAY),
                R.string.journey_time_day);
          } else {
            // A week or more is counted in whole weeks with no larger unit: 1,300,000 seconds
            // gives floor(2.15) = 2 weeks.
            return Pair.create((int) Math.floor(difference / SECONDS_IN_WEEK),
                R.string.journey_time_week);
          }
        }
      }
    }
  }

  /**
   * The three badge types get the earned-a-badge title and REFLECTION gets the weekly one; a null
   * type, an unknown type (mapped to STATIC) and every other value, WELCOME_BACK included through
   * the default, get today's tip.
   */
  public int defaultTitle() {
    String originalTypeName = type();
    MessageType messageType = MessageType.from(type());
    if (originalTypeName == null || messageType == null) {
      return R.string.journey_today_tip;
    }
    switch (messageType) {
      case WEIGHT_BADGE:
      case ACTIVITY_BADGE:
      case FOOD_BADGE:
        return R.string.journey_you_earned_a_badge;
      case REFLECTION:
        return R.string.journey_your_week;
      case STATIC:
      case BEYOND_THE_SCALE:
      case SUGAR_MESSAGE:
      case NON_TRACKING:
      default: {
        return R.string.journey_today_tip;
      }
    }
  }

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder setCardId(String value);

    public abstract Builder setType(String value);

    public abstract Builder setUserId(String value);

    public abstract Builder setEventDateTime(String value);

    public abstract Builder setEventId(String value);

    public abstract Builder setOrigin(String value);

    public abstract Builder setMetadata(Metadata value);

    public abstract Builder setDisplayDateTime(String value);

    public abstract Builder setName(String value);

    public abstract Builder setContent(Content value);

    public abstract Builder setClicked(boolean clicked);

    public abstract Builder setViewed(boolean viewed);

    public abstract Builder setIgnoreDisplayDateTime(boolean ignoreDisplayDateTime);

    public abstract Builder setViewType(MessageViewType type);

    public abstract Message build();
  }
}
