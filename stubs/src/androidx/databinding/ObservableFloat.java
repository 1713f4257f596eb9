// Stand-in for the data binding runtime (androidx.databinding), written from its callers in this
// app: a float that tells its callbacks when it is set to a new value.
package androidx.databinding;

public class ObservableFloat extends BaseObservable {

    private float value;

    public ObservableFloat() {
    }

    public ObservableFloat(float value) {
        this.value = value;
    }

    public float get() {
        return value;
    }

    public void set(float value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
