/*
 * Retrofit interface that fetches the list of recipe collections for one market as a JSON asset
 * and emits it as an RxJava Observable.
 */
package com.belvarex.food.browse.discoverrecipes;

import java.util.ArrayList;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface DiscoverRecipesService {
  @GET("/assets/cmx/{market}/messages/collections.json")
  Observable<ArrayList<DiscoverRecipeCollection>> getRecipeCollections(@Path("market") String market);
}
