/*
 * Checks the exit flow: back on MainActivity starts ExitActivity for a result, Cancel closes only
 * the exit screen while Exit also finishes MainActivity, and each of the four icons opens the
 * store page of its own app without closing the screen.
 */
package com.galnotor.callernamespeaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {

    @Test
    public void backOpensExitWhereExitClosesTheAppAndCancelKeepsIt() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Cancel runs first, so MainActivity is still alive for the second pass with Exit.
        for (int button : new int[]{R.id.buttonCancel, R.id.buttonExit}) {
            main.onBackPressed();
            // Taking the request removes it from the queue, so each pass sees only its own launch.
            ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(ExitActivity.class.getName(), request.intent.getComponent().getClassName());
            // the icons pulse without end, so the exit screen is only created
            ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, request.intent).create().get();
            exit.findViewById(button).performClick();
            assertTrue(exit.isFinishing());
            // The exit result is handed back by hand, because Robolectric does not route results
            // between the two activities.
            shadowOf(main).receiveResult(request.intent, shadowOf(exit).getResultCode(), null);
            assertEquals(button == R.id.buttonExit, main.isFinishing());
        }
    }

    @Test
    public void eachIconOpensTheStorePageOfItsOwnApp() {
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).create().get();
        int[] icons = {R.id.ivOne, R.id.ivTwo, R.id.ivThree, R.id.ivFour};
        // Icon i is paired with app id i, for example the second icon with the second id.
        String[] apps = {"com.galnotor.nameart", "com.galnotor.pencileffectfree", "com.galnotor.haisty", "com.galnotor.typoframes"};
        for (int i = 0; i < icons.length; i++) {
            exit.findViewById(icons[i]).performClick();
            Intent store = shadowOf(exit).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("market://details?id=" + apps[i], store.getDataString());
        }
        assertFalse(exit.isFinishing());
    }
}
