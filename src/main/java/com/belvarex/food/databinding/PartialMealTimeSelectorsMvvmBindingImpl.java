/*
 * Implements the meal-time selector binding with no variables and no observed fields, so it only
 * maps views and tracks a dirty flag. The public constructor has mapBindings walk the root into a
 * five-slot array. sViewsWithIds places the four radio buttons in slots 1 to 4, and slot 0 holds
 * the root radio group. invalidateAll marks the binding dirty and requests a rebind, and
 * executeBindings only clears the flag because there are no expressions to evaluate.
 */
package com.belvarex.food.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvarex.food.R;

public class PartialMealTimeSelectorsMvvmBindingImpl extends PartialMealTimeSelectorsMvvmBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each radio button's resource id to its slot in the bindings array; the private
   * constructor reads them back in reverse order, for example anytime from slot 4 and morning from
   * slot 1.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.morning, 1);
    sViewsWithIds.put(R.id.midday, 2);
    sViewsWithIds.put(R.id.evening, 3);
    sViewsWithIds.put(R.id.anytime, 4);
  }

  public PartialMealTimeSelectorsMvvmBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private PartialMealTimeSelectorsMvvmBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.RadioButton) bindings[4]
        , (android.widget.RadioButton) bindings[3]
        , (android.widget.RadioGroup) bindings[0]
        , (android.widget.RadioButton) bindings[2]
        , (android.widget.RadioButton) bindings[1]
        );
    // The group's tag is cleared after mapping, and setRootTag then stores this binding on the
    // root view.
    this.mealSelectionGroup.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // executeBindings only resets the flag to 0, so hasPendingBindings returns false until the
    // next invalidateAll sets it to 0x1 again.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
