package standin.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralmeto.android.fishfarm2.net.ServerConfig;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The stand-in server answers the exchanges the game sends, signed as net/ServerResponse checks.
 */
public class GameServerTest {
	private int port;
	private final String app = ServerConfig.getAppId();

	@Before
	public void setUp() throws Exception {
		GameServer.clear();
		port = GameServer.start(0);
	}

	@After
	public void tearDown() {
		GameServer.stop();
	}

	@Test
	public void publishedTankIsSeenByFriend() throws Exception {
		call("POST", "/REST/blob/app/" + app + "/type/pubaqua/user/me/additional/2", "TANK".getBytes(), false);
		JSONObject meta = call("GET", "/REST/blobs/app/" + app + "/type/pubaqua/user/friend,me/metadata", null, false);
		JSONObject record = meta.getJSONArray("results").getJSONObject(0);
		assertEquals("me", record.getString("identifier2"));
		assertEquals("2", record.getString("identifier3"));
		JSONObject tanks = call("GET", "/REST/blobs/app/" + app + "/type/pubaqua/user/me", null, false);
		assertEquals("TANK", new String(Base64.getDecoder().decode(
				tanks.getJSONArray("results").getJSONObject(0).getString("data")), StandardCharsets.UTF_8));
	}

	@Test
	public void giftArrivesOnceAndWaitsForCooldown() throws Exception {
		String send = "/REST/blob/special/app/" + app + "/type/gift/user/me/additional/you/additional2/1/leastPrimaryTimespanForSameUserAndAdditional/86400";
		assertEquals("1", call("POST", send, "GIFT".getBytes(), false).getString("operation_result"));
		assertEquals("0", call("POST", send, "GIFT".getBytes(), false).getString("operation_result"));
		JSONObject max = call("GET", "/REST/blobs/special/app/" + app + "/type/gift/user/me/additional/you,other/primaryDate/max", null, false);
		assertEquals(1, max.getJSONArray("results").length());
		String inbox = "/REST/blobs/app/" + app + "/type/gift/additional/you/secondaryDateIsNull";
		JSONArray gifts = call("GET", inbox, null, false).getJSONArray("results");
		assertEquals(1, gifts.length());
		assertEquals("me", gifts.getJSONObject(0).getString("identifier2"));
		String key = gifts.getJSONObject(0).getString("key");
		call("POST", "/REST/blobs/special/app/" + app + "/type/gift/key/" + key + "/updateSecondaryDate", new byte[0], false);
		assertEquals(0, call("GET", inbox, null, false).getJSONArray("results").length());
		GameServer.advanceClock(86401);
		assertEquals("1", call("POST", send, "GIFT".getBytes(), false).getString("operation_result"));
	}

	@Test
	public void backupRestoresSameBytes() throws Exception {
		String path = "/REST/blobs/app/" + app + "/type/backup/user/device 1";
		assertEquals(0, call("GET", path, null, false).getJSONArray("results").length());
		call("POST", "/REST/blob/app/" + app + "/type/backup/user/device 1", new byte[] { 1, 2, 3 }, false);
		JSONArray found = call("GET", path, null, false).getJSONArray("results");
		assertEquals(1, found.length());
		assertTrue(Arrays.equals(new byte[] { 1, 2, 3 }, Base64.getDecoder().decode(found.getJSONObject(0).getString("data"))));
	}

	@Test
	public void referralStatesAndServerTime() throws Exception {
		call("POST", "/REST/state/app/" + app + "/type/referring/user/CODE", new byte[0], false);
		assertTrue(call("GET", "/REST/state/app/" + app + "/type/referring/user/CODE", null, false).getLong("primary_time") > 0);
		call("POST", "/REST/state/app/" + app + "/type/referral/user/u/parameter1/CODE/parameter2/d/parameter3/published", new byte[0], false);
		JSONArray published = call("GET", "/REST/states/app/" + app + "/type/referral/parameter1/CODE/parameter3/published", null, false).getJSONArray("results");
		assertEquals(1, published.length());
		call("POST", "/REST/state/app/" + app + "/key/" + published.getJSONObject(0).getString("key") + "/parameter3/payedOut", new byte[0], false);
		assertEquals("payedOut", call("GET", "/REST/states/app/" + app + "/type/referral/user/u", null, false)
				.getJSONArray("results").getJSONObject(0).getString("parameter3"));
		assertTrue(call("GET", "/REST/general/time", null, true).getLong("time") > 0);
	}

	/** Sends one request signed as HttpRequest signs it; checks the reply's hash as ServerResponse does. */
	private JSONObject call(String method, String rawPath, byte[] body, boolean secure) throws Exception {
		StringBuilder encoded = new StringBuilder();
		for (String segment : rawPath.substring(1).split("/")) {
			encoded.append('/').append(URLEncoder.encode(segment, "UTF-8"));
		}
		String signature = GameServer.md5(rawPath + (secure ? ServerConfig.getSecureSecret() : ServerConfig.getSecret()));
		HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + port + encoded
				+ "?signature=" + signature).openConnection();
		if ("POST".equals(method)) {
			connection.setFixedLengthStreamingMode(body.length);
			connection.setRequestProperty("Content-Type", "content/unknown");
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			OutputStream out = connection.getOutputStream();
			out.write(body);
			out.close();
		}
		InputStream in = connection.getInputStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) > 0) {
			bytes.write(buffer, 0, n);
		}
		JSONObject json = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
		assertEquals("1", json.getString("result"));
		assertEquals(hash(json, secure ? ServerConfig.getSecureSecret() : ServerConfig.getSecret()), json.getString("hash"));
		return json;
	}

	private static String hash(JSONObject json, String key) throws Exception {
		StringBuilder values = new StringBuilder();
		append(json, values, true);
		return GameServer.md5(values + key);
	}

	private static void append(JSONObject json, StringBuilder values, boolean top) throws Exception {
		java.util.List<String> keys = new java.util.ArrayList<String>();
		for (Iterator<String> it = json.keys(); it.hasNext();) {
			String k = it.next();
			if (!top || !(k.equals("hash") || k.equals("result") || k.equals("exception"))) {
				keys.add(k);
			}
		}
		java.util.Collections.sort(keys);
		for (String k : keys) {
			Object v = json.get(k);
			if (v instanceof JSONArray) {
				for (int i = 0; i < ((JSONArray) v).length(); i++) {
					append(((JSONArray) v).getJSONObject(i), values, false);
				}
			} else {
				values.append(json.getString(k));
			}
		}
	}
}
