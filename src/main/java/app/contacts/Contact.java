/*
 * Mutable data pair of a name and a number, both set once by the constructor.
 */
package app.contacts;

/**
 * One phone contact row: the display name and one of its phone numbers.
 */
public class Contact {

    public String name;
    public String number;

    public Contact(String name, String number) {
        this.name = name;
        this.number = number;
    }
}
