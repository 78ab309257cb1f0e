package singular.events;

import android.os.Binder;
import android.os.IInterface;

/**
 * Abstract Binder base that implements IInterface; FLAGS is always 0.
 */
public abstract class ServiceStub extends Binder implements IInterface {
    public static final int FLAGS;

    static {
        FLAGS = 0;
    }
}
