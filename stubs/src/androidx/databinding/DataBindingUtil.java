// Stand-in for the data binding runtime (androidx.databinding), written from its callers in this
// app: inflates a data binding layout and hands the view to the app's mappers for its binding.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class DataBindingUtil {

    /**
     * The app's merged mapper (androidx.databinding.DataBinderMapperImpl), which the app declares
     * with every package mapper it uses.
     */
    private static final DataBinderMapper MAPPER = new DataBinderMapperImpl();

    private static DataBindingComponent defaultComponent;

    private DataBindingUtil() {
    }

    public static DataBindingComponent getDefaultComponent() {
        return defaultComponent;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, defaultComponent);
    }

    /**
     * Binds an already inflated layout's root (an included layout's) through the app's mappers.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(DataBindingComponent component, View root, int layoutId) {
        return (T) MAPPER.getDataBinder(component, root, layoutId);
    }

    /**
     * With [attachToParent] the layout's root is the parent's new last child, and that is bound.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, DataBindingComponent component) {
        View inflated = inflater.inflate(layoutId, parent, attachToParent);
        View root = attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : inflated;
        ViewDataBinding binding = MAPPER.getDataBinder(component, root, layoutId);
        if (binding == null) {
            throw new IllegalArgumentException("No data binding for layout "
                    + inflater.getContext().getResources().getResourceName(layoutId));
        }
        return (T) binding;
    }

    /**
     * Sets the activity's content to the layout and returns the binding of its root.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        View root = content.getChildAt(content.getChildCount() - 1);
        return (T) MAPPER.getDataBinder(defaultComponent, root, layoutId);
    }
}
