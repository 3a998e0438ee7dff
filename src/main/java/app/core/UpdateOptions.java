/*
 * Factory for update options with the given update type and clearing of storage disallowed.
 */
package app.core;

public abstract class UpdateOptions {
  public static UpdateOptions create(int appUpdateType) {
    Integer type = appUpdateType;
    Boolean allowAssetPackDeletion = false;
    String missing = "";
    if (type == null) {
      // Each null property adds its name to missing, and any name there makes create throw.
      missing += " appUpdateType";
    }
    if (allowAssetPackDeletion == null) {
      missing += " allowClearStorage";
    }
    if (!missing.isEmpty()) {
      throw new IllegalStateException("Missing required properties:" + missing);
    }
    // Options made here always disallow clearing storage.
    return new AppUpdateOptions(type, allowAssetPackDeletion);
  }

  public abstract boolean isAllowClearStorage();

  public abstract int getAppUpdateType();

}
