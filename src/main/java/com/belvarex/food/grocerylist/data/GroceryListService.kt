/*
 * Declares the Retrofit endpoints for the member's grocery list. Reads, removals and additions
 * each return the whole updated GroceryList, so callers can replace their state from the response.
 * A separate GET returns only an InstacartUrl.
 */
package com.belvarex.food.grocerylist.data

import com.belvarex.food.grocerylist.data.model.GroceryList
import com.belvarex.food.grocerylist.data.model.GroceryListRecipe
import com.belvarex.food.grocerylist.data.model.InstacartUrl
import com.belvarex.food.grocerylist.data.model.RemoveItems
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path

/** The networking setting that points the grocery list service at another address (a stand-in here). */
const val GROCERY_LIST_BASE_URL = "grocery_list_base_url"

interface GroceryListService {

    @GET("/api/v1/member/grocery-list")
    suspend fun getGroceryLists(): GroceryList

    @HTTP(method = "DELETE", path = "/api/v1/member/grocery-list/recipes", hasBody = true)
    suspend fun removeSelectedGroceryRecipes(@Body items: RemoveItems): GroceryList

    @HTTP(method = "DELETE", path = "/api/v1/member/grocery-list/ingredients", hasBody = true)
    suspend fun removeSelectedGroceryIngredients(@Body items: RemoveItems): GroceryList

    @GET("/api/v1/member/grocery-list/instacart")
    suspend fun getGroceryListInstacartUrl(): InstacartUrl

    /**
     * The {recipeId} placeholder is filled from the recipeId argument. Because every path starts
     * with '/', Retrofit resolves it against the host of the base URL and drops any path the base
     * URL has.
     */
    @POST("/api/v1/member/grocery-list/recipes/{recipeId}")
    suspend fun addToGroceryList(@Body recipe: GroceryListRecipe, @Path("recipeId") recipeId: String): GroceryList
}
