/*
 * Queries the contacts provider for the number column only and reduces each number to its digits.
 * It drops empty results and duplicates, then posts the unique numbers as a String[] through the
 * screen's handler, so the result arrives on that handler's thread.
 */
package listener;

import android.database.Cursor;
import android.os.Message;
import android.provider.ContactsContract;

import hk.teltafen.education.activity.FindFriendsActivity;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Reads the phone numbers of the contacts the system holds (digits only, each once) and hands them to
 * the screen's handler as a String[].
 */
public class ContactsReaderTask implements Runnable {
    public final FindFriendsActivity activity;

    public ContactsReaderTask(FindFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Insertion-ordered, so a number shared by several contacts is kept once, at its first
        // position.
        Set<String> phones = new LinkedHashSet<>();
        Cursor cursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String number = cursor.getString(0);
                    if (number != null) {
                        // Example: "+1 (555) 010-99" becomes "155501099"; a value with no digits
                        // becomes empty.
                        String digits = number.replaceAll("[^0-9]", "");
                        if (!digits.isEmpty()) phones.add(digits);
                    }
                }
            } finally {
                cursor.close();
            }
        }
        // Sent even when the query returns no cursor, so the screen then receives an empty array.
        Message msg = activity.handler.obtainMessage();
        msg.obj = phones.toArray(new String[0]);
        activity.handler.sendMessage(msg);
    }
}
