package app.core;

public final class PathSupplier extends AbstractLambda implements LambdaInterface {
    public final FileInfo pathHolder;

    public PathSupplier(final FileInfo pathHolder) {
        super(0);
        this.pathHolder = pathHolder;
    }

    @Override
    public final Object get() {
        return FileUtils.getSize(this.pathHolder.file.getAbsolutePath());
    }
}
