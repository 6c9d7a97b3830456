// Stand-in for the RongCloud IM SDK (not served): emoji rendering. Emoji are shown as the plain
// characters they are.
package io.rong.imkit.emoticon;

public class AndroidEmoji {

    public static CharSequence ensure(String input) {
        return input == null ? "" : input;
    }
}
