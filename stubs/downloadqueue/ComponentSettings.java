/*
 * Stand-in for the download library's shared settings (the library is not served): timeouts, user
 * agent, HTTP client and the record of unfinished downloads.
 */
package downloadqueue;

import downloaddb.DownloadDatabase;
import downloadhttp.DownloadHttpClient;

public class ComponentSettings {
    public static final ComponentSettings instance = new ComponentSettings();
    public int readTimeout, connectTimeout;
    public String userAgent;
    public DownloadHttpClient httpClient = new DownloadHttpClient();
    public DownloadDatabase database;
}
