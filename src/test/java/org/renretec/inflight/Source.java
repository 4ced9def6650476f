/*
 * Serves one fixed playlist body over HTTP on a loopback port and records each request's headers,
 * with fetch reading any URL back as a string.
 */
package org.renretec.inflight;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * A media source on this machine for the playlist proxy to fetch: it answers BODY and keeps the
 * headers of the last request.
 */
final class Source {

  static final String BODY = "#EXTM3U\n#EXT-X-ENDLIST\n";

  private final HttpServer server;
  /**
   * Volatile because the server thread writes it and the test thread reads it; each request
   * overwrites it.
   */
  volatile Headers headers;

  Source() throws IOException {
    // Port 0 lets the system pick a free port, which url reads back.
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/", exchange -> {
      headers = exchange.getRequestHeaders();
      byte[] body = BODY.getBytes(StandardCharsets.UTF_8);
      exchange.sendResponseHeaders(200, body.length);
      exchange.getResponseBody().write(body);
      exchange.close();
    });
    server.start();
  }

  String url() {
    // The handler at / answers any path, so this path is only what the URL carries.
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/media/master";
  }

  void stop() {
    server.stop(0);
  }

  static String fetch(String url) throws IOException {
    try (InputStream in = new URL(url).openStream()) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }
}
