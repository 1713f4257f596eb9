/*
 * Supplies the small My Day card that leads to the Aaptiv screen, with a ViewModel that keeps the
 * latest AaptivCard and copies its title and text into the card fields. updateAaptive passes new
 * card data to each registered AaptivCardPlugin for the given context and lifecycle owner, stores
 * it and then refreshes. The card's visibility is checked on each shouldShow call, and a tap opens
 * AaptivActivity and records an analytics click.
 */
package com.belvarex.food.mydaysummary.presentation.cards.plugin

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.aaptiv.analytics.AaptivAnalytics
import com.belvarex.food.aaptiv.ui.AaptivActivity
import com.belvarex.food.app.FoodFeature
import com.belvarex.food.mydaysummary.presentation.cards.model.AaptivCard
import com.belvarex.foundation.auth.FeatureManager
import com.belvarex.foundation.cards.CardModel
import com.belvarex.foundation.cards.CardPlugin
import com.belvarex.foundation.plugin2.Plugins2

class AaptivCardPlugin(private val featureManager: FeatureManager,
                       private val analyticsUtil: AaptivAnalytics) : CardPlugin<AaptivCardPlugin.ViewModel>() {

    override fun createCardModel(context: Context): AaptivCardPlugin.ViewModel {
        return AaptivCardPlugin.ViewModel(featureManager, analyticsUtil)
    }

    class ViewModel(private val featureManager: FeatureManager,
                    private val aaptivAnalytics: AaptivAnalytics) : CardModel(type = CardType.Small,
            iconImageResource = R.drawable.aaptiv_logo,
            title = "") {
        /**
         * Null until setAaptivCard is called, so shouldShow returns false before any card data
         * arrives.
         */
        private var aaptivCard: AaptivCard? = null

        fun setAaptivCard(aaptivCard: AaptivCard?) {
            this.aaptivCard = aaptivCard

            titleField.set(aaptivCard?.title)
            descriptionField.set(aaptivCard?.text)
        }

        override fun onCardTapped(view: View) {
            // If the view has no context, the activity is not started, but the click below is
            // still tracked.
            view.context?.let { it.startActivity(Intent(it, AaptivActivity::class.java)) }
            aaptivAnalytics.trackMyDayCardClicked()
        }

        override fun shouldShow(context: Context): Boolean {
            // A null card, a null title or a blank title such as "  " gives false before the
            // AAPTIV_CARD_ENABLED flag is checked.
            return aaptivCard?.title?.isNotBlank() == true && featureManager.isFeatureEnabled(FoodFeature.AAPTIV_CARD_ENABLED)
        }
    }

    companion object {
        operator fun invoke(context: Context): AaptivCardPlugin {
            return FoodSingleton.getComponent(context).getAaptivCardPlugin()
        }

        fun updateAaptive(context: Context?, owner: LifecycleOwner, aaptivCard: AaptivCard?) {
            context?.let {
                // A null context skips the update entirely, and toSet drops duplicate plugin
                // entries so each plugin is updated only once.
                Plugins2.filterIsInstance<AaptivCardPlugin>().toSet()
            }?.forEach { plugin ->
                plugin.apply(context, owner).run {
                    setAaptivCard(aaptivCard)
                    refresh(context)
                }
            }
        }
    }
}
