/*
 * Checks that a property written through one instance is read back through an instance obtained
 * with the other factory call, and that a second id call returns a larger value than the first.
 */
package com.google.android.gms.measurement.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MeasurementWrapperTest {

    @Test
    public void callsReachTheOneMeasurementService() {
        a_2 measurement = a_2.a(RuntimeEnvironment.getApplication());
        measurement.a("app", "favorite_food", "pizza");
        assertEquals("pizza", a_2.a(RuntimeEnvironment.getApplication(), null, null, "app", null).a("app", "", false).get("favorite_food"));
        long id = measurement.a();
        assertTrue(measurement.a() > id);
    }
}
