/*
 * Turns a TextView's text changes into an RxJava stream. RxBinding's InitialValueObservable first
 * emits the current text from getInitialValue. subscribeListener then attaches a TextWatcher that
 * forwards each onTextChanged sequence to the observer until disposal removes the watcher.
 */
package com.js.movie;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;
import com.jakewharton.rxbinding2.InitialValueObservable;
import io.reactivex.android.MainThreadDisposable;

final class TextViewTextChangeObservable extends InitialValueObservable {
	private final TextView view;

	TextViewTextChangeObservable(TextView view) {
		this.view = view;
	}

	@Override
	protected Object getInitialValue() {
		return getCurrentText();
	}

	@Override
	protected void subscribeListener(io.reactivex.Observer observer) {
		TextChangeListenerDisposable listener = new TextChangeListenerDisposable(this.view, observer);
		// The observer gets its Disposable before the watcher is attached, so it can dispose
		// before any change event reaches it.
		observer.onSubscribe(listener);
		this.view.addTextChangedListener(listener);
	}

	protected CharSequence getCurrentText() {
		return this.view.getText();
	}

	static final class TextChangeListenerDisposable extends MainThreadDisposable implements TextWatcher {
		private final TextView view;
		private final io.reactivex.Observer<? super CharSequence> observer;

		TextChangeListenerDisposable(TextView view, io.reactivex.Observer<? super CharSequence> observer) {
			this.view = view;
			this.observer = observer;
		}

		@Override
		public void afterTextChanged(Editable editable) {
		}

		@Override
		public void beforeTextChanged(CharSequence editable, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Drops changes that arrive after disposal but before the watcher is removed.
			if (!isDisposed()) {
				observer.onNext(s);
			}
		}

		@Override
		protected void onDispose() {
			// MainThreadDisposable runs this on the main thread, which detaches the watcher from
			// the view.
			view.removeTextChangedListener(this);
		}
	}
}
