/*
 * Shows one name line for a post author: render asks the optional group for a coach name for the
 * user and, if it is non-empty, shows that name formatted through a string resource together with
 * a badge; otherwise it shows the user's plain username. Each render sets the visibility of all
 * three child views, so a reused view never keeps the other mode's views showing. Both text views
 * share the caller's click listener.
 */
package com.belvarex.community.post.presentation.views.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.community.post.data.model.Group
import com.belvarex.community.post.presentation.R
import com.belvarex.community.post.presentation.extensions.camelToTitle
import com.belvarex.community.user.model.CommunityUser

/**
 * Custom view that displays the username of a post author, or the coach name of the group
 */
class UsernameView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Inflating with attachToRoot true adds the layout's children under this view, which is what
     * lets the lazy findViewById lookups below find them on first use.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.username_view, this, true)
    }

    private val memberUsername by lazy { findViewById<TextView>(R.id.member_username) }
    private val coachUsername by lazy { findViewById<TextView>(R.id.coach_username) }
    private val coachBadge by lazy { findViewById<ImageView>(R.id.coach_badge) }

    /**
     * Both texts get the listener whatever mode is chosen, so clicks still work when a reused view
     * switches mode. With group null, or a coach name of "", the member path runs.
     */
    fun render(user: CommunityUser, clickListener: OnClickListener, group: Group? = null, isVideoRoll: Boolean = false) {
        memberUsername.setOnClickListener(clickListener)
        coachUsername.setOnClickListener(clickListener)
        val coachName = if (group != null) group.getCoachName(user) else null
        when {
            !coachName.isNullOrEmpty() -> renderCoachName(coachName)
            else -> renderMemberUsername(user)
        }
    }

    /**
     * The text color is set here on every render because the coach path never changes it.
     */
    private fun renderMemberUsername(user: CommunityUser) {
        memberUsername.setTextColor(context.resources.getColor(R.color.text_dark_inverse, null))
        memberUsername.text = user.username
        memberUsername.visibility = View.VISIBLE
        coachUsername.visibility = View.GONE
        coachBadge.visibility = View.GONE
    }

    /**
     * The name is converted with camelToTitle and then passed with the resource id to
     * getStringNoDefaultValue; isD360 picks the alternative resource.
     */
    private fun renderCoachName(name: String, isD360: Boolean = false) {
        memberUsername.visibility = View.GONE
        coachUsername.visibility = View.VISIBLE
        val coachNameResId = if (isD360) R.string.coach_name_d360 else R.string.coach_name
        coachUsername.text = `$InternalALPlugin`.getStringNoDefaultValue(context, coachNameResId, name.camelToTitle())
        coachBadge.visibility = View.VISIBLE
    }
}
