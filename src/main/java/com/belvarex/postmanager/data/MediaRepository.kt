/*
 * Fetches pre-signed POST descriptors from the media backend for user images, post images or
 * videos, then uploads a local file straight to the endpoint a descriptor names. uploadToAws
 * builds the signed form fields from the descriptor and wraps the file in a body that can report
 * progress. It then builds a one-off client whose base URL is the descriptor's url and posts the
 * form. The returned string is that url followed by the descriptor's key, giving where the
 * uploaded file lives.
 */
package com.belvarex.postmanager.data

import com.belvarex.postmanager.model.PreSignedPost
import com.belvarex.postmanager.model.RequestProgressBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.reactivestreams.Subscriber
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

class MediaRepository(private val mediaService: MediaService) {

    suspend fun getUserImagePreSignedPost(): PreSignedPost =
        mediaService.getPreSignedPost(contentType = "image/jpeg", directory = "users").preSignedPost

    suspend fun getImagePreSignedPost(): PreSignedPost =
        mediaService.getPreSignedPost(contentType = "image/jpeg", directory = "posts").preSignedPost

    suspend fun getVideoPreSignedPost(): PreSignedPost = mediaService.getVideoPreSignedPost(
        contentType = "video/mp4", directory = "user_videos", extension = "mp4"
    ).preSignedPost

    /**
     * The same descriptor supplies both the base URL and the signed fields, so it must come from
     * one of the getters above. A progressSubscriber is optional; passing null uploads without
     * progress events.
     */
    suspend fun uploadToAws(
        preSignedPost: PreSignedPost,
        file: File,
        progressSubscriber: Subscriber<Float>?
    ): String {
        val body = requestBodyMap(preSignedPost)
        val requestFile: RequestBody = getRequestBody(file, progressSubscriber)
        val filePart: MultipartBody.Part = getMultipartBodyPart(file.name, requestFile)
        return uploadFile(
            awsUploadService = createAwsUploadService(preSignedPost.url ?: ""),
            preSignedPost = preSignedPost,
            map = body,
            part = filePart
        )
    }

    /**
     * Each descriptor value becomes a text part named by its map key. Retrofit writes these parts
     * before the file part because the file parameter is declared last in uploadFile.
     */
    private fun requestBodyMap(preSignedPost: PreSignedPost): Map<String, RequestBody?> {
        return mapOf(
            "x-amz-date" to (preSignedPost.amzDate
                ?.let { amzDate -> amzDate.toRequestBody("multipart/form-data".toMediaTypeOrNull()) }),
            "x-amz-signature" to (preSignedPost.amzSignature
                ?.let { amzSign -> amzSign.toRequestBody("multipart/form-data".toMediaTypeOrNull()) }),
            "x-amz-algorithm" to (preSignedPost.amzAlgorithm
                ?.let { amzAlgo -> amzAlgo.toRequestBody("multipart/form-data".toMediaTypeOrNull()) }),
            "x-amz-credential" to (preSignedPost.amzCredential
                ?.let { amzCred -> amzCred.toRequestBody("multipart/form-data".toMediaTypeOrNull()) }),
            "policy" to (preSignedPost.policy
                ?.let { policy -> policy.toRequestBody("multipart/form-data".toMediaTypeOrNull()) }),
            "acl" to (preSignedPost.acl
                ?.let { acl -> acl.toRequestBody("multipart/form-data".toMediaTypeOrNull()) }),
            "Content-Type" to (preSignedPost.contentType
                ?.let { contentType -> contentType.toRequestBody("multipart/form-data".toMediaTypeOrNull()) }),
            "key" to (preSignedPost.key
                ?.let { key -> key.toRequestBody("multipart/form-data".toMediaTypeOrNull()) })
        )
    }

    /**
     * With a subscriber, the subscription to progressSubject is made before the body is returned,
     * so progress emitted while the body is written reaches the caller. onBackpressureLatest keeps
     * only the newest value if the main thread falls behind. Without a subscriber, a plain file
     * body is used.
     */
    private fun getRequestBody(file: File, progressSubscriber: Subscriber<Float>?): RequestBody =
        if (progressSubscriber != null) {
            RequestProgressBody(file).apply {
                progressSubject
                    .onBackpressureLatest()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(progressSubscriber)
            }
        } else {
            file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        }

    private fun getMultipartBodyPart(filename: String, requestBody: RequestBody): MultipartBody.Part {
        // The file travels in the form field named "file", keeping the local file's name.
        return MultipartBody.Part.createFormData("file", filename, requestBody)
    }

    private suspend fun uploadFile(
        awsUploadService: AWSUploadService,
        preSignedPost: PreSignedPost,
        map: Map<String, RequestBody?>,
        part: MultipartBody.Part
    ): String {
        // The result is computed from the descriptor, not the response. For example, a url ending
        // in a slash plus key "posts/a.jpg" yields that url with "posts/a.jpg" appended. The empty
        // path makes the request target "/" on the descriptor's host.
        val mediaUrl = preSignedPost.url + preSignedPost.key
        // A failed HTTP status is raised as an HttpException instead of returning mediaUrl.
        val response = awsUploadService.uploadFile(url = "", partMap = map, file = part)
        if (!response.isSuccessful) throw HttpException(response)
        return mediaUrl
    }

    /**
     * A new client is built for every upload because the base URL differs per descriptor. Retrofit
     * rejects a malformed base URL at build time, so a bad url fails here before any request.
     */
    private fun createAwsUploadService(url: String?): AWSUploadService = Retrofit.Builder()
        .baseUrl(url ?: "")
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(MoshiConverterFactory.create())
        .build()
        .create(AWSUploadService::class.java)
}
