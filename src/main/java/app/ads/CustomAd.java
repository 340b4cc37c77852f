/*
 * Plain data holder with public mutable fields for one house promotion; every field starts null,
 * and all values, including rating and downloads, are kept as text.
 */
package app.ads;

/**
 * One house promotion from the "Advertise_List" settings. packageName holds either a Play Store
 * package name or a web link; adFormat is a comma list of the formats it may fill.
 */
public class CustomAd {
    public String appName;
    public String packageName;
    public String logo;
    public String banner;
    public String description;
    public String rating;
    public String downloads;
    public String adFormat;
}
