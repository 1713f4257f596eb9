/*
 * Checks a post-chat survey and reports through completedListener: onExit reports (false, false),
 * while onSubmit reports true with shouldSendChatHistory only when every required field has a
 * value, and otherwise shows an alert.
 */
package com.belvarex.crm.chat.viewmodel

import android.content.Context
import com.boldchat.visitor.api.FormField
import com.belvarex.crm.R
import com.belvarex.foundation.ui.util.UIUtil

class ChatSurveyViewModel {

    var completedListener: ((allRequiredFieldCompleted: Boolean, shouldSendChatHistory: Boolean) -> Unit)? = null
    var shouldSendChatHistory = false
    var context: Context? = null
    var formFieldList: List<FormField>? = null

    fun onExit() {
        completedListener?.invoke(false, false)
    }

    fun onSubmit() {
        // Submitting does nothing while formFieldList is null.
        formFieldList?.let { fieldList ->
            // An empty field list is not treated as completed
            val isAllRequiredFieldDone = fieldList.isNotEmpty() &&
                    fieldList.all { !it.isRequired || !it.value.isNullOrEmpty() }
            if (isAllRequiredFieldDone) {
                completedListener?.invoke(isAllRequiredFieldDone, shouldSendChatHistory)
            } else {
                // No callback fires here; a null context passes a null message to the alert.
                UIUtil.alert(context, context?.getString(R.string.chat_post_chat_survey_field_required))
            }
        }
    }
}
