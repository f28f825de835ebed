// Stand-in for the ad SDK's servers (com.zennoza: RequestParams' promo-dialog and stats URLs, JoyAd's putstats).
package com.Welverex.ZombieCity.Stormfighters40052;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.zennoza.server.RequestParams;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A small HTTPS server on 127.0.0.1, reached as the JVM's HTTPS proxy (https.proxyHost/https.proxyPort):
 * a CONNECT opens a tunnel to it, so a request arrives for the SDK's own host. Its certificate is made
 * by keytool for the SDK's hosts and is the only one the JVM's HTTPS connections trust while it runs.
 * Its TLS is the JVM's own, so a test class that starts it turns Robolectric's Conscrypt off.
 * The promo-dialog URL is answered from the promo list given with promo(); every other request is
 * recorded in requests ("METHOD url body") and acknowledged with status 1.
 */
public class AdServer implements AutoCloseable {
	private static final String PASSWORD = "adserver";
	public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	private final List<String[]> promos = Collections.synchronizedList(new ArrayList<String[]>());
	private final long interval;
	private final HttpsServer server;
	private final ServerSocket proxy;

	/** Starts the server and points the JVM's HTTPS proxy at it; interval is the ms between dialogs. */
	public AdServer(long interval) throws Exception {
		this.interval = interval;
		SSLContext tls = tls();
		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		server.createContext("/", this::answer);
		server.start();
		HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
		proxy = new ServerSocket(0, 50, server.getAddress().getAddress());
		daemon(() -> {
			try {
				while (true) {
					Socket client = proxy.accept();
					daemon(() -> tunnel(client));
				}
			} catch (IOException closed) {
			}
		});
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
	}

	/** A key pair and certificate for the hosts of the SDK's URLs, trusted by the context it returns. */
	private static SSLContext tls() throws Exception {
		File store = File.createTempFile("adserver", ".p12");
		store.delete();
		store.deleteOnExit();
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
				"-alias", "adserver", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2", "-dname", "CN=adserver",
				"-ext", "SAN=dns:notify.example,dns:config.example",
				"-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", PASSWORD).redirectErrorStream(true).start();
		String said = new String(keytool.getInputStream().readAllBytes());
		if (keytool.waitFor() != 0) {
			throw new IOException("keytool failed: " + said);
		}
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(store)) {
			keys.load(in, PASSWORD.toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
		kmf.init(keys, PASSWORD.toCharArray());
		TrustManagerFactory tmf = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
		tmf.init(keys);
		SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
		tls.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
		return tls;
	}

	/** Answers the client's CONNECT and then carries the bytes both ways between it and the server. */
	private void tunnel(Socket client) {
		try (Socket c = client; Socket s = new Socket(server.getAddress().getAddress(), server.getAddress().getPort())) {
			InputStream in = c.getInputStream();
			for (int last = 0, b; last != 0x0d0a0d0a; last = (last << 8) | b) {
				if ((b = in.read()) < 0) {
					return;
				}
			}
			c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
			Thread back = daemon(() -> pump(s, c));
			pump(c, s);
			back.join();
		} catch (Exception e) {
		}
	}

	private static Thread daemon(Runnable run) {
		Thread t = new Thread(run);
		t.setDaemon(true);
		t.start();
		return t;
	}

	private static void pump(Socket from, Socket to) {
		try {
			from.getInputStream().transferTo(to.getOutputStream());
			to.shutdownOutput();
		} catch (IOException e) {
		}
	}

	public AdServer promo(String packageName, String title, String content) {
		promos.add(new String[] { packageName, title, content });
		return this;
	}

	private void answer(HttpExchange ex) throws IOException {
		String url = "https://" + ex.getRequestHeaders().getFirst("Host") + ex.getRequestURI();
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
		try {
			proxy.close();
		} catch (IOException e) {
		}
		System.setProperty("https.proxyPort", "9");
	}
}
