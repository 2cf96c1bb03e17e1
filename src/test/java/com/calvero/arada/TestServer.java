package com.calvero.arada;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import jokeserver.JokeServer;

/**
 * Points the app, through the JVM's proxy setting, at the joke server stand-in on test data
 * (categories 1 and 2, jokes 1 to 12 in category 1 and 13 to 25 in category 2) or at a failing one.
 */
public final class TestServer {
    /**
     * One server is shared by every test in the JVM and built only once. Calling start() again
     * after stopAnswering or answerAll points the app back at it.
     */
    private static JokeServer server;

    public static void start() {
        try {
            if (server == null) {
                StringBuilder jokes = new StringBuilder();
                // %1$d reuses the id, so id 7 gives "Title 7" and "Joke 7" in category 1, and id
                // 13 is the first in category 2.
                for (int id = 1; id <= 25; id++) {
                    jokes.append(id > 1 ? "," : "").append(String.format("{\"id\":\"%d\",\"category_id\":\"%d\","
                            + "\"title\":\"Title %1$d\",\"joke\":\"Joke %1$d\",\"image\":\"j.png\"}", id, id <= 12 ? 1 : 2));
                }
                Path data = Files.createTempDirectory("jokes").resolve("data.json");
                Files.writeString(data, "{\"categories\":[{\"id\":\"1\",\"name\":\"Animals\",\"image\":\"a.png\"},"
                        + "{\"id\":\"2\",\"name\":\"Work\",\"image\":\"w.png\"}],\"jokes\":[" + jokes + "]}");
                server = new JokeServer(0, data);
            }
            useProxyPort(server.getPort());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Points the app at a port where nothing listens. */
    public static void stopAnswering() {
        // The port is bound and then closed at once, so requests to it are refused unless another
        // socket takes it in the meantime.
        try (ServerSocket socket = new ServerSocket(0)) {
            useProxyPort(socket.getLocalPort());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Points the app at a server that answers every request with this status and body. */
    public static void answerAll(int status, String body) {
        try {
            HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            other.createContext("/", exchange -> {
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                // With an empty body, a length of 0 makes HttpServer send a chunked empty body
                // rather than no body.
                exchange.sendResponseHeaders(status, bytes.length);
                exchange.getResponseBody().write(bytes);
                exchange.close();
            });
            other.start();
            useProxyPort(other.getAddress().getPort());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void useProxyPort(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /** Runs the main looper until the condition holds, while the requests answer on their threads. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is tested after each idle and before the deadline check, so it gets one
        // last try after 10 s.
        for (long end = System.currentTimeMillis() + 10000; ; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
        }
    }
}
