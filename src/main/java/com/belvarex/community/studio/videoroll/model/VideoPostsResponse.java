/*
 * Holds the list of posts in a video posts response. With no setter, the getter returns whatever
 * the field holds, which is null if nothing set it.
 */
package com.belvarex.community.studio.videoroll.model;

import com.belvarex.community.connect.post.model.Post;

import java.util.List;

@SuppressWarnings({"unused", "WeakerAccess"})
public class VideoPostsResponse {
    private List<Post> posts;

    public List<Post> getPosts() {
        return posts;
    }
}
