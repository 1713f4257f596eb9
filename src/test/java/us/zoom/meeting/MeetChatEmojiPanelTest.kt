/*
 * Robolectric test that the in-meeting chat emoji panel, built straight from the application
 * context, has no child labelled Animated. Each child is read as a TextView tab.
 */
package us.zoom.meeting

import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import us.zoom.zmeetingmsg.emoji.ZmMeetChatEmojiPanelView

@RunWith(RobolectricTestRunner::class)
class MeetChatEmojiPanelTest {

    @Test
    fun chatPanelShowsNoAnimatedTab() {
        val panel = ZmMeetChatEmojiPanelView(ApplicationProvider.getApplicationContext())
        val tabs = (0 until panel.childCount).map { (panel.getChildAt(it) as TextView).text.toString() }
        assertFalse(tabs.contains("Animated"))
    }
}
