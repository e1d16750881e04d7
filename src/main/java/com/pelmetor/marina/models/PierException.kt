/*
 * Exception that can carry an ErrorData object alongside the usual message and cause constructors.
 */
package com.pelmetor.marina.models

class PierException: Exception {
    constructor() : super()
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
    constructor(cause: Throwable) : super(cause)
    var errorData: ErrorData? = null

    /**
     * Takes its message from the data; the other constructors leave errorData null.
     */
    constructor(data: ErrorData) : super(data.message) {
        this.errorData = data
    }
}
