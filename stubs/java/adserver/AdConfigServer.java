// Plain stand-in for the ad-config server: answers POST /adservice/get_rich_app_media.php with
// the entry a JSON data file holds for the posted "packagename" ({"success":1,"data":[...]}), or
// {"success":0} for an unknown package. The data file is read again on each request.
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AdConfigServer {

    public static final String PATH = "/adservice/get_rich_app_media.php";

    private static final Pattern MULTIPART_FIELD = Pattern.compile(
            "name=\"packagename\"[^\\r\\n]*\\r?\\n(?:[^\\r\\n]+\\r?\\n)*\\r?\\n([^\\r\\n]*)");

    private final HttpServer server;
    private final File dataFile;

    private AdConfigServer(HttpServer server, File dataFile) {
        this.server = server;
        this.dataFile = dataFile;
    }

    public static AdConfigServer start(String host, int port, File dataFile) throws IOException {
        HttpServer httpServer = HttpServer.create(new InetSocketAddress(host, port), 0);
        AdConfigServer adConfigServer = new AdConfigServer(httpServer, dataFile);
        httpServer.createContext(PATH, adConfigServer::handle);
        httpServer.start();
        return adConfigServer;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (!PATH.equals(exchange.getRequestURI().getPath())) {
                send(exchange, 404, "{\"success\":0}");
            } else if (!"POST".equalsIgnoreCase(exchange.getRequestMethod())) {
                send(exchange, 405, "{\"success\":0}");
            } else {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                send(exchange, 200, answer(packageName(body)));
            }
        } catch (IOException | JSONException | RuntimeException e) {
            send(exchange, 500, "{\"success\":0,\"error\":" + JSONObject.quote(String.valueOf(e)) + "}");
        }
    }

    private String answer(String packageName) throws IOException, JSONException {
        JSONObject configs = new JSONObject(readData());
        JSONArray data = packageName == null ? null : configs.optJSONArray(packageName);
        if (data == null) {
            return "{\"success\":0}";
        }
        JSONObject reply = new JSONObject();
        reply.put("success", 1);
        reply.put("data", data);
        return reply.toString();
    }

    /** The data file's text without its leading "//" comment lines. */
    private String readData() throws IOException {
        StringBuilder json = new StringBuilder();
        for (String line : Files.readAllLines(dataFile.toPath(), StandardCharsets.UTF_8)) {
            if (!line.trim().startsWith("//")) {
                json.append(line).append('\n');
            }
        }
        return json.toString();
    }

    /** The "packagename" field of a url-encoded (or simple multipart) form body, or null. */
    static String packageName(String body) throws IOException {
        Matcher multipart = MULTIPART_FIELD.matcher(body);
        if (multipart.find()) {
            return multipart.group(1);
        }
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            if ("packagename".equals(name)) {
                return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: AdConfigServer dataFile [port]");
            System.exit(2);
        }
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 80;
        AdConfigServer adConfigServer = start("127.0.0.1", port, new File(args[0]));
        System.out.println("ad-config stand-in on http://127.0.0.1:" + adConfigServer.getPort() + PATH);
    }
}
