/*
 * Abstract entry point whose static getInstance returns the single AccountManagerImpl object.
 */
package app.account;

public abstract class AccountManager implements AccountService {

    public static AccountService getInstance() {
        return AccountManagerImpl.getInstance();
    }
}
