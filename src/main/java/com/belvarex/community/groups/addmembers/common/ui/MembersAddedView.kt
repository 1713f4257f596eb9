/*
 * Shows a row of member avatars and a count view for a group's added and in-progress members.
 * render() computes spacing from the screen width once, copies both input lists, sets visibility,
 * then walks the inner row's children. Each avatar view removes and shows the next added member,
 * or else a processing placeholder, so the count view only reports what the avatars before it left
 * over.
 */
package com.belvarex.community.groups.addmembers.common.ui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.belvarex.community.databinding.GroupsAddedMembersViewBinding
import com.belvarex.community.groups.common.model.GroupUser
import com.belvarex.foundation.ui.util.convertDPToPixels

class MembersAddedView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: GroupsAddedMembersViewBinding = GroupsAddedMembersViewBinding.inflate(LayoutInflater.from(context), this, true)
    private lateinit var addedMembers: MutableList<GroupUser>
    private lateinit var processingMembers: MutableList<String>
    /**
     * -1 marks spacing as not yet computed; any value of zero or below makes setViewsSpacing
     * compute it again.
     */
    private var spaceBetween: Int = -1

    /**
     * Null lists count as empty, and the view is hidden only when both lists are empty.
     */
    fun render(addedMembers: List<GroupUser>?, processingMembers: List<String>?) {
        setViewsSpacing()

        this.addedMembers = addedMembers?.toMutableList() ?: mutableListOf()
        this.processingMembers = processingMembers?.toMutableList() ?: mutableListOf()
        if (this.addedMembers.isEmpty()) {
            if (this.processingMembers.isEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
            }
        } else {
            visibility = View.VISIBLE
        }

        renderViews()
    }

    private fun renderViews() {
        // The binding inflates into this view, so child 0 is the inner row; its children are
        // visited in layout order, and other view types are ignored.
        val layout = getChildAt(0) as LinearLayout
        val childCount = layout.childCount
        (0 until childCount)
                .map { layout.getChildAt(it) }
                .forEach {
                    when (it) {
                        is GroupsAddedMemberAvatarView -> renderAvatarView(it)
                        is MemberCountView -> renderCountView(it)
                    }
                }
    }

    private fun renderAvatarView(avatarView: GroupsAddedMemberAvatarView) {
        if (addedMembers.isNotEmpty()) {
            avatarView.render(addedMembers[0], false)
            addedMembers.removeAt(0)
        } else {
            if (processingMembers.isNotEmpty()) {
                avatarView.render(null, true)
                processingMembers.removeAt(0)
            } else {
                avatarView.render(null, false)
            }
        }
    }

    /**
     * Runs after the earlier avatar views have drained the lists: any remaining processing entry
     * shows the processing state, otherwise the number of added members left, or -1 when none
     * remain. For example, 8 added members and six preceding avatars leave a count of 2.
     */
    private fun renderCountView(countView: MemberCountView) {
        if (processingMembers.isNotEmpty()) {
            countView.render(0, true)
        } else {
            if (addedMembers.isNotEmpty()) {
                countView.render(addedMembers.size)
            } else {
                countView.render(-1)
            }
        }
    }

    /**
     * Example: on a 1080 px wide screen where 224 dp converts to 672 px, (1080 - 672) / 8 = 51 px.
     * The context must be an Activity, or the cast throws ClassCastException.
     */
    private fun calculateSpaceBetween() {
        val displayMetrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        spaceBetween = (displayMetrics.widthPixels - context.convertDPToPixels(224).toInt()) / 8
    }

    /**
     * Every view gets the spacing as its left margin, and the count view also gets it on its
     * right; views whose layout params carry no margins are left unchanged.
     */
    private fun setViewMargin(view: View) {
        if (view.layoutParams is ViewGroup.MarginLayoutParams) {
            val params: ViewGroup.MarginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
            params.leftMargin = spaceBetween
            if (view is MemberCountView) {
                params.rightMargin = spaceBetween
            }
            view.requestLayout()
        }
    }

    private fun setViewsSpacing() {
        if (spaceBetween <= 0) {
            calculateSpaceBetween()
            setViewMargin(binding.memberAvatar1)
            setViewMargin(binding.memberAvatar2)
            setViewMargin(binding.memberAvatar3)
            setViewMargin(binding.memberAvatar4)
            setViewMargin(binding.memberAvatar5)
            setViewMargin(binding.memberAvatar6)
            setViewMargin(binding.mcvMembersCount)
        }
    }
}
