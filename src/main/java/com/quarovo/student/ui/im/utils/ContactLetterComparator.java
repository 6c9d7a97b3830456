/*
 * Orders contact entries by their index letter: entries whose letter is null or empty go last, "@"
 * goes before every other letter, "#" goes after every other non-empty letter, and the rest follow
 * String.compareTo.
 */
package com.quarovo.student.ui.im.utils;

import android.text.TextUtils;

import com.quarovo.student.model.ContactUserInfo;

import java.util.Comparator;

public class ContactLetterComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        ContactUserInfo contactModel1 = (ContactUserInfo) o1;
        ContactUserInfo contactModel2 = (ContactUserInfo) o2;
        return compareLetters(contactModel1, contactModel2);
    }

    public int compareLetters(ContactUserInfo letter1, ContactUserInfo letter2) {
        boolean empty1 = TextUtils.isEmpty(letter1.letter);
        boolean empty2 = TextUtils.isEmpty(letter2.letter);
        if (empty1 || empty2) {
            // Two empty letters tie, and one empty letter puts that entry after the other; for
            // example, ("", "A") gives 1.
            return empty1 == empty2 ? 0 : (empty1 ? 1 : -1);
        }
        if (letter1.letter.equals(letter2.letter)) {
            return 0;
        }
        if (letter1.letter.equals("@") || letter2.letter.equals("#")) {
            return -1;
        } else if (letter1.letter.equals("#") || letter2.letter.equals("@")) {
            return 1;
        } else {
            return letter1.letter.compareTo(letter2.letter);
        }
    }
}
