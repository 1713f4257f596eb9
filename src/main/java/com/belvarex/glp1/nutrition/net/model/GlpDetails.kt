/*
 * Holds one day's points, serving, protein and water goals and consumed amounts, read through
 * kotlinx serialization, where four JSON keys differ from the property names. Equality and hashing
 * work field by field over all eight values. The water goal can be turned into whole water
 * servings for a region.
 */
package com.belvarex.glp1.nutrition.net.model

import com.belvarex.foundation_data.Water
import com.belvarex.glp1.nutrition.model.WaterServingSize
import com.belvarex.networking.Region
import kotlin.math.roundToInt
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class GlpDetails(

    @SerialName("dailyPointTarget")
    val pointsGoal: Double,

    @SerialName("dailyPointsUsed")
    val pointsConsumed: Double,

    @SerialName("glpServingsGoal")
    val produceGoal: Double,

    @SerialName("glpServingsConsumed")
    val produceConsumed: Double,

    val proteinGoal: Double,
    val proteinConsumed: Double,
    val waterConsumed: Double,
    val waterGoal: Double,

) {
    // Expresses the water goal as a rounded number of the region's water servings.
    fun convertWaterGoalToCups(region: Region): Water {
        // For example, a goal of 64 with a serving size of 8 gives 8.0 and Water(8), and a goal of
        // 60 gives 7.5, which roundToInt turns into 8.
        val cups = waterGoal / WaterServingSize.servingSize(region).value
        return Water(cups.roundToInt())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GlpDetails) return false

        // Double.compareTo is used rather than ==, so NaN matches NaN and -0.0 differs from 0.0,
        // which keeps equals in line with Double.hashCode below.
        if (pointsGoal.compareTo(other.pointsGoal) != 0) return false
        if (pointsConsumed.compareTo(other.pointsConsumed) != 0) return false
        if (produceGoal.compareTo(other.produceGoal) != 0) return false
        if (produceConsumed.compareTo(other.produceConsumed) != 0) return false
        if (proteinGoal.compareTo(other.proteinGoal) != 0) return false
        if (proteinConsumed.compareTo(other.proteinConsumed) != 0) return false
        if (waterConsumed.compareTo(other.waterConsumed) != 0) return false
        if (waterGoal.compareTo(other.waterGoal) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the same eight fields with a multiplier of 31, so equal objects give equal hashes.
        var result = pointsGoal.hashCode()
        result = 31 * result + pointsConsumed.hashCode()
        result = 31 * result + produceGoal.hashCode()
        result = 31 * result + produceConsumed.hashCode()
        result = 31 * result + proteinGoal.hashCode()
        result = 31 * result + proteinConsumed.hashCode()
        result = 31 * result + waterConsumed.hashCode()
        result = 31 * result + waterGoal.hashCode()
        return result
    }

    override fun toString(): String =
        "GlpDetails(pointsGoal=$pointsGoal, pointsConsumed=$pointsConsumed, produceGoal=$produceGoal, produceConsumed=$produceConsumed, proteinGoal=$proteinGoal, proteinConsumed=$proteinConsumed, waterConsumed=$waterConsumed, waterGoal=$waterGoal)"
}
