/*
 * Derives display data for the video of a post being uploaded: a rounded, gradient-shaded
 * thumbnail and a formatted length. Every value comes from the PostUploadManager's current post
 * media URI, upload type and crop data, and each is computed lazily on first request and then
 * cached in a field. A null result, returned when no video is being uploaded, is not cached, so
 * the next call tries again.
 */
package com.belvarex.community.connect.media.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.belvarex.postmanager.helpers.ImageHelper;
import com.belvarex.postmanager.helpers.VideoHelper;
import com.belvarex.community.connect.post.postmanager.PostUploadManager;
import com.belvarex.foundation.ui.util.UIUtil;

public class TempMedia {

    private Context context;
    private PostUploadManager postUploadManager;

    private Drawable mediaThumbnail;
    private Drawable mediaProgressThumbnail;

    private Long duration;
    private String mediaLength;

    public TempMedia(Context givenContext, PostUploadManager givenPostUploadManager) {
        context = givenContext;
        postUploadManager = givenPostUploadManager;
    }


    public Drawable getMediaThumbnail() {
        if(mediaThumbnail == null) {
            mediaThumbnail = extractMediaThumbnail(false);
        }

        return mediaThumbnail;
    }

    public Drawable getMediaProgressThumbnail() {
        if(mediaProgressThumbnail == null) {
            mediaProgressThumbnail = extractMediaThumbnail(true);
        }

        return mediaProgressThumbnail;
    }

    /**
     * ignoreCreatePost picks the gradient strength, 0.5 for the progress thumbnail and 0.65 for
     * the regular one; the bitmap is shaded, scaled, then wrapped with 10 dp rounded corners.
     * Returns null when no video is uploading or no frame could be extracted.
     */
    private Drawable extractMediaThumbnail(boolean ignoreCreatePost) {
        Drawable drawable = null;
        if(hasTempVideo()) {
            Bitmap thumbNail = VideoHelper.createThumbnail(context, getTempFileUri(), getTempCropData());
            if(thumbNail != null) {
                float gradientAlpha = ignoreCreatePost ? .5f :.65f;
                thumbNail = ImageHelper.INSTANCE.addGradient(context, thumbNail, gradientAlpha);
                thumbNail = ImageHelper.INSTANCE.getScaledImageThumbnail(context, thumbNail);

                RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), thumbNail);
                roundedBitmapDrawable.setCornerRadius(UIUtil.convertDPToPixels(context, 10));
                drawable = roundedBitmapDrawable;
            }
        }

        return drawable;
    }


    public String getMediaLength() {
        if(mediaLength == null) {
            mediaLength = extractMediaLength();
        }

        return mediaLength;
    }

    private Long getMediaDuration() {
        return getMediaDuration(getTempFileUri());
    }

    /**
     * The first duration found is cached regardless of uri, so later calls with another uri still
     * return that first value.
     */
    public Long getMediaDuration(Uri uri) {
        if (duration == null) {
            duration = VideoHelper.getVideoDuration(context, uri);
        }

        return duration;
    }

    private String extractMediaLength() {
        String length = null;
        if(hasTempVideo()) {
            length = VideoHelper.getVideoLength(getMediaDuration());
        }

        return length;
    }

    /**
     * Follows the post's media url, so it depends on the upload manager holding a post with media
     * set.
     */
    private Uri getTempFileUri() {
        return postUploadManager.getPost().getMedia().getUrl();
    }

    private boolean hasTempVideo() {
        return postUploadManager.isUploadingVideo();
    }

    private CropData getTempCropData() {
        return postUploadManager.getCropData();
    }


}
