/*
 * Stand-in for the download library's request builder (the library is not served): what to fetch
 * and where to put it.
 */
package downloadrequest;

public class DownloadJobBuilder {
    public final String url, dirPath, fileName;

    public DownloadJobBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }
}
