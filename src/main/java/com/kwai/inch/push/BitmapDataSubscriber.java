/*
 * Bridges a Fresco decoded-image fetch into an RxJava emitter. A usable bitmap is emitted once and
 * the stream is completed. A null, recycled or failed result ends the stream with an error
 * instead.
 */
package com.kwai.inch.push;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;

import io.reactivex.ObservableEmitter;

class BitmapDataSubscriber extends com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber {
    final ObservableEmitter emitter;

    BitmapDataSubscriber(KwaiPushProcessListener kwaiPushProcessListener, ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    protected void onNewResultImpl(@Nullable Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            this.emitter.onError(new Exception("getBitmap Failed, onNewResultImpl bitmap is null or recycled"));
            return;
        }
        Bitmap copy = Bitmap.createBitmap(bitmap);
        // onComplete follows onNext, so a subscriber gets exactly one bitmap and then the end of
        // the stream.
        this.emitter.onNext(copy);
        this.emitter.onComplete();
    }

    @Override
    protected void onFailureImpl(DataSource<CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> dataSource) {
        this.emitter.onError(new Exception("getBitmap Failed"));
    }
}
