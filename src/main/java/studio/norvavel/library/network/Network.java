/*
 * Static helpers that check whether the active network is connected and read a URL's body as text.
 */
package studio.norvavel.library.network;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

// 網路狀態與網頁內容
public class Network {

	// true while the active network is connected
	public static boolean checkNetworkStatus(ConnectivityManager pConnectivityManager) {
		NetworkInfo info = pConnectivityManager.getActiveNetworkInfo();
		// With no active network, info is null, which counts as not connected.
		return info != null && info.isConnected();
	}

	// The text the URL serves; on failure a text containing "Error"
	public static String getContentFromHtml(String pUrl, boolean pFlag) {
		StringBuilder content = new StringBuilder();
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(pUrl).openConnection();
			// The body is decoded as UTF-8 whatever charset the server declares.
			BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null)
				content.append(line).append('\n');
			reader.close();
			conn.disconnect();
		} catch (Exception e) {
			// Exceptions are not thrown on; the result is this prefix followed by the exception's
			// text.
			return "Error: " + e;
		}
		// Each line gets a newline, and trim removes the last one along with any leading or
		// trailing whitespace of the body.
		return content.toString().trim();
	}

}
