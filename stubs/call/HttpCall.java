// Stand-in for the app's http library call: runs the request on OkHttp's threads. A request that gets
// no answer at all is only logged, as the callback hears answers alone; as with OkHttp, the callback
// closes the answer's body.
package call;

import android.util.Log;

import java.io.IOException;

import http.HttpClient;
import http.HttpRequest;
import http.HttpResponse;
import http.ResponseCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class HttpCall {
    public final Call call;
    public final boolean forWebSocket;

    public HttpCall(HttpClient client, HttpRequest request, boolean forWebSocket) {
        this.call = client.okHttp.newCall(request.request);
        this.forWebSocket = forWebSocket;
    }

    public void enqueue(ResponseCallback callback) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call failed, IOException e) {
                Log.w("HttpCall", "No answer from " + failed.request().url(), e);
            }

            @Override
            public void onResponse(Call answered, Response response) {
                callback.onResponse(new HttpResponse(response));
            }
        });
    }

    public void cancel() {
        call.cancel();
    }
}
