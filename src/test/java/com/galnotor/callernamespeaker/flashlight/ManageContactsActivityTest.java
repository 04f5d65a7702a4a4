/*
 * Checks the contact selection screen. It loads the phone contacts in the background into a row
 * list. A row's action writes or deletes a file named after the contact in the selected-contacts
 * folder. The call flashlight reads that file when selected-contacts mode is on. It also checks
 * that a load finishing after the screen is destroyed does no harm, and that the numbers dialog
 * shows and closes.
 */
package com.galnotor.callernamespeaker.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.WindowManagerGlobal;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnotor.callernamespeaker.ContactsProvider;
import com.galnotor.callernamespeaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ManageContactsActivityTest {

    @Before
    public void setUp() {
        PrefsStore.instance = null;
        // External storage must read as mounted for the selection files to be written under it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ContactsProvider.install(new String[]{"1", "Alice", "+1 555-123-4567"}, new String[]{"2", "Bob", "5550000000"});
    }

    @Test
    public void selectedContactIsStoredAndFlashesForItsCalls() {
        ManageContactsActivity activity = Robolectric.setupActivity(ManageContactsActivity.class);
        // The contacts load in the background, so the looper is idled before the rows are counted.
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout contacts = activity.findViewById(R.id.contactsList);
        assertEquals(2, contacts.getChildCount());

        // This button stores 5004, the selected-contacts mode that the call flash checks below.
        activity.findViewById(R.id.alertForSelectedContacts).performClick();
        assertEquals(5004, PrefsStore.getInstance(activity).getInt("alert_active_for"));
        // Acting on the first row, Alice, writes a file named after her; acting again below
        // deletes it.
        contacts.getChildAt(0).findViewById(R.id.contactAction).performClick();
        File file = new File(Environment.getExternalStorageDirectory(), "System_Data/Flashlight_Alert_Data/Selected_Contacts_List/Alice");
        assertTrue(file.exists());

        FlashNotifService_CALL service = Robolectric.buildService(FlashNotifService_CALL.class).create().startCommand(0, 1).get();
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // "15551234567" has the last ten digits 5551234567, the same as Alice's "+1 555-123-4567",
        // so the call flashes, in torch mode because medium 1 was never turned off.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "15551234567");
        FlashController controller = ReflectionHelpers.getField(service, "flashController");
        Camera camera = ReflectionHelpers.getField(controller, "camera");
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());

        contacts.getChildAt(0).findViewById(R.id.contactAction).performClick();
        assertFalse(file.exists());
    }

    @Test
    public void contactsLoadedAfterTheScreenIsDestroyedDoNotCrashIt() {
        List<Runnable> loading = new ArrayList<>();
        // Background work is captured in a list instead of being run, so the load can be finished
        // after the screen is gone.
        ShadowPausedAsyncTask.overrideExecutor(loading::add);
        ManageContactsActivity activity = Robolectric.buildActivity(ManageContactsActivity.class).setup().pause().stop().destroy().get();
        // as Android does on destroy: the activity's windows, the loading dialog's among them, are removed
        WindowManagerGlobal.getInstance().closeAll(activity.getActivityToken(), "Activity", "Destroy");
        // The captured load now runs, and idling delivers its result to the destroyed screen; the
        // test passes if nothing throws.
        loading.get(0).run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void numbersDialogShowsTheContactsNameAndNumbersAndCloses() {
        ManageContactsActivity activity = Robolectric.setupActivity(ManageContactsActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        ((LinearLayout) activity.findViewById(R.id.contactsList)).getChildAt(0).findViewById(R.id.contactDetails).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Alice", ((TextView) dialog.findViewById(R.id.contactName)).getText().toString());
        // The numbers text contains the stored number as written, "+1 555-123-4567", not reduced
        // to digits.
        assertTrue(((TextView) dialog.findViewById(R.id.contactNumbers)).getText().toString().contains("+1 555-123-4567"));
        dialog.findViewById(R.id.ok).performClick();
        assertFalse(dialog.isShowing());
    }
}
