/*
 * Stand-in for the weather helper library's current-weather model (not served by any registry):
 * the parts of OpenWeatherMap's current-weather JSON that WeatherCallback reads, filled by Gson.
 */
package response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import forecast.WeatherCondition;

public class WeatherResponse {

    @SerializedName("dt")
    private Long time;
    private String name;
    private Long visibility;
    private List<WeatherCondition> weather;
    private Main main;
    private Wind wind;
    private Clouds clouds;
    private Sys sys;

    public Long getTime() {
        return time;
    }

    public String getName() {
        return name;
    }

    public Long getVisibility() {
        return visibility;
    }

    public List<WeatherCondition> getWeather() {
        return weather;
    }

    public Main getMain() {
        return main;
    }

    public Wind getWind() {
        return wind;
    }

    public Clouds getClouds() {
        return clouds;
    }

    public Sys getSys() {
        return sys;
    }

    /** "main": temperatures in the requested units, humidity in %, pressure in hPa. */
    public static class Main {
        private double temp;
        @SerializedName("feels_like")
        private double feelsLike;
        private double humidity;
        private double pressure;

        public double getTemp() {
            return temp;
        }

        public double getFeelsLike() {
            return feelsLike;
        }

        public double getHumidity() {
            return humidity;
        }

        public double getPressure() {
            return pressure;
        }
    }

    /** "wind": speed in the requested units. */
    public static class Wind {
        private double speed;

        public double getSpeed() {
            return speed;
        }
    }

    /** "clouds": cloud cover in %. */
    public static class Clouds {
        private double all;

        public double getAll() {
            return all;
        }
    }

    /** "sys": country code and sunrise/sunset in epoch seconds. */
    public static class Sys {
        private String country;
        private Long sunrise;
        private Long sunset;

        public String getCountry() {
            return country;
        }

        public Long getSunrise() {
            return sunrise;
        }

        public Long getSunset() {
            return sunset;
        }
    }
}
