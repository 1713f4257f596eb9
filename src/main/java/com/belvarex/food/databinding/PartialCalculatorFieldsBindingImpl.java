/*
 * Binds a nutrition calculator layout to a CalculatorViewModel in both directions: seven
 * DecimalKeyboardEditText fields and one calories label TextView show the view model's
 * ObservableField<String> values, and text typed into the seven edit fields is written back into
 * those fields. The constructor collects the views into a bindings array, then calls
 * invalidateAll, which sets a first-time flag and requests a rebind. executeBindings reads every
 * field whose dirty bit is set, re-registers change listeners on it, writes its text into the
 * view, and on the first pass attaches the text watchers that run the inverse listeners.
 * onFieldChange and setCalculatorViewModel set bits in the shared mDirtyFlags, which is always
 * read and written under synchronized(this).
 */
package com.belvarex.food.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvarex.food.BR;

/**
 * The superclass holds the view fields used here and the mCalculatorViewModel field that both the
 * forward and inverse paths read.
 */
public class PartialCalculatorFieldsBindingImpl extends PartialCalculatorFieldsBinding  {

    /**
     * No included layouts, so mapBindings receives null for this argument.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views that have ids but no binding
     * expression; slots 0 to 8 are absent here and are found by mapBindings through their tags
     * instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each value is a slot index; for example calories_row goes to slot 10, and the private
        // constructor later reads bindings[10] as a RelativeLayout.
        sViewsWithIds.put(com.belvarex.food.R.id.nutrition_layout, 9);
        sViewsWithIds.put(com.belvarex.food.R.id.calories_row, 10);
        sViewsWithIds.put(com.belvarex.food.R.id.fat_row, 11);
        sViewsWithIds.put(com.belvarex.food.R.id.fat_label, 12);
        sViewsWithIds.put(com.belvarex.food.R.id.fat_label_unit, 13);
        sViewsWithIds.put(com.belvarex.food.R.id.saturated_fat_row, 14);
        sViewsWithIds.put(com.belvarex.food.R.id.saturated_fat_label, 15);
        sViewsWithIds.put(com.belvarex.food.R.id.saturated_fat_label_unit, 16);
        sViewsWithIds.put(com.belvarex.food.R.id.carbs_row, 17);
        sViewsWithIds.put(com.belvarex.food.R.id.carbs_label, 18);
        sViewsWithIds.put(com.belvarex.food.R.id.carbs_label_unit, 19);
        sViewsWithIds.put(com.belvarex.food.R.id.sugar_row, 20);
        sViewsWithIds.put(com.belvarex.food.R.id.sugar_label, 21);
        sViewsWithIds.put(com.belvarex.food.R.id.sugar_label_unit, 22);
        sViewsWithIds.put(com.belvarex.food.R.id.fiber_row, 23);
        sViewsWithIds.put(com.belvarex.food.R.id.fiber_label, 24);
        sViewsWithIds.put(com.belvarex.food.R.id.fiber_label_unit, 25);
        sViewsWithIds.put(com.belvarex.food.R.id.protein_row, 26);
        sViewsWithIds.put(com.belvarex.food.R.id.protein_label, 27);
        sViewsWithIds.put(com.belvarex.food.R.id.protein_label_unit, 28);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener caloriesValueandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when caloriesValue's text changes, through the watcher attached in executeBindings,
        // and copies the view's text into calculatorViewModel.calories; the view model is read at
        // event time, so the watcher never needs re-attaching when setCalculatorViewModel swaps
        // it.
        @Override
        public void onChange() {
            // Inverse of calculatorViewModel.calories.get()
            String calculatorViewModelCaloriesGet = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(caloriesValue);
            // calculatorViewModel != null
            boolean calculatorViewModelJavaLangObjectNull = false;
            // calculatorViewModel
            com.belvarex.food.calculator.viewmodel.CalculatorViewModel calculatorViewModel = mCalculatorViewModel;
            // calculatorViewModel.calories != null
            boolean calculatorViewModelCaloriesJavaLangObjectNull = false;
            // calculatorViewModel.calories
            androidx.databinding.ObservableField<java.lang.String> calculatorViewModelCalories = null;


            // mCalculatorViewModel was read once into a local, so this check and the later set use
            // the same instance; a null view model drops the typed text silently.
            calculatorViewModelJavaLangObjectNull = (calculatorViewModel) != (null);
            if (calculatorViewModelJavaLangObjectNull) {


                calculatorViewModelCalories = calculatorViewModel.calories;

                calculatorViewModelCaloriesJavaLangObjectNull = (calculatorViewModelCalories) != (null);
                if (calculatorViewModelCaloriesJavaLangObjectNull) {




                    // Setting the field reaches onFieldChange through its callbacks, setting bit
                    // 0x10 and rebinding; setText in that rebind compares contents and leaves an
                    // unchanged view alone, so the round trip does not loop.
                    calculatorViewModelCalories.set(((java.lang.String) (calculatorViewModelCaloriesGet)));
                }
            }
        }
    };
    /**
     * Same inverse path for carbsValue: a text change stores the view's text into
     * calculatorViewModel.carbs, which marks bit 0x40 and rebinds the carbs view.
     */
    private androidx.databinding.InverseBindingListener carbsValueandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // The string is taken from the view before any null check, but it is written only when
        // both the view model and its carbs field are non-null.
        @Override
        public void onChange() {
            // Inverse of calculatorViewModel.carbs.get()
            String calculatorViewModelCarbsGet = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(carbsValue);
            // calculatorViewModel != null
            boolean calculatorViewModelJavaLangObjectNull = false;
            // calculatorViewModel
            com.belvarex.food.calculator.viewmodel.CalculatorViewModel calculatorViewModel = mCalculatorViewModel;
            // calculatorViewModel.carbs != null
            boolean calculatorViewModelCarbsJavaLangObjectNull = false;
            // calculatorViewModel.carbs
            androidx.databinding.ObservableField<java.lang.String> calculatorViewModelCarbs = null;


            calculatorViewModelJavaLangObjectNull = (calculatorViewModel) != (null);
            if (calculatorViewModelJavaLangObjectNull) {


                calculatorViewModelCarbs = calculatorViewModel.carbs;

                calculatorViewModelCarbsJavaLangObjectNull = (calculatorViewModelCarbs) != (null);
                if (calculatorViewModelCarbsJavaLangObjectNull) {




                    calculatorViewModelCarbs.set(((java.lang.String) (calculatorViewModelCarbsGet)));
                }
            }
        }
    };
    /**
     * Inverse listener for fatValue; writes into calculatorViewModel.fat, whose change later marks
     * bit 0x80.
     */
    private androidx.databinding.InverseBindingListener fatValueandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // With no view model bound, or a null fat field, the edit is kept only in the view and the
        // view model stays as it was.
        @Override
        public void onChange() {
            // Inverse of calculatorViewModel.fat.get()
            String calculatorViewModelFatGet = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(fatValue);
            // calculatorViewModel != null
            boolean calculatorViewModelJavaLangObjectNull = false;
            // calculatorViewModel.fat != null
            boolean calculatorViewModelFatJavaLangObjectNull = false;
            // calculatorViewModel.fat
            androidx.databinding.ObservableField<java.lang.String> calculatorViewModelFat = null;
            // calculatorViewModel
            com.belvarex.food.calculator.viewmodel.CalculatorViewModel calculatorViewModel = mCalculatorViewModel;


            calculatorViewModelJavaLangObjectNull = (calculatorViewModel) != (null);
            if (calculatorViewModelJavaLangObjectNull) {


                calculatorViewModelFat = calculatorViewModel.fat;

                calculatorViewModelFatJavaLangObjectNull = (calculatorViewModelFat) != (null);
                if (calculatorViewModelFatJavaLangObjectNull) {




                    calculatorViewModelFat.set(((java.lang.String) (calculatorViewModelFatGet)));
                }
            }
        }
    };
    /**
     * Inverse listener for fiberValue; writes the view's text into calculatorViewModel.fiber,
     * which maps to local field 0 and dirty bit 0x1.
     */
    private androidx.databinding.InverseBindingListener fiberValueandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Both null checks must pass before set is called; otherwise the method returns without
        // effect.
        @Override
        public void onChange() {
            // Inverse of calculatorViewModel.fiber.get()
            String calculatorViewModelFiberGet = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(fiberValue);
            // calculatorViewModel != null
            boolean calculatorViewModelJavaLangObjectNull = false;
            // calculatorViewModel.fiber
            androidx.databinding.ObservableField<java.lang.String> calculatorViewModelFiber = null;
            // calculatorViewModel.fiber != null
            boolean calculatorViewModelFiberJavaLangObjectNull = false;
            // calculatorViewModel
            com.belvarex.food.calculator.viewmodel.CalculatorViewModel calculatorViewModel = mCalculatorViewModel;


            calculatorViewModelJavaLangObjectNull = (calculatorViewModel) != (null);
            if (calculatorViewModelJavaLangObjectNull) {


                calculatorViewModelFiber = calculatorViewModel.fiber;

                calculatorViewModelFiberJavaLangObjectNull = (calculatorViewModelFiber) != (null);
                if (calculatorViewModelFiberJavaLangObjectNull) {




                    calculatorViewModelFiber.set(((java.lang.String) (calculatorViewModelFiberGet)));
                }
            }
        }
    };
    /**
     * Inverse listener for proteinValue; writes into calculatorViewModel.protein, which maps to
     * local field 1 and bit 0x2.
     */
    private androidx.databinding.InverseBindingListener proteinValueandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // The view model is looked up on each call rather than captured when the listener is
        // created, so edits go to whichever view model is current.
        @Override
        public void onChange() {
            // Inverse of calculatorViewModel.protein.get()
            String calculatorViewModelProteinGet = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(proteinValue);
            // calculatorViewModel != null
            boolean calculatorViewModelJavaLangObjectNull = false;
            // calculatorViewModel.protein
            androidx.databinding.ObservableField<java.lang.String> calculatorViewModelProtein = null;
            // calculatorViewModel.protein != null
            boolean calculatorViewModelProteinJavaLangObjectNull = false;
            // calculatorViewModel
            com.belvarex.food.calculator.viewmodel.CalculatorViewModel calculatorViewModel = mCalculatorViewModel;


            calculatorViewModelJavaLangObjectNull = (calculatorViewModel) != (null);
            if (calculatorViewModelJavaLangObjectNull) {


                calculatorViewModelProtein = calculatorViewModel.protein;

                calculatorViewModelProteinJavaLangObjectNull = (calculatorViewModelProtein) != (null);
                if (calculatorViewModelProteinJavaLangObjectNull) {




                    calculatorViewModelProtein.set(((java.lang.String) (calculatorViewModelProteinGet)));
                }
            }
        }
    };
    /**
     * Inverse listener for saturatedFatValue; note that the view model field it writes is named
     * satFat, which maps to local field 2 and bit 0x4.
     */
    private androidx.databinding.InverseBindingListener saturatedFatValueandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // If satFat is null the typed text is not stored anywhere in the view model.
        @Override
        public void onChange() {
            // Inverse of calculatorViewModel.satFat.get()
            String calculatorViewModelSatFatGet = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(saturatedFatValue);
            // calculatorViewModel.satFat != null
            boolean calculatorViewModelSatFatJavaLangObjectNull = false;
            // calculatorViewModel
            com.belvarex.food.calculator.viewmodel.CalculatorViewModel calculatorViewModel = mCalculatorViewModel;
            // calculatorViewModel != null
            boolean calculatorViewModelJavaLangObjectNull = false;
            // calculatorViewModel.satFat
            androidx.databinding.ObservableField<java.lang.String> calculatorViewModelSatFat = null;


            calculatorViewModelJavaLangObjectNull = (calculatorViewModel) != (null);
            if (calculatorViewModelJavaLangObjectNull) {


                calculatorViewModelSatFat = calculatorViewModel.satFat;

                calculatorViewModelSatFatJavaLangObjectNull = (calculatorViewModelSatFat) != (null);
                if (calculatorViewModelSatFatJavaLangObjectNull) {




                    calculatorViewModelSatFat.set(((java.lang.String) (calculatorViewModelSatFatGet)));
                }
            }
        }
    };
    /**
     * Inverse listener for sugarValue; writes into calculatorViewModel.sugar, which maps to local
     * field 5 and bit 0x20.
     */
    private androidx.databinding.InverseBindingListener sugarValueandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same null handling as the other inverse listeners: nothing is written unless the view
        // model and its sugar field both exist.
        @Override
        public void onChange() {
            // Inverse of calculatorViewModel.sugar.get()
            String calculatorViewModelSugarGet = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(sugarValue);
            // calculatorViewModel
            com.belvarex.food.calculator.viewmodel.CalculatorViewModel calculatorViewModel = mCalculatorViewModel;
            // calculatorViewModel.sugar != null
            boolean calculatorViewModelSugarJavaLangObjectNull = false;
            // calculatorViewModel.sugar
            androidx.databinding.ObservableField<java.lang.String> calculatorViewModelSugar = null;
            // calculatorViewModel != null
            boolean calculatorViewModelJavaLangObjectNull = false;


            calculatorViewModelJavaLangObjectNull = (calculatorViewModel) != (null);
            if (calculatorViewModelJavaLangObjectNull) {


                calculatorViewModelSugar = calculatorViewModel.sugar;

                calculatorViewModelSugarJavaLangObjectNull = (calculatorViewModelSugar) != (null);
                if (calculatorViewModelSugarJavaLangObjectNull) {




                    calculatorViewModelSugar.set(((java.lang.String) (calculatorViewModelSugarGet)));
                }
            }
        }
    };
    // Field id observable constants
    private static final int CALCULATOR_VIEW_MODEL_FIBER = 0;
    /**
     * Local field ids 0 to 7 are passed to updateRegistration and come back as localFieldId in
     * onFieldChange; id n pairs with dirty bit 1 shifted left by n, so PROTEIN (1) pairs with 0x2.
     * Their count of eight matches the 8 given to the superclass constructor.
     */
    private static final int CALCULATOR_VIEW_MODEL_PROTEIN = 1;
    private static final int CALCULATOR_VIEW_MODEL_SAT_FAT = 2;
    private static final int CALCULATOR_VIEW_MODEL_CALORIES_LABEL = 3;
    private static final int CALCULATOR_VIEW_MODEL_CALORIES = 4;
    private static final int CALCULATOR_VIEW_MODEL_SUGAR = 5;
    private static final int CALCULATOR_VIEW_MODEL_CARBS = 6;
    private static final int CALCULATOR_VIEW_MODEL_FAT = 7;
    // Dirty flag fields
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated root and fills a 29-slot array, slots 0 to 28, using the tags
     * for slots 0 to 8 and sViewsWithIds for slots 9 to 28.
     */
    public PartialCalculatorFieldsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    /**
     * The 8 tells the base class how many observable local fields to track, matching the eight id
     * constants; the view arguments are passed in the order the superclass declares them.
     */
    private PartialCalculatorFieldsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.belvarex.foundation.ui.keyboard.DecimalKeyboardEditText) bindings[2]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[17]
            , (com.belvarex.foundation.ui.keyboard.DecimalKeyboardEditText) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.belvarex.foundation.ui.keyboard.DecimalKeyboardEditText) bindings[3]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.RelativeLayout) bindings[23]
            , (com.belvarex.foundation.ui.keyboard.DecimalKeyboardEditText) bindings[7]
            , null
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.RelativeLayout) bindings[26]
            , (com.belvarex.foundation.ui.keyboard.DecimalKeyboardEditText) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[14]
            , (com.belvarex.foundation.ui.keyboard.DecimalKeyboardEditText) bindings[4]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.RelativeLayout) bindings[20]
            , (com.belvarex.foundation.ui.keyboard.DecimalKeyboardEditText) bindings[6]
            );
        // Clearing the tags that mapBindings used to find the bound views leaves those tags free
        // for other code.
        this.caloriesLabel.setTag(null);
        this.caloriesValue.setTag(null);
        this.carbsValue.setTag(null);
        this.fatValue.setTag(null);
        this.fiberValue.setTag(null);
        // Slot 0 is the layout's root LinearLayout, which has no field in the superclass and is
        // kept here instead.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.proteinValue.setTag(null);
        this.saturatedFatValue.setTag(null);
        this.sugarValue.setTag(null);
        // Attaches this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Must come last so the views and root tag are in place before the first executeBindings,
        // which this schedules.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but bit 0x200 alone passes every mask in
                // executeBindings, because each mask includes 0x300; for example 0x200 & 0x301 =
                // 0x200, which is non-zero.
                mDirtyFlags = 0x200L;
        }
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the first-time bit 0x200, means executeBindings still has
            // work; there are no child bindings to check as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the calculatorViewModel variable exists in this layout; for any other id the method
        // returns false and changes nothing.
        if (BR.calculatorViewModel == variableId) {
            // A variable of another type fails here with a ClassCastException rather than being
            // ignored.
            setCalculatorViewModel((com.belvarex.food.calculator.viewmodel.CalculatorViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCalculatorViewModel(@Nullable com.belvarex.food.calculator.viewmodel.CalculatorViewModel CalculatorViewModel) {
        // The field is assigned outside the lock; bit 0x100 is in every per-field mask, so a new
        // view model, or null, refreshes all eight views and moves every listener registration to
        // the new fields.
        this.mCalculatorViewModel = CalculatorViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Tells observers of this binding itself that its calculatorViewModel property changed.
        notifyPropertyChanged(BR.calculatorViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change reported on a registered ObservableField to the handler for its local
        // id; a true result leads the base class to request a rebind.
        switch (localFieldId) {
            case CALCULATOR_VIEW_MODEL_FIBER :
                return onChangeCalculatorViewModelFiber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case CALCULATOR_VIEW_MODEL_PROTEIN :
                return onChangeCalculatorViewModelProtein((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case CALCULATOR_VIEW_MODEL_SAT_FAT :
                return onChangeCalculatorViewModelSatFat((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case CALCULATOR_VIEW_MODEL_CALORIES_LABEL :
                return onChangeCalculatorViewModelCaloriesLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case CALCULATOR_VIEW_MODEL_CALORIES :
                return onChangeCalculatorViewModelCalories((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case CALCULATOR_VIEW_MODEL_SUGAR :
                return onChangeCalculatorViewModelSugar((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case CALCULATOR_VIEW_MODEL_CARBS :
                return onChangeCalculatorViewModelCarbs((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case CALCULATOR_VIEW_MODEL_FAT :
                return onChangeCalculatorViewModelFat((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // An id outside 0 to 7 is not a field this binding registered, so no rebind is needed.
        return false;
    }
    private boolean onChangeCalculatorViewModelFiber(androidx.databinding.ObservableField<java.lang.String> CalculatorViewModelFiber, int fieldId) {
        // Only BR._all, the id an ObservableField reports when its whole value changes, marks
        // fiber dirty with bit 0x1; any other property id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks protein dirty with bit 0x2, which the 0x302 masks in executeBindings pick up.
     */
    private boolean onChangeCalculatorViewModelProtein(androidx.databinding.ObservableField<java.lang.String> CalculatorViewModelProtein, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks satFat dirty with bit 0x4, which refreshes saturatedFatValue on the next pass.
     */
    private boolean onChangeCalculatorViewModelSatFat(androidx.databinding.ObservableField<java.lang.String> CalculatorViewModelSatFat, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks caloriesLabel dirty with bit 0x8; this field is display-only and has no inverse
     * listener.
     */
    private boolean onChangeCalculatorViewModelCaloriesLabel(androidx.databinding.ObservableField<java.lang.String> CalculatorViewModelCaloriesLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks calories dirty with bit 0x10, which the 0x310 masks pick up.
     */
    private boolean onChangeCalculatorViewModelCalories(androidx.databinding.ObservableField<java.lang.String> CalculatorViewModelCalories, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks sugar dirty with bit 0x20, which the 0x320 masks pick up.
     */
    private boolean onChangeCalculatorViewModelSugar(androidx.databinding.ObservableField<java.lang.String> CalculatorViewModelSugar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks carbs dirty with bit 0x40, which the 0x340 masks pick up.
     */
    private boolean onChangeCalculatorViewModelCarbs(androidx.databinding.ObservableField<java.lang.String> CalculatorViewModelCarbs, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks fat dirty with bit 0x80, which the 0x380 masks pick up.
     */
    private boolean onChangeCalculatorViewModelFat(androidx.databinding.ObservableField<java.lang.String> CalculatorViewModelFat, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying the flags and zeroing them under the lock means any change that arrives while
        // views are being updated sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts as null, so a missing view model or a missing field leaves its view
        // showing null text.
        String calculatorViewModelFatGet = null;
        androidx.databinding.ObservableField<java.lang.String> calculatorViewModelFiber = null;
        java.lang.String calculatorViewModelFiberGet = null;
        androidx.databinding.ObservableField<java.lang.String> calculatorViewModelProtein = null;
        java.lang.String calculatorViewModelProteinGet = null;
        androidx.databinding.ObservableField<java.lang.String> calculatorViewModelSatFat = null;
        java.lang.String calculatorViewModelSatFatGet = null;
        androidx.databinding.ObservableField<java.lang.String> calculatorViewModelCaloriesLabel = null;
        java.lang.String calculatorViewModelCaloriesLabelGet = null;
        // The view model is read once so every field in this pass comes from the same instance.
        com.belvarex.food.calculator.viewmodel.CalculatorViewModel calculatorViewModel = mCalculatorViewModel;
        androidx.databinding.ObservableField<java.lang.String> calculatorViewModelCalories = null;
        java.lang.String calculatorViewModelCaloriesGet = null;
        androidx.databinding.ObservableField<java.lang.String> calculatorViewModelSugar = null;
        java.lang.String calculatorViewModelSugarGet = null;
        androidx.databinding.ObservableField<java.lang.String> calculatorViewModelCarbs = null;
        java.lang.String calculatorViewModelCarbsGet = null;
        androidx.databinding.ObservableField<java.lang.String> calculatorViewModelFat = null;

        // 0x3ff covers all ten flag bits; with none set, no fields are read, and the update blocks
        // below would skip anyway.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // 0x301 combines the fiber bit, the view model bit and the first-time bit; after
            // setCalculatorViewModel the flags are 0x100 and 0x100 & 0x301 is non-zero, and after
            // only a fiber change they are 0x1.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (calculatorViewModel != null) {
                        // read calculatorViewModel.fiber
                        calculatorViewModelFiber = calculatorViewModel.fiber;
                    }
                    // Called even with null so the listener moves off an old fiber field, or is
                    // dropped, before the value is read; after this, later fiber changes set bit
                    // 0x1.
                    updateRegistration(CALCULATOR_VIEW_MODEL_FIBER, calculatorViewModelFiber);


                    // A null fiber field leaves the text null rather than throwing.
                    if (calculatorViewModelFiber != null) {
                        // read calculatorViewModel.fiber.get()
                        calculatorViewModelFiberGet = calculatorViewModelFiber.get();
                    }
            }
            // 0x302 is protein's bit plus the view model and first-time bits; the registration
            // step has the same ordering as for fiber.
            if ((dirtyFlags & 0x302L) != 0) {

                    if (calculatorViewModel != null) {
                        // read calculatorViewModel.protein
                        calculatorViewModelProtein = calculatorViewModel.protein;
                    }
                    updateRegistration(CALCULATOR_VIEW_MODEL_PROTEIN, calculatorViewModelProtein);


                    if (calculatorViewModelProtein != null) {
                        // read calculatorViewModel.protein.get()
                        calculatorViewModelProteinGet = calculatorViewModelProtein.get();
                    }
            }
            // 0x304 reacts to satFat changes, a new view model or a full invalidation.
            if ((dirtyFlags & 0x304L) != 0) {

                    if (calculatorViewModel != null) {
                        // read calculatorViewModel.satFat
                        calculatorViewModelSatFat = calculatorViewModel.satFat;
                    }
                    updateRegistration(CALCULATOR_VIEW_MODEL_SAT_FAT, calculatorViewModelSatFat);


                    if (calculatorViewModelSatFat != null) {
                        // read calculatorViewModel.satFat.get()
                        calculatorViewModelSatFatGet = calculatorViewModelSatFat.get();
                    }
            }
            // 0x308 covers caloriesLabel, the one bound value that is only ever displayed.
            if ((dirtyFlags & 0x308L) != 0) {

                    if (calculatorViewModel != null) {
                        // read calculatorViewModel.caloriesLabel
                        calculatorViewModelCaloriesLabel = calculatorViewModel.caloriesLabel;
                    }
                    updateRegistration(CALCULATOR_VIEW_MODEL_CALORIES_LABEL, calculatorViewModelCaloriesLabel);


                    if (calculatorViewModelCaloriesLabel != null) {
                        // read calculatorViewModel.caloriesLabel.get()
                        calculatorViewModelCaloriesLabelGet = calculatorViewModelCaloriesLabel.get();
                    }
            }
            // 0x310 covers calories; its new value is written to caloriesValue in the update block
            // below.
            if ((dirtyFlags & 0x310L) != 0) {

                    if (calculatorViewModel != null) {
                        // read calculatorViewModel.calories
                        calculatorViewModelCalories = calculatorViewModel.calories;
                    }
                    updateRegistration(CALCULATOR_VIEW_MODEL_CALORIES, calculatorViewModelCalories);


                    if (calculatorViewModelCalories != null) {
                        // read calculatorViewModel.calories.get()
                        calculatorViewModelCaloriesGet = calculatorViewModelCalories.get();
                    }
            }
            // 0x320 covers sugar, re-registering the listener on whatever sugar field the current
            // view model holds.
            if ((dirtyFlags & 0x320L) != 0) {

                    if (calculatorViewModel != null) {
                        // read calculatorViewModel.sugar
                        calculatorViewModelSugar = calculatorViewModel.sugar;
                    }
                    updateRegistration(CALCULATOR_VIEW_MODEL_SUGAR, calculatorViewModelSugar);


                    if (calculatorViewModelSugar != null) {
                        // read calculatorViewModel.sugar.get()
                        calculatorViewModelSugarGet = calculatorViewModelSugar.get();
                    }
            }
            // 0x340 covers carbs; a null view model registers null, which drops the old listener.
            if ((dirtyFlags & 0x340L) != 0) {

                    if (calculatorViewModel != null) {
                        // read calculatorViewModel.carbs
                        calculatorViewModelCarbs = calculatorViewModel.carbs;
                    }
                    updateRegistration(CALCULATOR_VIEW_MODEL_CARBS, calculatorViewModelCarbs);


                    if (calculatorViewModelCarbs != null) {
                        // read calculatorViewModel.carbs.get()
                        calculatorViewModelCarbsGet = calculatorViewModelCarbs.get();
                    }
            }
            // 0x380 covers fat, the last of the eight bound fields.
            if ((dirtyFlags & 0x380L) != 0) {

                    if (calculatorViewModel != null) {
                        // read calculatorViewModel.fat
                        calculatorViewModelFat = calculatorViewModel.fat;
                    }
                    updateRegistration(CALCULATOR_VIEW_MODEL_FAT, calculatorViewModelFat);


                    if (calculatorViewModelFat != null) {
                        // read calculatorViewModel.fat.get()
                        calculatorViewModelFatGet = calculatorViewModelFat.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x308L) != 0) {

            // caloriesLabel is a plain TextView, updated only from the view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.caloriesLabel, calculatorViewModelCaloriesLabelGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // setText compares the new text with the view's current contents and skips unchanged
            // text, which keeps the inverse path from looping.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.caloriesValue, calculatorViewModelCaloriesGet);
        }
        // Bit 0x200 is set only by invalidateAll, so the watchers are attached on the first pass
        // and after full invalidations, not each time the view model changes.
        if ((dirtyFlags & 0x200L) != 0) {

            // Only the inverse listener is supplied; the before, on and after text callbacks are
            // null, so a text change runs only the matching onChange above.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.caloriesValue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, caloriesValueandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.carbsValue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, carbsValueandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.fatValue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, fatValueandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.fiberValue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, fiberValueandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.proteinValue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, proteinValueandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.saturatedFatValue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, saturatedFatValueandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.sugarValue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, sugarValueandroidTextAttrChanged);
        }
        // Carbs, fat, fiber, protein, saturated fat and sugar follow the same rule: a view is
        // written only when its own bit, the view model bit or the first-time bit is set.
        if ((dirtyFlags & 0x340L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.carbsValue, calculatorViewModelCarbsGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fatValue, calculatorViewModelFatGet);
        }
        // fiberValue gets its text from the fiber value read under the 0x301 block above.
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fiberValue, calculatorViewModelFiberGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.proteinValue, calculatorViewModelProteinGet);
        }
        // saturatedFatValue shows the view model's satFat field.
        if ((dirtyFlags & 0x304L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.saturatedFatValue, calculatorViewModelSatFatGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sugarValue, calculatorViewModelSugarGet);
        }
    }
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
