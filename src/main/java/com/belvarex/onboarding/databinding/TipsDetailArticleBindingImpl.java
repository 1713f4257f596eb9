/*
 * Fills an article card from a TipsDetailArticleViewModel: a title resource, an image resource and
 * a click handler on the whole CardView. The model exposes no observables (the local field count
 * is 0), so only setViewModel (bit 0x1) or invalidateAll (bit 0x2) can mark the binding dirty.
 * executeBindings takes and clears the bits under the lock and, when either bit is set, applies
 * all three values together. Changing the title or image inside an already-bound model does not
 * refresh the card until setViewModel or invalidateAll is called again.
 */
package com.belvarex.onboarding.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvarex.onboarding.BR;

public class TipsDetailArticleBindingImpl extends TipsDetailArticleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Without id-mapped views, mapBindings finds all three views through their binding tags.
        sViewsWithIds = null;
    }

    // views
    private final CardView mboundView0;
    // variables
    private OnClickListenerImpl mViewModelOnClickAndroidViewViewOnClickListener;

    /**
     * Pending-work bits; the constructor's invalidateAll replaces this starting value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public TipsDetailArticleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the CardView root at 0, the image at 1 and the title at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TipsDetailArticleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, matching an onFieldChange that never requests a rebind.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.articleImage.setTag(null);
        this.articleTitle.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 falls inside mask 0x3, so a full invalidate reapplies every value.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable id is refused with false; a value of the wrong type fails at the
        // cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.belvarex.onboarding.tips.model.TipsDetailArticleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.belvarex.onboarding.tips.model.TipsDetailArticleViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x1 also falls inside 0x3, so a new model reapplies the title, image and listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is ever registered with updateRegistration, so no field change can occur and the
        // answer is always false.
        switch (localFieldId) {
            case 0:
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing the flags together means a setViewModel during this pass leaves
            // its bit set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The title and image are resource ids that default to 0 when no model is bound, and the
        // listener then stays null.
        int viewModelImage = 0;
        com.belvarex.onboarding.tips.model.TipsDetailArticleViewModel viewModel = mViewModel;
        int viewModelTitle = 0;
        OnClickListenerImpl viewModelOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {


                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.image
                    viewModelImage = viewModel.getImage();
                    // read viewModel::onClick
                    viewModelOnClickAndroidViewViewOnClickListener = (((mViewModelOnClickAndroidViewViewOnClickListener == null) ? (mViewModelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The image is a drawable resource id.
            this.articleImage.setImageResource(viewModelImage);
            // The int overload of setText treats the value as a string resource id, not as a
            // number to display.
            this.articleTitle.setText(viewModelTitle);
            // A null listener, as when no model is bound, removes click handling from the card.
            this.mboundView0.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        /**
         * Model that receives the card's clicks through onClick.
         */
        private com.belvarex.onboarding.tips.model.TipsDetailArticleViewModel value;

        public OnClickListenerImpl setValue(com.belvarex.onboarding.tips.model.TipsDetailArticleViewModel value) {
            this.value = value;
            // Returns null for a null model so the card gets no listener instead of one that would
            // dereference null.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Only reached after a non-null setValue, since a null model yields no attached
            // holder.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
