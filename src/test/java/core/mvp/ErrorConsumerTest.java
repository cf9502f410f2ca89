/*
 * Robolectric tests for how ErrorConsumer reports failures as toasts on an attached BaseFragment.
 * A server refusal shows the ApiException's message, and an IOException shows the NETWORK_ERROR
 * text. A consumer built without a view shows nothing and throws nothing.
 */
package core.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.fragment.app.FragmentActivity;
import base.ui.BaseFragment;
import core.net.ApiException;
import io.reactivex.Observable;
import java.io.IOException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ErrorConsumerTest {

    private BaseFragment view;

    @Before
    public void showAScreen() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        view = new BaseFragment();
        // commitNow attaches the fragment synchronously, so it is already in the activity when
        // each test body runs.
        activity.getSupportFragmentManager().beginTransaction().add(view, "screen").commitNow();
    }

    @Test
    public void aRefusedRequestShowsTheServersMessage() {
        // Observable.error skips the SuccessConsumer and hands the ApiException to the
        // ErrorConsumer as onError.
        Observable.<String>error(new ApiException("0", "The store name is taken"))
                .subscribe(new SuccessConsumer<>(view), new ErrorConsumer(view));
        assertEquals("The store name is taken", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedConnectionShowsTheNetworkError() throws Exception {
        new ErrorConsumer(view).accept(new IOException("timeout"));
        assertEquals(ErrorConsumer.NETWORK_ERROR, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutAViewNothingIsShownOrThrown() throws Exception {
        new ErrorConsumer().accept(new ApiException("0", "ignored"));
        assertNull(ShadowToast.getLatestToast());
    }
}
