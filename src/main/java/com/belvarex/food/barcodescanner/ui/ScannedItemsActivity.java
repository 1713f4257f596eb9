/*
 * Lists the user's scanned foods and searches within them. An empty query loads the scanned list
 * through managerFoods and installs a FoodSearchFoodsAdapter when the result arrives, while a
 * non-empty query returns a ScannedFoodSearchAdapter backed by foodSearchClient. Multi-add
 * selection state is taken from a RetainedFragment on creation, only items with non-negative
 * smartPoints can be selected, and selected items are sent to MultiAddTrackActivity as
 * TransactionItems. Multi-add is switched off while adding an ingredient.
 */
package com.belvarex.food.barcodescanner.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.belvarex.food.FoodSingleton;
import com.belvarex.food.R;
import com.belvarex.food.common.RetainedFragment;
import com.belvarex.food.common.manager.ModelManagerFoods;
import com.belvarex.food.common.model.IngredientType;
import com.belvarex.food.common.util.EmptyStateHelper;
import com.belvarex.food.favorites.ui.FoodSearchFoodsAdapter;
import com.belvarex.food.tracking.model.TransactionItem;
import com.belvarex.food.tracking.ui.MultiAddTrackActivity;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.manager.MultiAddManager;
import com.belvarex.foundation.model.search.CmxConfig;
import com.belvarex.foundation.ui.util.UIUtil;
import com.belvarex.foundation.util.NavigationUtil;
import com.belvarex.foundation.util.StringUtil;
import com.belvarex.search.FoodBaseSearchActivity;
import com.belvarex.search.FoodSearchClient;
import com.belvarex.search.adapter.ScannedFoodSearchAdapter;
import com.belvarex.search.model.SearchFood;
import com.belvarex.search.model.SearchFoods;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ScannedItemsActivity extends FoodBaseSearchActivity<SearchFood> {
    private MultiAddManager<SearchFood> multiAddManager;

    FoodSearchClient foodSearchClient;
    ModelManagerFoods managerFoods;

    public static void startWith(Activity origin, IngredientType ingredientType) {
        Intent intent = new Intent(origin, ScannedItemsActivity.class);
        intent.putExtra("ingredient_key", ingredientType);
        // Started for a result so the calling activity gets control back through onActivityResult.
        origin.startActivityForResult(intent, 124);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the injected fields are set before base-class
        // setup runs.
        FoodSingleton.getComponent().inject(this);
        super.onCreate(savedInstanceState);

        // Takes out the selection state kept under "multiAddManager" so selections carry over when
        // the activity is recreated.
        MultiAddManager.State state = (MultiAddManager.State) RetainedFragment.remove(this, "multiAddManager");
        multiAddManager = new MultiAddManager<SearchFood>(getMultiAddListener(), state) {
            @Override
            public boolean canMultiAddItem(SearchFood searchFood) {
                // Null smartPoints rule an item out, and zero is allowed; for example, 0 can be
                // selected but -1 cannot.
                return searchFood.smartPoints != null && searchFood.smartPoints >= 0;
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        EmptyStateHelper.setup(this, R.drawable.empty_state_barcode, R.string.empty_state_barcode_title,
                R.string.empty_state_barcode_subtitle, R.string.empty_state_barcode_subtitle_button,
                null, true);
    }

    @Nullable @Override
    protected MultiAddManager getMultiAddManager() {
        // Returning null turns multi-add off while the screen is used to add an ingredient.
        return IngredientType.isAddIngredient(this) ? null : multiAddManager;
    }

    @Override
    protected void multiAddTrackClicked() {
        ArrayList<TransactionItem> transactionItems = new ArrayList<>();
        // Converts every selected food in multiAddManager, in its iteration order, into a
        // transaction item.
        for (SearchFood searchFood : multiAddManager) {
            transactionItems.add(searchFood.toTransactionItem());
        }

        MultiAddTrackActivity.startWith(this, transactionItems);
    }

    @Override public CmxConfig getCmxConfig() {
        return CmxConfig.PERSONAL;
    }

    @Override
    protected RecyclerView.Adapter getAdapter(String searchQuery) {
        // For an empty query this returns null and the list adapter is installed later by
        // getScannedFoods' onNext.
        RecyclerView.Adapter adapter = null;
        if (StringUtil.isEmpty(searchQuery)) {
            getScannedFoods();
        } else {
            adapter = new ScannedFoodSearchAdapter(this, foodSearchClient, searchQuery);
        }
        return adapter;
    }

    @Override
    public Intent getParentActivityIntent() {
        // Up navigation goes to a parent given in the intent extras when there is one, and
        // otherwise to the declared parent.
        Intent parentIntent = NavigationUtil.getParentFromIntentExtra(this, getIntent());
        return parentIntent != null ? parentIntent : super.getParentActivityIntent();
    }

    @Override public void trackPageName(AbstractAnalytics abstractAnalytics) {
        abstractAnalytics.trackPageName("food:scannedfoods");
    }

    private void getScannedFoods() {
        // A pull-to-refresh in progress forces a network fetch instead of any cached list.
        boolean forceNetwork = swipeRefreshLayout.isRefreshing();
        managerFoods.getScannedFoodsAsSearchFoods(this, forceNetwork)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<SearchFoods>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "Error fetching scanned foods list");
                        // A failed load shows a network-error alert and leaves the current adapter
                        // in place.
                        UIUtil.alert(ScannedItemsActivity.this,
                                getString(R.string.networkError),
                                getString(R.string.networkErrorMessage));
                    }

                    @Override
                    public void onNext(SearchFoods searchFoods) {
                        // Each load builds a new adapter from the hits, replacing the shown list.
                        FoodSearchFoodsAdapter adapter = new FoodSearchFoodsAdapter(ScannedItemsActivity.this);
                        adapter.addAll(searchFoods.hits);
                        setRecyclerAdapter(adapter);
                    }
                });
    }
}
