/*
 * Stand-in for the weather helper library's weather-condition model (not served by any registry):
 * one entry of the "weather" array of OpenWeatherMap's current-weather JSON, read by Gson.
 */
package forecast;

public class WeatherCondition {

    private String description;
    private String icon;

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }
}
