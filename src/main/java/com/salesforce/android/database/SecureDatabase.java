/*
 * Manages one encrypted SQLCipher database per identity and passphrase. The builder derives a
 * passphrase from an optional prefix and the device identifier, then hashes it with the identity
 * into a key alias. That alias serves as the database name, as the SharedPreferences key recording
 * the database, and as the keystore alias. Opening computes the actual password as a keystore HMAC
 * of the passphrase under that alias. The stored aliases are what removeStoredKey and clearAllKeys
 * use to delete databases, preference entries and keys together.
 */
package com.salesforce.android.database;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import java.util.Set;

import net.sqlcipher.SQLException;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;

import com.salesforce.android.encryption.EncryptionManager;
import com.salesforce.android.service.common.utilities.internal.device.DeviceIdentifier;
import com.salesforce.android.service.common.utilities.logging.Logger;
import com.salesforce.android.service.common.utilities.logging.LoggerFactory;

import hashing.Hasher;
import androidx.core.util.Preconditions;

class SecureDatabase implements EncryptedDatabaseHelper.CreateListener {
    private static final Logger LOG = LoggerFactory.getLogger(SecureDatabase.class);
    private static final String PREFS_NAME = "com.salesforce.android.database";

    /**
     * Its keys are the aliases of databases that were created; the stored values are never read.
     */
    private final SharedPreferences preferences;
    private final EncryptedDatabaseHelper openHelper;
    /**
     * A mutable helper builder shared by clearAllKeys and the migration retry; each use sets the
     * database name before building.
     */
    private final EncryptedDatabaseHelper.Builder openHelperFactory;
    private final EncryptionManager keyManager;
    private final SQLiteDatabaseHook hook;

    final String passphrase;
    final String keyAlias;

    protected SecureDatabase(final SecureDatabaseBuilder builder) {
        openHelper = builder.openHelper;
        openHelperFactory = builder.openHelperFactory;
        keyManager = builder.keyManager;
        preferences = builder.preferences;
        passphrase = builder.passphrase;
        keyAlias = builder.keyAlias;
        hook = builder.hook;

        // Registers for creation callbacks so onDatabaseCreated can record this alias.
        openHelper.setCreateListener(this);
    }

    private void removeKey(final EncryptedDatabaseHelper openHelper, final String alias) {
        // Deletes the database first, then the preference entry and the keystore key, so the alias
        // is no longer returned by getStoredKeys.
        openHelper.deleteDatabase();
        preferences.edit().remove(alias).apply();
        // The log line is written only when the key manager reports that a key was deleted.
        if (keyManager.deleteKey(alias)) {
            LOG.info("Secret key for {} has been removed from the KeyStore", alias);
        }
    }

    private Set<String> getStoredKeys() {
        return preferences.getAll().keySet();
    }

    private String resolvePassphrase() {
        try {
            // HMAC of the passphrase keyed by the keystore entry for keyAlias, Base64-encoded; the
            // same inputs must yield the same password on every open.
            return keyManager.hmacBase64(keyAlias, passphrase);
        } catch (Exception exception) {
            LOG.error("Encountered an exception when obtaining database password from keystore\n{}", exception);
            // Fall back to the plain passphrase
            return passphrase;
        }
    }

    @Override
    public void onDatabaseCreated() {
        // Remember the key alias of the created database
        preferences.edit().putInt(keyAlias,0).apply();
    }

    public void closeDatabase() {
        // Opens a connection first so the helper's cache can be cleared for that instance before
        // it is closed.
        final SQLiteDatabase openDatabase = openDatabase();
        openHelper.clearCache(openDatabase);
        openDatabase.close();
    }

    public void removeStoredKey() {
        // Does nothing when the current alias was never recorded as created.
        if (preferences.contains(keyAlias)) {
            removeKey(openHelper, keyAlias);
        }
    }

    public void clearAllKeys() {
        // Walks every key in the preferences file; the current alias reuses openHelper, and the
        // others get a helper built for that name.
        for (final String s : getStoredKeys()) {
            if (s.equals(keyAlias)) {
                removeKey(openHelper, keyAlias);
            } else {
                removeKey(openHelperFactory.setDatabaseName(s).build(), s);
            }
        }

    }

    public SQLiteDatabase openDatabase() {
        try {
            // A plain open with the derived password is tried first.
            return openHelper.getWritableDatabase(resolvePassphrase());
        } catch (SQLException exception) {
            LOG.warn("Encountered an exception when getting database. Attempting db migration");
            return openHelperFactory.setDatabaseName(keyAlias).setHook(hook).build().getWritableDatabase(resolvePassphrase());
        }
    }

    /**
     * Fills defaults for anything not injected. Only passphrase and keyAlias are recomputed on
     * each build; the hook, device id, helpers, key manager and preferences are created once and
     * kept by later builds.
     */
    static class SecureDatabaseBuilder {
        protected Context context;
        protected DatabaseLifecycle identityProvider;
        protected SharedPreferences preferences;
        protected String deviceId;
        @Nullable
        protected String prefix;
        protected String passphrase;
        protected String keyAlias;
        protected EncryptedDatabaseHelper openHelper;
        protected EncryptionManager keyManager;
        protected EncryptedDatabaseHelper.Builder openHelperFactory;
        protected SQLiteDatabaseHook hook;

        public SecureDatabase build() {
            Preconditions.checkNotNull(context);
            // Context and identity provider are mandatory; a missing one throws a
            // NullPointerException.
            Preconditions.checkNotNull(identityProvider);

            if (hook == null) {
                hook = new CipherMigrationHook();
            }

            if (deviceId == null) {
                deviceId = new DeviceIdentifier.Builder().setContext(context).build().getDeviceId();
            }

            if (prefix == null) {
                this.passphrase = deviceId;
            } else {
                // Example: prefix "ab" with device id "D1" gives passphrase "abD1", while a null
                // prefix gives "D1".
                this.passphrase = prefix + deviceId;
            }

            // The database name is a hash of the identity and the passphrase
            this.keyAlias = Hasher.hash(identityProvider.getIdentity() + passphrase);

            if (openHelperFactory == null ) {
                this.openHelperFactory = new EncryptedDatabaseHelper.Builder()
                        .setContext(context)
                        .setLifecycle(identityProvider);
            }

            if (openHelper == null ) {
                // The helper is named after the alias computed in this build, but only when no
                // helper exists yet.
                this.openHelper = openHelperFactory.setDatabaseName(keyAlias).build();
            }

            if (keyManager == null) {
                this.keyManager = new EncryptionManager(context);
            }

            if (preferences == null) {
                // MODE_PRIVATE limits access to the alias registry to this app.
                preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            }

            return new SecureDatabase(this);
        }

        SecureDatabaseBuilder setIdentityProvider(DatabaseLifecycle identityProvider) {
            this.identityProvider = identityProvider;
            return this;
        }

        SecureDatabaseBuilder setHook(SQLiteDatabaseHook hook) {
            this.hook = hook;
            return this;
        }

        SecureDatabaseBuilder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        SecureDatabaseBuilder setKeyManager(EncryptionManager keyManager) {
            this.keyManager = keyManager;
            return this;
        }

        SecureDatabaseBuilder setPrefix(String prefix) {
            this.prefix = prefix;
            return this;
        }

        SecureDatabaseBuilder setOpenHelper(EncryptedDatabaseHelper openHelper) {
            this.openHelper = openHelper;
            return this;
        }

        SecureDatabaseBuilder setOpenHelperFactory(EncryptedDatabaseHelper.Builder builder) {
            this.openHelperFactory = builder;
            return this;
        }

        SecureDatabaseBuilder setPreferences(SharedPreferences preferences) {
            this.preferences = preferences;
            return this;
        }

        SecureDatabaseBuilder setContext(Context context) {
            this.context = context;
            return this;
        }
    }
}
