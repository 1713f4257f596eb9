/*
 * Reads and writes the include and exclude ingredient tags in the local stores for the filtering
 * screen. Most calls wrap a store call in an RxJava Completable or Single, so the work runs only
 * on subscribe and on the subscriber's scheduler. The initial list is fetched from the remote
 * repository once, cached, and then read from the local tag store.
 */
package com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.domain

import com.belvarex.food.whatsinyourfridge.data.IngredientsLocalRepository
import com.belvarex.food.whatsinyourfridge.data.TagsLocalRepository
import com.belvarex.food.whatsinyourfridge.data.TagsType
import com.belvarex.food.whatsinyourfridge.data.WhatsInYourFridgeRepository
import com.belvarex.food.whatsinyourfridge.model.ChipOperationHandler
import com.belvarex.food.whatsinyourfridge.model.Tag
import com.belvarex.food.whatsinyourfridge.model.mapper.TagMapper
import io.reactivex.Completable
import io.reactivex.Single

class MainRecipesFilteringUseCase(
    private val whatsInYourFridgeRepository: WhatsInYourFridgeRepository,
    private val tagsLocalRepository: TagsLocalRepository,
    private val ingredientsLocalRepository: IngredientsLocalRepository
) {

    /**
     * Each handler kind maps to one store call, and any other kind completes without doing
     * anything.
     */
    fun removeOrUpdateTag(chipOperationHandler: ChipOperationHandler): Completable {
        return Completable.fromCallable {
            when (chipOperationHandler) {
                is ChipOperationHandler.RemoveExcludedTag -> tagsLocalRepository.removeExcludedTag(chipOperationHandler.tag)
                is ChipOperationHandler.RemoveIncludedTag -> tagsLocalRepository.removeIncludedTag(chipOperationHandler.tag)
                is ChipOperationHandler.UpdateExcludedTag -> tagsLocalRepository.saveExcludedTag(chipOperationHandler.tag)
                is ChipOperationHandler.UpdateIncludedTag -> tagsLocalRepository.saveIncludedTag(chipOperationHandler.tag)
                else -> {}
            }
        }
    }

    fun deselectIncludeTags(): Completable {
        return Completable.fromCallable {
            tagsLocalRepository.deselectAllIncludeTags()
        }
    }

    fun getExcludeTags(): Single<List<Tag>> {
        return Single.fromCallable {
            tagsLocalRepository.getExcludeTags()
        }
    }

    /**
     * The emptiness check runs at once on the calling thread, not on subscribe, so it decides
     * which Single is returned.
     */
    fun getInitialMainIngredients(): Single<List<Tag>> {
            return if (ingredientsLocalRepository.getInitialIngredients().isEmpty()) {
                loadInitialTags()
            } else {
                getIncludeTags()
            }
    }

    /**
     * Replaces the whole exclude list with the given tags, not just the changed ones.
     */
    fun updateExcludeTags(tags: List<Tag>): Completable {
        return Completable.fromCallable {
            tagsLocalRepository.updateEntireTagList(TagsType.EXCLUDE, tags)
        }
    }

    fun getIncludeTags(): Single<List<Tag>> {
        return Single.fromCallable {
            tagsLocalRepository.getIncludeTags()
        }
    }

    /**
     * Saving the fetched ingredients makes later getInitialMainIngredients calls take the local
     * path instead of fetching again.
     */
    private fun loadInitialTags(): Single<List<Tag>> {
        return whatsInYourFridgeRepository.getInitialTags().map { ingredients ->
            ingredientsLocalRepository.saveInitialIngredients(ingredients)
            // Only the first nine initial ingredients become include tags
            tagsLocalRepository.saveOrUpdateIncludeTags(TagMapper.fromValues(ingredients.take(9)))
            // The result is read back from the tag store after saving, not taken from the mapped
            // ingredients.
            tagsLocalRepository.getIncludeTags()
        }


    }

}
