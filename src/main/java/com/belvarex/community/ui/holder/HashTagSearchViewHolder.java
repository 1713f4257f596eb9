/*
 * Binds a hashtag search result to a row that shows the tag as "#name" with its post count.
 * Clicking the row opens TopicActivity for that tag, passing its name under "arg_topic_tag".
 */
package com.belvarex.community.ui.holder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belvarex.community.R;
import com.belvarex.community.connect.tag.model.Tag;
import com.belvarex.community.connect.tag.TopicActivity;
import com.belvarex.foundation.ui.adapter.search.AbstractSearchViewHolder;

import java.text.DecimalFormat;

public class HashTagSearchViewHolder extends AbstractSearchViewHolder<Tag, HashTagSearchViewHolder> {
  private TextView name;
  private TextView postCount;

  public HashTagSearchViewHolder(View itemView) {
    super(itemView);

    name = (TextView) itemView.findViewById(R.id.hashtag_name);
    postCount = (TextView) itemView.findViewById(R.id.hashtag_post_count);
  }

  @Override
  public boolean onClick(Activity activity, Tag tag) {
    Intent intent = new Intent(activity, TopicActivity.class);
    intent.putExtra("arg_topic_tag", tag.getName());
    activity.startActivity(intent);
    return false;
  }

  @Override
  public void bind(Tag tag) {

    // A null or empty name leaves the name view's current text unchanged instead of writing a bare
    // "#".
    if (tag.getName() != null && tag.getName().length() > 0) {
      name.setText(String.format("#%s", tag.getName()));
    }

    // The pattern groups digits in threes, so a total of 12500 shows as "12,500 posts"; the
    // separator follows the default locale.
    DecimalFormat formatter = new DecimalFormat("#,###,###");
    postCount.setText(String.format("%s posts", formatter.format(tag.getTotalPosts())));
  }
}
