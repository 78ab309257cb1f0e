package singular.events;

import android.os.Binder;

/**
 * Abstract Binder base that implements BinderInterface; FLAGS is always 0.
 */
public abstract class ServiceStub extends Binder implements BinderInterface {
    public static final int FLAGS;

    static {
        FLAGS = 0;
    }
}
