/*
 * Holds a recipe points estimation result decoded from JSON, with snake_case keys mapped to
 * properties through SerialName. Lazy flags sort a decoded response into either a finished
 * estimate or a request to keep polling. Instructions are exposed as numbered Instruction objects.
 */
package com.belvarex.pointsestimation.recipe.data

import com.belvarex.e2etrackingflow.data.models.Instruction
import com.belvarex.functional.isNotNull
import com.belvarex.functional.isNull
import kotlin.io.encoding.Base64
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding requires rawUrl because it has no default; localId is Transient, so it is left out of
 * JSON and gets a fresh random UUID per instance.
 */
@Serializable
data class RecipeEstimationResponse (
    val rawUrl: String,
    val recipeName:String= "",
    val estimationId: String = "",
    val normalizedUrl: String? = null,
    @SerialName("recipe_points")
    val points:Float? = null,
    @SerialName("recipe_glp1_servings")
    private val glpServings: Float? = null,
    @SerialName("recipe_protein_grams")
    private val proteinGrams: Float? = null,
    @SerialName("total_recipe_ingredients_extracted")
    val ingredientsExtracted: Int? = 0,
    @SerialName("total_similar_ingredients_found")
    val similarIngredientsFound: Int? = 0,
    val servingSize: String? = null,
    private val message: String? = null,
    @SerialName("recipe_points_estimator_model_id")
    private val modelId: String? = null,
    @SerialName("recipe_points_breakdown")
    val recipeIngredients:List<RecipeIngredient>? = emptyList(),
    private val errorCode: String? = null,
    @SerialName("poll_interval")
    val pollInterval: Int? = null,
    @SerialName("timeout_threshold")
    val timeoutThreshold: Int? = null,
    private val instructions: List<String> = emptyList(),
    @SerialName("cook_time")
    val cookTime: Int? = null,
    @SerialName("prep_time")
    val prepTime: Int? = null,
    @kotlinx.serialization.Transient
    private val localId: String = java.util.UUID.randomUUID().toString()
    ) {
    /**
     * Encodes the UTF-8 bytes of rawUrl, so two responses for the same URL share an id.
     */
    @OptIn(kotlin.io.encoding.ExperimentalEncodingApi::class)
    val id by lazy { RecipeId(Base64.encode(rawUrl.toByteArray())) }
    val isRecipeResponseValid by lazy {
        // The two counts default to 0, so they are null only when the JSON sends an explicit null.
        points.isNotNull() && ingredientsExtracted.isNotNull() &&
                similarIngredientsFound.isNotNull() && !servingSize.isNullOrBlank()
    }

    val isPollingResponse by lazy {
        // Interval and timeout without points means the estimate is still pending.
        pollInterval.isNotNull() && timeoutThreshold.isNotNull() && points.isNull()
    }
    /**
     * Numbering is one-based: the first instruction gets sequenceId 1.
     */
    fun recipeInstructions() = instructions.mapIndexed { index, item ->  Instruction(
        instruction = item,
        sequenceId = index + 1
    )}
}
