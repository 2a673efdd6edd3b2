// Stand-in for the app's back end: an HTTP server on a loopback port, routing the app's paths to Api.
package com.jalnolor.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

public final class StubServer {
    /** Literal paths of the app's Retrofit services, by the handler name they go to; the rest of the path is passed on. */
    private static final String[][] ROUTES = {
        {"/isystem/provider/provider.php", "profile"}, {"/isystem/provider/provDemographics.php", "demographics"},
        {"/isystem/OPS/upload.php", "upload"}, {"/document", "document"},
        {"/mobilescreenservice/recommendation-carousel-item", "carousel"}, {"/analytics/shifts", "analytics_shifts"},
        {"/shift/block/staff", "block_staff"}, {"/shift/block", "block"},
        {"/shift/flexible/contracts/provider", "contracts"},
        {"/shift/flexible-contract-assignment/flexible-contract-id", "contract_interest"},
        {"/qscore/api", "qscore"}, {"/provider/emergency-contact", "emergency_contact"},
        {"/provider/specialty-type", "specialty_types"}, {"/provider/specialty/userId", "specialties"},
        {"/provider/feature", "feature"}, {"/api", ""}};
    /** Calls answered without a token: the log-in itself, the version check on the log-in screen, the password reset and the notification prompt shown before log in. */
    private static final List<String> OPEN = List.of("jwt_login", "app_version", "forgot_password", "reset_password", "push_notification");

    private final HttpServer http;
    private final Store store;
    private final Api api;

    private StubServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        this.api = new Api(store);
    }

    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StubServer s = new StubServer(http, Store.load());
        http.createContext("/", s::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    public Store store() { return store; }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stub server on http://127.0.0.1:" + s.port());
    }

    private void serve(HttpExchange ex) throws IOException {
        Api.Reply reply;
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+$", "");
            String name = null;
            List<String> args = List.of();
            for (String[] r : ROUTES)
                if (path.equals(r[0]) || path.startsWith(r[0] + "/")) {
                    List<String> rest = Arrays.asList(path.substring(r[0].length()).replaceFirst("^/", "").split("/"));
                    if (rest.size() == 1 && rest.get(0).isEmpty()) rest = List.of();
                    if (r[1].isEmpty()) {
                        if (rest.isEmpty()) break;
                        name = rest.get(0).toLowerCase();
                        rest = rest.subList(1, rest.size());
                    } else name = r[1];
                    args = rest;
                    break;
                }
            Req req = new Req(ex);
            if (name == null) reply = Api.Reply.of(404, Api.msg(404, "Unknown path " + path));
            else if (!OPEN.contains(name) && !store.authorized(req.token)) reply = Api.Reply.of(401, Api.msg(401, "Not logged in"));
            else synchronized (store) {
                reply = api.call(name, args, req);
            }
        } catch (IllegalArgumentException e) {
            reply = Api.Reply.of(200, Api.msg(400, e.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Api.Reply.of(500, Api.msg(500, String.valueOf(e)));
        }
        byte[] out = reply.body() == null ? new byte[0] : reply.body().toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // No kept-alive connection outlives the exchange, so a call after stop() is refused at once.
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(reply.status(), reply.status() == 204 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
