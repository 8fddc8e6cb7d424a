package protocol;

/** Id of the request tables the preview sends (config, avfmt, avtrans). */
public final class TableIds {
    public static final int ID = 1;

    private TableIds() {
    }
}
