/*
 * Serializes a ProgramPlan to a JSON string through ProgramPlan.JsonFactory.
 */
@file:JvmName("ProgramPlanUseCaseKt")

package com.belvarex.myday.common.main

import com.belvarex.foundation.auth.user.model.ProgramPlan

fun ProgramPlan.toStringProgramPlan(): String = ProgramPlan.JsonFactory.toJson(this)
