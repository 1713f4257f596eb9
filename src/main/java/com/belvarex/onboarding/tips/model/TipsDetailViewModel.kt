/*
 * Builds the state for the tips detail screen: a checklist of tip items chosen for the current
 * user, a header whose progress counts completed items, and a fixed list of article cards. The
 * constructor computes the checklist once, sets the header maximum and links header expansion to
 * checklist visibility. Only refresh writes header progress, so the owner must call it after
 * construction and whenever completion may have changed.
 */
package com.belvarex.onboarding.tips.model

import android.content.Context
import android.view.View
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.auth.FeatureManager
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.ui.viewModel
import com.belvarex.onboarding.R
import com.belvarex.onboarding.common.ui.HeaderViewModel
import com.belvarex.onboarding.tips.activity.TipsDetailActivity
import com.belvarex.onboarding.tips.di.TipsDetailActivityComponent

class TipsDetailViewModel(
    val headerViewModel: HeaderViewModel,
    private val analytics: AbstractAnalytics,
    featureManager: FeatureManager,
    localTipState: LocalTipState,
    userManager: UserManager
) : ViewModel() {

    companion object {
        /**
         * The instance comes through the shared viewModel helper; the factory builds a new
         * component from the activity and returns its view model, cast unchecked to the requested
         * type.
         */
        operator fun invoke(activity: TipsDetailActivity): TipsDetailViewModel {
            return viewModel(activity, factory = object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(aClass: Class<T>) =
                    @Suppress("UNCHECKED_CAST")
                    TipsDetailActivityComponent(context = activity).tipsDetailViewModel as T
            })
        }
    }

    /**
     * Starts visible and is switched between VISIBLE and GONE by the header listener registered in
     * init.
     */
    val checklistVisibility = ObservableInt(View.VISIBLE)

    /**
     * Built on first access and then reused; the linked set keeps the eight articles in
     * declaration order, which getArticles preserves.
     */
    private val articles by lazy {
        linkedSetOf<TipsDetailArticleViewModel>(
            TipsDetailArticleViewModel(
                imageResId = R.string.getting_started_resources_image_1,
                headlineResId = R.string.getting_started_resources_text_1,
                urlResId = R.string.getting_started_resources_url_1,
                analytics = analytics,
                analyticsAction = "onb:my_day_checklist-nextsteps-url-1"
            ),

            TipsDetailArticleViewModel(
                imageResId = R.string.getting_started_resources_image_2,
                headlineResId = R.string.getting_started_resources_text_2,
                urlResId = R.string.getting_started_resources_url_2,
                analytics = analytics,
                analyticsAction = "onb:my_day_checklist-nextsteps-url-2"
            ),

            TipsDetailArticleViewModel(
                imageResId = R.string.getting_started_resources_image_3,
                headlineResId = R.string.getting_started_resources_text_3,
                urlResId = R.string.getting_started_resources_url_3,
                analytics = analytics,
                analyticsAction = "onb:my_day_checklist-nextsteps-url-3"
            ),

            TipsDetailArticleViewModel(
                imageResId = R.string.getting_started_resources_image_4,
                headlineResId = R.string.getting_started_resources_text_4,
                urlResId = R.string.getting_started_resources_url_4,
                analytics = analytics,
                analyticsAction = "onb:my_day_checklist-nextsteps-url-4"
            ),

            TipsDetailArticleViewModel(
                imageResId = R.string.getting_started_resources_image_5,
                headlineResId = R.string.getting_started_resources_text_5,
                urlResId = R.string.getting_started_resources_url_5,
                analytics = analytics,
                analyticsAction = "onb:my_day_checklist-nextsteps-url-5"
            ),

            TipsDetailArticleViewModel(
                imageResId = R.string.getting_started_resources_image_6,
                headlineResId = R.string.getting_started_resources_text_6,
                urlResId = R.string.getting_started_resources_url_6,
                analytics = analytics,
                analyticsAction = "onb:my_day_checklist-nextsteps-url-6"
            ),

            TipsDetailArticleViewModel(
                imageResId = R.string.getting_started_resources_image_7,
                headlineResId = R.string.getting_started_resources_text_7,
                urlResId = R.string.getting_started_resources_url_7,
                analytics = analytics,
                analyticsAction = "onb:my_day_checklist-nextsteps-url-7"
            ),

            TipsDetailArticleViewModel(
                imageResId = R.string.getting_started_resources_image_8,
                headlineResId = R.string.getting_started_resources_text_8,
                urlResId = R.string.getting_started_resources_url_8,
                analytics = analytics,
                analyticsAction = "onb:my_day_checklist-nextsteps-url-8"
            )
        )
    }

    /**
     * Resolves each article's URL with the given context on every call and drops those whose URL
     * is empty, so order is kept but the list may be shorter; if only the third URL resolves
     * empty, seven articles come back.
     */
    fun getArticles(context: Context): List<TipsDetailArticleViewModel> {
        return articles.filter { !it.getUrl(context).isEmpty() }
    }

    /**
     * Assigned once in init; its size is the header's progress maximum, so both stay in step as
     * long as the set is never replaced.
     */
    val checklistItems: Set<TipsDetailChecklistViewModel>

    init {
        val types = TipType.getTipTypesForUser(
            featureManager = featureManager,
            localTipState = localTipState,
            user = userManager
        )
        // Each tip type becomes one checklist view model; collecting into a set keeps entries that
        // are equal under that class's equality only once, and progressMax counts the set rather
        // than the type list.
        checklistItems = types
            .asSequence()
            .map { TipsDetailChecklistViewModel(it, analytics) }
            .toSet()
        headerViewModel.progressMax.set(checklistItems.size)
        // Collapsing the header hides the checklist and expanding shows it; the items themselves
        // are untouched.
        headerViewModel.setOnExpandedChangedListener(object :
            HeaderViewModel.OnExpandedChangedListener {
            override fun onExpandedChanged(isExpanded: Boolean) {
                checklistVisibility.set(if (isExpanded) View.VISIBLE else View.GONE)
            }
        })
    }

    /**
     * Public entry for the owner and the only path that writes header progress.
     */
    fun refresh() {
        refreshChecklist()
    }

    private fun refreshChecklist() {
        val progress = headerViewModel.progress
        // Each item recomputes its completion before counting, so the count reflects current
        // state; with five items of which three report completed, progress becomes 3 against the
        // maximum of 5 set in init.
        progress.set(checklistItems.onEach { it.refreshCompleted() }.sumBy { if (it.isCompleted) 1 else 0 })
    }
}
