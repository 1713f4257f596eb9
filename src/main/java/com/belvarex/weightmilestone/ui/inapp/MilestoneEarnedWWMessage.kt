/*
 * Adapts a milestone-earned in-app message to the generic message framework: it builds a fragment
 * from the message data, shows it through the activity's support fragment manager and dismisses it
 * directly. When the fragment's lifecycle reaches ON_DESTROY, the dismiss callback fires, however
 * the fragment was closed.
 */
package com.belvarex.weightmilestone.ui.inapp

import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.belvarex.notifications.inapp.model.InAppMessage
import com.belvarex.notifications.inapp.model.WWMessage
import com.belvarex.weightmilestone.ui.models.MilestoneEarnedUiModel

class MilestoneEarnedWWMessage (
    inAppMessage: InAppMessage<MilestoneEarnedUiModel>
) : WWMessage<MilestoneEarnedUiModel, MilestoneEarnedFragment>(inAppMessage) {

    override fun createMessage(
        screen: ComponentActivity,
        dismissCallback: (MilestoneEarnedFragment) -> Unit
    ): MilestoneEarnedFragment {
        return MilestoneEarnedFragment.createInstance(inAppMessage.data).apply {
            // The observer goes on the fragment's own lifecycle, so a user close and a
            // programmatic dismiss both reach dismissCallback.
            lifecycle.addObserver(
                LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        dismissCallback.invoke(this)
                    }
                }
            )
        }
    }

    override fun show(screen: ComponentActivity, message: MilestoneEarnedFragment) {
        // Throws ClassCastException unless the screen is an AppCompatActivity; no tag is given.
        message.show((screen as AppCompatActivity).supportFragmentManager, null)
    }

    override fun dismiss(screen: ComponentActivity?, message: MilestoneEarnedFragment) {
        // The screen is ignored here, so a null screen is accepted.
        message.dismiss()
    }
}
