/*
 * Callback that receives a finished task.
 */
package com.jalnolor;

import com.google.android.gms.tasks.Task;

public interface TaskCompleteListener {
    public void onComplete(Task task);
}
