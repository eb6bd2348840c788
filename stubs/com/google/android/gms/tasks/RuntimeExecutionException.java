// A stand-in for Google Play services' com.google.android.gms.tasks.RuntimeExecutionException, written for this project.
package com.google.android.gms.tasks;

public class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
