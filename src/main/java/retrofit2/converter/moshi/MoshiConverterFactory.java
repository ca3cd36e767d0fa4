/*
 * Supplies Retrofit with Moshi-backed converters for request and response bodies. Each converter
 * method asks the shared Moshi for an adapter keyed by the target type and its JSON qualifier
 * annotations, wraps it according to three flags, and hands it to the matching converter class.
 * Instances are immutable: the as... methods return a new factory with one flag turned on and
 * leave the receiver unchanged, so calls can be chained.
 */
package retrofit2.converter.moshi;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonQualifier;
import com.squareup.moshi.Moshi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class MoshiConverterFactory extends Converter.Factory {
  /**
   * Create an instance using a default {@link Moshi} instance for conversion.
   */
  public static MoshiConverterFactory createDefault() {
    return create(new Moshi.Builder().build());
  }

  /**
   * Create an instance using {@code moshi} for conversion.
   */
  public static MoshiConverterFactory create(Moshi moshi) {
    // A null Moshi is rejected here, so the private constructor can rely on a non-null instance;
    // every flag starts false.
    if (moshi == null) throw new NullPointerException("moshi == null");
    return new MoshiConverterFactory(moshi, false, false, false);
  }

  private final Moshi moshi;
  private final boolean lenient;
  private final boolean failOnUnknown;
  private final boolean nullSafe;

  /**
   * Parameter order differs from field order; the as... methods pass arguments in this parameter
   * order, nullSafe before failOnUnknown.
   */
  private MoshiConverterFactory(Moshi moshi, boolean lenient, boolean nullSafe, boolean failOnUnknown) {
    this.moshi = moshi;
    this.lenient = lenient;
    this.failOnUnknown = failOnUnknown;
    this.nullSafe = nullSafe;
  }

  private static Set<? extends Annotation> qualifierAnnotations(Annotation[] annotations) {
    Set<Annotation> result = null;
    for (Annotation annotation : annotations) {
      if (!annotation.annotationType().isAnnotationPresent(JsonQualifier.class)) {
        continue;
      }
      if (result == null) {
        result = new LinkedHashSet<>();
      }
      result.add(annotation);
    }
    return result != null ? Collections.unmodifiableSet(result) : Collections.emptySet();
  }

  @Override public Converter<?, RequestBody> requestBodyConverter(Type type,
      Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
    JsonAdapter<?> adapter = moshi.adapter(type, qualifierAnnotations(parameterAnnotations));
    // Wrappers are applied in a fixed order, h then a then k, each wrapping the adapter produced
    // by the previous step.
    if (this.lenient) adapter = adapter.h();
    if (this.nullSafe) adapter = adapter.a();
    if (this.failOnUnknown) adapter = adapter.k();
    return new MoshiRequestBodyConverter<>(adapter);
  }

  @Override public Converter<ResponseBody, ?> responseBodyConverter(Type type,
      Annotation[] annotations, Retrofit retrofit) {
    JsonAdapter<?> adapter = moshi.adapter(type, qualifierAnnotations(annotations));
    if (this.lenient) adapter = adapter.h();
    if (this.nullSafe) adapter = adapter.a();
    if (this.failOnUnknown) adapter = adapter.k();
    return new MoshiResponseBodyConverter<>(adapter);
  }

  /** Return a new factory which uses {@link JsonAdapter#h()}. */
  public MoshiConverterFactory asLenient() {
    return new MoshiConverterFactory(moshi, true, nullSafe, failOnUnknown);
  }

  /** Return a new factory which uses {@link JsonAdapter#a()}. */
  public MoshiConverterFactory asNullSafe() {
    return new MoshiConverterFactory(moshi, lenient, true, failOnUnknown);
  }

  /** Return a new factory which uses {@link JsonAdapter#k()}. */
  public MoshiConverterFactory asFailOnUnknown() {
    return new MoshiConverterFactory(moshi, lenient, nullSafe, true);
  }
}
