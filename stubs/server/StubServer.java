/*
 * Stand-in for the SDK's server (api.example) and the payment server (www.gamepay.example), which
 * can't be had here. Serves both over HTTPS on 127.0.0.1, port 443, and computes each answer from
 * the posted JSON; a missing required value gets 400 with a message.
 * Usage: java -cp <test classpath> StubServer <keystore.p12> <password>
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.Base64;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONException;
import org.json.JSONObject;

public class StubServer {

	interface Answer {
		JSONObject answer(JSONObject request) throws Exception;
	}

	private static PrivateKey signingKey;

	public static void main(String[] args) throws Exception {
		InetAddress local = InetAddress.getByName("127.0.0.1");
		char[] password = args[1].toCharArray();
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(args[0])) {
			keyStore.load(in, password);
		}
		signingKey = (PrivateKey) keyStore.getKey(keyStore.aliases().nextElement(), password);
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keyStore, password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(keyManagers.getKeyManagers(), null, null);
		HttpsServer server = HttpsServer.create(new InetSocketAddress(local, 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/api/lyzh/init", exchange -> serve(exchange, StubServer::activate));
		server.createContext("/api/lyzh/verify_session_id", exchange -> serve(exchange, StubServer::verifySession));
		server.createContext("/api/lyzh/get_order_id", exchange -> serve(exchange, StubServer::order));
		server.createContext("/payment/alipay_cash", exchange -> serve(exchange, StubServer::alipayOrder));
		server.start();
	}

	/** Device id derived from the device fields and the game. */
	static JSONObject activate(JSONObject request) throws JSONException {
		required(request, "channel_label");
		String device = request.optString("imsi") + "|" + request.optString("imei") + "|"
				+ request.optString("mac") + "|" + request.optString("gameId");
		String deviceId = UUID.nameUUIDFromBytes(device.getBytes(StandardCharsets.UTF_8)).toString();
		return new JSONObject().put("device_id", deviceId);
	}

	static JSONObject verifySession(JSONObject request) throws JSONException {
		String account = required(request, "channel_label") + "_" + required(request, "user_id");
		required(request, "token");
		return new JSONObject().put("login_account", account).put("session_id", UUID.randomUUID().toString());
	}

	static JSONObject order(JSONObject request) throws JSONException {
		required(request, "user_id");
		positive(request, "amount");
		return new JSONObject().put("order_id", newOrderId());
	}

	/** Alipay's order string for the posted order, signed SHA256withRSA with the server's key. */
	static JSONObject alipayOrder(JSONObject request) throws Exception {
		String orderInfo = "out_trade_no=\"" + newOrderId() + "\"&payway=\"" + required(request, "payway")
				+ "\"&subject=\"" + request.optString("coin_name") + "\"&total_fee=\""
				+ positive(request, "total_fee") + "\"&ratio=\"" + request.optInt("ratio") + "\"";
		Signature signature = Signature.getInstance("SHA256withRSA");
		signature.initSign(signingKey);
		signature.update(orderInfo.getBytes(StandardCharsets.UTF_8));
		String sign = Base64.getEncoder().encodeToString(signature.sign());
		return new JSONObject().put("order_info", orderInfo).put("sign", sign).put("sign_type", "RSA2");
	}

	private static String newOrderId() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	private static String required(JSONObject request, String key) {
		String value = request.optString(key);
		if (value.isEmpty()) {
			throw new IllegalArgumentException("missing " + key);
		}
		return value;
	}

	private static int positive(JSONObject request, String key) {
		int value = request.optInt(key);
		if (value <= 0) {
			throw new IllegalArgumentException(key + " must be positive");
		}
		return value;
	}

	private static void serve(HttpExchange exchange, Answer handler) throws IOException {
		int status = 200;
		String body;
		try {
			String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			body = handler.answer(new JSONObject(request)).toString();
		} catch (IllegalArgumentException | JSONException e) {
			status = 400;
			body = e.getMessage();
		} catch (Exception e) {
			status = 500;
			body = e.toString();
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type",
				(status == 200 ? "application/json" : "text/plain") + "; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
