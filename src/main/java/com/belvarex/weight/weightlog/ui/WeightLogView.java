/*
 * Shows the weight log list and turns row taps into add, update or delete actions. Layouts call
 * the two static binding adapters, which route clicks through the item view model's callback back
 * to addOrUpdateWeightEntry here. setViewModel must come first: it sets the layout mode and loads
 * entries, and loading and refresh do nothing without a view model. Deletion asks for confirmation
 * and removes the entry through the view model. It then refilters the list and notifies the owner
 * through OnItemDeleteCallback.
 */
package com.belvarex.weight.weightlog.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.belvarex.foundation.ui.util.UIUtil;
import com.belvarex.weight.R;
import com.belvarex.weight.common.service.model.CmxWeightItem;
import com.belvarex.weight.common.ui.OnItemDeleteCallback;
import com.belvarex.weight.databinding.ViewWeightLogBinding;
import com.belvarex.weight.trackweight.ui.TrackWeightActivity;
import com.belvarex.weight.weightlog.WeightClickedCallback;
import com.belvarex.weight.weightlog.presentation.WeightLogItemViewModel;
import com.belvarex.weight.weightlog.presentation.WeightLogViewModel;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class WeightLogView extends LinearLayout implements WeightClickedCallback {
  ViewWeightLogBinding binding;
  WeightLogViewModel viewModel;
  WeightLogAdapter weightLogAdapter;
  /**
   * Holds the RxJava 1 subscriptions used for deletes, while disposables holds the RxJava 2 ones
   * used for loads; both are cleared on detach.
   */
  private final CompositeSubscription subscription = new CompositeSubscription();
  private final CompositeDisposable disposables = new CompositeDisposable();
  private OnItemDeleteCallback onItemDeleteCallback;

  @BindingAdapter("app:on_click")
  public static void setOnClick(View view, final WeightLogItemViewModel viewModel) {
    view.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        // 1 = add, 2 = update
        int type = 1;
        // Rows of the regular type already hold a weight, so tapping them updates it; any other
        // row type adds a new entry.
        if ("regular_weight_type".equals(viewModel.getWeightItem().type())) {
          type = 2;
        }
        viewModel.getOnClickCallback().addOrUpdateWeightEntry(viewModel.getWeightItem(), type);
      }
    });
  }

  @BindingAdapter("app:on_long_click")
  public static void setOnLongClick(View view, final WeightLogItemViewModel viewModel) {
    view.setOnLongClickListener(new OnLongClickListener() {
      @Override
      public boolean onLongClick(View view) {
        // 3 = delete
        viewModel.getOnClickCallback().addOrUpdateWeightEntry(viewModel.getWeightItem(), 3);
        // Returning true consumes the long press so no regular click follows.
        return true;
      }
    });
  }

  @Override
  protected void onDetachedFromWindow() {
    // clear unsubscribes current work but keeps the containers usable, so loading again after
    // reattaching still works.
    subscription.clear();
    disposables.clear();
    super.onDetachedFromWindow();
  }

  public WeightLogView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  public WeightLogView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public void setViewModel(WeightLogViewModel weightLogViewModel) {
    viewModel = weightLogViewModel;
    // The flag reaches the adapter before loading, so the first rows bind with the right layout
    // set.
    boolean weightProfilePluginEnabled = viewModel.isWeightProfilePluginEnabled();
    viewModel.setWeightProfilePluginEnabled(weightProfilePluginEnabled);
    weightLogAdapter.setWeightProfilePluginEnabled(weightProfilePluginEnabled);
    getWeightEntries();
  }

  private void init() {
    binding = ViewWeightLogBinding.inflate(LayoutInflater.from(getContext()), this, true);
    // The adapter gets its own ArrayList, which later addItems calls refill in place and getItems
    // casts back.
    weightLogAdapter = new WeightLogAdapter(new ArrayList<CmxWeightItem>(), this);
    binding.weightLogRecyclerView.setHasFixedSize(true);
    binding.weightLogRecyclerView.setNestedScrollingEnabled(false);
    DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
    itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.list_divider));
    binding.weightLogRecyclerView.addItemDecoration(itemDecoration);
    binding.weightLogRecyclerView.setAdapter(weightLogAdapter);
  }

  private void getWeightEntries() {
    if (viewModel == null) {
      return;
    }
    // Each result replaces the whole adapter list; errors are only logged.
    disposables.add(viewModel.getWeightEntries()
        .subscribe(cmxWeightItems -> {
          weightLogAdapter.addItems(cmxWeightItems);
        }, Timber::e)
    );
  }

  public void setOnItemDeleteCallback(OnItemDeleteCallback onItemDeleteCallback) {
    this.onItemDeleteCallback = onItemDeleteCallback;
  }

  private void deleteWeightEntry(CmxWeightItem deleteItem) {
    int count = getValidWeightCount(weightLogAdapter.getItems());
    // Example: weights 70, 0 and 68 give a count of 2, so the confirm dialog shows; with only one
    // nonzero weight left, the entry opens for update instead of being deleted.
    if (count > 1) {
      UIUtil.deleteAlertDialogWithMessage(getContext(), getContext().getString(R.string.journey_are_you_sure_delete_weight), new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
          // Deletion runs only when the dialog reports its negative button.
          if (which == DialogInterface.BUTTON_NEGATIVE) {
            deleteItem(deleteItem);
          }
        }
      });
    } else {
      // Opens the entry with the same arguments an update tap passes in addOrUpdateWeightEntry;
      // the context must be an Activity for this cast.
      TrackWeightActivity.start((Activity) getContext(), deleteItem, 2, 2000);
    }
  }

  private void deleteItem(final CmxWeightItem deleteItem) {
    subscription.add(viewModel
        .deleteItem(deleteItem)
        .subscribe(new Subscriber<Void>() {
          @Override
          public void onCompleted() {
            // Removes the row, then lets the view model refilter what remains and replaces the
            // whole list with that result.
            weightLogAdapter.removeItem(deleteItem);
            ArrayList<CmxWeightItem> filteredWeightItems = viewModel.filterWeightEntries(weightLogAdapter.getItems());
            weightLogAdapter.addItems(filteredWeightItems);
            // onItemDeleteCallback must be set before a delete completes, as it is called here
            // without a null check.
            onItemDeleteCallback.trackAnalytics("");
            onItemDeleteCallback.refreshParentView();

          }

          @Override
          public void onError(Throwable e) {
            Timber.e(e);
          }

          @Override
          public void onNext(Void aVoid) {

          }
        }));
  }

  private int getValidWeightCount(List<CmxWeightItem> items) {
    int count = 0;
    for (int i = 0; i < items.size(); i++) {
      // Only entries with a nonzero weight count toward the total.
      if (items.get(i).weight().floatValue() != 0.0) {
        count++;
      }
    }
    return count;
  }

  @Override
  public void addOrUpdateWeightEntry(final CmxWeightItem weightItem, int type) {
    // Types 1 and 2 both open TrackWeightActivity with that type, 3 goes through the delete flow,
    // and other values do nothing.
    switch (type) {
      case 1:
      case 2:
        TrackWeightActivity.start((Activity) getContext(), weightItem, type, 2000);
        break;
      case 3:
        deleteWeightEntry(weightItem);
        break;
    }
  }

  public Observable<Boolean> refresh() {
    getWeightEntries();
    // Without a view model, the returned stream completes at once with no loading state.
    return viewModel != null ? viewModel.getLoadingIndicatorVisibility() : Observable.empty();
  }
}
