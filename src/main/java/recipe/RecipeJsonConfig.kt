/*
 * JSON settings for RecipeApi: tolerate unknown response fields and encode default values.
 */
package recipe

import kotlinx.serialization.json.JsonBuilder

internal val RecipeJsonConfig: JsonBuilder.() -> Unit = {
    ignoreUnknownKeys = true
    encodeDefaults = true
}
