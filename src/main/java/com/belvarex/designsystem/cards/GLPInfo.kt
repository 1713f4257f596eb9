/*
 * Bundles a produce amount and a protein amount with the units to display them in, and gives the
 * class value equality.
 */
package com.belvarex.designsystem.cards

import com.belvarex.foundation_data.Grams
import com.belvarex.foundation_data.Produce
import com.belvarex.foundation_data.Protein
import com.belvarex.foundation_data.Servings

/**
 * Unless units are passed in, each unit defaults to the DEFAULT_UNIT of the matching type.
 */
class GLPInfo (
    val produce: Produce,
    val protein: Protein,
    val produceUnit: Servings.Units = Produce.DEFAULT_UNIT,
    val proteinUnit: Grams.Units = Protein.DEFAULT_UNIT
) {

    /**
     * Two instances are equal only when all four properties match. This means the same amounts in
     * different units are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GLPInfo) return false

        if (produce != other.produce) return false
        if (protein != other.protein) return false
        if (produceUnit != other.produceUnit) return false
        return proteinUnit == other.proteinUnit
    }

    /**
     * Combines the same four properties with the multiply-by-31 pattern, so objects that are equal
     * produce the same hash.
     */
    override fun hashCode(): Int {
        var result = produce.hashCode()
        result = 31 * result + protein.hashCode()
        result = 31 * result + produceUnit.hashCode()
        result = 31 * result + proteinUnit.hashCode()
        return result
    }

    override fun toString(): String {
        return "GLPInfo(produce=$produce, protein=$protein, produceUnit=$produceUnit, proteinUnit=$proteinUnit)"
    }
}
