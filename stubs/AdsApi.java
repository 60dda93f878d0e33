// Stand-in for the ads API server (an ad service is not rebuilt here). It listens on 127.0.0.1 and
// answers GET /base.php?id=... with a RequestAdUser JSON whose values are given when it is started.
// Run: java stubs/AdsApi.java PORT REQUEST_AD_USER [URL_TO_DISPLAY]
// e.g. java stubs/AdsApi.java 8089 true https://example.org/
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class AdsApi {
    public static void main(String[] args) throws Exception {
        String url = args.length > 2 ? "\"" + args[2].replace("\\", "\\\\").replace("\"", "\\\"") + "\"" : "null";
        byte[] body = ("{\"AdBody\":[],\"requestAdUser\":" + Boolean.parseBoolean(args[1])
                + ",\"urlToDisplay\":" + url + "}").getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/base.php", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            boolean ok = exchange.getRequestMethod().equals("GET") && query != null && query.startsWith("id=");
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(ok ? 200 : 404, ok ? body.length : -1);
            if (ok) exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.out.println("ads API stand-in on http://127.0.0.1:" + args[0] + "/");
    }
}
