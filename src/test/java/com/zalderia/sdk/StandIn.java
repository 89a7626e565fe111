package com.zalderia.sdk;

import java.net.InetAddress;
import java.net.ServerSocket;

import standin.MapServiceStandIn;

/**
 * The stand-in map service for the tests: one per test run, on a free port of 127.0.0.1,
 * since GexContext's connection pool is shared by every context.
 */
final class StandIn {
    private static MapServiceStandIn sServer;

    /**
     * Synchronized so that tests running at once start only one server.
     */
    static synchronized int port() throws Exception {
        if (sServer == null) {
            sServer = new MapServiceStandIn(0).start();
        }
        return sServer.getPort();
    }

    static GexContext context() throws Exception {
        return new GexContext(port(), "c1", "viewer", "127.0.0.1");
    }

    /** A context of a port of 127.0.0.1 that nothing listens on; the shared pool is emptied first. */
    static GexContext unreachable() throws Exception {
        GexContext.cleanUp();
        // The socket closes on leaving the block, so the port is free with nothing listening.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return new GexContext(closed.getLocalPort(), "c1", "viewer", "127.0.0.1");
        }
    }
}
