package stubs.services;
// Stand-in for the two web services the app calls (the forecast service and the place search): a small local HTTP server, not the real services.

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.ToDoubleFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.lang.Math.PI;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class ServicesStandIn {
    private static final Gson GSON = new Gson();
    private static final Pattern COORDINATES = Pattern.compile("(-?\\d+(?:\\.\\d+)?),(-?\\d+(?:\\.\\d+)?)");

    private record Place(long id, String name, String countryCode, String admin, long population,
                         String lat, String lng, String timeZoneId, double gmtOffset) {}

    private final List<Place> places;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private ServicesStandIn(int port) throws IOException {
        places = loadPlaces();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    public static ServicesStandIn start(int port) throws IOException {
        return new ServicesStandIn(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        try {
            ServicesStandIn services = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
            System.out.println("Stand-in services on http://localhost:" + services.port());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static List<Place> loadPlaces() throws IOException {
        List<Place> result = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                ServicesStandIn.class.getResourceAsStream("places.tsv"), UTF_8))) {
            in.readLine();
            for (String line; (line = in.readLine()) != null; ) {
                if (line.isBlank()) continue;
                String[] f = line.split("\t", -1);
                result.add(new Place(Long.parseLong(f[0]), f[1], f[2], f[3], Long.parseLong(f[4]),
                        f[5], f[6], f[7], Double.parseDouble(f[8])));
            }
        }
        return result;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            if (!"GET".equals(exchange.getRequestMethod())) {
                send(exchange, 404, error("not found"));
            } else if (path.equals("/search")) {
                send(exchange, 200, search(query.getOrDefault("name", "")));
            } else if (path.startsWith("/forecast/")) {
                send(exchange, 200, forecast(path.substring("/forecast/".length()), query));
            } else {
                send(exchange, 404, error("not found"));
            }
        } catch (IllegalArgumentException e) {
            send(exchange, 400, error(e.getMessage()));
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> result = new HashMap<>();
        if (raw == null) return result;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            result.put(URLDecoder.decode(key, UTF_8), URLDecoder.decode(value, UTF_8));
        }
        return result;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String error(String message) {
        return object("error", message).toString();
    }

    private String search(String name) {
        String prefix = name.trim().toLowerCase(Locale.ROOT);
        JsonArray geonames = new JsonArray();
        if (!prefix.isEmpty()) {
            // Names are matched by prefix, and the answer is capped at 20 places with no
            // totalResultsCount member. The place search service's name parameter is not a prefix
            // search (that is its name_startsWith), and its default row limit is 100.
            places.stream()
                    .filter(p -> p.name().toLowerCase(Locale.ROOT).startsWith(prefix))
                    .sorted(Comparator.comparingLong(Place::population).reversed())
                    .limit(20)
                    .forEach(p -> geonames.add(object("geonameId", p.id(), "name", p.name(),
                            "countryCode", p.countryCode(), "adminName1", p.admin(), "population", p.population(),
                            "lat", p.lat(), "lng", p.lng(),
                            "timezone", object("timeZoneId", p.timeZoneId(), "gmtOffset", p.gmtOffset()))));
        }
        return object("geonames", geonames).toString();
    }

    /**
     * Takes the place as /forecast/LAT,LON, with an optional time query parameter in epoch
     * seconds. The forecast service wants an API key in the path before the coordinates and takes
     * a requested time as a third comma-separated path part, not as a query parameter.
     */
    private static String forecast(String coordinates, Map<String, String> query) {
        Matcher m = COORDINATES.matcher(coordinates);
        if (!m.matches()) throw new IllegalArgumentException("expected /forecast/LAT,LON in decimal degrees");
        double lat = Double.parseDouble(m.group(1));
        double lon = Double.parseDouble(m.group(2));
        if (Math.abs(lat) > 90 || Math.abs(lon) > 180) throw new IllegalArgumentException("coordinates out of range");
        String time = query.get("time");
        long now = time == null ? System.currentTimeMillis() / 1000 : Long.parseLong(time);
        return new Weather(lat, lon).json(now);
    }

    private record Sun(long rise, long set, double hourAngle) {}

    private record Condition(String icon, String summary) {}

    private record Hour(long time, double temperature, double apparent, double cloud, double probability,
                        double intensity, double humidity, double pressure, double wind, int bearing,
                        Condition condition) {}

    /** Deterministic weather: smooth functions of time whose phases are hashed from the coordinates. */
    private static final class Weather {
        private final double lat;
        private final double lon;
        private final int offset;
        private final ZoneOffset zone;

        Weather(double lat, double lon) {
            this.lat = lat;
            this.lon = lon;
            // The zone comes from longitude alone, in whole hours. Longitude 139.7 gives 139.7 /
            // 15 = 9.31, rounded to 9, and the name Etc/GMT-9, whose sign the tz database inverts
            // so that it means UTC+9. The forecast service reports the place's own named zone and
            // its actual offset, which can be a half hour and follows daylight saving.
            this.offset = (int) Math.round(lon / 15);
            this.zone = ZoneOffset.ofHours(offset);
        }

        String json(long now) {
            String zoneId = offset == 0 ? "Etc/GMT" : offset > 0 ? "Etc/GMT-" + offset : "Etc/GMT+" + -offset;
            Hour current = at(now);
            // Only these fields are filled. The forecast service's data points also carry fields
            // such as dewPoint, cloudCover, visibility and uvIndex, so reading one of those from
            // this answer finds nothing.
            JsonObject currently = common(current);
            currently.addProperty("pressure", current.pressure());
            currently.addProperty("windSpeed", current.wind());
            currently.addProperty("windBearing", current.bearing());

            List<Hour> hours = new ArrayList<>();
            for (int i = 0; i < 48; i++) hours.add(at(now - Math.floorMod(now, 3600) + i * 3600L));
            Condition hourly = mostCommon(hours.stream().map(Hour::condition).toList());
            JsonArray hourlyData = new JsonArray();
            for (Hour h : hours) {
                JsonObject hour = common(h);
                hour.addProperty("windSpeed", h.wind());
                hourlyData.add(hour);
            }

            LocalDate today = LocalDate.ofInstant(Instant.ofEpochSecond(now), zone);
            List<Condition> days = new ArrayList<>();
            JsonArray dailyData = new JsonArray();
            for (int i = 0; i < 8; i++) dailyData.add(day(today.plusDays(i), days));
            Condition daily = mostCommon(days);
            // The answer has only latitude, longitude, timezone, offset, currently, hourly and
            // daily members. The forecast service's answers can also carry minutely, alerts and
            // flags blocks, which this one never has.
            return object("latitude", lat, "longitude", lon, "timezone", zoneId, "offset", offset,
                    "currently", currently,
                    "hourly", object("summary", "Mostly " + lower(hourly) + " over the next two days.",
                            "icon", hourly.icon(), "data", hourlyData),
                    "daily", object("summary", "Mostly " + lower(daily) + " this week.",
                            "icon", daily.icon(), "data", dailyData)).toString();
        }

        private static JsonObject common(Hour h) {
            return object("time", h.time(), "summary", h.condition().summary(), "icon", h.condition().icon(),
                    "temperature", h.temperature(), "apparentTemperature", h.apparent(),
                    "precipIntensity", h.intensity(), "precipProbability", h.probability(),
                    "humidity", h.humidity());
        }

        /** The day's entry; its condition is added to conditions. */
        private JsonObject day(LocalDate date, List<Condition> conditions) {
            long start = date.atStartOfDay(zone).toEpochSecond();
            Sun sun = sun(date);
            List<Hour> hours = new ArrayList<>();
            for (int h = 0; h < 24; h++) hours.add(at(start + h * 3600L));
            Hour max = Collections.max(hours, Comparator.comparingDouble(Hour::temperature));
            Hour min = Collections.min(hours, Comparator.comparingDouble(Hour::temperature));
            Hour wettest = Collections.max(hours, Comparator.comparingDouble(Hour::probability));
            double wind = round(mean(hours, Hour::wind), 2);
            double humidity = round(mean(hours, Hour::humidity), 2);
            Condition condition = condition(mean(hours, Hour::cloud), wettest.intensity(), wettest.temperature(),
                    wind, humidity, true);
            conditions.add(condition);
            JsonObject json = object("time", start, "summary", condition.summary(), "icon", condition.icon(),
                    "sunriseTime", sun.rise(), "sunsetTime", sun.set(),
                    "temperatureMax", max.temperature(), "temperatureMaxTime", max.time(),
                    "temperatureMin", min.temperature(), "temperatureMinTime", min.time(),
                    "apparentTemperatureMax", hours.stream().mapToDouble(Hour::apparent).max().orElseThrow(),
                    "apparentTemperatureMin", hours.stream().mapToDouble(Hour::apparent).min().orElseThrow(),
                    "precipIntensity", round(mean(hours, Hour::intensity), 3),
                    "precipIntensityMax", wettest.intensity(), "precipIntensityMaxTime", wettest.time(),
                    "precipProbability", wettest.probability(),
                    "humidity", humidity, "windSpeed", wind, "windBearing", hours.get(12).bearing(),
                    "pressure", round(mean(hours, Hour::pressure), 1));
            if (wettest.intensity() > 0) json.addProperty("precipType", precipType(wettest.temperature()));
            return json;
        }

        private Hour at(long t) {
            Sun sun = sun(LocalDate.ofInstant(Instant.ofEpochSecond(t), zone));
            double cloud = clamp(0.5 + 0.3 * wave(t, 3.7, 1) + 0.2 * wave(t, 1.6, 2) + 0.08 * wave(t, 0.45, 3), 0, 1);
            double probability = round(clamp((cloud - 0.6) / 0.4, 0, 1), 2);
            double intensity = probability >= 0.5 ? round(0.1 + 1.8 * (2 * probability - 1), 3) : 0;
            double wind = round(clamp(4 + Math.abs(lat) / 30 + 3.5 * wave(t, 2.9, 4) + 2.5 * wave(t, 1.1, 5)
                    + 1.5 * wave(t, 0.3, 6), 0, 15), 2);
            double humidity = round(clamp(0.45 + 0.5 * cloud + 0.1 * wave(t, 0.9, 7) - wind / 100, 0.3, 1), 2);
            double pressure = round(clamp(1015 + 9 * wave(t, 4.3, 8) - 6 * (cloud - 0.5), 1000, 1030), 1);
            int bearing = Math.floorMod((int) Math.round(225 + 135 * wave(t, 3.3, 9)), 360);
            double temperature = round(temperature(t, sun, cloud), 2);
            double apparent = round(apparent(temperature, wind, humidity), 2);
            boolean day = t >= sun.rise() && t < sun.set();
            return new Hour(t, temperature, apparent, cloud, probability, intensity, humidity, pressure, wind, bearing,
                    condition(cloud, intensity, temperature, wind, humidity, day));
        }

        /** Yearly mean by latitude, seasonal swing, daily cycle (minimum at sunrise, maximum at 15:00 solar), drift. */
        private double temperature(long t, Sun sun, double cloud) {
            double mean = 27 - 0.006 * lat * lat;
            double season = 0.2 * lat * Math.cos(2 * PI * (t / 86400.0 - 205) / 365.2422);
            double solarHour = Math.floorMod(t + Math.round(lon * 240), 86400) / 3600.0;
            double rise = clamp(12 - sun.hourAngle() / 15, 4, 8);
            double h = solarHour < rise ? solarHour + 24 : solarHour;
            double shape = h < 15 ? -Math.cos(PI * (h - rise) / (15 - rise)) : Math.cos(PI * (h - 15) / (rise + 9));
            double range = (5 - 2.5 * cloud) * (0.3 + 0.7 * Math.sin(PI * sun.hourAngle() / 180));
            double drift = (0.4 + Math.abs(lat) / 90) * (3 * wave(t, 5.3, 10) + 2 * wave(t, 2.2, 11));
            return mean + season + range * shape + drift;
        }

        /** Sunrise and sunset (NOAA approximations, altitude -0.833 degrees), clamped into the local day. */
        private Sun sun(LocalDate date) {
            long start = date.atStartOfDay(zone).toEpochSecond();
            double g = 2 * PI / 365 * (date.getDayOfYear() - 1);
            double equationOfTime = 229.18 * (0.000075 + 0.001868 * Math.cos(g) - 0.032077 * Math.sin(g)
                    - 0.014615 * Math.cos(2 * g) - 0.040849 * Math.sin(2 * g));
            double declination = 0.006918 - 0.399912 * Math.cos(g) + 0.070257 * Math.sin(g)
                    - 0.006758 * Math.cos(2 * g) + 0.000907 * Math.sin(2 * g)
                    - 0.002697 * Math.cos(3 * g) + 0.00148 * Math.sin(3 * g);
            long noon = date.toEpochDay() * 86400 + Math.round((720 - 4 * lon - equationOfTime) * 60);
            double phi = Math.toRadians(lat);
            double cosH = (Math.sin(Math.toRadians(-0.833)) - Math.sin(phi) * Math.sin(declination))
                    / (Math.cos(phi) * Math.cos(declination));
            if (cosH >= 1) return new Sun(noon, noon, 0);
            if (cosH <= -1) return new Sun(start + 1, start + 86399, 180);
            double hourAngle = Math.toDegrees(Math.acos(cosH));
            long half = Math.round(hourAngle * 240);
            return new Sun(Math.max(start + 1, noon - half), Math.min(start + 86399, noon + half), hourAngle);
        }

        /** A sine of the given period in days, with a phase hashed from the coordinates and the index k. */
        private double wave(long t, double periodDays, int k) {
            double hash = Math.sin(lat * 12.9898 + lon * 78.233 + k * 37.719) * 43758.5453;
            return Math.sin(2 * PI * t / (periodDays * 86400) + 2 * PI * (hash - Math.floor(hash)));
        }
    }

    private static double apparent(double temperature, double wind, double humidity) {
        if (temperature < 10 && wind > 1.3) {
            double v = Math.pow(wind * 3.6, 0.16);
            return 13.12 + 0.6215 * temperature - 11.37 * v + 0.3965 * temperature * v;
        }
        if (temperature > 27) {
            double vapour = humidity * 6.105 * Math.exp(17.27 * temperature / (237.7 + temperature));
            return Math.max(temperature, temperature + 0.33 * vapour - 4);
        }
        return temperature;
    }

    private static Condition condition(double cloud, double intensity, double temperature, double wind,
                                       double humidity, boolean day) {
        if (intensity > 0) {
            return switch (precipType(temperature)) {
                case "snow" -> new Condition("snow", intensity < 0.5 ? "Light snow" : "Snow");
                case "sleet" -> new Condition("sleet", "Sleet");
                default -> new Condition("rain", intensity < 0.5 ? "Light rain" : "Rain");
            };
        }
        if (wind >= 10) return new Condition("wind", "Breezy");
        if (humidity >= 0.9 && wind < 3) return new Condition("fog", "Foggy");
        if (cloud >= 0.65) return new Condition("cloudy", "Overcast");
        if (cloud >= 0.3) return new Condition(day ? "partly-cloudy-day" : "partly-cloudy-night", "Partly cloudy");
        return new Condition(day ? "clear-day" : "clear-night", "Clear");
    }

    private static String precipType(double temperature) {
        return temperature <= 0 ? "snow" : temperature <= 2 ? "sleet" : "rain";
    }

    private static Condition mostCommon(List<Condition> conditions) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        conditions.forEach(c -> counts.merge(c.summary(), 1, Integer::sum));
        String top = Collections.max(counts.entrySet(), Map.Entry.comparingByValue()).getKey();
        return conditions.stream().filter(c -> c.summary().equals(top)).findFirst().orElseThrow();
    }

    private static String lower(Condition condition) {
        return condition.summary().toLowerCase(Locale.ROOT);
    }

    private static double mean(List<Hour> hours, ToDoubleFunction<Hour> value) {
        return hours.stream().mapToDouble(value).average().orElseThrow();
    }

    private static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }

    private static double round(double value, int decimals) {
        double scale = Math.pow(10, decimals);
        return Math.round(value * scale) / scale;
    }

    /** A JSON object of the given key and value pairs. */
    private static JsonObject object(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            object.add((String) pairs[i], value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
        }
        return object;
    }
}
