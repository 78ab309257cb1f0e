/*
 * IInterface whose asBinder returns whatever IBinder is stored in its public binder field.
 */
package singular.events;

import android.os.IBinder;
import android.os.IInterface;

public final class ServiceProxy implements IInterface {
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
