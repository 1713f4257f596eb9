/*
 * Binds one layout of nutrition inputs to a CalculatorViewModel in both directions: String
 * observables from the model are pushed into the calories label and seven decimal inputs, and
 * edits in those inputs are written back into the same observables. Construction maps the inflated
 * tree into a 28-slot array, hands the views to the parent constructor, then marks everything
 * dirty. Observable changes and model replacement set bits in mDirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits, re-registers the observables it re-reads
 * and updates only the matching views. Text watchers are installed only on a pass where bit 0x200
 * is set, which invalidateAll does.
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

public class PartialCalculatorFieldsBindingEnRAUImpl extends PartialCalculatorFieldsBinding  {

    /**
     * This layout has no included sub-layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that carry no binding expression to their slots, 9 to 27. Slots 0 to 8 are
     * the bound views, which mapBindings finds through their binding tags; this is why the
     * constructor clears the tags on exactly those nine views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot number here must match the index that the private constructor casts. For
        // example, R.id.fat_row lands in slot 13, which is read as a RelativeLayout and passed as
        // fatRow; a mismatch would cause a ClassCastException or wire up the wrong view.
        sViewsWithIds.put(R.id.calories_row, 9);
        sViewsWithIds.put(R.id.protein_row, 10);
        sViewsWithIds.put(R.id.protein_label, 11);
        sViewsWithIds.put(R.id.protein_label_unit, 12);
        sViewsWithIds.put(R.id.fat_row, 13);
        sViewsWithIds.put(R.id.fat_label, 14);
        sViewsWithIds.put(R.id.fat_label_unit, 15);
        sViewsWithIds.put(R.id.saturated_fat_row, 16);
        sViewsWithIds.put(R.id.saturated_fat_label, 17);
        sViewsWithIds.put(R.id.saturated_fat_label_unit, 18);
        sViewsWithIds.put(R.id.carbs_row, 19);
        sViewsWithIds.put(R.id.carbs_label, 20);
        sViewsWithIds.put(R.id.carbs_label_unit, 21);
        sViewsWithIds.put(R.id.sugar_row, 22);
        sViewsWithIds.put(R.id.sugar_label, 23);
        sViewsWithIds.put(R.id.sugar_label_unit, 24);
        sViewsWithIds.put(R.id.fiber_row, 25);
        sViewsWithIds.put(R.id.fiber_label, 26);
        sViewsWithIds.put(R.id.fiber_label_unit, 27);
    }
    // listeners
    private InverseBindingListener caloriesValueandroidTextAttrChanged = new InverseBindingListener() {
        // Fires when the calories input's text changes. It reads the text as a String and stores
        // it in calculatorViewModel.calories; if the model or that observable is null, the edit is
        // dropped without throwing.
        @Override
        public void onChange() {
            // Inverse of calculatorViewModel.calories.get()
            //         is calculatorViewModel.calories.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(caloriesValue);
            // The field is read at callback time, so once setCalculatorViewModel swaps models,
            // edits go to the new model even before the next rebind.
            CalculatorViewModel calculatorViewModel = mCalculatorViewModel;
            boolean calculatorViewModelJavaLangObjectNull = false;
            ObservableField<String> calculatorViewModelCalories = null;
            boolean calculatorViewModelCaloriesJavaLangObjectNull = false;

            calculatorViewModelJavaLangObjectNull = (calculatorViewModel) != (null);
            if (calculatorViewModelJavaLangObjectNull) {
                calculatorViewModelCalories = calculatorViewModel.calories;

                calculatorViewModelCaloriesJavaLangObjectNull = (calculatorViewModelCalories) != (null);
                if (calculatorViewModelCaloriesJavaLangObjectNull) {
                    // The set notifies this binding through registration slot 4, which marks bit
                    // 0x10 and leads to a rebind that writes the same contents back.
                    // TextViewBindingAdapter.setText skips text whose contents are unchanged, so
                    // this does not loop or reset the cursor.
                    calculatorViewModelCalories.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for carbs: the input text goes into calculatorViewModel.carbs only when both
     * the model and the observable are non-null.
     */
    private InverseBindingListener carbsValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of calculatorViewModel.carbs.get()
            //         is calculatorViewModel.carbs.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(carbsValue);
            CalculatorViewModel calculatorViewModel = mCalculatorViewModel;
            ObservableField<String> calculatorViewModelCarbs = null;
            boolean calculatorViewModelCarbsJavaLangObjectNull = false;
            boolean calculatorViewModelJavaLangObjectNull = false;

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
     * Writes fatValue's text into calculatorViewModel.fat under the same null checks.
     */
    private InverseBindingListener fatValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of calculatorViewModel.fat.get()
            //         is calculatorViewModel.fat.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(fatValue);
            boolean calculatorViewModelJavaLangObjectNull = false;
            CalculatorViewModel calculatorViewModel = mCalculatorViewModel;
            ObservableField<String> calculatorViewModelFat = null;
            boolean calculatorViewModelFatJavaLangObjectNull = false;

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
     * Writes fiberValue's text into calculatorViewModel.fiber; fiberValue1 has no listener.
     */
    private InverseBindingListener fiberValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of calculatorViewModel.fiber.get()
            //         is calculatorViewModel.fiber.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(fiberValue);
            boolean calculatorViewModelJavaLangObjectNull = false;
            CalculatorViewModel calculatorViewModel = mCalculatorViewModel;
            ObservableField<String> calculatorViewModelFiber = null;
            boolean calculatorViewModelFiberJavaLangObjectNull = false;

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
     * Writes proteinValue's text into calculatorViewModel.protein under the same null checks.
     */
    private InverseBindingListener proteinValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of calculatorViewModel.protein.get()
            //         is calculatorViewModel.protein.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(proteinValue);
            boolean calculatorViewModelJavaLangObjectNull = false;
            CalculatorViewModel calculatorViewModel = mCalculatorViewModel;
            ObservableField<String> calculatorViewModelProtein = null;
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
     * The view is saturatedFatValue, but the model field it writes is satFat.
     */
    private InverseBindingListener saturatedFatValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of calculatorViewModel.satFat.get()
            //         is calculatorViewModel.satFat.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(saturatedFatValue);
            boolean calculatorViewModelSatFatJavaLangObjectNull = false;
            ObservableField<String> calculatorViewModelSatFat = null;
            boolean calculatorViewModelJavaLangObjectNull = false;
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
     * Writes sugarValue's text into calculatorViewModel.sugar under the same null checks.
     */
    private InverseBindingListener sugarValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of calculatorViewModel.sugar.get()
            //         is calculatorViewModel.sugar.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(sugarValue);
            CalculatorViewModel calculatorViewModel = mCalculatorViewModel;
            boolean calculatorViewModelSugarJavaLangObjectNull = false;
            ObservableField<String> calculatorViewModelSugar = null;
            boolean calculatorViewModelJavaLangObjectNull = false;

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
     * Inflation entry point. mapBindings walks root and fills a 28-element array, indexes 0 to 27,
     * placing the id-only views according to sViewsWithIds.
     */
    public PartialCalculatorFieldsBindingEnRAUImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 8 as the local field count, matching the eight observable ids 0 to 7 that
     * onFieldChange dispatches on. The casts follow the slot layout: bindings[2] is the calories
     * input, bindings[20] the carbs label and bindings[0] the root LinearLayout. fiberValue1
     * receives null.
     */
    private PartialCalculatorFieldsBindingEnRAUImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8
            , (TextView) bindings[1]
            , (RelativeLayout) bindings[9]
            , (DecimalKeyboardEditText) bindings[2]
            , (TextView) bindings[20]
            , (TextView) bindings[21]
            , (RelativeLayout) bindings[19]
            , (DecimalKeyboardEditText) bindings[6]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (RelativeLayout) bindings[13]
            , (DecimalKeyboardEditText) bindings[4]
            , (TextView) bindings[26]
            , (TextView) bindings[27]
            , (RelativeLayout) bindings[25]
            , (DecimalKeyboardEditText) bindings[8]
            , null
            , (LinearLayout) bindings[0]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (RelativeLayout) bindings[10]
            , (DecimalKeyboardEditText) bindings[3]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (RelativeLayout) bindings[16]
            , (DecimalKeyboardEditText) bindings[5]
            , (TextView) bindings[23]
            , (TextView) bindings[24]
            , (RelativeLayout) bindings[22]
            , (DecimalKeyboardEditText) bindings[7]
            );
        // Removes the binding tags that mapping relied on from the nine bound views, so later tag
        // lookups on these views do not see them.
        this.caloriesLabel.setTag(null);
        this.caloriesValue.setTag(null);
        this.carbsValue.setTag(null);
        this.fatValue.setTag(null);
        this.fiberValue.setTag(null);
        this.nutritionLayout.setTag(null);
        this.proteinValue.setTag(null);
        this.saturatedFatValue.setTag(null);
        this.sugarValue.setTag(null);
        // Links this binding to root so that it can be looked up from the view later.
        setRootTag(root);
        // Begins with a full pass: bit 0x200 makes the first executeBindings install the text
        // watchers and read every observable.
        invalidateAll();
    }

    /**
     * Assigns 0x200 rather than OR-ing it in. That single bit is enough because every check in
     * executeBindings includes it: the outer mask 0x3ff, and each inner mask from 0x301 to 0x380.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * True from the moment any bit is recorded until executeBindings copies and clears the flags;
     * this layout has no child bindings to ask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.calculatorViewModel is accepted. Any other id returns false and changes nothing,
     * while a value of the wrong type for that id throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.calculatorViewModel == variableId) {
            setCalculatorViewModel((CalculatorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before setting bit 0x100. Every observable mask includes that bit, so the
     * next rebind re-reads and re-registers all eight observables from the new model, or
     * unregisters them and clears the texts when it is null.
     */
    @Override
    public void setCalculatorViewModel(@Nullable CalculatorViewModel CalculatorViewModel) {
        this.mCalculatorViewModel = CalculatorViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Announces the change to listeners of this binding's own bindable property, separate from
        // the rebind requested next.
        notifyPropertyChanged(BR.calculatorViewModel);
        super.requestRebind();
    }

    /**
     * Dispatches change callbacks by the local id that was passed to updateRegistration; ids 0 to
     * 7 map to bits 0x1 to 0x80. An unknown id returns false, so the base class schedules no
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        return false;
    }
    /**
     * Only a whole-value change, BR._all, which ObservableField.set reports, marks bit 0x1 and
     * returns true to request a rebind; any other property id is ignored.
     */
    private boolean onChangeCalculatorViewModelFiber(ObservableField<String> CalculatorViewModelFiber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCalculatorViewModelProtein(ObservableField<String> CalculatorViewModelProtein, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCalculatorViewModelSatFat(ObservableField<String> CalculatorViewModelSatFat, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * caloriesLabel feeds the plain label through bit 0x8 and, unlike the value observables, has
     * no inverse listener writing back to it.
     */
    private boolean onChangeCalculatorViewModelCaloriesLabel(ObservableField<String> CalculatorViewModelCaloriesLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 refreshes caloriesValue; it is also set after every edit through caloriesValue's
     * inverse listener.
     */
    private boolean onChangeCalculatorViewModelCalories(ObservableField<String> CalculatorViewModelCalories, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCalculatorViewModelSugar(ObservableField<String> CalculatorViewModelSugar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCalculatorViewModelCarbs(ObservableField<String> CalculatorViewModelCarbs, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCalculatorViewModelFat(ObservableField<String> CalculatorViewModelFat, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the bits under the lock, so a change arriving during this pass sets fresh
     * bits for a later rebind instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // calculatorViewModel.fiber.get()
        String calculatorViewModelFiberGet = null;
        // calculatorViewModel.fiber
        ObservableField<String> calculatorViewModelFiber = null;
        // calculatorViewModel
        CalculatorViewModel calculatorViewModel = mCalculatorViewModel;
        // calculatorViewModel.protein.get()
        String calculatorViewModelProteinGet = null;
        // calculatorViewModel.protein
        ObservableField<String> calculatorViewModelProtein = null;
        // calculatorViewModel.satFat.get()
        String calculatorViewModelSatFatGet = null;
        // calculatorViewModel.satFat
        ObservableField<String> calculatorViewModelSatFat = null;
        // calculatorViewModel.caloriesLabel.get()
        String calculatorViewModelCaloriesLabelGet = null;
        // calculatorViewModel.caloriesLabel
        ObservableField<String> calculatorViewModelCaloriesLabel = null;
        // calculatorViewModel.calories.get()
        String calculatorViewModelCaloriesGet = null;
        // calculatorViewModel.calories
        ObservableField<String> calculatorViewModelCalories = null;
        // calculatorViewModel.sugar.get()
        String calculatorViewModelSugarGet = null;
        // calculatorViewModel.sugar
        ObservableField<String> calculatorViewModelSugar = null;
        // calculatorViewModel.carbs.get()
        String calculatorViewModelCarbsGet = null;
        // calculatorViewModel.carbs
        ObservableField<String> calculatorViewModelCarbs = null;
        // calculatorViewModel.fat.get()
        String calculatorViewModelFatGet = null;
        // calculatorViewModel.fat
        ObservableField<String> calculatorViewModelFat = null;

        // 0x3ff covers all ten flags. Each inner mask joins a field's own bit with 0x100 (model
        // replaced) and 0x200 (full invalidation). For example, a fat change alone gives 0x80, and
        // 0x80 & 0x380 is non-zero while 0x80 & 0x301 is zero, so only the fat observable is
        // re-read.
        if ((dirtyFlags & 0x3ffL) != 0) {

            if ((dirtyFlags & 0x301L) != 0) {
                // read calculatorViewModel.fiber
                calculatorViewModelFiber = (calculatorViewModel != null) ? calculatorViewModel.fiber : null;
                // Points registration slot 0 at the current fiber observable and drops the
                // listener on any previous one, so a replaced model's changes stop arriving;
                // passing null only unregisters.
                updateRegistration(0, calculatorViewModelFiber);
                // read calculatorViewModel.fiber.get()
                calculatorViewModelFiberGet = (calculatorViewModelFiber != null) ? calculatorViewModelFiber.get() : null;
            }
            if ((dirtyFlags & 0x302L) != 0) {
                // read calculatorViewModel.protein
                calculatorViewModelProtein = (calculatorViewModel != null) ? calculatorViewModel.protein : null;
                updateRegistration(1, calculatorViewModelProtein);
                // read calculatorViewModel.protein.get()
                calculatorViewModelProteinGet = (calculatorViewModelProtein != null) ? calculatorViewModelProtein.get() : null;
            }
            if ((dirtyFlags & 0x304L) != 0) {
                // read calculatorViewModel.satFat
                calculatorViewModelSatFat = (calculatorViewModel != null) ? calculatorViewModel.satFat : null;
                updateRegistration(2, calculatorViewModelSatFat);
                // read calculatorViewModel.satFat.get()
                calculatorViewModelSatFatGet = (calculatorViewModelSatFat != null) ? calculatorViewModelSatFat.get() : null;
            }
            // caloriesLabel occupies slot 3 and bit 0x8, between satFat and calories; the slot ids
            // here must stay in step with the cases in onFieldChange.
            if ((dirtyFlags & 0x308L) != 0) {
                // read calculatorViewModel.caloriesLabel
                calculatorViewModelCaloriesLabel = (calculatorViewModel != null) ? calculatorViewModel.caloriesLabel : null;
                updateRegistration(3, calculatorViewModelCaloriesLabel);
                // read calculatorViewModel.caloriesLabel.get()
                calculatorViewModelCaloriesLabelGet = (calculatorViewModelCaloriesLabel != null) ? calculatorViewModelCaloriesLabel.get() : null;
            }
            if ((dirtyFlags & 0x310L) != 0) {
                // read calculatorViewModel.calories
                calculatorViewModelCalories = (calculatorViewModel != null) ? calculatorViewModel.calories : null;
                updateRegistration(4, calculatorViewModelCalories);
                // read calculatorViewModel.calories.get()
                calculatorViewModelCaloriesGet = (calculatorViewModelCalories != null) ? calculatorViewModelCalories.get() : null;
            }
            if ((dirtyFlags & 0x320L) != 0) {
                // read calculatorViewModel.sugar
                calculatorViewModelSugar = (calculatorViewModel != null) ? calculatorViewModel.sugar : null;
                updateRegistration(5, calculatorViewModelSugar);
                // read calculatorViewModel.sugar.get()
                calculatorViewModelSugarGet = (calculatorViewModelSugar != null) ? calculatorViewModelSugar.get() : null;
            }
            if ((dirtyFlags & 0x340L) != 0) {
                // read calculatorViewModel.carbs
                calculatorViewModelCarbs = (calculatorViewModel != null) ? calculatorViewModel.carbs : null;
                updateRegistration(6, calculatorViewModelCarbs);
                // read calculatorViewModel.carbs.get()
                calculatorViewModelCarbsGet = (calculatorViewModelCarbs != null) ? calculatorViewModelCarbs.get() : null;
            }
            if ((dirtyFlags & 0x380L) != 0) {
                // read calculatorViewModel.fat
                calculatorViewModelFat = (calculatorViewModel != null) ? calculatorViewModel.fat : null;
                updateRegistration(7, calculatorViewModelFat);
                // read calculatorViewModel.fat.get()
                calculatorViewModelFatGet = (calculatorViewModelFat != null) ? calculatorViewModelFat.get() : null;
            }
        }
        // Each view update uses the same mask as its read above, so a view is only touched when
        // its local value was just computed; otherwise the local stays null and would blank the
        // view.
        if ((dirtyFlags & 0x308L) != 0) {
            TextViewBindingAdapter.setText(this.caloriesLabel, calculatorViewModelCaloriesLabelGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            TextViewBindingAdapter.setText(this.caloriesValue, calculatorViewModelCaloriesGet);
        }
        // Watchers are attached only on a full invalidation, not per change; without this step, no
        // edit would reach the model. On that pass caloriesValue's text is set before its watcher
        // exists, while the other six inputs get their watchers first, so their initial setText
        // calls can fire the inverse listeners and write the same text back.
        if ((dirtyFlags & 0x200L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.caloriesValue, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, caloriesValueandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.carbsValue, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, carbsValueandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.fatValue, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, fatValueandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.fiberValue, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, fiberValueandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.proteinValue, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, proteinValueandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.saturatedFatValue, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, saturatedFatValueandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.sugarValue, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, sugarValueandroidTextAttrChanged);
        }
        // Carbs, fat, fiber, protein, saturated fat and sugar each refresh independently on their
        // own bit, because every call touches a different view.
        if ((dirtyFlags & 0x340L) != 0) {
            TextViewBindingAdapter.setText(this.carbsValue, calculatorViewModelCarbsGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            TextViewBindingAdapter.setText(this.fatValue, calculatorViewModelFatGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            TextViewBindingAdapter.setText(this.fiberValue, calculatorViewModelFiberGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            TextViewBindingAdapter.setText(this.proteinValue, calculatorViewModelProteinGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            TextViewBindingAdapter.setText(this.saturatedFatValue, calculatorViewModelSatFatGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            TextViewBindingAdapter.setText(this.sugarValue, calculatorViewModelSugarGet);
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
        flag 9 (0x200L): text watchers
    flag mapping end*/
}
