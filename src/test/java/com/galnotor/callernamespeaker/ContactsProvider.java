/*
 * A fake contacts provider for Robolectric tests. install stores rows of {id, name, number} and
 * registers the provider under the contacts authority. query returns those rows in the requested
 * columns, and for a phone-lookup URI only the rows whose number equals the URI's last segment.
 */
package com.galnotor.callernamespeaker;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import org.robolectric.Robolectric;

/**
 * Test helper: the phone's contacts (id, name, number), answering phone-number and name-lookup
 * queries.
 */
public class ContactsProvider extends ContentProvider {

    /**
     * Static so that rows given to install are seen by the instance Robolectric creates; install
     * must run before any query, since query loops over this array.
     */
    private static String[][] contacts;

    public static void install(String[]... rows) {
        contacts = rows;
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // A null projection falls back to id, name and number.
        String[] columns = projection != null ? projection : new String[]{Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER};
        MatrixCursor cursor = new MatrixCursor(columns);
        boolean lookup = uri.toString().startsWith(ContactsContract.PhoneLookup.CONTENT_FILTER_URI.toString());
        for (String[] contact : contacts) {
            // Exact string match, so "5551234567" matches only an identical stored number, not a
            // formatted one.
            if (lookup && !contact[2].equals(uri.getLastPathSegment())) continue;
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                // Name and number come from the row, TYPE is always mobile, LABEL stays null and
                // every other column receives the id; selection and sort order are ignored, so
                // rows come back in install order.
                if (columns[i].equals(Phone.DISPLAY_NAME)) row[i] = contact[1];
                else if (columns[i].equals(Phone.NUMBER)) row[i] = contact[2];
                else if (columns[i].equals(Phone.TYPE)) row[i] = Phone.TYPE_MOBILE;
                else if (!columns[i].equals(Phone.LABEL)) row[i] = contact[0];
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        // The write methods below are no-ops, so the stored contacts never change during a test.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
