/*
 * Parses a response body into a value with the adapter, after skipping an optional leading byte
 * order mark.
 */
package retrofit2.converter.moshi;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.j_2;

import java.io.IOException;

import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.p_2;

import retrofit2.Converter;

final class MoshiResponseBodyConverter<T> implements Converter<ResponseBody, T> {
  private static final p_2 UTF8_BOM = p_2.l("EFBBBF");

  private final JsonAdapter<T> adapter;

  MoshiResponseBodyConverter(JsonAdapter<T> adapter) {
    this.adapter = adapter;
  }

  @Override public T convert(ResponseBody value) throws IOException {
    BufferedSource source = value.source();
    try {
      // Skip a leading UTF-8 byte order mark, if present.
      if (source.rangeEquals(0, UTF8_BOM)) {
        source.skip(UTF8_BOM.size());
      }

      JsonReader reader = JsonReader.of(source);
      T result = adapter.fromJson(reader);
      // Content left after the first JSON value is rejected rather than silently ignored.
      if (reader.peek() != JsonReader.Token.END_DOCUMENT) {
        throw new j_2("JSON document was not fully consumed.");
      }
      return result;
    } finally {
      // Closing in finally releases the body on every path, including when fromJson or the
      // trailing-content check throws.
      value.close();
    }
  }
}
