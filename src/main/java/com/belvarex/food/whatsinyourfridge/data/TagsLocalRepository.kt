/*
 * Keeps two lists of Tag, included and excluded, each stored as a JSON array under its TagsType
 * key and converted with a Moshi adapter for List<Tag>. Every change reads the whole list, edits a
 * mutable copy and writes the whole list back, so each call is a full read-modify-write. Saving
 * finds an existing tag by position lookup, while removing matches by value. Saving an enabled
 * include tag first drops the same value from the exclude list.
 */
package com.belvarex.food.whatsinyourfridge.data

import android.app.Application
import com.sydalio.android.`$InternalALPlugin`
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.belvarex.food.whatsinyourfridge.model.Tag
import com.belvarex.food.whatsinyourfridge.utils.getPositionFrom
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import java.lang.reflect.Type

class TagsLocalRepository(
    private val context: Application,
    private val userPreferencesManager: UserPreferencesManager,
    private val moshi: Moshi
) {
    /**
     * Moshi needs the full List<Tag> type to build the list adapter, since the element type is
     * erased at runtime.
     */
    private val type: Type = Types.newParameterizedType(List::class.java, Tag::class.java)

    fun getExcludeTags(): List<Tag> = fromJsonString(userPreferencesManager.getString(TagsType.EXCLUDE.key, "").orEmpty())

    fun getIncludeTags(): List<Tag> = fromJsonString(userPreferencesManager.getString(TagsType.INCLUDE.key, "").orEmpty())

    /**
     * Each tag is saved on its own, so the list is read and written once per tag; stored tags
     * missing from the input are kept.
     */
    fun saveOrUpdateExcludeTags(tags: List<Tag>) {
        tags.forEach { saveExcludedTag(it) }
    }

    fun saveOrUpdateIncludeTags(tags: List<Tag>) {
        tags.forEach { saveIncludedTag(it) }
    }

    /**
     * Keeps every include tag but rewrites it with enabled set to false.
     */
    fun deselectAllIncludeTags() {
        getIncludeTags()
            .map { it.copy(enabled = false) }
            .let { updateEntireTagList(TagsType.INCLUDE, it) }
    }

    fun updateEntireTagList(type: TagsType, tags: List<Tag>) {
        userPreferencesManager.putString(type.key, toJsonString(tags))
    }

    fun saveIncludedTag(tag: Tag) {
        // Rejects an empty value or one equal to the string resource checked in isNotValidTag;
        // saveExcludedTag has no such check.
        if (isNotValidTag(tag)) return

        if (tag.enabled) removeExcludedTag(tag)

        saveTag(tag, getIncludeTags(), TagsType.INCLUDE)
    }

    fun saveExcludedTag(tag: Tag) {
        saveTag(tag, getExcludeTags(), TagsType.EXCLUDE)
    }

    fun removeExcludedTag(tag: Tag) {
        removeTag(tag, getExcludeTags(), TagsType.EXCLUDE)
    }

    fun removeIncludedTag(tag: Tag) {
        removeTag(tag, getIncludeTags(), TagsType.INCLUDE)
    }

    private fun saveTag(tag: Tag, tags: List<Tag>, tagsType: TagsType) {
        saveOrUpdateTag(tag, tags.toMutableList()).let {
            updateEntireTagList(tagsType, it)
        }
    }

    private fun saveOrUpdateTag(tag: Tag, tags: MutableList<Tag>): List<Tag> {
        tags.getPositionFrom(tag).let {
            // -1 means no match, so the tag is appended; otherwise it replaces the stored tag at
            // that index, e.g. re-saving a tag with enabled false overwrites the enabled one.
            if (it == -1) tags.add(tag) else tags[it] = tag
        }
        return tags
    }

    private fun removeTag(tag: Tag, tags: List<Tag>, type: TagsType) {
        // Removes every stored tag with the same value; when the list is empty nothing is written.
        if (tags.isNotEmpty()) updateEntireTagList(type, tags.toMutableList().apply { removeAll { it.value == tag.value } })
    }

    private fun toJsonString(tags: List<Tag>): String = moshi.adapter<List<Tag>>(type).toJson(tags)

    /**
     * An empty preference gives an empty list, and a null parse result also becomes empty.
     */
    private fun fromJsonString(json: String): List<Tag> = if (json.isEmpty()) emptyList() else moshi.adapter<List<Tag>>(type).fromJson(json).orEmpty()

    private fun isNotValidTag(tag: Tag): Boolean =
        `$InternalALPlugin`.getStringNoDefaultValue(context.resources, R.string.whatsinyourfridge_entry_point_tag_ingredients) == tag.value
            || tag.value.isEmpty()
}
