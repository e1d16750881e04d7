package com.pelmetor.settings;

import android.view.View;
import com.pelmetor.AppTest;
import org.junit.Test;

public class ProbeTest extends AppTest {
    void row(String text) throws Exception {
        View row = (View) tv.find(text).getParent();
        row.requestFocus();
        row.performClick();
        tv.settle(1000);
        System.out.println("==== row " + text + " -> " + tv.top() + "\n" + tv.screen());
    }
    @Test
    public void probe() throws Exception {
        tv.launch();
        tv.steps("click:OK;click:@id/on_boarding_sign_in;click:@id/email_account_login;type:@id/email_et=user@example.com;type:@id/password_et=password123;click:@id/sign_in_btn;wait:2");
        for (String step : System.getProperty("steps", "").split(";")) {
            if (step.trim().isEmpty()) continue;
            if (step.startsWith("row:")) { row(step.substring(4)); continue; }
            tv.perform(step.trim());
            System.out.println("==== " + step + " -> " + tv.top() + "\n" + tv.screen());
        }
        System.out.println("BACKEND " + backend);
    }
}
