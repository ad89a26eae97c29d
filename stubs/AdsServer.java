// Stand-in for the ads server that Utility's links name (an ad service, not rebuilt): serves the app list of
// apps.json, the icons beside it, and answers the GCM store with the fields it got. Run from the project root:
//   java stubs/AdsServer.java PORT        (listens on 127.0.0.1)
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class AdsServer {
    static final Path DIR = Paths.get("stubs");

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/api/service/app_link/", exchange -> answer(exchange, 200, Files.readAllBytes(DIR.resolve("apps.json"))));
        server.createContext("/api/images/", exchange -> {
            Path icon = DIR.resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName());
            if (Files.isRegularFile(icon)) {
                answer(exchange, 200, Files.readAllBytes(icon));
            } else {
                answer(exchange, 404, new byte[0]);
            }
        });
        server.createContext("/api/service/storeGCM/", exchange -> {
            String appId = "", deviceToken = "";
            for (String field : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] pair = field.split("=", 2);
                String value = pair.length > 1 ? URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : "";
                if (pair[0].equals("app_id")) appId = value;
                if (pair[0].equals("device_token")) deviceToken = value;
            }
            answer(exchange, 200, ("stored app_id=" + appId + " device_token=" + deviceToken).getBytes(StandardCharsets.UTF_8));
        });
        server.start();
        System.out.println("ads server stand-in on http://127.0.0.1:" + args[0]);
    }

    static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
