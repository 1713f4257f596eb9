/*
 * Covers the camera reached from the gallery's media page, driving three activities by hand under
 * Robolectric. A bare starter activity launches GalleryActivity for a result. The test builds each
 * recorded start intent into the next activity itself and feeds results back with receiveResult.
 * The picture is handed to the camera's private imageCapture field, reached by reflection, before
 * the shutter is clicked. The captured URI must then appear in the gallery's crop view, including
 * after the gallery is recreated while the camera is open; the teardown clears PostUploadManager's
 * static fields so one test's crop leaves nothing for the next.
 */
package com.belvarex.community.connect

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.camera.core.ImageCapture
import androidx.test.core.app.ApplicationProvider
import com.belvarex.community.R
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.connect.camera.CameraActivity
import com.belvarex.community.connect.posting.gallery.selectmedia.ui.MediaCropView
import com.belvarex.community.connect.posting.gallery.ui.GalleryActivity
import com.belvarex.community.connect.posting.gallery.ui.GalleryFragment
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.postmanager.PostUploadManager
import java.io.ByteArrayOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The gallery's camera: a picture taken there comes back to the gallery, selected; next crops it for the caller. */
@RunWith(RobolectricTestRunner::class)
class CameraScreenTest {

    /**
     * The application context; camera and audio permissions are granted on it rather than on an
     * activity.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() {
        // the crop leaves the picture's post in the process-wide post manager
        PostUploadManager.postUploadProvider = null
        // Both static fields are reset and CommunitySingleton logged out after every test,
        // whichever one ran.
        PostUploadManager.tempMedia = null
        CommunitySingleton.logout()
    }

    /** The gallery, as a caller starts it for a result, with the camera allowed. */
    private fun openTheGallery(): ActivityController<GalleryActivity> {
        // Logs out first because community state lives for the whole process.
        CommunitySingleton.logout()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // A bare Activity serves only as the caller. Robolectric records the intent
        // GalleryActivity.start issues instead of launching it.
        val starter = Robolectric.buildActivity(Activity::class.java).setup().get()
        GalleryActivity.start(starter, 1001, null)
        // The recorded intent is built into the real gallery, so extras set by start reach it as a
        // caller's would. pumpMainLooper then runs work posted during setup.
        return Robolectric.buildActivity(GalleryActivity::class.java, shadowOf(starter).nextStartedActivityForResult.intent)
            .setup().also { pumpMainLooper() }
    }

    /** The sensor (CameraX's stand-in) hands over the next picture; the shutter takes it. */
    private fun takeAPicture(camera: CameraActivity) {
        // A 40 by 40 bitmap compressed to PNG at quality 100 gives well-formed image bytes for the
        // capture.
        val picture = ByteArrayOutputStream().also {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        // imageCapture is private, so it is reached by reflection. The picture is handed to it
        // before the shutter so the capture has something to return.
        val imageCapture = CameraActivity::class.java.getDeclaredField("imageCapture").apply { isAccessible = true }
        (imageCapture.get(camera) as ImageCapture).showPicture(picture)
        // The click starts the capture. Pumping the looper delivers its result, so the camera can
        // set its result and finish.
        camera.findViewById<View>(R.id.capture).performClick()
        pumpMainLooper()
    }

    @Test
    fun aPictureTakenIsSelectedInTheGallery() {
        val gallery = openTheGallery().get()

        // the media page's camera item
        (gallery.supportFragmentManager.fragments.first { it is GalleryFragment } as GalleryFragment).onCameraItemClick()
        // The camera item leaves a pending request on the gallery. Its intent is copied into the
        // camera here and reused in receiveResult, so request and result pair up.
        val request = shadowOf(gallery).nextStartedActivityForResult
        assertEquals(CameraActivity::class.java.name, request.intent.component?.className)
        val camera = Robolectric.buildActivity(CameraActivity::class.java, Intent(request.intent)).setup().get()
        pumpMainLooper()

        takeAPicture(camera)
        assertTrue("the camera closes", camera.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(camera).resultCode)
        // The URI the camera returned; the gallery must show exactly this URI.
        val captured = shadowOf(camera).resultIntent.data!!

        shadowOf(gallery).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(camera).resultIntent)
        val cropView = gallery.findViewById<MediaCropView>(R.id.mediaCropView)
        // Loading into the crop view may complete later, so the URI is polled rather than read
        // once.
        waitFor("the captured picture in the crop view") { cropView.mediaCropItem.uri == captured }
        assertTrue(gallery.findViewById<Button>(R.id.nextButton).isEnabled)

        // next: the picture is cropped and handed to the caller
        gallery.findViewById<Button>(R.id.nextButton).performClick()
        // Cropping finishes the gallery. Its result is only checked to hold a
        // "gallery_selected_item" extra.
        waitFor("the gallery's result") { gallery.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).resultCode)
        assertTrue(shadowOf(gallery).resultIntent.hasExtra("gallery_selected_item"))
    }

    @Test
    fun aPictureTakenIsSelectedInTheGalleryMadeAgainMeanwhile() {
        val screen = openTheGallery()
        (screen.get().supportFragmentManager.fragments.first { it is GalleryFragment } as GalleryFragment).onCameraItemClick()
        val request = shadowOf(screen.get()).nextStartedActivityForResult

        // while the camera is open the gallery is made again (the device turned)
        screen.recreate()
        pumpMainLooper()
        val gallery = screen.get()
        val camera = Robolectric.buildActivity(CameraActivity::class.java, Intent(request.intent)).setup().get()
        pumpMainLooper()
        takeAPicture(camera)
        val captured = shadowOf(camera).resultIntent.data!!

        // The request intent comes from the old instance; the check shows the recreated gallery
        // still accepts the result for it.
        shadowOf(gallery).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(camera).resultIntent)
        val cropView = gallery.findViewById<MediaCropView>(R.id.mediaCropView)
        waitFor("the captured picture in the crop view") { cropView.mediaCropItem.uri == captured }
        assertTrue(gallery.findViewById<Button>(R.id.nextButton).isEnabled)
    }

    @Test
    fun aVideoStartedFromTheShutterShowsItsTimeLimitInSeconds() {
        CommunitySingleton.logout()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // Started without a caller's intent, unlike the gallery path.
        val camera = Robolectric.buildActivity(CameraActivity::class.java).setup().get()
        pumpMainLooper()

        // Switching to video mode first makes the following shutter click start a recording
        // instead of taking a picture.
        camera.findViewById<View>(R.id.video_capture).performClick()
        camera.findViewById<View>(R.id.capture).performClick()
        pumpMainLooper()
        // The label shows the limit as a bare number followed by nothing else, so it must read
        // exactly "Time limit: 900".
        assertEquals("Time limit: 900", camera.findViewById<TextView>(R.id.timeLimit).text.toString())
    }
}
