/*
 * A LinearLayout that inflates its error layout into itself and fills the title, subtitle, action
 * text and image from its styled XML attributes at construction, with action clicks going to
 * whichever listener is later assigned.
 */
package com.belvarex.food.whatsinyourfridge.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.belvarex.food.R
import com.belvarex.food.databinding.ViewWhatsInYourFridgeErrorBinding

class WhatsInYourFridgeErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding: ViewWhatsInYourFridgeErrorBinding

    /**
     * The null initializer writes the backing field without calling the setter, so binding (set
     * only in init) is never read before inflation; each later assignment rebinds the action
     * text's click listener.
     */
    var onActionClickListener: OnClickListener? = null
        set(value) {
            field = value
            binding.textActionError.setOnClickListener(onActionClickListener)
        }

    init {
        binding = ViewWhatsInYourFridgeErrorBinding.inflate(LayoutInflater.from(context), this, true)
        val attrsArray = context.theme.obtainStyledAttributes(attrs,
                R.styleable.WhatsInYourFridgeErrorView, 0, 0)
        binding.textSubtitleError.text =
            attrsArray.getString(R.styleable.WhatsInYourFridgeErrorView_results_failure_subtitle_text)
        // Missing or empty subtitle text hides the subtitle with GONE, so it takes no space.
        binding.textSubtitleError.visibility =
            if (attrsArray.getString(R.styleable
                        .WhatsInYourFridgeErrorView_results_failure_subtitle_text).isNullOrEmpty()
            ) GONE else VISIBLE
        binding.textTitleError.text =
            attrsArray.getString(R.styleable.WhatsInYourFridgeErrorView_results_failure_title_text)
        binding.textActionError.text =
            attrsArray.getString(R.styleable.WhatsInYourFridgeErrorView_results_failure_action_text)
        // With no image attribute, ic_search is shown.
        binding.imgError.setImageResource(
            attrsArray.getResourceId(
                R.styleable
                    .WhatsInYourFridgeErrorView_results_failure_src_image,
                R.drawable.ic_search
            )
        )
        // Recycled only after every attribute has been read.
        attrsArray.recycle()
    }
}
