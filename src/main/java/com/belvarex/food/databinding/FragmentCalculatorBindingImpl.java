/*
 * Keeps the calculator screen's views in step with a CalculatorViewModel in both directions. Model
 * changes arrive through onFieldChange or setCalculatorViewModel, and each sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings later snapshots those bits, clears them,
 * re-reads only the affected observables and pushes their values into the views. Text typed into
 * the food name and serving size fields flows back into the model's ObservableFields through two
 * inverse listeners. The included calculator-fields layout is held as a nested binding that gets
 * the same model and is invalidated and executed along with this one. Every read or write of
 * mDirtyFlags in these methods is synchronized on the binding.
 */
package com.belvarex.food.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.belvarex.food.BR;
import com.belvarex.food.R;
import com.belvarex.food.calculator.viewmodel.CalculatorViewModel;

public class FragmentCalculatorBindingImpl extends FragmentCalculatorBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout maps to ten binding slots. Slot 7 holds the binding of
        // partial_calculator_fields, which is included inside the view at slot 2 (the covertag
        // LinearLayout).
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(2, 
            new String[] {"partial_calculator_fields"},
            new int[] {7},
            new int[] {R.layout.partial_calculator_fields});
        // The two label views are found by id rather than by binding tag and take slots 8 and 9;
        // nothing is bound to them, so they are only exposed as fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.serving_size_label, 8);
        sViewsWithIds.put(R.id.name_food_label, 9);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * Binding of the included layout; it receives this binding's view model and is executed at the
     * end of each executeBindings pass.
     */
    private final com.belvarex.food.databinding.PartialCalculatorFieldsBinding mboundView2;
    // listeners
    private OnClickListenerImpl mCalculatorViewModelHandleCreateFoodButtonAndroidViewViewOnClickListener;
    /**
     * Click listeners are created once and reused; each rebind only swaps the view model they
     * forward to.
     */
    private OnClickListenerImpl1 mCalculatorViewModelShowServingsDialogAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers

    private InverseBindingListener nameFoodValueandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the food name text changes: reads the current text and writes it into
        // foodName, and does nothing if the model or that field is null at that moment. Writing
        // foodName triggers onFieldChange and a rebind, but TextViewBindingAdapter.setText leaves
        // the view untouched when its text already matches, so the round trip stops there.
        @Override
        public void onChange() {
            // Inverse of calculatorViewModel.foodName.get()
            //         is calculatorViewModel.foodName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameFoodValue);
            // calculatorViewModel != null
            boolean calculatorViewModelJavaLangObjectNull = false;
            // calculatorViewModel.foodName != null
            boolean calculatorViewModelFoodNameJavaLangObjectNull = false;
            // calculatorViewModel
            CalculatorViewModel calculatorViewModel = mCalculatorViewModel;



            calculatorViewModelJavaLangObjectNull = (calculatorViewModel) != (null);
            if (calculatorViewModelJavaLangObjectNull) {


                calculatorViewModelFoodNameJavaLangObjectNull = (calculatorViewModel.foodName) != (null);
                if (calculatorViewModelFoodNameJavaLangObjectNull) {




                    calculatorViewModel.foodName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for the serving size text: the text is copied into servings only when both the
     * model and that field exist.
     */
    private InverseBindingListener servingSizeValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of calculatorViewModel.servings.get()
            //         is calculatorViewModel.servings.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(servingSizeValue);
            // calculatorViewModel.servings != null
            boolean calculatorViewModelServingsJavaLangObjectNull = false;
            // calculatorViewModel != null
            boolean calculatorViewModelJavaLangObjectNull = false;
            // calculatorViewModel
            CalculatorViewModel calculatorViewModel = mCalculatorViewModel;



            calculatorViewModelJavaLangObjectNull = (calculatorViewModel) != (null);
            if (calculatorViewModelJavaLangObjectNull) {


                calculatorViewModelServingsJavaLangObjectNull = (calculatorViewModel.servings) != (null);
                if (calculatorViewModelServingsJavaLangObjectNull) {




                    calculatorViewModel.servings.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    // dirty flag
    private  long mDirtyFlags = -1L;

    /**
     * Maps the inflated root into ten slots using the include and id tables above. The flag field
     * starts at -1, but the private constructor's invalidateAll call replaces it with 0x80 before
     * any binding pass runs.
     */
    public FragmentCalculatorBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Slot layout: 0 root, 1 pointsCoin, 2 covertag, 3 servingSizeValue, 4 nameFoodValue, 5
     * createfoodbutton, 6 calculatorDisclaimer, 7 included binding, 8 and 9 the labels. The 6
     * passed to super is the number of observables this binding can watch, ids 0 to 5.
     */
    private FragmentCalculatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (com.belvarex.food.common.util.FoodNameEditText) bindings[4]
            , (com.belvarex.foundation.ui.view.PointsCoin) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding tags used to locate these views during mapping; the two labels were
        // found by id and are left alone.
        this.calculatorDisclaimer.setTag(null);
        this.covertag.setTag(null);
        this.createfoodbutton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.belvarex.food.databinding.PartialCalculatorFieldsBinding) bindings[7];
        // Registers the include as contained by this binding, so its rebind requests are routed
        // through this binding.
        setContainedBinding(this.mboundView2);
        this.nameFoodValue.setTag(null);
        this.pointsCoin.setTag(null);
        this.servingSizeValue.setTag(null);
        // Marks the root as belonging to this binding so the binding can be looked up from the
        // view later.
        setRootTag(root);
        // Forces a complete first pass, including attaching the text watchers.
        invalidateAll();
    }

    /**
     * Setting only 0x80 is enough to refresh everything, because every mask in executeBindings
     * includes 0x80; for example, 0xc1 is 0x80 | 0x40 | 0x1, so each branch runs. The watcher
     * branch, whose mask is 0x80 alone, runs only after this call. The include is invalidated too
     * before a rebind is scheduled.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        mboundView2.invalidateAll();
        requestRebind();
    }

    /**
     * Bindings are pending when any local flag is set or the included binding still has work; the
     * lock covers only the read of this binding's own flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only BR.calculatorViewModel is recognised; any other id is ignored and returns false, so
     * callers can tell the layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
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
     * A new model sets flag 0x40, which is part of every data mask, so the next pass re-reads
     * every observable from it and re-registers to its fields; a null model resets all bound
     * values to their defaults.
     */
    @Override
    public void setCalculatorViewModel(CalculatorViewModel CalculatorViewModel) {
        this.mCalculatorViewModel = CalculatorViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.calculatorViewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the id passed to updateRegistration in executeBindings, 0 to 5 for the six
     * observables; returning false tells the base class that no rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCalculatorViewModelShowDisclaimer((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeCalculatorViewModelServings((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeCalculatorViewModelFoodName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeCalculatorViewModelPointsCoin((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeCalculatorViewModelCreateButtonText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeCalculatorViewModelIsCreateButtonEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCalculatorViewModelShowDisclaimer(androidx.databinding.ObservableInt CalculatorViewModelShowDisclaimer, int fieldId) {
        // Only a whole-value change (BR._all, which the observable's set reports) marks the flag;
        // any other field id is ignored and returns false. The five handlers below follow the same
        // pattern with bits 0x2 to 0x20.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCalculatorViewModelServings(androidx.databinding.ObservableField<java.lang.String> CalculatorViewModelServings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCalculatorViewModelFoodName(androidx.databinding.ObservableField<java.lang.String> CalculatorViewModelFoodName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCalculatorViewModelPointsCoin(androidx.databinding.ObservableField<java.lang.String> CalculatorViewModelPointsCoin, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCalculatorViewModelCreateButtonText(androidx.databinding.ObservableField<java.lang.String> CalculatorViewModelCreateButtonText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCalculatorViewModelIsCreateButtonEnabled(androidx.databinding.ObservableBoolean CalculatorViewModelIsCreateButtonEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change that arrives while views are
        // being updated is kept for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl calculatorViewModelHandleCreateFoodButtonAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 calculatorViewModelShowServingsDialogAndroidViewViewOnClickListener = null;
        int calculatorViewModelShowDisclaimerGet = 0;
        java.lang.String calculatorViewModelServingsGet = null;
        androidx.databinding.ObservableField<java.lang.String> calculatorViewModelServings = null;
        androidx.databinding.ObservableInt calculatorViewModelShowDisclaimer = null;
        java.lang.String calculatorViewModelFoodNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> calculatorViewModelFoodName = null;
        java.lang.String calculatorViewModelPointsCoinGet = null;
        androidx.databinding.ObservableField<java.lang.String> calculatorViewModelPointsCoin = null;
        java.lang.String calculatorViewModelCreateButtonTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> calculatorViewModelCreateButtonText = null;
        boolean calculatorViewModelIsCreateButtonEnabledGet = false;
        androidx.databinding.ObservableBoolean calculatorViewModelIsCreateButtonEnabled = null;
        // The model is read once into a local, so every step of this pass works on the same
        // instance even if setCalculatorViewModel runs meanwhile.
        com.belvarex.food.calculator.viewmodel.CalculatorViewModel calculatorViewModel = mCalculatorViewModel;

        // 0xff covers all eight flags. If none is set, the read phase is skipped, no apply branch
        // below matches, and only the include is executed.
        if ((dirtyFlags & 0xffL) != 0) {


            // Listeners depend only on the model itself, so they are refreshed on flags 6 and 7
            // but not on observable changes. With a null model they stay null, and the views lose
            // their click handlers.
            if ((dirtyFlags & 0xc0L) != 0) {

                        if (calculatorViewModel != null) {
                            // cached click listeners, rebound to the current view model
                            if (mCalculatorViewModelHandleCreateFoodButtonAndroidViewViewOnClickListener == null) {
                                mCalculatorViewModelHandleCreateFoodButtonAndroidViewViewOnClickListener = new OnClickListenerImpl();
                            }
                            calculatorViewModelHandleCreateFoodButtonAndroidViewViewOnClickListener = mCalculatorViewModelHandleCreateFoodButtonAndroidViewViewOnClickListener.setValue(calculatorViewModel);
                            if (mCalculatorViewModelShowServingsDialogAndroidViewViewOnClickListener == null) {
                                mCalculatorViewModelShowServingsDialogAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                            }
                            calculatorViewModelShowServingsDialogAndroidViewViewOnClickListener = mCalculatorViewModelShowServingsDialogAndroidViewViewOnClickListener.setValue(calculatorViewModel);
                        }
            }
            if ((dirtyFlags & 0xc1L) != 0) {

                        if (calculatorViewModel != null) {
                            // read CalculatorViewModel.showDisclaimer
                            calculatorViewModelShowDisclaimer = calculatorViewModel.showDisclaimer;
                        }
                        // Re-subscribes local field 0 to the current model's showDisclaimer, or
                        // drops the subscription when it is null, so later changes to it reach
                        // onFieldChange with id 0.
                        updateRegistration(0, calculatorViewModelShowDisclaimer);


                        // When a field is missing, the defaults declared above stay in place:
                        // visibility 0 (View.VISIBLE), text null, enabled false.
                        if (calculatorViewModelShowDisclaimer != null) {
                            // read CalculatorViewModel.showDisclaimer.get()
                            calculatorViewModelShowDisclaimerGet = calculatorViewModelShowDisclaimer.get();
                        }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                        if (calculatorViewModel != null) {
                            // read CalculatorViewModel.servings
                            calculatorViewModelServings = calculatorViewModel.servings;
                        }
                        // Same registration step for servings under id 1; ids 2 to 5 follow for
                        // foodName, pointsCoin, createButtonText and isCreateButtonEnabled.
                        updateRegistration(1, calculatorViewModelServings);


                        if (calculatorViewModelServings != null) {
                            // read CalculatorViewModel.servings.get()
                            calculatorViewModelServingsGet = calculatorViewModelServings.get();
                        }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                        if (calculatorViewModel != null) {
                            // read CalculatorViewModel.foodName
                            calculatorViewModelFoodName = calculatorViewModel.foodName;
                        }
                        updateRegistration(2, calculatorViewModelFoodName);


                        if (calculatorViewModelFoodName != null) {
                            // read CalculatorViewModel.foodName.get()
                            calculatorViewModelFoodNameGet = calculatorViewModelFoodName.get();
                        }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                        if (calculatorViewModel != null) {
                            // read CalculatorViewModel.pointsCoin
                            calculatorViewModelPointsCoin = calculatorViewModel.pointsCoin;
                        }
                        updateRegistration(3, calculatorViewModelPointsCoin);


                        if (calculatorViewModelPointsCoin != null) {
                            // read CalculatorViewModel.pointsCoin.get()
                            calculatorViewModelPointsCoinGet = calculatorViewModelPointsCoin.get();
                        }
            }
            // Example: createButtonText.set("Save") sets flag 0x10. Only this branch and the
            // matching apply branch with mask 0xd0 run, so just the button text is refreshed.
            if ((dirtyFlags & 0xd0L) != 0) {

                        if (calculatorViewModel != null) {
                            // read CalculatorViewModel.createButtonText
                            calculatorViewModelCreateButtonText = calculatorViewModel.createButtonText;
                        }
                        updateRegistration(4, calculatorViewModelCreateButtonText);


                        if (calculatorViewModelCreateButtonText != null) {
                            // read CalculatorViewModel.createButtonText.get()
                            calculatorViewModelCreateButtonTextGet = calculatorViewModelCreateButtonText.get();
                        }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                        if (calculatorViewModel != null) {
                            // read CalculatorViewModel.isCreateButtonEnabled
                            calculatorViewModelIsCreateButtonEnabled = calculatorViewModel.isCreateButtonEnabled;
                        }
                        updateRegistration(5, calculatorViewModelIsCreateButtonEnabled);


                        if (calculatorViewModelIsCreateButtonEnabled != null) {
                            // read CalculatorViewModel.isCreateButtonEnabled.get()
                            calculatorViewModelIsCreateButtonEnabledGet = calculatorViewModelIsCreateButtonEnabled.get();
                        }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc0L) != 0) {

            // The include receives the same model, so its own bindings follow it.
            this.createfoodbutton.setOnClickListener(calculatorViewModelHandleCreateFoodButtonAndroidViewViewOnClickListener);
            this.mboundView2.setCalculatorViewModel(calculatorViewModel);
                    this.servingSizeValue.setOnClickListener(calculatorViewModelShowServingsDialogAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The int goes straight to setVisibility, so showDisclaimer must hold View.VISIBLE,
            // INVISIBLE or GONE.
            this.calculatorDisclaimer.setVisibility(calculatorViewModelShowDisclaimerGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createfoodbutton, calculatorViewModelCreateButtonTextGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            this.createfoodbutton.setEnabled(calculatorViewModelIsCreateButtonEnabledGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameFoodValue, calculatorViewModelFoodNameGet);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Text watchers are attached only on a full invalidation (flag 0x80). Their listeners
            // read mCalculatorViewModel when the text changes, so swapping the model needs no new
            // watcher.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameFoodValue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameFoodValueandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.servingSizeValue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, servingSizeValueandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // The points text is applied through the static setPointsCoinUpdate method on
            // CalculatorViewModel rather than through a setter on the view.
            com.belvarex.food.calculator.viewmodel.CalculatorViewModel.setPointsCoinUpdate(this.pointsCoin, calculatorViewModelPointsCoinGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.servingSizeValue, calculatorViewModelServingsGet);
        }
        // Runs the included binding's pending work after this binding's own views have been
        // updated.
        executeBindingsOn(mboundView2);
    }
    // Listener Stub Implementations
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.belvarex.food.calculator.viewmodel.CalculatorViewModel value;
        /**
         * Returns null for a null model, so the view is left with no listener when there is no
         * model to forward to.
         */
        public OnClickListenerImpl setValue(com.belvarex.food.calculator.viewmodel.CalculatorViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to handleCreateFoodButton on the model last passed to setValue.
            this.value.handleCreateFoodButton(arg0); 
        }
    }
    /**
     * Same wrapper for the serving size field; its clicks are forwarded to the model's
     * showServingsDialog.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.belvarex.food.calculator.viewmodel.CalculatorViewModel value;
        public OnClickListenerImpl1 setValue(com.belvarex.food.calculator.viewmodel.CalculatorViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showServingsDialog(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): calculatorViewModel.showDisclaimer
        flag 1 (0x2L): calculatorViewModel.servings
        flag 2 (0x4L): calculatorViewModel.foodName
        flag 3 (0x8L): calculatorViewModel.pointsCoin
        flag 4 (0x10L): calculatorViewModel.createButtonText
        flag 5 (0x20L): calculatorViewModel.isCreateButtonEnabled
        flag 6 (0x40L): calculatorViewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
