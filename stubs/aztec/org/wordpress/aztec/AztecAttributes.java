// Stand-in for the Aztec editor (not served): the HTML attributes of an element.
package org.wordpress.aztec;

import android.text.TextUtils;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.AttributesImpl;

public class AztecAttributes extends AttributesImpl {

    public AztecAttributes() {
    }

    public AztecAttributes(Attributes attributes) {
        super(attributes);
    }

    /** Sets the value of an attribute, adding it when missing. */
    public void setValue(String key, String value) {
        int index = getIndex(key);
        if (index == -1) {
            addAttribute("", key, key, "string", value);
        } else {
            setValue(index, value);
        }
    }

    /** The attributes as in an HTML tag, e.g. {@code src="a.png" id="1"}. */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < getLength(); i++) {
            sb.append(i == 0 ? "" : " ").append(getQName(i)).append("=\"")
                    .append(TextUtils.htmlEncode(getValue(i))).append('"');
        }
        return sb.toString();
    }
}
