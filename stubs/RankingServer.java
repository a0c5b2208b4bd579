// A small stand-in for the ranking server that the game posts its score to
// (GameView.sendRanking -> http://ranking.example/ranking.php).
//
// Run: java stubs/RankingServer.java [port]      (default port 80)
// and let the game's JVM resolve ranking.example to this machine with
// -Djdk.net.hosts.file=stubs/hosts.
//
// POST /ranking.php takes the form fields name, score, level, gold, date, torofy, item, s_level and
// client_id. It keeps the latest entry of every client in memory and answers one line
//   <new client id or 0>,<number of entries>,<rank of this entry>,<one line of text>
// A client that sends client_id 0 (or none) gets a new id; a known client gets 0, which tells the game
// to keep the id it has. GET /ranking.php lists the entries, best score first.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RankingServer {

    static final String[] NUMBERS = {"score", "level", "gold", "date", "torofy", "item", "s_level"};

    /** One client's latest submission. */
    static final class Entry {
        final int clientId;
        String name;
        final Map<String, Long> values = new LinkedHashMap<>();

        Entry(int clientId) {
            this.clientId = clientId;
        }

        long score() {
            return values.get("score");
        }
    }

    private final Map<Integer, Entry> entries = new HashMap<>();
    private int nextId = 1;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        RankingServer ranking = new RankingServer();
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/ranking.php", ranking::handle);
        server.start();
        System.out.println("ranking stand-in listening on port " + port);
    }

    void handle(HttpExchange ex) throws IOException {
        try {
            if ("POST".equals(ex.getRequestMethod())) {
                Map<String, String> form = parseForm(readAll(ex.getRequestBody()));
                String reply;
                try {
                    reply = submit(form);
                } catch (IllegalArgumentException e) {
                    send(ex, 400, "bad request: " + e.getMessage() + "\n");
                    return;
                }
                send(ex, 200, reply);
            } else if ("GET".equals(ex.getRequestMethod())) {
                send(ex, 200, listing());
            } else {
                send(ex, 405, "method not allowed\n");
            }
        } finally {
            ex.close();
        }
    }

    /** Stores the submission and builds the reply line. */
    synchronized String submit(Map<String, String> form) {
        Entry probe = new Entry(0);
        for (String key : NUMBERS) {
            String v = form.get(key);
            if (v == null) {
                throw new IllegalArgumentException("missing " + key);
            }
            try {
                probe.values.put(key, Long.parseLong(v.trim()));
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException(key + " is not a number");
            }
        }
        // The game percent-encodes the name itself before the form is encoded, so it is decoded twice.
        String name = form.getOrDefault("name", "");
        try {
            name = URLDecoder.decode(name, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            // keep it as it came
        }
        int clientId = 0;
        String idText = form.getOrDefault("client_id", "").trim();
        if (!idText.isEmpty()) {
            try {
                clientId = Integer.parseInt(idText);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("client_id is not a number");
            }
        }

        int replyId = 0;
        if (clientId <= 0) {
            clientId = nextId++;
            replyId = clientId;
        } else {
            // An id handed out before a restart of this stand-in is taken over as it is.
            nextId = Math.max(nextId, clientId + 1);
        }
        Entry entry = entries.computeIfAbsent(clientId, Entry::new);
        entry.name = name;
        entry.values.putAll(probe.values);

        long score = entry.score();
        int rank = 1;
        long best = score;
        for (Entry other : entries.values()) {
            if (other.score() > score) {
                rank++;
            }
            best = Math.max(best, other.score());
        }
        String text = rank == 1 ? "\u3042\u306a\u305f\u304c\u4e00\u4f4d\u3067\u3059"
                : "\u4e00\u4f4d\u307e\u3067\u3042\u3068" + (best - score) + "\u70b9";
        return replyId + "," + entries.size() + "," + rank + "," + text;
    }

    synchronized String listing() {
        List<Entry> list = new ArrayList<>(entries.values());
        list.sort((a, b) -> Long.compare(b.score(), a.score()));
        StringBuilder sb = new StringBuilder();
        int place = 0;
        for (Entry e : list) {
            place++;
            sb.append(place).append('\t').append(e.name);
            for (Map.Entry<String, Long> v : e.values.entrySet()) {
                sb.append('\t').append(v.getKey()).append('=').append(v.getValue());
            }
            sb.append('\n');
        }
        return sb.toString();
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                form.put(key, value);
            }
        }
        return form;
    }

    static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    static void send(HttpExchange ex, int status, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
