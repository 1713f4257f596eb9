/*
 * Supplies the small My Day Headspace card, with a ViewModel that stores the latest HeadspaceCard
 * and copies its title and text into the card fields. updateHeadspace passes a new card to each
 * registered HeadspaceCardPlugin for the given context and lifecycle owner, then refreshes it. The
 * card shows only with a non-blank title and the MINDSET_CARD_ENABLED flag on, and a tap opens
 * HeadspaceActivity and tracks the click.
 */
package com.belvarex.food.mydaysummary.presentation.cards.plugin

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.app.FoodFeature
import com.belvarex.food.headspace.analytics.HeadspaceAnalytics
import com.belvarex.food.headspace.ui.HeadspaceActivity
import com.belvarex.food.mydaysummary.presentation.cards.model.HeadspaceCard
import com.belvarex.foundation.auth.FeatureManager
import com.belvarex.foundation.cards.CardModel
import com.belvarex.foundation.cards.CardPlugin
import com.belvarex.foundation.plugin2.Plugins2

class HeadspaceCardPlugin(private val featureManager: FeatureManager,
                          private val headspaceAnalytics: HeadspaceAnalytics) : CardPlugin<HeadspaceCardPlugin.ViewModel>() {

    override fun createCardModel(context: Context): HeadspaceCardPlugin.ViewModel {
        return HeadspaceCardPlugin.ViewModel(featureManager, headspaceAnalytics)
    }

    class ViewModel(private val featureManager: FeatureManager,
                    private val headspaceAnalytics: HeadspaceAnalytics) : CardModel(cardType = CardType.Small,
            imageRes = R.drawable.ic_headspace_logo,
            title = "") {
        /**
         * Null until setHeadspaceCard runs, which keeps shouldShow false until then.
         */
        private var headspaceCard: HeadspaceCard? = null

        fun setHeadspaceCard(headspaceCard: HeadspaceCard?) {
            this.headspaceCard = headspaceCard

            titleField.set(headspaceCard?.title)
            descriptionField.set(headspaceCard?.text)
        }

        override fun onCardTapped(view: View) {
            val context = view.context
            context.startActivity(Intent(context, HeadspaceActivity::class.java))
            headspaceAnalytics.trackMyDayCardClick()
        }

        override fun shouldShow(context: Context): Boolean {
            // A card titled "" or "  " stays hidden whatever the feature flag says, because the
            // title check comes first.
            return headspaceCard?.title?.isNotBlank() == true && featureManager.isFeatureEnabled(FoodFeature.MINDSET_CARD_ENABLED)
        }
    }

    companion object {
        operator fun invoke(context: Context): HeadspaceCardPlugin {
            return FoodSingleton.getComponent(context).getHeadspaceCardPlugin()
        }

        fun updateHeadspace(context: Context?, owner: LifecycleOwner, headspaceCard: HeadspaceCard?) {
            // A null context skips the update. The set removes duplicate plugin entries so each
            // plugin is updated once, and the card is stored before refresh is called.
            context?.let {
                Plugins2.filterIsInstance<HeadspaceCardPlugin>().toSet()
            }?.forEach { plugin ->
                plugin.apply(context, owner).run {
                    setHeadspaceCard(headspaceCard)
                    refresh(context)
                }
            }
        }
    }

}
