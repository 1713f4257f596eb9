/*
 * Binds an AaptivHubViewModel to a screen made of a swipe-to-refresh container, an error view, and
 * a scrollable success area with a header image and text and three titled card carousels held in
 * included layouts. Each observable the view model exposes owns one bit of mDirtyFlags, and two
 * more bits mean "view model replaced" and "rebind everything". Change callbacks and setViewModel
 * set bits and request a rebind. executeBindings takes and clears the bits, re-reads only the
 * observables whose bits (or a whole-model bit) are set, re-registers for their changes and pushes
 * the values to the views. The three carousel bindings are invalidated, checked and executed along
 * with this one, and a pull to refresh comes back through _internalCallbackOnRefresh to the
 * current view model.
 */
package com.belvarex.food.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvarex.food.BR;

/**
 * Implementing the refresh Listener lets a single SwipeRefreshLayout listener object call back
 * into this binding, which looks up the current view model only when the gesture happens.
 */
public class ActivityAaptivHubBindingImpl extends ActivityAaptivHubBinding implements com.belvarex.food.generated.callback.OnRefreshListener.Listener {

    /**
     * Describes the layouts included inside slot 3, the ConstraintLayout; its sizes must agree
     * with the 17 slots that mapBindings fills.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 17 slots: 0 to 15 hold bound views and includes, and 16 holds headerGroup, which has an
        // id but no bound expression.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        // Three card_carousel layouts are included under slot 3, and their bindings land in slots
        // 13, 14 and 15, which the constructor passes on as the three CardCarouselBinding
        // arguments.
        sIncludes.setIncludes(3, 
            new String[] {"card_carousel", "card_carousel", "card_carousel"},
            new int[] {13, 14, 15},
            new int[] {com.belvarex.foundation.R.layout.card_carousel,
                com.belvarex.foundation.R.layout.card_carousel,
                com.belvarex.foundation.R.layout.card_carousel});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have an id but no expression are listed here; headerGroup gets slot 16 so the
        // constructor can hand it to the base class.
        sViewsWithIds.put(com.belvarex.food.R.id.headerGroup, 16);
    }
    /**
     * Held here rather than in the base class; it is slot 3, the parent of the three included
     * carousels.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    @NonNull
    private final androidx.core.widget.NestedScrollView nestedScrollView;
    /**
     * The one refresh listener, created in the constructor and attached to swipeRefreshLayout only
     * on a pass where the full-rebind bit is set.
     */
    @Nullable
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener mboundView01;
    /**
     * Bits 0 to 15 match the localFieldId of each observable in onFieldChange, bit 16 (0x10000)
     * means the view model was replaced, and bit 17 (0x20000) means rebind everything. It starts
     * as -1 (all bits set) until invalidateAll narrows it to 0x20000, and it is read and written
     * only under this binding's monitor.
     */
    private long mDirtyFlags = -1L;

    public ActivityAaptivHubBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
                                        @NonNull android.view.View root) {
        // mapBindings walks root and fills the 17-slot array using sIncludes and sViewsWithIds;
        // the private constructor then hands those slots out.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * Private so the slot array always comes from the mapBindings call in the public constructor.
     */
    private ActivityAaptivHubBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                         android.view.View root, Object[] bindings) {
        // 16 is the count of observable local fields, matching cases 0 to 15 in onFieldChange;
        // each slot cast here must hold the matching view type, or the cast throws
        // ClassCastException.
        super(bindingComponent, root, 16
            , (com.belvarex.food.mydaysummary.presentation.MyDayErrorView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (com.belvarex.foundation.databinding.CardCarouselBinding) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (com.belvarex.foundation.databinding.CardCarouselBinding) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (com.belvarex.foundation.databinding.CardCarouselBinding) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            );
        // Clears the tag each bound view carried in the layout once mapBindings has located it.
        this.errorView.setTag(null);
        this.headerDescription.setTag(null);
        this.headerTitle.setTag(null);
        this.highIntensityWorkoutDescription.setTag(null);
        this.highIntensityWorkoutTitle.setTag(null);
        this.imageHeader.setTag(null);
        this.lowIntensityWorkoutDescription.setTag(null);
        this.lowIntensityWorkoutTitle.setTag(null);
        // Slots 2 and 3 have no field in the base class, so they are assigned here.
        this.nestedScrollView = (androidx.core.widget.NestedScrollView) bindings[2];
        this.nestedScrollView.setTag(null);
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.constraintLayout.setTag(null);
        this.mediumIntensityWorkoutDescription.setTag(null);
        this.mediumIntensityWorkoutTitle.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        // Marks root as belonging to this binding so the binding can be found again from the view.
        setRootTag(root);
        // listeners
        mboundView01 = new com.belvarex.food.generated.callback.OnRefreshListener(this, 1);
        // Called last because the first executeBindings uses every field and the listener assigned
        // above.
        invalidateAll();
    }

    /**
     * Replaces the flags instead of ORing them; bit 17 is inside every mask in executeBindings, so
     * the next pass re-reads every observable and also attaches the refresh listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20000L;
        }
        // The includes are invalidated too, so their own views are rebound when executeBindingsOn
        // runs them at the end of the next pass.
        lowIntensityWorkoutCarousel.invalidateAll();
        mediumIntensityWorkoutCarousel.invalidateAll();
        highIntensityWorkoutCarousel.invalidateAll();
        // Schedules a pass instead of running one, so several invalidations before that pass merge
        // into a single executeBindings.
        requestRebind();
    }

    /**
     * True if this binding or any of the three carousel bindings has work queued; the includes are
     * checked after the lock is released.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (lowIntensityWorkoutCarousel.hasPendingBindings()) {
            return true;
        }
        if (mediumIntensityWorkoutCarousel.hasPendingBindings()) {
            return true;
        }
        if (highIntensityWorkoutCarousel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only BR.viewModel and returns false for any other id, telling the caller the
     * variable does not belong to this layout; a value of the wrong type under BR.viewModel fails
     * in the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.belvarex.food.aaptiv.viewModel.AaptivHubViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is allowed: executeBindings then reads no observables and applies its defaults, so
     * errorView and nestedScrollView both get visibility 0 (View.VISIBLE), every text becomes null
     * and refreshing becomes false.
     */
    @Override
    public void setViewModel(@Nullable com.belvarex.food.aaptiv.viewModel.AaptivHubViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 16 is in the mask of every observable but not in the listener mask, so a new
            // view model forces every field to be re-read and re-registered against it without
            // re-attaching the listener.
            mDirtyFlags |= 0x10000L;
        }
        // Tells listeners on this binding that its viewModel property changed before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Runs when a registered observable reports a change; localFieldId is the id that
     * executeBindings passed to updateRegistration, and true asks for a rebind. Ids not listed
     * return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelErrorViewVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelMediumIntensityWorkoutsTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelIsRefreshing((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelHighIntensityWorkoutsTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelMediumIntensityWorkoutsCarousel((androidx.databinding.ObservableField<com.belvarex.foundation.cards.CardModel>) object, fieldId);
            case 5 :
                return onChangeViewModelLowIntensityWorkoutsDescription((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelLowIntensityWorkoutsTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeHighIntensityWorkoutCarousel((com.belvarex.foundation.databinding.CardCarouselBinding) object, fieldId);
            case 8 :
                return onChangeViewModelMediumIntensityWorkoutsDescription((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeLowIntensityWorkoutCarousel((com.belvarex.foundation.databinding.CardCarouselBinding) object, fieldId);
            case 10 :
                return onChangeMediumIntensityWorkoutCarousel((com.belvarex.foundation.databinding.CardCarouselBinding) object, fieldId);
            case 11 :
                return onChangeViewModelLowIntensityWorkoutsCarousel((androidx.databinding.ObservableField<com.belvarex.foundation.cards.CardModel>) object, fieldId);
            case 12 :
                return onChangeViewModelSuccessViewVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 13 :
                return onChangeViewModelHighIntensityWorkoutsDescription((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeViewModelHighIntensityWorkoutsCarousel((androidx.databinding.ObservableField<com.belvarex.foundation.cards.CardModel>) object, fieldId);
            case 15 :
                return onChangeViewModelFeatureTextField((androidx.databinding.ObservableField<com.belvarex.food.aaptiv.model.FeatureText>) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler below follows the same pattern. Only a whole-value notification (BR._all) sets
     * its bit, which is 1 << localFieldId (for example, id 12 gives 0x1000), and returns true. A
     * notification about a single sub-property is ignored.
     */
    private boolean onChangeViewModelErrorViewVisibility(androidx.databinding.ObservableInt ViewModelErrorViewVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMediumIntensityWorkoutsTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelMediumIntensityWorkoutsTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsRefreshing(androidx.databinding.ObservableBoolean ViewModelIsRefreshing, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHighIntensityWorkoutsTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelHighIntensityWorkoutsTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMediumIntensityWorkoutsCarousel(androidx.databinding.ObservableField<com.belvarex.foundation.cards.CardModel> ViewModelMediumIntensityWorkoutsCarousel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLowIntensityWorkoutsDescription(androidx.databinding.ObservableField<java.lang.String> ViewModelLowIntensityWorkoutsDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLowIntensityWorkoutsTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelLowIntensityWorkoutsTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Reports from the included carousel bindings set bits 7, 9 and 10. The 0x3f97f mask in
     * executeBindings leaves those bits out, so on their own they trigger no reads here, while
     * executeBindingsOn still runs the includes.
     */
    private boolean onChangeHighIntensityWorkoutCarousel(com.belvarex.foundation.databinding.CardCarouselBinding HighIntensityWorkoutCarousel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMediumIntensityWorkoutsDescription(androidx.databinding.ObservableField<java.lang.String> ViewModelMediumIntensityWorkoutsDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLowIntensityWorkoutCarousel(com.belvarex.foundation.databinding.CardCarouselBinding LowIntensityWorkoutCarousel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMediumIntensityWorkoutCarousel(com.belvarex.foundation.databinding.CardCarouselBinding MediumIntensityWorkoutCarousel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLowIntensityWorkoutsCarousel(androidx.databinding.ObservableField<com.belvarex.foundation.cards.CardModel> ViewModelLowIntensityWorkoutsCarousel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSuccessViewVisibility(androidx.databinding.ObservableInt ViewModelSuccessViewVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHighIntensityWorkoutsDescription(androidx.databinding.ObservableField<java.lang.String> ViewModelHighIntensityWorkoutsDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHighIntensityWorkoutsCarousel(androidx.databinding.ObservableField<com.belvarex.foundation.cards.CardModel> ViewModelHighIntensityWorkoutsCarousel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFeatureTextField(androidx.databinding.ObservableField<com.belvarex.food.aaptiv.model.FeatureText> ViewModelFeatureTextField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each field has one mask, its own bit ORed with 0x30000 (view model replaced or full rebind).
     * That mask gates both the read from the view model and the write to the view, so untouched
     * fields cost nothing.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the view model or one of its observables
        // is null.
        int viewModelErrorViewVisibilityGet = 0;
        java.lang.String viewModelMediumIntensityWorkoutsTitleGet = null;
        boolean viewModelIsRefreshingGet = false;
        java.lang.String viewModelHighIntensityWorkoutsTitleGet = null;
        com.belvarex.foundation.cards.CardModel viewModelMediumIntensityWorkoutsCarouselGet = null;
        java.lang.String viewModelLowIntensityWorkoutsDescriptionGet = null;
        java.lang.String viewModelLowIntensityWorkoutsTitleGet = null;
        java.lang.String viewModelMediumIntensityWorkoutsDescriptionGet = null;
        java.lang.String viewModelHighIntensityWorkoutsDescriptionGet = null;
        androidx.databinding.ObservableField<com.belvarex.food.aaptiv.model.FeatureText> viewModelFeatureTextField = null;
        // Read once so the whole pass works against one view model even if setViewModel runs
        // meanwhile.
        com.belvarex.food.aaptiv.viewModel.AaptivHubViewModel viewModel = mViewModel;
        int viewModelSuccessViewVisibilityGet = 0;
        androidx.databinding.ObservableInt viewModelErrorViewVisibility = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMediumIntensityWorkoutsTitle = null;
        androidx.databinding.ObservableField<com.belvarex.foundation.cards.CardModel> viewModelMediumIntensityWorkoutsCarousel = null;
        androidx.databinding.ObservableBoolean viewModelIsRefreshing = null;
        androidx.databinding.ObservableField<com.belvarex.foundation.cards.CardModel> viewModelLowIntensityWorkoutsCarousel = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLowIntensityWorkoutsTitle = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelHighIntensityWorkoutsTitle = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLowIntensityWorkoutsDescription = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelHighIntensityWorkoutsDescription = null;
        androidx.databinding.ObservableField<com.belvarex.foundation.cards.CardModel> viewModelHighIntensityWorkoutsCarousel = null;
        java.lang.String viewModelFeatureTextFieldTitle = null;
        java.lang.String viewModelFeatureTextFieldText = null;
        com.belvarex.food.aaptiv.model.FeatureText viewModelFeatureTextFieldGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMediumIntensityWorkoutsDescription = null;
        java.lang.String viewModelFeatureTextFieldImageUrl = null;
        com.belvarex.foundation.cards.CardModel viewModelLowIntensityWorkoutsCarouselGet = null;
        androidx.databinding.ObservableInt viewModelSuccessViewVisibility = null;
        com.belvarex.foundation.cards.CardModel viewModelHighIntensityWorkoutsCarouselGet = null;

        // 0x3f97f covers bits 0 to 6, 8 and 11 to 17: every observable bit plus both whole-model
        // bits, without the include bits 7, 9 and 10.
        if ((dirtyFlags & 0x3f97fL) != 0) {

            // For example, if errorViewVisibility changes, onFieldChange sets 0x1, and 0x1 &
            // 0x30001 is nonzero; among the field blocks, only this read and the errorView write
            // below run.
            if ((dirtyFlags & 0x30001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.errorViewVisibility
                    viewModelErrorViewVisibility = viewModel.getErrorViewVisibility();
                }
                // This also runs when viewModel is null; passing null stops watching the previous
                // model's observable, and otherwise later changes reach onFieldChange case 0.
                updateRegistration(0, viewModelErrorViewVisibility);
                if (viewModelErrorViewVisibility != null) {
                    // read viewModel.errorViewVisibility.get()
                    viewModelErrorViewVisibilityGet = viewModelErrorViewVisibility.get();
                }
            }
            if ((dirtyFlags & 0x30002L) != 0) {
                if (viewModel != null) {
                    // read viewModel.mediumIntensityWorkoutsTitle
                    viewModelMediumIntensityWorkoutsTitle = viewModel.getMediumIntensityWorkoutsTitle();
                }
                updateRegistration(1, viewModelMediumIntensityWorkoutsTitle);
                if (viewModelMediumIntensityWorkoutsTitle != null) {
                    // read viewModel.mediumIntensityWorkoutsTitle.get()
                    viewModelMediumIntensityWorkoutsTitleGet = viewModelMediumIntensityWorkoutsTitle.get();
                }
            }
            if ((dirtyFlags & 0x30004L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isRefreshing
                    viewModelIsRefreshing = viewModel.isRefreshing();
                }
                updateRegistration(2, viewModelIsRefreshing);
                if (viewModelIsRefreshing != null) {
                    // read viewModel.isRefreshing.get()
                    viewModelIsRefreshingGet = viewModelIsRefreshing.get();
                }
            }
            if ((dirtyFlags & 0x30008L) != 0) {
                if (viewModel != null) {
                    // read viewModel.highIntensityWorkoutsTitle
                    viewModelHighIntensityWorkoutsTitle = viewModel.getHighIntensityWorkoutsTitle();
                }
                updateRegistration(3, viewModelHighIntensityWorkoutsTitle);
                if (viewModelHighIntensityWorkoutsTitle != null) {
                    // read viewModel.highIntensityWorkoutsTitle.get()
                    viewModelHighIntensityWorkoutsTitleGet = viewModelHighIntensityWorkoutsTitle.get();
                }
            }
            if ((dirtyFlags & 0x30010L) != 0) {
                if (viewModel != null) {
                    // read viewModel.mediumIntensityWorkoutsCarousel
                    viewModelMediumIntensityWorkoutsCarousel = viewModel.getMediumIntensityWorkoutsCarousel();
                }
                updateRegistration(4, viewModelMediumIntensityWorkoutsCarousel);
                if (viewModelMediumIntensityWorkoutsCarousel != null) {
                    // read viewModel.mediumIntensityWorkoutsCarousel.get()
                    viewModelMediumIntensityWorkoutsCarouselGet = viewModelMediumIntensityWorkoutsCarousel.get();
                }
            }
            if ((dirtyFlags & 0x30020L) != 0) {
                if (viewModel != null) {
                    // read viewModel.lowIntensityWorkoutsDescription
                    viewModelLowIntensityWorkoutsDescription = viewModel.getLowIntensityWorkoutsDescription();
                }
                updateRegistration(5, viewModelLowIntensityWorkoutsDescription);
                if (viewModelLowIntensityWorkoutsDescription != null) {
                    // read viewModel.lowIntensityWorkoutsDescription.get()
                    viewModelLowIntensityWorkoutsDescriptionGet = viewModelLowIntensityWorkoutsDescription.get();
                }
            }
            if ((dirtyFlags & 0x30040L) != 0) {
                if (viewModel != null) {
                    // read viewModel.lowIntensityWorkoutsTitle
                    viewModelLowIntensityWorkoutsTitle = viewModel.getLowIntensityWorkoutsTitle();
                }
                updateRegistration(6, viewModelLowIntensityWorkoutsTitle);
                if (viewModelLowIntensityWorkoutsTitle != null) {
                    // read viewModel.lowIntensityWorkoutsTitle.get()
                    viewModelLowIntensityWorkoutsTitleGet = viewModelLowIntensityWorkoutsTitle.get();
                }
            }
            if ((dirtyFlags & 0x30100L) != 0) {
                if (viewModel != null) {
                    // read viewModel.mediumIntensityWorkoutsDescription
                    viewModelMediumIntensityWorkoutsDescription = viewModel.getMediumIntensityWorkoutsDescription();
                }
                updateRegistration(8, viewModelMediumIntensityWorkoutsDescription);
                if (viewModelMediumIntensityWorkoutsDescription != null) {
                    // read viewModel.mediumIntensityWorkoutsDescription.get()
                    viewModelMediumIntensityWorkoutsDescriptionGet = viewModelMediumIntensityWorkoutsDescription.get();
                }
            }
            // The ids jump here to 11 for the low-intensity carousel, because 7, 9 and 10 go to
            // the included carousel bindings in onFieldChange.
            if ((dirtyFlags & 0x30800L) != 0) {
                if (viewModel != null) {
                    // read viewModel.lowIntensityWorkoutsCarousel
                    viewModelLowIntensityWorkoutsCarousel = viewModel.getLowIntensityWorkoutsCarousel();
                }
                updateRegistration(11, viewModelLowIntensityWorkoutsCarousel);
                if (viewModelLowIntensityWorkoutsCarousel != null) {
                    // read viewModel.lowIntensityWorkoutsCarousel.get()
                    viewModelLowIntensityWorkoutsCarouselGet = viewModelLowIntensityWorkoutsCarousel.get();
                }
            }
            if ((dirtyFlags & 0x31000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.successViewVisibility
                    viewModelSuccessViewVisibility = viewModel.getSuccessViewVisibility();
                }
                updateRegistration(12, viewModelSuccessViewVisibility);
                if (viewModelSuccessViewVisibility != null) {
                    // read viewModel.successViewVisibility.get()
                    viewModelSuccessViewVisibilityGet = viewModelSuccessViewVisibility.get();
                }
            }
            if ((dirtyFlags & 0x32000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.highIntensityWorkoutsDescription
                    viewModelHighIntensityWorkoutsDescription = viewModel.getHighIntensityWorkoutsDescription();
                }
                updateRegistration(13, viewModelHighIntensityWorkoutsDescription);
                if (viewModelHighIntensityWorkoutsDescription != null) {
                    // read viewModel.highIntensityWorkoutsDescription.get()
                    viewModelHighIntensityWorkoutsDescriptionGet = viewModelHighIntensityWorkoutsDescription.get();
                }
            }
            if ((dirtyFlags & 0x34000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.highIntensityWorkoutsCarousel
                    viewModelHighIntensityWorkoutsCarousel = viewModel.getHighIntensityWorkoutsCarousel();
                }
                updateRegistration(14, viewModelHighIntensityWorkoutsCarousel);
                if (viewModelHighIntensityWorkoutsCarousel != null) {
                    // read viewModel.highIntensityWorkoutsCarousel.get()
                    viewModelHighIntensityWorkoutsCarouselGet = viewModelHighIntensityWorkoutsCarousel.get();
                }
            }
            // One observable (id 15) holds a FeatureText whose text, title and image URL all come
            // from the same get().
            if ((dirtyFlags & 0x38000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.featureTextField
                    viewModelFeatureTextField = viewModel.getFeatureTextField();
                }
                updateRegistration(15, viewModelFeatureTextField);
                if (viewModelFeatureTextField != null) {
                    // read viewModel.featureTextField.get()
                    viewModelFeatureTextFieldGet = viewModelFeatureTextField.get();
                }
                // A null FeatureText leaves all three strings null, so the header texts are
                // cleared and the image call receives a null URL.
                if(viewModelFeatureTextFieldGet != null) {
                    // read viewModel.featureTextField.get().text
                    viewModelFeatureTextFieldText = viewModelFeatureTextFieldGet.getText();
                    // read viewModel.featureTextField.get().title
                    viewModelFeatureTextFieldTitle = viewModelFeatureTextFieldGet.getTitle();
                    // read viewModel.featureTextField.get().imageUrl
                    viewModelFeatureTextFieldImageUrl = viewModelFeatureTextFieldGet.getImageUrl();
                }
            }
        }
        // Writes follow, each under the same mask as its read, so a view is written only when its
        // value was just read; for example, flags of 0x1000 write only nestedScrollView's
        // visibility.
        if ((dirtyFlags & 0x30001L) != 0) {
            this.errorView.setVisibility(viewModelErrorViewVisibilityGet);
        }
        // The header title, description and image are written together because all three share bit
        // 0x8000.
        if ((dirtyFlags & 0x38000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerDescription, viewModelFeatureTextFieldText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerTitle, viewModelFeatureTextFieldTitle);
            // Passes the URL, false, a null Drawable and the card_default drawable loaded from
            // resources to the foundation image adapter.
            com.belvarex.foundation.ui.widget.BindingAdaptersKt.setImageUrl(this.imageHeader, viewModelFeatureTextFieldImageUrl, false,
                    (android.graphics.drawable.Drawable) null,
                    getDrawableFromResource(this.imageHeader, com.belvarex.food.R.drawable.card_default));
        }
        if ((dirtyFlags & 0x34000L) != 0) {
            // Each carousel include receives its CardModel as its own view model; its views are
            // bound when executeBindingsOn runs it at the end.
            this.highIntensityWorkoutCarousel.setViewModel(viewModelHighIntensityWorkoutsCarouselGet);
        }
        if ((dirtyFlags & 0x32000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.highIntensityWorkoutDescription, viewModelHighIntensityWorkoutsDescriptionGet);
        }
        if ((dirtyFlags & 0x30008L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.highIntensityWorkoutTitle, viewModelHighIntensityWorkoutsTitleGet);
        }
        if ((dirtyFlags & 0x30800L) != 0) {
            this.lowIntensityWorkoutCarousel.setViewModel(viewModelLowIntensityWorkoutsCarouselGet);
        }
        if ((dirtyFlags & 0x30020L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lowIntensityWorkoutDescription, viewModelLowIntensityWorkoutsDescriptionGet);
        }
        if ((dirtyFlags & 0x30040L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lowIntensityWorkoutTitle, viewModelLowIntensityWorkoutsTitleGet);
        }
        if ((dirtyFlags & 0x31000L) != 0) {
            // The success area and errorView take separate visibility observables, so the view
            // model sets each one on its own.
            this.nestedScrollView.setVisibility(viewModelSuccessViewVisibilityGet);
        }
        if ((dirtyFlags & 0x30010L) != 0) {
            this.mediumIntensityWorkoutCarousel.setViewModel(viewModelMediumIntensityWorkoutsCarouselGet);
        }
        if ((dirtyFlags & 0x30100L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mediumIntensityWorkoutDescription, viewModelMediumIntensityWorkoutsDescriptionGet);
        }
        if ((dirtyFlags & 0x30002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mediumIntensityWorkoutTitle, viewModelMediumIntensityWorkoutsTitleGet);
        }
        // Only bit 17 attaches the listener, so it is set on the first pass and after each
        // invalidateAll. The callback reads mViewModel itself, so the listener keeps working after
        // setViewModel.
        if ((dirtyFlags & 0x20000L) != 0) {
            this.swipeRefreshLayout.setOnRefreshListener(mboundView01);
        }
        // With no view model or no isRefreshing observable, this passes false and the spinner is
        // turned off.
        if ((dirtyFlags & 0x30004L) != 0) {
            this.swipeRefreshLayout.setRefreshing(viewModelIsRefreshingGet);
        }
        // Runs pending bindings in the three includes after this binding's own writes, including
        // the CardModel each has just received.
        executeBindingsOn(lowIntensityWorkoutCarousel);
        executeBindingsOn(mediumIntensityWorkoutCarousel);
        executeBindingsOn(highIntensityWorkoutCarousel);
    }

    /**
     * sourceId is not consulted; 1 is the only id this binding creates.
     */
    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {
        // localize variables for thread safety
        com.belvarex.food.aaptiv.viewModel.AaptivHubViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // With no view model set, the gesture calls nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // Passes true on every pull; results reach the views only through the observables,
            // such as isRefreshing via bit 0x4.
            viewModel.refresh(true);
        }
    }

}
