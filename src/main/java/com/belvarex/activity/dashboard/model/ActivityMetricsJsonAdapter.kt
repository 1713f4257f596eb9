/*
 * Reads and writes ActivityMetrics as a JSON object with seven fixed keys through Moshi. Each
 * field type's adapter is fetched once in the constructor. fromJson fills nullable locals by key,
 * then builds the object, throwing if a required field is null or missing. notifications may be
 * null or absent, and an absent connectedDevices becomes an empty list. toJson writes all seven
 * keys in the same order.
 */
package com.belvarex.activity.dashboard.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.activity.common.model.ActivityDevice
import com.belvarex.activity.common.model.Exercise
import com.belvarex.activity.model.GoalNotification

class ActivityMetricsJsonAdapter(moshi: Moshi) : JsonAdapter<ActivityMetrics>() {
  /**
   * The position of each name is the index that selectName returns, so this order must match the
   * branches in fromJson: 0 is activeMinutes and 6 is connectedDevices.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("activeMinutes", "fitPoints", "steps",
      "notifications", "showGoal", "activities", "connectedDevices")

  /**
   * One adapter serves all three DashboardMetric fields.
   */
  private val dashboardMetricAdapter: JsonAdapter<DashboardMetric> = moshi.adapter(DashboardMetric::class.java,
      emptySet(), "activeMinutes")

  /**
   * Only this adapter is typed nullable, because notifications is the only nullable property.
   */
  private val nullableListOfGoalNotificationAdapter: JsonAdapter<List<GoalNotification>?>
      = moshi.adapter(Types.newParameterizedType(List::class.java, GoalNotification::class.java),
      emptySet(), "notifications")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "showGoal")

  private val listOfExerciseAdapter: JsonAdapter<List<Exercise>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, Exercise::class.java), emptySet(), "activities")

  private val listOfActivityDeviceAdapter: JsonAdapter<List<ActivityDevice>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, ActivityDevice::class.java), emptySet(),
      "connectedDevices")

  /**
   * The capacity 37 is the exact length of the built text: 21 characters for the prefix, 15 for
   * the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ActivityMetrics").append(')') }

  override fun fromJson(reader: JsonReader): ActivityMetrics {
    // Every local starts null, so after the loop a null means the key never appeared or, for
    // notifications, was null.
    var activeMinutes: DashboardMetric? = null
    var fitPoints: DashboardMetric? = null
    var steps: DashboardMetric? = null
    var notifications: List<GoalNotification>? = null
    var showGoal: Boolean? = null
    var activities: List<Exercise>? = null
    var connectedDevices: List<ActivityDevice>? = null


    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the index of a known name, or -1 for any other name.
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails here with unexpectedNull, before the
        // missingProperty check after the loop. A repeated key overwrites the earlier value.
        0 -> activeMinutes = dashboardMetricAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "activeMinutes", "activeMinutes", reader)
        1 -> fitPoints = dashboardMetricAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "fitPoints", "fitPoints", reader)
        2 -> steps = dashboardMetricAdapter.fromJson(reader) ?: throw Util.unexpectedNull("steps",
            "steps", reader)
        // null is accepted and kept for notifications.
        3 -> notifications = nullableListOfGoalNotificationAdapter.fromJson(reader)
        4 -> showGoal = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showGoal",
            "showGoal", reader)
        5 -> activities = listOfExerciseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "activities", "activities", reader)
        // A present but null connectedDevices throws, while an absent one falls back to an empty
        // list below.
        6 -> connectedDevices = listOfActivityDeviceAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "connectedDevices", "connectedDevices", reader)
        -1 -> {
          // Unknown keys have both name and value skipped, so extra fields don't stop parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

      // A JSON object that lacks only "showGoal" gets through the loop but fails here with
      // missingProperty.
      return ActivityMetrics(
          activeMinutes = activeMinutes ?: throw Util.missingProperty("activeMinutes",
              "activeMinutes", reader),
          fitPoints = fitPoints ?: throw Util.missingProperty("fitPoints",
              "fitPoints", reader),
          steps = steps ?: throw Util.missingProperty("steps", "steps", reader),
          notifications = notifications,
          showGoal = showGoal ?: throw Util.missingProperty("showGoal", "showGoal", reader),
          activities = activities ?: throw Util.missingProperty("activities", "activities", reader),
          connectedDevices = connectedDevices ?: emptyList()
      )
  }

  override fun toJson(writer: JsonWriter, value: ActivityMetrics?) {
    // A null value throws, as the message says.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("activeMinutes")
    dashboardMetricAdapter.toJson(writer, value.activeMinutes)
    writer.name("fitPoints")
    dashboardMetricAdapter.toJson(writer, value.fitPoints)
    writer.name("steps")
    dashboardMetricAdapter.toJson(writer, value.steps)
    writer.name("notifications")
    nullableListOfGoalNotificationAdapter.toJson(writer, value.notifications)
    writer.name("showGoal")
    booleanAdapter.toJson(writer, value.showGoal)
    writer.name("activities")
    listOfExerciseAdapter.toJson(writer, value.activities)
    writer.name("connectedDevices")
    listOfActivityDeviceAdapter.toJson(writer, value.connectedDevices)
    writer.endObject()
  }

}
