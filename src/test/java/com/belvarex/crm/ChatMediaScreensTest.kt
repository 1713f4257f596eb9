/*
 * Drives the media selector and camera activities under Robolectric, after signing a user in and
 * granting storage and camera permissions. The first test clicks the selector's camera icon and
 * checks that the camera activity was started for a result. It then feeds a picture URI back and
 * expects the selector to finish with that URI as its own result. The second test opens the camera
 * directly, cycles its flash button once and takes a photo. It expects the camera to finish with a
 * result that points at a non-empty file.
 */
package com.belvarex.crm

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import com.belvarex.crm.camera.media.MediaSelectorActivity
import com.belvarex.crm.camera.ui.CameraActivity
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.host.offMain
import com.belvarex.host.signIn
import com.belvarex.networking.Region
import java.io.File
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The coach chat's media picker and camera, as the chat starts them. */
@RunWith(RobolectricTestRunner::class)
class ChatMediaScreensTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "robin42")) }
        // The permissions are granted on the application's shadow before any screen is built, so
        // both screens find them already granted.
        shadowOf(app).grantPermissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA
        )
    }

    @Test
    fun theCameraSourceOpensTheCameraAndItsPictureIsHandedBack() {
        val controller = Robolectric.buildActivity(MediaSelectorActivity::class.java).setup()
        val selector = controller.get()
        selector.findViewById<View>(R.id.camera_icon).performClick()

        // The camera is started for a result. The test hands a result back itself with
        // receiveResult and never runs the camera activity from this intent.
        val started = shadowOf(selector).nextStartedActivityForResult
        assertEquals(CameraActivity::class.java.name, started.intent.component!!.className)
        val picture = Uri.parse("file:///pictures/chat_1.jpg")
        // RESULT_OK and an intent whose data is the picture URI, which the selector is expected to
        // pass on unchanged.
        shadowOf(selector).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(picture))

        assertTrue(selector.isFinishing)
        assertEquals(picture, shadowOf(selector).resultIntent.data)
    }

    @Test
    fun theCameraCyclesItsFlashAndReturnsTheSavedPicture() {
        val camera = Robolectric.buildActivity(CameraActivity::class.java, Intent(app, CameraActivity::class.java)).setup().get()
        val flash = camera.supportActionBar!!.customView.findViewById<ImageView>(R.id.flash_mode)
        // The flash mode is read from the button's content description: it starts on auto, and a
        // single click moves it to off.
        assertEquals(camera.getString(R.string.chat_camera_flash_auto), flash.contentDescription)
        flash.performClick()
        assertEquals(camera.getString(R.string.flash_off), flash.contentDescription)

        camera.findViewById<View>(R.id.photo_capture).performClick()

        assertTrue(camera.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(camera).resultCode)
        // The returned URI's path must name a file that exists on disk and holds at least one
        // byte.
        assertTrue(File(shadowOf(camera).resultIntent.data!!.path!!).length() > 0)
    }
}
