// Stand-in for the data binding runtime (androidx.databinding), written from its callers in this
// app: a value that tells its callbacks when it is set to another value.
package androidx.databinding;

public class ObservableField<T> extends BaseObservable {

    private T value;

    public ObservableField() {
    }

    public ObservableField(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
