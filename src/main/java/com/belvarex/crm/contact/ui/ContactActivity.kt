/*
 * Hosts the contact screens in one container: a contact-us list and, for a chosen Contact, an
 * issue help screen in an email or a call variant. On a fresh start, onCreate picks the first
 * screen from the "entry_point" extra. Navigation runs on the back stack: loadContactHelpFragment
 * adds the help screen over the list and hides the list from accessibility, and goBack pops it
 * again or finishes the activity when only the list entry remains. System back goes through
 * goBack, and the email screen's checkLeavePageWarning can stop a pop. The toolbar title view is
 * cached once and rewritten after navigation.
 */
package com.belvarex.crm.contact.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.asMavericksArgs
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.coop.PendingSnackbar
import com.belvarex.coop.scope
import com.belvarex.crm.R
import com.belvarex.crm.contact.contactlist.ui.ContactUsFragment
import com.belvarex.crm.contact.issue.IssueHelpFragmentActions
import com.belvarex.crm.contact.issue.call.ui.IssueHelpCallFragment
import com.belvarex.crm.contact.issue.email.ui.IssueHelpEmailFragment
import com.belvarex.crm.contact.issue.ui.AbstractIssueHelpFragment
import com.belvarex.crm.contact.model.Contact
import com.belvarex.crm.util.CRMUtil
import com.belvarex.foundation.ui.activity.ToolbarActivity
import com.belvarex.foundation.ui.fragment.BaseFragment
import com.belvarex.foundation.ui.util.hideKeyboard

/**
 * Fragments in the container call back into the activity through the two action interfaces, which
 * initializeContactUsFragmentView, attachedFragment and showSnackbarMessage override.
 */
class ContactActivity : ToolbarActivity(), ContactUsFragment.ContactUsFragmentActions,
    IssueHelpFragmentActions {
    /**
     * Stays null unless a support action bar exists when setActionBarAppearance runs;
     * setContactTitle does nothing while it is null.
     */
    private var titleTextView: TextView? = null

    /**
     * Looked up on every read, so it reflects the fragment manager right after each transaction or
     * pop, and it is null when the container is empty.
     */
    private val currentFragment: Fragment?
        get() = supportFragmentManager.findFragmentById(R.id.container)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crm_nav)
        setActionBarAppearance(true)
        setContactTitle()

        // Only on first creation; after recreation the fragment manager restores the fragments and
        // back stack itself, so adding here again would stack duplicates.
        if (savedInstanceState == null) {
            val intent = intent
            // A missing extra falls back to the contact-us list; a value that is neither 2 nor 3
            // adds no fragment and leaves the container empty.
            val entryPoint = intent.getIntExtra("entry_point", CONTACT_US_ENTRY_POINT)
            if (entryPoint == CONTACT_US_ENTRY_POINT) {
                loadContactUsFragment()
            } else if (entryPoint == CONTACT_HELP_ENTRY_POINT) {
                // This entry requires a Contact under "issue_contact"; the cast throws if the
                // extra is absent or of another type.
                val issue = intent.getParcelableExtra<Parcelable>(
                    "issue_contact"
                ) as Contact
                loadContactHelpFragment(issue)
            }
        }
        // Registered on every creation, recreation included, because listeners are not restored
        // with the fragments.
        supportFragmentManager.addOnBackStackChangedListener { handleBackStackChanged() }
    }

    /**
     * When a pop leaves exactly one entry with the list on top, the list's radio buttons are
     * enabled again; for example, the count goes from 2 to 1 after closing a help screen.
     */
    private fun handleBackStackChanged() {
        val fragment = currentFragment
        if (supportFragmentManager.backStackEntryCount == 1 && fragment is ContactUsFragment) {
            fragment.setRadioButtonsEnabled()
        }
    }


    /**
     * A new list is added with a back-stack entry, so the list itself counts as entry 1; that is
     * why goBack pops only above one entry and otherwise finishes.
     */
    private fun loadContactUsFragment() {
        if (currentFragment is ContactUsFragment) {
            supportFragmentManager.beginTransaction().add(R.id.container, currentFragment!!)
                .commit()
        } else {
            supportFragmentManager.beginTransaction()
                .addToBackStack(ContactUsFragment::class.java.name)
                .add(
                    R.id.container, ContactUsFragment(),
                    ContactUsFragment::class.java.name
                ).commit()
        }
    }

    private fun loadContactHelpFragment(issue: Contact) {
        // If a help screen is already on top, that same instance is put back through replace with
        // a back-stack entry, and the new issue is not passed to it.
        if (currentFragment is AbstractIssueHelpFragment) {
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_up, R.anim.slide_down)
                .addToBackStack(AbstractIssueHelpFragment::class.java.name)
                .replace(R.id.container, currentFragment!!).commit()
        } else {
            // The list and its children are hidden from accessibility services while the help
            // screen covers it; goBack turns this back on.
            var fragment: Fragment
            val tag: String
            (currentFragment as? ContactUsFragment)?.view?.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
            val args = Bundle()
            args.putParcelable("issue_contact", issue)
            // A non-empty email chooses the email screen, whose arguments are built from the
            // contact by asMavericksArgs; a null or empty email chooses the call screen, which
            // gets the plain Bundle.
            if (issue.email?.isNotEmpty() == true) {
                fragment = IssueHelpEmailFragment().also { it.arguments = issue.asMavericksArgs() }
                tag = IssueHelpCallFragment::class.java.name
            } else {
                fragment = IssueHelpCallFragment().also { it.arguments = args }
                tag = IssueHelpCallFragment::class.java.name
            }
            // The help screen is added on top instead of replacing the list, so the list stays
            // underneath and shows again when this entry is popped.
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_up, R.anim.slide_down).addToBackStack(tag)
                .add(R.id.container, fragment).commit()
        }
    }

    /**
     * More than one entry means a help screen sits above the list. The pop is immediate, so
     * currentFragment afterwards is the fragment below, which is cast to ContactUsFragment; if the
     * cast or anything else throws, onBackPressed catches it.
     */
    private fun goBack() {
        if (supportFragmentManager.backStackEntryCount > 1) {
            if (currentFragment is IssueHelpEmailFragment) {
                // A true result from the email screen keeps it open and skips the pop.
                if ((currentFragment as IssueHelpEmailFragment).checkLeavePageWarning()) {
                    return
                }
            }
            setContactTitle()
            supportFragmentManager.popBackStackImmediate()
            findViewById<View>(android.R.id.content).hideKeyboard()
            (currentFragment as ContactUsFragment).view?.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_YES
        } else {
            // With the list as the only entry, or none, going back closes the activity.
            finish()
        }
    }

    /**
     * This runs the same lookup as currentFragment but casts to BaseFragment: it gives null for an
     * empty container and throws for a fragment of another type.
     */
    override val attachedFragment: BaseFragment?
        get() = supportFragmentManager.findFragmentById(R.id.container) as BaseFragment?


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true tells the menu system that the item was handled.
        var result: Boolean = false
        if (item.itemId == android.R.id.home) {

            if (currentFragment is IssueHelpEmailFragment) {
                // On the email screen the home button only asks checkLeavePageWarning and reports
                // its answer; nothing is popped here.
                result = (currentFragment as IssueHelpEmailFragment).checkLeavePageWarning()
            } else {
                onBackPressed()
                result = true
            }
        } else {
            result =super.onOptionsItemSelected(item)
        }
        return result
    }

    override fun onBackPressed() {
        // Any exception from goBack falls back to the default back handling.
        try {
            goBack()
        } catch (e: Exception) {

            super.onBackPressed()
        }

    }

    /**
     * Opens the help screen for a contact chosen outside the activity, such as on the list.
     */
    fun goToContactHelp(issue: Contact) {
        loadContactHelpFragment(issue)
    }

    override fun initializeContactUsFragmentView() {
        setContactTitle()
    }


    /**
     * fillTintedColor is forced non-null, so passing null throws.
     */
    private fun setActionBarAppearance(fillTintedColor: Boolean?) {
        val actionbar = supportActionBar
        if (actionbar != null) {
            val title: String=`$InternalALPlugin`.getStringNoDefaultValue(this,R.string.nav_app_help)
            CRMUtil.setActionBarWWAppearance(actionbar, this, title, fillTintedColor!!)
            // Expects the action bar's custom view to contain R.id.title_textView; caching it lets
            // setContactTitle reset the title later.
            titleTextView = actionbar.customView.findViewById(R.id.title_textView)
            setContactTitle()
        }
    }

    private fun setContactTitle() {
        val titleTextView = titleTextView
        if (titleTextView != null) {
            `$InternalALPlugin`.setText(titleTextView,R.string.nav_app_help)
        }
    }

    /**
     * Queues the snackbar in this activity's scope and returns it so the caller keeps a handle.
     */
    override fun showSnackbarMessage(message: CharSequence): PendingSnackbar {
        val snackbar = PendingSnackbar(message)
        snackbar.scope(this).queue()
        return snackbar
    }

    // Augment the context with Sydalio
    override fun attachBaseContext(newBase: Context) {
        // The base context is wrapped so that string lookups go through the Sydalio plugin.
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    override fun onPointerCaptureChanged(hasCapture: Boolean) {
        // Left blank
    }

    // Pass view creation on to the Sydalio plugin
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // The plugin sees each view creation first; its result is discarded and the framework's
        // view is returned.
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }

    companion object {


        /**
         * These are values of the "entry_point" extra, and 2 is also the default when the extra is
         * missing.
         */
        private val CONTACT_US_ENTRY_POINT = 2
        private val CONTACT_HELP_ENTRY_POINT = 3

        /**
         * With a null context no activity is started, because the startActivity call is skipped.
         */
        fun startContactUs(context: Context?) {
            val intent = Intent(context, ContactActivity::class.java)
            intent.putExtra("entry_point", CONTACT_US_ENTRY_POINT)
            context?.startActivity(intent)
        }


    }
}
