/*
 * Binds the assessment host layout. Its FrameLayout root holds a RecyclerView inside a ScrollView,
 * an intro view, an answers view, a bar with an up arrow and a step counter, a divider view, a
 * stretchable spacer and an included loading layout. inflate builds the layout and always ends in
 * bind. bind checks ten child ids in a fixed order, casts the root once, and wraps the include in
 * IncludeAssessmentLoadingViewBinding. It then either returns a holder with every field set or
 * throws naming the first id it could not find.
 */
package com.belvarex.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.onboarding.R;
import com.belvarex.onboarding.zpfassessment.newmembers.presentation.groupieItems.ZpfAssessmentAnswersView;
import com.belvarex.onboarding.zpfassessment.newmembers.presentation.views.ZpfAssessmentIntroView;

public final class ActivityZpfAssessmentHostBinding implements ViewBinding {
  /**
   * This is the same object as zpfAssessmentActivityRoot, since bind fills both from the cast
   * root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View fakeStretchableView;

  @NonNull
  public final ZpfAssessmentAnswersView zpfAnswersView;

  @NonNull
  public final FrameLayout zpfAssessmentActivityRoot;

  @NonNull
  public final ScrollView zpfAssessmentChatScrollview;

  @NonNull
  public final RecyclerView zpfAssessmentChatView;

  @NonNull
  public final ZpfAssessmentIntroView zpfAssessmentIntroView;

  @NonNull
  public final TextView zpfAssessmentStepCounter;

  @NonNull
  public final ImageButton zpfAssessmentUpNavArrow;

  @NonNull
  public final LinearLayout zpfChatNavBar;

  /**
   * Holds the binding of the included loading layout rather than its root View.
   */
  @NonNull
  public final IncludeAssessmentLoadingViewBinding zpfLoadingView;

  @NonNull
  public final View zpfNavHr;

  private ActivityZpfAssessmentHostBinding(@NonNull FrameLayout rootView,
      @NonNull View fakeStretchableView, @NonNull ZpfAssessmentAnswersView zpfAnswersView,
      @NonNull FrameLayout zpfAssessmentActivityRoot, @NonNull ScrollView zpfAssessmentChatScrollview,
      @NonNull RecyclerView zpfAssessmentChatView,
      @NonNull ZpfAssessmentIntroView zpfAssessmentIntroView,
      @NonNull TextView zpfAssessmentStepCounter, @NonNull ImageButton zpfAssessmentUpNavArrow,
      @NonNull LinearLayout zpfChatNavBar,
      @NonNull IncludeAssessmentLoadingViewBinding zpfLoadingView, @NonNull View zpfNavHr) {
    this.rootView = rootView;
    this.fakeStretchableView = fakeStretchableView;
    this.zpfAnswersView = zpfAnswersView;
    this.zpfAssessmentActivityRoot = zpfAssessmentActivityRoot;
    this.zpfAssessmentChatScrollview = zpfAssessmentChatScrollview;
    this.zpfAssessmentChatView = zpfAssessmentChatView;
    this.zpfAssessmentIntroView = zpfAssessmentIntroView;
    this.zpfAssessmentStepCounter = zpfAssessmentStepCounter;
    this.zpfAssessmentUpNavArrow = zpfAssessmentUpNavArrow;
    this.zpfChatNavBar = zpfChatNavBar;
    this.zpfLoadingView = zpfLoadingView;
    this.zpfNavHr = zpfNavHr;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZpfAssessmentHostBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout_ attributes are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZpfAssessmentHostBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the inflated layout, not parent, which keeps bind
    // working on the right view. With attachToParent true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_zpf_assessment_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZpfAssessmentHostBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id before the null check, and any null breaks to the throw. With
    // both zpf_chat_nav_bar and zpf_nav_hr absent, only zpf_chat_nav_bar is reported, because it
    // is checked first.
    missingId: {
      id = R.id.fake_stretchable_view;
      View fakeStretchableView = ViewBindings.findChildViewById(rootView, id);
      if (fakeStretchableView == null) {
        break missingId;
      }

      id = R.id.zpf_answers_view;
      ZpfAssessmentAnswersView zpfAnswersView = ViewBindings.findChildViewById(rootView, id);
      if (zpfAnswersView == null) {
        break missingId;
      }

      // The root itself is cast here, with no lookup, after the first two lookups. A missing
      // fake_stretchable_view is therefore reported before a root of the wrong type would throw
      // ClassCastException.
      FrameLayout zpfAssessmentActivityRoot = (FrameLayout) rootView;

      id = R.id.zpf_assessment_chat_scrollview;
      ScrollView zpfAssessmentChatScrollview = ViewBindings.findChildViewById(rootView, id);
      if (zpfAssessmentChatScrollview == null) {
        break missingId;
      }

      id = R.id.zpf_assessment_chat_view;
      RecyclerView zpfAssessmentChatView = ViewBindings.findChildViewById(rootView, id);
      if (zpfAssessmentChatView == null) {
        break missingId;
      }

      id = R.id.zpf_assessment_intro_view;
      ZpfAssessmentIntroView zpfAssessmentIntroView = ViewBindings.findChildViewById(rootView, id);
      if (zpfAssessmentIntroView == null) {
        break missingId;
      }

      id = R.id.zpf_assessment_step_counter;
      TextView zpfAssessmentStepCounter = ViewBindings.findChildViewById(rootView, id);
      if (zpfAssessmentStepCounter == null) {
        break missingId;
      }

      id = R.id.zpf_assessment_up_nav_arrow;
      ImageButton zpfAssessmentUpNavArrow = ViewBindings.findChildViewById(rootView, id);
      if (zpfAssessmentUpNavArrow == null) {
        break missingId;
      }

      id = R.id.zpf_chat_nav_bar;
      LinearLayout zpfChatNavBar = ViewBindings.findChildViewById(rootView, id);
      if (zpfChatNavBar == null) {
        break missingId;
      }

      id = R.id.zpf_loadingView;
      // The include is found as a plain View and handed to
      // IncludeAssessmentLoadingViewBinding.bind below, which binds its children.
      View zpfLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (zpfLoadingView == null) {
        break missingId;
      }
      IncludeAssessmentLoadingViewBinding binding_zpfLoadingView = IncludeAssessmentLoadingViewBinding.bind(zpfLoadingView);

      id = R.id.zpf_nav_hr;
      View zpfNavHr = ViewBindings.findChildViewById(rootView, id);
      if (zpfNavHr == null) {
        break missingId;
      }

      return new ActivityZpfAssessmentHostBinding((FrameLayout) rootView,
          fakeStretchableView, zpfAnswersView, zpfAssessmentActivityRoot, zpfAssessmentChatScrollview,
          zpfAssessmentChatView, zpfAssessmentIntroView, zpfAssessmentStepCounter,
          zpfAssessmentUpNavArrow, zpfChatNavBar, binding_zpfLoadingView, zpfNavHr);
    }
    // Reached only by a break. id holds the failed lookup's id, which is turned into a resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
