package singular.events;

import android.os.IBinder;

/**
 * Holds a binder; asBinder returns the field as set, which may be null.
 */
public final class ServiceProxy implements BinderInterface {
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
