/*
 * Binds the low-BMI message layout to a LowBmiMessageActivity, so that tapping the confirm button
 * calls the activity's onConfirmClick. The constructor looks up the views once into a five-slot
 * array. setCallbacks records the activity, sets dirty bit 1 and requests a rebind;
 * executeBindings later consumes the dirty bits and installs or clears the click listener. A
 * single OnClickListenerImpl is created lazily and reused, with its target swapped on each rebind.
 */
package com.belvarex.weight.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvarex.weight.BR;
import com.belvarex.weight.R;
import com.belvarex.weight.trackweight.ui.LowBmiMessageActivity;

public class ActivityLowBmiBindingImpl extends ActivityLowBmiBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Maps layout ids to binding-array slots 2 to 4. Slots 0 and 1 hold the root and the
        // confirm button, which are not listed here.
        sparseIntArray.put(R.id.header_background, 2);
        sViewsWithIds.put(R.id.header_text, 3);
        sViewsWithIds.put(R.id.message_text, 4);
    }

    @Nullable
    private OnClickListenerImpl mCallbacksOnConfirmClickAndroidViewViewOnClickListener;
    /**
     * Bit 1 marks a changed callbacks variable and bit 2 a full invalidation. executeBindings acts
     * when either bit is set, which is why it tests against mask 3.
     */
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityLowBmiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityLowBmiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1], (View) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        // invalidateAll replaces -1 at once with bit 2, so the first executeBindings runs the
        // listener step.
        this.mDirtyFlags = -1;
        this.buttonConfirm.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the callbacks id is accepted. Any other id returns false and leaves state
        // unchanged.
        if (BR.callbacks != variableId) {
            return false;
        }
        setCallbacks((LowBmiMessageActivity) variable);
        return variableSet;
    }

    public void setCallbacks(@Nullable LowBmiMessageActivity Callbacks) {
        this.mCallbacks = Callbacks;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.callbacks);
        super.requestRebind();
    }

    protected void executeBindings() {
        long dirtyFlags;
        OnClickListenerImpl onConfirmClickAndroidViewViewOnClickListener;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LowBmiMessageActivity callbacks = this.mCallbacks;
        // Example: after setCallbacks(activity), dirtyFlags is 1 and 1 & 3 is non-zero, so the
        // cached listener is pointed at the activity. With a null activity the listener becomes
        // null and the button loses its handler.
        if ((dirtyFlags & 3) != 0 && callbacks != null) {
            if (this.mCallbacksOnConfirmClickAndroidViewViewOnClickListener == null) {
                onConfirmClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                this.mCallbacksOnConfirmClickAndroidViewViewOnClickListener = onConfirmClickAndroidViewViewOnClickListener;
            } else {
                onConfirmClickAndroidViewViewOnClickListener = this.mCallbacksOnConfirmClickAndroidViewViewOnClickListener;
            }
            onConfirmClickAndroidViewViewOnClickListener = onConfirmClickAndroidViewViewOnClickListener.setValue(callbacks);
        } else {
            onConfirmClickAndroidViewViewOnClickListener = null;
        }
        // Skipped when neither bit is set, so an unrelated rebind leaves the current listener in
        // place.
        if ((dirtyFlags & 3) != 0) {
            this.buttonConfirm.setOnClickListener(onConfirmClickAndroidViewViewOnClickListener);
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private LowBmiMessageActivity value;

        /**
         * Returns this only for a non-null target, so the result can go straight to
         * setOnClickListener.
         */
        public OnClickListenerImpl setValue(LowBmiMessageActivity value2) {
            this.value = value2;
            if (value2 == null) {
                return null;
            }
            return this;
        }

        public void onClick(View arg0) {
            // Depends on setValue having received a non-null activity. executeBindings installs
            // the listener only in that case.
            this.value.onConfirmClick(arg0);
        }
    }
}
