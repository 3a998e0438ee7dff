package app.core;

public interface SplashCallback {
}
