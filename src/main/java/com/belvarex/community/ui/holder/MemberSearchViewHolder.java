/*
 * Binds a member search hit to a row with an avatar, a username and an optional display name.
 * Clicking the row opens UserProfileActivity for that username. The views are looked up once in
 * the constructor, and bind rewrites them each time the holder shows a different hit.
 */
package com.belvarex.community.ui.holder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.belvarex.community.R;
import com.belvarex.community.connect.suggestion.model.SearchAlgoliaHit;
import com.belvarex.community.common.picasso.PicassoHelper;
import com.belvarex.community.feed.userprofile.UserProfileActivity;
import com.belvarex.community.ui.view.CircleImageView;
import com.belvarex.community.util.ImageHelper;
import com.belvarex.foundation.ui.adapter.search.AbstractSearchViewHolder;
import com.belvarex.foundation.BaseApplicationKt;
import com.belvarex.foundation.auth.FeatureManager;

public class MemberSearchViewHolder extends AbstractSearchViewHolder<SearchAlgoliaHit, MemberSearchViewHolder> {
  private CircleImageView userImage;
  private TextView userName;
  private TextView name;
  private FeatureManager featureManager;

  public MemberSearchViewHolder(View itemView) {
    super(itemView);

    userImage = (CircleImageView) itemView.findViewById(R.id.search_user_image);
    userName = (TextView) itemView.findViewById(R.id.search_user_name);
    name = (TextView) itemView.findViewById(R.id.search_name);
    this.featureManager = BaseApplicationKt.appComponent(itemView.getContext()).featureManager();
  }

  @Override
  public boolean onClick(Activity activity, SearchAlgoliaHit user) {
      Intent intent = new Intent(activity, UserProfileActivity.class);
      intent.putExtra("ARG_USERNAME", user.getUsername());
      activity.startActivity(intent);
      return false;
  }

  @Override
  public void bind(SearchAlgoliaHit user) {
    // An empty avatar URL becomes null because Picasso rejects an empty path but treats null as no
    // image and shows the placeholder. RGB_565 uses two bytes per pixel instead of four and drops
    // alpha. The resize keeps the decoded bitmap at the avatar size.
    new PicassoHelper().getSingleton().load(user.getUserAvatarURL() == null || user.getUserAvatarURL().isEmpty() ? null : user.getUserAvatarURL())
        .placeholder(R.drawable.profile_avatar_sm)
        .error(R.drawable.profile_avatar_sm)
        .config(Bitmap.Config.RGB_565)
        .resize(ImageHelper.DEFAULT_AVATAR_SIZE, ImageHelper.DEFAULT_AVATAR_SIZE)
        .into(userImage);

    // A null username leaves the text from the previously bound hit in place.
    if (user.getUsername() != null) {
      userName.setText(user.getUsername());
    }

    // The display name is optional, and GONE instead of INVISIBLE collapses its space when it is
    // missing.
    if (user.getName() != null && !user.getName().isEmpty()) {
      name.setVisibility(View.VISIBLE);
      name.setText(user.getName());
    } else {
      name.setVisibility(View.GONE);
    }
  }
}
