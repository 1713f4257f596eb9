/*
 * Bridges the coroutine-based PostService to callers that use RxJava 1 SingleSubscribers. Each
 * subscriber method runs its service call on Dispatchers.IO through rxSingle, converts the RxJava
 * 2 Single to an RxJava 1 Single, and delivers the result on the Android main thread. The reply is
 * written to JSON with a plain Moshi instance and read back with Gson, either into the older Post
 * map or into a raw JsonObject. getPost alone is a plain suspend call that returns the service
 * reply unchanged.
 */
package com.belvarex.community.connect.post.network

import android.net.Uri
import com.belvarex.community.common.CommunityGsonTypeAdapterFactory
import com.belvarex.community.connect.post.model.Post
import com.belvarex.community.post.data.model.CreatePostParams
import com.belvarex.community.post.data.model.PostResponse
import com.belvarex.community.post.data.network.PostService
import com.belvarex.foundation.model.UriSerializer
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.squareup.moshi.Moshi
import hu.akarnokd.rxjava.interop.RxJavaInterop
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle
import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import com.belvarex.community.post.data.model.Post as ServicePost

class PostClient(private val postService: PostService) {

    suspend fun getPost(postId: String): PostResponse {
        return postService.getPost(postId, null)
    }

    // The service's Moshi replies, read again as the older Gson models (the same JSON).
    private val moshi = Moshi.Builder().build()
    private val gson = GsonBuilder().registerTypeAdapterFactory(CommunityGsonTypeAdapterFactory.create())
        .registerTypeAdapter(Uri::class.java, UriSerializer()).create()
    /**
     * Captured as a Type because Map<String, Post> is generic, and Gson cannot recover type
     * arguments that are erased at runtime.
     */
    private val postMapType = object : TypeToken<Map<String, Post>>() {}.type

    fun createPost(type: Post.Type, content: String?, mediaUrl: String?, shareDisabled: Boolean, isVideoOnly: Boolean,
                   subscriber: SingleSubscriber<Map<String, Post>>) =
        subscribePost(subscriber) { postService.createPost(createParams(type, content, mediaUrl, shareDisabled, isVideoOnly)) }

    fun createGroupPost(groupId: String, type: Post.Type, content: String?, mediaUrl: String?, shareDisabled: Boolean,
                        isVideoOnly: Boolean, subscriber: SingleSubscriber<Map<String, Post>>) =
        subscribePost(subscriber) {
            postService.createGroupPost(groupId, createParams(type, content, mediaUrl, shareDisabled, isVideoOnly))
        }

    fun updatePost(postId: String, content: String?, subscriber: SingleSubscriber<Map<String, Post>>) =
        subscribePost(subscriber) { postService.updatePost(postId, null, ServicePost().also { it.content = content }) }

    fun getPostStatus(postId: String, subscriber: SingleSubscriber<JsonObject>) {
        // Uses the same bridge as subscribePost, but the transcode status reaches the subscriber
        // as an untyped JsonObject instead of a model.
        RxJavaInterop.toV1Single(rxSingle(Dispatchers.IO) {
            gson.fromJson(moshi.adapter(com.belvarex.community.post.data.model.TranscodeStatus::class.java)
                .toJson(postService.getPostStatus(postId)), JsonObject::class.java)
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber)
    }

    /**
     * VIDEO is mapped to USER_VIDEO explicitly. Every other type is matched by name, so valueOf
     * throws IllegalArgumentException if the service enum has no constant with that name.
     */
    private fun createParams(type: Post.Type, content: String?, mediaUrl: String?, shareDisabled: Boolean, isVideoOnly: Boolean) =
        CreatePostParams(
            type = if (type == Post.Type.VIDEO) ServicePost.Type.USER_VIDEO else ServicePost.Type.valueOf(type.name),
            content = content, tempMediaUrl = mediaUrl, shareDisabled = shareDisabled, videoOnly = isVideoOnly
        )

    /**
     * Any exception from call(), Moshi or Gson is thrown inside rxSingle and reaches the
     * subscriber's onError on the main thread.
     */
    private fun subscribePost(subscriber: SingleSubscriber<Map<String, Post>>, call: suspend () -> PostResponse) {
        RxJavaInterop.toV1Single(rxSingle(Dispatchers.IO) {
            gson.fromJson<Map<String, Post>>(moshi.adapter(PostResponse::class.java).toJson(call()), postMapType)
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber)
    }
}
