/*
 * Reply screen that also reports comment activity to the roll analytics for the post being replied
 * to.
 */
package com.belvarex.community.studio.videoroll;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.belvarex.community.common.CommunitySingleton;
import com.belvarex.community.connect.replies.ReplyActivity;

/**
 * Reply Activity that also tracks video roll comment analytics
 */
public class VideoRollReplyActivity extends ReplyActivity {

    VideoRollAnalytics videoRollAnalytics;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate, so videoRollAnalytics is null during the
        // superclass's own onCreate work.
        CommunitySingleton.getComponent(this).studioComponent().inject(this);
    }

    @Override
    protected void onCommentCreated() {
        super.onCommentCreated();
        // The superclass handling runs first, then the submitted comment is reported against the
        // current post.
        videoRollAnalytics.trackCommentSubmitted(getPost());
    }

    @Override
    protected void onCommentsRetrieved(int size) {
        super.onCommentsRetrieved(size);
        // The retrieved comment count is passed through unchanged with the post.
        videoRollAnalytics.trackCommentsEntered(getPost(), size);
    }
}
