/*
 * Helps a posts list screen react to results from the image detail and comments screens, and warms
 * the image cache for a page of posts. handleActivityResult dispatches on the request code. For
 * image detail it merges a map of changed posts, keyed by UUID, into the caller's list in place
 * and asks the listener to refresh everything. For comments it hands the single changed post to
 * the listener. prefetchImages picks one thumbnail URI per post and fetches it through
 * PicassoHelper.
 */
package com.belvarex.community.common.helpers.stream;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.belvarex.community.util.ImageHelper;
import com.belvarex.community.common.picasso.PicassoHelper;
import com.belvarex.community.connect.post.model.Post;

import java.util.List;
import java.util.Map;

public class CommunityPostsFragmentHelper {

  public static void handleActivityResult(int requestCode, int resultCode, Intent data,
      List<Post> postsList, ConnectPostsListener listener) {
    // Any result other than RESULT_OK leaves the list and the listener untouched.
    if (resultCode != Activity.RESULT_OK) {
      return;
    }

    switch (requestCode) {

      case RequestCode.IMAGE_DETAIL:
        Object modifiedPosts = data.getSerializableExtra(ExtraDataKey.POSTS_UPDATE_EXTRA);
        // instanceof also screens out a missing extra, since null is not a Map; the key and value
        // types of the map are not checked.
        if (modifiedPosts instanceof Map) {
          updateModifiedPosts(postsList, (Map<String, Post>) modifiedPosts);
          listener.updatePosts();
        }
        break;

      case RequestCode.CONNECT_COMMENTS:
        Post updatePost = data.getParcelableExtra(ExtraDataKey.COMMENT_POST_EXTRA);
        if (updatePost == null) {
          return;
        }
        listener.updatePost(updatePost);
        break;
    }
  }

  /**
   * Replaces the posts in the list that have a modified version in the given map,
   * removing each used entry from the map.
   */
  private static void updateModifiedPosts(List<Post> posts, Map<String, Post> modifiedPosts) {
    // Removing each matched entry lets the loop stop as soon as every changed post is placed, and
    // it also empties the caller's map. For posts [a,b,c] and a map {b}, b is replaced at index 1
    // and the loop exits before c.
    for (int i = 0; i < posts.size(); i++) {
      String postUuid = posts.get(i).getUuid();
      if (modifiedPosts.containsKey(postUuid)) {
        posts.set(i, modifiedPosts.get(postUuid));
        modifiedPosts.remove(postUuid);
      }
      if (modifiedPosts.isEmpty()) {
        break;
      }
    }
  }


  public static void prefetchImages(List<Post> posts, PicassoHelper picassoHelper) {
    for (Post post : posts) {
      // Video posts are fetched without a size argument; all other posts use
      // ImageHelper.DEFAULT_IMAGE_SIZE.
      if (Post.Type.VIDEO.equals(post.getPostType())) {
        picassoHelper.fetchImage(getPostThumbnail(post));
        continue;
      }
      picassoHelper.fetchImage(getPostThumbnail(post), ImageHelper.DEFAULT_IMAGE_SIZE);
    }
  }

  /**
   * Prefers the video thumbnail, then the media URL, and falls back to Uri.EMPTY when the post has
   * neither.
   */
  private static Uri getPostThumbnail(Post post) {
    if (post.getVideoMedia() != null) {
      return post.getVideoMedia().getThumbnail();
    } else if (post.getMedia() != null) {
      return post.getMedia().getUrl();
    } else {
      return Uri.EMPTY;
    }
  }

  /**
   * Implemented by the screen that owns the list: updatePost receives one changed post, and
   * updatePosts is called after the list was changed in place.
   */
  public interface ConnectPostsListener {
    void updatePost(Post updatePost);
    void updatePosts();
  }
}
