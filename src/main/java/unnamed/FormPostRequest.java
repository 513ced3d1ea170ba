/*
 * Posts a prepared form body and handles transport errors by retrying or failing.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

final class FormPostRequest extends Resource {
    private final ResourceTask[] responseHolder;
    private final byte[] body;

    FormPostRequest(FormRequestFactory factory, byte[] body, ResourceTask[] responseHolder) {
        this.body = body;
        this.responseHolder = responseHolder;
    }

    protected final void writeBody(OutputStream stream) throws IOException {
        stream.write(this.body);
    }

    protected final void onError(Exception error) {
        // Every error is reported to the task in the holder filled by FormRequestFactory,
        // including errors that will be retried.
        this.responseHolder[0].reportError(error);
        if (this.isAborted()) {
            ;
        } else if (this.getRetriesLeft() > 0) {
            this.setRetriesLeft(this.getRetriesLeft() - 1);
            this.send();
        } else {
            String message = error.getMessage();
            this.fail(-1, "Exception: " + message);
        }
    }
}
