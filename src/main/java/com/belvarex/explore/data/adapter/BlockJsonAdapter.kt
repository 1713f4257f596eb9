/*
 * Decodes a Block from an object holding a key string and a value object, and picks the value's
 * DTO class from the key. The key is translated into a type name and written into the value's map.
 * A private polymorphic Moshi instance then builds the matching DTO from that map. Encoding writes
 * the key and sends the value back through the same instance, which adds the type field from the
 * value's runtime class.
 */
package com.belvarex.explore.data.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.belvarex.explore.data.dto.common.Block
import com.belvarex.explore.data.dto.common.FeaturedVideoCarouselDto
import com.belvarex.explore.data.dto.common.PlaceholderDto
import com.belvarex.explore.data.dto.common.WorkshopsDto
import com.belvarex.explore.data.dto.tabs.activity.BodyWeightExercisesDto
import com.belvarex.explore.data.dto.tabs.activity.ChairRoutinesDto
import com.belvarex.explore.data.dto.tabs.activity.DumbbellRoutinesDto
import com.belvarex.explore.data.dto.tabs.activity.GymRoutinesDto
import com.belvarex.explore.data.dto.tabs.menopausetab.HealthAndNutrition
import com.belvarex.explore.data.dto.tabs.menopausetab.ScienceOfMenopauseDto
import com.belvarex.explore.data.dto.tabs.menopausetab.SymptomManagementDto
import com.belvarex.explore.data.dto.tabs.whattoeattab.GroceryListsDto
import com.belvarex.explore.data.dto.tabs.whattoeattab.RestaurantMenusDto
import com.belvarex.explore.data.dto.tabs.whattoeattab.SavedRecipesDto
import com.belvarex.explore.data.dto.tabs.whattoeattab.TipsAndTricksDto
import com.belvarex.explore.data.dto.tabs.whattoeattab.YouMightLikeDto

class BlockJsonAdapter : JsonAdapter<Block>() {

    companion object {
        /**
         * This instance is separate from the shared one in JsonUtil. It registers fifteen
         * subtypes, including the activity and what-to-eat DTOs, and maps Workshops to
         * WorkshopsDto.
         */
        private val moshi = Moshi.Builder()
            .add(
                PolymorphicJsonAdapterFactory.of(Any::class.java, "type")
                    .withSubtype(FeaturedVideoCarouselDto::class.java, "ExploreCarousel")
                    .withSubtype(PlaceholderDto::class.java, "Placeholder")
                    .withSubtype(HealthAndNutrition::class.java, "HealthAndNutrition")
                    .withSubtype(SymptomManagementDto::class.java, "SymptomManagement")
                    .withSubtype(ScienceOfMenopauseDto::class.java, "ScienceOfMenopause")
                    .withSubtype(WorkshopsDto::class.java, "Workshops")
                    .withSubtype(TipsAndTricksDto::class.java, "TipsAndTricks")
                    .withSubtype(YouMightLikeDto::class.java, "YouMightLike")
                    .withSubtype(SavedRecipesDto::class.java, "SavedRecipes")
                    .withSubtype(RestaurantMenusDto::class.java, "RestaurantMenus")
                    .withSubtype(GroceryListsDto::class.java, "GroceryLists")
                    .withSubtype(BodyWeightExercisesDto::class.java, "BodyWeightExercises")
                    .withSubtype(ChairRoutinesDto::class.java, "ChairRoutines")
                    .withSubtype(DumbbellRoutinesDto::class.java, "DumbbellRoutines")
                    .withSubtype(GymRoutinesDto::class.java, "GymRoutines")
            )
            .build()

        /**
         * Because it is requested for Any, the polymorphic factory handles every value and chooses
         * the subtype from the type field of the map it is given.
         */
        private val valueAdapter = moshi.adapter(Any::class.java)
    }

    /**
     * Fields may arrive in any order, but key must come before value. If value comes first, key is
     * still null and the when below throws "Unknown key: null". Other fields are skipped.
     */
    override fun fromJson(reader: JsonReader): Block? {
        reader.beginObject()
        var key: String? = null
        var value: Any? = null

        while (reader.hasNext()) {
            when (reader.nextName()) {
                "key" -> key = reader.nextString()
                "value" -> {
                    // Reads the value as plain maps and lists, so that the type field can be added
                    // before the typed decode.
                    val rawJson = reader.readJsonValue()
                    // Several keys share one type: for example, TopFeaturedVideoCarouselWTE
                    // becomes ExploreCarousel and RDUpsellPlaceholder becomes Placeholder. Any key
                    // not listed fails the whole parse.
                    val type = when (key) {
                        "ScienceOfMenopause" -> "ScienceOfMenopause"
                        "HealthAndNutrition" -> "HealthAndNutrition"
                        "SymptomManagement" -> "SymptomManagement"
                        "Workshops" -> "Workshops"
                        "TopFeaturedVideoCarouselActivity", "TopFeaturedVideoCarouselWTE", "TopFeaturedVideoCarouselMenopause" -> "ExploreCarousel"
                        "MenopauseConnectGroupPlaceholder", "RDUpsellPlaceholder", "clinicUpsellPlaceholder" -> "Placeholder"
                        "TipsAndTricks" -> "TipsAndTricks"
                        "YouMightLike" -> "YouMightLike"
                        "SavedRecipes" -> "SavedRecipes"
                        "RestaurantMenus" -> "RestaurantMenus"
                        "GroceryLists" -> "GroceryLists"
                        "BodyWeightExercises" -> "BodyWeightExercises"
                        "ChairRoutines" -> "ChairRoutines"
                        "DumbbellRoutines" -> "DumbbellRoutines"
                        "GymRoutines" -> "GymRoutines"
                        else -> throw IllegalArgumentException("Unknown key: $key")
                    }

                    // A value that is not a JSON object, such as an array or null, throws here. A
                    // type field already present in the value is overwritten.
                    val updatedJson = (rawJson as? Map<String, Any?>)?.toMutableMap()?.apply {
                        put("type", type)
                    } ?: throw IllegalStateException("Invalid JSON structure for key: $key")

                    // Decodes the map into the DTO class registered for the type name just
                    // written.
                    value = valueAdapter.fromJsonValue(updatedJson)
                }

                else -> reader.skipValue()
            }
        }

        reader.endObject()

        // An object with no value field returns a null Block instead of raising an error.
        return if (key != null && value != null) Block(key, value) else null
    }

    /**
     * Writes only key and value. The polymorphic adapter writes the type field itself and throws
     * for a value whose class is not registered.
     */
    override fun toJson(writer: JsonWriter, value: Block?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("key")
        writer.value(value.key)
        writer.name("value")
        valueAdapter.toJson(writer, value.value)
        writer.endObject()
    }
}
