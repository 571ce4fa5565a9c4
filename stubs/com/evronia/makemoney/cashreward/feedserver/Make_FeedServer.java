/*
 * Stand-in for the video feed server, which cannot be had: serves, on 127.0.0.1, the feeds the
 * app reads, built from a folder of video files.
 *   /feed/<name>       {"array":[{"Name","Video","Image"}]}: name is one of FEEDS; a feed lists the
 *                      videos in the subfolder of that name, and "all" lists every video.
 *   /trending?page=N   {"results":[{"title","videopath","thumb","lang"}]}: every video, PAGE_SIZE a
 *                      page; lang is the video's subfolder ("all" for files directly in the folder).
 *   /files/<path>      the files themselves.
 * A video's name is its file name without the extension; its image is the picture of the same
 * name next to it (.jpg, .jpeg, .png, .webp), or else the video's own address.
 * Run: main(folder, port).
 */
package com.evronia.makemoney.cashreward.feedserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class Make_FeedServer {

    /** The feed names, in the order of the dashboard's tabs. */
    public static final List<String> FEEDS = Arrays.asList("all", "english", "gujarati", "morning", "night",
            "birthday", "festival", "mahadev", "kannad", "punjabi", "tamil");
    public static final int PAGE_SIZE = 10;
    static final List<String> VIDEO_TYPES = Arrays.asList("mp4", "3gp", "webm", "mkv", "mov", "m4v");
    static final List<String> IMAGE_TYPES = Arrays.asList("jpg", "jpeg", "png", "webp");

    public static void main(String[] args) throws IOException {
        HttpServer server = start(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("Feed server for " + args[0] + " on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Starts serving folder on 127.0.0.1:port (0 picks a free port). */
    public static HttpServer start(final File folder, int port) throws IOException {
        final Path root = folder.getCanonicalFile().toPath();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    serve(root, exchange);
                } catch (Exception e) {
                    send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                }
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    static void serve(Path root, HttpExchange exchange) throws IOException, URISyntaxException {
        String path = exchange.getRequestURI().getPath();
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        Gson gson = new Gson();
        if (path.startsWith("/feed/") && FEEDS.contains(path.substring(6))) {
            String feed = path.substring(6);
            List<Map<String, String>> array = new ArrayList<>();
            for (Path video : videos(root)) {
                if (feed.equals("all") || feed.equals(category(root, video))) {
                    Map<String, String> item = new LinkedHashMap<>();
                    item.put("Name", name(video));
                    item.put("Video", address(base, root, video));
                    item.put("Image", address(base, root, image(video)));
                    array.add(item);
                }
            }
            sendJson(exchange, gson.toJson(Collections.singletonMap("array", array)));
        } else if (path.equals("/trending")) {
            String query = exchange.getRequestURI().getQuery();
            int page = query != null && query.startsWith("page=") ? Integer.parseInt(query.substring(5)) : 1;
            List<Path> videos = videos(root);
            List<Map<String, String>> results = new ArrayList<>();
            for (int i = Math.max(0, (page - 1) * PAGE_SIZE); i < Math.min(videos.size(), page * PAGE_SIZE); i++) {
                Path video = videos.get(i);
                Map<String, String> item = new LinkedHashMap<>();
                item.put("title", name(video));
                item.put("videopath", address(base, root, video));
                item.put("thumb", address(base, root, image(video)));
                item.put("lang", category(root, video));
                results.add(item);
            }
            sendJson(exchange, gson.toJson(Collections.singletonMap("results", results)));
        } else {
            Path file = path.startsWith("/files/") ? root.resolve(path.substring(7)).normalize() : null;
            if (file != null && file.startsWith(root) && Files.isRegularFile(file)) {
                String type = URLConnection.guessContentTypeFromName(file.toString());
                send(exchange, 200, type != null ? type : "application/octet-stream", Files.readAllBytes(file));
            } else {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    /** Every video under root, in path order. */
    static List<Path> videos(Path root) throws IOException {
        try (Stream<Path> files = Files.walk(root)) {
            return files.filter(p -> Files.isRegularFile(p) && VIDEO_TYPES.contains(extension(p)))
                    .sorted().collect(Collectors.toList());
        }
    }

    static String category(Path root, Path video) {
        Path relative = root.relativize(video);
        return relative.getNameCount() > 1 ? relative.getName(0).toString() : "all";
    }

    static String name(Path file) {
        String name = file.getFileName().toString();
        return name.substring(0, name.lastIndexOf('.'));
    }

    static String extension(Path file) {
        String name = file.getFileName().toString();
        return name.substring(name.lastIndexOf('.') + 1).toLowerCase();
    }

    static Path image(Path video) {
        for (String type : IMAGE_TYPES) {
            Path image = video.resolveSibling(name(video) + "." + type);
            if (Files.isRegularFile(image)) {
                return image;
            }
        }
        return video;
    }

    static String address(String base, Path root, Path file) throws URISyntaxException {
        String relative = root.relativize(file).toString().replace(File.separatorChar, '/');
        return base + new URI(null, null, "/files/" + relative, null).toASCIIString();
    }

    static void sendJson(HttpExchange exchange, String json) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
