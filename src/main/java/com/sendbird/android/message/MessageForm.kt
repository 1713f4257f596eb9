/*
 * Models a form attached to a message, parsed from JSON by create, whose items hold draft values
 * that decide whether it can be submitted. Submission state comes from the is_submitted flag when
 * present, otherwise from whether every raw item carried values. Equality, hashing and toString
 * use only id, name, version and items, so two forms differing only in submission state compare
 * equal.
 */
package com.sendbird.android.message

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.getAsJsonObjectListOrNull
import com.sendbird.android.auth.internal.utils.getBooleanOrNull
import com.sendbird.android.auth.internal.utils.getIntOrNull
import com.sendbird.android.auth.internal.utils.getLongOrNull
import com.sendbird.android.auth.internal.utils.getStringOrNull

public class MessageForm(
    public val id: Long,
    private val name: String,
    public val version: Int,
    public val items: List<MessageFormItem>
) {
    /**
     * Null means the payload had no is_submitted flag. create sets it after construction.
     */
    private var _isSubmitted: Boolean? = null
    /**
     * Falls back to containValues only when _isSubmitted is null, so an explicit false wins even
     * if every item has values.
     */
    public val isSubmitted: Boolean get() = _isSubmitted ?: containValues

    /**
     * Required items must have a draft whose values all pass isValid, while optional items never
     * block. An empty items list is therefore submittable.
     */
    public val isSubmittable: Boolean
        get() = items.all {
            if (it.required == true) {
                if (!it.hasDraft) return@all false
                // A draft whose values are null counts as unfilled even when hasDraft is true.
                val draftValues = it.draftValues ?: return@all false
                return@all draftValues.all { v -> it.isValid(v) }
            }
            true
        }

    /**
     * Sets [MessageFormItem.draftValues] to null for each item in [items].
     */
    internal fun clearAllDraftValues() {
        items.forEach { it.draftValues = null }
    }

    /**
     * if true, that formWithValues submission is complete.
     */

    private var containValues: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageForm) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (version != other.version) return false
        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + version.hashCode()
        result = 31 * result + items.hashCode()
        return result
    }

    override fun toString(): String {
        return "MessageForm(id=$id, name=$name, version=$version, items=$items)"
    }

    internal companion object {
        internal fun create(obj: JsonObject): MessageForm? {
            // id, name and items are required, and any one of them missing makes the whole form
            // null.
            val id = obj.getLongOrNull("id") ?: return null
            val name = obj.getStringOrNull("name") ?: return null
            val items = obj.getAsJsonObjectListOrNull("items") ?: return null
            // Checked on the raw JSON before unparseable items are dropped, and true for an empty
            // list. So a form with no items reads as submitted unless is_submitted says otherwise.
            val containValues = items.all { it.asJsonObject.has("values") }
            val version = obj.getIntOrNull("version") ?: 1
            val isSubmitted = obj.getBooleanOrNull("is_submitted")

            // Items that MessageFormItem.create rejects are dropped rather than failing the whole
            // form.
            return MessageForm(id, name, version, items.mapNotNull { MessageFormItem.create(it) })
                .apply {
                    _isSubmitted = isSubmitted
                    this.containValues = containValues
                }
        }
    }
}
