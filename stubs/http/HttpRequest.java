// Stand-in for the app's http library request, built on OkHttp's. The system property http.rewrite,
// "FROM_PREFIX TO_PREFIX", sends a URL that starts with FROM_PREFIX to TO_PREFIX instead, so that a
// run or a test can point the app's fixed addresses at a server on this machine.
package http;

import okhttp3.Request;

public final class HttpRequest {
    public final Request request;

    HttpRequest(Request request) {
        this.request = request;
    }

    public static final class Builder {
        public final Request.Builder builder = new Request.Builder();

        public Builder url(String url) {
            String[] rewrite = System.getProperty("http.rewrite", "").trim().split("\\s+");
            if (rewrite.length == 2 && url.startsWith(rewrite[0])) url = rewrite[1] + url.substring(rewrite[0].length());
            builder.url(url);
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(builder.build());
        }
    }
}
