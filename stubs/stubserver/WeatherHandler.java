/*
 * Stand-in for OpenWeatherMap's current-weather endpoint (GET /data/2.5/weather?q=<city>&appId=<key>
 * &units=<units>). Not the real service: the cities and the one accepted key come from
 * stubs/data/api.openweathermap.org/cities.json (values in metric); temperatures and wind speed
 * are converted to the requested units. A wrong key answers 401, an unknown city 404.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class WeatherHandler implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq).toLowerCase(), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        File file = new File(StubServer.DATA, "api.openweathermap.org/cities.json");
        JsonObject data = new Gson().fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), JsonObject.class);
        if (!data.get("key").getAsString().equals(query.get("appid"))) {
            StubServer.send(exchange, 401, "{\"cod\":401,\"message\":\"Invalid API key.\"}");
            return;
        }
        for (JsonElement element : data.getAsJsonArray("cities")) {
            JsonObject city = element.getAsJsonObject();
            if (city.get("name").getAsString().equalsIgnoreCase(query.getOrDefault("q", "").trim())) {
                StubServer.send(exchange, 200, answer(city, query.getOrDefault("units", "standard")));
                return;
            }
        }
        StubServer.send(exchange, 404, "{\"cod\":\"404\",\"message\":\"city not found\"}");
    }

    private static String answer(JsonObject city, String units) {
        JsonObject main = new JsonObject();
        main.addProperty("temp", temperature(city.get("temp").getAsDouble(), units));
        main.addProperty("feels_like", temperature(city.get("feels_like").getAsDouble(), units));
        main.add("humidity", city.get("humidity"));
        main.add("pressure", city.get("pressure"));
        JsonObject wind = new JsonObject();
        double speed = city.get("wind").getAsDouble();
        // metres per second, or miles per hour in imperial units
        wind.addProperty("speed", "imperial".equals(units) ? Math.round(speed * 2.23694 * 100) / 100.0 : speed);
        JsonObject clouds = new JsonObject();
        clouds.add("all", city.get("clouds"));
        // Each weather entry carries only description and icon, while the real service also sends
        // the condition's id and main.
        JsonObject condition = new JsonObject();
        condition.add("description", city.get("description"));
        condition.add("icon", city.get("icon"));
        JsonArray weather = new JsonArray();
        weather.add(condition);
        JsonObject sys = new JsonObject();
        sys.add("country", city.get("country"));
        sys.add("sunrise", city.get("sunrise"));
        sys.add("sunset", city.get("sunset"));
        // The real service also returns coord, base, id and timezone, which this answer leaves
        // out.
        JsonObject answer = new JsonObject();
        answer.add("weather", weather);
        answer.add("main", main);
        answer.add("visibility", city.get("visibility"));
        answer.add("wind", wind);
        answer.add("clouds", clouds);
        answer.add("dt", city.get("dt"));
        answer.add("sys", sys);
        answer.add("name", city.get("name"));
        answer.addProperty("cod", 200);
        return answer.toString();
    }

    /** Celsius to the requested units: Fahrenheit (imperial), Celsius (metric) or Kelvin. */
    private static double temperature(double celsius, String units) {
        if ("imperial".equals(units)) {
            return celsius * 9 / 5 + 32;
        }
        return "metric".equals(units) ? celsius : celsius + 273.15;
    }
}
