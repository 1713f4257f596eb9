package com.belvarex.crm

import com.belvarex.host.jwt
import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.belvarex.crm.article.model.Article
import com.belvarex.crm.article.search.ArticlesViewModel
import com.belvarex.crm.common.model.ResourceProvider
import com.belvarex.crm.common.ui.CRMSingleton
import com.belvarex.crm.dagger.CMX_BASE_URL
import com.belvarex.foundation.auth.networking.oidc.OidcResponse
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.cmx.CmxServer

/**
 * The help centre's article search as its screen runs it (the articles view model on the CRM component's client),
 * against the help search's stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class HelpArticlesTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val server = CmxServer()
        .addArticle("1", "Tracking points", "How points are counted", "Every food has its points.", "Food", "M")
        .addArticle("2", "Resetting your password", "Sign-in help", "Open the sign-in screen and reset it.", "Account", "M")

    @Before
    fun signInAndPointAtStandIn() = runBlocking {
        CRMSingleton.logout()
        NetworkingSettings.putString(CMX_BASE_URL, server.baseUrl())
        val token = jwt()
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
        val results = viewModel.getSearchArticlesObservable()

        viewModel.getArticles("password", false)
        waitFor("the matching article", timeoutMs = 30_000) { results.value != null }
        assertEquals(listOf("Resetting your password"), results.value!!.map { (it as Article).title })

        viewModel.contactUsOptionsVisibility.set(View.VISIBLE)
        viewModel.getArticles("zumba", false)
        waitFor("no results", timeoutMs = 30_000) { results.value!!.isEmpty() }
        assertEquals(View.GONE, viewModel.contactUsOptionsVisibility.get())
        assertEquals(View.GONE, viewModel.showMoreButtonVisibility.get())
    }

    /** A token of the sign-in service, valid for an hour. */
}
