// Stand-in for the app's http library client: hands every call on to OkHttp.
package http;

import okhttp3.OkHttpClient;

public final class HttpClient {
    public final OkHttpClient okHttp = new OkHttpClient();
}
