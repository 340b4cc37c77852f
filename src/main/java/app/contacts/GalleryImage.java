/*
 * Mutable holder of one image path, filled in after construction.
 */
package app.contacts;

/**
 * One image of the device's gallery: its file path. path starts as null.
 */
public class GalleryImage {

    public String path;
}
