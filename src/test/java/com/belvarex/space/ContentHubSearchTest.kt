package com.belvarex.space

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.signIn
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.space.common.SpaceSingleton
import com.belvarex.space.contenthub.common.dagger.CONTENT_HUB_BASE_URL
import com.belvarex.space.contenthub.landing.ui.ContentHubSecondaryPageActivity
import com.belvarex.space.contenthub.landing.ui.item.ContentHubSearchItem
import com.belvarex.space.contenthub.search.ui.ContentHubSearchActivity
import com.belvarex.space.databinding.IncludeSearchCardBinding
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.content.ContentServer
import java.util.UUID

/** The content hub's search card opens the search screen, which starts on its initial state. */
@RunWith(RobolectricTestRunner::class)
class ContentHubSearchTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = ContentServer()

    @After
    fun tearDown() {
        SpaceSingleton.logout()
        NetworkingSettings.remove(CONTENT_HUB_BASE_URL)
        server.stop()
    }

    @Test
    fun theSearchCardOpensTheSearchScreen() {
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "robin42")) }
        NetworkingSettings.putString(CONTENT_HUB_BASE_URL, server.baseUrl())
        server.putSecondaryPage("walk-talks", JSONArray())
        val page = Robolectric.buildActivity(ContentHubSecondaryPageActivity::class.java,
            ContentHubSecondaryPageActivity.getIntent(app, "walk-talks", "Walk talks")).setup().get()

        val card = LayoutInflater.from(page).inflate(R.layout.include_search_card, null)
        ContentHubSearchItem().bind(IncludeSearchCardBinding.bind(card), 0)
        card.performClick()
        val opened = shadowOf(page).nextStartedActivity
        assertEquals(ContentHubSearchActivity::class.java.name, opened.component?.className)

        val search = Robolectric.buildActivity(ContentHubSearchActivity::class.java, opened).setup().get()
        pumpMainLooper()
        assertEquals(View.VISIBLE, search.findViewById<View>(R.id.initialSearchGroup).visibility)
        assertEquals(View.GONE, search.findViewById<View>(R.id.errorGroup).visibility)
    }
}
