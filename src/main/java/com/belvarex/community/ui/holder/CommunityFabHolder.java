/*
 * Supplies a floating action menu whose layout is community_fab_menu, where each item opens
 * CreatePostActivity for one post type. The click listener maps the tapped view's id to a
 * Post.Type. createNewPost then starts that screen for a result from the activity given to the
 * constructor, so that activity must stay valid while the menu is shown.
 */
package com.belvarex.community.ui.holder;

import android.app.Activity;
import android.content.Intent;
import androidx.annotation.NonNull;
import android.view.View;

import com.belvarex.community.R;
import com.belvarex.community.connect.post.model.Post;
import com.belvarex.community.connect.posting.createpost.ui.CreatePostActivity;
import com.belvarex.foundation.ui.widget.MenuFabHolder;

public class CommunityFabHolder extends MenuFabHolder {
  private Activity activity;

  public CommunityFabHolder(Activity activity) {
    this.activity = activity;
  }

  @Override public int getMenuLayout() {
    return R.layout.community_fab_menu;
  }

  @Override @NonNull protected View.OnClickListener onMenuItemClickListener() {
    return new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Any other id matches no branch and is ignored, so tapping other views in the menu starts
        // nothing.
        int id = v.getId();
        if (id == R.id.new_post) {
          createNewPost(Post.Type.TEXT);
        } else if (id == R.id.add_photo) {
          createNewPost(Post.Type.PHOTO);
        } else if (id == R.id.before_and_after) {
          createNewPost(Post.Type.BEFORE_AFTER);
        }
      }
    };
  }

  /** No page is tracked when the menu opens. */
  @Override protected String trackPageName() {
    return null;
  }

  private void createNewPost(Post.Type postType) {
    Intent intent = new Intent(activity, CreatePostActivity.class);
    intent.putExtra("arg_post_type", postType);
    activity.startActivityForResult(intent, 1003);
  }
}
