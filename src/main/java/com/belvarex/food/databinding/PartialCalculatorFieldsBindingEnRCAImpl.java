/*
 * Keeps the nine views of a nutrition calculator layout in step with the string ObservableFields
 * of a CalculatorViewModel, in both directions. The constructor finds the views under the root,
 * hands them to the superclass and calls invalidateAll, which sets the dirty bit 0x200 and
 * schedules a rebind. executeBindings takes and clears mDirtyFlags under a lock. For each dirty
 * field it re-registers an observer, reads the value and writes it into its view, and on a full
 * pass it also attaches text watchers to the seven editors. Edits come back through the
 * InverseBindingListener fields, which copy the editor text into the matching field. Field
 * notifications arrive in onFieldChange as ids 0 to 7 and become dirty bits 0 to 7, while
 * setCalculatorViewModel sets bit 8.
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

public class PartialCalculatorFieldsBindingEnRCAImpl extends PartialCalculatorFieldsBinding  {

    /**
     * Null means the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view resource id to its slot in the bindings array that mapBindings fills; the views
     * placed here by id take slots 9 to 27.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 8 are not listed here; they hold the root LinearLayout, caloriesLabel and the
        // seven value editors, which mapBindings locates by tag, and the constructor later clears
        // those tags.
        sViewsWithIds = new SparseIntArray();
        // The calories row maps only its row container here; its label sits in slot 1 because its
        // text is bound to caloriesLabel.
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
        sViewsWithIds.put(R.id.fiber_row, 19);
        sViewsWithIds.put(R.id.fiber_label, 20);
        sViewsWithIds.put(R.id.fiber_label_unit, 21);
        sViewsWithIds.put(R.id.sugar_row, 22);
        sViewsWithIds.put(R.id.sugar_label, 23);
        sViewsWithIds.put(R.id.sugar_label_unit, 24);
        sViewsWithIds.put(R.id.protein_row, 25);
        sViewsWithIds.put(R.id.protein_label, 26);
        sViewsWithIds.put(R.id.protein_label_unit, 27);
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener caloriesValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of calculatorViewModel.calories.get()
            //         is calculatorViewModel.calories.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(caloriesValue);
            // localize variables for thread safety
            // calculatorViewModel != null
            boolean calculatorViewModelJavaLangObjectNull = false;
            // calculatorViewModel
            CalculatorViewModel calculatorViewModel = mCalculatorViewModel;
            // calculatorViewModel.calories != null
            boolean calculatorViewModelCaloriesJavaLangObjectNull = false;
            // calculatorViewModel.calories
            ObservableField<java.lang.String> calculatorViewModelCalories = null;



            // The view model is read once into a local, so a concurrent setCalculatorViewModel
            // cannot turn it null between this check and its use.
            calculatorViewModelJavaLangObjectNull = (calculatorViewModel) != (null);
            // With no view model bound, the edit stays in the view and is dropped from the model
            // side without any error.
            if (calculatorViewModelJavaLangObjectNull) {


                calculatorViewModelCalories = calculatorViewModel.calories;

                // A view model whose calories field is null also drops the edit silently.
                calculatorViewModelCaloriesJavaLangObjectNull = (calculatorViewModelCalories) != (null);
                if (calculatorViewModelCaloriesJavaLangObjectNull) {




                    // The cast does not change the value; getTextString has already turned the
                    // editor content into a String.
                    calculatorViewModelCalories.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Writes edits made in carbsValue into calculatorViewModel.carbs, with the same two null
     * guards as the calories listener. A successful set leads to bit 0x40 and a rebind.
     */
    private InverseBindingListener carbsValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of calculatorViewModel.carbs.get()
            //         is calculatorViewModel.carbs.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(carbsValue);
            // localize variables for thread safety
            // calculatorViewModel != null
            boolean calculatorViewModelJavaLangObjectNull = false;
            // calculatorViewModel
            CalculatorViewModel calculatorViewModel = mCalculatorViewModel;
            // calculatorViewModel.carbs != null
            boolean calculatorViewModelCarbsJavaLangObjectNull = false;
            // calculatorViewModel.carbs
            ObservableField<java.lang.String> calculatorViewModelCarbs = null;



            calculatorViewModelJavaLangObjectNull = (calculatorViewModel) != (null);
            // A null view model skips the write, so the text in carbsValue and the model can
            // differ until the next rebind.
            if (calculatorViewModelJavaLangObjectNull) {


                calculatorViewModelCarbs = calculatorViewModel.carbs;

                calculatorViewModelCarbsJavaLangObjectNull = (calculatorViewModelCarbs) != (null);
                if (calculatorViewModelCarbsJavaLangObjectNull) {




                    // Setting the carbs field notifies its observer with BR._all, so
                    // onChangeCalculatorViewModelCarbs accepts the change.
                    calculatorViewModelCarbs.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies text from fatValue into calculatorViewModel.fat; a set that reaches the field comes
     * back as bit 0x80.
     */
    private InverseBindingListener fatValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of calculatorViewModel.fat.get()
            //         is calculatorViewModel.fat.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(fatValue);
            // localize variables for thread safety
            // calculatorViewModel.fat != null
            boolean calculatorViewModelFatJavaLangObjectNull = false;
            // calculatorViewModel != null
            boolean calculatorViewModelJavaLangObjectNull = false;
            // calculatorViewModel.fat
            ObservableField<java.lang.String> calculatorViewModelFat = null;
            // calculatorViewModel
            CalculatorViewModel calculatorViewModel = mCalculatorViewModel;



            calculatorViewModelJavaLangObjectNull = (calculatorViewModel) != (null);
            // The fat field is read only after the view model is known to be non-null, so an
            // unbound model cannot cause a NullPointerException here.
            if (calculatorViewModelJavaLangObjectNull) {


                calculatorViewModelFat = calculatorViewModel.fat;

                calculatorViewModelFatJavaLangObjectNull = (calculatorViewModelFat) != (null);
                if (calculatorViewModelFatJavaLangObjectNull) {




                    // This write is the only way the fat field is updated from the UI in this
                    // binding.
                    calculatorViewModelFat.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies text from fiberValue into calculatorViewModel.fiber; a set that reaches the field
     * comes back as bit 0x1.
     */
    private InverseBindingListener fiberValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of calculatorViewModel.fiber.get()
            //         is calculatorViewModel.fiber.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(fiberValue);
            // localize variables for thread safety
            // calculatorViewModel
            CalculatorViewModel calculatorViewModel = mCalculatorViewModel;
            // calculatorViewModel != null
            boolean calculatorViewModelJavaLangObjectNull = false;
            // calculatorViewModel.fiber
            ObservableField<java.lang.String> calculatorViewModelFiber = null;
            // calculatorViewModel.fiber != null
            boolean calculatorViewModelFiberJavaLangObjectNull = false;



            calculatorViewModelJavaLangObjectNull = (calculatorViewModel) != (null);
            // If either the view model or its fiber field is null, the fiber edit is discarded.
            if (calculatorViewModelJavaLangObjectNull) {


                calculatorViewModelFiber = calculatorViewModel.fiber;

                calculatorViewModelFiberJavaLangObjectNull = (calculatorViewModelFiber) != (null);
                if (calculatorViewModelFiberJavaLangObjectNull) {




                    calculatorViewModelFiber.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies text from proteinValue into calculatorViewModel.protein; a set that reaches the field
     * comes back as bit 0x2.
     */
    private InverseBindingListener proteinValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of calculatorViewModel.protein.get()
            //         is calculatorViewModel.protein.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(proteinValue);
            // localize variables for thread safety
            // calculatorViewModel
            CalculatorViewModel calculatorViewModel = mCalculatorViewModel;
            // calculatorViewModel.protein != null
            boolean calculatorViewModelProteinJavaLangObjectNull = false;
            // calculatorViewModel != null
            boolean calculatorViewModelJavaLangObjectNull = false;
            // calculatorViewModel.protein
            ObservableField<java.lang.String> calculatorViewModelProtein = null;



            calculatorViewModelJavaLangObjectNull = (calculatorViewModel) != (null);
            if (calculatorViewModelJavaLangObjectNull) {


                calculatorViewModelProtein = calculatorViewModel.protein;

                calculatorViewModelProteinJavaLangObjectNull = (calculatorViewModelProtein) != (null);
                // The protein write happens only when both the model and its protein field exist.
                if (calculatorViewModelProteinJavaLangObjectNull) {




                    calculatorViewModelProtein.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * The saturatedFatValue editor feeds the view model field named satFat, not a field named
     * after the view; a set that reaches it comes back as bit 0x4.
     */
    private InverseBindingListener saturatedFatValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of calculatorViewModel.satFat.get()
            //         is calculatorViewModel.satFat.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(saturatedFatValue);
            // localize variables for thread safety
            // calculatorViewModel != null
            boolean calculatorViewModelJavaLangObjectNull = false;
            // calculatorViewModel.satFat != null
            boolean calculatorViewModelSatFatJavaLangObjectNull = false;
            // calculatorViewModel.satFat
            ObservableField<java.lang.String> calculatorViewModelSatFat = null;
            // calculatorViewModel
            CalculatorViewModel calculatorViewModel = mCalculatorViewModel;



            calculatorViewModelJavaLangObjectNull = (calculatorViewModel) != (null);
            if (calculatorViewModelJavaLangObjectNull) {


                calculatorViewModelSatFat = calculatorViewModel.satFat;

                calculatorViewModelSatFatJavaLangObjectNull = (calculatorViewModelSatFat) != (null);
                if (calculatorViewModelSatFatJavaLangObjectNull) {




                    // Writes the saturated-fat text into satFat, which is observed under local id
                    // 2.
                    calculatorViewModelSatFat.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies text from sugarValue into calculatorViewModel.sugar; a set that reaches the field
     * comes back as bit 0x20.
     */
    private InverseBindingListener sugarValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of calculatorViewModel.sugar.get()
            //         is calculatorViewModel.sugar.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(sugarValue);
            // localize variables for thread safety
            // calculatorViewModel
            CalculatorViewModel calculatorViewModel = mCalculatorViewModel;
            // calculatorViewModel != null
            boolean calculatorViewModelJavaLangObjectNull = false;
            // calculatorViewModel.sugar
            ObservableField<java.lang.String> calculatorViewModelSugar = null;
            // calculatorViewModel.sugar != null
            boolean calculatorViewModelSugarJavaLangObjectNull = false;



            calculatorViewModelJavaLangObjectNull = (calculatorViewModel) != (null);
            if (calculatorViewModelJavaLangObjectNull) {


                calculatorViewModelSugar = calculatorViewModel.sugar;

                calculatorViewModelSugarJavaLangObjectNull = (calculatorViewModelSugar) != (null);
                // The sugar write happens only when both the model and its sugar field exist.
                if (calculatorViewModelSugarJavaLangObjectNull) {




                    calculatorViewModelSugar.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = -1L;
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

    public PartialCalculatorFieldsBindingEnRCAImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree and fills a 28-slot array with slots 0 to 27, using
        // the tag and id tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private PartialCalculatorFieldsBindingEnRCAImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable slots, matching the local field ids 0 to 7 used by
        // updateRegistration and onFieldChange. The argument after fiberValue is passed as null,
        // so the superclass field in that position holds null for this layout.
        super(bindingComponent, root, 8
            , (TextView) bindings[1], (RelativeLayout) bindings[9]
            , (DecimalKeyboardEditText) bindings[2], (TextView) bindings[17]
            , (TextView) bindings[18], (RelativeLayout) bindings[16]
            , (DecimalKeyboardEditText) bindings[5], (TextView) bindings[11]
            , (TextView) bindings[12], (RelativeLayout) bindings[10]
            , (DecimalKeyboardEditText) bindings[3], (TextView) bindings[20]
            , (TextView) bindings[21], (RelativeLayout) bindings[19]
            , (DecimalKeyboardEditText) bindings[6], null, (LinearLayout) bindings[0]
            , (TextView) bindings[26], (TextView) bindings[27]
            , (RelativeLayout) bindings[25], (DecimalKeyboardEditText) bindings[8]
            , (TextView) bindings[14], (TextView) bindings[15]
            , (RelativeLayout) bindings[13], (DecimalKeyboardEditText) bindings[4]
            , (TextView) bindings[23], (TextView) bindings[24]
            , (RelativeLayout) bindings[22], (DecimalKeyboardEditText) bindings[7]
            );
        // Clears the tags that mapBindings used to find these views, leaving each view's tag free
        // for other uses.
        this.caloriesLabel.setTag(null);
        this.caloriesValue.setTag(null);
        this.carbsValue.setTag(null);
        this.fatValue.setTag(null);
        this.fiberValue.setTag(null);
        this.nutritionLayout.setTag(null);
        this.proteinValue.setTag(null);
        this.saturatedFatValue.setTag(null);
        this.sugarValue.setTag(null);
        // Links the root view to this binding object.
        setRootTag(root);
        // Called last, after every view field is assigned, so the first executeBindings finds all
        // views present.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops any other pending bits. Nothing is lost,
                // because every mask in executeBindings includes 0x200, so this one bit re-reads
                // all eight fields and also installs the text watchers.
                mDirtyFlags = 0x200L;
        }
        // Only schedules the pass; views change when executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x200 left by invalidateAll before the
            // first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts only the id BR.calculatorViewModel; any other id returns false and leaves the
        // binding unchanged. A value that is not a CalculatorViewModel makes the cast throw
        // ClassCastException.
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
        // The model is stored before the bit is set, so the rebind this schedules reads the new
        // model. Bit 0x100 is part of every field mask, so all eight fields are re-read and their
        // observers move from the old model's fields to the new one's. With a null model every
        // view gets null text and every observer is removed.
        this.mCalculatorViewModel = CalculatorViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Tells observers of this binding object itself that its calculatorViewModel property
        // changed.
        notifyPropertyChanged(BR.calculatorViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration in executeBindings, and each id
        // matches the dirty bit of the same number. Returning true asks the base class to schedule
        // a rebind, while an unknown id returns false and changes nothing.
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
        // ObservableField.set notifies with property id 0, which is BR._all, so a plain set lands
        // here. Any other property id is ignored and returns false, so no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Sets flag 0, so the next pass re-reads fiber and updates only fiberValue.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCalculatorViewModelProtein(ObservableField<java.lang.String> CalculatorViewModelProtein, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Sets flag 1, so the next pass refreshes only proteinValue.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCalculatorViewModelSatFat(ObservableField<java.lang.String> CalculatorViewModelSatFat, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Sets flag 2 for satFat, which drives saturatedFatValue.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCalculatorViewModelCaloriesLabel(ObservableField<java.lang.String> CalculatorViewModelCaloriesLabel, int fieldId) {
        // caloriesLabel feeds a plain TextView, and the class defines no inverse listener for it,
        // so this handler is its only path to the screen.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Sets flag 3, so the next pass refreshes only caloriesLabel.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCalculatorViewModelCalories(ObservableField<java.lang.String> CalculatorViewModelCalories, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Sets flag 4, so the next pass refreshes caloriesValue.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCalculatorViewModelSugar(ObservableField<java.lang.String> CalculatorViewModelSugar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Sets flag 5, so the next pass refreshes sugarValue.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCalculatorViewModelCarbs(ObservableField<java.lang.String> CalculatorViewModelCarbs, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Sets flag 6, so the next pass refreshes carbsValue.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCalculatorViewModelFat(ObservableField<java.lang.String> CalculatorViewModelFat, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Sets flag 7, so the next pass refreshes fatValue.
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step. A field change that arrives while
        // the views are updating sets fresh bits and triggers another pass instead of being wiped
        // out here.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // calculatorViewModel
        CalculatorViewModel calculatorViewModel = mCalculatorViewModel;
        // calculatorViewModel.fiber
        ObservableField<java.lang.String> calculatorViewModelFiber = null;
        // calculatorViewModel.fiber.get()
        java.lang.String calculatorViewModelFiberGet = null;
        // calculatorViewModel.protein
        ObservableField<java.lang.String> calculatorViewModelProtein = null;
        // calculatorViewModel.protein.get()
        java.lang.String calculatorViewModelProteinGet = null;
        // calculatorViewModel.satFat
        ObservableField<java.lang.String> calculatorViewModelSatFat = null;
        // calculatorViewModel.satFat.get()
        java.lang.String calculatorViewModelSatFatGet = null;
        // calculatorViewModel.caloriesLabel
        ObservableField<java.lang.String> calculatorViewModelCaloriesLabel = null;
        // calculatorViewModel.caloriesLabel.get()
        java.lang.String calculatorViewModelCaloriesLabelGet = null;
        // calculatorViewModel.calories
        ObservableField<java.lang.String> calculatorViewModelCalories = null;
        // calculatorViewModel.calories.get()
        java.lang.String calculatorViewModelCaloriesGet = null;
        // calculatorViewModel.sugar
        ObservableField<java.lang.String> calculatorViewModelSugar = null;
        // calculatorViewModel.sugar.get()
        java.lang.String calculatorViewModelSugarGet = null;
        // calculatorViewModel.carbs
        ObservableField<java.lang.String> calculatorViewModelCarbs = null;
        // calculatorViewModel.carbs.get()
        java.lang.String calculatorViewModelCarbsGet = null;
        // calculatorViewModel.fat
        ObservableField<java.lang.String> calculatorViewModelFat = null;
        // calculatorViewModel.fat.get()
        java.lang.String calculatorViewModelFatGet = null;

        // The mask 0x3ff covers all ten flag bits, so any pending change enters the read phase.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // The mask 0x301 combines fiber (0x1), the view model (0x100) and invalidate-all
            // (0x200). For example, after setCalculatorViewModel the flags are 0x100, and 0x100 &
            // 0x301 = 0x100, which is non-zero, so fiber is re-read. A change to protein alone
            // gives 0x2 & 0x301 = 0, so fiber is skipped.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (calculatorViewModel != null) {
                        // read calculatorViewModel.fiber
                        calculatorViewModelFiber = calculatorViewModel.fiber;
                    }
                    // Registration comes before the read and happens even when the field is null.
                    // A new field object gets an observer under id 0, while null removes the old
                    // one, so changes to a replaced field stop reaching this binding.
                    updateRegistration(0, calculatorViewModelFiber);


                    // A null field leaves the value null, and fiberValue then gets null text.
                    if (calculatorViewModelFiber != null) {
                        // read calculatorViewModel.fiber.get()
                        calculatorViewModelFiberGet = calculatorViewModelFiber.get();
                    }
            }
            // The mask 0x302 combines protein with the model and invalidate-all bits.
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
            // The mask 0x304 combines satFat with the model and invalidate-all bits.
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
            // The mask 0x308 combines caloriesLabel with the model and invalidate-all bits; the
            // value only ever flows from model to view.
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
            // The mask 0x310 combines calories with the model and invalidate-all bits.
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
            // The mask 0x320 combines sugar with the model and invalidate-all bits.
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
            // The mask 0x340 combines carbs with the model and invalidate-all bits.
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
            // The mask 0x380 combines fat with the model and invalidate-all bits.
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
        // Each write phase uses the same mask as its read phase, so a view is only written in a
        // pass where its value was just read. A skipped read therefore never pushes a stale null
        // into a view.
        if ((dirtyFlags & 0x308L) != 0) {

            TextViewBindingAdapter.setText(this.caloriesLabel, calculatorViewModelCaloriesLabelGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            TextViewBindingAdapter.setText(this.caloriesValue, calculatorViewModelCaloriesGet);
        }
        // Watchers are attached only when bit 0x200 is set, which is on the first pass and after
        // each invalidateAll. A later setCalculatorViewModel needs no new watchers, because each
        // listener reads mCalculatorViewModel when it fires.
        if ((dirtyFlags & 0x200L) != 0) {

            // Only the final argument, the attribute-changed listener, is non-null, so the
            // watcher's sole job is to run the inverse listener when the text changes.
            TextViewBindingAdapter.setTextWatcher(this.caloriesValue, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, caloriesValueandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.carbsValue, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, carbsValueandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.fatValue, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, fatValueandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.fiberValue, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, fiberValueandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.proteinValue, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, proteinValueandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.saturatedFatValue, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, saturatedFatValueandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.sugarValue, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, sugarValueandroidTextAttrChanged);
        }
        // From here on, the order of the setText calls is only the order of the views and has no
        // effect on results.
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

            // sugarValue is the last view written; after this pass mDirtyFlags holds only bits set
            // during the pass.
            TextViewBindingAdapter.setText(this.sugarValue, calculatorViewModelSugarGet);
        }
    }
}
