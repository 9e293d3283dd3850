package velvitro.reader.domain.bookshelf

import domain.OpenRecordErrorType

/** A loan that could not be opened, and why. */
class OpenRecordError(val type: OpenRecordErrorType) : Exception(type.javaClass.simpleName)
