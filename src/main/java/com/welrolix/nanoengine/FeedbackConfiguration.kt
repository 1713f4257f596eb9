/*
 * Feedback texts mapped by Gson from configuration keys, with some defaults filled from a
 * dictionary when setDictionary is called. Three texts keep any non-empty configured value. The
 * clarify prompt and the thanks text have no serialized name and are overwritten from the
 * dictionary on every call.
 */
package com.welrolix.nanoengine

import com.google.gson.annotations.SerializedName

class FeedbackConfiguration {
    @SerializedName("feedbackType")
    private val type = 1
    @SerializedName("feedbackCustomiseText")
    private val customiseText: String = ""
    @SerializedName("feedbackPositiveButtonText")
    private val positiveButtonText: String = ""
    @SerializedName("feedbackNegativeButtonText")
    private val negativeButtonText: String = ""
    @SerializedName("feedbackSubmissionText")
    private var feedbackSubmissionText: String = ""
    @SerializedName("feedbackSearchProblemText")
    private var searchProblemText: String = ""
    @SerializedName("feedbackProblemWithAnswerText")
    private var problemWithAnswerText: String = ""
    private var clarifyBadAnswerPrompt: String = ""
    private var thanksForFeedbackText: String = ""
    @SerializedName("feedbackDisclaimerText")
    private val disclaimerText: String = ""
    @SerializedName("feedbackBoxText")
    private val feedbackBoxTextHint: String = ""
    @SerializedName("feedbackBottomText")
    private val submitNegativeButtonText: String = ""

    private var dictionary : Map<String, String> = mutableMapOf()

    /**
     * Call this after deserialization, because fillDefaults fills only the texts that are still
     * empty at that point; a missing dictionary key yields an empty string.
     */
    fun setDictionary(value: Map<String, String>) {
        dictionary = value
        fillDefaults(dictionary)
    }

    // texts left empty by the configuration are taken from the dictionary
    private fun fillDefaults(dictionary: Map<String, String>) {
        if (problemWithAnswerText.isEmpty()) {
            problemWithAnswerText = dictionary["missingOrIncorrectInfo"] ?: ""
        }
        if (searchProblemText.isEmpty()) {
            searchProblemText = dictionary["incorrectSearchResult"] ?: ""
        }
        if (feedbackSubmissionText.isEmpty()) {
            feedbackSubmissionText = dictionary["dialogTitle"] ?: ""
        }
        // Unlike the three above, these two are set unconditionally, so a later setDictionary call
        // replaces them even when they already hold text.
        clarifyBadAnswerPrompt = dictionary["actionClarify"] ?: ""
        thanksForFeedbackText = dictionary["received"] ?: ""
    }

    companion object
}
