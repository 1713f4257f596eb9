/*
 * Saves and loads weight settings and start-weight entries by combining the settings repository,
 * the weight and reflection repositories, the user manager and optional per-user preferences.
 * Saving writes the settings to the repository first, then rebuilds the user with the new weigh-in
 * day and the stored goal weight and hands it to the user manager. Loading rejects settings that
 * are absent or have null or blank units by throwing NoWeightUnitException.
 */
package com.belvarex.weight.weightsettings.domain

import androidx.annotation.VisibleForTesting
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.auth.user.model.WeighInDay
import com.belvarex.weight.common.data.WeightRepository
import com.belvarex.weight.common.service.model.CmxWeightItem
import com.belvarex.weight.common.updateWeight
import com.belvarex.weight.common.updateWeighInDay
import com.belvarex.weight.common.util.WeightUtil
import com.belvarex.weight.weighinday.UserSettingsPreferences
import com.belvarex.weight.weightreflection.data.WeightReflectionRepository
import com.belvarex.weight.weightsettings.data.WeightSettingsRepository
import com.belvarex.weight.weightsettings.data.model.WeightSettings
import com.belvarex.weight.weightsettings.presentation.NoUserException
import io.reactivex.Single
import okhttp3.ResponseBody
import java.text.ParseException
import java.util.Date

class WeightSettingsUseCaseImpl constructor(
    private val repository: WeightSettingsRepository,
    private val weightReflectionRepository: WeightReflectionRepository,
    private val weightRepository: WeightRepository,
    private val userManager: UserManager,
    private val userSettingsPreferences: UserSettingsPreferences?
) : WeightSettingsUseCase {

    override suspend fun setWeightSettings(settings: WeightSettings) {
        repository.setWeightSettings(settings)

        // The settings are already saved when this throws, so a missing user leaves the repository
        // updated but the user unchanged.
        val user = userManager.getUserBlocking() ?: throw NoUserException()

        val updatedUser = getModifiedUser(user, settings)
        userManager.updateUser(updatedUser)
    }

    @VisibleForTesting
    @Throws(ParseException::class)
    fun getModifiedUser(it: User, weightSettings: WeightSettings): User {
        var updatedUser = it

        // A null weighInDay keeps the user's current day; a string that fromString cannot map
        // falls back to TUESDAY.
        weightSettings.weighInDay?.let { newWeighInDay ->
            updatedUser = updatedUser.updateWeighInDay(WeighInDay.fromString(newWeighInDay) ?: WeighInDay.TUESDAY)
        }

        // The weight is updated only when the parsed goal weight differs from 0.0; the string is
        // then parsed again with the default-locale NumberFormat, whose ParseException is declared
        // on this method.
        if (0.0 != WeightUtil.parseDoubleSafely(userSettingsPreferences?.goalWeight)) {
            updatedUser = updatedUser.updateWeight(
                java.text.NumberFormat.getInstance()
                    .parse(userSettingsPreferences!!.goalWeight).toFloat()
            )
        }
        return updatedUser
    }

    override suspend fun getWeightSettings(): WeightSettings {
        val ws = repository.getWeightSettings() ?: throw NoWeightUnitException()

        val units = ws.units
        // Blank units such as "  " are treated the same as null.
        if (units == null || units.isBlank()) {
            throw NoWeightUnitException()
        }

        return ws
    }

    override suspend fun getStartWeight(): List<CmxWeightItem> {
        val user = userManager.getUserBlocking()
        // Without a user or an enrollment date, the query starts from the current time.
        val startDate = user?.enrollmentDate?.toDate() ?: Date()
        return weightRepository.getCmxWeightsBy(startDate)
    }

    override fun updateStartWeight(cmxWeightItem: CmxWeightItem): Single<ResponseBody> {
        // requireRefresh must complete after a successful entry update before the original
        // response body is emitted; a failure in either step fails the returned Single.
        return weightReflectionRepository.updateWeightEntry(cmxWeightItem)
            .flatMap { responseBody ->
                weightReflectionRepository.requireRefresh()
                    .toSingleDefault(responseBody)
            }
    }
}
