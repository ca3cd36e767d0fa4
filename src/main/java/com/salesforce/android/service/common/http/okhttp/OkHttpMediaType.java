/*
 * Wraps an immutable okhttp MediaType behind HttpMediaType; instances come only from parse or
 * wrapOrNull, which turn an unparseable or absent type into null rather than an object.
 */
package com.salesforce.android.service.common.http.okhttp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.salesforce.android.service.common.http.HttpMediaType;

import java.nio.charset.Charset;

import okhttp3.MediaType;

/**
 * Wrapper for an okhttp MediaType.
 */
public class OkHttpMediaType implements HttpMediaType {
    private final MediaType mediaType;

    private OkHttpMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * Returns null when okhttp cannot parse the string.
     */
    public static OkHttpMediaType parse(@NonNull String type) {
        return wrapOrNull(MediaType.parse(type));
    }

    public static OkHttpMediaType wrapOrNull(@Nullable MediaType mediaType) {
        return (mediaType == null) ? null : new OkHttpMediaType(mediaType);
    }

    @Override
    public Charset charset() {
        return mediaType.charset();
    }

    /**
     * Gives the charset parameter, or fallback when the type names none or names one the runtime
     * does not support.
     */
    @Override
    public Charset charsetOrDefault(Charset fallback) {
        return mediaType.charset(fallback);
    }

    @Override
    public String type() {
        return mediaType.type();
    }

    @Override
    public String subtype() {
        return mediaType.subtype();
    }

    @Override
    public MediaType unwrap() {
        return mediaType;
    }

    @Override
    public String toString() {
        return mediaType.toString();
    }

    @Override
    public boolean equals(Object obj) {
        // Compares the underlying okhttp types, so two wrappers of equal media types are equal,
        // and hashCode below stays consistent by hashing the same object.
        return (obj instanceof HttpMediaType) ? this.mediaType.equals(((HttpMediaType) obj).unwrap()) : false;
    }

    @Override
    public int hashCode() {
        return this.mediaType.hashCode();
    }
}
