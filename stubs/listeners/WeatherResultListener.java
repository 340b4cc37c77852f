/*
 * Stand-in for the weather helper library's result callback (not served by any registry): only the
 * failure call that WeatherCallback makes; a success is written into the screen by WeatherCallback.
 */
package listeners;

public interface WeatherResultListener {

    void onFailure(Throwable throwable);
}
