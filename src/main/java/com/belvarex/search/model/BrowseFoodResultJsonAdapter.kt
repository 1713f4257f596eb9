/*
 * Converts BrowseFoodResult to and from JSON with Moshi, handing each value to a per-type adapter
 * that is resolved once at construction. Reading matches each key against a fixed name table by
 * index. restaurant and pointsInfo feed the constructor and are tracked by a bit mask; every other
 * value waits in a local with a "set" flag and is assigned to the built object afterward, so keys
 * missing from the JSON leave the class's own defaults in place. When either constructor key is
 * missing, a reflected default-argument constructor is used and cached in a volatile field shared
 * by later calls. Writing emits all thirty names in table order.
 */
package com.belvarex.search.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.food.browse.model.DiscoverRecipesImage
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.model.FoodType
import com.belvarex.food.common.model.ValidationIssues
import com.belvarex.space.contenthub.search.model.RankingInfo
import java.lang.reflect.Constructor

/**
 * Apart from the cached constructor, every field is fixed once construction finishes.
 */
class BrowseFoodResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BrowseFoodResult>() {
    /**
     * Null until the first read that lacks restaurant or pointsInfo. It is volatile so a
     * constructor cached by one thread is seen by others, and two threads racing here only repeat
     * the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<BrowseFoodResult>? = null

    /**
     * Each name's position is the branch number in fromJson's when, from 0 for restaurant to 29
     * for name. Inserting or reordering names without renumbering those branches sends values into
     * the wrong properties. Matching is exact, so isZPF and isZpf are separate keys with separate
     * properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("restaurant", "pointsInfo",
            "_displayName", "_id", "_ingredientName", "_rankingInfo", "_servingDesc", "analytics",
            "favoriteEntryId", "glpServings", "images", "isFavorite", "isZPF", "isZpf", "objectID",
            "points", "pointsPrecise", "portionDisplayName", "portionId", "portionName",
            "portionSize", "preparationTime", "proteinGrams", "sourceId", "sourceType", "type",
            "validationIssues", "vegetableServings", "versionId", "name")

    private val restaurantAdapter: JsonAdapter<Restaurant> = moshi.adapter(Restaurant::class.java,
            emptySet(), "restaurant")

    private val pointsInfoAdapter: JsonAdapter<PointsInfo> = moshi.adapter(PointsInfo::class.java,
            emptySet(), "pointsInfo")

    /**
     * Shared by every String property, both for reading and for writing.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "_displayName")

    private val rankingInfoAdapter: JsonAdapter<RankingInfo?> =
            moshi.adapter(RankingInfo::class.java, emptySet(), "_rankingInfo")

    private val analyticsAdapter: JsonAdapter<List<SearchFoodAnalytics>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    SearchFoodAnalytics::class.java), emptySet(), "analytics")

    /**
     * Backed by the primitive float type and used for glpServings and proteinGrams, which fromJson
     * treats as non-null: a null result there throws instead of being stored.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
            emptySet(), "glpServings")

    private val imagesAdapter: JsonAdapter<DiscoverRecipesImage?> =
            moshi.adapter(DiscoverRecipesImage::class.java, emptySet(), "images")

    /**
     * Backed by the primitive boolean type for isFavorite, which follows the same non-null rule on
     * read.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isFavorite")

    /**
     * Boxed type, so an explicit JSON null is kept as null; shared by isZPF and isZpf.
     */
    private val optionalBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isZPF")

    /**
     * Boxed and nullable; shared by points and preparationTime.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "points")

    /**
     * Nullable counterpart of floatAdapter, shared by pointsPrecise and vegetableServings.
     */
    private val optionalFloatAdapter: JsonAdapter<Float?> =
            moshi.adapter(Float::class.javaObjectType, emptySet(), "pointsPrecise")

    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
            "portionSize")

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
            "sourceId")

    private val sourceTypeAdapter: JsonAdapter<FoodSourceType?> =
            moshi.adapter(FoodSourceType::class.java, emptySet(), "sourceType")

    private val foodTypeAdapter: JsonAdapter<FoodType?> = moshi.adapter(FoodType::class.java,
            emptySet(), "type")

    private val validationIssuesAdapter: JsonAdapter<ValidationIssues?> =
            moshi.adapter(ValidationIssues::class.java, emptySet(), "validationIssues")

    /**
     * The capacity 38 equals the length of the built text: 21 characters for
     * "GeneratedJsonAdapter(", 16 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("BrowseFoodResult").append(')')
    }

    /**
     * Reads one JSON object in a single pass through endObject. Keys may arrive in any order, and
     * a repeated key overwrites the value read earlier.
     */
    override fun fromJson(reader: JsonReader): BrowseFoodResult {
        // Bits of constructor parameters still left to their default values
        var mask = -1
        var restaurant: Restaurant? = null
        var pointsInfo: PointsInfo? = null
        // Each flag records that the key appeared even when its value was JSON null. A present
        // null therefore overwrites the property's default, while an absent key leaves it alone.
        var _displayNameSet: Boolean = false
        var _displayName: String? = null
        var _idSet: Boolean = false
        var _id: String? = null
        var _ingredientNameSet: Boolean = false
        var _ingredientName: String? = null
        var _rankingInfoSet: Boolean = false
        var _rankingInfo: RankingInfo? = null
        var _servingDescSet: Boolean = false
        var _servingDesc: String? = null
        var analyticsSet: Boolean = false
        var analytics: List<SearchFoodAnalytics>? = null
        var favoriteEntryIdSet: Boolean = false
        var favoriteEntryId: String? = null
        // glpServings, isFavorite and proteinGrams have no flag: a present null throws, so null in
        // these locals can only mean the key was absent.
        var glpServings: Float? = null
        var imagesSet: Boolean = false
        var images: DiscoverRecipesImage? = null
        var isFavorite: Boolean? = null
        var isZPFSet: Boolean = false
        var isZPF: Boolean? = null
        var isZpfSet: Boolean = false
        var isZpf: Boolean? = null
        var objectIDSet: Boolean = false
        var objectID: String? = null
        var pointsSet: Boolean = false
        var points: Int? = null
        var pointsPreciseSet: Boolean = false
        var pointsPrecise: Float? = null
        var portionDisplayNameSet: Boolean = false
        var portionDisplayName: String? = null
        var portionId_Set: Boolean = false
        var portionId: String? = null
        var portionNameSet: Boolean = false
        var portionName: String? = null
        var portionSizeSet: Boolean = false
        var portionSize: Double? = null
        var preparationTimeSet: Boolean = false
        var preparationTime: Int? = null
        var proteinGrams: Float? = null
        var sourceIdSet: Boolean = false
        var sourceId: Long? = null
        var sourceTypeSet: Boolean = false
        var sourceType: FoodSourceType? = null
        var typeSet: Boolean = false
        var type: FoodType? = null
        var validationIssuesSet: Boolean = false
        var validationIssues: ValidationIssues? = null
        var vegetableServingsSet: Boolean = false
        var vegetableServings: Float? = null
        var versionIdSet: Boolean = false
        var versionId: String? = null
        var nameSet: Boolean = false
        var name: String? = null
        // Expects the next token to open an object; any other token makes the reader fail before
        // any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for a name not in the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value, nested content
                    // included, so extra fields do not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    restaurant = restaurantAdapter.fromJson(reader)
                    // For example, -1 and not 1 gives -2, leaving bit 1 as the only tracked bit
                    // still set.
                    mask = mask and 1.inv()
                }
                1 -> {
                    pointsInfo = pointsInfoAdapter.fromJson(reader)
                    // If both keys were read, -1 with bits 0 and 1 cleared is -4.
                    mask = mask and 2.inv()
                }
                2 -> {
                    _displayName = stringAdapter.fromJson(reader)
                    _displayNameSet = true
                }
                3 -> {
                    _id = stringAdapter.fromJson(reader)
                    _idSet = true
                }
                4 -> {
                    _ingredientName = stringAdapter.fromJson(reader)
                    _ingredientNameSet = true
                }
                5 -> {
                    _rankingInfo = rankingInfoAdapter.fromJson(reader)
                    _rankingInfoSet = true
                }
                6 -> {
                    _servingDesc = stringAdapter.fromJson(reader)
                    _servingDescSet = true
                }
                7 -> {
                    analytics = analyticsAdapter.fromJson(reader)
                    analyticsSet = true
                }
                8 -> {
                    favoriteEntryId = stringAdapter.fromJson(reader)
                    favoriteEntryIdSet = true
                }
                // A null here is rejected through Util.unexpectedNull, which builds the thrown
                // exception from the property name, the JSON name and the reader.
                9 -> glpServings = floatAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("glpServings", "glpServings", reader)
                10 -> {
                    images = imagesAdapter.fromJson(reader)
                    imagesSet = true
                }
                11 -> isFavorite = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("isFavorite", "isFavorite", reader)
                12 -> {
                    isZPF = optionalBooleanAdapter.fromJson(reader)
                    isZPFSet = true
                }
                13 -> {
                    isZpf = optionalBooleanAdapter.fromJson(reader)
                    isZpfSet = true
                }
                14 -> {
                    objectID = stringAdapter.fromJson(reader)
                    objectIDSet = true
                }
                15 -> {
                    points = intAdapter.fromJson(reader)
                    pointsSet = true
                }
                16 -> {
                    pointsPrecise = optionalFloatAdapter.fromJson(reader)
                    pointsPreciseSet = true
                }
                17 -> {
                    portionDisplayName = stringAdapter.fromJson(reader)
                    portionDisplayNameSet = true
                }
                18 -> {
                    portionId = stringAdapter.fromJson(reader)
                    portionId_Set = true
                }
                19 -> {
                    portionName = stringAdapter.fromJson(reader)
                    portionNameSet = true
                }
                20 -> {
                    portionSize = doubleAdapter.fromJson(reader)
                    portionSizeSet = true
                }
                21 -> {
                    preparationTime = intAdapter.fromJson(reader)
                    preparationTimeSet = true
                }
                22 -> proteinGrams = floatAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("proteinGrams", "proteinGrams", reader)
                23 -> {
                    sourceId = longAdapter.fromJson(reader)
                    sourceIdSet = true
                }
                24 -> {
                    sourceType = sourceTypeAdapter.fromJson(reader)
                    sourceTypeSet = true
                }
                25 -> {
                    type = foodTypeAdapter.fromJson(reader)
                    typeSet = true
                }
                26 -> {
                    validationIssues = validationIssuesAdapter.fromJson(reader)
                    validationIssuesSet = true
                }
                27 -> {
                    vegetableServings = optionalFloatAdapter.fromJson(reader)
                    vegetableServingsSet = true
                }
                28 -> {
                    versionId = stringAdapter.fromJson(reader)
                    versionIdSet = true
                }
                29 -> {
                    name = stringAdapter.fromJson(reader)
                    nameSet = true
                }
            }
        }
        reader.endObject()
        val result: BrowseFoodResult
        // Both constructor parameters were read: no defaults needed
        if (mask == -4) {
            result = BrowseFoodResult(
                    restaurant = restaurant,
                    pointsInfo = pointsInfo
            )
        } else {
            // Looks up the constructor Kotlin emits for default arguments. It takes the two
            // values, an int mask whose set bits select defaults, and the marker type. The lookup
            // runs once and is then reused from constructorRef.
            val localConstructor: Constructor<BrowseFoodResult> = this.constructorRef
                    ?: BrowseFoodResult::class.java.getDeclaredConstructor(Restaurant::class.java,
                            PointsInfo::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Example: if only restaurant is present, mask is -2, so bit 1 tells the constructor
            // to ignore the null passed for pointsInfo and use its default. The trailing null
            // fills the marker parameter.
            result = localConstructor.newInstance(restaurant, pointsInfo, mask, null)
        }
        // Properties outside the constructor are applied after it runs, each only when its key was
        // seen, so absent keys keep whatever the class initialized.
        return result.apply {
            if(_displayNameSet) {
                this._displayName = _displayName
            }
            if(_idSet) {
                this._id = _id
            }
            if(_ingredientNameSet) {
                this._ingredientName = _ingredientName
            }
            if(_rankingInfoSet) {
                this._rankingInfo = _rankingInfo
            }
            if(_servingDescSet) {
                this._servingDesc = _servingDesc
            }
            if(analyticsSet) {
                this.analytics = analytics
            }
            if(favoriteEntryIdSet) {
                this.favoriteEntryId = favoriteEntryId
            }
            // glpServings is null only when the key was absent, and in that case the property
            // keeps its current value.
            this.glpServings = glpServings ?: this.glpServings
            if(imagesSet) {
                this.images = images
            }
            // Uses the same absent-key fallback as glpServings.
            this.isFavorite = isFavorite ?: this.isFavorite
            if(isZPFSet) {
                this.isZPF = isZPF
            }
            if(isZpfSet) {
                this.isZpf = isZpf
            }
            if(objectIDSet) {
                this.objectID = objectID
            }
            if(pointsSet) {
                this.points = points
            }
            if(pointsPreciseSet) {
                this.pointsPrecise = pointsPrecise
            }
            if(portionDisplayNameSet) {
                this.portionDisplayName = portionDisplayName
            }
            if(portionId_Set) {
                this.portionId = portionId
            }
            if(portionNameSet) {
                this.portionName = portionName
            }
            if(portionSizeSet) {
                this.portionSize = portionSize
            }
            if(preparationTimeSet) {
                this.preparationTime = preparationTime
            }
            this.proteinGrams = proteinGrams ?: this.proteinGrams
            if(sourceIdSet) {
                this.sourceId = sourceId
            }
            if(sourceTypeSet) {
                this.sourceType = sourceType
            }
            if(typeSet) {
                this.type = type
            }
            if(validationIssuesSet) {
                this.validationIssues = validationIssues
            }
            if(vegetableServingsSet) {
                this.vegetableServings = vegetableServings
            }
            if(versionIdSet) {
                this.versionId = versionId
            }
            if(nameSet) {
                this.name = name
            }
        }
    }

    /**
     * Writes every property under its JSON name in options order, handing each value to the same
     * adapter used for reading. The value itself must not be null.
     */
    override fun toJson(writer: JsonWriter, value: BrowseFoodResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("restaurant")
        restaurantAdapter.toJson(writer, value.restaurant)
        writer.name("pointsInfo")
        pointsInfoAdapter.toJson(writer, value.pointsInfo)
        writer.name("_displayName")
        stringAdapter.toJson(writer, value._displayName)
        writer.name("_id")
        stringAdapter.toJson(writer, value._id)
        writer.name("_ingredientName")
        stringAdapter.toJson(writer, value._ingredientName)
        writer.name("_rankingInfo")
        rankingInfoAdapter.toJson(writer, value._rankingInfo)
        writer.name("_servingDesc")
        stringAdapter.toJson(writer, value._servingDesc)
        writer.name("analytics")
        analyticsAdapter.toJson(writer, value.analytics)
        writer.name("favoriteEntryId")
        stringAdapter.toJson(writer, value.favoriteEntryId)
        writer.name("glpServings")
        floatAdapter.toJson(writer, value.glpServings)
        writer.name("images")
        imagesAdapter.toJson(writer, value.images)
        writer.name("isFavorite")
        booleanAdapter.toJson(writer, value.isFavorite)
        writer.name("isZPF")
        optionalBooleanAdapter.toJson(writer, value.isZPF)
        writer.name("isZpf")
        optionalBooleanAdapter.toJson(writer, value.isZpf)
        writer.name("objectID")
        stringAdapter.toJson(writer, value.objectID)
        writer.name("points")
        intAdapter.toJson(writer, value.points)
        writer.name("pointsPrecise")
        optionalFloatAdapter.toJson(writer, value.pointsPrecise)
        writer.name("portionDisplayName")
        stringAdapter.toJson(writer, value.portionDisplayName)
        writer.name("portionId")
        stringAdapter.toJson(writer, value.portionId)
        writer.name("portionName")
        stringAdapter.toJson(writer, value.portionName)
        writer.name("portionSize")
        doubleAdapter.toJson(writer, value.portionSize)
        writer.name("preparationTime")
        intAdapter.toJson(writer, value.preparationTime)
        writer.name("proteinGrams")
        floatAdapter.toJson(writer, value.proteinGrams)
        writer.name("sourceId")
        longAdapter.toJson(writer, value.sourceId)
        writer.name("sourceType")
        sourceTypeAdapter.toJson(writer, value.sourceType)
        writer.name("type")
        foodTypeAdapter.toJson(writer, value.type)
        writer.name("validationIssues")
        validationIssuesAdapter.toJson(writer, value.validationIssues)
        writer.name("vegetableServings")
        optionalFloatAdapter.toJson(writer, value.vegetableServings)
        writer.name("versionId")
        stringAdapter.toJson(writer, value.versionId)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        // Closes the object opened above; the nested adapters write only their own values inside
        // it.
        writer.endObject()
    }
}
