/*
 * Models one field of a message form, built from server JSON by the companion create. Parsing
 * rejects input without an id or name, fills the nested style and result count, and sets the
 * validators and the submitted value or values after construction. isValid runs a candidate string
 * through the attached validators and stops at the first failure. submittedValues prefers the list
 * of values and falls back to the single value. Equality, hashing and toString cover only the
 * constructor fields, so items that differ in validators, submitted or draft values still compare
 * equal.
 */
package com.sendbird.android.message

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.getAsJsonObjectListOrNull
import com.sendbird.android.auth.internal.utils.getAsStringListOrNull
import com.sendbird.android.auth.internal.utils.getBooleanOrNull
import com.sendbird.android.auth.internal.utils.getIntOrNull
import com.sendbird.android.auth.internal.utils.getJsonObjectOrNull
import com.sendbird.android.auth.internal.utils.getLongOrNull
import com.sendbird.android.auth.internal.utils.getStringOrNull
import com.sendbird.android.internal.message.DecimalPlaceValidator
import com.sendbird.android.internal.message.EnumValidator
import com.sendbird.android.internal.message.MessageFormValidator
import com.sendbird.android.internal.message.NumberRangeValidator
import com.sendbird.android.internal.message.RegexValidator
import com.sendbird.android.internal.message.TextLengthValidator
import com.sendbird.android.internal.message.UnknownValidator

public class MessageFormItem(
    public val id: Long,
    public val name: String?,
    public val required: Boolean?,
    private val sortOrder: Int?,
    public val placeholder: String?,
    public val style: MessageFormStyle?,
) {

    /**
     * Set only by create from the "value" key and read through submittedValues.
     */
    private var value: String? = null
    /**
     * Set only by create from the "values" key; a non-empty list here takes precedence over value
     * in submittedValues.
     */
    private var values: List<String>? = null
    /**
     * hasDraft depends only on this being non-null, so assigning an empty list still counts as
     * having a draft.
     */
    public var draftValues: List<String>? = null

    internal val hasDraft: Boolean
        get() = draftValues != null

    /**
     * Example: values ["a","b"] gives ["a","b"]; values empty with value "x" gives ["x"]; both
     * null gives null.
     */
    public val submittedValues: List<String>?
        get() = values.takeUnless { it.isNullOrEmpty() }
            ?: value?.run { listOf(this) }

    /**
     * Stays null unless create found a "validators" array; entries for which
     * MessageFormValidator.create returns null are dropped.
     */
    internal var validators: List<MessageFormValidator<*>>? = null

    /**
     * Returns true when validators is null or empty, because ifEmpty turns an empty list into null
     * and the loop is skipped. Otherwise validators are checked in list order and the first
     * failure returns false. Validator types not matched below count as passing. Example: with a
     * NumberRangeValidator, "12.5" fails toLongOrNull, so the result is false without consulting
     * the validator.
     */
    public fun isValid(value: String): Boolean {
        validators?.ifEmpty { null }
            ?.forEach { validator ->
                // A value that cannot be parsed as a number fails the numeric validators.
                val valid = when (validator) {
                    is NumberRangeValidator -> value.toLongOrNull()
                        ?.let { validator.isValid(it) }
                        ?: return false
                    is DecimalPlaceValidator -> value.toDoubleOrNull()
                        ?.let { validator.isValid(it) }
                        ?: return false
                    is EnumValidator -> validator.isValid(value)
                    is TextLengthValidator -> validator.isValid(value)
                    is RegexValidator -> validator.isValid(value)
                    is UnknownValidator -> validator.isValid(value)
                    else -> true
                }
                if (!valid) return false
            }
        return true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageFormItem) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (required != other.required) return false
        if (sortOrder != other.sortOrder) return false
        if (placeholder != other.placeholder) return false
        if (style != other.style) return false
        return true
    }

    /**
     * Hashes the same six fields that equals compares, using a multiplier of 31 and 0 for null
     * fields, so equal items get equal hash codes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (required?.hashCode() ?: 0)
        result = 31 * result + (sortOrder?.hashCode() ?: 0)
        result = 31 * result + (placeholder?.hashCode() ?: 0)
        result = 31 * result + (style?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MessageFormItem(id=$id, name=$name, required=$required, sortOrder=$sortOrder, placeholder=$placeholder, style=$style)"
    }

    /**
     * Presentation settings for a form field, compared by the contents of all four fields.
     */
    public class MessageFormStyle(
        public val layout: MessageFormLayout?,
        public val options: List<String>?,
        public val defaultOptions: List<String>?,
        public val resultCount: MessageFormResultCount?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MessageFormStyle) return false
            if (layout != other.layout) return false
            if (options != other.options) return false
            if (defaultOptions != other.defaultOptions) return false
            if (resultCount != other.resultCount) return false
            return true
        }

        override fun hashCode(): Int {
            var result = layout?.hashCode() ?: 0
            result = 31 * result + (options?.hashCode() ?: 0)
            result = 31 * result + (defaultOptions?.hashCode() ?: 0)
            result = 31 * result + (resultCount?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "MessageFormStyle(layout=$layout, options=$options, defaultOptions=$defaultOptions, resultCount=$resultCount)"
        }

        internal companion object {
            /**
             * layout falls back to TEXT when "layout" is missing or unrecognized. resultCount is
             * never null, because an absent "result_count" yields zero bounds.
             */
            internal fun create(obj: JsonObject): MessageFormStyle {
                val layout = MessageFormLayout.from(obj.getStringOrNull("layout"))
                val options = obj.getAsStringListOrNull("options")
                val defaultOptions = obj.getAsStringListOrNull("default_options")
                val resultCount = MessageFormResultCount.create(obj.getJsonObjectOrNull("result_count"))

                return MessageFormStyle(
                    layout = layout,
                    options = options,
                    defaultOptions = defaultOptions,
                    resultCount = resultCount,
                )
            }
        }
    }

    /**
     * Minimum and maximum result bounds. Only max is public, but equals and hashCode use both.
     */
    public class MessageFormResultCount(
        public val max: Int,
        private val min: Int,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MessageFormResultCount) return false
            if (max != other.max) return false
            if (min != other.min) return false
            return true
        }

        override fun hashCode(): Int {
            var result = max
            result = 31 * result + min
            return result
        }

        override fun toString(): String {
            return "MessageFormResultCount(max=$max, min=$min)"
        }

        internal companion object {
            /**
             * A missing object or missing key becomes 0, so an absent "result_count" produces
             * max=0 and min=0 rather than null.
             */
            internal fun create(obj: JsonObject?): MessageFormResultCount {
                val max = obj?.getIntOrNull("max") ?: 0
                val min = obj?.getIntOrNull("min") ?: 0

                return MessageFormResultCount(
                    max = max,
                    min = min,
                )
            }
        }
    }

    public enum class MessageFormLayout(public val value: String) {
        TEXT("text"),
        TEXTAREA("textarea"),
        NUMBER("number"),
        PHONE("phone"),
        EMAIL("email"),
        CHIP("chip"),
        ;

        public companion object {
            /**
             * The match is case-insensitive on value, and null or unknown input falls back to
             * TEXT. Example: "Email" gives EMAIL and "date" gives TEXT.
             */
            public fun from(inputType: String?): MessageFormLayout {
                return values().find { it.value.equals(inputType, true) } ?: TEXT
            }
        }
    }

    internal companion object {
        /**
         * Returns null when "id" or "name" is missing, because the return inside the argument list
         * exits create. The other constructor fields may be null. The validators, value and values
         * are not constructor parameters, so they are assigned in also after the item exists.
         */
        internal fun create(obj: JsonObject): MessageFormItem? {
            return MessageFormItem(
                id = obj.getLongOrNull("id") ?: return null,
                name = obj.getStringOrNull("name") ?: return null,
                sortOrder = obj.getIntOrNull("sort_order"),
                required = obj.getBooleanOrNull("required"),
                placeholder = obj.getStringOrNull("placeholder"),
                style = obj.getJsonObjectOrNull("style")?.let {
                    MessageFormStyle.create(it)
                },
            ).also { item ->
                obj.getAsJsonObjectListOrNull("validators")?.mapNotNull { MessageFormValidator.create(it) }?.let {
                    item.validators = it
                }
                obj.getStringOrNull("value")?.let {
                    item.value = it
                }
                obj.getAsStringListOrNull("values")?.let {
                    item.values = it
                }
            }
        }
    }
}
