package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stub of the app's backend: answers by path whatever the host, on the ports the app's URLs use
 * (http 80 and 9004, https 443 with stubs/server/stub.p12). The JVM reaches it for every host the
 * code names through -Djdk.net.hosts.file=stubs/server/hosts and trusts it through
 * -Djavax.net.ssl.trustStore=stubs/server/stub.p12 (see surefire's argLine in pom.xml).
 * Tests call ensureStarted(); main() runs it standalone. Unknown paths get 404 and a line on stderr.
 * A host added to the hosts file for https also goes into the certificate; remake it with
 * keytool -genkeypair -keystore stubs/server/stub.p12 -storetype PKCS12 -storepass stubpass -alias stub
 * -keyalg RSA -validity 36500 -dname CN=stubserver -ext SAN=dns:HOST1,dns:HOST2,...
 */
public final class StubServer {
    /** Every area's routes; adding an area = one class + one line here. */
    static final Routes[] AREAS = {
            new FileRoutes(),
            new StartRoutes(),
            new NewsRoutes(),
            new ImeRoutes(),
            new UserRoutes(),
            new GovRoutes(),
            new MediaRoutes(),
            new ForumRoutes(),
            new BookRoutes(),
    };

    private static final class Route {
        final String pattern;
        final Pattern regex;
        final Routes.Handler handler;
        final int weight;

        Route(String pattern, Routes.Handler handler) {
            this.pattern = pattern;
            this.handler = handler;
            StringBuilder re = new StringBuilder("^(?:.*/)?");
            String[] bits = pattern.split("(?=\\*)|(?<=\\*)");
            for (int k = 0; k < bits.length; k++) {
                if (bits[k].equals("*") && k + 1 < bits.length && bits[k + 1].equals("*")) {
                    re.append("(.+)");
                    k++;
                } else if (bits[k].equals("*")) {
                    re.append("([^/]+?)");
                } else {
                    re.append(Pattern.quote(bits[k]));
                }
            }
            regex = Pattern.compile(re.append('$').toString());
            weight = pattern.replace("*", "").length();
        }
    }

    private static StubServer running;
    private final List<Route> routes = new ArrayList<>();
    private final List<HttpServer> servers = new ArrayList<>();

    private StubServer() {
        for (Routes area : AREAS) area.register(this);
        routes.sort((a, b) -> b.weight - a.weight);
    }

    /** Registers a handler for a path pattern (see Routes.register). */
    public void on(String pattern, Routes.Handler handler) {
        for (Route r : routes) {
            if (r.pattern.equals(pattern)) throw new IllegalStateException("stubserver: two handlers for " + pattern);
        }
        routes.add(new Route(pattern, handler));
    }

    /** Starts the server once per JVM (daemon threads); later calls return at once. */
    public static synchronized void ensureStarted() {
        ClassLoader app = ClassLoader.getSystemClassLoader();
        if (StubServer.class.getClassLoader() != app) {
            // Robolectric's sandbox loads an instrumented copy of this class (with a fake clock):
            // run the JVM class path's copy instead, so there is one server and one Store per JVM.
            try {
                Class.forName(StubServer.class.getName(), true, app).getMethod("ensureStarted").invoke(null);
                return;
            } catch (ClassNotFoundException e) {
                // not on the JVM's class path: this copy serves
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        if (running != null) return;
        StubServer s = new StubServer();
        // Another JVM (another checkout's tests) may hold the ports for a while: wait for them.
        for (int tries = Integer.getInteger("stubserver.bindTries", 180); ; tries--) {
            try {
                s.bind();
                break;
            } catch (BindException e) {
                s.stop();
                if (tries <= 0) throw new IllegalStateException("stubserver: ports busy", e);
                System.err.println("stubserver: ports busy (" + e.getMessage() + "), waiting");
                sleep(1000);
            } catch (Exception e) {
                s.stop();
                throw new IllegalStateException("stubserver: cannot start", e);
            }
        }
        running = s;
    }

    public static void main(String[] args) throws InterruptedException {
        ensureStarted();
        System.err.println("stubserver: listening; data in " + Store.dataDir().getAbsolutePath());
        Thread.currentThread().join();
    }

    private void bind() throws Exception {
        ExecutorService one = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        for (String port : System.getProperty("stubserver.http", "80,9004").split(",")) {
            servers.add(HttpServer.create(new InetSocketAddress(Integer.parseInt(port.trim())), 50));
        }
        SSLContext tls = tls();
        for (String port : System.getProperty("stubserver.https", "443").split(",")) {
            HttpsServer https = HttpsServer.create(new InetSocketAddress(Integer.parseInt(port.trim())), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
            servers.add(https);
        }
        // The servers' dispatcher threads take their daemon flag from the thread that starts them.
        Thread starter = new Thread(() -> {
            for (HttpServer server : servers) {
                server.setExecutor(one);
                server.createContext("/", this::handle);
                server.start();
            }
        });
        starter.setDaemon(true);
        starter.start();
        starter.join();
    }

    private void stop() {
        for (HttpServer server : servers) server.stop(0);
        servers.clear();
    }

    private static SSLContext tls() throws Exception {
        String file = System.getProperty("stubserver.keystore", "stubs/server/stub.p12");
        char[] pass = "stubpass".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private void handle(HttpExchange ex) {
        Reply reply;
        String where = ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Host") + ex.getRequestURI();
        try {
            Req req = new Req(ex);
            reply = null;
            for (Route r : routes) {
                Matcher m = r.regex.matcher(req.path);
                if (!m.matches()) continue;
                for (int g = 1; g <= m.groupCount(); g++) req.vars.add(m.group(g));
                reply = r.handler.handle(req);
                break;
            }
            if (reply == null) {
                System.err.println("stubserver: 404 " + where);
                reply = Reply.status(404, "no stub for " + req.path);
            } else if (Boolean.getBoolean("stubserver.verbose")) {
                System.err.println("stubserver: " + reply.status + " " + where);
            }
        } catch (Exception e) {
            System.err.println("stubserver: 500 " + where);
            e.printStackTrace();
            reply = Reply.status(500, String.valueOf(e));
        }
        try (OutputStream out = ex.getResponseBody()) {
            ex.getResponseHeaders().set("Content-Type", reply.type);
            ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            out.write(reply.body);
        } catch (Exception e) {
            System.err.println("stubserver: reply failed for " + where + ": " + e);
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
