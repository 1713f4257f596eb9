/*
 * Drives Play Billing subscription purchases: it queries product details, launches purchase and
 * upgrade flows from the stored Activity context, and turns purchase updates into calls on one
 * shared BillingCallback. Product queries, purchase flows and in-app message requests all go
 * through executeServiceRequest. That method runs the request at once while the connected flag is
 * set, and otherwise opens a connection and runs the request from the setup callback on success.
 * Purchase results come back through onPurchasesUpdated, which hands completed purchases to
 * handlePurchase for app bookkeeping and acknowledgement. destroy ends the connection and clears
 * the listener and context.
 */
package us.zoom.proguard;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.common.collect.ImmutableList;
import com.belrozo.videobox.billing.BillingState;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.module.api.sign.IZmSignService;

public class GoogleBillingManager implements PurchasesUpdatedListener, AcknowledgePurchaseResponseListener {

    @NonNull
    private final BillingClientWrapper billingClient;
    private static final String LOG_TAG = "GoogleBillingManagerController";
    /**
     * A single callback shared by all flows; each subscribe2, upgrade2 or getSubscriptionDetails
     * call replaces it, so a late result from an earlier request reaches the newest listener.
     */
    private BillingCallback listener;
    /**
     * Set at construction and by getSubscriptionDetails, and cleared by destroy; launchBillingFlow
     * and showInAppMessages act only when it is an Activity.
     */
    private Context context;
    /**
     * Set true only by a successful setup callback and false on disconnect; executeServiceRequest
     * reads it to decide whether to connect first.
     */
    private boolean connected;

    public GoogleBillingManager(@NonNull Context context){
        this(new BillingClientWrapper(), context);
    }

    /**
     * Registers itself with the wrapper through initialize before any request is made.
     */
    public GoogleBillingManager(@NonNull BillingClientWrapper stub, @NonNull Context context){
        billingClient = stub;
        this.context = context;
        billingClient.initialize(context, this);
    }


    @Override
    public void onPurchasesUpdated(
            BillingResult billingResult,
            List<Purchase> purchases) {
        // A null result is dropped without notifying the listener.
        if (billingResult == null)
            return;
        Logger2.e(LOG_TAG, TextBuilder.create("onPurchasesUpdated() - getResponseCode ").append(billingResult.getResponseCode()).toString());
        // An OK code with a null purchase list does not match this branch; it falls through to the
        // failure branch, as does any code other than USER_CANCELED.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            Logger2.e(LOG_TAG, "onPurchasesUpdated() purchases : " + purchases);
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            if(listener != null){
                listener.onPurchaseCanceled();
            }
            Logger2.e(LOG_TAG, "onPurchasesUpdated() - user cancelled the purchase flow - skipping");
        } else {
            if(listener != null){
                listener.onPurchaseFailed("onPurchasesUpdated() got unknown resultCode: " + billingResult);
            }
            Logger2.e(LOG_TAG, "onPurchasesUpdated() failed resultCode: " + billingResult);
        }


    }

    /**
     * Returns "" when no pricing phase is found; Currency.getInstance throws
     * IllegalArgumentException for an unknown currency code, and nothing here catches it.
     */
    public String getCurrencySymbol(@NonNull ProductDetails skuDetails) {
        ProductDetails.PricingPhase pricingPhase = getPricingPhase(skuDetails);

        String result = "";
        if (pricingPhase != null) {
            Currency currency = Currency.getInstance(pricingPhase.getPriceCurrencyCode());
            if (currency != null) {
                result = currency.getSymbol();
            }
        }

        return result;
    }

    /**
     * Converts the micro-unit amount to whole units; for example, 4990000 micros becomes 4.99.
     * Returns 0 when no pricing phase is found.
     */
    public float getPriceValue(@NonNull ProductDetails skuDetails) {
        ProductDetails.PricingPhase pricingPhase = getPricingPhase(skuDetails);

        if (pricingPhase != null)
            return pricingPhase.getPriceAmountMicros() / 1000000f;
        else
            return 0.f;
    }

    public String getFormattedPrice(@NonNull ProductDetails skuDetails) {
        ProductDetails.PricingPhase pricingPhase = getPricingPhase(skuDetails);

        return pricingPhase != null ? pricingPhase.getFormattedPrice() : "";
    }

    /**
     * Reads the first subscription offer and takes element 1 of its pricing-phase list; a product
     * with no subscription offers gives null, and an empty offer list makes get(0) throw.
     */
    ProductDetails.PricingPhase getPricingPhase(ProductDetails skuDetails) {
        List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails = skuDetails.getSubscriptionOfferDetails();
        if (subscriptionOfferDetails != null) {
            return (ProductDetails.PricingPhase) ListUtils.elementAt(subscriptionOfferDetails.get(0).getPricingPhases().getPricingPhaseList(), 1);
        }
        return null;
    }

    /**
     * Gives a length in days only when the first pricing phase of the first offer is free (zero
     * micros); a paid first phase or a product without subscription offers returns 0.
     */
    public int getBillingPeriodDays(@NonNull ProductDetails skuDetails) {
        ProductDetails.PricingPhase pricingPhase = null;
        List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails = skuDetails.getSubscriptionOfferDetails();
        if (subscriptionOfferDetails!=null) {
            List<ProductDetails.PricingPhase> pricingPhases = subscriptionOfferDetails.get(0).getPricingPhases().getPricingPhaseList();
            if (pricingPhases.get(0).getPriceAmountMicros() > 0) {
                return 0;
            }
            pricingPhase = pricingPhases.get(0);
        }

        if (pricingPhase != null) {
            // Parses the ISO 8601 duration by hand. For example, "P1W3D" loses its P to give
            // "1W3D", the weeks give 1*7 = 7, the remainder "W3D" adds 3, and the result is 10;
            // "P3D" gives 3.
            String billingPeriod = pricingPhase.getBillingPeriod();
            int day = 0;
            billingPeriod = billingPeriod.replaceFirst("P", "");
            if (billingPeriod.contains("W")) {
                try {
                    day = Integer.parseInt(billingPeriod.substring(0, billingPeriod.indexOf("W")));
                } catch (NumberFormatException e) {
                    return -1;
                }

                day *= 7;
                // Keeps the string from the W onward, so the day branch below reads the digits
                // between W and D.
                billingPeriod = billingPeriod.substring(billingPeriod.indexOf("W"));
            }
            // Only weeks and days are counted, so "P1M" gives 0; a part that does not parse as a
            // number gives -1.
            if (billingPeriod.contains("D")) {
                try {
                    if (billingPeriod.contains("W")) {
                        day += Integer.parseInt(billingPeriod.substring(billingPeriod.indexOf("W") + 1, billingPeriod.indexOf("D")));
                    } else {
                        day += Integer.parseInt(billingPeriod.substring(0, billingPeriod.indexOf("D")));
                    }
                } catch (NumberFormatException e) {
                    return -1;
                }
            }
            return day;
        }
        return 0;
    }

    /**
     * Ends the connection only when the client reports ready, then drops the listener and context,
     * so later launchBillingFlow and showInAppMessages calls skip their launch for lack of an
     * Activity.
     */
    public void destroy() {
        Logger2.e(LOG_TAG, "Destroying the manager.");
        if (billingClient.isReady()) {
            billingClient.endConnection();
        }
        listener = null;
        context = null;
    }

    /**
     * Queries one subscription product and launches the purchase flow for each returned entry
     * whose ID equals sku. The listener is stored before the request, so connection failures and
     * later purchase results reach it.
     */
    public void subscribe2(String sku, String accountId, BillingCallback listener) {
        Logger2.e(LOG_TAG, StringConcat.concat("subscribe skuSelected " , sku));
        this.listener = listener;
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                List<String> skus = new ArrayList<>();
                skus.add(sku);
                ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(
                        QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(sku)
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build());
                QueryProductDetailsParams queryProductDetailsParams =
                        QueryProductDetailsParams.newBuilder()
                                .setProductList(productList)
                                .build();
                // Results arrive asynchronously; a non-OK code is only logged here, and the
                // listener is not told.
                billingClient.queryProductDetailsAsync(queryProductDetailsParams,
                        (billingResult, productDetailsList) -> {
                            Logger2.e(LOG_TAG,
                                    "subscribe() getResponseCode " + billingResult.getResponseCode());
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                Logger2.e(LOG_TAG,
                                        "subscribe() querySkuDetailsAsync "
                                                + productDetailsList);
                                // The position of a matching product in the returned list is
                                // passed as the offer index, so a match at position 0 launches
                                // that product's first offer.
                                int idx = 0;
                                for (ProductDetails productDetails : productDetailsList) {
                                    if (SafeStringUtil.isEqual(productDetails.getProductId(), sku)) {
                                        launchBillingFlow(productDetails, accountId, idx);
                                    }
                                    idx ++;
                                }
                            }
                        });

            }
        });
    }

    /**
     * Runs the same query as subscribe2, but launches a replacement flow that swaps the
     * subscription identified by oldPurchaseToken for sku, with immediate time-prorated
     * replacement. The launch result is only logged; the outcome arrives through
     * onPurchasesUpdated.
     */
    public void upgrade2(@NonNull String sku, String accountId, @NonNull String oldPurchaseToken, BillingCallback listener) {
        Logger2.e(LOG_TAG, StringConcat.concat("upgrade skuSelected " , sku));
        this.listener = listener;
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(
                        QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(sku)
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build());
                QueryProductDetailsParams queryProductDetailsParams =
                        QueryProductDetailsParams.newBuilder()
                                .setProductList(productList)
                                .build();
                billingClient.queryProductDetailsAsync(queryProductDetailsParams,
                        (billingResult, productDetailsList) -> {
                            Logger2.e(LOG_TAG,
                                    "upgrade() querySkuDetailsAsync " + billingResult.getResponseCode());
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                Logger2.e(LOG_TAG,
                                        "upgrade() querySkuDetailsAsync "
                                                + productDetailsList);
                                int idx = 0;
                                for (ProductDetails productDetails : productDetailsList) {
                                    if (SafeStringUtil.isEqual(productDetails.getProductId(), sku)) {
                                        // As in subscribe2, the product's position in the result
                                        // list selects which of its offers is used.
                                        String offerToken = productDetails.getSubscriptionOfferDetails() != null?
                                                productDetails.getSubscriptionOfferDetails().get(idx).getOfferToken():null;
                                        ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = null;
                                        if (offerToken != null) {
                                            productDetailsParamsList = ImmutableList.of(
                                                    BillingFlowParams.ProductDetailsParams.newBuilder()
                                                            .setProductDetails(productDetails)
                                                            .setOfferToken(offerToken)
                                                            .build()
                                            );
                                        }

                                        BillingFlowParams billingFlowParams = null;
                                        // Params are built only when an offer token was found, and
                                        // an absent account ID is sent as an empty string.
                                        if (productDetailsParamsList!=null)
                                            billingFlowParams = BillingFlowParams.newBuilder()
                                                    .setSubscriptionUpdateParams(
                                                            BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                                                    .setOldPurchaseToken(oldPurchaseToken)
                                                                    .setReplaceProrationMode(
                                                                            BillingFlowParams.ProrationMode.IMMEDIATE_WITH_TIME_PRORATION)
                                                                    .build())
                                                    .setObfuscatedAccountId(accountId != null? accountId:"")
                                                    .setProductDetailsParamsList(productDetailsParamsList)
                                                    .build();
                                        BillingResult result = billingClient.launchBillingFlow(
                                                (Activity) context, billingFlowParams);
                                        if (result!=null) {
                                            Logger2.e(
                                                    LOG_TAG,
                                                    TextBuilder.create("upgrade() launchBillingFlow billingResult: ").append(
                                                            result.getResponseCode()).toString());
                                        }
                                    }
                                    idx ++;
                                }
                            }
                        });
            }
        });
    }

    public Context getContext() {
        return this.context;
    }

    /**
     * Picks the offer at offerIdx and builds the flow params, turning a null account ID into "".
     * It launches only when the stored context is an Activity, and records an OK launch in
     * BillingState; the purchase itself is reported later through onPurchasesUpdated.
     */
    void launchBillingFlow(@NonNull ProductDetails productDetails, String accountId, int offerIdx) {
        Logger2.e(LOG_TAG, "launchBillingFlow sku: " + productDetails);
         String offerToken = productDetails.getSubscriptionOfferDetails() != null?
                productDetails.getSubscriptionOfferDetails().get(offerIdx).getOfferToken():null;
        ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = null;
        if (offerToken != null) {
            productDetailsParamsList = ImmutableList.of(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetails)
                            .setOfferToken(offerToken)
                            .build()
            );
        }
        BillingFlowParams billingFlowParams = null;
        if (productDetailsParamsList!=null) {
            billingFlowParams = BillingFlowParams.newBuilder()
                    .setObfuscatedAccountId(accountId != null? accountId:"")
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build();
        }
        if (context instanceof Activity) {
            BillingResult billingResult = billingClient.launchBillingFlow(
                    (Activity) context, billingFlowParams);
            if (billingResult!=null) {
                Logger2.e(LOG_TAG, TextBuilder.create("launchBillingFlow billingResult: ").append(billingResult.getResponseCode()).toString());

                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    BillingState.onBillingFlowLaunched();
                }
            }
        }
    }

    /**
     * Replaces the stored context and listener before querying, so later flows launch from this
     * context; results go to handleQueryResult.
     */
    public void getSubscriptionDetails(Context context, @NonNull List<String> skus, BillingCallback listener) {
        Logger2.e(LOG_TAG, "getSubscriptionDetails sku ");
        this.context = context;
        this.listener = listener;
        queryProducts(skus, listener);
    }

    public void showInAppMessages() {
        Logger2.e(LOG_TAG, "showInAppMessages");
        // Asks for transactional in-app messages on the stored Activity; both handled response
        // codes are only logged, and nothing happens when the context is not an Activity.
        executeServiceRequest(() -> {
            InAppMessageParams inAppMessageParams = InAppMessageParams.newBuilder()
                    .addInAppMessageCategoryToShow(
                            InAppMessageParams.InAppMessageCategoryId.TRANSACTIONAL).build();
            if (context instanceof Activity) {
                billingClient.showInAppMessages((Activity) context,
                        inAppMessageParams, inAppMessageResult -> {
                            switch (inAppMessageResult.getResponseCode()) {
                                case InAppMessageResult.InAppMessageResponseCode.NO_ACTION_NEEDED:
                                    Logger2.e(LOG_TAG, "inAppMessages: NO_ACTION_NEEDED");
                                    break;
                                case InAppMessageResult.InAppMessageResponseCode.SUBSCRIPTION_STATUS_UPDATED:
                                    Logger2.e(LOG_TAG, "inAppMessages: SUBSCRIPTION_STATUS_UPDATED");
                                    break;
                            }
                        });
            }
        });
    }
    /**
     * On an OK setup it sets connected and runs the pending request. On failure the request is
     * dropped and the listener is told, except for DEVELOPER_ERROR, which is neither reported nor
     * logged here.
     */
    private void startServiceConnection2(final Runnable executeOnSuccess) {
        billingClient.startConnection(
                new BillingClientStateListener() {
                    @Override
                    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                        Logger2.e(LOG_TAG, TextBuilder.create("Setup finished. Response code: ").append(billingResult.getResponseCode()).toString());

                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            connected = true;

                            Logger2.e(LOG_TAG, "Service Connected");
                            if (executeOnSuccess != null) {
                                executeOnSuccess.run();
                            }
                        } else {
                            if(listener != null && billingResult.getResponseCode() != BillingClient.BillingResponseCode.DEVELOPER_ERROR){
                                listener.onRequestFailed("startServiceConnection() failed resultCode: " + billingResult);
                                Logger2.e(LOG_TAG, "startServiceConnection() failed resultCode: " + billingResult);
                            }
                        }
                    }
                    @Override
                    public void onBillingServiceDisconnected() {
                        // The next request reconnects through executeServiceRequest().
                        Logger2.e(LOG_TAG, "Service Disconnected");
                        connected = false;
                    }
                });
    }

    /**
     * When connected, the request runs on the calling thread before this returns; otherwise it
     * runs later from the setup callback, or never if setup fails.
     */
    private void executeServiceRequest(@NonNull Runnable runnable) {
        Logger2.e(LOG_TAG, TextBuilder.create("executeServiceRequest connected: ").append( connected).toString());
        if (connected) {
            runnable.run();
        } else {
            // If not connected, start a new connection and
            // execute the runnable on success
            startServiceConnection2(runnable);
        }
    }

    /**
     *  Acknowledge a purchase.
     *
     * @param purchase to be acknowledged.
     */
    private void acknowledgePurchase(@NonNull Purchase purchase) {
        // Purchases already acknowledged are skipped; the result goes to
        // onAcknowledgePurchaseResponse.
        if (!purchase.isAcknowledged()) {
            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            billingClient.acknowledgePurchase(params, this);
        }
    }

    /**
     * Handle a purchase.
     *
     * @param purchase to be handled.
     */
    private void handlePurchase(@NonNull Purchase purchase) {
        Logger2.e(LOG_TAG, "Got a verified purchase: " + purchase);
        // Any state other than PURCHASED returns here, with no bookkeeping and no acknowledgement.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            return;
        }
        // App bookkeeping runs only when a listener is set: the callback, the billing state, the
        // stored purchased flag, clearing the pending flag, then the login app's purchase handler
        // if it is a SubscriptionPurchaseHandler.
        if (listener != null) {
            listener.onPurchaseSucceeded();
            BillingState.onPurchaseCompleted();
            PreferenceUtil.saveBooleanValue("IS_IN_APP_SUBSCRIPTION_PURCHASED", true);
            BillingState.setPending(false);
            IZmSignService zmSignService = ServiceLocator.getInstance().getService(IZmSignService.class);
            if (zmSignService != null) {
                if (zmSignService.getLoginApp() != null) {
                    Object listener = zmSignService.getLoginApp().getPurchaseHandler();
                    if (listener instanceof SubscriptionPurchaseHandler) {
                        ((SubscriptionPurchaseHandler)listener).onSubscriptionPurchased();
                    }
                }
            }
        }
        // Reached only for PURCHASED, so each purchased item gets an acknowledgement request even
        // when no listener was set.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            acknowledgePurchase(purchase);
        }
    }

    /**
     * Acknowledgement results, success or failure, are ignored.
     */
    @Override
    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
    }

    /**
     * Query inventories
     *
     * @param skus containing SKUs to query
     * @param listener to handle inventory query finished event
     */
    private void queryProducts(
            @NonNull List<String> skus,
            BillingCallback listener) {
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                // Only skus.get(0) and skus.get(1) are queried, so the list needs at least two
                // entries (fewer makes get throw inside the request), and any entries after the
                // first two are ignored.
                ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(
                        QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(skus.get(0))
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build(), QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(skus.get(1))
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build());
                QueryProductDetailsParams queryProductDetailsParams =
                        QueryProductDetailsParams.newBuilder()
                                .setProductList(productList)
                                .build();
                billingClient.queryProductDetailsAsync(queryProductDetailsParams,
                        (billingResult, productDetailsList) -> {
                            handleQueryResult(billingResult, productDetailsList, listener);
                        });
            }
        });
    }
    /**
     * With no listener the result is only logged. On OK the list is passed on as is, even when it
     * is null; any other code goes to onRequestFailed.
     */
    private void handleQueryResult(@NonNull BillingResult billingResult,
                                                          List<ProductDetails> productDetailsList,
                                                          BillingCallback listener){
        Logger2.e(LOG_TAG, TextBuilder.create("Query inventory finished. Response code: ").append(billingResult.getResponseCode()).toString());

        if (listener == null) {
            return;
        }
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (productDetailsList != null){
                Logger2.e(LOG_TAG, TextBuilder.create("Query inventory: onSkuDetailsLoaded subscription count# ").append(productDetailsList.size())
                        .append(",  ").append(productDetailsList).toString());
            }
            listener.onProductDetailsLoaded(productDetailsList);
        } else {
            listener.onRequestFailed("onQueryInventoryFinished() failed resultCode: " + billingResult);
            Logger2.e(LOG_TAG, "Query inventory: onSkuDetailsLoadFailure");
        }
    }
}
