/*
 * Handles the Retrofit response for a current-weather request and fills the weather screen. On
 * HTTP 200 it converts temperatures from Fahrenheit to Celsius and formats the date. It then
 * writes the readings into the activity's view binding and dismisses the progress dialog. On 401
 * or 403 it reports an authorization error. Other codes report the "message" field of the JSON
 * error body, or a general message, and transport failures are passed on unchanged. The listener
 * must be the activity's WeatherLoadCallback, because it is cast to that type before each report.
 */
package app.weather;

import android.os.Build;

import com.brabevex.callertrueid.locator.callerid.truecallerid.CCCLCT2203_2203_Location_Information.CCCLCT2203_2203_LiveWeatherActivity;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import listeners.WeatherResultListener;
import response.WeatherResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WeatherCallback implements Callback<WeatherResponse> {

    public final WeatherService weatherService;
    public final WeatherResultListener listener;

    public WeatherCallback(WeatherService weatherService, final WeatherResultListener listener) {
        this.weatherService = weatherService;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<WeatherResponse> call, Response<WeatherResponse> response) {
        Throwable error = null;
        if (response.code() == 200) {
            WeatherResponse weather = response.body();
            CCCLCT2203_2203_LiveWeatherActivity.WeatherLoadCallback loadCallback = (CCCLCT2203_2203_LiveWeatherActivity.WeatherLoadCallback) listener;
            // The response time is in epoch seconds, and Date needs milliseconds. For example,
            // 1700000000 becomes 1700000000000.
            Date date = new Date(weather.getTime().longValue() * 1000);
            // The pattern uses the device's default locale and time zone, so day and month names
            // follow the device settings.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, d MMM yyyy");
            String formattedDate = simpleDateFormat.format(date);
            // Converts Fahrenheit to Celsius as (F - 32) * 5 / 9, without rounding. For example,
            // 68.0 gives "20.0", but 70.0 gives "21.11111111111111".
            String temp = String.valueOf(((weather.getMain().getTemp() - 32.0d) * 5.0d) / 9.0d);
            // Unlike temp, feelsLike is rounded to at most two decimals by the "#.##" pattern. For
            // example, 70.0 F gives "21.11".
            String feelsLike = new DecimalFormat("#.##").format(Double.valueOf(((weather.getMain().getFeelsLike() - 32.0d) * 5.0d) / 9.0d));
            weather.getWeather().get(0).getIcon();
            // Instant needs API 26. On older devices nothing is displayed, but the dialog is still
            // dismissed below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                double humidity = weather.getMain().getHumidity();
                // The readings are shown as the API returns them, with only a unit suffix added.
                // Visibility is converted with String.valueOf, and the others are plain
                // double-to-string.
                loadCallback.activity.binding.humidityText.setText(humidity + " %");
                double windSpeed = weather.getWind().getSpeed();
                loadCallback.activity.binding.windText.setText(windSpeed + " miles/hour");
                double pressure = weather.getMain().getPressure();
                loadCallback.activity.binding.pressureText.setText(pressure + " hPa");
                double clouds = weather.getClouds().getAll();
                loadCallback.activity.binding.cloudsText.setText(clouds + " %");
                String visibility = String.valueOf(weather.getVisibility());
                loadCallback.activity.binding.visibilityText.setText(visibility + " m");
                loadCallback.activity.binding.feelsLikeText.setText(feelsLike + " °C");
                loadCallback.activity.binding.tempText.setText(temp + " °C");
                loadCallback.activity.binding.descriptionText.setText(weather.getWeather().get(0).getDescription());
                loadCallback.activity.binding.locationText.setText(weather.getName() + ", " + weather.getSys().getCountry());
                loadCallback.activity.binding.dateText.setText(formattedDate);
                // Sunrise and sunset arrive as epoch seconds and are turned into Instants for the
                // activity's formatTime.
                loadCallback.activity.binding.sunriseText.setText(loadCallback.activity.formatTime(Instant.ofEpochSecond(weather.getSys().getSunrise().longValue())));
                loadCallback.activity.binding.sunsetText.setText(loadCallback.activity.formatTime(Instant.ofEpochSecond(weather.getSys().getSunset().longValue())));
            }
            // The dialog is dismissed for every 200 response, whether or not the views were
            // filled.
            loadCallback.activity.progressDialog.dismiss();
            return;
        }
        int code = response.code();
        // Both 401 and 403 report the same fixed message, without reading the error body.
        if (code == 403 || code == 401) {
            error = new Throwable("UnAuthorized. Please set a valid OpenWeatherMap API KEY.");
            CCCLCT2203_2203_LiveWeatherActivity.WeatherLoadCallback unauthorizedCallback = (CCCLCT2203_2203_LiveWeatherActivity.WeatherLoadCallback) listener;
            unauthorizedCallback.onFailure(error);
            return;
        }
        try {
            // The error body is expected to be JSON with a "message" field. A parse failure is
            // logged, and the general message below is used instead.
            String errorBody = response.errorBody().string();
            try {
                error = new Throwable(new JSONObject(errorBody).getString("message"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The error stays null when the body isn't JSON or has no "message" field. In that
            // case the general message is reported.
            if (error == null) {
                error = new Throwable("An unexpected error occurred.");
            }
            CCCLCT2203_2203_LiveWeatherActivity.WeatherLoadCallback errorCallback = (CCCLCT2203_2203_LiveWeatherActivity.WeatherLoadCallback) listener;
            errorCallback.onFailure(error);
        } catch (IOException e) {
            // If reading the error body fails, the failure is only logged, and the listener gets
            // no callback for this response.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<WeatherResponse> call, Throwable error) {
        // Transport failures, such as no network or a timeout, reach the listener with the
        // original Throwable.
        CCCLCT2203_2203_LiveWeatherActivity.WeatherLoadCallback loadCallback = (CCCLCT2203_2203_LiveWeatherActivity.WeatherLoadCallback) this.listener;
        loadCallback.onFailure(error);
    }
}
