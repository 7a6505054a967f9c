/*
 * Sends one form-encoded POST and turns a 200 answer into a JSONObject. Every failure along the
 * way, from encoding to parsing, prints a stack trace and ends as null. The call blocks until the
 * answer has been read, so it belongs off the main thread.
 */
package elite.application.com.libs;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Posts form fields to the server and reads its JSON answer.
 */
public class JSONParser {

    /**
     * @param headers extra request headers, or null
     * @return the answer, or null when the server can't be reached or answers no JSON object
     */
    public JSONObject getJSONFromUrl(String url, List<NameValuePair> params, List<NameValuePair> headers) {
        try {
            StringBuilder form = new StringBuilder();
            for (NameValuePair param : params) {
                // Fields are joined as name=value with &, each side URL-encoded in UTF-8. For
                // example, name "a b" and value "x&y" give a+b=x%26y. A null name or value makes
                // encode throw, so the method returns null.
                form.append(form.length() > 0 ? "&" : "").append(URLEncoder.encode(param.getName(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // These are set after Content-Type, so a header with the same name replaces it.
            if (headers != null) {
                for (NameValuePair header : headers) {
                    connection.setRequestProperty(header.getName(), header.getValue());
                }
            }
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            // Any status other than 200 gives null without reading the body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at the end. The whole body is held in memory before parsing.
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return new JSONObject(body.toString("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
