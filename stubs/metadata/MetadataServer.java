// Stand-in for the in-flight metadata server that Util asks (not to be had): serves a catalog file on 127.0.0.1.
package metadata;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers the metadata paths that Media asks from a catalog: a JSON object whose keys are the
 * media types and whose values are arrays of entries with the model's field names.
 */
public final class MetadataServer {

  private static final String PREFIX = "/api/metadata/";

  private final JSONObject catalog;
  private HttpServer server;

  public MetadataServer(File catalogFile) throws IOException, JSONException {
    catalog = new JSONObject(new String(Files.readAllBytes(catalogFile.toPath()), StandardCharsets.UTF_8));
  }

  /** Starts the server on a free port and returns its base URL, for Media.setBaseUrl. */
  public String start() throws IOException {
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/", this::serve);
    server.start();
    return "http://127.0.0.1:" + server.getAddress().getPort();
  }

  public void stop() {
    server.stop(0);
  }

  private void serve(HttpExchange exchange) throws IOException {
    String answer = null;
    try {
      answer = answer(exchange.getRequestURI().getPath());
    } catch (JSONException e) {
      // a malformed entry answers as not found
    }
    byte[] body = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
    exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }

  /** The body for a decoded path, or null for 404. */
  private String answer(String path) throws JSONException {
    if (!path.startsWith(PREFIX)) {
      return null;
    }
    String[] parts = path.substring(PREFIX.length()).split("/", -1);
    if (parts.length == 1 && parts[0].equals("getMediaTypes")) {
      JSONArray types = catalog.names();
      return types == null ? "[]" : types.toString();
    }
    if (parts.length == 4 && parts[0].equals("getMediaUrl") && parts[2].equals("title")) {
      JSONObject entry = find(parts[1], "title", parts[3]);
      return entry == null ? null : entry.optString("ms3Url", null);
    }
    JSONArray entries = catalog.optJSONArray(parts[0]);
    if (entries == null) {
      return null;
    }
    if (parts.length == 1) {
      return entries.toString();
    }
    if (parts.length == 3 && (parts[1].equals("title") || parts[1].equals("id"))) {
      JSONObject entry = find(parts[0], parts[1].equals("id") ? "_id" : "title", parts[2]);
      return entry == null ? null : entry.toString();
    }
    return null;
  }

  private JSONObject find(String type, String field, String value) throws JSONException {
    JSONArray entries = catalog.optJSONArray(type);
    for (int i = 0; entries != null && i < entries.length(); i++) {
      JSONObject entry = entries.getJSONObject(i);
      if (value.equals(entry.optString(field, null))) {
        return entry;
      }
    }
    return null;
  }
}
