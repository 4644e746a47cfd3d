/*
 * Keeps one process-wide Context, set by init, for getContext to return; getContext gives null
 * until init has run.
 */
package app.context;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import log.core.Preconditions2;

public class ContextHolder {

    private static Context context;
    private static volatile  Handler handler ;

    public static Context getContext() {
        return context;
    }

    public static void init(Context context) {
        Preconditions2.require(context != null, "Ary you kidding me ? context is null");
        // An Application is swapped for its application context, and any other Context is stored
        // as given.
        if (context instanceof Application) {
            ContextHolder.context = context.getApplicationContext();
        } else {
            ContextHolder.context = context;
        }
        // The no-argument Handler binds to the calling thread's Looper, so init must run on a
        // thread that has one.
        if(handler==null){
            handler = new Handler();
        }
    }

}
