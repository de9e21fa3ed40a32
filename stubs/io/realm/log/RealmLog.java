// Stand-in for Realm's RealmLog: in-memory Realm for the JVM; debug lines go to java.util.logging.
package io.realm.log;

import java.util.logging.Logger;

public final class RealmLog {

    private static final Logger LOG = Logger.getLogger("REALM");

    public static void debug(String message, Object... args) {
        // Logged at FINE, which java.util.logging's default INFO level hides.
        LOG.fine(String.format(message, args));
    }
}
