/*
 * Stand-in for the weather helper library's client holder (not served by any registry): the one
 * Retrofit client that every WeatherService shares, built on first use.
 */
package api;

import retrofit2.Retrofit;

public class ApiClient {

    public static Retrofit instance;
}
