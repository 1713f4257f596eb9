/*
 * Describes a serializable food portion whose JSON keys come from SerialName, with identity held
 * in its Id: equality and hashing use only id, while sorting orders by name, then isDefault, then
 * id.
 */
package com.belvarex.glp1.nutrition.model

import com.belvarex.foundation_data.Points
import com.belvarex.foundation_data.Produce
import com.belvarex.foundation_data.Protein
import com.belvarex.foundation_data.Quantity
import java.util.UUID
import kotlin.comparisons.compareValuesBy
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A portion of a food.
 */
@Serializable
public class Portion(
    @SerialName(value = "_id")
    public val id: Id,
    @SerialName(value = "default")
    public val isDefault: Boolean = true,
    @SerialName(value = "_displayName")
    public val name: String,
    @SerialName(value = "size")
    val defaultQuantity: Quantity,
    @SerialName(value = "glpServings")
    public val produce: Produce,
    @SerialName(value = "proteinGrams")
    val protein: Protein,
    val points: Points,
) : Comparable<Portion> {
    /**
     * Portions with equal names sort false before true on isDefault, then by id text.
     */
    override fun compareTo(other: Portion): Int = compareValuesBy(this, other, Portion::name, Portion::isDefault, Portion::id)

    /**
     * Portions sharing an id are equal even when other fields differ, so sets keep only one.
     */
    override fun equals(other: Any?): Boolean = other is Portion && other.id == id
    override fun hashCode(): Int = id.hashCode()
    override fun toString(): String =
        "Portion(id=$id, isDefault=$isDefault, name=$name, defaultQuantity=$defaultQuantity, " +
            "produce=$produce, protein=$protein, points=$points)"

    @JvmInline
    @Serializable
    public value class Id(public val value: String) : Comparable<Id> {
        /**
         * With no argument, each call stores a fresh random UUID as text.
         */
        public constructor(uuid: UUID = UUID.randomUUID()) : this(uuid.toString())

        override fun compareTo(other: Id): Int = value compareTo other.value
    }
}
