/*
 * Stand-in for the app's API server, which can't be had here. It answers the three calls the app
 * makes, computing each answer from the request and the data in cases.json beside it. The app
 * keeps its base URL: the JVM's HTTP proxy setting points at this server, which takes
 * proxy-form request lines on a loopback port.
 */
package apistub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ApiServer {

    /** Each request as "METHOD uri body", in the order they came. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    private final JSONObject data;
    private final HttpServer server;

    private ApiServer(JSONObject data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts the stand-in on a free loopback port and points the JVM's HTTP proxy setting at it.
     */
    public static ApiServer startAsProxy() throws IOException {
        byte[] json = Files.readAllBytes(Paths.get("stubs/api/apistub/cases.json"));
        ApiServer apiServer = new ApiServer(JSON.parseObject(new String(json, StandardCharsets.UTF_8)));
        System.setProperty("http.proxyHost", apiServer.server.getAddress().getAddress().getHostAddress());
        System.setProperty("http.proxyPort", String.valueOf(apiServer.server.getAddress().getPort()));
        return apiServer;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = read(exchange.getRequestBody());
        requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body);
        // Only the API host is stood in for: a request for any other host, such as an image's,
        // finds no server there.
        if (!"api.example".equals(exchange.getRequestURI().getHost())) {
            exchange.close();
            return;
        }
        JSONObject answer;
        if (path.endsWith("/hybrid/label-ext/search")) {
            answer = labels(exchange.getRequestURI().getRawQuery());
        } else if (path.endsWith("/hybrid/design-case/search")) {
            answer = search(JSON.parseObject(body));
        } else if (path.endsWith("/hybrid/design-case/find")) {
            answer = find(JSON.parseObject(body).getString("design_case_id"));
        } else {
            answer = null;
        }
        byte[] bytes = (answer != null ? answer : failure("not found")).toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer != null ? 200 : 404, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The label categories named in categoryNameList (comma-separated). */
    private JSONObject labels(String query) throws IOException {
        List<String> names = new ArrayList<>();
        for (String pair : query != null ? query.split("&") : new String[0]) {
            if (pair.startsWith("categoryNameList=")) {
                names.addAll(Arrays.asList(URLDecoder.decode(pair.substring(17), "UTF-8").split(",")));
            }
        }
        JSONArray categories = new JSONArray();
        for (Object category : data.getJSONArray("label_categories")) {
            if (names.contains(((JSONObject) category).getString("name"))) {
                categories.add(category);
            }
        }
        JSONObject answer = success();
        answer.put("label_category_list", categories);
        return answer;
    }

    /** The page asked for of the cases that carry every label in label_info_list. */
    private JSONObject search(JSONObject request) {
        List<Integer> labelIds = new ArrayList<>();
        JSONArray labelInfo = request.getJSONArray("label_info_list");
        for (int i = 0; labelInfo != null && i < labelInfo.size(); i++) {
            labelIds.add(labelInfo.getJSONObject(i).getInteger("label_ids"));
        }
        List<JSONObject> matches = new ArrayList<>();
        for (Object item : data.getJSONArray("cases")) {
            JSONObject designCase = (JSONObject) item;
            if (designCase.getJSONArray("labels").toJavaList(Integer.class).containsAll(labelIds)) {
                matches.add(designCase);
            }
        }
        int pageIndex = request.getIntValue("page_index");
        int pageSize = request.getIntValue("page_size");
        JSONArray records = new JSONArray();
        for (int i = pageIndex * pageSize; i < Math.min(matches.size(), (pageIndex + 1) * pageSize); i++) {
            JSONObject designCase = matches.get(i);
            JSONObject record = new JSONObject();
            record.put("design_case_id", designCase.getString("id"));
            record.put("title", designCase.getString("title"));
            record.put("case_cover_image", designCase.getJSONObject("cover").getString("url"));
            record.put("image", designCase.getJSONObject("cover"));
            records.add(record);
        }
        JSONObject answer = success();
        answer.put("total_records", matches.size());
        answer.put("page_index", pageIndex);
        answer.put("page_size", pageSize);
        answer.put("records", records);
        return answer;
    }

    /** The case with that id and its effect pictures, or null where there is none. */
    private JSONObject find(String id) {
        for (Object item : data.getJSONArray("cases")) {
            JSONObject designCase = (JSONObject) item;
            if (designCase.getString("id").equals(id)) {
                JSONArray pages = new JSONArray();
                for (Object picture : designCase.getJSONArray("pictures")) {
                    pages.add(new JSONObject().fluentPut("image", picture));
                }
                JSONObject answer = new JSONObject(true);
                answer.put("id", id);
                answer.put("title", designCase.getString("title"));
                answer.put("cover_image", designCase.getJSONObject("cover"));
                answer.put("picture_count", pages.size());
                answer.put("effect_image_info_list", pages);
                return answer;
            }
        }
        return null;
    }

    private static JSONObject success() {
        return new JSONObject(true).fluentPut("status", "success");
    }

    private static JSONObject failure(String message) {
        return new JSONObject(true).fluentPut("status", "failed").fluentPut("message", message);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
