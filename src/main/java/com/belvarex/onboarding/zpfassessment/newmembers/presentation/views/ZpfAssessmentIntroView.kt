/*
 * Custom layout for the assessment intro screen. It inflates its own views, sends close and next
 * taps to a listener, and fills in the title and body text. The listener is taken from the hosting
 * context in onFinishInflate, so taps reach the host only when it implements Listener and the view
 * was inflated from XML. Otherwise the taps are ignored.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.accessibility.AccessibilityEvent.TYPE_VIEW_FOCUSED

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible

import com.belvarex.foundation_util.getFormattedStringForResWithHtmlTag
import com.belvarex.onboarding.R
import com.belvarex.onboarding.databinding.ViewFood2022IntroBinding

class ZpfAssessmentIntroView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    interface Listener {
        fun onIntroViewCloseInteraction()
        fun onIntroViewNextInteraction()
    }

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this
     * ConstraintLayout while it is being built.
     */
    private val binding = ViewFood2022IntroBinding.inflate(LayoutInflater.from(context), this, true)
    private var listener: Listener? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The safe cast leaves the listener null when the context does not implement Listener.
        listener = context as? Listener
        binding.introCtaButton.setOnClickListener { listener?.onIntroViewNextInteraction() }
        binding.introCloseButton.setOnClickListener { listener?.onIntroViewCloseInteraction() }
    }

    internal fun setCloseButtonVisability(visible: Boolean) {
        binding.introCloseButton.isVisible = visible
    }

    internal fun setViewCopy(firstName: String) {
        binding.introTitle.text = context.getString(R.string.food2022_intro_title, firstName)
        // Marks the title as a heading for accessibility services.
        ViewCompat.setAccessibilityHeading(binding.introTitle, true)

        binding.introEta.text = context.getFormattedStringForResWithHtmlTag(R.string.food2022_intro_eta)
        binding.introSubtitle.text = context.getFormattedStringForResWithHtmlTag(R.string.food2022_intro_subtitle)
        // Sent after all the text is set, so accessibility focus moves to the title once the copy
        // is in place.
        binding.introTitle.sendAccessibilityEvent(TYPE_VIEW_FOCUSED)
    }

}
