package com.tormevel.yrg;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Loopback stand-in of the shop API for the start runner: an HTTP server on 127.0.0.1 that answers
 * each path of shop-api.json (beside this class) with its JSON, a "path?name=value" entry where the
 * query holds that parameter; other paths get 404.
 */
public final class LoopbackShopApi {

    private final HttpServer mServer;

    public LoopbackShopApi() throws IOException {
        final JSONObject answers;
        try (InputStream in = LoopbackShopApi.class.getResourceAsStream("shop-api.json")) {
            answers = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", exchange -> {
            final String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
            final String query = "&" + exchange.getRequestURI().getRawQuery() + "&";
            Object answer = answers.get(path);
            for (String key : answers.keySet()) {
                // "path?name=value" answers that path when the query holds name=value
                if (key.startsWith(path + "?") && query.contains("&" + key.substring(path.length() + 1) + "&")) {
                    answer = answers.get(key);
                }
            }
            final byte[] body = (answer == null ? "{\"code\":404,\"message\":\"no such path\"}"
                    : JSON.toJSONString(answer)).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        mServer.start();
    }

    /** The base url the app's API host is set to. */
    public String url() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    public void stop() {
        mServer.stop(0);
    }
}
