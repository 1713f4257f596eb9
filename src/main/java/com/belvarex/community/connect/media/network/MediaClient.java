/*
 * Uploads a file in two steps: it asks the backend for presigned upload data, then posts the file
 * with that data as multipart form fields straight to the returned upload address. Both public
 * methods hand the presign response to uploadToAWS on the main thread, and a presign failure goes
 * straight to the caller's onError. On upload success the caller receives the URL built from the
 * presigned url and key, not the upload response body. Only the video path passes a progress
 * subscriber, which switches the file part to a progress-reporting body.
 */
package com.belvarex.community.connect.media.network;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.belvarex.community.common.baseclasses.network.CommunityBaseClient;
import com.belvarex.community.connect.media.model.PresignedPost;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.SingleSubscriber;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MediaClient extends CommunityBaseClient {

    private MediaService mediaService;

    public MediaClient(Context context) {
        super(context);
    }

    @Override
    protected void initService(Context context, Gson gson) {
        mediaService = (MediaService) createService(context, gson);
    }

    @Override
    protected Class<?> getServiceClass() {
        return MediaService.class;
    }

    /**
     * contentType and folderName become the content_type and directory query parameters; no
     * progress is reported for this upload.
     */
    public void getPresignedPost(@NonNull String contentType, @NonNull final String folderName, @NonNull final File file, final SingleSubscriber<String> mediaUploadSubscriber) {
        mediaService.getPresignedPost(contentType, folderName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(awsStringPresignedPostMap -> uploadToAWS(awsStringPresignedPostMap, file, mediaUploadSubscriber, null), mediaUploadSubscriber::onError);
    }

    public void getVideosPresignedPost(@NonNull String videoExtension, @NonNull final File videoFile, final SingleSubscriber<String> mediaUploadSubscriber, final Subscriber<Float> progressSubscriber) {
        // Example: extension "mp4" requests content type "video/mp4" in directory "user_videos"
        // with ext "mp4".
        String contentType = "video/" + videoExtension;
        String directoryName = "user_videos";
        mediaService.getVideoPresignedPost(contentType, directoryName, videoExtension)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(awsStringPresignedPostMap -> uploadToAWS(awsStringPresignedPostMap, videoFile, mediaUploadSubscriber, progressSubscriber), mediaUploadSubscriber::onError);
    }

    private void uploadToAWS(Map<String, PresignedPost> aWSPresignedPostMap, File file, SingleSubscriber<String> mediaUploadSubscriber, @Nullable Subscriber<Float> subscriberProgress) {
        PresignedPost presignedPost = aWSPresignedPostMap.get("presigned_post");
        // Plain concatenation with no separator added: url "U/" and key "user_videos/a.mp4" give
        // "U/user_videos/a.mp4", the value reported to the caller on success.
        String url = String.format("%s%s", presignedPost.getUrl(), presignedPost.getKey());

        RequestBody policy = RequestBody.create(MediaType.parse("multipart/form-data"), presignedPost.getPolicy());
        RequestBody contentType = RequestBody.create(MediaType.parse("multipart/form-data"), presignedPost.getContentType());
        RequestBody xAmzSignature = RequestBody.create(MediaType.parse("multipart/form-data"), presignedPost.getAmzSignature());
        RequestBody acl = RequestBody.create(MediaType.parse("multipart/form-data"), presignedPost.getAcl());
        RequestBody xAmzCredential = RequestBody.create(MediaType.parse("multipart/form-data"), presignedPost.getAmzCredential());
        RequestBody key = RequestBody.create(MediaType.parse("multipart/form-data"), presignedPost.getKey());
        RequestBody xAmzAlgorithm = RequestBody.create(MediaType.parse("multipart/form-data"), presignedPost.getAmzAlgorithm());
        RequestBody xAmzDate = RequestBody.create(MediaType.parse("multipart/form-data"), presignedPost.getAmzDate());

        // Each presigned field becomes a text part named as in the JSON; HashMap order is not
        // fixed, but the file part follows all of them because it is the later parameter of
        // uploadFile.
        Map<String, RequestBody> map = new HashMap<>();
        map.put("x-amz-date", xAmzDate);
        map.put("x-amz-signature", xAmzSignature);
        map.put("x-amz-algorithm", xAmzAlgorithm);
        map.put("x-amz-credential", xAmzCredential);
        map.put("policy", policy);
        map.put("acl", acl);
        map.put("Content-Type", contentType);
        map.put("key", key);

        MultipartBody.Part body;

        // onBackpressureLatest keeps only the newest percentage when the subscriber falls behind,
        // and values are delivered on the main thread.
        if (subscriberProgress != null) {
            RequestProgressBody requestBody = new RequestProgressBody(file);
            requestBody.getProgressSubject()
                    .onBackpressureLatest()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriberProgress);
            body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        }else{
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        }


        // A new Retrofit is built for each upload because its base URL comes from the presign
        // response rather than from the app's own service.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(presignedPost.getUrl())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        AWSUploadService awsUploadService = retrofit.create(AWSUploadService.class);

        SingleSubscriber<String> awsUploadSubscriber = new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                // The upload response s is ignored; success reports the URL computed above.
                mediaUploadSubscriber.onSuccess(url);
            }

            @Override
            public void onError(Throwable error) {
                mediaUploadSubscriber.onError(error);
            }
        };
        // The empty path posts to the root of the base URL's host, as described in
        // AWSUploadService.
        initObservable(awsUploadService.uploadFile("", map, body), awsUploadSubscriber);
    }
}
