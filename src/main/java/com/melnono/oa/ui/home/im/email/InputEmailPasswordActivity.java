/*
 * Asks the user for their mail password and tries a form login against the configured mail server,
 * taking the login name from the stored user email. The login POST is sent with redirects turned
 * off, and a response that carries any Set-Cookie header counts as success. On success the
 * password is saved to shared-preference storage, the cookies are posted on EventBus as
 * GET_COOKIES, and the screen closes. Otherwise a toast asks for the password again.
 */
package com.melnono.oa.ui.home.im.email;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.priredor.crud.ccrud.CCRUD;
import com.priredor.crud.ccrud.entity.StorageType;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.config.BaseConfig;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.me.realsetting.RealSettinPresenter;
import com.melnono.oa.ui.home.work.email.EmailActivity;
import com.melnono.oa.ui.home.work.email.EmailJavaScriptinterface;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class InputEmailPasswordActivity extends BaseActivity {
    private static final String TAG = EmailActivity.class.getSimpleName();


    private WebView webView;

    private EmailPasswordViewHolder emailPasswordViewHolder;

    private static final String APP_CACAHE_DIRNAME = "/webcache";

    private Button reloadBtn;

    private Button lookCookie;

    private EmailJavaScriptinterface emailJavaScriptinterface;

    private boolean isClick = false;

    private String userName = "";

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_email_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initControl();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initControl() {
        String email = BeanManager.getInstance().getUserInfo().email;
        String name = "";
        // Without an email the method returns before the login listener is attached, so the button
        // then does nothing.
        if(email == null || "".equals(email)){
            ToastAlert.showShort("获取用户名失败,请重新登录重试!");
            return;
        }else {
            // Everything before the first '@' becomes userName; an email with no '@' is used
            // whole.
            userName = email.split("@")[0];
        }
        // Show the first character of the user name and mask the rest
        String[] names = BeanManager.getInstance().getUserInfo().userName.split("");
        // Element 0 is skipped, element 1 is shown, and each element from index 2 onward becomes
        // one asterisk. With four elements the result is element 1 followed by two asterisks. With
        // two or fewer elements name stays empty.
        if(names.length > 2){
            name = names[1];
            for(int i = 2; i < names.length; i++){
                name = name + "*";
            }
        }
        emailPasswordViewHolder.nameTv.setText(name);
        emailPasswordViewHolder.loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a non-empty password field starts the login; goToEmail then reads the value
                // again with getHaveValueForEditText.
                if(EditTextUtils.isHaveValueForEditText(emailPasswordViewHolder.emailPasswordEt)) {
                    goToEmail();
                }else {
                    ToastAlert.showShort("请输入邮箱密码");
                }
            }
        });

    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        // initControl dereferences this field, so this must have run before initControl.
        emailPasswordViewHolder = new EmailPasswordViewHolder(rootView);
        return emailPasswordViewHolder;
    }

    @Override
    protected RealSettinPresenter initPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        builder.setLeftText(getResources().getString(R.string.back_word))
                .setMidtText(getResources().getString(R.string.email_word));
    }

    @Override
    protected void handleEventBus(EventBusEntity msg) {

    }

    private void goToEmail() {
        // Both network callbacks dismiss the dialog, so every path after this ends it.
        showLoadingDialog();
        // Declared final so the background callback can save this exact password after a
        // successful login.
        final String emailPassword = EditTextUtils.getHaveValueForEditText(emailPasswordViewHolder.emailPasswordEt).value;
        // Form fields for the server's auth.owa endpoint: destination repeats the configured mail
        // base URL, username is the derived name and the password is sent as typed.
        FormBody formBody = new FormBody.Builder()
                .add("destination", BaseConfig.INSTANCE.getmEmailUrl())
                .add("flags", "4")
                .add("forcedownlevel", "0")
                .add("username", userName)
                .add("password", emailPassword)
                .add("isUtf8", "1")
                .build();
        Request request = new Request.Builder()
                .url(BaseConfig.INSTANCE.getmEmailUrl() + "/auth.owa")
                .post(formBody)
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .build();

        // Redirects are not followed so the login cookies can be read from the first response
        OkHttpClient okHttpClient = new OkHttpClient()
                .newBuilder()
                .followRedirects(false)
                .followSslRedirects(false)
                .build();
        Call call = okHttpClient.newCall(request);
        // enqueue runs the request off the main thread and calls back on an OkHttp worker thread.
        // This is why onResponse switches to runOnUiThread before touching storage, EventBus and
        // finish.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissLoadingDialog();
                Log.d(TAG,"onFailure: "+e.getMessage());
                ToastAlert.showShort(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dismissLoadingDialog();
                // The status code is only logged; success is decided from the cookies alone.
                Log.d(TAG,"code: "+response.code());
                // headers returns every Set-Cookie value, matched without regard to case. The
                // values are copied into a final list so the UI-thread runnable can read them.
                List<String> cookie = response.headers("set-cookie");
                final ArrayList<String> cookieList = new ArrayList<>();
                for(String value : cookie){
                    cookieList.add(value);
                }
                InputEmailPasswordActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any cookie at all is taken as a valid password, and an empty list is
                        // treated as a rejected one. Only this branch saves the password under
                        // EMAIL_PASSWORD_KEY, before the cookies are broadcast and the screen
                        // finishes.
                        if(cookieList.size() > 0) {
                            CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("EMAIL_PASSWORD_KEY",emailPassword);
                            EventBus.getDefault().post(new EventBusEntity("GET_COOKIES",cookieList));
                            finish();
                        }else{
                            ToastAlert.showShort("邮箱密码错误,请重新输入");
                        }
                    }
                });
            }
        });
    }

}
