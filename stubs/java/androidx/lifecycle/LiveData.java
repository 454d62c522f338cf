// Stand-in for androidx.lifecycle.LiveData.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

/** A value that observers see while their owner is started; set on the main thread, post from any. */
public abstract class LiveData<T> {
    private static final Object NOT_SET = new Object();
    private final Map<Observer<? super T>, Binding> observers = new LinkedHashMap<>();
    private final Object pendingLock = new Object();
    private volatile Object data = NOT_SET;
    private Object pending = NOT_SET;
    private int version;

    private class Binding implements LifecycleEventObserver {
        final Observer<? super T> observer;
        final LifecycleOwner owner;
        int seen = -1;

        Binding(Observer<? super T> observer, LifecycleOwner owner) {
            this.observer = observer;
            this.owner = owner;
        }

        boolean active() {
            return owner == null || owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        }

        @SuppressWarnings("unchecked")
        void deliver() {
            if (data != NOT_SET && seen != version && active()) {
                seen = version;
                observer.onChanged((T) data);
            }
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (source.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                removeObserver(observer);
            } else {
                deliver();
            }
        }
    }

    private static void assertMainThread(String method) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot invoke " + method + " on a background thread");
        }
    }

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        assertMainThread("observe");
        Lifecycle lifecycle = owner.getLifecycle();
        // A repeat observer is ignored even when it comes with another owner, where the library
        // throws IllegalArgumentException.
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED || observers.containsKey(observer)) {
            return;
        }
        Binding b = new Binding(observer, owner);
        observers.put(observer, b);
        // Fires when the observer count reaches one, whatever the owner's state; the library
        // counts only active observers, so its onActive waits for STARTED and its onInactive also
        // runs when owners stop.
        if (observers.size() == 1) {
            onActive();
        }
        lifecycle.addObserver(b);
    }

    public void observeForever(Observer<? super T> observer) {
        assertMainThread("observeForever");
        if (observers.containsKey(observer)) {
            return;
        }
        Binding b = new Binding(observer, null);
        observers.put(observer, b);
        if (observers.size() == 1) {
            onActive();
        }
        b.deliver();
    }

    /**
     * No main-thread check here, unlike the library.
     */
    public void removeObserver(Observer<? super T> observer) {
        Binding b = observers.remove(observer);
        if (b != null && b.owner != null) {
            b.owner.getLifecycle().removeObserver(b);
        }
        if (b != null && observers.isEmpty()) {
            onInactive();
        }
    }

    /** The first observer came. */
    protected void onActive() {
    }

    /** The last observer went. */
    protected void onInactive() {
    }

    protected void setValue(T value) {
        assertMainThread("setValue");
        data = value;
        version++;
        for (Binding b : observers.values().toArray(new LiveData.Binding[0])) {
            b.deliver();
        }
    }

    /** Sets the value on the main thread; of several posts before it runs, the last one wins. */
    @SuppressWarnings("unchecked")
    protected void postValue(T value) {
        boolean post;
        synchronized (pendingLock) {
            post = pending == NOT_SET;
            pending = value;
        }
        if (post) {
            new Handler(Looper.getMainLooper()).post(() -> {
                Object v;
                synchronized (pendingLock) {
                    v = pending;
                    pending = NOT_SET;
                }
                setValue((T) v);
            });
        }
    }
}
