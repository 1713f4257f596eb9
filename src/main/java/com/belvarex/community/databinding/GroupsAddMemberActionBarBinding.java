/*
 * Exposes the views of an add-member action bar whose root is a RelativeLayout: a back image, a
 * done button, a title, and a search area made of a card, a container and an icon. inflate builds
 * the layout and delegates to bind. bind finds the seven children by id in a fixed order and
 * either returns the wrapper or throws for the first id it cannot find.
 */
package com.belvarex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.community.R;

public final class GroupsAddMemberActionBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final ImageView ivSearchIcon;

  /**
   * A RelativeLayout found beneath the root, so it is a different object from rootView even though
   * both have the same type.
   */
  @NonNull
  public final RelativeLayout rlActionBar;

  @NonNull
  public final RelativeLayout rlSearchCard;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final TextView tvTitle;

  private GroupsAddMemberActionBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBack, @NonNull Button btnDone, @NonNull ImageView ivSearchIcon,
      @NonNull RelativeLayout rlActionBar, @NonNull RelativeLayout rlSearchCard,
      @NonNull LinearLayout searchContainer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDone = btnDone;
    this.ivSearchIcon = ivSearchIcon;
    this.rlActionBar = rlActionBar;
    this.rlSearchCard = rlSearchCard;
    this.searchContainer = searchContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent is honoured by an explicit addView after inflation, so a null parent only works
   * when attachToParent is false.
   */
  @NonNull
  public static GroupsAddMemberActionBarBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.groups_add_member_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupsAddMemberActionBarBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns any failed lookup into a jump past the constructor call, with id
    // left at the view that was missing.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.ivSearchIcon;
      ImageView ivSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      id = R.id.rlActionBar;
      RelativeLayout rlActionBar = ViewBindings.findChildViewById(rootView, id);
      if (rlActionBar == null) {
        break missingId;
      }

      id = R.id.rlSearchCard;
      RelativeLayout rlSearchCard = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchCard == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast is checked only here, after the lookups; a root that is not a RelativeLayout
      // throws ClassCastException.
      return new GroupsAddMemberActionBarBinding((RelativeLayout) rootView, btnBack, btnDone,
          ivSearchIcon, rlActionBar, rlSearchCard, searchContainer, tvTitle);
    }
    // getResourceName converts the int id to package:id/name text, so a missing searchContainer is
    // reported under its searchContainer entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
