/*
 * Groups three observable contracts around login. Each pairs a notify method with add and remove
 * for the matching LoginHook type. Before-login passes LoginParams, success passes AuthInfo, and
 * failure passes a message. An implementer holds its own hook lists and calls the matching hook
 * method for each one on notify.
 */
package com.taltevel.helper.expand;

import com.taltevel.helper.callback.AuthInfo;
import com.taltevel.helper.expand.hook.LoginHook;
import com.taltevel.helper.modle.LoginParams;

public class LoginObservable {
    public interface LoginBefore {
        public void notifyLoginBefore(LoginParams params);
        public void addLoginBefore(LoginHook.LoginBeforeHook hook);
        public void removeLoginBefore(LoginHook.LoginBeforeHook hook);
    }

    public interface LoginSuccess {
        public void notifyLoginSuccess(AuthInfo authInfo);
        public void addLoginSuccess(LoginHook.LoginSuccessHook hook);
        public void removeLoginSuccess(LoginHook.LoginSuccessHook hook);
    }

    public interface LoginFailed {
        public void notifyLoginFailed(String msg);
        public void addLoginFailed(LoginHook.LoginFailedHook hook);
        public void removeLoginFailed(LoginHook.LoginFailedHook hook);
    }
}
