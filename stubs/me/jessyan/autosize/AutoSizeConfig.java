// Stand-in for AndroidAutoSize (me.jessyan.autosize.AutoSizeConfig). Not the library: written from
// the project's calls. Holds the design width the screens are scaled to (360dp, as the stand-in's
// base) and whether fragments may adapt on their own (CustomAdapt).
package me.jessyan.autosize;

public final class AutoSizeConfig {

    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private final float designWidthInDp = 360;
    private boolean customFragment;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        this.customFragment = customFragment;
        return this;
    }

    public boolean isCustomFragment() {
        return customFragment;
    }

    public float getDesignWidthInDp() {
        return designWidthInDp;
    }
}
