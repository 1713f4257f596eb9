/*
 * Binds a LessonTipBoxUIModel and a night-mode flag to the tip-box layout: texts, visibilities, an
 * avatar image URL, content descriptions, text colours and the tip background tint. setUiModel
 * sets dirty bit 0x1, setIsNightMode sets 0x2 and invalidateAll sets 0x4, each under the lock,
 * followed by a rebind request. executeBindings snapshots the bits and reads the model's parts
 * when the model or invalidate bit is set. It then turns the night-mode choice into extra
 * per-colour bits from 0x8 to 0x10000, so that only the dark or only the light colour of each part
 * is read. Text and visibility are applied on model changes, colours on any change.
 */
package com.belvarex.onboarding.lessons.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sydalio.android.$InternalALPlugin;
import com.belvarex.foundation.ui.widget.BindingAdaptersKt;
import com.belvarex.onboarding.lessons.BR;
import com.belvarex.onboarding.lessons.R;
import com.belvarex.onboarding.lessons.presentation.uimodel.LessonColorUIModel;
import com.belvarex.onboarding.lessons.presentation.uimodel.LessonImageUIModel;
import com.belvarex.onboarding.lessons.presentation.uimodel.LessonTextUIModel;
import com.belvarex.onboarding.lessons.presentation.uimodel.LessonTipBoxUIModel;

public class FragmentOnbTemplateTipBoxBindingImpl extends FragmentOnbTemplateTipBoxBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final com.google.android.material.imageview.ShapeableImageView avatarImage;
    @NonNull
    private final android.widget.TextView tipText;
    @NonNull
    private final android.widget.TextView tipCaptionText;
    @NonNull
    private final android.widget.TextView tipFooterText;

    public FragmentOnbTemplateTipBoxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 9 views: 0 the ScrollView root, 1 header, 2 content, 3 tip
        // background, 4 avatar, 5 tip text, 6 caption, 7 footer, 8 extra content. The casts in the
        // private constructor rely on this order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentOnbTemplateTipBoxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The four views passed to the superclass become its public fields; the root, avatar, tip,
        // caption and footer views stay private to this class.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.avatarImage = (com.google.android.material.imageview.ShapeableImageView) bindings[4];
        this.avatarImage.setTag(null);
        this.tipText = (android.widget.TextView) bindings[5];
        this.tipText.setTag(null);
        this.tipCaptionText = (android.widget.TextView) bindings[6];
        this.tipCaptionText.setTag(null);
        this.tipFooterText = (android.widget.TextView) bindings[7];
        this.tipFooterText.setTag(null);
        this.textviewContent.setTag(null);
        this.textviewContentExtra.setTag(null);
        this.textviewHeader.setTag(null);
        this.tipBg.setTag(null);
        setRootTag(root);
        // Sets only 0x4, which passes both the 0x5 and 0x7 masks, so the first pass binds texts
        // and colours even with no model and night mode unset.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending 0x1 or 0x2 bits; 0x4 alone still passes every mask in
                // executeBindings.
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
        // Accepts only the uiModel and isNightMode ids, and any other id returns false. A value of
        // the wrong type throws ClassCastException at the cast.
        if (BR.uiModel == variableId) {
            setUiModel((com.belvarex.onboarding.lessons.presentation.uimodel.LessonTipBoxUIModel) variable);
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
    public void setUiModel(@Nullable com.belvarex.onboarding.lessons.presentation.uimodel.LessonTipBoxUIModel uiModel) {
        // The field is written before the dirty bit, so the next executeBindings reads this model.
        this.mUiModel = uiModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.uiModel);
        super.requestRebind();
    }
    @Override
    public void setIsNightMode(@Nullable java.lang.Boolean isNightMode) {
        // A night-mode change alone sets 0x2. That passes the 0x7 colour mask but not the 0x5
        // mask, so only colours and the background tint are reapplied.
        this.mIsNightMode = isNightMode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isNightMode);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so bits set by a setter during binding
        // survive for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LessonTipBoxUIModel uiModel = mUiModel;
        java.lang.Boolean isNightMode = mIsNightMode;
        LessonTextUIModel uiModelTip = null;
        LessonTextUIModel uiModelAdditionalText = null;
        LessonTextUIModel uiModelDescription = null;
        LessonTextUIModel uiModelTitle = null;
        LessonTextUIModel uiModelTipCaption = null;
        LessonTextUIModel uiModelTipFooter = null;
        // Visibilities default to 0, which is View.VISIBLE, when no model is present.
        int uiModelFooterVisibility = 0;
        int uiModelAvatarVisibility = 0;
        int uiModelDescriptionVisibility = 0;
        int uiModelAdditionalTextVisibility = 0;
        java.lang.String uiModelTipBoxContentDescription = null;
        java.lang.String uiModelTipText = null;
        java.lang.String uiModelAdditionalTextText = null;
        java.lang.String uiModelDescriptionText = null;
        java.lang.String uiModelTitleText = null;
        java.lang.String uiModelTipCaptionText = null;
        java.lang.String uiModelAvatarUrl = null;
        java.lang.String uiModelTipFooterText = null;
        java.lang.String textviewContentExtraDescription = null;
        java.lang.String textviewContentDescription = null;
        java.lang.String textviewHeaderDescription = null;

        // Runs for a new model or invalidateAll. A night-mode-only change skips it, so these
        // locals stay null and the colour blocks below re-read the parts they need from uiModel.
        if ((dirtyFlags & 0x5L) != 0) {
                LessonImageUIModel uiModelAvatar = null;

                if (uiModel != null) {
                    // read uiModel.tip
                    uiModelTip = uiModel.getTip();
                    // read uiModel.additionalText
                    uiModelAdditionalText = uiModel.getAdditionalText();
                    // read uiModel.description
                    uiModelDescription = uiModel.getDescription();
                    // read uiModel.title
                    uiModelTitle = uiModel.getTitle();
                    // read uiModel.tipCaption
                    uiModelTipCaption = uiModel.getTipCaption();
                    // read uiModel.footerVisibility
                    uiModelFooterVisibility = uiModel.getFooterVisibility();
                    // read uiModel.avatarVisibility
                    uiModelAvatarVisibility = uiModel.getAvatarVisibility();
                    // read uiModel.descriptionVisibility
                    uiModelDescriptionVisibility = uiModel.getDescriptionVisibility();
                    // read uiModel.additionalTextVisibility
                    uiModelAdditionalTextVisibility = uiModel.getAdditionalTextVisibility();
                    // read uiModel.tipBoxContentDescription(getRoot().getContext())
                    uiModelTipBoxContentDescription = uiModel.tipBoxContentDescription(getRoot().getContext());
                    // read uiModel.avatar
                    uiModelAvatar = uiModel.getAvatar();
                    // read uiModel.tipFooter
                    uiModelTipFooter = uiModel.getTipFooter();
                }

                // Each text is read only from a non-null part; a missing part gives null text, and
                // the matching view is cleared.
                if (uiModelTip != null) {
                    // read uiModel.tip.text
                    uiModelTipText = uiModelTip.getText();
                }
                if (uiModelAdditionalText != null) {
                    // read uiModel.additionalText.text
                    uiModelAdditionalTextText = uiModelAdditionalText.getText();
                }
                if (uiModelDescription != null) {
                    // read uiModel.description.text
                    uiModelDescriptionText = uiModelDescription.getText();
                }
                if (uiModelTitle != null) {
                    // read uiModel.title.text
                    uiModelTitleText = uiModelTitle.getText();
                }
                if (uiModelTipCaption != null) {
                    // read uiModel.tipCaption.text
                    uiModelTipCaptionText = uiModelTipCaption.getText();
                }
                if (uiModelAvatar != null) {
                    // read uiModel.avatar.url
                    uiModelAvatarUrl = uiModelAvatar.getUrl();
                }
                if (uiModelTipFooter != null) {
                    // read uiModel.tipFooter.text
                    uiModelTipFooterText = uiModelTipFooter.getText();
                }

                // The content and extra-content views share the onb_ada_details pattern, each
                // formatted with its own text. The header uses onb_ada_header with the title text.
                Resources contentExtraResources = textviewContentExtra.getResources();
                int adaDetailsId = R.string.onb_ada_details;
                textviewContentExtraDescription = java.lang.String.format($InternalALPlugin.getStringNoDefaultValue(contentExtraResources, adaDetailsId), uiModelAdditionalTextText);
                textviewContentDescription = java.lang.String.format($InternalALPlugin.getStringNoDefaultValue(textviewContent.getResources(), adaDetailsId), uiModelDescriptionText);
                textviewHeaderDescription = java.lang.String.format($InternalALPlugin.getStringNoDefaultValue(textviewHeader.getResources(), R.string.onb_ada_header), uiModelTitleText);
        }

        // Stays false when none of bits 0x1, 0x2 or 0x4 is set. safeUnbox turns a null Boolean
        // into false, so null also selects light colours.
        boolean isNightModeValue = false;
        if ((dirtyFlags & 0x7L) != 0) {
                // read isNightMode.booleanValue()
                isNightModeValue = ViewDataBinding.safeUnbox(isNightMode);
                // each text part and the tip background has a light (lower) and a dark (upper) flag bit
                if (isNightModeValue) {
                        // These bits are added only to the local copy and are never stored in
                        // mDirtyFlags, so they choose colours for this pass alone.
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        // For example, a null or false isNightMode adds 0x8, 0x20, 0x80, 0x200,
                        // 0x800, 0x2000 and 0x8000, so below only the light getters run.
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }
        }

        // Colours of a missing part or missing colour model stay 0, which as an ARGB value is
        // fully transparent.
        int uiModelTipColorDark = 0;
        int uiModelTipColorLight = 0;
        int uiModelAdditionalTextColorDark = 0;
        int uiModelAdditionalTextColorLight = 0;
        int uiModelDescriptionColorDark = 0;
        int uiModelDescriptionColorLight = 0;
        int uiModelTitleColorDark = 0;
        int uiModelTitleColorLight = 0;
        int uiModelTipCaptionColorDark = 0;
        int uiModelTipCaptionColorLight = 0;
        int uiModelTipFooterColorDark = 0;
        int uiModelTipFooterColorLight = 0;
        int uiModelTipBackgroundColorDark = 0;
        int uiModelTipBackgroundColorLight = 0;

        // 0x1fff8 covers every light and dark bit from 0x8 to 0x10000, the bits added in the
        // night-mode step just above.
        if ((dirtyFlags & 0x1fff8L) != 0) {
            // Tip colour pair: 0x10 is dark and 0x8 is light. The part is re-read from uiModel
            // because the earlier block is skipped on a night-mode-only change.
            if ((dirtyFlags & 0x18L) != 0) {
                if (uiModel != null) {
                    uiModelTip = uiModel.getTip();
                }
                LessonColorUIModel uiModelTipColor = null;
                if (uiModelTip != null) {
                    uiModelTipColor = uiModelTip.getColor();
                }
                // Only one of these two getters runs per pass, since the night-mode step set
                // either the dark bit or the light bit, never both.
                if ((dirtyFlags & 0x10L) != 0 && uiModelTipColor != null) {
                    uiModelTipColorDark = uiModelTipColor.getDarkColor();
                }
                if ((dirtyFlags & 0x8L) != 0 && uiModelTipColor != null) {
                    uiModelTipColorLight = uiModelTipColor.getLightColor();
                }
            }
            // The remaining pairs follow the same pattern: additional text 0x4000/0x2000,
            // description 0x10000/0x8000, title 0x100/0x80, caption 0x400/0x200, footer
            // 0x1000/0x800.
            if ((dirtyFlags & 0x6000L) != 0) {
                if (uiModel != null) {
                    uiModelAdditionalText = uiModel.getAdditionalText();
                }
                LessonColorUIModel uiModelAdditionalTextColor = null;
                if (uiModelAdditionalText != null) {
                    uiModelAdditionalTextColor = uiModelAdditionalText.getColor();
                }
                if ((dirtyFlags & 0x4000L) != 0 && uiModelAdditionalTextColor != null) {
                    uiModelAdditionalTextColorDark = uiModelAdditionalTextColor.getDarkColor();
                }
                if ((dirtyFlags & 0x2000L) != 0 && uiModelAdditionalTextColor != null) {
                    uiModelAdditionalTextColorLight = uiModelAdditionalTextColor.getLightColor();
                }
            }
            if ((dirtyFlags & 0x18000L) != 0) {
                if (uiModel != null) {
                    uiModelDescription = uiModel.getDescription();
                }
                LessonColorUIModel uiModelDescriptionColor = null;
                if (uiModelDescription != null) {
                    uiModelDescriptionColor = uiModelDescription.getColor();
                }
                if ((dirtyFlags & 0x10000L) != 0 && uiModelDescriptionColor != null) {
                    uiModelDescriptionColorDark = uiModelDescriptionColor.getDarkColor();
                }
                if ((dirtyFlags & 0x8000L) != 0 && uiModelDescriptionColor != null) {
                    uiModelDescriptionColorLight = uiModelDescriptionColor.getLightColor();
                }
            }
            if ((dirtyFlags & 0x180L) != 0) {
                if (uiModel != null) {
                    uiModelTitle = uiModel.getTitle();
                }
                LessonColorUIModel uiModelTitleColor = null;
                if (uiModelTitle != null) {
                    uiModelTitleColor = uiModelTitle.getColor();
                }
                if ((dirtyFlags & 0x100L) != 0 && uiModelTitleColor != null) {
                    uiModelTitleColorDark = uiModelTitleColor.getDarkColor();
                }
                if ((dirtyFlags & 0x80L) != 0 && uiModelTitleColor != null) {
                    uiModelTitleColorLight = uiModelTitleColor.getLightColor();
                }
            }
            if ((dirtyFlags & 0x600L) != 0) {
                if (uiModel != null) {
                    uiModelTipCaption = uiModel.getTipCaption();
                }
                LessonColorUIModel uiModelTipCaptionColor = null;
                if (uiModelTipCaption != null) {
                    uiModelTipCaptionColor = uiModelTipCaption.getColor();
                }
                if ((dirtyFlags & 0x400L) != 0 && uiModelTipCaptionColor != null) {
                    uiModelTipCaptionColorDark = uiModelTipCaptionColor.getDarkColor();
                }
                if ((dirtyFlags & 0x200L) != 0 && uiModelTipCaptionColor != null) {
                    uiModelTipCaptionColorLight = uiModelTipCaptionColor.getLightColor();
                }
            }
            if ((dirtyFlags & 0x1800L) != 0) {
                if (uiModel != null) {
                    uiModelTipFooter = uiModel.getTipFooter();
                }
                LessonColorUIModel uiModelTipFooterColor = null;
                if (uiModelTipFooter != null) {
                    uiModelTipFooterColor = uiModelTipFooter.getColor();
                }
                if ((dirtyFlags & 0x1000L) != 0 && uiModelTipFooterColor != null) {
                    uiModelTipFooterColorDark = uiModelTipFooterColor.getDarkColor();
                }
                if ((dirtyFlags & 0x800L) != 0 && uiModelTipFooterColor != null) {
                    uiModelTipFooterColorLight = uiModelTipFooterColor.getLightColor();
                }
            }
            // Background pair 0x40/0x20. The background colour comes straight from the model's
            // tipBackground rather than from a text part.
            if ((dirtyFlags & 0x60L) != 0) {
                LessonColorUIModel uiModelTipBackground = null;
                if (uiModel != null) {
                    uiModelTipBackground = uiModel.getTipBackground();
                }
                if ((dirtyFlags & 0x40L) != 0 && uiModelTipBackground != null) {
                    uiModelTipBackgroundColorDark = uiModelTipBackground.getDarkColor();
                }
                if ((dirtyFlags & 0x20L) != 0 && uiModelTipBackground != null) {
                    uiModelTipBackgroundColorLight = uiModelTipBackground.getLightColor();
                }
            }
        }

        int tipBackgroundColorValue = 0;
        int tipColorValue = 0;
        int additionalTextColorValue = 0;
        int descriptionColorValue = 0;
        int titleColorValue = 0;
        int tipCaptionColorValue = 0;
        int tipFooterColorValue = 0;
        if ((dirtyFlags & 0x7L) != 0) {
                // Picks the colour read above. With isNightMode true, only the dark getters ran,
                // so each ternary returns a dark value; the unused light locals stay 0.
                tipBackgroundColorValue = ((isNightModeValue) ? (uiModelTipBackgroundColorDark) : (uiModelTipBackgroundColorLight));
                tipColorValue = ((isNightModeValue) ? (uiModelTipColorDark) : (uiModelTipColorLight));
                additionalTextColorValue = ((isNightModeValue) ? (uiModelAdditionalTextColorDark) : (uiModelAdditionalTextColorLight));
                descriptionColorValue = ((isNightModeValue) ? (uiModelDescriptionColorDark) : (uiModelDescriptionColorLight));
                titleColorValue = ((isNightModeValue) ? (uiModelTitleColorDark) : (uiModelTitleColorLight));
                tipCaptionColorValue = ((isNightModeValue) ? (uiModelTipCaptionColorDark) : (uiModelTipCaptionColorLight));
                tipFooterColorValue = ((isNightModeValue) ? (uiModelTipFooterColorDark) : (uiModelTipFooterColorLight));
        }
        // Texts, visibilities, the avatar image and content descriptions are reapplied only for a
        // model change or invalidateAll.
        if ((dirtyFlags & 0x5L) != 0) {

            this.avatarImage.setVisibility(uiModelAvatarVisibility);
            // A null avatar part gives a null URL here.
            BindingAdaptersKt.setImageUrl(this.avatarImage, uiModelAvatarUrl, false, null, null, null, false);
            TextViewBindingAdapter.setText(this.tipText, uiModelTipText);
            TextViewBindingAdapter.setText(this.tipCaptionText, uiModelTipCaptionText);
            TextViewBindingAdapter.setText(this.tipFooterText, uiModelTipFooterText);
            // The avatar, footer, description and extra-content views are the ones whose
            // visibility is taken from the model.
            this.tipFooterText.setVisibility(uiModelFooterVisibility);
            TextViewBindingAdapter.setText(this.textviewContent, uiModelDescriptionText);
            this.textviewContent.setVisibility(uiModelDescriptionVisibility);
            TextViewBindingAdapter.setText(this.textviewContentExtra, uiModelAdditionalTextText);
            this.textviewContentExtra.setVisibility(uiModelAdditionalTextVisibility);
            TextViewBindingAdapter.setText(this.textviewHeader, uiModelTitleText);
            if (getBuildSdkInt() >= 4) {
                this.textviewContent.setContentDescription(textviewContentDescription);
                this.textviewContentExtra.setContentDescription(textviewContentExtraDescription);
                this.textviewHeader.setContentDescription(textviewHeaderDescription);
                // The tip box as a whole gets its own description from tipBoxContentDescription,
                // computed with the root view's context.
                this.tipBg.setContentDescription(uiModelTipBoxContentDescription);
            }
        }
        // Colours are reapplied on any change, including a night-mode change alone.
        if ((dirtyFlags & 0x7L) != 0) {

            this.tipText.setTextColor(tipColorValue);
            this.tipCaptionText.setTextColor(tipCaptionColorValue);
            this.tipFooterText.setTextColor(tipFooterColorValue);
            this.textviewContent.setTextColor(descriptionColorValue);
            this.textviewContentExtra.setTextColor(additionalTextColorValue);
            this.textviewHeader.setTextColor(titleColorValue);
            // View.setBackgroundTintList exists only from API 21, so on lower levels this binding
            // leaves the tip background untinted.
            if(getBuildSdkInt() >= 21) {

                this.tipBg.setBackgroundTintList(Converters.convertColorToColorStateList(tipBackgroundColorValue));
            }
        }
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x4. The
     * setters and invalidateAll write only 0x1, 0x2 and 0x4 here; the colour bits live only in
     * executeBindings' local copy.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): uiModel
        flag 1 (0x2L): isNightMode
        flag 2 (0x4L): null
    flag mapping end*/
}
