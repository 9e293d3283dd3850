/*
 * Converts a carousel response into a Carrousel, mapping each record with asApiEntities.
 */
package carouselmapper

import carousel.Carrousel
import mapper.asApiEntities
import response.CarrouselResponse

fun CarrouselResponse.asApiEntities() =
    Carrousel(id, title, layout, records.map { it.asApiEntities() }, type, section, target, delay)
