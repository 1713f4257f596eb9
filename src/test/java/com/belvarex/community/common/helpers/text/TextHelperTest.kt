package com.belvarex.community.common.helpers.text

import android.text.SpannableString
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A word made a link in a text: a word that the text does not hold leaves the text as it was. */
@RunWith(RobolectricTestRunner::class)
class TextHelperTest {

    @Test
    fun aWordNotInTheTextLeavesItAsItWas() {
        val context = RuntimeEnvironment.getApplication()
        val view = TextView(context).apply { text = "No posts yet" }
        TextHelper.makeWordLinkInText(context, view, SpannableString("No posts yet"), "Explore", {})
        assertEquals("No posts yet", view.text.toString())
    }
}
