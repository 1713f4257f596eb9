/*
 * Reads and writes UpdateGroupResponse as a JSON object with the keys group and
 * showOnboardingLocalChaptersPopup. Each value is handed to an adapter taken from the Moshi
 * instance given to the constructor. fromJson scans the keys into nullable locals and builds the
 * object only if both keys were present. toJson writes both keys in a fixed order.
 */
package com.belvarex.wwchat.common.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateGroupResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateGroupResponse>() {
  /**
   * The index order here matches the when branches in fromJson: 0 is group and 1 is the popup
   * flag.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("group", "showOnboardingLocalChaptersPopup")

  private val groupItemAdapter: JsonAdapter<GroupItem> = moshi.adapter(GroupItem::class.java,
      emptySet(), "group")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "showOnboardingLocalChaptersPopup")

  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("UpdateGroupResponse").append(")")
  }

  override fun fromJson(reader: JsonReader): UpdateGroupResponse {
    var group: GroupItem? = null
    var showOnboardingLocalChaptersPopup: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws at this point, while an absent key is caught after the loop
        // as a missing property.
        0 -> group = groupItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("group",
              "group", reader)
        1 -> showOnboardingLocalChaptersPopup = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("showOnboardingLocalChaptersPopup",
            "showOnboardingLocalChaptersPopup", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // A selectName result of -1 means the key is not in options, so both the name and its
          // value are skipped to stay on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UpdateGroupResponse(
        group = group ?: throw Util.missingProperty("group", "group", reader),
        showOnboardingLocalChaptersPopup = showOnboardingLocalChaptersPopup ?: throw
        Util.missingProperty("showOnboardingLocalChaptersPopup", "showOnboardingLocalChaptersPopup",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UpdateGroupResponse?) {
    // A null value throws rather than writing JSON null, so callers must wrap the adapter with
    // nullSafe() for that.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("group")
    groupItemAdapter.toJson(writer, value.group)
    writer.name("showOnboardingLocalChaptersPopup")
    booleanAdapter.toJson(writer, value.showOnboardingLocalChaptersPopup)
    writer.endObject()
  }
}
