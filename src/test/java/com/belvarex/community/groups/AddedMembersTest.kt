/*
 * Checks that the added-members screen, started with two picked users, drops the one clicked in
 * its list and returns the rest when the user backs out. The intent carries the list in, the click
 * removes one entry, and the back press finishes with RESULT_OK and the remaining users under the
 * extra key read back here.
 */
package com.belvarex.community.groups

import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import com.belvarex.community.groups.addmembers.added.ui.AddedMembersActivity
import com.belvarex.community.groups.common.model.GroupUser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The members picked for a group: one taken off the list, the rest go back to adding members. */
@RunWith(RobolectricTestRunner::class)
class AddedMembersTest {

    @Test
    fun aRemovedMemberIsNotHandedBack() {
        val kim = GroupUser(uuid = "kim-uuid", username = "kim")
        val lee = GroupUser(uuid = "lee-uuid", username = "lee")
        val intent = AddedMembersActivity.newIntent(ApplicationProvider.getApplicationContext(), arrayListOf(kim, lee))
        val activity = Robolectric.buildActivity(AddedMembersActivity::class.java, intent).setup().get()

        // The click takes this user off the list. It must come before the back press, which builds
        // the result from whatever is left.
        activity.addedMembersItemClick(kim)
        activity.onBackPressed()

        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // Only the second user remains, so a list of exactly one is expected.
        assertEquals(listOf(lee), result.resultIntent.getParcelableArrayListExtra<GroupUser>("groups_add_members_extra"))
    }
}
