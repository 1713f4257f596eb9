/*
 * Builds one category's horizontal carousel: the category icon, its name and a "see all" action
 * sit above a horizontal list of that category's groups. The constructor inflates the layout into
 * the view itself and then calls render once. The category and the groups list are fixed at
 * construction; nothing here refreshes them later. Tapping "see all" logs an analytics event and
 * then opens the category browse screen. The same spoken title is shared by the name label and the
 * "see all" button.
 */
package com.belvarex.community.groups.browsegroups.browse.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.belvarex.community.R
import com.belvarex.community.common.baseclasses.activity.CommunityBaseActivity
import com.belvarex.community.groups.browsegroups.categories.ui.BrowseCategoriesActivity
import com.belvarex.community.groups.common.analytics.GroupsAnalytics
import com.belvarex.community.groups.common.model.Group
import com.belvarex.community.groups.common.model.GroupsCategory
import com.belvarex.foundation.analytics.AbstractAnalytics

import kotlinx.android.synthetic.main.browse_groups_category_carousel.view.*

internal class CategoryCarouselView(
        context: Context,
        private val category: GroupsCategory,
        private val groups: List<Group>,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // The context must be a CommunityBaseActivity, or this cast throws a ClassCastException while
    // the view is being built.
    private val analytics: AbstractAnalytics = (context as CommunityBaseActivity).analytics
    // Joins the category name and the generic "groups" word with a space, so screen readers hear a
    // full carousel title rather than the bare category name.
    private val carouselTitleADA = "${context.getString(category.name)} ${context.getString(R.string.groups)}"

    init {
        // Passing attachToRoot true makes the inflated views children of this layout; the
        // synthetic references used in render resolve only after this.
        LayoutInflater.from(context)
                .inflate(R.layout.browse_groups_category_carousel, this, true)

        render()
    }

    private fun render() {
        categoryIcon.render(category)

        categoryName.text = context.getString(category.name)

        //adding contentDescription for ADA
        categoryName.contentDescription = carouselTitleADA

        seeAll.setOnClickListener {
            // The event is tracked before the activity starts, so it is recorded even if
            // navigation fails.
            GroupsAnalytics.trackCategoryCarouselSeeAll(analytics, category.id)
            context.startActivity(BrowseCategoriesActivity.newIntent(
                    context,
                    category))
        }

        seeAll.contentDescription = "${context.getString(R.string.carousel_see_all_title)} $carouselTitleADA"

        // Items run left to right (reverseLayout is false).
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val adapter = CategoryCarouselAdapter(context, category, analytics)
        list.adapter = adapter
        // Groups are added after the adapter is attached, so the list shows them right away.
        adapter.addAll(groups)
    }
}
