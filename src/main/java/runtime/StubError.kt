package runtime

/**
 * Thrown by a stub that has no implementation.
 */
class StubError(message: String) : Error(message)
