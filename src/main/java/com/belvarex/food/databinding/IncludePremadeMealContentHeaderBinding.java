/*
 * Binds the premade-meal header, a LinearLayout root that holds an add-plan text, a logo, a
 * separator, a tab strip with its own layout, a dishes counter, a subtitle and a title. bind looks
 * up the eight descendants by ID in alphabetical ID order and stops at the first one that is
 * absent. In that case it throws with that ID's resource name; otherwise it returns an instance
 * whose public fields give direct typed access.
 */
package com.belvarex.food.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.belvarex.food.R;

public final class IncludePremadeMealContentHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAddPlan;

  @NonNull
  public final ImageView imgLogo;

  /**
   * Typed as a plain View, so callers get only the generic View API for it.
   */
  @NonNull
  public final View separator;

  /**
   * Distinct from tabsLayout, which is looked up by its own ID and typed as a LinearLayout.
   */
  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final LinearLayout tabsLayout;

  @NonNull
  public final TextView textDayDishesCounter;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  private IncludePremadeMealContentHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAddPlan, @NonNull ImageView imgLogo, @NonNull View separator,
      @NonNull TabLayout tabs, @NonNull LinearLayout tabsLayout,
      @NonNull TextView textDayDishesCounter, @NonNull TextView textSubtitle,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnAddPlan = btnAddPlan;
    this.imgLogo = imgLogo;
    this.separator = separator;
    this.tabs = tabs;
    this.tabsLayout = tabsLayout;
    this.textDayDishesCounter = textDayDishesCounter;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePremadeMealContentHeaderBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view that was not found.
    int id;
    // Lookup order is btn_add_plan, img_logo, separator, tabs, tabs_layout,
    // text_day_dishes_counter, text_subtitle, text_title; only the first missing one is ever
    // reported.
    missingId: {
      id = R.id.btn_add_plan;
      TextView btnAddPlan = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPlan == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tabs;
      // The generic lookup takes its type from the assignment, so a view with this ID but of
      // another type fails with ClassCastException here rather than later at use.
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tabs_layout;
      LinearLayout tabsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabsLayout == null) {
        break missingId;
      }

      id = R.id.text_day_dishes_counter;
      TextView textDayDishesCounter = ViewBindings.findChildViewById(rootView, id);
      if (textDayDishesCounter == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new IncludePremadeMealContentHeaderBinding((LinearLayout) rootView, btnAddPlan,
          imgLogo, separator, tabs, tabsLayout, textDayDishesCounter, textSubtitle, textTitle);
    }
    // For example, if text_subtitle and text_title are both absent, id holds R.id.text_subtitle,
    // and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
