/*
 * Declares the base binding for a mini-post card. It holds public final references to nine views:
 * avatar, content, like and reply icons with their counts, post image, tagline and username. It
 * also holds the bindable MiniPostCardModel that a concrete subclass sets and applies to those
 * views.
 */
package com.belvarex.foundation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvarex.foundation.cards.MiniPostCardModel;

public abstract class MiniPostBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView likesCount;

  @NonNull
  public final ImageView likesIcon;

  @NonNull
  public final ImageView postImage;

  @NonNull
  public final TextView replyCount;

  @NonNull
  public final ImageView replyIcon;

  @NonNull
  public final TextView tagline;

  @NonNull
  public final TextView username;

  @Bindable
  protected MiniPostCardModel mViewModel;

  protected MiniPostBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, TextView content, TextView likesCount, ImageView likesIcon,
      ImageView postImage, TextView replyCount, ImageView replyIcon, TextView tagline,
      TextView username) {
    // _localFieldCount tells ViewDataBinding how many observable slots a subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.content = content;
    this.likesCount = likesCount;
    this.likesIcon = likesIcon;
    this.postImage = postImage;
    this.replyCount = replyCount;
    this.replyIcon = replyIcon;
    this.tagline = tagline;
    this.username = username;
  }
}
