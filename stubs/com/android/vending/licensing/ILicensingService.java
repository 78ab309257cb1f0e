// Stand-in for the Play licensing service's interface (the licensing library is published as
// source only and no licence server is reachable here). A check always answers not licensed.
package com.android.vending.licensing;

import android.os.IInterface;

public interface ILicensingService extends IInterface {
    /** The Play licensing response code for an app that is not licensed. */
    int NOT_LICENSED = 0x1;

    /** The listener that a licence check answers. */
    interface ILicenseResultListener {
        void verifyLicense(int responseCode, String signedData, String signature);
    }

    /** Every check is refused. */
    default void checkLicense(long nonce, String packageName, ILicenseResultListener listener) {
        // Answers before returning; the real service replies asynchronously.
        listener.verifyLicense(NOT_LICENSED, null, null);
    }
}
