/*
 * Gets the reply screen's Mavericks view model scoped to the activity. It passes any argument that
 * the launching intent stored under "mavericks:arg".
 */
package com.belvarex.community.connect.replies

import androidx.activity.ComponentActivity
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.belvarex.community.connect.replies.presentation.State
import kotlin.reflect.KClass

@OptIn(com.airbnb.mvrx.InternalMavericksApi::class)
private class ReplyViewModelFactory<VM: MavericksViewModel<State>>(
    private val viewModelClass: KClass<VM>,
    private val activity: ComponentActivity,
    private val viewModelClassForName: KClass<*>
): () -> VM {
    override fun invoke(): VM {
        var args: Any? = null
        activity.intent.extras?.let { extras ->
            if (extras.containsKey("mavericks:arg")) {
                args = extras["mavericks:arg"]
            }

        }

        val context = ActivityViewModelContext(activity, args)
        return MavericksViewModelProvider.get(
            viewModelClass.java,
            State::class.java,
            context,
            viewModelClassForName.java.name
        )
    }
}
