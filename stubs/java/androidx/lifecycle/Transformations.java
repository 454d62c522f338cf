// Stand-in for androidx.lifecycle.Transformations.
package androidx.lifecycle;

import kotlin.jvm.functions.Function1;

public final class Transformations {
    private Transformations() {
    }

    /**
     * A LiveData that, while it has observers, follows the LiveData the function gives for each
     * value of source.
     */
    public static <X, Y> LiveData<Y> switchMap(final LiveData<X> source, final Function1<X, LiveData<Y>> transform) {
        return new MutableLiveData<Y>() {
            LiveData<Y> current;
            final Observer<Y> relay = this::setValue;
            final Observer<X> onSource = value -> {
                LiveData<Y> next = transform.invoke(value);
                if (next == current) {
                    return;
                }
                if (current != null) {
                    current.removeObserver(relay);
                }
                current = next;
                if (current != null) {
                    current.observeForever(relay);
                }
            };

            @Override
            protected void onActive() {
                source.observeForever(onSource);
            }

            @Override
            protected void onInactive() {
                // Unlike the library's MediatorLiveData, this forgets the switched LiveData, so
                // the next onActive reruns transform on the source's current value.
                source.removeObserver(onSource);
                if (current != null) {
                    current.removeObserver(relay);
                    current = null;
                }
            }
        };
    }
}
