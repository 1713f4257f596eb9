/*
 * MessageTemplate is a serializable template model that is built from JSON and renders its UI
 * template into final syntax by filling in placeholders. getTemplateSyntax first swaps plain
 * "{key}" placeholders for color or data values. It then swaps quoted "{@key}" placeholders for
 * JSON arrays of child templates, which it fetches through a MessageTemplateProvider and renders
 * recursively. equals and hashCode compare all seven constructor fields.
 */
package com.sendbird.message.template.model

import com.sendbird.android.channel.SimpleTemplateData
import com.sendbird.message.template.consts.TemplateTheme
import com.sendbird.message.template.internal.consts.JsonElementToStringSerializer
import com.sendbird.message.template.internal.model.CSVColor
import com.sendbird.message.template.internal.singleton.JsonParser
import com.sendbird.message.template.providers.MessageTemplateProvider
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import org.json.JSONArray
import org.json.JSONObject

@Serializable
public class MessageTemplate internal constructor(
    @SerialName("key")
    public val templateKey: String,

    @SerialName("created_at")
    private val createdAt: Long,

    @SerialName("updated_at")
    private val updatedAt: Long,

    @SerialName("name")
    private val name: String? = null,

    @Serializable(with = JsonElementToStringSerializer::class)
    @SerialName("ui_template")
    private val _uiTemplate: String,

    @Serializable(with = JsonElementToStringSerializer::class)
    @SerialName("data_template")
    public val dataTemplate: String = "{}",

    @SerialName("color_variables")
    private val _colorVariables: Map<String, String>,
) {
    /**
     * Encodes with the same JsonParser.json instance that fromJson decodes with.
     */
    override fun toString(): String {
        return JsonParser.json.encodeToString(this)
    }

    /**
     * An empty object "{}" has length 2, so any longer string counts as a data template, even "{
     * }" with a space (length 3).
     */
    public val isDataTemplate: Boolean
        get() = dataTemplate.length > 2 // Not an empty json

    // Replaces the template's variables and view variables and returns the resulting syntax.
    internal fun getTemplateSyntax(
        theme: TemplateTheme,
        provider: MessageTemplateProvider,
        variables: Map<String, String>,
        viewVariables: Map<String, List<SimpleTemplateData>> = emptyMap()
    ): String {
        // Plain variables are filled in first, and view variables second, on the already
        // substituted text.
        val replacedVariables = replaceVariables(
            text = _uiTemplate,
            variables = variables,
            theme = theme
        )
        return replaceViewVariables(
            text = replacedVariables,
            viewVariables = viewVariables,
            theme = theme,
            provider = provider
        )
    }

    private fun replaceVariables(
        text: String,
        variables: Map<String, String>,
        theme: TemplateTheme,
    ): String {
        // Captures a brace-wrapped run that holds no inner braces, so "{title}" yields the key
        // "title".
        val regex = Regex("\\{([^{}]+)\\}")
        var output = regex.replace(text) { matchResult ->
            val key = matchResult.groups[1]?.value
            var isColorVariableReplaced = false
            val replacedValue = key?.let {
                // Color variables win over data variables. The mapped value goes through CSVColor
                // for the given theme, and if no hex string comes back, the placeholder text is
                // kept.
                _colorVariables[key]?.let { colorKey ->
                    println("++ color variable key=$key, value=$colorKey")
                    isColorVariableReplaced = true
                    CSVColor(colorKey).getColorHexString(theme) ?: matchResult.value
                } ?: matchResult.value
            } ?: matchResult.value

            // Data variables are looked up only when no color variable matched. For example, with
            // variables["count"] = "3", "{count}" becomes "3". A key missing from the map leaves
            // the placeholder unchanged.
            if (isColorVariableReplaced.not() && variables.isNotEmpty()) { // If the color variable is not replaced, try data variable.
                variables[key]?.let { value ->
                    println("++ data variable key=$key, value=$value")
                    value
                } ?: replacedValue
            } else replacedValue
        }
        return output
    }

    private fun replaceViewVariables(
        text: String,
        viewVariables: Map<String, List<SimpleTemplateData>>,
        theme: TemplateTheme,
        provider: MessageTemplateProvider
    ): String {
        // The match includes the surrounding quotes, so a JSON string value "{@items}" is replaced
        // by a bare JSON array rather than by a string.
        val regex = Regex("\\\"\\{@([^{}]+)\\}\\\"")
        var output = regex.replace(text) { matchResult ->
            val key = matchResult.groups[1]?.value
            var replacedValue = matchResult.value

            key?.let {
                viewVariables[key]?.also { simpleDatas ->
                    val jsonArray = JSONArray()
                    // Every item must resolve through the provider. If any item yields null,
                    // return@replace keeps the original quoted placeholder and drops the partly
                    // built array.
                    simpleDatas.forEach { templateData ->
                        provider.provide(templateData.key)?.also { messageTemplate ->
                            jsonArray.put(
                                JSONObject(
                                    messageTemplate.getTemplateSyntax(
                                        theme = theme,
                                        provider = provider,
                                        variables = templateData.variables,
                                    )
                                )
                            )
                        } ?: return@replace replacedValue
                    }
                    // This is reached only after every item resolved. An empty list gives "[]".
                    replacedValue = jsonArray.toString()
                }
            }

            replacedValue
        }
        return output
    }

    /**
     * Every field takes part, so two templates that differ only in updatedAt are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageTemplate) return false

        if (templateKey != other.templateKey) return false
        if (createdAt != other.createdAt) return false
        if (updatedAt != other.updatedAt) return false
        if (name != other.name) return false
        if (_uiTemplate != other._uiTemplate) return false
        if (dataTemplate != other.dataTemplate) return false
        if (_colorVariables != other._colorVariables) return false

        return true
    }

    /**
     * Uses the same fields as equals, combined with multiplier 31. A null name contributes 0.
     */
    override fun hashCode(): Int {
        var result = templateKey.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + updatedAt.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + _uiTemplate.hashCode()
        result = 31 * result + dataTemplate.hashCode()
        result = 31 * result + _colorVariables.hashCode()
        return result
    }

    public companion object {
        /**
         * Missing "name" and "data_template" fields fall back to their defaults, null and "{}".
         */
        public fun fromJson(value: String): MessageTemplate {
            return JsonParser.json.decodeFromString<MessageTemplate>(value)
        }
    }
}
