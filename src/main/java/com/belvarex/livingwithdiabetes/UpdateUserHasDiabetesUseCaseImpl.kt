/*
 * Passes the diabetes flag unchanged to the repository and adds no logic of its own.
 */
package com.belvarex.livingwithdiabetes

class UpdateUserHasDiabetesUseCaseImpl(
    private val repository: UserHasDiabetesRepository
): UpdateUserHasDiabetesUseCase {
    override suspend fun putHasDiabetes(hasDiabetes: Boolean) {
        repository.putUserHasDiabetesStatus(hasDiabetes)
    }
}
