package cambodia.crowntechnology.android_855casino;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
