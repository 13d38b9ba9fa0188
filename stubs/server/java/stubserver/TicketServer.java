// Stand-in for the app's ticket server, which can't be had: a small working replacement used by
// the tests and by the start command. It keeps its state in memory, loads it from
// stubs/server/seed.json (system property stubserver.seed overrides the path) and answers the
// app's form posts on http://127.0.0.1:18080/ with text computed from that state.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TicketServer {

    private static final int PORT = 18080;
    /** Name of the thread that owns a running server; interrupting it stops that server. */
    private static final String KEEPER = "stubserver-TicketServer-" + PORT;
    /** The case fields, each held as a JSON array of one-key objects. */
    private static final String[] CASE_KEYS = {"installed_ct_no", "removed_ct_no", "case_no",
            "part_no", "part_description", "part_return_status", "previous_date"};
    /** Plain text fields every ticket holds, "" when the seed leaves them out. */
    private static final String[] TICKET_KEYS = {"ticket_id", "service_cordinator_id", "customer_id",
            "status", "shedule_date", "shedule_time", "assign_date_time", "call_by",
            "service_engineer_name", "service_name", "problem_description", "problem_found",
            "required_detail", "other_comment", "case_detail_id", "image_name"};

    private static TicketServer running;

    private final HttpServer http;
    private final ExecutorService pool;
    private final Thread keeper;

    // State, guarded by this.
    private final Map<String, JSONObject> coordinators = new LinkedHashMap<>();
    private final Map<String, JSONObject> tickets = new LinkedHashMap<>();
    private final List<JSONObject> tourClaims = new ArrayList<>();
    private final List<JSONObject> leaves = new ArrayList<>();
    private final Set<String> attendance = new HashSet<>();
    private final Map<String, byte[]> photos = new HashMap<>();

    /**
     * Starts the server, or, when one already runs in this class loader, resets its state from
     * the seed and returns it. A server left by another class loader (another Robolectric
     * sandbox) is stopped first, so the port is free.
     */
    public static synchronized TicketServer start() {
        if (running != null && running.keeper.isAlive()) {
            running.reset();
            return running;
        }
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (KEEPER.equals(t.getName())) {
                t.interrupt();
                try {
                    t.join(5000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        try {
            running = new TicketServer();
        } catch (IOException e) {
            throw new IllegalStateException("ticket server stand-in cannot start on port " + PORT, e);
        }
        return running;
    }

    /** Runs the server alone until the process is stopped. */
    public static void main(String[] args) throws InterruptedException {
        TicketServer server = start();
        System.out.println("ticket server stand-in listening on http://127.0.0.1:" + PORT + "/");
        server.keeper.join();
    }

    /** A copy of the stored ticket (case fields as JSONArray values), or null. */
    public synchronized JSONObject ticket(String ticketId) {
        JSONObject t = tickets.get(ticketId);
        return t == null ? null : copy(t);
    }

    /** The decoded bytes of a photo saved under that image name, or null. */
    public synchronized byte[] photo(String imageName) {
        byte[] b = photos.get(imageName);
        return b == null ? null : b.clone();
    }

    /** The coordinator's tour claims as selectToureById.php answers them. */
    private synchronized JSONArray tours(String coordinatorId) {
        JSONArray out = new JSONArray();
        for (JSONObject c : tourClaims) {
            if (c.optString("emp_id").equals(coordinatorId)) {
                JSONObject row = copy(c);
                row.remove("emp_id");
                out.put(row);
            }
        }
        return out;
    }

    private TicketServer() throws IOException {
        reset();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stubserver-worker");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        // Started from the daemon keeper, so the server's dispatcher thread is a daemon too and
        // never holds a test JVM open.
        keeper = new Thread(() -> {
            http.start();
            try {
                Thread.sleep(Long.MAX_VALUE);
            } catch (InterruptedException ignored) {
                // asked to stop
            } finally {
                http.stop(0);
                pool.shutdownNow();
            }
        }, KEEPER);
        keeper.setDaemon(true);
        keeper.start();
    }

    // ---------------------------------------------------------------- seed

    private synchronized void reset() {
        String path = System.getProperty("stubserver.seed", "stubs/server/seed.json");
        JSONObject seed;
        try {
            seed = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read the ticket server seed " + path, e);
        }
        coordinators.clear();
        tickets.clear();
        tourClaims.clear();
        leaves.clear();
        attendance.clear();
        photos.clear();
        try {
            JSONArray list = seed.getJSONArray("coordinators");
            for (int i = 0; i < list.length(); i++) {
                coordinators.put(list.getJSONObject(i).getString("id"), list.getJSONObject(i));
            }
            Map<String, JSONObject> customers = new HashMap<>();
            list = seed.getJSONArray("customers");
            for (int i = 0; i < list.length(); i++) {
                customers.put(list.getJSONObject(i).getString("customer_id"), list.getJSONObject(i));
            }
            list = seed.getJSONArray("tickets");
            for (int i = 0; i < list.length(); i++) {
                JSONObject s = list.getJSONObject(i);
                JSONObject t = new JSONObject();
                JSONObject customer = customers.get(s.getString("customer_id"));
                for (Iterator<String> k = customer.keys(); k.hasNext(); ) {
                    String key = k.next();
                    t.put(key, customer.get(key));
                }
                for (String key : TICKET_KEYS) {
                    t.put(key, s.optString(key, ""));
                }
                int day = s.getInt("day");
                t.put("shedule_date", date(day));
                t.put("assign_date_time", date(day - 1) + " 09:30:00");
                t.put("case_detail_id", String.valueOf(5001 + i));
                for (String key : CASE_KEYS) {
                    t.put(key, new JSONArray());
                }
                JSONArray cases = s.getJSONArray("cases");
                for (int j = 0; j < cases.length(); j++) {
                    JSONObject c = cases.getJSONObject(j);
                    for (String key : CASE_KEYS) {
                        String value = key.equals("previous_date") ? date(c.getInt("day")) : c.getString(key);
                        t.getJSONArray(key).put(new JSONObject().put(key, value));
                    }
                }
                tickets.put(t.getString("ticket_id"), t);
            }
            list = seed.getJSONArray("tours");
            for (int i = 0; i < list.length(); i++) {
                JSONObject s = list.getJSONObject(i);
                tourClaims.add(new JSONObject()
                        .put("emp_id", s.getString("emp_id"))
                        .put("expenses_id", String.valueOf(i + 1))
                        .put("place", s.getString("place"))
                        .put("from_date", date(s.getInt("from_day")))
                        .put("to_date", date(s.getInt("to_day")))
                        .put("total_no_of_days", s.getString("total_no_of_days"))
                        .put("details", s.getString("details"))
                        .put("status", s.getString("status"))
                        .put("reason", s.getString("reason")));
            }
            list = seed.getJSONArray("leaves");
            for (int i = 0; i < list.length(); i++) {
                JSONObject s = list.getJSONObject(i);
                leaves.add(new JSONObject()
                        .put("emp_id", s.getString("emp_id"))
                        .put("department_name", s.getString("department_name"))
                        .put("reason", s.getString("reason"))
                        .put("status", s.getString("status"))
                        .put("reject_reason", s.getString("reject_reason"))
                        .put("from_date", date(s.getInt("from_day")))
                        .put("to_date", date(s.getInt("to_day"))));
            }
        } catch (JSONException | NullPointerException e) {
            throw new IllegalStateException("bad ticket server seed " + path, e);
        }
    }

    private static String date(int offsetDays) {
        return LocalDate.now().plusDays(offsetDays).toString();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath();
        name = name.substring(name.lastIndexOf('/') + 1);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int code = 200;
        String answer;
        try {
            Map<String, String> p = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            if (name.equals("updateticket1.php")) {
                JSONObject json = new JSONObject(body);
                for (Iterator<String> k = json.keys(); k.hasNext(); ) {
                    String key = k.next();
                    if (!json.isNull(key)) p.put(key, String.valueOf(json.get(key)));
                }
            } else {
                parseForm(body, p);
            }
            answer = answer(name, p);
        } catch (JSONException | RuntimeException e) {
            answer = "false";
        }
        if (answer == null) {
            code = 404;
            answer = "Not Found";
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** The answer for one request, or null for an unknown path. */
    private synchronized String answer(String name, Map<String, String> p) throws JSONException {
        switch (name) {
            case "login.php": {
                for (JSONObject c : coordinators.values()) {
                    if (c.getString("username").equals(p.getOrDefault("username", "").trim())
                            && c.getString("password").equals(p.getOrDefault("password", ""))) {
                        return new JSONObject().put("service_cordinator_id", c.getString("id"))
                                .put("name", c.getString("name")).toString();
                    }
                }
                return "false";
            }
            case "dashboard.php": {
                String id = p.getOrDefault("id", "");
                JSONObject counts = new JSONObject();
                if (!coordinators.containsKey(id)) return counts.toString();
                String today = LocalDate.now().toString();
                counts.put("Today's Calls", count(id, today, "schedule"));
                counts.put("Requstted Calls", count(id, "all", ""));
                counts.put("Accepted Calls", count(id, "accept", ""));
                counts.put("Rejected Calls", count(id, "reject", ""));
                counts.put("Pending Calls", count(id, "", ""));
                counts.put("Today Accepted", count(id, today, "todo"));
                counts.put("Current Call", count(id, today, "calls"));
                return counts.toString();
            }
            case "ticketlist.php": {
                JSONArray rows = new JSONArray();
                for (JSONObject t : list(p.getOrDefault("id", ""), p.getOrDefault("status", ""), p.getOrDefault("list", ""))) {
                    rows.put(new JSONObject()
                            .put("ticket_id", t.getString("ticket_id"))
                            .put("mobile", t.getString("mobile_no"))
                            .put("area", t.getString("area"))
                            .put("contact_person", t.getString("contact_person"))
                            .put("date", t.getString("shedule_date"))
                            .put("status", t.getString("status")));
                }
                return rows.toString();
            }
            case "ticketstatus.php": {
                JSONObject t = tickets.get(p.getOrDefault("ticket_id", ""));
                String status = p.getOrDefault("status", "");
                if (t == null || !(status.equals("accept") || status.equals("reject"))) return "false";
                t.put("status", status);
                t.put("other_comment", p.getOrDefault("other_comment", ""));
                return "true";
            }
            case "ticketdetails.php": {
                JSONObject t = tickets.get(p.getOrDefault("ticket_id", "").trim());
                return t == null ? "false" : new JSONObject().put("data", flat(t)).toString();
            }
            case "customerProductDetail.php": {
                JSONObject t = tickets.get(p.getOrDefault("ticket_id", "").trim());
                if (t == null) return "false";
                JSONObject out = flat(t);
                out.put("ticket_status", t.getString("status"));
                out.put("status", t.getString("product_status"));
                out.put("case_no", t.getJSONArray("case_no").toString());  // read per row, as the other case arrays
                return out.toString();
            }
            case "FupdateCustomerProductDetail.php": {
                JSONObject t = tickets.get(p.getOrDefault("ticket_id", "").trim());
                if (t == null || !t.getString("customer_id").equals(p.get("customer_id"))) return "false";
                if (p.containsKey("comment")) p.put("other_comment", p.get("comment"));
                return update(p) ? "true" : "false";
            }
            case "updateticket1.php": {
                String caseNo = p.get("case_no");
                if (caseNo != null && !caseNo.trim().startsWith("[")) {
                    p.put("case_no", new JSONArray().put(new JSONObject().put("case_no", caseNo)).toString());
                }
                return update(p) ? "true" : "false";
            }
            case "toure.php": {
                String id = p.getOrDefault("id", "");
                String from = normalDate(p.get("period_from"));
                String to = normalDate(p.get("period_to"));
                String place = p.getOrDefault("place", "").trim();
                String days = p.getOrDefault("total_noofdays", "").trim();
                if (!coordinators.containsKey(id) || from == null || to == null || place.isEmpty() || days.isEmpty()) {
                    return "false";
                }
                int next = 1;
                for (JSONObject c : tourClaims) next = Math.max(next, Integer.parseInt(c.getString("expenses_id")) + 1);
                tourClaims.add(new JSONObject().put("emp_id", id).put("expenses_id", String.valueOf(next))
                        .put("place", place).put("from_date", from).put("to_date", to)
                        .put("total_no_of_days", days).put("details", p.getOrDefault("datail", ""))
                        .put("status", "0").put("reason", ""));
                return "true";
            }
            case "selectToureById.php":
                return tours(p.getOrDefault("emp_id", "")).toString();
            case "leavelist.php": {
                JSONArray out = new JSONArray();
                for (JSONObject l : leaves) {
                    if (l.getString("emp_id").equals(p.getOrDefault("emp_id", ""))) {
                        JSONObject row = copy(l);
                        row.remove("emp_id");
                        out.put(row);
                    }
                }
                return out.toString();
            }
            case "attendance.php": {
                String id = p.getOrDefault("id", "");
                if (!coordinators.containsKey(id)) return "false";
                return attendance.add(id + "|" + LocalDate.now()) ? "true" : "already";
            }
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- tickets

    /** The coordinator's tickets that a list shows, ordered by schedule date then ticket id. */
    private List<JSONObject> list(String id, String status, String list) {
        List<JSONObject> out = new ArrayList<>();
        boolean byDay = status.matches("\\d{4}-\\d{2}-\\d{2}");
        for (JSONObject t : tickets.values()) {
            if (!t.optString("service_cordinator_id").equals(id)) continue;
            String st = t.optString("status");
            boolean keep;
            if (byDay) {
                keep = t.optString("shedule_date").equals(status) && (list.equals("schedule")
                        ? st.equalsIgnoreCase("alligned") || st.equalsIgnoreCase("Re-alligned")
                        : !list.equals("todo") || st.equalsIgnoreCase("accept"));
            } else if (status.equalsIgnoreCase("accept") || status.equalsIgnoreCase("reject")) {
                keep = st.equalsIgnoreCase(status);
            } else if (status.isEmpty()) {
                keep = !st.equalsIgnoreCase("accept") && !st.equalsIgnoreCase("reject");
            } else {
                keep = status.equalsIgnoreCase("all");
            }
            if (keep) out.add(t);
        }
        out.sort(Comparator.comparing((JSONObject t) -> t.optString("shedule_date"))
                .thenComparing(t -> t.optString("ticket_id")));
        return out;
    }

    private String count(String id, String status, String list) {
        return String.valueOf(list(id, status, list).size());
    }

    /**
     * Stores an update of either form: status (when sent non-empty), problem_found, other_comment,
     * required_detail, the case arrays sent as JSON text, and the photo. False for an unknown
     * ticket or a malformed field; nothing is changed then.
     */
    private boolean update(Map<String, String> p) throws JSONException {
        JSONObject t = tickets.get(p.getOrDefault("ticket_id", "").trim());
        if (t == null) return false;
        Map<String, JSONArray> cases = new HashMap<>();
        for (String key : CASE_KEYS) {
            if (p.containsKey(key)) cases.put(key, new JSONArray(p.get(key)));
        }
        String image = p.getOrDefault("image", "");
        byte[] photo = image.isEmpty() ? null : Base64.getMimeDecoder().decode(image);
        if (!p.getOrDefault("status", "").trim().isEmpty()) t.put("status", p.get("status").trim());
        for (String key : new String[]{"problem_found", "other_comment", "required_detail"}) {
            if (p.containsKey(key)) t.put(key, p.get(key));
        }
        for (Map.Entry<String, JSONArray> e : cases.entrySet()) t.put(e.getKey(), e.getValue());
        if (photo != null) {
            String imageName = p.getOrDefault("image_name", "").trim();
            if (imageName.isEmpty()) imageName = t.getString("ticket_id") + ".jpg";
            photos.put(imageName, photo);
            t.put("image_name", imageName);
        }
        return true;
    }

    /**
     * The ticket as the detail answers give it: case arrays as JSON text, and case_no as the
     * plain case number of the last case row (the screens show it as text).
     */
    private static JSONObject flat(JSONObject t) throws JSONException {
        JSONObject out = copy(t);
        for (String key : CASE_KEYS) out.put(key, t.getJSONArray(key).toString());
        JSONArray caseNo = t.getJSONArray("case_no");
        out.put("case_no", caseNo.length() == 0 ? "" : caseNo.getJSONObject(caseNo.length() - 1).optString("case_no"));
        return out;
    }

    private static JSONObject copy(JSONObject o) {
        try {
            return new JSONObject(o.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** "2026-3-5" -> "2026-03-05"; null when missing or not a date. */
    private static String normalDate(String s) {
        if (s == null) return null;
        String[] parts = s.trim().split("-");
        if (parts.length != 3) return null;
        try {
            return LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])).toString();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
