/*
 * Stand-in for the company's REST API, which cannot be had here. It runs in-process on the JDK's HTTP
 * server on 127.0.0.1 and answers the app's paths, and the same paths under /mockjsdata/<n>/ (the mock
 * host), from data.json beside it: each answer is computed from the request and that data. Answers come
 * in the app's envelope {"code":200,"msg":"success","data":...}; an unknown path answers HTTP 404.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public final class Backend {
    /** The port the app's settings point at (res/values/strings.xml). */
    public static final int PORT = 18080;

    private static HttpServer server;
    /** What the app changed: patients who asked not to be reminded of tags, messages sent. */
    private static final java.util.Set<String> NEVER_REMIND = java.util.concurrent.ConcurrentHashMap.newKeySet();
    private static final java.util.List<JsonObject> MESSAGES = new java.util.concurrent.CopyOnWriteArrayList<>();
    private static final Map<String, Function<Request, Object>> ROUTES = new HashMap<>();
    static final JsonObject DATA = load();

    private Backend() {
    }

    /** One request as the handlers see it: its query and form parameters, and its JSON body. */
    public static final class Request {
        public final Map<String, String> params = new LinkedHashMap<>();
        public JsonObject body = new JsonObject();

        public String param(String name) {
            String value = params.get(name);
            if (value == null && body.has(name) && !body.get(name).isJsonNull()) {
                value = body.get(name).getAsString();
            }
            return value;
        }
    }

    /** A refusal the app sees as a non-OK envelope. */
    public static final class Refusal extends RuntimeException {
        final int code;

        public Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** An answer with its own message in the envelope. */
    static final class Reply {
        final String msg;
        final Object data;

        Reply(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    static {
        ROUTES.put("/digitalstore/api/chronic/getPatientInfoForApp", Backend::patientInfo);
        ROUTES.put("/chronicdisease/api/chronic/homePage", Backend::homePage);
        ROUTES.put("/chronicdisease/api/chronic/chronicGroupMessageResource/sendMsgToIm", Backend::sendMessage);
        ROUTES.put("/chronicdisease/api/chronic/checkTag", Backend::checkTag);
        ROUTES.put("/chronicdisease/api/chronic/neverCheckTag", Backend::neverCheckTag);
        ROUTES.put("/chronicdisease/api/chronic/patient/getDiseaseItems", Backend::diseaseItems);
        ROUTES.put("/api/chronic/patient/getDiseaseItems", Backend::diseaseItems);
        ROUTES.put("/chronicdisease/api/chronic/manager/patientManagerQywx", Backend::followStatus);
        ROUTES.put("/nyuwa/api/user/mdd/{business}/t_center_menu/list", Backend::menuList);
        ROUTES.put("/chronicdisease/api/chronic/callNetTelephone", Backend::callTelephone);
        ROUTES.put("/chronicdisease/api/chronic/getDetectItems", Backend::detectItems);
        ROUTES.put("/chronic-management/api/chronicManagement/unfinishedDetectCount", Backend::unfinishedDetects);
        ROUTES.put("/health/api/tccc/loginConfig", Backend::seatLoginConfig);
        ROUTES.put("/health/api/tccc/memberLoginConfig", Backend::memberLoginConfig);
    }

    /**
     * Starts the server once; later calls return at once. A test sandbox of another graphics mode loads
     * this class again and finds the port already served by the first sandbox's server.
     */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        } catch (BindException servedAlready) {
            return;
        }
        server.createContext("/", Backend::handle);
        server.start();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Request request = new Request();
        URI uri = exchange.getRequestURI();
        parseForm(uri.getRawQuery(), request.params);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/json") && !body.isEmpty()) {
            JsonElement json = JsonParser.parseString(body);
            request.body = json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        } else {
            parseForm(body, request.params);
        }
        Function<Request, Object> route = ROUTES.get(normalize(uri.getPath()));
        JsonObject envelope = new JsonObject();
        int status = 200;
        if (route == null) {
            status = 404;
            envelope.addProperty("code", 404);
            envelope.addProperty("msg", "no such path: " + uri.getPath());
        } else {
            try {
                Object data = route.apply(request);
                envelope.addProperty("code", 200);
                envelope.addProperty("msg", data instanceof Reply ? ((Reply) data).msg : "success");
                envelope.add("data", new Gson().toJsonTree(data instanceof Reply ? ((Reply) data).data : data));
            } catch (Refusal refusal) {
                envelope.addProperty("code", refusal.code);
                envelope.addProperty("msg", refusal.getMessage());
            }
        }
        byte[] bytes = envelope.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The route key of a path: without a /mockjsdata/n prefix, and "/mm-x/" read as "/x/". */
    static String normalize(String path) {
        String key = path.replaceFirst("^/mockjsdata/\\d+", "");
        return key.replaceFirst("^/mm-", "/").replaceFirst("/mdd/[^/]+/", "/mdd/{business}/");
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static JsonObject load() {
        try (Reader reader = new InputStreamReader(Backend.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("backend data unreadable", e);
        }
    }

    static String required(Request request, String name) {
        String value = request.param(name);
        if (value == null || value.isEmpty()) {
            throw new Refusal(400, name + " is required");
        }
        return value;
    }

    /** The patient whose phone, archive number or member card number is the search keyword; no data if none. */
    static Object patientInfo(Request request) {
        String keyword = required(request, "telephone");
        for (JsonElement element : DATA.getAsJsonArray("patients")) {
            JsonObject patient = element.getAsJsonObject();
            for (String key : new String[]{"telephone", "healthArchiveNo", "cardNo"}) {
                if (patient.has(key) && keyword.equals(patient.get(key).getAsString())) {
                    return patient;
                }
            }
        }
        return new Reply("未查询到该会员", null);
    }

    /** Call-centre login of an employee's seat for a scene. */
    static Object seatLoginConfig(Request request) {
        String employeeId = required(request, "employeeId");
        JsonObject tccc = DATA.getAsJsonObject("tccc");
        JsonElement agent = tccc.getAsJsonObject("agents").get(employeeId);
        if (agent == null) {
            throw new Refusal(403, "该员工未开通外呼坐席");
        }
        return callKitLogin(agent.getAsString(), sceneOf(request, "follow"));
    }

    /** Call-centre login of a member's session, described by the page's JSON. */
    static Object memberLoginConfig(Request request) {
        String memberId = required(request, "memberId");
        boolean known = false;
        for (JsonElement patient : DATA.getAsJsonArray("patients")) {
            known |= memberId.equals(patient.getAsJsonObject().get("memberId").getAsString());
        }
        if (!known) {
            throw new Refusal(404, "会员不存在");
        }
        return callKitLogin("member_" + memberId, sceneOf(request, "member"));
    }

    private static String sceneOf(Request request, String defaultScene) {
        String scene = request.param("sceneCode") == null ? defaultScene : request.param("sceneCode");
        for (JsonElement known : DATA.getAsJsonObject("tccc").getAsJsonArray("scenes")) {
            if (known.getAsString().equals(scene)) {
                return scene;
            }
        }
        throw new Refusal(400, "未知场景: " + scene);
    }

    private static JsonObject callKitLogin(String userId, String scene) {
        int sdkAppId = DATA.getAsJsonObject("tccc").get("sdkAppId").getAsInt();
        JsonObject config = new JsonObject();
        config.addProperty("sdkAppId", sdkAppId);
        config.addProperty("userId", userId);
        config.addProperty("token", Integer.toHexString((userId + ":" + scene + ":" + sdkAppId).hashCode()));
        config.addProperty("sceneCode", scene);
        return config;
    }

    private static JsonObject patient(String key, String value) {
        for (JsonElement element : DATA.getAsJsonArray("patients")) {
            JsonObject patient = element.getAsJsonObject();
            if (patient.has(key) && value.equals(patient.get(key).getAsString())) {
                return patient;
            }
        }
        throw new Refusal(404, "患者不存在");
    }

    /** The home modules with their figures counted for the business. */
    static Object homePage(Request request) {
        String businessId = required(request, "businessId");
        int signed = 0;
        int unsigned = 0;
        for (JsonElement element : DATA.getAsJsonArray("patients")) {
            JsonObject patient = element.getAsJsonObject();
            if (businessId.equals(patient.get("businessId").getAsString())) {
                if (patient.get("contract").getAsBoolean()) {
                    signed++;
                } else {
                    unsigned++;
                }
            }
        }
        Map<String, Integer> metrics = new HashMap<>();
        metrics.put("unread", Integer.parseInt(request.param("unreadCount") == null ? "0" : request.param("unreadCount")));
        metrics.put("groupSends", MESSAGES.size());
        metrics.put("signed", signed);
        metrics.put("missedSign", unsigned);
        JsonArray modules = new JsonArray();
        for (JsonElement element : DATA.getAsJsonArray("homeModules")) {
            JsonObject module = element.getAsJsonObject().deepCopy();
            JsonArray labels = new JsonArray();
            for (JsonElement label : module.remove("labels").getAsJsonArray()) {
                JsonObject out = new JsonObject();
                out.addProperty("describe", label.getAsJsonObject().get("describe").getAsString());
                out.addProperty("value", String.valueOf(metrics.get(label.getAsJsonObject().get("metric").getAsString())));
                labels.add(out);
            }
            module.add("labels", labels);
            modules.add(module);
        }
        return modules;
    }

    /** Sends an IM message from an employee to members. */
    static Object sendMessage(Request request) {
        JsonObject sender = request.body.getAsJsonObject("sender");
        if (sender == null || !sender.has("userId") || sender.get("userId").isJsonNull()) {
            throw new Refusal(400, "sender is required");
        }
        JsonArray receivers = request.body.getAsJsonArray("receivers");
        if (receivers == null || receivers.size() == 0) {
            throw new Refusal(400, "receivers are required");
        }
        for (JsonElement receiver : receivers) {
            JsonElement userId = receiver.getAsJsonObject().get("userId");
            if (userId == null || userId.isJsonNull()) {
                throw new Refusal(400, "接收人不存在");
            }
            patient("memberId", userId.getAsString());
        }
        MESSAGES.add(request.body);
        JsonObject sent = new JsonObject();
        sent.addProperty("messageId", "m" + MESSAGES.size());
        sent.addProperty("receiverCount", receivers.size());
        return sent;
    }

    private static JsonArray diseaseItemsWhere(java.util.function.Predicate<Integer> keep) {
        JsonArray items = new JsonArray();
        for (JsonElement item : DATA.getAsJsonArray("diseaseItems")) {
            if (keep.test(item.getAsJsonObject().get("tag").getAsInt())) {
                items.add(item);
            }
        }
        return items;
    }

    private static java.util.Set<Integer> tagsOf(JsonObject patient, String key) {
        java.util.Set<Integer> tags = new java.util.HashSet<>();
        for (JsonElement tag : patient.getAsJsonArray(key)) {
            tags.add(tag.getAsInt());
        }
        return tags;
    }

    /** The prompt to complete the patient's disease tags; shown unless there are none or the patient opted out. */
    static Object checkTag(Request request) {
        JsonObject patient = patient("id", required(request, "patientId"));
        java.util.Set<Integer> pending = tagsOf(patient, "pendingTags");
        JsonObject prompt = new JsonObject();
        prompt.addProperty("title", "请完善" + patient.get("name").getAsString() + "的病种信息");
        prompt.addProperty("showFlag", !pending.isEmpty() && !NEVER_REMIND.contains(patient.get("id").getAsString()));
        prompt.add("tagList", diseaseItemsWhere(pending::contains));
        return prompt;
    }

    /** The patient asks not to be prompted for tags again. */
    static Object neverCheckTag(Request request) {
        return NEVER_REMIND.add(patient("id", required(request, "patientId")).get("id").getAsString()) || true;
    }

    /** The diseases the patient is not yet managed for. */
    static Object diseaseItems(Request request) {
        java.util.Set<Integer> managed = tagsOf(patient("id", required(request, "patientId")), "diseases");
        JsonObject result = new JsonObject();
        result.add("items", diseaseItemsWhere(tag -> !managed.contains(tag)));
        return result;
    }

    /** Whether the member follows the official account and is a WeCom friend of the employee. */
    static Object followStatus(Request request) {
        JsonObject patient = patient("memberId", required(request, "memberId"));
        String employeeId = required(request, "employeeId");
        boolean friend = false;
        for (JsonElement id : patient.getAsJsonArray("qywxFriends")) {
            friend |= id.getAsString().equals(employeeId);
        }
        JsonObject status = new JsonObject();
        status.addProperty("isFollow", patient.get("isFollow").getAsBoolean());
        status.addProperty("isQywxFriend", friend);
        return status;
    }

    /** The menu of the requested scope (the patient record's is mbdn); each entry lists the businesses it is hidden for. */
    static Object menuList(Request request) {
        JsonArray rows = "mbdn".equals(request.param("menu_scope")) ? DATA.getAsJsonArray("menus") : new JsonArray();
        JsonObject data = new JsonObject();
        JsonObject list = new JsonObject();
        list.add("rows", rows);
        data.add("data", list);
        return data;
    }

    /** Places a call from the store to the member (sent as clerkId); 000000 when it is placed. */
    static Object callTelephone(Request request) {
        required(request, "storeId");
        JsonObject patient = patient("memberId", required(request, "clerkId"));
        JsonObject result = new JsonObject();
        if (!patient.has("telephone") || patient.get("telephone").getAsString().isEmpty()) {
            result.addProperty("statusCode", "100002");
            return new Reply("会员未留电话", result);
        }
        result.addProperty("statusCode", "000000");
        return result;
    }

    /** The detect items: all can be measured now; those with records also have a history. */
    static Object detectItems(Request request) {
        JsonArray realTime = new JsonArray();
        JsonArray history = new JsonArray();
        for (JsonElement element : DATA.getAsJsonArray("detectItems")) {
            JsonObject item = new JsonObject();
            item.addProperty("itemCode", element.getAsJsonObject().get("itemCode").getAsString());
            item.addProperty("itemName", element.getAsJsonObject().get("itemName").getAsString());
            realTime.add(item);
            if (element.getAsJsonObject().get("records").getAsInt() > 0) {
                history.add(item);
            }
        }
        JsonObject items = new JsonObject();
        items.add("realTimeItem", realTime);
        items.add("historyItem", history);
        return items;
    }

    /** The member's health plans that have tasks in the asked detect status (0 unfinished), with those tasks. */
    static Object unfinishedDetects(Request request) {
        String memberId = required(request, "memberId");
        String status = required(request, "detectStatus");
        JsonArray plans = new JsonArray();
        for (JsonElement element : DATA.getAsJsonArray("healthPlans")) {
            JsonObject plan = element.getAsJsonObject();
            if (!memberId.equals(plan.get("memberId").getAsString())) {
                continue;
            }
            JsonArray actionTypes = new JsonArray();
            for (JsonElement task : plan.getAsJsonArray("tasks")) {
                if (status.equals(task.getAsJsonObject().get("status").getAsString())) {
                    actionTypes.add(task.getAsJsonObject().get("actionType").getAsString());
                }
            }
            if (actionTypes.size() > 0) {
                JsonObject out = new JsonObject();
                out.addProperty("planId", plan.get("planId").getAsString());
                out.addProperty("planName", plan.get("planName").getAsString());
                out.addProperty("planRecordId", plan.get("planRecordId").getAsString());
                out.addProperty("count", actionTypes.size());
                out.add("actionTypes", actionTypes);
                plans.add(out);
            }
        }
        return plans;
    }
}
