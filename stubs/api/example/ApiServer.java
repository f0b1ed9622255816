// Replacement for the app's web APIs, which can't be had here: https://calendar-api.example/gst_calender/
// (showAllDates.php, showDate.php) and https://news-host.example/calendar/showNews.php, with the news
// images. It serves stubs/api/data.json and the PNGs beside it on 127.0.0.1, and routes the app's
// https requests for those two hosts to itself; other hosts are not reached.
package example;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ApiServer {
    static final Path DIR = Paths.get("stubs", "api");
    static final List<String> HOSTS = Arrays.asList("calendar-api.example", "news-host.example");
    /**
     * System property with the port: a JVM has one URL handler factory, so one server serves it.
     */
    static final String PORT = "stubs.api.port";

    private ApiServer() {
    }

    /**
     * Starts the server once per JVM and returns its port.
     */
    public static synchronized int start() throws IOException {
        if (System.getProperty(PORT) == null) {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", ApiServer::handle);
            server.start();
            System.setProperty(PORT, String.valueOf(server.getAddress().getPort()));
            URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new Route() : null);
        }
        return Integer.getInteger(PORT);
    }

    static class Route extends URLStreamHandler {
        @Override
        protected URLConnection openConnection(URL url) throws IOException {
            if (!HOSTS.contains(url.getHost())) {
                throw new UnknownHostException(url.getHost());
            }
            return new URL("http", "127.0.0.1", Integer.getInteger(PORT), url.getFile()).openConnection();
        }
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            JSONObject data = new JSONObject(new String(Files.readAllBytes(DIR.resolve("data.json")), StandardCharsets.UTF_8));
            switch (path) {
                case "/gst_calender/showAllDates.php":
                    send(exchange, 200, "application/json", data.getJSONArray("dates").toString().getBytes(StandardCharsets.UTF_8));
                    break;
                case "/gst_calender/showDate.php":
                    send(exchange, 200, "application/json", datesIn(data.getJSONArray("dates"), exchange.getRequestURI().getQuery()).toString().getBytes(StandardCharsets.UTF_8));
                    break;
                case "/calendar/showNews.php":
                    send(exchange, 200, "application/json", news(data.getJSONArray("news")).toString().getBytes(StandardCharsets.UTF_8));
                    break;
                default:
                    Path image = DIR.resolve(path.replaceFirst("^/images/", ""));
                    if (path.startsWith("/images/") && Files.isRegularFile(image)) {
                        send(exchange, 200, "image/png", Files.readAllBytes(image));
                    } else {
                        send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                    }
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /**
     * The dates, "dd-MM-yyyy", that fall in the month (1-12) and year of a query "month=M&year=Y".
     */
    static JSONArray datesIn(JSONArray dates, String query) throws JSONException {
        int month = 0, year = 0;
        for (String pair : String.valueOf(query).split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue[0].equals("month")) {
                month = Integer.parseInt(keyValue[1]);
            } else if (keyValue[0].equals("year")) {
                year = Integer.parseInt(keyValue[1]);
            }
        }
        JSONArray found = new JSONArray();
        for (int i = 0; i < dates.length(); i++) {
            String[] dayMonthYear = dates.getJSONObject(i).getString("date").split("-");
            if (Integer.parseInt(dayMonthYear[1]) == month && Integer.parseInt(dayMonthYear[2]) == year) {
                found.put(dates.getJSONObject(i));
            }
        }
        return found;
    }

    /**
     * The news, each non-empty imageLink (a file name beside data.json) made an address on this server.
     */
    static JSONArray news(JSONArray news) throws JSONException {
        for (int i = 0; i < news.length(); i++) {
            JSONObject item = news.getJSONObject(i);
            if (!item.getString("imageLink").isEmpty()) {
                item.put("imageLink", "http://127.0.0.1:" + Integer.getInteger(PORT) + "/images/" + item.getString("imageLink"));
            }
        }
        return news;
    }

    public static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
