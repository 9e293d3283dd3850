/*
 * Stand-in for the library's backend server, not the real one. It answers the REST paths that the
 * app's Retrofit services (package network) declare, over in-memory state seeded from
 * library-data.json beside it, and keeps what the calls change until it stops. Tests start it
 * with LibraryServer.start() and point the app at baseUrl() through the "base_url" setting.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import googlesignin.GoogleSignInStandIn;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class LibraryServer {

    private static final long DAY = 86_400_000L;
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    private final Gson gson = new Gson();
    private final JsonObject data;
    /** Issued tokens, each to the id of its patron. The access token is also the session cookie. */
    private final Map<String, String> accessTokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final List<Object[]> routes = new ArrayList<>();
    private final HttpServer server;
    private int nextId = 1000;

    interface Handler {
        Object handle(Call call);
    }

    static class HttpError extends RuntimeException {
        final int code;

        HttpError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: its path parameters, query, body and session. */
    class Call {
        final Matcher path;
        final Map<String, List<String>> query;
        final String body;
        final HttpExchange exchange;

        Call(Matcher path, HttpExchange exchange, String body) {
            this.path = path;
            this.exchange = exchange;
            this.body = body;
            this.query = parse(exchange.getRequestURI().getRawQuery());
        }

        String path(String name) {
            return path.group(name);
        }

        String query(String name) {
            List<String> values = query.get(name);
            return values == null ? null : values.get(0);
        }

        int queryInt(String name, int fallback) {
            String value = query(name);
            return value == null ? fallback : Integer.parseInt(value);
        }

        JsonElement json() {
            return JsonParser.parseString(body);
        }

        String form(String name) {
            List<String> values = parse(body).get(name);
            return values == null ? null : values.get(0);
        }

        /** The patron signed in with the session cookie. */
        String sessionPatron() {
            String cookie = exchange.getRequestHeaders().getFirst("Cookie");
            Matcher m = Pattern.compile("session=([^;]+)").matcher(cookie == null ? "" : cookie);
            String patron = m.find() ? accessTokens.get(m.group(1)) : null;
            if (patron == null) throw new HttpError(401, "Not signed in");
            return patron;
        }

        /** A token sent in the Authorization header must be one this server issued. */
        void checkToken() {
            String token = exchange.getRequestHeaders().getFirst("Authorization");
            if (token != null && !accessTokens.containsKey(token.replaceFirst("^Bearer ", "")))
                throw new HttpError(401, "Invalid token");
        }
    }

    private LibraryServer() throws IOException {
        try (InputStreamReader in = new InputStreamReader(
                LibraryServer.class.getResourceAsStream("/library-data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        // a seeded date given as a number is that many days from today
        for (String[] dated : new String[][]{{"loans", "startDate"}, {"loans", "endDate"}, {"lastUses", "date"}})
            for (JsonObject o : where(all(dated[0]), x -> x.has(dated[1]) && x.getAsJsonPrimitive(dated[1]).isNumber()))
                o.addProperty(dated[1], LocalDate.now().plusDays(o.get(dated[1]).getAsLong()).toString());
        routes();
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts a server on a free local port. */
    public static LibraryServer start() throws IOException {
        return new LibraryServer();
    }

    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void route(String method, String path, Handler handler) {
        String regex = "/" + path.replaceAll("\\{(\\w+)}", "(?<$1>[^/]+)");
        routes.add(new Object[]{method, Pattern.compile(regex), handler});
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        int code = 200;
        String text;
        byte[] raw = null;
        String type = "application/json";
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Object result = null;
            boolean found = false;
            for (Object[] route : routes) {
                Matcher m = ((Pattern) route[1]).matcher(exchange.getRequestURI().getPath());
                if (route[0].equals(exchange.getRequestMethod()) && m.matches()) {
                    result = ((Handler) route[2]).handle(new Call(m, exchange, body));
                    found = true;
                    break;
                }
            }
            if (!found) throw new HttpError(404, "No such endpoint");
            if (result instanceof byte[]) {
                type = "application/octet-stream";
                raw = (byte[]) result;
                text = "";
            } else if (result instanceof String) {
                type = "text/plain";
                text = (String) result;
                if (text.isEmpty()) code = 204;
            } else {
                text = result == null ? "" : gson.toJson(result);
            }
        } catch (HttpError e) {
            code = e.code;
            text = gson.toJson(error(e.getMessage()));
        } catch (RuntimeException e) {
            code = 400;
            text = gson.toJson(error(String.valueOf(e)));
        }
        byte[] bytes = raw != null ? raw : text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, code == 204 || bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // region state

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }

    private static Map<String, List<String>> parse(String query) {
        Map<String, List<String>> map = new HashMap<>();
        if (query == null || query.isEmpty()) return map;
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            map.computeIfAbsent(decode(kv[0]), k -> new ArrayList<>()).add(kv.length > 1 ? decode(kv[1]) : "");
        }
        return map;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private JsonArray all(String collection) {
        return data.getAsJsonArray(collection);
    }

    private List<JsonObject> where(JsonArray array, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : array) if (test.test(e.getAsJsonObject())) found.add(e.getAsJsonObject());
        return found;
    }

    private List<JsonObject> where(String collection, String field, String value) {
        return where(all(collection), o -> o.has(field) && o.get(field).getAsString().equals(value));
    }

    private JsonObject find(String collection, String field, String value) {
        List<JsonObject> found = where(collection, field, value);
        if (found.isEmpty()) throw new HttpError(404, collection + " " + value + " not found");
        return found.get(0);
    }

    private JsonObject patron(String id) {
        return find("patrons", "patronId", id);
    }

    private JsonObject record(String id) {
        return find("records", "id", id);
    }

    private static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : null;
    }

    private static <T> List<T> page(List<T> list, int offset, int size) {
        return list.stream().skip(offset).limit(size).collect(Collectors.toList());
    }

    private JsonArray records(JsonArray ids) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) out.add(record(id.getAsString()));
        return out;
    }

    private JsonObject loanView(JsonObject loan) {
        JsonObject view = loan.deepCopy();
        view.add("record", record(str(loan, "recordId")));
        view.addProperty("fileSize", bookFile(view.getAsJsonObject("record"), str(loan, "format")).length);
        return view;
    }

    private static byte[] bookFile(JsonObject record, String format) {
        String title = str(record, "title"), text = str(record, "description");
        if ("PDF".equals(format)) {
            // as many pages as the record has (one when it does not say)
            int pages = record.has("pages") ? record.get("pages").getAsInt() : 1;
            StringBuilder pdf = new StringBuilder("%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n"
                    + "2 0 obj << /Type /Pages /Count " + pages + " /MediaBox [0 0 300 400] >> endobj\n");
            for (int i = 0; i < pages; i++) pdf.append(3 + i).append(" 0 obj << /Type /Page /Parent 2 0 R >> endobj\n");
            return pdf.append("%%EOF\n").toString().getBytes(StandardCharsets.UTF_8);
        }
        if ("MP3".equals(format) || "AUDIO".equals(format)) {
            // a WAV of silence (8-bit mono, 4000 samples a second) as long as the record's audio parts
            int seconds = 0;
            for (JsonElement part : record.getAsJsonArray("media"))
                if ("audio".equals(str(part.getAsJsonObject(), "type"))) seconds += part.getAsJsonObject().get("duration").getAsInt();
            ByteBuffer wav = ByteBuffer.allocate(44 + seconds * 4000).order(ByteOrder.LITTLE_ENDIAN);
            wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + seconds * 4000).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                    .putInt(16).putShort((short) 1).putShort((short) 1).putInt(4000).putInt(4000).putShort((short) 1).putShort((short) 8)
                    .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(seconds * 4000);
            Arrays.fill(wav.array(), 44, wav.capacity(), (byte) 0x80);
            return wav.array();
        }
        if (!"EPUB".equals(format))
            return (title + "\n" + str(record, "author") + "\n\n" + text + "\n").getBytes(StandardCharsets.UTF_8);
        // one XHTML entry for the title and description, then one per chapter of the record
        JsonArray chapters = new JsonArray();
        JsonObject first = new JsonObject();
        first.addProperty("title", title);
        first.addProperty("text", text);
        chapters.add(first);
        if (record.has("chapters")) chapters.addAll(record.getAsJsonArray("chapters"));
        StringBuilder manifest = new StringBuilder(), spine = new StringBuilder();
        List<String[]> entries = new ArrayList<>();
        for (int i = 1; i <= chapters.size(); i++) {
            JsonObject chapter = chapters.get(i - 1).getAsJsonObject();
            manifest.append("<item id=\"c").append(i).append("\" href=\"c").append(i).append(".xhtml\"/>");
            spine.append("<itemref idref=\"c").append(i).append("\"/>");
            entries.add(new String[]{"OEBPS/c" + i + ".xhtml", "<html><head><title>" + str(chapter, "title")
                    + "</title></head><body><p>" + str(chapter, "text") + "</p></body></html>"});
        }
        entries.add(0, new String[]{"META-INF/container.xml", "<container><rootfiles><rootfile full-path=\"OEBPS/book.opf\"/></rootfiles></container>"});
        entries.add(1, new String[]{"OEBPS/book.opf", "<package xmlns=\"http://www.idpf.org/2007/opf\"><manifest>" + manifest
                + "</manifest><spine>" + spine + "</spine></package>"});
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String[] entry : entries) {
                zip.putNextEntry(new ZipEntry(entry[0]));
                zip.write(entry[1].getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    /**
     * A past loan with its record's copies now: copies in all, reservedCopies on loan, waitingList
     * the keys of the holds waiting and queueSize the copies free; none once the record is gone.
     */
    private JsonObject historyView(JsonObject past) {
        JsonObject view = past.deepCopy();
        String recordId = str(past, "recordId");
        List<JsonObject> found = where("records", "id", recordId);
        if (found.isEmpty()) return view;
        int copies = found.get(0).get("copies").getAsInt(), onLoan = where("loans", "recordId", recordId).size();
        JsonArray waiting = new JsonArray();
        for (JsonObject hold : where("holds", "recordId", recordId))
            if ("WAITING".equals(str(hold, "status"))) waiting.add(str(hold, "key"));
        JsonObject loan = new JsonObject();
        loan.addProperty("copies", copies);
        loan.addProperty("reservedCopies", onLoan);
        loan.add("waitingList", waiting);
        loan.addProperty("queueSize", Math.max(0, copies - onLoan));
        view.add("loan", loan);
        return view;
    }

    private JsonObject tokens(String patronId, Call call) {
        if (!patron(patronId).get("userAreaAccess").getAsBoolean()) throw new HttpError(403, "No user area access");
        JsonObject login = new JsonObject();
        String access = UUID.randomUUID().toString(), refresh = UUID.randomUUID().toString();
        accessTokens.put(access, patronId);
        refreshTokens.put(refresh, patronId);
        login.addProperty("accessToken", access);
        login.addProperty("refreshToken", refresh);
        login.addProperty("patronId", patronId);
        call.exchange.getResponseHeaders().add("Set-Cookie", "session=" + access + "; Path=/");
        return login;
    }

    private JsonObject configuration(JsonObject library) {
        JsonObject config = library.getAsJsonObject("configuration").deepCopy();
        config.addProperty("host", str(library, "host"));
        config.addProperty("libraryName", str(library, "name"));
        return config;
    }

    private JsonObject ranking(List<JsonObject> patrons, String field) {
        JsonArray entries = new JsonArray();
        patrons.stream().sorted(Comparator.comparingInt((JsonObject p) -> p.get(field).getAsInt()).reversed())
                .forEach(p -> {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("patronId", str(p, "patronId"));
                    entry.addProperty("name", str(p, "name"));
                    entry.add("points", p.get(field));
                    entries.add(entry);
                });
        JsonObject ranking = new JsonObject();
        ranking.add("entries", entries);
        return ranking;
    }

    private JsonObject checkout(Call call, String recordId, String source) {
        call.checkToken();
        JsonObject params = call.json().getAsJsonObject(), record = record(recordId);
        String patronId = str(params, "patronId");
        patron(patronId);
        List<JsonObject> loans = where("loans", "recordId", recordId);
        if (loans.stream().anyMatch(l -> patronId.equals(str(l, "patronId"))))
            throw new HttpError(409, "Already on loan");
        if (loans.size() >= record.get("copies").getAsInt()) throw new HttpError(409, "No copies available");
        JsonObject loan = new JsonObject();
        loan.addProperty("id", "L" + nextId++);
        loan.addProperty("patronId", patronId);
        loan.addProperty("recordId", recordId);
        loan.addProperty("format", record.getAsJsonArray("formats").get(0).getAsString());
        loan.addProperty("startDate", LocalDate.now().toString());
        loan.addProperty("endDate", LocalDate.now().plusDays(21).toString());
        loan.add("issueDate", params.get("issueDate"));
        loan.add("from", params.get("from"));
        loan.addProperty("source", source);
        all("loans").add(loan);
        return loanView(loan);
    }

    private static JsonArray reviews(JsonObject record) {
        return record.has("reviews") ? record.getAsJsonArray("reviews") : new JsonArray();
    }

    private List<JsonObject> challenges(String patronId, boolean active) {
        long now = System.currentTimeMillis();
        return where("challenges", "patronId", patronId).stream()
                .filter(c -> c.get("endDate").getAsLong() > now == active).collect(Collectors.toList());
    }

    private JsonArray authorsAfter(JsonObject patron, Predicate<JsonObject> unfollow) {
        JsonArray kept = new JsonArray();
        for (JsonElement a : patron.getAsJsonArray("followedAuthors"))
            if (!unfollow.test(a.getAsJsonObject())) kept.add(a);
        patron.add("followedAuthors", kept);
        return kept;
    }

    private JsonObject listData(JsonObject list) {
        JsonObject followed = new JsonObject();
        followed.add("listData", list);
        return followed;
    }

    /** A list as its answers give it, with the number of patrons who follow it. */
    private JsonObject withFollowers(JsonObject list) {
        JsonObject view = list.deepCopy();
        view.addProperty("followers", where(all("patrons"), p -> p.getAsJsonArray("followedLists").contains(list.get("id"))).size());
        return view;
    }

    private JsonObject listResult(JsonObject list) {
        JsonObject result = new JsonObject();
        result.add("listId", list.get("id"));
        result.add("records", list.get("records"));
        return result;
    }

    private JsonObject ownList(Call call) {
        JsonObject list = find("lists", "id", call.path("listId"));
        if (!call.path("patronId").equals(str(list, "ownerId"))) throw new HttpError(403, "Not the list's owner");
        return list;
    }

    private boolean markNotifications(Call call, boolean delete) {
        List<String> ids = new ArrayList<>();
        call.json().getAsJsonArray().forEach(id -> ids.add(id.getAsString()));
        List<JsonObject> mine = where(all("notifications"),
                n -> str(n, "patronId").equals(call.path("patronId")) && ids.contains(str(n, "id")));
        for (JsonObject n : mine) {
            if (delete) all("notifications").remove(n);
            else n.addProperty("read", true);
        }
        return !mine.isEmpty();
    }

    // endregion

    private void routes() {
        // statistics, for the signed-in patron
        for (String type : new String[]{"audio", "video", "scorm", "ebook"}) {
            route("GET", "statistics/" + type + "/{recordId}", c -> {
                String patronId = c.sessionPatron(), recordId = c.path("recordId");
                return where(all("statistics"), s -> str(s, "patronId").equals(patronId)
                        && str(s, "recordId").equals(recordId) && str(s, "type").equals(type)).stream().findFirst()
                        .orElseGet(() -> gson.fromJson("{\"recordId\":\"" + recordId
                                + "\",\"totalTime\":0,\"sessions\":0,\"progress\":0}", JsonObject.class));
            });
        }

        // catalogue
        route("GET", "records/{recordId}", c -> record(c.path("recordId")));
        route("GET", "records/{recordId}/info", c -> {
            JsonObject info = record(c.path("recordId")).deepCopy();
            info.addProperty("issueDate", c.query("issueDate"));
            info.addProperty("available", Math.max(0, info.get("copies").getAsInt()
                    - where("loans", "recordId", c.path("recordId")).size()));
            return info;
        });
        route("GET", "records/{recordId}/reviews", c -> reviews(record(c.path("recordId"))));
        route("GET", "records/{recordId}/ratings", c -> {
            JsonArray reviews = reviews(record(c.path("recordId")));
            int[] stars = new int[6];
            double sum = 0;
            for (JsonElement r : reviews) {
                int rating = r.getAsJsonObject().get("rating").getAsInt();
                stars[rating]++;
                sum += rating;
            }
            JsonObject ratings = new JsonObject();
            ratings.addProperty("total", reviews.size());
            ratings.addProperty("average", reviews.size() == 0 ? 0 : sum / reviews.size());
            String[] names = {"oneStarCount", "twoStarCount", "threeStarCount", "fourStarCount", "fiveStarCount"};
            for (int i = 0; i < 5; i++) ratings.addProperty(names[i], stars[i + 1]);
            return ratings;
        });
        // a patron's new review replaces their earlier one
        route("POST", "records/{recordId}/reviews", c -> {
            JsonObject request = c.json().getAsJsonObject(), record = record(c.path("recordId"));
            String patronId = str(request, "patronId");
            int rating = request.get("rating").getAsInt();
            if (rating < 1 || rating > 5) throw new HttpError(400, "A rating is 1 to 5");
            JsonArray reviews = reviews(record);
            reviews.remove(where(reviews, r -> patronId.equals(str(r, "patronId"))).stream().findFirst().orElse(null));
            JsonObject review = new JsonObject();
            review.addProperty("id", "R" + nextId++);
            review.addProperty("patronId", patronId);
            review.add("name", patron(patronId).get("name"));
            review.addProperty("rating", rating);
            review.addProperty("text", request.has("text") ? str(request, "text") : "");
            review.addProperty("date", LocalDate.now().toString());
            reviews.add(review);
            record.add("reviews", reviews);
            return review;
        });
        route("GET", "records/{recordId}/physical", c -> {
            JsonObject record = record(c.path("recordId"));
            return record.has("physical") ? record.get("physical") : new JsonObject();
        });
        route("POST", "records/{recordId}/issues", c -> {
            JsonObject issue = c.json().getAsJsonObject();
            patron(str(issue, "patronId"));
            issue.addProperty("recordId", record(c.path("recordId")).get("id").getAsString());
            all("issues").add(issue);
            return true;
        });
        route("GET", "records/{recordId}/media", c -> {
            JsonArray parts = new JsonArray();
            for (JsonElement part : record(c.path("recordId")).getAsJsonArray("media"))
                if (str(part.getAsJsonObject(), "type").equals(c.query("type"))) parts.add(part);
            return parts;
        });
        route("GET", "catalog/search", c -> {
            // a query may name the one field it searches ("author:…"), else it searches title, author and subjects; quotes mark a phrase
            String query = c.query("query") == null ? "" : c.query("query").toLowerCase().replace("\"", "");
            String[] field = query.matches("(title|author):.*") ? query.split(":", 2) : new String[]{null, query};
            List<JsonObject> found = where(all("records"), r -> (field[0] == null ? str(r, "title") + " " + str(r, "author") + " "
                    + (r.has("subjects") ? String.join(" ", gson.fromJson(r.get("subjects"), String[].class)) : "")
                    : str(r, field[0])).toLowerCase().contains(field[1]));
            JsonObject catalog = new JsonObject();
            catalog.addProperty("total", found.size());
            catalog.add("records", gson.toJsonTree(page(found, c.queryInt("offset", 0), c.queryInt("size", 20))));
            return catalog;
        });
        route("GET", "catalog/carousels", c -> where(all("carousels"), s -> str(s, "layout").equals(c.query("layout"))
                && (c.query("libraryId") == null || str(s, "libraryId").equals(c.query("libraryId")))).stream()
                .map(s -> {
                    JsonObject carousel = s.deepCopy();
                    carousel.add("records", records(s.getAsJsonArray("records")));
                    return carousel;
                }).collect(Collectors.toList()));
        route("GET", "libraries", c -> where(all("libraries"),
                l -> l.getAsJsonArray("egeoTags").contains(new JsonPrimitive(c.query("egeoTag")))));
        route("GET", "html", c -> {
            JsonObject html = new JsonObject();
            html.addProperty("redirect", baseUrl() + "files/" + c.query("format").toLowerCase() + "?url="
                    + URLEncoder.encode(c.query("url"), StandardCharsets.UTF_8));
            return html;
        });
        route("GET", "files/html", c -> where(all("libraries"), l -> c.query("url").contains(str(l, "host"))).stream()
                .map(l -> "<html><body><h1>" + str(l, "name") + "</h1><p>"
                        + str(l.getAsJsonObject("configuration"), "description") + "</p></body></html>")
                .findFirst().orElseThrow(() -> new HttpError(404, "No such page")));

        // loans
        route("GET", "patrons/{patronId}/loans", c -> where("loans", "patronId", c.path("patronId")).stream()
                .map(this::loanView).collect(Collectors.toList()));
        // the book file of a patron's loan while it runs, made from its record: an EPUB or a PDF as
        // the loan's format says, a WAV of silence for an audio format, else the record's text
        route("GET", "patrons/{patronId}/loans/{recordId}/file", c -> {
            JsonObject loan = where("loans", "patronId", c.path("patronId")).stream()
                    .filter(l -> str(l, "recordId").equals(c.path("recordId"))).findFirst()
                    .orElseThrow(() -> new HttpError(403, "Not on loan"));
            if (LocalDate.parse(str(loan, "endDate")).isBefore(LocalDate.now())) throw new HttpError(403, "The loan has ended");
            return bookFile(record(c.path("recordId")), str(loan, "format"));
        });
        // before loans/{recordId}, which would take "return" for a record id
        route("POST", "loans/return", c -> {
            JsonObject loan = find("loans", "id", c.query("id")), record = record(str(loan, "recordId"));
            if (!str(loan, "recordId").equals(c.query("resourceId"))) throw new HttpError(409, "Not this record's loan");
            all("loans").remove(loan);
            JsonObject past = new JsonObject();
            past.add("patronId", loan.get("patronId"));
            past.add("recordId", loan.get("recordId"));
            past.add("title", record.get("title"));
            past.add("format", loan.get("format"));
            past.add("checkoutDate", loan.get("startDate"));
            past.addProperty("returnDate", LocalDate.now().toString());
            all("history").add(past);
            return loanView(loan);
        });
        route("POST", "loans/{recordId}", c -> checkout(c, c.path("recordId"), null));
        route("POST", "loans/{recordId}/rss/{source}", c -> checkout(c, c.path("recordId"), c.path("source")));
        route("POST", "loans/{id}/renew", c -> {
            c.checkToken();
            JsonObject loan = find("loans", "id", c.path("id"));
            if (!where("holds", "recordId", str(loan, "recordId")).isEmpty())
                throw new HttpError(409, "The record has holds");
            loan.addProperty("endDate", LocalDate.parse(str(loan, "endDate")).plusDays(21).toString());
            return loanView(loan);
        });
        route("GET", "history", c -> {
            JsonObject history = new JsonObject();
            history.add("items", gson.toJsonTree(page(where("history", "patronId", c.sessionPatron()),
                    c.queryInt("offset", 0), c.queryInt("size", 20)).stream().map(this::historyView)
                    .collect(Collectors.toList())));
            return history;
        });

        // holds
        route("POST", "holds/{recordId}", c -> {
            c.checkToken();
            JsonObject params = c.json().getAsJsonObject();
            String recordId = record(c.path("recordId")).get("id").getAsString(), patronId = str(params, "patronId");
            patron(patronId);
            List<JsonObject> holds = where("holds", "recordId", recordId);
            if (holds.stream().anyMatch(h -> patronId.equals(str(h, "patronId"))))
                throw new HttpError(409, "Already on hold");
            JsonObject hold = new JsonObject();
            // a hold is keyed by the item held, as the history names it: the record id, with the issue after "_"
            hold.addProperty("key", recordId + (params.has("issueDate") ? "_" + str(params, "issueDate") : ""));
            hold.addProperty("patronId", patronId);
            hold.addProperty("recordId", recordId);
            hold.addProperty("status", "WAITING");
            hold.addProperty("position", holds.size() + 1);
            hold.add("issueDate", params.get("issueDate"));
            all("holds").add(hold);
            return hold;
        });
        route("DELETE", "holds/{key}", c -> {
            String patronId = c.sessionPatron();
            JsonObject hold = where(all("holds"), h -> str(h, "key").equals(c.path("key")) && str(h, "patronId").equals(patronId))
                    .stream().findFirst().orElseThrow(() -> new HttpError(404, "No such hold"));
            all("holds").remove(hold);
            for (JsonObject behind : where("holds", "recordId", str(hold, "recordId")))
                if (behind.get("position").getAsInt() > hold.get("position").getAsInt())
                    behind.addProperty("position", behind.get("position").getAsInt() - 1);
            hold.addProperty("status", "CANCELLED");
            return hold;
        });
        route("GET", "patrons/{patronId}/holds", c -> page(where("holds", "patronId", patron(c.path("patronId")).get("patronId").getAsString()),
                c.queryInt("offset", 0), c.queryInt("size", Integer.MAX_VALUE)));

        // patron
        route("GET", "patrons/{patronId}", c -> {
            JsonObject info = patron(c.path("patronId")).deepCopy();
            info.remove("pin");
            return info;
        });
        route("POST", "patrons/{patronId}", c -> {
            JsonObject patron = patron(c.path("patronId")), params = c.json().getAsJsonObject();
            if (params.has("newPassword")) {
                if (!str(patron, "pin").equals(str(params, "currentPassword")))
                    throw new HttpError(403, "Wrong password");
                patron.add("pin", params.get("newPassword"));
            }
            for (String key : new String[]{"termsAccepted", "locale", "showRecommendations", "name", "email", "tutors"})
                if (params.has(key)) patron.add(key, params.get(key));
            return null;
        });
        route("POST", "patrons/{patronId}/auto-accept-holds", c -> {
            patron(c.path("patronId")).addProperty("autoAcceptHolds",
                    Boolean.parseBoolean(str(c.json().getAsJsonObject(), "autoAcceptHolds")));
            return null;
        });
        route("GET", "patrons/{patronId}/picture", c -> {
            JsonObject patron = patron(c.path("patronId")), picture = new JsonObject();
            picture.add("color", patron.get("color"));
            picture.add("pictureUrl", patron.get("pictureUrl"));
            return picture;
        });
        route("PUT", "patrons/{patronId}/account", c -> {
            String patronId = c.path("patronId");
            patron(patronId).add("userAreaAccess", c.json().getAsJsonObject().get("userAreaAccess"));
            accessTokens.values().removeIf(patronId::equals);
            refreshTokens.values().removeIf(patronId::equals);
            return gson.fromJson("{\"accessToken\":\"\",\"refreshToken\":\"\"}", JsonObject.class);
        });
        route("GET", "patrons/{patronId}/badges", c -> patron(c.path("patronId")).get("badges"));
        route("GET", "patrons/{patronId}/points/{type}", c -> {
            JsonObject detail = new JsonObject();
            // "global" is all of the patron's points; another type ("month") only those of its period
            detail.add("details", gson.toJsonTree(where(patron(c.path("patronId")).getAsJsonArray("pointsDetail"),
                    d -> c.path("type").equals("global") || str(d, "type").equals(c.path("type")))));
            return detail;
        });
        route("GET", "patrons/{patronId}/ranking", c -> {
            String libraryId = str(patron(c.path("patronId")), "libraryId");
            List<JsonObject> everyone = where(all("patrons"), p -> true),
                    center = where("patrons", "libraryId", libraryId);
            JsonObject summary = new JsonObject();
            summary.addProperty("currentPatron", c.path("patronId"));
            summary.add("platformAllTime", ranking(everyone, "points"));
            summary.add("platformMonth", ranking(everyone, "monthPoints"));
            summary.add("centerAllTime", ranking(center, "points"));
            summary.add("centerMonth", ranking(center, "monthPoints"));
            return summary;
        });
        route("GET", "patrons/{patronId}/suggestions", c -> patron(c.path("patronId")).get("suggestions"));
        route("DELETE", "patrons/{patronId}/suggestions/{resourceId}", c -> {
            JsonArray suggestions = patron(c.path("patronId")).getAsJsonArray("suggestions");
            JsonObject gone = where(suggestions, s -> str(s, "resourceId").equals(c.path("resourceId"))).stream()
                    .findFirst().orElseThrow(() -> new HttpError(404, "No such suggestion"));
            suggestions.remove(gone);
            return gone;
        });
        route("GET", "patrons/{patronId}/rss/{catalogId}/{categoryId}", c -> {
            JsonObject rss = new JsonObject();
            rss.add("rssFetched", where(all("rss"), f -> str(f, "catalogId").equals(c.path("catalogId"))
                    && str(f, "categoryId").equals(c.path("categoryId"))).stream().findFirst()
                    .map(f -> f.get("items")).orElse(new JsonArray()));
            return rss;
        });
        // A visit to a record's page outside the app: its seconds count in the patron's web (SCORM)
        // statistics of the record, as one more session.
        route("POST", "external-links", c -> {
            JsonObject link = c.json().getAsJsonObject();
            String patronId = str(link, "patronId"), recordId = str(link, "recordId");
            if (where("records", "id", recordId).isEmpty()) return false;
            all("externalLinks").add(link);
            JsonObject stats = where(all("statistics"), s -> patronId.equals(str(s, "patronId"))
                    && recordId.equals(str(s, "recordId")) && "scorm".equals(str(s, "type"))).stream().findFirst()
                    .orElseGet(() -> {
                        JsonObject created = gson.fromJson("{\"type\":\"scorm\",\"totalTime\":0,\"sessions\":0,"
                                + "\"progress\":0}", JsonObject.class);
                        created.addProperty("patronId", patronId);
                        created.addProperty("recordId", recordId);
                        all("statistics").add(created);
                        return created;
                    });
            long seconds = (link.get("endTime").getAsLong() - link.get("startTime").getAsLong()) / 1000;
            stats.addProperty("totalTime", stats.get("totalTime").getAsLong() + seconds);
            stats.addProperty("sessions", stats.get("sessions").getAsInt() + 1);
            return true;
        });

        // favourites
        route("GET", "patrons/{patronId}/favorites", c -> {
            JsonArray favorites = records(patron(c.path("patronId")).getAsJsonArray("favorites"));
            JsonObject page = new JsonObject();
            page.addProperty("total", favorites.size());
            page.add("records", gson.toJsonTree(page(where(favorites, r -> true), c.queryInt("offset", 0),
                    c.queryInt("size", 20))));
            return page;
        });
        route("POST", "patrons/{patronId}/favorites/{recordId}", c -> {
            JsonArray favorites = patron(c.path("patronId")).getAsJsonArray("favorites");
            JsonPrimitive id = new JsonPrimitive(record(c.path("recordId")).get("id").getAsString());
            if (!favorites.contains(id)) favorites.add(id);
            return records(favorites);
        });
        route("DELETE", "patrons/{patronId}/favorites/{recordId}", c -> {
            JsonArray favorites = patron(c.path("patronId")).getAsJsonArray("favorites");
            if (!favorites.remove(new JsonPrimitive(c.path("recordId")))) throw new HttpError(404, "Not a favourite");
            return records(favorites);
        });
        route("DELETE", "patrons/{patronId}/favorites", c -> {
            patron(c.path("patronId")).add("favorites", new JsonArray());
            return new JsonArray();
        });

        // sign-in and configuration
        route("POST", "login", c -> {
            JsonObject patron = where("patrons", "patronId", c.form("patronId")).stream().findFirst()
                    .filter(p -> str(p, "pin").equals(c.form("pin")))
                    .filter(p -> c.form("library") == null || str(p, "libraryId").equals(c.form("library")))
                    .orElseThrow(() -> new HttpError(401, "Wrong patron or pin"));
            // a library may limit the devices a patron signs in with
            JsonElement maxDevices = find("libraries", "id", str(patron, "libraryId"))
                    .getAsJsonObject("configuration").get("maxDevices");
            if (maxDevices != null && where("devices", "patronId", str(patron, "patronId")).size() >= maxDevices.getAsInt())
                throw new HttpError(409, "Maximum devices reached");
            return tokens(str(patron, "patronId"), c);
        });
        route("POST", "login/external/{client}/{uid}", c -> {
            JsonObject fields = c.json().getAsJsonObject();
            String patronId;
            if (c.path("client").equals("OAUTH2")) {
                patronId = refreshTokens.remove(str(fields, "refresh"));
            } else if (c.path("client").equals("GOOGLE")) {
                // the server auth code is exchanged with Google's sign-in service (its stand-in)
                String email = GoogleSignInStandIn.exchange(str(fields, "code"));
                patronId = where(all("patrons"), p -> str(p, "email").equals(email)).stream()
                        .findFirst().map(p -> str(p, "patronId")).orElse(null);
            } else {
                patronId = where(all("patrons"), p -> p.has("sso")
                        && str(p.getAsJsonObject("sso"), "client").equals(c.path("client"))
                        && str(p.getAsJsonObject("sso"), "user").equals(str(fields, "user"))).stream()
                        .findFirst().map(p -> str(p, "patronId")).orElse(null);
            }
            if (patronId == null) throw new HttpError(401, "External sign-in refused");
            return tokens(patronId, c);
        });
        route("GET", "configuration", c -> configuration(c.query("host") == null ? all("libraries").get(0)
                .getAsJsonObject() : find("libraries", "host", c.query("host"))));
        route("GET", "configuration/sessions", c -> {
            String patronId = c.query("patronId");
            JsonObject config = configuration(find("libraries", "id", str(patron(patronId), "libraryId")));
            config.addProperty("sessions", accessTokens.values().stream().filter(patronId::equals).count());
            return config;
        });
        route("POST", "validation-codes", c -> {
            JsonObject code = new JsonObject();
            code.add("email", find("patrons", "email", c.query("email")).get("email"));
            code.addProperty("code", String.format("%06d", nextId++ % 1_000_000));
            all("validationCodes").add(code);
            return null;
        });
        route("POST", "password/recover", c -> {
            all("passwordResets").add(find("patrons", "email", c.query("email")).get("patronId"));
            return null;
        });

        // invitations, from the signed-in patron
        route("POST", "invitations", c -> {
            String patronId = c.sessionPatron();
            int max = find("libraries", "id", str(patron(patronId), "libraryId")).getAsJsonObject("configuration")
                    .get("maxNumberInvitations").getAsInt();
            JsonArray sent = new JsonArray(), errors = new JsonArray();
            for (JsonElement e : c.json().getAsJsonObject().getAsJsonArray("emails")) {
                String email = e.getAsString(), problem = null;
                if (!EMAIL.matcher(email).matches()) problem = "Not an e-mail address";
                else if (!where("invitations", "email", email).isEmpty() || !where("patrons", "email", email).isEmpty())
                    problem = "Already invited";
                else if (where("invitations", "patronId", patronId).size() >= max) problem = "No invitations left";
                if (problem != null) {
                    JsonObject error = new JsonObject();
                    error.addProperty("email", email);
                    error.addProperty("message", problem);
                    errors.add(error);
                    continue;
                }
                JsonObject invitation = new JsonObject();
                invitation.addProperty("id", nextId++);
                invitation.addProperty("patronId", patronId);
                invitation.addProperty("email", email);
                invitation.addProperty("status", "PENDING");
                invitation.addProperty("date", LocalDate.now().toString());
                invitation.addProperty("forwards", 0);
                all("invitations").add(invitation);
                sent.add(invitation);
            }
            JsonObject response = new JsonObject();
            response.add("body", sent);
            response.add("errorResponse", errors);
            return response;
        });
        route("GET", "invitations", c -> where("invitations", "patronId", c.sessionPatron()));
        route("POST", "invitations/{id}/forward", c -> {
            String patronId = c.sessionPatron();
            List<JsonObject> found = where(all("invitations"), i -> str(i, "id").equals(c.path("id"))
                    && str(i, "patronId").equals(patronId) && str(i, "status").equals("PENDING"));
            found.forEach(i -> i.addProperty("forwards", i.get("forwards").getAsInt() + 1));
            JsonObject result = new JsonObject();
            result.addProperty("successful", found.size());
            return result;
        });

        // annotations and last use
        route("GET", "annotations/{bookId}", c -> where(all("annotations"), a -> str(a, "bookId")
                .equals(c.path("bookId")) && str(a, "patronId").equals(c.query("patronId"))));
        route("POST", "annotations", c -> {
            JsonObject annotation = c.json().getAsJsonObject();
            annotation.addProperty("annotationId", "A" + nextId++);
            all("annotations").add(annotation);
            return null;
        });
        route("DELETE", "annotations/{annotationId}", c -> {
            all("annotations").remove(find("annotations", "annotationId", c.path("annotationId")));
            return null;
        });
        route("GET", "lastuse", c -> {
            JsonArray uses = new JsonArray();
            for (String recordId : page(c.query.getOrDefault("recordIds", new ArrayList<>()), 0, c.queryInt("size", 20)))
                uses.add(where(all("lastUses"), u -> str(u, "patronId").equals(c.query("patronId"))
                        && str(u, "recordId").equals(recordId)).stream().findFirst()
                        .map(u -> (JsonElement) u).orElse(JsonNull.INSTANCE));
            return uses;
        });
        route("GET", "nubeplayer/{patronId}/last-listening", c -> where(all("lastUses"), u -> str(u, "patronId")
                .equals(c.path("patronId")) && str(u, "recordId").equals(c.query("recordId"))).stream().findFirst()
                .orElseThrow(() -> new HttpError(404, "Never listened")));

        // onboarding
        route("POST", "onboarding/{patronId}/skip", c -> {
            patron(c.path("patronId")).addProperty("onboardingSkipped", true);
            return null;
        });
        route("POST", "onboarding/{patronId}", c -> {
            patron(c.path("patronId")).add("onboarding", c.json());
            return c.json();
        });
        route("GET", "onboarding/{patronId}", c -> patron(c.path("patronId")).get("onboarding"));

        // book clubs
        route("GET", "patrons/{patronId}/bookclubs", c -> {
            JsonObject library = find("libraries", "id", str(patron(c.path("patronId")), "libraryId"));
            JsonArray clubs = new JsonArray();
            for (JsonObject club : where("bookClubs", "libraryId", str(library, "id"))) {
                JsonObject item = club.deepCopy();
                item.addProperty("url", baseUrl() + "bookclubs/" + str(club, "id") + "/link");
                clubs.add(item);
            }
            JsonObject carousel = new JsonObject();
            carousel.addProperty("title", str(library, "name") + " book clubs");
            carousel.add("clubs", clubs);
            return carousel;
        });
        // The club's address as text; a club without one answers with no body.
        route("GET", "bookclubs/{id}/link", c -> str(find("bookClubs", "id", c.path("id")), "link"));

        // user lists
        route("GET", "patrons/{patronId}/lists", c -> page(where("lists", "ownerId", c.path("patronId")),
                c.queryInt("offset", 0), c.queryInt("size", 20)));
        route("GET", "lists/{listId}", c -> withFollowers(find("lists", "id", c.path("listId"))));
        route("POST", "lists/{listId}/public", c -> {
            JsonObject list = find("lists", "id", c.path("listId")), view = new JsonObject();
            if (list.get("privateList").getAsBoolean()) throw new HttpError(403, "Private list");
            JsonArray records = records(list.getAsJsonArray("records")), covers = new JsonArray();
            for (JsonElement index : c.json().getAsJsonArray()) {
                int i = index.getAsInt();
                if (i < records.size()) covers.add(records.get(i).getAsJsonObject().get("cover"));
            }
            view.add("list", withFollowers(list));
            view.add("records", gson.toJsonTree(page(where(records, r -> true), 0, c.queryInt("size", 20))));
            view.add("covers", covers);
            return view;
        });
        route("POST", "patrons/{patronId}/lists", c -> {
            JsonObject list = c.json().getAsJsonObject();
            list.addProperty("id", nextId++);
            list.addProperty("ownerId", c.path("patronId"));
            list.add("records", new JsonArray());
            all("lists").add(list);
            return list;
        });
        route("PUT", "patrons/{patronId}/lists/{listId}", c -> {
            JsonObject list = ownList(c);
            c.json().getAsJsonObject().entrySet().forEach(e -> list.add(e.getKey(), e.getValue()));
            return list;
        });
        route("DELETE", "patrons/{patronId}/lists/{listId}", c -> {
            JsonObject list = ownList(c);
            all("lists").remove(list);
            return list;
        });
        route("POST", "patrons/{patronId}/lists/{listId}/records", c -> {
            JsonObject list = ownList(c);
            JsonPrimitive recordId = new JsonPrimitive(record(str(c.json().getAsJsonObject(), "resourceId"))
                    .get("id").getAsString());
            if (!list.getAsJsonArray("records").contains(recordId)) list.getAsJsonArray("records").add(recordId);
            return listResult(list);
        });
        route("DELETE", "patrons/{patronId}/lists/{listId}/records/{recordId}", c -> {
            JsonObject list = ownList(c);
            if (!list.getAsJsonArray("records").remove(new JsonPrimitive(c.path("recordId"))))
                throw new HttpError(404, "Not in the list");
            return listResult(list);
        });

        // followed lists and authors
        route("GET", "patrons/{patronId}/followed-lists", c -> {
            List<JsonObject> followed = new ArrayList<>();
            for (JsonElement id : patron(c.path("patronId")).getAsJsonArray("followedLists"))
                followed.add(listData(find("lists", "id", id.getAsString())));
            JsonObject lists = new JsonObject();
            lists.add("userList", gson.toJsonTree(page(followed, c.queryInt("offset", 0), c.queryInt("size", 20))));
            return lists;
        });
        route("POST", "patrons/{patronId}/followed-lists/{key}", c -> {
            JsonObject list = find("lists", "id", c.path("key"));
            if (list.get("privateList").getAsBoolean()) throw new HttpError(403, "Private list");
            JsonArray followed = patron(c.path("patronId")).getAsJsonArray("followedLists");
            if (!followed.contains(list.get("id"))) followed.add(list.get("id"));
            return listData(list);
        });
        route("DELETE", "patrons/{patronId}/followed-lists/{key}", c -> {
            JsonObject list = find("lists", "id", c.path("key"));
            patron(c.path("patronId")).getAsJsonArray("followedLists").remove(list.get("id"));
            return listData(list);
        });
        route("GET", "patrons/{patronId}/followed-authors", c -> patron(c.path("patronId")).get("followedAuthors"));
        route("DELETE", "patrons/{patronId}/followed-authors", c -> authorsAfter(patron(c.path("patronId")), a -> true));
        route("POST", "patrons/{patronId}/followed-authors", c -> {
            JsonObject author = c.json().getAsJsonObject();
            JsonArray authors = patron(c.path("patronId")).getAsJsonArray("followedAuthors");
            if (where(authors, a -> str(a, "id").equals(str(author, "id"))).isEmpty()) authors.add(author);
            return authors;
        });
        route("POST", "patrons/{patronId}/followed-authors/unfollow", c -> {
            JsonArray ids = c.json().getAsJsonArray();
            return authorsAfter(patron(c.path("patronId")), a -> ids.contains(a.get("id")));
        });

        // challenges
        route("POST", "patrons/{patronId}/challenges", c -> {
            JsonObject request = c.json().getAsJsonObject(), challenge = new JsonObject();
            long now = System.currentTimeMillis();
            challenge.addProperty("id", nextId++);
            challenge.addProperty("patronId", patron(c.path("patronId")).get("patronId").getAsString());
            challenge.add("name", request.get("name"));
            challenge.add("category", request.get("category"));
            challenge.add("type", request.get("challengeType"));
            challenge.add("target", request.get("size"));
            challenge.addProperty("progress", 0);
            challenge.addProperty("startDate", now);
            challenge.addProperty("endDate", now + request.get("daysRemaining").getAsLong() * DAY);
            challenge.addProperty("createdByAdmin", false);
            all("challenges").add(challenge);
            return challenge;
        });
        route("GET", "challenges/active", c -> challenges(c.sessionPatron(), true));
        route("GET", "patrons/{patronId}/challenges/active", c -> challenges(c.path("patronId"), true));
        route("GET", "patrons/{patronId}/challenges/history", c -> {
            String personal = c.query("personal");
            List<JsonObject> ended = challenges(c.path("patronId"), false).stream().filter(ch -> personal == null
                    || ch.get("createdByAdmin").getAsBoolean() != Boolean.parseBoolean(personal))
                    .collect(Collectors.toList());
            int size = c.queryInt("pageSize", 20);
            JsonObject history = new JsonObject();
            history.add("body", gson.toJsonTree(page(ended, c.queryInt("page", 0) * size, size)));
            return history;
        });
        route("DELETE", "patrons/{patronId}/challenges/{challengeId}", c -> {
            JsonObject challenge = where(all("challenges"), ch -> str(ch, "id").equals(c.path("challengeId"))
                    && str(ch, "patronId").equals(c.path("patronId"))).stream().findFirst()
                    .orElseThrow(() -> new HttpError(404, "No such challenge"));
            if (challenge.get("createdByAdmin").getAsBoolean()) throw new HttpError(403, "The library's challenge");
            all("challenges").remove(challenge);
            return null;
        });

        // FindAway audiobooks
        route("POST", "findaway/sessions", c -> {
            JsonObject session = c.json().getAsJsonObject();
            session.addProperty("sessionUuid", UUID.randomUUID().toString());
            all("findawaySessions").add(session);
            return session;
        });
        route("GET", "patrons/{patronId}/findaway", c -> {
            JsonObject account = new JsonObject();
            account.add("accountId", patron(c.path("patronId")).get("findawayAccount"));
            if (account.get("accountId") == null) throw new HttpError(404, "No FindAway account");
            account.addProperty("sessionKey", UUID.randomUUID().toString());
            return account;
        });

        // notifications
        route("GET", "patrons/{patronId}/notifications", c -> page(where("notifications", "patronId",
                c.path("patronId")), c.queryInt("offset", 0), c.queryInt("size", 20)));
        route("GET", "patrons/{patronId}/notifications/unread", c -> where(all("notifications"),
                n -> str(n, "patronId").equals(c.path("patronId")) && !n.get("read").getAsBoolean()));
        route("DELETE", "patrons/{patronId}/notifications", c -> markNotifications(c, true));
        route("POST", "patrons/{patronId}/notifications/read", c -> markNotifications(c, false));

        // devices
        route("GET", "patrons/{patronId}/devices", c -> where(all("devices"), d -> str(d, "patronId")
                .equals(c.path("patronId")) && str(d, "platform").equals(c.query("platform"))));
        route("PUT", "patrons/{patronId}/devices", c -> {
            String controlValue = str(c.json().getAsJsonObject(), "controlValue");
            JsonObject device = where(all("devices"), d -> str(d, "patronId").equals(c.path("patronId"))
                    && str(d, "controlValue").equals(controlValue)).stream().findFirst()
                    .orElseThrow(() -> new HttpError(404, "No such device"));
            all("devices").remove(device);
            return device;
        });
    }
}
