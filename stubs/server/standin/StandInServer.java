/*
 * Stand-in for the radio's API server, its live stream and its image host (test scope only).
 * Bound to 127.0.0.1. Every answer is computed from the JSON files in the data folder (read on each
 * request), the request and the clock:
 *   POST api/v3/...       the paths the app calls, with the field names the app reads
 *   GET  stream           endless 16-bit mono 44.1 kHz WAV tone; each open connection is a listener
 *   GET  noticia/<slug>   the article page; GET video/<id_video>: the top song's video page
 *   GET  images/<file>    the placeholder images every image URL points at
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One HttpServer context routes every request through handle by its path: refused paths get 500,
 * "stream" hands the connection to the tone loop, "images/", "noticia/" and "video/" are served
 * from the data folder, and "api/v3/" names are answered by api. A request that throws is logged
 * and answered 500. Codes from listener/emgcode are only kept in outbox and printed to standard
 * output, and accounts exist only in this object's memory. ensureRunning has to run before the app
 * reads the radio.url and radio.stream properties.
 */
public class StandInServer {

    private static final String[] DAYS = {"Lunes", "Martes", "Miércoles", "Jueves", "Viernes", "Sábado", "Domingo"};
    private static final int RATE = 44100;
    private static final byte[] TONE = new byte[2 * 4400]; // 44 periods of a 441 Hz sine, 0.1 s
    static {
        for (int i = 0; i < 4400; i++) {
            short s = (short) (8000 * Math.sin(2 * Math.PI * i / 100));
            TONE[2 * i] = (byte) s;
            TONE[2 * i + 1] = (byte) (s >> 8);
        }
    }
    private static StandInServer instance;

    private final HttpServer server;
    private volatile File data;
    private final AtomicInteger listeners = new AtomicInteger();
    private final Set<String> refused = ConcurrentHashMap.newKeySet();
    private final Map<String, String> outbox = new ConcurrentHashMap<>(); // email -> last code sent
    private final Map<String, JSONObject> accounts = new HashMap<>();    // email -> listener

    private StandInServer(int port, File data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** Starts the stand-in once (ephemeral port) and points the app's settings at it. */
    public static synchronized StandInServer ensureRunning() {
        if (instance == null) {
            try {
                instance = new StandInServer(0, new File(System.getProperty("stubs.data", "stubs/data")));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("radio.url", instance.baseUrl());
            System.setProperty("radio.stream", instance.baseUrl() + "stream");
        }
        return instance;
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                new File(System.getProperty("stubs.data", "stubs/data")));
        System.out.println("Stand-in radio at " + s.baseUrl() + " (API " + s.baseUrl() + "api/v3/, stream "
                + s.baseUrl() + "stream)");
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Stream connections open now. */
    public int listeners() {
        return listeners.get();
    }

    public String lastCode(String email) {
        return outbox.get(email);
    }

    public void useData(File dir) {
        data = dir;
    }

    /** While on, the path (e.g. "api/v3/news" or "stream") answers HTTP 500. */
    public void refuse(String path, boolean on) {
        if (on) {
            refused.add(path);
        } else {
            refused.remove(path);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        String name = path.substring(path.indexOf('/') + 1);
        try {
            if (refused.contains(path)) {
                send(ex, 500, "text/plain", "Error del servidor");
            } else if (path.equals("stream")) {
                stream(ex);
            } else if (path.startsWith("images/")) {
                File f = new File(data, "images/" + new File(name).getName());
                if (f.isFile()) {
                    ex.getResponseHeaders().set("Content-Type", "image/png");
                    ex.sendResponseHeaders(200, f.length());
                    Files.copy(f.toPath(), ex.getResponseBody());
                } else {
                    send(ex, 404, "text/plain", "No existe " + path);
                }
            } else if (path.startsWith("noticia/")) {
                JSONObject n = find(items("news"), "slug", name);
                page(ex, n == null ? null : n.getString("titulo"), n == null ? null : n.getString("texto"));
            } else if (path.startsWith("video/")) {
                JSONObject t = find(items("tops"), "id_video", name);
                page(ex, t == null ? null : t.getString("titulo"), t == null ? null : "Video de " + t.getString("artistas"));
            } else {
                JSONObject answer = path.startsWith("api/v3/") ? api(path.substring(7), params(ex)) : null;
                if (answer == null) {
                    send(ex, 404, "text/plain", "No existe " + path);
                } else {
                    send(ex, 200, "application/json; charset=utf-8", answer.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", e.toString());
        } finally {
            ex.close();
        }
    }

    private JSONObject api(String path, JSONObject in) throws Exception {
        LocalDateTime now = LocalDateTime.now();
        JSONObject out = new JSONObject();
        JSONArray list = new JSONArray();
        switch (path) {
            case "display": {
                JSONObject p = onAir(now);
                if (p == null) {
                    return out.put("success", false).put("message", "Sin programa al aire");
                }
                return out.put("success", true).put("programa", p.getString("programa"))
                        .put("detalles", p.getString("detalles")).put("locutor", p.getString("locutor"))
                        .put("horario2", hours(p)).put("cover_app1", image(p.getString("imagen")))
                        .put("cover_app2", image(p.getString("portada")));
            }
            case "sonando": {
                // The playlist loops since the epoch; the clock gives the song and the second in it.
                List<JSONObject> songs = items("playlist");
                long total = 0;
                for (JSONObject s : songs) {
                    total += s.getInt("segundos");
                }
                if (total == 0) {
                    return out.put("success", false).put("message", "Sin canciones");
                }
                long t = Instant.now().getEpochSecond() % total;
                JSONObject song = songs.get(0);
                for (JSONObject s : songs) {
                    song = s;
                    if ((t -= s.getInt("segundos")) < 0) {
                        break;
                    }
                }
                return out.put("success", true).put("sonando", song.getString("titulo"))
                        .put("artista_cancion", song.getString("artista")).put("cover", image(song.getString("cover")))
                        .put("oyentes", listeners());
            }
            case "sliders":
                for (JSONObject s : items("sliders")) {
                    if (s.getInt("tipo") == in.optInt("id")) {
                        Object url = s.opt("url"); // a web link ("/..." is one of ours), an Instagram name or null
                        if (url instanceof String && ((String) url).startsWith("/")) {
                            url = baseUrl() + ((String) url).substring(1);
                        }
                        list.put(new JSONObject().put("id", s.getInt("id")).put("image_url", image(s.getString("imagen")))
                                .put("url", url));
                    }
                }
                break;
            case "programings/day": {
                // "0" is today; 1..7 are Monday..Sunday, as Util.getDiaActual() counts
                int today = now.getDayOfWeek().getValue();
                int day = in.optInt("id") == 0 ? today : in.optInt("id");
                List<JSONObject> programs = items("schedule");
                programs.sort(Comparator.comparingInt(p -> p.optInt("desde")));
                for (JSONObject p : programs) {
                    if (p.getString("dias").contains(String.valueOf(day))) {
                        list.put(new JSONObject().put("id", p.getInt("id")).put("hora", hours(p)).put("programa",
                                new JSONObject().put("description", p.getString("programa"))
                                        .put("sub_titulo", p.getString("sub_titulo"))
                                        .put("image_url", image(p.getString("imagen")))));
                    }
                }
                JSONObject live = day == today ? onAir(now) : null;
                out.put("day", DAYS[day - 1]).put("id", live == null ? "0" : String.valueOf(live.getInt("id")));
                break;
            }
            case "djs":
                for (JSONObject d : items("djs")) {
                    list.put(new JSONObject().put("id", d.getInt("id")).put("image_url", image(d.getString("imagen")))
                            .put("description", d.getString("nombre")).put("cargo", d.getString("cargo"))
                            .put("instagram", d.getString("instagram")).put("celular", d.getString("celular")));
                }
                break;
            case "tops": {
                List<JSONObject> tops = items("tops");
                tops.sort(Comparator.comparingInt(t -> t.optInt("posicion")));
                for (JSONObject t : tops) {
                    list.put(new JSONObject().put("id", t.getInt("id")).put("posicion", t.getInt("posicion"))
                            .put("song", new JSONObject().put("description", t.getString("titulo"))
                                    .put("los_artistas", t.getString("artistas")).put("image_url", image(t.getString("cover")))
                                    .put("url_video", baseUrl() + "video/" + t.getString("id_video"))
                                    .put("id_video", t.getString("id_video"))));
                }
                break;
            }
            case "news": {
                // "0" is every category; newest first
                Map<Integer, String> titles = new HashMap<>();
                for (JSONObject c : items("categories")) {
                    titles.put(c.getInt("id"), c.getString("title"));
                }
                List<JSONObject> news = items("news");
                news.sort((a, b) -> b.optString("fecha_hora").compareTo(a.optString("fecha_hora")));
                for (JSONObject n : news) {
                    if (in.optInt("id") == 0 || n.getInt("categoria") == in.optInt("id")) {
                        list.put(new JSONObject().put("id", n.getInt("id")).put("titulo", n.getString("titulo"))
                                .put("categoria", titles.getOrDefault(n.getInt("categoria"), ""))
                                .put("views", n.getInt("views")).put("slug", n.getString("slug"))
                                .put("fecha_hora", n.getString("fecha_hora")).put("image_url", image(n.getString("imagen"))));
                    }
                }
                break;
            }
            case "categories":
                for (JSONObject c : items("categories")) {
                    list.put(new JSONObject().put("id", c.getInt("id")).put("title", c.getString("title"))
                            .put("slug", c.getString("slug")));
                }
                break;
            case "listener/emgcode": {
                String email = in.optString("email").trim();
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    return out.put("success", false).put("message", "Correo no válido");
                }
                String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1000000));
                outbox.put(email, code);
                System.out.println("[stand-in outbox] to " + email + ": Tu código de acceso a la radio es " + code);
                return out.put("success", true).put("message", "Te enviamos un código a " + email);
            }
            case "listener/loginem":
                if (!in.optString("code").equals(outbox.get(in.optString("email").trim()))) {
                    return out.put("success", false).put("message", "Código incorrecto");
                }
                return login(in);
            case "listener/logingp":
                // Google's check of the ID token is a sign-in service and is not rebuilt here.
                if (in.optString("email").isEmpty()) {
                    return out.put("success", false).put("message", "La cuenta no tiene correo");
                }
                return login(in);
            default:
                return null;
        }
        return out.put("success", list.length() > 0).put("data", list);
    }

    /** Creates or updates the listener for the posted email and answers as the app's save_listener reads it. */
    private synchronized JSONObject login(JSONObject in) throws JSONException {
        String email = in.getString("email").trim();
        JSONObject l = accounts.get(email);
        if (l == null) {
            l = new JSONObject().put("id", String.valueOf(accounts.size() + 1)).put("email", email)
                    .put("image_url", image("avatar.png")).put("awards", "0").put("notifications", "0")
                    .put("notify_login", true).put("notify_sms", false).put("notify_wsp", false).put("notify_push", true);
            accounts.put(email, l);
        }
        if (!in.optString("image_url").isEmpty()) l.put("image_url", in.getString("image_url"));
        l.put("first_name", in.optString("first_name")).put("last_name", in.optString("last_name"));
        return new JSONObject().put("success", true).put("message", "Bienvenido " + l.getString("first_name"))
                .put("token", UUID.randomUUID().toString()).put("data", l);
    }

    /** The schedule entry whose days and hours hold the given time, or null. */
    private JSONObject onAir(LocalDateTime now) throws Exception {
        for (JSONObject p : items("schedule")) {
            if (p.getString("dias").contains(String.valueOf(now.getDayOfWeek().getValue()))
                    && p.getInt("desde") <= now.getHour() && now.getHour() < p.getInt("hasta")) {
                return p;
            }
        }
        return null;
    }

    private static String hours(JSONObject p) throws JSONException {
        return String.format("%02d:00 - %02d:00", p.getInt("desde"), p.getInt("hasta"));
    }

    private String image(String file) {
        return baseUrl() + "images/" + file;
    }

    /** The entries of a data file; a missing file is an empty list. */
    private List<JSONObject> items(String name) throws Exception {
        File f = new File(data, name + ".json");
        JSONArray a = new JSONArray(f.isFile() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : "[]");
        List<JSONObject> items = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) {
            items.add(a.getJSONObject(i));
        }
        return items;
    }

    private static JSONObject find(List<JSONObject> items, String key, String value) {
        for (JSONObject o : items) {
            if (o.optString(key).equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** The request body: JSON (listener/*) or form-encoded (id=...). */
    private static JSONObject params(HttpExchange ex) throws Exception {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            return new JSONObject(body);
        }
        JSONObject in = new JSONObject();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                in.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return in;
    }

    private static void page(HttpExchange ex, String title, String text) throws IOException {
        if (title == null) {
            send(ex, 404, "text/html; charset=utf-8", "<html><body><h1>No encontrado</h1></body></html>");
            return;
        }
        send(ex, 200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1><p>"
                + esc(text).replace("\n", "</p><p>") + "</p></body></html>");
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    /** Endless chunked WAV; the sizes in the header are the largest possible, as for a live stream. */
    private void stream(HttpExchange ex) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "audio/wav");
        ex.sendResponseHeaders(200, 0);
        listeners.incrementAndGet();
        try (OutputStream os = ex.getResponseBody()) {
            ByteBuffer h = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
            h.put("RIFF".getBytes()).putInt(-1).put("WAVEfmt ".getBytes()).putInt(16)
                    .putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(2 * RATE)
                    .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(-1);
            os.write(h.array());
            long start = System.currentTimeMillis(), sent = 0;
            while (true) {
                os.write(TONE);
                os.flush();
                sent += TONE.length;
                // keeps pace with real time, like a live broadcast
                long ahead = sent * 1000 / (2 * RATE) - (System.currentTimeMillis() - start);
                if (ahead > 0) {
                    Thread.sleep(ahead);
                }
            }
        } catch (IOException | InterruptedException e) {
            // the listener went away
        } finally {
            listeners.decrementAndGet();
        }
    }
}
