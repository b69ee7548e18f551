package co.galtefen.alsma.presentation.other;

/**
 * Класс, в который нужно добавить иконки, которые все таки не должны менять цвет
 */
class SublineTintExclusions {

    /**
     * Icon names are matched exactly, with case counted.
     */
    private static final String[] EXCLUSIONS = new String[]{
            "base-points",
            "base-calendar-invited",
            "participation_status_dontgo",
            "participation_status_going",
            "participation_status_maybe",
    };

    /**
     * Returns false for null or for any name not listed.
     */
    static boolean isIconExcluded(String icon) {
        for (String exclusion : EXCLUSIONS) {
            if (exclusion.equals(icon)) {
                return true;
            }
        }
        return false;
    }
}
