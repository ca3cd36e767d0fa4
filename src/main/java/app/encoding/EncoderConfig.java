package app.encoding;

import androidx.annotation.NonNull;

import com.google.firebase.encoders.e_2;
import com.google.firebase.encoders.g_2;

/**
 * Config used to configure {@link e_2}s and {@link g_2}s.
 */
public interface EncoderConfig<T extends EncoderConfig<T>> {

  /**
   * Registers an encoder for a specified class.
   *
   * @param clazz Class of objects that will be encoded by the specified encoder.
   * @param valueEncoder Encoder that will be used to encode instances of the specified class.
   * @param <U> Type of the objects to be encoded.
   * @return the updated config.
   */
  @NonNull
  <U> T registerValueEncoder(@NonNull Class<U> clazz, @NonNull e_2<? super U> valueEncoder);

  /**
   * Registers an encoder for a specified class.
   *
   * @param clazz Class of objects that will be encoded by the specified encoder.
   * @param objectEncoder Encoder that will be used to encode instances of the specified class.
   * @param <U> Type of the objects to be encoded.
   * @return the updated config.
   */
  @NonNull
  <U> T registerObjectEncoder(@NonNull Class<U> clazz, @NonNull g_2<? super U> objectEncoder);
}
