package com.belvarex.notifications.inapp

import com.belvarex.notifications.inapp.model.InAppMessage

/**
 * Tags a class as a presentable screen for Braze In App Messages to show on. Make sure your
 * Activity or Fragment implements it.
 * @see InAppMessage.ContextType
 */
interface InAppMessageScreen {
    /**
     * The returned type is matched against message context types to decide which screen may show a
     * message.
     */
    fun getContextType(): InAppMessage.ContextType
}
