/*
 * Implements the time-of-day binding: it wires the date text's click to the activity's
 * showDateDialog and drives the included meal-time selector binding. mapBindings fills a five-slot
 * array. sIncludes places the included binding in slot 3 under the meal-time row, and
 * sViewsWithIds puts the date row in slot 4. Changes are recorded as bits in mDirtyFlags under the
 * object lock. executeBindings takes and clears those bits, rebuilds the click listener when the
 * activity or everything changed, and then runs the nested binding's pending work.
 */
package com.belvarex.food.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.belvarex.food.BR;
import com.belvarex.food.R;
import com.belvarex.food.quickadd.presentation.QuickAddActivity;

public class PartialTimeOfDaySelectorsMvvmBindingImpl extends PartialTimeOfDaySelectorsMvvmBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Only view slot 1, the meal-time row, contains an include, and its single entry is placed in
    // slot 3 of the bindings array.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(1, 
            new String[] {"partial_meal_time_selectors_mvvm"},
            new int[] {3},
            new int[] {R.layout.partial_meal_time_selectors_mvvm});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.date_row, 4);
  }
  // listeners
  private OnClickListenerImpl mQuickAddActivityShowDateDialogAndroidViewViewOnClickListener;

  public PartialTimeOfDaySelectorsMvvmBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private PartialTimeOfDaySelectorsMvvmBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The 1 is the local field count: one observed field, the nested selector binding, which
    // onFieldChange handles as field 0.
    super(bindingComponent, root, 1
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.RelativeLayout) bindings[1]
        , (com.belvarex.food.databinding.PartialMealTimeSelectorsMvvmBinding) bindings[3]
        , (android.widget.LinearLayout) bindings[0]
        );
    this.dateText.setTag(null);
    this.mealTimeRow.setTag(null);
    setContainedBinding(this.selectionGroup);
    this.timeofdayDetails.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the invalidate-all bit, and it lies inside the 0x6 mask in executeBindings, so
        // the next pass reassigns the click listener even if no activity was ever set.
        mDirtyFlags = 0x4L;
    }
    selectionGroup.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (selectionGroup.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.quickAddActivity == variableId) {
      setQuickAddActivity((QuickAddActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setQuickAddActivity(@Nullable QuickAddActivity QuickAddActivity) {
    this.mQuickAddActivity = QuickAddActivity;
    synchronized(this) {
      // The activity bit is set before the rebind is requested, so the next executeBindings sees
      // 0x2 and rebuilds the listener.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.quickAddActivity);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    selectionGroup.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeSelectionGroup((com.belvarex.food.databinding.PartialMealTimeSelectorsMvvmBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSelectionGroup(com.belvarex.food.databinding.PartialMealTimeSelectorsMvvmBinding binding, int fieldId) {
      // Only a whole-object change of the nested binding sets bit 0x1; a change to a single field
      // returns false and leaves the flags untouched.
      if (fieldId == BR._all) {
          synchronized(this) {
              mDirtyFlags |= 0x1L;
          }
          return true;
      }
      return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared inside the lock, so a change made during this pass sets
      // fresh bits and triggers another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.belvarex.food.quickadd.presentation.QuickAddActivity quickAddActivity = mQuickAddActivity;
    com.belvarex.food.databinding.PartialTimeOfDaySelectorsMvvmBindingImpl.OnClickListenerImpl quickAddActivityShowDateDialogAndroidViewViewOnClickListener = null;
    // 0x6 covers the activity bit 0x2 and the invalidate-all bit 0x4; for example, after
    // setQuickAddActivity the flags are 0x2, 0x2 & 0x6 is non-zero, and the listener is
    // reassigned.
    if ((dirtyFlags & 0x6L) != 0) {
        if (quickAddActivity != null) {
            // read quickAddActivity::showDateDialog
            if (mQuickAddActivityShowDateDialogAndroidViewViewOnClickListener == null) {
                mQuickAddActivityShowDateDialogAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            quickAddActivityShowDateDialogAndroidViewViewOnClickListener = mQuickAddActivityShowDateDialogAndroidViewViewOnClickListener.setValue(quickAddActivity);
        }
        // With a null activity the local stays null, so any earlier click listener is removed from
        // the date text.
        this.dateText.setOnClickListener(quickAddActivityShowDateDialogAndroidViewViewOnClickListener);
    }
    executeBindingsOn(selectionGroup);
  }
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.belvarex.food.quickadd.presentation.QuickAddActivity value;
        public OnClickListenerImpl setValue(com.belvarex.food.quickadd.presentation.QuickAddActivity value) {
            this.value = value;
            // setValue returns null for a null activity, so the caller clears the listener instead
            // of installing one with nothing to call. The same instance is reused across rebinds.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.showDateDialog(view);
        }
    }
  // dirty flags: 0x1L selectionGroup changed, 0x2L quickAddActivity changed, 0x4L invalidate all
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
