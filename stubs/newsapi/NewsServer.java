// Stand-in for the app's news API (its server can't be had): sample articles over HTTP on loopback.
package newsapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

/**
 * Serves articles, read from stubs/newsapi/articles.json under the working directory, on the
 * loopback port of the root URL, with each article's url prefixed by the root. News and search
 * filter articles, by category (or all) or by case-insensitive text in title and resume, and
 * return page n (from 0) of ten matches as {"news": [...]}. start() keeps one shared instance,
 * taking its root from INDONE_API_ROOT, else port 8787.
 */
public class NewsServer {

    public static final int PAGE_SIZE = 10;
    public static NewsServer running;

    public final String root;
    public final List<JsonObject> articles = new ArrayList<>();
    public final HttpServer server;

    public NewsServer(String root) throws IOException {
        this.root = root;
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/newsapi/articles.json"), StandardCharsets.UTF_8)) {
            for (JsonElement e : new Gson().fromJson(reader, JsonArray.class)) {
                JsonObject article = e.getAsJsonObject();
                article.addProperty("url", root + article.get("url").getAsString());
                articles.add(article);
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), URI.create(root).getPort()), 0);
        // /news/{category}/{page}/
        server.createContext("/news/", ex -> {
            String[] p = ex.getRequestURI().getPath().split("/");
            page(ex, a -> p[2].equals("all") || p[2].equals(a.get("category").getAsString()), Integer.parseInt(p[3]));
        });
        // /search/{query}/{page}
        server.createContext("/search/", ex -> {
            String[] p = ex.getRequestURI().getRawPath().split("/");
            String q = URLDecoder.decode(p[2], StandardCharsets.UTF_8).toLowerCase(Locale.ROOT);
            page(ex, a -> (a.get("title").getAsString() + "\n" + a.get("resume").getAsString()).toLowerCase(Locale.ROOT).contains(q),
                    Integer.parseInt(p[3]));
        });
        // /read/{id}: the article's page
        server.createContext("/read/", ex -> {
            String id = ex.getRequestURI().getPath().substring("/read/".length());
            for (JsonObject a : articles) {
                if (a.get("ID").getAsString().equals(id)) {
                    send(ex, 200, "text/html", "<html><body><h1>" + a.get("title").getAsString() + "</h1><p>"
                            + a.get("resume").getAsString() + "</p></body></html>");
                    return;
                }
            }
            send(ex, 404, "text/plain", "not found");
        });
    }

    public void page(HttpExchange ex, Predicate<JsonObject> filter, int page) throws IOException {
        JsonArray news = new JsonArray();
        int index = 0;
        for (JsonObject a : articles) {
            if (filter.test(a) && index++ / PAGE_SIZE == page) {
                news.add(a);
            }
        }
        JsonObject body = new JsonObject();
        body.add("news", news);
        send(ex, 200, "application/json", body.toString());
    }

    public static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static synchronized NewsServer start() throws IOException {
        if (running == null) {
            String root = System.getenv("INDONE_API_ROOT");
            running = new NewsServer(root != null && !root.isEmpty() ? root : "http://127.0.0.1:8787/");
            running.server.start();
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    public static void main(String[] args) throws IOException {
        System.out.println("News API: " + start().root);
    }
}
