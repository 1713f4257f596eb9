/*
 * Converts PremadeMeal to and from JSON with Moshi, using per-type adapters built once in the
 * constructor. Reading stores each known key's value in a local and clears one mask bit for each
 * key it finds. The final mask then picks the plain constructor when all eight keys appeared.
 * Otherwise it picks the cached default-argument constructor, found by reflection, which supplies
 * class defaults for the rest. Writing always emits all eight keys in declaration order.
 */
package com.belvarex.food.mealplanning.addtoyourplan.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.food.mealplanning.service.models.AggregatedIngredient
import java.lang.reflect.Constructor

/**
 * JSON adapter for [PremadeMeal].
 * Fields missing from the JSON fall back to the class defaults via the synthetic default constructor.
 */
class PremadeMealJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PremadeMeal>() {

    /**
     * Key order here fixes the indexes selectName returns, so it must stay in step with the
     * branches in fromJson and with the mask bits 0x01 to 0x80.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id", "name", "description", "imageUrl", "numberOfDays",
            "numberOfItems", "plan", "aggregatedIngredients"
        )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Kept apart from stringAdapter so imageUrl may read and write JSON null, while the other
     * string keys reject it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "imageUrl")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "numberOfDays")
    private val listOfPremadeMealPlanAdapter: JsonAdapter<List<PremadeMealPlan>> =
        moshi.adapter<List<PremadeMealPlan>>(
            Types.newParameterizedType(List::class.java, PremadeMealPlan::class.java),
            emptySet(),
            "plan"
        )
    private val listOfAggregatedIngredientAdapter: JsonAdapter<List<AggregatedIngredient>> =
        moshi.adapter<List<AggregatedIngredient>>(
            Types.newParameterizedType(List::class.java, AggregatedIngredient::class.java),
            emptySet(),
            "aggregatedIngredients"
        )

    override fun toString(): String = "GeneratedJsonAdapter(PremadeMeal)"

    override fun fromJson(reader: JsonReader): PremadeMeal {
        reader.beginObject()
        var id: String? = null
        var name: String? = null
        var description: String? = null
        var imageUrl: String? = null
        var numberOfDays: Int = 0
        var numberOfItems: Int = 0
        var plan: List<PremadeMealPlan>? = null
        var aggregatedIngredients: List<AggregatedIngredient>? = null
        // Starts with every bit set; bit n is cleared when key n of options is read, and a bit
        // still set tells the default constructor to use that parameter's default.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped along with their whole value, so extra fields do
                    // not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a non-null property throws here instead of falling
                // back to the default; a repeated key simply overwrites the earlier value.
                0 -> { id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader); mask = mask and 0x01.inv() }
                1 -> { name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader); mask = mask and 0x02.inv() }
                2 -> { description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader); mask = mask and 0x04.inv() }
                // A JSON null imageUrl still clears bit 0x08, so the result keeps null rather than
                // the default empty string.
                3 -> { imageUrl = nullableStringAdapter.fromJson(reader); mask = mask and 0x08.inv() }
                4 -> { numberOfDays = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numberOfDays", "numberOfDays", reader); mask = mask and 0x10.inv() }
                5 -> { numberOfItems = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numberOfItems", "numberOfItems", reader); mask = mask and 0x20.inv() }
                6 -> { plan = listOfPremadeMealPlanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("plan", "plan", reader); mask = mask and 0x40.inv() }
                7 -> { aggregatedIngredients = listOfAggregatedIngredientAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aggregatedIngredients", "aggregatedIngredients", reader); mask = mask and 0x80.inv() }
                else -> Unit
            }
        }
        reader.endObject()

        // All eight fields were present, so the primary constructor can be used directly.
        if (mask == -256) {
            // Reached only when mask is -256, which is -1 with its low eight bits cleared, so
            // every !! below refers to a key that was actually read.
            return PremadeMeal(
                id = id!!,
                name = name!!,
                description = description!!,
                imageUrl = imageUrl,
                numberOfDays = numberOfDays,
                numberOfItems = numberOfItems,
                plan = plan!!,
                aggregatedIngredients = aggregatedIngredients!!
            )
        }

        // Parameters mirror the synthetic default constructor: the eight properties, then the Int
        // mask and the marker; concurrent first calls may each look it up before one is stored.
        val constructor = this.constructorRef ?: PremadeMeal::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            List::class.java, List::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // Example: if only id and name appeared, mask is -1 and not 0x03, which is -4; bits 0x04
        // to 0x80 stay set, so the other six parameters take class defaults and their null or 0
        // placeholders are ignored.
        return constructor.newInstance(
            id, name, description, imageUrl, numberOfDays, numberOfItems,
            plan, aggregatedIngredients, mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value_: PremadeMeal?) {
        // A null value is rejected outright; callers that need null output must wrap this adapter
        // with nullSafe.
        val v = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id"); stringAdapter.toJson(writer, v.id)
        writer.name("name"); stringAdapter.toJson(writer, v.name)
        writer.name("description"); stringAdapter.toJson(writer, v.description)
        writer.name("imageUrl"); nullableStringAdapter.toJson(writer, v.imageUrl)
        writer.name("numberOfDays"); intAdapter.toJson(writer, v.numberOfDays)
        writer.name("numberOfItems"); intAdapter.toJson(writer, v.numberOfItems)
        writer.name("plan")
        listOfPremadeMealPlanAdapter.toJson(writer, v.plan)
        writer.name("aggregatedIngredients")
        listOfAggregatedIngredientAdapter.toJson(writer, v.aggregatedIngredients)
        writer.endObject()
    }

    /**
     * Volatile so a constructor cached by one thread is seen by others without locking.
     */
    @Volatile
    private var constructorRef: Constructor<PremadeMeal>? = null
}
