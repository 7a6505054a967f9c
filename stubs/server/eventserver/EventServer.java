/*
 * Stand-in for the app's event server, which can't be had here. It answers every endpoint the app
 * posts to (the hosts in the app's URLs stay as written: the JVM's http.proxyHost/http.proxyPort
 * point them here), computed from data.json beside it: pages, filters by id, the login check, and
 * edits, deletes and registrations kept while it runs. GETs of /event_prestasi/uploads/<kind>/<name>
 * and centercrop_3.php serve the placeholder images under uploads/.
 */
package eventserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

public class EventServer {
    static final File HOME = new File("stubs/server/eventserver");
    static final int PAGE_SIZE = 5;
    static final int DETAIL_COMPETITORS = 5;
    static final int NOT_RANKED = 9999;

    private final HttpServer server;
    private final JSONObject data;

    /**
     * Starts on the port that http.proxyPort names, with the data as data.json holds it.
     */
    public static EventServer start() throws IOException, JSONException {
        return new EventServer(Integer.getInteger("http.proxyPort"));
    }

    EventServer(int port) throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(new File(HOME, "data.json").toPath()), "UTF-8"));
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (Exception e) {
                e.printStackTrace();
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** A table of data.json, as the server holds it now. */
    public synchronized JSONArray table(String name) throws JSONException {
        return data.getJSONArray(name);
    }

    private void handle(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("/event_prestasi/uploads/")) {
            serveImage(exchange, new File(HOME, path.substring("/event_prestasi/".length())), 0, 0);
        } else if (name.equals("centercrop_3.php")) {
            Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
            String url = query.get("url");
            serveImage(exchange, new File(HOME, url.substring(url.indexOf("/uploads/") + 1)),
                    Integer.parseInt(query.get("width")), Integer.parseInt(query.get("height")));
        } else {
            Map<String, String> form = form(new String(readAll(exchange.getRequestBody()), "UTF-8"));
            JSONObject answer;
            synchronized (this) {
                answer = answer(name, form);
            }
            if (answer == null) {
                send(exchange, 404, "text/plain", ("no endpoint " + name).getBytes("UTF-8"));
            } else {
                send(exchange, 200, "application/json", answer.toString().getBytes("UTF-8"));
            }
        }
    }

    private JSONObject answer(String endpoint, Map<String, String> form) throws JSONException {
        int id_event = number(form.get("id_event"));
        int id_team = number(form.get("id_team"));
        switch (endpoint) {
            case "androidEventDataStore.php": {
                List<JSONObject> rows = new ArrayList<JSONObject>();
                for (JSONObject e : rows("events")) {
                    rows.add(event(e));
                }
                return page(rows, form);
            }
            case "androidDetailEventDataStore.php": {
                List<JSONObject> competitors = competitors(id_event, 0);
                return new JSONObject()
                        .put("informasi", new JSONArray(where("informasi", "id_event", id_event)))
                        .put("competitor", new JSONArray(competitors.subList(0, Math.min(DETAIL_COMPETITORS, competitors.size()))))
                        .put("total_competitor", competitors.size())
                        .put("jadual", new JSONArray(where("jadual", "id_event", id_event)))
                        .put("bagan", new JSONArray(where("bagan", "id_event", id_event)))
                        .put("hasil", new JSONArray(where("hasil", "id_event", id_event)));
            }
            case "androidJadualDataStore.php":
                return page(where("jadual", "id_event", id_event), form);
            case "androidCompetitorDataStore.php":
                return page(competitors(id_event, id_team), form);
            case "androidAtlitDataStore.php": {
                List<JSONObject> rows = new ArrayList<JSONObject>();
                for (JSONObject a : where("atlit", "id_team", id_team)) {
                    rows.add(atlit(a));
                }
                return new JSONObject().put("total", rows.size()).put("topics", new JSONArray(rows));
            }
            case "androidJuaraEventDataStore.php":
                return juaraEvent(form);
            case "androidLoginDataStore.php": {
                for (JSONObject team : rows("teams")) {
                    if (team.getString("email").equalsIgnoreCase(form.get("email"))) {
                        if (!team.getString("password").equals(form.get("password"))) {
                            break;
                        }
                        JSONObject data_user = new JSONObject(team.toString());
                        data_user.remove("password");
                        return result(true, "Login berhasil").put("data_user", data_user);
                    }
                }
                return result(false, "Email atau password salah");
            }
            case "androidEditAtlitDataStore.php": {
                JSONObject a = find("atlit", number(form.get("id_atlit")));
                if (a == null || a.getInt("id_team") != id_team) {
                    return result(false, "Atlit tidak ditemukan");
                }
                for (String field : new String[]{"first_name", "last_name", "sex", "bod", "wtf_gal"}) {
                    if (form.containsKey(field)) {
                        a.put(field, form.get(field));
                    }
                }
                return result(true, "Data atlit disimpan");
            }
            case "androidHapusAtlitDataStore.php": {
                int id_atlit = number(form.get("id_atlit"));
                JSONObject a = find("atlit", id_atlit);
                if (a == null || a.getInt("id_team") != id_team) {
                    return result(false, "Atlit tidak ditemukan");
                }
                remove("atlit", "id", id_atlit);
                remove("competitor", "id_atlit", id_atlit);
                return result(true, "Atlit dihapus");
            }
            case "androidApplyCompetitorDataStore.php": {
                JSONObject e = find("events", id_event);
                JSONObject a = find("atlit", number(form.get("id_atlit")));
                if (e == null || !e.getBoolean("is_open")) {
                    return result(false, "Pendaftaran event ini sudah ditutup");
                }
                if (a == null || a.getInt("id_team") != id_team) {
                    return result(false, "Atlit tidak ditemukan");
                }
                for (JSONObject c : where("competitor", "id_event", id_event)) {
                    if (c.getInt("id_atlit") == a.getInt("id")) {
                        return result(false, a.getString("first_name") + " sudah terdaftar di event ini");
                    }
                }
                int id = 0;
                for (JSONObject c : rows("competitor")) {
                    id = Math.max(id, c.getInt("id"));
                }
                table("competitor").put(new JSONObject().put("id", id + 1).put("id_event", id_event).put("id_atlit", a.getInt("id"))
                        .put("grup", e.getInt("grup") == 2 ? 2 : 1).put("kategori", "").put("divisi", "").put("kelas", "")
                        .put("rank", NOT_RANKED));
                return result(true, a.getString("first_name") + " terdaftar");
            }
            case "androidDeleteCompetitorDataStore.php": {
                int id_competitor = number(form.get("id_competitor"));
                JSONObject c = find("competitor", id_competitor);
                if (c == null || find("atlit", c.getInt("id_atlit")).getInt("id_team") != id_team) {
                    return result(false, "Pendaftaran tidak ditemukan");
                }
                if (!find("events", c.getInt("id_event")).getBoolean("is_open")) {
                    return result(false, "Pendaftaran event ini sudah ditutup");
                }
                remove("competitor", "id", id_competitor);
                return result(true, "Pendaftaran dihapus");
            }
            default:
                return null;
        }
    }

    /**
     * An athlete's championships (ranked registrations), by id_atlit or by one of the athlete's
     * registrations (id_competitor), with the athlete as data_atlit.
     */
    private JSONObject juaraEvent(Map<String, String> form) throws JSONException {
        JSONObject a;
        if (form.containsKey("id_atlit")) {
            a = find("atlit", number(form.get("id_atlit")));
        } else {
            JSONObject c = find("competitor", number(form.get("id_competitor")));
            a = c == null ? null : find("atlit", c.getInt("id_atlit"));
        }
        List<JSONObject> rows = new ArrayList<JSONObject>();
        if (a != null) {
            for (JSONObject c : where("competitor", "id_atlit", a.getInt("id"))) {
                if (c.getInt("rank") != NOT_RANKED) {
                    JSONObject e = find("events", c.getInt("id_event"));
                    rows.add(new JSONObject().put("id", c.getInt("id")).put("judul", e.getString("judul"))
                            .put("kategori", c.getString("kategori")).put("nama", name(a))
                            .put("team", find("teams", a.getInt("id_team")).getString("nama"))
                            .put("rank", c.getInt("rank")).put("logo", e.getString("logo")));
                }
            }
        }
        JSONObject answer = page(rows, form);
        return a == null ? answer : answer.put("data_atlit", atlit(a));
    }

    private JSONObject event(JSONObject e) throws JSONException {
        Set<Integer> atlit = new HashSet<Integer>();
        Set<Integer> teams = new HashSet<Integer>();
        for (JSONObject c : where("competitor", "id_event", e.getInt("id"))) {
            atlit.add(c.getInt("id_atlit"));
            teams.add(find("atlit", c.getInt("id_atlit")).getInt("id_team"));
        }
        return new JSONObject(e.toString()).put("jumlah_atlit", atlit.size()).put("jumlah_team", teams.size());
    }

    private JSONObject atlit(JSONObject a) throws JSONException {
        int total_juara = 0;
        for (JSONObject c : where("competitor", "id_atlit", a.getInt("id"))) {
            total_juara += c.getInt("rank") != NOT_RANKED ? 1 : 0;
        }
        return new JSONObject(a.toString()).put("total_juara", total_juara);
    }

    /** The event's registrations, of one team when id_team isn't 0, with the athlete's name, team and photo. */
    private List<JSONObject> competitors(int id_event, int id_team) throws JSONException {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject c : where("competitor", "id_event", id_event)) {
            JSONObject a = find("atlit", c.getInt("id_atlit"));
            if (id_team == 0 || a.getInt("id_team") == id_team) {
                rows.add(new JSONObject(c.toString()).put("nama", name(a)).put("team", find("teams", a.getInt("id_team")).getString("nama"))
                        .put("jenis_kelamin", a.getString("sex").equals("P") ? "Putri" : "Putra").put("photo", a.getString("photo")));
            }
        }
        return rows;
    }

    private static String name(JSONObject a) throws JSONException {
        return a.getString("first_name") + " " + a.getString("last_name");
    }

    private static JSONObject page(List<JSONObject> rows, Map<String, String> form) throws JSONException {
        int page = Math.max(1, number(form.get("page")));
        int from = Math.min((page - 1) * PAGE_SIZE, rows.size());
        int to = Math.min(page * PAGE_SIZE, rows.size());
        return new JSONObject().put("total", rows.size()).put("next_page", page + 1)
                .put("topics", new JSONArray(rows.subList(from, to)));
    }

    private static JSONObject result(boolean success, String message) throws JSONException {
        return new JSONObject().put("success", success).put("message", message);
    }

    private List<JSONObject> rows(String table) throws JSONException {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (int i = 0; i < table(table).length(); i++) {
            rows.add(table(table).getJSONObject(i));
        }
        return rows;
    }

    private List<JSONObject> where(String table, String field, int value) throws JSONException {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject row : rows(table)) {
            if (row.getInt(field) == value) {
                rows.add(row);
            }
        }
        return rows;
    }

    private JSONObject find(String table, int id) throws JSONException {
        List<JSONObject> rows = where(table, "id", id);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private void remove(String table, String field, int value) throws JSONException {
        JSONArray kept = new JSONArray();
        for (JSONObject row : rows(table)) {
            if (row.getInt(field) != value) {
                kept.put(row);
            }
        }
        data.put(table, kept);
    }

    private static int number(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, String> form(String encoded) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : encoded == null ? new String[0] : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    /** Sends the image file, cropped to the middle and scaled to width x height when those are given. */
    private static void serveImage(HttpExchange exchange, File file, int width, int height) throws IOException {
        if (!file.isFile() || !file.getCanonicalPath().startsWith(HOME.getCanonicalPath())) {
            send(exchange, 404, "text/plain", "not found".getBytes("UTF-8"));
            return;
        }
        if (width <= 0 || height <= 0) {
            send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
            return;
        }
        BufferedImage source = ImageIO.read(file);
        // the largest part of the source with the asked proportions, from its middle
        int w = Math.min(source.getWidth(), source.getHeight() * width / height);
        int h = Math.min(source.getHeight(), source.getWidth() * height / width);
        BufferedImage cropped = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        cropped.createGraphics().drawImage(source, 0, 0, width, height, (source.getWidth() - w) / 2, (source.getHeight() - h) / 2,
                (source.getWidth() + w) / 2, (source.getHeight() + h) / 2, null);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(cropped, "png", png);
        send(exchange, 200, "image/png", png.toByteArray());
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
