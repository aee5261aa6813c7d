/*
 * Mutable holder for one address-book contact. It has an id, a display name, a photo URI and a
 * list of phone numbers. It also has optional name, organisation, email, IM and identity fields.
 * Only the id, display name and number list can be read back, because the other fields have
 * setters only. The number list is created once and exposed directly, so callers add numbers by
 * changing the returned list rather than replacing it. ContactsNumber holds one number with its
 * type and label, and only the number can be read.
 */
package com.evraria.module_wireless_ransmission.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录联系人
 */
public class ContactsInfo {

    /**
     * Zero until setContactId is called.
     */
    private long contactId;
    private String displayName;
    private String photoUri;
    /**
     * Final and non-null, so getContactsNumbers never returns null, and an empty list means no
     * numbers were added.
     */
    private final List<ContactsNumber> contactsNumbers = new ArrayList<>();
    //结构化名称
    private String firstName;
    private String lastName;
    //组织
    private String company;
    private String department;
    private String job;
    private String jobDescription;
    //邮箱
    private String emailAddress;
    /**
     * Display name attached to the email entry, separate from the contact's displayName.
     */
    private String emailAddressDisplayName;
    private String note;
    private String nickName;
    private String webUrl;
    private String relationName;
    //IM
    private String protocol;
    private String customProtocol;
    //唯一身份标识
    private String identity;
    private String namespace;
    private String groupId;

    public long getContactId() {
        return contactId;
    }

    public void setContactId(long contactId) {
        this.contactId = contactId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setPhotoUri(String photoUri) {
        this.photoUri = photoUri;
    }

    /**
     * Returns the live list, not a copy, so changes made through it change this contact.
     */
    public List<ContactsNumber> getContactsNumbers() {
        return contactsNumbers;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setJobDescription(String jobDescription) {
        this.jobDescription = jobDescription;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setEmailAddressDisplayName(String emailAddressDisplayName) {
        this.emailAddressDisplayName = emailAddressDisplayName;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public void setRelationName(String relationName) {
        this.relationName = relationName;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setCustomProtocol(String customProtocol) {
        this.customProtocol = customProtocol;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * 联系人的号码
     */
    public static class ContactsNumber {
        /**
         * Stored as given and zero until set.
         */
        private int numberType;
        private String number;
        private String label;

        public void setNumberType(int numberType) {
            this.numberType = numberType;
        }

        /**
         * Null until setNumber is called.
         */
        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        /**
         * The label is stored as given, with no link to numberType.
         */
        public void setLabel(String label) {
            this.label = label;
        }
    }
}
