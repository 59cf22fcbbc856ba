/*
 * Abstract base so error results can be passed wherever an Outcome.Failure is expected.
 */
package app.error2

abstract class ErrorResult : Outcome.Failure
