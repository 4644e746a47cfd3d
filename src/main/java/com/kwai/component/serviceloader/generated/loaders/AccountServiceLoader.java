/*
 * Registers AccountServiceImpl for the AccountInfo2 type with ServiceRegistry twice: once under
 * its fully qualified class name and once under the shared key "_service_default_key".
 */
package com.kwai.component.serviceloader.generated.loaders;

import com.kwai.component.serviceloader.core.ServiceRegistry;
import com.drarotro.inch.account.AccountServiceImpl;
import com.drarotro.inch.service.AccountInfo2;

public class AccountServiceLoader {
    public AccountServiceLoader() {
    }

    public static void register() {
        ServiceRegistry.register(AccountInfo2.class, "com.drarotro.inch.account.AccountServiceImpl", AccountServiceImpl.class, true);
        ServiceRegistry.register(AccountInfo2.class, "_service_default_key", AccountServiceImpl.class, true);
    }
}
