/*
 * Checks ServerRequest.send against a loopback HttpServer. One GET must arrive with its path and
 * query intact, and a request to a closed port must leave a warning under the ServerRequest tag.
 * Select_PaymentTest reuses the serve helper as its verification server.
 */
package app.common.core.lib.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ServerRequestTest {
    /** A loopback HTTP server that records the method and the path with query of each request. */
    public static HttpServer serve(List<String> requests) throws IOException {
        // Port 0 lets the system pick a free port, which callers read back through getAddress().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            // A length of -1 sends the 200 with no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        return server;
    }

    @Test
    public void sendsTheGetInTheBackgroundAndLogsAFailure() throws Exception {
        // The server's handler thread adds to this list while the test thread reads it.
        List<String> requests = new CopyOnWriteArrayList<>();
        HttpServer server = serve(requests);
        try {
            ServerRequest.send("http://127.0.0.1:" + server.getAddress().getPort() + "/exec?mobile=555&android_id=id-1");
            // This loopback port is expected to have no listener, so the connection fails and send
            // logs a warning.
            ServerRequest.send("http://127.0.0.1:9/exec");
            // send returns at once, so poll up to 500 times at 10 ms (about 5 s) until a request
            // is recorded and both log lines, the answer and the failure, exist.
            for (int tries = 0; tries < 500 && (requests.isEmpty() || ShadowLog.getLogsForTag("ServerRequest").size() < 2); tries++) {
                Thread.sleep(10);
            }
            assertEquals(List.of("GET /exec?mobile=555&android_id=id-1"), requests);
            assertTrue(ShadowLog.getLogsForTag("ServerRequest").stream().anyMatch(log -> log.msg.startsWith("Request failed: http://127.0.0.1:9/")));
        } finally {
            server.stop(0);
        }
    }
}
