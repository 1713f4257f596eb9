/*
 * Joins the group with alias glp and keeps a flag in user preferences, default false, that records
 * whether its dialog was shown.
 */
package com.belvarex.community.groups.common.domain

import com.belvarex.foundation.auth.manager.UserPreferencesManager

class Glp1GroupUseCase(
    private val groupsRepository: GroupsRepository,
    private val userPreferencesManager: UserPreferencesManager
) {
    suspend fun joinGlpGroup() =
        groupsRepository.joinGroup("glp")

    /**
     * Stores the given value, so passing false resets the flag.
     */
    fun markGlp1DialogAsShown(shown: Boolean) =
        userPreferencesManager.putBoolean(GLP_GROUP_DIALOG_SHOWN_KEY, shown)

    fun getGlp1DialogDisplayed(): Boolean =
        userPreferencesManager.getBoolean(GLP_GROUP_DIALOG_SHOWN_KEY, false)

    companion object {
        private const val GLP_GROUP_DIALOG_SHOWN_KEY = "GLP_GROUP_DIALOG_SHOWN"
    }
}
