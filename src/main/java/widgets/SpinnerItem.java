package widgets;

/** One entry of a searchable spinner: the name shown and the id it stands for. */
public class SpinnerItem {

    private final String name;
    private final String id;

    public SpinnerItem(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    /** The adapters show and filter entries by their name. */
    @Override
    public String toString() {
        return name;
    }
}
