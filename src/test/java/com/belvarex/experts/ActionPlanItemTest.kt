/*
 * Builds one action plan row in a bare Activity for a signed-in member and ticks its checkbox. The
 * row's content description switches to the checked wording at once. waitFor then polls until the
 * failed completion unticks the box, and the description returns to the unchecked wording.
 */
package com.belvarex.experts

import android.app.Activity
import android.widget.CheckBox
import com.belvarex.experts.model.ActionItem
import com.belvarex.experts.ui.views.ActionPlanListItemView
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.host.offMain
import com.belvarex.host.signIn
import com.belvarex.host.waitFor
import com.belvarex.networking.Region
import com.google.gson.Gson
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** An action plan's item row, as the member ticks it. */
@RunWith(RobolectricTestRunner::class)
class ActionPlanItemTest {

    @Test
    fun anItemTickedWhenTheCompletionCannotBeSentIsUntickedAgain() {
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "robin42")) }
        // Gson reads the snake_case keys into ActionItem; is_complete false is why the box starts
        // unticked and the click ticks it.
        val item = Gson().fromJson("""{"id":5,"display_string":"Walk 20 minutes","is_complete":false}""", ActionItem::class.java)
        val plan = Robolectric.buildActivity(Activity::class.java).setup().get()
        val row = ActionPlanListItemView(item, plan)
        val box = row.findViewById<CheckBox>(R.id.action_item_checkbox)

        box.performClick()
        assertEquals("Walk 20 minutes " + plan.getString(R.string.checked), row.contentDescription)
        // The coaching service is not here, so the completion fails and the row goes back to what the server holds.
        waitFor("the failed completion to untick the item") { !box.isChecked }
        assertEquals("Walk 20 minutes " + plan.getString(R.string.not_checked), row.contentDescription)
    }
}
