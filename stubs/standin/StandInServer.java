package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the two servers the app downloads pet packs from, which cannot be had here, serving
 * a folder of packs on this machine:
 * - the file host, http://downloads.example/files/PATH on port 80: the file at PATH in the folder,
 * from the byte a "Range: bytes=N-" header asks for (206);
 * - the link resolver, https://resolver.example/api/lz.php?url=SHARE_LINK on port 443: answers
 * {"downUrl": URL}, the file host's URL of the file that shares.properties in the folder names for
 * the link's last path segment, or an empty downUrl when there is none.
 * The JVM is pointed at it by settings alone (a hosts file and a key/trust store: see README.md).
 * Run: java -Djavax.net.ssl.keyStore=STORE -Djavax.net.ssl.keyStorePassword=PW -cp target/classes
 * standin.StandInServer FOLDER
 */
public class StandInServer {
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-");
    private final File folder;
    private final HttpServer files;
    private final HttpsServer resolver;

    public StandInServer(File folder) throws IOException, GeneralSecurityException {
        this.folder = folder;
        files = HttpServer.create(new InetSocketAddress(80), 0);
        files.createContext("/files/", this::serveFile);
        resolver = HttpsServer.create(new InetSocketAddress(443), 0);
        resolver.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        resolver.createContext("/api/lz.php", this::resolve);
        files.start();
        resolver.start();
    }

    // From the key store that javax.net.ssl.keyStore names, for the first TLS provider (under Robolectric,
    // Conscrypt, whose default context has no keys).
    public static SSLContext sslContext() throws GeneralSecurityException, IOException {
        char[] password = System.getProperty("javax.net.ssl.keyStorePassword").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.keyStore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, password);
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(keyManagers.getKeyManagers(), null, null);
        return sslContext;
    }

    public void stop() {
        files.stop(0);
        resolver.stop(0);
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        File file = new File(folder, exchange.getRequestURI().getPath().substring("/files/".length()));
        if (!file.isFile() || !file.getCanonicalPath().startsWith(folder.getCanonicalPath())) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        long start = 0;
        String range = exchange.getRequestHeaders().getFirst("Range");
        Matcher matcher = range == null ? null : RANGE.matcher(range);
        if (matcher != null && matcher.matches()) {
            start = Long.parseLong(matcher.group(1));
        }
        long length = file.length() - start;
        if (length < 0) {
            exchange.getResponseHeaders().set("Content-Range", "bytes */" + file.length());
            exchange.sendResponseHeaders(416, -1);
            exchange.close();
            return;
        }
        if (range != null) {
            exchange.getResponseHeaders().set("Content-Range",
                    "bytes " + start + "-" + (file.length() - 1) + "/" + file.length());
        }
        exchange.sendResponseHeaders(range != null ? 206 : 200, length == 0 ? -1 : length);
        try (RandomAccessFile in = new RandomAccessFile(file, "r"); OutputStream out = exchange.getResponseBody()) {
            in.seek(start);
            byte[] buffer = new byte[8192];
            for (int len; (len = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, len);
            }
        }
    }

    private void resolve(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String link = query == null || !query.startsWith("url=") ? ""
                : URLDecoder.decode(query.substring(4), StandardCharsets.UTF_8.name());
        Properties shares = new Properties();
        File sharesFile = new File(folder, "shares.properties");
        if (sharesFile.isFile()) {
            try (InputStream in = new FileInputStream(sharesFile)) {
                shares.load(in);
            }
        }
        String path = shares.getProperty(link.substring(link.lastIndexOf('/') + 1));
        String downUrl = path != null && new File(folder, path).isFile() ? "http://downloads.example/files/" + path : "";
        byte[] body = ("{\"downUrl\": \"" + downUrl + "\"}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws Exception {
        new StandInServer(new File(args[0]));
        System.out.println("stand-in server on ports 80 and 443, serving " + args[0]);
    }
}
