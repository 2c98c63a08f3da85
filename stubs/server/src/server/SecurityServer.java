// Stand-in for the security server: an HTTPS server on 127.0.0.1:443 for server.example and
// security.example that takes the app's form posts, keeps what it is told and answers JSON.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class SecurityServer {

    public static final String PATH = "/SecurityServer/r/ss/";

    /** Forms of registered home sites and beacon sites, by siteID. */
    public final Map<String, Map<String, String>> sites = new ConcurrentHashMap<>();
    public final Map<String, Map<String, String>> beaconSites = new ConcurrentHashMap<>();
    /** Last away and emergency times, by siteID. */
    public final Map<String, String> awayTimes = new ConcurrentHashMap<>();
    public final Map<String, String> emergencyTimes = new ConcurrentHashMap<>();

    private final HttpsServer server;

    /**
     * Serves on 127.0.0.1:443 with the key in the keystore named by -Dserver.keystore (else
     * javax.net.ssl.trustStore), whose password is changeit.
     */
    public static SecurityServer start() throws Exception {
        return new SecurityServer();
    }

    private SecurityServer() throws Exception {
        String path = System.getProperty("server.keystore", System.getProperty("javax.net.ssl.trustStore"));
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        try (InputStream in = new FileInputStream(path)) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext(PATH, this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String endpoint = exchange.getRequestURI().getPath().substring(PATH.length());
        Map<String, String> form = readForm(exchange.getRequestBody());
        System.out.println("SecurityServer: " + endpoint + " " + form);
        String answer = answer(endpoint, form);
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String answer(String endpoint, Map<String, String> form) {
        boolean registration = endpoint.equals("registerSite") || endpoint.equals("registerBeaconSite");
        String[] needed = registration ? new String[] { "orgID", "siteID", "regID" } : new String[] { "orgID", "siteID" };
        for (String name : needed) {
            String value = form.get(name);
            if (value == null || value.isEmpty()) {
                return "{\"code\":1,\"reason\":\"missing " + name + "\"}";
            }
        }
        String siteID = form.get("siteID");
        switch (endpoint) {
            case "registerSite":
                sites.put(siteID, form);
                break;
            case "registerBeaconSite":
                beaconSites.put(siteID, form);
                break;
            case "setSiteAway":
                awayTimes.put(siteID, String.valueOf(form.get("awayTime")));
                break;
            case "setSiteEmergency":
                emergencyTimes.put(siteID, String.valueOf(form.get("emergencyTime")));
                break;
            case "getPatrols":
                // Nothing tells this stand-in of patrols.
                return "{\"code\":0,\"patrolList\":[]}";
            default:
                return "{\"code\":1,\"reason\":\"unknown endpoint " + endpoint + "\"}";
        }
        return "{\"code\":0}";
    }

    private static Map<String, String> readForm(InputStream in) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return form;
    }

    /** Runs on its own until killed: java -Dserver.keystore=target/server.jks ... server.SecurityServer */
    public static void main(String[] args) throws Exception {
        start();
        System.out.println("SecurityServer: listening on https://127.0.0.1:443" + PATH);
    }
}
