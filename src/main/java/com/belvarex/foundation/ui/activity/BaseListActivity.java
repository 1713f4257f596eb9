package com.belvarex.foundation.ui.activity;

import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;

/**
 * This class is DEPRECATED do not use it as a base class.
 *
 * @deprecated consider using BaseActivity, use RecyclerView if needed.
 */
@Deprecated
public abstract class BaseListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
  /**
   * Resolved lazily from android.R.id.list and then cached.
   */
  private ListView mListView;

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);

    getListView().setEmptyView(findViewById(android.R.id.empty));
    // Keeps a listener that a subclass already set; the cast-free field use relies on getListView
    // having filled it.
    if (getListView().getOnItemClickListener() == null) {
      mListView.setOnItemClickListener(this);
    }
  }

  @NonNull
  public ListView getListView() {
    if (mListView == null) {
      // Null before setContentView, despite the NonNull annotation.
      mListView = findViewById(android.R.id.list);
    }
    return mListView;
  }
}
