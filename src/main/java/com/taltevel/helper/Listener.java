/*
 * Groups the callback interfaces through which the adapter answers the game's calls for init,
 * login, pay and exit. The game implements the ones it needs and passes them in with each call.
 * Init also carries the logout notice.
 */
package com.taltevel.helper;

import com.taltevel.helper.callback.AuthInfo;
import com.taltevel.helper.callback.InitInfo;
import com.taltevel.helper.callback.PayInfo;

/**
 * The callbacks through which the adapter answers the game's calls.
 */
public class Listener {
    public interface InitListener {
        void onInitSuccess(InitInfo info);

        void onLogoutSuccess();
    }

    public interface LoginListener {
        void onLoginSuccess(AuthInfo authInfo);

        void onloginFailed(String msg);

        void onLoginCancel();
    }

    public interface PayListener {
        void onPaySuccess(PayInfo payInfo);

        void onPayFailed(String msg);

        void onPayCancel();
    }

    public interface ExitListener {
        void onExitSuccess();
    }

    /**
     * Declares no methods, so implementing it adds nothing a caller can invoke.
     */
    public interface LogoutListener {
    }
}
