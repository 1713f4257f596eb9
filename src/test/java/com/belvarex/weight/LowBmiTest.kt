/*
 * Checks the low BMI rule in User.isWeightInHealthyBmiRange and the two screens around it.
 * LowBmiActivity is started for a result from a plain host activity, then built from the captured
 * intent so its message and confirm button can be checked. LowBmiMessageActivity is built on its
 * own so its learn-more link and only button can be exercised.
 */
package com.belvarex.weight

import android.app.Activity
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.auth.user.model.WeightUnits
import com.belvarex.foundation.util.span.CustomWebViewUrlSpan
import com.belvarex.networking.Region
import com.belvarex.weight.common.isWeightInHealthyBmiRange
import com.belvarex.weight.trackweight.ui.LowBmiMessageActivity
import com.belvarex.weight.weightreflection.LowBmiActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The low BMI rule (a weigh-in under BMI 18.5 for the member's height, in the weigh-in's units) and the
 * message screen it leads to.
 */
@RunWith(RobolectricTestRunner::class)
class LowBmiTest {

    @Test
    fun weighInUnderTheHealthyBmiIsLow() {
        val member = User(region = Region.CANADA, username = "member", height = 170f)
        // At 170 cm the line is 18.5 × 1.70², about 53.47 kg, so 53 kg falls below it and 54 kg is
        // above it.
        assertFalse(member.isWeightInHealthyBmiRange(53f, WeightUnits.KGS))
        assertTrue(member.isWeightInHealthyBmiRange(54f, WeightUnits.KGS))
        // 117 lb (53.1 kg) is under the 53.5 kg minimum at 170 cm; 120 lb (54.4 kg) is not
        assertFalse(member.isWeightInHealthyBmiRange(117f, WeightUnits.LBS))
        assertTrue(member.isWeightInHealthyBmiRange(120f, WeightUnits.LBS))
    }

    @Test
    fun lowBmiMessageOpensForResultAndItsButtonConfirms() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        LowBmiActivity.start(host)
        // The shadow holds the intent and the request code that start passed, without launching
        // anything.
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(202, started.requestCode)

        val screen = Robolectric.buildActivity(LowBmiActivity::class.java, started.intent).setup().get()
        // The shown text must equal what getMessage builds for this screen.
        assertEquals(LowBmiActivity.getMessage(screen), screen.findViewById<TextView>(R.id.message).text.toString())
        screen.findViewById<View>(R.id.cta).performClick()
        assertTrue(screen.isFinishing)
        // Pressing the confirm button must both finish the screen and set RESULT_OK for the
        // caller.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun theMessageScreenLinksToLearnMoreAndItsButtonCloses() {
        val controller = Robolectric.buildActivity(LowBmiMessageActivity::class.java).setup()
        val screen = controller.get()
        val message = screen.binding.messageText
        val link = screen.getString(R.string.low_bmi_learn_more)
        // The full message is the body string, one space, then the link text.
        assertEquals(screen.getString(R.string.low_bmi_messsage) + " " + link, message.text.toString())
        val text = message.text as Spanned
        // single() fails if the text carries no CustomWebViewUrlSpan or more than one. The span's
        // range must cover exactly the link text.
        val span = text.getSpans(0, text.length, CustomWebViewUrlSpan::class.java).single()
        assertEquals(link, text.substring(text.getSpanStart(span), text.getSpanEnd(span)))
        span.onClick(message)
        // Clicking the span starts an activity that carries the learn-more URL in its extraUrl
        // extra.
        assertEquals(screen.getString(R.string.low_bmi_learn_more_url), shadowOf(screen).nextStartedActivity.getStringExtra("extraUrl"))

        val root = screen.binding.root as ViewGroup
        (0 until root.childCount).map(root::getChildAt).filterIsInstance<Button>().single().performClick()
        assertTrue(screen.isFinishing)
        controller.pause().stop().destroy()
    }
}
