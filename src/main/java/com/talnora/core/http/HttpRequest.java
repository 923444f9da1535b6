/*
 * Runs blocking HTTP POST and GET calls with HttpURLConnection and returns the response body as a
 * UTF-8 string. post turns the parameter map into a URL-encoded form body with map2strData, sends
 * it with writeStream, and reads the reply with readStream. get reads the reply the same way. Both
 * methods return "" for an empty URL, a non-200 status or an IOException, so callers cannot tell a
 * failure from an empty reply. Both log the request.
 */
package com.talnora.core.http;

import android.text.TextUtils;

import com.talnora.core.tools.EfunLogUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Description:sdk中的网络请求
 */

public class HttpRequest {

    /**
     * post 请求
     *
     * @param url：请求地址
     * @param map：请求参数
     * @return ： 接口返回的字符数据
     */
    public static String post(final String url, final Map<String, String> map) {
        if (TextUtils.isEmpty(url)) return "";

        String data = "";
        try {
            // If encoding fails, data stays "" and the request is still sent, with no body.
            data = map2strData(map);
            EfunLogUtil.logD("http request:" + url + "?" + data);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpURLConnection conn = null;
        String result = "";
        try {
            URL serverUrl = new URL(url);
            conn = (HttpURLConnection) serverUrl.openConnection();
            conn.setDoOutput(true);
            conn.setUseCaches(false); //禁止缓存
            // Only the connect timeout is set, at 30000 ms. No read timeout is set, so reading the
            // response can wait as long as the platform default allows.
            conn.setConnectTimeout(30000); // 超时时间30s
            conn.setRequestMethod("POST");//提交模式
            //设置请求头
            conn.setRequestProperty("Charset", "UTF-8"); //设置utf-8形式编码
            conn.setRequestProperty("Connection", "Keep-Alive"); //设置保持连接
            conn.connect();
            //写数据到输出流Output
            writeStream(conn.getOutputStream(), data);

            int resCode = conn.getResponseCode();
            String resMessage = conn.getResponseMessage();
            EfunLogUtil.logD("request code:" + resCode + ",code message:" + resMessage);
            //请求成功
            if (HttpURLConnection.HTTP_OK == resCode) {
                result = readStream(conn.getInputStream());
            }
            EfunLogUtil.logD(result);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                //关闭连接
                conn.disconnect();
            }
        }
        return result;
    }


    /**
     * get 请求
     *
     * @param url：请求地址（参数已拼在地址上）
     * @return ： 接口返回的字符数据，失败时为 ""
     */
    public static String get(final String url) {
        if (TextUtils.isEmpty(url)) return "";
        EfunLogUtil.logD("http get:" + url);
        HttpURLConnection conn = null;
        String result = "";
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setUseCaches(false);
            conn.setConnectTimeout(30000);
            conn.setRequestProperty("Charset", "UTF-8");
            // No request method is set here, so HttpURLConnection uses GET. getResponseCode opens
            // the connection itself, so no explicit connect() is needed.
            if (HttpURLConnection.HTTP_OK == conn.getResponseCode()) {
                result = readStream(conn.getInputStream());
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }


    /**
     * 把 Map 数据转成 字符串
     *
     * @param map ： 上传数据 map
     * @return :
     */
    private static String map2strData(Map<String, String> map) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        String data = "";
        // A null or empty map gives "", and post then sends no body.
        if (map == null || map.isEmpty()) {
            return data;
        }
        // Only values are URL-encoded; keys are appended as they are. The pair order follows the
        // map's iteration order. For example, {a:"x y", b:"1"} gives "a=x+y&b=1&".
        for (Map.Entry<String, String> entry : map.entrySet()) {
            //值做 URL 编码
            sb.append(entry.getKey()).append("=").append(URLEncoder.encode(entry.getValue(), "UTF-8")).append("&");
        }
        // Drops the trailing "&", so "a=x+y&b=1&" becomes "a=x+y&b=1".
        data = sb.substring(0, sb.lastIndexOf("&"));
        return data;
    }

    /**
     * 往输出流写入数据
     *
     * @param out     ：输出流
     * @param content ： 内容
     * @throws UnsupportedEncodingException
     * @throws IOException
     */
    private static void writeStream(OutputStream out, String content) throws UnsupportedEncodingException, IOException {
        // An empty body skips the write, and the POST goes out with no content.
        if (out == null || TextUtils.isEmpty(content)) {
            return;
        }
        BufferedOutputStream bos = new BufferedOutputStream(out);
        bos.write(content.getBytes("UTF-8"));
        bos.flush();
        // Closing the buffered stream also closes the connection's output stream, which completes
        // the request body.
        bos.close();
    }

    /**
     * 读取返回的字节流
     *
     * @param is ： 输入流
     * @return ： 字符串
     * @throws IOException
     */
    private static String readStream(InputStream is) throws IOException {

        BufferedInputStream bis = new BufferedInputStream(is);
        ByteArrayOutputStream builder = new ByteArrayOutputStream();
        byte[] buf = new byte[2048];
        int _len;
        // Reads in 2048-byte chunks until read returns -1 at the end of the stream.
        while ((_len = bis.read(buf, 0, buf.length)) != -1) {
            builder.write(buf, 0, _len);
        }
        bis.close();
        //全部读完再解码，避免多字节字符被截断
        return builder.toString("UTF-8");
    }
}
