package app.factory;

/**
 * Makes a new, empty instance of what it stands for (the list parsers make for the values they
 * read).
 */
public interface Factory {
    Object create();
}
