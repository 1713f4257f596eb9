/*
 * Turns the stored include and exclude tags into recipe searches, ingredient suggestions and
 * entry-card tags, using one remote repository and two local stores. A search reads the selected
 * include tags and the exclude tags from the tags store, calls the remote ranker, and wraps the
 * answer for the UI. Entry-card tags are fetched remotely the first time; that list is then cached
 * in the ingredients store and seeds the include tags. Later calls read the stored include tags
 * instead.
 */
package com.belvarex.food.whatsinyourfridge.domain

import com.belvarex.food.whatsinyourfridge.data.IngredientsLocalRepository
import com.belvarex.food.whatsinyourfridge.data.TagsLocalRepository
import com.belvarex.food.whatsinyourfridge.data.WhatsInYourFridgeRepository
import com.belvarex.food.whatsinyourfridge.model.RecipeResultUiModel
import com.belvarex.food.whatsinyourfridge.model.SearchIngredientsModel
import com.belvarex.food.whatsinyourfridge.model.Tag
import com.belvarex.food.whatsinyourfridge.model.mapper.TagMapper
import com.belvarex.food.whatsinyourfridge.utils.selectedTags
import com.belvarex.food.whatsinyourfridge.utils.values
import io.reactivex.Completable
import io.reactivex.Single

class WhatsInYourFridgeUseCase(
    private val whatsInYourFridgeRepository: WhatsInYourFridgeRepository,
    private val tagsLocalRepository: TagsLocalRepository,
    private val ingredientsLocalRepository: IngredientsLocalRepository
) {

    fun getRecipesRanker(
        selectedTag: Tag? = null,
        minPoints: Int,
        maxPoints: Int,
        isGroceryList: Boolean = false
    ): Single<RecipeResultUiModel> {
        // This runs when the method is called, not on subscription, so the tag is saved even if
        // the returned Single is never subscribed. It is saved before the include tags are read
        // below.
        selectedTag?.let { tagsLocalRepository.saveIncludedTag(it) }

        val excludeTags = tagsLocalRepository.getExcludeTags().selectedTags.values

        val selectedTags = getIncludedTagsSelected()

        // Grocery list searches use a fixed set of ingredients instead of the selected tags
        val includedTags = if (isGroceryList) {
            listOf(
                "avocado", "tomatoes", "chicken", "spaghetti", "salt", "pepper", "milk", "vinegar"
            )
        } else {
            selectedTags.values
        }

        // If no include tag is selected and this is not a grocery list search, the call fails with
        // EmptySelectedIncludedTagsError and the repository is never called. A grocery list search
        // goes ahead even with nothing selected.
        return if (selectedTags.isEmpty() && !isGroceryList) {
            Single.error(EmptySelectedIncludedTagsError())
        } else {
            whatsInYourFridgeRepository.getRecipesRanker(
                includedTags, minPoints, maxPoints, excludeTags
            ).map { RecipeResultUiModel(it, excludeTags.size + selectedTags.size, selectedTags) }
        }
    }

    fun getEntryCardTags(): Single<List<Tag>> {
        return if (ingredientsLocalRepository.getInitialIngredients().isEmpty()) {
            loadInitialTags()
        } else {
            Single.fromCallable { getIncludedTags() }
        }
    }

    fun getRecommendTags(): Single<SearchIngredientsModel> {
        val selectedTags = getIncludedTagsSelected()
        // With nothing selected, the stored initial ingredient tags are returned locally.
        // fromCallable delays those reads until subscription.
        return if (selectedTags.isEmpty()) {
            Single.fromCallable {
                SearchIngredientsModel(
                    ingredientsLocalRepository.getInitialIngredientTag(),
                    selectedTags = selectedTags,
                    excludedTags = tagsLocalRepository.getExcludeTags()
                )
            }
        } else {
            whatsInYourFridgeRepository.getRecommendTags(selectedTags.values)
                .map {
                    SearchIngredientsModel(
                        TagMapper.fromValues(it),
                        ingredientsLocalRepository.getInitialIngredientTag(),
                        selectedTags,
                        tagsLocalRepository.getExcludeTags(),
                    )
                }
        }
    }

    fun saveExcludeTags(tags: List<Tag>): Completable {
        // fromCallable delays the write until the Completable is subscribed, so calling this alone
        // saves nothing.
        return Completable.fromCallable { tagsLocalRepository.saveOrUpdateExcludeTags(tags) }
    }

    fun saveIncludeTags(tags: List<Tag>): Completable {
        return Completable.fromCallable { tagsLocalRepository.saveOrUpdateIncludeTags(tags) }
    }

    fun deselectIncludeTags(): Completable {
        return Completable.fromCallable { tagsLocalRepository.deselectAllIncludeTags() }
    }

    private fun getIncludedTagsSelected(): List<Tag> {
        return tagsLocalRepository.getIncludeTags().selectedTags
    }

    private fun loadInitialTags(): Single<List<Tag>> {
        // On success, every fetched value is cached, the first 9 become include tags and the first
        // 5 are returned. For example, 12 values means 12 are stored, 9 are saved and 5 are shown.
        return whatsInYourFridgeRepository.getInitialTags()
            .map {
                ingredientsLocalRepository.saveInitialIngredients(it)
                tagsLocalRepository.saveOrUpdateIncludeTags(
                    TagMapper.fromValues(it.take(9))
                )
                getInitialIngredients(it)
            }
    }

    private fun getIncludedTags(): List<Tag> {
        // Returns at most the first 5 stored include tags, as copies with enabled set to false.
        return tagsLocalRepository.getIncludeTags().take(5).map { it.copy(enabled = false) }
    }

    private fun getInitialIngredients(ingredients: List<String>): List<Tag> {
        return TagMapper.fromValues(ingredients.take(5))
    }
}
