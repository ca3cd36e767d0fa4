/*
 * Declares a repository that sends TelviMexData and exposes the reply as a Flow of
 * Resource-wrapped BrandApiResponse<String>. It also carries a static helper that routes token
 * refresh to BaseRepository's callRefreshTokenApi.
 */
package app.repository2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import api.model.BrandApiResponse;

import app.util3.Resource;

import com.dorviza.kotlin.core.data.remote.RefreshTokenApi;

import com.dorviza.kotlin.core.domain.repository.BaseRepository;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import telvimex.TelviMexData;

public interface ContentRepository extends BaseRepository {

    @NonNull
    Flow<Resource<BrandApiResponse<String>>> updateSmsOptSettings(@NonNull TelviMexData data);

    // Forwards to the default implementation inherited from BaseRepository.
    final class DefaultImpls {
        @Nullable
        public static Object refreshToken(@NonNull ContentRepository repository, @NonNull RefreshTokenApi refreshTokenApi, @NonNull Continuation<? super Boolean> continuation) {
            // Uses the Kotlin suspend calling convention: the Continuation receives the Boolean
            // result, and the returned Object is either that result or a suspension marker.
            return repository.callRefreshTokenApi(refreshTokenApi, continuation);
        }
    }

}
