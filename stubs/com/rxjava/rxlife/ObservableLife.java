// Stand-in for RxLife's com.rxjava.rxlife.ObservableLife, because no registry serves RxLife.
// Hands the lifecycle binding to AutoDispose: the subscription is disposed on the owner's
// ON_DESTROY, at once if the owner is already destroyed. No thread switching for the results.
package com.rxjava.rxlife;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ObservableLife<T> {

    private final Observable<T> upstream;
    private final LifecycleOwner owner;

    ObservableLife(Observable<T> upstream, LifecycleOwner owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return upstream
                .as(AutoDispose.<T>autoDisposable(untilDestroyed(owner.getLifecycle())))
                .subscribe(onNext, onError);
    }

    // Completes on ON_DESTROY. Lifecycle observers may only be added and removed on the main thread.
    private static Completable untilDestroyed(final Lifecycle lifecycle) {
        return Completable.create(emitter -> onMain(() -> {
            if (emitter.isDisposed()) {
                return;
            }
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                emitter.onComplete();
                return;
            }
            final LifecycleEventObserver observer = (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    emitter.onComplete();
                }
            };
            lifecycle.addObserver(observer);
            emitter.setCancellable(() -> onMain(() -> lifecycle.removeObserver(observer)));
        }));
    }

    private static void onMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            AndroidSchedulers.mainThread().scheduleDirect(action);
        }
    }
}
