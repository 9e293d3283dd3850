package userlist

import record.Record

/** A list as others see it: its first records and the covers asked for. */
data class PublicUserLists(val list: BuList, val records: List<Record>, val covers: List<String>)
