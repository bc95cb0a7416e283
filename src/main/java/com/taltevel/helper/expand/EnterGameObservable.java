/*
 * Contract for registering EnterGameHook instances and passing EnterGameParams to them on notify.
 */
package com.taltevel.helper.expand;

import com.taltevel.helper.expand.hook.EnterGameHook;
import com.taltevel.helper.modle.EnterGameParams;

public interface EnterGameObservable {
    public void notifyEnterGame(EnterGameParams params);
    public void addEnterGame(EnterGameHook hook);
    public void removeEnterGame(EnterGameHook hook);
}
