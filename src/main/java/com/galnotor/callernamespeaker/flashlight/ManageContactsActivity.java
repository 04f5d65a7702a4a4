/*
 * Shows three toggle images for the stored "alert_active_for" code and a row per phone contact
 * with an on/off button and a details link. loadContacts fills two parallel vectors, contacts and
 * selected, and showContacts builds one row per entry in the same order. The row index is the
 * position handed to both row listeners, which then index contacts, selected and the children of
 * contactsList, so all three must stay aligned. Switching a contact on writes its ContactSelection
 * to a file named after its title, and switching it off deletes that file.
 */
package com.galnotor.callernamespeaker.flashlight;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galnotor.callernamespeaker.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.LinkedHashMap;
import java.util.Vector;

/**
 * Chooses who triggers flash alerts ("alert_active_for": 5003 everyone, 5002 phone contacts, 5004
 * selected contacts) and keeps one serialized ContactSelection file for each selected contact,
 * the files that FlashController and FlashNotifService_SMS read.
 */
public class ManageContactsActivity extends Activity implements ScreenMarker {

	/**
	 * Holds the most recent numbers dialog; each details click replaces it with a new Dialog.
	 */
	Dialog dialog;

	private ImageView everyoneToggle, phoneContactsToggle, selectedContactsToggle;

	private LinearLayout contactsList;

	/**
	 * One entry per contact id, in the display-name order of the query; entry i matches
	 * selected.get(i) and the i-th row view.
	 */
	private Vector<ContactSelection> contacts = new Vector<ContactSelection>();

	/**
	 * Starts as whether a selection file existed at load time, then is flipped only after a file
	 * write or delete in onContactActionClicked.
	 */
	private Vector<Boolean> selected = new Vector<Boolean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manage_contacts);

		everyoneToggle = (ImageView) findViewById(R.id.alertForEveryone);
		phoneContactsToggle = (ImageView) findViewById(R.id.alertForPhoneContacts);
		selectedContactsToggle = (ImageView) findViewById(R.id.alertForSelectedContacts);
		contactsList = (LinearLayout) findViewById(R.id.contactsList);

		// The toggles reflect the stored choice before any contact has been loaded.
		showAlertActiveFor(PrefsStore.getInstance(getApplicationContext()).getInt("alert_active_for"));

		new LoadContactsTask(this).execute();
	}

	/**
	 * Each of the three handlers takes a View so it can serve as a layout onClick method; it
	 * stores its code through storeAlertActiveFor and then shows a toast.
	 */
	public void alertForEveryone(View view) {
		storeAlertActiveFor(5003);
		Toast.makeText(getApplicationContext(), "Alerts for everyone !!", Toast.LENGTH_SHORT).show();
	}

	public void alertForPhoneContacts(View view) {
		storeAlertActiveFor(5002);
		Toast.makeText(getApplicationContext(), "Alerts for phone contacts !!", Toast.LENGTH_SHORT).show();
	}

	public void alertForSelectedContacts(View view) {
		storeAlertActiveFor(5004);
		Toast.makeText(getApplicationContext(), "Alerts for selected contacts !!", Toast.LENGTH_SHORT).show();
	}

	private void storeAlertActiveFor(int alertActiveFor) {
		// Saving comes before redrawing, so the toggles always show what is stored.
		PrefsStore.getInstance(getApplicationContext()).putInt("alert_active_for", alertActiveFor);
		showAlertActiveFor(alertActiveFor);
	}

	/**
	 * 5001 means never chosen, which the flash services treat as everyone.
	 */
	private void showAlertActiveFor(int alertActiveFor) {
		// Exactly one toggle ends up on for any value: 5001 or 5003 lights everyone, 5002 lights
		// phone contacts, and any other value, 5004 or an unexpected one like 0, lights selected
		// contacts.
		boolean everyone = alertActiveFor == 5003 || alertActiveFor == 5001;
		everyoneToggle.setImageResource(everyone ? R.drawable.on_button : R.drawable.off_button);
		phoneContactsToggle.setImageResource(alertActiveFor == 5002 ? R.drawable.on_button : R.drawable.off_button);
		selectedContactsToggle.setImageResource(!everyone && alertActiveFor != 5002 ? R.drawable.on_button : R.drawable.off_button);
	}

	private File selectedContactFile(ContactSelection contact) {
		// Only the display title names the file, which lets loadContacts find an existing
		// selection again from the title alone.
		return new File(Environment.getExternalStorageDirectory(), "System_Data/Flashlight_Alert_Data/Selected_Contacts_List/" + contact.getTitle());
	}

	/**
	 * Runs on a background thread: reads the phone numbers into one ContactSelection a contact and
	 * notes which contacts have a selection file. Touches no views.
	 */
	final void loadContacts() {
		// Groups cursor rows by CONTACT_ID while keeping first-seen order, which follows the
		// DISPLAY_NAME sort; a contact with a mobile and a work number gives one entry holding
		// both numbers.
		LinkedHashMap<String, ContactSelection> byContact = new LinkedHashMap<String, ContactSelection>();
		Cursor cursor = getContentResolver().query(Phone.CONTENT_URI,
				new String[] { Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER, Phone.TYPE, Phone.LABEL }, null, null, Phone.DISPLAY_NAME);
		// With a null cursor the map stays empty, so both vectors are simply cleared below.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String id = cursor.getString(cursor.getColumnIndex(Phone.CONTACT_ID));
				ContactSelection contact = byContact.get(id);
				if (contact == null) {
					contact = new ContactSelection();
					contact.setTitle(cursor.getString(cursor.getColumnIndex(Phone.DISPLAY_NAME)));
					contact.setNumbers(new Vector<String>());
					contact.setLabels(new Vector<String>());
					byContact.put(id, contact);
				}
				// A number and its label are appended together, so labels.get(i) always describes
				// numbers.get(i); the details dialog relies on that pairing.
				contact.getNumbers().add(cursor.getString(cursor.getColumnIndex(Phone.NUMBER)));
				// getTypeLabel returns a CharSequence; concatenating with "" turns it into the
				// String the labels vector holds.
				contact.getLabels().add("" + Phone.getTypeLabel(getResources(), cursor.getInt(cursor.getColumnIndex(Phone.TYPE)),
						cursor.getString(cursor.getColumnIndex(Phone.LABEL))));
			}
			cursor.close();
		}

		// Cleared before refilling so that a second load does not duplicate entries.
		contacts.clear();
		selected.clear();
		for (ContactSelection contact : byContact.values()) {
			contacts.add(contact);
			selected.add(selectedContactFile(contact).exists());
		}
	}

	final void showContacts() {
		// Old rows are removed so that child index i again matches contacts index i.
		contactsList.removeAllViews();
		for (int i = 0; i < contacts.size(); i++) {
			// Inflated with attachToRoot false so the row gets the parent's layout params but is
			// only attached by the addView below.
			View row = getLayoutInflater().inflate(R.layout.single_contact_view, contactsList, false);
			((TextView) row.findViewById(R.id.contactName)).setText(contacts.get(i).getTitle());
			((TextView) row.findViewById(R.id.contactNumbers)).setText(TextUtils.join(", ", contacts.get(i).getNumbers()));
			((ImageView) row.findViewById(R.id.contactAction)).setImageResource(selected.get(i) ? R.drawable.on_button : R.drawable.off_button);
			// Both listeners capture the index i, not the contact, so they depend on the vectors
			// keeping their order.
			row.findViewById(R.id.contactAction).setOnClickListener(new ContactActionClickListener(this, i));
			row.findViewById(R.id.contactDetails).setOnClickListener(new ContactSecondActionClickListener(this, i));
			contactsList.addView(row);
		}
	}

	final void onContactActionClicked(int position) {
		ContactSelection contact = contacts.get(position);
		File file = selectedContactFile(contact);
		// Finds the button through the row at the same position, which holds only while the rows
		// mirror the contacts vector.
		ImageView action = (ImageView) contactsList.getChildAt(position).findViewById(R.id.contactAction);

		if (selected.get(position)) {
			// The result of delete is not checked; the row is switched off either way.
			file.delete();
			selected.set(position, false);
			action.setImageResource(R.drawable.off_button);
			Toast.makeText(getApplicationContext(), contact.getTitle() + " removed !!", Toast.LENGTH_SHORT).show();
			return;
		}

		try {
			// Creates the whole folder chain on the first selection; it does nothing if the
			// folders already exist.
			file.getParentFile().mkdirs();
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
			out.writeObject(contact);
			out.close();
			// The state and image change only after the write succeeds; on IOException the row
			// stays off and only a stack trace is printed.
			selected.set(position, true);
			action.setImageResource(R.drawable.on_button);
			Toast.makeText(getApplicationContext(), contact.getTitle() + " selected !!", Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	final void onContactSecondActionClicked(int position) {
		ContactSelection contact = contacts.get(position);
		String numbers = "";
		// Builds one "label: number" line per number by walking both vectors with the same index,
		// for example "Mobile: 5551234567".
		for (int i = 0; i < contact.getNumbers().size(); i++) {
			numbers += contact.getLabels().get(i) + ": " + contact.getNumbers().get(i) + "\n";
		}

		dialog = new Dialog(this);
		dialog.setContentView(R.layout.dialog_contact_numbers);
		((TextView) dialog.findViewById(R.id.contactName)).setText(contact.getTitle());
		((TextView) dialog.findViewById(R.id.contactNumbers)).setText(numbers);
		dialog.findViewById(R.id.ok).setOnClickListener(new DismissDialogListener(this));
		dialog.show();
	}
}
