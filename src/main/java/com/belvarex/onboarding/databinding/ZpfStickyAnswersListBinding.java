/*
 * Holds typed references to the views of the sticky answers list layout: an answers RecyclerView,
 * close and next buttons, and a selection status text. inflate creates the layout, optionally
 * attaches it, and passes the root to bind. bind casts the root to LinearLayout, looks up four
 * children by id in order, and throws a NullPointerException naming the first id it cannot find.
 * The root is stored twice, as rootView and as the footer item field.
 */
package com.belvarex.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.onboarding.R;

public final class ZpfStickyAnswersListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout zpfAssessmentAnswersStickyFooterItem;

  @NonNull
  public final RecyclerView zpfAssessmentAnswersView;

  @NonNull
  public final Button zpfAssessmentCloseButton;

  @NonNull
  public final Button zpfAssessmentNextButton;

  @NonNull
  public final TextView zpfAssessmentQuestionSelectionStatus;

  private ZpfStickyAnswersListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout zpfAssessmentAnswersStickyFooterItem,
      @NonNull RecyclerView zpfAssessmentAnswersView, @NonNull Button zpfAssessmentCloseButton,
      @NonNull Button zpfAssessmentNextButton,
      @NonNull TextView zpfAssessmentQuestionSelectionStatus) {
    this.rootView = rootView;
    this.zpfAssessmentAnswersStickyFooterItem = zpfAssessmentAnswersStickyFooterItem;
    this.zpfAssessmentAnswersView = zpfAssessmentAnswersView;
    this.zpfAssessmentCloseButton = zpfAssessmentCloseButton;
    this.zpfAssessmentNextButton = zpfAssessmentNextButton;
    this.zpfAssessmentQuestionSelectionStatus = zpfAssessmentQuestionSelectionStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZpfStickyAnswersListBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the parent only supplies layout params and addView
    // below does the attaching. parent may be null only when attachToParent is false, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.zpf_sticky_answers_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing child throws even though the view has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ZpfStickyAnswersListBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id holding the missing id, which the code
    // after the block uses for the message.
    missingId: {
      // Not a child lookup: this is the root itself cast to LinearLayout, and a root of another
      // type throws ClassCastException here.
      final LinearLayout zpfAssessmentAnswersStickyFooterItem = (LinearLayout) rootView;

      id = R.id.zpf_assessment_answers_view;
      RecyclerView zpfAssessmentAnswersView = ViewBindings.findChildViewById(rootView, id);
      if (zpfAssessmentAnswersView == null) {
        break missingId;
      }

      id = R.id.zpf_assessment_close_button;
      Button zpfAssessmentCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (zpfAssessmentCloseButton == null) {
        break missingId;
      }

      id = R.id.zpf_assessment_next_button;
      Button zpfAssessmentNextButton = ViewBindings.findChildViewById(rootView, id);
      if (zpfAssessmentNextButton == null) {
        break missingId;
      }

      id = R.id.zpf_assessment_question_selection_status;
      TextView zpfAssessmentQuestionSelectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (zpfAssessmentQuestionSelectionStatus == null) {
        break missingId;
      }

      return new ZpfStickyAnswersListBinding((LinearLayout) rootView,
          zpfAssessmentAnswersStickyFooterItem, zpfAssessmentAnswersView, zpfAssessmentCloseButton,
          zpfAssessmentNextButton, zpfAssessmentQuestionSelectionStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
