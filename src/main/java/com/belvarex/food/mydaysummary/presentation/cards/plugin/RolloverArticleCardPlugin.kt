/*
 * Supplies a large article card tied to the user's first rollover date. The plugin is taken from
 * the food component and builds a ViewModel that shares its analytics, tracker-date and user
 * dependencies. The card's title, description and footnote are read from string resources when the
 * ViewModel is constructed. shouldShow checks that the first rollover date matches the tracker
 * date and that freestyle is active. A tap opens the article in a web view and records a page
 * name.
 */
package com.belvarex.food.mydaysummary.presentation.cards.plugin

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.View
import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.common.manager.TrackerDateManager
import com.belvarex.food.common.util.DateUtils
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.cards.CardModel
import com.belvarex.foundation.cards.CardPlugin
import com.belvarex.foundation.localization.Region
import com.belvarex.foundation.networking.util.Env
import com.belvarex.foundation.networking.util.Host
import com.belvarex.foundation.ui.activity.CustomWebViewActivity
import com.belvarex.foundation.util.ContextUtil
import com.belvarex.foundation_util.getResourcesForRegion

internal class RolloverArticleCardPlugin(
    private val analytics: AbstractAnalytics,
    private val trackerDateManager: TrackerDateManager,
    private val userManager: UserManager

) : CardPlugin<RolloverArticleCardPlugin.ViewModel>() {

    /**
     * Each call makes a new ViewModel from the given context; the injected dependencies are shared
     * by all of them.
     */
    override fun createCardModel(context: Context): ViewModel {
        return ViewModel(context, analytics, trackerDateManager, userManager)
    }

    internal class ViewModel(
        context: Context,
        private val analytics: AbstractAnalytics,
        private val trackerDateManager: TrackerDateManager,
        private val userManager: UserManager

        ) : CardModel(
        CardModel.CardType.Large,
        description = context.getString(R.string.first_time_rollover_article_description),
        title = context.getString(R.string.first_time_rollover_article_title),
        descriptionColorRes = R.color.ww500,
        titleColorRes = R.color.ww320,
        footnote = context.getString(R.string.my_day_article),
        footnoteColorRes = R.color.ww500,
        backgroundColorRes = R.color.ww100
        ) {

        override fun onCardTapped(view: View) {
            // Returns with no effect when the view's context does not unwrap to an Activity,
            // because the web view is started from an Activity.
            val activity = ContextUtil.unwrapContext(view.context, Activity::class.java) ?: return
            // The URL string comes from region-specific resources and may be absolute or relative,
            // which is why the check below exists.
            val articleUrl = activity.getResourcesForRegion().getString(R.string.first_time_rollover_article_url)
            // Relative article paths are resolved against the production US host
            val url = Uri.parse(articleUrl).takeUnless { it.isRelative }
                ?: Uri.parse(Host.WWW.getUrl(articleUrl, Env.PROD, Region.UNITED_STATES).toString())
            val urlString = url.toString()
            // The title is read from the card's title field and is reused in the page name; a
            // title "X" tracks "food:card:article:X".
            val title = getTitleField().get()
            CustomWebViewActivity.startWithNoHeaderAndFooter(activity, title, urlString, false, null)
            analytics.trackPageName("food:card:article:$title")
        }

        override fun shouldShow(context: Context): Boolean {
            val user = userManager.userBlocking
            // A null user or a missing first rollover date gives null, which makes shouldShow
            // return false.
            val firstRolloverDate = user?.firstRolloverDate?.toDate()
            return if (firstRolloverDate != null &&
                DateUtils.isSameDay(firstRolloverDate, trackerDateManager.trackerDate) &&
                user?.isFreestyleActive == true
            ) {
                true
            } else {
                false
            }
        }
    }

    companion object {

        /**
         * Lets callers write RolloverArticleCardPlugin(context) to get the instance held by the
         * component instead of building one.
         */
        operator fun invoke(context: Context): RolloverArticleCardPlugin =
            FoodSingleton.getComponent(context).rolloverArticleCardPlugin
    }
}
