// Stand-in for the ad SDK's servers (com.zennoza: RequestParams' promo-dialog and stats URLs, JoyAd's putstats).
package com.Welverex.ZombieCity.Stormfighters40052;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zennoza.server.RequestParams;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A small HTTP server on 127.0.0.1, reached as the JVM's HTTP proxy (http.proxyHost/http.proxyPort),
 * so a request arrives with the SDK's own absolute URL. The promo-dialog URL is answered from the
 * promo list given with promo(); every other request is recorded in requests ("METHOD url body")
 * and acknowledged with status 1.
 */
public class AdServer implements AutoCloseable {
	public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	private final List<String[]> promos = Collections.synchronizedList(new ArrayList<String[]>());
	private final long interval;
	private final HttpServer server;

	/** Starts the server and points the JVM's HTTP proxy at it; interval is the ms between dialogs. */
	public AdServer(long interval) throws IOException {
		this.interval = interval;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::answer);
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	public AdServer promo(String packageName, String title, String content) {
		promos.add(new String[] { packageName, title, content });
		return this;
	}

	private void answer(HttpExchange ex) throws IOException {
		String url = ex.getRequestURI().toString();
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String reply;
		try {
			if (url.equals(RequestParams.REQUEST_AD_DIALOG_URL)) {
				JSONArray list = new JSONArray();
				for (String[] p : promos) {
					list.put(new JSONObject().put("packageName", p[0]).put("title", p[1]).put("content", p[2]));
				}
				// AdDialog reads the list under the key "".
				reply = new JSONObject().put("show", true).put("interval", interval).put("", list).toString();
			} else {
				requests.add(ex.getRequestMethod() + " " + url + " " + body);
				reply = new JSONObject().put("status", 1).toString();
			}
		} catch (Exception e) {
			throw new IOException(e);
		}
		byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
		ex.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** Stops the server and points the proxy back at the closed port. */
	@Override
	public void close() {
		server.stop(0);
		System.setProperty("http.proxyPort", "9");
	}
}
