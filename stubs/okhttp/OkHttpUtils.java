// Stand-in for okhttputils (package okhttp; not served by any registry): the form-post API the chat screens call, done with okhttp3.
package okhttp;

import android.os.Handler;
import android.os.Looper;

import okhttp.builder.PostFormBuilder;
import okhttp3.OkHttpClient;

/** Entry point: builds requests and delivers their callbacks on the main thread. */
public class OkHttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static OkHttpClient getOkHttpClient() {
        return CLIENT;
    }

    public static void runOnMain(Runnable r) {
        MAIN.post(r);
    }
}
