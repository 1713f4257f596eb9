/*
 * Keeps the FoodFavoriteService it is constructed with as a private reference.
 */
package com.belvarex.glp1.nutrition.net

class FoodFavoriteRepository(private val foodFavoriteService: FoodFavoriteService)
