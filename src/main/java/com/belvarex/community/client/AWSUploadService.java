/*
 * Declares a Retrofit multipart POST whose path is the caller's URL inserted without escaping
 * (encoded = true). It sends the part map fields plus one file part and reads the reply as a
 * String.
 */
package com.belvarex.community.client;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;

public interface AWSUploadService {
    @Multipart
    @POST("/{url}")
    Call<String> uploadFile(
            @Path(value = "url", encoded = true) String awsUrl,
            @PartMap Map<String, RequestBody> data,
            @Part MultipartBody.Part file
    );

}
