/*
 * Stand-in for the joke server that Config names, which can't be had here. It answers the app's
 * requests from a JSON data file ({"categories": [...], "jokes": [{..., "category_id": ...}]}):
 * POST .../myrest/user/categorys gives {"data": categories}, POST .../myrest/user/jokes gives
 * {"jokes": [...]} filtered by category_id (empty: all) and sliced by start and limit, and GET
 * .../uploads/category/NAME or .../uploads/jok/NAME serves the file NAME beside the data file.
 * Reached as the app's HTTP proxy, so it reads the path of absolute-form request targets too.
 */
package jokeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class JokeServer {
    private final HttpServer server;
    private final Path folder;
    private final JsonObject data;

    /** Starts serving on 127.0.0.1 at the port (0: a free one). */
    public JokeServer(int port, Path dataFile) throws IOException {
        folder = dataFile.toAbsolutePath().getParent();
        data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.endsWith("/myrest/user/categorys")) {
            JsonObject answer = new JsonObject();
            answer.add("data", data.get("categories"));
            send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
        } else if (path.endsWith("/myrest/user/jokes")) {
            send(exchange, 200, jokes(exchange).toString().getBytes(StandardCharsets.UTF_8));
        } else if (path.contains("/uploads/category/") || path.contains("/uploads/jok/")) {
            Path file = folder.resolve(Paths.get(path).getFileName());
            if (Files.isRegularFile(file)) {
                send(exchange, 200, Files.readAllBytes(file));
            } else {
                send(exchange, 404, new byte[0]);
            }
        } else {
            send(exchange, 404, new byte[0]);
        }
    }

    private JsonObject jokes(HttpExchange exchange) {
        JsonObject request = JsonParser.parseReader(
                new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
        String category = request.has("category_id") ? request.get("category_id").getAsString() : "";
        int start = request.get("start").getAsInt();
        int limit = request.get("limit").getAsInt();
        JsonArray page = new JsonArray();
        int index = 0;
        for (JsonElement joke : data.getAsJsonArray("jokes")) {
            if (category.isEmpty() || category.equals(joke.getAsJsonObject().get("category_id").getAsString())) {
                if (index >= start && index < start + limit) {
                    page.add(joke);
                }
                index++;
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("jokes", page);
        return answer;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
