/*
 * Reads a barcode from the camera or from the numeric search field, looks it up through
 * managerFoods, and sends the user to food details, to a crowdsourced member-food list, or to a
 * not-found snackbar that offers to create the food. State switches between SCANNER, with the
 * camera running, and MANUAL, with the search field focused and the camera stopped. When the
 * extra-validation feature is on, camera reads pass through findFoodByBarcode, which drops the
 * first read, counts differing reads and empty lookups across scans, and gives up at fixed limits
 * until resetScans clears the counters. A WW food hit is first recorded with createScannedFood,
 * and showScanResult runs only after that call completes.
 */
package com.belvarex.food.barcodescanner.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.zxing.Result;
import com.belvarex.auth.authsupport.UserStore;
import com.belvarex.auth.model.user.User;
import com.belvarex.auth.ui.activity.BaseBarcodeScannerActivity;
import com.belvarex.auth.whisper.AuthFeatureManager;
import com.belvarex.food.FoodSingleton;
import com.belvarex.food.R;
import com.belvarex.food.analytics.FoodOmnitureConstants;
import com.belvarex.food.app.FoodFeature;
import com.belvarex.food.barcodescanner.ScannerOmnitureHelper;
import com.belvarex.food.calculator.CalculatorActivity;
import com.belvarex.food.common.FoodSourceType;
import com.belvarex.food.common.manager.ModelManagerFoods;
import com.belvarex.food.common.model.IngredientType;
import com.belvarex.food.foods.FoodDetailActivity;
import com.belvarex.food.foods.model.AggregatedFoodItemResponse;
import com.belvarex.food.foods.model.Food;
import com.belvarex.food.foods.model.ScannedFoodItem;
import com.belvarex.food.foods.model.WWFoodItem;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.ui.HasSearch;
import com.belvarex.foundation.ui.util.UIUtil;
import com.belvarex.foundation.util.ContextUtil;
import com.belvarex.foundation.util.EnvUtil;
import com.belvarex.foundation.util.StringUtil;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;


public class FoodScannerActivity extends BaseBarcodeScannerActivity implements HasSearch {

    ModelManagerFoods managerFoods;
    ScannerOmnitureHelper scannerOmnitureHelper;

    //User
    protected User user;

    /**
     * Starts in SCANNER; onBackPressed also treats a null state like MANUAL.
     */
    protected State state = State.SCANNER;

    /**
     * Last camera read, compared with the next one by the extra-validation filter; null means no
     * read is held yet.
     */
    private String previousScanResult;
    /**
     * Set only in the extra-validation path just before a lookup, and cleared by every lookup
     * outcome, so camera reads arriving in between are ignored.
     */
    private boolean isRequestInProgress;
    private boolean doExtraValidation;
    /**
     * Count of reads that differed from the previous read, plus null responses when validation is
     * on; a value of 3 triggers the failure snackbar.
     */
    private int invalidScanResults;
    /**
     * Count of lookups that found nothing while validation is on; a value of 2 ends the attempt on
     * the next read.
     */
    private int noScanResults;
    /**
     * Holds only the latest barcode lookup so onDestroy can unsubscribe it and stop its callbacks
     * from touching a destroyed activity.
     */
    private Subscription barcodeSubscription;

    @Override protected
    @LayoutRes
    int getLayoutId() {
        return R.layout.activity_food_scanner;
    }

    @Override protected int getToolbarLayoutId() {
        return R.layout.toolbar_scanner_food;
    }

    @Override
    @StringRes
    protected int getViewfinderMessageId() {
        return R.string.scanner_prompt;
    }

    public static void startWith(Context context) {
        Intent intent = new Intent(context, FoodScannerActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before anything that uses managerFoods or scannerOmnitureHelper,
        // which lookups and tracking depend on.
        FoodSingleton.getComponent().inject(this);

        user = new UserStore(this).readUser();
        // The feature flag is read once per creation, so changing it takes effect only when the
        // activity is created again.
        doExtraValidation = new AuthFeatureManager().isFeatureEnabled(FoodFeature.BARCODE_EXTRA_VALIDATION);

        initSearch();
        initViews();
    }

    @Override
    protected void onDestroy() {
        if (barcodeSubscription != null) {
            barcodeSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // In manual entry, Back returns to the camera instead of leaving the screen.
        if(state == null || state == State.MANUAL) {
            setState(State.SCANNER);
        } else {
            super.onBackPressed();
        }
    }

    @Override protected void setupToolbarIcons() {
        super.setupToolbarIcons();
        TextView scannedFoodsView = (TextView) findViewById(R.id.scanned_foods_view);
        scannedFoodsView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Opens the scanned-items list for the current ingredient type;
                // ScannedItemsActivity starts itself for a result.
                ScannedItemsActivity.startWith(FoodScannerActivity.this, IngredientType.get(FoodScannerActivity.this));
            }
        });
    }

    //Search
    private void initSearch() {
        searchView.setQueryHint(getString(R.string.enter_barcode_number));
        searchView.setFocusable(false);
        searchView.setFocusableInTouchMode(false);
        // Limits typed input to digits, matching numeric barcodes.
        searchView.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
        searchView.setOnQueryTextFocusChangeListener(new SearchFocusListener());
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override public boolean onQueryTextChange(String newText) {
                return false;
            }

            // Typed barcodes go directly to searchFoodByBarcode and skip the extra-validation
            // filter in findFoodByBarcode. An empty query returns false so the SearchView keeps
            // its default handling.
            @Override public boolean onQueryTextSubmit(String query) {
                if (StringUtil.isEmpty(query)) {
                    return false;
                }

                //Fetch Food
                searchFoodByBarcode(query);

                //Update UI
                searchView.clearFocus();
                UIUtil.hideKeyboard(searchView);
                return true;
            }
        });
    }

    private void initViews() {
        // The barcode sample stays hidden in scanner mode, and setState(MANUAL) shows it.
        findViewById(R.id.barcodeSample).setVisibility(View.GONE);
    }

    /**
     * Focus on the search field is what moves the screen between manual entry and scanning.
     */
    private class SearchFocusListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                setState(State.MANUAL);
            } else {
                setState(State.SCANNER);
            }
        }
    }

    //Result Handling
    @Override
    public void handleResult(Result rawResult) {
        // Every camera decode enters through the validation filter, not directly through the
        // lookup.
        findFoodByBarcode(rawResult.getText());
    }

    protected void findFoodByBarcode(String barcodeScanned) {
        //Anti Accuracy-Filter
        if (doExtraValidation) {
            // While a lookup runs, further reads are dropped without resuming the preview.
            if (isRequestInProgress) {
                Timber.i("Request in progress");
                return;
            }

            // The first read is only remembered, and the preview resumes to get a second read
            // before any lookup.
            if (previousScanResult == null) {
                previousScanResult = barcodeScanned;
                resumeCameraPreview();
                return;
            }

            // Example: reads A, B, C, D give invalidScanResults 0, 1, 2, 3, so D shows the failure
            // snackbar and clears every counter. A read that matches the previous one adds
            // nothing.
            if (!previousScanResult.equals(barcodeScanned)) {
                previousScanResult = barcodeScanned;
                invalidScanResults++;
            }

            if (invalidScanResults >= 3) {
                Timber.i("Scanned maximum barcodes");
                showFailureToScanSameBarcodeSnackbar();
                resetScans();
                resumeCameraPreview();
                return;
            }

            // noScanResults is raised in onNext, so after two empty lookups the next read vibrates
            // and shows not-found without a network call.
            if (noScanResults >= 2) {
                /**
                 * Maximum No scan result attempts
                 */
                Timber.i("Maximum no results scan attempts");
                UIUtil.vibrate(this, 200);
                resetScans();
                showNothingFoundSnackbar(barcodeScanned);
                resumeCameraPreview();
                return;
            }
            // Marked only here, so manual and unvalidated lookups never block camera reads.
            isRequestInProgress = true;
        }

        searchFoodByBarcode(barcodeScanned);
    }

    protected void searchFoodByBarcode(final String barcode) {
        // Captured once at request time, so callbacks resume the camera only if the lookup began
        // in scanner mode.
        final boolean isScanning = State.SCANNER.equals(state);

        //Offline
        if (!EnvUtil.hasConnectivity(this)) {
            UIUtil.alert(FoodScannerActivity.this, getString(R.string.noInternet));
            // Cleared here because no request was sent, otherwise later camera reads would stay
            // blocked.
            isRequestInProgress = false;
            if (isScanning) {
                resumeCameraPreview();
            }
            return;
        }

        //Fetch food by barcode
        UIUtil.showLoadingFragment(this);
        // Replaces the stored reference, so onDestroy unsubscribes only the newest lookup.
        barcodeSubscription = managerFoods.getFoodByBarcode(barcode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<AggregatedFoodItemResponse>() {
                    @Override
                    public void onCompleted() {
                        Timber.i("onCompleted");
                        // The loading fragment is dismissed in onNext or onError, so onCompleted
                        // only clears the in-progress flag.
                        isRequestInProgress = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "Error fetching food by barcode");
                        isRequestInProgress = false;
                        UIUtil.dismissLoadingFragment(FoodScannerActivity.this);
                        showIncorrectBarcodeSnackbar();
                        if (isScanning) {
                            resetScans();
                            resumeCameraPreview();
                        }
                    }

                    @Override
                    public void onNext(AggregatedFoodItemResponse aggregatedFoodItemResponse) {
                        UIUtil.dismissLoadingFragment(FoodScannerActivity.this);
                        isRequestInProgress = false;
                        // With validation on, a null response is counted silently in
                        // invalidScanResults; without it, the incorrect-barcode snackbar is shown.
                        if (aggregatedFoodItemResponse == null) {
                            /**
                             * No Scan Result
                             */
                            Timber.i("Null Response");
                            if (isScanning) {
                                resumeCameraPreview();
                            }
                            if (doExtraValidation) {
                                invalidScanResults++;
                            } else {
                                showIncorrectBarcodeSnackbar();
                            }
                        } else if (aggregatedFoodItemResponse.hasWWFood()) {
                            /**
                             * WW Food Found
                             */
                            Timber.i("Scanned WW Food");
                            // hasWWFood can be true while no single food is picked, and that case
                            // falls through to not-found.
                            WWFoodItem uniqueWwFood = aggregatedFoodItemResponse.getUniqueWWFoodItem();
                            // If no unique WW food comes back, it is handled as not found.
                            if(uniqueWwFood != null) {
                                // The scanned barcode is stored as the item's GTIN next to the WW
                                // food's id and version, so the scan can be listed later.
                                ScannedFoodItem scannedFoodItem = new ScannedFoodItem.Builder()
                                        .withFoodId(uniqueWwFood.getId())
                                        .withGtin(barcode)
                                        .withName(uniqueWwFood.getName())
                                        .withSourceType(FoodSourceType.WWFOOD)
                                        .withVersionId(uniqueWwFood.getVersionId())
                                        .build();

                                createScannedFood(scannedFoodItem, uniqueWwFood, barcode);
                            } else {
                                if (isScanning) {
                                    resumeCameraPreview();
                                }
                                showNothingFoundSnackbar(barcode);
                            }
                        } else if (aggregatedFoodItemResponse.hasMemberFoods()) {
                            /**
                             * Member Food Found
                             */
                            Timber.i("Scanned Member Food");
                            scannerOmnitureHelper.trackScanCrowdsourced(barcode);

                            // Member foods are passed to CrowdsourcedListActivity as a Gson JSON
                            // string together with the barcode.
                            CrowdsourcedListActivity.startWith(FoodScannerActivity.this, barcode, new Gson().toJson(aggregatedFoodItemResponse.getMemberFoods()));
                        } else {
                            /**
                             * No Scan Result
                             */
                            Timber.i("No Scan Results");
                            if (isScanning) {
                                resumeCameraPreview();
                            }
                            // With validation on, the empty result is counted toward the limit of
                            // 2 instead of being reported at once.
                            if (doExtraValidation) {
                                noScanResults++;
                            } else {
                                showNothingFoundSnackbar(barcode);
                                UIUtil.vibrate(FoodScannerActivity.this, 200);
                            }
                        }
                    }
                });

    }

    /**
     * Records the scan first and opens the result only when that call completes; onNext ignores
     * the body. On error it alerts and resumes the preview.
     */
    private void createScannedFood(@NonNull final ScannedFoodItem scannedFoodItem, @NonNull final WWFoodItem uniqueWwFood, @NonNull final String barcode) {
        managerFoods.createScannedFood(scannedFoodItem)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<ResponseBody>(){

                    @Override
                    public void onCompleted() {
                        // Clears any typed barcode before the result is shown.
                        searchView.setQuery("", false);
                        Timber.i("Scanned food: " + uniqueWwFood.getDisplayName() + " " + uniqueWwFood.isMemberFood());

                        //Show the result
                        showScanResult(uniqueWwFood, barcode);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.d(e, "findFoodByBarcode#createdScannedFood");
                        UIUtil.alert(FoodScannerActivity.this, getString(R.string.serverError), getString(R.string.serverErrorMessage));
                        resumeCameraPreview();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                    }
                });
    }

    protected void showScanResult(Food foodItem, String barcode) {
        // A food with no portions is treated as not found. Passing null leaves the snackbar
        // without a create-food action.
        if (foodItem == null || foodItem.getPortions().isEmpty()) {
            Timber.d("Food item not found");
            showNothingFoundSnackbar(null);
            resumeCameraPreview();
        } else {
            //Clean Scan
            scannerOmnitureHelper.trackScanFoodDb(barcode);
            showProductDetails(foodItem);
        }
    }

    /**
     * Does nothing when the mode is unchanged. MANUAL turns off flash and focus and stops the
     * camera; SCANNER clears the query and resumes the camera.
     */
    private void setState(State mode) {
        if (state != mode) {
            switch (mode) {
                case MANUAL:
                    state = State.MANUAL;
                    searchView.setQueryHint(getString(R.string.enter_barcode_number));
                    findViewById(R.id.barcodeSample).setVisibility(View.VISIBLE);
                    findViewById(R.id.barcode_toolbar_icons).setVisibility(View.GONE);
                    setFlash(false);
                    setFocus(false);
                    stopCameraPreview();
                    break;
                case SCANNER:
                    state = State.SCANNER;
                    findViewById(R.id.barcodeSample).setVisibility(View.GONE);
                    findViewById(R.id.barcode_toolbar_icons).setVisibility(View.VISIBLE);
                    searchView.setQuery("", false);
                    resumeCameraPreview();
                    break;
                default:
                    break;
            }
        }
    }

    private void resetScans() {
        previousScanResult = null;
        invalidScanResults = 0;
        noScanResults = 0;
    }

    protected void showProductDetails(Food food) {
        UIUtil.vibrate(FoodScannerActivity.this, 200);
        // A successful result clears the validation counters, so the next scan starts fresh.
        resetScans();

        // Opens details at the food's default portion and size, marked as reached from the barcode
        // scanner.
        FoodDetailActivity.startWith(FoodScannerActivity.this,
                food.getSourceType(),
                food.getId(),
                food.getVersionId(),
                food.getDefaultPortion().getId(),
                food.getDefaultPortion().getSize().floatValue(),
                null,
                IngredientType.get(FoodScannerActivity.this),
                FoodOmnitureConstants.PathTakenToTrack.BARCODE_SCANNER,
                FoodOmnitureConstants.TabSelectionType.NA, 1290);
    }

    private void showFailureToScanSameBarcodeSnackbar() {
        // Snackbars here are shown only when ContextUtil.isContextValid accepts this activity, as
        // they are called from asynchronous callbacks.
        if (ContextUtil.isContextValid(this)) {
            showSnackbar(getString(R.string.barcode_fail));
        }
    }

    private void showIncorrectBarcodeSnackbar() {
        if (ContextUtil.isContextValid(this)) {
            Snackbar invalidSnackbar = Snackbar.make(getCoordinatorLayout(), R.string.msg_incorrect_barcode, Snackbar.LENGTH_LONG);
            invalidSnackbar.show();
        }
    }

    private void showNothingFoundSnackbar(final String barcode) {
        if (ContextUtil.isContextValid(this)) {
            Snackbar createFoodbar = Snackbar.make(getCoordinatorLayout(), R.string.not_found_message_scan, Snackbar.LENGTH_LONG);
            // The create-food action is added only with a barcode, and it opens CalculatorActivity
            // prefilled with that barcode.
            if (barcode != null) {
                createFoodbar.setAction(R.string.create_food, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CalculatorActivity.startWith(FoodScannerActivity.this, barcode, IngredientType.get(FoodScannerActivity.this));
                    }
                });
            }
            createFoodbar.show();
        }
    }


    @Override
    public boolean isSearchLockedOpen() {
        // The search field is kept open so barcodes can always be typed.
        return true;
    }

    @Override protected void trackPageName(AbstractAnalytics analytics) {
        analytics.trackPageName("food:barcodescanner");
    }

    public enum State {
        SCANNER, MANUAL
    }
}
