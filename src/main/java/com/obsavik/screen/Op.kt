/*
 * Models an operation's state as loading, finished with data, an error code, or a nullable set of
 * client Int pairs.
 */
package com.obsavik.screen

sealed class Op {
    object Loading : Op()
    class Finished<T>(val data: T) : Op()
    class Error(val code: String) : Op()
    class ClientError(val errors: Set<Pair<Int, Int>>?) : Op()
}
