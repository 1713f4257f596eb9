package com.belvarex.mediaprocessor.video;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvarex.mediaprocessor.video.analytics.TrackTransformationInfo;

import java.util.List;

/**
 * Stand-in for LiTr's transformation listener (LiTr is not served by the registry): what a
 * {@link MediaTransformer} tells about one request, on the main thread.
 */
public interface TransformationListener {
    void onStarted(@NonNull String id);

    void onProgress(@NonNull String id, float progress);

    void onCompleted(@NonNull String id, @Nullable List<TrackTransformationInfo> trackTransformationInfos);

    void onCancelled(@NonNull String id, @Nullable List<TrackTransformationInfo> trackTransformationInfos);

    void onError(@NonNull String id, @Nullable Throwable cause,
                 @Nullable List<TrackTransformationInfo> trackTransformationInfos);
}
