/*
 * Shows a TaskCardModel through CardAdapter and checks how its observable fields drive the card's
 * views and how its close and call-to-action buttons reach the model's handlers. A second test
 * calls a card plugin's apply directly with fragments and with a plain lifecycle owner, to check
 * that the plugin makes one model per fragment and key. Plugins are collected in plugins and
 * removed from Plugins2 after each test.
 */
package com.belvarex.foundation.cards

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.foundation.databinding.CardTaskBinding
import com.belvarex.foundation.plugin2.Plugins2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Task cards as a screen's card list shows them, and the one-model-per-screen rule of card plugins. */
@RunWith(RobolectricTestRunner::class)
class TaskCardTest {

    private class Task(description: String) :
        TaskCardModel(title = "Log lunch", description = description, buttonTitle = "Track") {
        /**
         * Records which handler ran, in order.
         */
        val taps = mutableListOf<String>()
        override fun onCloseTapped(view: View) { taps += "close" }
        override fun onCtaTapped(view: View) { taps += "cta" }
        override fun onCardTapped(view: View) { taps += "card" }
        override fun shouldShow(context: Context) = true
    }

    private class TaskPlugin(override val viewModelKey: String? = null) : CardPlugin<Task>() {
        /**
         * Counts the models made, so a test can tell a cached model from a new one.
         */
        var created = 0
        override fun createCardModel(context: Context): Task {
            created++
            return Task("")
        }
    }

    private val plugins = mutableListOf<TaskPlugin>()

    @After
    fun removePlugins() {
        Plugins2.removeAll(plugins.toSet())
    }

    /**
     * Each call builds a new activity with a fragment committed at once, so two calls give two
     * separate screens.
     */
    private fun screen(): Pair<FragmentActivity, Fragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "cards").commitNow()
        return activity to fragment
    }

    @Test
    fun taskCardShowsItsTextsHidesEmptyOnesAndRoutesItsButtons() {
        plugins += TaskPlugin()
        Plugins2.addAll(plugins)
        val (activity, fragment) = screen()
        val adapter = CardAdapter(activity)
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        list.adapter = adapter
        activity.setContentView(list)

        adapter.refresh(fragment)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()

        // The row's view carries its binding as its tag.
        val binding = list.getChildAt(0).tag as CardTaskBinding
        val task = adapter.getItem(0) as Task
        assertEquals("Log lunch", binding.title.text.toString())
        // The description starts empty and its view is hidden.
        assertEquals(View.GONE, binding.description.visibility)
        assertEquals(View.VISIBLE, binding.close.visibility)
        // The title is capped at two lines.
        assertEquals(2, binding.title.maxLines)

        task.descriptionField.set("Before 2 pm")
        task.showCloseButton.set(false)
        // A null button title hides the button.
        task.buttonTitleField.set(null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, binding.description.visibility)
        assertEquals("Before 2 pm", binding.description.text.toString())
        assertEquals(View.GONE, binding.close.visibility)
        assertEquals(View.GONE, binding.buttonTitle.visibility)

        binding.close.performClick()
        binding.buttonTitle.performClick()
        // Only the two buttons' handlers ran; clicking them does not count as a card tap.
        assertEquals(listOf("close", "cta"), task.taps)
    }

    @Test
    fun aPluginMakesOneModelPerScreenAndKeyAndRefusesOtherOwners() {
        val plain = TaskPlugin()
        val keyed = TaskPlugin("promo")
        // These plugins are never added to Plugins2; apply is called on them directly.
        plugins += listOf(plain, keyed)
        val (_, fragment) = screen()
        val (_, otherFragment) = screen()

        val first = plain.apply(fragment)
        // The same fragment gets the same model back, and createCardModel ran only once.
        assertSame(first, plain.apply(fragment))
        assertEquals(1, plain.created)
        // A plugin with a key makes its own model for the same fragment.
        assertNotSame(first, keyed.apply(fragment))
        // Another fragment gets another model.
        assertNotSame(first, plain.apply(otherFragment))

        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this)
        }
        try {
            // An owner that is not a fragment must throw IllegalArgumentException; any other
            // exception fails the test.
            plain.apply(owner)
            throw AssertionError("a plain lifecycle owner was accepted")
        } catch (expected: IllegalArgumentException) {
        }
    }
}
