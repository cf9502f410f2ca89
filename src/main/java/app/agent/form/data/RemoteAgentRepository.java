/*
 * Implements the form's data calls against the shared API client. Where the API needs the
 * logged-in user's id, it is taken from AccountManager and passed first, and each network response
 * is unwrapped through ResponseMapper. The industry list is the exception: it is read from the
 * area.json asset through the Application context found via the router, then parsed with Gson into
 * CityItem objects.
 */
package app.agent.form.data;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.network.ApiClient;
import app.model.AgentInfo;
import app.model.ApiResponse;
import app.model.ApiStatus;
import app.model.CityItem;
import app.model.CommissionRatio;
import app.model.RatioInfo;
import app.model.SysUserResponse;
import account.service.AccountManager;
import io.reactivex.Observable;
import core.net.ResponseMapper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class RemoteAgentRepository implements AgentRepository {

    @Override
    public Observable<RatioInfo> getAgentDetail(String agentId) {

        String id = AccountManager.getInstance().getAccount().getUserId();

        return ApiClient.INSTANCE.getApi()
                .getAgentDetail(id, agentId)
                .map(new ResponseMapper<>());
    }

    @Override
    public Observable<ApiStatus> saveAccount(Map<String, String> params) {

        String id = AccountManager.getInstance().getAccount().getUserId();

        return ApiClient.INSTANCE.getApi()
                .saveAccount(id, params)
                .map(new ResponseMapper<>());
    }

    @Override
    public Observable<ApiResponse<AgentInfo>> getAgents(String agentId, Map<String, String> params) {

        return ApiClient.INSTANCE.getApi()
                .getAgents(agentId, params)
                .map(new ResponseMapper<>());
    }

    @Override
    public Observable<List<CommissionRatio>> getAreas() {

        String id = AccountManager.getInstance().getAccount().getUserId();

        return ApiClient.INSTANCE.getApi()
                .getAreas(id)
                .map(new ResponseMapper<>());
    }

    @Override
    public Observable<List<CommissionRatio>> getAreasByParent(String typeCode) {

        String id = AccountManager.getInstance().getAccount().getUserId();

        return ApiClient.INSTANCE.getApi()
                .getAreasByParent(id, typeCode)
                .map(new ResponseMapper<>());
    }

    @Override
    public Observable<SysUserResponse> getCurrentAccount() {

        // The same logged-in id fills both arguments of getSysUser.
        String id = AccountManager.getInstance().getAccount().getUserId();

        return ApiClient.INSTANCE.getApi()
                .getSysUser(id, id)
                .map(new ResponseMapper<>());
    }

    @Override
    public Observable<List<CityItem>> getIndustries() {

        return loadAreaJson()
                .map(this::parseIndustries);
    }

    /**
     * readAreaJson ignores the emitted value, which only triggers the read inside the map step.
     * The file is therefore read when the stream is subscribed, not when this method is called.
     */
    public final Observable<String> loadAreaJson() {

        return Observable.just("")
                .map(this::readAreaJson);
    }

    /**
     * The TypeToken keeps the List<CityItem> element type for Gson. If the asset could not be
     * read, the text is empty and Gson returns null, which RxJava turns into an error for the
     * subscriber.
     */
    private List parseIndustries(String json) throws Exception {

        Type collectionType = new TypeToken<List<CityItem>>(){}.getType();

        return new Gson().fromJson(json, collectionType);
    }

    private String readAreaJson(String s) throws Exception {

        String json;

        // The Application is looked up in the router's service registry under "/application", so
        // that service must be registered before industries are loaded.
        Application context = (Application) com.sankuai.waimai.router.Router.getService(Context.class, "/application");

        json = readAssetText(context.getApplicationContext(), "area.json");

        return json;
    }

    /**
     * Reads the asset line by line and joins the lines without separators, which JSON does not
     * need between tokens. On IOException it logs the stack trace and returns whatever was read so
     * far, possibly an empty string.
     */
    public final String readAssetText(Context context, String fileName) {

        BufferedReader reader;
        String line;
        StringBuilder builder = new StringBuilder();
        try {

            reader = new BufferedReader(
                    new InputStreamReader(context.getAssets().open(fileName)));

            while ((line = reader.readLine()) != null) {

                builder.append(line);
            }
        }catch (IOException e) {

            e.printStackTrace();
        }

        return builder.toString();
    }
}
