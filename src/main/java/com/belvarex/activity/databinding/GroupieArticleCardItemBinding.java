/*
 * Binds an article card: a CardView root with an image, a badge icon and text, a media icon and
 * description, a title and description, and two plain views, gap and textProtector. bind resolves
 * the nine children one after another and builds the binding only when all are present. Otherwise
 * it throws a NullPointerException naming the first missing id.
 */
package com.belvarex.activity.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.activity.R;

public final class GroupieArticleCardItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final TextView description;

  @NonNull
  public final View gap;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView mediaDescription;

  @NonNull
  public final ImageView mediaIcon;

  @NonNull
  public final View textProtector;

  @NonNull
  public final TextView title;

  private GroupieArticleCardItemBinding(@NonNull CardView rootView, @NonNull ImageView badgeIcon,
      @NonNull TextView badgeText, @NonNull TextView description, @NonNull View gap,
      @NonNull ImageView imageView, @NonNull TextView mediaDescription, @NonNull ImageView mediaIcon,
      @NonNull View textProtector, @NonNull TextView title) {
    this.rootView = rootView;
    this.badgeIcon = badgeIcon;
    this.badgeText = badgeText;
    this.description = description;
    this.gap = gap;
    this.imageView = imageView;
    this.mediaDescription = mediaDescription;
    this.mediaIcon = mediaIcon;
    this.textProtector = textProtector;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupieArticleCardItemBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order below. If description and title are both absent, the error names
    // description because it is looked up first.
    missingId: {
      id = R.id.badge_icon;
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.badge_text;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // gap and textProtector are typed as plain View, so a view of any class with these ids
      // satisfies the lookup.
      id = R.id.gap;
      View gap = ViewBindings.findChildViewById(rootView, id);
      if (gap == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.media_description;
      TextView mediaDescription = ViewBindings.findChildViewById(rootView, id);
      if (mediaDescription == null) {
        break missingId;
      }

      id = R.id.media_icon;
      ImageView mediaIcon = ViewBindings.findChildViewById(rootView, id);
      if (mediaIcon == null) {
        break missingId;
      }

      id = R.id.text_protector;
      View textProtector = ViewBindings.findChildViewById(rootView, id);
      if (textProtector == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The CardView cast comes last, so a root of another type fails with ClassCastException even
      // when every child was found.
      return new GroupieArticleCardItemBinding((CardView) rootView, badgeIcon, badgeText,
          description, gap, imageView, mediaDescription, mediaIcon, textProtector, title);
    }
    // id holds the last value assigned before the break, which is exactly the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
