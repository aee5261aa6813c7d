/*
 * One row of the pinyin-grouped contact list built by PinyinUtils.HanToPin. itemType is "head" for
 * a group header or the group's initial for a contact row, and contactsInfo is set on both kinds
 * of row.
 */
package com.evraria.module_wireless_ransmission.entity;

public class PinYinContactsInfoEntity {

    /**
     * 拼音分类标题
     */
    private String itemType;
    private ContactsInfo contactsInfo;
    /**
     * 名字
     */
    private String itemName;

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public ContactsInfo getContactsInfo() {
        return contactsInfo;
    }

    public void setContactsInfo(ContactsInfo contactsInfo) {
        this.contactsInfo = contactsInfo;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
}
