package gamification

/** Patrons by points, best first; currentPosition is the patron's own place from 1, or 0 if absent. */
data class Ranking(val entries: List<Entry>, val currentPosition: Int) {
    data class Entry(val patronId: String, val name: String, val points: Int)
}
