/*
 * Registers two card plugins in Plugins2, one whose card should show and one whose card should
 * not. A CardAdapter refreshes against a fragment and fills a RecyclerView. The test then reads
 * the texts the card shows, changes a field of its model and taps the card.
 */
package com.belvarex.foundation.cards

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.foundation.plugin2.Plugins2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Cards of the registered card plugins, as a screen's card list refreshes and shows them. */
@RunWith(RobolectricTestRunner::class)
class CardAdapterTest {

    private class Tip(title: String, private val show: Boolean) : CardModel(CardType.Medium, title = title) {
        var taps = 0

        override fun onCardTapped(view: View) {
            taps++
        }

        override fun shouldShow(context: Context) = show
    }

    private class TipPlugin(private val show: Boolean, override val viewModelKey: String) : CardPlugin<Tip>() {
        override fun createCardModel(context: Context) = Tip("Tip $viewModelKey", show)
    }

    private val plugins = listOf(TipPlugin(true, "shown"), TipPlugin(false, "hidden"))

    @After
    fun removePlugins() {
        // Plugins2 is global, so the test's plugins are removed before later tests run.
        Plugins2.removeAll(plugins.toSet())
    }

    @Test
    fun onlyCardsThatShouldShowAreListedAndTheirFieldsReachTheCard() {
        Plugins2.addAll(plugins)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        // commitNow attaches the fragment at once, so it is ready when refresh receives it.
        activity.supportFragmentManager.beginTransaction().add(fragment, "cards").commitNow()
        val adapter = CardAdapter(activity)
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        list.adapter = adapter
        activity.setContentView(list)

        adapter.refresh(fragment)
        // Measuring and laying out the list by hand makes the RecyclerView create and bind its
        // rows; idle then runs any posted work.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()

        // Only one row is shown, because the card whose shouldShow is false is left out.
        assertEquals(1, list.childCount)
        val card = list.getChildAt(0)
        assertEquals(listOf("Tip shown"), shownTexts(card))

        val tip = adapter.getItem(0) as Tip
        tip.descriptionField.set("Drink water")
        // The card updates from the field alone, without another refresh.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Tip shown", "Drink water"), shownTexts(card))

        card.performClick()
        assertEquals(1, tip.taps)
    }

    /**
     * Depth-first walk that skips any view that is not VISIBLE, together with its children, so a
     * hidden description yields no text.
     */
    private fun shownTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
