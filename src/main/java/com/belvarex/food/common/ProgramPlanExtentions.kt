package com.belvarex.food.common

import com.belvarex.foundation.auth.user.model.ProgramPlan

/**
 * ProgramPlan -> json string
 */
fun ProgramPlan.toStringProgramPlan(): String = ProgramPlan.JsonFactory.toJson(this)
