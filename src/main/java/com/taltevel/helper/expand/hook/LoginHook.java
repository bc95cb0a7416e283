/*
 * Holds one single-method hook per login stage: before (LoginParams), success (AuthInfo) and
 * failure (message).
 */
package com.taltevel.helper.expand.hook;

import com.taltevel.helper.callback.AuthInfo;
import com.taltevel.helper.modle.LoginParams;

public class LoginHook {
    public interface LoginBeforeHook {
        public void onLoginBefore(LoginParams params);
    }

    public interface LoginSuccessHook {
        public void onLoginSuccess(AuthInfo authInfo);
    }

    public interface LoginFailedHook {
        public void onLoginFailed(String msg);
    }
}
