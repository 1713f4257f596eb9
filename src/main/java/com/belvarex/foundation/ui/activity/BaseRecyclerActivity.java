/*
 * Base for list screens that forwards content-change notifications to a delegate built from this
 * activity and getLayoutManager().
 */
package com.belvarex.foundation.ui.activity;

public abstract class BaseRecyclerActivity extends BaseActivity implements RecyclerDelegate {

  private final RecyclerActivityDelegate recyclerDelegate = new RecyclerActivityDelegate(this, getLayoutManager());

  @Override
  public void onContentChanged() {
    super.onContentChanged();

    // The delegate is notified after the superclass has processed the new content.
    recyclerDelegate.onContentChanged();
  }
}
