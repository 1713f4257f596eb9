/*
 * Holds typed references to the views of the post preview layout, so callers reach them through
 * fields instead of repeated id lookups. inflate adds the layout's views directly into a
 * caller-supplied parent, then hands that parent to bind, and the parent becomes the binding's
 * root. bind resolves every required child id in a fixed order. It builds the binding only when
 * all ten are present; otherwise it throws, naming the first id it could not find. Instances come
 * only from bind, so every public field is non-null once a binding exists.
 */
package com.belvarex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.community.R;
import com.belvarex.community.groups.common.views.MemberItemView;

public final class PostPreviewViewBinding implements ViewBinding {
  /**
   * The view passed to bind; for a binding made by inflate this is the caller's parent, not a view
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View commentView;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final TextView likeCountTextView;

  @NonNull
  public final View likeView;

  @NonNull
  public final MemberItemView memberItemView;

  @NonNull
  public final ImageView postImageView;

  @NonNull
  public final TextView postTextView;

  @NonNull
  public final TextView replyCountTextView;

  @NonNull
  public final TextView timeAgoTextView;

  /**
   * Private, so every instance goes through bind, which has already checked that each argument is
   * non-null.
   */
  private PostPreviewViewBinding(@NonNull View rootView, @NonNull View commentView,
      @NonNull View divider2, @NonNull View divider3, @NonNull TextView likeCountTextView,
      @NonNull View likeView, @NonNull MemberItemView memberItemView,
      @NonNull ImageView postImageView, @NonNull TextView postTextView,
      @NonNull TextView replyCountTextView, @NonNull TextView timeAgoTextView) {
    this.rootView = rootView;
    this.commentView = commentView;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.likeCountTextView = likeCountTextView;
    this.likeView = likeView;
    this.memberItemView = memberItemView;
    this.postImageView = postImageView;
    this.postTextView = postTextView;
    this.replyCountTextView = replyCountTextView;
    this.timeAgoTextView = timeAgoTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires a real parent: the layout's views are added straight into it, and the returned
   * binding's root is that parent rather than a view of its own.
   */
  @NonNull
  public static PostPreviewViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into a NullPointerException with the message "parent"
    // before inflation is attempted.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root the two-argument inflate attaches the views and returns parent itself,
    // so the return value is ignored and bind runs on parent to find the new children.
    inflater.inflate(R.layout.post_preview_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PostPreviewViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // Each step writes the id it is about to check into id before the lookup. If commentView and
    // divider2 are found but divider3 is not, the block is left with id set to R.id.divider3, and
    // the exception names divider3's resource.
    missingId: {
      id = R.id.commentView;
      View commentView = ViewBindings.findChildViewById(rootView, id);
      if (commentView == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.likeCountTextView;
      // findChildViewById returns whatever type the assignment asks for, so a view with this id
      // that is not a TextView fails here with a ClassCastException rather than a null.
      TextView likeCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (likeCountTextView == null) {
        break missingId;
      }

      id = R.id.likeView;
      View likeView = ViewBindings.findChildViewById(rootView, id);
      if (likeView == null) {
        break missingId;
      }

      id = R.id.memberItemView;
      // MemberItemView is a custom view; the layout must use that class under this id or the
      // assignment throws.
      MemberItemView memberItemView = ViewBindings.findChildViewById(rootView, id);
      if (memberItemView == null) {
        break missingId;
      }

      id = R.id.postImageView;
      ImageView postImageView = ViewBindings.findChildViewById(rootView, id);
      if (postImageView == null) {
        break missingId;
      }

      id = R.id.postTextView;
      TextView postTextView = ViewBindings.findChildViewById(rootView, id);
      if (postTextView == null) {
        break missingId;
      }

      id = R.id.replyCountTextView;
      TextView replyCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (replyCountTextView == null) {
        break missingId;
      }

      id = R.id.timeAgoTextView;
      TextView timeAgoTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeAgoTextView == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root is kept as a plain View, so any view
      // type can serve as root.
      return new PostPreviewViewBinding(rootView, commentView, divider2, divider3, likeCountTextView,
          likeView, memberItemView, postImageView, postTextView, replyCountTextView,
          timeAgoTextView);
    }
    // getResourceName turns the int id into its readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
