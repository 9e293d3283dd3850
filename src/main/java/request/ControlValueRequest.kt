/*
 * Carries a single control value as the request's only field.
 */
package request

data class ControlValueRequest(val controlValue: String)
