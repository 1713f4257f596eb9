/*
 * Gson-mapped holder for a custom no-answers text, defaulting to empty.
 */
package com.welrolix.nanoengine

import com.google.gson.annotations.SerializedName

class CustomTextsConfig {
    @SerializedName("customNoAnswersText")
    private val customNoAnswersText: String = ""
}
