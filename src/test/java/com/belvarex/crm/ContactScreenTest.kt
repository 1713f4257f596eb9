/*
 * Opens the contact activity under Robolectric against a local content server loaded with four
 * contacts spread over two markets and three audiences. setUp logs the CRM singleton out, signs in
 * a United States user and points the web base URL at the server. tearDown disposes of any contact
 * screen, pumps the looper, removes the URL and stops the server. The main test checks the list
 * filtering, the call screen and its dial intent, back navigation and the email form. The other
 * test swaps in a server without contacts and expects the error snackbar and an empty list.
 */
package com.belvarex.crm

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.belvarex.crm.common.ui.CRMSingleton
import com.belvarex.crm.contact.contactlist.ui.ContactUsFragment
import com.belvarex.crm.contact.issue.call.ui.IssueHelpCallFragment
import com.belvarex.crm.contact.issue.email.ui.IssueHelpEmailFragment
import com.belvarex.crm.contact.ui.ContactActivity
import com.belvarex.crm.dagger.WWW_BASE_URL
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.signIn
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.cmx.CmxServer

/** The help centre's contact screen, opened as Contact us opens it, on the market's contacts file at the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ContactScreenTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * The us market gets one contact each for the all, member and nonmember audiences, and ca gets
     * one contact for all. A null email with a phone makes a call contact, and an email with a
     * null phone makes an email contact.
     */
    private val server = CmxServer()
        .addContact("us", "all", "billing", null, "5551234", "Call us about billing", "Mon-Fri 9-5", 2)
        .addContact("us", "member", "my order", "help@wellnessbrand.example", null, "Write to us", "We answer in a day", 1)
        .addContact("us", "nonmember", "joining", null, "5550000", "Join us", "Any day", 3)
        .addContact("ca", "all", "canada", null, "5559999", "Call Canada", "Any day", 1)
    /**
     * Held so that tearDown can destroy whichever contact screen a test started.
     */
    private var contact: ActivityController<ContactActivity>? = null

    @Before
    fun setUp() {
        CRMSingleton.logout()
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "robin42")) }
        NetworkingSettings.putString(WWW_BASE_URL, server.baseUrl())
    }

    @After
    fun tearDown() {
        contact?.pause()?.stop()?.destroy()
        pumpMainLooper()
        NetworkingSettings.remove(WWW_BASE_URL)
        server.stop()
        CRMSingleton.logout()
    }

    @Test
    fun theMarketsMemberContactsAreListedAndEachOpensItsCallOrEmailScreen() {
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        ContactActivity.startContactUs(launcher)
        // The intent that startContactUs fired is read off the launcher's shadow and used to build
        // the screen, so the screen gets exactly what Contact us passes.
        contact = Robolectric.buildActivity(ContactActivity::class.java, shadowOf(launcher).nextStartedActivity).setup()
        val screen = contact!!.get()
        val list = screen.findViewById<RecyclerView>(android.R.id.list)
        // The member's market (us), less the contacts for non-members.
        waitFor("the contacts") { list.adapter?.itemCount == 2 }
        list.measure(0, 0)
        list.layout(0, 0, 480, 800)
        // The titles are compared as a set, so the row order does not matter. They show
        // capitalised, so billing from the server appears as Billing.
        assertEquals(setOf("Billing", "My order"), (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.contact_title).text.toString() }.toSet())

        // A contact without an email: its call screen, whose button dials its number.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_DIAL, Uri.parse("tel:5551234")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "dialer"; name = "Dialer" } })
        row(list, "Billing").performClick()
        // The fragment swaps in asynchronously and fills its title later, so the test waits for a
        // non-empty title, not just for the fragment type.
        waitFor("the call screen") { (current(screen) as? IssueHelpCallFragment)?.view?.findViewById<TextView>(R.id.txt_call_title)?.text?.isNotEmpty() == true }
        val call = current(screen)!!.requireView()
        assertEquals("Call us about billing", call.findViewById<TextView>(R.id.txt_call_title).text.toString())
        assertEquals("Mon-Fri 9-5", call.findViewById<TextView>(R.id.txt_call_subtitle).text.toString())
        call.findViewById<View>(R.id.btn_call_now).performClick()
        waitFor("the dialer") { shadowOf(screen).peekNextStartedActivity() != null }
        val dial = shadowOf(screen).nextStartedActivity
        // The action and the data are compared as one pair, so a failure shows both.
        assertEquals(Intent.ACTION_DIAL to "tel:5551234", dial.action to dial.dataString)

        // Back to the list; a contact with an email opens the email form.
        screen.onBackPressed()
        // The pump lets the back-stack change run before the container is checked for the list
        // fragment.
        pumpMainLooper()
        assertEquals(ContactUsFragment::class.java, current(screen)!!::class.java)
        row(list, "My order").performClick()
        waitFor("the email form") { current(screen) is IssueHelpEmailFragment }
    }

    @Test
    fun aMarketWithoutAContactsFileShowsTheErrorAndNoContacts() {
        // A server with no contacts added, which gives the market no contacts file.
        val empty = CmxServer()
        NetworkingSettings.putString(WWW_BASE_URL, empty.baseUrl())
        // The try/finally stops this extra server even when an assertion fails, since tearDown
        // only stops the class's own server.
        try {
            // Built from a plain intent, without the intent that startContactUs would build.
            contact = Robolectric.buildActivity(ContactActivity::class.java, Intent(app, ContactActivity::class.java)).setup()
            val screen = contact!!.get()
            // A lambda, so the snackbar's text view is looked up anew on each poll.
            val message = { screen.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) }
            waitFor("the error") { message() != null }
            assertEquals(app.getString(R.string.generic_error_title), message().text.toString())
            // The adapter exists but holds no rows.
            assertEquals(0, screen.findViewById<RecyclerView>(android.R.id.list).adapter!!.itemCount)
        } finally {
            empty.stop()
        }
    }

    /**
     * The fragment currently shown in the screen's container, or null when there is none.
     */
    private fun current(screen: ContactActivity) = screen.supportFragmentManager.findFragmentById(R.id.container)

    /**
     * single throws when no row, or more than one row, has the title, so a duplicated title fails
     * the test as well.
     */
    private fun row(list: RecyclerView, title: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.single { it.findViewById<TextView>(R.id.contact_title).text.toString() == title }
}
