// Stand-in for the Intertrust Wasabi SDK (not served anywhere): only the members that this project calls.
// The proxy passes the source through as it is; it decrypts nothing.
package com.intertrust.wasabi.media;

import com.intertrust.wasabi.ErrorCodeException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.AbstractMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A local HTTP proxy that serves each source given to makeUrl at a loopback URL of its own.
 */
public final class PlaylistProxy {

  public enum MediaSourceType { HLS, DASH }

  public static class MediaSourceParams {
    public String sourceContentType;
    /** "Name: value" lines, sent as request headers toward the source. */
    public String extraContentAccessHttpHeaders;
    public String language;
  }

  private final List<Map.Entry<String, MediaSourceParams>> sources = new CopyOnWriteArrayList<>();
  private HttpServer server;

  public void start() throws ErrorCodeException {
    try {
      server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    } catch (IOException e) {
      throw new ErrorCodeException(e.toString());
    }
    server.createContext("/", this::serve);
    server.start();
  }

  public String makeUrl(String url, MediaSourceType type, MediaSourceParams sourceParams) throws ErrorCodeException {
    if (server == null) {
      throw new ErrorCodeException("The proxy is not started");
    }
    sources.add(new AbstractMap.SimpleImmutableEntry<>(url, sourceParams));
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + (sources.size() - 1) + "/"
        + type.name().toLowerCase();
  }

  private void serve(HttpExchange exchange) throws IOException {
    try {
      int index = Integer.parseInt(exchange.getRequestURI().getPath().split("/")[1]);
      MediaSourceParams sourceParams = sources.get(index).getValue();
      HttpURLConnection connection = (HttpURLConnection) new URL(sources.get(index).getKey()).openConnection();
      if (sourceParams.extraContentAccessHttpHeaders != null) {
        for (String line : sourceParams.extraContentAccessHttpHeaders.split("\r?\n")) {
          String[] header = line.split(":", 2);
          connection.setRequestProperty(header[0].trim(), header[1].trim());
        }
      }
      if (sourceParams.language != null) {
        connection.setRequestProperty("Accept-Language", sourceParams.language);
      }
      byte[] body;
      try (InputStream in = connection.getInputStream()) {
        body = in.readAllBytes();
      }
      String type = sourceParams.sourceContentType != null
          ? sourceParams.sourceContentType : connection.getContentType();
      if (type != null) {
        exchange.getResponseHeaders().set("Content-Type", type);
      }
      exchange.sendResponseHeaders(200, body.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(body);
      }
    } catch (IOException | RuntimeException e) {
      exchange.sendResponseHeaders(502, -1);
    } finally {
      exchange.close();
    }
  }
}
