/*
 * A distinct BaseFiltersRepository type with no added members or overrides.
 */
package com.belvarex.food.browse.discoverrecipes.data

class SortFiltersRepository: BaseFiltersRepository() {
}
