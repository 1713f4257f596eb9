/*
 * Applies a LessonFullScreenCalloutUIModel, a Picasso instance and a night-mode flag to the six
 * views of the full-screen callout layout. Each setter stores its value, sets its bit in
 * mDirtyFlags under a lock and requests a rebind. executeBindings later takes and clears those
 * bits and reads only the model parts the dirty bits require. It then adds internal bits that
 * choose one branch of each pair (quoted or plain text, caption or source-only description,
 * default or given alt text, dark or light colors) and writes only the affected views. Text,
 * visibility and descriptions follow the model, colors follow the model and night mode, and the
 * avatar image follows the model and Picasso.
 */
package com.belvarex.onboarding.lessons.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.sydalio.android.$InternalALPlugin;
import com.squareup.picasso.Picasso;
import com.belvarex.onboarding.lessons.BR;
import com.belvarex.onboarding.lessons.R;
import com.belvarex.onboarding.lessons.presentation.adapter.PicassoBindingAdapterKt;
import com.belvarex.onboarding.lessons.presentation.adapter.TextViewBindingAdapterKt;
import com.belvarex.onboarding.lessons.presentation.uimodel.LessonColorUIModel;
import com.belvarex.onboarding.lessons.presentation.uimodel.LessonFullScreenCalloutUIModel;
import com.belvarex.onboarding.lessons.presentation.uimodel.LessonImageUIModel;
import com.belvarex.onboarding.lessons.presentation.uimodel.LessonTextUIModel;

public class FragmentOnbTemplateFullscreenCalloutBindingImpl extends FragmentOnbTemplateFullscreenCalloutBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are null: the layout has no included layouts and no views tracked only by id.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;

    public FragmentOnbTemplateFullscreenCalloutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and returns 6 views indexed by binding tag: 0
        // scroll view, 1 coach image, 2 callout text, 3 the ConstraintLayout, 4 source text, 5
        // caption text, as the casts below use them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentOnbTemplateFullscreenCalloutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are watched, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags that mapBindings used to find each view; setRootTag then ties root to
        // this binding.
        this.calloutText.setTag(null);
        this.captionText.setTag(null);
        this.coachImageview.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.scrollView.setTag(null);
        this.sourceText.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass binds every view even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x8 alone matches the 0xb, 0x9 and 0xd
                // masks in executeBindings, so every group is rebound.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction, when all bits are set, until executeBindings clears
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Routes a BR id to its typed setter; an unknown id returns false, and a value of the
        // wrong type throws ClassCastException from the cast.
        boolean variableSet = true;
        if (BR.uiModel == variableId) {
            setUiModel((com.belvarex.onboarding.lessons.presentation.uimodel.LessonFullScreenCalloutUIModel) variable);
        }
        else if (BR.picasso == variableId) {
            setPicasso((com.squareup.picasso.Picasso) variable);
        }
        else if (BR.isNightMode == variableId) {
            setIsNightMode((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiModel(com.belvarex.onboarding.lessons.presentation.uimodel.LessonFullScreenCalloutUIModel UiModel) {
        this.mUiModel = UiModel;
        synchronized(this) {
            // Setting only bit 0x1 lets the next pass skip the work that depends on Picasso or
            // night mode alone; the other two setters differ only in field, bit (0x2, 0x4) and BR
            // id.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.uiModel);
        super.requestRebind();
    }
    @Override
    public void setPicasso(com.squareup.picasso.Picasso Picasso) {
        this.mPicasso = Picasso;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.picasso);
        super.requestRebind();
    }
    @Override
    public void setIsNightMode(Boolean isNightMode) {
        this.mIsNightMode = isNightMode;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isNightMode);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits in one locked step, so a setter that runs during this pass
            // sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LessonFullScreenCalloutUIModel uiModel = mUiModel;
        Picasso picasso = mPicasso;
        Boolean isNightMode = mIsNightMode;

        LessonTextUIModel uiModelCallout = null;
        LessonTextUIModel uiModelSource = null;
        LessonTextUIModel uiModelCaption = null;
        boolean uiModelCaptionProvided = false;
        boolean uiModelCalloutShowQuotes = false;
        boolean uiModelCalloutItalics = false;
        int uiModelCaptionVisibility = 0;
        int uiModelCoachAvatarVisibility = 0;
        String uiModelCalloutText = null;
        String uiModelSourceText = null;
        String uiModelCaptionText = null;
        String calloutContentDescription = null;
        String uiModelAvatarAltText = null;
        boolean uiModelAvatarAltTextIsNull = false;
        String uiModelAvatarUrl = null;

        // 0xb covers uiModel, Picasso and invalidate-all; a change to night mode alone (0x4) skips
        // this block and leaves the model values below null.
        if ((dirtyFlags & 0xbL) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                // A null model leaves the texts null, the flags false and both visibilities 0,
                // which is View.VISIBLE.
                if (uiModel != null) {
                    uiModelCallout = uiModel.getCallout();
                    uiModelSource = uiModel.getSource();
                    uiModelCaptionVisibility = uiModel.getCaptionVisibility();
                    uiModelCaptionProvided = uiModel.getCaptionProvided();
                    uiModelCaption = uiModel.getCaption();
                    uiModelCoachAvatarVisibility = uiModel.getCoachAvatarVisibility();
                }
                // Chooses the root description: 0x8000 formats the caption-and-source string and
                // 0x4000 the source-only string; only the chosen one is formatted later.
                if (uiModelCaptionProvided) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
                if (uiModelCallout != null) {
                    uiModelCalloutShowQuotes = uiModelCallout.getShowQuotes();
                    uiModelCalloutItalics = uiModelCallout.getItalics();
                    uiModelCalloutText = uiModelCallout.getText();
                }
                // 0x800 means the quoted form is formatted later; 0x400 means the plain callout
                // text is shown.
                if (uiModelCalloutShowQuotes) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
                uiModelSourceText = (uiModelSource != null) ? uiModelSource.getText() : null;
                uiModelCaptionText = (uiModelCaption != null) ? uiModelCaption.getText() : null;
                // Formats the R.string.onb_callout_heading_ada resource with the callout text to
                // make the callout's content description.
                calloutContentDescription = String.format($InternalALPlugin.getStringNoDefaultValue(calloutText.getResources(), R.string.onb_callout_heading_ada), uiModelCalloutText);
            }
            LessonImageUIModel uiModelAvatar = null;
            if (uiModel != null) {
                // The avatar is read under 0xb because a Picasso change alone must still reload
                // the image from its URL, while the alt text is reread only under 0x9.
                uiModelAvatar = uiModel.getAvatar();
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (uiModelAvatar != null) {
                    uiModelAvatarAltText = uiModelAvatar.getAltText();
                }
                // 0x200 selects the default image description from resources, and 0x100 selects
                // the model's alt text.
                uiModelAvatarAltTextIsNull = uiModelAvatarAltText == null;
                if (uiModelAvatarAltTextIsNull) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            uiModelAvatarUrl = (uiModelAvatar != null) ? uiModelAvatar.getUrl() : null;
        }

        boolean nightMode = false;
        if ((dirtyFlags & 0xdL) != 0) {
            // safeUnbox turns a null isNightMode into false, so a null flag gets the light colors.
            nightMode = ViewDataBinding.safeUnbox(isNightMode);
            // select the dark or the light color bits of callout, caption, source and background
            if (nightMode) {
                // 0x220a0 is the dark bits for background (0x20000), callout (0x2000), source
                // (0x80) and caption (0x20); 0x11050 is the matching light bits, so only one color
                // of each pair is read below.
                dirtyFlags |= 0x220a0L;
            } else {
                dirtyFlags |= 0x11050L;
            }
        }

        String coachImageContentDescription = null;
        if ((dirtyFlags & 0x9L) != 0) {
            // Runs only under 0x9, where the alt-text branch bit has just been set.
            coachImageContentDescription = uiModelAvatarAltTextIsNull
                    ? $InternalALPlugin.getStringNoDefaultValue(coachImageview.getResources(), R.string.onb_ada_default_image)
                    : uiModelAvatarAltText;
        }

        // A missing color model leaves its value at 0.
        int calloutDarkColor = 0;
        int calloutLightColor = 0;
        int backgroundLightColor = 0;
        int backgroundDarkColor = 0;
        int sourceDarkColor = 0;
        int sourceLightColor = 0;
        int captionLightColor = 0;
        int captionDarkColor = 0;
        if ((dirtyFlags & 0x330f0L) != 0) {
            // The model parts are fetched again because a pass for night mode alone skipped the
            // first block and left uiModelCallout, uiModelSource and uiModelCaption null.
            if ((dirtyFlags & 0x3000L) != 0) {
                if (uiModel != null) {
                    uiModelCallout = uiModel.getCallout();
                }
                LessonColorUIModel calloutColor = (uiModelCallout != null) ? uiModelCallout.getColor() : null;
                if ((dirtyFlags & 0x2000L) != 0 && calloutColor != null) {
                    calloutDarkColor = calloutColor.getDarkColor();
                }
                if ((dirtyFlags & 0x1000L) != 0 && calloutColor != null) {
                    calloutLightColor = calloutColor.getLightColor();
                }
            }
            if ((dirtyFlags & 0x30000L) != 0) {
                LessonColorUIModel background = (uiModel != null) ? uiModel.getBackground() : null;
                if ((dirtyFlags & 0x10000L) != 0 && background != null) {
                    backgroundLightColor = background.getLightColor();
                }
                if ((dirtyFlags & 0x20000L) != 0 && background != null) {
                    backgroundDarkColor = background.getDarkColor();
                }
            }
            if ((dirtyFlags & 0xc0L) != 0) {
                if (uiModel != null) {
                    uiModelSource = uiModel.getSource();
                }
                LessonColorUIModel sourceColor = (uiModelSource != null) ? uiModelSource.getColor() : null;
                if ((dirtyFlags & 0x80L) != 0 && sourceColor != null) {
                    sourceDarkColor = sourceColor.getDarkColor();
                }
                if ((dirtyFlags & 0x40L) != 0 && sourceColor != null) {
                    sourceLightColor = sourceColor.getLightColor();
                }
            }
            if ((dirtyFlags & 0x30L) != 0) {
                if (uiModel != null) {
                    uiModelCaption = uiModel.getCaption();
                }
                LessonColorUIModel captionColor = (uiModelCaption != null) ? uiModelCaption.getColor() : null;
                if ((dirtyFlags & 0x10L) != 0 && captionColor != null) {
                    captionLightColor = captionColor.getLightColor();
                }
                if ((dirtyFlags & 0x20L) != 0 && captionColor != null) {
                    captionDarkColor = captionColor.getDarkColor();
                }
            }
        }

        String quotedCalloutText = null;
        // Example: showQuotes true with text Hi sets 0x800, so Hi is formatted into
        // R.string.onb_quote_callout and shown instead of the plain text.
        if ((dirtyFlags & 0x800L) != 0) {
            quotedCalloutText = String.format($InternalALPlugin.getStringNoDefaultValue(calloutText.getResources(), R.string.onb_quote_callout), uiModelCalloutText);
        }
        String sourceContentDescription = null;
        if ((dirtyFlags & 0x4000L) != 0) {
            sourceContentDescription = String.format($InternalALPlugin.getStringNoDefaultValue(mboundView3.getResources(), R.string.onb_callout_subtext_source_ada), uiModelSourceText);
        }
        String sourceAndCaptionContentDescription = null;
        if ((dirtyFlags & 0x8000L) != 0) {
            sourceAndCaptionContentDescription = String.format($InternalALPlugin.getStringNoDefaultValue(mboundView3.getResources(), R.string.onb_callout_subtext_ada), uiModelSourceText, uiModelCaptionText);
        }

        int calloutTextColor = 0;
        int captionTextColor = 0;
        int sourceTextColor = 0;
        int backgroundColor = 0;
        // Example: isNightMode true sets the dark bits, so calloutTextColor takes
        // calloutDarkColor, or 0 when the callout has no color model.
        if ((dirtyFlags & 0xdL) != 0) {
            captionTextColor = nightMode ? captionDarkColor : captionLightColor;
            sourceTextColor = nightMode ? sourceDarkColor : sourceLightColor;
            calloutTextColor = nightMode ? calloutDarkColor : calloutLightColor;
            backgroundColor = nightMode ? backgroundDarkColor : backgroundLightColor;
        }

        String rootContentDescription = null;
        String calloutDisplayText = null;
        if ((dirtyFlags & 0x9L) != 0) {
            // uiModelCaptionProvided picks which formatted string describes the ConstraintLayout;
            // the other string stays null.
            rootContentDescription = uiModelCaptionProvided ? sourceAndCaptionContentDescription : sourceContentDescription;
            calloutDisplayText = uiModelCalloutShowQuotes ? quotedCalloutText : uiModelCalloutText;
        }

        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.calloutText, calloutDisplayText);
            TextViewBindingAdapterKt.setTextStyle(this.calloutText, uiModelCalloutItalics);
            TextViewBindingAdapter.setText(this.captionText, uiModelCaptionText);
            this.captionText.setVisibility(uiModelCaptionVisibility);
            this.coachImageview.setVisibility(uiModelCoachAvatarVisibility);
            TextViewBindingAdapter.setText(this.sourceText, uiModelSourceText);
            // Content descriptions are written only when the build SDK level is at least 4.
            if(getBuildSdkInt() >= 4) {
                this.calloutText.setContentDescription(calloutContentDescription);
                this.coachImageview.setContentDescription(coachImageContentDescription);
                this.mboundView3.setContentDescription(rootContentDescription);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Runs for model or night-mode changes; a background color of 0 becomes a fully
            // transparent ColorDrawable.
            this.calloutText.setTextColor(calloutTextColor);
            this.captionText.setTextColor(captionTextColor);
            ViewBindingAdapter.setBackground(this.scrollView, Converters.convertColorToDrawable(backgroundColor));
            this.sourceText.setTextColor(sourceTextColor);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // picasso is passed exactly as set, even while it is still null.
            PicassoBindingAdapterKt.setImageUrl(this.coachImageview, uiModelAvatarUrl, picasso);
        }
    }
    // dirty flag: 0x1 uiModel, 0x2 picasso, 0x4 isNightMode, 0x8 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
