/*
 * Contract for validating a phone number and submitting it as the user's contact number.
 */
package com.belvarex.accountmanagement.manageaccount.accountinfo.contactnumber.domain

interface UpdateContactNumberUseCase {
    suspend fun updateContactNumber(
            phone: String)
            : String

    suspend fun validatePhoneNumber(phone: String): Unit
}
