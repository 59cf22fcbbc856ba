package app.error2

/** What an operation ends with; error types are its failures. */
interface Outcome {
    interface Failure : Outcome
}
