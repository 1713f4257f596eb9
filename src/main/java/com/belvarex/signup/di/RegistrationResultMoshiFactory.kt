package com.belvarex.signup.di

import com.squareup.moshi.Moshi
import com.belvarex.moshifactories.json.MoshiJsonFactory
import com.belvarex.signup.account.domain.model.RegistrationResult

/**
 * Moshi JSON factory for [RegistrationResult].
 */
class RegistrationResultMoshiFactory(moshi: Moshi,
                            classType: Class<RegistrationResult>) : MoshiJsonFactory<RegistrationResult>(classType, moshi)
