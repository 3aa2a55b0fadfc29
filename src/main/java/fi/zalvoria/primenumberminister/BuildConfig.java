package fi.zalvoria.primenumberminister;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
