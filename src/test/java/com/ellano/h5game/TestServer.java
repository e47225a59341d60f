package com.ellano.h5game;

import h5server.H5Server;

/**
 * Starts the backend server replacement once per JVM with the sample data and points the app at it
 * (system property h5game.api.url).
 */
public class TestServer {
    private static H5Server server;

    public static synchronized String url() {
        // Starts the server only once and sets the property before returning. Later calls return
        // the same URL.
        if (server == null) {
            server = H5Server.start("stubs/h5server/sample-data.json");
            System.setProperty("h5game.api.url", server.url());
        }
        return server.url();
    }

    public static H5Server server() {
        // Calls url() first, so the server is never null here.
        url();
        return server;
    }
}
