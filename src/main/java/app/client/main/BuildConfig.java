package app.client.main;

/**
 * Written by hand: there is no Android Gradle build here to generate it.
 */
public final class BuildConfig {
    public static final String BASE_URL = "http://127.0.0.1:8080/";
    public static final String VERSION_NAME = "1.0.0";
    public static final boolean IS_OTP_REQUIRED = true;
    public static final boolean IS_CITY_REQUIRED = true;
}
