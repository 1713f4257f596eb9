/*
 * Checks that GalleryAdapter redraws a tile's selection mark when a later list changes only that
 * item. It hosts the adapter in a four-column grid RecyclerView inside a Robolectric activity. It
 * loads three pictures, then loads the same list again with only the middle picture marked
 * selected. The main looper is pumped after each load so the adapter's updates and the layout run.
 * It then reads the visibility of imageSelected on the tiles at adapter positions 1 to 3.
 */
package com.belvarex.community.connect.posting.gallery.adapters

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.community.R
import com.belvarex.community.connect.posting.gallery.data.model.GalleryItem
import com.belvarex.host.pumpMainLooper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The gallery grid behind its camera tile: a picture selected on a later load shows its mark on its own tile. */
@RunWith(RobolectricTestRunner::class)
class GalleryAdapterTest {

    @Test
    fun aSelectionOnALaterLoadMarksItsOwnTile() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Both click callbacks are empty because the test never taps a tile.
        val adapter = GalleryAdapter(object : GalleryAdapter.GalleryItemClickListener {
            override fun onCameraItemClick() {}
            override fun onGalleryItemClick(filePath: String) {}
        }, true)
        // With no item animator, findViewHolderForAdapterPosition returns the holder bound by the
        // second load rather than one held back for a change animation.
        val list = RecyclerView(activity).apply { layoutManager = GridLayoutManager(activity, 4); itemAnimator = null; this.adapter = adapter }
        activity.setContentView(list)
        pumpMainLooper()
        // Every item shares the same count and album fields, so two items differ only in path and
        // isSelected.
        fun item(path: String, selected: Boolean = false) = GalleryItem(path, 1, "Camera", "", "").apply { isSelected = selected }

        val a = item("/a.jpg")
        val c = item("/c.jpg")
        adapter.setItems(listOf(a, item("/b.jpg"), c))
        pumpMainLooper()
        // The first and third items are the same instances as before. The middle one is a new
        // object with the same path that now carries isSelected = true, so only its content
        // differs from the first load.
        adapter.setItems(listOf(a, item("/b.jpg", selected = true), c))
        pumpMainLooper()

        // the camera tile first, then a, b and c: b's tile is the third
        val marks = (1..3).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.imageSelected).visibility }
        // Positions 1, 2 and 3 hold the first, second and third pictures, so only the middle mark
        // may be VISIBLE.
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), marks)
    }
}
