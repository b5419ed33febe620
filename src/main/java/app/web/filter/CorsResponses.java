/*
 * Builds the canned reply a WebView request filter returns for a CORS preflight, allowing any
 * origin, the listed methods and any request headers.
 */
package app.web.filter;

import android.webkit.WebResourceResponse;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

public class CorsResponses {

    // Answers a CORS preflight (OPTIONS) so the page's request to the host may follow.
    public static WebResourceResponse createCorsResponse(String host) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Access-Control-Allow-Origin", "*");
        headers.put("Access-Control-Allow-Methods", "GET, POST, PUT, DELETE, OPTIONS");
        headers.put("Access-Control-Allow-Headers", "*");
        // Lets the browser cache this preflight answer for 600 seconds, ten minutes, before it
        // sends another OPTIONS request.
        headers.put("Access-Control-Max-Age", "600");
        return new WebResourceResponse("text/plain", "utf-8", 200, "OK", headers, new ByteArrayInputStream(new byte[0]));
    }
}
