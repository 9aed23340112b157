/*
 * Forwards the outcome of a selection to a ChooserCallback. Results are converted by
 * GalleryServiceImpl.mapResults with the stored helper and handed to onFilesChosen, while a
 * cancellation is passed on as onCancel.
 */
package app.callback;

import selection.SelectionListener;

import java.util.ArrayList;

import com.belvolix.serviceplatform.supplier.web.webview.ChooserCallback;

public final class ResultCallback implements SelectionListener {

    /**
     * Picks the branch in onResult and onCancel: zero takes the first case, and any other value
     * takes the default.
     */
    public final int mode;
    public final ChooserCallback target;
    public final GalleryServiceImpl helper;

    public ResultCallback(ChooserCallback target, GalleryServiceImpl helper, int mode) {
        this.mode = mode;
        this.target = target;
        this.helper = helper;
    }

    @Override
    public final void onResult(ArrayList results) {
        switch (mode) {
            case 0:
                ArrayList path = GalleryServiceImpl.mapResults(helper, results);
                target.onFilesChosen(path);
                break;
            default:
                ArrayList urls = GalleryServiceImpl.mapResults(helper, results);
                target.onFilesChosen(urls);
                break;
        }
    }

    @Override
    public final void onCancel() {
        switch (mode) {
            case 0:
                target.onCancel();
                break;
            default:
                target.onCancel();
                break;
        }
    }
}
