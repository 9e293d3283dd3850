/*
 * Catalogue format codes, each with a label and an icon resource. Because each constant's text
 * equals its name, parse and containsNonMusicFormat find formats by searching for those names as
 * substrings of a longer string, in declaration order. parse settles on one format, and
 * containsNonMusicFormat only answers whether some non-music name is present. getLabelResId and
 * getIconResId then turn a format into display resources; any constant without its own case falls
 * back to a generic physical-book resource.
 */
package app.catalog;

import com.velvitro.bibliotheek.R;

public enum PhysicalFormat {

    VACIADO_ARTICULOS("VACIADO_ARTICULOS"),
    PUBLICACIONES_SERIADAS("PUBLICACIONES_SERIADAS"),
    FICHEROS_INFORMATICOS("FICHEROS_INFORMATICOS"),
    MAPAS("MAPAS"),
    MATERIALES_VISUALES("MATERIALES_VISUALES"),
    MUSICA1("MUSICA1"),
    MU("MU"),
    MUSICA2("MUSICA2"),
    RECURSOS_CONTINUOS("RECURSOS_CONTINUOS"),
    ARTICULOS("ARTICULOS"),
    CLASIFICACION("CLASIFICACION"),
    COMUNIDAD("COMUNIDAD"),
    BK_MATERIAL_IMPRESO_TEXTUAL("BK_MATERIAL_IMPRESO_TEXTUAL"),
    CR_EJEMPLARES("CR_EJEMPLARES"),
    BK_MATERIAL_MANUSCRITO_TEXTUAL("BK_MATERIAL_MANUSCRITO_TEXTUAL"),
    MP_MATERIAL_CARTOGRAFICO("MP_MATERIAL_CARTOGRAFICO"),
    MP_MATERIAL_CARTOGRAFICO_MANUSCRITO("MP_MATERIAL_CARTOGRAFICO_MANUSCRITO"),
    MU_MUSICA_IMPRESA_CON_NOTACION("MU_MUSICA_IMPRESA_CON_NOTACION"),
    MU_MUSICA_MANUSCRITA("MU_MUSICA_MANUSCRITA"),
    MU_GRABACION_SONORA_NO_MUSICAL("MU_GRABACION_SONORA_NO_MUSICAL"),
    VM_MEDIO_PROYECTABLE("VM_MEDIO_PROYECTABLE"),
    PHYSICAL("PHYSICAL");


    /**
     * Text searched for by parse and containsNonMusicFormat and returned by toString.
     */
    private final String format;

    private PhysicalFormat(String format) {
        this.format = format;
    }

    /**
     * The first constant in declaration order whose name appears anywhere in str wins, unless a
     * later name that appears holds it: "MUSICA2" returns MUSICA2, not MU, and
     * "MP_MATERIAL_CARTOGRAFICO_MANUSCRITO" returns itself. No match gives PHYSICAL. A null str
     * throws.
     */
    public static PhysicalFormat parse(String str) {

        // PHYSICAL is both the no-match result and the sign that nothing has matched yet, so the
        // first name found is taken without further checks.
        PhysicalFormat found = PHYSICAL;
        for (PhysicalFormat physicalBookFormat : PhysicalFormat.values()) {
            // Example: for "VACIADO_ARTICULOS", VACIADO_ARTICULOS is taken first. ARTICULOS also
            // occurs in the string later in the loop, but "ARTICULOS" does not contain
            // "VACIADO_ARTICULOS", so the earlier, longer match is kept.
            if (str.contains(physicalBookFormat.toString())
                    && (found == PHYSICAL || physicalBookFormat.toString().contains(found.toString()))) {
                found = physicalBookFormat;
            }
        }
        return found;
    }

    /**
     * The music formats (MU, MUSICA1, MUSICA2 and the MU_ names, all starting with MU) are
     * skipped, so a string holding only those returns false.
     */
    public static boolean containsNonMusicFormat(String str) {

        for (PhysicalFormat physicalBookFormat : PhysicalFormat.values()) {
            // The && skips str.contains for MU-prefixed names, but the first constant is not one,
            // so a null str throws at once. Example: "MAPAS" gives true, "MU_MUSICA_MANUSCRITA"
            // gives false.
            if (!physicalBookFormat.toString().startsWith("MU") && str.contains(physicalBookFormat.toString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each case returns the PHYSICAL_FORMAT_ string resource named after its constant.
     */
    public int getLabelResId() {

        switch (this) {

            case VACIADO_ARTICULOS:
                return R.string.PHYSICAL_FORMAT_VACIADO_ARTICULOS;
            case PUBLICACIONES_SERIADAS:
                return R.string.PHYSICAL_FORMAT_PUBLICACIONES_SERIADAS;
            case FICHEROS_INFORMATICOS:
                return R.string.PHYSICAL_FORMAT_FICHEROS_INFORMATICOS;
            case MAPAS:
                return R.string.PHYSICAL_FORMAT_MAPAS;
            case MATERIALES_VISUALES:
                return R.string.PHYSICAL_FORMAT_MATERIALES_VISUALES;
            case MUSICA1:
                return R.string.PHYSICAL_FORMAT_MUSICA1;
            case MUSICA2:
                return R.string.PHYSICAL_FORMAT_MUSICA2;
            case RECURSOS_CONTINUOS:
                return R.string.PHYSICAL_FORMAT_RECURSOS_CONTINUOS;
            case ARTICULOS:
                return R.string.PHYSICAL_FORMAT_ARTICULOS;
            case CLASIFICACION:
                return R.string.PHYSICAL_FORMAT_CLASIFICACION;
            case COMUNIDAD:
                return R.string.PHYSICAL_FORMAT_COMUNIDAD;
            case BK_MATERIAL_IMPRESO_TEXTUAL:
                return R.string.PHYSICAL_FORMAT_BK_MATERIAL_IMPRESO_TEXTUAL;
            case CR_EJEMPLARES:
                return R.string.PHYSICAL_FORMAT_CR_EJEMPLARES;
            case BK_MATERIAL_MANUSCRITO_TEXTUAL:
                return R.string.PHYSICAL_FORMAT_BK_MATERIAL_MANUSCRITO_TEXTUAL;
            case MP_MATERIAL_CARTOGRAFICO:
                return R.string.PHYSICAL_FORMAT_MP_MATERIAL_CARTOGRAFICO;
            case MP_MATERIAL_CARTOGRAFICO_MANUSCRITO:
                return R.string.PHYSICAL_FORMAT_MP_MATERIAL_CARTOGRAFICO_MANUSCRITO;
            case MU_MUSICA_IMPRESA_CON_NOTACION:
                return R.string.PHYSICAL_FORMAT_MU_MUSICA_IMPRESA_CON_NOTACION;
            case MU_MUSICA_MANUSCRITA:
                return R.string.PHYSICAL_FORMAT_MU_MUSICA_MANUSCRITA;
            case MU_GRABACION_SONORA_NO_MUSICAL:
                return R.string.PHYSICAL_FORMAT_MU_GRABACION_SONORA_NO_MUSICAL;
            case VM_MEDIO_PROYECTABLE:
                return R.string.PHYSICAL_FORMAT_VM_MEDIO_PROYECTABLE;
            case PHYSICAL:
                return R.string.PHYSICAL_FORMAT_PHYSICAL;
        }
        // Reached only by MU, the single constant without a case above.
        return R.string.REUSABLE_KEY_PHYSICAL_BOOK;
    }


    /**
     * Serial and article formats share the magazine icon, the map and cartographic formats share
     * the map icon, and MU, both MUSICA constants and every MU_ format share the music icon.
     */
    public int getIconResId() {

        switch (this) {

            case VACIADO_ARTICULOS:
            case PUBLICACIONES_SERIADAS:
            case ARTICULOS:
            case RECURSOS_CONTINUOS:
            case CR_EJEMPLARES:
                return R.drawable.i_format_02_magazine_24;
            case FICHEROS_INFORMATICOS:
                return R.drawable.i_format_02_software_24;
            case MAPAS:
            case MP_MATERIAL_CARTOGRAFICO:
            case MP_MATERIAL_CARTOGRAFICO_MANUSCRITO:
                return R.drawable.i_format_02_map_24;
            case MATERIALES_VISUALES:
                return R.drawable.i_format_02_image_24;
            case MU:
            case MUSICA2:
            case MUSICA1:
            case MU_MUSICA_IMPRESA_CON_NOTACION:
            case MU_MUSICA_MANUSCRITA:
            case MU_GRABACION_SONORA_NO_MUSICAL:
                return R.drawable.i_format_02_music_24;
            case VM_MEDIO_PROYECTABLE:
                return R.drawable.i_format_02_video_24;
            // CLASIFICACION, COMUNIDAD, both BK_ formats and PHYSICAL land here and get the book
            // icon.
            default:
                return R.drawable.i_format_02_book_24;
        }
    }

    /**
     * The format string equals the constant name, so parse and containsNonMusicFormat match on the
     * names.
     */
    @Override
    public String toString() {
        return format;
    }
}
