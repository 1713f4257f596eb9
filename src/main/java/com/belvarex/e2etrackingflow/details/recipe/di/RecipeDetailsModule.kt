/*
 * Dagger module that supplies the recipe details screen's dependencies: a details repository over
 * a network source, a recipe create/update use case, a share use case, and a grocery-list service
 * and repository. The grocery-list chain builds a Retrofit service first, and the repository
 * provider then receives it. None of these providers has a scope annotation, so Dagger calls them
 * again for each injection request, and every consumer gets its own instance.
 */
package com.belvarex.e2etrackingflow.details.recipe.di

import android.content.Context
import com.belvarex.e2etrackingflow.R
import com.belvarex.e2etrackingflow.data.RecipeService
import com.belvarex.e2etrackingflow.data.models.Recipe
import com.belvarex.e2etrackingflow.details.food.data.DetailsRepository
import com.belvarex.e2etrackingflow.details.recipe.data.RecipeDetailsNetworkSource
import com.belvarex.e2etrackingflow.details.recipe.domain.CreateRecipeUseCase
import com.belvarex.e2etrackingflow.details.recipe.domain.CreateRecipeUseCaseImpl
import com.belvarex.food.details.data.DetailsDataRepository
import com.belvarex.food.details.domain.ShareDetailsUseCase
import com.belvarex.food.favorites.data.SavedRecipeCountCache
import com.belvarex.food.grocerylist.data.GroceryListRepository
import com.belvarex.food.grocerylist.data.GroceryListService
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.networking.Env
import com.belvarex.networking.Host
import com.belvarex.networking.Region
import dagger.Module
import dagger.Provides
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
class RecipeDetailsModule {

    @Provides
    fun provideRecipeDetailsRepository(networkSource: RecipeDetailsNetworkSource): DetailsDataRepository<Recipe> {
        // The network source is the repository's only input, so recipe details are loaded through
        // it.
        return DetailsRepository(networkSource)
    }

    @Provides
    fun provideCreateRecipeUseCase(recipeService: RecipeService): CreateRecipeUseCase {
        return CreateRecipeUseCaseImpl(recipeService)
    }

    @Provides
    fun provideShareDetailsUseCase(
        context: Context,
        envProvider: Env.Provider,
        regionProvider: Region.Provider
    ): ShareDetailsUseCase {
        // The deeplink string is read from resources when the provider runs, using the injected
        // Context. The environment and region providers are passed on unchanged.
        return ShareDetailsUseCase(
            context.getString(R.string.deeplink_details),
            envProvider,
            regionProvider)
    }

    @Provides
    fun provideGroceryListService(
        authRetrofitFactory: AuthRetrofitFactory
    ): GroceryListService {
        // Builds a Retrofit instance for the API host's base URL with Moshi for JSON conversion.
        // Retrofit then generates the GroceryListService implementation from the interface.
        return authRetrofitFactory.getRetrofit(
            Host.API.baseUrl,
            MoshiConverterFactory.create()
        ).create(GroceryListService::class.java)
    }

    @Provides
    fun provideGroceryListRepository(groceryListService: GroceryListService): GroceryListRepository {
        // Receives the service built by provideGroceryListService.
        return GroceryListRepository(groceryListService)
    }

    @Provides
    fun provideSavedRecipeCountCache(): SavedRecipeCountCache {
        // Has no dependencies, but because it is unscoped, each injection gets a fresh cache.
        return SavedRecipeCountCache()
    }
}
