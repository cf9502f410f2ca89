package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import account.model.Account;
import account.network.AccountApiHolder;
import app.model.ApiResponse;
import app.model.CustomerRecord;
import app.model.ReportResult;
import app.network.ApiClient;
import core.net.ApiException;
import core.net.ResponseMapper;
import core.network.ApiFactory;
import java.util.HashMap;
import java.util.Map;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's own data layer (ApiClient and AccountApiHolder as the app builds them) against the
 * stand-in server in stubs/server.
 */
@RunWith(RobolectricTestRunner.class)
public class StandInServerTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // ApiClient and AccountApiHolder read the property once, at their first use.
        server = new StandInServer();
        System.setProperty(ApiFactory.BASE_URL_PROPERTY, server.start());
    }

    @Test
    public void signInChecksThePassword() {
        Account account = AccountApiHolder.INSTANCE.getApi()
                .login("agent", "agent123", "1", "test", "", "")
                .map(new ResponseMapper<>()).blockingFirst();
        assertEquals("3", account.getUserId());
        assertEquals("Amy Agent", account.getName());

        try {
            AccountApiHolder.INSTANCE.getApi().login("agent", "wrong", "1", "test", "", "")
                    .map(new ResponseMapper<>()).blockingFirst();
            fail("a wrong password must be refused");
        } catch (ApiException e) {
            assertEquals("Wrong password", e.getMessage());
        }
    }

    @Test
    public void aReportedCustomerIsListedAndTheAuditChangesItsStatus() {
        ReportResult report = ApiClient.INSTANCE.getApi()
                .saveReport("3", "", "Wendy Buyer", "13711112222", "p1", "", "", "", "", "", "", "", "",
                        "0", "", "")
                .map(new ResponseMapper<>()).blockingFirst();
        String id = report.getProgressId();

        CustomerRecord record = find(id);
        assertEquals("Wendy Buyer", record.getCustomerName());
        assertEquals("Lakeside Garden", record.getProjectName());
        assertEquals("Reported", record.getRelatedData());

        // The team leader above the agent approves the report.
        ApiClient.INSTANCE.getApi().submitOffer("2", id, "10", "1", "")
                .map(new ResponseMapper<>()).blockingFirst();
        assertEquals("Report approved", find(id).getRelatedData());

        try {
            ApiClient.INSTANCE.getApi()
                    .saveReport("3", "", "Wendy Buyer", "13711112222", "p1", "", "", "", "", "", "", "",
                            "", "0", "", "")
                    .map(new ResponseMapper<>()).blockingFirst();
            fail("the same customer cannot be reported twice for a project");
        } catch (ApiException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("already been reported"));
        }
    }

    private static CustomerRecord find(String preparationId) {
        Map<String, String> filters = new HashMap<>();
        filters.put("status", "1");
        ApiResponse<CustomerRecord> page = ApiClient.INSTANCE.getApi()
                .loadCustomers("2", filters, 1, 20)
                .map(new ResponseMapper<>()).blockingFirst();
        for (CustomerRecord record : page.getList()) {
            if (preparationId.equals(record.getPreparationId())) {
                return record;
            }
        }
        throw new AssertionError("report " + preparationId + " not in the list " + page.getList());
    }
}
