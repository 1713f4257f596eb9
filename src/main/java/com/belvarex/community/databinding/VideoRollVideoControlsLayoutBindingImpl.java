/*
 * Keeps the video controls layout in step with a VideoControlsViewModel. isLoading chooses between
 * showing the loading spinner and the play/pause button, and isPlaying picks the button's content
 * description. A new model, an ObservableBoolean change or invalidateAll each put a bit into
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits and updates
 * only the views whose inputs changed. The bits are 0x1 for isPlaying, 0x2 for isLoading, 0x4 for
 * a new model and 0x8 for a full invalidation.
 */
package com.belvarex.community.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvarex.community.BR;
import com.belvarex.community.R;

public class VideoRollVideoControlsLayoutBindingImpl extends VideoRollVideoControlsLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view IDs to their slots in the array that mapBindings fills. Slots 0 to 2 (the
        // root, the play/pause button and the spinner) are not listed here; they are the views
        // whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.video_controls_timeline, 3);
        sViewsWithIds.put(R.id.video_controls_current_time, 4);
        sViewsWithIds.put(R.id.video_controls_seek, 5);
        sViewsWithIds.put(R.id.video_controls_end_time, 6);
        sViewsWithIds.put(R.id.video_controls_time_left, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public VideoRollVideoControlsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's views into an array of 8 slots, and the private
        // constructor picks them out by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private VideoRollVideoControlsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 observable slots match the updateRegistration calls in executeBindings: 0 is
        // isPlaying and 1 is isLoading.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.SeekBar) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (com.belvarex.community.feed.videoroll.view.VideoControlsTimeline) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.videoControlsLoading.setTag(null);
        this.videoControlsPlayPauseBtn.setTag(null);
        setRootTag(root);
        // The first pass runs even with no model. isLoading and isPlaying then read as false, so
        // the spinner is GONE and the button is VISIBLE, described with video_play.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 falls inside both the 0xd and 0xe masks, so every
                // view is rebound.
                mDirtyFlags = 0x8L;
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
        // Only viewModel is known; any other ID changes nothing and returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.belvarex.community.post.presentation.playerviewmodel.VideoControlsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.belvarex.community.post.presentation.playerviewmodel.VideoControlsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 falls inside both 0xd and 0xe, so a new model recomputes both the visibilities
            // and the description.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsPlaying((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelIsLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsPlaying(androidx.databinding.ObservableBoolean ViewModelIsPlaying, int fieldId) {
        // ObservableBoolean reports changes with BR._all, so only that ID sets the bit. Returning
        // true makes the base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.databinding.ObservableBoolean ViewModelIsLoading, int fieldId) {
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
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change that arrives during the
            // view updates sets fresh bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPlayPauseContentDescription = null;
        int viewModelIsLoadingVideoControlsLoadingAndroidVisibilityVISIBLEVideoControlsLoadingAndroidVisibilityGONE = 0;
        com.belvarex.community.post.presentation.playerviewmodel.VideoControlsViewModel ViewModel = mViewModel;
        androidx.databinding.ObservableBoolean ViewModelIsPlaying = null;
        androidx.databinding.ObservableBoolean ViewModelIsLoading = null;
        boolean viewModelIsLoading = false;
        boolean viewModelIsPlaying = false;
        int viewModelIsLoadingVideoControlsLoadingAndroidVisibilityGONEVideoControlsLoadingAndroidVisibilityVISIBLE = 0;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.isPlaying
                    ViewModelIsPlaying = ViewModel.isPlaying();
                }
                // Moves slot 0's listener onto the current model's isPlaying, or drops it when the
                // model is null, so later changes reach onFieldChange.
                updateRegistration(0, ViewModelIsPlaying);

                if (ViewModelIsPlaying != null) {
                    viewModelIsPlaying = ViewModelIsPlaying.get();
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelIsPlaying) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if(viewModelIsPlaying) {
                    viewModelPlayPauseContentDescription = com.sydalio.android.$InternalALPlugin.getStringNoDefaultValue(videoControlsPlayPauseBtn.getResources(), R.string.video_pause);
                } else {
                    viewModelPlayPauseContentDescription = com.sydalio.android.$InternalALPlugin.getStringNoDefaultValue(videoControlsPlayPauseBtn.getResources(), R.string.video_play);
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.isLoading
                    ViewModelIsLoading = ViewModel.isLoading();
                }
                updateRegistration(1, ViewModelIsLoading);

                if (ViewModelIsLoading != null) {
                    viewModelIsLoading = ViewModelIsLoading.get();
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelIsLoading) {
                            dirtyFlags |= 0x280L;
                    }
                    else {
                            dirtyFlags |= 0x140L;
                    }
                }

                // read ViewModel.isLoading ? View.VISIBLE : View.GONE
                viewModelIsLoadingVideoControlsLoadingAndroidVisibilityVISIBLEVideoControlsLoadingAndroidVisibilityGONE = ((viewModelIsLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read ViewModel.isLoading ? View.GONE : View.VISIBLE
                viewModelIsLoadingVideoControlsLoadingAndroidVisibilityGONEVideoControlsLoadingAndroidVisibilityVISIBLE = ((viewModelIsLoading) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // Example: isLoading turns true and onFieldChange sets 0x2. 0x2 matches 0xe but not 0xd,
        // so the spinner becomes VISIBLE and the button GONE, while the description stays as it
        // was.
        if ((dirtyFlags & 0xeL) != 0) {
            this.videoControlsLoading.setVisibility(viewModelIsLoadingVideoControlsLoadingAndroidVisibilityVISIBLEVideoControlsLoadingAndroidVisibilityGONE);
            this.videoControlsPlayPauseBtn.setVisibility(viewModelIsLoadingVideoControlsLoadingAndroidVisibilityGONEVideoControlsLoadingAndroidVisibilityVISIBLE);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // View content descriptions need API level 4, hence the build SDK check.
            if (getBuildSdkInt() >= 4) {
                this.videoControlsPlayPauseBtn.setContentDescription(viewModelPlayPauseContentDescription);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
