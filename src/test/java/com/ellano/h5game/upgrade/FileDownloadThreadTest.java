/*
 * Runs FileDownloadThread against a local HTTP server and checks what its listener reports when
 * the download cannot succeed. A Recorder listener keeps the number of completions and the last
 * error code it is given. One test gets a 404 response and the other finds the server already
 * stopped.
 */
package com.ellano.h5game.upgrade;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class FileDownloadThreadTest {
    private static final byte[] APK = "not really an apk".getBytes();
    private HttpServer server;
    private String base;

    /**
     * errorCode stays 0 until onError is called, so a 0 after a run means no error was reported.
     */
    static class Recorder implements FiledownloadListener {
        int completions;
        int errorCode;

        @Override
        public void onStart() {
        }

        @Override
        public void onLoading(int loadlength, int totalLength) {
        }

        @Override
        public void onCompelet(File file) {
            completions++;
        }

        @Override
        public void onError(int errorCode, String erroeMsg) {
            this.errorCode = errorCode;
        }
    }

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", exchange -> {
            exchange.sendResponseHeaders(200, APK.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(APK);
            }
        });
        server.createContext("/missing.apk", exchange -> {
            // A length of -1 sends the 404 with no body.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void aFailedDownloadReportsTheErrorAndNoCompletion() {
        Recorder recorder = new Recorder();
        // run() is called on the test thread instead of start(), so the download has finished
        // before the assertions read the recorder.
        new FileDownloadThread(base + "/missing.apk", recorder).run();

        assertEquals(404, recorder.errorCode);
        assertEquals(0, recorder.completions);
    }

    @Test
    public void anUnreachableServerReportsNoCompletion() {
        // Stopping the server before the run makes the connection fail rather than return an HTTP
        // status.
        server.stop(0);
        Recorder recorder = new Recorder();
        new FileDownloadThread(base + "/app.apk", recorder).run();

        assertEquals(0, recorder.completions);
        // With no HTTP status to report, the thread is expected to give -1 as the error code.
        assertEquals(-1, recorder.errorCode);
    }
}
