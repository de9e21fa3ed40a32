package info.daltadex.app;

import java.io.IOException;

import backend.BackendServer;

/**
 * The back end replacement for tests: each start() gives a fresh server seeded from the example
 * data, always on the same port, since the app keeps its API client for the whole run.
 */
public final class TestBackend {

    private static BackendServer server;
    private static int port;

    public static BackendServer start() throws IOException {
        if (server != null)
            server.stop();
        // The port is 0 on the first call, so any free port is taken; later calls rebind that same
        // port, which the stopped server before must have released.
        server = new BackendServer("stubs/backend/data.json", port);
        server.start();
        port = server.port();
        // The URLs can be set only after start(), since the port is known only then.
        System.setProperty("api.base_url", "http://127.0.0.1:" + port + "/");
        System.setProperty("api.photo_url", "http://127.0.0.1:" + port + "/");
        return server;
    }

    /** Stops the server, as when the back end can't be reached. */
    public static void stop() {
        server.stop();
        server = null;
    }
}
