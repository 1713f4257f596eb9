/*
 * Repository contract that stores the user's diabetes flag, as a suspending call.
 */
package com.belvarex.livingwithdiabetes

interface UserHasDiabetesRepository {

    suspend fun putUserHasDiabetesStatus(hasDiabetes: Boolean)

}
