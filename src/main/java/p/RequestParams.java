package p;

/** The body of a request to the voice ad server. */
public class RequestParams {
    public Object data;

    public static RequestParams create(Object data) {
        RequestParams params = new RequestParams();
        // With the Gson converter, the payload is sent as the body's data field.
        params.data = data;
        return params;
    }
}
