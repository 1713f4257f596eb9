/*
 * A separate filter store, inheriting every BaseFiltersRepository behaviour unchanged.
 */
package com.belvarex.food.browse.discoverrecipes.data

class MealTimeFiltersRepository: BaseFiltersRepository() {

}
