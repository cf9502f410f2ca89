/*
 * Tests that ResponseMapper unwraps a parsed BaseResponse. A messageCode of "1" with data emits
 * the data, and "0" becomes an ApiException carrying the server's message and code. A "1" without
 * data fails with IllegalStateException.
 */
package core.net;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import common.http.BaseResponse;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class ResponseMapperTest {

    // Parsed as the Retrofit Gson converter does for an ApiService call.
    private static TestObserver<List<String>> map(String json) {
        BaseResponse<List<String>> response =
                new Gson().fromJson(json, new TypeToken<BaseResponse<List<String>>>() {}.getType());
        return Observable.just(response).map(new ResponseMapper<>()).test();
    }

    @Test
    public void successHandsOnTheData() {
        map("{\"messageCode\":\"1\",\"message\":\"ok\",\"data\":[\"a\",\"b\"]}")
                .assertResult(Arrays.asList("a", "b"));
    }

    @Test
    public void failureCodeBecomesAnErrorWithTheServersMessage() {
        TestObserver<List<String>> observer = map("{\"messageCode\":\"0\",\"message\":\"Wrong password\"}");
        observer.assertError(ApiException.class);
        ApiException error = (ApiException) observer.errors().get(0);
        assertEquals("Wrong password", error.getMessage());
        assertEquals("0", error.getCode());
    }

    @Test
    public void successWithoutDataFails() {
        // With no data key Gson leaves data null, and the mapper must fail rather than emit null,
        // which RxJava map never passes on.
        map("{\"messageCode\":\"1\",\"message\":\"ok\"}").assertError(IllegalStateException.class);
    }
}
