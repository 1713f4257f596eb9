/*
 * Fetches point estimates for recipe website URLs, caching them by the URL's host and path, and
 * saves imported recipes through the recipe service. A lookup sanitizes the URL, checks the cache,
 * and on a miss calls the estimation service and stores the result. HTTP, serialization and
 * timeout failures are logged and become a fallback response instead of an exception. The
 * companion `invoke` builds the repository from a `BaseApplication` through a `Singleton` wrapper.
 */
package com.belvarex.pointsestimation.recipe.data

import android.net.Uri
import com.belvarex.e2etrackingflow.data.RecipeService
import com.belvarex.e2etrackingflow.data.models.Recipe
import com.belvarex.e2etrackingflow.data.models.requests.BuilderRequestFactory
import com.belvarex.foundation.BaseApplication
import com.belvarex.functional.Singleton
import com.belvarex.functional.SuspendLruCache
import com.belvarex.pointsestimation.recipe.network.RecipeEstimationService
import kotlinx.serialization.SerializationException
import retrofit2.HttpException
import timber.log.Timber
import timber.log.error
import java.net.SocketTimeoutException

internal class RecipeResponseRepository(
    private val recipeEstimationService: RecipeEstimationService,
    private val recipeService: RecipeService,
    private val recipeResponseCache: SuspendLruCache<String, RecipeEstimationResponse> = SuspendLruCache(1),
    private val urlSanitizer: (String) -> String = { websiteUrl ->
        Uri.parse(websiteUrl).let { uri ->
            (uri.host ?: "") + (uri.path ?: "")
        }
    }
) {

    suspend fun getRecipeEstimation(websiteUrl: String): RecipeEstimationResponse {
        urlSanitizer(websiteUrl).let { sanitizedUrl ->
            val cacheResponse = recipeResponseCache.get(sanitizedUrl)
            // A cached entry whose points are null counts as a miss and triggers a new request.
            return if (cacheResponse?.points != null) {
                cacheResponse
            } else {
                try {
                    // The service receives the sanitized URL, not the caller's original string.
                    recipeEstimationService.getRecipeEstimation(sanitizedUrl).also {
                        // Only cache successful response
                        recipeResponseCache.put(sanitizedUrl, it)
                    }
                } catch (exception: HttpException) {
                    // Logs and fallback responses carry the original URL; fallbacks are never put
                    // in the cache, so the next call retries.
                    Timber.tagged(TAG).error(exception) { "HTTP error: ${exception.message} - recipe url: $websiteUrl" }
                    // Use null `points` to indicate failure cases
                    RecipeEstimationResponse(websiteUrl, "")
                } catch (exception: SerializationException) {
                    Timber.tagged(TAG).error(exception) { "Serialization error: ${exception.message} - recipe url: $websiteUrl" }
                    // Use null `points` to indicate failure cases
                    RecipeEstimationResponse(websiteUrl, "")
                } catch (exception: SocketTimeoutException) {
                    Timber.tagged(TAG).error(exception) { "Request timed out: ${exception.message} - recipe url: $websiteUrl" }
                    RecipeEstimationResponse(websiteUrl, "")
                } catch (exception: Exception) {
                    Timber.tagged(TAG).error(exception) { "Unexpected error: ${exception.message} - recipe url: $websiteUrl" }
                    // Any other exception, including coroutine cancellation, is logged as an error
                    // and rethrown to the caller.
                    throw exception
                }
            }
        }
    }

    suspend fun saveImportedRecipe(recipe: Recipe): Recipe {
        // The request takes its ingredients from the same recipe, and the recipe the service
        // returns is passed back.
        BuilderRequestFactory().createRecipeBuilderRequest(
            recipe = recipe,
            ingredients = recipe.ingredients
        ).let {
            return recipeService.createMemberRecipe(recipeEntry = it)
        }
    }

    companion object {
        private val TAG = RecipeResponseRepository::class.java.simpleName

        operator fun invoke(app: BaseApplication) =
            instance.getInstance(app)

        private val instance: Singleton<BaseApplication, RecipeResponseRepository> =
            Singleton {
                // Both services are created from the same application argument.
                RecipeResponseRepository(
                    RecipeEstimationService(it),
                    RecipeService(it)
                )
            }
    }
}
