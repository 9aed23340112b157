package androidx.core.content.res;

import app.download.DownloadCallback;
import com.belvolix.serviceplatform.supplier.commonsdk.download.DownloadFileClient;

/**
 * Not AndroidX: the app's R8-merged Runnable that DownloadStatusPoller posts to the main thread.
 * Case 1 hands the download percent to the client's callback.
 */
public final class a_2 implements Runnable {
    private final DownloadFileClient client;
    private final int value;
    private final int kind;

    public a_2(DownloadFileClient client, int value, int kind) {
        this.client = client;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        DownloadCallback callback = client.getCallback();
        if (kind == 1 && callback != null) {
            callback.onProgress(value);
        }
    }
}
