/*
 * Holds one single-method hook per payment stage: before (PayParams), success (PayInfo) and
 * failure (message).
 */
package com.taltevel.helper.expand.hook;

import com.taltevel.helper.callback.PayInfo;
import com.taltevel.helper.modle.PayParams;

public class PayHook {
    public interface PayBeforeHook {
        public void onPayBefore(PayParams params);
    }

    public interface PaySuccessHook {
        public void onPaySuccess(PayInfo payInfo);
    }

    public interface PayFailedHook {
        public void onPayFailed(String msg);
    }
}
