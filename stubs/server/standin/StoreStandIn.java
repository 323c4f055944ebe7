/*
 * Stand-in for the app store's web page, which cannot be had here. A plain server reached through
 * the JVM's HTTPS proxy setting (https.proxyHost/https.proxyPort): it accepts CONNECT, answers
 * over TLS with a certificate made at build time (target/store-stand-in.p12, trusted by the test
 * run), and serves, for this app's id only, a details page whose version the app's selector finds.
 * Any other page or id: 404, not found.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Runs a loopback listener whose accept thread hands each connection to its own daemon worker; the
 * worker reads the CONNECT head, replies 200, then wraps that same socket in server-side TLS and
 * reads the tunnelled request line, taking the path and the last id query parameter to choose
 * between the version page and a 404. Construction loads the PKCS12 keystore and starts listening,
 * so start must come before any request, and stop closes the listener, which ends the accept loop.
 */
public class StoreStandIn {
    private final ServerSocket server;
    private final SSLSocketFactory tls;
    private final String appId;
    private final String version;

    private StoreStandIn(int port, Path keystore, String password, String appId, String version) throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keystore)) {
            keys.load(in, password.toCharArray());
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, password.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        tls = context.getSocketFactory();
        this.appId = appId;
        this.version = version;
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::acceptLoop, "store-stand-in");
        accept.setDaemon(true);
        accept.start();
    }

    /** Serves the given version as the latest of appId. */
    public static StoreStandIn start(int port, Path keystore, String password, String appId, String version)
            throws Exception {
        return new StoreStandIn(port, keystore, password, appId, version);
    }

    public void stop() throws IOException {
        server.close();
    }

    /** java standin.StoreStandIn [port [keystore [version]]] */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18766;
        Path keystore = Paths.get(args.length > 1 ? args[1] : "target/store-stand-in.p12");
        String version = args.length > 2 ? args[2] : "2.0";
        start(port, keystore, "changeit", "zenvarex.payeeregistrations", version);
        System.out.println("Store stand-in (HTTPS proxy) on 127.0.0.1:" + port + ", latest version " + version);
        Thread.currentThread().join();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread worker = new Thread(() -> serve(socket), "store-stand-in-client");
                worker.setDaemon(true);
                worker.start();
            } catch (IOException e) {
                // closed
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket plain = socket) {
            String connect = readHead(plain.getInputStream());
            OutputStream out = plain.getOutputStream();
            if (!connect.startsWith("CONNECT ")) {
                out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
                        .getBytes(StandardCharsets.US_ASCII));
                return;
            }
            // The host named in CONNECT is ignored and no onward connection is made, unlike a real
            // HTTPS proxy, which tunnels to that host.
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();
            try (SSLSocket secure = (SSLSocket) tls.createSocket(plain, null, plain.getPort(), true)) {
                secure.setUseClientMode(false);
                String request = readHead(secure.getInputStream());
                String target = request.split(" ")[1];
                int query = target.indexOf('?');
                String path = query < 0 ? target : target.substring(0, query);
                String id = null;
                for (String pair : (query < 0 ? "" : target.substring(query + 1)).split("&")) {
                    if (pair.startsWith("id=")) {
                        id = URLDecoder.decode(pair.substring(3), StandardCharsets.UTF_8);
                    }
                }
                boolean found = "/store/apps/details".equals(path) && appId.equals(id);
                byte[] body = (found ? page() : "<html><body>not found</body></html>").getBytes(StandardCharsets.UTF_8);
                OutputStream answer = secure.getOutputStream();
                answer.write(((found ? "HTTP/1.1 200 OK" : "HTTP/1.1 404 Not Found")
                        + "\r\nContent-Type: text/html; charset=utf-8\r\nContent-Length: " + body.length
                        + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                answer.write(body);
                answer.flush();
            }
        } catch (Exception e) {
            // the client went away
        }
    }

    private String page() {
        return "<html><body><div>"
                + row("Updated", "1 December 2026") + row("Size", "4.2M") + row("Installs", "1,000+")
                + row("Current Version", version)
                + "</div></body></html>";
    }

    private static String row(String label, String value) {
        return "<div class=\"hAyfc\"><span>" + label + "</span><span><div><span>" + value + "</span></div></span></div>";
    }

    /** Reads a request line and its headers, byte by byte, and returns the request line. */
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int lastFour = 0;
        int b;
        while ((b = in.read()) >= 0) {
            head.write(b);
            lastFour = (lastFour << 8) | b;
            if (lastFour == 0x0D0A0D0A) {
                break;
            }
        }
        String text = head.toString(StandardCharsets.US_ASCII);
        return text.contains("\r\n") ? text.substring(0, text.indexOf("\r\n")) : text;
    }
}
