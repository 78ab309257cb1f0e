/*
 * Abstract Binder base for implementing ILicensingService, declaring a DEFAULT_STATUS constant of
 * 0.
 */
package licensing;

import android.os.Binder;

import com.android.vending.licensing.ILicensingService;

public abstract class LicensingStub extends Binder implements ILicensingService {
    public static final int DEFAULT_STATUS = 0;
}
