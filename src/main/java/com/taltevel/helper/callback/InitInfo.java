package com.taltevel.helper.callback;

/**
 * What the channel offers, handed to the game once init has finished.
 */
public class InitInfo {
    private boolean supportExit;
    private boolean supportUserCenter;

    public InitInfo(boolean supportExit, boolean supportUserCenter) {
        this.supportExit = supportExit;
        this.supportUserCenter = supportUserCenter;
    }

    @Override
    public String toString() {
        return "InitInfo [supportExit=" + supportExit + ", supportUserCenter=" + supportUserCenter + "]";
    }
}
