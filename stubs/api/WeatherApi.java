/*
 * Stand-in for the weather helper library's Retrofit interface (not served by any registry): the
 * OpenWeatherMap current-weather request, with every query parameter (q, units, appId) in one map.
 */
package api;

import java.util.Map;

import response.WeatherResponse;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface WeatherApi {

    @GET("/data/2.5/weather")
    Call<WeatherResponse> getCurrentWeatherByCityName(@QueryMap Map<String, String> options);
}
