/*
 * Converts AllAlbumFeatured to and from a JSON object with six named properties. fromJson reads
 * the properties in any order and records the ones it saw in a bit mask. It then calls the primary
 * constructor if all six were present; otherwise it calls the synthetic defaults constructor so
 * that missing properties take their Kotlin defaults. toJson writes all six names. The nested
 * adapters are built once from the given Moshi when the adapter is created.
 */
package com.belvarex.food.browse.discoverrecipes.weeklyrecipescarousel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.food.browse.model.PersonalRecipesHeaderModel
import com.belvarex.food.reciperecommendations.model.Featured
import com.belvarex.food.recipes.model.DiscoverCollection
import com.belvarex.space.mydaysummary.mydaytemplate.model.MyDayCardTemplate
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [AllAlbumFeatured]. Reads/writes the six JSON fields;
 * [AllAlbumFeatured.featuredRecipes] is never serialized.
 */
class AllAlbumFeaturedJsonAdapter(moshi: Moshi) : JsonAdapter<AllAlbumFeatured>() {
    @Volatile
    private var constructorRef: Constructor<AllAlbumFeatured>? = null

    /**
     * The order of these names sets the index that selectName returns in fromJson, and index n
     * clears bit 1 shl n of the mask.
     */
    private val options = JsonReader.Options.of(
        "viewType", "foods", "recipes", "featured",
        "recommendedRecipes", "personalRecipesHeaderModel"
    )
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "viewType")
    /**
     * List adapters are requested with parameterized types, so each element is decoded as its own
     * element class.
     */
    private val nullableListOfDiscoverCollectionAdapter = moshi.adapter<List<DiscoverCollection>?>(
        Types.newParameterizedType(List::class.java, DiscoverCollection::class.java), emptySet(), "foods"
    )
    private val nullableListOfRecipesAdapter = moshi.adapter<List<Recipes>?>(
        Types.newParameterizedType(List::class.java, Recipes::class.java), emptySet(), "recipes"
    )
    private val nullableFeaturedAdapter = moshi.adapter<Featured?>(Featured::class.java, emptySet(), "featured")
    private val nullableMyDayCardTemplateAdapter =
        moshi.adapter<MyDayCardTemplate?>(MyDayCardTemplate::class.java, emptySet(), "recommendedRecipes")
    private val nullablePersonalRecipesHeaderModelAdapter = moshi.adapter<PersonalRecipesHeaderModel?>(
        PersonalRecipesHeaderModel::class.java, emptySet(), "personalRecipesHeaderModel"
    )

    /**
     * The capacity of 38 is exactly the result's length: 21 characters for
     * "GeneratedJsonAdapter(", 16 for the class name and 1 for ")".
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("AllAlbumFeatured").append(')')
    }

    /**
     * The starting 0 and null values are only placeholders: a property that is missing keeps its
     * mask bit set, and the constructor replaces that argument with the declared default.
     */
    override fun fromJson(reader: JsonReader): AllAlbumFeatured {
        var viewType: Int = 0
        var foods: List<DiscoverCollection>? = null
        var recipes: List<Recipes>? = null
        var featured: Featured? = null
        var recommendedRecipes: MyDayCardTemplate? = null
        var personalRecipesHeaderModel: PersonalRecipesHeaderModel? = null
        // A cleared bit marks a property that was present in the JSON; set bits fall back to defaults.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for viewType throws, because the property is a non-null Int.
                    viewType = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("viewType", "viewType", reader)
                    // For example, reading viewType takes the mask from -1 to -2.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // An explicit JSON null still clears the bit, so it is kept as null instead of
                    // being replaced by the empty-list default.
                    foods = nullableListOfDiscoverCollectionAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    recipes = nullableListOfRecipesAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    featured = nullableFeaturedAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    recommendedRecipes = nullableMyDayCardTemplateAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    personalRecipesHeaderModel = nullablePersonalRecipesHeaderModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                -1 -> {
                    // A name that matches no option returns -1; that name and its value are
                    // skipped, so extra keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All six JSON properties were present.
        if (mask0 == -64) {
            // Clearing bits 0 to 5 of -1 leaves -64; any other value means at least one default is
            // needed.
            return AllAlbumFeatured(
                viewType = viewType,
                foods = foods,
                recipes = recipes,
                featured = featured,
                recommendedRecipes = recommendedRecipes,
                personalRecipesHeaderModel = personalRecipesHeaderModel
            )
        }

        // The constructor's parameters are the seven properties, then the int mask, then a marker;
        // each set mask bit tells it to use that parameter's default.
        val localConstructor: Constructor<AllAlbumFeatured> = this.constructorRef
            ?: AllAlbumFeatured::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                List::class.java,
                List::class.java,
                Featured::class.java,
                MyDayCardTemplate::class.java,
                PersonalRecipesHeaderModel::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // featuredRecipes gets null with bit 0x40 still set, so its default is used, and the final
        // null fills the marker slot. Example: JSON holding only viewType leaves the mask at -2,
        // so foods and recipes become empty lists and the other fields null.
        return localConstructor.newInstance(
            viewType,
            foods,
            recipes,
            featured,
            recommendedRecipes,
            personalRecipesHeaderModel,
            null,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: AllAlbumFeatured?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The names are written in the same order as options; featuredRecipes is never written, so
        // it is lost in a round trip.
        writer.beginObject()
        writer.name("viewType"); intAdapter.toJson(writer, value.viewType)
        writer.name("foods"); nullableListOfDiscoverCollectionAdapter.toJson(writer, value.foods)
        writer.name("recipes"); nullableListOfRecipesAdapter.toJson(writer, value.recipes)
        writer.name("featured"); nullableFeaturedAdapter.toJson(writer, value.featured)
        writer.name("recommendedRecipes"); nullableMyDayCardTemplateAdapter.toJson(writer, value.recommendedRecipes)
        writer.name("personalRecipesHeaderModel"); nullablePersonalRecipesHeaderModelAdapter.toJson(writer, value.personalRecipesHeaderModel)
        writer.endObject()
    }
}
