/*
 * Connects a personal-information form inside a ScrollView to a PersonalInformationViewModel,
 * filling row texts, hints, content descriptions and row visibility from the model's observable
 * fields and routing row and button clicks back to model methods. Each observable is registered
 * under a local id from 0 to 12, and a change sets the matching bit of mDirtyFlags. Setting the
 * model sets bit 13 and invalidateAll sets bit 14. executeBindings snapshots and clears those
 * bits, re-reads only the observables whose masks match, re-registers them, and then writes only
 * the affected views. Every mask it tests includes 0x6000, so a new model or a full invalidation
 * rewrites every view.
 */
package com.belvarex.onboarding.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvarex.onboarding.BR;
import com.belvarex.onboarding.R;
import com.belvarex.onboarding.profile.viewmodel.PersonalInformationViewModel;

/**
 * Views are resolved once in the constructor, and all later updates run through the dirty bits, so
 * view-model changes reach the screen only through requestRebind and executeBindings, never by
 * direct view writes.
 */
public class FragmentPersonalInformationBindingImpl extends FragmentPersonalInformationBinding  {

    /**
     * No include tags are involved, so this stays null and mapBindings has no included layouts to
     * inflate.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that have an id but no binding
     * expression, so mapBindings can place them at the fixed indexes 19 to 28.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 18 are found through the layout's binding tags instead, which is why the
        // constructor clears exactly nineteen tags below.
        sViewsWithIds = new android.util.SparseIntArray();
        // Index 19 is passed to the base constructor as the second view argument, so the number
        // here must stay in step with the cast list in the private constructor.
        sViewsWithIds.put(R.id.birthday_row_title, 19);
        sViewsWithIds.put(R.id.gender_divider, 20);
        sViewsWithIds.put(R.id.gender_row_title, 21);
        sViewsWithIds.put(R.id.breastfeeding_row_title, 22);
        sViewsWithIds.put(R.id.unit_row_title, 23);
        sViewsWithIds.put(R.id.height_divider, 24);
        sViewsWithIds.put(R.id.height_row_title, 25);
        sViewsWithIds.put(R.id.current_weight_divider, 26);
        sViewsWithIds.put(R.id.current_weight_row_title, 27);
        // Index 28 is the highest slot, which is why the public constructor asks mapBindings for
        // an array of 29 entries.
        sViewsWithIds.put(R.id.weight_focus_row_title, 28);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    private OnClickListenerImpl mViewModelOnBirthdayClickedAndroidViewViewOnClickListener;
    /**
     * Like the field above, each listener field holds one holder object, created the first time
     * executeBindings sees a non-null model and reused afterwards, so a model swap re-points the
     * existing holder instead of allocating a new one.
     */
    private OnClickListenerImpl1 mViewModelOnNextClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelOnUnitClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mViewModelOnGenderClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mViewModelOnHeightClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mViewModelOnWeightFocusClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl6 mViewModelOnNursingClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl7 mViewModelOnWeightClickedAndroidViewViewOnClickListener;

    /**
     * Entry point: collects the 29 views of the inflated layout and hands them to the private
     * constructor.
     */
    public FragmentPersonalInformationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 29 covers slots 0 to 28; a smaller size would drop the id-only views mapped
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    /**
     * The order of the casts must match the field order expected by
     * FragmentPersonalInformationBinding, because each array slot becomes one of its public view
     * fields.
     */
    private FragmentPersonalInformationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the number of observable fields this binding can track, matching local ids 0 to 12
        // used by onFieldChange and updateRegistration.
        super(bindingComponent, root, 13
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[12]
            , (android.widget.Button) bindings[18]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.view.View) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[17]
            );
        // Clearing the binding tags marks these views as consumed, so the tag values used to
        // locate them are not left on the view.
        this.birthdayRow.setTag(null);
        this.birthdayRowValue.setTag(null);
        this.breastfeedingDivider.setTag(null);
        this.breastfeedingRow.setTag(null);
        this.breastfeedingRowValue.setTag(null);
        this.currentWeightRow.setTag(null);
        this.currentWeightRowValue.setTag(null);
        this.genderRow.setTag(null);
        this.genderRowValue.setTag(null);
        this.heightRow.setTag(null);
        this.heightRowValue.setTag(null);
        // Slot 0 is the root ScrollView; it has no expression of its own but still carries a
        // binding tag that is cleared on the next line.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.nextButton.setTag(null);
        this.unitRowValue.setTag(null);
        this.unitSystemDivider.setTag(null);
        this.unitSystemRow.setTag(null);
        this.weightFocusDivider.setTag(null);
        this.weightFocusRow.setTag(null);
        this.weightFocusRowValue.setTag(null);
        // Attaches this binding to the root view so the data binding library can later find the
        // binding from that view.
        setRootTag(root);
        // Schedules the first full bind; until a model is set, that pass writes null texts and a
        // visibility of 0, which equals View.VISIBLE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against change callbacks that may arrive on other threads
        // while a rebind is being prepared.
        synchronized(this) {
                // Plain assignment instead of OR: bit 14 alone already forces every block in
                // executeBindings, so older pending bits add nothing.
                mDirtyFlags = 0x4000L;
        }
        // Only schedules the pass; views are not written until executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value, so this stays
            // true from construction until the first executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((PersonalInformationViewModel) variable);
        }
        else {
            // An unknown id is not an error here; returning false lets the caller know that this
            // layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PersonalInformationViewModel ViewModel) {
        // The field is written before the dirty bit is set, so the pass triggered below always
        // reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 13 is part of every mask in executeBindings, so replacing the model rebinds
            // every view and re-subscribes to the new model's observables.
            mDirtyFlags |= 0x2000L;
        }
        // Lets anything observing this binding's own viewModel property hear about the
        // replacement.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each id n maps to dirty bit 1 << n, for example id 7, heightValue, sets 0x80; the cases
        // and the flag mapping at the end of the class must stay in this exact correspondence.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsWeightFocusVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelHeightDescription((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelWeightValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelUnitValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelHeightHint((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelBirthDateDescription((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelWeightFocusValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelHeightValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelIsUnitSelectionVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 9 :
                return onChangeViewModelBirthDate((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelIsNursingVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 11 :
                return onChangeViewModelNursingValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelGenderValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // Ids outside 0 to 12 do not belong to this binding, so no rebind is requested.
        return false;
    }
    /**
     * Handler pattern used for all thirteen fields: only a whole-object change, BR._all, marks the
     * field dirty, and a true result tells the base binding to schedule a rebind.
     */
    private boolean onChangeViewModelIsWeightFocusVisible(androidx.databinding.ObservableInt ViewModelIsWeightFocusVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 0 drives both the weight-focus divider and the weight-focus row visibility
                // in executeBindings.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeightDescription(androidx.databinding.ObservableField<java.lang.String> ViewModelHeightDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 1 only refreshes the height value's content description.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWeightValue(androidx.databinding.ObservableField<java.lang.String> ViewModelWeightValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 2 refreshes the weight text and, through mask 0x7ac4, also re-runs setNext.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUnitValue(androidx.databinding.ObservableField<java.lang.String> ViewModelUnitValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 3 only refreshes the unit text.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeightHint(androidx.databinding.ObservableField<java.lang.String> ViewModelHeightHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 4 only refreshes the hint on the height value view.
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBirthDateDescription(androidx.databinding.ObservableField<java.lang.String> ViewModelBirthDateDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 5 only refreshes the birthday value's content description.
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWeightFocusValue(androidx.databinding.ObservableField<java.lang.String> ViewModelWeightFocusValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 6 refreshes the weight-focus text and also re-runs setNext.
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeightValue(androidx.databinding.ObservableField<java.lang.String> ViewModelHeightValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 7 refreshes the height text and also re-runs setNext.
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * The visibility observables are ObservableInt; their value is passed unchanged to
     * setVisibility, so it must be one of View's visibility constants.
     */
    private boolean onChangeViewModelIsUnitSelectionVisible(androidx.databinding.ObservableInt ViewModelIsUnitSelectionVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 8 toggles the unit-system divider and the unit-system row together.
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBirthDate(androidx.databinding.ObservableField<java.lang.String> ViewModelBirthDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 9 refreshes the birthday text and also re-runs setNext.
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsNursingVisible(androidx.databinding.ObservableInt ViewModelIsNursingVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 10 toggles the breastfeeding divider and the breastfeeding row together.
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNursingValue(androidx.databinding.ObservableField<java.lang.String> ViewModelNursingValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 11 refreshes the breastfeeding text and also re-runs setNext.
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGenderValue(androidx.databinding.ObservableField<java.lang.String> ViewModelGenderValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 12 refreshes the gender text through mask 0x7000 and also re-runs setNext.
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means a change that arrives during this pass
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBirthDate = null;
        java.lang.String viewModelBirthDateDescription = null;
        java.lang.String viewModelNursingValue = null;
        // Locals that are not reached keep their defaults, null for text and 0 for visibility; the
        // writes below use those defaults when the model is null.
        int viewModelIsUnitSelectionVisibleViewGONEViewVISIBLE = 0;
        java.lang.String viewModelWeightValue = null;
        com.belvarex.onboarding.databinding.FragmentPersonalInformationBindingImpl.OnClickListenerImpl3 viewModelOnGenderClickedAndroidViewViewOnClickListener = null;
        com.belvarex.onboarding.databinding.FragmentPersonalInformationBindingImpl.OnClickListenerImpl4 viewModelOnHeightClickedAndroidViewViewOnClickListener = null;
        int viewModelIsWeightFocusVisibleViewGONEViewVISIBLE = 0;
        com.belvarex.onboarding.databinding.FragmentPersonalInformationBindingImpl.OnClickListenerImpl5 viewModelOnWeightFocusClickedAndroidViewViewOnClickListener = null;
        int viewModelIsNursingVisibleViewGONEViewVISIBLE = 0;
        com.belvarex.onboarding.databinding.FragmentPersonalInformationBindingImpl.OnClickListenerImpl6 viewModelOnNursingClickedAndroidViewViewOnClickListener = null;
        com.belvarex.onboarding.databinding.FragmentPersonalInformationBindingImpl.OnClickListenerImpl7 viewModelOnWeightClickedAndroidViewViewOnClickListener = null;
        java.lang.String viewModelGenderValue = null;
        com.belvarex.onboarding.databinding.FragmentPersonalInformationBindingImpl.OnClickListenerImpl2 viewModelOnUnitClickedAndroidViewViewOnClickListener = null;
        java.lang.String viewModelWeightFocusValue = null;
        java.lang.String viewModelHeightDescription = null;
        java.lang.String viewModelUnitValue = null;
        java.lang.String viewModelHeightHint = null;
        java.lang.String viewModelHeightValue = null;
        androidx.databinding.ObservableInt viewModelIsWeightFocusVisible = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelHeightDescription1 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelWeightValue1 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelWeightFocusValue1 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelHeightValue1 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelBirthDate1 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelNursingValue1 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelGenderValue1 = null;
        androidx.databinding.ObservableInt viewModelIsUnitSelectionVisible = null;
        androidx.databinding.ObservableInt viewModelIsNursingVisible = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUnitValue1 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelHeightHint1 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelBirthDateDescription1 = null;
        com.belvarex.onboarding.databinding.FragmentPersonalInformationBindingImpl.OnClickListenerImpl viewModelOnBirthdayClickedAndroidViewViewOnClickListener = null;
        com.belvarex.onboarding.databinding.FragmentPersonalInformationBindingImpl.OnClickListenerImpl1 viewModelOnNextClickedAndroidViewViewOnClickListener = null;
        // The model is read once into a local, so a concurrent setViewModel cannot switch models
        // partway through this pass.
        PersonalInformationViewModel viewModel = mViewModel;

        // 0x7fff covers bits 0 to 14, every flag in the mapping, so a pass with no known bit set
        // reads nothing.
        if ((dirtyFlags & 0x7fffL) != 0) {


            // Worked case: if only isWeightFocusVisible fired, the snapshot is 0x1; 0x1 & 0x6001
            // is non-zero, so this block runs, while 0x1 & 0x6000 is zero, so the listeners below
            // are left alone.
            if ((dirtyFlags & 0x6001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isWeightFocusVisible
                        viewModelIsWeightFocusVisible = viewModel.isWeightFocusVisible;
                    }
                    // Re-registering swaps the subscription to whichever ObservableInt the current
                    // model exposes; null drops any earlier subscription under id 0.
                    updateRegistration(0, viewModelIsWeightFocusVisible);


                    // A null observable leaves the visibility at 0, which is View.VISIBLE, so a
                    // model without this field shows the row.
                    if (viewModelIsWeightFocusVisible != null) {
                        // read viewModel.isWeightFocusVisible.get()
                        viewModelIsWeightFocusVisibleViewGONEViewVISIBLE = viewModelIsWeightFocusVisible.get();
                    }
            }
            // Listeners depend only on the model object itself, so they are rebuilt only on a
            // model change or a full invalidation, never on field changes.
            if ((dirtyFlags & 0x6000L) != 0) {



                    // With a null model all eight locals stay null, and the write phase clears
                    // every click listener.
                    if (viewModel != null) {
                        // read viewModel::onBirthdayClicked
                        viewModelOnBirthdayClickedAndroidViewViewOnClickListener = (((mViewModelOnBirthdayClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnBirthdayClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnBirthdayClickedAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::onNextClicked
                        viewModelOnNextClickedAndroidViewViewOnClickListener = (((mViewModelOnNextClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnNextClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnNextClickedAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::onUnitClicked
                        viewModelOnUnitClickedAndroidViewViewOnClickListener = (((mViewModelOnUnitClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnUnitClickedAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelOnUnitClickedAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::onGenderClicked
                        viewModelOnGenderClickedAndroidViewViewOnClickListener = (((mViewModelOnGenderClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnGenderClickedAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mViewModelOnGenderClickedAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::onHeightClicked
                        viewModelOnHeightClickedAndroidViewViewOnClickListener = (((mViewModelOnHeightClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnHeightClickedAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mViewModelOnHeightClickedAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::onWeightFocusClicked
                        viewModelOnWeightFocusClickedAndroidViewViewOnClickListener = (((mViewModelOnWeightFocusClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnWeightFocusClickedAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mViewModelOnWeightFocusClickedAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::onNursingClicked
                        viewModelOnNursingClickedAndroidViewViewOnClickListener = (((mViewModelOnNursingClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnNursingClickedAndroidViewViewOnClickListener = new OnClickListenerImpl6()) : mViewModelOnNursingClickedAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::onWeightClicked
                        viewModelOnWeightClickedAndroidViewViewOnClickListener = (((mViewModelOnWeightClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnWeightClickedAndroidViewViewOnClickListener = new OnClickListenerImpl7()) : mViewModelOnWeightClickedAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
            // The height description is kept apart from the height value, so an accessibility-text
            // change does not touch the displayed text or setNext.
            if ((dirtyFlags & 0x6002L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.heightDescription
                        viewModelHeightDescription1 = viewModel.heightDescription;
                    }
                    updateRegistration(1, viewModelHeightDescription1);


                    if (viewModelHeightDescription1 != null) {
                        // read viewModel.heightDescription.get()
                        viewModelHeightDescription = viewModelHeightDescription1.get();
                    }
            }
            // 0x7ac4 joins bits 2, 6, 7, 9, 11 and 12 with 13 and 14: setNext needs all six
            // strings at once, so a change to any one of them re-reads all six.
            if ((dirtyFlags & 0x7ac4L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.weightValue
                        viewModelWeightValue1 = viewModel.weightValue;
                        // read viewModel.weightFocusValue
                        viewModelWeightFocusValue1 = viewModel.weightFocusValue;
                        // read viewModel.heightValue
                        viewModelHeightValue1 = viewModel.heightValue;
                        // read viewModel.birthDate
                        viewModelBirthDate1 = viewModel.birthDate;
                        // read viewModel.nursingValue
                        viewModelNursingValue1 = viewModel.nursingValue;
                        // read viewModel.genderValue
                        viewModelGenderValue1 = viewModel.genderValue;
                    }
                    // Ids 2, 6, 7, 9, 11 and 12 must match the corresponding cases in
                    // onFieldChange, or a change would set the wrong bit or none at all.
                    updateRegistration(2, viewModelWeightValue1);
                    updateRegistration(6, viewModelWeightFocusValue1);
                    updateRegistration(7, viewModelHeightValue1);
                    updateRegistration(9, viewModelBirthDate1);
                    updateRegistration(11, viewModelNursingValue1);
                    updateRegistration(12, viewModelGenderValue1);


                    // An observable that exists but holds null still yields null text; only its
                    // absence is distinguished from an empty string by the view.
                    if (viewModelWeightValue1 != null) {
                        // read viewModel.weightValue.get()
                        viewModelWeightValue = viewModelWeightValue1.get();
                    }
                    if (viewModelWeightFocusValue1 != null) {
                        // read viewModel.weightFocusValue.get()
                        viewModelWeightFocusValue = viewModelWeightFocusValue1.get();
                    }
                    if (viewModelHeightValue1 != null) {
                        // read viewModel.heightValue.get()
                        viewModelHeightValue = viewModelHeightValue1.get();
                    }
                    if (viewModelBirthDate1 != null) {
                        // read viewModel.birthDate.get()
                        viewModelBirthDate = viewModelBirthDate1.get();
                    }
                    if (viewModelNursingValue1 != null) {
                        // read viewModel.nursingValue.get()
                        viewModelNursingValue = viewModelNursingValue1.get();
                    }
                    if (viewModelGenderValue1 != null) {
                        // read viewModel.genderValue.get()
                        viewModelGenderValue = viewModelGenderValue1.get();
                    }
            }
            // The unit text has its own group, so a unit change does not re-run setNext.
            if ((dirtyFlags & 0x6008L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.unitValue
                        viewModelUnitValue1 = viewModel.unitValue;
                    }
                    updateRegistration(3, viewModelUnitValue1);


                    if (viewModelUnitValue1 != null) {
                        // read viewModel.unitValue.get()
                        viewModelUnitValue = viewModelUnitValue1.get();
                    }
            }
            // The height hint is read separately from the height value, so each updates without
            // the other.
            if ((dirtyFlags & 0x6010L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.heightHint
                        viewModelHeightHint1 = viewModel.heightHint;
                    }
                    updateRegistration(4, viewModelHeightHint1);


                    if (viewModelHeightHint1 != null) {
                        // read viewModel.heightHint.get()
                        viewModelHeightHint = viewModelHeightHint1.get();
                    }
            }
            // The birthday content description refreshes independently of the birthday text shown.
            if ((dirtyFlags & 0x6020L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.birthDateDescription
                        viewModelBirthDateDescription1 = viewModel.birthDateDescription;
                    }
                    updateRegistration(5, viewModelBirthDateDescription1);


                    if (viewModelBirthDateDescription1 != null) {
                        // read viewModel.birthDateDescription.get()
                        viewModelBirthDateDescription = viewModelBirthDateDescription1.get();
                    }
            }
            // Worked case: a snapshot of 0x100 enters only this group among the reads and, in the
            // write phase, only the unit-row visibility block.
            if ((dirtyFlags & 0x6100L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.isUnitSelectionVisible
                        viewModelIsUnitSelectionVisible = viewModel.isUnitSelectionVisible;
                    }
                    updateRegistration(8, viewModelIsUnitSelectionVisible);


                    if (viewModelIsUnitSelectionVisible != null) {
                        // read viewModel.isUnitSelectionVisible.get()
                        viewModelIsUnitSelectionVisibleViewGONEViewVISIBLE = viewModelIsUnitSelectionVisible.get();
                    }
            }
            // Bit 10 alone updates the breastfeeding visibility and nothing else.
            if ((dirtyFlags & 0x6400L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.isNursingVisible
                        viewModelIsNursingVisible = viewModel.isNursingVisible;
                    }
                    updateRegistration(10, viewModelIsNursingVisible);


                    if (viewModelIsNursingVisible != null) {
                        // read viewModel.isNursingVisible.get()
                        viewModelIsNursingVisibleViewGONEViewVISIBLE = viewModelIsNursingVisible.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6000L) != 0) {

            // The row containers, not the value texts, receive the clicks, so a tap anywhere on a
            // row reaches the model.
            this.birthdayRow.setOnClickListener(viewModelOnBirthdayClickedAndroidViewViewOnClickListener);
            this.breastfeedingRow.setOnClickListener(viewModelOnNursingClickedAndroidViewViewOnClickListener);
            this.currentWeightRow.setOnClickListener(viewModelOnWeightClickedAndroidViewViewOnClickListener);
            this.genderRow.setOnClickListener(viewModelOnGenderClickedAndroidViewViewOnClickListener);
            this.heightRow.setOnClickListener(viewModelOnHeightClickedAndroidViewViewOnClickListener);
            this.nextButton.setOnClickListener(viewModelOnNextClickedAndroidViewViewOnClickListener);
            this.unitSystemRow.setOnClickListener(viewModelOnUnitClickedAndroidViewViewOnClickListener);
            this.weightFocusRow.setOnClickListener(viewModelOnWeightFocusClickedAndroidViewViewOnClickListener);
        }
        // The birthday value was re-read for setNext by the broader group, but its text is written
        // only when bit 9 itself, or bit 13 or 14, is set.
        if ((dirtyFlags & 0x6200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.birthdayRowValue, viewModelBirthDate);
        }
        if ((dirtyFlags & 0x6020L) != 0) {

            // Content descriptions are written only when the reported build SDK level is at least
            // 4.
            if (getBuildSdkInt() >= 4) {
                this.birthdayRowValue.setContentDescription(viewModelBirthDateDescription);
            }
        }
        if ((dirtyFlags & 0x6400L) != 0) {

            // The divider and the row always share one visibility value, so a hidden row leaves no
            // stray divider.
            this.breastfeedingDivider.setVisibility(viewModelIsNursingVisibleViewGONEViewVISIBLE);
            this.breastfeedingRow.setVisibility(viewModelIsNursingVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x6800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.breastfeedingRowValue, viewModelNursingValue);
        }
        if ((dirtyFlags & 0x6004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currentWeightRowValue, viewModelWeightValue);
        }
        // 0x7000 is bit 12 with bits 13 and 14, the gender text's own mask.
        if ((dirtyFlags & 0x7000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.genderRowValue, viewModelGenderValue);
        }
        if ((dirtyFlags & 0x6010L) != 0) {

            // The hint shows in heightRowValue only while its text is empty, so it is set apart
            // from the height text written just below.
            this.heightRowValue.setHint(viewModelHeightHint);
        }
        if ((dirtyFlags & 0x6080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.heightRowValue, viewModelHeightValue);
        }
        if ((dirtyFlags & 0x6002L) != 0) {

            if (getBuildSdkInt() >= 4) {
                this.heightRowValue.setContentDescription(viewModelHeightDescription);
            }
        }
        if ((dirtyFlags & 0x7ac4L) != 0) {

            // Static method on the view-model class that receives the next button and all six
            // current strings; with a null model every string argument is null.
            com.belvarex.onboarding.profile.viewmodel.PersonalInformationViewModel.setNext(this.nextButton, viewModelBirthDate, viewModelHeightValue, viewModelWeightValue, viewModelWeightFocusValue, viewModelGenderValue, viewModelNursingValue);
        }
        if ((dirtyFlags & 0x6008L) != 0) {

            // The unit text is written only for bit 3 or a full refresh.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitRowValue, viewModelUnitValue);
        }
        if ((dirtyFlags & 0x6100L) != 0) {

            // The same ObservableInt value controls both the unit divider and the unit row.
            this.unitSystemDivider.setVisibility(viewModelIsUnitSelectionVisibleViewGONEViewVISIBLE);
            this.unitSystemRow.setVisibility(viewModelIsUnitSelectionVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

            // Visibility for the weight-focus pair comes from bit 0, the first group read above.
            this.weightFocusDivider.setVisibility(viewModelIsWeightFocusVisibleViewGONEViewVISIBLE);
            this.weightFocusRow.setVisibility(viewModelIsWeightFocusVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x6040L) != 0) {

            // The weight-focus text is written on bit 6 even though setNext also receives it
            // through mask 0x7ac4.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weightFocusRowValue, viewModelWeightFocusValue);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that onClick forwards to; it is replaced on every model change, while the
         * holder object itself persists.
         */
        private com.belvarex.onboarding.profile.viewmodel.PersonalInformationViewModel value;
        /**
         * Returns the holder for a non-null model and null otherwise, so a caller can pass the
         * result straight to setOnClickListener.
         */
        public OnClickListenerImpl setValue(com.belvarex.onboarding.profile.viewmodel.PersonalInformationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Dereferences value without a check; it only runs while attached, and executeBindings
            // attaches the holder only after setting a non-null model.
            this.value.onBirthdayClicked(arg0); 
        }
    }
    /**
     * Same holder pattern, forwarding clicks on the next button to onNextClicked.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.belvarex.onboarding.profile.viewmodel.PersonalInformationViewModel value;
        public OnClickListenerImpl1 setValue(com.belvarex.onboarding.profile.viewmodel.PersonalInformationViewModel value) {
            // The holder stays in its field across model swaps, so only this reference changes.
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through unchanged to the model.
            this.value.onNextClicked(arg0); 
        }
    }
    /**
     * Same holder pattern, forwarding clicks on the unit-system row to onUnitClicked.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.belvarex.onboarding.profile.viewmodel.PersonalInformationViewModel value;
        public OnClickListenerImpl2 setValue(com.belvarex.onboarding.profile.viewmodel.PersonalInformationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Runs only while attached, which requires a non-null model, as in the first holder.
            this.value.onUnitClicked(arg0); 
        }
    }
    /**
     * Same holder pattern, forwarding clicks on the gender row to onGenderClicked.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.belvarex.onboarding.profile.viewmodel.PersonalInformationViewModel value;
        public OnClickListenerImpl3 setValue(com.belvarex.onboarding.profile.viewmodel.PersonalInformationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is passed on unchanged.
            this.value.onGenderClicked(arg0); 
        }
    }
    /**
     * Same holder pattern, forwarding clicks on the height row to onHeightClicked.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.belvarex.onboarding.profile.viewmodel.PersonalInformationViewModel value;
        public OnClickListenerImpl4 setValue(com.belvarex.onboarding.profile.viewmodel.PersonalInformationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is passed on unchanged.
            this.value.onHeightClicked(arg0); 
        }
    }
    /**
     * Same holder pattern, forwarding clicks on the weight-focus row to onWeightFocusClicked.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.belvarex.onboarding.profile.viewmodel.PersonalInformationViewModel value;
        public OnClickListenerImpl5 setValue(com.belvarex.onboarding.profile.viewmodel.PersonalInformationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is passed on unchanged.
            this.value.onWeightFocusClicked(arg0); 
        }
    }
    /**
     * Same holder pattern, forwarding clicks on the breastfeeding row to onNursingClicked.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private com.belvarex.onboarding.profile.viewmodel.PersonalInformationViewModel value;
        public OnClickListenerImpl6 setValue(com.belvarex.onboarding.profile.viewmodel.PersonalInformationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is passed on unchanged.
            this.value.onNursingClicked(arg0); 
        }
    }
    /**
     * Same holder pattern, forwarding clicks on the current-weight row to onWeightClicked.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private com.belvarex.onboarding.profile.viewmodel.PersonalInformationViewModel value;
        public OnClickListenerImpl7 setValue(com.belvarex.onboarding.profile.viewmodel.PersonalInformationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is passed on unchanged.
            this.value.onWeightClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isWeightFocusVisible
        flag 1 (0x2L): viewModel.heightDescription
        flag 2 (0x4L): viewModel.weightValue
        flag 3 (0x8L): viewModel.unitValue
        flag 4 (0x10L): viewModel.heightHint
        flag 5 (0x20L): viewModel.birthDateDescription
        flag 6 (0x40L): viewModel.weightFocusValue
        flag 7 (0x80L): viewModel.heightValue
        flag 8 (0x100L): viewModel.isUnitSelectionVisible
        flag 9 (0x200L): viewModel.birthDate
        flag 10 (0x400L): viewModel.isNursingVisible
        flag 11 (0x800L): viewModel.nursingValue
        flag 12 (0x1000L): viewModel.genderValue
        flag 13 (0x2000L): viewModel
        flag 14 (0x4000L): null
    flag mapping end*/
}
