package com.obsavik.screen

/**
 * The state of an edit: like Op, with NoChange for a save that has nothing to send.
 */
sealed class EditOp {
    object Loading : EditOp()
    object NoChange : EditOp()
    class Finished<T>(val data: T) : EditOp()
    class Error(val code: String) : EditOp()
    class ClientError(val errors: Collection<Pair<Int, Int>>) : EditOp()
}
