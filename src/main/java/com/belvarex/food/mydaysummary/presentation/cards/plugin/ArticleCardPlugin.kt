/*
 * Provides the large My Day article card. Its ViewModel keeps the latest ArticleCard, copies its
 * title and description into the card fields, and reloads the header text on each refresh. update
 * hands a new ArticleCard to each registered ArticleCardPlugin, storing it before calling refresh.
 * A tap opens the article URL in a web view with no header or footer and records a page name built
 * from the title. The card shows only when it has a non-blank title and the MY_DAY_CARDS_ARTICLE
 * flag is on.
 */
package com.belvarex.food.mydaysummary.presentation.cards.plugin

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.app.FoodFeature
import com.belvarex.food.mydaysummary.presentation.cards.model.ArticleCard
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.auth.FeatureManager
import com.belvarex.foundation.cards.CardModel
import com.belvarex.foundation.cards.CardPlugin
import com.belvarex.foundation.localization.Region
import com.belvarex.networking.Env
import com.belvarex.foundation.networking.util.Host
import com.belvarex.foundation.plugin2.Plugins2
import com.belvarex.foundation.ui.activity.CustomWebViewActivity
import com.belvarex.foundation.util.ContextUtil

class ArticleCardPlugin(private val analytics: AbstractAnalytics,
                        private val featureManager: FeatureManager) : CardPlugin<ArticleCardPlugin.ViewModel>() {

    override fun createCardModel(context: Context): ViewModel {
        return ViewModel(analytics, featureManager)
    }

    class ViewModel(private val analytics: AbstractAnalytics,
                    private val featureManager: FeatureManager)
        : CardModel(CardType.Large, headerColor = R.color.ww100, cardBackgroundColor = R.color.ww500, title = "") {

        private var articleCard: ArticleCard? = null

        fun setArticleCard(articleCard: ArticleCard?) {
            this.articleCard = articleCard

            titleField.set(articleCard?.title)
            descriptionField.set(articleCard?.description)
        }

        override fun refresh(context: Context) {
            super.refresh(context)
            // The header is not passed to the CardModel constructor. It is read from resources
            // here on every refresh, using the context that was passed in.
            headerField.set(context.getString(R.string.article_card_header))
        }

        override fun onCardTapped(view: View) {
            // If the view's context does not unwrap to an Activity, the tap does nothing and no
            // analytics are sent.
            ContextUtil.unwrapContext(view.context, Activity::class.java)?.let {
                // A null or blank URL ends the tap without opening a page or tracking it.
                val url = articleCard?.url?.takeUnless { it.isBlank() }
                if (url != null) {
                    // Relative URLs are resolved against the production www host
                    val parsedUrl = Uri.parse(url).takeUnless { it.isRelative } ?: Uri.parse(Host.WWW.getUrl(url, Env.PROD, Region.UNITED_STATES).toString())
                    val title = titleField.get()
                    CustomWebViewActivity.startWithNoHeaderAndFooter(it, title, parsedUrl.toString(), false, null)
                    // The page name uses the shown title, so a title of Healthy Swaps gives
                    // food:card:article:Healthy Swaps. A null title becomes the text null in this
                    // string.
                    analytics.trackPageName("food:card:article:$title")
                }
            }
        }

        override fun shouldShow(context: Context): Boolean {
            return articleCard?.title?.isNotBlank() == true && featureManager.isFeatureEnabled(FoodFeature.MY_DAY_CARDS_ARTICLE)
        }
    }

    companion object {
        operator fun invoke(context: Context): ArticleCardPlugin {
            return FoodSingleton.getComponent(context).getArticleCardPlugin()
        }

        fun update(context: Context?, owner: LifecycleOwner, articleCard: ArticleCard?) {
            // A null context skips the update, and toSet makes sure each plugin is applied and
            // refreshed only once.
            context?.let {
                Plugins2.filterIsInstance<ArticleCardPlugin>().toSet()
            }?.forEach { plugin ->
                plugin.apply(context, owner).run {
                    setArticleCard(articleCard)
                    refresh(context)
                }
            }
        }
    }
}
