package jp.selrezo.teikokulite;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
