// Stand-in for the app's http library callback: hears each answer the server gives.
package http;

public interface ResponseCallback {
    void onResponse(HttpResponse response);
}
