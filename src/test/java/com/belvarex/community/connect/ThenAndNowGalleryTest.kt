package com.belvarex.community.connect

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.belvarex.community.R
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.connect.posting.gallery.data.model.SelectedThenAndNowGalleryItem
import com.belvarex.community.connect.posting.gallery.selectmedia.ui.SelectMediaFragment
import com.belvarex.community.connect.posting.gallery.selectthenandnow.ui.SelectThenAndNowFragment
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

/** The gallery's then-and-now page: a photo picked for each pane enables next, which hands the two, combined, to the caller. */
@RunWith(RobolectricTestRunner::class)
class ThenAndNowGalleryTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() {
        // the combined picture's post stays in the process-wide post manager
        PostUploadManager.postUploadProvider = null
        PostUploadManager.tempMedia = null
        CommunitySingleton.logout()
    }

    private fun photo(name: String, color: Int): Uri {
        val file = File(app.cacheDir, name)
        file.outputStream().use { Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /** The page's "add from gallery" button, then the system picker's answer [uri]. */
    private fun pick(gallery: GalleryActivity, page: SelectThenAndNowFragment, uri: Uri) {
        val root = page.requireView().findViewById<ComposeView>(R.id.galleryView).getChildAt(0) as ViewRootForTest
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        all(root.semanticsOwner.rootSemanticsNode).first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        val picker = shadowOf(gallery).nextStartedActivityForResult
        shadowOf(gallery).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        pumpMainLooper()
    }

    @Test
    fun twoPhotosPickedAreHandedOnCombined() {
        CommunitySingleton.logout()
        val starter = Robolectric.buildActivity(Activity::class.java).setup().get()
        GalleryActivity.start(starter, 1001, null)
        val controller = Robolectric.buildActivity(GalleryActivity::class.java, shadowOf(starter).nextStartedActivityForResult.intent).setup()
        try {
            val gallery = controller.get()
            pumpMainLooper()
            val fragments = gallery.supportFragmentManager.fragments
            // the media page's then-and-now type
            fragments.first { it is SelectMediaFragment }.requireView().findViewById<View>(R.id.thenAndNowPostBtn).performClick()
            pumpMainLooper()
            val page = fragments.first { it is SelectThenAndNowFragment } as SelectThenAndNowFragment
            val next = gallery.findViewById<Button>(R.id.nextButton)

            pick(gallery, page, photo("then.png", Color.RED))
            assertFalse("one pane filled", next.isEnabled)
            // the now pane, touched, takes the next pick
            val now = page.requireView().findViewById<View>(R.id.nowCropView).findViewById<View>(R.id.selectedBorder)
            now.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
            pumpMainLooper()
            pick(gallery, page, photo("now.png", Color.BLUE))
            waitFor("next on with both panes filled") { next.isEnabled }

            next.performClick()
            waitFor("the gallery's result") { gallery.isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(gallery).resultCode)
            val result = shadowOf(gallery).resultIntent
            val item = result.getParcelableExtra<SelectedThenAndNowGalleryItem>("gallery_selected_item")!!
            assertEquals(listOf("then.png", "now.png"), listOf(item.thenItem.uri, item.nowItem.uri).map { it?.lastPathSegment })
            assertTrue("the combined picture written", File(result.getStringExtra("chat_media_path")!!).length() > 0)
        } finally {
            controller.pause().stop().destroy()
        }
    }
}
