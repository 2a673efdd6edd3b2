/*
 * Abstract task API for registering completion, failure and success listeners, optionally on an
 * executor, and for querying the result, exception, cancellation and success state. Each add
 * method returns a TaskBase, so registrations can be chained. The success listener has no executor
 * overload.
 */
package com.jalnolor;

import java.util.concurrent.Executor;
import com.google.android.gms.tasks.*;

public abstract class TaskBase {


	public abstract TaskBase addOnCompleteListener(OnCompleteListener onCompleteListener);

	public abstract TaskBase addOnCompleteListener(Executor executor, OnCompleteListener onCompleteListener);

	public abstract TaskBase addOnFailureListener(OnFailureListener onFailureListener);

	public abstract TaskBase addOnFailureListener(Executor executor, OnFailureListener onFailureListener);

	public abstract TaskBase addOnSuccessListener(OnSuccessListener onSuccessListener);

	public abstract Exception getException();

	public abstract Object getResult();

	public abstract boolean isCanceled();

	public abstract boolean isSuccessful();

}
