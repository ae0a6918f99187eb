package com.welvavik.products.inigma.Android;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean("true");
}
