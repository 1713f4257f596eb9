/*
 * Fills save defaults on a WeightItemUi: an empty weigh date becomes today's ISO date, units come
 * from the user's preference, and a missing enrollment date becomes six months before
 * construction.
 */
package com.belvarex.weight.weightreflection.domain

import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.weight.weightreflection.presentation.WeightItemUi

import io.reactivex.Single

import org.joda.time.LocalDate

class SetWeightItemUIDefaultsUseCaseImpl(userManager: UserManager) :
    SetWeightItemUIDefaultsUseCase {

    /**
     * Captured once at construction, unlike the weigh-date fallback, which reads the date on each
     * call.
     */
    internal val now = LocalDate.now()

    private val user = userManager.getUser()

    override fun setWeightItemUiDefaults(weightItemUi: WeightItemUi): Single<WeightItemUi> =
        user.map { user ->
            weightItemUi.copy(
                cmxWeightItem = weightItemUi.cmxWeightItem.copy(
                    weighDate = weightItemUi.cmxWeightItem.weighDate.takeIf { it.isNotEmpty() }
                        ?: LocalDate.now().toString(),
                    units = user.preferredWeightUnits.toString(),
                ),
                enrollmentDate = user.enrollmentDate ?: now.minusMonths(6)
            )
        }
}
