package app.ads;

public class AdItem {
    public String target;
    public String link;
    public String imageUrl;

    /**
     * Only appName, packageName and logo are kept, and appName is stored as target. The other arguments are
     * discarded.
     */
    public AdItem(String appId, String appName,
                  String packageName, String logo, String status, String rating,
                  String size, Boolean installed) {
        this.target = appName;
        this.link = packageName;
        this.imageUrl = logo;
    }
}
