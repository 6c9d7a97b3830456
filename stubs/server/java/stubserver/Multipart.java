// Part of the stand-in for the app's backend (see StubServer).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Reads a multipart/form-data body: text parts become fields ("json" is merged in), file parts files. */
final class Multipart {
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    static void parse(byte[] data, String contentType, JsonObject fields, Map<String, byte[]> files) {
        String boundary = contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(data, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length + 2; // past CRLF
            int next = indexOf(data, delimiter, start);
            if (next < 0) break;
            int headerEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) break;
            String headers = new String(data, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(data, headerEnd + 4, next - 2); // before CRLF
            Matcher name = NAME.matcher(headers);
            Matcher file = FILENAME.matcher(headers);
            if (file.find()) {
                String key = name.find() ? name.group(1) : file.group(1);
                // parts sharing a name (file[]) are kept in order as name, name#1, name#2 ...
                files.put(files.containsKey(key) ? key + "#" + files.size() : key, content);
            } else if (name.find()) {
                String value = new String(content, StandardCharsets.UTF_8);
                if ("json".equals(name.group(1))) {
                    JsonElement e = JsonParser.parseString(value);
                    if (e.isJsonObject()) {
                        for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                            fields.add(en.getKey(), en.getValue());
                        }
                    }
                } else {
                    fields.addProperty(name.group(1), value);
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
