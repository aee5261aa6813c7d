/*
 * Adds one contact to the device contacts provider. It first inserts an empty raw contact, then
 * attaches a name row and a mobile phone row to that raw contact's id.
 */
package com.evraria.module_wireless_ransmission.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;

/**
 * 把联系人写入手机通讯录
 */
public class TelUtil {

    /**
     * @return 新联系人的 Uri
     */
    public static String addContact(Context context, String name, String number) {
        ContentResolver resolver = context.getContentResolver();
        // The raw contact must exist first, because the id parsed from its Uri is the key both
        // data rows point to.
        Uri rawContactUri = resolver.insert(ContactsContract.RawContacts.CONTENT_URI, new ContentValues());
        long rawContactId = ContentUris.parseId(rawContactUri);

        ContentValues values = new ContentValues();
        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
        values.put(ContactsContract.Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
        values.put(StructuredName.DISPLAY_NAME, name);
        resolver.insert(ContactsContract.Data.CONTENT_URI, values);

        // The same ContentValues is reused, so it is cleared to drop the name columns before the
        // phone row is built.
        values.clear();
        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
        values.put(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
        values.put(Phone.NUMBER, number);
        values.put(Phone.TYPE, Phone.TYPE_MOBILE);
        resolver.insert(ContactsContract.Data.CONTENT_URI, values);
        // Returns the raw contact's Uri, which is not the aggregated contact's Uri.
        return rawContactUri.toString();
    }
}
