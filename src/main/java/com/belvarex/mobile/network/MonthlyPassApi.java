/*
 * Declares one Retrofit form POST that sends a method name and an XML string and parses the reply
 * into a MonthlyPassResponse.
 */
package com.belvarex.mobile.network;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface MonthlyPassApi {
    @FormUrlEncoded
    @POST("/httpservices/PlanManager/MonthlyPassCardService.aspx")
    Observable<MonthlyPassResponse> getMonthlyPassDetails(@Field("method")String method, @Field("xmlInput1")String xml);
}
