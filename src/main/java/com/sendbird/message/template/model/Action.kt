/*
 * Holds a serializable template action, whose type defaults to Web, and attaches it to a view so
 * that clicks reach a handler along with the message.
 */
package com.sendbird.message.template.model

import android.view.View
import com.sendbird.android.message.BaseMessage
import com.sendbird.message.template.consts.ActionType
import com.sendbird.message.template.interfaces.OnTemplateActionHandler
import kotlinx.serialization.Serializable

@Serializable
public data class Action(public val type: ActionType = ActionType.Web, public val data: String, public val alterData: String? = null) {
    public fun register(view: View, message: BaseMessage, onTemplateActionHandler: OnTemplateActionHandler<BaseMessage>?) {
        // A null handler sets no listener and leaves the view's existing one; otherwise each click
        // passes the view, this action and the message.
        onTemplateActionHandler?.let { view.setOnClickListener { v -> it.onHandleAction(v, this@Action, message) } }
    }
}
