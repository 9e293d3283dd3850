package model

import carousel.Carrousel
import challenge.ChallengeRecord

/** The catalog's banner row: its banners, the patron's active challenges and the auto-scroll delay in ms. */
data class CatalogDetail(val items: List<Carrousel>, val challenges: List<ChallengeRecord>, val delay: Int)
