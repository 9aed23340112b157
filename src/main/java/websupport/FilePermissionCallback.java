package websupport;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.belvolix.serviceplatform.supplier.web.webview.FileChooserHandler;

import java.util.ArrayList;
import java.util.List;

import callbacks.PermissionCallback;

/**
 * Permission result of a file chooser request for other files: granted opens the file picker
 * (the page's accept types, single or multiple) through the fragment's fileChooserLauncher;
 * refused clears the page's callback.
 */
public final class FilePermissionCallback implements PermissionCallback {

    public final FileChooserHandler handler;
    public final boolean multiple;
    public final String[] acceptTypes;
    public final FragmentActivity activity;

    public FilePermissionCallback(FileChooserHandler handler, boolean multiple, String[] acceptTypes, FragmentActivity activity) {
        this.handler = handler;
        this.multiple = multiple;
        this.acceptTypes = acceptTypes;
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        // Accept entries may be MIME types or file extensions; the picker filters by MIME type.
        List<String> mimeTypes = new ArrayList<>();
        for (String type : acceptTypes) {
            if (type != null && type.contains("/")) {
                mimeTypes.add(type);
            }
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(mimeTypes.size() == 1 ? mimeTypes.get(0) : "*/*");
        if (mimeTypes.size() > 1) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toArray(new String[0]));
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        handler.getFragment().getFileChooserLauncher().launch(intent);
    }

    @Override
    public void onDenied() {
        handler.clearCallback();
    }
}
