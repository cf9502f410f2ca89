/*
 * Drives the island form for IslandView through a BrokerSource. init stores the screen arguments,
 * and start, which must run after it, loads the saved record only in echo mode. It copies that
 * record's follow-up fields into a new InformationDepictData and pushes both to the view.
 * onIdCardChanged turns the birth date inside an 18-digit id card into a whole age. submit checks
 * the form fields by position, builds an OrderInfo and asks the view to open the next screen with
 * it, the loaded record and the record id.
 */
package app.island.ui;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.R;
import app.model.ClientInfo;
import app.broker.api.BrokerSource;
import app.broker.api.OrderInfo;
import app.main.module.business.ui.information.data.InformationDepictData;
import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;
import com.rxjava.rxlife.ObservableLife;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class IslandPresenterImpl extends BasePresenter implements IslandPresenter {

    public final IslandView view;
    public final BrokerSource dataModel;
    //客户跟进信息
    public ClientInfo landInfo;
    //传递projectType
    public String projectType;
    //传递projectId
    public String projectId;
    //传递preparationId
    public String preparationId;
    public boolean isEcho;
    //传递深度跟进信息
    public InformationDepictData depictData;
    /**
     * The id of the loaded record, taken from getId rather than the id card number; it stays empty
     * outside echo mode.
     */
    public String idNumber = "";

    public IslandPresenterImpl(IslandView view, BrokerSource dataModel) {
        this.view = view;
        this.dataModel = dataModel;
        // Starts as an empty ClientInfo, so submit passes a non-null record even when start loads
        // nothing.
        landInfo = new ClientInfo();
    }

    @Override
    public void start() {
        super.start();
        // Outside echo mode start loads nothing, and depictData stays null.
        if (isEcho) {
            depictData = new InformationDepictData();
            ((ObservableLife) dataModel
                    .loadBrokers(preparationId)
                    .compose(new LoadingTransformer<>(view))
                    .as(com.rxjava.rxlife.RxLife.as((Fragment) view)))
                    .subscribe(new SuccessConsumer<ClientInfo>(view) {
                        @Override
                        public void accept(ClientInfo landInfo) throws Exception {
                            // The loaded record replaces the default landInfo, so submit forwards
                            // it together with idNumber.
                            super.accept(landInfo);
                            idNumber = landInfo.getId();
                            IslandPresenterImpl.this.landInfo = landInfo;
                            IslandPresenterImpl.this.depictData.setCity(landInfo.getCity());
                            IslandPresenterImpl.this.depictData.setOccupation(landInfo.getOccupation());
                            IslandPresenterImpl.this.depictData.setFocus(landInfo.getFocus());
                            IslandPresenterImpl.this.depictData.setIntentionalBuilding(landInfo.getIntentionalBuilding());
                            IslandPresenterImpl.this.depictData.setPaymentMethod(landInfo.getPaymentMethod());
                            IslandPresenterImpl.this.depictData.setHasDecision(landInfo.getHasDecision());
                            IslandPresenterImpl.this.depictData.setResistance(landInfo.getResistance());
                            IslandPresenterImpl.this.depictData.setObjective(landInfo.getObjective());
                            IslandPresenterImpl.this.depictData.setIdealArea(landInfo.getIdealArea());

                            // The view keeps this same InformationDepictData object as its own
                            // depictData.
                            IslandPresenterImpl.this.view.showDetail(landInfo, IslandPresenterImpl.this.depictData);
                        }
                    }, new ErrorConsumer(view));
        }
    }

    @Override
    public void init(String projectType, String projectId, String preparationId, boolean isEcho) {
        this.projectType = projectType;
        this.projectId = projectId;
        this.preparationId = preparationId;
        this.isEcho = isEcho;
    }

    @Override
    public void onIdCardChanged(String idCard) {
        // The age stays 0 if parsing fails. The birth date is read from characters 6 to 13 as
        // yyyyMMdd, so idCard needs at least 14 characters or substring throws; the fragment only
        // calls this with 18.
        int age = 0;
        //计算岁数
        String dateUrl = idCard.substring(6, 14);
        Calendar cal = Calendar.getInstance();
        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH);
        int dayNow = cal.get(Calendar.DAY_OF_MONTH);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");

        try {
            cal.setTime(format.parse(dateUrl));
            int yearBirth = cal.get(Calendar.YEAR);
            int monthBirth = cal.get(Calendar.MONTH);
            int dayBirth = cal.get(Calendar.DAY_OF_MONTH);
            // Years are subtracted first, then one is taken off if this year's birthday has not
            // come yet. For example, born on the 15th of a month and checked on the 10th of that
            // month 34 years later gives 34, then 33. Both months come from Calendar.MONTH, so its
            // zero-based count cancels out.
            age = yearNow - yearBirth;   //计算整岁数

            if (monthNow <= monthBirth) {
                if (monthNow == monthBirth) {
                    if (dayNow < dayBirth) {
                        age--;//当前日期在生日之前，年龄减一
                    }
                } else {
                    age--;//当前月份在生日之前，年龄减一
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        view.showAge(age);
    }

    @Override
    public void submit(String routeId, String name, String phone, String city, String area, String resistance, InformationDepictData depictData) {
           // Each check stops at the first empty field and shows that field's own toast. The
           // checks cover the second to fifth arguments, and the sixth is checked only when
           // projectType is "2".
           if (TextUtils.isEmpty(name)) {
                view.showToastById(R.string.toast_empty_gender);
                return;
            }
            if (TextUtils.isEmpty(phone)) {
                view.showToastById(R.string.toast_empty_id_card);
                return;
            }
            if (TextUtils.isEmpty(city)) {
                view.showToastById(R.string.toast_empty_age);
                return;
            }
            if (TextUtils.isEmpty(area)) {
                // The photo toast wording depends on projectType, in line with the fragment's
                // special photo background for "2".
                view.showToastById("2".equals(projectType) ? R.string.toast_empty_photo_special : R.string.toast_empty_photo);
                return;
            }
            OrderInfo theIslandData = new OrderInfo();
            // projectType must be non-null here, because equals is called on it.
            if (projectType.equals("2")) {
                if (TextUtils.isEmpty(resistance)) {
                    view.showToastById(R.string.toast_empty_phone);
                    return;
                }
                theIslandData.setResistance(resistance);
            }
            // All arguments, plus the ids stored by init, go into the OrderInfo that the next
            // screen receives.
            theIslandData.setProjectId(projectId);
            theIslandData.setPreparationId(preparationId);
            theIslandData.setProjectType(projectType);
            theIslandData.setRouteId(routeId);
            theIslandData.setName(name);
            theIslandData.setPhone(phone);
            theIslandData.setCity(city);
            theIslandData.setArea(area);
            theIslandData.setDepictData(depictData);
            //跳 岛屿明细
            view.openIslandExtend(theIslandData, isEcho, landInfo, idNumber, projectType);
    }
}
