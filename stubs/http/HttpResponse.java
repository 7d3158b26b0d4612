// Stand-in for the app's http library response: OkHttp's status code and body.
package http;

import okhttp3.Response;
import okhttp3.ResponseBody;

public final class HttpResponse {
    public final int code;
    public final ResponseBody body;

    public HttpResponse(Response response) {
        code = response.code();
        body = response.body();
    }
}
