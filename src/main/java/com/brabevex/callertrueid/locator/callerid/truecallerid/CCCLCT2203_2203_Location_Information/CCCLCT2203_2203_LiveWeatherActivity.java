/*
 * Looks up the current weather for a typed city. onCreate binds the views and builds one
 * non-cancelable progress dialog and one WeatherService, whose params map is reused for every
 * search. loadWeather puts the city into that map, shows the dialog and queues the call with a
 * WeatherCallback. WeatherCallback gets the service and a WeatherLoadCallback, which handles
 * failures by closing the dialog and showing the error text. formatTime turns an Instant into a
 * local clock time for display.
 */
package com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Location_Information;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.brabevex.callertrueid.locator.callerid.truecallerid.R;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import app.weather.WeatherCallback;
import app.weather.WeatherService;
import listeners.WeatherResultListener;

/**
 * Live weather for a city. The search button asks api.openweathermap.org for the city's current
 * weather in imperial units; WeatherCallback converts and writes the answer into binding.
 */
public class CCCLCT2203_2203_LiveWeatherActivity extends AppCompatActivity {

    public Binding binding;
    /**
     * One dialog serves the whole screen; it is shown for each search and is not cancelable, so a
     * new search cannot start while one is in flight.
     */
    public ProgressDialog progressDialog;
    public WeatherService weatherService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ccclct2203_2203_activity_live_weather);
        binding = new Binding(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.ccclct2203_weather_loading));
        progressDialog.setCancelable(false);

        // The key goes out as the "appId" parameter. WeatherCallback converts °F to °C and reads
        // wind in miles/hour, so the answer is asked for in imperial units.
        weatherService = new WeatherService(getString(R.string.ccclct2203_weather_api_key));
        // Set once here; it stays in params for every later search.
        weatherService.params.put("units", "imperial");

        binding.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so a name of only spaces counts as empty.
                loadWeather(binding.cityInput.getText().toString().trim());
            }
        });
    }

    /** An empty city name sends nothing. */
    public void loadWeather(String city) {
        if (city.length() == 0) {
            Toast.makeText(this, R.string.ccclct2203_weather_enter_city, Toast.LENGTH_SHORT).show();
            return;
        }
        // params is shared, so each search overwrites "q" and only the latest city is sent.
        weatherService.params.put("q", city);
        progressDialog.show();
        // The dialog stays up until a callback closes it; WeatherLoadCallback does so on failure.
        weatherService.service.getCurrentWeatherByCityName(weatherService.params)
                .enqueue(new WeatherCallback(weatherService, new WeatherLoadCallback(this)));
    }

    /** Local time of day, for example "06:12 AM". */
    public CharSequence formatTime(Instant instant) {
        // "hh" is the 12-hour clock and "a" the AM/PM marker, in the device's zone and locale: in
        // an English locale, 18:05 local time prints as "06:05 PM".
        return DateTimeFormatter.ofPattern("hh:mm a", Locale.getDefault()).withZone(ZoneId.systemDefault()).format(instant);
    }

    /** Receives the failures of a weather request: closes the dialog and shows the message. */
    public static class WeatherLoadCallback implements WeatherResultListener {

        /**
         * Holds the activity strongly for as long as the call it was given to lives.
         */
        public final CCCLCT2203_2203_LiveWeatherActivity activity;

        public WeatherLoadCallback(CCCLCT2203_2203_LiveWeatherActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFailure(Throwable throwable) {
            activity.progressDialog.dismiss();
            // The throwable's message is shown as it is, with no mapping to friendlier text.
            Toast.makeText(activity, throwable.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /** The screen's views, looked up once. */
    public static class Binding {
        public final EditText cityInput;
        public final Button searchButton;
        public final TextView locationText;
        public final TextView dateText;
        public final TextView tempText;
        public final TextView descriptionText;
        public final TextView feelsLikeText;
        public final TextView humidityText;
        public final TextView windText;
        public final TextView pressureText;
        public final TextView cloudsText;
        public final TextView visibilityText;
        public final TextView sunriseText;
        public final TextView sunsetText;

        /**
         * Must be built after setContentView, since each field is a findViewById on the current
         * layout and would be null otherwise.
         */
        public Binding(AppCompatActivity activity) {
            cityInput = activity.findViewById(R.id.ccclct2203_weather_city);
            searchButton = activity.findViewById(R.id.ccclct2203_weather_search);
            locationText = activity.findViewById(R.id.ccclct2203_weather_location);
            dateText = activity.findViewById(R.id.ccclct2203_weather_date);
            tempText = activity.findViewById(R.id.ccclct2203_weather_temp);
            descriptionText = activity.findViewById(R.id.ccclct2203_weather_description);
            feelsLikeText = activity.findViewById(R.id.ccclct2203_weather_feels_like);
            humidityText = activity.findViewById(R.id.ccclct2203_weather_humidity);
            windText = activity.findViewById(R.id.ccclct2203_weather_wind);
            pressureText = activity.findViewById(R.id.ccclct2203_weather_pressure);
            cloudsText = activity.findViewById(R.id.ccclct2203_weather_clouds);
            visibilityText = activity.findViewById(R.id.ccclct2203_weather_visibility);
            sunriseText = activity.findViewById(R.id.ccclct2203_weather_sunrise);
            sunsetText = activity.findViewById(R.id.ccclct2203_weather_sunset);
        }
    }
}
