/*
 * Name/value pair that also decodes from attributeName and attributeValue keys.
 */
package com.belvarex.experiment.api.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
class Attribute(
    @JsonNames("attributeName") val name: String,
    @JsonNames("attributeValue") val value: String
) {
    // Attributes are identified by name only
    override fun equals(other: Any?) = (other as? Attribute)?.name == name

    /**
     * Hashes the name alone, consistent with equals.
     */
    override fun hashCode() = name.hashCode()
}
