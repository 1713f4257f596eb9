/*
 * Wraps the add-members search screen layout so callers reach its views through fields instead of
 * repeated lookups. Both inflate overloads end in bind, which is the one place views are resolved.
 * bind looks up eleven child views by id and either returns an instance with every field set or
 * throws, so no field is ever left null. The root ConstraintLayout is held twice: privately as
 * rootView for getRoot, and publicly as clAddMembersSearch.
 */
package com.belvarex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.community.R;

public final class GroupsAddMembersSearchActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAddMembersSearch;

  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final Group errorGroup;

  @NonNull
  public final Group initSearchGroup;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ProgressBar pbLoadingSearch;

  @NonNull
  public final RecyclerView searchMembersList;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvSearch;

  /**
   * Private, so the only caller is bind, and only after every lookup has succeeded; the argument
   * order must match the call in bind.
   */
  private GroupsAddMembersSearchActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAddMembersSearch, @NonNull Group emptyGroup,
      @NonNull Group errorGroup, @NonNull Group initSearchGroup, @NonNull ImageView ivEmpty,
      @NonNull ImageView ivError, @NonNull ImageView ivSearch, @NonNull ProgressBar pbLoadingSearch,
      @NonNull RecyclerView searchMembersList, @NonNull TextView tvEmpty,
      @NonNull TextView tvError, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.clAddMembersSearch = clAddMembersSearch;
    this.emptyGroup = emptyGroup;
    this.errorGroup = errorGroup;
    this.initSearchGroup = initSearchGroup;
    this.ivEmpty = ivEmpty;
    this.ivError = ivError;
    this.ivSearch = ivSearch;
    this.pbLoadingSearch = pbLoadingSearch;
    this.searchMembersList = searchMembersList;
    this.tvEmpty = tvEmpty;
    this.tvError = tvError;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupsAddMembersSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with false, so the null parent is never dereferenced; the root gets no
    // parent layout params and comes back detached, leaving the caller to place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupsAddMembersSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout's own root rather than
    // parent; a non-null parent only supplies layout params, and any attaching is done explicitly
    // below.
    View root = inflater.inflate(R.layout.groups_add_members_search_activity, parent, false);
    // parent is dereferenced on this path, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupsAddMembersSearchActivityBinding bind(@NonNull View rootView) {
    // The root itself is the clAddMembersSearch view, so it needs no lookup; the cast throws
    // ClassCastException if the layout's root is some other type.
    ConstraintLayout clAddMembersSearch = (ConstraintLayout) rootView;

    // Declared outside the labeled block so that, after a break, id still holds the id whose
    // lookup returned null.
    int id;
    // Each break leaves the block at the first missing view and skips the remaining lookups; e.g.
    // if emptyGroup is found but errorGroup is not, id is R.id.errorGroup and nothing after it is
    // checked.
    missingId: {
      id = R.id.emptyGroup;
      Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.errorGroup;
      Group errorGroup = ViewBindings.findChildViewById(rootView, id);
      if (errorGroup == null) {
        break missingId;
      }

      id = R.id.initSearchGroup;
      Group initSearchGroup = ViewBindings.findChildViewById(rootView, id);
      if (initSearchGroup == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ivError;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.pbLoadingSearch;
      ProgressBar pbLoadingSearch = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingSearch == null) {
        break missingId;
      }

      id = R.id.searchMembersList;
      RecyclerView searchMembersList = ViewBindings.findChildViewById(rootView, id);
      if (searchMembersList == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      return new GroupsAddMembersSearchActivityBinding((ConstraintLayout) rootView,
          clAddMembersSearch, emptyGroup, errorGroup, initSearchGroup, ivEmpty, ivError, ivSearch,
          pbLoadingSearch, searchMembersList, tvEmpty, tvError, tvSearch);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/entry
    // name so the exception names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
