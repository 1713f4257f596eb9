/*
 * Exercises the profile editor's avatar path against two local servers: one for sign-in and one
 * for the community API. The first test answers the editor's gallery request by hand with a file
 * path. It then waits for exactly one upload under users/, for the bearer's avatar to point at it,
 * and for the sign-in server's identity fields to mention the stored image. The second test starts
 * the editor with the avatar flag set and checks that the gallery is asked for once, with no
 * second request after a recreate. Every controller is collected in screens so the teardown can
 * destroy it before signing out and stopping the servers.
 */
package com.belvarex.community.common

import android.content.Intent
import android.content.pm.PackageManager
import com.belvarex.community.client.COMMUNITY_BASE_URL
import com.belvarex.community.common.settings.editprofile.ui.EditProfileActivity
import com.belvarex.community.connect.posting.gallery.ui.GalleryActivity
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.AppHost
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.community.CommunityServer
import standin.signin.SignInServer

/** The profile editor's picture: the gallery's picture is uploaded, kept as the member's image and made its Connect avatar. */
@RunWith(RobolectricTestRunner::class)
class EditProfilePictureScreenTest {

    private val server = CommunityServer()
    private val signIn = SignInServer().addAccount("kim", "Secret123", "en-US", "online")
    private val app = AppHost().application
    /**
     * Controllers collected here are taken through pause, stop and destroy in stop().
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        screens.forEach { it.pause().stop().destroy() }
        // Runs what the destruction posted to the main looper before the sign-out and server
        // shutdown.
        pumpMainLooper()
        offMain { app.getAppComponent().authFacade().logoutInternal(app) }
        NetworkingSettings.remove(COMMUNITY_BASE_URL)
        NetworkingSettings.remove(SIGN_IN_BASE_URL)
        server.stop()
        signIn.stop()
    }

    @Test
    fun aPicturePickedIsUploadedAndBecomesTheAvatar() {
        CommunitySingleton.logout()
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        NetworkingSettings.putString(COMMUNITY_BASE_URL, server.baseUrl())
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        // The camera feature is reported as present while the editor's picture choice is driven.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        val profile = Robolectric.buildActivity(EditProfileActivity::class.java).also { screens += it }.setup().get()

        // The editor answers by asking for a GalleryActivity result. No gallery actually runs: the
        // next lines read that request and answer it by hand.
        profile.onEditAvatar(true)
        val asked = shadowOf(profile).nextStartedActivityForResult
        assertEquals(GalleryActivity::class.java.name, asked.intent.component?.className)
        // 256 bytes whose values run 0 through 127, then -128 through -1 once converted to Byte.
        // Only their arrival as an upload is checked, not their content.
        val picture = File(app.cacheDir, "me.jpg").apply { writeBytes(ByteArray(256) { it.toByte() }) }
        // Answers the recorded request with the file's path under "arg_media_path", as the gallery
        // returns it.
        shadowOf(profile).receiveResult(asked.intent, android.app.Activity.RESULT_OK, Intent().putExtra("arg_media_path", picture.path))

        waitFor("the avatar set", step = ::pumpMainLooper) {
            // Both conditions hold only once there is exactly one upload and the last bearer's
            // avatar equals the community base URL, a slash and that upload's key.
            server.uploads().size == 1 && server.avatar(server.lastBearer()) == server.baseUrl() + "/" + server.uploads().single()
        }
        assertTrue(server.uploads().single().startsWith("users/"))
        val image = signIn.uploads.single()
        // Escaped slashes (\/) in the field's text are turned back into / first, so a JSON-escaped
        // path still matches the stored image name.
        assertTrue("kept as the member's image", signIn.identityFields("kim").any { it.toString().replace("\\/", "/").contains(image) })
    }

    @Test
    fun thePickerOpenedForTheAvatarOpensOnceThroughARotation() {
        CommunitySingleton.logout()
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        NetworkingSettings.putString(COMMUNITY_BASE_URL, server.baseUrl())
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        val screen = Robolectric.buildActivity(EditProfileActivity::class.java,
            EditProfileActivity.newIntent(app).putExtra("ARG_USER_EDIT_AVATAR", true)).also { screens += it }.setup()
        // With ARG_USER_EDIT_AVATAR set, setup alone starts the gallery, with no tap.
        assertEquals(GalleryActivity::class.java.name, shadowOf(screen.get()).nextStartedActivityForResult.intent.component?.className)

        // the device turns while the gallery is open
        screen.recreate()
        // Runs work the recreated instance posted, then checks that it started nothing: the
        // gallery opened before the recreate must not be asked for again.
        pumpMainLooper()
        assertNull(shadowOf(screen.get()).nextStartedActivityForResult)
    }
}
