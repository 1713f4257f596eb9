/*
 * Updates the diabetes flag in two places: first the user held by UserManager, then the server
 * through the PUT service.
 */
package com.belvarex.livingwithdiabetes

import com.belvarex.foundation.auth.user.UserManager
import kotlinx.coroutines.rx2.await

class UserHasDiabetesRepositoryImpl(
    private val userManager: UserManager,
    private val updateUserHasDiabetesService: UpdateUserHasDiabetesService
): UserHasDiabetesRepository {

    override suspend fun putUserHasDiabetesStatus(hasDiabetes: Boolean) {
        val user = userManager.getUser().await()
        // Throws a NullPointerException if no user is held, before either update is made.
        val updatedUser = user!!.copy(hasDiabetes = hasDiabetes)
        println("---putUserHasDiabetesStatus: $hasDiabetes")
        userManager.updateUser(updatedUser)
        updateUserHasDiabetesService.putUserDiabetesStatus(UserHasDiabetesRequestBody(hasDiabetes))
    }

}
