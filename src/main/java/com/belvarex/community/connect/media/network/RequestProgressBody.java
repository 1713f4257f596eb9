/*
 * Streams a file as an OkHttp request body in 4 KB chunks and publishes upload progress
 * percentages through a PublishSubject that MediaClient forwards to the caller's progress
 * subscriber. Progress is emitted only from writeTo calls numbered above
 * ignoreFirstNumberOfWriteToCalls, which the constructor sets to zero, so every call reports.
 */
package com.belvarex.community.connect.media.network;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

import rx.Observable;
import rx.subjects.PublishSubject;

public class RequestProgressBody extends RequestBody {

    private int numWriteToCalls;
    private int ignoreFirstNumberOfWriteToCalls;

    private File file;

    private PublishSubject<Float> floatPublishSubject = PublishSubject.create();

    RequestProgressBody(final File file) {
        this.file = file;
        ignoreFirstNumberOfWriteToCalls = 0;

        MediaType mediaType = MediaType.parse("multipart/form-data");
        create(mediaType, file);
    }

    Observable<Float> getProgressSubject() {
        return floatPublishSubject.asObservable();
    }


    @Override
    public MediaType contentType() {
        return MediaType.parse("video/*");
    }

    /**
     * Matches the number of bytes writeTo sends, since both come from the same file.
     */
    @Override
    public long contentLength() throws IOException {
        return file.length();
    }

    @Override
    public void writeTo(@NonNull BufferedSink sink) throws IOException {
        numWriteToCalls++;

        // Example: a 10000-byte file sends chunks of 4096, 4096 and 1808 bytes, emitting 40.96,
        // 81.92 and 100; an empty file sends nothing and emits nothing.
        float fileLength = file.length();
        byte[] buffer = new byte[4096];
        FileInputStream in = new FileInputStream(file);
        float uploaded = 0;
        float prevPercentage = 0;

        try {
            int read;
            read = in.read(buffer);
            while (read != -1) {
                uploaded += read;
                sink.write(buffer, 0, read);
                read = in.read(buffer);

                if (numWriteToCalls > ignoreFirstNumberOfWriteToCalls) {
                    // report progress once it advanced by more than one percent, or on completion
                    float percentage = 100 * (uploaded / fileLength);
                    if (percentage - prevPercentage > 1f || percentage == 100) {
                        floatPublishSubject.onNext(percentage);
                        prevPercentage = percentage;
                    }
                }
            }
        } finally {
            in.close();
        }
    }

}
