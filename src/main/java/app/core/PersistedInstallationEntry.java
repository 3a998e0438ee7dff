/*
 * Immutable TokenState value holding an installation ID, a registration status, auth and refresh
 * tokens, token lifetime and creation time in seconds, and an error string. Instances come either
 * from the constructor or from the nested builder, whose build checks three required properties.
 * toBuilder copies an entry back into a builder so that modified copies can be made. equals and
 * hashCode cover all seven fields, and the four string fields may be null.
 */
package app.core;

import java.util.Objects;

public final class PersistedInstallationEntry extends TokenState {

	public final String firebaseInstallationId;

	/**
	 * This field is required. build refuses to create an entry without it, and equals and hashCode
	 * call methods on it without a null check.
	 */
	public final InstallationStore.RegistrationStatus registrationStatus;

	public final String authToken;

	public final String refreshToken;

	public final long expiresInSecs;

	public final long tokenCreationEpochInSecs;

	public final String fisError;

	/**
	 * The constructor performs no validation. Only the builder enforces the non-null
	 * registrationStatus that equals and hashCode rely on.
	 */
	public PersistedInstallationEntry(
			String firebaseInstallationId,
			InstallationStore.RegistrationStatus registrationStatus,
			String authToken,
			String refreshToken,
			long expiresInSecs,
			long tokenCreationEpochInSecs,
			String fisError) {
		this.firebaseInstallationId = firebaseInstallationId;
		this.registrationStatus = registrationStatus;
		this.authToken = authToken;
		this.refreshToken = refreshToken;
		this.expiresInSecs = expiresInSecs;
		this.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
		this.fisError = fisError;
	}

	@Override
	public String getFirebaseInstallationId() {
		return this.firebaseInstallationId;
	}

	@Override
	public InstallationStore.RegistrationStatus getRegistrationStatus() {
		return this.registrationStatus;
	}

	@Override
	public String getAuthToken() {
		return this.authToken;
	}

	@Override
	public String getRefreshToken() {
		return this.refreshToken;
	}

	@Override
	public long getExpiresInSecs() {
		return this.expiresInSecs;
	}

	@Override
	public long getTokenCreationEpochInSecs() {
		return this.tokenCreationEpochInSecs;
	}

	@Override
	public String getFisError() {
		return this.fisError;
	}

	@Override
	public TokenStateBuilder toBuilder() {
		return new PersistedInstallationEntryBuilder(this);
	}

	@Override
	public String toString() {
		return ViewLogUtils.appendEnd(ViewLogUtils.newBuilder("PersistedInstallationEntry{firebaseInstallationId=").append(firebaseInstallationId).append(", registrationStatus=").append(registrationStatus).append(", authToken=").append(authToken).append(", refreshToken=").append(refreshToken).append(", expiresInSecs=").append(expiresInSecs).append(", tokenCreationEpochInSecs=").append(tokenCreationEpochInSecs).append(", fisError="), fisError, "}");
	}

	/**
	 * Accepts any TokenState and reads the other side through its getters, so an entry can equal
	 * another TokenState implementation with the same values. Nullable strings match only when
	 * both are null or both are equal, and the two longs must be identical.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		} else if (!(o instanceof TokenState)) {
			return false;
		} else {
			TokenState other = (TokenState) o;
			String installationId = this.firebaseInstallationId;
			if (installationId == null) {
				if (other.getFirebaseInstallationId() != null) {
					return false;
				}
			} else if (!installationId.equals(other.getFirebaseInstallationId())) {
				return false;
			}

			if (!this.registrationStatus.equals(other.getRegistrationStatus())) {
				return false;
			} else {
				String token = this.authToken;
				if (token == null) {
					if (other.getAuthToken() != null) {
						return false;
					}
				} else if (!token.equals(other.getAuthToken())) {
					return false;
				}

				String refresh = this.refreshToken;
				if (refresh == null) {
					if (other.getRefreshToken() != null) {
						return false;
					}
				} else if (!refresh.equals(other.getRefreshToken())) {
					return false;
				}

				if (this.expiresInSecs != other.getExpiresInSecs()) {
					return false;
				} else if (this.tokenCreationEpochInSecs != other.getTokenCreationEpochInSecs()) {
					return false;
				} else {
					String error = this.fisError;
					if (error == null) {
						if (other.getFisError() != null) {
							return false;
						}
					} else if (!error.equals(other.getFisError())) {
						return false;
					}

					return true;
				}
			}
		}
	}

	/**
	 * Folds in each field in turn by XORing it with the running hash and multiplying by 1000003,
	 * letting int arithmetic wrap. Null strings contribute 0.
	 */
	@Override
	public int hashCode() {
		String installationId = this.firebaseInstallationId;
		int installationIdHash;
		if (installationId == null) {
			installationIdHash = 0;
		} else {
			installationIdHash = installationId.hashCode();
		}

		int hash = (installationIdHash ^ 1000003) * 1000003;
		InstallationStore.RegistrationStatus status = this.registrationStatus;
		int statusHash = status.hashCode();
		String token = this.authToken;
		int tokenHash;
		if (token == null) {
			tokenHash = 0;
		} else {
			tokenHash = token.hashCode();
		}

		String refresh = this.refreshToken;
		int refreshHash;
		if (refresh == null) {
			refreshHash = 0;
		} else {
			refreshHash = refresh.hashCode();
		}

		long seconds = this.expiresInSecs;
		// Folds a long into an int by XORing its high and low halves. For example, 3600 gives
		// 3600, while -1 gives 0 because both halves are all ones.
		int expiresHash = (int) (seconds ^ seconds >>> 32);
		seconds = this.tokenCreationEpochInSecs;
		int createdHash = (int) (seconds ^ seconds >>> 32);
		String error = this.fisError;
		return (((((hash ^ statusHash) * 1000003 ^ tokenHash) * 1000003 ^ refreshHash) * 1000003 ^ expiresHash) * 1000003 ^ createdHash) * 1000003 ^ (error == null ? 0 : error.hashCode());
	}

	/**
	 * Mutable builder whose boxed Long fields use null to mean not set, which a primitive long
	 * could not express.
	 */
	public static final class PersistedInstallationEntryBuilder extends TokenStateBuilder {

		public String firebaseInstallationId;

		public InstallationStore.RegistrationStatus registrationStatus;

		public String authToken;

		public String refreshToken;

		public Long expiresInSecs;

		public Long tokenCreationEpochInSecs;

		public String fisError;

		public PersistedInstallationEntryBuilder() {
		}

		/**
		 * Copies all fields from an existing entry. The argument must be a
		 * PersistedInstallationEntry, because any other TokenState fails the cast with
		 * ClassCastException.
		 */
		public PersistedInstallationEntryBuilder(TokenState state) {
			PersistedInstallationEntry entry = (PersistedInstallationEntry) state;
			this.firebaseInstallationId = entry.firebaseInstallationId;
			this.registrationStatus = entry.registrationStatus;
			this.authToken = entry.authToken;
			this.refreshToken = entry.refreshToken;
			this.expiresInSecs = entry.expiresInSecs;
			this.tokenCreationEpochInSecs = entry.tokenCreationEpochInSecs;
			this.fisError = entry.fisError;
		}

		@Override
		public TokenStateBuilder setRegistrationStatus(InstallationStore.RegistrationStatus registrationStatus) {
			// A null status is rejected at once with a NullPointerException that names the
			// property.
			this.registrationStatus = Objects.requireNonNull(registrationStatus, "Null registrationStatus");
			return this;
		}

		public TokenStateBuilder setExpiresInSecs(long expiresInSecs) {
			this.expiresInSecs = expiresInSecs;
			return this;
		}

		public TokenStateBuilder setTokenCreationEpochInSecs(long tokenCreationEpochInSecs) {
			this.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
			return this;
		}

		/**
		 * Only registrationStatus, expiresInSecs and tokenCreationEpochInSecs are required, while
		 * the ID, the tokens and the error may stay null. Missing names are collected in order.
		 * For example, with status and creation time unset, the message names registrationStatus
		 * and then tokenCreationEpochInSecs, and an IllegalStateException is thrown instead of an
		 * entry being returned.
		 */
		@Override
		public TokenState build() {
			String missing = "";
			if (this.registrationStatus == null) {
				missing = " registrationStatus";
			}

			String missingSoFar = missing;
			if (this.expiresInSecs == null) {
				missingSoFar = ViewLogUtils.concatStrings(missing, " expiresInSecs");
			}

			missing = missingSoFar;
			if (this.tokenCreationEpochInSecs == null) {
				missing = ViewLogUtils.concatStrings(missingSoFar, " tokenCreationEpochInSecs");
			}

			if (missing.isEmpty()) {
				// Unboxing the two Long fields is only reached once both are known to be non-null.
				return new PersistedInstallationEntry(this.firebaseInstallationId, this.registrationStatus, this.authToken, this.refreshToken, this.expiresInSecs, this.tokenCreationEpochInSecs, this.fisError);
			} else {
				throw new IllegalStateException(ViewLogUtils.concatStrings("Missing required properties:", missing));
			}
		}
	}
}
