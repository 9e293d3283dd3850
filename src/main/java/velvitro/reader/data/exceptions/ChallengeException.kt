package velvitro.reader.data.exceptions

import validation.FieldError

/** A new challenge refused for the value of one of its fields. */
class ChallengeException(val field: FieldError) : Exception("Invalid challenge field: $field")
