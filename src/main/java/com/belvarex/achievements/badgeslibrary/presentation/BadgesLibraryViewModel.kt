/*
 * Loads the badges library and exposes it as an Async result in State. Mavericks builds the view
 * model through the companion factory, which takes the user manager and the badges use case from
 * the achievements component of the hosting activity. Actions.Load runs loadBadges, which fetches
 * badges, maps each one to a UI model with the user's first name, groups the models into sections
 * and pairs each model with its analytics provider. execute stores Loading, then Success or Fail,
 * in badgesSectionsResponse.
 */
package com.belvarex.achievements.badgeslibrary.presentation

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.achievements.badgeslibrary.analytics.BadgeDetailAnalyticsProvider
import com.belvarex.achievements.badgeslibrary.domain.usecase.BadgesUseCase
import com.belvarex.achievements.badgeslibrary.ui.mapper.UiModelMapper
import com.belvarex.achievements.badgeslibrary.ui.models.BadgeUiModel
import com.belvarex.achievements.badgeslibrary.ui.models.BadgesSectionsResponse
import com.belvarex.achievements.di.AchievementsSingleton
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.mavericks.BaseViewModel

class BadgesLibraryViewModel(
    private val userManager: UserManager,
    private val badgesUseCase: BadgesUseCase
) : BaseViewModel<Actions, State>(State()) {

    companion object : MavericksViewModelFactory<BadgesLibraryViewModel, State> {
        override fun create(viewModelContext: ViewModelContext, state: State): BadgesLibraryViewModel {
            return with(AchievementsSingleton.getComponent(viewModelContext.activity)) {
                BadgesLibraryViewModel(
                    userManager = provideUserManager(),
                    badgesUseCase = provideBadgesUseCase()
                )
            }
        }
    }

    override fun handleAction(action: Actions) {
        when (action) {
            Actions.Load -> loadBadges()
        }
    }

    private fun loadBadges() {
        suspend {
            val badges = badgesUseCase.getBadges()
            // With no user, the first name becomes an empty string rather than failing the load.
            val firstName = userManager.getUserBlocking()?.firstName.orEmpty()
            val badgeUiModels = mutableListOf<BadgeUiModel>()
            // Fills badgeUiModels in badge order and builds the provider map in the same pass. If
            // two UI models are equal, toMap keeps the provider of the last one.
            val badgeAnalyticsProviderMap = badges.map { badge ->
                val badgeUiModel = UiModelMapper.toBadgeUiModel(badge, firstName)
                badgeUiModels.add(badgeUiModel)
                badgeUiModel to BadgeDetailAnalyticsProvider.createBadgeDetailAnalyticsProvider(badge.ruleRef)
            }.toMap()
            BadgesSectionsResponse(
                badgesSections = UiModelMapper.toBadgeSectionUiModels(badgeUiModels),
                analyticProviderMap = badgeAnalyticsProviderMap
            )
        }.execute { copy(badgesSectionsResponse = it) }
    }
}
