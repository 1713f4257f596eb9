/*
 * Header row of an expandable pinned-post group. Whether the post is collapsed is stored in user
 * preferences, where the presence of the uuid key means collapsed. bind reads that state to choose
 * the icon and click action. A click toggles the ExpandableGroup, updates the preference and
 * rotates the chevron, and only when that animation ends is the opposite click action installed.
 * setExpandableGroup must have run before any click, because the lateinit group is read then.
 */
package com.belvarex.community.post.presentation.views.items

import android.content.Context
import android.view.View
import android.view.ViewPropertyAnimator

import androidx.core.view.isVisible

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.community.post.presentation.R
import com.belvarex.community.post.presentation.databinding.ItemGroupFeedPinBinding
import com.belvarex.community.post.presentation.uimodel.GroupPinUiModel
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.getAppComponent
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.ExpandableItem
import com.xwray.groupie.viewbinding.BindableItem

class GroupPinItem(private val uiModel: GroupPinUiModel) :
    BindableItem<ItemGroupFeedPinBinding>(), ExpandableItem {

    private lateinit var expandableGroup: ExpandableGroup
    /**
     * Target angle for the next chevron rotation. Each bind resets it to 180 with the icon at 0,
     * and each finished animation flips it between 180 and 0.
     */
    private var rotationAngle: Float = 180f

    override fun initializeViewBinding(view: View): ItemGroupFeedPinBinding {
        return ItemGroupFeedPinBinding.bind(view)
    }

    override fun bind(viewBinding: ItemGroupFeedPinBinding, position: Int) {
        viewBinding.apply {
            title.text = `$InternalALPlugin`.getStringNoDefaultValue(title.context, uiModel.title)
            // Only pinned models get the collapse icon and click handling.
            if (uiModel.isPinned) {
                val context = root.context
                collapseIcon.isVisible = true
                if (context.isPostCollapsed()) renderPostCollapsed(viewBinding)
                else renderPostExpanded(viewBinding)
            }
            // Runs after the pinned branch, so for scheduled posts it overrides the divider and
            // icon visibility set there.
            if (uiModel.showPinForScheduledPost) {
                divider.isVisible = false
                collapseIcon.isVisible = false
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.item_group_feed_pin
    }

    override fun setExpandableGroup(onToggleListener: ExpandableGroup) {
        expandableGroup = onToggleListener
    }

    private fun renderPostCollapsed(viewBinding: ItemGroupFeedPinBinding) {
        viewBinding.apply {
            divider.isVisible = false
            revertChevronRotation(this)
            collapseIcon.setImageResource(R.drawable.ic_collapsed)
            // A collapsed post sets expand as the first click.
            root.setOnClickListener { expandPinPostView(this) }
        }
    }

    private fun renderPostExpanded(viewBinding: ItemGroupFeedPinBinding) {
        viewBinding.apply {
            divider.isVisible = false
            revertChevronRotation(this)
            collapseIcon.setImageResource(R.drawable.ic_expanded)
            root.setOnClickListener { collapsePinPostView(this) }
        }
    }

    private fun collapsePinPostView(viewBinding: ItemGroupFeedPinBinding) {
        viewBinding.apply {
            // Prevent multiple clicks
            root.setOnClickListener(null)

            expandableGroup.onToggleExpanded()
            divider.isVisible = true
            val context = root.context
            // The stored value is never read, because isPostCollapsed only checks whether the key
            // exists.
            context.userPreferencesManager().putBoolean(uiModel.uuid, true)
            chevronAnimation(isCollapsing = true, viewBinding = this).start()
        }
    }

    private fun expandPinPostView(viewBinding: ItemGroupFeedPinBinding) {
        viewBinding.apply {
            // Prevent multiple clicks
            root.setOnClickListener(null)

            expandableGroup.onToggleExpanded()
            divider.isVisible = false
            val context = root.context
            context.setPostExpanded()
            chevronAnimation(isCollapsing = false, viewBinding = this).start()
        }
    }

    private fun Context.setPostExpanded() {
        // The key is removed only when it is present.
        if (isPostCollapsed()) {
            userPreferencesManager().remove(uiModel.uuid)
        }
    }

    /**
     * Worked example: right after bind the rotation is 0 and the target is 180. The first click
     * rotates the icon to 180, then the end action installs the reverse listener and sets the
     * target to 0, so the next click rotates it back to 0.
     */
    private fun chevronAnimation(isCollapsing: Boolean, viewBinding: ItemGroupFeedPinBinding): ViewPropertyAnimator =
        viewBinding.collapseIcon.run {
            animate().rotation(rotationAngle).setDuration(200).withEndAction {
                if (isCollapsing) {
                    viewBinding.root.setOnClickListener { expandPinPostView(viewBinding) }
                } else if (!isCollapsing) {
                    viewBinding.root.setOnClickListener { collapsePinPostView(viewBinding) }
                }
                rotationAngle = if (rotationAngle == 0F) 180F else 0F
            }
        }

    private fun revertChevronRotation(viewBinding: ItemGroupFeedPinBinding) {
        viewBinding.collapseIcon.rotation = 0F
        rotationAngle = 180f
    }

    private fun Context.isPostCollapsed(): Boolean {
        return userPreferencesManager().contains(uiModel.uuid)
    }

    /**
     * Looked up through the app component on each call, using the given context.
     */
    private fun Context.userPreferencesManager(): UserPreferencesManager =
        getAppComponent(this).userPreferencesManager()
}
