// Stand-in for the app's API server (a game data server, which can't be had here). It answers every
// api method of RainbowSixService from a data file (stubs/server/data.json): a form POST to "/"
// whose field api names the method and params[...] carry the arguments; the answer is
// {"data": ...}, null for an unknown id or name. GET /img/NAME.png serves the images the data
// names as plain one-colour PNGs; a name missing from the file's "images" gives 404.
// Run: mvn -q test-compile exec:java@server   (arguments: port, data file)
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class ApiServer {
    private static final int PAGE = 20;
    private final JsonObject data;
    private final HttpServer http;

    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(Integer.parseInt(args[0]), args[1]);
        System.out.println("API server on http://localhost:" + server.port() + "/ with " + args[1]);
    }

    public ApiServer(int port, String dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", this::api);
        http.createContext("/img/", this::image);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void api(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                // Pairs without '=' or with an empty name are dropped, and a repeated name keeps
                // its last value.
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        JsonObject envelope = new JsonObject();
        envelope.add("data", answer(form.get("api"), new Params(form)));
        // Image paths in the data become addresses on this server.
        String json = envelope.toString().replace("\"img/", "\"http://" + exchange.getRequestHeaders().getFirst("Host") + "/img/");
        send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private JsonElement answer(String api, Params params) {
        // String.valueOf turns a missing api field into "null", which falls to default and answers
        // null.
        switch (String.valueOf(api)) {
            case "player.operatorlist": {
                JsonArray list = new JsonArray();
                for (JsonElement operator : data.getAsJsonArray("operators")) {
                    list.add(pick(operator.getAsJsonObject(), "id", "code", "operator_icon", "category", "nationality", "attribute"));
                }
                return list;
            }
            case "player.operatorfilter":
                return data.get("filters");
            case "player.operatordetail":
                return operatorDetail(find("operators", "id", params.get("id")));
            case "weapon.info":
                return orNull(find("weapons", "id", params.get("weapon_id")));
            case "map.list": {
                JsonArray list = new JsonArray();
                for (JsonElement map : data.getAsJsonArray("maps")) {
                    list.add(pick(map.getAsJsonObject(), "id", "name", "icon_url"));
                }
                return list;
            }
            case "map.info": {
                JsonObject map = find("maps", "id", params.get("map_id"));
                if (map == null) {
                    return JsonNull.INSTANCE;
                }
                JsonObject info = pick(map, "name", "background_desc", "map_image_url");
                JsonArray subMaps = new JsonArray();
                for (JsonElement subMap : map.getAsJsonArray("sub_maps")) {
                    subMaps.add(pick(subMap.getAsJsonObject(), "id", "name", "map_thumbnail_url"));
                }
                info.add("sub_maps", subMaps);
                return info;
            }
            case "map.subinfo":
                for (JsonElement map : data.getAsJsonArray("maps")) {
                    for (JsonElement subMap : map.getAsJsonObject().getAsJsonArray("sub_maps")) {
                        if (text(subMap.getAsJsonObject(), "id").equals(params.get("sub_map_id"))) {
                            return pick(subMap.getAsJsonObject(), "map_image_url");
                        }
                    }
                }
                return JsonNull.INSTANCE;
            case "player.search": {
                // A player matches on the exact platform and a case-insensitive substring of the
                // name, so an empty or missing player_name matches every player of that platform.
                String name = params.get("player_name").toLowerCase();
                JsonArray found = new JsonArray();
                for (JsonElement player : data.getAsJsonArray("players")) {
                    JsonObject p = player.getAsJsonObject();
                    if (text(p, "platform").equals(params.get("platform")) && text(p, "name").toLowerCase().contains(name)) {
                        found.add(searchBean(p));
                    }
                }
                return page(found, params.offset());
            }
            case "player.concernslist": {
                JsonArray followed = new JsonArray();
                for (JsonElement follow : data.getAsJsonArray("follows")) {
                    JsonObject player = player(text(follow.getAsJsonObject(), "platform"), text(follow.getAsJsonObject(), "player_id"));
                    if (player != null) {
                        followed.add(searchBean(player));
                    }
                }
                return page(followed, params.offset());
            }
            case "player.useroperator":
                return userOperator(params.get("name"), params.get("platform"), params.get("player_id"));
            default:
                return JsonNull.INSTANCE;
        }
    }

    /** The operator with its weapon ids turned into the weapons' list items. */
    private JsonElement operatorDetail(JsonObject operator) {
        if (operator == null) {
            return JsonNull.INSTANCE;
        }
        // The copy lets the weapon lists replace the ids in the answer while the loaded data keeps
        // its ids.
        JsonObject detail = operator.deepCopy();
        for (String key : new String[]{"main_weapon", "sub_weapon"}) {
            JsonArray items = new JsonArray();
            for (JsonElement id : operator.getAsJsonArray(key)) {
                JsonObject weapon = find("weapons", "id", id.getAsString());
                JsonObject item = new JsonObject();
                item.addProperty("id", id.getAsString());
                // An unknown weapon id still gives an item, with empty strings for its fields.
                item.addProperty("img", text(weapon, "weapon_img_url"));
                item.addProperty("name", text(weapon, "name"));
                item.addProperty("category", text(weapon, "weapon_category"));
                item.addProperty("weapon_data", text(weapon, "damage_standard"));
                items.add(item);
            }
            detail.add(key, items);
        }
        return detail;
    }

    /** One player's figures for the operator named by its code or name. */
    private JsonElement userOperator(String operatorName, String platform, String playerId) {
        JsonObject player = player(platform, playerId);
        JsonObject operator = null;
        for (JsonElement o : data.getAsJsonArray("operators")) {
            // When several operators match, the last one in the file is used.
            if (text(o.getAsJsonObject(), "code").equalsIgnoreCase(String.valueOf(operatorName))
                    || text(o.getAsJsonObject(), "name").equalsIgnoreCase(String.valueOf(operatorName))) {
                operator = o.getAsJsonObject();
            }
        }
        if (player == null || operator == null) {
            return JsonNull.INSTANCE;
        }
        for (JsonElement s : data.getAsJsonArray("operator_stats")) {
            JsonObject stats = s.getAsJsonObject();
            if (text(stats, "platform").equals(platform) && text(stats, "player_id").equals(playerId)
                    && text(stats, "operator").equals(text(operator, "code"))) {
                JsonObject detail = pick(stats, "played", "win_rate", "timePlayed", "kd_rate", "kill_avg", "death_avg", "survival");
                detail.addProperty("avatar", text(player, "avatar"));
                detail.addProperty("name", text(player, "name"));
                detail.addProperty("operator_name", text(operator, "code"));
                detail.addProperty("category", text(operator, "category"));
                detail.addProperty("operator_img", text(operator, "operator_img"));
                detail.addProperty("operator_icon", text(operator, "operator_icon"));
                detail.addProperty("skill_name", text(operator.getAsJsonObject("skill"), "name"));
                detail.addProperty("skill_mean", text(operator.getAsJsonObject("skill"), "skill_des"));
                return detail;
            }
        }
        return JsonNull.INSTANCE;
    }

    private JsonObject searchBean(JsonObject player) {
        JsonObject bean = pick(player, "platform", "player_id", "name", "level", "avatar");
        boolean followed = false;
        for (JsonElement follow : data.getAsJsonArray("follows")) {
            // All follows are scanned, and any entry with the same platform and player_id marks
            // the player followed.
            followed |= text(follow.getAsJsonObject(), "platform").equals(text(player, "platform"))
                    && text(follow.getAsJsonObject(), "player_id").equals(text(player, "player_id"));
        }
        bean.addProperty("is_concerns", followed);
        return bean;
    }

    private JsonObject player(String platform, String playerId) {
        for (JsonElement p : data.getAsJsonArray("players")) {
            if (text(p.getAsJsonObject(), "platform").equals(platform) && text(p.getAsJsonObject(), "player_id").equals(playerId)) {
                return p.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray page(JsonArray all, int offset) {
        JsonArray page = new JsonArray();
        // At most PAGE items are returned from offset: with 45 matches, offset 20 gives items 20
        // to 39, offset 40 gives 5, and a negative offset counts as 0.
        for (int i = Math.max(offset, 0); i < all.size() && page.size() < PAGE; i++) {
            page.add(all.get(i));
        }
        return page;
    }

    private JsonObject find(String section, String key, String value) {
        for (JsonElement item : data.getAsJsonArray(section)) {
            if (text(item.getAsJsonObject(), key).equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonElement orNull(JsonObject object) {
        return object == null ? JsonNull.INSTANCE : object;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject to = new JsonObject();
        for (String key : keys) {
            to.add(key, from.get(key));
        }
        return to;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        // A missing object, a missing key or a JSON null reads as an empty string, so callers
        // compare with equals without null checks.
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private void image(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().replaceFirst("^/img/", "").replaceFirst("\\.png$", "");
        JsonElement colour = data.getAsJsonObject("images").get(name);
        if (colour == null) {
            send(exchange, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
            return;
        }
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        // The colour string must be one Color.decode accepts, such as a # or 0x hex value.
        int rgb = Color.decode(colour.getAsString()).getRGB();
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, 200, "image/png", png.toByteArray());
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The request's params[...] fields. */
    private static class Params {
        private final Map<String, String> form;

        Params(Map<String, String> form) {
            this.form = form;
        }

        String get(String name) {
            String value = form.get("params[" + name + "]");
            return value == null ? "" : value;
        }

        int offset() {
            try {
                return Integer.parseInt(get("offset"));
            } catch (NumberFormatException e) {
                // A missing or non-numeric offset starts at the first item.
                return 0;
            }
        }
    }
}
