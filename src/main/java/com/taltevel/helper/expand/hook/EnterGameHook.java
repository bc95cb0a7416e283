/*
 * Hook called with EnterGameParams when the matching observable reports entering the game.
 */
package com.taltevel.helper.expand.hook;

import com.taltevel.helper.modle.EnterGameParams;

public interface EnterGameHook {
    public void enterGame(EnterGameParams params);
}
