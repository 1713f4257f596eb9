/*
 * Builds a horizontal RecyclerView in a Robolectric activity and gives setCarouselItems two text
 * items that differ only by title. It then checks that the adapter it installs reports stable ids,
 * and that the two rows get different ids.
 */
package com.belvarex.cards

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A card carousel's items (`setCarouselItems`), kept by the stable ids that its adapter gives them. */
@RunWith(RobolectricTestRunner::class)
class CardCarouselTest {

    /**
     * A minimal concrete text item that is always shown and does nothing on tap, so only its title
     * tells two instances apart.
     */
    private class SeeAll(title: String) : CarouselTextItemV2ItemModel(title) {
        override fun shouldShow(context: Context) = true
        override fun onCardTapped(view: View) = Unit
    }

    @Test
    fun textItemsWithoutAnIdEachHaveAStableIdOfTheirOwn() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val carousel = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false) }
        // If both rows got equal ids, RecyclerView could mix up the rows when it reuses or
        // animates views by id.
        carousel.setCarouselItems(listOf(SeeAll("See all recipes"), SeeAll("See more posts")))

        val adapter = carousel.adapter!!
        assertTrue(adapter.hasStableIds())
        assertNotEquals(adapter.getItemId(0), adapter.getItemId(1))
    }
}
