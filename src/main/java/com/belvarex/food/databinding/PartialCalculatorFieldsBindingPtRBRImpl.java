/*
 * Binds a view model's eight string fields to a nutrition form: seven DecimalKeyboardEditText
 * value fields are edited in both directions, and one TextView label is shown one way. Setting the
 * view model, or a change in one of its fields, sets bits in mDirtyFlags and asks the base class
 * for a rebind. executeBindings later takes and clears those bits, re-reads only the dirty fields,
 * re-registers observers on them and pushes their text into the views. In the other direction,
 * each edit field carries an InverseBindingListener that copies typed text back into the matching
 * ObservableField, which then marks that field dirty. The constructor must run invalidateAll so
 * that the first pass installs the text watchers and fills every view.
 */
package com.belvarex.food.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belvarex.food.BR;
import com.belvarex.food.R;
import com.belvarex.food.calculator.viewmodel.CalculatorViewModel;
import com.belvarex.foundation.ui.keyboard.DecimalKeyboardEditText;

public class PartialCalculatorFieldsBindingPtRBRImpl extends PartialCalculatorFieldsBinding  {

    /**
     * No included layouts are declared, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a layout view id to its slot in the bindings array; the views listed here fill slots 9
     * to 27, and the bound views in slots 0 to 8 are found through their tags instead.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.calories_row, 9);
        sViewsWithIds.put(R.id.carbs_row, 10);
        sViewsWithIds.put(R.id.carbs_label, 11);
        sViewsWithIds.put(R.id.carbs_label_unit, 12);
        sViewsWithIds.put(R.id.sugar_row, 13);
        sViewsWithIds.put(R.id.sugar_label, 14);
        sViewsWithIds.put(R.id.sugar_label_unit, 15);
        sViewsWithIds.put(R.id.protein_row, 16);
        sViewsWithIds.put(R.id.protein_label, 17);
        sViewsWithIds.put(R.id.protein_label_unit, 18);
        sViewsWithIds.put(R.id.fat_row, 19);
        sViewsWithIds.put(R.id.fat_label, 20);
        sViewsWithIds.put(R.id.fat_label_unit, 21);
        sViewsWithIds.put(R.id.saturated_fat_row, 22);
        sViewsWithIds.put(R.id.saturated_fat_label, 23);
        sViewsWithIds.put(R.id.saturated_fat_label_unit, 24);
        sViewsWithIds.put(R.id.fiber_row, 25);
        sViewsWithIds.put(R.id.fiber_label, 26);
        sViewsWithIds.put(R.id.fiber_label_unit, 27);
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener caloriesValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of calculatorViewModel.calories.get()
            //         is calculatorViewModel.calories.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(caloriesValue);
            // localize variables for thread safety
            // calculatorViewModel
            CalculatorViewModel calculatorViewModel = mCalculatorViewModel;
            // calculatorViewModel.calories != null
            boolean calculatorViewModelCaloriesJavaLangObjectNull = false;
            // calculatorViewModel != null
            boolean calculatorViewModelJavaLangObjectNull = false;



            calculatorViewModelJavaLangObjectNull = (calculatorViewModel) != (null);
            if (calculatorViewModelJavaLangObjectNull) {


                calculatorViewModelCaloriesJavaLangObjectNull = (calculatorViewModel.calories) != (null);
                if (calculatorViewModelCaloriesJavaLangObjectNull) {




                    // set notifies the field's registered callback, which reaches
                    // onChangeCalculatorViewModelCalories and sets bit 0x10, so the next pass
                    // writes the same text back; TextViewBindingAdapter.setText leaves the view
                    // alone when the text is unchanged, which keeps this from looping.
                    calculatorViewModel.calories.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern as the calories listener, linking carbsValue to carbs; a write here ends up
     * setting bit 0x40.
     */
    private InverseBindingListener carbsValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of calculatorViewModel.carbs.get()
            //         is calculatorViewModel.carbs.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(carbsValue);
            // localize variables for thread safety
            // calculatorViewModel
            CalculatorViewModel calculatorViewModel = mCalculatorViewModel;
            // calculatorViewModel.carbs != null
            boolean calculatorViewModelCarbsJavaLangObjectNull = false;
            // calculatorViewModel != null
            boolean calculatorViewModelJavaLangObjectNull = false;



            calculatorViewModelJavaLangObjectNull = (calculatorViewModel) != (null);
            if (calculatorViewModelJavaLangObjectNull) {


                calculatorViewModelCarbsJavaLangObjectNull = (calculatorViewModel.carbs) != (null);
                if (calculatorViewModelCarbsJavaLangObjectNull) {




                    calculatorViewModel.carbs.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern, linking fatValue to fat; a write here ends up setting bit 0x80.
     */
    private InverseBindingListener fatValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of calculatorViewModel.fat.get()
            //         is calculatorViewModel.fat.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(fatValue);
            // localize variables for thread safety
            // calculatorViewModel
            CalculatorViewModel calculatorViewModel = mCalculatorViewModel;
            // calculatorViewModel != null
            boolean calculatorViewModelJavaLangObjectNull = false;
            // calculatorViewModel.fat != null
            boolean calculatorViewModelFatJavaLangObjectNull = false;



            calculatorViewModelJavaLangObjectNull = (calculatorViewModel) != (null);
            if (calculatorViewModelJavaLangObjectNull) {


                calculatorViewModelFatJavaLangObjectNull = (calculatorViewModel.fat) != (null);
                if (calculatorViewModelFatJavaLangObjectNull) {




                    calculatorViewModel.fat.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern, linking fiberValue to fiber; a write here ends up setting bit 0x1.
     */
    private InverseBindingListener fiberValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of calculatorViewModel.fiber.get()
            //         is calculatorViewModel.fiber.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(fiberValue);
            // localize variables for thread safety
            // calculatorViewModel != null
            boolean calculatorViewModelJavaLangObjectNull = false;
            // calculatorViewModel
            CalculatorViewModel calculatorViewModel = mCalculatorViewModel;
            // calculatorViewModel.fiber != null
            boolean calculatorViewModelFiberJavaLangObjectNull = false;



            calculatorViewModelJavaLangObjectNull = (calculatorViewModel) != (null);
            if (calculatorViewModelJavaLangObjectNull) {


                calculatorViewModelFiberJavaLangObjectNull = (calculatorViewModel.fiber) != (null);
                if (calculatorViewModelFiberJavaLangObjectNull) {




                    calculatorViewModel.fiber.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern, linking proteinValue to protein; a write here ends up setting bit 0x2.
     */
    private InverseBindingListener proteinValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of calculatorViewModel.protein.get()
            //         is calculatorViewModel.protein.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(proteinValue);
            // localize variables for thread safety
            // calculatorViewModel != null
            boolean calculatorViewModelJavaLangObjectNull = false;
            // calculatorViewModel
            CalculatorViewModel calculatorViewModel = mCalculatorViewModel;
            // calculatorViewModel.protein != null
            boolean calculatorViewModelProteinJavaLangObjectNull = false;



            calculatorViewModelJavaLangObjectNull = (calculatorViewModel) != (null);
            if (calculatorViewModelJavaLangObjectNull) {


                calculatorViewModelProteinJavaLangObjectNull = (calculatorViewModel.protein) != (null);
                if (calculatorViewModelProteinJavaLangObjectNull) {




                    calculatorViewModel.protein.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern, linking the saturatedFatValue view to the satFat field; a write here ends up
     * setting bit 0x4.
     */
    private InverseBindingListener saturatedFatValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of calculatorViewModel.satFat.get()
            //         is calculatorViewModel.satFat.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(saturatedFatValue);
            // localize variables for thread safety
            // calculatorViewModel != null
            boolean calculatorViewModelJavaLangObjectNull = false;
            // calculatorViewModel.satFat != null
            boolean calculatorViewModelSatFatJavaLangObjectNull = false;
            // calculatorViewModel
            CalculatorViewModel calculatorViewModel = mCalculatorViewModel;



            calculatorViewModelJavaLangObjectNull = (calculatorViewModel) != (null);
            if (calculatorViewModelJavaLangObjectNull) {


                calculatorViewModelSatFatJavaLangObjectNull = (calculatorViewModel.satFat) != (null);
                if (calculatorViewModelSatFatJavaLangObjectNull) {




                    calculatorViewModel.satFat.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern, linking sugarValue to sugar; a write here ends up setting bit 0x20.
     */
    private InverseBindingListener sugarValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of calculatorViewModel.sugar.get()
            //         is calculatorViewModel.sugar.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(sugarValue);
            // localize variables for thread safety
            // calculatorViewModel.sugar != null
            boolean calculatorViewModelSugarJavaLangObjectNull = false;
            // calculatorViewModel != null
            boolean calculatorViewModelJavaLangObjectNull = false;
            // calculatorViewModel
            CalculatorViewModel calculatorViewModel = mCalculatorViewModel;



            calculatorViewModelJavaLangObjectNull = (calculatorViewModel) != (null);
            if (calculatorViewModelJavaLangObjectNull) {


                calculatorViewModelSugarJavaLangObjectNull = (calculatorViewModel.sugar) != (null);
                if (calculatorViewModelSugarJavaLangObjectNull) {




                    calculatorViewModel.sugar.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root view into a 28-slot array, using sViewsWithIds for the id-only
     * views, and the private constructor then pulls each view out of that array.
     */
    public PartialCalculatorFieldsBindingPtRBRImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private PartialCalculatorFieldsBindingPtRBRImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observed local fields, matching the eight cases in onFieldChange and
        // registration slots 0 to 7 in executeBindings. Each index and cast must agree with the
        // slot mapBindings filled, or the cast throws ClassCastException.
        super(bindingComponent, root, 8
            , (TextView) bindings[1]
            , (RelativeLayout) bindings[9]
            , (DecimalKeyboardEditText) bindings[2]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (RelativeLayout) bindings[10]
            , (DecimalKeyboardEditText) bindings[3]
            , (TextView) bindings[20]
            , (TextView) bindings[21]
            , (RelativeLayout) bindings[19]
            , (DecimalKeyboardEditText) bindings[6]
            , (TextView) bindings[26]
            , (TextView) bindings[27]
            , (RelativeLayout) bindings[25]
            , (DecimalKeyboardEditText) bindings[8]
            , null
            , (LinearLayout) bindings[0]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (RelativeLayout) bindings[16]
            , (DecimalKeyboardEditText) bindings[5]
            , (TextView) bindings[23]
            , (TextView) bindings[24]
            , (RelativeLayout) bindings[22]
            , (DecimalKeyboardEditText) bindings[7]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (RelativeLayout) bindings[13]
            , (DecimalKeyboardEditText) bindings[4]
            );
        // These nine views (slots 0 to 8) carried tags so mapping could locate them; the tags are
        // reset to null once the views are held in fields.
        this.caloriesLabel.setTag(null);
        this.caloriesValue.setTag(null);
        this.carbsValue.setTag(null);
        this.fatValue.setTag(null);
        this.fiberValue.setTag(null);
        this.nutritionLayout.setTag(null);
        this.proteinValue.setTag(null);
        this.saturatedFatValue.setTag(null);
        this.sugarValue.setTag(null);
        // Attaches this binding to the root view.
        setRootTag(root);
        // Runs last, after every view field is assigned, because the resulting pass writes into
        // all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, replacing the all-ones start value with 0x200. One bit is
        // enough because every field mask in executeBindings also includes 0x200 (for example
        // 0x301 = 0x200 | 0x100 | 0x1), so this forces all eight reads, all eight text updates and
        // the watcher setup.
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        // Asks the base class to schedule executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including bits left by a field change whose pass has not yet
            // run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only BR.calculatorViewModel; any other id returns false without touching state.
        // A value of the wrong type makes the cast throw ClassCastException.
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
    public void setCalculatorViewModel(CalculatorViewModel CalculatorViewModel) {
        // The reference is stored outside the lock. Bit 0x100 is part of all eight field masks, so
        // the next pass re-reads every field from the new model and moves each observer to it;
        // 0x200 is not set, so the text watchers are not reinstalled, and they already read
        // mCalculatorViewModel afresh on each edit.
        this.mCalculatorViewModel = CalculatorViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Tells observers of this binding that its calculatorViewModel property changed, before
        // the rebind is requested.
        notifyPropertyChanged(BR.calculatorViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 fiber, 1
        // protein, 2 satFat, 3 caloriesLabel, 4 calories, 5 sugar, 6 carbs, 7 fat. An unknown slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeCalculatorViewModelFiber((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeCalculatorViewModelProtein((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeCalculatorViewModelSatFat((ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeCalculatorViewModelCaloriesLabel((ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeCalculatorViewModelCalories((ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeCalculatorViewModelSugar((ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeCalculatorViewModelCarbs((ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeCalculatorViewModelFat((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCalculatorViewModelFiber(ObservableField<java.lang.String> CalculatorViewModelFiber, int fieldId) {
        // ObservableField.set notifies with BR._all, which sets bit 0x1; any other property id
        // returns false and marks nothing. A true result lets the base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCalculatorViewModelProtein(ObservableField<java.lang.String> CalculatorViewModelProtein, int fieldId) {
        // Marks bit 0x2 for protein on a whole-field notification; other ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCalculatorViewModelSatFat(ObservableField<java.lang.String> CalculatorViewModelSatFat, int fieldId) {
        // Marks bit 0x4 for satFat on a whole-field notification; other ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCalculatorViewModelCaloriesLabel(ObservableField<java.lang.String> CalculatorViewModelCaloriesLabel, int fieldId) {
        // Marks bit 0x8 for caloriesLabel; the only view this reaches is the one-way caloriesLabel
        // TextView.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCalculatorViewModelCalories(ObservableField<java.lang.String> CalculatorViewModelCalories, int fieldId) {
        // Marks bit 0x10 for calories on a whole-field notification; other ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCalculatorViewModelSugar(ObservableField<java.lang.String> CalculatorViewModelSugar, int fieldId) {
        // Marks bit 0x20 for sugar on a whole-field notification; other ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCalculatorViewModelCarbs(ObservableField<java.lang.String> CalculatorViewModelCarbs, int fieldId) {
        // Marks bit 0x40 for carbs on a whole-field notification; other ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCalculatorViewModelFat(ObservableField<java.lang.String> CalculatorViewModelFat, int fieldId) {
        // Marks bit 0x80 for fat on a whole-field notification; other ids are ignored.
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
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change arriving during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<java.lang.String> calculatorViewModelFiber = null;
        java.lang.String calculatorViewModelFiberGet = null;
        ObservableField<java.lang.String> calculatorViewModelProtein = null;
        java.lang.String calculatorViewModelProteinGet = null;
        ObservableField<java.lang.String> calculatorViewModelSatFat = null;
        java.lang.String calculatorViewModelSatFatGet = null;
        ObservableField<java.lang.String> calculatorViewModelCaloriesLabel = null;
        java.lang.String calculatorViewModelCaloriesLabelGet = null;
        ObservableField<java.lang.String> calculatorViewModelCalories = null;
        java.lang.String calculatorViewModelCaloriesGet = null;
        ObservableField<java.lang.String> calculatorViewModelSugar = null;
        java.lang.String calculatorViewModelSugarGet = null;
        ObservableField<java.lang.String> calculatorViewModelCarbs = null;
        java.lang.String calculatorViewModelCarbsGet = null;
        ObservableField<java.lang.String> calculatorViewModelFat = null;
        java.lang.String calculatorViewModelFatGet = null;
        // Read once, so every field below comes from the same view model even if
        // setCalculatorViewModel runs meanwhile.
        com.belvarex.food.calculator.viewmodel.CalculatorViewModel calculatorViewModel = mCalculatorViewModel;

        // 0x3ff covers all ten bits; when none is set, nothing is read.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // 0x301 is the fiber bit 0x1 plus the model bit 0x100 plus the full-rebind bit 0x200.
            // For example, a fiber edit sets only 0x1: 0x1 & 0x301 is nonzero, so fiber is
            // re-read, while 0x1 & 0x302 is zero, so protein is skipped.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (calculatorViewModel != null) {
                        // read calculatorViewModel.fiber
                        calculatorViewModelFiber = calculatorViewModel.fiber;
                    }
                    // Moves slot 0's observer from any earlier field to the current one. With a
                    // null view model or null field, the slot ends up unobserved and the text read
                    // below stays null.
                    updateRegistration(0, calculatorViewModelFiber);


                    if (calculatorViewModelFiber != null) {
                        // read calculatorViewModel.fiber.get()
                        calculatorViewModelFiberGet = calculatorViewModelFiber.get();
                    }
            }
            // 0x302 is the protein bit 0x2 plus 0x100 and 0x200; slot 1 observes protein.
            if ((dirtyFlags & 0x302L) != 0) {

                    if (calculatorViewModel != null) {
                        // read calculatorViewModel.protein
                        calculatorViewModelProtein = calculatorViewModel.protein;
                    }
                    updateRegistration(1, calculatorViewModelProtein);


                    if (calculatorViewModelProtein != null) {
                        // read calculatorViewModel.protein.get()
                        calculatorViewModelProteinGet = calculatorViewModelProtein.get();
                    }
            }
            // 0x304 is the satFat bit 0x4 plus 0x100 and 0x200; slot 2 observes satFat.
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
            // 0x308 is the caloriesLabel bit 0x8 plus 0x100 and 0x200; slot 3 observes
            // caloriesLabel.
            if ((dirtyFlags & 0x308L) != 0) {

                    if (calculatorViewModel != null) {
                        // read calculatorViewModel.caloriesLabel
                        calculatorViewModelCaloriesLabel = calculatorViewModel.caloriesLabel;
                    }
                    updateRegistration(3, calculatorViewModelCaloriesLabel);


                    if (calculatorViewModelCaloriesLabel != null) {
                        // read calculatorViewModel.caloriesLabel.get()
                        calculatorViewModelCaloriesLabelGet = calculatorViewModelCaloriesLabel.get();
                    }
            }
            // 0x310 is the calories bit 0x10 plus 0x100 and 0x200; slot 4 observes calories.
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
            // 0x320 is the sugar bit 0x20 plus 0x100 and 0x200; slot 5 observes sugar.
            if ((dirtyFlags & 0x320L) != 0) {

                    if (calculatorViewModel != null) {
                        // read calculatorViewModel.sugar
                        calculatorViewModelSugar = calculatorViewModel.sugar;
                    }
                    updateRegistration(5, calculatorViewModelSugar);


                    if (calculatorViewModelSugar != null) {
                        // read calculatorViewModel.sugar.get()
                        calculatorViewModelSugarGet = calculatorViewModelSugar.get();
                    }
            }
            // 0x340 is the carbs bit 0x40 plus 0x100 and 0x200; slot 6 observes carbs.
            if ((dirtyFlags & 0x340L) != 0) {

                    if (calculatorViewModel != null) {
                        // read calculatorViewModel.carbs
                        calculatorViewModelCarbs = calculatorViewModel.carbs;
                    }
                    updateRegistration(6, calculatorViewModelCarbs);


                    if (calculatorViewModelCarbs != null) {
                        // read calculatorViewModel.carbs.get()
                        calculatorViewModelCarbsGet = calculatorViewModelCarbs.get();
                    }
            }
            // 0x380 is the fat bit 0x80 plus 0x100 and 0x200; slot 7 observes fat.
            if ((dirtyFlags & 0x380L) != 0) {

                    if (calculatorViewModel != null) {
                        // read calculatorViewModel.fat
                        calculatorViewModelFat = calculatorViewModel.fat;
                    }
                    updateRegistration(7, calculatorViewModelFat);


                    if (calculatorViewModelFat != null) {
                        // read calculatorViewModel.fat.get()
                        calculatorViewModelFatGet = calculatorViewModelFat.get();
                    }
            }
        }
        // Each view write uses the same mask as its read above, so a view is written only when its
        // value was read in this pass. A write under a different mask would push a still-null
        // local and blank the view.
        if ((dirtyFlags & 0x308L) != 0) {

            TextViewBindingAdapter.setText(this.caloriesLabel, calculatorViewModelCaloriesLabelGet);
        }
        // A null calories value from a missing view model or field is written through, so the
        // field shows no text.
        if ((dirtyFlags & 0x310L) != 0) {

            TextViewBindingAdapter.setText(this.caloriesValue, calculatorViewModelCaloriesGet);
        }
        // Only bit 0x200, from invalidateAll, installs the watchers, so they are set up once per
        // full rebind. caloriesLabel gets none because nothing writes it back to the view model.
        if ((dirtyFlags & 0x200L) != 0) {

            // With the before, on and after callbacks null, the watcher only calls the inverse
            // listener on each text change.
            TextViewBindingAdapter.setTextWatcher(this.caloriesValue, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, caloriesValueandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.carbsValue, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, carbsValueandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.fatValue, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, fatValueandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.fiberValue, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, fiberValueandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.proteinValue, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, proteinValueandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.saturatedFatValue, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, saturatedFatValueandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.sugarValue, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, sugarValueandroidTextAttrChanged);
        }
        // Carbs text is written when bit 0x40, 0x100 or 0x200 is set.
        if ((dirtyFlags & 0x340L) != 0) {

            TextViewBindingAdapter.setText(this.carbsValue, calculatorViewModelCarbsGet);
        }
        // Fat text is written when bit 0x80, 0x100 or 0x200 is set.
        if ((dirtyFlags & 0x380L) != 0) {

            TextViewBindingAdapter.setText(this.fatValue, calculatorViewModelFatGet);
        }
        // Fiber text is written when bit 0x1, 0x100 or 0x200 is set.
        if ((dirtyFlags & 0x301L) != 0) {

            TextViewBindingAdapter.setText(this.fiberValue, calculatorViewModelFiberGet);
        }
        // Protein text is written when bit 0x2, 0x100 or 0x200 is set.
        if ((dirtyFlags & 0x302L) != 0) {

            TextViewBindingAdapter.setText(this.proteinValue, calculatorViewModelProteinGet);
        }
        // The saturatedFatValue view takes the satFat text when bit 0x4, 0x100 or 0x200 is set.
        if ((dirtyFlags & 0x304L) != 0) {

            TextViewBindingAdapter.setText(this.saturatedFatValue, calculatorViewModelSatFatGet);
        }
        // Sugar text is written when bit 0x20, 0x100 or 0x200 is set, and this is the last view
        // update of the pass.
        if ((dirtyFlags & 0x320L) != 0) {

            TextViewBindingAdapter.setText(this.sugarValue, calculatorViewModelSugarGet);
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
