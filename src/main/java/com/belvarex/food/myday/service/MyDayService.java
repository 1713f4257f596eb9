/*
 * Retrofit interface that fetches the MyDay model for one date and emits it as an RxJava
 * Observable.
 */
package com.belvarex.food.myday.service;

import com.belvarex.food.myday.model.MyDay;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface MyDayService {

    @GET("/api/v2/cmx/operations/composed/members/~/my-day/{date}")
    Observable<MyDay> getMyDay(@Path("date") String date);

}
