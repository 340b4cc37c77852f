/*
 * Single-method callback that receives one result value of type T.
 */
package app.contacts;

public interface  ResultCallback<T> {
    void accept(T result);
}
