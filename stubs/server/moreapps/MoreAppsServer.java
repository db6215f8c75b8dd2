// Stand-in for the more-apps web service, which can't be had here. It answers AppApiService's
// GET .../webservice/more_apps?package_name=P with the catalogue's apps other than P.
// Run: java stubs/server/moreapps/MoreAppsServer.java [port] [catalogue]
package moreapps;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.StringJoiner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MoreAppsServer {

    private static final Pattern APP = Pattern.compile("\\{[^{}]*\"packageName\"\\s*:\\s*\"([^\"]*)\"[^{}]*\\}");

    public static HttpServer start(int port, Path catalogue) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/webservice/more_apps", exchange -> {
            String asking = "";
            String query = exchange.getRequestURI().getRawQuery();
            for (String param : query == null ? new String[0] : query.split("&")) {
                if (param.startsWith("package_name=")) {
                    asking = URLDecoder.decode(param.substring(13), StandardCharsets.UTF_8);
                }
            }
            StringJoiner apps = new StringJoiner(",", "{\"apps\":[", "]}");
            Matcher app = APP.matcher(Files.readString(catalogue));
            while (app.find()) {
                if (!app.group(1).equals(asking)) {
                    apps.add(app.group());
                }
            }
            byte[] body = apps.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
        Path catalogue = Paths.get(args.length > 1 ? args[1] : "stubs/server/moreapps/catalogue.json");
        start(port, catalogue);
        System.out.println("More-apps stand-in on 127.0.0.1:" + port + "; run the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + port);
    }
}
