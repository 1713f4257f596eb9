package com.sydalio.android;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Reads strings, plurals, arrays and resource names from the app's resources. A source may be a
 * Context, Resources, a View or a Fragment; any other source, null included, reads through the
 * held context. The first context handed over is reported to the listener.
 */
public class ContextHolderImpl implements ResourceProvider2 {

    public final ContextListener listener;
    public volatile Context context;

    public ContextHolderImpl(ContextListener listener) {
        this.listener = listener;
    }

    @Override
    public void init(Context context) {
        boolean first = this.context == null;
        this.context = context;
        if (first && context != null && listener != null) {
            listener.initialize(context);
        }
    }

    @Override
    public boolean isEnabled() {
        return context != null;
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * The resources the source reads through, null when there are none.
     */
    public Resources resourcesOf(Object source) {
        if (source instanceof Resources) {
            return (Resources) source;
        }
        Context ctx = contextOf(source);
        return ctx != null ? ctx.getResources() : null;
    }

    public Context contextOf(Object source) {
        if (source instanceof Context) {
            return (Context) source;
        }
        if (source instanceof View) {
            return ((View) source).getContext();
        }
        if (source instanceof Fragment && ((Fragment) source).getContext() != null) {
            return ((Fragment) source).getContext();
        }
        return context;
    }

    /**
     * The package name of the context.
     */
    @Override
    public String getStringForContext(Context context) {
        Context ctx = context != null ? context : this.context;
        return ctx != null ? ctx.getPackageName() : null;
    }

    /**
     * The entry name of the resource, e.g. "app_name".
     */
    @Override
    public String getStringForContextById(Context context, int id) {
        return entryName(resourcesOf(context), id);
    }

    public static String entryName(Resources resources, int id) {
        if (resources == null) {
            return null;
        }
        try {
            return resources.getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /**
     * The quantity string of id for the quantity, formatted with formatArgs when there are any.
     */
    @Override
    public String formatString(Object source, int id, int quantity, Object... formatArgs) {
        Resources resources = resourcesOf(source);
        if (resources == null) {
            return null;
        }
        if (formatArgs == null || formatArgs.length == 0) {
            return resources.getQuantityString(id, quantity);
        }
        return resources.getQuantityString(id, quantity, formatArgs);
    }

    /**
     * The string resource named key; null when the app has none.
     */
    @Override
    public String formatStringForKey(Object source, String key, int id, Object... formatArgs) {
        int resId = getResourceId(key, "string", getString(source));
        return resId != 0 ? formatStringWithArgs(source, resId, formatArgs) : null;
    }

    /**
     * The plurals resource named key for the quantity; null when the app has none.
     */
    @Override
    public String formatStringWithKey(Object source, String key, int id, int quantity, Object... formatArgs) {
        int resId = getResourceId(key, "plurals", getString(source));
        return resId != 0 ? formatString(source, resId, quantity, formatArgs) : null;
    }

    /**
     * The string resource id, formatted with formatArgs when there are any.
     */
    @Override
    public String formatStringWithArgs(Object source, int id, Object... formatArgs) {
        Resources resources = resourcesOf(source);
        if (resources == null) {
            return null;
        }
        if (formatArgs == null || formatArgs.length == 0) {
            return resources.getString(id);
        }
        return resources.getString(id, formatArgs);
    }

    /**
     * The entry name of id in the held context.
     */
    @Override
    public String getStringById(int id) {
        return entryName(resourcesOf(null), id);
    }

    /**
     * The text of the string resource id, unformatted.
     */
    @Override
    public String getStringWithIndex(Object source, int id) {
        Resources resources = resourcesOf(source);
        return resources != null ? resources.getString(id) : null;
    }

    /**
     * The array resource named key; null when the app has none.
     */
    @Override
    public String[] getStringArray(Object source, String key, int id) {
        int resId = getResourceId(key, "array", getString(source));
        return resId != 0 ? getStringArrayById(source, resId) : null;
    }

    @Override
    public String[] getStringArrayById(Object source, int id) {
        Resources resources = resourcesOf(source);
        return resources != null ? resources.getStringArray(id) : null;
    }

    /**
     * The package name of the source's context.
     */
    @Override
    public String getString(Object source) {
        Context ctx = contextOf(source);
        return ctx != null ? ctx.getPackageName() : null;
    }

    /**
     * The language tag of the held context's first locale.
     */
    @Override
    public String getLocale() {
        Resources resources = resourcesOf(null);
        return resources != null ? resources.getConfiguration().getLocales().get(0).toLanguageTag() : null;
    }

    /**
     * The entry name of id, read through the source.
     */
    @Override
    public String getStringAt(Object source, int id) {
        return entryName(resourcesOf(source), id);
    }

    /**
     * The id of the resource of that name and type in the package, 0 when there is none.
     */
    @Override
    public int getResourceId(String name, String type, String packageName) {
        Resources resources = resourcesOf(null);
        if (resources == null || name == null) {
            return 0;
        }
        return resources.getIdentifier(name, type, packageName);
    }
}
