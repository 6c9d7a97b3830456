// Stand-in for the Aztec editor (not served): while installed, an uncaught exception is first
// reported to the editor's logger together with the editor content, then passed on.
package org.wordpress.aztec;

import org.wordpress.aztec.util.AztecLog;

public class AztecExceptionHandler implements Thread.UncaughtExceptionHandler {

    public interface ExceptionHandlerHelper {
        boolean shouldLog(Throwable ex);
    }

    private final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    private final AztecLog.ExternalLogger logger;
    private final AztecText editor;
    private final ExceptionHandlerHelper helper;

    public AztecExceptionHandler(AztecLog.ExternalLogger logger, AztecText editor, ExceptionHandlerHelper helper) {
        this.logger = logger;
        this.editor = editor;
        this.helper = helper;
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (logger != null && (helper == null || helper.shouldLog(ex))) {
            logger.log("Editor content: " + editor.toPlainHtml());
            logger.logException(ex, "Editor crash");
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    public void restoreDefaultHandler() {
        Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
    }
}
