/*
 * Drives each vehicle-request screen the way a user would under Robolectric. Each test registers a
 * canned answer for the submit path, opens the screen, fills its fields and submits. It then reads
 * back the JSON body the screen posted to check what was sent. The two rules share one server for
 * the whole test, and the fill helpers serve several form versions, so a layout change in one
 * version can break several tests. Further tests cover a failed picture upload, a submit refused
 * at a trip row and then sent again, and a copied form whose list is redrawn before sending.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.OaServerRule;
import com.melnono.oa.R;
import com.melnono.oa.ui.home.work.Windows;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.config.BaseConfig;
import com.melnono.oa.ui.home.work.approvemsg.newoa.campusBus.CampusBusApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.campusBusV2.CampusBusApplyV2Activity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoawebview.NewOaJavaScriptinterface;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoawebview.NewOaWebViewActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.subSchoolTaxiApply.SubSchoolTaxiApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.zongBuYongChe.ZongBuYongCheActivity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.zongBuYongCheV2.ZongBuYongCheV2Activity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The vehicle forms: campus bus (v1–v3), headquarters car (v1, v2), taxi, private car (v2, v3). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Forms.TALL)
public class VehicleFormsTest {

    /**
     * Order 0 makes this rule wrap Forms, which gets the server in its constructor, so the server
     * is up before Forms starts and is torn down after it.
     */
    @Rule(order = 0)
    public OaServerRule server = new OaServerRule();
    @Rule(order = 1)
    public Forms forms = new Forms(server);

    /** The campus bus rows: the user is the driver, leaves on the 15th and comes back the same day. */
    private void fillCampusBus(Activity form) {
        Forms.type(form, "用车事由", "接送讲师");
        Forms.type(form, "公车车牌号码", "京A12345");
        Forms.click(form, R.id.sqr_select_iv);
        Forms.date(form, R.id.ycrq_tv);
        Forms.click(form, R.id.btn0Ll);
        Forms.type(form, R.id.cfdd_et, "总部");
        Forms.type(form, R.id.mdd_et, "分校");
        Forms.date(form, R.id.yjhcrq_tv);
    }

    @Test
    public void campusBus() throws Exception {
        // The submit answer is registered before the screen opens, so the request made by submit
        // finds it.
        forms.answerSubmit("branchUseCar/sumbitOfSaveDarft.m");
        CampusBusApplyActivity form = forms.open(CampusBusApplyActivity.class);
        fillCampusBus(form);
        // Only the v1 screen fills this field; the V2 test instead asserts that the cclcbs_v2
        // block is hidden and that outMileage is absent from the body.
        Forms.type(form, R.id.lcbs_et, "1200");
        forms.submit(form);

        // submitted returns the body posted to the path. The form's fields sit under data and the
        // workflow header sits under applicationAddReq.
        JSONObject body = forms.submitted(form, "branchUseCar/sumbitOfSaveDarft.m");
        JSONObject data = body.getJSONObject("data");
        assertEquals("接送讲师", data.getString("useReason"));
        assertEquals("京A12345", data.getString("carCard"));
        // 10001 is the logged-in user's id, as the last test asserts through BeanManager, so the
        // sqr_select_iv tap is what put the user in as driver.
        assertEquals(10001, data.getLong("driverId"));
        assertEquals("1200", data.getString("outMileage"));
        // outStop comes back as 1 from the btn0Ll tap made in fillCampusBus.
        assertEquals(1, data.getInt("outStop"));
        assertEquals("branch_use_car", body.getJSONObject("applicationAddReq").getString("appliType"));
        assertEquals("A0001", body.getJSONObject("applicationAddReq").getString("userCode"));
    }

    @Test
    public void campusBusV2HasNoMileage() throws Exception {
        forms.answerSubmit("branchUseCarV2/sumbitOfSaveDarft.m");
        CampusBusApplyV2Activity form = forms.open(CampusBusApplyV2Activity.class);
        // Checked before filling, because the V2 layout hides the cclcbs_v2 block, so no mileage
        // can be typed here.
        assertFalse(form.findViewById(R.id.cclcbs_v2).isShown());
        fillCampusBus(form);
        forms.submit(form);

        JSONObject body = forms.submitted(form, "branchUseCarV2/sumbitOfSaveDarft.m");
        assertEquals("branch_use_car_v2", body.getJSONObject("applicationAddReq").getString("appliType"));
        assertFalse(body.getJSONObject("data").has("outMileage"));
    }

    @Test
    public void campusBusV3() throws Exception {
        forms.answerSubmit("branchUseCarV3/sumbitOfSaveDarft.m");
        // V3 has no activity of its own: the V2 activity opened with isV3 posts to the
        // branchUseCarV3 path and tags appliType branch_use_car_v3.
        CampusBusApplyV2Activity form = forms.open(CampusBusApplyV2Activity.class, new Intent().putExtra("isV3", true));
        fillCampusBus(form);
        forms.submit(form);

        JSONObject body = forms.submitted(form, "branchUseCarV3/sumbitOfSaveDarft.m");
        assertEquals("branch_use_car_v3", body.getJSONObject("applicationAddReq").getString("appliType"));
        assertEquals("京A12345", body.getJSONObject("data").getString("carCard"));
    }

    /** The headquarters car rows: not leaving Beijing, the first car, the user drives. */
    private void fillHeadquartersCar(Activity form) {
        Forms.type(form, "用车事由", "接待客户");
        // The two choice rows are tapped before the driver pick; the v1 test expects this to
        // arrive as car.key 1.
        Forms.click(form, R.id.btn3Ll);
        Forms.click(form, R.id.btn4Ll);
        Forms.click(form, R.id.sqr_select_iv);
        Forms.date(form, R.id.ycrq_tv);
        Forms.click(form, R.id.btn0Ll);
        Forms.type(form, R.id.cfdd_et, "总部");
        Forms.type(form, R.id.mdd_et, "机场");
        Forms.date(form, R.id.yjhcrq_tv);
    }

    @Test
    public void headquartersCar() throws Exception {
        // Headquarters v1 posts to publicApply/submitOfZeroDraft.m, while v2 has a path of its
        // own.
        forms.answerSubmit("publicApply/submitOfZeroDraft.m");
        ZongBuYongCheActivity form = forms.open(ZongBuYongCheActivity.class);
        fillHeadquartersCar(form);
        forms.submit(form);

        JSONObject body = forms.submitted(form, "publicApply/submitOfZeroDraft.m");
        assertEquals("headquarters_use_car", body.getJSONObject("applicationAddReq").getString("appliType"));
        JSONObject data = body.getJSONObject("data");
        assertEquals("接待客户", data.getString("useReason"));
        // The car choice is sent as an object, not a plain value, so the key is read from inside
        // car.
        assertEquals(1, data.getJSONObject("car").getInt("key"));
        assertEquals(10001, data.getLong("driverId"));
        assertEquals("机场", data.getString("arriveAddr"));
    }

    @Test
    public void headquartersCarV2() throws Exception {
        forms.answerSubmit("headquartersUseCarV2/submitOfZeroDraft.m");
        ZongBuYongCheV2Activity form = forms.open(ZongBuYongCheV2Activity.class);
        fillHeadquartersCar(form);
        forms.submit(form);

        JSONObject body = forms.submitted(form, "headquartersUseCarV2/submitOfZeroDraft.m");
        assertEquals("headquarters_use_car_v2", body.getJSONObject("applicationAddReq").getString("appliType"));
        // departureAddr carries the cfdd_et text typed in fillHeadquartersCar, which shows v2
        // keeps the v1 field names.
        assertEquals("总部", body.getJSONObject("data").getString("departureAddr"));
    }

    @Test
    public void taxi() throws Exception {
        forms.answerSubmit("taxiApplication/start.m");
        SubSchoolTaxiApplyActivity form = forms.open(SubSchoolTaxiApplyActivity.class);
        Forms.date(form, R.id.time_tv);
        Forms.type(form, R.id.place_et, "分校-火车站");
        Forms.type(form, R.id.money_et, "80");
        Forms.type(form, "申请理由", "送考试资料");
        forms.submit(form);

        JSONObject body = forms.submitted(form, "taxiApplication/start.m");
        // The taxi screen nests its fields under taxiApplication instead of data. The amount stays
        // the typed string "80", not a number.
        JSONObject taxi = body.getJSONObject("taxiApplication");
        assertEquals("分校-火车站", taxi.getString("startStopLocate"));
        assertEquals("80", taxi.getString("estimatedAmount"));
        assertEquals("送考试资料", taxi.getString("applicationReason"));
    }

    /** Taps the time field and picks this day of next month, a moment after the last dialog closed. */
    private static void pickDayAt(Activity form, View field, int day) {
        // Advancing the main looper by one second lets the previous picker finish closing before
        // the next field is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        field.performClick();
        Forms.pickDay(form, day);
    }

    /** Fills trip row n (用车行程明细n): the days, places, one-way, standard and a screenshot. */
    private View trip(Activity form, int n, int fromDay, String from, String to) throws Exception {
        // Forms.label finds the heading text. The loop then climbs parents until one holds cfd_et,
        // which is the row that owns this trip's fields. This lets each n reach its own row even
        // though every row reuses the same ids.
        View row = Forms.label(form, "用车行程明细" + n);
        while (row.findViewById(R.id.cfd_et) == null) row = (View) row.getParent();
        pickDayAt(form, row.findViewById(R.id.yckssj_tv), fromDay);
        // The end day is always the start day plus one, so trip 1 runs from the 8th to the 9th and
        // trip 2 from the 20th to the 21st.
        pickDayAt(form, row.findViewById(R.id.ycjssj_tv), fromDay + 1);
        ((EditText) row.findViewById(R.id.cfd_et)).setText(from);
        ((EditText) row.findViewById(R.id.mdd_et)).setText(to);
        ((EditText) row.findViewById(R.id.gl_et)).setText("36.5");
        row.findViewById(R.id.btn0Ll).performClick();
        ((EditText) row.findViewById(R.id.btbz_et)).setText("1.2");
        // Each trip row gets its own picture, so a complete submit uploads the car photo plus one
        // picture per trip: three in all.
        forms.addPicture(form, row);
        return row;
    }

    /** The private car form the H5 page opens; a submit refused at trip 2 leaves no pictures behind for the next. */
    @Test
    public void aFailedTaxiPictureUploadClosesTheLoadingDialog() throws Exception {
        // No submit answer is registered; the test only answers the upload with code 500 and
        // checks the toast and the dialog.
        SubSchoolTaxiApplyActivity form = forms.open(SubSchoolTaxiApplyActivity.class);
        Forms.date(form, R.id.time_tv);
        Forms.type(form, R.id.place_et, "分校-火车站");
        Forms.type(form, R.id.money_et, "80");
        Forms.type(form, "申请理由", "送考试资料");
        forms.addPicture(form, "附件");
        // Registered after the picture is added but before submit, so the upload made on submit is
        // the one that gets the 500.
        server.answer("ehr/upload/commonUpload.json", "{\"code\":500,\"msg\":\"上传失败\"}");
        forms.submit(form);

        assertEquals("上传图片失败", Forms.toast());
        // Windows.byId searches the open windows for the loading dialog's imageview; null means
        // the dialog was dismissed after the failure.
        assertNull("the loading dialog is still up", Windows.byId(R.id.imageview));
    }

    @Test
    public void privateCarSendsEachPictureOnceAfterARefusedSubmit() throws Exception {
        forms.answerSubmit("privateCarUtilityV3/start.m");
        NewOaWebViewActivity page = forms.open(NewOaWebViewActivity.class,
                new Intent().putExtra("url", BaseConfig.INSTANCE.getmNewOaUrl() + "/app/dist/index.html"));
        // The bridge method is called directly, as the page's script would call it, and forms.next
        // returns the screen it starts.
        new NewOaJavaScriptinterface(page, null).PrivateCarSharingApply();
        Activity form = forms.next(page);
        // settle lets the new form's startup requests finish before anything is typed.
        forms.settle();
        Forms.type(form, "车辆品牌", "五菱");
        Forms.type(form, "车辆型号", "宏光MINI");
        Forms.type(form, "车牌号码", "桂B·E7291");
        forms.addPicture(form, "车辆照片");
        Forms.type(form, "车辆用途", "下乡送教材");
        Forms.click(form, "添加用车行程明细");
        trip(form, 1, 8, "柳州校区", "鹿寨县");
        // An empty departure on trip 2 makes the first submit stop with the 用车行程明细2 toast. The
        // returned row is kept so its cfd_et can be filled afterwards.
        View second = trip(form, 2, 20, "", "融安县");
        forms.submit(form);
        assertTrue(ShadowToast.showedToast("用车行程明细2：请输入出发地"));

        ((EditText) second.findViewById(R.id.cfd_et)).setText("鹿寨县");
        forms.submit(form);
        JSONObject body = forms.submitted(form, "privateCarUtilityV3/start.m");
        int uploads = 0;
        for (String line : server.requests()) if (line.contains("commonUpload")) uploads++;
        // The uploads are counted over both submits: one car photo plus two trip pictures. Any
        // picture sent again after the refusal would push the count past 3.
        assertEquals(3, uploads);
        // carPhoto and each detail's file arrive as JSON arrays encoded inside strings, hence the
        // second parse.
        String car = new JSONArray(body.getJSONObject("apply").getString("carPhoto")).getJSONObject(0).getString("name");
        JSONArray details = body.getJSONArray("details");
        String first = new JSONArray(details.getJSONObject(0).getString("file")).getJSONObject(0).getString("name");
        String last = new JSONArray(details.getJSONObject(1).getString("file")).getJSONObject(0).getString("name");
        // All three names must differ, which fails if one field's picture was attached to another;
        // the message lists the three names.
        assertFalse(car + " " + first + " " + last, car.equals(first) || car.equals(last) || first.equals(last));
    }

    @Test
    public void theUserAsDriverOfACopiedCampusBusFormIsSentAfterTheListIsRedrawn() throws Exception {
        // The stored application has driver 20002. After the user picks themselves, the sent body
        // must carry 10001 instead.
        forms.answer("branchUseCar/getDetail.m", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"application\":{\"id\":78,"
                + "\"processid\":\"901\",\"title\":\"分校用车-张三\",\"appliCode\":\"AC-78\"},\"data\":{\"useReason\":\"接送讲师\","
                + "\"carCard\":\"京A12345\",\"driverId\":20002,\"driverName\":\"李四\",\"driverCode\":\"B0002\","
                + "\"useTime\":1718409600000,\"outMileage\":\"1200\",\"outStop\":1,\"departureAddr\":\"总部\","
                + "\"arriveAddr\":\"分校\",\"backTime\":1718413200000}}}");
        forms.answerSubmit("branchUseCar/sumbitOfSaveDarft.m");
        // orderStatus 2 and appliCode AC-78 open the screen on the application answered above.
        CampusBusApplyActivity form = forms.open(CampusBusApplyActivity.class,
                new Intent().putExtra("orderStatus", 2).putExtra("appliCode", "AC-78"));
        Forms.click(form, R.id.sqr_select_iv);
        ((RecyclerView) form.findViewById(R.id.apply_rc)).getAdapter().notifyDataSetChanged();
        // The list is redrawn and the looper runs 100 ms so its rows rebind. The test checks that
        // the driver picked before the rebind is still the one sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        forms.submit(form);

        JSONObject data = forms.submitted(form, "branchUseCar/sumbitOfSaveDarft.m").getJSONObject("data");
        assertEquals(10001, data.getLong("driverId"));
        // Confirms 10001 is the logged-in user, so the check above means the pick survived rather
        // than the stored 20002.
        assertEquals(10001, BeanManager.getInstance().getUserInfo().userId);
    }
}
