/*
 * Shows a loading skeleton inside a scroll view, with two shimmer layouts animated together.
 * Callers toggle it with show and hide, which keep visibility and shimmer state in step.
 */
package com.belvarex.community.feed.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.widget.NestedScrollView
import com.belvarex.community.databinding.StreamSkeletonViewBinding

class FeedLoadingView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : NestedScrollView(context, attrs, defStyleAttr) {
        // Inflated with attachToParent true, so the skeleton layout becomes this scroll view's
        // single child.
        private val binding = StreamSkeletonViewBinding.inflate(LayoutInflater.from(context), this, true)

        // Starts visible and shimmering as soon as it is constructed, with no extra call needed.
        init {
            show()
        }

        fun show() {
            visibility = VISIBLE
            startShimmering()
        }

        fun hide() {
            stopShimmering()
            visibility = GONE
        }

        private fun startShimmering() {
            binding.streamShimmerTop.showShimmer(true)
            binding.streamShimmerBottom.showShimmer(true)
        }

        private fun stopShimmering() {
            binding.streamShimmerTop.hideShimmer()
            binding.streamShimmerBottom.hideShimmer()
        }
    }
