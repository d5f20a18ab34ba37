package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's backend, which can not be had here: a small HTTP server (JDK HttpServer
 * and Gson) that answers the five calls of ApiService from stubs/data.json. It filters the chapter
 * data by version and grade, keeps the cart in memory, and serves the images it names.
 * Run alone: java stubs.ApiServer [port] [data file] (defaults 8089, stubs/data.json).
 */
public class ApiServer {

    /** The data file's content; the profile and the catalogue are read from it on each call. */
    public final JsonObject data;
    private final Path imageDir;
    private final Set<Integer> cart = new LinkedHashSet<>();

    public ApiServer(Path dataFile) throws IOException {
        data = new JsonParser().parse(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        imageDir = dataFile.resolveSibling("images");
        for (JsonElement id : data.getAsJsonArray("cart")) {
            cart.add(id.getAsInt());
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        new ApiServer(Paths.get(args.length > 1 ? args[1] : "stubs/data.json")).start(port);
        System.out.println("API server replacement on http://127.0.0.1:" + port + "/");
    }

    public HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/course/chapter", new Api() {
            JsonObject answer(Map<String, String> params, String base) {
                int version = Integer.parseInt(params.get("version_id"));
                int grade = Integer.parseInt(params.get("grade_id"));
                JsonObject chapter = new JsonObject();
                chapter.add("versions", data.get("versions"));
                chapter.add("modules", data.get("modules"));
                chapter.add("course", select("course", version, grade, base));
                chapter.add("packages", select("packages", version, grade, base));
                return chapter;
            }
        });
        server.createContext("/shopcar/num", new Api() {
            JsonObject answer(Map<String, String> params, String base) {
                return count();
            }
        });
        server.createContext("/shopcar/add", new Api() {
            JsonObject answer(Map<String, String> params, String base) {
                JsonObject added = new JsonObject();
                added.addProperty("exist", cart.add(courseId(params)) ? 0 : 1);
                return added;
            }
        });
        server.createContext("/shopcar/del", new Api() {
            JsonObject answer(Map<String, String> params, String base) {
                cart.remove(courseId(params));
                return count();
            }
        });
        server.createContext("/user/personal", new Api() {
            JsonObject answer(Map<String, String> params, String base) {
                JsonObject profile = data.getAsJsonObject("profile").deepCopy();
                profile.addProperty("avatar", base + profile.get("avatar").getAsString());
                return profile;
            }
        });
        server.createContext("/images/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Path image = imageDir.resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName());
                if (Files.isRegularFile(image)) {
                    send(exchange, 200, Files.readAllBytes(image));
                } else {
                    send(exchange, 404, new byte[0]);
                }
            }
        });
        server.start();
        return server;
    }

    private JsonObject count() {
        JsonObject count = new JsonObject();
        count.addProperty("count", cart.size());
        return count;
    }

    /** The course named by the id parameter; an unknown one is answered with code 404. */
    private int courseId(Map<String, String> params) {
        int id = Integer.parseInt(params.get("id"));
        for (JsonElement course : data.getAsJsonArray("course")) {
            if (course.getAsJsonObject().get("id").getAsInt() == id) {
                return id;
            }
        }
        throw new ApiError(404, "no course " + id);
    }

    /** The items of the list under key that match the version and grade; -1 matches any. */
    private JsonArray select(String key, int version, int grade, String base) {
        JsonArray selected = new JsonArray();
        for (JsonElement element : data.getAsJsonArray(key)) {
            JsonObject item = element.getAsJsonObject();
            if ((version == -1 || item.get("versionId").getAsInt() == version)
                    && (grade == -1 || item.get("gradeId").getAsInt() == grade)) {
                JsonObject copy = item.deepCopy();
                copy.addProperty("cover", base + item.get("cover").getAsString());
                copy.addProperty("inCart", cart.contains(item.get("id").getAsInt()));
                selected.add(copy);
            }
        }
        return selected;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One API call: parameters from the query and the form body, answer in the code/message/data envelope. */
    private abstract static class Api implements HttpHandler {

        abstract JsonObject answer(Map<String, String> params, String base);

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            Map<String, String> params = new HashMap<>();
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String query : new String[]{exchange.getRequestURI().getRawQuery(), form}) {
                if (query != null && !query.isEmpty()) {
                    for (String pair : query.split("&")) {
                        String[] nameValue = pair.split("=", 2);
                        params.put(nameValue[0], URLDecoder.decode(nameValue.length > 1 ? nameValue[1] : "", "UTF-8"));
                    }
                }
            }
            JsonObject envelope = new JsonObject();
            try {
                envelope.add("data", answer(params, "http://" + exchange.getRequestHeaders().getFirst("Host") + "/"));
                envelope.addProperty("code", 200);
                envelope.addProperty("message", "success");
            } catch (ApiError e) {
                envelope.addProperty("code", e.code);
                envelope.addProperty("message", e.getMessage());
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            send(exchange, 200, envelope.toString().getBytes(StandardCharsets.UTF_8));
        }
    }
}
