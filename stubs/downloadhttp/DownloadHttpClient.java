/*
 * Stand-in for the download library's HTTP client (the library is not served): opens a GET with the
 * shared timeouts and user agent, following redirects.
 */
package downloadhttp;

import downloadqueue.ComponentSettings;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadHttpClient {

    public HttpURLConnection connect(String url) throws IOException {
        ComponentSettings settings = ComponentSettings.instance;
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(settings.connectTimeout);
        connection.setReadTimeout(settings.readTimeout);
        if (settings.userAgent != null) {
            connection.setRequestProperty("User-Agent", settings.userAgent);
        }
        connection.setInstanceFollowRedirects(true);
        connection.connect();
        return connection;
    }
}
