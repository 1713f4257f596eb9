/*
 * Binds the visibility of the loading ProgressBar to the view model's isLoading ObservableBoolean.
 * setViewModel, a change in isLoading and invalidateAll each set a bit in mDirtyFlags and ask for
 * a rebind. executeBindings later takes and clears those bits under the lock, re-reads isLoading
 * and shows or hides the bar. Reading isLoading also registers it as local field 0, and that
 * registration is how its later changes reach onFieldChange.
 */
package com.belvarex.community.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvarex.community.BR;

public class FeedVideoControlsLayoutBindingImpl extends FeedVideoControlsLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FeedVideoControlsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The bound-views array has two slots: index 0 is the root ConstraintLayout and index 1 is the
    // ProgressBar.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private FeedVideoControlsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.ProgressBar) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.videoControlsLoading.setTag(null);
    setRootTag(root);
    // Marks everything dirty so that the first executeBindings applies an initial visibility, even
    // before a view model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is an assignment, not an OR. It replaces the all-ones starting value with only the
        // 0x4 bit, which still falls inside the 0x7 mask that executeBindings checks.
        mDirtyFlags = 0x4L;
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
    // Only BR.viewModel is accepted, and any other id returns false. A value of another type fails
    // the cast.
    if (BR.viewModel == variableId) {
      setViewModel((com.belvarex.community.studio.videoplayer.controls.VideoControlsViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setViewModel(@Nullable com.belvarex.community.studio.videoplayer.controls.VideoControlsViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelIsLoading((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelIsLoading(androidx.databinding.ObservableBoolean ViewModel, int fieldId) {
    // Only BR._all marks the binding dirty. ObservableBoolean's set() notifies with that id; any
    // other id returns false.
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
      // The flags are copied and cleared under the lock, so changes that arrive during binding
      // stay set for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int viewModelIsLoadingGetVideoControlsLoadingVISIBLEViewGONE = 0;
    androidx.databinding.ObservableBoolean viewModelIsLoading = null;
    boolean viewModelIsLoadingGet = false;
    com.belvarex.community.studio.videoplayer.controls.VideoControlsViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading();
                }
                // This is called even with null, which drops the registration left by a previous
                // view model so its old ObservableBoolean no longer triggers rebinds.
                updateRegistration(0, viewModelIsLoading);


                if (viewModelIsLoading != null) {
                    // read viewModel.isLoading.get()
                    viewModelIsLoadingGet = viewModelIsLoading.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelIsLoadingGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.isLoading.get() ? View.VISIBLE : View.GONE
                viewModelIsLoadingGetVideoControlsLoadingVISIBLEViewGONE = ((viewModelIsLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0x7L) != 0) {
          this.videoControlsLoading.setVisibility(viewModelIsLoadingGetVideoControlsLoadingVISIBLEViewGONE);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.isLoading
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
      flag 3 (0x8L): viewModel.isLoading.get() ? View.VISIBLE : View.GONE
      flag 4 (0x10L): viewModel.isLoading.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
