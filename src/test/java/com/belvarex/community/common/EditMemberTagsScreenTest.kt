/*
 * Signs a member in with one dietary tag saved, opens EditProfileActivity, and follows the intent
 * it starts into EditMemberTagsActivity. Tests then drive Compose nodes through their semantics
 * click actions. Adding the second tag must leave exactly tags 1 and 2 saved on the server, and
 * turning the privacy switch must send exactly one private dietaryTags identity field. Each test
 * waits for the editor to finish. Teardown destroys every opened screen before logging out and
 * stopping the server.
 */
package com.belvarex.community.common

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.belvarex.community.R
import com.belvarex.community.common.settings.editprofile.ui.EditMemberTagsActivity
import com.belvarex.community.common.settings.editprofile.ui.EditProfileActivity
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.AppHost
import com.belvarex.host.composeNodes
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.networking.NetworkingSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.signin.SignInServer

/** The profile's dietary tags editor, as the profile editor opens it: the member's tags shown, a tag added is saved. */
@RunWith(RobolectricTestRunner::class)
class EditMemberTagsScreenTest {

    /**
     * Two tags in one category, ids 1 and 2; the member has neither saved until the editor is
     * opened, which saves 1.
     */
    private val signIn = SignInServer().addAccount("kim", "Secret123", "en-US", "online")
        .addMemberTag("DIETARY", "Dietary", 1, "vegan", "Vegan")
        .addMemberTag("DIETARY", "Dietary", 2, "gluten_free", "Gluten free")
    private val app = AppHost().application
    /**
     * Every controller started is recorded here so teardown can pause, stop and destroy it.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        // Screens are destroyed, and their queued work pumped, before logout and the server stop.
        screens.forEach { it.pause().stop().destroy() }
        pumpMainLooper()
        offMain { app.getAppComponent().authFacade().logoutInternal(app) }
        NetworkingSettings.remove(SIGN_IN_BASE_URL)
        signIn.stop()
    }

    /**
     * Returns the first clickable node that has this exact label among its texts. It returns null
     * while the node is not yet composed, which the waits poll on.
     */
    private fun pill(label: String) = composeNodes().firstOrNull { node ->
        node.config.getOrNull(SemanticsActions.OnClick) != null &&
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label }
    }

    /** Kim signed in with one tag saved, the tags editor opened from her profile editor, as the profile opens it. */
    private fun openTheEditorAsKim(): EditMemberTagsActivity {
        CommunitySingleton.logout()
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        // Tag 1 is saved on the server before the screens open, so the editor starts with it
        // selected.
        signIn.memberTags("kim").add(1)
        val profile = Robolectric.buildActivity(EditProfileActivity::class.java).also { screens += it }.setup().get()
        profile.onEditDietaryTags()
        val intent = shadowOf(profile).nextStartedActivity
        // Launched with the very intent the profile editor started, so it gets the same extras the
        // real flow passes.
        return Robolectric.buildActivity(EditMemberTagsActivity::class.java, intent).also { screens += it }.setup().get()
            .also { wakeComposeDispatcher() }
    }

    @Test
    fun anAddedTagIsSaved() {
        val editor = openTheEditorAsKim()

        // Tags load asynchronously; waiting for a pill prevents clicking before the list is shown.
        waitFor("the category's tags", step = ::pumpMainLooper) { pill("Gluten free") != null }
        // Calling the node's semantics click action stands in for a tap on that pill.
        pill("Gluten free")!!.config[SemanticsActions.OnClick].action!!.invoke()
        pumpMainLooper()
        val done = app.getString(R.string.edit_member_tags_done)
        pill(done)!!.config[SemanticsActions.OnClick].action!!.invoke()

        // Waits until the server holds exactly ids 1 and 2 and the editor has finished. The sorted
        // list equal to [1, 2] then also rules out duplicates.
        waitFor("the tags saved", step = ::pumpMainLooper) { signIn.memberTags("kim").toSet() == setOf(1, 2) }
        waitFor("the editor closed", step = ::pumpMainLooper) { editor.isFinishing }
        assertEquals(listOf(1, 2), signIn.memberTags("kim").sorted())
    }

    @Test
    fun aPrivacyChangeIsSavedOnce() {
        val editor = openTheEditorAsKim()

        // the tags shown public; the member makes them private and saves
        waitFor("the category's tags", step = ::pumpMainLooper) { pill("Gluten free") != null }
        // The privacy switch is found by its test tag and toggled from public to private.
        composeNodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "privacy_switch_tag" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        pumpMainLooper()
        val done = app.getString(R.string.edit_member_tags_done)
        pill(done)!!.config[SemanticsActions.OnClick].action!!.invoke()

        waitFor("the editor closed", step = ::pumpMainLooper) { editor.isFinishing }
        // An extra pump after finishing lets any request sent on close complete before the fields
        // are counted.
        pumpMainLooper()
        // Only dietaryTags identity fields are counted. Exactly one must exist, showing the change
        // was sent once, and it must be PRIVATE; the failure message prints the field.
        val privacy = signIn.identityFields("kim").filter { it.optString("feature") == "dietaryTags" }
        assertEquals(1, privacy.size)
        assertTrue(privacy.single().toString(), privacy.single().optString("privacy") == "PRIVATE")
    }
}
