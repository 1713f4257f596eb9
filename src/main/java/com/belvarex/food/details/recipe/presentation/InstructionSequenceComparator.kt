/*
 * Orders instructions by ascending sequenceId. If sequenceId is nullable, compareValues ranks null
 * first.
 */
package com.belvarex.food.details.recipe.presentation

import com.belvarex.food.recipes.model.Instruction

internal class InstructionSequenceComparator : Comparator<Instruction> {

    override fun compare(instruction1: Instruction, instruction2: Instruction): Int =
        compareValues(instruction1.sequenceId, instruction2.sequenceId)
}
