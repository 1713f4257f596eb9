/*
 * Binds the issue help call layout to a Contact and an IssueHelpCallViewModel. The contact
 * supplies the title and subtitle texts through contactMsg1 and contactMsg2. The model only serves
 * the call button: _internalCallbackOnClick reads mViewModel at click time and calls makeCall.
 * Setters and invalidateAll mark bits in mDirtyFlags under synchronized(this) and request a
 * rebind. executeBindings takes and clears those bits and updates only the views they cover: 0x1
 * contact, 0x2 model, 0x4 full rebind.
 */
package com.belvarex.crm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvarex.crm.BR;

public class FragmentIssuesCallBindingImpl extends FragmentIssuesCallBinding implements com.belvarex.crm.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback12;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentIssuesCallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root RelativeLayout, 1 the title, 2 the subtitle and 3 the call
        // button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentIssuesCallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.btnCallNow.setTag(null);
        // The root is kept in this class, since the base class has no field for it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtCallSubtitle.setTag(null);
        this.txtCallTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new com.belvarex.crm.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4, which covers the click listener and, through mask 0x5, both
                // texts.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false and change nothing.
        if (BR.contact == variableId) {
            setContact((com.belvarex.crm.contact.model.Contact) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.belvarex.crm.contact.issue.viewmodel.IssueHelpCallViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContact(@Nullable com.belvarex.crm.contact.model.Contact Contact) {
        this.mContact = Contact;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.contact);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.belvarex.crm.contact.issue.viewmodel.IssueHelpCallViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // No view in executeBindings depends on bit 0x2, so a model change only triggers a
            // pass with no view updates; clicks already read the new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String contactMsg2 = null;
        com.belvarex.crm.contact.model.Contact contact = mContact;
        com.belvarex.crm.contact.issue.viewmodel.IssueHelpCallViewModel viewModel = mViewModel;
        java.lang.String contactMsg1 = null;

        // Mask 0x5 means contact or full rebind. For example, setContact(c) sets 0x1: 0x1 & 0x5 is
        // nonzero, so both texts update, while 0x1 & 0x4 is zero, so the listener is not
        // reattached.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null contact both strings stay null and are still passed to setText
                // below.
                if (contact != null) {
                    // read contact.contactMsg1()
                    contactMsg1 = contact.contactMsg1();
                    // read contact.contactMsg2()
                    contactMsg2 = contact.contactMsg2();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnCallNow.setOnClickListener(mCallback12);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCallSubtitle, contactMsg2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCallTitle, contactMsg1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.belvarex.crm.contact.issue.viewmodel.IssueHelpCallViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click while no model is set does nothing.
        if (viewModelJavaLangObjectNull) {




            viewModel.makeCall();
        }
    }
    /* flag mapping
        flag 0 (0x1L): contact
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
