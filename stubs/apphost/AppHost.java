package apphost;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/* Stand-in for the app host (http://app-host.example/), which can't be reached here: an HTTP server
 * on loopback that serves the files of one folder by their path, with their length, and answers 404
 * for a file it doesn't have. Whoever starts it points the app at it with Java's proxy setting
 * (http.proxyHost=127.0.0.1, http.proxyPort=port()); requests then come in proxy form. */
public class AppHost {

    private final HttpServer server;

    public AppHost(File folder) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new FileHandler(folder));
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    static class FileHandler implements HttpHandler {

        final File folder;

        FileHandler(File folder) {
            this.folder = folder;
        }

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            File file = new File(folder, exchange.getRequestURI().getPath());
            if (!file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.sendResponseHeaders(200, file.length());
                try (OutputStream out = exchange.getResponseBody()) {
                    Files.copy(file.toPath(), out);
                }
            }
            exchange.close();
        }
    }
}
