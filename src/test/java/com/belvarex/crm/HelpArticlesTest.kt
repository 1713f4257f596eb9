/*
 * Exercises the articles view model and the article detail screen against a local content server
 * holding two articles. Before each test, the CRM singleton is logged out, its base URL points at
 * the server, and a freshly built token pair is stored. The view model is built directly on the
 * CRM component's client, and the tests poll or record its search, loading and snackbar streams.
 * The detail test also turns the contact-us experiment flag on through a second local server. It
 * turns the flag off again in finally, since those flags are process-wide.
 */
package com.belvarex.crm

import com.belvarex.host.jwt
import android.app.Activity
import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.crm.article.detail.ArticleDetailActivity
import com.belvarex.crm.article.model.Article
import com.belvarex.crm.article.search.ArticlesViewModel
import com.belvarex.crm.chat.plugins.ChatFeature
import com.belvarex.crm.common.model.ResourceProvider
import com.belvarex.crm.common.ui.CRMSingleton
import com.belvarex.crm.contact.ui.ContactActivity
import com.belvarex.crm.dagger.CMX_BASE_URL
import com.belvarex.foundation.auth.networking.oidc.OidcResponse
import com.belvarex.foundation.getAppComponent
import com.belvarex.experiment.ExperimentApi
import com.belvarex.experiment.api.EXPERIMENT_BASE_URL
import com.belvarex.host.offMain
import com.belvarex.host.waitFor
import com.belvarex.networking.Region
import com.belvarex.networking.NetworkingSettings
import kotlinx.coroutines.runBlocking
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
import standin.experiment.ExperimentServer

/**
 * The help centre's article search as its screen runs it (the articles view model on the CRM component's client),
 * against the help search's stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class HelpArticlesTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Two articles in different categories: the password search matches the second, and the points
     * search matches the first.
     */
    private val server = CmxServer()
        .addArticle("1", "Tracking points", "How points are counted", "Every food has its points.", "Food", "M")
        .addArticle("2", "Resetting your password", "Sign-in help", "Open the sign-in screen and reset it.", "Account", "M")

    @Before
    fun signInAndPointAtStandIn() = runBlocking {
        CRMSingleton.logout()
        NetworkingSettings.putString(CMX_BASE_URL, server.baseUrl())
        val token = jwt()
        // The same token is passed for both token arguments, with an expiry of 3600 seconds, so
        // the client has stored tokens to send.
        app.getAppComponent().tokensManager().storeTokens(OidcResponse("openid", 3600, "Bearer", token, token, "access"))
    }

    @After
    fun stop() {
        NetworkingSettings.remove(CMX_BASE_URL)
        server.stop()
        CRMSingleton.logout()
    }

    @Test
    fun searchFindsTheMatchingArticlesOrNothingAndThenHidesTheContactOptions() {
        val viewModel = ArticlesViewModel(CRMSingleton.getComponent(app).crmClient(), ResourceProvider(app))
        // Holds the latest search result list and stays null until the first search returns.
        val results = viewModel.getSearchArticlesObservable()

        viewModel.getArticles("password", false)
        // Results arrive asynchronously, so the value is polled for up to 30 s.
        waitFor("the matching article", timeoutMs = 30_000) { results.value != null }
        assertEquals(listOf("Resetting your password"), results.value!!.map { (it as Article).title })

        // The options are set to visible first, so the assertion below proves that the empty
        // search hid them.
        viewModel.contactUsOptionsVisibility.set(View.VISIBLE)
        viewModel.getArticles("zumba", false)
        // The value!! holds because the earlier search already produced a list. The wait ends when
        // the new, empty list lands.
        waitFor("no results", timeoutMs = 30_000) { results.value!!.isEmpty() }
        assertEquals(View.GONE, viewModel.contactUsOptionsVisibility.get())
        assertEquals(View.GONE, viewModel.showMoreButtonVisibility.get())
    }

    @Test
    fun aFoundArticleShowsTheOthersAsRelatedAndContactUsOpensTheContactScreen() {
        val viewModel = ArticlesViewModel(CRMSingleton.getComponent(app).crmClient(), ResourceProvider(app))
        val results = viewModel.getSearchArticlesObservable()
        viewModel.getArticles("points", false)
        waitFor("the matching article", timeoutMs = 30_000) { results.value != null }
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        // single fails unless the points search matched exactly one article, and that Article is
        // put into the detail screen's start intent.
        ArticleDetailActivity.startWith(launcher, results.value!!.single() as Article)

        // The flag is set before the detail screen is built below.
        contactUs(true)
        var detail: ActivityController<ArticleDetailActivity>? = null
        try {
            detail = Robolectric.buildActivity(ArticleDetailActivity::class.java, shadowOf(launcher).nextStartedActivity).setup()
            val screen = detail.get()
            assertEquals("Tracking points", screen.title)
            // The related articles: the service's others (less the one shown), under their header.
            val related = recyclerIn(screen.window.decorView)!!
            // A count of 2 is the header row plus the one other article, Resetting your password.
            waitFor("the related articles") { related.adapter?.itemCount == 2 }

            val buttons = ArrayList<View>()
            screen.window.decorView.findViewsWithText(buttons, app.getString(R.string.contact_us), View.FIND_VIEWS_WITH_TEXT)
            // The contact button is found by its text, and clicking it must start the contact
            // activity.
            buttons.single().performClick()
            assertEquals(ContactActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        } finally {
            // Cleanup runs even on failure: first the screen is destroyed, then the flag is turned
            // off, then the experiment URL is dropped and that server is stopped.
            detail?.pause()?.stop()?.destroy()
            contactUs(false) // process-wide flags
            NetworkingSettings.remove(EXPERIMENT_BASE_URL)
            experiments.stop()
        }
    }

    @Test
    fun aSearchThatFailsEndsTheLoading() {
        // The help search cannot be reached.
        val down = CmxServer().also { it.stop() }
        NetworkingSettings.putString(CMX_BASE_URL, down.baseUrl())
        val viewModel = ArticlesViewModel(CRMSingleton.getComponent(app).crmClient(), ResourceProvider(app))
        // test() subscribes recorders that keep every value emitted from then on.
        val loading = viewModel.getLoadingObservable().test()
        val messages = viewModel.getSnackbarObservable().test()

        viewModel.getArticles("password", false)
        waitFor("the error message", timeoutMs = 30_000) { messages.values().isNotEmpty() }
        // After subscription the loading stream emitted false exactly once and never true.
        assertEquals(listOf(false), loading.values())
    }

    /**
     * Created only on first use, so only the test that calls contactUs starts this server.
     */
    private val experiments by lazy { ExperimentServer() }

    private fun contactUs(on: Boolean) {
        // Sets the contact-us flag on the experiment server with the locale and number given here.
        // The app's features are then fetched again so the process-wide flags pick the change up.
        experiments.setFlag("en-US", 3401, ChatFeature.SELF_SERVICE_CONTACT_US.name, on)
        NetworkingSettings.putString(EXPERIMENT_BASE_URL, experiments.baseUrl())
        // The fetch runs through offMain for the United States region, which matches the flag's
        // en-US locale.
        offMain { ExperimentApi.fetchFeatures(null, region = Region.UNITED_STATES) }
    }

    /**
     * A depth-first search of the view tree that checks the view itself first and returns the
     * first RecyclerView it finds, or null when there is none.
     */
    private fun recyclerIn(view: View): RecyclerView? = view as? RecyclerView
        ?: (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { recyclerIn(group.getChildAt(it)) } }

    /** A token of the sign-in service, valid for an hour. */
}
