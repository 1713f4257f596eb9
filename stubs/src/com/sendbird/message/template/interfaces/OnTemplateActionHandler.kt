// Stand-in for the Sendbird UI kit's message templates (com.sendbird.sdk:uikit, not served), written from its
// caller (model/Action): what the app does when a template's view with an action is tapped.
package com.sendbird.message.template.interfaces

import android.view.View
import com.sendbird.message.template.model.Action

public fun interface OnTemplateActionHandler<T> {
    public fun onHandleAction(view: View, action: Action, message: T)
}
