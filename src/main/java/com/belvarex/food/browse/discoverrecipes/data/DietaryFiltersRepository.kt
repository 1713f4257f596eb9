/*
 * Holds applied filters using BaseFiltersRepository's list behaviour, adding nothing.
 */
package com.belvarex.food.browse.discoverrecipes.data

class DietaryFiltersRepository: BaseFiltersRepository() {
}
