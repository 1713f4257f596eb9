/*
 * View binding for the weight journey fragment, whose one required child is an included layout.
 * bind finds that child by id and wraps it with WeightJourneyContentBinding.bind, so the nested
 * binding's lookups run too and their failures surface from here. The root is cast to FrameLayout.
 */
package com.belvarex.weight.databinding;

import com.belvarex.weight.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class FragmentWeightJourneyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WeightJourneyContentBinding journeyContentFrame;

  private FragmentWeightJourneyBinding(@NonNull FrameLayout rootView,
      @NonNull WeightJourneyContentBinding journeyContentFrame) {
    this.rootView = rootView;
    this.journeyContentFrame = journeyContentFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeightJourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so bind receives the new root, not the parent.
    View root = inflater.inflate(R.layout.fragment_weight_journey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeightJourneyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.journey_content_frame;
      // Looked up as a plain View; only a missing include id is reported by this method's own
      // message.
      View journeyContentFrame = ViewBindings.findChildViewById(rootView, id);
      if (journeyContentFrame == null) {
        break missingId;
      }
      // A view missing inside the included layout makes this nested bind throw, naming that inner
      // id.
      WeightJourneyContentBinding binding_journeyContentFrame = WeightJourneyContentBinding.bind(journeyContentFrame);

      return new FragmentWeightJourneyBinding((FrameLayout) rootView, binding_journeyContentFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
