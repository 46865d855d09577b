package welratec.flion.remote;

import android.content.Context;

import retrofit2.Retrofit;
import welratec.flion.extra.SessionHelper;

/** A Retrofit for debugging calls: the same server and ids as {@link MyRetrofit}, from the session. */
public final class MyDebugRetrofit {
    private MyDebugRetrofit() {
    }

    public static Retrofit getInstance(Context context) {
        SessionHelper helper = SessionHelper.getInstance(context);
        return MyRetrofit.getInstance(context, helper.getUserId(), helper.getSelectedProjectId());
    }
}
