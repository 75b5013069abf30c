/*
 * Drives real API calls through ApiClient and ApiSubscriber, run on the io scheduler and observed
 * on the main thread, against BackendStandIn, which is started once for the class. Each test uses
 * recorder to capture what reaches the callback and on which thread, then polls with idleMainUntil
 * until an answer or a started screen appears. The three cases cover a decoded success, a server
 * error with its code and message, and a sign-in answer that opens CreateAccountActivity instead
 * of reaching the callback.
 */
package app.callback2;

import static com.valnonix.chainge.android.Screens.assertOpens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import android.me.com.appbase.FusionActivity;

import backend.BackendStandIn;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.activity.CreateAccountActivity;
import com.valnonix.chainge.android.api.ApiService;
import com.valnonix.chainge.android.entity.UserInfo;
import com.valnonix.chainge.android.entity.VersionMsg;
import com.valnonix.chainge.android.network.ResponseApi;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import retrofit2.http.GET;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Calls made as the screens make them (ApiClient, ApiSubscriber, io then main thread) against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {

    /**
     * A route declared only here; as the error test asserts, the backend answers it with 404 and a
     * no-endpoint message.
     */
    interface Unserved {
        @GET("version/unserved")
        Observable<ResponseApi<Object>> unserved();
    }

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs once before any test, so every call in the class finds the backend running.
        BackendStandIn.ensureRunning();
    }

    private static void idleMainUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        // Each pass idles the main looper so that work queued by observeOn(mainThread) runs. The
        // 20-second deadline ends the loop without failing, which leaves a missing answer for the
        // assertions to report.
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static <T> ResultCallback<T> recorder(AtomicReference<Object> result, AtomicReference<Thread> thread) {
        return new ResultCallback<T>() {
            @Override
            public void onSuccess(T t) {
                thread.set(Thread.currentThread());
                result.set(t);
            }

            @Override
            public void onFailure(int code, String message) {
                thread.set(Thread.currentThread());
                // A failure is stored as one string, the code and message joined by a colon, so a
                // test can tell it apart from a success object. For example, code 404 with its
                // message gives 404:no endpoint version/unserved.
                result.set(code + ":" + message);
            }
        };
    }

    @Test
    public void versionCheckAnswerReachesCallbackOnMainThread() throws Exception {
        FusionActivity activity = Robolectric.buildActivity(FusionActivity.class).setup().get();
        AtomicReference<Object> result = new AtomicReference<>();
        AtomicReference<Thread> thread = new AtomicReference<>();
        ApiSubscriber<VersionMsg> subscriber = new ApiSubscriber<>(activity);
        subscriber.setCallback(recorder(result, thread));
        subscriber.setType(VersionMsg.class);
        ApiClient.getInstance(activity).create(ApiService.class).checkVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        idleMainUntil(() -> result.get() != null);

        VersionMsg versionMsg = (VersionMsg) result.get();
        // Shows that observeOn moved delivery off the io thread and onto the main looper's thread.
        assertSame(Looper.getMainLooper().getThread(), thread.get());
        // the app sends its version 0.8.0, which the stand-in has as the latest release
        assertEquals("0.8.0", versionMsg.getNewVersion());
        assertFalse(versionMsg.getHasUpdate());
    }

    @Test
    public void errorAnswerReachesFailureWithServerCodeAndMessage() throws Exception {
        FusionActivity activity = Robolectric.buildActivity(FusionActivity.class).setup().get();
        AtomicReference<Object> result = new AtomicReference<>();
        AtomicReference<Thread> thread = new AtomicReference<>();
        ApiSubscriber<Object> subscriber = new ApiSubscriber<>(activity);
        subscriber.setCallback(recorder(result, thread));
        subscriber.setType(Object.class);
        ApiClient.getInstance(activity).create(Unserved.class).unserved()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        idleMainUntil(() -> result.get() != null);

        // Both the HTTP code and the server's text reach onFailure rather than onSuccess.
        assertEquals("404:no endpoint version/unserved", result.get());
    }

    @Test
    public void signInCodeOpensCreateAccountInsteadOfCallback() throws Exception {
        // Clearing the header token sets up the signed-out case this test checks.
        FusionApplication.getInstance().setHeaderToken(null);
        FusionActivity activity = Robolectric.buildActivity(FusionActivity.class).setup().get();
        AtomicReference<Object> result = new AtomicReference<>();
        AtomicReference<Thread> thread = new AtomicReference<>();
        ApiSubscriber<UserInfo> subscriber = new ApiSubscriber<>(activity);
        subscriber.setCallback(recorder(result, thread));
        subscriber.setType(UserInfo.class);
        ApiClient.getInstance(activity).create(ApiService.class).getReferralCode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        // Waits for a started activity rather than a result, since the callback is not meant to be
        // called in this case.
        idleMainUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertOpens(next, CreateAccountActivity.class);
        // Null shows the callback received neither success nor failure.
        assertNull(result.get());
    }
}
