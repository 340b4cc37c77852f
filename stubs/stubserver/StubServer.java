/*
 * Stand-in for every outside server the app talks to (theme list and files, settings, geo lookup,
 * promo images, weather). Not the real services: one HTTP and HTTPS server on this machine, which
 * the host names in stubs/hosts reach through the JDK hosts file that the build writes. A request
 * goes to the handler registered for its host and path prefix; otherwise a file under
 * stubs/data/<host>/<path> is served as it is, and anything else is a 404.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer implements HttpHandler {

    public static final File DATA = new File(System.getProperty("stub.data", "stubs/data"));

    private final Map<String, HttpHandler> handlers = new LinkedHashMap<>();
    private HttpServer http;
    private HttpsServer https;

    /** Starts on the stub address (property stub.address), HTTP on port 80 and HTTPS on 443. */
    public static StubServer start() throws Exception {
        StubServer server = new StubServer();
        String address = System.getProperty("stub.address", "127.0.0.1");
        server.http = HttpServer.create(new InetSocketAddress(address, Integer.getInteger("stub.http.port", 80)), 0);
        server.https = HttpsServer.create(new InetSocketAddress(address, Integer.getInteger("stub.https.port", 443)), 0);
        server.https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        server.handle("api.openweathermap.org", "/data/2.5/weather", new WeatherHandler());
        server.http.createContext("/", server);
        server.https.createContext("/", server);
        server.http.start();
        server.https.start();
        server.handle("geo.example", "/json", new GeoHandler());
        return server;
    }

    private static SSLContext tls() throws Exception {
        char[] password = System.getProperty("stub.keystore.password", "changeit").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("JKS");
        try (FileInputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stub-tls.jks"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        // Every host name gets the one key pair from this keystore, not each real service's own
        // certificate.
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    /** Routes requests for host whose path starts with pathPrefix to handler. */
    public StubServer handle(String host, String pathPrefix, HttpHandler handler) {
        handlers.put(host + pathPrefix, handler);
        return this;
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        host = host == null ? "" : host.replaceFirst(":\\d+$", "");
        String path = exchange.getRequestURI().getPath();
        try {
            for (Map.Entry<String, HttpHandler> entry : handlers.entrySet()) {
                if ((host + path).startsWith(entry.getKey())) {
                    entry.getValue().handle(exchange);
                    return;
                }
            }
            File file = new File(new File(DATA, host), path);
            if (file.isFile() && file.getCanonicalPath().startsWith(DATA.getCanonicalPath())) {
                send(exchange, 200, Files.readAllBytes(file.toPath()));
            } else {
                send(exchange, 404, "{\"message\":\"not found\"}");
            }
        } finally {
            exchange.close();
        }
    }

    public static void send(HttpExchange exchange, int status, String body) throws IOException {
        send(exchange, status, body.getBytes(StandardCharsets.UTF_8));
    }

    public static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        // No Content-Type is set, so every reply, JSON or file, goes out unlabelled, where the
        // real services name the type of what they send.
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the stand-in until the process ends (the README's start command uses it). */
    public static void main(String[] args) throws Exception {
        start();
        Thread.currentThread().join();
    }
}
