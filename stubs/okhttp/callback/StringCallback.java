// Stand-in for okhttputils (package okhttp; not served by any registry): the form-post API the chat screens call, done with okhttp3.
package okhttp.callback;

import okhttp3.Call;

/** Receives the reply body as text, or the failure (network error or a non-2xx status). */
public abstract class StringCallback {
    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(String response);
}
