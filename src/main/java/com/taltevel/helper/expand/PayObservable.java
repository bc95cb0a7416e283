/*
 * Groups three observable contracts around payment. Each pairs a notify method with add and remove
 * for the matching PayHook type. Before-pay passes PayParams, success passes PayInfo, and failure
 * passes a message.
 */
package com.taltevel.helper.expand;

import com.taltevel.helper.callback.PayInfo;
import com.taltevel.helper.expand.hook.PayHook;
import com.taltevel.helper.modle.PayParams;

public class PayObservable {
    public interface PayBefore {
        public void notifyPayBefore(PayParams params);
        public void addPayBefore(PayHook.PayBeforeHook hook);
        public void removePayBefore(PayHook.PayBeforeHook hook);
    }

    public interface PaySuccess {
        public void notifyPaySuccess(PayInfo payInfo);
        public void addPaySuccess(PayHook.PaySuccessHook hook);
        public void removePaySuccess(PayHook.PaySuccessHook hook);
    }

    public interface PayFailed {
        public void notifyPayFailed(String msg);
        public void addPayFailed(PayHook.PayFailedHook hook);
        public void removePayFailed(PayHook.PayFailedHook hook);
    }
}
