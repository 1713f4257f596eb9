/*
 * Binds one inflated shared_list_item row twice through RecentActivityViewHolder, as a recycled
 * row would be, and checks that the second exercise, which has no duration, leaves the description
 * empty and hidden.
 */
package com.belvarex.activity

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.belvarex.activity.model.Exercise
import com.belvarex.activity.ui.adapter.viewholder.RecentActivityViewHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A row of the older search's recent activities (RecentActivityAdapter's shared_list_item), bound again as the list scrolls. */
@RunWith(RobolectricTestRunner::class)
class RecentActivityRowTest {

    @Test
    fun aRecycledRowShowsOnlyTheNewExercisesDescription() {
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The row is inflated against a throwaway FrameLayout with attachToRoot false, so it gets
        // that parent's layout params without being added to it.
        val row = RecentActivityViewHolder(LayoutInflater.from(screen).inflate(R.layout.shared_list_item, FrameLayout(screen), false))
        row.bind(Exercise().apply { type = "Running"; duration = 45 })
        row.bind(Exercise().apply { type = "Swimming" })
        assertEquals("", row.descView!!.text.toString())
        assertEquals(View.GONE, row.descView!!.visibility)
    }
}
