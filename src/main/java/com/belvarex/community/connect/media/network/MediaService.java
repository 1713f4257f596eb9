/*
 * Declares the backend call that returns presigned upload data, as a map that MediaClient reads
 * under the key "presigned_post".
 */
package com.belvarex.community.connect.media.network;

import com.belvarex.community.connect.media.model.PresignedPost;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Single;

public interface MediaService {

    @GET("/api/v2/media/presigned_post")
    Single<Map<String, PresignedPost>> getPresignedPost(
            @Query("content_type") String contentType,
            @Query("directory") String folder
    );

    /**
     * Same endpoint as getPresignedPost, with the file extension added as the ext query parameter.
     */
    @GET("/api/v2/media/presigned_post")
    Single<Map<String, PresignedPost>> getVideoPresignedPost(
            @Query("content_type") String contentType,
            @Query("directory") String directoryName,
            @Query("ext") String fileExtension
    );

}
