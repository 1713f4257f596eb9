/*
 * Keeps the views of a tutorial showcase overlay in step with a ShowcaseViewModel. It places the
 * content box and its up and down pointer arrows, hands the highlighted targets to a TargetView,
 * and fills the title, message, skip and call-to-action texts and sets their visibility. Changes
 * arrive through setViewModel, invalidateAll or six ObservableInt fields registered under local
 * ids 0 to 5; each ORs a bit into the shared mDirtyFlags word and asks for a rebind.
 * executeBindings later takes and clears that word under the object lock, derives values only for
 * the dirty groups, and writes just the views those groups affect. Two small listener classes
 * forward clicks to the view model's skip and dismiss handlers.
 */
package com.belvarex.tutorial.databinding;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belvarex.foundation.ui.widget.BindingAdaptersKt;
import com.belvarex.foundation_util.ContextExtensionsKt;
import com.belvarex.tutorial.BR;
import com.belvarex.tutorial.R;
import com.belvarex.tutorial.model.TutorialStep;
import com.belvarex.tutorial.showcase.ShowcaseViewModel;
import com.belvarex.tutorial.showcase.TargetView;
import com.belvarex.tutorial.showcase.TutorialTarget;

import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

/**
 * The bits of mDirtyFlags are: 0x1 content bottom margin, 0x2 down pointer margin, 0x4 content top
 * margin, 0x8 vertical gravity, 0x10 horizontal gravity, 0x20 up pointer margin, 0x40 a new view
 * model, and 0x100 a full refresh. Every mask tested in executeBindings includes 0x100, so a full
 * refresh rewrites every bound view. Higher bits are added only to the local copy during a pass,
 * to pick branches such as 0x800 versus 0x1000 for the message source.
 */
public class ShowcaseContentBindingImpl extends ShowcaseContentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 11 and 12 have ids but no bound expressions, so mapBindings finds them by id.
        // Slots 0 to 10 hold the views that receive bound values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.compose_content_view, 11);
        sViewsWithIds.put(R.id.page, 12);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    // listeners
    private OnClickListenerImpl mViewModelOnSkipAndroidViewViewOnClickListener;
    /**
     * The dismiss listener is cached like the skip listener above it: kept across passes and
     * re-pointed at each new model.
     */
    private OnClickListenerImpl1 mViewModelOnDismissAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with 0x100, so
     * the first pass is a full refresh.
     */
    private long mDirtyFlags = -1L;

    public ShowcaseContentBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a 13-slot array indexed by slot number. It has
        // to run before super can use the array, which is why the public constructor delegates
        // here through this(...).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ShowcaseContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable fields this binding can track, matching local ids 0 to
        // 5 used by updateRegistration and onFieldChange. Each cast must agree with the view type
        // in that slot, or construction fails with ClassCastException.
        super(bindingComponent, root, 6
            , (ComposeView) bindings[11]
            , (CoordinatorLayout) bindings[2]
            , (ImageView) bindings[4]
            , (TextView) bindings[12]
            , (TargetView) bindings[1]
            , (LinearLayout) bindings[5]
            , (ImageButton) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[6]
            , (ImageView) bindings[3]
            );
        // Clears the tags that marked these views for mapBindings once they have been located.
        this.contentBox.setTag(null);
        this.downPointer.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.targetView.setTag(null);
        this.tutorialCard.setTag(null);
        this.tutorialClose.setTag(null);
        this.tutorialCta.setTag(null);
        this.tutorialMessage.setTag(null);
        this.tutorialSkip.setTag(null);
        this.tutorialTitle.setTag(null);
        this.upPointer.setTag(null);
        // setRootTag attaches this binding to the root view so it can be found from that view
        // later.
        setRootTag(root);
        // Marks a full refresh and schedules the first pass, so every bound view is written once,
        // including the card margins that only a full refresh sets.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x100. Any pending bits are subsumed, because every mask checked in
     * executeBindings includes 0x100.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Any nonzero bit, including the full-refresh bit, means executeBindings still has work to do.
     * The lock is the same one every writer of mDirtyFlags takes.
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
     * Only BR.viewModel is accepted. For any other id nothing changes, and false tells the caller
     * that this layout has no such variable. A non-null object that is not a ShowcaseViewModel
     * fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ShowcaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ShowcaseViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x40 makes the next pass re-read every view-model property and re-register all
            // six observable fields, since each field mask (0x141, 0x142 and so on) includes it.
            mDirtyFlags |= 0x40L;
        }
        // notifyPropertyChanged lets observers of this binding learn that the model changed before
        // the rebind runs.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration in executeBindings: 0 bottom margin, 1
     * down pointer margin, 2 top margin, 3 vertical gravity, 4 horizontal gravity, 5 up pointer
     * margin. A true result makes the base class schedule a rebind; unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContentBottomMargin((ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelDownPointerMargin((ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelContentTopMargin((ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelContentVerticalGravity((ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelContentHorizontalGravity((ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelUpPointerMargin((ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Each of the six handlers sets only its own bit, so the next pass rewrites just the dependent
     * view property. It reacts to BR._all, the id an ObservableInt sends when its value is set,
     * and returns false for other ids.
     */
    private boolean onChangeViewModelContentBottomMargin(ObservableInt viewModelContentBottomMargin, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDownPointerMargin(ObservableInt viewModelDownPointerMargin, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentTopMargin(ObservableInt viewModelContentTopMargin, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentVerticalGravity(ObservableInt viewModelContentVerticalGravity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentHorizontalGravity(ObservableInt viewModelContentHorizontalGravity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUpPointerMargin(ObservableInt viewModelUpPointerMargin, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in three stages: read and register the view-model values whose groups are dirty,
     * resolve texts, visibility and margins from them, then write only the views whose mask
     * matches. Locals left at 0, false or null in a clean group are placeholders and are never
     * written, because each write below is guarded by the same mask that guards the read.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags in one locked step means a change that lands during this
        // pass sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ShowcaseViewModel viewModel = mViewModel;
        boolean useMessageText;
        boolean useTitleText;
        boolean useSkipText;
        boolean useCtaText;
        int contentBottomMargin;
        TutorialStep.Showcase tutorialStep;
        boolean primaryTargetMissing;
        int downPointerMargin;
        int contentTopMargin;
        int contentVerticalGravity;
        int contentGravity;
        TutorialTarget[] additionalTargets;
        boolean targetTouchable;
        int upPointerMargin;
        OnClickListenerImpl1 dismissListener;
        TutorialTarget.PrimaryTutorialTarget primaryTarget;
        OnClickListenerImpl skipListener;

        // 0x17f covers every bit a caller can set. When none is set, all values keep their
        // placeholders and every view write below is skipped.
        if ((dirtyFlags & 0x17fL) != 0L) {
            long viewModelDirty = dirtyFlags & 0x140L;
            if (viewModelDirty != 0L) {
                // A null model binds false flags and null listeners, which takes the click
                // handlers off the buttons and sends each text down the step-derived path with no
                // step.
                if (viewModel != null) {
                    // read viewModel::onSkip
                    if (mViewModelOnSkipAndroidViewViewOnClickListener == null) {
                        mViewModelOnSkipAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // Listener objects are created once and reused across passes. setValue
                    // re-points them at the current model, so the views keep the same listener
                    // instance.
                    skipListener = mViewModelOnSkipAndroidViewViewOnClickListener.setValue(viewModel);
                    // read viewModel.useMessageText
                    useMessageText = viewModel.getUseMessageText();
                    // read viewModel::onDismiss
                    if (mViewModelOnDismissAndroidViewViewOnClickListener == null) {
                        mViewModelOnDismissAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    dismissListener = mViewModelOnDismissAndroidViewViewOnClickListener.setValue(viewModel);
                    // read viewModel.useTitleText
                    useTitleText = viewModel.getUseTitleText();
                    // read viewModel.useSkipText
                    useSkipText = viewModel.getUseSkipText();
                    // read viewModel.useCtaText
                    useCtaText = viewModel.getUseCtaText();
                }
                else {
                    useMessageText = false;
                    useTitleText = false;
                    useSkipText = false;
                    useCtaText = false;
                    skipListener = null;
                    dismissListener = null;
                }
                // Each use*Text flag picks where a text comes from: the view model's own text
                // (bits 0x1000, 0x10000, 0x40000, 0x400000000) or the tutorial step's values and
                // functions (bits 0x800, 0x8000, 0x20000, 0x200000000). Only the chosen source is
                // evaluated further down.
                if(viewModelDirty != 0L) {
                    if(useMessageText) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x140L) != 0L) {
                    if(useTitleText) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if((dirtyFlags & 0x140L) != 0L) {
                    if(useSkipText) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if((dirtyFlags & 0x140L) != 0L) {
                    if(useCtaText) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }
            }
            else {
                useMessageText = false;
                useTitleText = false;
                useSkipText = false;
                useCtaText = false;
                skipListener = null;
                dismissListener = null;
            }
            // Each observable field is fetched and re-registered when its own bit, the model bit
            // or the full-refresh bit is set. Registering under slot 0 routes later changes of
            // this field to case 0 of onFieldChange. A missing model or field yields 0.
            if ((dirtyFlags & 0x141L) != 0L) {
                ObservableInt contentBottomMarginField;
                if (viewModel != null) {
                    // read viewModel.contentBottomMargin
                    contentBottomMarginField = viewModel.getContentBottomMargin();
                }
                else {
                    contentBottomMarginField = null;
                }
                updateRegistration(0, contentBottomMarginField);
                if (contentBottomMarginField != null) {
                    // read viewModel.contentBottomMargin.get()
                    contentBottomMargin = contentBottomMarginField.get();
                }
                else {
                    contentBottomMargin = 0;
                }
            }
            else {
                contentBottomMargin = 0;
            }
            // 0x148 includes the vertical gravity bit because pointer visibility below depends on
            // both the step's primary target and the vertical gravity, so a gravity change alone
            // re-reads the step too.
            long stepDirty = dirtyFlags & 0x148L;
            if (stepDirty != 0L) {
                if (viewModel != null) {
                    // read viewModel.tutorialStep
                    tutorialStep = viewModel.getTutorialStep();
                }
                else {
                    tutorialStep = null;
                }
                // Additional targets and touchability feed only the TargetView writes guarded by
                // 0x140, so a pass triggered by gravity alone skips reading them.
                if ((dirtyFlags & 0x140L) != 0L && tutorialStep != null) {
                    // read viewModel.tutorialStep.additionalTargets
                    additionalTargets = tutorialStep.getAdditionalTargets();
                    // read viewModel.tutorialStep.isTargetTouchable
                    targetTouchable = tutorialStep.isTargetTouchable();
                }
                else {
                    targetTouchable = false;
                    additionalTargets = null;
                }
                if (tutorialStep != null) {
                    // read viewModel.tutorialStep.primaryTarget
                    primaryTarget = tutorialStep.getPrimaryTarget();
                }
                else {
                    primaryTarget = null;
                }
                // Having no step and having a step without a primary target both count as missing.
                primaryTargetMissing = primaryTarget == null;
                if(stepDirty != 0L) {
                    // Example: a step with a primary target sets local bits 0x200 and 0x8000000
                    // (134218240), which let the up and down pointer tests below compare against
                    // the gravity. A step without one sets 0x400 and 0x10000000 (268436480)
                    // instead, so those tests yield false and both pointers are then forced
                    // hidden.
                    dirtyFlags |= primaryTargetMissing ? 268436480L : 134218240L;
                }
            }
            else {
                targetTouchable = false;
                primaryTargetMissing = false;
                tutorialStep = null;
                additionalTargets = null;
                primaryTarget = null;
            }
            if ((dirtyFlags & 0x142L) != 0L) {
                ObservableInt downPointerMarginField;
                if (viewModel != null) {
                    // read viewModel.downPointerMargin
                    downPointerMarginField = viewModel.getDownPointerMargin();
                }
                else {
                    downPointerMarginField = null;
                }
                // Slot 1 here must match case 1 in onFieldChange, or changes to the down pointer
                // margin would mark the wrong bit.
                updateRegistration(1, downPointerMarginField);
                if (downPointerMarginField != null) {
                    // read viewModel.downPointerMargin.get()
                    downPointerMargin = downPointerMarginField.get();
                }
                else {
                    downPointerMargin = 0;
                }
            }
            else {
                downPointerMargin = 0;
            }
            if ((dirtyFlags & 0x144L) != 0L) {
                ObservableInt contentTopMarginField;
                if (viewModel != null) {
                    // read viewModel.contentTopMargin
                    contentTopMarginField = viewModel.getContentTopMargin();
                }
                else {
                    contentTopMarginField = null;
                }
                updateRegistration(2, contentTopMarginField);
                if (contentTopMarginField != null) {
                    // read viewModel.contentTopMargin.get()
                    contentTopMargin = contentTopMarginField.get();
                }
                else {
                    contentTopMargin = 0;
                }
            }
            else {
                contentTopMargin = 0;
            }
            // Both gravity fields are read together because the content box gravity combines them.
            // For example, horizontal Gravity.CENTER_HORIZONTAL (1) OR vertical Gravity.BOTTOM
            // (80) gives 81. The vertical value is also kept on its own for the pointer tests.
            if ((dirtyFlags & 0x158L) != 0L) {
                ObservableInt contentVerticalGravityField;
                ObservableInt contentHorizontalGravityField;
                if (viewModel != null) {
                    // read viewModel.contentVerticalGravity
                    contentVerticalGravityField = viewModel.getContentVerticalGravity();
                    // read viewModel.contentHorizontalGravity
                    contentHorizontalGravityField = viewModel.getContentHorizontalGravity();
                }
                else {
                    contentVerticalGravityField = null;
                    contentHorizontalGravityField = null;
                }
                // Slots 3 and 4 are registered before reading, so a later set on either field
                // marks bit 0x8 or 0x10 respectively.
                updateRegistration(3, contentVerticalGravityField);
                updateRegistration(4, contentHorizontalGravityField);
                if (contentVerticalGravityField != null) {
                    // read viewModel.contentVerticalGravity.get()
                    contentVerticalGravity = contentVerticalGravityField.get();
                }
                else {
                    contentVerticalGravity = 0;
                }
                // read viewModel.contentHorizontalGravity.get() | viewModel.contentVerticalGravity.get()
                contentGravity = (contentHorizontalGravityField != null ? contentHorizontalGravityField.get() : 0) | contentVerticalGravity;
            }
            else {
                contentVerticalGravity = 0;
                contentGravity = 0;
            }
            // The up pointer margin is tracked in slot 5 and re-read on its own bit 0x20 or a
            // model or full refresh.
            if ((dirtyFlags & 0x160L) != 0L) {
                ObservableInt upPointerMarginField;
                if (viewModel != null) {
                    // read viewModel.upPointerMargin
                    upPointerMarginField = viewModel.getUpPointerMargin();
                }
                else {
                    upPointerMarginField = null;
                }
                updateRegistration(5, upPointerMarginField);
                if (upPointerMarginField != null) {
                    // read viewModel.upPointerMargin.get()
                    upPointerMargin = upPointerMarginField.get();
                }
                else {
                    upPointerMargin = 0;
                }
            }
            else {
                upPointerMargin = 0;
            }
        }
        else {
            // No caller-set bit is dirty, so only placeholders are bound here and no write below
            // fires.
            primaryTarget = null;
            additionalTargets = null;
            skipListener = null;
            dismissListener = null;
            tutorialStep = null;
            contentBottomMargin = 0;
            targetTouchable = false;
            contentTopMargin = 0;
            useMessageText = false;
            useTitleText = false;
            downPointerMargin = 0;
            contentVerticalGravity = 0;
            contentGravity = 0;
            useSkipText = false;
            useCtaText = false;
            upPointerMargin = 0;
            primaryTargetMissing = false;
        }
        CharSequence stepMessage;
        // The step's message is built only when the step path was chosen (0x800). Its function
        // receives the root's context and the step's message value, which may be null. Without a
        // function, the text is null.
        if ((dirtyFlags & 0x800L) != 0L) {
            Function2<Context, Integer, CharSequence> messageFunc;
            Integer message;
            if (tutorialStep != null) {
                // read viewModel.tutorialStep.message
                message = tutorialStep.getMessage();
                // read viewModel.tutorialStep.messageFunc
                messageFunc = tutorialStep.getMessageFunc();
            }
            else {
                messageFunc = null;
                message = null;
            }
            if (messageFunc != null) {
                stepMessage = messageFunc.invoke(getRoot().getContext(), message);
            }
            else {
                stepMessage = null;
            }
        }
        else {
            stepMessage = null;
        }
        // the down pointer is hidden unless the content sits at the bottom
        boolean hideDownPointer = (dirtyFlags & 0x8000000L) != 0L && contentVerticalGravity != Gravity.BOTTOM;
        CharSequence skipText;
        // The view model's skip text is read only when useSkipText chose it (0x40000). The
        // message, title and CTA texts below follow the same pattern with their own bits.
        if ((dirtyFlags & 0x40000L) != 0L && viewModel != null) {
            // read viewModel.tutorialStepSkipText
            skipText = viewModel.getTutorialStepSkipText();
        }
        else {
            skipText = null;
        }
        CharSequence messageText = (dirtyFlags & 0x1000L) != 0L && viewModel != null
                ? viewModel.getTutorialStepMessageText() : null;
        CharSequence stepTitle;
        if ((dirtyFlags & 0x8000L) != 0L) {
            Function2<Context, Integer, CharSequence> titleFunc;
            Integer title;
            if (tutorialStep != null) {
                // read viewModel.tutorialStep.titleFunc
                titleFunc = tutorialStep.getTitleFunc();
                // read viewModel.tutorialStep.title
                title = tutorialStep.getTitle();
            }
            else {
                titleFunc = null;
                title = null;
            }
            if (titleFunc != null) {
                stepTitle = titleFunc.invoke(getRoot().getContext(), title);
            }
            else {
                stepTitle = null;
            }
        }
        else {
            stepTitle = null;
        }
        CharSequence stepCta;
        // The step's CTA text is built the same way as its message and title, with the root
        // context and the step's cta value.
        if ((dirtyFlags & 0x200000000L) != 0L) {
            Integer cta;
            Function2<Context, Integer, CharSequence> ctaFunc;
            if (tutorialStep != null) {
                // read viewModel.tutorialStep.cta
                cta = tutorialStep.getCta();
                // read viewModel.tutorialStep.ctaFunc
                ctaFunc = tutorialStep.getCtaFunc();
            }
            else {
                cta = null;
                ctaFunc = null;
            }
            if (ctaFunc != null) {
                stepCta = ctaFunc.invoke(getRoot().getContext(), cta);
            }
            else {
                stepCta = null;
            }
        }
        else {
            stepCta = null;
        }
        // the up pointer is hidden unless the content sits at the top
        boolean hideUpPointer = (dirtyFlags & 0x200L) != 0L && contentVerticalGravity != Gravity.TOP;
        CharSequence titleText = (dirtyFlags & 0x10000L) != 0L && viewModel != null
                ? viewModel.getTutorialStepTitleText() : null;
        CharSequence ctaText;
        if ((dirtyFlags & 0x400000000L) != 0L && viewModel != null) {
            // read viewModel.tutorialStepCtaText
            ctaText = viewModel.getTutorialStepCtaText();
        }
        else {
            ctaText = null;
        }
        CharSequence stepSkip;
        // Without useSkipText, the skip label comes from the step's skip value resolved through
        // getStringOrEmpty with the root context, not through a function as the other three step
        // texts are.
        if ((dirtyFlags & 0x20000L) != 0L) {
            Integer skip = tutorialStep != null ? tutorialStep.getSkip() : null;
            stepSkip = ContextExtensionsKt.getStringOrEmpty(getRoot().getContext(), skip);
        }
        else {
            stepSkip = null;
        }
        // Pointer visibility is recomputed when the model, the step or the vertical gravity
        // changed. With a primary target, vertical gravity TOP (48) leaves the up pointer visible
        // and hides the down one, BOTTOM (80) does the reverse, and CENTER_VERTICAL (16) hides
        // both. A missing primary target hides both whatever the gravity.
        long pointerDirty = dirtyFlags & 0x148L;
        int upPointerVisibility;
        int downPointerVisibility;
        if (pointerDirty != 0L) {
            if (primaryTargetMissing) {
                hideUpPointer = true;
            }
            if (primaryTargetMissing) {
                hideDownPointer = true;
            }
            if(pointerDirty != 0L) {
                dirtyFlags |= hideUpPointer ? 16777216L : 8388608L;
            }
            if((dirtyFlags & 0x148L) != 0L) {
                dirtyFlags |= hideDownPointer ? 1073741824L : 536870912L;
            }
            // INVISIBLE rather than GONE keeps each arrow's space in its parent's layout while it
            // is hidden.
            upPointerVisibility = hideUpPointer ? View.INVISIBLE : View.VISIBLE;
            downPointerVisibility = hideDownPointer ? View.INVISIBLE : View.VISIBLE;
        }
        else {
            upPointerVisibility = 0;
            downPointerVisibility = 0;
        }
        // Texts and their visibility depend only on the model or a full refresh, so this block
        // runs under 0x140.
        long textDirty = dirtyFlags & 0x140L;
        float messageTopMargin;
        int skipVisibility;
        int ctaVisibility;
        int titleVisibility;
        int messageVisibility;
        if (textDirty != 0L) {
            // Folds each text pair into one value. Message and skip keep the view-model text when
            // their flag is set and otherwise take the step text. Title and CTA overwrite the step
            // text with the view-model text when their flag is set. Either way, each variable ends
            // up holding the source chosen above.
            if (!useMessageText) {
                messageText = stepMessage;
            }
            if (useTitleText) {
                stepTitle = titleText;
            }
            if (!useSkipText) {
                skipText = stepSkip;
            }
            if (useCtaText) {
                stepCta = ctaText;
            }
            // A blank text, meaning empty or only whitespace, hides its view with GONE so the view
            // takes no space in the card.
            boolean messageBlank = StringsKt.isBlank(messageText);
            boolean titleBlank = StringsKt.isBlank(stepTitle);
            boolean skipBlank = StringsKt.isBlank(skipText);
            boolean ctaBlank = StringsKt.isBlank(stepCta);
            if(textDirty != 0L) {
                dirtyFlags |= messageBlank ? 1048576L : 524288L;
            }
            if((dirtyFlags & 0x140L) != 0L) {
                dirtyFlags |= titleBlank ? 4299161600L : 2149580800L;
            }
            if((dirtyFlags & 0x140L) != 0L) {
                dirtyFlags |= skipBlank ? 16384L : 8192L;
            }
            if((dirtyFlags & 0x140L) != 0L) {
                dirtyFlags |= ctaBlank ? 67108864L : 33554432L;
            }
            messageVisibility = messageBlank ? View.GONE : View.VISIBLE;
            titleVisibility = titleBlank ? View.GONE : View.VISIBLE;
            // The message's top margin depends on the title. A blank title gives
            // tutorial_content_padding, otherwise tutorial_content_middle_margin; getDimension
            // returns either one in pixels.
            messageTopMargin = titleBlank ? tutorialMessage.getResources().getDimension(R.dimen.tutorial_content_padding)
                    : tutorialMessage.getResources().getDimension(R.dimen.tutorial_content_middle_margin);
            skipVisibility = skipBlank ? View.GONE : View.VISIBLE;
            ctaVisibility = !ctaBlank ? View.VISIBLE : View.GONE;
        }
        else {
            messageTopMargin = 0.0F;
            messageText = null;
            stepCta = null;
            skipText = null;
            stepTitle = null;
            ctaVisibility = 0;
            messageVisibility = 0;
            titleVisibility = 0;
            skipVisibility = 0;
        }
        // Writes are grouped by the same masks as the reads. For example, a change to only the top
        // margin field (0x4) runs just the setMarginTop call on the content box.
        if ((dirtyFlags & 0x158L) != 0L) {
            BindingAdaptersKt.setLayoutGravity(this.contentBox, contentGravity);
        }
        if ((dirtyFlags & 0x144L) != 0L) {
            BindingAdaptersKt.setMarginTop(this.contentBox, contentTopMargin);
        }
        if ((dirtyFlags & 0x141L) != 0L) {
            BindingAdaptersKt.setMarginBottom(this.contentBox, contentBottomMargin);
        }
        if ((dirtyFlags & 0x142L) != 0L) {
            BindingAdaptersKt.setMarginLeft(this.downPointer, downPointerMargin);
        }
        // Both pointers are written together because a single step or gravity change can flip
        // either of them.
        if ((dirtyFlags & 0x148L) != 0L) {
            this.downPointer.setVisibility(downPointerVisibility);
            this.upPointer.setVisibility(upPointerVisibility);
        }
        // Writes every model-dependent binding. Targets and touchability go to the TargetView,
        // touchability through setFocusable. The close button and the skip text both use the skip
        // listener, while the CTA button uses the dismiss listener.
        if ((dirtyFlags & 0x140L) != 0L) {
            this.targetView.setFocusable(targetTouchable);
            this.targetView.setAdditionalTargets(additionalTargets);
            this.targetView.setPrimaryTarget(primaryTarget);
            this.tutorialClose.setOnClickListener(skipListener);
            this.tutorialCta.setOnClickListener(dismissListener);
            TextViewBindingAdapter.setText(this.tutorialCta, stepCta);
            this.tutorialCta.setVisibility(ctaVisibility);
            BindingAdaptersKt.setMarginTop(this.tutorialMessage, messageTopMargin);
            TextViewBindingAdapter.setText(this.tutorialMessage, messageText);
            this.tutorialMessage.setVisibility(messageVisibility);
            this.tutorialSkip.setOnClickListener(skipListener);
            TextViewBindingAdapter.setText(this.tutorialSkip, skipText);
            this.tutorialSkip.setVisibility(skipVisibility);
            TextViewBindingAdapter.setText(this.tutorialTitle, stepTitle);
            this.tutorialTitle.setVisibility(titleVisibility);
        }
        // Runs only on a full refresh (0x100), that is after invalidateAll, since it depends on
        // resources alone and on no observable input.
        if ((dirtyFlags & 0x100L) != 0L) {
            // the card leaves room for half the diagonal of the rotated arrow
            View card = this.tutorialCard;
            Resources cardResources = card.getResources();
            // arrowSize holds a dimension resource id, not a pixel size; getDimension turns it
            // into pixels.
            int arrowSize = R.dimen.tutorial_arrow_size;
            // hypot(a, a) / 2 is half the diagonal of an a-by-a square. For an arrow size of 16 px
            // that is about 22.63 / 2 = 11.31 px, applied as both the top and the bottom margin of
            // the card.
            BindingAdaptersKt.setMarginTop(card,
                    Math.hypot(cardResources.getDimension(arrowSize),
                    this.tutorialCard.getResources().getDimension(arrowSize)) / 2.0);
            View cardForBottom = this.tutorialCard;
            BindingAdaptersKt.setMarginBottom(cardForBottom,
                    Math.hypot(cardForBottom.getResources().getDimension(arrowSize),
                    this.tutorialCard.getResources().getDimension(arrowSize)) / 2.0);
        }
        // The up pointer's left margin is written when slot 5 changes or on a model or full
        // refresh.
        if ((dirtyFlags & 0x160L) != 0L) {
            BindingAdaptersKt.setMarginLeft(this.upPointer, upPointerMargin);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        /**
         * The model this listener forwards to. It is replaced whenever executeBindings runs with a
         * model bit set.
         */
        private ShowcaseViewModel value;
        /**
         * Returning null for a null model lets the caller pass the result straight to
         * setOnClickListener to clear the listener; otherwise the same instance is reused.
         */
        public OnClickListenerImpl setValue(ShowcaseViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards the click, with the clicked view, to the model's onSkip. value is non-null
         * whenever executeBindings has attached this instance, since it attaches it only after
         * setValue returned this.
         */
        @Override
        public void onClick(View view) {
            this.value.onSkip(view);
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but forwards to onDismiss. executeBindings attaches it
     * only to the CTA button.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        private ShowcaseViewModel value;
        public OnClickListenerImpl1 setValue(ShowcaseViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onDismiss(view);
        }
    }
}
