package app.core;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AssetModuleServiceStub
        extends BaseBinder
        implements AssetModuleService
{

    public static AssetModuleService asInterface(IBinder iBinder) {
        AssetModuleService service;
        if (iBinder != null) {
            IInterface iInterface = iBinder.queryLocalInterface("com.google.android.play.core.assetpacks.protocol.IAssetModuleService");
            if (iInterface instanceof AssetModuleService) {
                return (AssetModuleService) iInterface;
            }
            service = new AssetModuleServiceProxy(iBinder);
        } else {
            service = null;
        }
        return service;
    }

    protected AssetModuleServiceStub() {
        super(null);
    }
}
