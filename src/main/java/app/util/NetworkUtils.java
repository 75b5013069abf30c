/*
 * Finds addresses of this device. getLocalIpAddress prefers the Wi-Fi address, turned into dotted
 * form by intToIp, and otherwise falls back to getInterfaceAddress; getPublicIp instead asks a
 * remote HTTP lookup and pulls the cip value from its reply. Failures are printed and give null
 * for the interface lookup or an empty string for the public one.
 */
package app.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.util.Enumeration;

public class NetworkUtils {
    public static String getLocalIpAddress(Context context) {
        WifiManager systemService = (WifiManager) context.getSystemService("wifi");
        // Uses the Wi-Fi address when Wi-Fi is switched on and has an address; otherwise it scans
        // every interface.
        int ip = systemService.isWifiEnabled() ? systemService.getConnectionInfo().getIpAddress() : 0;
        return ip != 0 ? intToIp(ip) : getInterfaceAddress();
    }

    // First address that is neither loopback nor link-local, or null if none.
    private static String getInterfaceAddress() {
        try {
            for (Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces(); networkInterfaces.hasMoreElements(); ) {
                Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                while (true) {
                    if (!inetAddresses.hasMoreElements()) break;
                    InetAddress nextElement = inetAddresses.nextElement();
                    // Takes the first remaining address in enumeration order, which may be IPv4 or
                    // IPv6.
                    if (!nextElement.isLoopbackAddress() && !nextElement.isLinkLocalAddress()) {
                        return nextElement.getHostAddress();
                    }
                }
            }
            return null;
        } catch (SocketException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getPublicIp() {
        String readLine = "";
        HttpURLConnection httpURLConnection = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL("http://pv.sohu.com/cityjson?ie=utf-8").openConnection();
            // Any status other than 200 skips reading and returns the initial empty string.
            if (httpURLConnection.getResponseCode() == 200) {
                InputStream inputStream = httpURLConnection.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
                StringBuilder sb = new StringBuilder();
                while (true) {
                    readLine = bufferedReader.readLine();
                    if (readLine == null) break;
                    sb.append(readLine + "\n");
                }
                inputStream.close();
                // The response wraps a JSON object; cut it out and read the "cip" field.
                String substring = sb.substring(sb.indexOf("{"), sb.indexOf("}") + 1);
                // Reaching here means the cut succeeded; a reply lacking the braces instead throws
                // in substring and ends in the catch that returns an empty string.
                if (!TextUtils.isEmpty(substring)) {
                    readLine = JsonUtils.getJsonString(substring, "cip");
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
            readLine = "";
        } finally {
            // Disconnecting in finally releases the connection on success and on every exception.
            if (httpURLConnection != null) httpURLConnection.disconnect();
        }
        return readLine;
    }

    /**
     * Reads the lowest byte first: 0x0100A8C0 gives 192.168.0.1. Masking each byte with 255 keeps
     * values in 0 to 255 even though the arithmetic shift carries the sign bit.
     */
    private static String intToIp(int i) {
        StringBuilder append = new StringBuilder().append(i & 255).append(".");
        int i2 = i >> 8;
        StringBuilder append2 = append.append(i2 & 255).append(".");
        int i3 = i2 >> 8;
        StringBuilder append3 = append2.append(i3 & 255).append(".");
        int i4 = i3 >> 8;
        return append3.append(i4 & 255).toString();
    }
}
