/*
 * Builds a WeatherApi proxy on a Retrofit client shared through ApiClient.instance, with Gson
 * conversion for responses. The client is built only when the shared instance is null, so later
 * instances reuse it. The API key is kept in a parameter map under "appId".
 */
package app.weather;

import api.ApiClient;
import api.WeatherApi;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WeatherService {

   public final WeatherApi service;
   public final Map<String,String>params;


   public WeatherService(String apiKey){
      if (ApiClient.instance == null) {
         ApiClient.instance = new Retrofit.Builder().baseUrl("https://api.openweathermap.org").addConverterFactory(GsonConverterFactory.create(new Gson())).build();
      }
      // Every call on service goes through the shared client.
      this.service=ApiClient.instance.create(WeatherApi.class);
      this.params=new HashMap<>();
      // The map holds only the key. Callers pass it alongside each request.
      params.put("appId",apiKey);

   }

}
