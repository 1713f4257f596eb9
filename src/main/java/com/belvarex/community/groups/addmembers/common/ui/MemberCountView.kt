/*
 * Shows a plus-prefixed member count, a progress spinner while an action runs, or nothing when the
 * count is negative.
 */
package com.belvarex.community.groups.addmembers.common.ui

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.belvarex.community.R
import com.belvarex.community.databinding.GroupsAddMemberCountViewBinding
import com.belvarex.community.post.presentation.extensions.formatDecimal
import com.belvarex.foundation.ui.view.fade

class MemberCountView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) :
        RelativeLayout(context, attrs, defStyleAttr) {
    private val binding: GroupsAddMemberCountViewBinding =
            GroupsAddMemberCountViewBinding.inflate(LayoutInflater.from(context), this, true).apply {
                pbActionProgress.indeterminateDrawable.setColorFilter(ContextCompat.getColor(context, R.color.ww100),
                        PorterDuff.Mode.SRC_IN)
            }

    /**
     * Only negative counts hide the view, and zero still takes the shown branch.
     */
    fun render(count: Int, processing: Boolean = false) {
        when {
            processing -> {
                // INVISIBLE rather than GONE keeps the count's space in the layout while the
                // spinner shows.
                binding.rlCount.visibility = INVISIBLE
                binding.pbActionProgress.visibility = VISIBLE
            }
            count < 0 -> {
                binding.pbActionProgress.visibility = GONE
                // Only a visible count is faded out; otherwise it is set to GONE directly, without
                // animating.
                if (binding.rlCount.visibility == VISIBLE) {
                    binding.rlCount.fade(0F, 0L, 200L)
                }
                else { binding.rlCount.visibility = GONE }
            }
            else -> {
                binding.pbActionProgress.visibility = GONE
                // The fade-in runs on every render, even when the count is already shown.
                binding.rlCount.fade(1F, 0L, 200L)
                // The formatted count gets a leading plus sign.
                binding.tvCount.text = "+${count.formatDecimal(context, true)}"
            }
        }
    }
}
