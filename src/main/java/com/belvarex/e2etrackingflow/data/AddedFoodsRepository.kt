package com.belvarex.e2etrackingflow.data

import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.foundation.BaseApplication
import com.belvarex.functional.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Holds the foods added during a tracking flow as one set shared through the application
 * singleton.
 */
class AddedFoodsRepository {

    private val _addedFoodsFlow: MutableStateFlow<MutableSet<FoodItemUiModel>> =
        MutableStateFlow(mutableSetOf())
    val addedFoodsFlow: StateFlow<MutableSet<FoodItemUiModel>> = _addedFoodsFlow.asStateFlow()

    /**
     * Stores a copy marked selected; set membership and equality go by the item's id alone.
     */
    fun insertAddedFood(foodItemUiModel: FoodItemUiModel) = _addedFoodsFlow.update { currentList ->
        currentList.toMutableSet().apply {
            add(foodItemUiModel.copy(isSelected = true)) // copy to avoid same reference (hashcode)
        }
    }

    /**
     * Removal matches by equality, that is by the item's id.
     */
    fun removeAddedFood(foodItemUiModel: FoodItemUiModel) = _addedFoodsFlow.update { currentList ->
        currentList.toMutableSet().apply { remove(foodItemUiModel) }
    }

    fun clear() {
        _addedFoodsFlow.update { mutableSetOf() }
    }

    companion object {
        /**
         * One repository per application, created lazily on first use.
         */
        private val instance = Singleton<BaseApplication, AddedFoodsRepository> { AddedFoodsRepository() }

        operator fun invoke(baseApplication: BaseApplication): AddedFoodsRepository =
            instance.getInstance(baseApplication)
    }
}
