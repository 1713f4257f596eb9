/*
 * Opens EditPostActivity the way a feed does. The post is handed to PostUploadManager through
 * EditPostUseCaseImpl.setEditPost, then a plain ComponentActivity starts the screen for a result,
 * and the intent it started is used to build the screen. Each test itself clears
 * CommunitySingleton before pointing the base URLs and signing in; it then builds a
 * PostUploadFactory on one authenticated Retrofit. The first test saves new words and waits until
 * the server holds them and the screen finishes with RESULT_OK. The second test fixes Joda's clock
 * on New Year's Eve and reads the date row of the options list.
 */
package com.belvarex.community.connect

import android.app.Activity
import android.view.View.MeasureSpec
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.community.R
import com.belvarex.community.client.COMMUNITY_BASE_URL
import com.belvarex.community.client.communityClient
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.connect.post.EditPostActivity
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.data.network.PostService
import com.belvarex.community.post.domain.impl.EditPostUseCaseImpl
import com.belvarex.community.preference.settings.ConnectSettingsPreferences
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.AppHost
import com.belvarex.host.offMain
import com.belvarex.host.waitFor
import com.belvarex.networking.Host
import com.belvarex.networking.NetworkingSettings
import com.belvarex.postmanager.PostUploadFactory
import com.belvarex.postmanager.PostUploadManager
import com.belvarex.postmanager.data.MediaRepository
import com.belvarex.postmanager.data.MediaService
import com.belvarex.postmanager.data.PostRepository
import com.belvarex.postmanager.domain.PostUseCase
import com.belvarex.postmanager.repository.PostUploadPreferencesRepository
import com.squareup.moshi.Moshi
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.converter.moshi.MoshiConverterFactory
import standin.community.CommunityServer
import standin.signin.SignInServer

/**
 * A post's edit screen, as a feed opens it: new words saved reach the server, and the screen closes with the post; a
 * held post's date reads tomorrow on the day before, a year's last day too.
 */
@RunWith(RobolectricTestRunner::class)
class EditPostScreenTest {

    private val server = CommunityServer()
    private val signIn = SignInServer().addAccount("kim", "Secret123", "en-US", "online")
    private val app = AppHost().application

    @After
    fun stop() {
        PostUploadManager.postUploadProvider = null
        offMain { app.getAppComponent().authFacade().logoutInternal(app) }
        NetworkingSettings.remove(COMMUNITY_BASE_URL)
        NetworkingSettings.remove(SIGN_IN_BASE_URL)
        server.stop()
        signIn.stop()
    }

    @Test
    fun newWordsSavedReachTheServer() {
        // The graph is kept process-wide; an earlier test's app may have built it with its own member.
        CommunitySingleton.logout()
        // The servers are pointed at and kim signs in only after the logout above.
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        NetworkingSettings.putString(COMMUNITY_BASE_URL, server.baseUrl())
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        server.post("First words", null)
        // The server holds just the one post, so single() gives its uuid.
        val uuid = server.posts().keys.single()
        val retrofit = app.getAppComponent().authRetrofitFactory()
            .getRetrofit(Host.CONNECT.baseUrl, MoshiConverterFactory.create(), initBuilder = ::communityClient)
        val posts = PostRepository(retrofit.create(PostService::class.java))
        val factory = PostUploadFactory(PostUseCase(posts), MediaRepository(retrofit.create(MediaService::class.java)),
            PostUploadPreferencesRepository(app.getAppComponent().userPreferencesManager(), Moshi.Builder().build()),
            app, posts, ConnectSettingsPreferences(app))
        // The feed's edit: the post handed to the post manager, then the screen opened for its result.
        EditPostUseCaseImpl(PostUploadManager, factory).setEditPost(Post(uuid = uuid, content = "First words"))
        // A bare ComponentActivity is the caller, so the shadow records the intent it starts.
        val feed = Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).setup().get()
        EditPostActivity.startActivity(feed)
        // The screen is built from the very intent the caller started, so it gets the same extras
        // a real launch would.
        val screen = Robolectric.buildActivity(EditPostActivity::class.java,
            shadowOf(feed).nextStartedActivityForResult.intent).setup().get()

        screen.findViewById<EditText>(R.id.post_content).setText("Better words")
        screen.findViewById<android.view.View>(R.id.saveButton).performClick()
        // The save is asynchronous, so the test polls the server's copy until its content changes.
        waitFor("the edit saved") { server.posts().getValue(uuid).get("content").asString == "Better words" }
        waitFor("the edit screen closed") { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun onNewYearsEveAPostHeldForNewYearsDayReadsTomorrow() {
        CommunitySingleton.logout()
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        NetworkingSettings.putString(COMMUNITY_BASE_URL, server.baseUrl())
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        // Noon on 31 December of the current year; newYearsDay is the next day at 09:00, for
        // example 31 Dec 12:00 then 1 Jan 09:00, 21 hours later and in the next year.
        val eve = DateTime(DateTime.now().year, 12, 31, 12, 0)
        val newYearsDay = eve.plusDays(1).withHourOfDay(9)
        // The post's date is given in seconds: millis / 1000.
        server.post("Party at nine", null, newYearsDay.millis / 1000)
        val uuid = server.posts().keys.single()
        val retrofit = app.getAppComponent().authRetrofitFactory()
            .getRetrofit(Host.CONNECT.baseUrl, MoshiConverterFactory.create(), initBuilder = ::communityClient)
        val posts = PostRepository(retrofit.create(PostService::class.java))
        val factory = PostUploadFactory(PostUseCase(posts), MediaRepository(retrofit.create(MediaService::class.java)),
            PostUploadPreferencesRepository(app.getAppComponent().userPreferencesManager(), Moshi.Builder().build()),
            app, posts, ConnectSettingsPreferences(app))
        // The clock stands on New Year's Eve while the held post's edit screen shows its date.
        DateTimeUtils.setCurrentMillisFixed(eve.millis)
        try {
            // The post handed to the edit screen carries the same date in seconds as the server's
            // copy.
            EditPostUseCaseImpl(PostUploadManager, factory)
                .setEditPost(Post(uuid = uuid, content = "Party at nine", date = newYearsDay.millis / 1000))
            val feed = Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).setup().get()
            EditPostActivity.startActivity(feed)
            val screen = Robolectric.buildActivity(EditPostActivity::class.java,
                shadowOf(feed).nextStartedActivityForResult.intent).setup().get()

            val options = screen.findViewById<RecyclerView>(R.id.options_list)
            // The RecyclerView is measured at 480 wide and at most 1600 high, then laid out, so
            // that its view holders exist for findViewHolderForAdapterPosition.
            options.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1600, MeasureSpec.AT_MOST))
            options.layout(0, 0, 480, options.measuredHeight)
            // Position 0 of the options list holds the date row.
            val date = options.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.setDateTimeText)
            // The expected text is community_tomorrow_hour filled with 09:00 formatted as "h:mma",
            // which gives "9:00AM".
            assertEquals(app.getString(R.string.community_tomorrow_hour, newYearsDay.toString("h:mma")), date.text.toString())
        } finally {
            // Joda's clock is process-wide, so it is restored in finally even when the assertion
            // fails.
            DateTimeUtils.setCurrentMillisSystem()
        }
    }
}
