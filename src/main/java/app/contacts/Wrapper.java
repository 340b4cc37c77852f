package app.contacts;

/**
 * Mutable holder for a single string. text starts as null.
 */
public class Wrapper {

    public String text;
}
