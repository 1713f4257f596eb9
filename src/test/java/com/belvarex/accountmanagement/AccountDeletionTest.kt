/*
 * Runs the account deletion flow end to end under Robolectric. Setup points the account-management
 * base URL at a local AccountServer that holds one member, makes the active network report
 * internet, and stores tokens and a user so the app counts as signed in. confirmedDeletion opens
 * the flow through the same helper other screens use, taps Continue with real touch events and
 * types the confirmation term through Compose semantics. Each test then takes one final step and
 * checks the screen state, the server's anonymized list and the sign-in state: it taps delete,
 * presses the keyboard's done action, or stops the server first.
 */
package com.belvarex.accountmanagement

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.belvarex.accountmanagement.accountdeletion.AccountDeletionActivity
import com.belvarex.accountmanagement.accountdeletion.openAccountDeletionActivity
import com.belvarex.accountmanagement.accountdeletion.presentation.AccountDeletionScreen
import com.belvarex.accountmanagement.di.ACCOUNT_MANAGEMENT_BASE_URL
import com.belvarex.accountmanagement.di.AccountManagementSingleton
import com.belvarex.foundation.auth.networking.oidc.OidcResponse
import com.belvarex.foundation.auth.plugin.LogoutPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.plugins.AndroidPlugin
import com.belvarex.plugins.Plugins
import java.util.UUID
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.account.AccountServer

/** Deleting the account through its screens, against the member service's stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountDeletionTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * The same uuid is registered on the server and stored in the signed-in user, so the deletion
     * request names a member the server knows.
     */
    private val uuid = "6f1c2d3e-4b5a-4c7d-8e9f-0a1b2c3d4e5f"
    private val server = AccountServer().addMember(uuid)

    @Before
    fun signedInAndOnline() {
        // The account component lives in a static field that survives between tests in one
        // process; nulling it makes the component be built again for this test's application and
        // base URL.
        AccountManagementSingleton::class.java.getDeclaredField("component").apply { isAccessible = true }.set(null, null)
        // Set before the component is built so its requests go to the server created for this
        // test.
        NetworkingSettings.putString(ACCOUNT_MANAGEMENT_BASE_URL, server.baseUrl())
        // The shadowed connectivity manager reports the active network as having internet
        // capability, so the flow treats the device as online.
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
        val jwt = com.belvarex.host.jwt()
        val user = User(uuid = UUID.fromString(uuid), region = Region.UNITED_STATES, username = "jordan77")
        // Both stores run to completion before any test step, so the flow starts with the user
        // already signed in.
        runBlocking {
            // The same token serves as both the access and the refresh token, with an expiry of
            // 3600 seconds.
            app.getAppComponent().tokensManager().storeTokens(OidcResponse("openid", 3600, "Bearer", jwt, jwt, "access"))
            app.getAppComponent().userManager().storeUser(User.JsonFactory.toJson(user)!!.toResponseBody())
        }
    }

    @After
    fun stop() {
        server.stop()
        NetworkingSettings.remove(ACCOUNT_MANAGEMENT_BASE_URL)
    }

    private fun composeView(activity: Activity): View {
        var view: View = activity.findViewById<ViewGroup>(android.R.id.content)
        // Walks first children down from the content view until it reaches the Compose root. The
        // cast throws if a level on that path is not a ViewGroup.
        while (view !is ViewRootForTest) view = (view as ViewGroup).getChildAt(0)
        return view
    }

    /**
     * Flattens the semantics tree in pre-order: the node itself, then each child's subtree.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /** Taps the middle of the element that shows [text], as a finger would. */
    private fun tap(activity: Activity, text: String) {
        val view = composeView(activity)
        // Takes the first node whose Text list holds exactly text, and throws if none does.
        val node = nodes((view as ViewRootForTest).semanticsOwner.rootSemanticsNode).first { n ->
            n.config.getOrElseNullable(SemanticsProperties.Text) { null }?.any { it.text == text } == true
        }
        // The bounds are in the root's coordinates, which are the coordinates of the view that
        // receives the touch events.
        val bounds = node.boundsInRoot
        val x = bounds.center.x
        val y = bounds.center.y
        val down = SystemClock.uptimeMillis()
        // A down and an up at the same point, 50 ms apart, form a single tap.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    /** Types into the screen's text field, as the keyboard's input does. */
    private fun type(activity: Activity, text: String) {
        val view = composeView(activity) as ViewRootForTest
        // Assumes the screen has one text field: the first node exposing SetText is taken.
        val field = nodes(view.semanticsOwner.rootSemanticsNode).first { SemanticsActions.SetText in it.config }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        // Running the looper lets the new text recompose before the next step reads the screen.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The flow as the manage-account and registered-user screens open it, up to the typed confirmation. */
    private fun confirmedDeletion(): AccountDeletionActivity {
        // A plain set-up activity is only the launcher; the intent it starts is taken back from
        // the shadowed application and used to build the deletion screen.
        val opener = Robolectric.buildActivity(Activity::class.java).setup().get()
        openAccountDeletionActivity(opener, username = "jordan77", lapsedUser = false)
        val intent: Intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(AccountDeletionActivity::class.java, intent).setup().get()
        wakeComposeDispatcher()
        shadowOf(Looper.getMainLooper()).idle()
        // The flow must begin on the disclaimer before Continue is tapped.
        assertEquals(AccountDeletionScreen.Disclaimer, activity.deleteAccountScreen.value)

        tap(activity, activity.getString(R.string.account_deletion_continue))
        // The switch to Confirmation is not synchronous with the tap, so it is polled for.
        waitFor("confirmation") { activity.deleteAccountScreen.value == AccountDeletionScreen.Confirmation }
        type(activity, activity.getString(R.string.account_deletion_delete_account_confirmation_term))
        return activity
    }

    @Test
    fun confirmingTheDeletionAnonymizesTheMemberAndSignsThemOut() {
        // The logout's plugins block (the workshop cache's waits on a write that may need the main thread to finish).
        var pluginsOnMain: Boolean? = null
        Plugins.add(object : LogoutPlugin() {
            override fun invoke(input: AndroidPlugin.Input<User>) { pluginsOnMain = Looper.myLooper() == Looper.getMainLooper() }
        })
        val activity = confirmedDeletion()
        tap(activity, activity.getString(R.string.account_deletion_permanently_delete_account))
        waitFor("deleted screen") { activity.deleteAccountScreen.value == AccountDeletionScreen.Deleted }
        // Exactly one anonymization, for this member's uuid.
        assertEquals(listOf(uuid), server.anonymized())
        // The member whose account is gone is signed out: the next start does not open the app as them.
        waitFor("signed out") { !app.getAppComponent().authFacade().isLoggedIn() }
        // false also fails if no logout plugin ran, since the value would still be null.
        assertEquals(false, pluginsOnMain)
    }

    @Test
    fun theKeyboardsDoneDoesNotDeleteWithoutTheTypedTerm() {
        val activity = confirmedDeletion()
        // Replaces the confirmation term with other text before the done action.
        type(activity, "delete")
        val view = composeView(activity) as ViewRootForTest
        val field = nodes(view.semanticsOwner.rootSemanticsNode).first { SemanticsActions.OnImeAction in it.config }
        // Invokes the field's keyboard action directly, as pressing done would.
        field.config[SemanticsActions.OnImeAction].action!!.invoke()
        // There is no state change to wait for, so the looper runs 40 times, 50 ms apart, about
        // two seconds, giving a deletion request time to happen before the checks.
        repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        assertEquals(AccountDeletionScreen.Confirmation, activity.deleteAccountScreen.value)
        assertEquals(emptyList<String>(), server.anonymized())
    }

    @Test
    fun aFailedDeletionIsToldAndTheConfirmationStays() {
        val activity = confirmedDeletion()
        // With the server gone the delete request fails, which drives the error path.
        server.stop()
        tap(activity, activity.getString(R.string.account_deletion_permanently_delete_account))
        waitFor("error") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The dialog's standard message view holds the text shown to the member.
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
        assertEquals(activity.getString(R.string.account_management_generic_error), message)
        assertEquals(AccountDeletionScreen.Confirmation, activity.deleteAccountScreen.value)
        assertEquals(emptyList<String>(), server.anonymized())
    }
}
