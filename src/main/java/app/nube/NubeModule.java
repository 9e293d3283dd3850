/*
 * Module constants, each with a fixed integer code from 0 to 2 that getValue returns.
 */
package app.nube;

public enum NubeModule {

    NUBE_READER(0), NUBE_PLAYER(1), NUBE_COURSE(2);

    private final int mNumVal;

    NubeModule(int numVal) {
        this.mNumVal = numVal;
    }

    public int getValue() {
        return mNumVal;
    }
}
