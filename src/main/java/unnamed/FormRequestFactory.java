/*
 * Turns a request JSON object into a form-encoded POST to the API URL and returns the ResourceTask
 * wrapping it.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

final class FormRequestFactory implements Transformer {
    FormRequestFactory(AppsApiClient client) {
    }

    public final Deferred transform(Object input) throws UnsupportedEncodingException, JsonException {
        JsonObject json = (JsonObject) input;
        // The request is logged indented by two spaces, while the body uses the compact form.
        System.out.println("Request: ");
        System.out.println(json.toString(2));
        String jsonText = json.toString();
        // The JSON is URL-encoded into a single json field, then sent as UTF-8 bytes.
        String form = "json=" + UrlEncoder.encode(jsonText);
        byte[] body = form.getBytes("UTF-8");
        // The holder lets the request report errors to the handler created after it.
        final ResourceTask[] handlerHolder = new ResourceTask[1];
        final FormPostRequest request = new FormPostRequest(this, body, handlerHolder);
        String url = AppsApiClient.getApiUrl();
        request.setUrl(url);
        request.setPost(true);
        request.setContentType("application/x-www-form-urlencoded");
        // The holder must be filled before any error reaches onError, which reads index 0.
        handlerHolder[0] = new ResourceTask(request);
        return handlerHolder[0];
    }
}
