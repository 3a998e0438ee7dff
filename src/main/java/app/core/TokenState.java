/*
 * AutoValue description of an installation's token state: id, auth and refresh tokens, expiry,
 * creation time, registration status and error. Its builder can replace the status. The helper
 * methods test registrationStatus against InstallationStore values. The static block collects the
 * names of properties whose value is null and throws IllegalStateException when that list is not
 * empty.
 */
package app.core;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class TokenState {

  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
    Long value = 0L;
    String missing;
    if (value == null) {
      missing = " expiresInSecs";
    } else {
      missing = "";
    }
    if (value == null) {
      missing = ViewLogUtils.concatStrings(missing, " tokenCreationEpochInSecs");
    }
    // The names accumulate with a leading space each, so the message lists every missing property
    // after the colon.
    if (!missing.isEmpty()) {
      throw new IllegalStateException(ViewLogUtils.concatStrings("Missing required properties:", missing));
    }
    value.longValue();
    value.longValue();
  }

  public abstract String firebaseInstallationId();

  public abstract String authToken();

  public abstract long expiresInSecs();

  public abstract long tokenCreationEpochInSecs();

  public abstract InstallationStore.RegistrationStatus registrationStatus();

  public abstract String fisError();

  public abstract String refreshToken();

  /**
   * The builder starts from this instance's current values, so a caller can change only the status
   * and build a new state.
   */
  public abstract TokenState.TokenStateBuilder toBuilder();

  public boolean isRegistered() {
    return registrationStatus() == InstallationStore.RegistrationStatus.REGISTERED;
  }

  public boolean isRegisterError() {
    return registrationStatus() == InstallationStore.RegistrationStatus.REGISTER_ERROR;
  }

  public boolean needsMigration() {
    // Works only when this object is a PersistedInstallationEntry; any other subclass throws
    // ClassCastException. It returns true for NOT_GENERATED or ATTEMPT_MIGRATION.
    PersistedInstallationEntry entry = (PersistedInstallationEntry) this;
    return entry.registrationStatus == InstallationStore.RegistrationStatus.NOT_GENERATED
            || entry.registrationStatus == InstallationStore.RegistrationStatus.ATTEMPT_MIGRATION;
  }

  @AutoValue.Builder
  public abstract static class TokenStateBuilder {

    public abstract TokenState build();

    /**
     * Returns the builder, so the call can be chained straight into build().
     */
    public abstract TokenState.TokenStateBuilder setRegistrationStatus(
            InstallationStore.RegistrationStatus registrationStatus);
  }
}
