// Stand-in for the Aztec editor (not served): the logger the app may plug into the editor.
package org.wordpress.aztec.util;

public class AztecLog {

    public interface ExternalLogger {

        void log(String message);

        void logException(Throwable tr);

        void logException(Throwable tr, String message);
    }
}
