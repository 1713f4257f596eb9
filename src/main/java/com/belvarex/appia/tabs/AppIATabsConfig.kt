package com.belvarex.appia.tabs

/**
 * Holds the selected tab, which defaults to FOOD, and the onboarding flag. Two configs are equal
 * when both fields match.
 */
class AppIATabsConfig(
    val selectedTab: ScreenTabId = ScreenTabId.FOOD,
    val isOnboardingFeatureEnabled: Boolean = false
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AppIATabsConfig) return false
    if (selectedTab != other.selectedTab) return false
    if (isOnboardingFeatureEnabled != other.isOnboardingFeatureEnabled) return false
    return true
  }

  override fun hashCode(): Int {
    // Combines the two field hashes as 31 * a + b, so configs that are equal under equals always
    // hash alike.
    return 31 * selectedTab.hashCode() + isOnboardingFeatureEnabled.hashCode()
  }

  override fun toString(): String {
    return "AppIATabsConfig(selectedTab=$selectedTab, isOnboardingFeatureEnabled=$isOnboardingFeatureEnabled)"
  }
}
