/*
 * Turns contacts into rows for a pinyin-grouped list. It sorts the contacts by name, takes the
 * first letter of each name's first pinyin token, and inserts a header row whenever that letter
 * changes.
 */
package com.evraria.module_wireless_ransmission.util;

import com.evraria.module_wireless_ransmission.entity.ContactsInfo;
import com.evraria.module_wireless_ransmission.entity.PinYinContactsInfoEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class PinyinUtils {

    public static List<PinYinContactsInfoEntity> HanToPin(List<ContactsInfo> contacts) {
        List<PinYinContactsInfoEntity> list = new ArrayList<>();
        PinYinContactsInfoEntity entity;
        //以汉语拼音的顺序对联系人进行排序
        Collections.sort(contacts, new CityComparator());
        String name;
        HanziToPinyinUtils instance = HanziToPinyinUtils.getInstance();
        String lastLetter = "";
        // The loop walks the caller's list after the sort above has reordered it in place.
        for (ContactsInfo contact : contacts) {
            ArrayList<HanziToPinyinUtils.Token> tokens = instance.get(Objects.toString(contact.getDisplayName(), ""));
            // A name that yields no tokens, including a null name, goes under #.
            name = tokens.isEmpty() ? "#" : tokens.get(0).target;//没有名字的放在 # 组
            name = name.substring(0, 1);//获取名字的首字母
            // A header is added only when the initial changes from the previous row, so initials
            // B, B, C give head-B, B, B, head-C, C. Equal initials must stay adjacent after the
            // sort to remain in one group.
            if (!Objects.equals(name, lastLetter)) {
                //首字母与上一个不同：先添加分组头部，再添加联系人
                entity = new PinYinContactsInfoEntity();
                entity.setItemType("head");
                entity.setContactsInfo(contact);
                entity.setItemName(name);
                list.add(entity);
                entity = new PinYinContactsInfoEntity();
                entity.setItemType(name);
                entity.setItemName(name);
                entity.setContactsInfo(contact);
                list.add(entity);
                lastLetter = name;
            } else {
                //首字母与上一个相同：只添加联系人
                entity = new PinYinContactsInfoEntity();
                entity.setItemType(name);
                entity.setItemName(name);
                entity.setContactsInfo(contact);
                list.add(entity);
            }
        }
        return list;
    }
}
