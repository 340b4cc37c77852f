/*
 * Holds one theme's content type along with its full-size and thumbnail URLs.
 */
package app.renvatro;

public class VideoItem {

 public String contentType,themeImage,thumbnail;
}
