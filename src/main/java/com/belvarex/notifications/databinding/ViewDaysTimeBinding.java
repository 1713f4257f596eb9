/*
 * Gives typed access to four child views of a layout root: two labels, a time picker and a
 * constraint container. The static bind method looks each child up by resource id in a fixed
 * order. It either returns a binding holding all four or throws on the first one it cannot find.
 * getRoot hands back the same view that was passed to bind.
 */
package com.belvarex.notifications.databinding;

import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvarex.notifications.R;

public final class ViewDaysTimeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView labelTextView;

  @NonNull
  public final TextView timeLabelTextView;

  @NonNull
  public final TimePicker timePicker;

  @NonNull
  public final ConstraintLayout weekDaysContainer;

  private ViewDaysTimeBinding(@NonNull View rootView, @NonNull TextView labelTextView,
      @NonNull TextView timeLabelTextView, @NonNull TimePicker timePicker,
      @NonNull ConstraintLayout weekDaysContainer) {
    this.rootView = rootView;
    this.labelTextView = labelTextView;
    this.timeLabelTextView = timeLabelTextView;
    this.timePicker = timePicker;
    this.weekDaysContainer = weekDaysContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDaysTimeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, with id
    // still holding the id that failed; a binding is returned only if all four lookups succeed.
    missingId: {
      id = R.id.labelTextView;
      TextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      id = R.id.timeLabelTextView;
      TextView timeLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeLabelTextView == null) {
        break missingId;
      }

      id = R.id.timePicker;
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.weekDaysContainer;
      ConstraintLayout weekDaysContainer = ViewBindings.findChildViewById(rootView, id);
      if (weekDaysContainer == null) {
        break missingId;
      }

      // The root is stored as given, without a cast, so any View type can serve as the root of
      // this binding.
      return new ViewDaysTimeBinding(rootView, labelTextView, timeLabelTextView, timePicker, weekDaysContainer);
    }
    // For example, if only the time picker is absent, id equals R.id.timePicker here and the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
