/*
 * Stand-in for the maker's ad-config server (not to be had), for trying the app on this machine.
 * Run: java stubs/AdConfigServer.java [bannerId [interstitialId]]   (listens on 127.0.0.1:9568)
 * POST /buaqkrkqeiiolonap answers {"banner": ..., "interstial": ...} with the ids given, by default
 * the two below. POST /PkgError prints the form fields PkgName and PkgError it is sent and answers
 * a JSON array of every report it holds.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdConfigServer {
    private static final List<String> reports = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        String banner = args.length > 0 ? args[0] : "ca-app-pub-0000000000000000/1000000000";
        String interstitial = args.length > 1 ? args[1] : "ca-app-pub-0000000000000000/2000000000";
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 9568), 0);
        server.createContext("/buaqkrkqeiiolonap", exchange -> reply(exchange,
                "{\"banner\": " + quote(banner) + ", \"interstial\": " + quote(interstitial) + "}"));
        server.createContext("/PkgError", exchange -> {
            Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(),
                    StandardCharsets.UTF_8));
            String report = "{\"PkgName\": " + quote(form.get("PkgName")) + ", \"PkgError\": "
                    + quote(form.get("PkgError")) + "}";
            System.out.println("report: " + report);
            String body;
            synchronized (reports) {
                reports.add(report);
                body = "[" + String.join(", ", reports) + "]";
            }
            reply(exchange, body);
        });
        server.start();
        System.out.println("ad-config stand-in on http://127.0.0.1:9568/");
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static String quote(String value) {
        if (value == null) {
            return "null";
        }
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void reply(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
