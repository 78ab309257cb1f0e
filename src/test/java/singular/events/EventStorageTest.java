/*
 * Tests, under Robolectric, the app's event store (EventManager) and the device-id lookup in
 * DeviceIdManager. The event tests open a second manager on the same application to show that
 * events and the send counter are kept between instances. DeviceIdManager is a singleton, and the
 * tests set its instance field to null to get a fresh manager that must reread what an earlier
 * lookup stored.
 */
package singular.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import identity.DeviceId;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventStorageTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Resets the singleton after each test so that a customDeviceId set in one test is not carried
     * into the next.
     */
    @After
    public void forgetDeviceId() {
        DeviceIdManager.instance = null;
    }

    @Test
    public void eventsAreKeptUntilDeleted() throws Exception {
        EventManager manager = new EventManager(app);
        assertTrue(manager.add("a", "1"));
        assertTrue(manager.add("b", "2"));
        // update on an existing key returns true and replaces the value, so the set below expects
        // b=3.
        assertTrue(manager.update("b", "3"));

        Set<Map.Entry<String, String>> expected = new HashSet<>();
        expected.add(new AbstractMap.SimpleEntry<>("a", "1"));
        expected.add(new AbstractMap.SimpleEntry<>("b", "3"));
        // A fresh manager returns the same pairs, which shows the events are stored and not only
        // held by the first manager.
        assertEquals(expected, new EventManager(app).getAllEvents());

        assertTrue(manager.delete("a"));
        assertFalse(manager.contains("a"));
        assertTrue(manager.contains("b"));
        // Deleting a key that is already gone returns false.
        assertFalse(manager.delete("a"));
    }

    @Test
    public void insertOnlyAddsAndUpdateOnlyRewrites() throws Exception {
        EventManager manager = new EventManager(app);
        // update on a missing key returns false and does not create the key.
        assertFalse(manager.update("k", "x"));
        assertFalse(manager.contains("k"));
        assertTrue(manager.add("k", "1"));
        // A second add of an existing key returns false and keeps the first value, as the next
        // line checks.
        assertFalse(manager.add("k", "2"));
        assertEquals("1", manager.getAllEvents().iterator().next().getValue());
    }

    @Test
    public void sendIdGrowsByOneAndSurvivesANewManager() {
        EventManager manager = new EventManager(app);
        assertEquals(0L, manager.getSendId());
        assertEquals(1L, manager.nextSendId());
        assertEquals(2L, manager.nextSendId());
        EventManager again = new EventManager(app);
        // The counter starts at 0 and each nextSendId returns the raised value: 0, then 1, then 2;
        // the new manager reads 2 and goes on to 3.
        assertEquals(2L, again.getSendId());
        assertEquals(3L, again.nextSendId());
    }

    @Test
    public void deviceIdLookupOrder() {
        SessionParams params = new SessionParams();
        // With no ad id and no custom id the lookup returns null.
        assertNull(DeviceIdManager.getInstance().getDeviceId(params, app));

        params.adIdInfo = new AdIdInfo("ad-id", true);
        DeviceIdManager.getInstance().customDeviceId = new DeviceId("custom", 1);
        DeviceId chosen = DeviceIdManager.getInstance().getDeviceId(params, app);
        // The custom id is chosen over an ad id whose flag is true.
        assertEquals("custom", chosen.id);

        // A new manager finds the stored custom id before the ad id.
        DeviceIdManager.instance = null;
        DeviceId again = DeviceIdManager.getInstance().getDeviceId(params, app);
        assertEquals("custom", again.id);
        // The stored id keeps the type 1 that the custom DeviceId was made with.
        assertEquals(1, again.type);

        // Without a custom id, or with ad-id use off, the ad id is stored as type 2 and kept.
        app.getSharedPreferences("singular-pref-session", 0).edit().clear().commit();
        DeviceIdManager.instance = null;
        DeviceIdManager.getInstance().customDeviceId = new DeviceId("custom", 1);
        // The custom id is set again, yet the ad id is returned, because this AdIdInfo's flag is
        // false.
        params.adIdInfo = new AdIdInfo("ad-id", false);
        assertEquals("ad-id", DeviceIdManager.getInstance().getDeviceId(params, app).id);
        DeviceIdManager.instance = null;
        // This SessionParams has no ad id, so the result can only come from what the previous
        // lookup stored.
        DeviceId stored = DeviceIdManager.getInstance().getDeviceId(new SessionParams(), app);
        assertEquals("ad-id", stored.id);
        assertEquals(2, stored.type);
    }
}
