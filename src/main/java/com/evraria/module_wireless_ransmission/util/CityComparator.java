/*
 * Orders contacts by display name by comparing collation keys from the Locale.CHINA collator. A
 * null name is treated as the empty string, so nameless contacts sort together.
 */
package com.evraria.module_wireless_ransmission.util;

import com.evraria.module_wireless_ransmission.entity.ContactsInfo;

import java.text.Collator;
import java.text.RuleBasedCollator;
import java.util.Comparator;
import java.util.Locale;
import java.util.Objects;

public class CityComparator implements Comparator<ContactsInfo> {
    private RuleBasedCollator collator = (RuleBasedCollator) Collator.getInstance(Locale.CHINA);

    @Override
    public int compare(ContactsInfo o1, ContactsInfo o2) {
        //没有名字的按空名字排
        return collator.getCollationKey(Objects.toString(o1.getDisplayName(), "")).compareTo(collator.getCollationKey(Objects.toString(o2.getDisplayName(), "")));
    }
}
