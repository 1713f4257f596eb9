/*
 * Declares the multipart POST that Retrofit uses to send a file with its form fields to a
 * presigned upload address.
 */
package com.belvarex.community.connect.media.network;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;

import rx.Single;

public interface AWSUploadService {

    @Multipart
    @POST("/{url}")
    Single<String> uploadFile(
            @Path(value = "url", encoded = true) String url,
            @PartMap() Map<String, RequestBody> map,
            @Part MultipartBody.Part file
    );

}
