/*
 * Static entry point to ServiceLoader. callService invokes a keyed function service, choosing the
 * Func interface whose arity matches the argument count. getService looks up one keyed
 * implementation of an interface, and getServices looks up all of them. getDefaultService resolves
 * a single default implementation, preferring an explicit registration under a reserved key over a
 * lone implementation.
 */
package com.kwai.component.serviceloader;

import androidx.annotation.Nullable;

import com.kwai.component.serviceloader.core.ServiceLoader;
import com.kwai.component.serviceloader.exception.DefaultServiceException;
import com.kwai.component.serviceloader.functions.Func0;
import com.kwai.component.serviceloader.functions.Func1;
import com.kwai.component.serviceloader.functions.Func2;
import com.kwai.component.serviceloader.functions.Func3;
import com.kwai.component.serviceloader.functions.Func4;
import com.kwai.component.serviceloader.functions.Func5;
import com.kwai.component.serviceloader.functions.Func6;
import com.kwai.component.serviceloader.functions.Func7;
import com.kwai.component.serviceloader.functions.Func8;
import com.kwai.component.serviceloader.functions.Func9;
import com.kwai.component.serviceloader.functions.FuncN;
import com.kwai.component.serviceloader.utils.Debugger;

import java.util.List;

public class ServiceBridge {
    @Nullable
    public static <T> T callService(String key, Object... arg) {
        // Example: callService("k", a, b) loads Func2 under "k" and calls call(a, b). Ten or more
        // arguments go to FuncN, which receives the whole array. The result is cast unchecked to
        // whatever T the caller assigns.
        switch (arg.length) {
            case 0:
                return getService(Func0.class, key) == null ? null : getService(Func0.class, key).call();
            case 1:
                return getService(Func1.class, key) == null ? null : getService(Func1.class, key).call(arg[0]);
            case 2:
                return getService(Func2.class, key) == null ? null : getService(Func2.class, key).call(arg[0], arg[1]);
            case 3:
                return getService(Func3.class, key) == null ? null : getService(Func3.class, key).call(arg[0], arg[1], arg[2]);
            case 4:
                return getService(Func4.class, key) == null ? null : getService(Func4.class, key).call(arg[0], arg[1], arg[2], arg[3]);
            case 5:
                return getService(Func5.class, key) == null ? null : getService(Func5.class, key).call(arg[0], arg[1], arg[2], arg[3], arg[4]);
            case 6:
                return getService(Func6.class, key) == null ? null : getService(Func6.class, key).call(arg[0], arg[1], arg[2], arg[3], arg[4], arg[5]);
            case 7:
                return getService(Func7.class, key) == null ? null : getService(Func7.class, key).call(arg[0], arg[1], arg[2], arg[3], arg[4], arg[5], arg[6]);
            case 8:
                return getService(Func8.class, key) == null ? null : getService(Func8.class, key).call(arg[0], arg[1], arg[2], arg[3], arg[4], arg[5], arg[6], arg[7]);
            case 9:
                return getService(Func9.class, key) == null ? null : getService(Func9.class, key).call(arg[0], arg[1], arg[2], arg[3], arg[4], arg[5], arg[6], arg[7], arg[8]);
            default:
                return getService(FuncN.class, key) == null ? null : getService(FuncN.class, key).call(arg);
        }
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public static <I> List<I> getServices(Class<I> i) {
        return (List<I>) ServiceLoader.load(i).getAll();
    }

    @Nullable
    public static <I> I getDefaultService(Class<I> i) {
        // An implementation registered under this reserved key wins even when several
        // implementations exist.
        Object service = ServiceLoader.load(i).get("_service_default_key");
        if (service != null) {
            return (I) service;
        } else {
            List<I> i1list = getServices(i);
            // Without that key, a default exists only when exactly one implementation is found.
            // Several implementations are reported through Debugger.error and give null, and so
            // does none.
            if (i1list.size() == 1) {
                return i1list.get(0);
            } else if (i1list.size() > 1) {
                Debugger.error(DefaultServiceException.foundMoreThanOneImpl(i));
                return null;
            }
            return null;
        }
    }

    @Nullable
    public static <I> I getService(Class<I> i, String key) {
        return ServiceLoader.load(i).get(key);
    }
}
