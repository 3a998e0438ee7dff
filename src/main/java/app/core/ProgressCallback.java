package app.core;

public interface ProgressCallback<ProgressT> {

    void onProgress(ProgressT progress);
}
