/*
 * Appends coaching screen sections to one LinearLayout. Each add method inflates a layout into
 * that container, or builds a custom view, fills in its text and click listeners, and appends it.
 * Add methods with a nullable input do nothing and return null when that input is null, so callers
 * can add sections without checking first. The container methods and addBigDivider return the
 * helper for chaining, while the other add methods return the view they created, or null.
 */
package com.belvarex.experts.utils

import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.belvarex.experts.R
import com.belvarex.experts.model.ActionPlanDisplay
import com.belvarex.experts.model.CoachProfileDisplay
import com.belvarex.experts.model.Review
import com.belvarex.experts.service.CoachingAnalytics
import com.belvarex.experts.ui.views.ActionPlanCoachHeaderView
import com.belvarex.experts.ui.views.CoachProfileNoReviewsView
import com.belvarex.experts.ui.views.CoachReviewItemView
import com.belvarex.foundation.util.StringUtil

class ViewContainerHelper(val container: LinearLayout) {
    /**
     * Created once from the container's context, so inflated views use that context's theme and
     * resources.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(container.context)

    private fun inflate(layout_id: Int): View {
        // Passing the container as parent with attachToRoot false lets the root take layout params
        // suited to it without attaching it; addView attaches it later.
        return this.inflater.inflate(layout_id, this.container, false)
    }

    fun setVisibility(visibility: Int): ViewContainerHelper {
        this.container.visibility = visibility
        return this
    }

    fun removeAllViews(): ViewContainerHelper {
        this.container.removeAllViews()
        return this
    }

    fun addView(view: View?): ViewContainerHelper {
        // A null view is skipped, and the helper is still returned.
        if (view != null) {
            this.container.addView(view)
        }
        return this
    }

    private fun getString(string_id: Int): String {
        return this.container.context.getString(string_id)
    }

    fun addBigDivider(): ViewContainerHelper {
        addView(inflate(R.layout.big_section_divider))
        return this
    }

    fun addAboutCoach(title: String, description: String?): View? {
        // Only the description decides: a null description adds nothing and returns null even when
        // a title is given.
        return if (description != null) {
            val view = inflate(R.layout.coaching_about_coach_item)
            (view.findViewById(R.id.txt_title) as TextView).text = title
            (view.findViewById(R.id.txt_description) as TextView).text = description
            addView(view)
            view
        } else null
    }

    fun addCoachProfileHeader(title: String?): View? {
        if (title != null) {
            val view = inflate(R.layout.coaching_coach_profile_section_header)
            (view.findViewById(R.id.txt_header_title) as TextView).text = title
            addView(view)
            return view
        }
        return null
    }

    fun addBulletPointItem(title: String?): View? {
        if (title != null) {
            val view = inflate(R.layout.coaching_green_bullet_point_item)
            (view.findViewById(R.id.txt_title) as TextView).text = title
            addView(view)
            return view
        }
        return null
    }

    fun addActionPlanCoachHeader(coachProfileDisplay: CoachProfileDisplay?, coachingAnalytics: CoachingAnalytics): View? {
        return if (coachProfileDisplay != null) {
            // Requires currentActionPlan.objects to be non-empty, with its first element an
            // ActionPlanDisplay, because index 0 is read and cast.
            val view = ActionPlanCoachHeaderView(this.container.context, coachProfileDisplay.currentActionPlan.objects[0] as ActionPlanDisplay, coachProfileDisplay.currentActionPlan.objects[0].actionItems, coachingAnalytics, 0)
            addView(view)
            view
        } else null
    }

    fun addCoachingMoreButtonView(coachProfileDisplay: CoachProfileDisplay?, listener: OnClickListener): View? {
        // The button is added only when the plan's meta count is above 1; for example, a count of
        // 1 returns null and a count of 2 adds it.
        if (coachProfileDisplay != null && coachProfileDisplay.currentActionPlan.meta.count.toInt() > 1) {
            // Every occurrence of the username_string text inside the see_past_action_plans text
            // is replaced with the coach's name before the title overload is called.
            return addCoachingMoreButtonView(this.getString(R.string.see_past_action_plans).replace(this.getString(R.string.username_string), coachProfileDisplay.coachProfile.name), listener)
        }
        return null
    }

    fun addCoachingMoreButtonView(title: String?, listener: OnClickListener): View? {
        if (title != null) {
            val view = inflate(R.layout.coaching_more_button)
            val seePastActionPlans = view.findViewById<TextView>(R.id.txt_button_title)
            seePastActionPlans.text = title
            // The listener goes on the title text view, not on the whole inflated row.
            seePastActionPlans.setOnClickListener(listener)
            addView(view)
            return view
        }
        return null
    }

    fun addCoachReviewItem(review: Review?, listener: OnClickListener): View? {
        if (review != null) {
            // The view that is added and returned is the one showTitle(false) returns.
            val view = CoachReviewItemView(this.container.context, review, listener).showTitle(false)
            addView(view)
            return view
        }
        return null
    }

    fun addCoachProfileNoReviewsView(coachProfileDisplay: CoachProfileDisplay?, coachingAnalytics: CoachingAnalytics): View? {
        return if (coachProfileDisplay != null) {
            val view = CoachProfileNoReviewsView(this.container.context, coachProfileDisplay.coachProfile, coachingAnalytics)
            addView(view)
            view
        } else null
    }

    /**
     * Every input is required here, so the header is always added and never null.
     */
    fun addCoachingHeaderView(title: String, subtitle: String, buttonText: String, buttonListener: OnClickListener): View {
        val headerView = inflate(R.layout.coaching_header_main_fragment)
        val headerViewTitle = headerView.findViewById<TextView>(R.id.header_view_title)
        val actionButton = headerView.findViewById<Button>(R.id.title_btn)
        val headerViewSubtitle = headerView.findViewById<TextView>(R.id.subtitle)

        headerViewTitle.text = title
        actionButton.text = buttonText
        actionButton.setOnClickListener(buttonListener)

        // Set the subtitle
        if (!StringUtil.isEmpty(subtitle)) {
            headerViewSubtitle.text = subtitle
            headerViewSubtitle.visibility = View.VISIBLE
        }
        this.addView(headerView)
        return headerView
    }

    fun addShowMoreView(title: String, listener: OnClickListener): View {
        val showMoreView = inflate(R.layout.coaching_more_button)
        // This uses the same layout as the title overload of addCoachingMoreButtonView, but it
        // reads txt_button_title as a Button, so that view must be a Button.
        val showMoreButton = showMoreView.findViewById<Button>(R.id.txt_button_title)
        showMoreButton.text = title
        showMoreButton.setOnClickListener(listener)
        this.addView(showMoreView)
        return showMoreView
    }
}
