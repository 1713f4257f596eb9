/*
 * Binds a FoodLogViewModel to a scrolling layout holding an included header row, an empty-state
 * text and a tracked-items recycler view. Setting the view model, or a change in either observable
 * it exposes for the empty state, sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * takes and clears the bits under the lock, rereads only the dirty values and re-registers
 * listeners on them. It then updates the empty text's content and visibility and passes the view
 * model on to the header row binding, which it executes in the same pass.
 */
package com.belvarex.food.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvarex.food.BR;
import com.belvarex.food.R;
import com.belvarex.food.foodlog.viewmodels.FoodLogViewModel;

public class PartialMealTimeTrackedItemsBindingImpl extends PartialMealTimeTrackedItemsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are 5 slots. The view at slot 1 holds the header-row include, whose binding is stored
    // at slot 3, and the recycler view found by id goes in slot 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(1, 
        new String[] {"shared_list_header_row_mvvm"},
        new int[] {3},
        new int[] {R.layout.shared_list_header_row_mvvm});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recycler_view_tracked, 4);
  }
  @NonNull
  private final android.widget.ScrollView mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView1;
  @Nullable
  private final com.belvarex.food.databinding.SharedListHeaderRowMvvmBinding mboundView11;

  public PartialMealTimeTrackedItemsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private PartialMealTimeTrackedItemsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the number of observable local fields, ids 0 and 1. Slot 2 is the empty text and
    // slot 4 is the recycler view.
    super(bindingComponent, root, 2
        , (android.widget.TextView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        );
    this.emptyText.setTag(null);
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView11 = (com.belvarex.food.databinding.SharedListHeaderRowMvvmBinding) bindings[3];
    setContainedBinding(this.mboundView11);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x8 appears in every mask in executeBindings (0xf, 0xd, 0xe, 0xc), so this forces a
        // full rebind. The included header row is invalidated too because it keeps its own flags.
        mDirtyFlags = 0x8L;
    }
    mboundView11.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // A bind is still pending if this binding or the header row has dirty flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (mboundView11.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.foodLogViewModel == variableId) {
      setFoodLogViewModel((FoodLogViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFoodLogViewModel(@Nullable FoodLogViewModel FoodLogViewModel) {
    this.mFoodLogViewModel = FoodLogViewModel;
    synchronized(this) {
      // Bit 0x4 is in masks 0xd, 0xe and 0xc, so a new view model, or null, refreshes the text,
      // the visibility and the header row.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.foodLogViewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The case numbers match the local field ids used in updateRegistration: 0 is the empty-state
    // text and 1 is its visibility.
    switch (localFieldId) {
      case 0 :
        return onChangeFoodLogViewModelEmptyViewTrackedText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeFoodLogViewModelShowEmptyViewTracked((androidx.databinding.ObservableInt) object, fieldId);
    }
    return false;
  }

  private boolean onChangeFoodLogViewModelEmptyViewTrackedText(
      androidx.databinding.ObservableField<java.lang.String> FoodLogViewModelEmptyViewTrackedText,
      int fieldId) {
    // Only a whole-object change (BR._all) marks the flag and returns true. Any other field id is
    // ignored.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFoodLogViewModelShowEmptyViewTracked(
      androidx.databinding.ObservableInt FoodLogViewModelShowEmptyViewTracked, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The snapshot and clear happen under the lock, so changes made during binding set new bits
    // and cause another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int androidxDatabindingViewDataBindingSafeUnboxFoodLogViewModelShowEmptyViewTracked = 0;
    androidx.databinding.ObservableInt foodLogViewModelShowEmptyViewTracked = null;
    java.lang.String foodLogViewModelEmptyViewTrackedTextGet = null;
    androidx.databinding.ObservableField<java.lang.String> foodLogViewModelEmptyViewTrackedText = null;
    com.belvarex.food.foodlog.viewmodels.FoodLogViewModel foodLogViewModel = mFoodLogViewModel;

    if ((dirtyFlags & 0xfL) != 0) {


      // 0xd covers flags 0, 2 and 3. A lone visibility change (0x2) gives 0x2 & 0xd = 0, so the
      // text is not reread.
      if ((dirtyFlags & 0xdL) != 0) {
        if (foodLogViewModel != null) {
          // read foodLogViewModel.emptyViewTrackedText
          foodLogViewModelEmptyViewTrackedText = foodLogViewModel.emptyViewTrackedText;
        }
        // This points listener 0 at the current text observable. When the view model is null,
        // nothing is observed for it.
        updateRegistration(0, foodLogViewModelEmptyViewTrackedText);
        if (foodLogViewModelEmptyViewTrackedText != null) {
          // read foodLogViewModel.emptyViewTrackedText.get()
          foodLogViewModelEmptyViewTrackedTextGet = foodLogViewModelEmptyViewTrackedText.get();
        }
      }
      if ((dirtyFlags & 0xeL) != 0) {
        if (foodLogViewModel != null) {
          // read foodLogViewModel.showEmptyViewTracked
          foodLogViewModelShowEmptyViewTracked = foodLogViewModel.showEmptyViewTracked;
        }
        updateRegistration(1, foodLogViewModelShowEmptyViewTracked);
        // Without an observable, the visibility stays 0, which is View.VISIBLE, and the text stays
        // null.
        if (foodLogViewModelShowEmptyViewTracked != null) {
          // read foodLogViewModel.showEmptyViewTracked.get()
          androidxDatabindingViewDataBindingSafeUnboxFoodLogViewModelShowEmptyViewTracked = foodLogViewModelShowEmptyViewTracked.get();
        }
      }
    }
    if ((dirtyFlags & 0xdL) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyText, foodLogViewModelEmptyViewTrackedTextGet);
    }
    if ((dirtyFlags & 0xeL) != 0) {

      // The int is passed straight to setVisibility, so it must be a View visibility constant.
      this.emptyText.setVisibility(androidxDatabindingViewDataBindingSafeUnboxFoodLogViewModelShowEmptyViewTracked);
    }
    // 0xc means the header row gets the view model only when the view model changed or everything
    // was invalidated, not on changes to the two observables.
    if ((dirtyFlags & 0xcL) != 0) {

      this.mboundView11.setFoodLogViewModel(foodLogViewModel);
    }
    // Runs any pending bind in the header row now, after it has received its variable.
    executeBindingsOn(mboundView11);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): foodLogViewModel.emptyViewTrackedText
      flag 1 (0x2L): foodLogViewModel.showEmptyViewTracked
      flag 2 (0x4L): foodLogViewModel
      flag 3 (0x8L): null
    flag mapping end*/
}
