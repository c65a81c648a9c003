/*
 * Wraps an OSS client for image uploads. The constructor builds the client with fixed credentials
 * and with an endpoint taken from a system property when one is set. putObjectMethod uploads one
 * file and re-posts the SDK's answer to the main thread, and upLoad2Oss chains single uploads into
 * a sequence. In a sequence, the list of finished keys is the shared state: its size is both the
 * index of the next file and the number in its key. Each success starts the next upload from the
 * main thread, so at most one upload of a sequence is in flight.
 */
package com.pririren.tgwy.util.ossoperator;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.pririren.tgwy.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Uploads images to the app's OSS bucket. The keys are what the app then sends to its backend.
 * The endpoint is the backend setting ({@link MyApplication#BACKEND_PROPERTY}) when one is set.
 * Callbacks arrive on the main thread.
 */
public class OSSOperUtils {
    private static final String ENDPOINT = "https://oss.example";
    private static final String BUCKET = "tgwy";
    private static final String ACCESS_KEY_ID = "app-access-key-id";
    private static final String ACCESS_KEY_SECRET = "app-access-key-secret";

    private final OSS oss;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OSSOperUtils(Context context) {
        String backend = System.getProperty(MyApplication.BACKEND_PROPERTY);
        // A null or empty property falls back to the built-in endpoint.
        String endpoint = backend == null || backend.isEmpty() ? ENDPOINT : backend;
        OSSCredentialProvider provider = new OSSPlainTextAKSKCredentialProvider(ACCESS_KEY_ID, ACCESS_KEY_SECRET);
        ClientConfiguration conf = new ClientConfiguration();
        // The SDK makes no retries, so a failed upload is reported at once and upLoad2Oss stops
        // there.
        conf.setMaxErrorRetry(0);
        // With an IP endpoint this SDK puts each object at "//key" and sends as Host only this.
        Uri uri = Uri.parse(endpoint);
        // uri.getPort() is -1 when the endpoint names no port, so only the host is used; an
        // endpoint with host h and port 8080 gives "h:8080".
        conf.setIpWithHeader(uri.getPort() < 0 ? uri.getHost() : uri.getHost() + ":" + uri.getPort());
        // The client holds the application context, not the context passed in.
        oss = new OSSClient(context.getApplicationContext(), endpoint, provider, conf);
    }

    public static OSSOperUtils newInstance(Context context) {
        return new OSSOperUtils(context);
    }

    /**
     * Uploads one file (a path, or a content:// or file:// uri string) under objectKey.
     */
    public void putObjectMethod(String objectKey, String localPath,
                                final OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        PutObjectRequest request;
        // A string containing :// is parsed as a Uri; anything else, null included, goes to the
        // path-based request.
        if (localPath != null && localPath.contains("://")) {
            request = new PutObjectRequest(BUCKET, objectKey, Uri.parse(localPath));
        } else {
            request = new PutObjectRequest(BUCKET, objectKey, localPath);
        }
        oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(final PutObjectRequest request, final PutObjectResult result) {
                // The SDK's answer is re-posted so that the caller's callback always runs on the
                // main looper.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(request, result);
                    }
                });
            }

            @Override
            public void onFailure(final PutObjectRequest request, final ClientException clientException,
                                  final ServiceException serviceException) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(request, clientException, serviceException);
                    }
                });
            }
        });
    }

    /**
     * Uploads the files one after another as dir/&lt;ms&gt;&lt;index&gt;suffix and reports the keys,
     * in order; false (with the keys so far) as soon as one fails.
     */
    public void upLoad2Oss(final List<String> paths, final String dir, final String suffix, final OssCallBack callBack) {
        final ArrayList<String> keys = new ArrayList<>();
        final long time = System.currentTimeMillis();
        uploadNext(paths, dir, suffix, time, keys, callBack);
    }

    private void uploadNext(final List<String> paths, final String dir, final String suffix, final long time,
                            final ArrayList<String> keys, final OssCallBack callBack) {
        // The sequence is done when every path has a key. An empty path list reports true with no
        // keys immediately, before upLoad2Oss returns.
        if (keys.size() == paths.size()) {
            callBack.uploadSussess(true, keys);
            return;
        }
        // This is string concatenation, not addition: with time T, dir img and suffix .jpg, the
        // third file gets img/T2.jpg.
        final String key = dir + "/" + time + keys.size() + suffix;
        putObjectMethod(key, paths.get(keys.size()), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                keys.add(key);
                uploadNext(paths, dir, suffix, time, keys, callBack);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // The keys reported with false are those of the files before the failed one;
                // neither that file nor any after it is uploaded.
                callBack.uploadSussess(false, keys);
            }
        });
    }

    public interface OssCallBack {
        void uploadSussess(boolean isSuccess, ArrayList<String> path);
    }
}
