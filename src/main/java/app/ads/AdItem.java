package app.ads;

public class AdItem {
    public String target;
    public String link;
    public String imageUrl;

    /**
     * Only text, url and imageUrl are kept, and text is stored as target. The other arguments are
     * discarded.
     */
    public AdItem(String icon, String text,
                  String url, String imageUrl, String color, String rating,
                  String temperature, Boolean routine) {
        this.target = text;
        this.link = url;
        this.imageUrl = imageUrl;
    }
}
