package com.evraria.module_wireless_ransmission.util;

import com.evraria.module_wireless_ransmission.entity.ContactsInfo;

import java.text.Collator;
import java.text.RuleBasedCollator;
import java.util.Comparator;
import java.util.Locale;

public class CityComparator implements Comparator<ContactsInfo> {
    private RuleBasedCollator collator = (RuleBasedCollator) Collator.getInstance(Locale.CHINA);

    @Override
    public int compare(ContactsInfo o1, ContactsInfo o2) {
        return collator.getCollationKey(o1.getDisplayName()).compareTo(collator.getCollationKey(o2.getDisplayName()));
    }
}
