// Stand-in for androidx.lifecycle.LifecycleRegistry.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

/** Holds the state of one owner and tells the event observers of each change. */
public class LifecycleRegistry extends Lifecycle {
    private final LifecycleOwner owner;
    private final List<LifecycleObserver> observers = new ArrayList<>();
    private State state = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
        // A late observer is brought up to the current state.
        if (observer instanceof LifecycleEventObserver) {
            LifecycleEventObserver o = (LifecycleEventObserver) observer;
            Event[] ups = {Event.ON_CREATE, Event.ON_START, Event.ON_RESUME};
            for (Event e : ups) {
                if (state.isAtLeast(e.getTargetState()) && observers.contains(observer)) {
                    o.onStateChanged(owner, e);
                }
            }
        }
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    /**
     * Unlike the library, an unchanged state still notifies, and only this event is sent: from
     * CREATED, ON_RESUME arrives without ON_START first.
     */
    public void handleLifecycleEvent(Event event) {
        state = event.getTargetState();
        for (LifecycleObserver o : new ArrayList<>(observers)) {
            if (o instanceof LifecycleEventObserver && observers.contains(o)) {
                ((LifecycleEventObserver) o).onStateChanged(owner, event);
            }
        }
    }
}
