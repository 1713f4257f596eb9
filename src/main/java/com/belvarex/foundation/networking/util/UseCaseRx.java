package com.belvarex.foundation.networking.util;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.Subscriptions;

@Deprecated
public abstract class UseCaseRx<R extends UseCaseRx.RequestValues, T> {

	/**
	 * Starts as an empty subscription so the field is never null before the first execute().
	 */
	private Subscription subscription = Subscriptions.empty();
	private final Scheduler threadExecutor;
	private final Scheduler postExecutionThread;

	/**
	 * Constructor for this class.
	 *
	 * @param threadExecutor Thread Executor
	 * @param postExecutionThread Scheduler to be executed on
	 */
	protected UseCaseRx(Scheduler threadExecutor, Scheduler postExecutionThread) {
		this.threadExecutor = threadExecutor;
		this.postExecutionThread = postExecutionThread;
	}

	/**
	 * Build an {@link Observable} which will be used when executing the current {@link UseCaseRx}.
	 */
	protected abstract Observable<T> buildUseCaseObservable(R requestValues);

	/**
	 * Executes the current use case.
	 *
	 * @param requestValues the input request values for the use case
	 * @param subscriber a custom subscriber
	 */
	public void execute(R requestValues, Subscriber<T> subscriber) {
		// Each call overwrites the stored subscription, so only the latest execution is tracked;
		// earlier ones keep running.
		this.subscription = this.buildUseCaseObservable(requestValues)
				.subscribeOn(threadExecutor)
				.observeOn(postExecutionThread)
				.subscribe(subscriber);
	}

	/**
     * Returns a deferred {@link Observable} which will execute onto the {@link #threadExecutor} thread and return the results to the
     * {@link #postExecutionThread} thread pool.
	 */
	public Observable<T> defer(R requestValues) {
		return this.buildUseCaseObservable(requestValues)
				.subscribeOn(threadExecutor)
				.observeOn(postExecutionThread);
	}

	/**
	 * Marker base class bounding the request type R.
	 */
	public static abstract class RequestValues {}

}
