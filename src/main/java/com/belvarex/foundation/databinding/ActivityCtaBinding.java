/*
 * Declares the view fields and the view-model slot for the call-to-action screen's data-bound
 * layout. A subclass maps the views, stores the model through setViewModel and writes its values
 * into them. All six views are exposed as non-null fields, while mViewModel may stay null.
 */
package com.belvarex.foundation.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvarex.foundation.ui.activity.CtaActivity;

public abstract class ActivityCtaBinding extends ViewDataBinding {
  @NonNull
  public final Button cta;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView skip;

  @NonNull
  public final TextView title;

  /**
   * Read by the subclass on each rebind; it stays null until setViewModel is called.
   */
  protected CtaActivity.CtaActivityViewModel mViewModel;

  protected ActivityCtaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cta, LinearLayout header, ImageView image, TextView message, TextView skip,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cta = cta;
    this.header = header;
    this.image = image;
    this.message = message;
    this.skip = skip;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable CtaActivity.CtaActivityViewModel viewModel);
}
