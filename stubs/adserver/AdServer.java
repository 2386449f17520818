/*
 * Stand-in for the ad server that the ad SDK (com.db.android.api) asks for its ads and reports to.
 * An HTTP server on this machine (the JDK's com.sun.net.httpserver) answering from the files of one
 * data folder: GET /ad?type=N answers the ad list adN.json ("[]" when there is none), with "{host}"
 * there made the server's own address; any other GET serves the folder's file of that name (a
 * picture, a video). Every request it receives is recorded in requests ("POST /report id=..").
 * Run by hand: java -cp target/classes adserver.AdServer stubs/adserver 8800
 */
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdServer {
    public final List<String> requests = new CopyOnWriteArrayList<String>();
    private final File folder;
    private HttpServer server;
    private String host;

    public AdServer(File folder) {
        this.folder = folder;
    }

    public static void main(String[] args) throws IOException {
        System.out.println(new AdServer(new File(args[0])).start(Integer.parseInt(args[1])));
    }

    /** Starts on 127.0.0.1 (port 0: any free one) and gives the base URL, for the SDK's setting. */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        host = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return host;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(exchange.getRequestMethod() + " /" + path + " " + (query != null ? query : body));
        byte[] answer = "ok".getBytes(StandardCharsets.UTF_8);
        if (path.equals("ad")) {
            File list = new File(folder, "ad" + query.replaceAll(".*type=(\\d+).*", "$1") + ".json");
            String ads = list.exists() ? new String(Files.readAllBytes(list.toPath()), StandardCharsets.UTF_8) : "[]";
            answer = ads.replace("{host}", host).getBytes(StandardCharsets.UTF_8);
        } else if (exchange.getRequestMethod().equals("GET") && !path.equals("monitor")) {
            File file = new File(folder, path);
            if (!file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            answer = Files.readAllBytes(file.toPath());
        }
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }
}
