/*
 * Marks the user as having diabetes once an ABBOTT provider is connected. It updates both the user
 * record and the separate has-diabetes flag, in that order.
 */
package com.belvarex.connected_devices.domain.usecases

import com.belvarex.connected_devices.domain.models.Provider
import com.belvarex.connected_devices.domain.models.Provider.ProviderDetails
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.livingwithdiabetes.UpdateUserHasDiabetesUseCase
import kotlinx.coroutines.rx2.await

class UpdateLwdUseCase(
    private val userManager: UserManager,
    private val userHasDiabetesUseCase: UpdateUserHasDiabetesUseCase
) {

    suspend operator fun invoke(providersList: List<Provider>) {
        val connectedProvider = providersList.filter {
            it.isConnected
        }.firstOrNull {
            // Providers are matched by providerName rather than by details identity, and the
            // method returns early when no connected one matches.
            it.details.providerName == ProviderDetails.ABBOTT.providerName
        } ?: return

        val user = userManager.getUser().await()
        // If the user already has diabetes, neither store is written, so repeat calls cause no
        // updates.
        if (user.hasDiabetes) return

            userManager.updateUser(user.copy(hasDiabetes = true))
            userHasDiabetesUseCase.putHasDiabetes(true)
    }
}
