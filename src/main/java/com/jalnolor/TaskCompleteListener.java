package com.jalnolor;

public interface TaskCompleteListener {
    /**
     * Has a single abstract method, so it can be implemented with a lambda.
     */
    public void onComplete(Task task);
}
