/*
 * Resolves one device identifier per manager and caches it in deviceId. getDeviceId checks, in
 * order, a stored custom id, a stored ad-id-based id, the in-memory customDeviceId when ad ids are
 * enabled, and finally the ad id from the session params. It saves the last two to the
 * singular-pref-session preferences so that later runs find them first. getInstance lazily creates
 * the shared manager.
 */
package singular.events;

import android.app.Application;
import android.content.SharedPreferences;

import identity.DeviceId;
import logging.Logger;

public final class DeviceIdManager {
    public static DeviceIdManager instance;
    public DeviceId customDeviceId;
    public DeviceId otherDeviceId;
    public DeviceId deviceId;

    static {
        String simpleName = DeviceIdManager.class.getSimpleName();
        new Logger(simpleName);
    }

    /**
     * Creates the shared manager on the first call and returns that same one afterwards.
     */
    public static DeviceIdManager getInstance() {
        if (instance == null) {
            instance = new DeviceIdManager();
        }
        return instance;
    }

    public final DeviceId getDeviceId(SessionParams sessionParams, Application application) {
        // Only a non-null result is cached: if nothing resolves, deviceId stays null and the next
        // call searches again.
        if (this.deviceId == null) {
            DeviceId result = null;
            if (application != null) {
                try {
                    SharedPreferences sharedPreferences = application.getSharedPreferences("singular-pref-session", 0);
                    String string = sharedPreferences.getString("custom-sdid", null);
                    // A stored custom id wins over everything else and is tagged with type 1;
                    // stored or ad-derived ids get type 2.
                    if (!Utils.isEmpty(string)) {
                        result = new DeviceId(string, 1);
                    } else {
                        string = sharedPreferences.getString("pref-singular-device-id", null);
                        if (!Utils.isEmpty(string)) {
                            result = new DeviceId(string, 2);
                        } else {
                            boolean enabled;
                            boolean hasCustomDeviceId = this.customDeviceId != null;
                            AdIdInfo adIdInfo = sessionParams.adIdInfo;
                            SharedPreferences.Editor edit;
                            // Without ad id info in the session, the enabled flag comes from
                            // AdIdInfo's default.
                            if (adIdInfo != null) {
                                enabled = adIdInfo.enabled;
                            } else {
                                enabled = AdIdInfo.getDefault().enabled;
                            }
                            // Example: if customDeviceId is set but ad ids are disabled, the
                            // custom id is not used and the code falls through to the ad id path.
                            if (hasCustomDeviceId && enabled) {
                                edit = sharedPreferences.edit();
                                edit.putString("custom-sdid", this.customDeviceId.id);
                                edit.commit();
                                result = this.customDeviceId;
                            } else {
                                String adId;
                                adIdInfo = sessionParams.adIdInfo;
                                if (adIdInfo != null && !Utils.isEmpty(adIdInfo.getId())) {
                                    adId = sessionParams.adIdInfo.getId();
                                } else {
                                    adId = null;
                                }
                                if (!Utils.isEmpty(adId)) {
                                    edit = sharedPreferences.edit();
                                    edit.putString("pref-singular-device-id", adId);
                                    edit.commit();
                                    result = new DeviceId(adId, 2);
                                }
                            }
                        }
                    }
                } catch (Throwable th) {
                    // Any failure is logged and leaves result null, so nothing is cached and the
                    // lookup is retried on the next call.
                    Utils.logError(th);
                }
            }
            this.deviceId = result;
        }
        return this.deviceId;
    }
}
