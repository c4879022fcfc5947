/*
 * Plain HTTP over HttpURLConnection. open() sets timeouts and rejects any reply that is not 200.
 * get() and download() build on it and turn any IOException into null or false.
 */
package com.android.common.util;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP访问, 经由HttpURLConnection, 因此遵从JVM的代理设置.
 */
public final class HttpHelper {

    /**
     * GET请求, 返回UTF-8文本; 任何失败返回null.
     */
    public static String get(String url) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            IoUtils.copy(open(url).getInputStream(), out);
            // Always decodes the body as UTF-8, whatever charset the server declares.
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 把网址的内容下载到文件, 成功返回true.
     */
    public static boolean download(String url, String path) {
        try {
            // A failure partway through leaves a partial file at path. ImageLoader deletes it when
            // this returns false.
            IoUtils.copy(open(url).getInputStream(), new FileOutputStream(path));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 打开连接, 非200应答抛出IOException.
     */
    public static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // 10 s to connect and 20 s between reads; a timeout surfaces as an IOException.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(20000);
        // getResponseCode() performs the request. Any status other than 200, including 204 or 206,
        // throws, so callers only ever read full successful bodies.
        if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + conn.getResponseCode() + " " + url);
        }
        return conn;
    }
}
