package com.galnotor.callernamespeaker.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * Method to lookup contact name using phone number.
 * If phone number is not found in Contact then it will return null.
 *
 */
public class ContactLookup {

    /**
     * Returns the display name of the first matching contact. It returns null when nothing
     * matches, the cursor is null, or the query throws.
     */
    public static String lookupContactName(Context context, String phoneNumber) {
        String contactName = null;
        try {
            Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                    Uri.encode(phoneNumber));
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                }
                cursor.close();
            }
        }catch (Exception e){

        }
        return contactName;
    }
}
