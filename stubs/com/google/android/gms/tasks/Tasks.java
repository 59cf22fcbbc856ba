// Stand-in for Google Play services' Tasks (com.google.android.gms.tasks), which no registry here
// serves: waits for a task; the stand-in's tasks are complete already.
package com.google.android.gms.tasks;

import java.util.concurrent.ExecutionException;

public final class Tasks {
    private Tasks() {
    }

    public static <TResult> TResult await(Task<TResult> task) throws ExecutionException {
        if (!task.isSuccessful()) throw new ExecutionException(task.getException());
        return task.getResult();
    }
}
