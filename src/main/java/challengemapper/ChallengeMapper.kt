/*
 * Maps challenge responses to ChallengeRecord and records to the pages' Challenge. Category and
 * type are read with enum valueOf, so an unknown name throws IllegalArgumentException.
 */
package challengemapper

import challenge.ChallengeRecord
import challenge.ChallengeTimeUnit
import if_.ChallengeType
import response.ChallengeResponse

fun ChallengeResponse.asBusinessEntities() = ChallengeRecord(id, name, ChallengeTimeUnit.valueOf(category),
    ChallengeType.valueOf(type), target, progress, startDate, endDate, createdByAdmin)

/** The challenge as its pages show it. */
fun ChallengeRecord.asUiEntity() = ct.Challenge(id, name, type, category, target, progress, startDate, endDate, createdByAdmin)
