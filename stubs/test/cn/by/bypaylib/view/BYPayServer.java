package cn.by.bypaylib.view;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

// 替身：BY 支付服务器（计费服务不重建），本机回环，接 BaseMgr 的 Check、Order、Query。
// 订单都是未付，除非测试把它放进 paid
public class BYPayServer extends Dispatcher {

    public final Set<String> paid = ConcurrentHashMap.newKeySet();
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final Set<String> orders = ConcurrentHashMap.newKeySet();
    private final String appKey;

    // 把 BYContents 的地址指向本机
    public BYPayServer(MockWebServer server, String appKey) {
        this.appKey = appKey;
        server.setDispatcher(this);
        String sdk = server.url("/").toString();
        BYContents.H5_PAY_URL = sdk + "index.php/Sdk/Recharge/?";
        BYContents.REQUES_ORDER_URL = sdk + "index.php/Sdk/Order/";
        BYContents.QUERY_ORDER_URL = sdk + "index.php/Sdk/Query/";
        BYContents.PAY_RESULT_URL = sdk + "index.php/Sdk/Recharge/result.php?";
        BYContents.REQUES_TOKEN_URL = sdk + "index.php/Sdk/Check/";
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        Map<String, String> form = new TreeMap<>();
        for (String pair : request.getBody().readUtf8().split("&")) {
            String[] nameValue = pair.split("=", 2);
            form.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8), URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8));
        }
        JsonObject data = new JsonObject();
        String path = request.getPath();
        if (path.endsWith("/Check/")) {
            // 签名：除 sign 外的参数按 key 升序 a=1&b=2，接 ":" 和 appKey，取 md5
            String sign = form.remove("sign");
            StringBuilder query = new StringBuilder();
            for (Map.Entry<String, String> entry : form.entrySet()) {
                query.append(query.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(entry.getValue());
            }
            if (!md5(query + ":" + appKey).equals(sign)) {
                return answer(1001, "签名错误", null);
            }
            String token = UUID.randomUUID().toString();
            tokens.add(token);
            data.addProperty("token", token);
        } else if (path.endsWith("/Order/")) {
            if (!tokens.contains(form.get("token"))) {
                return answer(1002, "token无效", null);
            }
            String order = UUID.randomUUID().toString();
            orders.add(order);
            data.addProperty("url", form.get("payway") + "://pay?queryorder=" + order);
            data.addProperty("queryorder", order);
        } else if (path.endsWith("/Query/") && orders.contains(form.get("queryorder"))) {
            data.addProperty("status", paid.contains(form.get("queryorder")) ? 1 : 0);
        } else {
            return answer(1003, "订单不存在", null);
        }
        return answer(200, "成功", data);
    }

    private static MockResponse answer(int respCode, String msg, JsonObject data) {
        JsonObject root = new JsonObject();
        root.addProperty("respCode", respCode);
        root.addProperty("msg", msg);
        root.add("data", data);
        return new MockResponse().setBody(root.toString());
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
