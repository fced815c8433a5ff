package com.qs.platform;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.net.HttpRequestBuilder;
import com.badlogic.gdx.net.HttpStatus;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Downloads a file and reports its progress.
 */
public class DownloadRelate {
    protected int progress;

    /**
     * Progress of the current download, 0 to 100.
     */
    public int getProgress() {
        return progress;
    }

    /**
     * Downloads url into a temp file beside file and moves it in place once complete. done then
     * runs on the render thread, whether or not the download worked: file exists only if it did.
     */
    public void download(String url, final FileHandle file, final Runnable done) {
        progress = 0;
        final FileHandle temp = file.sibling(file.name() + ".tmp");
        Net.HttpRequest request = new HttpRequestBuilder().newRequest().method(Net.HttpMethods.GET).url(url).build();
        Gdx.net.sendHttpRequest(request, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse response) {
                try {
                    if (response.getStatus().getStatusCode() == HttpStatus.SC_OK && save(response, temp)) {
                        temp.moveTo(file);
                    }
                    finish();
                } catch (IOException e) {
                    failed(e);
                }
            }

            @Override
            public void failed(Throwable t) {
                Gdx.app.error("DownloadRelate", url, t);
                finish();
            }

            @Override
            public void cancelled() {
                finish();
            }

            private void finish() {
                temp.delete();
                Gdx.app.postRunnable(done);
            }
        });
    }

    /**
     * Writes the response body to temp; true when it is as long as the response said.
     */
    private boolean save(Net.HttpResponse response, FileHandle temp) throws IOException {
        String header = response.getHeader("Content-Length");
        long length = header == null ? -1 : Long.parseLong(header);
        long read = 0;
        InputStream in = response.getResultAsStream();
        OutputStream out = temp.write(false);
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                read += n;
                if (length > 0) progress = (int) (read * 100 / length);
            }
        } finally {
            StreamUtils.closeQuietly(in);
            StreamUtils.closeQuietly(out);
        }
        return length < 0 || read == length;
    }
}
