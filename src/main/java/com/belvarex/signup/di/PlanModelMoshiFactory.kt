package com.belvarex.signup.di

import com.squareup.moshi.Moshi
import com.belvarex.moshifactories.json.MoshiJsonFactory
import com.belvarex.signup.planselection.domain.PlanModel

/**
 * Moshi JSON factory for [PlanModel].
 */
class PlanModelMoshiFactory(moshi: Moshi,
                            classType: Class<PlanModel>) : MoshiJsonFactory<PlanModel>(classType, moshi)
