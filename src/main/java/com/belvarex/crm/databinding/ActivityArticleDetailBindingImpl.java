/*
 * Keeps the article detail views in step with an ArticleDetailViewModel's observable fields and
 * sends view events back to it. Each watched field owns one bit in mDirtyFlags: onFieldChange sets
 * that bit when the field notifies, and executeBindings takes and clears the bits, re-reads only
 * the matching fields and pushes their values to the views. Clicks arrive through four callback
 * listeners, each tagged with a source id, and _internalCallbackOnClick routes them to view-model
 * methods. Edits to the title text are written back to the model's articleTitle field. The
 * constructor must end with invalidateAll so that the first pass binds every value and attaches
 * the listeners.
 */
package com.belvarex.crm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.belvarex.crm.BR;
import com.belvarex.crm.R;

public class ActivityArticleDetailBindingImpl extends ActivityArticleDetailBinding implements com.belvarex.crm.generated.callback.OnClickListener.Listener {

    /**
     * No layouts are included, so mapBindings has no included bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views with an id but no binding expression are looked up by id and stored at these
     * bindings-array indexes: 13 is webviewContentDescription, 14 is articlesHelpfulDivider and 15
     * is helpfulContainer, matching the casts in the private constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.webview_content_description, 13);
        sViewsWithIds.put(R.id.articles_helpful_divider, 14);
        sViewsWithIds.put(R.id.helpful_container, 15);
    }
    // views
    @NonNull
    private final android.widget.TextView additionalSupportView;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener helpfulNoClickListener;
    /**
     * Each click listener wraps this binding with a source id that selects a case in
     * _internalCallbackOnClick: 1 helpfulYes, 2 helpfulNo, 3 contactUs, 4 chatWithUs. A new
     * listener needs a matching case there.
     */
    @Nullable
    private final android.view.View.OnClickListener helpfulYesClickListener;
    @Nullable
    private final android.view.View.OnClickListener chatWithUsClickListener;
    @Nullable
    private final android.view.View.OnClickListener contactUsClickListener;
    // listeners
    private InverseBindingListener articleTitleandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the articleTitle view's text changes, once executeBindings has attached it as
        // the text watcher. It copies the current text into viewModel.articleTitle, and drops the
        // edit when the model or that field is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.articleTitle.get()
            //         is viewModel.articleTitle.set((java.lang.String) textString)
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(articleTitle);
            // localize variables for thread safety
            // viewModel
            com.belvarex.crm.article.detail.ArticleDetailViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.articleTitle != null
            boolean viewModelArticleTitleJavaLangObjectNull = false;
            // viewModel.articleTitle
            androidx.databinding.ObservableField<java.lang.String> viewModelArticleTitle = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelArticleTitle = viewModel.getArticleTitle();

                viewModelArticleTitleJavaLangObjectNull = (viewModelArticleTitle) != (null);
                if (viewModelArticleTitleJavaLangObjectNull) {




                    // Setting the field notifies this binding (local field 13, bit 0x2000), which
                    // schedules a rebind that sets the same text back.
                    // TextViewBindingAdapter.setText skips text equal to what the view shows, so
                    // this does not loop.
                    viewModelArticleTitle.set(((java.lang.String) (textString)));
                }
            }
        }
    };

    // General
    private long mDirtyFlags = -1;

    /**
     * mapBindings walks the view tree under root and fills a 16-slot array, indexes 0 to 15, using
     * the views' layout tags and sViewsWithIds.
     */
    public ActivityArticleDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * 14 is the number of observed fields, local ids 0 to 13. bindings[0] is the root
     * NestedScrollView. bindings[10] becomes additionalSupportView, which is kept only in this
     * subclass.
     */
    private ActivityArticleDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 14
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[14]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[11]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[7]
            , (com.belvarex.foundation.ui.view.EmptyRecyclerView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.webkit.WebView) bindings[3]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ProgressBar) bindings[2]
            );
        // The tags were needed only to find the views during mapBindings, so each located view's
        // tag is cleared.
        this.articleTitle.setTag(null);
        this.chatWithUs.setTag(null);
        this.contactUs.setTag(null);
        this.helpfulNo.setTag(null);
        this.helpfulVotesum.setTag(null);
        this.helpfulYes.setTag(null);
        this.additionalSupportView = (android.widget.TextView) bindings[10];
        this.additionalSupportView.setTag(null);
        this.relatedArticlesDivider.setTag(null);
        this.relatedArticlesRecyclerview.setTag(null);
        this.relatedTitle.setTag(null);
        this.scrollview.setTag(null);
        this.webview.setTag(null);
        this.webviewProgressBar.setTag(null);
        // Stores this binding on the root view so the library can find the binding again from that
        // view.
        setRootTag(root);
        // listeners
        helpfulNoClickListener = new com.belvarex.crm.generated.callback.OnClickListener(this, 2);
        // The source ids given here must match the cases in _internalCallbackOnClick: 1 yes, 2 no,
        // 3 contact, 4 chat.
        helpfulYesClickListener = new com.belvarex.crm.generated.callback.OnClickListener(this, 1);
        chatWithUsClickListener = new com.belvarex.crm.generated.callback.OnClickListener(this, 4);
        contactUsClickListener = new com.belvarex.crm.generated.callback.OnClickListener(this, 3);
        // Must come after the listeners are created, because the pass it schedules attaches them
        // under bit 0x8000.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x8000 alone rather than OR-ing it in. Each mask tested in
     * executeBindings includes 0x8000 (for example 0xc001 and 0xe000), so this single bit re-reads
     * every field, rebinds every view and re-attaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, that is, after a change or invalidation and before
     * executeBindings clears the flags; there are no child bindings to check.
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
     * Accepts only BR.viewModel and returns false for any other id, leaving state unchanged. A
     * value that is not an ArticleDetailViewModel fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.belvarex.crm.article.detail.ArticleDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4000 appears in every field mask in executeBindings, so a new model makes the next
     * pass re-read all 14 fields and re-register observers on the new model's fields. It does not
     * set 0x8000, so the text watcher and click listeners are not re-attached; they read
     * mViewModel when they fire.
     */
    @Override
    public void setViewModel(@Nullable com.belvarex.crm.article.detail.ArticleDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        // Tells callbacks watching this binding's viewModel property that it changed, then
        // requestRebind schedules the pass that applies the new model.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Called when an observable registered through updateRegistration notifies; localFieldId is
     * the id given at registration. For example, id 5 is helpfulVoteSum, whose handler sets bit
     * 0x20. A true return asks for a rebind, while unknown ids return false and change nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelWebViewProgressVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelAdditionalSupportVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelArticleTitleContentDescription((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelWebViewProgress((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelRelatedArticlesDividerVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelHelpfulVoteSum((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelChatWithUsVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelWebViewVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelHelpfulNo((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeViewModelArticleTitleVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 10 :
                return onChangeViewModelRelatedArticlesVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 11 :
                return onChangeViewModelContactUsVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 12 :
                return onChangeViewModelHelpfulYes((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 13 :
                return onChangeViewModelArticleTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets bit 1 << localFieldId, here id 0 gives 0x1, and only for BR._all, the id
     * an ObservableField sends when set. Other property ids return false and trigger no rebind.
     */
    private boolean onChangeViewModelWebViewProgressVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelWebViewProgressVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAdditionalSupportVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelAdditionalSupportVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelArticleTitleContentDescription(androidx.databinding.ObservableField<java.lang.String> ViewModelArticleTitleContentDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 3, bit 0x8, holds the progress value. It is separate from id 0, which controls the
     * progress bar's visibility.
     */
    private boolean onChangeViewModelWebViewProgress(androidx.databinding.ObservableField<java.lang.Integer> ViewModelWebViewProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRelatedArticlesDividerVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelRelatedArticlesDividerVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHelpfulVoteSum(androidx.databinding.ObservableField<java.lang.String> ViewModelHelpfulVoteSum, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChatWithUsVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelChatWithUsVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWebViewVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelWebViewVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHelpfulNo(androidx.databinding.ObservableField<java.lang.Integer> ViewModelHelpfulNo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelArticleTitleVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelArticleTitleVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRelatedArticlesVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelRelatedArticlesVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContactUsVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelContactUsVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHelpfulYes(androidx.databinding.ObservableField<java.lang.Integer> ViewModelHelpfulYes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 13 gives bit 0x2000. This field is also the target of the title write-back in the inverse
     * listener.
     */
    private boolean onChangeViewModelArticleTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelArticleTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes the flags and resets them inside one lock, so a change that arrives during this pass
     * sets fresh bits and schedules another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The int locals stay 0 when the model or its field is null. For visibility that means 0,
        // which is View.VISIBLE, and for progress it means 0. The String locals stay null.
        int viewModelWebViewProgressVisibilityViewGONEViewVISIBLE = 0;
        int viewModelAdditionalSupportVisibilityViewGONEViewVISIBLE = 0;
        int viewModelRelatedArticlesDividerVisibilityViewGONEViewVISIBLE = 0;
        java.lang.String viewModelArticleTitleContentDescriptionGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelArticleTitleContentDescription = null;
        int viewModelChatWithUsVisibilityViewGONEViewVISIBLE = 0;
        int viewModelWebViewVisibilityViewGONEViewVISIBLE = 0;
        java.lang.String viewModelHelpfulVoteSumGet = null;
        int viewModelWebViewProgress = 0;
        int viewModelHelpfulNoVal = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelArticleTitle = null;
        java.lang.String viewModelArticleTitleGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelContactUsVisibility = null;
        int viewModelArticleTitleVisibilityViewGONEViewVISIBLE = 0;
        int viewModelRelatedArticlesVisibilityViewGONEViewVISIBLE = 0;
        com.belvarex.crm.article.detail.ArticleDetailViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelWebViewProgressVisibility = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelAdditionalSupportVisibility = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelRelatedArticlesDividerVisibility = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelHelpfulVoteSum = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelChatWithUsVisibility = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelWebViewVisibility = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelWebViewProgressObservableField = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelHelpfulNo = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelArticleTitleVisibility = null;
        int viewModelContactUsVisibilityViewGONEViewVISIBLE = 0;
        int viewModelHelpfulYesVal = 0;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelRelatedArticlesVisibility = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelHelpfulYes = null;

        // 0xffff covers all 16 bits: 14 field bits, the model bit 0x4000 and the full-invalidate
        // bit 0x8000.
        if ((dirtyFlags & 0xffffL) != 0) {


            // Each field block runs when its own bit, the model bit or the invalidate bit is set.
            // For example, 0xc001 is 0x1, 0x4000 and 0x8000.
            if ((dirtyFlags & 0xc001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.webViewProgressVisibility
                        viewModelWebViewProgressVisibility = viewModel.getWebViewProgressVisibility();
                    }
                    // Moves the observer in slot 0 to this field, dropping any observer on a
                    // previous one. When the model is null the field is null and the slot is
                    // unregistered.
                    updateRegistration(0, viewModelWebViewProgressVisibility);


                    if (viewModelWebViewProgressVisibility != null) {
                        // read viewModel.webViewProgressVisibility.get()
                        viewModelWebViewProgressVisibilityViewGONEViewVISIBLE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelWebViewProgressVisibility.get());
                    }
            }
            if ((dirtyFlags & 0xc002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.additionalSupportVisibility
                        viewModelAdditionalSupportVisibility = viewModel.getAdditionalSupportVisibility();
                    }
                    updateRegistration(1, viewModelAdditionalSupportVisibility);


                    if (viewModelAdditionalSupportVisibility != null) {
                        // read viewModel.additionalSupportVisibility.get()
                        viewModelAdditionalSupportVisibilityViewGONEViewVISIBLE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAdditionalSupportVisibility.get());
                    }
            }
            if ((dirtyFlags & 0xc004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.articleTitleContentDescription
                        viewModelArticleTitleContentDescription = viewModel.getArticleTitleContentDescription();
                    }
                    updateRegistration(2, viewModelArticleTitleContentDescription);


                    if (viewModelArticleTitleContentDescription != null) {
                        // read viewModel.articleTitleContentDescription.get()
                        viewModelArticleTitleContentDescriptionGet = viewModelArticleTitleContentDescription.get();
                    }
            }
            if ((dirtyFlags & 0xc008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.webViewProgress
                        viewModelWebViewProgressObservableField = viewModel.getWebViewProgress();
                    }
                    updateRegistration(3, viewModelWebViewProgressObservableField);


                    if (viewModelWebViewProgressObservableField != null) {
                        // read viewModel.webViewProgress.get()
                        viewModelWebViewProgress = androidx.databinding.ViewDataBinding.safeUnbox(viewModelWebViewProgressObservableField.get());
                    }
            }
            if ((dirtyFlags & 0xc010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.relatedArticlesDividerVisibility
                        viewModelRelatedArticlesDividerVisibility = viewModel.getRelatedArticlesDividerVisibility();
                    }
                    updateRegistration(4, viewModelRelatedArticlesDividerVisibility);


                    if (viewModelRelatedArticlesDividerVisibility != null) {
                        // read viewModel.relatedArticlesDividerVisibility.get()
                        viewModelRelatedArticlesDividerVisibilityViewGONEViewVISIBLE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRelatedArticlesDividerVisibility.get());
                    }
            }
            if ((dirtyFlags & 0xc020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.helpfulVoteSum
                        viewModelHelpfulVoteSum = viewModel.getHelpfulVoteSum();
                    }
                    updateRegistration(5, viewModelHelpfulVoteSum);


                    if (viewModelHelpfulVoteSum != null) {
                        // read viewModel.helpfulVoteSum.get()
                        viewModelHelpfulVoteSumGet = viewModelHelpfulVoteSum.get();
                    }
            }
            if ((dirtyFlags & 0xc040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.chatWithUsVisibility
                        viewModelChatWithUsVisibility = viewModel.getChatWithUsVisibility();
                    }
                    updateRegistration(6, viewModelChatWithUsVisibility);


                    if (viewModelChatWithUsVisibility != null) {
                        // read viewModel.chatWithUsVisibility.get()
                        viewModelChatWithUsVisibilityViewGONEViewVISIBLE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelChatWithUsVisibility.get());
                    }
            }
            if ((dirtyFlags & 0xc080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.webViewVisibility
                        viewModelWebViewVisibility = viewModel.getWebViewVisibility();
                    }
                    updateRegistration(7, viewModelWebViewVisibility);


                    if (viewModelWebViewVisibility != null) {
                        // read viewModel.webViewVisibility.get()
                        viewModelWebViewVisibilityViewGONEViewVISIBLE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelWebViewVisibility.get());
                    }
            }
            if ((dirtyFlags & 0xc100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.helpfulNo
                        viewModelHelpfulNo = viewModel.getHelpfulNo();
                    }
                    updateRegistration(8, viewModelHelpfulNo);


                    if (viewModelHelpfulNo != null) {
                        // read viewModel.helpfulNo.get()
                        viewModelHelpfulNoVal = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHelpfulNo.get());
                    }
            }
            if ((dirtyFlags & 0xc200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.articleTitleVisibility
                        viewModelArticleTitleVisibility = viewModel.getArticleTitleVisibility();
                    }
                    updateRegistration(9, viewModelArticleTitleVisibility);


                    if (viewModelArticleTitleVisibility != null) {
                        // read viewModel.articleTitleVisibility.get()
                        viewModelArticleTitleVisibilityViewGONEViewVISIBLE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelArticleTitleVisibility.get());
                    }
            }
            if ((dirtyFlags & 0xc400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.relatedArticlesVisibility
                        viewModelRelatedArticlesVisibility = viewModel.getRelatedArticlesVisibility();
                    }
                    updateRegistration(10, viewModelRelatedArticlesVisibility);


                    if (viewModelRelatedArticlesVisibility != null) {
                        // read viewModel.relatedArticlesVisibility.get()
                        viewModelRelatedArticlesVisibilityViewGONEViewVISIBLE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRelatedArticlesVisibility.get());
                    }
            }
            if ((dirtyFlags & 0xc800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.contactUsVisibility
                        viewModelContactUsVisibility = viewModel.getContactUsVisibility();
                    }
                    updateRegistration(11, viewModelContactUsVisibility);


                    if (viewModelContactUsVisibility != null) {
                        // read viewModel.contactUsVisibility.get()
                        viewModelContactUsVisibilityViewGONEViewVISIBLE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelContactUsVisibility.get());
                    }
            }
            // Id 12 gives 0x1000, so with the model and invalidate bits the mask is 0xd000.
            if ((dirtyFlags & 0xd000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.helpfulYes
                        viewModelHelpfulYes = viewModel.getHelpfulYes();
                    }
                    updateRegistration(12, viewModelHelpfulYes);


                    if (viewModelHelpfulYes != null) {
                        // read viewModel.helpfulYes.get()
                        viewModelHelpfulYesVal = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHelpfulYes.get());
                    }
            }
            // Id 13 gives 0x2000, so the mask is 0xe000.
            if ((dirtyFlags & 0xe000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.articleTitle
                        viewModelArticleTitle = viewModel.getArticleTitle();
                    }
                    updateRegistration(13, viewModelArticleTitle);


                    if (viewModelArticleTitle != null) {
                        // read viewModel.articleTitle.get()
                        viewModelArticleTitleGet = viewModelArticleTitle.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xe000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.articleTitle, viewModelArticleTitleGet);
        }
        // The content description is only applied when getBuildSdkInt() reports API level 4 or
        // higher.
        if ((dirtyFlags & 0xc004L) != 0) {

            if (getBuildSdkInt() >= 4) {
                this.articleTitle.setContentDescription(viewModelArticleTitleContentDescriptionGet);
            }
        }
        if ((dirtyFlags & 0xc200L) != 0) {

            this.articleTitle.setVisibility(viewModelArticleTitleVisibilityViewGONEViewVISIBLE);
        }
        // Runs only on full invalidation, which the constructor triggers once. It attaches the
        // title text watcher that drives the write-back, and the four click listeners.
        if ((dirtyFlags & 0x8000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.articleTitle, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, articleTitleandroidTextAttrChanged);
            this.chatWithUs.setOnClickListener(chatWithUsClickListener);
            this.contactUs.setOnClickListener(contactUsClickListener);
            this.helpfulNo.setOnClickListener(helpfulNoClickListener);
            this.helpfulYes.setOnClickListener(helpfulYesClickListener);
        }
        if ((dirtyFlags & 0xc040L) != 0) {

            this.chatWithUs.setVisibility(viewModelChatWithUsVisibilityViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc800L) != 0) {

            this.contactUs.setVisibility(viewModelContactUsVisibilityViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc100L) != 0) {

            // The helpfulNo field holds an int passed straight to setImageResource, so it must be
            // a drawable resource id. The same applies to helpfulYes below.
            this.helpfulNo.setImageResource(viewModelHelpfulNoVal);
        }
        if ((dirtyFlags & 0xc020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.helpfulVotesum, viewModelHelpfulVoteSumGet);
        }
        if ((dirtyFlags & 0xd000L) != 0) {

            this.helpfulYes.setImageResource(viewModelHelpfulYesVal);
        }
        if ((dirtyFlags & 0xc002L) != 0) {

            this.additionalSupportView.setVisibility(viewModelAdditionalSupportVisibilityViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc010L) != 0) {

            this.relatedArticlesDivider.setVisibility(viewModelRelatedArticlesDividerVisibilityViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc400L) != 0) {

            // A single field, relatedArticlesVisibility, controls both the related-articles list
            // and its title, so they always show and hide together.
            this.relatedArticlesRecyclerview.setVisibility(viewModelRelatedArticlesVisibilityViewGONEViewVISIBLE);
            this.relatedTitle.setVisibility(viewModelRelatedArticlesVisibilityViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc080L) != 0) {

            this.webview.setVisibility(viewModelWebViewVisibilityViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc008L) != 0) {

            // Progress and the bar's visibility come from separate fields (ids 3 and 0) and are
            // bound independently.
            this.webviewProgressBar.setProgress(viewModelWebViewProgress);
        }
        if ((dirtyFlags & 0xc001L) != 0) {

            this.webviewProgressBar.setVisibility(viewModelWebViewProgressVisibilityViewGONEViewVISIBLE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // viewModel
        com.belvarex.crm.article.detail.ArticleDetailViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is the id given to the listener in the constructor. Each case reads the model
        // captured above, and when it is null the click is ignored.
        switch(sourceId) {
            case 2: {
                // viewModel.onHelpfulNoClicked()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Called on the thread that delivered the click. The model handles the vote;
                    // this binding sees any visible effect only through the model's observable
                    // fields, such as the thumb image resources and the vote sum.
                    viewModel.onHelpfulNoClicked();
                }
                break;
            }
            case 1: {
                // viewModel.onHelpfulYesClicked()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onHelpfulYesClicked();
                }
                break;
            }
            case 4: {
                // viewModel.chatWithUs()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Only chatWithUs and contactUs are wired here; whether the buttons can be
                    // seen depends on chatWithUsVisibility and contactUsVisibility.
                    viewModel.chatWithUs();
                }
                break;
            }
            case 3: {
                // viewModel.contactUs()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.contactUs();
                }
                break;
            }
        }
    }
}
