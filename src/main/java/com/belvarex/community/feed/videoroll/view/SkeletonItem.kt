/*
 * Groupie item that shows the loading skeleton layout at full width and a fixed height, bound
 * through view binding.
 */
package com.belvarex.community.feed.videoroll.view

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT

import com.belvarex.community.R
import com.belvarex.community.databinding.VideoWorldLoadingSkeletonBinding
import com.xwray.groupie.viewbinding.BindableItem

internal class SkeletonItem(
    private val height: Int
) : BindableItem<VideoWorldLoadingSkeletonBinding>() {
    override fun getLayout(): Int = R.layout.video_world_loading_skeleton

    override fun bind(viewBinding: VideoWorldLoadingSkeletonBinding, position: Int) {
        // Set on every bind, since a recycled view may still carry another item's height.
        viewBinding.root.layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, height)
    }

    override fun initializeViewBinding(view: View): VideoWorldLoadingSkeletonBinding {
        return VideoWorldLoadingSkeletonBinding.bind(view)
    }
}
