/*
 * Reports authentication events to Crashlytics Answers. A login is sent as the library's
 * LoginEvent with its method and success flag, and a token refresh as a custom event named after
 * the method, with success stored as a text attribute. Both then copy any extra attributes onto
 * the event before logging it.
 */
package com.belvarex.mobile.utils

import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.AnswersEvent
import com.crashlytics.android.answers.CustomEvent
import com.crashlytics.android.answers.LoginEvent
import com.belvarex.foundation.auth.event.Events

class FabricEventHandler : Events {

    override fun login(method: String, success: Boolean, customAttributes: Map<String, Any>?) {
        val loginEvent = LoginEvent().putMethod(method).putSuccess(success)
        addCustomAttributes(loginEvent, customAttributes)
        Answers.getInstance().logLogin(loginEvent)
    }

    override fun tokenRefresh(method: String, success: Boolean, customAttributes: Map<String, Any>?) {
        val customEvent = CustomEvent(method)
        // Stored as the text "true" or "false" rather than as a number.
        customEvent.putCustomAttribute("success", success.toString())
        addCustomAttributes(customEvent, customAttributes)
        Answers.getInstance().logCustom(customEvent)
    }

    /**
     * Numbers keep their numeric type, and every other value is stored through toString().
     * Example: {"attempts" to 2, "remembered" to true} puts 2 as a number and "true" as text. A
     * null map adds nothing.
     */
    private fun addCustomAttributes(customEvent: AnswersEvent<*>, customAttributes: Map<String, Any>?) {
        customAttributes?.let {
            for ((key, value) in it) {
                when (value) {
                    is Number -> customEvent.putCustomAttribute(key, value)
                    else -> customEvent.putCustomAttribute(key, value.toString())
                }
            }
        }
    }

}
