package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's ad server (not reachable here): a small HTTP server on loopback that
 * answers getad.php with the ads of a data file (ads.json beside the icons it names), serves those
 * icons, and keeps the download and click counts that updatedownloadcount.php and updatecount.php
 * are sent.
 */
public class AdServer {
    private final HttpServer server;
    private final File dataFile;
    private final Map<String, Integer> downloads = new ConcurrentHashMap<>();
    private final Map<String, Integer> clicks = new ConcurrentHashMap<>();

    private AdServer(File dataFile, int port) throws IOException {
        this.dataFile = dataFile;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    /** Starts the server on the given loopback port (0: a free one) with the ads of dataFile. */
    public static AdServer start(File dataFile, int port) throws IOException {
        return new AdServer(dataFile, port);
    }

    public String baseUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    public int downloads(String packageName) {
        Integer count = downloads.get(packageName);
        return count == null ? 0 : count;
    }

    public int clicks(String packageName) {
        Integer count = clicks.get(packageName);
        return count == null ? 0 : count;
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = readForm(exchange.getRequestBody());
        try {
            if (path.equals("/getad.php")) {
                send(exchange, 200, "application/json", ads(form.get("packagename")).toString().getBytes("UTF-8"));
            } else if (path.equals("/updatedownloadcount.php")) {
                downloads.merge(String.valueOf(form.get("packagename")), 1, Integer::sum);
                send(exchange, 200, "application/json", "{\"success\":1}".getBytes("UTF-8"));
            } else if (path.equals("/updatecount.php")) {
                clicks.merge(String.valueOf(form.get("clickedpackagename")), 1, Integer::sum);
                send(exchange, 200, "application/json", "{\"success\":1}".getBytes("UTF-8"));
            } else {
                File icon = new File(dataFile.getParentFile(), path.substring(1));
                if (path.contains("..") || !icon.isFile()) {
                    send(exchange, 404, "text/plain", "not found".getBytes("UTF-8"));
                } else {
                    send(exchange, 200, "image/png", Files.readAllBytes(icon.toPath()));
                }
            }
        } catch (JSONException e) {
            send(exchange, 500, "text/plain", e.getMessage().getBytes("UTF-8"));
        }
    }

    // The ads of the data file, less the asking app's own, with their icons' addresses on this server
    private JSONObject ads(String askingPackage) throws IOException, JSONException {
        JSONArray all = new JSONArray(new String(Files.readAllBytes(dataFile.toPath()), "UTF-8"));
        JSONArray data = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject ad = all.getJSONObject(i);
            if (!ad.getString("package_name").equals(askingPackage)) {
                data.put(new JSONObject()
                        .put("app_name", ad.getString("app_name"))
                        .put("package_name", ad.getString("package_name"))
                        .put("app_icon", baseUrl() + ad.getString("app_icon")));
            }
        }
        return new JSONObject().put("success", data.length() > 0 ? 1 : 0).put("data", data);
    }

    private static Map<String, String> readForm(InputStream body) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = body.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : bytes.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
