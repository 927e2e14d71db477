package com.pelrorio.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Function;

/**
 * Stands in for the app's backend, which cannot be had: a plain HTTP server on loopback that
 * answers every NetConstant path with {"status":{"code","description"},"result":{..}}.
 * State lives in memory, loaded from /seed.json on every start. Code 0 is success, -5000 is
 * "no data", any other code is an error with a Chinese description.
 * The login auth code is "sent" by printing it: {@code [StubServer] 验证码已发送 phone=... code=...}.
 */
public class StubServer {

    private static final int OK = 0;
    private static final int NO_DATA = -5000;
    private static final int ERR_NOT_LOGIN = 1001;
    private static final int ERR_TOKEN = 1002;
    private static final int ERR_PHONE = 1003;
    private static final int ERR_AUTH_CODE = 1004;
    private static final int ERR_PARAM = 2001;
    private static final int ERR_NOT_FOUND = 3001;
    private static final int ERR_STATE = 4001;
    private static final String[] ORDER_STATUS = {"wait_pay", "wait_deliver", "wait_accept", "have_finished"};

    private final HttpServer server;
    private final String base;
    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final JsonArray gifts, express, traces, taobaoTags, taobaoGifts, regions, payMethods, users;
    private final Map<String, String> authCodes = new HashMap<>();
    private int nextUserId, nextAddressId, nextOrderId;

    /** A request that cannot be served: answered with this code and description. */
    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String description) {
            super(description);
            this.code = code;
        }
    }

    private StubServer(int port) throws IOException {
        JsonObject seed;
        try (InputStream in = StubServer.class.getResourceAsStream("/seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        gifts = seed.getAsJsonArray("gifts");
        express = seed.getAsJsonArray("express");
        traces = seed.getAsJsonArray("express_traces");
        taobaoTags = seed.getAsJsonArray("taobao_tags");
        taobaoGifts = seed.getAsJsonArray("taobao_gifts");
        regions = seed.getAsJsonArray("regions");
        payMethods = seed.getAsJsonArray("pay_methods");
        users = seed.getAsJsonArray("users");
        for (JsonElement u : users) {
            JsonObject user = u.getAsJsonObject();
            nextUserId = Math.max(nextUserId, user.get("id").getAsInt());
            for (JsonElement a : user.getAsJsonArray("addresses")) nextAddressId = Math.max(nextAddressId, id(a));
            for (JsonElement o : user.getAsJsonArray("orders")) nextOrderId = Math.max(nextOrderId, id(o));
        }
        base = "http://127.0.0.1:" + port + "/";
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static StubServer start(int port) {
        try {
            StubServer stub = new StubServer(port);
            stub.server.start();
            return stub;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    /** The auth code last "sent" to this phone and not yet used, or null. */
    public String authCodeFor(String phone) {
        return authCodes.get(phone);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        start(port);
        System.out.println("[StubServer] listening on http://127.0.0.1:" + port + "/");
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            if (path.startsWith("page/")) {
                String html = page(path);
                send(ex, html == null ? 404 : 200, "text/html; charset=utf-8", html == null ? "<html><body>404</body></html>" : html);
                return;
            }
            Map<String, String> p = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), p);
            JsonObject reply;
            try {
                JsonElement result = route(path, p);
                if (result == null) {
                    send(ex, 404, "application/json; charset=utf-8", gson.toJson(envelope(404, "接口不存在", null)));
                    return;
                }
                reply = envelope(OK, "成功", result);
            } catch (ApiError e) {
                reply = envelope(e.code, e.getMessage(), null);
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", gson.toJson(envelope(500, "服务器内部错误", null)));
        }
    }

    private static JsonObject envelope(int code, String description, JsonElement result) {
        JsonObject status = new JsonObject();
        status.addProperty("code", code);
        status.addProperty("description", description);
        JsonObject reply = new JsonObject();
        reply.add("status", status);
        reply.add("result", result == null ? new JsonObject() : result);
        return reply;
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] bytes = new byte[4096];
        for (int len; (len = in.read(bytes)) != -1; ) buffer.write(bytes, 0, len);
        return buffer.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> into) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** A tiny page for detail / market URLs, so WebViews load something. */
    private String page(String path) {
        String[] parts = path.split("/");
        if (parts.length < 3) return null;
        JsonObject item;
        try {
            item = "gift".equals(parts[1]) ? find(gifts, Integer.parseInt(parts[2]))
                    : "taobao".equals(parts[1]) ? find(taobaoGifts, Integer.parseInt(parts[2])) : null;
        } catch (NumberFormatException e) {
            return null;
        }
        if (item == null) return null;
        String title = item.get("title").getAsString();
        String sub = item.has("sub_title") ? item.get("sub_title").getAsString() : "￥" + item.get("price").getAsInt() / 100.0;
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + sub + "</p></body></html>";
    }

    // ---------------------------------------------------------------- API

    private JsonElement route(String path, Map<String, String> p) {
        switch (path) {
            case "gift/list":
                return obj("gift_data", map(page(list(gifts), p), this::giftSummary));
            case "gift/detail":
                return giftDetail(gift(num(p, "gift_id")));
            case "taobao/tags":
                return obj("tag_data", taobaoTags);
            case "taobao/list": {
                int tag = num(p, "tag_id");
                if (find(taobaoTags, tag) == null) throw new ApiError(ERR_NOT_FOUND, "标签不存在");
                List<JsonElement> items = new ArrayList<>();
                for (JsonElement g : taobaoGifts) if (g.getAsJsonObject().get("tag_id").getAsInt() == tag) items.add(g);
                return obj("market_gift_data", toArray(page(items, p)));
            }
            case "region/list": {
                String parent = str(p, "parent_id");
                JsonArray children = new JsonArray();
                for (JsonElement r : regions) if (parent.equals(r.getAsJsonObject().get("parent").getAsString())) children.add(r);
                if (children.size() == 0) throw new ApiError(ERR_NOT_FOUND, "没有找到下级地区");
                return obj("address", children);
            }
            case "pay/methods":
                return obj("pay_method", payMethods);
            case "express/traces": {
                String symbol = str(p, "express_symbol"), number = str(p, "express_number");
                for (JsonElement t : traces) {
                    JsonObject trace = t.getAsJsonObject();
                    if (symbol.equalsIgnoreCase(trace.get("symbol").getAsString()) && number.equals(trace.get("number").getAsString())) {
                        return trace;
                    }
                }
                throw new ApiError(ERR_NOT_FOUND, "暂无该快递单的物流信息");
            }
            case "user/auth_code": {
                String phone = phone(p);
                String code = String.format("%06d", random.nextInt(1000000));
                authCodes.put(phone, code);
                System.out.println("[StubServer] 验证码已发送 phone=" + phone + " code=" + code);
                return new JsonObject();
            }
            case "user/login":
                return login(phone(p), str(p, "auth_code"));
            default:
                return path.startsWith("user/") ? userRoute(path, auth(p), p) : null;
        }
    }

    private JsonElement userRoute(String path, JsonObject user, Map<String, String> p) {
        switch (path) {
            case "user/info": {
                JsonObject data = new JsonObject();
                for (String key : new String[]{"id", "name", "portrait", "phone"}) data.add(key, user.get(key));
                JsonObject counts = new JsonObject();
                for (String status : ORDER_STATUS) counts.addProperty(status + "_count", ordersOf(user, status).size());
                JsonObject result = obj("user_data", data);
                result.add("charge_status_size", counts);
                return result;
            }
            case "user/collect/gift/ids":
                return obj("collect_custom_gift", ids(user.getAsJsonArray("collect_custom_gift")));
            case "user/collect/gift/add":
                collect(user.getAsJsonArray("collect_custom_gift"), gift(num(p, "gift_id")), 1);
                return new JsonObject();
            case "user/collect/gift/cancel":
                uncollect(user.getAsJsonArray("collect_custom_gift"), gift(num(p, "gift_id")), 1);
                return new JsonObject();
            case "user/collect/gift/list": {
                List<JsonElement> page = page(newestFirst(user.getAsJsonArray("collect_custom_gift")), p);
                noData(page, p, "您还没有收藏任何礼物");
                JsonArray out = new JsonArray();
                for (JsonElement c : page) {
                    JsonObject gift = gift(id(c)), item = giftSummary(gift);
                    item.add("style", gift.get("style"));
                    item.add("create_time", c.getAsJsonObject().get("create_time"));
                    out.add(item);
                }
                return obj("collect_custom_gift", out);
            }
            case "user/collect/taobao/ids":
                return obj("collect_agent_gift", ids(user.getAsJsonArray("collect_agent_gift")));
            case "user/collect/taobao/add":
                collect(user.getAsJsonArray("collect_agent_gift"), taobaoGift(num(p, "id")), 0);
                return new JsonObject();
            case "user/collect/taobao/cancel":
                uncollect(user.getAsJsonArray("collect_agent_gift"), taobaoGift(num(p, "id")), 0);
                return new JsonObject();
            case "user/collect/taobao/list": {
                List<JsonElement> page = page(newestFirst(user.getAsJsonArray("collect_agent_gift")), p);
                noData(page, p, "您还没有收藏任何宝贝");
                JsonArray out = new JsonArray();
                for (JsonElement c : page) {
                    JsonObject item = taobaoGift(id(c)).deepCopy();
                    item.add("create_time", c.getAsJsonObject().get("create_time"));
                    out.add(item);
                }
                return obj("agent_gift_data", out);
            }
            case "user/address/list":
                return obj("delivery_address", map(list(user.getAsJsonArray("addresses")), this::addressView));
            case "user/address/add":
                return addAddress(user, p);
            case "user/address/default": {
                JsonObject address = user.has("default_address") ? find(user.getAsJsonArray("addresses"), user.get("default_address").getAsInt()) : null;
                if (address == null) throw new ApiError(NO_DATA, "没有默认收货地址");
                return addressView(address);
            }
            case "user/address/set_default": {
                JsonObject address = address(user, num(p, "address_id"));
                user.add("default_address", address.get("id"));
                return addressView(address);
            }
            case "user/order/create":
                return obj("charge_id", createOrder(user, p).get("id"));
            case "user/order/info":
                return orderView(user, order(user, num(p, "charge_id")));
            case "user/order/price": {
                JsonObject order = order(user, num(p, "charge_id"));
                int amount = num(p, "amount");
                if (amount < 1) throw new ApiError(ERR_PARAM, "购买数量错误");
                payMethod(num(p, "pay_method_id"));
                return price(order, amount, supportedExpress(order, num(p, "express_id")));
            }
            case "user/order/charge":
                return obj("charge", charge(user, p));
            case "user/order/list": {
                String status = str(p, "status");
                if (!"all".equals(status) && !Arrays.asList(ORDER_STATUS).contains(status)) {
                    throw new ApiError(ERR_PARAM, "订单状态错误");
                }
                List<JsonElement> page = page(newestFirst(ordersOf(user, status)), p);
                noData(page, p, "您还没有相关订单");
                return obj("charge_data", map(page, o -> orderView(user, o)));
            }
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- login

    private String phone(Map<String, String> p) {
        String phone = str(p, "phone");
        if (!phone.matches("1\\d{10}")) throw new ApiError(ERR_PHONE, "手机号码格式不正确");
        return phone;
    }

    private JsonObject login(String phone, String code) {
        if (!authCodes.containsKey(phone)) throw new ApiError(ERR_AUTH_CODE, "请先获取验证码");
        if (!authCodes.get(phone).equals(code)) throw new ApiError(ERR_AUTH_CODE, "验证码错误");
        authCodes.remove(phone);
        JsonObject user = null;
        for (JsonElement u : users) if (phone.equals(u.getAsJsonObject().get("phone").getAsString())) user = u.getAsJsonObject();
        if (user == null) {
            // 新手机号：注册新用户
            user = new JsonObject();
            user.addProperty("id", ++nextUserId);
            user.addProperty("phone", phone);
            user.addProperty("name", "用户" + phone.substring(7));
            user.addProperty("portrait", base + "img/user/default.jpg");
            user.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            for (String key : new String[]{"addresses", "collect_custom_gift", "collect_agent_gift", "orders"}) user.add(key, new JsonArray());
            users.add(user);
        }
        JsonObject result = new JsonObject();
        for (String key : new String[]{"id", "token", "phone", "portrait", "name"}) result.add(key, user.get(key));
        return result;
    }

    private JsonObject auth(Map<String, String> p) {
        String token = p.get("token"), userId = p.get("user_id");
        if (token == null || token.isEmpty()) throw new ApiError(ERR_NOT_LOGIN, "请先登录");
        for (JsonElement u : users) {
            JsonObject user = u.getAsJsonObject();
            if (String.valueOf(user.get("id").getAsInt()).equals(userId) && token.equals(user.get("token").getAsString())) return user;
        }
        throw new ApiError(ERR_TOKEN, "登录已失效，请重新登录");
    }

    // ---------------------------------------------------------------- gifts and collections

    private JsonObject gift(int id) {
        JsonObject gift = find(gifts, id);
        if (gift == null) throw new ApiError(ERR_NOT_FOUND, "礼物不存在");
        return gift;
    }

    private JsonObject taobaoGift(int id) {
        JsonObject gift = find(taobaoGifts, id);
        if (gift == null) throw new ApiError(ERR_NOT_FOUND, "宝贝不存在");
        return gift;
    }

    private JsonObject giftSummary(JsonElement g) {
        JsonObject gift = g.getAsJsonObject(), item = new JsonObject();
        for (String key : new String[]{"id", "title", "sub_title", "cover", "tag", "like", "detail_url", "detail_download_url"}) {
            item.add(key, gift.get(key));
        }
        return item;
    }

    private JsonObject giftDetail(JsonObject gift) {
        JsonObject detail = gift.deepCopy();
        JsonArray support = new JsonArray();
        for (JsonElement e : gift.getAsJsonArray("support_express")) support.add(find(express, e.getAsInt()));
        detail.add("support_express", support);
        return detail;
    }

    /** Adds the item to a collection list; a custom gift's like count follows (likeStep 1). */
    private void collect(JsonArray collection, JsonObject item, int likeStep) {
        if (find(collection, id(item)) != null) throw new ApiError(ERR_STATE, "已经收藏过了");
        JsonObject entry = new JsonObject();
        entry.add("id", item.get("id"));
        entry.addProperty("create_time", now("yyyy-MM-dd HH:mm:ss"));
        collection.add(entry);
        if (likeStep != 0) item.addProperty("like", item.get("like").getAsInt() + likeStep);
    }

    private void uncollect(JsonArray collection, JsonObject item, int likeStep) {
        JsonObject entry = find(collection, id(item));
        if (entry == null) throw new ApiError(ERR_STATE, "还没有收藏");
        collection.remove(entry);
        if (likeStep != 0) item.addProperty("like", item.get("like").getAsInt() - likeStep);
    }

    // ---------------------------------------------------------------- addresses

    private JsonObject region(String mapId, String parent) {
        for (JsonElement r : regions) {
            JsonObject region = r.getAsJsonObject();
            if (region.get("map_id").getAsString().equals(mapId) && region.get("parent").getAsString().equals(parent)) return region;
        }
        throw new ApiError(ERR_PARAM, "地区信息错误");
    }

    private JsonObject address(JsonObject user, int id) {
        JsonObject address = find(user.getAsJsonArray("addresses"), id);
        if (address == null) throw new ApiError(ERR_NOT_FOUND, "收货地址不存在");
        return address;
    }

    private JsonObject addressView(JsonElement a) {
        JsonObject address = a.getAsJsonObject(), view = new JsonObject();
        for (String key : new String[]{"id", "name", "phone", "detail"}) view.add(key, address.get(key));
        String province = address.get("province").getAsString(), city = address.get("city").getAsString();
        view.add("province", region(province, "0"));
        view.add("city", region(city, province));
        view.add("zone", region(address.get("zone").getAsString(), city));
        return view;
    }

    private JsonObject addAddress(JsonObject user, Map<String, String> p) {
        JsonObject address = new JsonObject();
        for (String key : new String[]{"name", "phone", "detail"}) {
            if (str(p, key).trim().isEmpty()) throw new ApiError(ERR_PARAM, "收货信息不完整");
            address.addProperty(key, str(p, key).trim());
        }
        region(str(p, "province"), "0");
        region(str(p, "city"), str(p, "province"));
        region(str(p, "zone"), str(p, "city"));
        address.addProperty("id", ++nextAddressId);
        for (String key : new String[]{"province", "city", "zone"}) address.addProperty(key, str(p, key));
        user.getAsJsonArray("addresses").add(address);
        if (Boolean.parseBoolean(p.get("is_default"))) user.add("default_address", address.get("id"));
        return addressView(address);
    }

    // ---------------------------------------------------------------- orders

    private JsonObject createOrder(JsonObject user, Map<String, String> p) {
        JsonObject gift = gift(num(p, "gift_id"));
        JsonObject style = find(gift.getAsJsonArray("style"), num(p, "style_id"));
        if (style == null) throw new ApiError(ERR_PARAM, "样式不存在");
        JsonObject template = find(gift.getAsJsonArray("template"), num(p, "template_id"));
        if (template == null) throw new ApiError(ERR_PARAM, "模板不存在");
        JsonArray sent;
        try {
            sent = JsonParser.parseString(str(p, "custom_option")).getAsJsonArray();
        } catch (JsonParseException | IllegalStateException e) {
            throw new ApiError(ERR_PARAM, "定制内容格式错误");
        }
        Map<Integer, String> contents = new HashMap<>();
        for (JsonElement s : sent) {
            JsonObject option = s.getAsJsonObject();
            contents.put(option.get("custom_option_id").getAsInt(), option.has("content") ? option.get("content").getAsString() : "");
        }
        JsonArray options = new JsonArray();
        for (JsonElement o : template.getAsJsonArray("custom_option")) {
            JsonObject option = o.getAsJsonObject();
            String content = contents.remove(id(option));
            if (content == null || content.isEmpty()) throw new ApiError(ERR_PARAM, "请填写" + option.get("name").getAsString());
            if (!content.matches(option.get("regular").getAsString())) throw new ApiError(ERR_PARAM, option.get("regular_desc").getAsString());
            JsonObject chosen = new JsonObject();
            chosen.add("custom_option_id", option.get("id"));
            chosen.add("name", option.get("name"));
            chosen.addProperty("content", content);
            options.add(chosen);
        }
        if (!contents.isEmpty()) throw new ApiError(ERR_PARAM, "定制选项不存在");
        JsonObject order = new JsonObject();
        order.addProperty("id", ++nextOrderId);
        order.addProperty("order_no", now("yyyyMMddHHmmss") + String.format("%04d", nextOrderId));
        order.addProperty("create_time", now("yyyy-MM-dd HH:mm:ss"));
        order.add("gift", gift.get("id"));
        order.add("style", style.get("id"));
        order.add("template", template.get("id"));
        order.add("custom_option", options);
        order.addProperty("amount", 1);
        order.addProperty("status", "wait_pay");
        user.getAsJsonArray("orders").add(order);
        return order;
    }

    private JsonObject order(JsonObject user, int id) {
        JsonObject order = find(user.getAsJsonArray("orders"), id);
        if (order == null) throw new ApiError(ERR_NOT_FOUND, "订单不存在");
        return order;
    }

    private List<JsonElement> ordersOf(JsonObject user, String status) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement o : user.getAsJsonArray("orders")) {
            if ("all".equals(status) || status.equals(o.getAsJsonObject().get("status").getAsString())) out.add(o);
        }
        return out;
    }

    private JsonObject payMethod(int id) {
        JsonObject method = find(payMethods, id);
        if (method == null) throw new ApiError(ERR_PARAM, "支付方式不存在");
        return method;
    }

    /** An express company the order's gift supports. */
    private JsonObject supportedExpress(JsonObject order, int id) {
        for (JsonElement e : gift(order.get("gift").getAsInt()).getAsJsonArray("support_express")) {
            if (e.getAsInt() == id) return find(express, id);
        }
        throw new ApiError(ERR_PARAM, "该礼物不支持此快递");
    }

    /** The order's express, or the gift's default (its first supported) while none is chosen. */
    private JsonObject orderExpress(JsonObject order) {
        int id = order.has("express") ? order.get("express").getAsInt()
                : gift(order.get("gift").getAsInt()).getAsJsonArray("support_express").get(0).getAsInt();
        return find(express, id);
    }

    /** Style price times amount plus the express price, in cents. */
    private JsonObject price(JsonObject order, int amount, JsonObject expressBean) {
        JsonObject gift = gift(order.get("gift").getAsInt());
        int product = find(gift.getAsJsonArray("style"), order.get("style").getAsInt()).get("price").getAsInt() * amount;
        int expressPrice = expressBean.get("price").getAsInt();
        JsonObject result = new JsonObject();
        result.addProperty("amount", amount);
        result.addProperty("product_price", product);
        result.addProperty("express_price", expressPrice);
        result.addProperty("total_price", product + expressPrice);
        return result;
    }

    /** Stores the chosen express, pay method and address on the order and answers a charge for the payment stand-in. */
    private JsonObject charge(JsonObject user, Map<String, String> p) {
        JsonObject order = order(user, num(p, "charge_id"));
        if (!"wait_pay".equals(order.get("status").getAsString())) throw new ApiError(ERR_STATE, "订单已支付");
        JsonObject expressBean = supportedExpress(order, num(p, "express_id"));
        JsonObject method = payMethod(num(p, "pay_method_id"));
        JsonObject address = address(user, num(p, "address_id"));
        order.add("express", expressBean.get("id"));
        order.add("pay_method", method.get("id"));
        order.add("address", address.get("id"));
        JsonObject gift = gift(order.get("gift").getAsInt());
        JsonObject charge = new JsonObject();
        charge.addProperty("id", "ch_" + order.get("order_no").getAsString());
        charge.addProperty("object", "charge");
        charge.addProperty("created", System.currentTimeMillis() / 1000);
        charge.addProperty("livemode", false);
        charge.addProperty("paid", false);
        charge.add("channel", method.get("channel"));
        charge.add("order_no", order.get("order_no"));
        charge.addProperty("amount", price(order, order.get("amount").getAsInt(), expressBean).get("total_price").getAsInt());
        charge.addProperty("currency", "cny");
        charge.add("subject", gift.get("title"));
        charge.add("body", gift.get("sub_title"));
        charge.add("extra", new JsonObject());
        return charge;
    }

    /** One order as both the order list and the order info show it. */
    private JsonObject orderView(JsonObject user, JsonElement o) {
        JsonObject order = o.getAsJsonObject(), gift = gift(order.get("gift").getAsInt());
        JsonObject commodity = new JsonObject();
        for (String key : new String[]{"id", "title", "sub_title", "cover", "delivery_delay"}) commodity.add(key, gift.get(key));
        commodity.add("default_express", find(express, gift.getAsJsonArray("support_express").get(0).getAsInt()));
        JsonObject style = find(gift.getAsJsonArray("style"), order.get("style").getAsInt()).deepCopy();
        style.add("origin_price", style.get("price"));
        JsonObject template = find(gift.getAsJsonArray("template"), order.get("template").getAsInt()), templateView = new JsonObject();
        for (String key : new String[]{"id", "name", "image"}) templateView.add(key, template.get(key));

        JsonObject charge = new JsonObject();
        for (String key : new String[]{"id", "order_no", "create_time", "amount", "status", "express_number"}) charge.add(key, order.get(key));
        charge.add("price", price(order, order.get("amount").getAsInt(), orderExpress(order)).get("total_price"));
        if (order.has("express")) charge.add("express", find(express, order.get("express").getAsInt()));
        if (order.has("pay_method")) charge.add("pay_method", find(payMethods, order.get("pay_method").getAsInt()));
        if (order.has("address")) charge.add("delivery_address", addressView(address(user, order.get("address").getAsInt())));

        JsonObject view = new JsonObject();
        view.add("id", order.get("id"));
        view.add("commodity", commodity);
        view.add("style", style);
        view.add("template", templateView);
        view.add("custom_option", order.get("custom_option"));
        view.add("charge", charge);
        return view;
    }

    // ---------------------------------------------------------------- helpers

    /** Page "page" (from 0) of "size" items (10 when absent). */
    private static List<JsonElement> page(List<JsonElement> all, Map<String, String> p) {
        int page = num(p, "page"), size = p.containsKey("size") ? num(p, "size") : 10;
        if (page < 0 || size <= 0) throw new ApiError(ERR_PARAM, "分页参数错误");
        int from = (int) Math.min((long) page * size, all.size());
        return all.subList(from, Math.min(from + size, all.size()));
    }

    /** "No data": an empty first page of a user's collections or orders. */
    private static void noData(List<JsonElement> page, Map<String, String> p, String description) {
        if (page.isEmpty() && num(p, "page") == 0) throw new ApiError(NO_DATA, description);
    }

    private static List<JsonElement> newestFirst(JsonArray array) {
        return newestFirst(list(array));
    }

    private static List<JsonElement> newestFirst(List<JsonElement> items) {
        List<JsonElement> out = new ArrayList<>(items);
        Collections.reverse(out);
        return out;
    }

    private static List<JsonElement> list(JsonArray array) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : array) out.add(e);
        return out;
    }

    private static JsonArray toArray(List<JsonElement> items) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) out.add(e);
        return out;
    }

    private static JsonArray map(List<JsonElement> items, Function<JsonElement, JsonObject> f) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) out.add(f.apply(e));
        return out;
    }

    private static JsonArray ids(JsonArray items) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) out.add(id(e));
        return out;
    }

    private static JsonObject find(JsonArray array, int id) {
        for (JsonElement e : array) if (id(e) == id) return e.getAsJsonObject();
        return null;
    }

    private static int id(JsonElement e) {
        return e.getAsJsonObject().get("id").getAsInt();
    }

    private static JsonObject obj(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static String str(Map<String, String> p, String key) {
        String value = p.get(key);
        if (value == null) throw new ApiError(ERR_PARAM, "缺少参数 " + key);
        return value;
    }

    private static int num(Map<String, String> p, String key) {
        try {
            return Integer.parseInt(str(p, key).trim());
        } catch (NumberFormatException e) {
            throw new ApiError(ERR_PARAM, "参数错误 " + key);
        }
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
