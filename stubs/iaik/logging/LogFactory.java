// Stand-in: hands logs on to java.util.logging.
package iaik.logging;

import java.util.logging.*;

public class LogFactory {

    public static Log getLog(final String name) {
        return new Log() {
            public void info(TransactionId tid, Object message, Throwable t) {
                Logger.getLogger(name).log(Level.INFO, String.valueOf(message), t);
            }
        };
    }
}
