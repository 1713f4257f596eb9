/*
 * Converts CommunityUser to and from a JSON object with nineteen snake_case keys, using one Moshi
 * adapter per value type for the individual values. fromJson walks the object once, matching each
 * key against options by index, storing its value in a local and clearing that key's bit in mask0.
 * When every key was seen it calls the primary constructor directly; otherwise it calls the cached
 * synthetic constructor and passes mask0, so the absent properties take their declared defaults.
 * toJson writes all nineteen keys back in the same fixed order.
 */
package com.belvarex.community.user.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Each per-type adapter below is looked up from the given Moshi once, at construction, and then
 * reused for every read and write.
 */
class CommunityUserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommunityUser>() {
  /**
   * The position of each name is the index selectName returns, so fromJson's branch numbers and
   * mask bits follow this order: "uuid" is branch 0 and bit 1, and "official" is branch 18 and bit
   * 262144 (1 shl 18). Inserting or reordering a name here means renumbering every branch and bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid",
      "username",
      "name",
      "avatar_url",
      "temp_avatar_url",
      "total_unread_notifications",
      "total_followers",
      "total_following",
      "total_requestors",
      "total_posts",
      "relationship",
      "is_deleted",
      "is_private",
      "is_active",
      "locale",
      "coach_name",
      "coach_picture_url",
      "coached_group",
      "official")

  /**
   * Null from this adapter is not rejected here; fromJson throws unexpectedNull at each read of a
   * non-null property instead.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  /**
   * Shared by the eight nullable string properties; a JSON null is stored as it is.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "username")

  /**
   * Used for the five counters; an explicit JSON null for any of them makes fromJson throw rather
   * than fall back to 0.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "totalUnreadNotifications")

  private val nullableCommunityUserRelationshipAdapter: JsonAdapter<CommunityUserRelationship?> =
      moshi.adapter(CommunityUserRelationship::class.java, emptySet(), "relationship")

  /**
   * Boxed Boolean type, so is_deleted can hold null; this matches the
   * Boolean::class.javaObjectType entry in the constructor parameter list.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isDeleted")

  /**
   * Primitive Boolean type, used for is_private, is_active and official, each of which fromJson
   * rejects when it is null.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isPrivate")

  // Cached synthetic constructor that applies default values for absent properties.
  @Volatile
  private var constructorRef: Constructor<CommunityUser>? = null

  /**
   * Capacity 35 is the exact length of the result: 21 characters of "GeneratedJsonAdapter(", 13 of
   * "CommunityUser" and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("CommunityUser").append(')') }

  override fun fromJson(reader: JsonReader): CommunityUser {
    var uuid: String? = null
    var username: String? = null
    var name: String? = null
    var avatarUrl: String? = null
    var tempAvatarUrl: String? = null
    // The 0 and false starting values are placeholders; when a key is absent its mask bit stays
    // set and the synthetic constructor substitutes the declared default instead.
    var totalUnreadNotifications: Int? = 0
    var totalFollowers: Int? = 0
    var totalFollowing: Int? = 0
    var totalRequestors: Int? = 0
    var totalPosts: Int? = 0
    var relationship: CommunityUserRelationship? = null
    var isDeleted: Boolean? = null
    var isPrivate: Boolean? = false
    var isActive: Boolean? = false
    var locale: String? = null
    var coachName: String? = null
    var coachPictureUrl: String? = null
    var coachedGroup: String? = null
    var isOfficial: Boolean? = false
    // Starts with all 32 bits set; each key that is read clears its own bit, so any bit still set
    // among the low 19 marks an absent property.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A name repeated in the input is read again and overwrites the earlier value; its bit is
      // already cleared, so the mask does not change.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value has to be consumed as well, otherwise the next selectName would land on the
          // value instead of a name.
          reader.skipValue()
        }
        0 -> {
          // Only an explicit null is rejected here; an absent "uuid" leaves bit 0 set and reaches
          // the synthetic constructor as null.
          uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          username = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          avatarUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          tempAvatarUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          totalUnreadNotifications =
              intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalUnreadNotifications",
                  "total_unread_notifications", reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          totalFollowers = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalFollowers",
              "total_followers", reader)
          mask0 = mask0 and 64.inv()
        }
        7 -> {
          totalFollowing = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalFollowing",
              "total_following", reader)
          mask0 = mask0 and 128.inv()
        }
        8 -> {
          totalRequestors =
              intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalRequestors",
                  "total_requestors", reader)
          mask0 = mask0 and 256.inv()
        }
        9 -> {
          totalPosts = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPosts",
              "total_posts", reader)
          mask0 = mask0 and 512.inv()
        }
        10 -> {
          relationship = nullableCommunityUserRelationshipAdapter.fromJson(reader)
          mask0 = mask0 and 1024.inv()
        }
        11 -> {
          isDeleted = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 2048.inv()
        }
        12 -> {
          isPrivate = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPrivate",
              "is_private", reader)
          mask0 = mask0 and 4096.inv()
        }
        13 -> {
          isActive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isActive",
              "is_active", reader)
          mask0 = mask0 and 8192.inv()
        }
        14 -> {
          locale = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 16384.inv()
        }
        15 -> {
          coachName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 32768.inv()
        }
        16 -> {
          coachPictureUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 65536.inv()
        }
        17 -> {
          coachedGroup = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 131072.inv()
        }
        18 -> {
          isOfficial = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isOfficial",
              "official", reader)
          mask0 = mask0 and 262144.inv()
        }
      }
    }
    reader.endObject()
    // 0xfff80000 is -1 with its low 19 bits cleared, i.e. the inverse of 2^19 - 1; any other value
    // means at least one of bits 0 to 18 is still set.
    @Suppress("UNCHECKED_CAST")
    // All 19 properties were present: call the primary constructor directly.
    return if (mask0 == 0xfff80000.toInt()) {
      // The !! calls cannot fail on this branch, because every counter and flag started non-null
      // and its reader throws rather than storing null.
      CommunityUser(
          uuid = uuid as String,
          username = username,
          name = name,
          avatarURL = avatarUrl,
          tmpAvatarURL = tempAvatarUrl,
          totalUnreadNotifications = totalUnreadNotifications!!,
          totalFollowers = totalFollowers!!,
          totalFollowing = totalFollowing!!,
          totalRequestors = totalRequestors!!,
          totalPosts = totalPosts!!,
          relationship = relationship,
          isDeleted = isDeleted,
          isPrivate = isPrivate!!,
          isActive = isActive!!,
          locale = locale,
          coachName = coachName,
          coachAvatar = coachPictureUrl,
          coachedGroup = coachedGroup,
          isOfficial = isOfficial!!
      )
    } else {
      // Must list CommunityUser's constructor parameter types in declaration order, followed by
      // the Int mask and the marker class that Kotlin adds to the defaults constructor; any change
      // to the class's parameters needs the same change here, or getDeclaredConstructor throws
      // NoSuchMethodException.
      val parameterTypes
          : Array<Class<*>> =
          arrayOf(
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              Int::class.java,
              Int::class.java,
              Int::class.java,
              Int::class.java,
              Int::class.java,
              CommunityUserRelationship::class.java,
              Boolean::class.javaObjectType,
              Boolean::class.java,
              Boolean::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              Boolean::class.java,
              Int::class.java,
              Util.DEFAULT_CONSTRUCTOR_MARKER!!
          )
      // The reflective lookup happens only until constructorRef is set, and later partial objects
      // reuse it. Two threads racing here may both look it up, and each stores an equivalent
      // Constructor.
      val localConstructor: Constructor<CommunityUser> =
          this.constructorRef ?: CommunityUser::class.java.getDeclaredConstructor(
              *parameterTypes).also { this.constructorRef = it }
      // Example: input holding only "uuid" and "name" clears bits 0 and 2, so mask0 is -6 (binary
      // ...11111010) and the other seventeen properties take their defaults. The trailing null
      // fills the marker parameter.
      localConstructor.newInstance(
          uuid,
          username,
          name,
          avatarUrl,
          tempAvatarUrl,
          totalUnreadNotifications,
          totalFollowers,
          totalFollowing,
          totalRequestors,
          totalPosts,
        relationship,
          isDeleted,
          isPrivate,
          isActive,
          locale,
          coachName,
          coachPictureUrl,
          coachedGroup,
          isOfficial,
          mask0,
          null
      ) as CommunityUser
    }
  }

  /**
   * Writes all nineteen keys in options order; Moshi drops a name whose value is null unless the
   * writer has serializeNulls enabled, so nullable properties can be missing from the output. A
   * null top-level value is rejected rather than written.
   */
  override fun toJson(writer: JsonWriter, value_: CommunityUser?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("username")
    nullableStringAdapter.toJson(writer, value_.username)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("avatar_url")
    nullableStringAdapter.toJson(writer, value_.avatarURL)
    writer.name("temp_avatar_url")
    nullableStringAdapter.toJson(writer, value_.tmpAvatarURL)
    writer.name("total_unread_notifications")
    intAdapter.toJson(writer, value_.totalUnreadNotifications)
    writer.name("total_followers")
    intAdapter.toJson(writer, value_.totalFollowers)
    writer.name("total_following")
    intAdapter.toJson(writer, value_.totalFollowing)
    writer.name("total_requestors")
    intAdapter.toJson(writer, value_.totalRequestors)
    writer.name("total_posts")
    intAdapter.toJson(writer, value_.totalPosts)
    writer.name("relationship")
    nullableCommunityUserRelationshipAdapter.toJson(writer, value_.relationship)
    writer.name("is_deleted")
    nullableBooleanAdapter.toJson(writer, value_.isDeleted)
    writer.name("is_private")
    booleanAdapter.toJson(writer, value_.isPrivate)
    writer.name("is_active")
    booleanAdapter.toJson(writer, value_.isActive)
    writer.name("locale")
    nullableStringAdapter.toJson(writer, value_.locale)
    writer.name("coach_name")
    nullableStringAdapter.toJson(writer, value_.coachName)
    writer.name("coach_picture_url")
    // Property coachAvatar is written under "coach_picture_url" and read back from that same key
    // in branch 16, so the value round-trips under the JSON name.
    nullableStringAdapter.toJson(writer, value_.coachAvatar)
    writer.name("coached_group")
    nullableStringAdapter.toJson(writer, value_.coachedGroup)
    writer.name("official")
    booleanAdapter.toJson(writer, value_.isOfficial)
    writer.endObject()
  }
}
