package app.scan;

import java.util.ArrayList;

/**
 * A package for the white and black list: its signatures and its flag (0 white, 1 black).
 */
final class ResultHolder {
    final String name;
    final ArrayList<String> items;
    final int status;

    ResultHolder(String name, ArrayList<String> items, int status) {
        this.name = name;
        this.items = items;
        this.status = status;
    }
}
