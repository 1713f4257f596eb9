/*
 * Binds the error image and error text of the video_error_layout layout, whose views are inflated
 * straight into a parent the caller supplies. Because of that, the parent itself becomes the
 * binding's root, and bind searches it for both required views.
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


public final class VideoErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView errorText;

  private VideoErrorLayoutBinding(@NonNull View rootView, @NonNull ImageView errorImage,
      @NonNull TextView errorText) {
    this.rootView = rootView;
    this.errorImage = errorImage;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is then bound as the
    // root. So getRoot returns the caller's parent, not a view created here.
    inflater.inflate(R.layout.video_error_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static VideoErrorLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.errorImage;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      return new VideoErrorLayoutBinding(rootView, errorImage, errorText);
    }
    // Reached only through a break, with id holding the first required ID not found. That ID is
    // turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
