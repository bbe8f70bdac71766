// Stand-in for the web sites the app reads: an HTTP proxy on 127.0.0.1 that answers each
// request for http://host/path with the file <folder>/<host>/<path>.
package sites;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

/**
 * A plain socket server rather than com.sun.net.httpserver: that server finds no handler for a
 * request with an empty path ("GET http://host HTTP/1.1", which Jsoup.connect("http://host")
 * sends) and answers 404 itself. Every response closes its connection.
 */
public class SiteServer {

    private final File folder;
    private final int requestedPort;
    private ServerSocket serverSocket;

    /** port 0 takes a free port. */
    public SiteServer(File folder, int port) {
        this.folder = folder;
        this.requestedPort = port;
    }

    /** Starts serving and points http.proxyHost and http.proxyPort at this server. */
    public void start() {
        try {
            serverSocket = new ServerSocket(requestedPort, 50, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                acceptLoop();
            }
        }, "SiteServer").start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        System.clearProperty("http.nonProxyHosts");
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    public void stop() {
        try {
            serverSocket.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void acceptLoop() {
        while (true) {
            final Socket connection;
            try {
                connection = serverSocket.accept();
            } catch (IOException e) {
                return; // closed by stop()
            }
            Thread answer = new Thread(new Runnable() {
                @Override
                public void run() {
                    answer(connection);
                }
            });
            answer.setDaemon(true);
            answer.start();
        }
    }

    private void answer(Socket connection) {
        try (Socket socket = connection) {
            BufferedReader in = new BufferedReader(
                    new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
            // The method in the request line is never checked, so a HEAD request gets the full
            // file just as a GET does, unlike a standard HTTP server, which sends no body for
            // HEAD.
            String[] requestLine = in.readLine().split(" ");
            String hostHeader = "";
            for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                if (line.regionMatches(true, 0, "Host:", 0, 5)) {
                    hostHeader = line.substring(5).trim().replaceFirst(":\\d+$", "");
                }
            }
            URI uri = new URI(requestLine[1]);
            String host = uri.getHost() != null ? uri.getHost() : hostHeader;
            String path = uri.getPath() == null ? "" : uri.getPath();
            if (path.isEmpty() || path.endsWith("/")) {
                path += "index.htm";
            }
            File file = new File(new File(folder, host), path);
            OutputStream out = socket.getOutputStream();
            if (!file.isFile()) {
                out.write(("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n")
                        .getBytes(StandardCharsets.ISO_8859_1));
            } else {
                byte[] body = Files.readAllBytes(file.toPath());
                out.write(("HTTP/1.1 200 OK\r\nContent-Type: " + contentType(file.getName())
                        + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n")
                        .getBytes(StandardCharsets.ISO_8859_1));
                out.write(body);
            }
            out.flush();
        } catch (IOException | URISyntaxException | RuntimeException e) {
            // A broken request: the connection is closed unanswered.
        }
    }

    private static String contentType(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".htm") || lower.endsWith(".html")) {
            return "text/html; charset=utf-8";
        } else if (lower.endsWith(".json")) {
            return "application/json; charset=utf-8";
        } else if (lower.endsWith(".xml")) {
            return "application/xml; charset=utf-8";
        } else if (lower.endsWith(".pdf")) {
            return "application/pdf";
        }
        return "application/octet-stream";
    }

    /** Arguments: folder, port. Serves until the process is killed. */
    public static void main(String[] args) {
        SiteServer server = new SiteServer(new File(args[0]), Integer.parseInt(args[1]));
        server.start();
        System.out.println("Serving " + args[0] + " on 127.0.0.1:" + server.port());
    }
}
