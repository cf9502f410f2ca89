/*
 * Robolectric test of MapNavigator.openAmapRoute that inspects the Intent the Activity started, so
 * no map app has to be installed.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapNavigatorTest {

    @Test
    public void routeToADestinationOpensTheMapAppWithOnlyTheGivenPoints() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Passes only a destination. "city" must appear as sourceApplication, "30.25" as dlat and
        // "120.16" as dlon, in that order at the start of the URI, and with no start latitude
        // written.
        MapNavigator.openAmapRoute(activity, "city", "30.25", "120.16");

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("com.autonavi.minimap", intent.getPackage());
        String uri = intent.getData().toString();
        assertTrue(uri, uri.startsWith("amapuri://route/plan?sourceApplication=city&dlat=30.25&dlon=120.16"));
        assertFalse("an empty start point is left out", uri.contains("slat="));
    }
}
