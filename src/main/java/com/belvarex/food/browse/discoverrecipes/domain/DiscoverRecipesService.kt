/*
 * Retrofit interface that fetches one page of recipe albums from the public v4 endpoint. The date
 * fills the URL path, the remaining arguments become query parameters, and the response is decoded
 * into a list of Recipes.
 */
package com.belvarex.food.browse.discoverrecipes.domain

import com.belvarex.food.browse.discoverrecipes.weeklyrecipescarousel.Recipes
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface DiscoverRecipesService {

    @GET("api/v4/public/all-albums/{date}")
    suspend fun getAllAlbumFeaturedV4(
        @Path("date") calendarDate: String,
        @Query("activationDate") activationDate: String,
        @Query("program") programPlan: String,
        @Query("offset") offset: Int,
        @Query("hitsPerPage") hitsPerPage: Int,
        @Query("cmxIndex") cmxIndex: String,
        @Query("isGlp1") isGlp1: Boolean
    ): List<Recipes>
}
