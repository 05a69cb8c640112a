// Stand-in for the app's backend: a loopback HTTP server answering each route from its data files.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// The route is the request's "method" or "action" parameter, else the last path segment; it is answered from
// <dataDir>/<route>.json or else <dataDir>/<route>, else 404. Every request is recorded in requests.
public class BackendServer {

    // A route name with its GET query and POST form parameters.
    public record Request(String name, Map<String, String> params) {
    }

    public final List<Request> requests = new CopyOnWriteArrayList<>();
    private final File dataDir;
    private HttpServer server;
    private String baseUrl;

    public BackendServer(File dataDir) {
        this.dataDir = dataDir;
    }

    public static void main(String[] args) throws Exception {
        BackendServer backend = new BackendServer(new File("stubs/backend/data"));
        System.out.println("Backend at " + backend.start(Integer.getInteger("backend.port", 8080)));
        Thread.currentThread().join();
    }

    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty("backend.url", baseUrl);
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            Map<String, String> params = new LinkedHashMap<>();
            readParams(exchange.getRequestURI().getRawQuery(), params);
            if ("POST".equals(exchange.getRequestMethod())) {
                readParams(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
            }
            String name = params.get("method");
            if (name == null || name.isEmpty()) {
                name = params.get("action");
            }
            if (name == null || name.isEmpty()) {
                String path = exchange.getRequestURI().getPath();
                name = path.substring(path.lastIndexOf('/') + 1);
            }
            requests.add(new Request(name, params));

            // Route names are file names in the data directory.
            File json = new File(dataDir, name + ".json");
            File file = new File(dataDir, name);
            if (name.isEmpty() || name.contains("/") || name.contains("\\")) {
                exchange.sendResponseHeaders(404, -1);
            } else if (json.isFile()) {
                String text = Files.readString(json.toPath()).replace("${base}", baseUrl);
                if (name.equals("remoteconfig")) {
                    text = remoteConfig(text);
                }
                send(exchange, "application/json", text.getBytes(StandardCharsets.UTF_8));
            } else if (file.isFile()) {
                send(exchange, "application/octet-stream", Files.readAllBytes(file.toPath()));
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
        }
    }

    private static void send(HttpExchange exchange, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void readParams(String text, Map<String, String> params) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    // A value written "encoded:<text>" is sent in the form BaseActivity.decodeBase64Text reads: Base64 of the UTF-8
    // text, each character after a filler character.
    private static String remoteConfig(String text) {
        Matcher marked = Pattern.compile("\"encoded:([^\"]*)\"").matcher(text);
        StringBuilder reply = new StringBuilder();
        while (marked.find()) {
            marked.appendReplacement(reply, "\"" + encode(marked.group(1)) + "\"");
        }
        return marked.appendTail(reply).toString();
    }

    private static String encode(String value) {
        String base64 = Base64.getEncoder().encodeToString(value.getBytes(StandardCharsets.UTF_8));
        StringBuilder encoded = new StringBuilder();
        for (char c : base64.toCharArray()) {
            encoded.append('x').append(c);
        }
        return encoded.toString();
    }
}
