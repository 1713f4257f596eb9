package com.belvarex.foundation.localization;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Lookup for resources with non-Device locale.
 * This solves the problem which appears if we need locale-specific resources and display them
 * inside of locale-unrelated context.
 *
 *
 * The usage is very simple. You need to create an instance of {@link ResLookup}
 * and then call its {@link #getResources(Context)} function to initialize {@link Resources}.
 *
 *
 * For Example:
 *
 * <pre>
 *     ResLookup resLookup = new ResLookup(initialLocale);
 *     resLookup.setLocale(desiredLocale);
 *     Resources resources = resLookup.getResources(your_context);
 * </pre>
 */
public final class ResLookup {

    private Locale locale;
    private Context localeContext;

    @Deprecated // see `new ResLookup(Context)`
    public ResLookup() {
        this(RegionUtil.getCurrentRegion());
    }

    public ResLookup(Context context) {
        this(RegionUtil.getCurrentRegion(context));
    }

    public ResLookup(Locale locale) {
        setLocale(locale);
    }

    public ResLookup(Region region) {
        this(region.getLocale());
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    /**
     * @return an instance of {@link Resources} with requested {@link Locale} inside of provided context.
     */
    public synchronized Resources getResources(Context context) {
        // Keeps the cached context while its locale still equals the requested one. A null locale
        // throws here once a context is cached.
        if (localeContext != null && locale.equals(localeContext.getResources().getConfiguration().locale)) {
            return localeContext.getResources();
        }

        Resources currentResources = context.getResources();
        // Copies the configuration so the caller's own resources are not changed.
        Configuration currentConfiguration = new Configuration(currentResources.getConfiguration());
        currentConfiguration.locale = locale;
        localeContext = context.createConfigurationContext(currentConfiguration);
        return localeContext.getResources();
    }
}
