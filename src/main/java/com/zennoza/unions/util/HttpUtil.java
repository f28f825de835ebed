/*
 * Sends a blocking GET or POST through HttpURLConnection and returns the whole response body as
 * one trimmed string. Both methods read the body with the platform default charset in 1024-char
 * chunks. On Android they must run off the main thread, where network calls throw. Any exception
 * is caught and logged, including the one getInputStream raises for an error status. The method
 * then returns whatever text was read, so an empty result can mean an empty reply or a failure.
 */
package com.zennoza.unions.util;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 描述：http访问(get,post)
 * 
 */

public class HttpUtil {

    /**
     * 发送一个get请求
     * 
     * @param urlStr
     *            必填 url地址
     * @param param
     *            选填 url的get传递参数
     * @return 请求返回的字符串
     */
    public static String sendGet(String urlStr, String param) {
        StringBuffer httpResult = new StringBuffer();
        HttpURLConnection httpConnection = null;
        try {

            // param is appended after '?' as it is, so it must already be URL-encoded. E.g.
            // "a=1&b=2" turns a path ending in /list into /list?a=1&b=2.
            if (param != null && !"".equals(param)) {
                urlStr += ("?" + param);
            }

            URL url = new URL(urlStr);
            httpConnection = (HttpURLConnection) url
                    .openConnection();

            httpConnection.setRequestMethod("GET");
            // The request goes out on connect or at the latest when the response stream is
            // requested below.
            httpConnection.connect();

            InputStream inputStream = httpConnection.getInputStream();
            BufferedInputStream bufferStream = new BufferedInputStream(
                    inputStream);
            InputStreamReader inStreamReader = new InputStreamReader(
                    bufferStream);

            char[] temp = new char[1024];
            int len;
            // Reading continues until end of stream, and only the len chars actually read are
            // appended each time.
            while ((len = inStreamReader.read(temp)) != -1) {
                httpResult.append(temp, 0, len);
            }

            inputStream.close();
        } catch (Exception ex) {
            // Nothing is rethrown; execution falls through to return the text collected so far.
            ex.printStackTrace();
            Log.w("Sprinkle_HttpUtil", "Exception:" + ex.getMessage());
        } finally {
            // Also closes a stream left open by a failure.
            if (httpConnection != null) httpConnection.disconnect();
        }

        // trim drops leading and trailing whitespace, such as a final newline in the body.
        return httpResult.toString().trim();
    }

    /**
     * 发送一个post请求
     * 
     * @param urlStr
     *            必填 url地址
     * @param param
     *            选填 请求参数
     * @return 请求返回的字符串
     */
    public static String sendPost(String urlStr, String param) {
        StringBuffer httpResult = new StringBuffer();
        HttpURLConnection httpConnection = null;
        try {

            URL url = new URL(urlStr);
            httpConnection = (HttpURLConnection) url
                    .openConnection();

            httpConnection.setRequestMethod("POST");
            // Output has to be enabled before connect, or the body below can't be written.
            httpConnection.setDoOutput(true);
            httpConnection.setDoInput(true);
            httpConnection.connect();

            // A body is written only for a non-empty param; otherwise the POST is sent with no
            // body.
            if (param != null && !"".equals(param)) {
                OutputStream outputStream = httpConnection.getOutputStream();
                BufferedOutputStream bufferStream = new BufferedOutputStream(
                        outputStream);
                OutputStreamWriter dataInStream = new OutputStreamWriter(
                        bufferStream);
                dataInStream.write(param);
                dataInStream.flush();
                // Closing the writer flushes and ends the request body before the response is
                // read.
                dataInStream.close();
            }

            // Fetching the input stream waits for the server's reply; an error status throws here
            // and is handled by the catch.
            InputStream inputStream = httpConnection.getInputStream();
            BufferedInputStream bufferStream = new BufferedInputStream(
                    inputStream);
            InputStreamReader inStreamReader = new InputStreamReader(
                    bufferStream);

            char[] temp = new char[1024];
            int len;
            while ((len = inStreamReader.read(temp)) != -1) {
                httpResult.append(temp, 0, len);
            }

            inputStream.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.w("Sprinkle_HttpUtil", "Exception:" + ex.getMessage());

        } finally {
            // The connection is released whether or not the request succeeded.
            if (httpConnection != null) httpConnection.disconnect();
        }

        return httpResult.toString().trim();
    }

}
