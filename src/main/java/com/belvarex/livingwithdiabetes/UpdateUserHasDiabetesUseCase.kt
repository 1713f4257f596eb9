/*
 * Contract for recording whether the user has diabetes, as a suspending call.
 */
package com.belvarex.livingwithdiabetes

interface UpdateUserHasDiabetesUseCase {
    suspend fun putHasDiabetes(hasDiabetes: Boolean)
}
