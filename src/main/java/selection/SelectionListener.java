package selection;

import java.util.ArrayList;

/**
 * Outcome of a camera or gallery selection: the selected items, or a cancel.
 */
public interface SelectionListener {
    void onResult(ArrayList results);

    void onCancel();
}
