// Stand-in for the data binding runtime (androidx.databinding), written from its callers in this
// app: the base of the generated *BindingImpl classes. It finds the bound views of an inflated
// layout by their tags and ids, and runs the generated executeBindings() once per posted rebind.
package androidx.databinding;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding implements ViewBinding {

    private static final String ROOT_TAG_PREFIX = "layout/";
    private static final String BINDING_TAG_PREFIX = "binding_";

    private final View root;
    private boolean rebindPosted;
    private boolean executing;

    private final Runnable rebind = () -> {
        synchronized (this) {
            rebindPosted = false;
        }
        executePendingBindings();
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public abstract boolean setVariable(int variableId, Object value);

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    /**
     * Applies pending changes to the views now, on the calling (main) thread.
     */
    public void executePendingBindings() {
        if (executing) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        executing = true;
        try {
            executeBindings();
        } finally {
            executing = false;
        }
    }

    /**
     * Schedules one executePendingBindings() on the root's message queue; a view that is not
     * attached yet runs it once attached.
     */
    protected void requestRebind() {
        synchronized (this) {
            if (rebindPosted) {
                return;
            }
            rebindPosted = true;
        }
        root.post(rebind);
    }

    private final java.util.Map<Integer, Observable> registrations = new java.util.HashMap<>();
    private final java.util.Map<Integer, Observable.OnPropertyChangedCallback> callbacks = new java.util.HashMap<>();

    /**
     * Listens to [observable] as the binding's local field [localFieldId] (in place of the one it
     * held before); a change that onFieldChange marks dirty schedules a rebind.
     */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        Observable old = registrations.get(localFieldId);
        if (old == observable) {
            return false;
        }
        if (old != null) {
            old.removeOnPropertyChangedCallback(callbacks.remove(localFieldId));
            registrations.remove(localFieldId);
        }
        if (observable != null) {
            Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    if (onFieldChange(localFieldId, sender, propertyId)) {
                        requestRebind();
                    }
                }
            };
            observable.addOnPropertyChangedCallback(callback);
            registrations.put(localFieldId, observable);
            callbacks.put(localFieldId, callback);
        }
        return true;
    }

    /**
     * Nothing in this app registers property callbacks on a binding, so there is no one to tell.
     */
    public void notifyPropertyChanged(int fieldId) {
    }

    /**
     * Marks the root as owned by this binding, so it is not bound a second time.
     */
    protected void setRootTag(View view) {
        view.setTag(this);
    }

    protected static int getBuildSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    protected static boolean safeUnbox(Boolean value) {
        return value != null && value;
    }

    protected static int safeUnbox(Integer value) {
        return value == null ? 0 : value;
    }

    /** The drawable a layout names for [view], from the view's own context (its theme). */
    protected static android.graphics.drawable.Drawable getDrawableFromResource(View view, int resourceId) {
        return view.getContext().getDrawable(resourceId);
    }

    /**
     * Inflates [layoutId] and binds it through the app's mappers.
     */
    @SuppressWarnings("unchecked")
    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return (T) DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    /**
     * Returns the views of the layout under [root] by slot: the root tagged "layout/name_N" goes to
     * slot N, a view tagged "binding_N" to slot N, and an untagged view whose id [viewsWithIds]
     * maps to a slot to that slot. A view that already belongs to a binding is skipped with its
     * children.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        collect(bindingComponent, root, true, bindings, includes, viewsWithIds);
        return bindings;
    }

    private static void collect(DataBindingComponent component, View view, boolean isRoot, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object tag = view.getTag();
        if (tag instanceof ViewDataBinding) {
            return;
        }
        int slot = -1;
        if (tag instanceof String) {
            String text = (String) tag;
            if (!isRoot && includes != null && text.startsWith(ROOT_TAG_PREFIX)) {
                // The root of an included binding layout: bound by its own binding, in the slot its
                // include names.
                String name = text.substring(ROOT_TAG_PREFIX.length(), text.lastIndexOf('_'));
                for (int i = 0; i < includes.layouts.length; i++) {
                    String[] names = includes.layouts[i];
                    for (int k = 0; names != null && k < names.length; k++) {
                        int index = includes.indexes[i][k];
                        if (name.equals(names[k]) && index < bindings.length && bindings[index] == null) {
                            bindings[index] = DataBindingUtil.bind(component, view, includes.layoutIds[i][k]);
                            return;
                        }
                    }
                }
            }
            if (isRoot && text.startsWith(ROOT_TAG_PREFIX)) {
                slot = parseSlot(text, text.lastIndexOf('_') + 1);
            } else if (text.startsWith(BINDING_TAG_PREFIX)) {
                slot = parseSlot(text, BINDING_TAG_PREFIX.length());
            }
        }
        if (slot < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            slot = viewsWithIds.get(view.getId(), -1);
        }
        if (slot >= 0 && slot < bindings.length && bindings[slot] == null) {
            bindings[slot] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(component, group.getChildAt(i), false, bindings, includes, viewsWithIds);
            }
        }
    }

    private static int parseSlot(String tag, int start) {
        try {
            return start > 0 ? Integer.parseInt(tag.substring(start)) : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Included binding layouts of a generated binding: for a view group's slot, the names of the
     * layouts it includes, the slots their bindings go to and the layouts' ids.
     */
    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }

    private androidx.lifecycle.LifecycleOwner lifecycleOwner;
    private final java.util.Map<Integer, androidx.lifecycle.LiveData<?>> liveDatas = new java.util.HashMap<>();
    private final java.util.Map<Integer, androidx.lifecycle.Observer<Object>> liveObservers = new java.util.HashMap<>();

    /** The owner the binding's LiveData are observed with; the registered ones move to it. */
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        if (this.lifecycleOwner == lifecycleOwner) {
            return;
        }
        this.lifecycleOwner = lifecycleOwner;
        for (java.util.Map.Entry<Integer, androidx.lifecycle.LiveData<?>> e : liveDatas.entrySet()) {
            observe(e.getKey(), e.getValue());
        }
    }

    /**
     * Observes [liveData] as the local field [localFieldId] with the lifecycle owner (once one is
     * set); a change that onFieldChange marks dirty schedules a rebind.
     */
    protected boolean updateLiveDataRegistration(int localFieldId, androidx.lifecycle.LiveData<?> liveData) {
        androidx.lifecycle.LiveData<?> old = liveDatas.get(localFieldId);
        if (old == liveData) {
            return false;
        }
        if (old != null) {
            androidx.lifecycle.Observer<Object> observer = liveObservers.remove(localFieldId);
            if (observer != null) {
                old.removeObserver(observer);
            }
            liveDatas.remove(localFieldId);
        }
        if (liveData != null) {
            liveDatas.put(localFieldId, liveData);
            observe(localFieldId, liveData);
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private void observe(int localFieldId, androidx.lifecycle.LiveData<?> liveData) {
        androidx.lifecycle.Observer<Object> old = liveObservers.remove(localFieldId);
        if (old != null) {
            liveData.removeObserver(old);
        }
        if (lifecycleOwner == null) {
            return;
        }
        androidx.lifecycle.Observer<Object> observer = value -> {
            if (onFieldChange(localFieldId, liveData, 0)) {
                requestRebind();
            }
        };
        ((androidx.lifecycle.LiveData<Object>) liveData).observe(lifecycleOwner, observer);
        liveObservers.put(localFieldId, observer);
    }

    /** The colour of [resourceId] in the view's theme. */
    protected static int getColorFromResource(View view, int resourceId) {
        return view.getContext().getColor(resourceId);
    }

    public androidx.lifecycle.LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /** An included binding: rebinds with this one (its pending bindings run in executeBindingsOn). */
    protected void setContainedBinding(ViewDataBinding binding) {
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        if (other != null) {
            other.executePendingBindings();
        }
    }
}
