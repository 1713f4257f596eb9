/*
 * Converts JSON objects to and from Group through Moshi, using one delegate adapter per value
 * type, each resolved once from the Moshi instance at construction. fromJson matches each key by
 * its index in options, stores the value in a local and clears one bit in mask0 or mask1 for it.
 * It then either calls Group's constructor directly, when every defaultable key was present, or
 * passes the locals and both masks to Group's default-argument constructor, which it finds by
 * reflection and caches in constructorRef. toJson writes every property under the same key names
 * that fromJson reads.
 */
package com.belvarex.community.post.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.community.user.model.CommunityUser
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST")
class GroupJsonAdapter(moshi: Moshi) : JsonAdapter<Group>() {
  @Volatile
  private var constructorRef: Constructor<Group>? = null

  /**
   * Key names in the order fromJson's when branches expect: selectName returns a name's index
   * here, so index 20 "post_count" fills postCount and index 38 "tag" fills tag. Inserting or
   * reordering a name shifts every later branch and mask bit. "post_count", "postCount" and
   * "count" are separate keys feeding three different Group parameters.
   */
  private val options: JsonReader.Options = JsonReader.Options
      .of("id", "uuid", "groupUuid", "title", "description", "userUuid", "createdAt", "updatedAt",
          "deletedAt", "meetingId", "isOwner", "isAdmin", "isMember", "isPublic", "awaitingApproval",
          "locale", "color", "flag", "pending", "memberCount", "post_count", "postCount", "count",
          "members", "posts", "admins", "memberPeek", "activity", "comment_count", "categories",
          "isCoach", "clientName", "active", "coachUuid", "coachName", "coach", "coachProfile",
          "coachNames", "tag")

  /**
   * One adapter serves every Int? key; the third argument is a field name for Moshi's diagnostics,
   * not a JSON key.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "_uuid")

  /**
   * Used for the non-null flags isOwner, isAdmin, isMember, isCoach and active; a null result from
   * it makes fromJson throw through Util.unexpectedNull instead of storing null.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "isOwner")

  /**
   * Serves isPublic and awaitingApproval, which accept JSON null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isPublic")

  /**
   * One list adapter serves members, admins and memberPeek.
   */
  private val nullableListOfCommunityUserAdapter: JsonAdapter<List<CommunityUser>?> =
      moshi.adapter<List<CommunityUser>?>(Types.newParameterizedType(List::class.java,
          CommunityUser::class.java), emptySet(), "members")

  private val nullableListOfPostAdapter: JsonAdapter<List<Post>?> =
      moshi.adapter<List<Post>?>(Types.newParameterizedType(List::class.java, Post::class.java),
          emptySet(), "posts")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = 
      moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java,
          String::class.java), emptySet(), "categories")

  private val nullableCommunityUserAdapter: JsonAdapter<CommunityUser?> =
      moshi.adapter<CommunityUser?>(CommunityUser::class.java, emptySet(), "_coach")

  private val nullableListOfCoachNameAdapter: JsonAdapter<List<CoachName>?> =
          moshi.adapter(Types.newParameterizedType(List::class.java,
              CoachName::class.java), emptySet(), "coachNames")

  override fun toString(): String = "GeneratedJsonAdapter(Group)"

  /**
   * Expects the reader to be positioned at an object. Keys not in options are skipped along with
   * their values, and a repeated key overwrites the earlier value while its bit stays cleared.
   * Example: {"id":5,"title":"x"} clears only bit 0, so mask0 ends as 0xFFFFFFFE and the
   * reflective path runs, letting Group supply its own defaults for every other parameter.
   */
  override fun fromJson(reader: JsonReader): Group {
    reader.beginObject()
    // Each cleared bit marks a parameter that was read; set bits fall back to their defaults.
    var mask0 = -1
    // mask1 tracks keys 32 to 38 (active through tag) in its low seven bits, since one Int holds
    // only 32 flags.
    var mask1 = -1
    var id: Int? = null
    var uuid: String? = null
    var groupUuid: String? = null
    var title: String? = null
    var description: String? = null
    var userUuid: String? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    var deletedAt: String? = null
    var meetingId: Int? = null
    // The non-null flags start as false rather than null because the reflective path hands them to
    // primitive boolean parameters, where null would fail; when a flag is absent, its mask bit
    // stays set and Group uses its own default instead of this false.
    var isOwner: Boolean? = false
    var isAdmin: Boolean? = false
    var isMember: Boolean? = false
    var isPublic: Boolean? = null
    var awaitingApproval: Boolean? = null
    var locale: String? = null
    var color: String? = null
    var flag: String? = null
    var pending: Int? = null
    var memberCount: Int? = null
    var postCount: Int? = null
    var _postCount: Int? = null
    var __postCount: Int? = null
    var members: List<CommunityUser>? = null
    var posts: List<Post>? = null
    var admins: List<CommunityUser>? = null
    var memberPeek: List<CommunityUser>? = null
    var activity: Int? = null
    var commentCount: Int? = null
    var categories: List<String>? = null
    var isCoach: Boolean? = false
    var clientName: String? = null
    var active: Boolean? = false
    var coachUuid: String? = null
    var coachName: String? = null
    var _coach: CommunityUser? = null
    var _coachProfile: CommunityUser? = null
    var coachNames: List<CoachName>? = null
    var tag: String? = null
    while (reader.hasNext()) {
      // selectName returns the index of the matching options entry, or -1 for a name not listed.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          uuid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          groupUuid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        // Reading title leaves mask0 unchanged, and the final check expects bit 3 to still be set.
        3 -> title = nullableStringAdapter.fromJson(reader)
        4 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          userUuid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          createdAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          updatedAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          deletedAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          meetingId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          // A null for a non-null flag throws here, naming the property, its JSON key and the
          // reader's path.
          isOwner = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isOwner",
              "isOwner", reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          isAdmin = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAdmin",
              "isAdmin", reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> {
          isMember = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isMember",
              "isMember", reader)
          mask0 = mask0 and (1 shl 12).inv()
        }
        13 -> {
          isPublic = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 13).inv()
        }
        14 -> {
          awaitingApproval = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 14).inv()
        }
        15 -> {
          locale = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 15).inv()
        }
        16 -> {
          color = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 16).inv()
        }
        17 -> {
          flag = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 17).inv()
        }
        18 -> {
          pending = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 18).inv()
        }
        19 -> {
          memberCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 19).inv()
        }
        20 -> {
          postCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 20).inv()
        }
        21 -> {
          _postCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 21).inv()
        }
        22 -> {
          __postCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 22).inv()
        }
        23 -> {
          members = nullableListOfCommunityUserAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 23).inv()
        }
        24 -> {
          posts = nullableListOfPostAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 24).inv()
        }
        25 -> {
          admins = nullableListOfCommunityUserAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 25).inv()
        }
        26 -> {
          memberPeek = nullableListOfCommunityUserAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 26).inv()
        }
        27 -> {
          activity = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 27).inv()
        }
        28 -> {
          commentCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 28).inv()
        }
        29 -> {
          categories = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 29).inv()
        }
        30 -> {
          isCoach = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "isCoach", "isCoach", reader)
          mask0 = mask0 and (1 shl 30).inv()
        }
        31 -> {
          clientName = nullableStringAdapter.fromJson(reader)
          // Bit 31 is the sign bit: clearing it turns -1 into 0x7FFFFFFF, which is still an
          // ordinary Int.
          mask0 = mask0 and (1 shl 31).inv()
        }
        32 -> {
          active = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("active",
              "active", reader)
          // From index 32 on, bit numbering restarts at 0 in mask1.
          mask1 = mask1 and (1 shl 0).inv()
        }
        33 -> {
          coachUuid = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 1).inv()
        }
        34 -> {
          coachName = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 2).inv()
        }
        35 -> {
          _coach = nullableCommunityUserAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 3).inv()
        }
        36 -> {
          _coachProfile = nullableCommunityUserAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 4).inv()
        }
        37 -> {
          coachNames = nullableListOfCoachNameAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 5).inv()
        }
        38 -> {
          tag = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 6).inv()
        }
      }
    }
    reader.endObject()
    // The title has no default, so its bit is never cleared.
    if (mask0 == 0x8 && mask1 == 0x7f.inv()) {
      return Group(
          id = id,
          _uuid = uuid,
          _groupUuid = groupUuid,
          title = title,
          description = description,
          userUuid = userUuid,
          createdAt = createdAt,
          updatedAt = updatedAt,
          deletedAt = deletedAt,
          meetingId = meetingId,
          isOwner = isOwner!!,
          isAdmin = isAdmin!!,
          isMember = isMember!!,
          isPublic = isPublic,
          awaitingApproval = awaitingApproval,
          locale = locale,
          color = color,
          flag = flag,
          pending = pending,
          memberCount = memberCount,
          _postCount1 = postCount,
          _postCount2 = _postCount,
          _postCount3 = __postCount,
          members = members,
          posts = posts,
          admins = admins,
          memberPeek = memberPeek,
          activity = activity,
          commentCount = commentCount,
          categories = categories,
          isCoach = isCoach!!,
          clientName = clientName,
          active = active!!,
          coachUuid = coachUuid,
          coachName = coachName,
          _coach = _coach,
          _coachProfile = _coachProfile,
          coachNames = coachNames,
          tag = tag
      )
    }
    // The parameter types must match Group's default-argument constructor exactly: the 39 property
    // types in declaration order, then two Int masks and the marker class. Any change to Group's
    // properties needs this list, the locals, the when branches and both constructor calls updated
    // together.
    val localConstructor: Constructor<Group> = this.constructorRef
        ?: Group::class.java.getDeclaredConstructor(
            Int::class.javaObjectType,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaObjectType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaObjectType,
            Boolean::class.javaObjectType,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            List::class.java,
            List::class.java,
            List::class.java,
            List::class.java,
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            List::class.java,
            Boolean::class.javaPrimitiveType,
            String::class.java,
            Boolean::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            CommunityUser::class.java,
            CommunityUser::class.java,
            List::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // Group's constructor substitutes its default for each parameter whose bit is still set in
    // mask0 or mask1, and the trailing null fills the marker parameter. Reflection unboxes the
    // Boolean flags into their primitive parameters.
    return localConstructor.newInstance(
        id,
        uuid,
        groupUuid,
        title,
        description,
        userUuid,
        createdAt,
        updatedAt,
        deletedAt,
        meetingId,
        isOwner,
        isAdmin,
        isMember,
        isPublic,
        awaitingApproval,
        locale,
        color,
        flag,
        pending,
        memberCount,
        postCount,
        _postCount,
        __postCount,
        members,
        posts,
        admins,
        memberPeek,
        activity,
        commentCount,
        categories,
        isCoach,
        clientName,
        active,
        coachUuid,
        coachName,
        _coach,
        _coachProfile,
        coachNames,
        tag,
        mask0,
        mask1,
        null
    )
  }

  /**
   * Writes every Group property, nulls included, under the keys fromJson reads; whether null
   * values appear in the output depends on the writer's serializeNulls setting. A null Group is
   * rejected, so nullable use needs nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: Group?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("uuid")
    nullableStringAdapter.toJson(writer, value_._uuid)
    writer.name("groupUuid")
    nullableStringAdapter.toJson(writer, value_._groupUuid)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("userUuid")
    nullableStringAdapter.toJson(writer, value_.userUuid)
    writer.name("createdAt")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.name("updatedAt")
    nullableStringAdapter.toJson(writer, value_.updatedAt)
    writer.name("deletedAt")
    nullableStringAdapter.toJson(writer, value_.deletedAt)
    writer.name("meetingId")
    nullableIntAdapter.toJson(writer, value_.meetingId)
    writer.name("isOwner")
    booleanAdapter.toJson(writer, value_.isOwner)
    writer.name("isAdmin")
    booleanAdapter.toJson(writer, value_.isAdmin)
    writer.name("isMember")
    booleanAdapter.toJson(writer, value_.isMember)
    writer.name("isPublic")
    nullableBooleanAdapter.toJson(writer, value_.isPublic)
    writer.name("awaitingApproval")
    nullableBooleanAdapter.toJson(writer, value_.awaitingApproval)
    writer.name("locale")
    nullableStringAdapter.toJson(writer, value_.locale)
    writer.name("color")
    nullableStringAdapter.toJson(writer, value_.color)
    writer.name("flag")
    nullableStringAdapter.toJson(writer, value_.flag)
    writer.name("pending")
    nullableIntAdapter.toJson(writer, value_.pending)
    writer.name("memberCount")
    nullableIntAdapter.toJson(writer, value_.memberCount)
    // _postCount1 goes out as "post_count", _postCount2 as "postCount" and _postCount3 as "count",
    // mirroring the read mapping so each count keeps its own key on a round trip.
    writer.name("post_count")
    nullableIntAdapter.toJson(writer, value_._postCount1)
    writer.name("postCount")
    nullableIntAdapter.toJson(writer, value_._postCount2)
    writer.name("count")
    nullableIntAdapter.toJson(writer, value_._postCount3)
    writer.name("members")
    nullableListOfCommunityUserAdapter.toJson(writer, value_.members)
    writer.name("posts")
    nullableListOfPostAdapter.toJson(writer, value_.posts)
    writer.name("admins")
    nullableListOfCommunityUserAdapter.toJson(writer, value_.admins)
    writer.name("memberPeek")
    nullableListOfCommunityUserAdapter.toJson(writer, value_.memberPeek)
    writer.name("activity")
    nullableIntAdapter.toJson(writer, value_.activity)
    writer.name("comment_count")
    nullableIntAdapter.toJson(writer, value_.commentCount)
    writer.name("categories")
    nullableListOfStringAdapter.toJson(writer, value_.categories)
    writer.name("isCoach")
    booleanAdapter.toJson(writer, value_.isCoach)
    writer.name("clientName")
    nullableStringAdapter.toJson(writer, value_.clientName)
    writer.name("active")
    booleanAdapter.toJson(writer, value_.active)
    writer.name("coachUuid")
    nullableStringAdapter.toJson(writer, value_.coachUuid)
    writer.name("coachName")
    nullableStringAdapter.toJson(writer, value_.coachName)
    // _coach and _coachProfile are written under "coach" and "coachProfile", the keys fromJson
    // maps back to them.
    writer.name("coach")
    nullableCommunityUserAdapter.toJson(writer, value_._coach)
    writer.name("coachProfile")
    nullableCommunityUserAdapter.toJson(writer, value_._coachProfile)
    writer.name("coachNames")
    nullableListOfCoachNameAdapter.toJson(writer, value_.coachNames)
    writer.name("tag")
    nullableStringAdapter.toJson(writer, value_.tag)
    writer.endObject()
  }
}
