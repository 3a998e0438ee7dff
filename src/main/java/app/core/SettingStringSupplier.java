package app.core;

public final class SettingStringSupplier extends BaseFunction implements Supplier {
    public final FileInfo host;

    @Override
    public Object get() {
        String str = this.host.absolutePath;
        str = StringUtils.resolve(str, StringDecoder.decode("SA=="), "");
        str = TranslationTable.lookupKey(str);
        return str != null ? str : "";
    }

    public SettingStringSupplier(FileInfo fileInfo) {
        super(0);
        this.host = fileInfo;
    }
}
