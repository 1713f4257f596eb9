/*
 * Parses a notification's label, template key, template variables and tags from JSON, replacing
 * each missing field with an empty value.
 */
package com.sendbird.android.channel

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.getAsStringListOrNull
import com.sendbird.android.auth.internal.utils.getJsonObjectOrDefault
import com.sendbird.android.auth.internal.utils.getStringOrDefault
import com.sendbird.android.auth.internal.utils.toStringMap

public class NotificationData(obj: JsonObject) {
    public val label: String = obj.getStringOrDefault("label", "")
    public val templateKey: String = obj.getStringOrDefault("template_key", "")
    /**
     * A missing template_variables object becomes an empty map.
     */
    public val templateVariables: Map<String, String> = obj.getJsonObjectOrDefault("template_variables", JsonObject()).toStringMap()
    /**
     * Missing tags give an empty list instead of null.
     */
    public val tags: List<String> = obj.getAsStringListOrNull("tags").orEmpty()

    override fun toString(): String {
        return "NotificationData(label='$label', templateKey='$templateKey', templateVariables=$templateVariables, tags=$tags)"
    }
}
