/*
 * Drives the gallery's then-and-now page with generated photos. Each test opens the gallery
 * through GalleryActivity.start and switches to the then-and-now type from the media page. It
 * picks photos through the page's compose add button and answers the system picker with a file
 * URI. The first test fills both panes and checks the combined result. The second presses back
 * with one pane filled, then reopens the gallery with the saved picks. The third picks a deleted
 * file and expects an error toast with next left disabled. The inGallery helper always destroys
 * the gallery, and teardown clears the process-wide post manager and logs out.
 */
package com.belvarex.community.connect

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.belvarex.community.R
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.connect.posting.gallery.data.model.SelectedThenAndNowGalleryItem
import com.belvarex.community.connect.posting.gallery.selectmedia.ui.SelectMediaFragment
import com.belvarex.community.connect.posting.gallery.selectthenandnow.ui.SelectThenAndNowFragment
import com.belvarex.community.connect.posting.gallery.selectthenandnow.ui.ThenAndNowCropView
import com.belvarex.community.connect.posting.gallery.ui.GalleryActivity
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.postmanager.PostUploadManager
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The gallery's then-and-now page: a photo picked for each pane enables next, which hands the two, combined, to the caller; back keeps the picks; a photo that cannot be read is told. */
@RunWith(RobolectricTestRunner::class)
class ThenAndNowGalleryTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() {
        // the combined picture's post stays in the process-wide post manager
        PostUploadManager.postUploadProvider = null
        // The temporary media is cleared along with the provider, so no combined picture carries
        // over to the next test.
        PostUploadManager.tempMedia = null
        CommunitySingleton.logout()
    }

    /**
     * Writes a 60 by 60 PNG filled with one colour into the cache directory and returns its file
     * URI. The two colours used make the two photos differ.
     */
    private fun photo(name: String, color: Int): Uri {
        val file = File(app.cacheDir, name)
        file.outputStream().use { Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /** The page's "add from gallery" button, then the system picker's answer [uri]. */
    private fun pick(gallery: GalleryActivity, page: SelectThenAndNowFragment, uri: Uri) {
        // The ComposeView's first child is cast to ViewRootForTest to reach its semantics tree.
        val root = page.requireView().findViewById<ComposeView>(R.id.galleryView).getChildAt(0) as ViewRootForTest
        // Flattens the tree depth-first, each node before its children.
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        // The first clickable node in that order is taken as the add button, so another clickable
        // node placed earlier in the tree would be clicked instead.
        all(root.semanticsOwner.rootSemanticsNode).first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        val picker = shadowOf(gallery).nextStartedActivityForResult
        // The picker's answer carries the photo as the result's data URI.
        shadowOf(gallery).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        pumpMainLooper()
    }

    /** The gallery as a caller opens it (GalleryActivity.start, with [extras]), on [then]'s page when it is given. */
    private fun inGallery(extras: Bundle?, then: (GalleryActivity, SelectThenAndNowFragment) -> Unit) {
        // Logs out first, so each gallery is built on a fresh graph, including the second gallery
        // within a single test.
        CommunitySingleton.logout()
        val starter = Robolectric.buildActivity(Activity::class.java).setup().get()
        GalleryActivity.start(starter, 1001, extras)
        val controller = Robolectric.buildActivity(GalleryActivity::class.java, shadowOf(starter).nextStartedActivityForResult.intent).setup()
        try {
            pumpMainLooper()
            // The then-and-now fragment is already among the gallery's fragments while the media
            // page is showing, so it can be handed to the block before the type is switched.
            then(controller.get(), controller.get().supportFragmentManager.fragments.first { it is SelectThenAndNowFragment } as SelectThenAndNowFragment)
        } finally {
            // Inside finally, the gallery is destroyed even when an assertion in the block fails.
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun twoPhotosPickedAreHandedOnCombined() = inGallery(null) { gallery, page ->
        // the media page's then-and-now type
        gallery.supportFragmentManager.fragments.first { it is SelectMediaFragment }.requireView()
            .findViewById<View>(R.id.thenAndNowPostBtn).performClick()
        pumpMainLooper()
        // Next starts disabled and is watched through the picks below.
        val next = gallery.findViewById<Button>(R.id.nextButton)

        val then = photo("then.png", Color.RED)
        pick(gallery, page, then)
        // the view model's state comes off the main thread: wait until the then pane shows its photo
        waitFor("the then pane's photo") { page.requireView().findViewById<ThenAndNowCropView>(R.id.thenCropView).mediaCropItem.uri == then }
        assertFalse("one pane filled", next.isEnabled)
        // the now pane, touched, takes the next pick
        val now = page.requireView().findViewById<View>(R.id.nowCropView).findViewById<View>(R.id.selectedBorder)
        // A single ACTION_DOWN at (1, 1), with zero times and meta state, is enough to select the
        // now pane.
        now.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        pumpMainLooper()
        pick(gallery, page, photo("now.png", Color.BLUE))
        waitFor("next on with both panes filled") { next.isEnabled }

        next.performClick()
        waitFor("the gallery's result") { gallery.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).resultCode)
        val result = shadowOf(gallery).resultIntent
        val item = result.getParcelableExtra<SelectedThenAndNowGalleryItem>("gallery_selected_item")!!
        // The then photo comes first and the now photo second, matched by their file names.
        assertEquals(listOf("then.png", "now.png"), listOf(item.thenItem.uri, item.nowItem.uri).map { it?.lastPathSegment })
        // The path under chat_media_path points at the combined picture, which must be non-empty.
        assertTrue("the combined picture written", File(result.getStringExtra("chat_media_path")!!).length() > 0)
    }

    @Test
    fun backKeepsTheThenAndNowPicksAndTheGalleryReopensOnThem() {
        // Held outside the first gallery so the picks can be passed to the second.
        var saved: SelectedThenAndNowGalleryItem? = null
        inGallery(null) { gallery, page ->
            gallery.supportFragmentManager.fragments.first { it is SelectMediaFragment }.requireView()
                .findViewById<View>(R.id.thenAndNowPostBtn).performClick()
            pumpMainLooper()
            pick(gallery, page, photo("then.png", Color.RED))

            gallery.onBackPressed()
            waitFor("the gallery closed") { gallery.isFinishing }
            // cancelled, with the picks kept for the caller
            assertEquals(Activity.RESULT_CANCELED, shadowOf(gallery).resultCode)
            // Even on RESULT_CANCELED, the result intent carries the picks.
            saved = shadowOf(gallery).resultIntent.getParcelableExtra("gallery_selected_item")
            assertEquals("then.png", saved!!.thenItem.uri?.lastPathSegment)
            // A pane with no pick holds Uri.EMPTY rather than null.
            assertEquals(Uri.EMPTY, saved!!.nowItem.uri)
        }
        // handed back, they open the gallery on the then-and-now page
        inGallery(Bundle().apply { putParcelable("gallery_selected_item", saved) }) { gallery, _ ->
            assertEquals(1, gallery.findViewById<ViewPager>(R.id.galleryViewPager).currentItem)
        }
    }

    @Test
    fun aPhotoThatCannotBeReadIsToldAndKeepsNextOff() = inGallery(null) { gallery, page ->
        gallery.supportFragmentManager.fragments.first { it is SelectMediaFragment }.requireView()
            .findViewById<View>(R.id.thenAndNowPostBtn).performClick()
        pumpMainLooper()
        pick(gallery, page, photo("then.png", Color.RED))
        page.requireView().findViewById<View>(R.id.nowCropView).findViewById<View>(R.id.selectedBorder)
            .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        pumpMainLooper()
        // a picked photo gone from the device
        val gone = Uri.fromFile(File(app.cacheDir, "gone.png").apply { delete() })
        pick(gallery, page, gone)

        waitFor("the load error told") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.community_gallery_error_loading_image) }
        // Next stays off because the now pane never received a readable photo.
        assertFalse(gallery.findViewById<Button>(R.id.nextButton).isEnabled)
    }
}
