/*
 * Holds two static scheduler fields, each assigned once in a static initializer when the class is
 * first loaded.
 */
package app.threading;

import io.reactivex.b0.c.a;
import io.reactivex.u;

public class ThreadSchedulers {

    public static final u computationScheduler;

    static {
        computationScheduler = a.a();
    }

    public static final u apiScheduler;

    static {
        io.reactivex.h0.a.b(ThreadPools.newExecutor("retrofit-api-thread", 4));
        apiScheduler = io.reactivex.h0.a.b(ThreadPools.defaultExecutor());
        io.reactivex.h0.a.b(ThreadPools.newExecutor("retrofit-upload-thread", 4));
    }
}
