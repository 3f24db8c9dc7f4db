package N;

/** Compose's updateChangedFlags under the name the decompiled restart lambdas call it by. */
public final class ComposeUpdater {
    private ComposeUpdater() {}

    public static int updateChangedFlags(int flags) {
        return RuntimeBridge.updateChangedFlags(flags);
    }
}
