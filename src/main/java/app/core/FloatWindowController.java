package app.core;

/** What hides a floating window (AppManager keeps its tip under this type). */
public interface FloatWindowController {
    void hide();
}
