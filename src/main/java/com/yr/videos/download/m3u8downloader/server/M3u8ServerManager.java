package com.yr.videos.download.m3u8downloader.server;

import android.content.Context;
import android.net.Uri;

import com.yr.videos.ErrorReporter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small HTTP server on 127.0.0.1 that serves downloaded files, so the player can play a
 * downloaded HLS episode: the address of a file is the server's address followed by the file's
 * absolute path (getUrl), and the playlist's relative segment names resolve beside it. GET and
 * HEAD only; each answer closes its connection.
 */
public final class M3u8ServerManager {

    private static final Charset ASCII = Charset.forName("US-ASCII");

    private static ServerSocket server;
    private static ExecutorService workers;

    private M3u8ServerManager() {
    }

    /** Starts the server on a free port, unless it is running. */
    public static synchronized void start(Context context) {
        if (server != null) return;
        try {
            // Port 0 lets the system pick any free port, and getUrl reads the real one back.
            // Binding to loopback means only this device can connect. The backlog holds up to 16
            // waiting connections.
            server = new ServerSocket(0, 16, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            ErrorReporter.report(e);
            return;
        }
        // Daemon threads, so neither the accept loop nor an open connection keeps the process
        // alive.
        workers = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "M3u8Server");
            thread.setDaemon(true);
            return thread;
        });
        // The loop is handed this socket, not the field. After reset nulls the field, the old loop
        // still ends when its own socket closes.
        final ServerSocket socket = server;
        workers.execute(() -> accept(socket));
    }

    /** Stops the server. */
    public static synchronized void reset() {
        if (server == null) return;
        try {
            server.close();
        } catch (IOException ignored) {
        }
        workers.shutdownNow();
        server = null;
        workers = null;
    }

    /**
     * @return the address of a local file on the server, or null while it is stopped
     */
    public static synchronized String getUrl(String path) {
        if (server == null) return null;
        // Slashes are kept and everything else is encoded, so "/data/a b/x.m3u8" becomes
        // "/data/a%20b/x.m3u8". serve decodes it back to the path.
        return "http://127.0.0.1:" + server.getLocalPort() + Uri.encode(new File(path).getAbsolutePath(), "/");
    }

    private static void accept(ServerSocket socket) {
        while (!socket.isClosed()) {
            try {
                final Socket client = socket.accept();
                // workers is read once, because reset may null it between accept and execute. A
                // connection that arrives after reset is closed unanswered.
                ExecutorService pool = workers;
                if (pool == null) {
                    client.close();
                } else {
                    pool.execute(() -> serve(client));
                }
            } catch (Exception e) {
                // closed by reset
            }
        }
    }

    private static void serve(Socket client) {
        try (Socket socket = client) {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), ASCII));
            String requestLine = in.readLine();
            if (requestLine == null) return;
            String line;
            // The headers are read up to the blank line before any answer is written. Their
            // content is ignored.
            while ((line = in.readLine()) != null && !line.isEmpty()) {
                // headers are not needed
            }
            // "GET /a%20b/x.ts HTTP/1.1" splits into method, path and version. Because getUrl
            // encodes spaces, the path holds none.
            String[] parts = requestLine.split(" ");
            OutputStream out = socket.getOutputStream();
            if (parts.length < 2 || !("GET".equals(parts[0]) || "HEAD".equals(parts[0]))) {
                out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(ASCII));
                return;
            }
            String path = parts[1];
            int query = path.indexOf('?');
            // The query is dropped before decoding, so a file is found by its path alone.
            if (query >= 0) path = path.substring(0, query);
            File file = new File(Uri.decode(path));
            // Only the downloaded media (playlists, segments, videos) are served.
            if (!file.isFile() || contentType(file.getName()).equals("application/octet-stream")) {
                out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(ASCII));
                return;
            }
            // HEAD gets the same Content-Length as GET, but no body follows.
            out.write(("HTTP/1.1 200 OK\r\nContent-Type: " + contentType(file.getName())
                    + "\r\nContent-Length: " + file.length() + "\r\nConnection: close\r\n\r\n").getBytes(ASCII));
            if ("GET".equals(parts[0])) {
                try (InputStream body = new FileInputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = body.read(buffer)) != -1) out.write(buffer, 0, read);
                }
            }
            out.flush();
        } catch (IOException ignored) {
            // the player went away
        }
    }

    /**
     * The suffix match is case-sensitive. Any other name gives octet-stream, which serve answers
     * with 404.
     */
    private static String contentType(String name) {
        if (name.endsWith(".m3u8")) return "application/vnd.apple.mpegurl";
        if (name.endsWith(".ts")) return "video/mp2t";
        if (name.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }
}
