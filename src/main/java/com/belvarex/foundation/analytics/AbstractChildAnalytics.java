package com.belvarex.foundation.analytics;

/**
 * Abstract Child of Food Analytic Class
 * allows for reusable analytic calculations/components
 *
 */

abstract public class AbstractChildAnalytics {

    /**
     * Child helpers send their events through this shared analytics instance.
     */
    protected final AbstractAnalytics analytics;

    public AbstractChildAnalytics(AbstractAnalytics analytics) {
        this.analytics = analytics;
    }

}
