/*
 * Stand-in for the geo lookup (ip-api style, GET /json[/address]) that the splash asks before it
 * decides on the VPN. Not the real service: the address in the path, or else the caller's, is
 * looked up by prefix in stubs/data/geo.example/places.csv; an unlisted address fails as the
 * service does for a reserved range.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONException;
import org.json.JSONObject;

public class GeoHandler implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String address = exchange.getRequestURI().getPath().replaceFirst("^/json/?", "");
        if (address.isEmpty()) {
            address = exchange.getRemoteAddress().getAddress().getHostAddress();
        }
        String[] best = null;
        for (String line : Files.readAllLines(new File(StubServer.DATA, "geo.example/places.csv").toPath(), StandardCharsets.UTF_8)) {
            String[] row = line.split(",");
            if (!line.startsWith("#") && row.length == 5 && address.startsWith(row[0]) && (best == null || row[0].length() > best[0].length())) {
                best = row;
            }
        }
        try {
            JSONObject answer = new JSONObject().put("query", address);
            if (best == null) {
                answer.put("status", "fail").put("message", "reserved range");
            } else {
                // A success holds only the query, the country code and three place names; the real
                // lookup also sends the country name, coordinates, time zone and network owner.
                answer.put("status", "success").put("countryCode", best[1]).put("region", best[2])
                        .put("regionName", best[3]).put("city", best[4]);
            }
            StubServer.send(exchange, 200, answer.toString());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
