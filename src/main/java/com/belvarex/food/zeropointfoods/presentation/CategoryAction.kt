/*
 * Closed set of category screen actions, so a when over CategoryAction needs no else branch.
 */
package com.belvarex.food.zeropointfoods.presentation

import com.belvarex.zpf.presentation.ZpfCategoryUiModel

sealed class CategoryAction {
  data class LoadCategoryDetails(val categoryModel: ZpfCategoryUiModel? = null) : CategoryAction()

  object LoadMoreItems : CategoryAction()
}
