package assetserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stands in for the game's asset server (HttpHelper.S3SITE): serves the files of a folder over
 * HTTP on 127.0.0.1, 404 for any other path.
 */
public class AssetServer {
    /**
     * Serves folder on the given port (0 for a free one) until stopped.
     */
    public static HttpServer start(int port, final File folder) throws IOException {
        final String root = folder.getCanonicalPath() + File.separator;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            File file = new File(folder, exchange.getRequestURI().getPath()).getCanonicalFile();
            if (file.isFile() && file.getPath().startsWith(root)) {
                exchange.sendResponseHeaders(200, file.length());
                try (OutputStream out = exchange.getResponseBody()) {
                    Files.copy(file.toPath(), out);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    /**
     * Arguments: port (0 for a free one), then the folder (default stubs/assetserver/files).
     */
    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : "stubs/assetserver/files"));
        System.out.println("Serving on http://127.0.0.1:" + server.getAddress().getPort());
    }
}
