package app.error

/**
 * This subclasses Error, so handlers that catch Exception do not catch it.
 */
class AppError : Error {
    constructor(message: String) : super(message)

    /** The [Int] argument is ignored. */
    constructor(message: String?, ignored: Int) : super(message)

    constructor(throwable: Throwable?) : super(throwable)
}
