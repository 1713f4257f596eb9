/*
 * Builds the food feature's Retrofit service interfaces as unscoped Dagger bindings, so each
 * injection calls its method again and gets a new Retrofit and service proxy. Every service comes
 * from AuthRetrofitFactory.getRetrofit with a base URL from Host and a JSON converter, and most
 * also pass an initBuilder lambda that adds a SettingAddress interceptor built from a constant.
 * Converters differ per service: plain Moshi, a copy of the injected Moshi with extra adapters, or
 * Gson. The two PolymorphicJsonAdapterFactory bindings feed provideDiscoverRecipesService, and
 * GroceryListService feeds provideGroceryListRepository.
 */
package com.belvarex.food.dagger

import com.google.gson.Gson
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.belvarex.food.barcodescanner.data.BarcodeScannerService
import com.belvarex.food.browse.browsecategory.retrofit.BrowseCategorySearchService
import com.belvarex.food.browse.browseresults.retrofit.BrowseResultsSearchService
import com.belvarex.food.browse.discoverrecipes.domain.DiscoverRecipesService
import com.belvarex.food.common.FOOD_BASE_URL
import com.belvarex.food.common.model.TrackedItemAdapter
import com.belvarex.food.common.requests.RequestJsonAdapter
import com.belvarex.food.common.service.FoodTrackingService
import com.belvarex.food.crowdsource.data.FoodScannerService
import com.belvarex.food.favorites.data.FoodFavoriteService
import com.belvarex.food.foods.service.FoodService
import com.belvarex.food.foods.service.MealService
import com.belvarex.food.grocerylist.data.GroceryListRepository
import com.belvarex.food.grocerylist.data.GroceryListService
import com.belvarex.food.grocerylist.data.GROCERY_LIST_BASE_URL
import com.belvarex.food.headspace.service.HeadspaceService
import com.belvarex.food.mydaysummary.data.MealTimeDetailService
import com.belvarex.food.mydaysummary.data.MyDayService
import com.belvarex.food.points.service.PointsService
import com.belvarex.food.profile.service.FoodProfileService
import com.belvarex.food.recipes.model.Difficulty
import com.belvarex.food.tracking.service.FoodTransactionService
import com.belvarex.food.whatsinyourfridge.service.WhatsInYourFridgeService
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.networking.Host
import com.belvarex.networking.Host.CMX
import com.belvarex.networking.okhttp.SettingAddress
import com.belvarex.search.dagger.FOOD_SEARCH_BASE_URL
import com.belvarex.search.retrofit.FoodSearchService
import com.belvarex.space.mydaysummary.mydaytemplate.model.ContentData
import com.belvarex.space.mydaysummary.mydaytemplate.model.DefaultContentData
import com.belvarex.space.mydaysummary.mydaytemplate.model.DefaultTemplate
import com.belvarex.space.mydaysummary.mydaytemplate.model.IconCardContentData
import com.belvarex.space.mydaysummary.mydaytemplate.model.IconCardTemplate
import com.belvarex.space.mydaysummary.mydaytemplate.model.MyDayCardTemplate
import dagger.Module
import dagger.Provides
import java.util.Date
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Holds no state, and each method depends only on its arguments and constants, so the order of the
 * bindings does not matter.
 */
@Module
class ApiServiceModule {

    @Provides
    fun provideCmxPointsService(authRetrofitFactory: AuthRetrofitFactory): PointsService {
        // MoshiConverterFactory.create() with no argument uses a Moshi with only built-in
        // adapters, not the injected one. The constant passed to SettingAddress is what separates
        // these services: FOOD_BASE_URL here, FOOD_SEARCH_BASE_URL for the search ones.
        return authRetrofitFactory
            .getRetrofit(CMX.baseUrl, MoshiConverterFactory.create(),
                initBuilder = { it.addInterceptor(SettingAddress(FOOD_BASE_URL)) })
            .create(PointsService::class.java)
    }

    /**
     * The three search services below share this exact setup, so a change to the search constant
     * or converter has to be made in each of them to keep them alike.
     */
    @Provides
    fun provideSearchService(authRetrofitFactory: AuthRetrofitFactory): FoodSearchService =
        authRetrofitFactory
            .getRetrofit(CMX.baseUrl, MoshiConverterFactory.create(),
                initBuilder = { it.addInterceptor(SettingAddress(FOOD_SEARCH_BASE_URL)) })
            .create(FoodSearchService::class.java)


    @Provides
    fun provideBrowseCategorySearchService(authRetrofitFactory: AuthRetrofitFactory): BrowseCategorySearchService =
        authRetrofitFactory
            .getRetrofit(CMX.baseUrl, MoshiConverterFactory.create(),
                initBuilder = { it.addInterceptor(SettingAddress(FOOD_SEARCH_BASE_URL)) })
            .create(BrowseCategorySearchService::class.java)


    @Provides
    fun provideBrowseResultsSearchService(authRetrofitFactory: AuthRetrofitFactory): BrowseResultsSearchService =
        authRetrofitFactory
            .getRetrofit(CMX.baseUrl, MoshiConverterFactory.create(),
                initBuilder = { it.addInterceptor(SettingAddress(FOOD_SEARCH_BASE_URL)) })
            .create(BrowseResultsSearchService::class.java)


    /**
     * No initBuilder is passed, so no SettingAddress interceptor is added. The converter uses a
     * fresh Moshi holding TrackedItemAdapter and none of the injected Moshi's adapters.
     */
    @Provides
    fun provideFoodFavoriteService(authRetrofitFactory: AuthRetrofitFactory): FoodFavoriteService =
        authRetrofitFactory
            .getRetrofit(CMX.baseUrl, Moshi.Builder().add(TrackedItemAdapter()).build().let { moshi -> MoshiConverterFactory.create(moshi) })
            .create(FoodFavoriteService::class.java)


    @Provides
    fun provideFoodScannerService(authRetrofitFactory: AuthRetrofitFactory): FoodScannerService =
        authRetrofitFactory
            .getRetrofit(CMX.baseUrl, MoshiConverterFactory.create(),
                initBuilder = { it.addInterceptor(SettingAddress(FOOD_BASE_URL)) })
            .create(FoodScannerService::class.java)

    /**
     * newBuilder copies the injected Moshi's custom adapters into a new builder, so adding
     * RequestJsonAdapter affects only this service's converter and leaves the shared Moshi
     * unchanged.
     */
    @Provides
    fun provideFoodTrackingService(
        authRetrofitFactory: AuthRetrofitFactory,
        moshi: Moshi,
        requestJsonAdapter: RequestJsonAdapter
    ): FoodTrackingService =
        authRetrofitFactory
            .getRetrofit(CMX.baseUrl,
                         moshi
                             .newBuilder()
                             .add(requestJsonAdapter)
                             .build()
                             .let { myMoshiInstance -> MoshiConverterFactory.create(myMoshiInstance) },
                         initBuilder = { it.addInterceptor(SettingAddress(FOOD_BASE_URL)) })
            .create(FoodTrackingService::class.java)

    @Provides
    fun provideFoodService(authRetrofitFactory: AuthRetrofitFactory): FoodService =
        authRetrofitFactory
            .getRetrofit(CMX.baseUrl, MoshiConverterFactory.create(),
                initBuilder = { it.addInterceptor(SettingAddress(FOOD_BASE_URL)) })
            .create(FoodService::class.java)


    /**
     * Difficulty is decoded with an enum adapter whose unknown fallback is null, so a string that
     * matches no Difficulty constant becomes null instead of failing the whole response with
     * JsonDataException.
     */
    @Provides
    fun provideMealService(
        authRetrofitFactory: AuthRetrofitFactory,
        moshi: Moshi
    ): MealService =
        authRetrofitFactory
            .getRetrofit(CMX.baseUrl, moshi
                .newBuilder()
                .add(Difficulty::class.java, EnumJsonAdapter.create(Difficulty::class.java).withUnknownFallback(null))
                .build()
                .let { myMoshiInstance -> MoshiConverterFactory.create(myMoshiInstance) },
                initBuilder = { it.addInterceptor(SettingAddress(FOOD_BASE_URL)) }
            )
            .create(MealService::class.java)

    /**
     * newBuilder copies the factory's Retrofit and adds an RxJava 2 call adapter, so this
     * interface can return RxJava 2 types without changing the Retrofit the factory returned. No
     * interceptor is added.
     */
    @Provides
    fun provideMealTimeDetailService(authRetrofitFactory: AuthRetrofitFactory): MealTimeDetailService =
        authRetrofitFactory
            .getRetrofit(CMX.baseUrl, MoshiConverterFactory.create())
            .newBuilder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(MealTimeDetailService::class.java)

    /**
     * Picks the subtype from the contentType string: "IconCard" decodes as IconCardTemplate and
     * "Unknown" as DefaultTemplate. No default is set, so any other label, or a missing
     * contentType key, makes decoding throw JsonDataException.
     */
    @Provides
    fun provideMyDayCardTemplateJsonFactory(): PolymorphicJsonAdapterFactory<MyDayCardTemplate>
        = PolymorphicJsonAdapterFactory.of(MyDayCardTemplate::class.java, "contentType")
            .withSubtype(IconCardTemplate::class.java, "IconCard")
            .withSubtype(DefaultTemplate::class.java, "Unknown")

    /**
     * Uses the same labels under the name key, so {"name":"IconCard"} decodes as
     * IconCardContentData, and other labels throw in the same way.
     */
    @Provides
    fun provideMyDayCardsContentDataJsonFactory(): PolymorphicJsonAdapterFactory<ContentData>
        = PolymorphicJsonAdapterFactory.of(ContentData::class.java, "name")
        .withSubtype(IconCardContentData::class.java, "IconCard")
        .withSubtype(DefaultContentData::class.java, "Unknown")


    /**
     * Dagger fills the two polymorphic factories from the bindings above. Moshi has no built-in
     * Date adapter, so Rfc3339DateJsonAdapter is what lets Date fields be read and written as RFC
     * 3339 strings. No interceptor is added.
     */
    @Provides
    fun provideDiscoverRecipesService(
        authRetrofitFactory: AuthRetrofitFactory,
            moshi: Moshi,
            contentDataJsonFactory: PolymorphicJsonAdapterFactory<ContentData>,
            myDayCardTemplateJsonFactory: PolymorphicJsonAdapterFactory<MyDayCardTemplate>
    ): DiscoverRecipesService =
        authRetrofitFactory
            .getRetrofit(CMX.baseUrl, moshi
                .newBuilder()
                .add(Date::class.java, Rfc3339DateJsonAdapter())
                .add(contentDataJsonFactory)
                .add(myDayCardTemplateJsonFactory)
                .build()
                .let { myMoshiInstance -> MoshiConverterFactory.create(myMoshiInstance) }
            )
            .create(DiscoverRecipesService::class.java)


    @Provides
    fun provideBarcodeScannerService(authRetrofitFactory: AuthRetrofitFactory): BarcodeScannerService =
        authRetrofitFactory
            .getRetrofit(CMX.baseUrl, MoshiConverterFactory.create(),
                initBuilder = { it.addInterceptor(SettingAddress(FOOD_BASE_URL)) })
            .create(BarcodeScannerService::class.java)

    /**
     * Uses Host.API instead of CMX but keeps the FOOD_BASE_URL interceptor. It binds
     * WhatsInYourFridgeService because Dagger matches on the return type, not on the method name.
     */
    @Provides
    fun provideRecipeRankerService(authRetrofitFactory: AuthRetrofitFactory): WhatsInYourFridgeService =
        authRetrofitFactory
            .getRetrofit(Host.API.baseUrl, MoshiConverterFactory.create(),
                initBuilder = { it.addInterceptor(SettingAddress(FOOD_BASE_URL)) })
            .create(WhatsInYourFridgeService::class.java)


    /**
     * Also uses Host.API, with the interceptor built from GROCERY_LIST_BASE_URL instead.
     */
    @Provides
    fun provideGroceryListService(authRetrofitFactory: AuthRetrofitFactory): GroceryListService =
        authRetrofitFactory
            .getRetrofit(Host.API.baseUrl, MoshiConverterFactory.create(),
                initBuilder = { it.addInterceptor(SettingAddress(GROCERY_LIST_BASE_URL)) })
            .create(GroceryListService::class.java)

    /**
     * Takes the GroceryListService built above. Because both bindings are unscoped, each
     * repository gets its own service and Retrofit.
     */
    @Provides
    fun provideGroceryListRepository(groceryListService: GroceryListService): GroceryListRepository {
        return GroceryListRepository(groceryListService)
    }

    /**
     * The Gson converter uses the injected Gson. No call adapter is added here, so this interface
     * can return only types the factory's Retrofit already supports.
     */
    @Provides
    fun provideHeadspaceService(gson: Gson, authRetrofitFactory: AuthRetrofitFactory): HeadspaceService =
        authRetrofitFactory
            .getRetrofit(CMX.baseUrl, GsonConverterFactory.create(gson))
            .create(HeadspaceService::class.java)

    /**
     * The member's profile (the older RxJava 1 service), read with the given Gson.
     */
    @Provides
    fun provideFoodProfileService(gson: Gson, authRetrofitFactory: AuthRetrofitFactory): FoodProfileService =
        authRetrofitFactory
            .getRetrofit(CMX.baseUrl, GsonConverterFactory.create(gson))
            .newBuilder()
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build()
            .create(FoodProfileService::class.java)

    /**
     * The older tracked foods' transactions (RxJava 1), read with a plain Gson.
     */
    @Provides
    fun provideFoodTransactionService(authRetrofitFactory: AuthRetrofitFactory): FoodTransactionService =
        authRetrofitFactory
            .getRetrofit(CMX.baseUrl, GsonConverterFactory.create())
            .newBuilder()
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build()
            .create(FoodTransactionService::class.java)

    /**
     * Built the same way as provideFoodProfileService. RxJavaCallAdapterFactory is the RxJava 1
     * class, not the RxJava 2 one used for MealTimeDetailService, so this interface's methods
     * return RxJava 1 types.
     */
    @Provides
    fun provideMyDayService(gson: Gson, authRetrofitFactory: AuthRetrofitFactory): MyDayService =
        authRetrofitFactory
            .getRetrofit(CMX.baseUrl, GsonConverterFactory.create(gson))
            .newBuilder()
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build()
            .create(MyDayService::class.java)
}
