/*
 * Adapts a plain function into a DataStore corruption handler, so replacement data comes from
 * calling that function with the corruption exception.
 */
package app.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler
import java.io.IOException

class FunctionDataProducer<T>(private val produceNewData: (CorruptionException) -> T) : CorruptionHandler<T> {
    @Throws(IOException::class)
    override suspend fun handleCorruption(currentData: CorruptionException) = produceNewData(currentData)
}
