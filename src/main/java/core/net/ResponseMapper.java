/*
 * RxJava map step that unwraps BaseResponse: a non-success messageCode becomes an ApiException, a
 * success without data becomes an IllegalStateException, and otherwise the data passes on.
 */
package core.net;

import common.http.BaseResponse;
import io.reactivex.functions.Function;

/**
 * Unwraps the envelope: returns data when messageCode is "1", otherwise throws an
 * {@link ApiException} with the server's message for the ErrorConsumer to show.
 */
public class ResponseMapper<T> implements Function<BaseResponse<T>, T> {

    /** messageCode of a successful response. */
    public static final String SUCCESS = "1";

    @Override
    public T apply(BaseResponse<T> response) throws Exception {
        // SUCCESS sits on the left, so a null messageCode counts as a failure instead of throwing
        // NullPointerException; for example, messageCode "0" throws ApiException("0", message).
        if (!SUCCESS.equals(response.getMessageCode())) {
            throw new ApiException(response.getMessageCode(), response.getMessage());
        }
        T data = response.getData();
        if (data == null) {
            // RxJava 2 does not allow null items, so an empty success fails here with a clear cause.
            throw new IllegalStateException("Successful response without data (messageCode "
                    + response.getMessageCode() + ")");
        }
        return data;
    }
}
