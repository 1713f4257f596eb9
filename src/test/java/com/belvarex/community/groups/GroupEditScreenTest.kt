/*
 * Tests group editing end to end against local community, sign-in and experiment servers, plus one
 * list-row check in isolation. A signed-in user is made owner of a group on the server, the owner
 * feature flag is switched on, and the group info screen is opened. Its toolbar edit item starts
 * the editor, whose recorded intent the test then launches itself. View helpers walk the window's
 * view tree to find shown text, edit fields, the toolbar and list rows. Every controller built
 * goes into screens, so teardown destroys them before switching the flag off, logging out and
 * stopping the servers.
 */
package com.belvarex.community.groups

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.community.R
import com.belvarex.community.client.COMMUNITY_BASE_URL
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.common.feature.CommunityFeature
import com.belvarex.community.groups.groupinfo.edit.ui.GroupEditActivity
import com.belvarex.community.groups.groupinfo.edit.ui.GroupEditContentItem
import com.belvarex.community.groups.groupinfo.ui.GroupInfoActivity
import com.belvarex.community.post.data.model.Group
import com.belvarex.experiment.ExperimentApi
import com.belvarex.experiment.api.EXPERIMENT_BASE_URL
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.auth.tokens.TokenType
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.AppHost
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity
import standin.community.CommunityServer
import standin.experiment.ExperimentServer
import standin.signin.SignInServer

/** A group's owner edits it from the group's info: the edit menu opens the editor, whose save changes the group on the server. */
@RunWith(RobolectricTestRunner::class)
class GroupEditScreenTest {

    /**
     * The first group has a category and the second has none, which the no-category test relies
     * on.
     */
    private val server = CommunityServer().addGroup("bakers", "Weekend bakers", true, "food")
        .addGroup("walkers", "Morning walkers", true)
    private val signIn = SignInServer().addAccount("kim", "Secret123", "en-US", "online")
    private val experiments = ExperimentServer()
    private val app = AppHost().application
    /**
     * Holds every activity controller built, so teardown destroys all of them even when a test
     * fails midway.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    /**
     * Sets the owner flag on the experiment server for en-US. It then fetches features for the
     * signed-in member, so the app's flag state picks up the change. The member uuid is null when
     * no user is loaded.
     */
    private fun ownerFlag(on: Boolean) {
        experiments.setFlag("en-US", 3201, CommunityFeature.CONNECT_GROUPS_OWNER.name, on)
        NetworkingSettings.putString(EXPERIMENT_BASE_URL, experiments.baseUrl())
        val member = app.getAppComponent().userManager().getUserBlocking()?.uuid
        offMain { ExperimentApi.fetchFeatures(member, region = Region.UNITED_STATES) }
    }

    @After
    fun stop() {
        // Screens are destroyed first, so none of them is still running when the flag is switched
        // off or the user logs out.
        screens.forEach { it.pause().stop().destroy() }
        pumpMainLooper()
        ownerFlag(false) // process-wide flags
        NetworkingSettings.remove(EXPERIMENT_BASE_URL)
        offMain { app.getAppComponent().authFacade().logoutInternal(app) }
        NetworkingSettings.remove(COMMUNITY_BASE_URL)
        NetworkingSettings.remove(SIGN_IN_BASE_URL)
        experiments.stop()
        server.stop()
        signIn.stop()
    }

    /**
     * Depth-first search for a shown TextView with exactly this text. Returns the first match, or
     * null.
     */
    private fun textView(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Collects every shown EditText in tree order, so the first one is the topmost field, which is
     * the title in these tests.
     */
    private fun editTexts(view: View): List<EditText> = when (view) {
        is EditText -> listOfNotNull(view.takeIf { it.isShown })
        is ViewGroup -> (0 until view.childCount).flatMap { editTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun toolbar(view: View): Toolbar? = when (view) {
        is Toolbar -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { toolbar(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Climbs parents until it reaches the view whose parent is the RecyclerView, which is the row
     * itself. The cast throws if no RecyclerView is above.
     */
    private fun row(view: View): View = if (view.parent is RecyclerView) view else row(view.parent as View)

    /** The editor's row that holds [text], its list scrolled down to it as a member scrolls. */
    private fun rowOf(root: View, text: String): View {
        val list = root.findViewById<RecyclerView>(R.id.list)
        var position = 0
        // Scrolls one position at a time, pumping the looper so new rows bind, until the text is
        // shown or every position has been tried.
        while (textView(root, text) == null && position < list.adapter!!.itemCount) {
            list.scrollToPosition(position++)
            pumpMainLooper()
        }
        // Fails with a null error if the text never appeared after scrolling the whole list.
        return row(textView(root, text)!!)
    }

    /** Kim, owner of the group, opens its info screen and its edit menu item; the editor's start is returned. */
    private fun editFromTheInfoScreen(uuid: String, title: String): ShadowActivity.IntentForResult {
        // Drops any earlier community session, so the sign-in below starts fresh.
        CommunitySingleton.logout()
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        NetworkingSettings.putString(COMMUNITY_BASE_URL, server.baseUrl())
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        // The flag is set after sign-in, because it fetches features for the loaded user's uuid.
        ownerFlag(true)
        val group = Group(_uuid = uuid, title = title, isOwner = true, isMember = true)
        // Registers the signed-in user, identified by their ID token, as owner on the server, so
        // the server's copy of the group agrees with isOwner in the intent.
        server.ownGroup(uuid, app.getAppComponent().tokensManager().getToken(TokenType.ID).rawToken)
        // The controller is added to screens before setup, so teardown still destroys it if setup
        // throws.
        val info = Robolectric.buildActivity(GroupInfoActivity::class.java,
            GroupInfoActivity.newIntent(app, group, GroupInfoActivity.From.FEED)).also { screens += it }.setup().get()

        val toolbar = toolbar(info.window.decorView)!!
        waitFor("the edit menu", step = ::pumpMainLooper) { toolbar.menu.findItem(R.id.editItem) != null }
        // The member's view of the group, loaded from the server, sets this result; the menu then edits that group.
        waitFor("the loaded group", step = ::pumpMainLooper) { shadowOf(info).resultCode == 1019 }
        // Only after both waits does the edit item act on the loaded group.
        toolbar.menu.performIdentifierAction(R.id.editItem, 0)
        // Pumps the looper so the editor's start is recorded before it is read.
        pumpMainLooper()
        // The editor is started for a result; the shadow hands back that start without launching
        // it.
        return shadowOf(info).nextStartedActivityForResult
    }

    @Test
    fun theOwnerRenamesTheGroupAndPicksItsCategory() {
        val started = editFromTheInfoScreen("bakers", "Weekend bakers")
        assertEquals(GroupEditActivity::class.java.name, started.intent.component!!.className)

        // Built from the recorded intent, so the editor gets the same group the info screen
        // passed.
        val edit = Robolectric.buildActivity(GroupEditActivity::class.java, started.intent).also { screens += it }.setup().get()
        val root = edit.window.decorView
        // Waits until the first field shows the loaded title, so the load cannot overwrite the
        // edit made below.
        waitFor("the group's title", step = ::pumpMainLooper) { editTexts(root).firstOrNull()?.text?.toString() == "Weekend bakers" }
        editTexts(root).first().setText("Weekend bread bakers")
        val journey = app.getString(R.string.community_groups_journey)
        // The category row is found by its label, scrolling as needed, and clicked to pick it.
        rowOf(root, journey).performClick()
        pumpMainLooper()
        root.findViewById<View>(R.id.saveButton).performClick()

        // Save is asynchronous, so the server's stored group is polled until the new title
        // arrives.
        waitFor("the group renamed on the server", step = ::pumpMainLooper) {
            server.group("bakers").get("title").asString == "Weekend bread bakers"
        }
        // The server's categories must hold exactly the picked category.
        assertEquals(listOf(journey), server.group("bakers").getAsJsonArray("categories").map { it.asString })
        waitFor("the editor closed", step = ::pumpMainLooper) { edit.isFinishing }
        // The editor finishes with RESULT_OK once the save has gone through.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
    }

    @Test
    fun aGroupWithoutACategoryOpensInTheEditorWithNoCategoryChecked() {
        val started = editFromTheInfoScreen("walkers", "Morning walkers")
        // The intent's group carries an empty category list, which is the editor's starting point
        // here.
        assertEquals(emptyList<String>(), started.intent.getParcelableExtra<Group>("intent_group")!!.categories)

        val edit = Robolectric.buildActivity(GroupEditActivity::class.java, started.intent).also { screens += it }.setup().get()
        val root = edit.window.decorView
        waitFor("the group's title", step = ::pumpMainLooper) { editTexts(root).firstOrNull()?.text?.toString() == "Morning walkers" }
        val journey = rowOf(root, app.getString(R.string.community_groups_journey))
        // A GONE check mark on the category row means it is not selected.
        assertEquals(View.GONE, journey.findViewById<View>(R.id.check).visibility)
    }

    @Test
    fun aRowReusedForTheAboutTextLeavesTheNameAsItWas() {
        // Two items are built directly, with no activity: a name row and an about row. The numbers
        // in their types are passed as given.
        val name = GroupEditContentItem("Weekend bakers", GroupEditContentItem.Type.Name(1))
        val about = GroupEditContentItem("We bake", GroupEditContentItem.Type.Description(4))
        val adapter = GroupAdapter<GroupieViewHolder>().apply { add(name); add(about) }
        // One row shows the name, is recycled and shows the about text, as the editor's list does on a scroll.
        val row = adapter.onCreateViewHolder(FrameLayout(app), adapter.getItemViewType(0))
        // Binds position 0, the name item, into the row.
        adapter.onBindViewHolder(row, 0, mutableListOf())
        // Recycling must unhook the row's field from the name item before it is bound again.
        adapter.onViewRecycled(row)
        adapter.onBindViewHolder(row, 1, mutableListOf())
        // Typing into the reused field must update only the item bound now.
        row.itemView.findViewById<EditText>(R.id.content).setText("We bake bread")
        // The name keeps its first value, although its row now shows the about text.
        assertEquals("Weekend bakers", name.content)
        assertEquals("We bake bread", about.content)
    }
}
