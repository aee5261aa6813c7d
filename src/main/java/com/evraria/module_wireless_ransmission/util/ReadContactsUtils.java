/*
 * Reads the device's contacts provider in one pass over the Data table, where each row carries one
 * piece of one contact, such as a phone number, an email or a name part. Rows are folded into one
 * ContactsInfo per contact id through a map, and the row's mimetype decides which fields it fills.
 * The map's values become the returned list. Phone numbers accumulate in a list, while every other
 * kind overwrites a single field, so the last row read wins. The caller must hold contact read
 * permission for the query.
 */
package com.evraria.module_wireless_ransmission.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.evraria.module_wireless_ransmission.entity.ContactsInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReadContactsUtils {
    public static List<ContactsInfo> loadContacts(Context mContext) {
        // 按contactId区分不同联系人，保证多个号码和邮箱都在同一个Contact
        Map<Long, ContactsInfo> allContacts = new HashMap<>();
        ContentResolver resolver = mContext.getContentResolver();
        // A null projection returns every column and no selection returns every row, which the
        // column reads below rely on.
        Cursor dataCursor = resolver.query(ContactsContract.Data.CONTENT_URI,
                null, null, null, null);
        // An empty cursor is closed and an empty list is returned.
        if (!dataCursor.moveToFirst()) {
            // 没有联系人直接返回空List
            dataCursor.close();
            return new ArrayList<>(allContacts.values());
        }
        // 解析数据，mimetype定义参照类 ContactsContract.CommonDataKinds
        do {
            // getColumnIndexOrThrow throws IllegalArgumentException if the column is absent
            // instead of returning -1.
            long contactId = dataCursor.getLong(dataCursor.getColumnIndexOrThrow
                    (ContactsContract.Data.CONTACT_ID));
            String displayName = dataCursor.getString(dataCursor
                    .getColumnIndexOrThrow(ContactsContract.Data.DISPLAY_NAME));
            String photoUri = dataCursor.getString(dataCursor
                    .getColumnIndexOrThrow(ContactsContract.Data.PHOTO_URI));

            String mimetype = dataCursor.getString(dataCursor
                    .getColumnIndexOrThrow(ContactsContract.Data.MIMETYPE));
            // The map is keyed by Data.CONTACT_ID, so rows of the same aggregated contact merge
            // into one object. The first row for an id creates the object and later rows update
            // it.
            ContactsInfo contact = allContacts.get(contactId);
            if (contact == null) {
                contact = new ContactsInfo();
                // 没有重复Contact的情况，添加到Map
                allContacts.put(contactId, contact);
            }
            // Id, display name and photo are present on every row, so they are rewritten each time
            // and the last row's values remain.
            contact.setContactId(contactId);
            contact.setDisplayName(displayName);
            contact.setPhotoUri(photoUri);
            // 处理号码
            if (ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
                    .equals(mimetype)) {
                // Typed columns such as Phone.TYPE and Phone.NUMBER are aliases of the generic
                // data columns, so each is read only inside the check for its own mimetype.
                int phoneType = dataCursor.getInt(dataCursor
                        .getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.TYPE));
                String phoneLabel = dataCursor.getString(dataCursor
                        .getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.LABEL));
                String phoneNumber = dataCursor.getString(dataCursor
                        .getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));
                // 手机号类型
                ContactsInfo.ContactsNumber number = new ContactsInfo.ContactsNumber();
                number.setNumberType(phoneType);
                number.setNumber(phoneNumber);
                number.setLabel(phoneLabel);

                // Each phone row adds one entry, so a contact with three numbers ends with three
                // ContactsNumber items in cursor order.
                contact.getContactsNumbers().add(number);
            }
            // From here on, each kind sets single fields, so a contact with two email rows keeps
            // only the one read last. Each constant sits on the left of equals, so a null mimetype
            // just fails every check.
            if (ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
                    .equals(mimetype)) {
                // 结构化名称
                String givenName = dataCursor.getString(dataCursor
                        .getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME));
                String familyName = dataCursor.getString(dataCursor
                        .getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME));
                contact.setFirstName(givenName);
                contact.setLastName(familyName);

            }
            if (ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE
                    .equals(mimetype)) {
                // 组织
                String company = dataCursor.getString(dataCursor
                        .getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Organization.COMPANY));
                String department = dataCursor.getString(dataCursor
                        .getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Organization.DEPARTMENT));
                String title = dataCursor.getString(dataCursor
                        .getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Organization.TITLE));
                String jobDescription = dataCursor.getString(dataCursor
                        .getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Organization.JOB_DESCRIPTION));

                contact.setCompany(company);
                contact.setDepartment(department);
                // The organization TITLE column is stored as the job.
                contact.setJob(title);
                contact.setJobDescription(jobDescription);
            }
            if (ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE
                    .equals(mimetype)) {
                // 邮箱
                String emailAddress = dataCursor.getString(dataCursor
                        .getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.ADDRESS));
                String emailDisplayName = dataCursor.getString(dataCursor
                        .getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.DISPLAY_NAME));

                contact.setEmailAddress(emailAddress);
                contact.setEmailAddressDisplayName(emailDisplayName);
            }
            if (ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE
                    .equals(mimetype)) {
                // 备注
                String note = dataCursor.getString(dataCursor
                        .getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Note.NOTE));
                contact.setNote(note);
            }
            if (ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE
                    .equals(mimetype)) {
                // 昵称
                String nickname = dataCursor.getString(dataCursor
                        .getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Nickname.NAME));
                contact.setNickName(nickname);
            }
            if (ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE
                    .equals(mimetype)) {
                // 网址
                String webUrl = dataCursor.getString(dataCursor
                        .getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Website.URL));
                contact.setWebUrl(webUrl);
            }
            // Only one relation name is kept, whatever its type.
            if (ContactsContract.CommonDataKinds.Relation.CONTENT_ITEM_TYPE
                    .equals(mimetype)) {
                // 关系人
                String relationName = dataCursor.getString(dataCursor
                        .getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Relation.NAME));
                contact.setRelationName(relationName);
            }
            if (ContactsContract.CommonDataKinds.Im.CONTENT_ITEM_TYPE
                    .equals(mimetype)) {
                // IM类型
                String protocol = dataCursor.getString(dataCursor
                        .getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Im.PROTOCOL));
                String customProtocol = dataCursor.getString(dataCursor
                        .getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Im.CUSTOM_PROTOCOL));

                // PROTOCOL is read with getString, so its value is kept as text.
                contact.setProtocol(protocol);
                contact.setCustomProtocol(customProtocol);
            }
            // Identity and namespace come from the same row, so they stay paired even when later
            // rows overwrite them.
            if (ContactsContract.CommonDataKinds.Identity.CONTENT_ITEM_TYPE
                    .equals(mimetype)) {
                // 唯一身份标识
                String identity = dataCursor.getString(dataCursor
                        .getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Identity.IDENTITY));
                String namespace = dataCursor.getString(dataCursor
                        .getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Identity.NAMESPACE));

                contact.setIdentity(identity);
                contact.setNamespace(namespace);
            }
            if (ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE
                    .equals(mimetype)) {
                // 群组
                String groupId = dataCursor.getString(dataCursor
                        .getColumnIndexOrThrow(ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID));
                // A contact in several groups keeps only the group id of the last membership row
                // read.
                contact.setGroupId(groupId);
            }
        } while (dataCursor.moveToNext());
        dataCursor.close();
        // Copies the merged contacts out of the map in HashMap iteration order, which follows no
        // set rule, so callers that need an order must sort the list.
        return new ArrayList<>(allContacts.values());
    }
}
