// Stand-in for SuspensionIndexBar (com.mcxtzhang.indexlib): base of row beans indexed by the first
// letter of getTarget(). The letter of a Chinese first character is its pinyin initial, found by
// zh collation against a table of the first GB2312 character of each initial.
package com.mcxtzhang.indexlib.IndexBar.bean;

import com.mcxtzhang.indexlib.suspension.ISuspensionInterface;

import java.text.Collator;
import java.util.Locale;

public abstract class BaseIndexPinyinBean implements ISuspensionInterface {

    private static final String INITIALS = "ABCDEFGHJKLMNOPQRSTWXYZ";
    private static final String BOUNDARIES = "啊芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
    private static Collator collator;

    private String baseIndexTag;

    /** The text whose first character decides the index letter (e.g. the name). */
    public abstract String getTarget();

    /** "A".."Z" or "#"; computed from getTarget() if not set yet. */
    public String getBaseIndexTag() {
        if (baseIndexTag == null) {
            baseIndexTag = indexTagOf(getTarget());
        }
        return baseIndexTag;
    }

    public BaseIndexPinyinBean setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
        return this;
    }

    @Override
    public boolean isShowSuspension() {
        return true;
    }

    @Override
    public String getSuspensionTag() {
        return getBaseIndexTag();
    }

    /** Index letter of a text: its uppercased Latin first letter or pinyin initial, else "#". */
    public static String indexTagOf(String text) {
        if (text == null) {
            return "#";
        }
        text = text.trim();
        if (text.isEmpty()) {
            return "#";
        }
        char c = text.charAt(0);
        if (c >= 'a' && c <= 'z') {
            return String.valueOf((char) (c - 'a' + 'A'));
        }
        if (c >= 'A' && c <= 'Z') {
            return String.valueOf(c);
        }
        if (c < 0x4E00 || c > 0x9FFF) {
            return "#";
        }
        String s = String.valueOf(c);
        int found = -1;
        for (int i = 0; i < BOUNDARIES.length(); i++) {
            if (compare(s, BOUNDARIES.substring(i, i + 1)) >= 0) {
                found = i;
            } else {
                break;
            }
        }
        return found < 0 ? "#" : String.valueOf(INITIALS.charAt(found));
    }

    /** Chinese (pinyin) collation order of two texts. */
    public static synchronized int compare(String a, String b) {
        if (collator == null) {
            collator = Collator.getInstance(Locale.CHINA);
        }
        return collator.compare(a == null ? "" : a, b == null ? "" : b);
    }
}
