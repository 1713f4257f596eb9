/*
 * Binds a MonthlyPassViewModel to the monthly pass screen's views. Setting the model, or a change
 * in one of its observable fields, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits, re-reads and re-registers only the fields
 * whose own bit, the model bit 0x800 or the full-refresh bit 0x1000 is set, and writes the results
 * to the matching views. Slots 0-10 track the model's eleven observables and slot 11 the model
 * itself. Barcode clicks reach the model through one reused OnClickListenerImpl.
 */
package com.belvarex.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvarex.mobile.R;

public class ActivityMonthlypassBindingImpl extends ActivityMonthlypassBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 10-15 of the 16-entry bindings array, for views that carry an id but
     * no bound value. Slots 0-9 hold the bound views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings receives null for them.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.monthlyPassBackgroundView, 10);
        sViewsWithIds.put(R.id.leftVerticalGuideLine, 11);
        sViewsWithIds.put(R.id.logo, 12);
        sViewsWithIds.put(R.id.monthlyPassLabel, 13);
        sViewsWithIds.put(R.id.monthlyPassHeaderPadding, 14);
        sViewsWithIds.put(R.id.guideline, 15);
    }
    /**
     * The member id text view, taken from bindings slot 7. The base class does not expose it, so
     * it is kept here.
     */
    private final android.widget.TextView mboundView7;
    /**
     * The pass date text view, taken from bindings slot 9, likewise private to this class.
     */
    private final android.widget.TextView mboundView9;
    /**
     * Created on the first bind that has a view model and reused afterwards; each rebind only
     * swaps the model the listener calls.
     */
    private OnClickListenerImpl mOnBarcodeClickListener;
    /**
     * Pending-change bitmask: bits 0-10 are the view model's observable fields, bit 11 (0x800) is
     * the view model itself and bit 12 (0x1000) is a full refresh. It starts with every bit set,
     * and the constructor's invalidateAll then narrows it to 0x1000, which still reaches every
     * view.
     */
    private long mDirtyFlags = -1L;

    public ActivityMonthlypassBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings resolves the root's views into a 16-slot array that the private constructor
        // unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityMonthlypassBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes twelve local fields, the slots 0-11 used by updateRegistration and onFieldChange
        // below. Each cast picks its view by slot, e.g. slot 0 is the root ConstraintLayout passed
        // as monthlyPassProfileLayout and slot 3 is the progress bar.
        super(bindingComponent, root, 12
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.view.View) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Space) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[3]
            );
        // Tags on the bound views are cleared once each view has been taken into a field.
        this.franchiseeName.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.monthlyPassBarcode.setTag(null);
        this.monthlyPassEndDateLabel.setTag(null);
        this.monthlyPassIdLabel.setTag(null);
        this.monthlyPassName.setTag(null);
        this.monthlyPassNameLabel.setTag(null);
        this.monthlyPassProfileLayout.setTag(null);
        this.monthlyPassProgressBar.setTag(null);
        // Ties the root view to this binding object.
        setRootTag(root);
        // Schedules the first full bind; the views show no model data until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x1000 alone is enough because every mask in
                // executeBindings includes it, so all views are refreshed and older bits add
                // nothing.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x1000 left by the constructor, until
            // executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only one this binding accepts; for any other id nothing changes and
        // false tells the caller the variable was not set.
        if (1 == variableId) {
            // A non-null value of another type throws ClassCastException at this cast.
            setViewModel((com.belvarex.mobile.monthlypass.model.MonthlyPassViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.belvarex.mobile.monthlypass.model.MonthlyPassViewModel viewModel) {
        // Registers the new model in local field 11 so its own change notifications reach
        // onChangeViewModel.
        updateRegistration(11, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x800 appears in every section mask of executeBindings, so a new model makes all
            // eleven fields and the click listener be read again; e.g. 0x800 & 0x1820 is non-zero,
            // so franchiseeName is reloaded.
            mDirtyFlags |= 0x800L;
        }
        // Tells observers of this binding that variable 1 changed before the rebind is requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot n sets bit 1 << n, e.g. slot 5 (franchiseeName) sets 0x20. A true result
        // reports that a rebind is needed, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBarcodeImage((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 1 :
                return onChangeViewModelProgressBarVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelPassDate((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelEndDateLabelVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelBarcodeVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelFranchiseeName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelMemberId((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelMemberName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelPassIdLabelVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 9 :
                return onChangeViewModelFranchiseeNameVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 10 :
                return onChangeViewModelNameLabelVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 11 :
                return onChangeViewModel((com.belvarex.mobile.monthlypass.model.MonthlyPassViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the field dirty; any other fieldId leaves the mask untouched and
     * returns false. The ten handlers below follow the same rule, each with its own bit.
     */
    private boolean onChangeViewModelBarcodeImage(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelBarcodeImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressBarVisibility(androidx.databinding.ObservableInt ViewModelProgressBarVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassDate(androidx.databinding.ObservableField<java.lang.String> ViewModelPassDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEndDateLabelVisibility(androidx.databinding.ObservableInt ViewModelEndDateLabelVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBarcodeVisibility(androidx.databinding.ObservableInt ViewModelBarcodeVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFranchiseeName(androidx.databinding.ObservableField<java.lang.String> ViewModelFranchiseeName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMemberId(androidx.databinding.ObservableField<java.lang.String> ViewModelMemberId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMemberName(androidx.databinding.ObservableField<java.lang.String> ViewModelMemberName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassIdLabelVisibility(androidx.databinding.ObservableInt ViewModelPassIdLabelVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFranchiseeNameVisibility(androidx.databinding.ObservableInt ViewModelFranchiseeNameVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNameLabelVisibility(androidx.databinding.ObservableInt ViewModelNameLabelVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * A change on the model itself under fieldId 0 sets 0x800, which re-reads everything.
     * Notifications for its individual properties, with other fieldIds, are ignored here.
     */
    private boolean onChangeViewModel(com.belvarex.mobile.monthlypass.model.MonthlyPassViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so a change that arrives while views are
        // being updated sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay when the model or a field is null: 0 for visibilities, which is
        // View.VISIBLE, and null for text, image and listener.
        int viewModelProgressBarVisibilityViewVISIBLEViewGONE = 0;
        java.lang.String viewModelFranchiseeNameGet = null;
        // The model is read once into a local, so every section of this pass works from the same
        // model even if setViewModel runs meanwhile.
        com.belvarex.mobile.monthlypass.model.MonthlyPassViewModel viewModel = mViewModel;
        int viewModelBarcodeVisibilityViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableInt viewModelEndDateLabelVisibility = null;
        android.graphics.drawable.Drawable viewModelBarcodeImageGet = null;
        java.lang.String viewModelPassDateGet = null;
        com.belvarex.mobile.databinding.ActivityMonthlypassBindingImpl.OnClickListenerImpl viewModelOnBarcodeClickedAndroidViewViewOnClickListener = null;
        int viewModelEndDateLabelVisibilityViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableInt viewModelPassIdLabelVisibility = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelBarcodeImage = null;
        androidx.databinding.ObservableInt viewModelFranchiseeNameVisibility = null;
        androidx.databinding.ObservableInt viewModelBarcodeVisibility = null;
        int viewModelFranchiseeNameVisibilityViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableInt viewModelNameLabelVisibility = null;
        int viewModelNameLabelVisibilityViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableInt viewModelProgressBarVisibility = null;
        java.lang.String viewModelMemberIdGet = null;
        int viewModelPassIdLabelVisibilityViewVISIBLEViewGONE = 0;
        java.lang.String viewModelMemberNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelFranchiseeName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMemberName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPassDate = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMemberId = null;

        // 0x1fff covers bits 0-12. With none set, nothing is read and every apply step below also
        // finds its mask clear.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // 0x1801 is bit 0 (barcodeImage) plus 0x800 and 0x1000, so the image is re-read when
            // the field fired, the model was replaced or everything was invalidated. Each section
            // below follows this pattern with its own bit.
            if ((dirtyFlags & 0x1801L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.barcodeImage
                        viewModelBarcodeImage = viewModel.barcodeImage;
                    }
                    // Registration runs even when the model is null, passing null, so slot 0
                    // follows whatever field the current model has, or nothing.
                    updateRegistration(0, viewModelBarcodeImage);


                    // A null field leaves the drawable null, and the setter below applies that
                    // null.
                    if (viewModelBarcodeImage != null) {
                        // read viewModel.barcodeImage.get()
                        viewModelBarcodeImageGet = viewModelBarcodeImage.get();
                    }
            }
            if ((dirtyFlags & 0x1802L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressBarVisibility
                        viewModelProgressBarVisibility = viewModel.progressBarVisibility;
                    }
                    updateRegistration(1, viewModelProgressBarVisibility);


                    // A null ObservableInt leaves the value at 0, which is View.VISIBLE, so the
                    // progress bar is shown rather than hidden. The other visibility reads behave
                    // the same.
                    if (viewModelProgressBarVisibility != null) {
                        // read viewModel.progressBarVisibility.get()
                        viewModelProgressBarVisibilityViewVISIBLEViewGONE = viewModelProgressBarVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x1804L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.passDate
                        viewModelPassDate = viewModel.passDate;
                    }
                    updateRegistration(2, viewModelPassDate);


                    if (viewModelPassDate != null) {
                        // read viewModel.passDate.get()
                        viewModelPassDateGet = viewModelPassDate.get();
                    }
            }
            if ((dirtyFlags & 0x1808L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.endDateLabelVisibility
                        viewModelEndDateLabelVisibility = viewModel.endDateLabelVisibility;
                    }
                    updateRegistration(3, viewModelEndDateLabelVisibility);


                    if (viewModelEndDateLabelVisibility != null) {
                        // read viewModel.endDateLabelVisibility.get()
                        viewModelEndDateLabelVisibilityViewVISIBLEViewGONE = viewModelEndDateLabelVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x1810L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.barcodeVisibility
                        viewModelBarcodeVisibility = viewModel.barcodeVisibility;
                    }
                    updateRegistration(4, viewModelBarcodeVisibility);


                    if (viewModelBarcodeVisibility != null) {
                        // read viewModel.barcodeVisibility.get()
                        viewModelBarcodeVisibilityViewVISIBLEViewGONE = viewModelBarcodeVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x1820L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.franchiseeName
                        viewModelFranchiseeName = viewModel.franchiseeName;
                    }
                    updateRegistration(5, viewModelFranchiseeName);


                    if (viewModelFranchiseeName != null) {
                        // read viewModel.franchiseeName.get()
                        viewModelFranchiseeNameGet = viewModelFranchiseeName.get();
                    }
            }
            if ((dirtyFlags & 0x1840L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.memberId
                        viewModelMemberId = viewModel.memberId;
                    }
                    updateRegistration(6, viewModelMemberId);


                    if (viewModelMemberId != null) {
                        // read viewModel.memberId.get()
                        viewModelMemberIdGet = viewModelMemberId.get();
                    }
            }
            if ((dirtyFlags & 0x1880L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.memberName
                        viewModelMemberName = viewModel.memberName;
                    }
                    updateRegistration(7, viewModelMemberName);


                    if (viewModelMemberName != null) {
                        // read viewModel.memberName.get()
                        viewModelMemberNameGet = viewModelMemberName.get();
                    }
            }
            if ((dirtyFlags & 0x1900L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.passIdLabelVisibility
                        viewModelPassIdLabelVisibility = viewModel.passIdLabelVisibility;
                    }
                    updateRegistration(8, viewModelPassIdLabelVisibility);


                    if (viewModelPassIdLabelVisibility != null) {
                        // read viewModel.passIdLabelVisibility.get()
                        viewModelPassIdLabelVisibilityViewVISIBLEViewGONE = viewModelPassIdLabelVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x1a00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.franchiseeNameVisibility
                        viewModelFranchiseeNameVisibility = viewModel.franchiseeNameVisibility;
                    }
                    updateRegistration(9, viewModelFranchiseeNameVisibility);


                    if (viewModelFranchiseeNameVisibility != null) {
                        // read viewModel.franchiseeNameVisibility.get()
                        viewModelFranchiseeNameVisibilityViewVISIBLEViewGONE = viewModelFranchiseeNameVisibility.get();
                    }
            }
            // Mask 0x1800 has no field bit because the click listener depends only on the model
            // reference, so it is rebuilt only for a new model or a full refresh.
            if ((dirtyFlags & 0x1800L) != 0) {



                    // The cached listener is created once and re-pointed at the current model.
                    // With a null model this block is skipped and the listener variable stays
                    // null.
                    if (viewModel != null) {
                        // read viewModel::onBarcodeClicked
                        viewModelOnBarcodeClickedAndroidViewViewOnClickListener = (((mOnBarcodeClickListener == null) ? (mOnBarcodeClickListener = new OnClickListenerImpl()) : mOnBarcodeClickListener).setValue(viewModel));
                    }
            }
            if ((dirtyFlags & 0x1c00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nameLabelVisibility
                        viewModelNameLabelVisibility = viewModel.nameLabelVisibility;
                    }
                    updateRegistration(10, viewModelNameLabelVisibility);


                    if (viewModelNameLabelVisibility != null) {
                        // read viewModel.nameLabelVisibility.get()
                        viewModelNameLabelVisibilityViewVISIBLEViewGONE = viewModelNameLabelVisibility.get();
                    }
            }
        }
        // From here values are written to the views using the same masks as the reads above, so
        // each view changes only when its source was re-read in this pass.
        if ((dirtyFlags & 0x1820L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.franchiseeName, viewModelFranchiseeNameGet);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            this.franchiseeName.setVisibility(viewModelFranchiseeNameVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            // mboundView7 displays memberId; mboundView9 below displays passDate.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelMemberIdGet);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelPassDateGet);
        }
        if ((dirtyFlags & 0x1800L) != 0) {

            // A null listener, coming from a null model, clears any earlier click handler on the
            // barcode.
            this.monthlyPassBarcode.setOnClickListener(viewModelOnBarcodeClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            // The image and the click listener of the same view are applied under separate masks,
            // so a barcodeImage change alone leaves the listener as it was.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.monthlyPassBarcode, viewModelBarcodeImageGet);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            this.monthlyPassBarcode.setVisibility(viewModelBarcodeVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            this.monthlyPassEndDateLabel.setVisibility(viewModelEndDateLabelVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            this.monthlyPassIdLabel.setVisibility(viewModelPassIdLabelVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.monthlyPassName, viewModelMemberNameGet);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {

            this.monthlyPassNameLabel.setVisibility(viewModelNameLabelVisibilityViewVISIBLEViewGONE);
        }
        // E.g. a change to progressBarVisibility sets 0x2, and 0x2 & 0x1802 is non-zero while
        // masks such as 0x1801 give 0, so among the apply steps only this one runs.
        if ((dirtyFlags & 0x1802L) != 0) {

            this.monthlyPassProgressBar.setVisibility(viewModelProgressBarVisibilityViewVISIBLEViewGONE);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.barcodeImage
        flag 1 (0x2L): viewModel.progressBarVisibility
        flag 2 (0x4L): viewModel.passDate
        flag 3 (0x8L): viewModel.endDateLabelVisibility
        flag 4 (0x10L): viewModel.barcodeVisibility
        flag 5 (0x20L): viewModel.franchiseeName
        flag 6 (0x40L): viewModel.memberId
        flag 7 (0x80L): viewModel.memberName
        flag 8 (0x100L): viewModel.passIdLabelVisibility
        flag 9 (0x200L): viewModel.franchiseeNameVisibility
        flag 10 (0x400L): viewModel.nameLabelVisibility
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): null
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that clicks are forwarded to; it is replaced on each setValue call.
         */
        private com.belvarex.mobile.monthlypass.model.MonthlyPassViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings calls setValue only with a non-null model, so the listener it
            // attaches always holds one.
            this.value.onBarcodeClicked(arg0);
        }
        /**
         * Returns null for a null model, so no listener is attached; otherwise it returns this,
         * allowing the call to be chained.
         */
        public OnClickListenerImpl setValue(com.belvarex.mobile.monthlypass.model.MonthlyPassViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
}
