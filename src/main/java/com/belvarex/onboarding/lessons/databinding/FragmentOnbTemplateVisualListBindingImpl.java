/*
 * Binds a LessonVisualListPartUIModel and a Picasso instance onto a scrolling lesson screen that
 * has a header, details text, a coach avatar, a main image and a RecyclerView list. Each setter
 * stores its value, sets a dirty bit and requests a rebind. executeBindings later takes and clears
 * the bits under the object lock and pushes only the affected values to the views. Bit 0x1 tracks
 * picasso, 0x2 the ui model and 0x4 a full invalidate, so a Picasso-only change reloads the two
 * images while the text, visibility and list stay as they were.
 */
package com.belvarex.onboarding.lessons.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.sydalio.android.$InternalALPlugin;
import com.google.android.material.imageview.ShapeableImageView;
import com.squareup.picasso.Picasso;
import com.belvarex.onboarding.lessons.BR;
import com.belvarex.onboarding.lessons.R;
import com.belvarex.onboarding.lessons.presentation.adapter.PicassoBindingAdapterKt;
import com.belvarex.onboarding.lessons.presentation.adapter.VisualListRecyclerViewBindingAdapterKt;
import com.belvarex.onboarding.lessons.presentation.uimodel.LessonItemUIModel;
import com.belvarex.onboarding.lessons.presentation.uimodel.LessonVisualListPartUIModel;

import java.util.List;

public class FragmentOnbTemplateVisualListBindingImpl extends FragmentOnbTemplateVisualListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both tables are null: there are no included layouts and no extra id-only views, so
        // mapBindings locates every view from the layout alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Only the root ScrollView is held here; the five child views are handed to the superclass
     * constructor.
     */
    @NonNull
    private final ScrollView rootScrollView;

    public FragmentOnbTemplateVisualListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the layout under root and returns six views. Index 0 is the root
        // ScrollView and indexes 1 to 5 are the child views cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentOnbTemplateVisualListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are registered. The bindings indexes must line up with
        // the superclass parameter order: avatar, image, list, content text, header text.
        super(bindingComponent, root, 0
            , (ShapeableImageView) bindings[1]
            , (ImageView) bindings[5]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // Clearing each tag removes the marker that mapBindings used to find the view, which
        // leaves the tag free for other use.
        this.coachImageview.setTag(null);
        this.imageview.setTag(null);
        this.rootScrollView = (ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.recyclerView.setTag(null);
        this.textviewContent.setTag(null);
        this.textviewHeader.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules a first full bind; without it the views keep their layout defaults until a
        // setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the all-ones starting value of mDirtyFlags
                // with just 0x4. That bit passes both the 0x7 and the 0x6 masks, so every view is
                // refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while some setter or invalidate has marked a bit that executeBindings has not
            // yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than picasso or uiModel, so a caller setting variables
        // generically can tell this layout does not use them. A value of the wrong type throws
        // ClassCastException on the cast.
        boolean variableSet = true;
        if (BR.picasso == variableId) {
            setPicasso((Picasso) variable);
        }
        else if (BR.uiModel == variableId) {
            setUiModel((LessonVisualListPartUIModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPicasso(@Nullable Picasso Picasso) {
        this.mPicasso = Picasso;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told the variable changed, then requestRebind schedules
        // executeBindings to apply it.
        notifyPropertyChanged(BR.picasso);
        super.requestRebind();
    }
    @Override
    public void setUiModel(@Nullable LessonVisualListPartUIModel UiModel) {
        this.mUiModel = UiModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.uiModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so edits made inside an existing ui model are not picked up;
        // setUiModel must be called again to rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared together under the lock. A setter that runs after
        // this sets fresh bits and requests another rebind, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<LessonItemUIModel> uiModelItems = null;
        // Both variables are read once into locals, so the whole pass uses one consistent pair
        // even if a setter replaces them meanwhile.
        LessonVisualListPartUIModel uiModel = mUiModel;
        int uiModelCoachAvatarVisibility = 0;
        String headerContentDescription = null;
        int uiModelImageVisibility = 0;
        String uiModelAvatarUrl = null;
        String detailsContentDescription = null;
        String imageContentDescription = null;
        boolean altTextIsNull = false;
        boolean avatarAltTextIsNull = false;
        String coachImageContentDescription = null;
        Picasso picasso = mPicasso;
        String uiModelImageUrl = null;
        String uiModelDetails = null;
        String uiModelHeader = null;
        String uiModelAltText = null;
        String uiModelAvatarAltText = null;

        // Worked example: setPicasso alone leaves dirtyFlags = 0x1. Since 0x1 & 0x7 = 0x1, the
        // image URLs are read here, but 0x1 & 0x6 = 0 skips the texts, visibility and list.
        if ((dirtyFlags & 0x7L) != 0) {



                // The URLs are read for any dirty bit because both picasso and the model feed
                // setImageUrl. A null model leaves both URLs null.
                if (uiModel != null) {
                    // read uiModel.imageUrl
                    uiModelImageUrl = uiModel.getImageUrl();
                    // read uiModel.avatarUrl
                    uiModelAvatarUrl = uiModel.getAvatarUrl();
                }

            // With a null model, the texts, alt texts and items become null and both visibilities
            // become 0, which is View.VISIBLE.
            if ((dirtyFlags & 0x6L) != 0) {

                // read ((uiModel != null) ? uiModel.altText : null)
                uiModelAltText = ((uiModel != null) ? uiModel.getAltText() : null);
                // read ((uiModel != null) ? uiModel.header : null)
                uiModelHeader = ((uiModel != null) ? uiModel.getHeader() : null);
                // read ((uiModel != null) ? uiModel.coachAvatarVisibility : 0)
                uiModelCoachAvatarVisibility = ((uiModel != null) ? uiModel.getCoachAvatarVisibility() : 0);
                // read ((uiModel != null) ? uiModel.items : null)
                uiModelItems = ((uiModel != null) ? uiModel.getItems() : null);
                // read ((uiModel != null) ? uiModel.imageVisibility : 0)
                uiModelImageVisibility = ((uiModel != null) ? uiModel.getImageVisibility() : 0);
                // read ((uiModel != null) ? uiModel.details : null)
                uiModelDetails = ((uiModel != null) ? uiModel.getDetails() : null);
                // read ((uiModel != null) ? uiModel.avatarAltText : null)
                uiModelAvatarAltText = ((uiModel != null) ? uiModel.getAvatarAltText() : null);

            // read (uiModel.altText == null) ? true : false
            altTextIsNull = ((uiModelAltText) == (null)) ? (true) : (false);
            // read String.format(@string/onb_ada_header, uiModel.header)
            headerContentDescription = String.format($InternalALPlugin.getStringNoDefaultValue(textviewHeader.getResources(), R.string.onb_ada_header), uiModelHeader);
            // read String.format(@string/onb_ada_details, uiModel.details)
            detailsContentDescription = String.format($InternalALPlugin.getStringNoDefaultValue(textviewContent.getResources(), R.string.onb_ada_details), uiModelDetails);
            // read (uiModel.avatarAltText == null) ? true : false
            avatarAltTextIsNull = ((uiModelAvatarAltText) == (null)) ? (true) : (false);
            if((dirtyFlags & 0x6L) != 0) {
                if(altTextIsNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(avatarAltTextIsNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

            // read (uiModel.altText == null) ? @{@string/onb_ada_default_image} : uiModel.altText
            imageContentDescription = ((altTextIsNull) ? ($InternalALPlugin.getStringNoDefaultValue(imageview.getResources(), R.string.onb_ada_default_image)) : (uiModelAltText));
            // read (uiModel.avatarAltText == null) ? @{@string/onb_ada_default_image} : uiModel.avatarAltText
            coachImageContentDescription = ((avatarAltTextIsNull) ? ($InternalALPlugin.getStringNoDefaultValue(coachImageview.getResources(), R.string.onb_ada_default_image)) : (uiModelAvatarAltText));
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // setContentDescription exists from API level 4, hence the guard. The image
            // descriptions fall back to onb_ada_default_image when the model's alt text is null.
            // The header and details descriptions pass their texts through the onb_ada_header and
            // onb_ada_details format strings.
            if(getBuildSdkInt() >= 4) {
                this.coachImageview.setContentDescription(coachImageContentDescription);
                this.imageview.setContentDescription(imageContentDescription);
                this.textviewContent.setContentDescription(detailsContentDescription);
                this.textviewHeader.setContentDescription(headerContentDescription);
            }
            // The model's ints go straight to setVisibility, so they are expected to be View
            // constants such as VISIBLE or GONE.
            this.coachImageview.setVisibility(uiModelCoachAvatarVisibility);
            this.imageview.setVisibility(uiModelImageVisibility);
            // The list adapter receives the items as they are, including null when the model is
            // null.
            VisualListRecyclerViewBindingAdapterKt.setup(this.recyclerView, uiModelItems);
            TextViewBindingAdapter.setText(this.textviewContent, uiModelDetails);
            TextViewBindingAdapter.setText(this.textviewHeader, uiModelHeader);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on any dirty bit, so either a new Picasso instance or new URLs reload both
            // images. A null picasso or URL is passed to the adapter unchanged.
            PicassoBindingAdapterKt.setImageUrl(this.coachImageview, uiModelAvatarUrl, picasso);
            PicassoBindingAdapterKt.setImageUrl(this.imageview, uiModelImageUrl, picasso);
        }
    }
    // bit 0x1: picasso, bit 0x2: uiModel, bit 0x4: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
