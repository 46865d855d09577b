package welratec.flion.base

/** Outcome of a request handed to observers through LiveData. */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val exception: Exception) : Result<Nothing>() {
        val message: String? get() = exception.message
    }
}
