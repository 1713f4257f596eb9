/*
 * Writes to PersistentPreferencesManager, TempPreferencesManager and the user manager, then reads
 * back through another instance or through the app component's, checking that the stores share
 * their data. It also checks that a named store is kept apart from the default one and that
 * TempPreferencesManager.reset clears only the temp store. A further check confirms that a null
 * write removes a value.
 */
package com.belvarex.foundation.manager

import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation_util.SharedPreferencesType
import com.belvarex.foundation_util.get
import com.belvarex.foundation_util.put
import com.belvarex.networking.Region
import java.util.Date
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The local stores, as the app's component hands them out: what is written reads back. */
@RunWith(RobolectricTestRunner::class)
class PreferencesStoresTest {

    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val component = app.getAppComponent()

    @Test
    fun persistentValuesReadBackThroughAnotherInstance() {
        val date = Date(1_700_000_000_000)
        PersistentPreferencesManager(app).apply {
            putStringSync("name", "kim")
            putBoolean("seen", true)
            putStringSet("tags", setOf("a", "b"))
            putDate("since", date)
        }

        // The component's instance reads what a separately built instance wrote, so both use the
        // same stored data.
        val stored = component.persistentPreferencesManager()
        assertEquals("kim", stored.getString("name", null))
        assertEquals(true, stored.getBoolean("seen", false))
        assertEquals(setOf("a", "b"), stored.getStringSet("tags", null))
        assertEquals(date, stored.getDate("since", Date(0)))

        stored.putDate("since", null)
        // Writing null removes the date, so a fresh instance returns the default.
        assertEquals(Date(0), PersistentPreferencesManager(app).getDate("since", Date(0)))
    }

    @Test
    fun scopedAndTempStoresAreSeparateAndResetClearsOnlyTemp() {
        PersistentPreferencesManager(app, "user1").putString("k", "scoped")
        PersistentPreferencesManager(app).putString("k", "shared")
        component.tempPreferencesManager().putString("k", "temp")

        // The store named "user1" keeps its own value, though the default store holds "shared"
        // under the same key.
        assertEquals("scoped", PersistentPreferencesManager(app, "user1").getString("k", null))
        assertEquals("temp", TempPreferencesManager(app).getString("k", null))

        // Clears the temp store alone; the default persistent value survives.
        TempPreferencesManager.reset(app)

        assertNull(TempPreferencesManager(app).getString("k", null))
        assertEquals("shared", PersistentPreferencesManager(app).getString("k", null))
    }

    @Test
    fun typedUriReadsBackAndNullRemovesIt() {
        val temp = TempPreferencesManager(app)
        // The query string is part of what must read back.
        val link = Uri.parse("app://offers.test/week?utm_source=x")

        temp.put(SharedPreferencesType.Extended.Uri, "deep_link", link)
        assertEquals(link, TempPreferencesManager(app).get(SharedPreferencesType.Extended.Uri, "deep_link"))

        temp.put(SharedPreferencesType.Extended.Uri, "deep_link", null)
        assertFalse(temp.contains("deep_link"))
        // A missing Uri reads back as Uri.EMPTY, not null.
        assertEquals(Uri.EMPTY, temp.get(SharedPreferencesType.Extended.Uri, "deep_link"))
    }

    @Test
    fun storedUserReadsBackUntilCleared() {
        val users = component.userManager()
        val user = User(region = Region.UNITED_KINGDOM, username = "kim", firstName = "Kim")

        // storeUser takes the user's JSON as a response body and is a suspend call, hence
        // runBlocking.
        runBlocking { users.storeUser(User.JsonFactory.toJson(user)!!.toResponseBody()) }

        val read = users.getUserBlocking()!!
        // Compared field by field rather than as whole objects.
        assertEquals(listOf(user.uuid, user.username, user.firstName, user.region), listOf(read.uuid, read.username, read.firstName, read.region))
        // The Single from getUser yields the same user as the blocking read.
        assertEquals(read, users.getUser().blockingGet())

        runBlocking { users.clearUser() }
        assertNull(users.getUserBlocking())
    }
}
