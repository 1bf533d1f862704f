/*
 * Stand-in for the android.arch.lifecycle class of the same name (lifecycle 1.1.1), which Maven Central
 * does not serve; support 28 calls only the members written here.
 */
package android.arch.lifecycle;

import java.util.LinkedHashMap;
import java.util.Map;

/** Holds a value and hands each change to its observers while their owner is at least started. */
public abstract class LiveData<T> {
    private final Map<Observer<? super T>, LifecycleOwner> mObservers = new LinkedHashMap<>();
    private T mData;

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        if (owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
            mObservers.put(observer, owner);
        }
    }

    public void removeObserver(Observer<? super T> observer) {
        mObservers.remove(observer);
    }

    public T getValue() {
        return mData;
    }

    protected void setValue(T value) {
        mData = value;
        for (Map.Entry<Observer<? super T>, LifecycleOwner> e : new LinkedHashMap<>(mObservers).entrySet()) {
            if (e.getValue().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                e.getKey().onChanged(value);
            }
        }
    }
}
