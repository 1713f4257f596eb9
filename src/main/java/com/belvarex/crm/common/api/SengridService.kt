/*
 * Retrofit interface that POSTs a mail request body as UTF-8 JSON to /v3/mail/send and emits the
 * raw response body through an RxJava Observable.
 */
package com.belvarex.crm.common.api

import com.belvarex.crm.contact.issue.model.SengridRequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import rx.Observable

interface SengridService {
    @Headers("Content-type: application/json; charset=utf-8")
    @POST("/v3/mail/send")
    fun sendEmail(@Body requestBody: SengridRequestBody): Observable<ResponseBody>
    companion object

}
