/*
 * Binds one RewardsModel to a card view that holds an image and a title. Changes are tracked as
 * bits in mDirtyFlags: bit 0x1 marks a new model and bit 0x2 marks a full invalidation. Setters
 * and invalidateAll set bits and request a rebind. executeBindings later takes and clears the
 * flags under the lock, reads imageUrl and title from the model, and pushes them into the views.
 * Construction ends with invalidateAll, so the first rebind writes the views even before any model
 * is set.
 */
package com.belvarex.growth.databinding;

import android.view.View;

import com.belvarex.growth.BR;

public class ViewholderGxpCarouselRewardBindingImpl extends ViewholderGxpCarouselRewardBinding {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  private final androidx.cardview.widget.CardView mboundView0;

  /**
   * Starts with every bit set so a rebind is pending from the start; invalidateAll in the
   * constructor then narrows it to 0x2.
   */
  private long mDirtyFlags = -1L;

  public ViewholderGxpCarouselRewardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // Asks mapBindings for 3 view slots: index 0 is the root CardView, 1 the image and 2 the
    // title, which is how the private constructor unpacks them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ViewholderGxpCarouselRewardBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0,
        (android.widget.ImageView)bindings[1],
        (android.widget.TextView)bindings[2]
    );
    this.mboundView0 = (androidx.cardview.widget.CardView)bindings[0];
    this.mboundView0.setTag(null);
    this.rewardsCardImage.setTag(null);
    this.rewardsCardTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, so a pending 0x1 is replaced; both bits fall inside the 0x3 mask
      // that executeBindings checks, so the views are still rebound.
      mDirtyFlags = 0x2L;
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only the rewardsModel id is accepted; any other id returns false and changes nothing. A
    // non-RewardsModel object fails the cast with a ClassCastException.
    if (BR.rewardsModel == variableId) {
      setRewardsModel((com.belvarex.growth.gxp.ui.rewards.model.RewardsModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setRewardsModel(com.belvarex.growth.gxp.ui.rewards.model.RewardsModel RewardsModel) {
    this.mRewardsModel = RewardsModel;
    synchronized(this) {
      // OR keeps any pending 0x2, so a full invalidation is not lost when a model is set.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.rewardsModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked (local field count 0), so field changes never trigger a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copy and clear under the lock, so a setter that runs during binding sets fresh bits that
      // schedule another pass instead of being wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String rewardsModelImageUrl = null;
    com.belvarex.growth.gxp.ui.rewards.model.RewardsModel rewardsModel = mRewardsModel;
    java.lang.String rewardsModelTitle = null;

    // Mask 0x3 covers both the model bit and the invalidate bit; a null model leaves both strings
    // null, and those nulls are still passed to the views below.
    if ((dirtyFlags & 0x3L) != 0) {



            if (rewardsModel != null) {
                // read rewardsModel.imageUrl
                rewardsModelImageUrl = rewardsModel.getImageUrl();
                // read rewardsModel.title
                rewardsModelTitle = rewardsModel.getTitle();
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // api target 4

        if (getBuildSdkInt() >= 4) {
            // The title doubles as the image's accessibility description.
            this.rewardsCardImage.setContentDescription(rewardsModelTitle);
        }
        com.belvarex.foundation.ui.widget.BindingAdaptersKt.setImageUrl(this.rewardsCardImage, rewardsModelImageUrl, false, null, null);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rewardsCardTitle, rewardsModelTitle);
    }
  }
}
