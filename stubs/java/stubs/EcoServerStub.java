/*
 * Stand-in for the app's REST server, which can't be had here: a small HTTP server (JDK
 * com.sun.net.httpserver, Gson) on 127.0.0.1 that answers what the app calls, from the data in
 * stubs/data/server.json and the files under stubs/data/files/. Demandes, logs and images that the
 * app sends are kept in memory and served back with the driver's data.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EcoServerStub {

    public static final String BASE = "/EcoMobile/rest/ecomobile/ecodmmobile/";

    /** Keys of a demande that the app sends and reads back (its clefDemande travels as "id"). */
    private static final String[] CHAMPS_DEMANDE = {"clefTypeDemandeEcoGED", "libelleTypeDemandeEcoGED", "date", "heure",
            "commentaire", "datePrevueBon", "datePrevue", "clefEtatDemandeEcoGED", "libelleEtatDemandeEcoGED", "clefChantier",
            "numChantier", "clefServiceLite", "libelleServiceLite", "clefBon", "numBon", "clefOrigineDemande", "codePostal",
            "ville", "adresse"};

    private final HttpServer server;
    private final JsonObject data;
    private final File filesRoot;

    /** The version string answered by get/version/. */
    public String version;
    /** Demandes received through send/demande/, as stored (with "id" and "clefChauffeur"). */
    public final List<JsonObject> demandesRecues = new ArrayList<>();
    /** Logs received with them. */
    public final List<JsonObject> logsRecus = new ArrayList<>();
    /** Images received through send/image/: "clefDemande/fileName" to the decoded bytes. */
    public final Map<String, byte[]> imagesRecues = new HashMap<>();

    public EcoServerStub(File dataFile, File filesRoot) throws IOException {
        this.data = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        this.version = data.get("version").getAsString();
        this.filesRoot = filesRoot;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The stand-in with the data shipped in stubs/data. */
    public static EcoServerStub startWithShippedData(File projectDir) throws IOException {
        File dataDir = new File(projectDir, "stubs/data");
        return new EcoServerStub(new File(dataDir, "server.json"), new File(dataDir, "files"));
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/Recylog/tmp/") || path.startsWith("/download/Android/")) {
                sendFile(exchange, new File(filesRoot, path.substring(1)));
            } else if (path.startsWith(BASE + "auth/")) {
                String[] loginPassword = path.substring((BASE + "auth/").length()).split("/");
                send(exchange, isAccount(loginPassword) ? 200 : 401, "");
            } else if (path.equals(BASE + "get/version/")) {
                send(exchange, 200, version);
            } else if (path.startsWith(BASE + "get/data/")) {
                JsonObject donnees = getData(Integer.parseInt(path.substring((BASE + "get/data/").length())));
                send(exchange, donnees == null ? 404 : 200, donnees == null ? "" : donnees.toString());
            } else if (path.equals(BASE + "send/demande/")) {
                send(exchange, 200, String.valueOf(receiveDemande(readForm(exchange))));
            } else if (path.equals(BASE + "send/image/")) {
                Map<String, String> form = readForm(exchange);
                imagesRecues.put(form.get("clefDemande") + "/" + form.get("fileName"), Base64.getDecoder().decode(form.get("file")));
                send(exchange, 200, "0");
            } else {
                send(exchange, 404, "");
            }
        } catch (RuntimeException e) {
            send(exchange, 500, String.valueOf(e));
        }
    }

    private boolean isAccount(String[] loginPassword) {
        for (JsonElement compte : data.getAsJsonArray("accounts")) {
            JsonObject c = compte.getAsJsonObject();
            if (loginPassword.length == 2 && c.get("login").getAsString().equals(loginPassword[0])
                    && c.get("password").getAsString().equals(loginPassword[1])) {
                return true;
            }
        }
        return false;
    }

    private JsonObject getData(int clefChauffeur) {
        JsonObject chauffeur = null;
        for (JsonElement c : data.getAsJsonArray("chauffeurs")) {
            if (c.getAsJsonObject().get("id").getAsInt() == clefChauffeur) {
                chauffeur = c.getAsJsonObject().deepCopy();
            }
        }
        if (chauffeur == null) {
            return null;
        }
        JsonArray demandes = new JsonArray();
        List<JsonElement> toutes = new ArrayList<>();
        data.getAsJsonArray("demandes").forEach(toutes::add);
        toutes.addAll(demandesRecues);
        for (JsonElement d : toutes) {
            if (d.getAsJsonObject().get("clefChauffeur").getAsInt() == clefChauffeur) {
                demandes.add(d);
            }
        }
        chauffeur.add("listParamAffichage", data.get("params"));
        chauffeur.add("listServiceDemandeEcoGED", data.get("services"));
        chauffeur.add("listTypeDemandeEcoGED", data.get("types"));
        chauffeur.add("listDemandeEcoGED", demandes);
        return chauffeur;
    }

    private int receiveDemande(Map<String, String> form) {
        JsonObject recue = JsonParser.parseString(form.get("demande")).getAsJsonObject();
        int clef = 1000 + demandesRecues.size() + 1;
        JsonObject demande = new JsonObject();
        demande.addProperty("id", clef);
        demande.addProperty("clefChauffeur", Integer.parseInt(form.get("clefChauffeur")));
        demande.addProperty("clefUser", Integer.parseInt(form.get("clefUser")));
        for (String champ : CHAMPS_DEMANDE) {
            JsonElement valeur = recue.get(champ);
            demande.add(champ, valeur == null || valeur.isJsonNull() ? new Gson().toJsonTree("") : valeur);
        }
        demande.add("listDocDemande", new JsonArray());
        demandesRecues.add(demande);
        for (JsonElement log : JsonParser.parseString(form.get("listLog")).getAsJsonArray()) {
            logsRecus.add(log.getAsJsonObject());
        }
        return clef;
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static void sendFile(HttpExchange exchange, File file) throws IOException {
        if (!file.isFile()) {
            send(exchange, 404, "");
            return;
        }
        if (exchange.getRequestMethod().equals("HEAD")) {
            exchange.getResponseHeaders().add("Content-Length", String.valueOf(file.length()));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            return;
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        if (exchange.getRequestMethod().equals("HEAD") || bytes.length == 0) {
            exchange.sendResponseHeaders(code, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
