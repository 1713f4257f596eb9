/*
 * Binds a calculator view model's string fields to a nutrition-entry layout in both directions.
 * executeBindings pushes text from the model's ObservableFields (calories, fat, saturated fat,
 * carbs, sugar, fiber, protein and a calories label) into the views. Seven inverse listeners copy
 * text typed into the value fields back into the matching fields. Both directions meet in
 * mDirtyFlags: field callbacks, setCalculatorViewModel and invalidateAll set bits under a lock and
 * request a rebind, and executeBindings snapshots and clears those bits, then rereads and rewrites
 * only the fields whose bits are set.
 */
package com.belvarex.food.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belvarex.food.BR;
import com.belvarex.food.R;
import com.belvarex.food.calculator.viewmodel.CalculatorViewModel;
import com.belvarex.foundation.ui.keyboard.DecimalKeyboardEditText;

/**
 * Holds the mapped views through its superclass and the current view model in
 * mCalculatorViewModel, which may be null; every read of it checks for null first, so a missing
 * model leaves the views with null text instead of throwing.
 */
public class PartialCalculatorFieldsBindingEnRUSImpl extends PartialCalculatorFieldsBinding  {

    /**
     * Stays null, so mapBindings is told this layout has no included sub-layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 9 through 27 of the bindings array, so views with no expressions
        // are found by id. Slots 0 through 8 are left for the views that carry bindings, and those
        // are the ones cleared with setTag(null) in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.calories_row, 9);
        sViewsWithIds.put(R.id.fat_row, 10);
        sViewsWithIds.put(R.id.fat_label, 11);
        sViewsWithIds.put(R.id.fat_label_unit, 12);
        sViewsWithIds.put(R.id.saturated_fat_row, 13);
        sViewsWithIds.put(R.id.saturated_fat_label, 14);
        sViewsWithIds.put(R.id.saturated_fat_label_unit, 15);
        sViewsWithIds.put(R.id.carbs_row, 16);
        sViewsWithIds.put(R.id.carbs_label, 17);
        sViewsWithIds.put(R.id.carbs_label_unit, 18);
        sViewsWithIds.put(R.id.sugar_row, 19);
        sViewsWithIds.put(R.id.sugar_label, 20);
        sViewsWithIds.put(R.id.sugar_label_unit, 21);
        sViewsWithIds.put(R.id.fiber_row, 22);
        sViewsWithIds.put(R.id.fiber_label, 23);
        sViewsWithIds.put(R.id.fiber_label_unit, 24);
        sViewsWithIds.put(R.id.protein_row, 25);
        sViewsWithIds.put(R.id.protein_label, 26);
        sViewsWithIds.put(R.id.protein_label_unit, 27);
    }
    // listeners
    private InverseBindingListener caloriesValueandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the calories text changes. It reads the current text and writes it into
        // calculatorViewModel.calories, which notifies that field's listeners and so sets its
        // dirty bit through onFieldChange.
        @Override
        public void onChange() {
            // Inverse of calculatorViewModel.calories.get()
            //         is calculatorViewModel.calories.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(caloriesValue);
            // calculatorViewModel.calories
            ObservableField<String> calculatorViewModelCalories = null;
            // calculatorViewModel != null
            boolean calculatorViewModelJavaLangObjectNull = false;
            // calculatorViewModel
            CalculatorViewModel calculatorViewModel = mCalculatorViewModel;
            // calculatorViewModel.calories != null
            boolean calculatorViewModelCaloriesJavaLangObjectNull = false;

            // If there is no model, or the model's calories field is null, the typed text is
            // dropped without error and nothing in the model changes.
            calculatorViewModelJavaLangObjectNull = (calculatorViewModel) != (null);
            if (calculatorViewModelJavaLangObjectNull) {

                calculatorViewModelCalories = calculatorViewModel.calories;

                calculatorViewModelCaloriesJavaLangObjectNull = (calculatorViewModelCalories) != (null);
                if (calculatorViewModelCaloriesJavaLangObjectNull) {

                    calculatorViewModelCalories.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Carbs counterpart of the calories listener: it copies carbsValue's text into
     * calculatorViewModel.carbs, and does nothing if the model or that field is null.
     */
    private InverseBindingListener carbsValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of calculatorViewModel.carbs.get()
            //         is calculatorViewModel.carbs.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(carbsValue);
            // calculatorViewModel.carbs != null
            boolean calculatorViewModelCarbsJavaLangObjectNull = false;
            // calculatorViewModel.carbs
            ObservableField<String> calculatorViewModelCarbs = null;
            // calculatorViewModel != null
            boolean calculatorViewModelJavaLangObjectNull = false;
            // calculatorViewModel
            CalculatorViewModel calculatorViewModel = mCalculatorViewModel;

            calculatorViewModelJavaLangObjectNull = (calculatorViewModel) != (null);
            if (calculatorViewModelJavaLangObjectNull) {

                calculatorViewModelCarbs = calculatorViewModel.carbs;

                calculatorViewModelCarbsJavaLangObjectNull = (calculatorViewModelCarbs) != (null);
                if (calculatorViewModelCarbsJavaLangObjectNull) {

                    calculatorViewModelCarbs.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies fatValue's text into calculatorViewModel.fat, with the same two null guards, so an
     * edit made before a model is set is lost.
     */
    private InverseBindingListener fatValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of calculatorViewModel.fat.get()
            //         is calculatorViewModel.fat.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(fatValue);
            // calculatorViewModel.fat != null
            boolean calculatorViewModelFatJavaLangObjectNull = false;
            // calculatorViewModel.fat
            ObservableField<String> calculatorViewModelFat = null;
            // calculatorViewModel != null
            boolean calculatorViewModelJavaLangObjectNull = false;
            // calculatorViewModel
            CalculatorViewModel calculatorViewModel = mCalculatorViewModel;

            calculatorViewModelJavaLangObjectNull = (calculatorViewModel) != (null);
            if (calculatorViewModelJavaLangObjectNull) {

                calculatorViewModelFat = calculatorViewModel.fat;

                calculatorViewModelFatJavaLangObjectNull = (calculatorViewModelFat) != (null);
                if (calculatorViewModelFatJavaLangObjectNull) {

                    calculatorViewModelFat.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies fiberValue's text into calculatorViewModel.fiber; the set() then raises flag 0x1
     * through onFieldChange slot 0, so the next rebind rewrites only the fiber view.
     */
    private InverseBindingListener fiberValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of calculatorViewModel.fiber.get()
            //         is calculatorViewModel.fiber.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(fiberValue);
            // calculatorViewModel.fiber != null
            boolean calculatorViewModelFiberJavaLangObjectNull = false;
            // calculatorViewModel.fiber
            ObservableField<String> calculatorViewModelFiber = null;
            // calculatorViewModel != null
            boolean calculatorViewModelJavaLangObjectNull = false;
            // calculatorViewModel
            CalculatorViewModel calculatorViewModel = mCalculatorViewModel;

            calculatorViewModelJavaLangObjectNull = (calculatorViewModel) != (null);
            if (calculatorViewModelJavaLangObjectNull) {

                calculatorViewModelFiber = calculatorViewModel.fiber;

                calculatorViewModelFiberJavaLangObjectNull = (calculatorViewModelFiber) != (null);
                if (calculatorViewModelFiberJavaLangObjectNull) {

                    calculatorViewModelFiber.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies proteinValue's text into calculatorViewModel.protein, returning silently when either
     * the model or the field is null.
     */
    private InverseBindingListener proteinValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of calculatorViewModel.protein.get()
            //         is calculatorViewModel.protein.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(proteinValue);
            // calculatorViewModel != null
            boolean calculatorViewModelJavaLangObjectNull = false;
            // calculatorViewModel.protein
            ObservableField<String> calculatorViewModelProtein = null;
            // calculatorViewModel
            CalculatorViewModel calculatorViewModel = mCalculatorViewModel;
            // calculatorViewModel.protein != null
            boolean calculatorViewModelProteinJavaLangObjectNull = false;

            calculatorViewModelJavaLangObjectNull = (calculatorViewModel) != (null);
            if (calculatorViewModelJavaLangObjectNull) {

                calculatorViewModelProtein = calculatorViewModel.protein;

                calculatorViewModelProteinJavaLangObjectNull = (calculatorViewModelProtein) != (null);
                if (calculatorViewModelProteinJavaLangObjectNull) {

                    calculatorViewModelProtein.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Pairs the saturatedFatValue view with the model field named satFat, not saturatedFat, so a
     * rename on either side must be matched here and in executeBindings.
     */
    private InverseBindingListener saturatedFatValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of calculatorViewModel.satFat.get()
            //         is calculatorViewModel.satFat.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(saturatedFatValue);
            // calculatorViewModel.satFat
            ObservableField<String> calculatorViewModelSatFat = null;
            // calculatorViewModel.satFat != null
            boolean calculatorViewModelSatFatJavaLangObjectNull = false;
            // calculatorViewModel != null
            boolean calculatorViewModelJavaLangObjectNull = false;
            // calculatorViewModel
            CalculatorViewModel calculatorViewModel = mCalculatorViewModel;

            calculatorViewModelJavaLangObjectNull = (calculatorViewModel) != (null);
            if (calculatorViewModelJavaLangObjectNull) {

                calculatorViewModelSatFat = calculatorViewModel.satFat;

                calculatorViewModelSatFatJavaLangObjectNull = (calculatorViewModelSatFat) != (null);
                if (calculatorViewModelSatFatJavaLangObjectNull) {

                    calculatorViewModelSatFat.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies sugarValue's text into calculatorViewModel.sugar. Like the others, it is only
     * attached to its view in the 0x200 block of executeBindings.
     */
    private InverseBindingListener sugarValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of calculatorViewModel.sugar.get()
            //         is calculatorViewModel.sugar.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(sugarValue);
            // calculatorViewModel != null
            boolean calculatorViewModelJavaLangObjectNull = false;
            // calculatorViewModel.sugar
            ObservableField<String> calculatorViewModelSugar = null;
            // calculatorViewModel
            CalculatorViewModel calculatorViewModel = mCalculatorViewModel;
            // calculatorViewModel.sugar != null
            boolean calculatorViewModelSugarJavaLangObjectNull = false;

            calculatorViewModelJavaLangObjectNull = (calculatorViewModel) != (null);
            if (calculatorViewModelJavaLangObjectNull) {

                calculatorViewModelSugar = calculatorViewModel.sugar;

                calculatorViewModelSugarJavaLangObjectNull = (calculatorViewModelSugar) != (null);
                if (calculatorViewModelSugarJavaLangObjectNull) {

                    calculatorViewModelSugar.set(((String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Public entry point: mapBindings fills a 28-slot array (indices 0–27) from the tagged views
     * and from the sViewsWithIds id map, and the private constructor then hands those slots to the
     * superclass.
     */
    public PartialCalculatorFieldsBindingEnRUSImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private PartialCalculatorFieldsBindingEnRUSImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 matches the eight observable slots, 0 through 7, used by updateRegistration and
        // onFieldChange. Each bindings index cast here must agree with its slot in sViewsWithIds
        // or its tag position, or the cast fails at runtime.
        super(bindingComponent, root, 8
            , (TextView) bindings[1]
            , (RelativeLayout) bindings[9]
            , (DecimalKeyboardEditText) bindings[2]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (RelativeLayout) bindings[16]
            , (DecimalKeyboardEditText) bindings[5]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (RelativeLayout) bindings[10]
            , (DecimalKeyboardEditText) bindings[3]
            , (TextView) bindings[23]
            , (TextView) bindings[24]
            , (RelativeLayout) bindings[22]
            , (DecimalKeyboardEditText) bindings[7]
            , null
            , (LinearLayout) bindings[0]
            , (TextView) bindings[26]
            , (TextView) bindings[27]
            , (RelativeLayout) bindings[25]
            , (DecimalKeyboardEditText) bindings[8]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (RelativeLayout) bindings[13]
            , (DecimalKeyboardEditText) bindings[4]
            , (TextView) bindings[20]
            , (TextView) bindings[21]
            , (RelativeLayout) bindings[19]
            , (DecimalKeyboardEditText) bindings[6]
            );
        // mapBindings has already used the tags on these nine views to place them in the array, so
        // clearing them here leaves the views' tags free.
        this.caloriesLabel.setTag(null);
        this.caloriesValue.setTag(null);
        this.carbsValue.setTag(null);
        this.fatValue.setTag(null);
        this.fiberValue.setTag(null);
        this.nutritionLayout.setTag(null);
        this.proteinValue.setTag(null);
        this.saturatedFatValue.setTag(null);
        this.sugarValue.setTag(null);
        // Tags the root view with this binding so the binding can be found from the root view
        // later.
        setRootTag(root);
        // Must come last, after all views are assigned: it replaces the all-ones start value of
        // mDirtyFlags with 0x200 and schedules the first full pass.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x200, dropping any pending bits. No information is lost, because
     * every mask tested in executeBindings includes 0x200. For example, 0x200 & 0x310 is 0x200, so
     * calories is reread, and the 0x200 block also reattaches all seven text watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        // The lock is released before requesting the rebind, so the rebind never runs while
        // holding this object's monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit counts as pending, including the 0x200 set by invalidateAll;
        // executeBindings clears the field to 0 under the same lock.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only one variable id is recognised here. Any other id returns false and the value passed
        // in is ignored, so callers can use the result to detect a mismatched id.
        boolean variableSet = true;
        if (BR.calculatorViewModel == variableId) {
            setCalculatorViewModel((CalculatorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCalculatorViewModel(@Nullable CalculatorViewModel CalculatorViewModel) {
        // The field is written before the dirty bit is set, so a rebind triggered by the bit
        // always sees the new model.
        this.mCalculatorViewModel = CalculatorViewModel;
        synchronized(this) {
            // Bit 0x100 is part of every read mask (0x301 through 0x380), so a new model makes
            // every field be reread and reregistered. It is not part of the 0x200 watcher block,
            // so the text watchers are not reinstalled.
            mDirtyFlags |= 0x100L;
        }
        // Notifies observers of this binding that the calculatorViewModel variable changed before
        // the rebind is requested.
        notifyPropertyChanged(BR.calculatorViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration in executeBindings: 0
        // fiber, 1 protein, 2 satFat, 3 caloriesLabel, 4 calories, 5 sugar, 6 carbs, 7 fat.
        // Reordering either side without the other would mark the wrong view dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeCalculatorViewModelFiber((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeCalculatorViewModelProtein((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeCalculatorViewModelSatFat((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeCalculatorViewModelCaloriesLabel((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeCalculatorViewModelCalories((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeCalculatorViewModelSugar((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeCalculatorViewModelCarbs((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeCalculatorViewModelFat((ObservableField<String>) object, fieldId);
        }
        // An unknown slot reports no change, so no rebind is requested for it.
        return false;
    }
    /**
     * Handles slot 0. Only a fieldId equal to BR._all sets bit 0x1 and returns true; any other id
     * returns false and leaves the flags unchanged.
     */
    private boolean onChangeCalculatorViewModelFiber(ObservableField<String> CalculatorViewModelFiber, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 1: on the BR._all id it sets bit 0x2, which executeBindings tests with mask 0x302 to
     * reread protein and rewrite proteinValue.
     */
    private boolean onChangeCalculatorViewModelProtein(ObservableField<String> CalculatorViewModelProtein, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 2: sets bit 0x4, matched by mask 0x304 for the satFat read and the saturatedFatValue
     * write.
     */
    private boolean onChangeCalculatorViewModelSatFat(ObservableField<String> CalculatorViewModelSatFat, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 3: sets bit 0x8 for the caloriesLabel field. That field feeds only the caloriesLabel
     * TextView and has no inverse listener, so it flows one way.
     */
    private boolean onChangeCalculatorViewModelCaloriesLabel(ObservableField<String> CalculatorViewModelCaloriesLabel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 4: sets bit 0x10, so mask 0x310 rereads calories and rewrites caloriesValue.
     */
    private boolean onChangeCalculatorViewModelCalories(ObservableField<String> CalculatorViewModelCalories, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 5: sets bit 0x20, matched by mask 0x320 for sugar.
     */
    private boolean onChangeCalculatorViewModelSugar(ObservableField<String> CalculatorViewModelSugar, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 6: sets bit 0x40, matched by mask 0x340 for carbs.
     */
    private boolean onChangeCalculatorViewModelCarbs(ObservableField<String> CalculatorViewModelCarbs, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 7: sets bit 0x80, matched by mask 0x380 for fat.
     */
    private boolean onChangeCalculatorViewModelFat(ObservableField<String> CalculatorViewModelFat, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Runs in two phases: it first reads every needed field value into locals, then writes the
        // views, so each view write uses values read in this same pass.
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under the lock. A field change that
            // arrives mid-pass therefore sets a fresh bit for the next pass instead of being wiped
            // by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // calculatorViewModel.fiber
        ObservableField<String> calculatorViewModelFiber = null;
        // calculatorViewModel.protein
        ObservableField<String> calculatorViewModelProtein = null;
        // calculatorViewModel.caloriesLabel.get()
        String calculatorViewModelCaloriesLabelGet = null;
        // calculatorViewModel.calories
        ObservableField<String> calculatorViewModelCalories = null;
        // calculatorViewModel.calories.get()
        String calculatorViewModelCaloriesGet = null;
        // calculatorViewModel.sugar
        ObservableField<String> calculatorViewModelSugar = null;
        // calculatorViewModel.carbs
        ObservableField<String> calculatorViewModelCarbs = null;
        // calculatorViewModel
        CalculatorViewModel calculatorViewModel = mCalculatorViewModel;
        // calculatorViewModel.fat
        ObservableField<String> calculatorViewModelFat = null;
        // calculatorViewModel.fiber.get()
        String calculatorViewModelFiberGet = null;
        // calculatorViewModel.caloriesLabel
        ObservableField<String> calculatorViewModelCaloriesLabel = null;
        // calculatorViewModel.satFat.get()
        String calculatorViewModelSatFatGet = null;
        // calculatorViewModel.sugar.get()
        String calculatorViewModelSugarGet1 = null;
        // calculatorViewModel.carbs.get()
        String calculatorViewModelCarbsGet1 = null;
        // calculatorViewModel.satFat
        ObservableField<String> calculatorViewModelSatFat = null;
        // calculatorViewModel.fat.get()
        String calculatorViewModelFatGet1 = null;
        // calculatorViewModel.protein.get()
        String calculatorViewModelProteinGet1 = null;

        // Each mask is one field bit plus 0x100 (new model) and 0x200 (full invalidate). For
        // example, a lone fiber change gives dirtyFlags 0x1; 0x1 & 0x308 is 0, so this
        // caloriesLabel block is skipped.
        if ((dirtyFlags & 0x308L) != 0) {

                if (calculatorViewModel != null) {
                    // read calculatorViewModel.caloriesLabel
                    calculatorViewModelCaloriesLabel = calculatorViewModel.caloriesLabel;
                }
                // Called even when the field is null, so a slot whose field has gone away also
                // passes through updateRegistration. A model swapped in through
                // setCalculatorViewModel gets its field watched from this call.
                updateRegistration(3, calculatorViewModelCaloriesLabel);


                // A null field leaves the local null, and setText then writes null into the label.
                if (calculatorViewModelCaloriesLabel != null) {
                    // read calculatorViewModel.caloriesLabel.get()
                    calculatorViewModelCaloriesLabelGet = calculatorViewModelCaloriesLabel.get();
                }
        }
        // Same read-and-register step for calories in slot 4; the matching write is guarded by the
        // identical 0x310 mask further down.
        if ((dirtyFlags & 0x310L) != 0) {

                if (calculatorViewModel != null) {
                    // read calculatorViewModel.calories
                    calculatorViewModelCalories = calculatorViewModel.calories;
                }
                updateRegistration(4, calculatorViewModelCalories);


                if (calculatorViewModelCalories != null) {
                    // read calculatorViewModel.calories.get()
                    calculatorViewModelCaloriesGet = calculatorViewModelCalories.get();
                }
        }
        if ((dirtyFlags & 0x320L) != 0) {

                if (calculatorViewModel != null) {
                    // read calculatorViewModel.sugar
                    calculatorViewModelSugar = calculatorViewModel.sugar;
                }
                updateRegistration(5, calculatorViewModelSugar);


                if (calculatorViewModelSugar != null) {
                    // read calculatorViewModel.sugar.get()
                    calculatorViewModelSugarGet1 = calculatorViewModelSugar.get();
                }
        }
        if ((dirtyFlags & 0x340L) != 0) {

                if (calculatorViewModel != null) {
                    // read calculatorViewModel.carbs
                    calculatorViewModelCarbs = calculatorViewModel.carbs;
                }
                updateRegistration(6, calculatorViewModelCarbs);


                if (calculatorViewModelCarbs != null) {
                    // read calculatorViewModel.carbs.get()
                    calculatorViewModelCarbsGet1 = calculatorViewModelCarbs.get();
                }
        }
        if ((dirtyFlags & 0x380L) != 0) {

                if (calculatorViewModel != null) {
                    // read calculatorViewModel.fat
                    calculatorViewModelFat = calculatorViewModel.fat;
                }
                updateRegistration(7, calculatorViewModelFat);


                if (calculatorViewModelFat != null) {
                    // read calculatorViewModel.fat.get()
                    calculatorViewModelFatGet1 = calculatorViewModelFat.get();
                }
        }
        // satFat uses slot 2 and bit 0x4, although it is read after fat, so the read order here
        // does not follow the slot numbers.
        if ((dirtyFlags & 0x304L) != 0) {

                if (calculatorViewModel != null) {
                    // read calculatorViewModel.satFat
                    calculatorViewModelSatFat = calculatorViewModel.satFat;
                }
                updateRegistration(2, calculatorViewModelSatFat);


                if (calculatorViewModelSatFat != null) {
                    // read calculatorViewModel.satFat.get()
                    calculatorViewModelSatFatGet = calculatorViewModelSatFat.get();
                }
        }
        // Continuing the fiber-only example: 0x1 & 0x301 is 1, so only this block and the fiber
        // write below run in that pass.
        if ((dirtyFlags & 0x301L) != 0) {

                if (calculatorViewModel != null) {
                    // read calculatorViewModel.fiber
                    calculatorViewModelFiber = calculatorViewModel.fiber;
                }
                updateRegistration(0, calculatorViewModelFiber);


                if (calculatorViewModelFiber != null) {
                    // read calculatorViewModel.fiber.get()
                    calculatorViewModelFiberGet = calculatorViewModelFiber.get();
                }
        }
        if ((dirtyFlags & 0x302L) != 0) {

                if (calculatorViewModel != null) {
                    // read calculatorViewModel.protein
                    calculatorViewModelProtein = calculatorViewModel.protein;
                }
                updateRegistration(1, calculatorViewModelProtein);


                if (calculatorViewModelProtein != null) {
                    // read calculatorViewModel.protein.get()
                    calculatorViewModelProteinGet1 = calculatorViewModelProtein.get();
                }
        }
        // The write masks repeat the read masks exactly, so a view is written only when its local
        // was refreshed in this pass; otherwise the null default would blank it.
        if ((dirtyFlags & 0x308L) != 0) {

            TextViewBindingAdapter.setText(this.caloriesLabel, calculatorViewModelCaloriesLabelGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            TextViewBindingAdapter.setText(this.caloriesValue, calculatorViewModelCaloriesGet);
        }
        // Bit 0x200 is set only by invalidateAll. The watchers are therefore attached on the first
        // pass and on later full invalidations, but not when only the model changes.
        if ((dirtyFlags & 0x200L) != 0) {
            // only the inverse listeners are attached; the other text callbacks stay unset
            TextViewBindingAdapter.BeforeTextChanged beforeTextChanged = null;
            // The before, on and after callbacks are null, so each watcher just forwards changes
            // to the matching inverse listener defined at the top of the class.
            TextViewBindingAdapter.OnTextChanged onTextChanged = null;
            TextViewBindingAdapter.AfterTextChanged afterTextChanged = null;

            // After this, any edit to caloriesValue, including text set by this method, reaches
            // caloriesValueandroidTextAttrChanged, which writes the text back into
            // calculatorViewModel.calories.
            TextViewBindingAdapter.setTextWatcher(this.caloriesValue, beforeTextChanged, onTextChanged, afterTextChanged, caloriesValueandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.carbsValue, beforeTextChanged, onTextChanged, afterTextChanged, carbsValueandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.fatValue, beforeTextChanged, onTextChanged, afterTextChanged, fatValueandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.fiberValue, beforeTextChanged, onTextChanged, afterTextChanged, fiberValueandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.proteinValue, beforeTextChanged, onTextChanged, afterTextChanged, proteinValueandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.saturatedFatValue, beforeTextChanged, onTextChanged, afterTextChanged, saturatedFatValueandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.sugarValue, beforeTextChanged, onTextChanged, afterTextChanged, sugarValueandroidTextAttrChanged);
        }
        // Carbs, fat, fiber, protein, satFat and sugar writes follow the watcher setup. On a full
        // pass those writes happen after the listeners are attached.
        if ((dirtyFlags & 0x340L) != 0) {

            TextViewBindingAdapter.setText(this.carbsValue, calculatorViewModelCarbsGet1);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            TextViewBindingAdapter.setText(this.fatValue, calculatorViewModelFatGet1);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            TextViewBindingAdapter.setText(this.fiberValue, calculatorViewModelFiberGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            TextViewBindingAdapter.setText(this.proteinValue, calculatorViewModelProteinGet1);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            TextViewBindingAdapter.setText(this.saturatedFatValue, calculatorViewModelSatFatGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // Last write of the pass. Bits set during it were not in the snapshot and stay in
            // mDirtyFlags for the next rebind.
            TextViewBindingAdapter.setText(this.sugarValue, calculatorViewModelSugarGet1);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): calculatorViewModel.fiber
        flag 1 (0x2L): calculatorViewModel.protein
        flag 2 (0x4L): calculatorViewModel.satFat
        flag 3 (0x8L): calculatorViewModel.caloriesLabel
        flag 4 (0x10L): calculatorViewModel.calories
        flag 5 (0x20L): calculatorViewModel.sugar
        flag 6 (0x40L): calculatorViewModel.carbs
        flag 7 (0x80L): calculatorViewModel.fat
        flag 8 (0x100L): calculatorViewModel
        flag 9 (0x200L): null
    flag mapping end*/
}
