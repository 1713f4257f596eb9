/*
 * Holds typed references to each id-bearing view of the connect screen. These are the scroll view
 * and its constraint container, two guidelines, the header, carousel, two bullet cards and banner,
 * and the next, finish, return and signed-bottom buttons plus floating next and finish buttons. It
 * declares no view-model field or setter, so callers drive these views directly through the
 * fields.
 */
package com.belvarex.growth.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.growth.gxp.ui.views.GxpBannerView;
import com.belvarex.growth.gxp.ui.views.GxpBulletCardView;
import com.belvarex.growth.gxp.ui.views.GxpHeaderView;
import com.belvarex.growth.gxp.ui.views.HidingFloatingButton;

/**
 * All fields are final and marked non-null; they are set once in the constructor and never
 * reassigned.
 */
public abstract class FragmentConnectBinding extends ViewDataBinding {
  @NonNull
  public final GxpBannerView connectBanner;

  @NonNull
  public final GxpBulletCardView connectBulletCard1;

  @NonNull
  public final GxpBulletCardView connectBulletCard2;

  @NonNull
  public final RecyclerView connectCarousel;

  @NonNull
  public final GxpHeaderView connectHeader;

  @NonNull
  public final Button finishCta;

  /**
   * The floating next and finish buttons are a separate view type from the inline nextCta and
   * finishCta buttons, so code that shows or enables one pair must handle the other pair on its
   * own.
   */
  @NonNull
  public final HidingFloatingButton floatingFinishCta;

  @NonNull
  public final HidingFloatingButton floatingNextCta;

  @NonNull
  public final ConstraintLayout gxpContainer;

  /**
   * The two Guideline fields are ConstraintLayout helpers that position other views and draw
   * nothing themselves.
   */
  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Button nextCta;

  @NonNull
  public final Button returnCta;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Button signedBottomCta;

  /**
   * The parameter order is alphabetical and does not follow the slot order used by the subclass.
   * Arguments must be matched by type and name whenever a view is added or removed.
   */
  protected FragmentConnectBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, GxpBannerView connectBanner, GxpBulletCardView connectBulletCard1,
      GxpBulletCardView connectBulletCard2, RecyclerView connectCarousel,
      GxpHeaderView connectHeader, Button finishCta, HidingFloatingButton floatingFinishCta,
      HidingFloatingButton floatingNextCta, ConstraintLayout gxpContainer, Guideline leftGuideline,
      Button nextCta, Button returnCta, Guideline rightGuideline, NestedScrollView scrollView,
      Button signedBottomCta) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectBanner = connectBanner;
    this.connectBulletCard1 = connectBulletCard1;
    this.connectBulletCard2 = connectBulletCard2;
    this.connectCarousel = connectCarousel;
    this.connectHeader = connectHeader;
    this.finishCta = finishCta;
    this.floatingFinishCta = floatingFinishCta;
    this.floatingNextCta = floatingNextCta;
    this.gxpContainer = gxpContainer;
    this.leftGuideline = leftGuideline;
    this.nextCta = nextCta;
    this.returnCta = returnCta;
    this.rightGuideline = rightGuideline;
    this.scrollView = scrollView;
    this.signedBottomCta = signedBottomCta;
  }
}
