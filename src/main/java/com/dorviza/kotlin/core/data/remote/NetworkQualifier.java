/*
 * Groups the javax.inject qualifier annotations that let the dependency graph tell apart several
 * bindings of one type. Examples are separate Retrofit instances, OkHttp clients and base-URL
 * Strings. Every nested annotation carries @Qualifier with CLASS retention, and BINARY on the
 * Kotlin side. It is therefore recorded in class files for annotation processing but is not
 * readable by reflection at run time. The outer class serves only as a namespace, with a private
 * constructor and a singleton INSTANCE.
 */
package com.dorviza.kotlin.core.data.remote;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

import kotlin.annotation.AnnotationRetention;

@StabilityInferred(parameters = 1)
public final class NetworkQualifier {
    @NotNull
    public static final NetworkQualifier INSTANCE = new NetworkQualifier();
    /**
     * Compose stability marker, where 0 marks the class as stable.
     */
    public static final int $stable = 0;
    private NetworkQualifier() {
    }

    /**
     * A binding tagged with a qualifier only satisfies injection points that carry the same
     * qualifier. An injection point without a matching binding leaves the graph unresolvable when
     * it is built.
     */
    @Qualifier
    @kotlin.annotation.Retention(AnnotationRetention.BINARY)
    @Retention(RetentionPolicy.CLASS)
    public @interface RetrofitQualifier {
    }

    @Qualifier
    @kotlin.annotation.Retention(AnnotationRetention.BINARY)
    @Retention(RetentionPolicy.CLASS)
    public @interface OkHttpQualifier {
    }

    @Qualifier
    @kotlin.annotation.Retention(AnnotationRetention.BINARY)
    @Retention(RetentionPolicy.CLASS)
    public @interface RefreshRetrofit {
    }

    @Qualifier
    @kotlin.annotation.Retention(AnnotationRetention.BINARY)
    @Retention(RetentionPolicy.CLASS)
    public @interface LoggingRetrofit {
    }

    @Qualifier
    @kotlin.annotation.Retention(AnnotationRetention.BINARY)
    @Retention(RetentionPolicy.CLASS)
    public @interface BrandRetrofit {
    }

    @Qualifier
    @kotlin.annotation.Retention(AnnotationRetention.BINARY)
    @Retention(RetentionPolicy.CLASS)
    public @interface BrandApiRetrofit {
    }

    @Qualifier
    @kotlin.annotation.Retention(AnnotationRetention.BINARY)
    @Retention(RetentionPolicy.CLASS)
    public @interface BrandApiOkHttp {
    }

    @Qualifier
    @kotlin.annotation.Retention(AnnotationRetention.BINARY)
    @Retention(RetentionPolicy.CLASS)
    public @interface LoggingOkHttp {
    }

    @Qualifier
    @kotlin.annotation.Retention(AnnotationRetention.BINARY)
    @Retention(RetentionPolicy.CLASS)
    public @interface BrandOkHttp {
    }

    @Qualifier
    @kotlin.annotation.Retention(AnnotationRetention.BINARY)
    @Retention(RetentionPolicy.CLASS)
    public @interface RefreshTokenRetrofit {
    }

    @Qualifier
    @kotlin.annotation.Retention(AnnotationRetention.BINARY)
    @Retention(RetentionPolicy.CLASS)
    public @interface RefreshTokenOkHttp {
    }

    @Qualifier
    @kotlin.annotation.Retention(AnnotationRetention.BINARY)
    @Retention(RetentionPolicy.CLASS)
    public @interface FederationRetrofit {
    }

    /**
     * Separates one String base URL from other String bindings, such as the unqualified one
     * BaseUrlFactory supplies.
     */
    @Qualifier
    @kotlin.annotation.Retention(AnnotationRetention.BINARY)
    @Retention(RetentionPolicy.CLASS)
    public @interface FederationBaseUrl {
    }

    @Qualifier
    @kotlin.annotation.Retention(AnnotationRetention.BINARY)
    @Retention(RetentionPolicy.CLASS)
    public @interface CopayRetrofit {
    }

    /**
     * Another String qualifier, so the copay base URL does not collide with the other URL
     * bindings.
     */
    @Qualifier
    @kotlin.annotation.Retention(AnnotationRetention.BINARY)
    @Retention(RetentionPolicy.CLASS)
    public @interface CopayBaseUrl {
    }

    /**
     * This simple name can clash with other HttpClient types, so refer to it as
     * NetworkQualifier.HttpClient where both are imported.
     */
    @Qualifier
    @kotlin.annotation.Retention(AnnotationRetention.BINARY)
    @Retention(RetentionPolicy.CLASS)
    public @interface HttpClient {
    }

    @Qualifier
    @kotlin.annotation.Retention(AnnotationRetention.BINARY)
    @Retention(RetentionPolicy.CLASS)
    public @interface TransCardRetrofit {
    }

    /**
     * Provisioning counterpart to the other base-URL qualifiers; it likewise tags a String
     * binding.
     */
    @Qualifier
    @kotlin.annotation.Retention(AnnotationRetention.BINARY)
    @Retention(RetentionPolicy.CLASS)
    public @interface ProvisioningBaseUrl {
    }
}
