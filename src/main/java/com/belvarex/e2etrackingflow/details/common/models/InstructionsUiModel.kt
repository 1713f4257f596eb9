/*
 * Holds a list of Instruction values, filled in by InstructionsUiModelMapper.
 */
package com.belvarex.e2etrackingflow.details.common.models

import com.belvarex.e2etrackingflow.data.models.Instruction

data class InstructionsUiModel(
    val instructions: List<Instruction>
)
