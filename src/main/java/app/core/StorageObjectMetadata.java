/*
 * Holds a storage object's metadata. Server-assigned fields are plain values, while user-settable
 * content fields are wrapped in OptionalField so a caller can tell an explicitly set value from a
 * default. Builder fills an instance from a JSON object, the three-argument constructor copies
 * another instance with or without its server fields, and putMetadata grows the custom key-value
 * map.
 */
package app.core;

import com.google.android.gms.common.internal.Preconditions;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StorageObjectMetadata {
    public AccessControl acl;
    public String bucket;
    public OptionalField<String> cacheControl;
    public OptionalField<String> contentDisposition;
    public OptionalField<String> contentEncoding;
    public OptionalField<String> contentLanguage;
    public OptionalField<String> contentType;
    public String generation;
    public String md5Hash;
    public OptionalField<Map<String, String>> metadata;
    public String metageneration;
    public String name;
    public StorageOwner owner;
    public long size;
    public String timeCreated;
    public String updated;

    /**
     * Every OptionalField starts absent, holding "" or an empty map as its value; size stays 0 and
     * the server strings stay null.
     */
    public StorageObjectMetadata() {
        this.name = null;
        this.acl = null;
        this.owner = null;
        this.bucket = null;
        this.generation = null;
        this.contentType = OptionalField.absent("");
        this.metageneration = null;
        this.timeCreated = null;
        this.updated = null;
        this.md5Hash = null;
        this.cacheControl = OptionalField.absent("");
        this.contentDisposition = OptionalField.absent("");
        this.contentEncoding = OptionalField.absent("");
        this.contentLanguage = OptionalField.absent("");
        this.metadata = OptionalField.absent(Collections.emptyMap());
    }

    public StorageObjectMetadata(StorageObjectMetadata other, boolean copyServerFields, Marker keepMarkerMetadata) {
        // Throws when other is null, before any field is read.
        Preconditions.checkNotNull(other);
        this.name = other.name;
        this.acl = other.acl;
        this.owner = other.owner;
        this.bucket = other.bucket;
        // These OptionalField references, including the one holding the custom metadata map, are
        // shared with other rather than copied, so a put into that map is seen by both instances.
        this.contentType = other.contentType;
        this.cacheControl = other.cacheControl;
        this.contentDisposition = other.contentDisposition;
        this.contentEncoding = other.contentEncoding;
        this.contentLanguage = other.contentLanguage;
        this.metadata = other.metadata;
        // When copyServerFields is false, md5Hash, updated, timeCreated, metageneration and
        // generation stay null and size stays 0.
        if (copyServerFields) {
            this.md5Hash = other.md5Hash;
            this.size = other.size;
            this.updated = other.updated;
            this.timeCreated = other.timeCreated;
            this.metageneration = other.metageneration;
            this.generation = other.generation;
        }
    }

    public static class OptionalField<T> {
        /**
         * present is true only for values made with of; absent keeps a default in value while
         * marking the field unset.
         */
        public final boolean present;
        public final T value;

        public OptionalField(T value, boolean present) {
            this.present = present;
            this.value = value;
        }

        public static <T> OptionalField<T> absent(T value) {
            return new OptionalField<>(value, false);
        }

        public static <T> OptionalField<T> of(T value) {
            return new OptionalField<>(value, true);
        }
    }

    public static class Builder {
        public StorageObjectMetadata metadata;
        public boolean complete;

        public Builder(JSONObject object, StorageOwner owner) throws JSONException {
            this.metadata = new StorageObjectMetadata();
            // optString yields "" for a missing key, so after parsing these server fields are ""
            // rather than null; optLong likewise yields 0 for a missing size.
            this.metadata.generation = object.optString("generation");
            this.metadata.name = object.optString("name");
            this.metadata.bucket = object.optString("bucket");
            this.metadata.metageneration = object.optString("metageneration");
            this.metadata.timeCreated = object.optString("timeCreated");
            this.metadata.updated = object.optString("updated");
            this.metadata.size = object.optLong("size");
            this.metadata.md5Hash = object.optString("md5Hash");
            // A missing or JSON-null metadata entry leaves the map absent; otherwise each key is
            // copied in through putMetadata.
            if (object.has("metadata") && !object.isNull("metadata")) {
                JSONObject metadataObject = object.getJSONObject("metadata");
                Iterator<String> iterator = metadataObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    putMetadata(key, metadataObject.getString(key));
                }
            }
            // getOptionalString returns null for a missing or JSON-null key, so that field keeps
            // its absent default, while an empty string still becomes present.
            String contentType = getOptionalString(object, "contentType");
            if (contentType != null) {
                this.metadata.contentType = OptionalField.of(contentType);
            }
            String cacheControl = getOptionalString(object, "cacheControl");
            if (cacheControl != null) {
                this.metadata.cacheControl = OptionalField.of(cacheControl);
            }
            String contentDisposition = getOptionalString(object, "contentDisposition");
            if (contentDisposition != null) {
                this.metadata.contentDisposition = OptionalField.of(contentDisposition);
            }
            String contentEncoding = getOptionalString(object, "contentEncoding");
            if (contentEncoding != null) {
                this.metadata.contentEncoding = OptionalField.of(contentEncoding);
            }
            String contentLanguage = getOptionalString(object, "contentLanguage");
            if (contentLanguage != null) {
                this.metadata.contentLanguage = OptionalField.of(contentLanguage);
            }

            // Reached only when no JSONException was thrown above, so complete is true only for a
            // fully parsed object.
            this.complete = true;
            this.metadata.owner = owner;
        }

        public final String getOptionalString(JSONObject metadataObject, String key) throws JSONException {
            String value = null;
            if (metadataObject.has(key) && !metadataObject.isNull(key)) {
                value = metadataObject.getString(key);
            }
            return value;
        }

        public Builder putMetadata(String key, String value) {
            // The default map is Collections.emptyMap, which rejects put, so the first call swaps
            // in a present HashMap. Later calls reuse that map, and a repeated key overwrites its
            // earlier value.
            if (!this.metadata.metadata.present) {
                this.metadata.metadata = OptionalField.of(new HashMap<>());
            }
            this.metadata.metadata.value.put(key, value);
            // Returns this so calls can be chained.
            return this;
        }
    }
}
