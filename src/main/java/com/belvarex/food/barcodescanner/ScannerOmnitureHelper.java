package com.belvarex.food.barcodescanner;

import com.belvarex.food.analytics.FoodAnalytics;
import com.belvarex.food.barcodescanner.model.Report;

/**
 * Every tracking call is a no-op when the analytics instance is null, so callers need not check
 * for it.
 */
public class ScannerOmnitureHelper {

    private FoodAnalytics foodAnalytics;

    public ScannerOmnitureHelper(FoodAnalytics omniture) {
        foodAnalytics = omniture;
    }

    /**
     * Track that the user found a food database item via the barcode scanner feature.
     *
     * @param gtin the GTIN/UPC of the scanned item
     */
    public void trackScanFoodDb(String gtin) {
        if (foodAnalytics != null) {
            foodAnalytics.trackAction("barcodescanner_fooddatabase",
                    new Object[][]{{"upc", gtin}});
        }
    }

    /**
     * Track that the user found a crowdsourced food item via the barcode scanner feature.
     *
     * @param gtin the GTIN/UPC of the scanned item
     */
    public void trackScanCrowdsourced(String gtin) {
        if (foodAnalytics != null) {
            foodAnalytics.trackAction("barcodescanner_crowdsourceditem",
                    new Object[][]{{"upc", gtin}});
        }
    }

    /**
     * Track that the user upvoted a crowdsourced item found via the barcode scanner feature.
     *
     * @param gtin the GTIN/UPC of the upvoted item
     */
    public void trackUpvote(String gtin) {
        if (foodAnalytics != null) {
            foodAnalytics.trackAction("crowdsourcing:upvote",
                    new Object[][]{{"upc", gtin}});
        }
    }

    /**
     * Track that the user reported a crowdsourced item found via the barcode scanner feature.
     *
     * @param gtin   the GTIN/UPC of the reported item
     * @param reason the reason for the report
     */
    public void trackReport(String gtin, Report.Type reason) {
        if (foodAnalytics != null) {
            foodAnalytics.trackAction("crowdsourcing:report",
                    new Object[][]{{"upc", gtin},
                            {"reportfood::reason", buildReportingReasonCode(reason)}});
        }
    }

    /**
     * Track that the user created a food via the barcode scanner feature.
     *
     * @param gtin the GTIN/UPC of the new food
     */
    public void trackCreateFood(String gtin) {
        if (foodAnalytics != null) {
            foodAnalytics.trackAction("crowdsourcing:createfood",
                    new Object[][]{{"upc", gtin}});
        }
    }

    /**
     * Track that the user chose to create a food via the calculator from the barcode scanner feature.
     *
     * @param barcode the scanned barcode
     */
    public void trackCalculator(String barcode) {
        // This action name uses an underscore, unlike the colon-separated
        // "crowdsourcing:createfood" sent by trackCreateFood; the two are separate events.
        if (foodAnalytics != null) {
            foodAnalytics.trackAction("crowdsourcing_createfood",
                    new Object[][]{{"upc", barcode}});
        }
    }

    /**
     * Relies on Report.Type.toString returning its label, so INCORRECT_INFORMATION gives
     * "reportfood:incorrectinformation". A null reason throws here.
     */
    private String buildReportingReasonCode(Report.Type reason) {
        return "reportfood:" + reason.toString().toLowerCase();
    }

    /**
     * Sends a page state rather than an action, with the barcode as the "upc" value; a null
     * barcode is passed through as is.
     */
    public void trackState(String page, String barcode) {
        if (foodAnalytics != null) {
            foodAnalytics.trackState(page, new Object[][]{{"upc", barcode}});
        }
    }
}
