package eu.ralravik.javalib.push;

public interface OnJobFinishedCallback {
    /**
     * For callers that do not wait for the job.
     */
    OnJobFinishedCallback Dummy = () -> {
    };

    void onFinished();
}
