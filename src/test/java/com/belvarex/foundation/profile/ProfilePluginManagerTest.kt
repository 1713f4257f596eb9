/*
 * Registers two fake profile rows in the shared Plugins2 registry and builds a
 * ProfilePluginManager over a merge adapter for the global profile. It then checks that the
 * adapter's item count follows each row's isEnabled answer after each pause and resume of the
 * activity. Row records every view passed to refresh, so the test can see which view
 * refreshPlugins handed over. The @After step removes both rows from the registry, because that
 * registry is shared with other tests.
 */
package com.belvarex.foundation.profile

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.foundation.plugin2.Plugins2
import com.belvarex.foundation.ui.adapter.RecyclerViewMergeAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The profile screen's plugin rows: shown while their plugin is enabled for the profile, re-checked on resume. */
@RunWith(RobolectricTestRunner::class)
class ProfilePluginManagerTest {

    /**
     * isEnabled is true when onlyOn is null or equals the asked profile type. onlyOn is a var so
     * the test can change a row's answer between resumes.
     */
    private class Row(override val viewId: Int, var onlyOn: BaseProfilePlugin.ProfileType? = null) : BaseProfilePlugin() {
        val refreshed = mutableListOf<View>()
        override fun createView(context: Context, lifecycleOwner: LifecycleOwner, parent: ViewGroup): View = TextView(context)
        override fun isEnabled(context: Context, profileType: BaseProfilePlugin.ProfileType) = onlyOn == null || onlyOn == profileType
        override fun refresh(view: View) {
            refreshed += view
        }
    }

    /**
     * Row 101 is enabled on every profile, while row 102 needs CONNECT_PROFILE, so on the global
     * profile only one of the two starts shown.
     */
    private val rows = listOf(Row(101), Row(102, onlyOn = BaseProfilePlugin.ProfileType.CONNECT_PROFILE))

    @After
    fun unregister() {
        Plugins2.removeAll(rows.toSet())
    }

    @Test
    fun rowsFollowTheirPluginsEnabledStateOnEachResume() {
        Plugins2.addAll(rows)
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        val adapter = RecyclerViewMergeAdapter<RecyclerView.Adapter<*>>()
        val manager = ProfilePluginManager(adapter, activity, BaseProfilePlugin.ProfileType.GLOBAL_PROFILE)

        manager.attachPlugins(FrameLayout(activity))
        // The connect-only row is added but not shown on the global profile.
        assertEquals(1, adapter.itemCount)

        // Clearing onlyOn enables row 102 on the global profile, and after the pause and resume
        // the count goes from 1 to 2.
        rows[1].onlyOn = null
        controller.pause().resume()
        assertEquals(2, adapter.itemCount)

        // Row 101 now needs CONNECT_PROFILE, so after the next resume only row 102 is left and the
        // count drops back to 1.
        rows[0].onlyOn = BaseProfilePlugin.ProfileType.CONNECT_PROFILE
        controller.pause().resume()
        assertEquals(1, adapter.itemCount)

        manager.refreshPlugins()
        // single() fails unless refresh was called exactly once, and the view it got must be the
        // same instance the adapter keeps under id 101.
        assertSame(adapter.getView(101), rows[0].refreshed.single())
        assertEquals(101, rows[0].refreshed.single().id)
    }
}
